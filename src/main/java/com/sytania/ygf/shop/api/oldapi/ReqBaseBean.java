package com.sytania.ygf.shop.api.oldapi;

/**
 * Request check rule of the shop's request chain; the same rule as the base SDK's, whose fields and checks it takes on.
 */
public class ReqBaseBean extends com.sytania.basesdk.net_v2.base.ReqBaseBean {
}
