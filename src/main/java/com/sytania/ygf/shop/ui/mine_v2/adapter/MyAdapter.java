/*
 * Drives a ViewPager of membership-grade cards, one page per grade in the current grade period.
 * instantiateItem inflates a card, fills its name, settle date, growth progress bar and background
 * image from the shared MineDetailsBean, then calls WhetherToAchieve to choose the status icon.
 * WhetherToAchieve records the position of the grade the user currently holds in index, which
 * getIndex exposes once that page has been built.
 */
package com.sytania.ygf.shop.ui.mine_v2.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.ui.mine_v2.bean.MineDetailsBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyAdapter extends PagerAdapter {
    private MineDetailsBean listData;
    private Context mContext;
    /**
     * When false, every card shows the no-grade icon instead of a computed status.
     */
    private boolean flag;
    /**
     * Stays 0 until some instantiated page is found to be the current grade.
     */
    public int index;
    public MyAdapter(Context context,MineDetailsBean listData,boolean flag) {
        this.mContext = context;
        this.listData = listData;
        this.flag = flag;
    }

    @Override
    public int getCount() {
        // Page count equals the number of grades, so position indexes that list directly.
        return listData.getCurrentMemberGradePeriod().getMemberGrades().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    /**
     * 返回一个对象，这个对象表示了该位置的视图
     */
    @SuppressLint({"ResourceType", "SetTextI18n"})
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        //1.将一个布局编译成View对象
        View view = View.inflate(container.getContext(), R.layout.level_of_membership_card, null);

        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_le = (TextView) view.findViewById(R.id.tv_le);
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        ImageView iv_card = (ImageView) view.findViewById(R.id.iv_card);
        ImageView ivCardLv = (ImageView) view.findViewById(R.id.iv_card_lv);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb_mine_point);

        MineDetailsBean.CurrentMemberGradePeriodDTO.MemberGradesDTO dto = listData.getCurrentMemberGradePeriod().getMemberGrades().get(position);
        Integer currentScore = listData.getSumGrowthValue();
        Integer threshold = dto.getRequireGrowthValue();

        tv_name.setText(dto.getName());
        if (listData.getCurrentMemberGradePeriod().getNextSettleAt() != null)
            tv_le.setText(listData.getCurrentMemberGradePeriod().getNextSettleAt().replace("-", ".")+"结算");
        progressBar.setProgressDrawable(mContext.getDrawable(R.drawable.shape_progressbar_normal));
        // A zero threshold, usually the lowest grade, would give an empty range, so the bar's
        // maximum becomes the score itself and it shows full; e.g. score 120 gives 120/120.
        if (threshold == 0) {
            progressBar.setMax(currentScore);
        } else {
            progressBar.setMax(threshold);
        }
        progressBar.setProgress(currentScore);
        progressBar.setVisibility(View.VISIBLE);
        tv_text.setText(currentScore + "/" + threshold);


        // 大众、普通、白银、黄金、铂金等级保持布局中的默认卡片
        if (!dto.getName().contains("大众")
                && !dto.getName().contains("普通")
                && !dto.getName().contains("白银")
                && !dto.getName().contains("黄金")
                && !dto.getName().contains("铂金")) {
            if (dto.getName().contains("钻石")) {
                iv_card.setImageResource(R.drawable.diamond);
            }else if (dto.getName().contains("暂未评级")) {
                ivCardLv.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                tv_name.setText("暂未评级");
                tv_text.setText("当前成长值："+currentScore);
                SpannableStringBuilder ssb = new SpannableStringBuilder(tv_text.getText().toString());
                // Offset 6 is the length of the prefix 当前成长值：, so only the number is colored; for
                // score 350 the green span covers "350".
                ssb.setSpan(new ForegroundColorSpan(this.mContext.getResources().getColor(R.color.green_3D9738)), 6, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_text.setText(ssb);
            }
        }

        // Status icons are computed only when the user already holds a rated grade and the flag
        // allows it.
        if (listData.getMemberGrade()!=null&&!listData.getMemberGrade().getName().equals("暂未评级") && flag){
            WhetherToAchieve(position,ivCardLv,currentScore,threshold,listData.getCurrentMemberGradePeriod().getNextSettleAt());
        }else {
            ivCardLv.setImageResource(R.drawable.no_grade_group);
        }

        //3.将该View对象添加到container中
        container.addView(view);
        //4.将该View对象返回给PagerAdapter
        return view;

    }

    /**
     * 根据成长值和结算日期设置该等级的状态图标
     */
    private void WhetherToAchieve( int position,ImageView  ivCardLv,Integer currentScore,Integer threshold, String time){

        // Guards the lookup of the next grade's threshold below.
        if (position+1>listData.getCurrentMemberGradePeriod().getMemberGrades().size()){
            return;
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        // Today's date in yyyyMMdd form is used for comparing against the settle date.
        String date = formatter.format(new Date());
        // 最高等级没有下一级，达到门槛即为当前等级
        if (currentScore>=threshold&&(position+1==listData.getCurrentMemberGradePeriod().getMemberGrades().size()
                ||currentScore<listData.getCurrentMemberGradePeriod().getMemberGrades().get(position+1).getRequireGrowthValue())){
            // Example with thresholds 0, 100 and 500 and a score of 300: position 1 qualifies
            // because 300 ≥ 100 and 300 < 500, so its card is marked current and index becomes 1.
            ivCardLv.setImageResource(R.drawable.present_grade_group);
            index = position;
        }else if(currentScore<threshold){
            // In the same example, position 2 lands here because 300 < 500.
            ivCardLv.setImageResource(R.drawable.not_reach_grade_group);
        }else {
            // Removing dashes from a yyyy-MM-dd settle date gives the same eight-digit shape as
            // today's yyyyMMdd string, so the two compare correctly as integers. A null settle date
            // skips this check.
            if (time != null && Integer.parseInt(date)>= Integer.parseInt(time.replace("-", ""))){
                // Position 0 in the example reaches this branch, since 300 has passed the next
                // threshold of 100. A grade that has been passed shows the in-settlement icon from
                // the settle date onward and the achieved icon before it.
                ivCardLv.setImageResource(R.drawable.in_settlement_group);
            }else {
                ivCardLv.setImageResource(R.drawable.achieved_grade_group);
            }
        }
    }

    /**
     * 销毁指定位置的Item
     *
     * 断开ViewPager和原先View的关系
     * 将原先的View移除
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the inflated card returned by instantiateItem, so removing it undoes that
        // call's addView.
        container.removeView((View) object);
    }

    /**
     * Reflects only pages already instantiated, so it may still be 0 if the current grade's page
     * has not yet been built.
     */
    public int getIndex() {
        return index;
    }
}
