/*
 * Holds the process-wide lists of mocker, request validator and response validator beans, with one
 * switch for each list, and picks the bean that an interceptor uses for a given context. Each
 * lookup returns a new default bean when its switch is off. Otherwise it returns the first
 * registered bean, in list order, whose check accepts the context, falling back to the default
 * when none does.
 */
package com.sytania.basesdk.net_v2.manager;

import com.sytania.basesdk.net_v2.RequestAbstractContextBean;
import com.sytania.basesdk.net_v2.base.BaseMockerBean;
import com.sytania.basesdk.net_v2.base.ReqBaseBean;
import com.sytania.basesdk.net_v2.base.RespInvalidatorBaseBean;

import java.util.ArrayList;

public class ReqParamManager {
    private static ReqParamManager manager;
    public ArrayList<BaseMockerBean> mockerBeans = new ArrayList<>();
    public boolean isMock = false;
    public boolean isReqInvalidator = false;
    public boolean isRspInvalidator = false;
    public ArrayList<ReqBaseBean> reqBeans = new ArrayList<>();
    public ArrayList<RespInvalidatorBaseBean> respBeans = new ArrayList<>();

    /**
     * The first call creates the shared instance and runs init, and later calls return that same
     * instance.
     */
    public static ReqParamManager getInstance() {
        if (manager == null) {
            manager = new ReqParamManager();
            manager.init();
        }
        return manager;
    }

    /**
     * init replaces the lists with new empty ones and turns all three switches off, so calling it
     * again drops every registered bean.
     */
    public void init() {
        isMock = false;
        isReqInvalidator = false;
        isRspInvalidator = false;
        mockerBeans = new ArrayList<>();
        reqBeans = new ArrayList<>();
        respBeans = new ArrayList<>();
    }

    public ReqBaseBean reqInvalidatorBean(RequestAbstractContextBean bean) {
        ReqBaseBean reqBaseBean = new ReqBaseBean();
        if (!isReqInvalidator) {
            return reqBaseBean;
        }
        for (ReqBaseBean candidate : reqBeans) {
            if (candidate.check(bean)) {
                return candidate;
            }
        }
        return reqBaseBean;
    }

    public RespInvalidatorBaseBean respInvalidatorBean(RequestAbstractContextBean bean) {
        RespInvalidatorBaseBean respInvalidatorBaseBean = new RespInvalidatorBaseBean();
        if (!isRspInvalidator) {
            return respInvalidatorBaseBean;
        }
        for (RespInvalidatorBaseBean candidate : respBeans) {
            if (candidate.check(bean)) {
                return candidate;
            }
        }
        return respInvalidatorBaseBean;
    }

    public BaseMockerBean mockerBean(RequestAbstractContextBean bean) {
        BaseMockerBean resultErr = new BaseMockerBean();
        if (!isMock) {
            return resultErr;
        }
        // List order decides among several matching beans, and only the first match is returned.
        for (BaseMockerBean candidate : mockerBeans) {
            if (candidate.check(bean)) {

                return candidate;
            }
        }
        return resultErr;
    }
}
