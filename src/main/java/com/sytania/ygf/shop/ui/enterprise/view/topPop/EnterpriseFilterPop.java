/*
 * Shows a filter popup with a list of FilterBean rows and reports the chosen rows through
 * OnSelectPopListener. Type 0 is single choice: a tap selects one row, closes the popup and
 * reports that row with its position at once. Type 1 is multiple choice: taps toggle rows, a
 * header row selects or clears all of them, and the confirm button label counts the choices. In
 * type 1 the choice is reported only when confirm is pressed. selectList is shared by the
 * constructor, the row listener, the header listener and onClick, and is kept in step with each
 * bean's select flag.
 */
package com.sytania.ygf.shop.ui.enterprise.view.topPop;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.sytania.basesdk.view.popupwindow.BasePopWindow;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.ui.enterprise.bean.FilterBean;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseFilterPop extends BasePopWindow implements View.OnClickListener{

    /**
     * 0 for single choice, 1 for multiple choice; it is read only when a row is tapped, so it is
     * always set before it is used.
     */
    private final int mType;
    private final OnSelectPopListener mOnSelectPopListener;
    private PopFilterAdapter popAdapter;
    /**
     * Passed to the listener as is, so the receiver holds the same list that later taps change.
     */
    private ArrayList<FilterBean> selectList= new ArrayList<>();
    /**
     * Adapter position of the last single-choice tap; the confirm button reports 0 instead.
     */
    private int singleSelectPosition =0;
    private TextView tvName;
    private View emptyView;
    private TextView cancel;
    private TextView complete;
    private ImageView ivSelect;

    /**
     * @param type     0单选，1多选
     * @param isSingleSelect true：只保留第一个已选中项，false：默认全选
     */
    public EnterpriseFilterPop(Context context,int type, ArrayList<FilterBean> list,boolean isSingleSelect, OnSelectPopListener onSelectPopListener) {
        // The lines below use popAdapter, complete and mContext, which initView sets, so they rely
        // on the base constructor having called initView. Field initializers run after super()
        // returns, so those fields must stay without initializers.
        super(context, false);
        if (type==1){
            //添加全选item
            View view = ((Activity) context).getLayoutInflater().inflate(R.layout.item_pop_enterprise_sel, null);
            tvName = view.findViewById(R.id.name);
            ivSelect = view.findViewById(R.id.select);
            // The header's check icon decides the action: if it is showing, every row is cleared;
            // otherwise every row is selected and added. For example, three rows all selected with
            // the icon shown: a tap leaves selectList empty, hides the icon and resets the label
            // to 确定.
            view.setOnClickListener((v)->{
                //全选
                selectList.clear();
                List<FilterBean> adapterData = popAdapter.getData();
                for (int i=0;i<adapterData.size();i++){
                    if (ivSelect.getVisibility()==View.VISIBLE){
                        //取消全选
                        adapterData.get(i).setSelect(false);
                    }else{
                        //全选
                        adapterData.get(i).setSelect(true);
                        selectList.add(adapterData.get(i));
                    }
                }
                popAdapter.notifyDataSetChanged();
                ivSelect.setVisibility( ObjectUtils.isEmpty(selectList)?View.GONE:View.VISIBLE);
                complete.setText(ObjectUtils.isEmpty(selectList)?"确定":"(已选"+selectList.size()+"个)确定");
                // The header is bold and uses the app color only while every row is selected.
                tvName.getPaint().setFakeBoldText(selectList.size()==popAdapter.getData().size());
                tvName.setTextColor(selectList.size()==popAdapter.getData().size()? mContext.getResources().getColor(R.color.app_style):mContext.getResources().getColor(R.color.color_40));

            });
            popAdapter.addHeaderView(view);
            // Keeps only the first row already flagged; for example, rows 1 and 3 flagged leaves
            // row 1 selected and clears row 3. The header starts unchecked.
            if (isSingleSelect){
                for (int i=0;i<list.size();i++){
                    if (list.get(i).isSelect()){
                        if (ObjectUtils.isEmpty(selectList)){
                            //只保留第一个已选中项
                            selectList.add(list.get(i));
                        }else{
                            list.get(i).setSelect(false);
                        }
                    }
                }
                ivSelect.setVisibility(View.GONE);
                tvName.setTextColor(mContext.getResources().getColor(R.color.color_40));
            }else {
                // 默认全选
                for (FilterBean bean : list) {
                    bean.setSelect(true);
                }
                selectList.addAll(list);
            }
            // Label shows the count, so three rows give (已选3个)确定; an empty choice shows 确定.
            complete.setText(ObjectUtils.isEmpty(selectList)?"确定":"(已选"+selectList.size()+"个)确定");
        }
        // Rows are set for both types; the header row exists only for type 1.
        popAdapter.setNewData(list);
        this.mOnSelectPopListener = onSelectPopListener;
        this.mType = type;
    }

    @Override
    protected void initView(View contentView, Context context) {
        cancel= contentView.findViewById(R.id.cancel);
        complete= contentView.findViewById(R.id.complete);
        emptyView= contentView.findViewById(R.id.empty_view);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_pop_select);
        recyclerView.setLayoutManager(new LinearNoBugLayoutManager(context));
        // Starts with no rows; the constructor supplies them after this runs.
        popAdapter = new PopFilterAdapter(null);
        popAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            FilterBean filterBean = (FilterBean) adapter.getData().get(position);
            // Single choice: clear every flag, flag the tapped row, then close and report it. An
            // empty selectList is never reported.
            if (mType==0){
                selectList.clear();
                for (Object item : adapter.getData()) {
                    ((FilterBean) item).setSelect(false);
                }
                filterBean.setSelect(true);
                selectList.add(filterBean);
                singleSelectPosition=position;
                dismiss();
                if (mOnSelectPopListener!=null && ObjectUtils.isNotEmpty(selectList)){
                    mOnSelectPopListener.onParameter(selectList,singleSelectPosition);
                }
            }else {
                // Toggles the row's flag and its membership in selectList together, so the two
                // never differ.
                boolean select = filterBean.isSelect();
                if (select){
                    selectList.remove(filterBean);
                }else{
                    selectList.add(filterBean);
                }
                filterBean.setSelect(!select);
                complete.setText(ObjectUtils.isEmpty(selectList)?"确定":"(已选"+selectList.size()+"个)确定");
                // The header check, bold text and color show only when every row is selected. For
                // example, with four rows and three chosen, tapping the fourth makes the count 4,
                // equal to the row count, so the header turns checked.
                ivSelect.setVisibility(selectList.size()==adapter.getData().size()?View.VISIBLE:View.GONE);
                tvName.getPaint().setFakeBoldText(selectList.size()==adapter.getData().size());
                tvName.setTextColor(selectList.size()==adapter.getData().size()? mContext.getResources().getColor(R.color.app_style):mContext.getResources().getColor(R.color.color_40));

            }
            // Redraws all rows, so flags cleared on other rows show too.
            popAdapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(popAdapter);
        cancel.setOnClickListener(this);
        complete.setOnClickListener(this);
        emptyView.setOnClickListener(this);
        // Every dismissal, whether by cancel, the empty area, confirm or a single-choice tap,
        // reaches the listener's onDismiss.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnSelectPopListener != null) {
                    mOnSelectPopListener.onDismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel and the empty area close the popup without reporting anything.
        if (id==R.id.cancel||id==R.id.empty_view){
            dismiss();
        }else if (id==R.id.complete){
            // Confirm reports the whole current selection with position 0; nothing is reported if
            // nothing is selected.
            dismiss();
            if (mOnSelectPopListener!=null && ObjectUtils.isNotEmpty(selectList)){
                mOnSelectPopListener.onParameter(selectList,0);
            }
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.pop_enterpirse_filter;
    }


    /**
     * onDismiss fires whenever the popup closes; onParameter carries the selection and, for single
     * choice, the tapped position.
     */
    public interface OnSelectPopListener {
        void onDismiss();
        void onParameter(ArrayList<FilterBean> selectList, int position);
    }

}
