/*
 * Shows the marking of a submitted exam in the shared base dialog and turns the user's button
 * choice into a call on OnExamListener. The wording and buttons follow three cases: passed, failed
 * with attempts left, and failed with none.
 */
package com.allavik.train.view.dialog;

import android.content.Context;
import android.view.View;

import com.allavik.train.ui.bean.SubmitTestPaperBean;
import com.sytania.basesdk.interfaces.DialogCallBack;
import com.sytania.basesdk.view.dialog.BaseDialog;

/**
 * The exam's result as the server marked it: score and pass. A failed exam with attempts left offers
 * "重新考试" (continue), otherwise the exam is left with its result.
 */
public class ExamResultDialog extends BaseDialog {
    public ExamResultDialog(Context context) {
        super(context);
    }

    @Override
    protected int initLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view, Context context) {
    }

    @Override
    protected void initConfig() {
        // Neither back nor an outside tap closes it, so the user leaves only through a button and
        // its listener call.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void showDialog(SubmitTestPaperBean bean, int remainingCount, OnExamListener listener) {
        // A null bean counts as a fail and shows no score line.
        boolean passed = bean != null && bean.isPassed();
        String score = bean == null ? "" : "得分：" + bean.getScore() + "分\n";
        // A retry is offered only on a fail with attempts left; a fail with 2 left names 2
        // remaining chances and shows both 重新考试 and 退出, while a fail with 0 left shows only 退出.
        boolean again = !passed && remainingCount > 0;
        String msg = score + (passed ? "恭喜您，考试通过！" : again ? "很遗憾，考试未通过，还有" + remainingCount + "次考试机会" : "很遗憾，考试未通过");
        showDialog(passed ? "考试通过" : "考试未通过", msg, passed ? "完成" : again ? "重新考试" : "退出", again ? "退出" : null, new DialogCallBack() {
            @Override
            public boolean doselectOk() {
                // The first button continues the exam only in the retry case; otherwise it reports
                // the result, which is true only when passed.
                if (again) listener.onContinueExam();
                else listener.onExamResult(passed);
                return true;
            }

            @Override
            public void doselectNo() {
                // The second button appears only in the retry case and reports a fail.
                listener.onExamResult(false);
            }
        });
    }

    public interface OnExamListener {
        void onExamResult(boolean isPass);

        void onContinueExam();
    }
}
