package com.sytania.ygf.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.wangxing.code.adapter.LoadingMoreFooter;
import com.zhouyou.recyclerview.XRecyclerView;

/**
 * An XRecyclerView whose load-more footer is the app's LoadingMoreFooter, open as mRefreshFooter
 * so that a screen can style its text.
 */
public class MRecyclerView extends XRecyclerView {
    public View mRefreshFooter;

    public MRecyclerView(Context context) {
        this(context, null);
    }

    public MRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LoadingMoreFooter footer = new LoadingMoreFooter(context);
        setLoadingMoreFooter(footer);
        mRefreshFooter = footer;
    }
}
