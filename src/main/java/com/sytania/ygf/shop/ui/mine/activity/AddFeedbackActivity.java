/*
 * Collects one piece of feedback and hands it to the presenter as a map. The type is picked in a
 * selection dialog over a fixed list and kept as an index. The commit button checks that a type is
 * chosen and that the content is not blank before it builds the map. onCommitSuccess, called back
 * through the view contract, shows a toast and closes the screen. The toolbar's right text opens
 * the feedback history.
 */
package com.sytania.ygf.shop.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.ui.mine.contract.FeedbackActivityContract;
import com.sytania.ygf.shop.ui.mine.model.FeedbackActivityModel;
import com.sytania.ygf.shop.ui.mine.presenter.FeedbackActivityPresenter;
import com.sytania.ygf.shop.view.dialog.CommonSelItemDialog;
import com.wangxing.code.base.BaseActivity;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes one feedback: a type picked from a list, the text, and the name and phone to reply to.
 * The toolbar's right text opens the history of earlier feedback.
 */
public class AddFeedbackActivity extends BaseActivity<FeedbackActivityModel, FeedbackActivityPresenter>
        implements FeedbackActivityContract.FeedbackActivityView {

    @BindView(R.id.et_feedback_main)
    EditText etFeedbackMain;
    @BindView(R.id.et_feedback_contact)
    EditText etFeedbackContact;
    @BindView(R.id.et_feedback_name)
    EditText etFeedbackName;
    @BindView(R.id.tv_feedback_type)
    TextView tvFeedbackType;
    @BindView(R.id.tv_choose)
    TextView tvCoose;
    @BindView(R.id.btn_feedback_commit)
    Button btnFeedbackCommit;
    @BindView(R.id.card_type)
    CardView cardType;

    /**
     * The dialog shows these strings, and the chosen one is sent exactly as written here.
     */
    private final List<String> types = Arrays.asList("商品问题", "物流问题", "服务问题", "功能建议", "其他");
    /**
     * Stays -1 until a type is picked; onViewClicked refuses to submit while it is negative.
     */
    private int typeIndex = -1;

    public static void goTo(Context context) {
        Intent intent = new Intent(context, AddFeedbackActivity.class);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_feedback;
    }

    @Override
    protected void initPresenter() {
        // Gives the presenter this view and the model, so commitFeedback can call back
        // onCommitSuccess.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initToolBar() {
        ToolbarUtil toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("意见反馈");
        toolbarUtil.setRightText("历史反馈");
        toolbarUtil.setOnRightClickListener(v -> HistoryFeedbackActivity.goTo(this));
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initIntentData() {
    }

    @Override
    protected void initView() {
        // Binding must come before any field is used; the listener below reads cardType.
        ButterKnife.bind(this);
        cardType.setOnClickListener(v -> {
            CommonSelItemDialog dialog = new CommonSelItemDialog();
            // Math.max opens the dialog on the first entry while typeIndex is still -1, and on the
            // previous choice after that.
            dialog.show(this, new ArrayList<>(types), "", Math.max(typeIndex, 0));
            // On confirm, the index is kept for submission and the tvCoose label shows the chosen
            // text.
            dialog.onConfirmListener = position -> {
                typeIndex = position;
                tvCoose.setText(types.get(position));
            };
        });
    }

    @OnClick(R.id.btn_feedback_commit)
    public void onViewClicked() {
        String content = etFeedbackMain.getText().toString().trim();
        // The type is checked before the content, so when both are missing only the type toast
        // appears.
        if (typeIndex < 0) {
            ToastUtil.showLong(this, "请选择反馈类型");
            return;
        }
        // The content was trimmed, so text made only of spaces counts as empty.
        if (content.isEmpty()) {
            ToastUtil.showLong(this, "请输入反馈内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The type is sent as a one-element list; index 1, for example, gives ["物流问题"].
        map.put("feedbackTypes", Arrays.asList(types.get(typeIndex)));
        map.put("content", content);
        // Name and contact are not checked here; they are trimmed and sent even when empty.
        map.put("name", etFeedbackName.getText().toString().trim());
        map.put("contact", etFeedbackContact.getText().toString().trim());
        mPresenter.commitFeedback(map);
    }

    @Override
    public void onCommitSuccess() {
        ToastUtil.showLong(this, "提交成功");
        finish();
    }
}
