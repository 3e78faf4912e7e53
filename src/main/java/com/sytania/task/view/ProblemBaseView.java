/*
 * Renders one inspection question as a row in a list and writes the user's edits back into that
 * question's record bean. setData binds a question (DetailsBean) together with the shared
 * ProblemStatusData. It first computes the row's editable flag and stores it in the shared
 * per-position map, then sets up the title, remark box, score box, image badge and visibility for
 * the item type, and finally calls the subclass's setViewData. Three kinds of edit update the
 * record: remark typing, picked or returned images, and score entry. Each marks the record
 * operated and refreshes the required marker; remark, picker and score edits also notify the
 * listener with the row position. The hosting context must be an InspectionProblemActivity,
 * because init casts it to BaseActivity and setData casts it to InspectionProblemActivity.
 */
package com.sytania.task.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.task.R;
import com.sytania.task.activity.AllPictureActivity;
import com.sytania.task.activity.BigImagesActivity;
import com.sytania.task.activity.InspectionProblemActivity;
import com.sytania.task.adapter.PhoyographAdapter;
import com.sytania.task.bean.ProblemStatusData;
import com.sytania.task.bean.TaskBean;
import com.sytania.task.bean.TaskResultNew;
import com.sytania.task.interfaces.OnItemProblemListener;
import com.sytania.task.utils.PictureSelectorUtils;
import com.sytania.task.utils.TaskImageUtils;
import com.sytania.task.utils.TaskStringUtil;
import com.sytania.task.utils.TaskUtils;
import com.sytania.task.view.dialog.BottomPictureDialog;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import q.rorbin.badgeview.QBadgeView;

/**
 * Subclasses must supply setViewData for their type-specific widgets and may override
 * showFailReasonsDialog. The view handles clicks on its own two camera icons and focus changes of
 * the remark and score fields.
 */
public abstract class ProblemBaseView extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {

    public TextView tvIsRequired, tvTitle, tvHint, tvReasonsHint,patrol_hint, tvFailreasonsHint;
    private TextView tvCorrectionHint;
    public RecyclerView rv,rv2;
    public RelativeLayout rlIsNeedAttachImage, rlIsNeedAttachImageRemark;
    public EditText etRemark, etMinusScore;
    private ImageView ivPictureDialog, ivPictureDialogRemark;
    public LinearLayout llRv, llDate, llMinusScore, llRemark;
    public TextView tvDate, tvRemarkTitle, tvUnit;
    public LinearLayout llRemarkFrame;
    private View vRemarkUnderscore;

    public BottomPictureDialog bottomPictureDialog;
    public Context mContext;
    /**
     * The question being shown; every listener reads it, so setData must run before any user
     * interaction reaches this view.
     */
    public TaskResultNew.InspectionQuestionsBean.DetailsBean mItem;
    /**
     * The answer record for mItem, taken from item.getRecod() in setData; all edits in this view
     * are written here.
     */
    public TaskResultNew.InspectionQuestionsBean.DetailsBean.RecordBean mItemRecod;
    //当前条目的位置
    public int mLayoutPosition;
    /**
     * Failure reason groups, each holding child options; setFailHint matches the record's selected
     * pairs against them.
     */
    public List<TaskResultNew.FailreasonsBean> mFailreasons;
    public OnItemProblemListener mOnItemProblemListener;
    public QBadgeView qBadgeView;
    /**
     * The edit field that last gained focus, so it can lose focus when the soft keyboard hides.
     */
    private EditText mFocusEt;
    /**
     * Original filters and input type of etRemark, captured on the first setRemarkHeight call.
     * They are restored on every later bind so that one question's length limit or keyboard type
     * doesn't carry over to the next question bound to this view.
     */
    private InputFilter[] mRemarkFilters;
    private int mRemarkInputType;

    /**
     * Shared by all rows; holds the enabled and correction flags, task status, error map, and the
     * position-to-editable map that setData fills in.
     */
    public ProblemStatusData mProblemStatusData;

    public ProblemBaseView(Context context) {
        this(context, null);
    }

    public ProblemBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProblemBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor chains to this one, so init runs exactly once per instance.
     */
    public ProblemBaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflates view_problem_base with this view as root, looks up the child views and wires
     * listeners. mContext must be a BaseActivity, or the cast below throws ClassCastException.
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.view_problem_base, this);
        tvIsRequired = view.findViewById(R.id.is_required);
        tvTitle = view.findViewById(R.id.title);
        tvCorrectionHint = view.findViewById(R.id.correction_hint);
        tvHint = view.findViewById(R.id.hint);
        patrol_hint = view.findViewById(R.id.patrol_hint);
        tvReasonsHint = view.findViewById(R.id.reasons_hint);
        tvFailreasonsHint = view.findViewById(R.id.failreasons_hint);
        rv = view.findViewById(R.id.rv);
        rv2 = view.findViewById(R.id.rv2);
        rlIsNeedAttachImage = view.findViewById(R.id.is_need_attach_image);
        rlIsNeedAttachImageRemark = view.findViewById(R.id.is_need_attach_image_remark);
        tvRemarkTitle = view.findViewById(R.id.remark_title);
        etRemark = view.findViewById(R.id.remark);
        etMinusScore = view.findViewById(R.id.minus_score);
        ivPictureDialog = view.findViewById(R.id.picture_dialog);
        ivPictureDialogRemark = view.findViewById(R.id.picture_dialog_remark);
        ivPictureDialog.setOnClickListener(this);
        ivPictureDialogRemark.setOnClickListener(this);
        llRv = view.findViewById(R.id.ll_rv);
        llDate = view.findViewById(R.id.ll_date);
        llRemark = view.findViewById(R.id.ll_remark);
        llRemarkFrame = view.findViewById(R.id.remark_frame);
        llMinusScore = view.findViewById(R.id.ll_minus_score);
        tvDate = view.findViewById(R.id.date);
        vRemarkUnderscore = view.findViewById(R.id.remark_underscore);
        tvUnit = view.findViewById(R.id.unit);
        etRemark.setOnFocusChangeListener(this);
        etMinusScore.setOnFocusChangeListener(this);

        //备注的监听
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The emoji-filtered copy is what gets stored; the field itself keeps showing the
                // text as typed.
                String filteredText = TaskStringUtil.filterEmoji(s.toString());
                // Holds the previously stored value so a real change can be told apart from a
                // rebind that writes the same text.
                String before = "";
                // Choice questions keep this text in the record's remark. Every other type treats
                // it as the answer, stored as at most one element of the answer list.
                if (ObjectUtils.equals("SingleChoice", mItem.getType())
                        || ObjectUtils.equals("MultipleChoice", mItem.getType())) {
                    before += mItemRecod.getRemark() == null ? "" : mItemRecod.getRemark();
                    mItemRecod.setRemark(filteredText);
                } else {
                    if (mItemRecod.getAnswer().size() > 0) {
                        before += mItemRecod.getAnswer().get(0);
                    }
                    // The answer list is cleared and refilled only with non-empty text, so erasing
                    // the field leaves an empty list rather than [""].
                    mItemRecod.getAnswer().clear();
                    if (ObjectUtils.isNotEmpty(filteredText)) {
                        mItemRecod.getAnswer().add(filteredText);
                    }
                }
                // When setData or reloadEdit sets text equal to the stored value, nothing else
                // happens. For example, stored "abc" and rebinding "abc" gives equal strings, so
                // the record is not marked operated and the listener is not called.
                if (!before.equals(filteredText)) {
                    mItemRecod.isOperated = true;
                    setRequiredV();
                    mOnItemProblemListener.onContentChanges(mLayoutPosition);
                }
            }
        });


        BaseActivity activity = (BaseActivity) mContext;
        //处理一下键盘隐藏的事件
        KeyboardUtils.registerSoftInputChangedListener(activity, height -> {
            if (height <= 0) {
                if (mFocusEt != null) {
                    mFocusEt.clearFocus();
                }
            }
        });


        // Asks the parent not to intercept touches so a multi-line remark can scroll inside a
        // scrolling list. Returning false still lets the EditText handle the touch itself.
        etRemark.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN ||
                        event.getAction() == MotionEvent.ACTION_UP ||
                        event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);//不允许父布局拦截滑动

                }
                return false;
            }
        });
    }

    /**
     * 显示 图片选择的dialog弹框
     */
    public void showPicDia() {
        // Stores this row's position in the activity's static lastPosi before opening the dialog.
        // bottomPictureDialog must already exist; onClick creates it before calling here.
        InspectionProblemActivity.lastPosi=mLayoutPosition;
        Log.d("camera", "onClick: "+InspectionProblemActivity.lastPosi);
        bottomPictureDialog.showDialog(mItemRecod.getImages());
    }

    /**
     * Both camera icons land here. With no images it opens the picker, but only when the row is
     * editable. With images it opens AllPictureActivity whatever the edit state, passing the
     * editable flag and watermark setting along.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.picture_dialog || id == R.id.picture_dialog_remark) {
            //本地没有图片
            if (ObjectUtils.isEmpty(mItemRecod.getImages())) {
                //判断是否是可以编辑状态，不是就不弹出
                if (!mProblemStatusData.getIsItemEnabledMap().get(mLayoutPosition)) {
                    return;
                }
                // The dialog is built once per view and then reused. Its callback reads the fields
                // at result time, so results go to whichever record is bound when they arrive.
                if (bottomPictureDialog == null) {
                    // onResult turns each picked media into a file path, processes it through
                    // TaskImageUtils, and appends the non-empty results to the record.
                    bottomPictureDialog = new BottomPictureDialog(mContext, mItem.getImageSource(), mItemRecod.getImages(), new BottomPictureDialog.OnResultCallbackListener() {
                        @Override
                        public void onResult(int type, ArrayList<LocalMedia> result) {
                            ArrayList<String> multipleArrs = new ArrayList<>();
                            for (LocalMedia media : result) {
                                String path = PictureSelectorUtils.getPath(media);
                                //判断时间
                                if (path != null && path.length() > 0) {
                                    // Only for result type 0, the user is warned when the file is
                                    // older than ten minutes according to isImgTimeCheck; the
                                    // image is still kept.
                                    if (type == 0 && isImgTimeCheck(path)) {
                                        ToastUtils.showLong("拍照照片可能存在问题，请检查");
                                    }
                                    // drawInPath receives the task id and a watermark flag that is
                                    // true unless the question sets isNotNeedWaterMark. An empty
                                    // returned path is dropped.
                                    String picturePath = TaskImageUtils.drawInPath(InspectionProblemActivity.mTaskId, path, mContext, !mItem.isNotNeedWaterMark());
                                    //过滤空文件
                                    if (picturePath.length() > 0) {
                                        multipleArrs.add(picturePath);
                                    }
                                }
                            }
                            // New pictures are appended to the existing list, not used to replace
                            // it.
                            mItemRecod.getImages().addAll(multipleArrs);
                            mItemRecod.isOperated = true;
                            setImageSize(mItemRecod.getImages().size());
                            setRequiredV();
                            mOnItemProblemListener.onContentChanges(mLayoutPosition);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                showPicDia();
            } else {
                //本地有图片 查看图片
                AllPictureActivity.actionStart(mContext, mItemRecod.getImages(),
                        (ArrayList<String>)mItemRecod.getImgRemarks(), mItem.getImageSource(),
                        mLayoutPosition, mProblemStatusData.getIsItemEnabledMap().get(mLayoutPosition),
                        !mItem.isNotNeedWaterMark());
            }
        }
    }

    /**
     * Binds a question to this row. The order matters: the editable flag is put in the shared map
     * before setViewEnabled, setViewData and setFailHint unbox it, and styles are applied before
     * setViewEnabled so that its disabled remark colour wins.
     */
    public void setData(TaskResultNew.InspectionQuestionsBean.DetailsBean item,
                        ProblemStatusData problemStatusData,
                        List<TaskResultNew.FailreasonsBean> failreasons, int layoutPosition,
                        OnItemProblemListener onItemProblemListener) {
        mItem = item;
        mItemRecod = item.getRecod();
        mLayoutPosition = layoutPosition;
        mProblemStatusData = problemStatusData;
        // The error map is keyed by item id. An entry with reasons shows a bold label line
        // followed by the reasons.
        if (ObjectUtils.isNotEmpty(mProblemStatusData.getErrorMap())) {
            TaskBean.CorrectionQuesDetailBean bean = mProblemStatusData.getErrorMap().get(item.getId());
            if (ObjectUtils.isNotEmpty(bean) && ObjectUtils.isNotEmpty(bean.getReasons())) {
                tvReasonsHint.setVisibility(VISIBLE);
                // When the task is past its initial status and in correction mode, the correction
                // label is used; the bold span 0 to 7 covers exactly that 7-character label.
                // Otherwise the 5-character rectification label is bolded with span 0 to 5.
                if (!TaskUtils.isInitialTaskStatus(mProblemStatusData.getTaskStatus()) && mProblemStatusData.isCorrection()) {
                    String content = "驳回修正原因：\n" + bean.getReasons();
                    SpannableString sp = new SpannableString(content);
                    sp.setSpan(new StyleSpan(Typeface.BOLD), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvReasonsHint.setText(sp);
                } else {
                    String content = "整改原因：\n" + bean.getReasons();
                    SpannableString sp = new SpannableString(content);
                    sp.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvReasonsHint.setText(sp);
                }
            } else {
                tvReasonsHint.setVisibility(GONE);
            }
        } else {
            tvReasonsHint.setVisibility(GONE);
        }
        // Computed here from getItemEnabled and stored per position so other code and later calls
        // read the same value.
        mProblemStatusData.getIsItemEnabledMap().put(mLayoutPosition, getItemEnabled(item));
        mFailreasons = failreasons;
        mOnItemProblemListener = onItemProblemListener;
        TaskResultNew taskResultNew = ((InspectionProblemActivity) mContext).getData();
        // Scores are shown only when a questionnaire exists, it has points enabled, and the item's
        // score is positive.
        boolean isShowScore = ObjectUtils.isNotEmpty(taskResultNew.getQuestionnaire()) && taskResultNew.getQuestionnaire().isEnablePointsSystem() && item.getScore() > 0;
        //设置title
        String sScore = isShowScore ? "(" + item.getScore() + "分)" : "";
        // Example: position 0, title "Fire exit", score 5 with scoring on gives "1、Fire exit(5分)".
        tvTitle.setText((layoutPosition + 1) + "、" + item.getQuestion().getTitle() + sScore);
        //备注默认赋值的处理
        if (ObjectUtils.equals("SingleChoice", mItem.getType())
                || ObjectUtils.equals("MultipleChoice", mItem.getType())) {
            // Mirrors the watcher's storage rule: choice types read the remark, other types read
            // the first answer or nothing.
            etRemark.setText(mItemRecod.getRemark());
        } else {
            if (ObjectUtils.isNotEmpty(mItemRecod.getAnswer())) {
                etRemark.setText(mItemRecod.getAnswer().get(0));
            } else {
                etRemark.setText("");
            }
        }

        // An int concatenated with "" shows "0" when no score has been deducted.
        etMinusScore.setText(mItemRecod.getMinusScore() + "");
        // The edit style comes from TaskUtils.showEnabledStyle and drives colours and the required
        // marker; it is separate from the enabled flag used below.
        boolean isEditStyle = TaskUtils.showEnabledStyle(mProblemStatusData, mLayoutPosition);
        showEnabledStyle(isEditStyle);
        setViewVisibility(item, isShowScore, isEditStyle);
        //是否可编辑的显示
        setViewEnabled(mProblemStatusData.getIsItemEnabledMap().get(mLayoutPosition));
        //正常图片提示
        setImageSize(mItemRecod.getImages().size());
        setViewData(mProblemStatusData.getIsItemEnabledMap().get(mLayoutPosition));
        //显示问题图片
        if (mItem.isTopicImg() && mItem.getQuestionImages() != null && mItem.getQuestionImages().size() > 0) {
            rv2.setVisibility(VISIBLE);
            initPhotoAdapter();
        } else {
            rv2.setVisibility(GONE);
        }
    }

    /**
     * 可编辑与不可编辑状态下的样式
     *
     * @param isEditStyle
     */
    private void showEnabledStyle(boolean isEditStyle) {
        if (isEditStyle) {
            ivPictureDialog.setImageResource(R.mipmap.ic_camera);
            ivPictureDialogRemark.setImageResource(R.mipmap.ic_camera);
            tvRemarkTitle.setTextColor(mContext.getResources().getColor(R.color.color_57));
            etRemark.setTextColor(mContext.getResources().getColor(R.color.color_3));
            tvDate.setTextColor(mContext.getResources().getColor(R.color.color_3));

        } else {
            ivPictureDialog.setImageResource(R.mipmap.ic_disabled_camera);
            ivPictureDialogRemark.setImageResource(R.mipmap.ic_disabled_camera);
            tvRemarkTitle.setTextColor(mContext.getResources().getColor(R.color.c_afbedb));
            etRemark.setTextColor(mContext.getResources().getColor(R.color.c_afbedb));
            tvDate.setTextColor(mContext.getResources().getColor(R.color.c_afbedb));
        }
    }

    /**
     * 计算该条目是否可编辑
     *
     * @param item
     */
    private boolean getItemEnabled(TaskResultNew.InspectionQuestionsBean.DetailsBean item) {
        boolean enabled = mProblemStatusData.isEnabled();
        if (!mProblemStatusData.isEnabled()) {
            return false;
        }
        if (ObjectUtils.isNotEmpty(mProblemStatusData.getErrorMap())) {
            //自己
            if (mProblemStatusData.isMySelf()) {
                switch (mProblemStatusData.getTaskStatus()) {
                    case "INIT":
                    case "STARTED":
                        break;
                    case "CHECK_UPLOAD":
                        enabled = false;
                    default:
                        if (mProblemStatusData.isCorrection()) {
                            enabled = enabled && mProblemStatusData.getErrorMap().get(item.getId()) != null;
                        } else {
                            enabled = false;
                        }
                        break;
                }
            } else {
                //所有非自己的，都是不可编辑的
                enabled = false;
            }
        }
        return enabled;
    }

    /**
     * Disables the image list, remark and date row. On the Ygf client, rows not owned by the user
     * are forced disabled. The score field is only ever disabled here; its enabled state comes
     * from setViewVisibility, which runs first, so a disabled result wins.
     */
    private void setViewEnabled(boolean enabled) {
        //不属于本人，界面上所有的为不可编辑状态
        if (TaskUtils.isYgfClient() && !mItem.mySelf) {
            enabled= false;
        }

        rv.setEnabled(enabled);
        etRemark.setEnabled(enabled);
        llDate.setEnabled(enabled);
        if (!enabled) {
            etMinusScore.setEnabled(enabled);
            //状态为不可编辑
            if (!TextUtils.isEmpty(mItem.getDataType())) {
                if (mItem.getDataType().equals("SYSTEM")
                        || mItem.getDataType().equals("MANUAL")
                        || mItem.getDataType().equals("SYSTEM_MANUAL")) {
                    etRemark.setTextColor(mContext.getResources().getColor(R.color.color_95));
                    llRemarkFrame.setBackgroundResource(R.drawable.bg_patrol_noedit);
                }
            }
        }
    }

    /**
     * 刷新是否必填*号
     */
    public void setRequiredV() {
        try {
            boolean showEnableStyle=TaskUtils.showEnabledStyle(mProblemStatusData,mLayoutPosition);
            boolean isDone=TaskUtils.isDone(mItem, mItemRecod);
            boolean isRequired=mItem.isIsRequired() && ! isDone && showEnableStyle ;
            tvIsRequired.setVisibility(isRequired? VISIBLE : GONE);
        } catch (Exception e) {
        }
    }

    /**
     * 设置界面布局组件的显示影藏
     *
     * @param item
     * @param isShowScore
     * @param isEditStyle
     */
    private void setViewVisibility(TaskResultNew.InspectionQuestionsBean.DetailsBean item, boolean isShowScore, boolean isEditStyle) {
        setRequiredV();
        String hint = item.getQuestion().getDescription();
        tvHint.setText(hint);
        tvHint.setVisibility(ObjectUtils.isEmpty(hint) ? GONE : VISIBLE);
        //问题
        boolean hasNoCorrection = mProblemStatusData.getErrorMap().get(item.getId()) == null;
        if (hasNoCorrection) {
            tvCorrectionHint.setText("");
            tvCorrectionHint.setVisibility(GONE);
        } else {
            tvCorrectionHint.setText(mProblemStatusData.isCorrection() ? "修正题" : "整改题");
            tvCorrectionHint.setVisibility(VISIBLE);
        }
        int itemType = item.getItemType();
        switch (itemType) {
            //图片备注
            case 0:
                llRv.setVisibility(VISIBLE);
                rlIsNeedAttachImage.setVisibility(item.isIsNeedAttachImage() ? VISIBLE : GONE);
                rlIsNeedAttachImageRemark.setVisibility(GONE);
                llDate.setVisibility(GONE);
                llRemark.setVisibility(GONE);
                llMinusScore.setVisibility(VISIBLE);
                tvHint.setVisibility(VISIBLE);
                etRemark.setHint("请输入备注");
                //备注多行的处理
                setRemarkHeight(item.isNeedMultirow(), false);
                // Types 0, 3 and 4 enable direct score entry. Choice types below disable it and
                // grey the text.
                etMinusScore.setEnabled(true);
                etMinusScore.setTextColor(mContext.getResources().getColor(isEditStyle ? R.color.color_3 : R.color.color_b9));
                tvFailreasonsHint.setVisibility(GONE);
                break;
            //单选  多选
            case 1:
            case 2:
                llRv.setVisibility(VISIBLE);
                rlIsNeedAttachImage.setVisibility(item.isIsNeedAttachImage() ? VISIBLE : GONE);
                rlIsNeedAttachImageRemark.setVisibility(GONE);
                llDate.setVisibility(GONE);
                llRemark.setVisibility(VISIBLE);
                llMinusScore.setVisibility(VISIBLE);
                tvHint.setVisibility(GONE);
                etRemark.setHint("请输入备注");
                setRemarkHeight(item.isNeedMultirow(), false);
                etMinusScore.setEnabled(false);
                etMinusScore.setTextColor(mContext.getResources().getColor(R.color.color_b9));
                //备注选项
                setFailHint();
                break;
            //填空
            case 3:
                llRv.setVisibility(GONE);
                rlIsNeedAttachImage.setVisibility(GONE);
                rlIsNeedAttachImageRemark.setVisibility(item.isIsNeedAttachImage() ? VISIBLE : GONE);
                llDate.setVisibility(GONE);
                llRemark.setVisibility(VISIBLE);
                llMinusScore.setVisibility(VISIBLE);
                tvHint.setVisibility(GONE);
                tvRemarkTitle.setVisibility(GONE);
                etRemark.setHint("请输入");
                setRemarkHeight(item.isNeedMultirow(), true);
                etMinusScore.setEnabled(true);
                etMinusScore.setTextColor(mContext.getResources().getColor(isEditStyle ? R.color.color_3 : R.color.color_b9));
                tvFailreasonsHint.setVisibility(GONE);
                break;
            //日期
            case 4:
                llRv.setVisibility(GONE);
                rlIsNeedAttachImage.setVisibility(GONE);
                rlIsNeedAttachImageRemark.setVisibility(GONE);
                llDate.setVisibility(VISIBLE);
                llRemark.setVisibility(GONE);
                llMinusScore.setVisibility(GONE);
                tvHint.setVisibility(GONE);
                etMinusScore.setEnabled(true);
                etMinusScore.setTextColor(mContext.getResources().getColor(isEditStyle ? R.color.color_3 : R.color.color_b9));
                tvFailreasonsHint.setVisibility(GONE);
                break;
            default:
                break;
        }
        if (!isShowScore) {
            //扣分
            llMinusScore.setVisibility(GONE);
        } else {
            llMinusScore.setVisibility(VISIBLE);
        }
    }

    /**
     * 备注选项
     */
    public void setFailHint() {
        tvFailreasonsHint.setVisibility(GONE);
        if (ObjectUtils.isNotEmpty(mItemRecod.getFailReason())) {
            // Only the first pair is checked for emptiness. If it is empty, the line shows just
            // the prefix.
            List<String> falil = mItemRecod.getFailReason().get(0);
            StringBuffer sb = new StringBuffer();
            sb.append("备注选项 : ");
            if (ObjectUtils.isNotEmpty(falil)) {
                List<String> titles = new ArrayList<>();
                for (int i = 0; i < mFailreasons.size(); i++) {
                    for (int j = 0; j < mFailreasons.get(i).getChilds().size(); j++) {
                        //过滤一下
                        for (int z = 0; z < mItemRecod.getFailReason().size(); z++) {
                            if (ObjectUtils.equals(mItemRecod.getFailReason().get(z).get(0), mFailreasons.get(i).getGroupId() + "") && ObjectUtils.equals(mItemRecod.getFailReason().get(z).get(1), mFailreasons.get(i).getChilds().get(j).getId() + "")) {
                                //恢复本身的选中状态
                                mFailreasons.get(i).getChilds().get(j).setSelect(true);
                                titles.add(mFailreasons.get(i).getChilds().get(j).getName());
                                break;
                            }
                        }
                    }
                }

                if (ObjectUtils.isNotEmpty(titles)) {
                    for (int k = 0; k < titles.size(); k++) {
                        sb.append((k + 1) + "、" + titles.get(k) + ";");
                    }
                }
            }
            tvFailreasonsHint.setVisibility(VISIBLE);
            tvFailreasonsHint.setText(sb);
        }
        // The line opens the reason chooser only when the row is editable; otherwise its click
        // listener is removed.
        if (mProblemStatusData.getIsItemEnabledMap().get(mLayoutPosition)) {
            tvFailreasonsHint.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFailReasonsDialog();
                }
            });
        } else {
            tvFailreasonsHint.setOnClickListener(null);
        }
    }

    /**
     * Empty by default; subclasses override it to let the user pick failure reasons.
     */
    protected void showFailReasonsDialog() {

    }

    /**
     * Called last in setData with the row's editable flag, so subclasses can fill their own
     * widgets.
     */
    protected abstract void setViewData(boolean enabled);

    /**
     * Re-reads the first answer into the remark field for any item type; through the watcher,
     * equal text causes no change.
     */
    public void reloadEdit() {
        if (ObjectUtils.isNotEmpty(mItemRecod.getAnswer())) {
            etRemark.setText(mItemRecod.getAnswer().get(0));
        } else {
            etRemark.setText("");
        }


    }

    /**
     * 设置备注高度
     *
     * @param isNeedMultirow 是否可多行
     */
    private void setRemarkHeight(boolean isNeedMultirow, boolean isTianxie) {
        // The first call snapshots the layout's defaults; every call restores them before applying
        // this question's style.
        if (mRemarkFilters == null) {
            mRemarkFilters = etRemark.getFilters();
            mRemarkInputType = etRemark.getInputType();
        }
        etRemark.setInputType(mRemarkInputType);
        etRemark.setFilters(mRemarkFilters);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) etRemark.getLayoutParams();
        layoutParams.height = SizeUtils.dp2px((!isNeedMultirow && (mItem.getType().equals("ShortAnswer") || mItem.getType().equals("FillInBlank"))) ? 31f : 64f);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        etRemark.setLayoutParams(layoutParams);
        //单行设置默认的换行
        if (isNeedMultirow || !(mItem.getType().equals("ShortAnswer") || mItem.getType().equals("FillInBlank"))) {
            etRemark.setSingleLine(false);
        } else {
            etRemark.setImeOptions(EditorInfo.IME_ACTION_DONE);
            etRemark.setSingleLine(true);
        }
        if (ObjectUtils.isNotEmpty(mItem.getQuestion())) {
            TaskResultNew.InspectionQuestionsBean.DetailsBean.QuestionBean questionBean = mItem.getQuestion();
            if (ObjectUtils.isNotEmpty(questionBean.getText())) {
                //设置右侧文本内容
                tvUnit.setVisibility(VISIBLE);
                tvUnit.setText(mItem.getQuestion().getText());
            } else {
                tvUnit.setVisibility(GONE);
            }
            List<TaskResultNew.InspectionQuestionsBean.DetailsBean.QuestionBean.StyleBean> styleBeans = questionBean.getStyle();
            if (ObjectUtils.isNotEmpty(styleBeans)) {
                TaskResultNew.InspectionQuestionsBean.DetailsBean.QuestionBean.StyleBean bean = styleBeans.get(0);
                //最大字数限制
                int max = bean.getWordCount();
                //number char
                String dataType = bean.getDataType();
                // Number is the default. "char" switches to text, "number" allows decimals, and
                // any other value keeps plain numbers.
                etRemark.setInputType(InputType.TYPE_CLASS_NUMBER);
                if ("char".equals(dataType)) {
                    //输入法
                    etRemark.setInputType(InputType.TYPE_CLASS_TEXT);
                } else if ("number".equals(dataType)) {
                    etRemark.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
                // A positive word count replaces the restored filters with a length limit; for
                // example, 20 caps input at 20 characters.
                if (max > 0) {
                    etRemark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
                }
            }
        } else {
            tvUnit.setVisibility(GONE);
        }
        // SYSTEM always locks the field. SYSTEM_MANUAL locks it only when a default value exists,
        // and MANUAL never does. Locking applies only to FillInBlank questions.
        if (!TextUtils.isEmpty(mItem.getDataType())
                && (mItem.getDataType().equals("SYSTEM")
                || mItem.getDataType().equals("MANUAL")
                || mItem.getDataType().equals("SYSTEM_MANUAL"))) {
            Boolean defaultValEnable = false;
            vRemarkUnderscore.setVisibility(GONE);
            if (mItem.getDataType().equals("SYSTEM")) {
                defaultValEnable = true;
            } else if (mItem.getDataType().equals("SYSTEM_MANUAL")) {
                if (ObjectUtils.isNotEmpty(mItem.getDefaultValue())) {
                    defaultValEnable = true;
                }
            }
            if (defaultValEnable && mItem.getType().equals("FillInBlank")) {//默认值且不可编辑
                etRemark.setFocusable(false);
                etRemark.setFocusableInTouchMode(false);
                etRemark.setTextColor(mContext.getResources().getColor(R.color.color_95));
                llRemarkFrame.setBackgroundResource(R.drawable.bg_patrol_noedit);
            } else {
                etRemark.setFocusable(true);
                etRemark.setFocusableInTouchMode(true);
                etRemark.setTextColor(mContext.getResources().getColor(R.color.c_333333));
                if (mItem.getType().equals("FillInBlank")) {
                    llRemarkFrame.setBackgroundResource(R.drawable.bg_patrol_edit);
                } else {
                    llRemarkFrame.setBackgroundResource(R.drawable.shape_solid_transparent_stroke_e3e3e3_corners_4);
                    vRemarkUnderscore.setVisibility(GONE);
                }
            }
            // In this mode the placeholder is cleared, the description moves to patrol_hint, and
            // the unit label is hidden.
            etRemark.setHint("");
            if (mItem.getQuestion().getDescription() != null && mItem.getQuestion().getDescription().length() > 0) {
                patrol_hint.setText(mItem.getQuestion().getDescription());
                patrol_hint.setVisibility(VISIBLE);
            } else {
                patrol_hint.setVisibility(GONE);
            }
            tvUnit.setVisibility(GONE);
        } else {
            // Other data types keep an editable field. Fill-in questions use an underline, and
            // other types use a bordered frame.
            etRemark.setHint("请输入");
            patrol_hint.setVisibility(GONE);
            vRemarkUnderscore.setVisibility(VISIBLE);
            etRemark.setFocusable(true);
            etRemark.setFocusableInTouchMode(true);
            if (mItem.getType().equals("FillInBlank")) {
                llRemarkFrame.setBackgroundResource(0);
                vRemarkUnderscore.setVisibility(VISIBLE);
            } else {
                llRemarkFrame.setBackgroundResource(R.drawable.shape_solid_transparent_stroke_e3e3e3_corners_4);
                vRemarkUnderscore.setVisibility(GONE);
            }
        }
    }


    /**
     * 更新图片列表
     *
     * @param paths
     */
    public void updateImage(ArrayList<String> paths) {
        if (paths.size() != mItemRecod.getImages().size()) {
            mItemRecod.isOperated = true;
        } else {
            if (paths.size() > 0) {
                if (!paths.get(paths.size() - 1).equals(mItemRecod.getImages().get(paths.size() - 1))) {
                    mItemRecod.isOperated = true;
                }
            }
        }
        mItemRecod.setImages(paths);
        setImageSize(paths.size());
        setRequiredV();
    }
    /**
     * Appends the returned paths and always marks the record operated, even for an empty list.
     */
    public void addImage(ArrayList<String> paths) {
        Log.d("camera", "onClick: "+InspectionProblemActivity.lastPosi);
        mItemRecod.isOperated = true;
        mItemRecod.getImages().addAll(paths);
        setImageSize(mItemRecod.getImages().size());
        setRequiredV();
    }


    /**
     * The badge is created lazily once per view and re-bound on each call. FillInBlank questions
     * bind it to the remark-side camera icon. It is hidden when the count is 0 or when images are
     * not needed.
     */
    public void setImageSize(int size) {
        if (qBadgeView == null) {
            qBadgeView = new QBadgeView(getContext());
            qBadgeView.setExactMode(false);
            qBadgeView.setBadgeBackgroundColor(getResources().getColor(R.color.app_style));
            qBadgeView.setBadgeTextColor(getResources().getColor(R.color.white));
            qBadgeView.setBadgeTextSize(SizeUtils.dp2px(6), false);
            qBadgeView.setBadgeGravity(Gravity.TOP | Gravity.END);
        }
        if (mItem.isIsNeedAttachImage()) {
            RelativeLayout layout = rlIsNeedAttachImage;
            if (ObjectUtils.equals("FillInBlank", mItem.getType())) {
                layout = rlIsNeedAttachImageRemark;
            }
            qBadgeView.bindTarget(layout);
            if (size == 0) {
                qBadgeView.hide(false);
            } else {
                qBadgeView.setBadgeText(size + "");
            }
        } else {
            qBadgeView.hide(false);
        }
    }

    /**
     * 备注 扣分项 失去回调
     *
     * @param v
     * @param hasFocus
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        if (hasFocus) {
            if (id == R.id.remark) {
                mFocusEt = etRemark;
            } else if (id == R.id.minus_score) {
                mFocusEt = etMinusScore;
            }

        } else if (id == R.id.minus_score) {
            //扣分控制到总分
            //累计的最高总分 题目本身的分数
            int totalItemScore = mItem.getScore();
            //扣分的累计
            String minusScore = etMinusScore.getText().toString();
            minusScore = ObjectUtils.isEmpty(minusScore) ? "0" : minusScore;
            BigDecimal minusScoreDecimal = new BigDecimal(minusScore);
            // Trailing zeros are stripped before the text is written back; for example, "3.50"
            // becomes "3.5", and intValue later truncates it to 3.
            String strippedScore = minusScoreDecimal.stripTrailingZeros().toPlainString();
            etMinusScore.setText(strippedScore);
            // For choice types the cap is the sum of the selected options' minus scores, limited
            // to the item score. Example: selected options worth 2 and 4 give 6, capped at an item
            // score of 5.
            if (mItem.getItemType() == 1 || mItem.getItemType() == 2) {
                if (mItem.getItemType() == 2) {
                    totalItemScore = 0;
                    //多选
                    for (int j = 0; j < mItem.getQuestion().getOptions().size(); j++) {
                        TaskResultNew.InspectionQuestionsBean.DetailsBean.QuestionBean.Options temOption = mItem.getQuestion().getOptions().get(j);
                        //选中的选项
                        if (ObjectUtils.isNotEmpty(mItemRecod.getMultipleSelectMap().get(j))) {
                            totalItemScore += temOption.getMinusScore();
                        }
                    }
                } else {
                    totalItemScore = 0;
                    //单选
                    if (mItemRecod.getSingleSelectPosition() > -1) {
                        totalItemScore += mItem.getQuestion().getOptions().get(mItemRecod.getSingleSelectPosition()).getMinusScore();
                    }
                }
                if (totalItemScore > mItem.getScore()) {
                    totalItemScore = mItem.getScore();
                }
            }
            int enteredScore = ObjectUtils.isEmpty(strippedScore) ? 0 : minusScoreDecimal.intValue();
            // A value within the cap is stored as entered. A larger one is replaced by the cap;
            // for example, entering 7 with cap 5 shows and stores 5 and raises a toast.
            if (enteredScore <= totalItemScore) {
                mItemRecod.setMinusScore(enteredScore);
            } else {
                etMinusScore.setText(totalItemScore + "");
                mItemRecod.setMinusScore(totalItemScore);
                if (mItem.getItemType() == 1 || mItem.getItemType() == 2) {
                    ToastUtils.showShort("所扣分值高于题目总分");
                } else {
                    ToastUtils.showShort("所扣分值高于选项分数");
                }
            }
            mOnItemProblemListener.onContentChanges(mLayoutPosition);
        }
    }


    //过滤emoji相关输入。
    public static class EmojiInputFilter implements InputFilter {
        private Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]|[\ud83e\udd00-\ud83e\uddff]|[\u2300-\u23ff]|[\u2500-\u25ff]|[\u2100-\u21ff]|[\u00a0-\u0fff]|[\u2b00-\u2bff]|[\u2d06]|[\u3030]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);


        /**
         * 判断是否为普通字符
         */
        private static boolean isEmojiCharacter(char codePoint) {
            return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
        }

        /**
         * 过滤特殊字符
         */
        public static String filterStr(String str) {
            Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
            Matcher matcher = pattern.matcher(str);
            return matcher.replaceAll("").trim();
        }


        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning "" drops the whole inserted chunk, not just the matching character, so a
            // pasted "ab" followed by a match inserts nothing. Returning source keeps the input as
            // typed.
            if (source != null && source.length() >= 1 && emoji.matcher(source).find()) {
                return "";
            }
            return source;
        }
    }

    //时间验证
    public boolean isImgTimeCheck(String path) {
        long picModifyTime = 0L;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            String modifyTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
            Log.d("11111111", "addImg: " + modifyTime);
            picModifyTime = new File(path).lastModified();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //若照片的时间戳不合法，无法验证，直接返回false
        if (picModifyTime <= 1) {
            return false;
        } else {
            long currentTime = System.currentTimeMillis();
            long offset = currentTime - picModifyTime;
            return offset > 10 * 60 * 1000;
        }
    }


    /**
     * Adapter for the question's reference images in rv2; it is rebuilt on every bind that shows
     * them.
     */
    public PhoyographAdapter phoyographAdapter2;

    /**
     * Displays the question images in a four-column vertical grid. The add and list callbacks do
     * nothing; tapping an image opens BigImagesActivity at that position with a copy of the image
     * list and false passed as the edit flag.
     */
    public void initPhotoAdapter() {
        phoyographAdapter2 = new PhoyographAdapter(mItem.getQuestionImages(), false, new PhoyographAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {

            }
            @Override
            public void showBigPictrue(String pic, int position) {
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.addAll(mItem.getQuestionImages());
                BigImagesActivity.actionStart(mContext, arrayList, (ArrayList<String>) mItemRecod.getImgRemarks(), mLayoutPosition, false, position);
            }

            @Override
            public void showPictrueList() {
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        rv2.setLayoutManager(gridLayoutManager);
        rv2.setAdapter(phoyographAdapter2);

    }

}
