/*
 * Binds history notice rows with their time, title and unread marker, and routes taps by notice
 * type. Questionnaire notices (type 1) show a deadline hint while unfilled and open the
 * questionnaire in a web page; other notices open a detail screen. Tapping an unread row first
 * reports its id through the registered dismiss listener.
 */
package com.sytania.ygf.shop.ui.newui.adapter;

import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytania.basesdk.utils.Util;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.ui.mine.activity.WebViewActivity;
import com.sytania.ygf.shop.ui.newui.activity.HistoryNoticeActivity;
import com.sytania.ygf.shop.ui.newui.activity.NoticeDetailActivity;
import com.sytania.ygf.shop.ui.newui.bean.NoticesBean;
import com.wangxing.code.utils.ToastUtil;

import java.util.List;

public class HistoryNoticeAdapter extends BaseQuickAdapter<NoticesBean.RowsDTO, BaseViewHolder> {
    /**
     * Must be set through setOnDismissListener before an unread row is tapped, because it is
     * called without a null check.
     */
    private onDismissListener mOnDismissListener;

    public HistoryNoticeAdapter(List<NoticesBean.RowsDTO> data) {
        super(R.layout.item_history_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final NoticesBean.RowsDTO item) {
        holder.setText(R.id.time, item.getEffectiveTime());
        holder.setText(R.id.notice_title, item.getNoticeTitle());
        // Type 1 marks a questionnaire notice; every other value takes the detail-screen path.
        final boolean isNoticeType = item.getNoticeType() == 1 ? true : false;
        // The second title starts hidden and is shown only for an unfilled questionnaire with a
        // complete deadline.
        holder.setGone(R.id.notice_title2, false);

        // The unread marker is shown only while the notice is unread.
        if (item.getIsRead()) {
            holder.setGone(R.id.iv_read_notice, false);
        }else {
            holder.setGone(R.id.iv_read_notice, true);
        }
        if (isNoticeType) {
            if (!item.isWrite()) {//未做问卷
                // Needs at least 10 characters, as a yyyy-MM-dd value has; a null or shorter value
                // leaves the hint empty.
                if (item.getStartForceTime() == null || item.getStartForceTime().length() <= 9) {
                    holder.setText(R.id.notice_title2, "");
                } else {
                    holder.setVisible(R.id.notice_title2, true);
                    // Removing the dashes turns yyyy-MM-dd into yyyyMMdd, so characters 4–6 are
                    // the month and 6–8 the day.
                    String month = item.getStartForceTime().replace("-", "").substring(4, 6) + "";
                    String day = item.getStartForceTime().replace("-", "").substring(6, 8) + "";
                    holder.setText(R.id.notice_title2, "请于" + month + "月" + day + "日前完成问卷填写");
                }

            } else {
                holder.setText(R.id.notice_title2, "");
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!item.getIsRead()) {
                        mOnDismissListener.onDismess(item.getId());
                    }
                    // A filled questionnaire only shows a toast. An empty URL asks the user to log
                    // in again instead of opening the page.
                    if (item.isWrite()) {  // 问卷已填写

                        ToastUtil.showLong(mContext, "问卷已完成");
                    } else if (item.queUrlStr().length() == 0) {
                        ToastUtil.showLong(mContext, "缓存数据缺失，请重新登录");
                    } else {
                        // This static flag is set before the web page opens, so
                        // HistoryNoticeActivity can read it.
                        HistoryNoticeActivity.needReload = true;
                        WebViewActivity.goTo(mContext, "填写问卷", item.queUrlStr(), 10,
                                item.getId(), 0);
                    }
                }
            });
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!item.getIsRead()) {
                        mOnDismissListener.onDismess(item.getId());
                    }
                    // The row is passed through a static field, set before the screen starts so it
                    // is in place when the detail screen opens.
                    NoticeDetailActivity.data = item;
                    NoticeDetailActivity.actionStart(mContext, item.getId());
                }
            });
        }

    }

    /**
     * Converts a time string to milliseconds with Util.getTimeMillis and formats the result as
     * yyyy-MM-dd.
     */
    private String getTime(String str) {

        return TimeUtils.millis2String(Util.getTimeMillis(str), TimeUtils.getSafeDateFormat("yyyy-MM-dd"));
    }


    /**
     * Callback that receives the id of an unread notice when its row is tapped.
     */
    public interface onDismissListener {
        void onDismess(int id);
    }

    public void setOnDismissListener(onDismissListener mOnDismissListener) {
        this.mOnDismissListener = mOnDismissListener;
    }
}
