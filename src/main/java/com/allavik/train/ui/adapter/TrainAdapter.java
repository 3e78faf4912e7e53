/*
 * Binds training course cards for a multi-type list whose item type (0, 1 or 2) picks one of three
 * layouts. convert fills the fields every layout shares first: banner, title, elective or
 * compulsory badge and pass badge. It then adds the extras for each type through a switch in which
 * type 1 falls through into type 0. Availability and the hint text are worked out once per bind by
 * two private helpers. The click listener captures both values. A tap on an unavailable course
 * shows the hint; any other tap opens the text or video details screen.
 */
package com.allavik.train.ui.adapter;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytania.basesdk.utils.glide.GlideUtils;
import com.allavik.train.R;
import com.allavik.train.ui.activity.CourseDetailsTextActivity;
import com.allavik.train.ui.activity.CourseDetailsVideoActivity;
import com.allavik.train.ui.bean.CoursesSearchBean;
import com.allavik.train.ui.utils.TrainImgUtils;

import java.util.List;

/**
 * 描述：培训列表
 */
public class TrainAdapter extends BaseMultiItemQuickAdapter<CoursesSearchBean, BaseViewHolder> {
    /**
     * Passed as the last argument to every banner load; it stays empty unless the owner assigns it
     * before binding.
     */
    public String sourceApi = "";

    public TrainAdapter(List<CoursesSearchBean> data) {
        super(data);
        // These type numbers must match the values returned by CoursesSearchBean.getItemType, and
        // the switch in convert branches on the same three numbers.
        addItemType(0, R.layout.item_train_mail);
        addItemType(1, R.layout.item_train_mail_text);
        addItemType(2, R.layout.item_train_learning_path);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursesSearchBean item) {
        // 图片
        if (ObjectUtils.isNotEmpty(item.getContent()) && ObjectUtils.isNotEmpty(item.getContent().getBanner())) {
            // The banner is requested only when both the content and its banner are non-empty, so
            // the null content check must come before getBanner is called.
            GlideUtils.loadWithRoundFitCenter(helper.getView(R.id.banner), TrainImgUtils.thumbnailImgUrl(item.getContent().getBanner()), 4, sourceApi);
        }
        // 标题
        helper.setText(R.id.title, ObjectUtils.isNotEmpty(item.getContent()) ? item.getContent().getTitle() : null);
        // 类型（必修、选修）
        if (ObjectUtils.equals("DEFAULT", item.getType())) {
            // Only "DEFAULT" hides the badge; "ELECTIVE" shows the elective image, and every other
            // value, null included, shows the compulsory image.
            helper.setGone(R.id.type, false);
        } else {
            helper.setGone(R.id.type, true).setImageResource(R.id.type, ObjectUtils.equals("ELECTIVE", item.getType()) ? R.mipmap.bg_train_type_elective : R.mipmap.bg_train_type_compulsory);
        }
        // 通过状态（通过、未通过）
        if (ObjectUtils.equals("STUDY_OVER", item.getLearningStatus())) {
            // Passed and finished items show the OK badge, and so do finished items with no exam.
            // A finished item that failed after one or more attempts shows no badge. A finished
            // exam item with zero attempts shows the "not passed" badge.
            if (item.getMeta().isHasExam()) {
                if (item.isPassed()) {
                    helper.setGone(R.id.isPassed, true).setImageResource(R.id.isPassed, R.mipmap.ic_ispassed_ok);
                } else if (item.getExamAnswerCount() > 0) {
                    // 已完课且未通过，[答题次数] 大于 [0次] 时不显示通过状态
                    helper.setGone(R.id.isPassed, false);
                } else {
                    // 未答题，显示“未通过”
                    helper.setGone(R.id.isPassed, true).setImageResource(R.id.isPassed, R.mipmap.ic_ispassed_no);
                }
            } else {
                // 无试卷，显示“已通过”
                helper.setGone(R.id.isPassed, true).setImageResource(R.id.isPassed, R.mipmap.ic_ispassed_ok);
            }
        } else {
            // 未完课，不显示通过状态
            helper.setGone(R.id.isPassed, false);
        }
        // 课程是否可见
        String visibleText = courseVisibleText(item);
        // Both values are computed at bind time and captured by the listener below, so a tap
        // reflects the item as it was when last bound.
        boolean unavailable = isUnavailable(item);

        helper.itemView.setOnClickListener(v -> {
            // 课程是否可见
            if (unavailable) {
                ToastUtils.showShort(visibleText);
            } else {
                // 判断详情是文章还是视频，有 html 为文章
                if (ObjectUtils.isNotEmpty(item.getContent()) && ObjectUtils.isNotEmpty(item.getContent().getHtml()))
                    CourseDetailsTextActivity.actionStart(mContext, item.getId() + "");
                else
                    CourseDetailsVideoActivity.actionStart(mContext, item.getId() + "");
            }

        });

        // Type 2 dims its title, badge and pass icons to 0.6 when the course is unavailable and
        // shows the hint text. Type 1 has no break, so it also runs the type 0 score line.
        switch (item.getItemType()) {
            case 2:
                helper.setAlpha(R.id.title, unavailable ? 0.6f : 1f)
                        .setAlpha(R.id.type, unavailable ? 0.6f : 1f)
                        .setAlpha(R.id.isPassed, unavailable ? 0.6f : 1f);
                // A deleted course that is neither off-line nor hidden still gets a hint here, yet
                // isUnavailable returns false for it, so it is tappable and is not dimmed.
                if (!ObjectUtils.isEmpty(visibleText)) {
                    // 课程是否可见
                    helper.setGone(R.id.course_visible, true).setText(R.id.course_visible, visibleText);
                } else {
                    helper.setGone(R.id.course_visible, false);
                }
                break;
            case 1:
                // Content is checked before getPreview for the same null reason as the banner;
                // with no preview the view is made invisible, which keeps its space in the layout.
                if (ObjectUtils.isNotEmpty(item.getContent()) && ObjectUtils.isNotEmpty(item.getContent().getPreview())) {
                    helper.setVisible(R.id.preview, true).setText(R.id.preview, item.getContent().getPreview());
                } else {
                    // 摘要
                    helper.setVisible(R.id.preview, false);
                }
            // Reached directly by type 0 and by fall-through from type 1.
            case 0:
                // 积分
                helper.setText(R.id.course_score, "课程积分 : " + item.getMeta().getCourseScore());
            default:
                break;
        }
    }

    /**
     * 判断课程整体不可用状况
     * 条件：课程是否可见（为空默认可见、课程已下架、课程可见）
     */
    private boolean isUnavailable(CoursesSearchBean item) {
        // 课程是否可见（为空默认可见、课程已下架）
        boolean isVisible = true;
        // isVisible can be empty (null), and that case counts as visible; only an explicit false
        // hides the course.
        if (ObjectUtils.isNotEmpty(item.isVisible())) {
            isVisible = item.isVisible();
        }

        boolean isOffLine = ObjectUtils.equals("OFF_LINE", item.getStatus()); // true-已下架

        // Unavailable means hidden or "OFF_LINE"; the deleted flag is not consulted here.
        return !isVisible || isOffLine;
    }

    /**
     * 获取课程不可用的提示文案
     */
    private String courseVisibleText(CoursesSearchBean item) {
        // Checks in priority order: off-line, then deleted, then hidden, and returns null when
        // none applies. For example, an off-line course that is also hidden yields "课程已下架".
        String text = null;

        boolean isOffLine = ObjectUtils.equals("OFF_LINE", item.getStatus()); // true-已下架
        if (isOffLine) {
            text = "课程已下架";
        } else if (item.isDeleted()) {
            text = "课程已被清除";
        } else {
            // 课程是否可见（为空默认可见）
            boolean isVisible = true;
            if (ObjectUtils.isNotEmpty(item.isVisible())) {
                isVisible = item.isVisible();
            }

            if (!isVisible) {
                text = "课程不可见";
            }
        }

        return text;
    }
}
