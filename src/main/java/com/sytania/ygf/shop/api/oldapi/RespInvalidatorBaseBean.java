package com.sytania.ygf.shop.api.oldapi;

/**
 * Response check rule of the shop's request chain; the same rule as the base SDK's, whose fields and checks it takes on.
 */
public class RespInvalidatorBaseBean extends com.sytania.basesdk.net_v2.base.RespInvalidatorBaseBean {
}
