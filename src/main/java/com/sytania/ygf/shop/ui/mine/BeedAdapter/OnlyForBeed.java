/*
 * ListView adapter that shows bean (福豆) income and spending records with two row layouts. setBean
 * stores the records, and mergeList flattens them into `list`. In `list`, each record is followed
 * by an extra String entry when its points equal 1. getItemViewType sorts `list` entries into
 * record rows (type 0) and header rows (type 1), and getView inflates or reuses the matching
 * layout. For record rows, getView fills in the event label, the formatted date and the colored
 * points. getCount reads only `list`, so setBean must be called before the list can show anything.
 */
package com.sytania.ygf.shop.ui.mine.BeedAdapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.bean.MineBeedBean;
import com.sytania.ygf.shop.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 福豆收支详情记录
 */
public class OnlyForBeed extends BaseAdapter {
    private Context context;
    private List<MineBeedBean> bean;
    /**
     * A flattened mix of MineBeedBean records and String marker entries. Its positions are the
     * ListView positions.
     */
    private ArrayList list = new ArrayList();

    public OnlyForBeed(Context context) {
        this.context = context;
    }

    /**
     * The list must be non-null, because mergeList calls size() on it straight away.
     */
    public void setBean(List<MineBeedBean> bean) {
        this.bean = bean;
        mergeList();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds `list` from scratch each time. For example, records with points 5, 1 and -2 give
     * [r5, r1, marker, r-2]: the count is 4 and the types are 0, 0, 1, 0.
     */
    private void mergeList() {
        list.clear();
        for (int i = 0; i < this.bean.size(); i++) {
            MineBeedBean bean = this.bean.get(i);
            list.add(bean);
            int points = this.bean.get(i).getPoints();
            // Only a value of exactly 1 inserts the extra entry after that record. No other value
            // adds one.
            if (points == 1) {
                list.add("七月的风");
            }
        }
    }

    /*
    自定义TYPE,顺序必须是从0开始
    两个种类的布局
    0 表示有福豆收支记录数据布局
    1 表示标题布局
     */
    @Override
    public int getItemViewType(int position) {
        // Any entry that is not a MineBeedBean, including the String markers, is treated as a
        // header row.
        if (list.get(position) instanceof MineBeedBean) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        // This must equal the number of distinct values getItemViewType returns (0 and 1).
        // ListView then hands getView only a recycled view of the same type, which makes the tag
        // casts below hold.
        return 2;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /*
    通过position获得当前view的类型
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row type picks both the layout to inflate and the holder class to expect in the
        // recycled view's tag.
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                ViewHolder viewHolder;
                // A new view is inflated only when ListView has nothing to recycle. Otherwise the
                // holder stored in the tag avoids repeating findViewById.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_minebeed_record, parent, false);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                for (int i = 0; i < bean.size(); i++) {
                    MineBeedBean data = (MineBeedBean) list.get(position);

                    viewHolder.mEventName.setText(data.getEvent());
                    viewHolder.mEventTime.setText(TimeUtil.getDate(data.getDate()));
                    //非负数显示为绿色并加上+号，负数直接显示
                    if (data.getPoints() >= 0) {
                        viewHolder.mEvenBeedPoints.setTextColor(0xFF4CAF65);
                        viewHolder.mEvenBeedPoints.setText("+" + String.valueOf(data.getPoints()));
                    } else {
                        // The original colors were saved when the holder was built, so a recycled
                        // view that was turned green by a positive row is reset here.
                        viewHolder.mEvenBeedPoints.setTextColor(viewHolder.mDefaultPointsColors);
                        viewHolder.mEvenBeedPoints.setText(String.valueOf(data.getPoints()));
                    }

                    // getEvent() must be non-null here, since switching on a null String throws
                    // NullPointerException.
                    String event = data.getEvent();
                    switch (event) {
                        case "ORDER_ICE":
                            viewHolder.mEventName.setText(R.string.beed_event_order_ice);
                            break;
                        case "ORDER_EQUIPMENT":
                            viewHolder.mEventName.setText(R.string.beed_event_order_equipment);
                            break;
                        case "ORDER_NEW":
                            viewHolder.mEventName.setText(R.string.beed_event_order_new);
                            break;
                        case "TRAINING_EXAMINATION":
                            viewHolder.mEventName.setText(R.string.beed_event_training_examination);
                            break;
                        case "FIT_DEGREE":
                            viewHolder.mEventName.setText(R.string.beed_event_fit_degree);
                            break;
                        case "PROMOTION":
                            viewHolder.mEventName.setText(R.string.beed_event_promotion);
                            break;
                        case "MANAGEMENT":
                            viewHolder.mEventName.setText(R.string.beed_event_manangement);
                            break;
                        case "SUGGESTION":
                            viewHolder.mEventName.setText(R.string.beed_event_suggestion);
                            break;
                        case "QUESTIONNAIRE":
                            viewHolder.mEventName.setText(R.string.beed_event_questionaire);
                            break;
                        case "PLATFORM_SHARING":
                            viewHolder.mEventName.setText(R.string.beed_event_platfrom_sharing);
                            break;
                        case "FUDOU_OTHER":
                            viewHolder.mEventName.setText(R.string.beed_event_fudou_other);
                            break;
                        case "COUPON_EXCHANGE":
                            viewHolder.mEventName.setText(R.string.beed_event_coupon_exchange);
                            break;
                        // Unknown event codes keep the raw event text already set above.
                        default:
                            break;
                    }
                }
                break;
            case 1:
                ViewHolderTwo viewHolderTwo;
                if (convertView == null) {
                    // Header rows are only inflated and tagged. No data is bound to them here.
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_minebeed_record_header, parent, false);
                    viewHolderTwo = new ViewHolderTwo(convertView);
                    convertView.setTag(viewHolderTwo);
                } else {
                    viewHolderTwo = (ViewHolderTwo) convertView.getTag();
                }
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Caches the header row's section container for reuse through the view tag.
     */
    class ViewHolderTwo {
        public LinearLayout llSectionDate;

        public ViewHolderTwo(View view) {
            llSectionDate = (LinearLayout) view.findViewById(R.id.ll_section_date);
        }
    }

    class ViewHolder {
        public TextView mEventName;
        public TextView mEventTime;
        public TextView mEvenBeedPoints;
        public ColorStateList mDefaultPointsColors;

        public ViewHolder(View view) {
            mEventName = view.findViewById(R.id.tv_item_beed_event_name);
            mEventTime = view.findViewById(R.id.tv_item_beed_event_time);
            mEvenBeedPoints = view.findViewById(R.id.tv_beed_points);
            // Records the layout's default points colors before any row changes them, so negative
            // values can restore them.
            mDefaultPointsColors = mEvenBeedPoints.getTextColors();
        }
    }
}
