package com.sytania.ygf.shop.ui.wait_tobe_done.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.ui.wait_tobe_done.bean.BacklogItemBean;
import com.wangxing.code.utils.StringUtils;

import java.util.List;

public class BackLogAdapter extends RecyclerView.Adapter<BackLogAdapter.ViewHolder> {
    private Context context;
    private List<BacklogItemBean> backlogItemBeans;
    private ItemOnClick itemOnClick;

    public interface ItemOnClick {
        void click(int model);
    }

    public void setItemOnClick(ItemOnClick itemOnClick) {
        this.itemOnClick = itemOnClick;
    }

    public BackLogAdapter(List<BacklogItemBean> backlogItemBeans, Context context) {
        this.backlogItemBeans = backlogItemBeans;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.blacklog_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.item_iv_order_settlement.setImageResource(backlogItemBeans.get(position).getImage());
        holder.item_tv_name_order_settlement.setText(backlogItemBeans.get(position).getTitle() + "");
        holder.tv_announcement_name.setText(backlogItemBeans.get(position).getContent() + "");
        holder.tv_announcement_time.setText(backlogItemBeans.get(position).getTime() + "");
        String UnreadCount = backlogItemBeans.get(position).getUnreadCount();
        if (StringUtils.isEmpty(UnreadCount)) {
            holder.settlement_tv_unreadCount.setVisibility(View.INVISIBLE);
        } else {
            holder.settlement_tv_unreadCount.setText(UnreadCount);
            holder.settlement_tv_unreadCount.setVisibility(View.VISIBLE);
        }
        holder.settlement_tv_unreadCount.setText(backlogItemBeans.get(position).getUnreadCount() + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemOnClick.click(backlogItemBeans.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return backlogItemBeans.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView item_tv_name_order_settlement, tv_announcement_name, tv_announcement_time, settlement_tv_unreadCount;
        private ImageView item_iv_order_settlement;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_tv_name_order_settlement = itemView.findViewById(R.id.item_tv_name_order_settlement);
            tv_announcement_name = itemView.findViewById(R.id.tv_announcement_name);
            tv_announcement_time = itemView.findViewById(R.id.tv_announcement_time);
            settlement_tv_unreadCount = itemView.findViewById(R.id.settlement_tv_unreadCount);
            item_iv_order_settlement = itemView.findViewById(R.id.item_iv_order_settlement);
        }
    }
}
