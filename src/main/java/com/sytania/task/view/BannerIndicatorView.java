/*
 * A row of image dots marking the current banner page. initIndicatorCount builds the dots with the
 * first one selected. changeIndicator later restyles every dot so that only the given index uses
 * the selected size and drawable. Sizes, margin and the two drawables come from XML attributes
 * read once in the constructor.
 */
package com.sytania.task.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.sytania.task.R;

public class BannerIndicatorView extends LinearLayout {

    /**
     *选中索引图片资源
     */
    private int selectColor = 0;
    /**
     *普通索引图片资源
     */
    private int normalColor = 0;
    /**
     *图标数目
     */
    private int indicatorCount = 0;
    /**
     *选中索引宽
     */
    private float indicatorSelectWidth = 0;
    /**
     *选中索引高
     */
    private float indicatorSelectHeight = 0;
    /**
     *普通索引宽
     */
    private float indicatorNormalWidth = 0;
    /**
     *普通索引高
     */
    private float indicatorNormalHeight = 0;
    /**
     *索引之间的间距
     */
    private float indicatorMargin = 10;

    /**
     * indicatorCount is still 0 here, so construction adds no dots; they appear only after
     * initIndicatorCount.
     */
    public BannerIndicatorView(Context context) {
        super(context);
        initXmlAttrs(context, null);
        initIndicatorView(context);
    }

    public BannerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initXmlAttrs(context, attrs);
        initIndicatorView(context);
    }

    public BannerIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initXmlAttrs(context, attrs);
        initIndicatorView(context);
    }
    /**
     * Description: 获取属性
     */
    private void initXmlAttrs(Context context, AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, every value takes its default:
        // zero sizes, zero margin and the two mipmap circles.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BannerIndicatorView);
        indicatorSelectWidth = a.getDimension(R.styleable.BannerIndicatorView_indicator_select_width, 0);
        indicatorSelectHeight = a.getDimension(R.styleable.BannerIndicatorView_indicator_select_height, 0);
        indicatorNormalWidth = a.getDimension(R.styleable.BannerIndicatorView_indicator_normal_width, 0);
        indicatorNormalHeight = a.getDimension(R.styleable.BannerIndicatorView_indicator_normal_height, 0);
        // The default 0 here replaces the field's initial 10, so the margin is 0 unless the
        // attribute is set.
        indicatorMargin = a.getDimension(R.styleable.BannerIndicatorView_indicator_margins, 0);
        // Despite their names, these hold drawable resource ids, used later as view backgrounds.
        selectColor = a.getResourceId(R.styleable.BannerIndicatorView_indicator_select_color, R.mipmap.select_circle);
        normalColor =  a.getResourceId(R.styleable.BannerIndicatorView_indicator_normal_color, R.mipmap.normal_circle);
        a.recycle();
    }

    /**
     *初始化索引
     */
    private void initIndicatorView(Context context) {
        // Clearing first makes repeated initIndicatorCount calls rebuild the row instead of
        // appending to it.
        removeAllViews();
        for (int i = 0; i < indicatorCount; i++) {
            // 根据位置通过资源文件添加View
            AppCompatImageView iv = new AppCompatImageView(context);
            // Index 0 gets the selected size and drawable, so a new row starts with the first dot
            // active.
            int width = (int)(i==0?indicatorSelectWidth:indicatorNormalWidth);
            int height = (int)(i==0?indicatorSelectHeight:indicatorNormalHeight);
            LayoutParams params = new LayoutParams(width, height);
            // The margin is applied on the left and right, so neighbouring dots sit twice the
            // margin apart: a 10 px margin gives 20 px gaps.
            params.setMargins((int)indicatorMargin,0,(int)indicatorMargin,0);
            iv.setLayoutParams(params);
            if (i == 0){
                iv.setBackgroundResource(selectColor);
            }else {
                iv.setBackgroundResource(normalColor);
            }
            addView(iv);
        }
    }

    /**
     * Description: 设置索引的数量
     */
    public void initIndicatorCount(int indicatorCount) {
        this.indicatorCount = indicatorCount;
        // 初始化索引图标
        initIndicatorView(getContext());
    }

    /**
     * Description: 改变索引选中状态
     */
    public void changeIndicator(int selectIndex) {
        // Each dot gets fresh layout params; an index outside 0 to count-1 leaves every dot in the
        // normal style. The cast holds because only AppCompatImageView children are added.
        for (int i = 0, j = getChildCount(); i < j; i++) {
            AppCompatImageView iv = (AppCompatImageView) getChildAt(i);
            int width = (int)((i==selectIndex)?indicatorSelectWidth:indicatorNormalWidth);
            int height = (int)((i==selectIndex)?indicatorSelectHeight:indicatorNormalHeight);
            LayoutParams params = new LayoutParams(width, height);
            params.setMargins((int)indicatorMargin,0,(int)indicatorMargin,0);
            iv.setLayoutParams(params);
            if (i == selectIndex){
                iv.setBackgroundResource(selectColor);
            }else {
                iv.setBackgroundResource(normalColor);
            }
        }
    }
}
