/*
 * Exercises three parts of the framework that the screens rely on: the ApiCallBack that turns
 * ApiResult answers into data or a ServerException, the key-value store behind UserManager, and
 * CheckUtil's mobile-number rule. The static block sets the ygf.seed property to a seed file
 * before any test instance exists. call() subscribes an Observable the way the presenters do and
 * polls until one of the two callbacks has written its result. The login test chains calls in
 * order: a refused login, a good login whose token is then stored, and a user-info request made
 * after that. The other tests drive the store and the check directly.
 */
package com.wangxing.code;

import com.sytania.ygf.shop.AppDriver;
import com.sytania.ygf.shop.bean.LoginBean;
import com.sytania.ygf.shop.bean.MemberShipBean;
import com.sytania.ygf.shop.ui.login.model.LoginActivityModel;
import com.wangxing.code.http.ApiCallBack;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.CheckUtil;
import com.wangxingTrain.code.mvvmTrain.manager.CacheInfoManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The framework's rules the screens rest on: ApiCallBack over ApiResult, UserManager's store, CheckUtil. */
public class FrameworkRulesTest extends AppDriver {
    static {
        System.setProperty("ygf.seed", "stubs/server/seed.json");
    }

    /** Subscribes as the presenters do and waits for the answer: the data, or the ServerException. */
    private <T> Object call(Observable<ApiResult<T>> call) throws InterruptedException {
        // A one-element array gives the anonymous callback a slot it can write, because captured
        // locals must be effectively final.
        Object[] got = new Object[1];
        call.subscribe(new ApiCallBack<T>(RuntimeEnvironment.getApplication()) {
            @Override
            protected void _onNext(T data, String message) {
                got[0] = data;
            }

            @Override
            protected void _onError(ServerException e) {
                got[0] = e;
            }
        });
        // Waits at most 100 rounds of settle(0.05). If neither callback fires, got[0] stays null.
        // The caller's cast then passes, and the first use of the result throws
        // NullPointerException.
        for (int i = 0; i < 100 && got[0] == null; i++) settle(0.05);
        return got[0];
    }

    private static RequestBody login(String password) {
        // The password goes into the JSON as is, so it must not hold a quote or a backslash.
        return RequestBody.create(MediaType.parse("application/json"), "{\"mobile\":\"13800000003\",\"password\":\"" + password + "\"}");
    }

    @Test
    public void apiCallBackGivesTheServersRefusalAsServerExceptionAndDataOnSuccess() throws Exception {
        LoginActivityModel model = new LoginActivityModel();
        // The cast is the check that the wrong password reached _onError. A success would end the
        // test with a ClassCastException.
        ServerException refused = (ServerException) call(model.postLogin(login("wrong1")));
        assertEquals("406000002", refused.mErrorCode);
        assertEquals("密码错误", refused.mErrorMsg);
        LoginBean bean = (LoginBean) call(model.postLogin(login("abc12345")));
        // Token value and name are stored before getUserInfo2 is built and subscribed, so that
        // request runs with the good login's token in the store.
        UserManager.getInstance().saveUserToken(bean.getTokenValue());
        UserManager.getInstance().saveUserTokenName(bean.getTokenName());
        MemberShipBean me = (MemberShipBean) call(model.getUserInfo2());
        assertEquals("Second Store", me.getName());
        assertEquals("S003", me.stallCode);
    }

    @Test
    public void userManagerSharesItsStoreWithCacheInfoManagerAndKeepsHoursAndWords() {
        UserManager user = UserManager.getInstance();
        user.saveUserToken("tok");
        // Writing through CacheInfoManager is visible through UserManager, which shows the two
        // share one store.
        CacheInfoManager.getInstance().saveUserToken("");
        assertEquals("", user.getUserToken());
        CacheInfoManager.getInstance().saveKeyValue("TokenClean", "1");
        assertEquals("1", user.getValue("TokenClean"));
        user.saveOrderOverdueTime("48");
        // Stored as the string "48" and read back as the int 48.
        assertEquals(48, user.getOrderOverdueTime());
        user.saveKeyWord("a");
        user.saveKeyWord("b");
        // A repeated word is neither added again nor moved, so the saved list stays ["a","b"] in
        // first-seen order.
        user.saveKeyWord("a");
        assertEquals("[\"a\",\"b\"]", user.getKeyWord());
        user.clearCache();
        // clearCache also removes a key that was written through CacheInfoManager.
        assertNull(user.getValue("TokenClean"));
    }

    @Test
    public void checkUtilTakesElevenDigitMainlandMobilesOnly() {
        assertTrue(CheckUtil.isMobile("13800000001"));
        assertTrue(CheckUtil.isMobile("19912345678"));
        // Eleven digits but a second digit of 2 is refused. Then come too short (10 digits), too
        // long (12), a letter, and null, which gives false rather than throwing.
        assertFalse(CheckUtil.isMobile("12800000001"));
        assertFalse(CheckUtil.isMobile("1380000000"));
        assertFalse(CheckUtil.isMobile("138000000012"));
        assertFalse(CheckUtil.isMobile("1380000000a"));
        assertFalse(CheckUtil.isMobile(null));
    }
}
