/*
 * Shows the user's feedback entries in a pull-to-refresh list, fetched from
 * MainAppApi.postFeedbacksList, with an empty-state layout when nothing comes back. initView wires
 * the views, adapter and refresh listener, and onResume then starts the fetch. Because onResume
 * reloads page 1 each time the screen becomes visible, returning from AddFeedbackActivity shows
 * the new state. The response callback clears the list on page 1 and appends the results, keeping
 * beans and the adapter rows in step. Tapping a row opens FeedBackParticularsActivity with that
 * entry; the add button opens AddFeedbackActivity.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.mine.activity.AddFeedbackActivity;
import com.sytania.ygf.shop.ui.mine_v2.bean.FeedbacksListBean;
import com.sytania.ygf.shop.util.TimeUtil;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收到的反馈
 */
public class FeedbackActivity extends BaseActivityV2  implements View.OnClickListener {
   private Button button;
   private XRecyclerView xRecyclerView;
   private FeedbackAdapter feedbackAdapter;
   private LinearLayout cl_feedback;
   /**
    * Mirrors the rows held by feedbackAdapter; it is cleared and appended together with the
    * adapter in the fetch callback.
    */
   private List<FeedbacksListBean.FeedbacksDTO> beans = new ArrayList<>();
   /**
    * Page number, reset to 1 on refresh and on every resume, and incremented only in onLoadMore.
    */
   private int pn=1;
   private int pz=10;

   /**
    * Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the flag is
    * added only in that case.
    */
   public static void goTo(Context context) {
      Intent intent = new Intent(context, FeedbackActivity.class);
      if (!(context instanceof Activity)) {
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      context.startActivity(intent);
   }

   @Override
   protected void initPresenter() {

   }

   @Override
   protected void initToolBar() {
      ToolbarUtil toolbarUtil = new ToolbarUtil(this);
      toolbarUtil.setLightBackThemeV2(getString(R.string.feedback), R.color.white);
      toolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);
   }

   @Override
   protected void initView() {
      button = findViewById(R.id.bt_add_feedback);
      cl_feedback = findViewById(R.id.cl_feedback);
      xRecyclerView = findViewById(R.id.xrecy_item_feedback);
      // floatMainBtn is an inherited field from BaseActivityV2, filled here from this layout.
      floatMainBtn=findViewById(R.id.main_float_btn);
      feedbackAdapter = new FeedbackAdapter(this);
      xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
      xRecyclerView.setAdapter(feedbackAdapter);
      //刷新
      xRecyclerView.setPullRefreshEnabled(true);
      //加载更多
      xRecyclerView.setLoadingMoreEnabled(false);
      xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
         @Override
         public void onRefresh() {
            pn=1;
            // Clears any earlier "no more" footer state, so a fresh page-1 load starts clean.
            xRecyclerView.setNoMore(false);
            postFeedbacksList();
         }

         @Override
         public void onLoadMore() {
            pn++;
            postFeedbacksList();
         }
      });
      pn=1;
      button.setOnClickListener(this);
   }

   @Override
   public void onClick(View view) {
      switch (view.getId()) {
         case R.id.bt_add_feedback:
            AddFeedbackActivity.goTo(FeedbackActivity.this);
            break;
      }
   }

   @Override
   public int getLayoutResId() {
      return R.layout.activity_item_feedback;
   }

   @Override
   protected void initIntentData() {

   }

   /**
    * Runs after initView on first display and again on every return to this screen, so the list
    * always restarts from page 1.
    */
   @Override
   protected void onResume() {
      super.onResume();
      pn=1;
      xRecyclerView.setNoMore(false);
      postFeedbacksList();
   }

   private class FeedbackAdapter extends BaseQuickAdapter<FeedbacksListBean.FeedbacksDTO> {
      public FeedbackAdapter(Context context) {
         super(context, R.layout.activity_list_feedback);
      }

      @Override
      protected void HelperBindData(HelperRecyclerViewHolder holder, int position, FeedbacksListBean.FeedbacksDTO bean) {
         CardView cardView = holder.getView(R.id.card_list_feedback);
         TextView tv_time_feedback = holder.getView(R.id.tv_time_feedback);
         TextView tv_feedback_type = holder.getView(R.id.tv_feedback_type);
         TextView tv_questions_comments = holder.getView(R.id.tv_questions_comments);
         TextView tv_hint = holder.getView(R.id.tv_hint);
         TextView tv_leave_message = holder.getView(R.id.tv_leave_message);
         ImageView iv_states = holder.getView(R.id.iv_states);
         // feedbackTime is formatted by TimeUtil.getNewDatayMd2; code fills the type label and
         // getContent the body text.
         tv_time_feedback.setText(TimeUtil.getNewDatayMd2(bean.feedbackTime));
         tv_feedback_type.setText(bean.code);
         tv_questions_comments.setText(bean.getContent());
         // The listener is set on every bind, so a recycled holder opens the entry now at this
         // position, not the one it showed before.
         holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               FeedBackParticularsActivity.goTo(FeedbackActivity.this,bean);
            }
         });
      }
   }

   public void postFeedbacksList() {
      HashMap requstMap = new HashMap<>();
      // The request map is sent empty; the callback receives the whole list of feedback DTOs.
      MainAppApi.postFeedbacksList(mContext, requstMap, new ApiCallback<ApiResult<List<FeedbacksListBean.FeedbacksDTO>>>(mContext) {
         @Override
         protected void _onNext(ApiResult<List<FeedbacksListBean.FeedbacksDTO>> pageBeanApiResult) {
            // The loading dialog is cancelled on both success and error, so it never stays on
            // screen after a response.
            LoadingDialog.cancelDialogForLoading();
            // A non-null result with a non-empty list shows the list and hides the empty layout;
            // any other result swaps the two.
            if (pageBeanApiResult != null && pageBeanApiResult.data.size()  != 0) {
               xRecyclerView.setVisibility(View.VISIBLE);
               cl_feedback.setVisibility(View.GONE);
               List<FeedbacksListBean.FeedbacksDTO> list = pageBeanApiResult.data;
               // Page 1 clears beans and the adapter before appending. For example, resuming twice
               // with 3 entries leaves 3 rows, not 6.
               if (pn == 1) {
                  beans.clear();
                  feedbackAdapter.setListAll(beans);
               }
               if (list.size() == 0) {
                  if (beans.size() != 0) {
                     xRecyclerView.setNoMore(true);
                  }
                  if (xRecyclerView.isRefreshing()) {
                     xRecyclerView.refreshComplete();
                  }
                  if (pn > 1) {
                     xRecyclerView.loadMoreComplete();
                  }
                  return;
               }
               // Both are appended together so beans keeps matching the adapter's rows.
               beans.addAll(list);
               feedbackAdapter.addItemsToLast(list);
               // Stops the pull-to-refresh spinner once the data is shown; otherwise it would keep
               // spinning.
               if (xRecyclerView.isRefreshing()) {
                  xRecyclerView.refreshComplete();
               }
            } else {
               cl_feedback.setVisibility(View.VISIBLE);
               xRecyclerView.setVisibility(View.GONE);
               // The spinner is stopped here too, because the empty-result path also ends a
               // refresh.
               if (xRecyclerView.isRefreshing()) {
                  xRecyclerView.refreshComplete();
               }
            }
         }

         @Override
         protected void _onError(BaseThrowableException e) {
            LoadingDialog.cancelDialogForLoading();
            // The spinner is stopped on failure as well, so the user can pull again.
            if (xRecyclerView.isRefreshing()) {
               xRecyclerView.refreshComplete();
            }
            // getToastContent turns the error code and message into display text. A toast is shown
            // only when that text is longer than one character, so null or one-character results
            // stay silent.
            String content = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
            if (content != null && content.length() > 1) {
               ToastUtil.showLong(mContext, content);
            }
         }

         @Override
         public void onComplete() {

         }
      });
   }

}
