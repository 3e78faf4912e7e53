package com.sytania.ygf.shop.api.oldapi;

import java.util.ArrayList;

/**
 * Holds the mock rules of the shop's request chain. While isMock is false no rule is consulted.
 */
public class ReqParamManager {
    private static ReqParamManager manager;
    public ArrayList<BaseMockerBean> mockerBeans = new ArrayList<>();
    public boolean isMock = false;

    public static ReqParamManager getInstance() {
        if (manager == null) {
            manager = new ReqParamManager();
        }
        return manager;
    }

    public BaseMockerBean mockerBean(requestAbstractContextBean c) {
        if (isMock) {
            for (BaseMockerBean rr : mockerBeans) {
                if (rr.check(c)) {
                    return rr;
                }
            }
        }
        return new BaseMockerBean();
    }
}
