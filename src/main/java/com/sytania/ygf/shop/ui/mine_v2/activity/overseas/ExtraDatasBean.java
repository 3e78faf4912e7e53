/*
 * Declares only an empty nested ResponseDTO type, with no fields or methods.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity.overseas;

public class ExtraDatasBean {

    public static class ResponseDTO {
    }
}
