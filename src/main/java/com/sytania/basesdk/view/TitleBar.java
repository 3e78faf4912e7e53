/*
 * Builds a title bar in code with a back chevron on the left, a single-line title centred in the
 * bar, a right slot that shows either a text or an image, and a hairline along the bottom. All
 * sizes come from one pixels-per-dp value taken in the constructor, and onMeasure pins the height
 * to the minimum unless the parent fixes it exactly. The setters restyle or refill these views
 * after construction, and setStyle colours the background, the line, the title, the right text and
 * the chevron together from colour strings.
 */
package com.sytania.basesdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The base screens' title bar: back image on the left, centred title, right text or image. Built in code. */
public class TitleBar extends RelativeLayout {
    private final ImageView mLeftImage;
    private final TextView mTitleTv;
    private final TextView mRightText;
    private final ImageView mRightImage;
    private final View mBottomLine;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pixels per dp, truncated to an int; every size below is a whole multiple of it, so on a
        // screen of density 2.75 it is 2 and the minimum height is 96 px.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        // onMeasure uses this minimum as the bar's exact height when the parent does not fix one.
        setMinimumHeight(48 * dp);
        mLeftImage = new ImageView(context);
        // The 48 dp box less 14 dp padding on each side leaves 20 dp, which is the chevron's
        // intrinsic size.
        mLeftImage.setImageDrawable(new BackArrow(dp));
        mLeftImage.setPadding(14 * dp, 14 * dp, 14 * dp, 14 * dp);
        LayoutParams lp = new LayoutParams(48 * dp, 48 * dp);
        lp.addRule(CENTER_VERTICAL);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(mLeftImage, lp);
        // Default back action: only an Activity context gets onBackPressed, and any other context
        // makes the tap do nothing; setLeftImgDefaultBack replaces this listener.
        mLeftImage.setOnClickListener(v -> {
            if (getContext() instanceof Activity) ((Activity) getContext()).onBackPressed();
        });

        mTitleTv = new TextView(context);
        mTitleTv.setTextSize(17);
        mTitleTv.setSingleLine(true);
        mTitleTv.setTextColor(Color.BLACK);
        mTitleTv.setGravity(Gravity.CENTER);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred over the whole bar width, not between the left and right views.
        lp.addRule(CENTER_IN_PARENT);
        addView(mTitleTv, lp);

        mRightText = new TextView(context);
        mRightText.setTextSize(14);
        mRightText.setTextColor(Color.BLACK);
        mRightText.setGravity(Gravity.CENTER);
        mRightText.setPadding(12 * dp, 0, 12 * dp, 0);
        // Hidden until setRightText, which also hides the right image; setRightImgRes does the
        // reverse, so through these setters the two never show together.
        mRightText.setVisibility(GONE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, 48 * dp);
        lp.addRule(CENTER_VERTICAL);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(mRightText, lp);

        mRightImage = new ImageView(context);
        mRightImage.setPadding(12 * dp, 12 * dp, 12 * dp, 12 * dp);
        mRightImage.setVisibility(GONE);
        lp = new LayoutParams(48 * dp, 48 * dp);
        lp.addRule(CENTER_VERTICAL);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(mRightImage, lp);

        mBottomLine = new View(context);
        mBottomLine.setBackgroundColor(0xFFEEEEEE);
        // Half a dp but never under 1 px: with dp 1, 1 / 2 is 0 and max gives 1; with dp 3 the
        // result is also 1.
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp / 2));
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mBottomLine, lp);
        setBackgroundColor(Color.WHITE);
    }

    /** A bar of its own height: a wrapped RelativeLayout with a bottom-aligned line would take all the height it is offered. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST or UNSPECIFIED height becomes exactly getMinimumHeight(), which is 48 dp
        // unless changed; an exact height from the parent passes through unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY)
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMinimumHeight(), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTitleText(CharSequence title) {
        mTitleTv.setText(title);
    }

    public void setTitleTextColor(int color) {
        mTitleTv.setTextColor(color);
    }

    public void setTitleTextSize(float sp) {
        mTitleTv.setTextSize(sp);
    }

    public void setTitleBarBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setLeftImgColor(int color) {
        // SRC_IN keeps the drawable's shape and paints it in the given colour, so the chevron's
        // stroke takes this colour.
        mLeftImage.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /** The back image finishes the given activity through its back handling. */
    public void setLeftImgDefaultBack(Activity activity) {
        mLeftImage.setVisibility(VISIBLE);
        // Also shows the image again after setHideLeftImage, and calls the given activity whatever
        // the view's own context is.
        mLeftImage.setOnClickListener(v -> activity.onBackPressed());
    }

    public void setHideLeftImage() {
        mLeftImage.setVisibility(GONE);
    }

    public void setRightText(CharSequence text) {
        mRightText.setText(text);
        mRightText.setVisibility(VISIBLE);
        mRightImage.setVisibility(GONE);
    }

    public void setRightTextColor(int color) {
        mRightText.setTextColor(color);
    }

    public void setRightTextOnClickListener(OnClickListener listener) {
        mRightText.setOnClickListener(listener);
    }

    public void setRightImgRes(int resId) {
        mRightImage.setImageResource(resId);
        mRightImage.setVisibility(VISIBLE);
        mRightText.setVisibility(GONE);
    }

    public void setRightImgListener(OnClickListener listener) {
        mRightImage.setOnClickListener(listener);
    }

    /** Colours as "#AARRGGBB" strings: background, bottom line, and title / back image / right text. */
    public void setStyle(String background, String line, String content) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, and
        // colours applied before that call stay applied; six-digit "#RRGGBB" is accepted as
        // opaque.
        setBackgroundColor(Color.parseColor(background));
        mBottomLine.setBackgroundColor(Color.parseColor(line));
        int color = Color.parseColor(content);
        mTitleTv.setTextColor(color);
        mRightText.setTextColor(color);
        setLeftImgColor(color);
    }

    public void setWhiteStyle() {
        setStyle("#FFFFFFFF", "#FFEEEEEE", "#FF000000");
    }

    /** Course screens: the bar lies over the course picture, transparent with white content. */
    public void setCorseStyle() {
        setStyle("#00000000", "#00000000", "#FFFFFFFF");
    }

    /** Video screens: a dark see-through bar with white content. */
    public void setVideoStyle() {
        setStyle("#66000000", "#00000000", "#FFFFFFFF");
    }

    public ImageView getmLeftImage() {
        return mLeftImage;
    }

    public TextView getmTitleTv() {
        return mTitleTv;
    }

    public TextView getmRightText() {
        return mRightText;
    }

    /** A left-pointing chevron. */
    private static class BackArrow extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        BackArrow(int dp) {
            size = 20 * dp;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * dp);
            paint.setColor(Color.BLACK);
        }

        @Override
        public void draw(Canvas canvas) {
            // The path is drawn from the bounds, not from size, so the chevron scales with
            // whatever bounds the ImageView gives; with 20 x 20 bounds it runs from (13, 3) to (6,
            // 10) to (13, 17).
            float w = getBounds().width(), h = getBounds().height();
            Path path = new Path();
            path.moveTo(w * 0.65f, h * 0.15f);
            path.lineTo(w * 0.3f, h * 0.5f);
            path.lineTo(w * 0.65f, h * 0.85f);
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() { return size; }

        @Override
        public int getIntrinsicHeight() { return size; }

        @Override
        public void setAlpha(int alpha) { paint.setAlpha(alpha); }

        /**
         * The ImageView's colour filter from setLeftImgColor reaches the stroke through this
         * method.
         */
        @Override
        public void setColorFilter(ColorFilter colorFilter) { paint.setColorFilter(colorFilter); }

        /**
         * Translucent because only the stroke is painted and the rest of the bounds stays clear.
         */
        @Override
        public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    }
}
