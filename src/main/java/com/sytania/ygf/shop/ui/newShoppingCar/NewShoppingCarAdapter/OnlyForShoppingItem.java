/*
 * List adapter that shows point records, with an extra header row after each record worth exactly
 * one point. setBean stores the records, rebuilds the mixed list through mergeList and notifies
 * the ListView; getCount and getItemViewType read that merged list, so positions index list rather
 * than bean. Type 0 rows inflate item_minebeed_record and show event name, date and signed points,
 * with known event codes replaced by string resources; type 1 rows inflate the header layout and
 * bind no data. Each row type keeps its own holder in the view tag so recycled views skip
 * findViewById.
 */
package com.sytania.ygf.shop.ui.newShoppingCar.NewShoppingCarAdapter;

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

public class OnlyForShoppingItem extends BaseAdapter{
    private Context context;
    /**
     * Raw records from setBean; mergeList calls size on it, so passing null to setBean throws a
     * NullPointerException.
     */
    private List<MineBeedBean> bean;

    /**
     * Merged rows: MineBeedBean entries for records and String entries for headers, told apart by
     * instanceof in getItemViewType.
     */
    private ArrayList list = new ArrayList();

    public OnlyForShoppingItem(Context context) {
        this.context = context;
    }

    public void setBean(List<MineBeedBean> bean) {
        this.bean = bean;
        // The merged list must be rebuilt before notifyDataSetChanged so the ListView reads the
        // new count and row types.
        mergeList();
        notifyDataSetChanged();
    }

    // 每条积分为1的记录后插入一个头部条目
    private void mergeList(){
        // Clearing first stops repeated setBean calls from stacking rows; for example, points 5,
        // 1, 3 become record, record, header, record, four rows in all.
        list.clear();
        for (int i = 0; i < bean.size(); i++) {
            MineBeedBean minebeBean = bean.get(i);
            list.add(minebeBean);
            if (bean.get(i).getPoints() == 1) {
                list.add("七月的风");
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for records and 1 for anything else; each value must stay below
        // getViewTypeCount's 2 for the ListView's recycling to accept it.
        if(list.get(position) instanceof MineBeedBean)
            return 0;
        else
            return 1;
    }

    @Override
    public int getViewTypeCount() {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        ViewHolderTwo holder2;
        // Because getViewTypeCount reports two types, the ListView hands back a convertView of the
        // same type, so the tag cast below matches the row.
        int type = getItemViewType(position);

        if (type == 0) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_minebeed_record, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            for (int i=0; i< bean.size(); i++){
                // The cast holds because type 0 is returned only for MineBeedBean entries; this
                // local name hides the bean field inside the loop.
                MineBeedBean bean = (MineBeedBean) this.list.get(position);
                // The raw event code is set first so unlisted codes still show; the switch below
                // overwrites it for the listed codes.
                holder.mEventName.setText(bean.getEvent());
                holder.mEventTime.setText(TimeUtil.getDate(bean.getDate()));

                // Zero counts as a gain: points 0 shows "+0" in green, while points -3 shows "-3"
                // in the holder's original colours.
                if (bean.getPoints() >= 0) {
                    holder.mEvenBeedPoints.setTextColor(0xFF4CAF65);
                    holder.mEvenBeedPoints.setText("+" + String.valueOf(bean.getPoints()));
                } else {
                    // Restoring the saved colours undoes the green left on a recycled row that
                    // previously showed a gain.
                    holder.mEvenBeedPoints.setTextColor(holder.mDefaultPointsColors);
                    holder.mEvenBeedPoints.setText(String.valueOf(bean.getPoints()));
                }

                // A String switch throws NullPointerException if getEvent returns null; codes not
                // listed keep the raw text set above.
                switch (bean.getEvent()){
                    case "ORDER_ICE":
                        holder.mEventName.setText(R.string.beed_event_order_ice);
                        break;
                    case "ORDER_EQUIPMENT":
                        holder.mEventName.setText(R.string.beed_event_order_equipment);
                        break;
                    case "ORDER_NEW":
                        holder.mEventName.setText(R.string.beed_event_order_new);
                        break;
                    case "TRAINING_EXAMINATION":
                        holder.mEventName.setText(R.string.beed_event_training_examination);
                        break;
                    case "FIT_DEGREE":
                        holder.mEventName.setText(R.string.beed_event_fit_degree);
                        break;
                    case "PROMOTION":
                        holder.mEventName.setText(R.string.beed_event_promotion);
                        break;
                    case "MANAGEMENT":
                        holder.mEventName.setText(R.string.beed_event_manangement);
                        break;
                    case "SUGGESTION":
                        holder.mEventName.setText(R.string.beed_event_suggestion);
                        break;
                    case "QUESTIONNAIRE":
                        holder.mEventName.setText(R.string.beed_event_questionaire);
                        break;
                    case "PLATFORM_SHARING":
                        holder.mEventName.setText(R.string.beed_event_platfrom_sharing);
                        break;
                    case "FUDOU_OTHER":
                        holder.mEventName.setText(R.string.beed_event_fudou_other);
                        break;
                    case "COUPON_EXCHANGE":
                        holder.mEventName.setText(R.string.beed_event_coupon_exchange);
                        break;
                }
            }
        } else if (type == 1) {
            // Header rows carry no per-item data, so nothing is bound once the holder is obtained.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_minebeed_record_header, parent, false);
                holder2 = new ViewHolderTwo(convertView);
                convertView.setTag(holder2);
            } else {
                holder2 = (ViewHolderTwo) convertView.getTag();
            }
        }
        return convertView;
    }

    class ViewHolder {
        public TextView mEventName,mEventTime,mEvenBeedPoints;
        /**
         * Captured once from the freshly inflated layout, before any green is applied, so it holds
         * the layout's own colours.
         */
        public ColorStateList mDefaultPointsColors;
        public ViewHolder(View convertView) {
            mEventName = (TextView) convertView.findViewById(R.id.tv_item_beed_event_name);
            mEventTime = (TextView) convertView.findViewById(R.id.tv_item_beed_event_time);
            mEvenBeedPoints = (TextView) convertView.findViewById(R.id.tv_beed_points);
            mDefaultPointsColors = mEvenBeedPoints.getTextColors();
        }
    }

    class ViewHolderTwo {
        public LinearLayout llSectionDate;

        public ViewHolderTwo(View convertView) {
            llSectionDate = (LinearLayout) convertView.findViewById(R.id.ll_section_date);
        }
    }
}
