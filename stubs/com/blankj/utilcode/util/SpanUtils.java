// Stand-in for utilcode's SpanUtils: builds styled text piece by piece and sets it on a TextView.
package com.blankj.utilcode.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class SpanUtils {
    private final TextView view;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private final List<Object> spans = new ArrayList<>();
    private int start = -1;

    private SpanUtils(TextView view) {
        this.view = view;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    /** Closes the piece before and starts a new one; the setters that follow style it. */
    public SpanUtils append(CharSequence text) {
        flush();
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        spans.add(new ForegroundColorSpan(color));
        return this;
    }

    public SpanUtils setBackgroundColor(int color) {
        spans.add(new BackgroundColorSpan(color));
        return this;
    }

    /** Size in pixels. */
    public SpanUtils setFontSize(int size) {
        spans.add(new AbsoluteSizeSpan(size, false));
        return this;
    }

    public SpanUtils setBold() {
        spans.add(new StyleSpan(Typeface.BOLD));
        return this;
    }

    public SpanUtils setClickSpan(final int color, final boolean underlineText, final View.OnClickListener listener) {
        if (view != null) view.setMovementMethod(LinkMovementMethod.getInstance());
        spans.add(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(color);
                paint.setUnderlineText(underlineText);
            }

            @Override
            public void onClick(View widget) {
                if (listener != null) listener.onClick(widget);
            }
        });
        return this;
    }

    public SpannableStringBuilder create() {
        flush();
        if (view != null) view.setText(builder);
        return builder;
    }

    private void flush() {
        if (start >= 0) for (Object s : spans) builder.setSpan(s, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spans.clear();
        start = -1;
    }
}
