/*
 * Singleton facade over ClientApi. Each method creates a Retrofit proxy from RetrofitUtils.get(),
 * packs its arguments into a HashMap with Util.getMap where a body is needed, and returns the
 * untyped Observable.
 */
package com.sytania.ygf.shop.api;

import com.sytania.basesdk.net.RetrofitUtils;
import com.sytania.basesdk.utils.Util;

import java.util.HashMap;

import rx.Observable;

public class ClientApiUtils {

    public static ClientApiUtils getInstance() {
        return ClientApiUtils.Holder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches Holder, and class loading
     * makes that creation thread-safe.
     */
    private static class Holder {
        private static final ClientApiUtils INSTANCE = new ClientApiUtils();
    }

    private HashMap getMap(Object... objects) {
        return Util.getMap(objects);
    }

    public Observable getClientUsers() {
        return RetrofitUtils.get().create(ClientApi.class).getClientUsers();
    }

    public Observable addUsers(String password, String name, String code, String mobile, String idCardNo){
        HashMap map = getMap("password",password,"name",name,"code",code,"mobile",mobile,"idCardNo",idCardNo);
        return RetrofitUtils.get().create(ClientApi.class).addUsers(map);
    }

    public Observable passwordReset(String id) {
        HashMap map = getMap("password","<DEFAULT_PASSWORD>");
        return RetrofitUtils.get().create(ClientApi.class).passwordReset(id,map);
    }

    public Observable mynotice() {
        return RetrofitUtils.get().create(ClientApi.class).mynotice();
    }

    /**
     * Requests page pn of 20 notices, newest startTime first, with isAll set to true.
     */
    public Observable notices(int pn) {
        HashMap hashMap;
        hashMap = getMap("pn",pn,"pz",20,"orderBy","startTime","orderDir","DESC","isAll","true");
        return RetrofitUtils.get().create(ClientApi.class).notices(hashMap);
    }
    /**
     * Same query as notices, fixed to page 1 and with isAll set to false.
     */
    public Observable getMainNotices() {
        HashMap hashMap;
        hashMap = getMap("pn",1,"pz",20,"orderBy","startTime","orderDir","DESC","isAll","false");
        return RetrofitUtils.get().create(ClientApi.class).notices(hashMap);
    }



    public Observable noticeDetail(int noticeId) {
        return RetrofitUtils.get().create(ClientApi.class).noticeDetail(noticeId);
    }
}
