/*
 * Holds session-wide state for the shop app: a few static display settings, the access codes the
 * current user holds, and the logout routine. updateAccesss fills accesss with the server's codes
 * that also appear in the fixed list from getSupportedAccesss, and isAccessContain reads that
 * list, so every check answers false while accesss is null. logout wipes the UserManager store,
 * writes back selected values, then starts LoginActivity and closes the main screens.
 */
package com.sytania.ygf.shop.util;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.ui.enterprise.main.activity.MainEActivity;
import com.sytania.ygf.shop.ui.login.activity.LoginActivity;
import com.sytania.ygf.shop.ui.main.activity.MainActivity;
import com.wangxing.code.manager.UserManager;
import com.wangxingTrain.code.mvvmTrain.manager.CacheInfoManager;

import java.util.ArrayList;
import java.util.List;

public class LoginUtils {
    public static boolean showStallInventory = true;
    public static int lockInventoryTime = 30; //锁定时长
    public static boolean maskSupplierName = true; //自营供应商名称展示

    /**
     * Resets the user store on logout but keeps login name and password, the registered account, old version, debug flag,
     * device id, the deleted account's name and enterprise type "1". They are read before clearCache because the store
     * (CacheInfoManager's too) is emptied after it.
     */
    public static void logout(Activity activity) {
        String name = UserManager.getInstance().getName();
        String value = UserManager.getInstance().getUserPassword();
        String version = UserManager.getInstance().getOldVersion();
        String debug = UserManager.getInstance().getValue("isIsDebug");
        String eType = UserManager.getInstance().getValue("usrEnterpriseType");
        String userNameFake = UserManager.getInstance().getUserNameFake();
        String userPasswordFake = UserManager.getInstance().getUserPasswordFake();
        String fakeName = CacheInfoManager.getInstance().getValue("fakeName");
        UserManager.getInstance().clearCache();
        // 清除缓存后恢复需要保留的数据
        if (name != null) {
            // The password is written back only inside this check, so a stored password without a
            // stored name is lost on logout.
            UserManager.getInstance().saveName(name);
            UserManager.getInstance().saveUserPassword(value);
        }
        if (version != null) {
            UserManager.getInstance().saveOldVersion(version);
        }
        if (debug != null) {
            UserManager.getInstance().saveKeyValue("isIsDebug", debug);
        }
        // The fake password is likewise kept only when a fake user name exists.
        if (userNameFake != null) {
            UserManager.getInstance().saveUserPasswordFake(userPasswordFake);
            UserManager.getInstance().saveUserNameFake(userNameFake);
        }
        // Device id, beginner guidance and the "first" key are set on every logout, whatever they
        // held before.
        UserManager.getInstance().saveDeviceId(YGFShopMVPApplication.ANDROID_ID);
        UserManager.getInstance().saveBeginnerGuidance("true");
        CacheInfoManager.getInstance().saveKeyValue("first", "t");
        // fakeName is written back even when it was null before the wipe.
        CacheInfoManager.getInstance().saveKeyValue("fakeName", fakeName);
        // Only enterprise type "1" survives; any other value is dropped with the rest of the
        // store.
        if (eType != null && eType.equals("1")) {
            UserManager.getInstance().saveKeyValue("usrEnterpriseType", "1");
        }
        final Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The login screen is started before the caller finishes, and each step sits in its own
        // try, so a discarded exception in one step does not stop the main screens from being
        // closed.
        try {
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
        }
        try {
            ActivityUtils.finishActivity(MainActivity.class);
        } catch (Exception e) {
        }
        try {
            ActivityUtils.finishActivity(MainEActivity.class);
        } catch (Exception e) {
        }

    }

    /**
     * Granted codes, replaced as a whole by updateAccesss; null until that runs.
     */
    public static List<String> accesss;
    public static List<String> supportedAccesss;

    /**
     * Linear scan with equals over the stored codes; a null list, a null access or an unknown code
     * all give false.
     */
    public static boolean isAccessContain(String access) {
        if (accesss != null) {
            for (String s : accesss) {
                if (s.equals(access)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps only codes that are also in getSupportedAccesss, in that list's order and each at most once;
     * accesssS must not be null.
     */
    public static void updateAccesss(List<String> accesssS) {
        // Example: input [Feedbacks_View, STALL_QUERY, X, STALL_QUERY] gives [STALL_QUERY,
        // Feedbacks_View], because the outer loop walks the supported list and break stops at the
        // first hit.
        List<String> accesssTem = new ArrayList<>();
        for (String s2 : getSupportedAccesss()) {
            for (String s : accesssS) {
                if (s2.equals(s)) {
                    accesssTem.add(s2);
                    break;
                }
            }
        }
        // A new list is assigned rather than the old one changed, so a list read earlier keeps its
        // contents.
        accesss = accesssTem;
    }

    /**
     * Builds the twelve supported codes once and caches them; later calls return that same list
     * object, so a caller's changes to it reach every later call and updateAccesss.
     */
    public static List<String> getSupportedAccesss() {
        if (supportedAccesss == null) {
            List<String> list = new ArrayList<>();
            list.add("Return_Form_Order_Parent_Read");//退补货申请        查看
            list.add("Return_Form_Order_Parent_Check");//退补货申请        审核
            list.add("Return_Form_Order_Parent_Reject");//退补货申请       驳回
            list.add("Return_Form_Order_Parent_Offline");//退补货申请      直接完成
            list.add("Return_Form_Order_Parent_Dept");//退补货申请         部门领取
            list.add("Procurement_Purchase_Order_ZCRK_Read");//采购单          自采入库
            list.add("Procurement_Purchase_Order_BHRK_Read");//采购单          保货入库
            list.add("Inventory_Stock_Goods_Normal_Read");//库存                    可用商品
            list.add("Inventory_Stock_Goods_Abnormal_Read");//库存
            list.add("Complaints_View");//供应商                          售后单列表
            list.add("STALL_QUERY");//基础资料配置                      摊位查询
            list.add("Feedbacks_View");//意见反馈                          反馈列表
            return supportedAccesss = list;
        } else {
            return supportedAccesss;
        }
    }


}
