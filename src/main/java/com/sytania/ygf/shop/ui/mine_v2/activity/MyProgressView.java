/*
 * Custom view that draws a horizontal level track. setProgress stores a growth value and a list of
 * grades, which must be in ascending order of requirement, then calls invalidate() so that onDraw
 * runs. onDraw places one dot per grade along the centre line, with the required value above each
 * dot and the name without "会员" below it, all in grey. It then finds the grade reached, draws a
 * green line that runs part of the way into the next segment, and redraws the reached dots and
 * labels in green. Nothing is drawn until a list has been set.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.sytania.ygf.shop.ui.mine_v2.bean.MineDetailsBean;

import java.util.List;

/**
 * 我的界面进度条。
 */
public class MyProgressView extends View {

    /**
     * The green paints mark reached grades and the progress line; the mDefalt paints draw the grey
     * track and dots under them.
     */
    private Paint mCircleOutPaint;
    private Paint mCircleInPaint;
    private Paint mLinePaint;
    private Paint mDefaltCircleOutPaint;
    private Paint mDefaltCircleInPaint;
    private Paint mDefaltLinePaint;
    /**
     * Label paints: grey for every grade, green for reached ones; both use 10sp text.
     */
    private Paint mTvPaint;
    private Paint mTvPaintColor;
    private float mProgress;
    private List<MineDetailsBean.CurrentMemberGradePeriodDTO.MemberGradesDTO> mineDetailsBean;

    /**
     * Both defaults are replaced in every onDraw with sp-scaled values: a 4sp radius and a 20sp
     * side margin.
     */
    private int circleOutRadius = 10;
    private int margin = 40;

    public MyProgressView(Context context) {
        super(context);
        initView();
    }

    public MyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Builds all paints; the sizes go through sp2px, so they follow the user's font scale.
     */
    public void initView() {
        if (this.mineDetailsBean != null) {
            Log.i("MyProgressView", "initView: " + mineDetailsBean.size());
        }
        mCircleOutPaint = new Paint();
        mCircleOutPaint.setStyle(Paint.Style.FILL);//设置填充样式
        mCircleOutPaint.setColor(Color.parseColor("#3D9738"));//设置画笔颜色
        mCircleOutPaint.setAntiAlias(true);//设置抗锯齿

        mCircleInPaint = new Paint();
        mCircleInPaint.setStyle(Paint.Style.FILL);//设置填充样式
        mCircleInPaint.setColor(Color.WHITE);//设置画笔颜色
        mCircleInPaint.setAntiAlias(true);//设置抗锯齿

        mLinePaint = new Paint();
        mLinePaint.setColor(Color.parseColor("#3D9738"));
        mLinePaint.setStrokeWidth(sp2px(getContext(), 3));

        mDefaltCircleOutPaint = new Paint();
        mDefaltCircleOutPaint.setStyle(Paint.Style.FILL);//设置填充样式
        mDefaltCircleOutPaint.setColor(Color.parseColor("#F2F2F2"));//设置画笔颜色
        mDefaltCircleOutPaint.setAntiAlias(true);//设置抗锯齿

        mDefaltCircleInPaint = new Paint();
        mDefaltCircleInPaint.setStyle(Paint.Style.FILL);//设置填充样式
        mDefaltCircleInPaint.setColor(Color.RED);//设置画笔颜色
        mDefaltCircleInPaint.setAntiAlias(true);//设置抗锯齿

        mDefaltLinePaint = new Paint();
        mDefaltLinePaint.setColor(Color.parseColor("#F2F2F2"));
        mDefaltLinePaint.setStrokeWidth(6);

        mTvPaint = new Paint();
        mTvPaint.setColor(Color.parseColor("#BDBDBD"));
        mTvPaint.setTextSize(sp2px(getContext(), 10));

        mTvPaintColor = new Paint();
        mTvPaintColor.setColor(Color.parseColor("#3D9738"));
        mTvPaintColor.setTextSize(sp2px(getContext(), 10));
    }

    /**
     * Keeps the list reference and requests a redraw; onDraw reads both values on the next frame.
     */
    public void setProgress(float progress, List<MineDetailsBean.CurrentMemberGradePeriodDTO.MemberGradesDTO> mineDetailsBean) {
        this.mProgress = progress;
        this.mineDetailsBean = mineDetailsBean;
        invalidate();
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        getSuggestedMinimumWidth();

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.mineDetailsBean == null) {
            return;
        }

        margin = sp2px(getContext(), 20);
        circleOutRadius = sp2px(getContext(), 4);

        Log.d("MyProgressView", "onDraw: " + getWidth() + " " + getHeight());
        int height = getHeight();
        int width = getWidth();
        Log.d("MyProgressView", "onDraw: " + width + " " + height);
        // Each grade gets an equal share of the width between the margins. With scaledDensity 2
        // (margin 40, radius 8), a width of 1000 and four grades, nowWidth is 920/4 = 230, and dot
        // i is centred at 40 + 8(2i+1) + 230i, giving 48, 294, 540 and 786.
        int nowWidth = (width - margin * 2) / mineDetailsBean.size();
        // Everything is drawn on the horizontal centre line at half the view height, which is held
        // in `height`.
        canvas.drawLine(margin + circleOutRadius * 2, height / 2, width - margin - circleOutRadius * 2, height / 2, mDefaltLinePaint);
        for (int i = 0; i < mineDetailsBean.size(); i++) {
            canvas.drawCircle(margin + circleOutRadius * (i * 2 + 1) + nowWidth * i, height / 2, circleOutRadius, mDefaltCircleOutPaint);
        }

        for (int i = 0; i < mineDetailsBean.size(); i++) {
            // Labels are centred on each dot by subtracting half their width (getTextWidth);
            // values sit 10sp above the line and names 18sp below it.
            canvas.drawText(String.valueOf(mineDetailsBean.get(i).getRequireGrowthValue()), margin + circleOutRadius * (i * 2 + 1) + nowWidth * i - getTextWidth(String.valueOf(mineDetailsBean.get(i).getRequireGrowthValue())), height / 2 - sp2px(getContext(), 10), mTvPaint);
        }
        for (int i = 0; i < mineDetailsBean.size(); i++) {
            canvas.drawText(mineDetailsBean.get(i).getName().replace("会员", ""), margin + circleOutRadius * (i * 2 + 1) + nowWidth * i - getTextWidth(mineDetailsBean.get(i).getName().replace("会员", "")), height / 2 + sp2px(getContext(), 18), mTvPaint);
        }

        //现在等级
        int nowTypr = 0;
        // Keeps the last grade whose requirement the progress meets and stops at the first one it
        // misses, which is why the list must be ascending; progress below the first requirement
        // still leaves index 0.
        for (int i = 0; i < mineDetailsBean.size(); i++) {
            if (mProgress >= mineDetailsBean.get(i).getRequireGrowthValue()) {
                nowTypr = i;
            } else {
                break;
            }
        }
        //现在等级成长值
        float nowTyprIntegral = mineDetailsBean.get(nowTypr).getRequireGrowthValue();
        //（要达到的）下个等级成长值
        int nextTypeIntegral = 0;
        // At the top grade there is no next requirement, so twice the last one is used as the
        // target; a last requirement of 1000 gives 2000.
        if (nowTypr >= mineDetailsBean.size() - 1) {
            nextTypeIntegral = mineDetailsBean.get(mineDetailsBean.size() - 1).getRequireGrowthValue() * 2;
        } else {
            nextTypeIntegral = mineDetailsBean.get(nowTypr + 1).getRequireGrowthValue();
        }

        float m = nextTypeIntegral - nowTyprIntegral;
        float y = mProgress - nowTyprIntegral;
        float p = y / m;
        // A fraction p of the next segment is added to the start of the current one. With
        // requirements 0, 100, 500 and 1000, progress 300 and the sizes above, the level is 1, p =
        // 200/400 = 0.5, and endX = 40 + 32 + 230 + 115 = 417.
        float endX = margin + (nowTypr + 1) * circleOutRadius * 2 + (nowTypr + 0) * nowWidth + p * nowWidth;
        // Zero or negative progress leaves only the grey track; the green line and the green dots
        // are skipped.
        if (mProgress <= 0) {
            return;
        }
        canvas.drawLine(margin + circleOutRadius, height / 2, endX, height / 2, mLinePaint);

        // Reached dots and their labels are painted again in green over the grey ones, stopping at
        // the first grade not met, just like the level scan.
        for (int i = 0; i < mineDetailsBean.size(); i++) {
            if (mProgress >= mineDetailsBean.get(i).getRequireGrowthValue()) {
                canvas.drawCircle(margin + circleOutRadius * (i * 2 + 1) + nowWidth * i, height / 2, circleOutRadius, mCircleOutPaint);
                canvas.drawText(mineDetailsBean.get(i).getRequireGrowthValue() + "", margin + circleOutRadius * (i * 2 + 1) + nowWidth * i - getTextWidth(mineDetailsBean.get(i).getRequireGrowthValue() + ""), height / 2 - sp2px(getContext(), 10), mTvPaintColor);
                canvas.drawText(mineDetailsBean.get(i).getName().replace("会员", ""), margin + circleOutRadius * (i * 2 + 1) + nowWidth * i - getTextWidth(mineDetailsBean.get(i).getName().replace("会员", "")), height / 2 + sp2px(getContext(), 18), mTvPaintColor);
            } else {
                break;
            }
        }


    }

    /**
     * Returns half the width measured with the grey paint; it also centres the green labels
     * because both text paints have the same size.
     */
    public float getTextWidth(String s) {
        return mTvPaint.measureText(s) / 2.0f;
    }

    /**
     * Multiplies the value by the font-scaled density and rounds to the nearest integer; 10sp at
     * scaledDensity 2.75 gives (int)(27.5 + 0.5) = 28.
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }


}
