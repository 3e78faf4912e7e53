package com.wangxing.code.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.wangxing.code.FrameConst;
import com.wangxing.code.utils.ContextUtils;
import com.wangxing.code.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's data (token, user, client, address, settings) kept in SharedPreferences. The file is the
 * one com.wangxingTrain.code.mvvmTrain.manager.CacheInfoManager uses, so keys written there are read here.
 */
public class UserManager {
    public static final String FILE = "user_info";
    private static UserManager sInstance;
    private final SharedPreferences mSp;

    private UserManager(Context context) {
        mSp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized UserManager getInstance() {
        if (sInstance == null) {
            Context c = ContextUtils.getContext() != null ? ContextUtils.getContext() : FrameConst.getContext();
            sInstance = new UserManager(c);
        }
        return sInstance;
    }

    private void put(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    /** Hours kept as text, e.g. "48"; 0 when unset. */
    private int getInt(String key) {
        try {
            return Integer.parseInt(mSp.getString(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void saveKeyValue(String key, String value) {
        put(key, value);
    }

    public String getValue(String key) {
        return mSp.getString(key, null);
    }

    /** Drops everything stored (log out). */
    public void clearCache() {
        mSp.edit().clear().apply();
    }

    public void clearKeyWords() {
        mSp.edit().remove("keyWord").apply();
    }

    public String getUserToken() {
        return mSp.getString("userToken", null);
    }

    public void saveUserToken(String value) {
        put("userToken", value);
    }

    public void saveUserToken2(String value) {
        put("userToken2", value);
    }

    public String getUserTokenName() {
        return mSp.getString("userTokenName", null);
    }

    public void saveUserTokenName(String value) {
        put("userTokenName", value);
    }

    public String getToken_EXPIRED() {
        return mSp.getString("tokenExpired", null);
    }

    public void saveToken_EXPIRED(String value) {
        put("tokenExpired", value);
    }

    public String getUserName() {
        return mSp.getString("userName", null);
    }

    public void saveUserName(String value) {
        put("userName", value);
    }

    public String getName() {
        return mSp.getString("name", null);
    }

    public void saveName(String value) {
        put("name", value);
    }

    public String getUserNickName() {
        return mSp.getString("userNickName", null);
    }

    public void saveUserNickName(String value) {
        put("userNickName", value);
    }

    public String getUserNameFake() {
        return mSp.getString("userNameFake", null);
    }

    public void saveUserNameFake(String value) {
        put("userNameFake", value);
    }

    public String getUserPassword() {
        return mSp.getString("userPassword", null);
    }

    public void saveUserPassword(String value) {
        put("userPassword", value);
    }

    public String getUserPasswordFake() {
        return mSp.getString("userPasswordFake", null);
    }

    public void saveUserPasswordFake(String value) {
        put("userPasswordFake", value);
    }

    public String getUserId() {
        return mSp.getString("userId", null);
    }

    public void saveUserId(String value) {
        put("userId", value);
    }

    public String getUserCode() {
        return mSp.getString("userCode", null);
    }

    public void saveUserCode(String value) {
        put("userCode", value);
    }

    public void saveUserCode2(String value) {
        put("userCode2", value);
    }

    public String getUserLevel() {
        return mSp.getString("userLevel", null);
    }

    public void saveUserLevel(String value) {
        put("userLevel", value);
    }

    public String getUserPhone() {
        return mSp.getString("userPhone", null);
    }

    public void saveUserPhone(String value) {
        put("userPhone", value);
    }

    public String getUserAddress() {
        return mSp.getString("userAddress", null);
    }

    public void saveUserAddress(String value) {
        put("userAddress", value);
    }

    public String getEmail() {
        return mSp.getString("email", null);
    }

    public void saveEmail(String value) {
        put("email", value);
    }

    public String getClientId() {
        return mSp.getString("clientId", null);
    }

    public void saveClientId(String value) {
        put("clientId", value);
    }

    public String getClientBindSale() {
        return mSp.getString("clientBindSale", "");
    }

    public void saveClientBindSale(String value) {
        put("clientBindSale", value);
    }

    public String getIsPrimary() {
        return mSp.getString("isPrimary", null);
    }

    public void saveIsPrimary(String value) {
        put("isPrimary", value);
    }

    public String getIsOversea() {
        return mSp.getString("isOversea", "");
    }

    public String getDeviceId() {
        return mSp.getString("deviceId", null);
    }

    public void saveDeviceId(String value) {
        put("deviceId", value);
    }

    public String getServeType() {
        return mSp.getString("serveType", null);
    }

    public void saveServeType(String value) {
        put("serveType", value);
    }

    public String getOldVersion() {
        return mSp.getString("oldVersion", null);
    }

    public void saveOldVersion(String value) {
        put("oldVersion", value);
    }

    public String getAgentPay() {
        return mSp.getString("agentPay", null);
    }

    public void saveAgentPay(String value) {
        put("agentPay", value);
    }

    public void saveTrainingSwitch(String value) {
        put("trainingSwitch", value);
    }

    public void saveBeginnerGuidance(String value) {
        put("beginnerGuidance", value);
    }

    public String getFoodSafe() {
        return mSp.getString("foodSafe", null);
    }

    public void saveFoodSafe(String value) {
        put("foodSafe", value);
    }

    public String getMemberGradeName() {
        return mSp.getString("memberGradeName", null);
    }

    public void saveMemberGradeName(String value) {
        put("memberGradeName", value);
    }

    public String getBankCurrency() {
        return mSp.getString("bankCurrency", "");
    }

    public void saveBankCurrency(String value) {
        put("bankCurrency", value);
    }

    public int getOrderOverdueTime() {
        return getInt("orderOverdueTime");
    }

    public void saveOrderOverdueTime(String value) {
        put("orderOverdueTime", value);
    }

    public int getOrderOverdueTimeDirect() {
        return getInt("orderOverdueTimeDirect");
    }

    public void saveOrderOverdueTimeDirect(String value) {
        put("orderOverdueTimeDirect", value);
    }

    public int getConfirmOrderOverdueTime() {
        return getInt("confirmOrderOverdueTime");
    }

    public void saveConfirmOrderOverdueTime(String value) {
        put("confirmOrderOverdueTime", value);
    }

    public int getHoursAheadToApplyTaxInvoice() {
        return getInt("hoursAheadToApplyTaxInvoice");
    }

    public void saveHoursAheadToApplyTaxInvoice(String value) {
        put("hoursAheadToApplyTaxInvoice", value);
    }

    public String getPay_SUCCESS() {
        return mSp.getString("paySuccess", null);
    }

    public void savePaySuccess(String value) {
        put("paySuccess", value);
    }

    public String getPayId() {
        return mSp.getString("payId", null);
    }

    public void savePayId(String value) {
        put("payId", value);
    }

    public String getActivityId() {
        return mSp.getString("activityId", null);
    }

    public void saveActivityId(String value) {
        put("activityId", value);
    }

    public String getCanPayLater() {
        return mSp.getString("canPayLater", null);
    }

    public String getCanAddRemarkAddress() {
        return mSp.getString("canAddRemarkAddress", null);
    }

    public String getCustomerPhone() {
        return mSp.getString("customerPhone", null);
    }

    public String getReceivingPhone() {
        return mSp.getString("receivingPhone", null);
    }

    public String getRecieveAddress() {
        return mSp.getString("recieveAddress", null);
    }

    public String getAddessName() {
        return mSp.getString("addressName", null);
    }

    public void saveAddessName(String value) {
        put("addressName", value);
    }

    public String getAddressId() {
        return mSp.getString("addressId", null);
    }

    public void saveAddressId(String value) {
        put("addressId", value);
    }

    public String getAddressPId() {
        return mSp.getString("addressPId", null);
    }

    public void saveAddressPId(String value) {
        put("addressPId", value);
    }

    public String getAddressCityId() {
        return mSp.getString("addressCityId", null);
    }

    public void saveAddressCityId(String value) {
        put("addressCityId", value);
    }

    public String getAddressAreaId() {
        return mSp.getString("addressAreaId", null);
    }

    public void saveAddressAreaId(String value) {
        put("addressAreaId", value);
    }

    public String getAddressProvince() {
        return mSp.getString("addressProvince", null);
    }

    public void saveAddressProvince(String value) {
        put("addressProvince", value);
    }

    public String getAddressCity() {
        return mSp.getString("addressCity", null);
    }

    public void saveAddressCity(String value) {
        put("addressCity", value);
    }

    public String getAddressArea() {
        return mSp.getString("addressArea", null);
    }

    public void saveAddressArea(String value) {
        put("addressArea", value);
    }

    public String getAddressAddress() {
        return mSp.getString("addressAddress", null);
    }

    public void saveAddressAddress(String value) {
        put("addressAddress", value);
    }

    public String getAddressMobile() {
        return mSp.getString("addressMobile", null);
    }

    public void saveAddressMobile(String value) {
        put("addressMobile", value);
    }

    public void saveAddressChecked(String value) {
        put("addressChecked", value);
    }

    public String getKeyWord() {
        return mSp.getString("keyWord", null);
    }

    /** Adds a search word to the history, kept as a JSON array of strings, newest first. */
    public void saveKeyWord(String value) {
        if (value == null || value.isEmpty()) return;
        List<String> words = GsonUtil.GsonToList(getKeyWord(), String.class);
        List<String> list = words == null ? new ArrayList<String>() : new ArrayList<>(words);
        list.remove(value);
        list.add(0, value);
        put("keyWord", GsonUtil.GsonString(list));
    }
}
