package com.wangxing.code.adapter;

import android.content.Context;

import java.util.List;

import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;

/**
 * The app's list adapter: items of T in the layouts given, each bound by the subclass's HelperBindData.
 */
public abstract class BaseQuickAdapter<T> extends BaseRecyclerViewAdapter<T> {
    public BaseQuickAdapter(Context context, int... layoutIds) {
        super(context, layoutIds);
    }

    /** Starts with the items of list; the layouts come from a subclass's own view holders. */
    public BaseQuickAdapter(List<T> list, Context context) {
        super(context);
        if (list != null) mList.addAll(list);
    }
}
