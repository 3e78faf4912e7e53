/*
 * Reads and writes the user's data as string entries in one SharedPreferences file. Every getter
 * reads the file afresh and every save writes through apply, so no value is cached in this object.
 * Getters return null when a key is absent, except for the few that default to an empty string.
 * Four hour settings are parsed as int, with 0 as the fallback. The "keyWord" entry holds the
 * search history as a JSON list, and clearCache wipes every key in the file at once.
 */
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
    /**
     * Every key below lives in this one file; renaming it would leave the values already saved
     * unreachable.
     */
    public static final String FILE = "user_info";
    private static UserManager sInstance;

    /** The store of the current application (looked up each time, so a new application context is followed). */
    private static SharedPreferences sp() {
        // At least one of the two sources must return a context before any method here runs;
        // otherwise getSharedPreferences is called on null.
        Context c = ContextUtils.getContext() != null ? ContextUtils.getContext() : FrameConst.getContext();
        return c.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Created lazily under the class lock. The instance holds no data, since everything lives in
     * the preferences file.
     */
    public static synchronized UserManager getInstance() {
        if (sInstance == null) sInstance = new UserManager();
        return sInstance;
    }

    private void put(String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk later, so a read
        // right after a save in the same process already sees the new value.
        sp().edit().putString(key, value).apply();
    }

    /** Hours kept as text, e.g. "48"; 0 when unset. */
    private int getInt(String key) {
        try {
            // Examples: "48" gives 48, " 24 " gives 24 after trim, unset gives the default "0" and
            // so 0, and "1.5" or "abc" fail to parse and give 0.
            return Integer.parseInt(sp().getString(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Writes any key in the same file as the typed setters, so a key such as "userToken" given
     * here replaces the typed value.
     */
    public void saveKeyValue(String key, String value) {
        put(key, value);
    }

    public String getValue(String key) {
        return sp().getString(key, null);
    }

    /** Drops everything stored (log out). */
    public void clearCache() {
        // Removes every key, including the search history and device id, not only the login data.
        sp().edit().clear().apply();
    }

    public void clearKeyWords() {
        // Removes only the search history; every other key stays.
        sp().edit().remove("keyWord").apply();
    }

    public String getUserToken() {
        return sp().getString("userToken", null);
    }

    public void saveUserToken(String value) {
        put("userToken", value);
    }

    public void saveUserToken2(String value) {
        put("userToken2", value);
    }

    public String getUserTokenName() {
        return sp().getString("userTokenName", null);
    }

    public void saveUserTokenName(String value) {
        put("userTokenName", value);
    }

    /**
     * The expiry is kept as whatever text the caller saved; nothing here parses or checks it.
     */
    public String getToken_EXPIRED() {
        return sp().getString("tokenExpired", null);
    }

    public void saveToken_EXPIRED(String value) {
        put("tokenExpired", value);
    }

    public String getUserName() {
        return sp().getString("userName", null);
    }

    public void saveUserName(String value) {
        put("userName", value);
    }

    public String getName() {
        return sp().getString("name", null);
    }

    public void saveName(String value) {
        put("name", value);
    }

    public String getUserNickName() {
        return sp().getString("userNickName", null);
    }

    public void saveUserNickName(String value) {
        put("userNickName", value);
    }

    public String getUserNameFake() {
        return sp().getString("userNameFake", null);
    }

    public void saveUserNameFake(String value) {
        put("userNameFake", value);
    }

    public String getUserPassword() {
        return sp().getString("userPassword", null);
    }

    public void saveUserPassword(String value) {
        put("userPassword", value);
    }

    public String getUserPasswordFake() {
        return sp().getString("userPasswordFake", null);
    }

    public void saveUserPasswordFake(String value) {
        put("userPasswordFake", value);
    }

    public String getUserId() {
        return sp().getString("userId", null);
    }

    public void saveUserId(String value) {
        put("userId", value);
    }

    public String getUserCode() {
        return sp().getString("userCode", null);
    }

    public void saveUserCode(String value) {
        put("userCode", value);
    }

    public void saveUserCode2(String value) {
        put("userCode2", value);
    }

    public String getUserLevel() {
        return sp().getString("userLevel", null);
    }

    public void saveUserLevel(String value) {
        put("userLevel", value);
    }

    public String getUserPhone() {
        return sp().getString("userPhone", null);
    }

    public void saveUserPhone(String value) {
        put("userPhone", value);
    }

    public String getUserAddress() {
        return sp().getString("userAddress", null);
    }

    public void saveUserAddress(String value) {
        put("userAddress", value);
    }

    public String getEmail() {
        return sp().getString("email", null);
    }

    public void saveEmail(String value) {
        put("email", value);
    }

    public String getClientId() {
        return sp().getString("clientId", null);
    }

    public void saveClientId(String value) {
        put("clientId", value);
    }

    public String getClientBindSale() {
        // Defaults to an empty string rather than null, as getIsOversea and getBankCurrency do, so
        // callers can compare it without a null check.
        return sp().getString("clientBindSale", "");
    }

    public void saveClientBindSale(String value) {
        put("clientBindSale", value);
    }

    public String getIsPrimary() {
        return sp().getString("isPrimary", null);
    }

    public void saveIsPrimary(String value) {
        put("isPrimary", value);
    }

    /**
     * No typed setter in this class; the value arrives through saveKeyValue("isOversea", ...) or
     * another writer of the same file.
     */
    public String getIsOversea() {
        return sp().getString("isOversea", "");
    }

    public String getDeviceId() {
        return sp().getString("deviceId", null);
    }

    public void saveDeviceId(String value) {
        put("deviceId", value);
    }

    public String getServeType() {
        return sp().getString("serveType", null);
    }

    public void saveServeType(String value) {
        put("serveType", value);
    }

    public String getOldVersion() {
        return sp().getString("oldVersion", null);
    }

    public void saveOldVersion(String value) {
        put("oldVersion", value);
    }

    public String getAgentPay() {
        return sp().getString("agentPay", null);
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
        return sp().getString("foodSafe", null);
    }

    public void saveFoodSafe(String value) {
        put("foodSafe", value);
    }

    public String getMemberGradeName() {
        return sp().getString("memberGradeName", null);
    }

    public void saveMemberGradeName(String value) {
        put("memberGradeName", value);
    }

    public String getBankCurrency() {
        return sp().getString("bankCurrency", "");
    }

    public void saveBankCurrency(String value) {
        put("bankCurrency", value);
    }

    public int getOrderOverdueTime() {
        // The four hour settings are saved as text through their setters but read back as int
        // through getInt, so a non-numeric save reads back as 0.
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
        return sp().getString("paySuccess", null);
    }

    public void savePaySuccess(String value) {
        put("paySuccess", value);
    }

    public String getPayId() {
        return sp().getString("payId", null);
    }

    public void savePayId(String value) {
        put("payId", value);
    }

    public String getActivityId() {
        return sp().getString("activityId", null);
    }

    public void saveActivityId(String value) {
        put("activityId", value);
    }

    /**
     * Read-only here, like the phone and address getters after it; the values must be written
     * under these exact keys through saveKeyValue or another writer of the file.
     */
    public String getCanPayLater() {
        return sp().getString("canPayLater", null);
    }

    public String getCanAddRemarkAddress() {
        return sp().getString("canAddRemarkAddress", null);
    }

    public String getCustomerPhone() {
        return sp().getString("customerPhone", null);
    }

    public String getReceivingPhone() {
        return sp().getString("receivingPhone", null);
    }

    /**
     * The key is spelled "recieveAddress", and any writer must use that same spelling.
     */
    public String getRecieveAddress() {
        return sp().getString("recieveAddress", null);
    }

    /**
     * The getter is spelled differently, but its key "addressName" matches the one saveAddessName
     * writes.
     */
    public String getAddessName() {
        return sp().getString("addressName", null);
    }

    public void saveAddessName(String value) {
        put("addressName", value);
    }

    /**
     * Each address field below has its own key and setter. Nothing saves them together, so a
     * caller that changes an address must save every field itself.
     */
    public String getAddressId() {
        return sp().getString("addressId", null);
    }

    public void saveAddressId(String value) {
        put("addressId", value);
    }

    public String getAddressPId() {
        return sp().getString("addressPId", null);
    }

    public void saveAddressPId(String value) {
        put("addressPId", value);
    }

    public String getAddressCityId() {
        return sp().getString("addressCityId", null);
    }

    public void saveAddressCityId(String value) {
        put("addressCityId", value);
    }

    public String getAddressAreaId() {
        return sp().getString("addressAreaId", null);
    }

    public void saveAddressAreaId(String value) {
        put("addressAreaId", value);
    }

    public String getAddressProvince() {
        return sp().getString("addressProvince", null);
    }

    public void saveAddressProvince(String value) {
        put("addressProvince", value);
    }

    public String getAddressCity() {
        return sp().getString("addressCity", null);
    }

    public void saveAddressCity(String value) {
        put("addressCity", value);
    }

    public String getAddressArea() {
        return sp().getString("addressArea", null);
    }

    public void saveAddressArea(String value) {
        put("addressArea", value);
    }

    public String getAddressAddress() {
        return sp().getString("addressAddress", null);
    }

    public void saveAddressAddress(String value) {
        put("addressAddress", value);
    }

    public String getAddressMobile() {
        return sp().getString("addressMobile", null);
    }

    public void saveAddressMobile(String value) {
        put("addressMobile", value);
    }

    public void saveAddressChecked(String value) {
        put("addressChecked", value);
    }

    public String getKeyWord() {
        return sp().getString("keyWord", null);
    }

    /** Adds a search word to the history, kept as a JSON array of strings, newest first. */
    public void saveKeyWord(String value) {
        // Null or empty words are ignored and leave the history unchanged.
        if (value == null || value.isEmpty()) return;
        // When GsonToList yields null, for example with no history yet, the list starts empty.
        List<String> words = GsonUtil.GsonToList(getKeyWord(), String.class);
        // Copied into a fresh ArrayList so it can be changed no matter what list GsonToList
        // returned.
        List<String> list = words == null ? new ArrayList<String>() : new ArrayList<>(words);
        // Removing before inserting moves a repeated word to the front rather than listing it
        // twice. Example: ["a","b"] plus "b" gives ["b","a"]. The list has no length limit.
        list.remove(value);
        list.add(0, value);
        put("keyWord", GsonUtil.GsonString(list));
    }
}
