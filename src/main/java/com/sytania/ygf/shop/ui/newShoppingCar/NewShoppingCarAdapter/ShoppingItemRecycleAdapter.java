/*
 * A base RecyclerView adapter for shopping cart rows of two kinds: items in list that are
 * NormalItemsBean use the goods row layout, and every other item uses the category header layout.
 * Data arrives in bean, through setListAll and addItemsToLast from the list presenter, and in
 * normalBean, through setBean. Each update calls mergeList and then notifyDataSetChanged.
 * mergeList is the hook where a subclass rebuilds list from bean and normalBean, and binding is
 * left to subclasses because onBindViewHolder has an empty body.
 */
package com.sytania.ygf.shop.ui.newShoppingCar.NewShoppingCarAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.bean.ShoppingCarListBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public abstract class ShoppingItemRecycleAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;


    /**
     * Ordinals serve as view types: ITEM1 (0) is the header and ITEM2 (1) the goods row; the base
     * getItemViewType returns only these two.
     */
    public enum ITEM_TYPE {
        ITEM1, ITEM2,ITEM3
    }

    /**
     * Raw list of the rows actually shown, with headers and goods mixed; getItemCount and
     * getItemViewType read only this list.
     */
    public ArrayList list = new ArrayList<>();
    /**
     * Items supplied by the paging presenter; addItemsToLast appends to this list in place.
     */
    public List<T> bean;

    private List<ShoppingCarListBean.NormalItemsBean> normalBean;

    private LayoutInflater mLayoutInflater;

    public ShoppingItemRecycleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Takes the goods list by reference and rebuilds the rows through mergeList.
     */
    public void setBean(List<ShoppingCarListBean.NormalItemsBean> bean) {
        normalBean = bean;
        mergeList();
        notifyDataSetChanged();
    }

    /**
     * The passed list itself becomes `bean`. Returns true only if it was non-empty.
     */
    public boolean setListAll(ArrayList<T> list) {
        if (bean == null) {
            bean = new ArrayList<T>();

        }
        // The previous list is emptied before it is swapped out. Passing null leaves bean null, so
        // a later addItemsToLast adds nothing and returns false.
        bean.clear();
        bean = list;
        mergeList();
        notifyDataSetChanged();
        boolean result = false;
        if (list != null && !list.isEmpty()) {
            result = true;
        }
        notifyDataSetChanged();
        return result;
    }

    /**
     * Returns the result of addAll, so it is false when bean is null and, for a standard list,
     * when list is empty.
     */
    public boolean addItemsToLast(List<T> list) {
        boolean result = false;
        if (bean == null) {
            return result;
        }
        result = bean.addAll(list);
        mergeList();
        notifyDataSetChanged();
        return result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the ITEM1 ordinal gets a header; any other type, ITEM3 included, gets a goods row.
        if (viewType == ITEM_TYPE.ITEM1.ordinal()){
            return new Item1ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shopping_car_overdue_list_category_header, parent, false));
        }else {
            return new Item2ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_shopping_car_overdue_list, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        // Type depends on the element's class, not on its position: a NormalItemsBean is a goods
        // row and anything else is a header.
        Object o = list.get(position);
        return o instanceof ShoppingCarListBean.NormalItemsBean ? ITEM_TYPE.ITEM2.ordinal() : ITEM_TYPE.ITEM1.ordinal();
    }

    @Override
    public int getItemCount() {
        // Counts rows in list, not in bean, so items reach the screen only once mergeList has put
        // them into list.
        return list == null ? 0 : list.size();
    }


    /**
     * The base body is empty, so without an override list keeps whatever a subclass put into it
     * directly.
     */
    public void mergeList() {

    }

    public static class Item1ViewHolder extends RecyclerView.ViewHolder {

        public final CheckBox mHeaderCheckBox;
        public TextView shoppingCarGoodsCategoryTitle;
        public RelativeLayout mCheckBig;

        public Item1ViewHolder(View itemView) {
            super(itemView);
            shoppingCarGoodsCategoryTitle = (TextView) itemView.findViewById(R.id.tv_item_shopping_car_tilte_of_category);
            // Keeps a long category name on one line, cut with an ellipsis at the end.
            shoppingCarGoodsCategoryTitle.setMaxLines(1);
            shoppingCarGoodsCategoryTitle.setEllipsize(TextUtils.TruncateAt.END);

            mHeaderCheckBox = (CheckBox) itemView.findViewById(R.id.shopping_car_check_all_of_category);
            mCheckBig = (RelativeLayout)itemView.findViewById(R.id.ry_shopping_car_check_all_of_category_bigger);
        }
    }

    public static class Item2ViewHolder extends RecyclerView.ViewHolder {

        public final CheckBox mCheckBox;
        public final EditText etShoppingCount;
        public ImageView mGoodsImg;
        public TextView mGoodsName;
        public TextView mGoodsPrice;
        public TextView mGoodsUnit;
        public TextView mItemOverdue;
        public TextView mOverdueB;
        public FrameLayout mCbGoodsDetailActivityMinus;
        public FrameLayout mCbGoodsDetailActivityPlus;
        public LinearLayout mLyEdit;
        public RelativeLayout mCheckItemBig;
        public TextView mSellOut;

        public Item2ViewHolder(View itemView) {
            super(itemView);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.shopping_car_check);
            mGoodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
            mGoodsName = (TextView) itemView.findViewById(R.id.tv_item_goods_name);
            mGoodsPrice = (TextView) itemView.findViewById(R.id.tv_item_goods_price);
            mGoodsUnit = (TextView) itemView.findViewById(R.id.tv_item_goods_price_unit);
            mItemOverdue =(TextView) itemView.findViewById(R.id.tv_item_overdue);
            mOverdueB = (TextView) itemView.findViewById(R.id.btn_clear_overdue);
            // Shows the quantity editor in every goods row as the holder is built; the same view
            // is also kept as mLyEdit.
            itemView.findViewById(R.id.goods_count_edit).setVisibility(View.VISIBLE);
            etShoppingCount = (EditText) itemView.findViewById(R.id.et_shopping_count);
            mCbGoodsDetailActivityMinus = (FrameLayout) itemView.findViewById(R.id.cb_goods_detail_activity_minus);
            mCbGoodsDetailActivityPlus = (FrameLayout) itemView.findViewById(R.id.cb_goods_detail_activity_plus);
            mLyEdit = (LinearLayout) itemView.findViewById(R.id.goods_count_edit);
            mCheckItemBig = (RelativeLayout)itemView.findViewById(R.id.ry_shopping_shopping_car_check_bigger);
            mSellOut = (TextView) itemView.findViewById(R.id.tv_sell_out);

        }
    }
}
