package com.sytania.basesdk.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Base of the drop-down pop windows: inflates initLayoutId and hands it to initView inside the constructor.
 * Full width; the height wraps its content when isWrapHeight, else fills the screen below the anchor.
 */
public abstract class BasePopWindow extends PopupWindow {
    protected final Context mContext;

    public BasePopWindow(Context context, boolean isWrapHeight) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(initLayoutId(), null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(isWrapHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView(view, context);
    }

    protected abstract int initLayoutId();

    protected abstract void initView(View view, Context context);
}
