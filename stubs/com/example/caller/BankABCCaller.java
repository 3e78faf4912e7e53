// Stand-in for the bank payment app caller: no bank app here, so it answers not available and nothing is paid. Only a test's own call to setForTest may change that.
package com.example.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class BankABCCaller {
    private static boolean available;
    private static String answer;

    /** For tests only: whether the bank app counts as installed and the result string it returns to the caller. */
    public static void setForTest(boolean bankAppAvailable, String resultParam) {
        available = bankAppAvailable;
        answer = resultParam;
    }

    public static boolean isBankABCAvaiable(Context context) {
        return available;
    }

    /** The bank app opens the caller's activity again with its result in "from_bankabc_param"; unpaid unless a test set another answer. */
    public static void startBankABC(Context context, String packageName, String activityName, String method, String token) {
        if (!available) return;
        Intent intent = new Intent().setClassName(packageName, activityName)
                .putExtra("from_bankabc_param", answer != null ? answer : "STT=9999&Msg=unpaid");
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
