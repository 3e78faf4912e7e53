// Stand-in for com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter: a list-holding adapter that inflates its item layout, binds each item through HelperBindData and reports item clicks.
package com.zhouyou.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<HelperRecyclerViewHolder> {
    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }

    protected Context mContext;
    protected List<T> mList = new ArrayList<>();
    protected int[] layoutIds;
    private OnItemClickListener<T> mOnItemClickListener;

    public BaseRecyclerViewAdapter(Context context, int... layoutIds) {
        this.mContext = context;
        this.layoutIds = layoutIds;
    }

    protected abstract void HelperBindData(HelperRecyclerViewHolder holder, int position, T item);

    @Override
    public HelperRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HelperRecyclerViewHolder(LayoutInflater.from(mContext).inflate(layoutIds[0], parent, false));
    }

    @Override
    public void onBindViewHolder(HelperRecyclerViewHolder holder, final int position) {
        final T item = getData(position);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, item, position));
        }
        HelperBindData(holder, position, item);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public List<T> getList() {
        return mList;
    }

    public T getData(int position) {
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    /** Replaces the shown items with a copy of the given list. */
    public void setListAll(List<T> list) {
        if (list != mList) {
            mList.clear();
            if (list != null) mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addItemsToLast(List<T> list) {
        if (list == null || list.isEmpty()) return;
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void setItemAnimation(AnimationType type) {
        // items appear without animation in this stand-in
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }
}
