/*
 * Base RecyclerView adapter for bean (福豆) records, where subclasses flatten their data into the
 * shared `list` and bind rows. setBean, setListAll and addItemsToLast each store or extend the
 * source data, then call the mergeList hook, then refresh the view. mergeList does nothing here,
 * so `list` stays empty, and the adapter shows no rows, until a subclass fills it. getItemViewType
 * reads `list` to choose a layout, and onCreateViewHolder turns that type into one of four holder
 * classes. onBindViewHolder is empty here.
 */
package com.sytania.ygf.shop.ui.mine.BeedAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.bean.MineBeedBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The type parameter T is the element type of `bean`, the list that setListAll and addItemsToLast
 * manage.
 */
public abstract class BeedRecordRecycleAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * This raw, public list is what getItemCount and getItemViewType read, so it decides the rows
	 * shown. Entries can be of any type.
	 */
	public ArrayList list = new ArrayList();
	public List<T> bean;
	/**
	 * Holds the records passed to setBean. It is kept apart from the generic `bean` list.
	 */
	private List<MineBeedBean> bean1;
	private Context context;
	private LayoutInflater mLayoutInflater;


	public BeedRecordRecycleAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Each constant's ordinal is the view type number. ITEM1 is 0, ITEM2 is 1, ITEM3 is 2 and
	 * ITEM4 is 3, so reordering the constants changes which layout each type inflates.
	 */
	public enum ITEM_TYPE {
		ITEM1,
		ITEM2,
		ITEM3,
		ITEM4
	}

	;

	/**
	 * Stores the record list by reference, then rebuilds `list` through mergeList before
	 * notifying, so the row count and types match the new data.
	 */
	public void setBean(List<MineBeedBean> bean) {
		this.bean1 = bean;
		mergeList();
		notifyDataSetChanged();
	}

	/**
	 * Returns true only when the new collection is non-null and non-empty. A null argument leaves
	 * `bean` null, and addItemsToLast then returns false.
	 */
	public boolean setListAll(ArrayList<T> collection) {
		boolean flag = false;
		if (this.bean == null)
			this.bean = new ArrayList<>();
		// When a different list is passed, the old one is emptied in place before the reference is
		// swapped. Any other holder of that old list sees it cleared.
		if (this.bean != collection)
			this.bean.clear();
		this.bean = collection;
		mergeList();
		notifyDataSetChanged();
		if (collection != null && !collection.isEmpty()) {
			flag = true;
		}

		notifyDataSetChanged();
		return flag;
	}

	/**
	 * Subclasses override this to rebuild `list` from the current source data. Every data-changing
	 * method calls it before notifyDataSetChanged.
	 */
	public void mergeList() {
	}

	/**
	 * Appends to the existing `bean` list and reports the result of addAll. Nothing happens if
	 * setListAll has not yet given it a list.
	 */
	public boolean addItemsToLast(List<T> datas) {
		if (bean == null) return false;
		boolean isadd = bean.addAll(datas);
		mergeList();
		notifyDataSetChanged();
		return isadd;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
		// Maps the view type to a layout by ordinal. For example, type 1 (ITEM2) inflates the
		// record row.
		if (ITEM_TYPE.ITEM1.ordinal() == i) {
			return new Item1ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_minebeed_record_header, parent, false));
		} else if (ITEM_TYPE.ITEM2.ordinal() == i) {
			return new Item2ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_minebeed_record, parent, false));
		} else if (ITEM_TYPE.ITEM3.ordinal() == i) {
			return new Item3ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_foobean_detail, parent, false));
		} else {
			return new Item4ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_growth_value_change, parent, false));
		}
	}

	@Override
	public int getItemViewType(int position) {
		// MineBeedBean rows use the ITEM2 record layout; every other entry in list, whatever its
		// type, uses the ITEM1 month header.
		if (list.get(position) instanceof MineBeedBean) {
			return ITEM_TYPE.ITEM2.ordinal();
		}
		return ITEM_TYPE.ITEM1.ordinal();
	}

	@Override
	public int getItemCount() {
		// `list` is public and could be reassigned to null, so a null list counts as zero rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

	}

	//月份标题布局
	public static class Item1ViewHolder extends RecyclerView.ViewHolder {
		public TextView mRecordMonthTitle;
		public TextView mRecordMonthGetBeed;
		public TextView mRecordMonthUseBeed;

		public Item1ViewHolder(View itemView) {
			super(itemView);
			mRecordMonthTitle = itemView.findViewById(R.id.mine_beed_record_month_title);
			mRecordMonthGetBeed = itemView.findViewById(R.id.mine_beed_record_month_getted);
			mRecordMonthUseBeed = itemView.findViewById(R.id.mine_beed_record_month_used);
		}
	}

	//福豆收支记录布局
	public static class Item2ViewHolder extends RecyclerView.ViewHolder {
		public TextView mEventName;
		public TextView mEventTime;
		public TextView mEvenBeedPoints;

		public Item2ViewHolder(View itemView) {
			super(itemView);
			mEventName = itemView.findViewById(R.id.tv_item_beed_event_name);
			mEventTime = itemView.findViewById(R.id.tv_item_beed_event_time);
			mEvenBeedPoints = itemView.findViewById(R.id.tv_beed_points);
		}
	}


	//福豆收支隐藏标题布局
	public static class Item3ViewHolder extends RecyclerView.ViewHolder {
		public TextView mEventName;
		public TextView mEventTime;
		public TextView mEvenBeedPoints;

		/**
		 * This holder uses the same view IDs as Item4ViewHolder, so it expects a layout that
		 * defines those IDs.
		 */
		public Item3ViewHolder(View itemView) {
			super(itemView);
			mEventName = itemView.findViewById(R.id.tv_membership_event);
			mEventTime = itemView.findViewById(R.id.tv_membership_Date);
			mEvenBeedPoints = itemView.findViewById(R.id.tv_growth_value_num);
		}
	}

	//成长值变动布局
	public static class Item4ViewHolder extends RecyclerView.ViewHolder {
		public TextView mEventName;
		public TextView mEventTime;
		public TextView mEvenBeedPoints;

		/**
		 * The IDs match Item3ViewHolder but are looked up in the growth-value-change layout.
		 */
		public Item4ViewHolder(View itemView) {
			super(itemView);
			mEventName = itemView.findViewById(R.id.tv_membership_event);
			mEventTime = itemView.findViewById(R.id.tv_membership_Date);
			mEvenBeedPoints = itemView.findViewById(R.id.tv_growth_value_num);
		}
	}
}
