package com.sytania.ygf.shop.ui.wait_tobe_done.fragment;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.NoticeTodoBean;
import com.sytania.ygf.shop.bean.RecommendGoodsBean;
import com.sytania.ygf.shop.event.MsgCntEvent;
import com.sytania.ygf.shop.ui.mine_v2.activity.AchievenmentDialog;
import com.sytania.ygf.shop.ui.newui.activity.HistoryNoticeActivity;
import com.sytania.ygf.shop.ui.newui.activity.NoticeDetailActivity;
import com.sytania.ygf.shop.ui.newui.bean.NoticesBean;
import com.sytania.ygf.shop.ui.newui.bean.ReadNoticeBean;
import com.sytania.ygf.shop.ui.order_goods.bean.BeannerSearchsortBean;
import com.sytania.ygf.shop.ui.wait_tobe_done.activity.DongzhangNoticesActivity;
import com.sytania.ygf.shop.ui.wait_tobe_done.activity.OrderNoticesActivity;
import com.sytania.ygf.shop.ui.wait_tobe_done.bean.BacklogItemBean;
import com.sytania.ygf.shop.ui.welfare.contract.WelfareFragmentContract;
import com.sytania.ygf.shop.ui.welfare.model.WelfareFragmentModel;
import com.sytania.ygf.shop.ui.welfare.presenter.WelfareFragmentPresenter;
import com.sytania.ygf.shop.util.TimeUtil;
import com.wangxing.code.base.BaseFragment;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BacklogFragment extends BaseFragment<WelfareFragmentModel, WelfareFragmentPresenter> implements WelfareFragmentContract.WelfareFragmentView, View.OnClickListener {
    private XRecyclerView xRecyclerView;
    private BackLogAdapter backLogAdapter;
    private List<BacklogItemBean> backlogItemBeanList = new ArrayList<>();
    private ViewFlipper viewFlipper;
    NoticeTodoBean noticeTodoBean;
    private TextView tv_notice_scroll;
    private TextView titleTv;
    private AchievenmentDialog achievenmentDialog;
    public static int noticeId = -1;

    @Override
    protected void initArgumentsData() {

    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        xRecyclerView = layout.findViewById(R.id.xrecy_backlog_fragment);
        tv_notice_scroll = layout.findViewById(R.id.tv_notice_scroll);
        viewFlipper = layout.findViewById(R.id.vf_notice_scroll);
        achievenmentDialog = new AchievenmentDialog(getActivity());//成就弹窗
        layout.findViewById(R.id.tv_all_read).setOnClickListener(this);
        //公告
        backlogItemBeanList.add(new BacklogItemBean(0, R.drawable.group_1171276156, "", "公告", "暂无信息", ""));
        backlogItemBeanList.add(new BacklogItemBean(1, R.drawable.msg_order_icon, "", "订单提醒", "暂无信息", ""));
        backLogAdapter = new BackLogAdapter(backlogItemBeanList, getContext());
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(backLogAdapter);
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setPullRefreshEnabled(false);
        backLogAdapter.setItemOnClick(new BackLogAdapter.ItemOnClick() {
            @Override
            public void click(int model) {
                if (noticeTodoBean != null) {
                    if (model == 0) {
                        if (noticeTodoBean.noticeNewest != null && noticeTodoBean.noticeNewest.getNoticeTitle() != null && noticeTodoBean.noticeNewest.getNoticeTitle().length() > 0) {
                            HistoryNoticeActivity.actionStart(getActivity());

                        }
                    } else if (model == 1) {
                        if (noticeTodoBean.orderReminder != null && noticeTodoBean.orderReminder.orderContent != null && noticeTodoBean.orderReminder.orderContent.length() > 0) {
                            OrderNoticesActivity.goTo(getActivity());
                        }
                    } else if (model == 2) {
                        if (noticeTodoBean.accountsReminder != null && noticeTodoBean.accountsReminder.businessType != null && noticeTodoBean.accountsReminder.businessType.length() > 0) {
                            getReadallAccountMessage();
                            DongzhangNoticesActivity.goTo(getActivity());
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void initData() {
        getNotices();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            getNotices();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (mPresenter != null) {
            getNotices();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.backlog_fragment;
    }

    @Override
    public void setBannerListInfo(BeannerSearchsortBean backLogBannerListInfo) {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_all_read) {
            getReadallMessage();
        }
    }


    private void getReadallMessage() {
        if (noticeTodoBean == null) return;
        List<Map<String, Object>> noticesList = new ArrayList<>();
        int size = 0;
        if (noticeTodoBean.noticeNewest != null && noticeTodoBean.noticeNewest.ids != null && noticeTodoBean.noticeNewest.ids.size() > 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("sourceIds", noticeTodoBean.noticeNewest.ids);
            map.put("type", "CLIENT_MESSAGE_TYPE_NOTICE");
            noticesList.add(map);
            size += noticeTodoBean.noticeNewest.ids.size();
        }

        if (noticeTodoBean.orderReminder != null && noticeTodoBean.orderReminder.ids != null && noticeTodoBean.orderReminder.ids.size() > 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("sourceIds", noticeTodoBean.orderReminder.ids);
            map.put("type", "CLIENT_MESSAGE_TYPE_ORDER");
            noticesList.add(map);
            size += noticeTodoBean.orderReminder.ids.size();
        }


        if (size < 1) return;

        Map<String, Object> map = new HashMap<>();
        map.put("noticesList", noticesList);
        LoadingDialog.showDialogForLoading(getContext(), "加载中", false);
        MainAppApi.postReadNotice(getContext(), map, new ApiCallback<ApiResult>(getContext()) {
            @Override
            protected void _onNext(ApiResult readNoticeBean) {
                LoadingDialog.cancelDialogForLoading();
                getNotices();
            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                LoadingDialog.cancelDialogForLoading();
                String message = YGFShopMVPApplication.getToastContent(getContext(), "" + ex.code, ex.message);
                if (message != null && message.length() > 1) {
                    ToastUtil.showLong(getContext(), message);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }


    private void getReadallAccountMessage() {
        if (noticeTodoBean == null) return;
        List<Map<String, Object>> noticesList = new ArrayList<>();
        int size = 0;
        if (noticeTodoBean.accountsReminder != null && noticeTodoBean.accountsReminder.ids != null && noticeTodoBean.accountsReminder.ids.size() > 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("sourceIds", noticeTodoBean.accountsReminder.ids);
            map.put("type", "CLIENT_MESSAGE_TYPE_ACCOUNT");
            noticesList.add(map);
            size += noticeTodoBean.accountsReminder.ids.size();
        }
        if (size < 1) return;

        Map<String, Object> map = new HashMap<>();
        map.put("noticesList", noticesList);
        MainAppApi.postReadNotice(getContext(), map, new ApiCallback<ApiResult>(getContext()) {
            @Override
            protected void _onNext(ApiResult readNoticeBean) {

            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                String message = YGFShopMVPApplication.getToastContent(getContext(), "" + ex.code, ex.message);
                if (message != null && message.length() > 1) {
                    ToastUtil.showLong(getContext(), message);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void getNotices() {
        HashMap<String, Object> hashMap = new HashMap<>();
        MainAppApi.noticeTodo(getActivity(), hashMap, new ApiCallback<ApiResult<NoticeTodoBean>>(getActivity()) {
            @Override
            protected void _onNext(ApiResult<NoticeTodoBean> result) {
                backlogItemBeanList.clear();
                noticeTodoBean = result.data;
                List<NoticesBean.RowsDTO> rowsDTOList = noticeTodoBean.noticeNewestList;
                if (rowsDTOList != null&& noticeTodoBean.noticeNewestList.size() > 0) {
                    List<NoticesBean.RowsDTO> newestNotices = noticeTodoBean.noticeNewestList;

                    tv_notice_scroll.setVisibility(View.GONE);
                    viewFlipper.setVisibility(View.VISIBLE);
                    viewFlipper.removeAllViews();
                    List<NoticesBean.RowsDTO> dtoListData = new ArrayList<>();
                    for (int i = 0; i < newestNotices.size(); i++) {

                        NoticesBean.RowsDTO dto = newestNotices.get(i);
                        if (ObjectUtils.isNotEmpty(dto.getNoticeTitle())) {
                            dtoListData.add(dto);
                            View view = getLayoutInflater().inflate(R.layout.notice_item, null);
                            titleTv = view.findViewById(R.id.tv_notice_item_itle);
                            viewFlipper.setInAnimation(getActivity(), R.anim.animation_down_up_in_animation);
                            viewFlipper.setOutAnimation(getActivity(), R.anim.animation_down_up_out_animation);
                            titleTv.setText(dto.getNoticeTitle());
                            viewFlipper.addView(view);
                            titleTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                        }
                    }
                    if (dtoListData.size() > 1) {
                        viewFlipper.setFlipInterval(3000);
                        viewFlipper.startFlipping();
                    }
                } else {
                    tv_notice_scroll.setVisibility(View.VISIBLE);
                    viewFlipper.setVisibility(View.GONE);
                    viewFlipper.stopFlipping();
                }

                int size = 0;
                if (noticeTodoBean.noticeNewest != null && noticeTodoBean.noticeNewest.getNoticeTitle() != null && noticeTodoBean.noticeNewest.getNoticeTitle().length() > 0) {
                    String time = noticeTodoBean.noticeNewest.getEffectiveTime().replace("/", "").substring(0, 8).equals(TimeUtil.getDateStrFromDate(new Date(), "yyyyMMdd")) ? noticeTodoBean.noticeNewest.getEffectiveTime().substring(11, 16) : noticeTodoBean.noticeNewest.getEffectiveTime().substring(0, 10);
                    String unreadCount = noticeTodoBean.noticeNewest.ids.size() >= 100 ? "99+" : noticeTodoBean.noticeNewest.ids.size() > 0 ? "" + noticeTodoBean.noticeNewest.ids.size() : "";
                    backlogItemBeanList.add(new BacklogItemBean(0, R.drawable.group_1171276156, unreadCount, "公告", noticeTodoBean.noticeNewest.getNoticeTitle(), time));
                    size += noticeTodoBean.noticeNewest.ids.size();
                } else {
                    backlogItemBeanList.add(new BacklogItemBean(0, R.drawable.group_1171276156, "", "公告", "暂无信息", ""));
                }

                if (noticeTodoBean.orderReminder != null && noticeTodoBean.orderReminder.orderContent != null && noticeTodoBean.orderReminder.orderContent.length() > 0) {
                    String time = noticeTodoBean.orderReminder.getNoticeTime().replace("/", "").substring(0, 8).equals(TimeUtil.getDateStrFromDate(new Date(), "yyyyMMdd")) ? noticeTodoBean.orderReminder.getNoticeTime().substring(11, 16) : noticeTodoBean.orderReminder.getNoticeTime().substring(0, 10);
                    String unreadCount = noticeTodoBean.orderReminder.ids.size() >= 100 ? "99+" : noticeTodoBean.orderReminder.ids.size() > 0 ? "" + noticeTodoBean.orderReminder.ids.size() : "";
                    backlogItemBeanList.add(new BacklogItemBean(1, R.drawable.msg_order_icon, unreadCount, "订单提醒", noticeTodoBean.orderReminder.orderContent, time));
                    size += noticeTodoBean.orderReminder.ids.size();
                } else {
                    backlogItemBeanList.add(new BacklogItemBean(1, R.drawable.msg_order_icon, "", "订单提醒", "暂无信息", ""));

                }

                backLogAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new MsgCntEvent(size));
            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                String message = YGFShopMVPApplication.getToastContent(getContext(), "" + ex.code, ex.message);
                if (message != null && message.length() > 1) {
                    ToastUtil.showLong(getContext(), message);
                }
            }

            @Override
            public void onComplete() {
            }
        });

    }


    /**
     * 公告设为已读
     */
    public void getReadNotices(NoticesBean.RowsDTO dtoBean) {
        Map<String, Object> map = new HashMap<>();
        List<Object> sourceIds = new ArrayList<>();
        sourceIds.add(dtoBean.getId());
        map.put("sourceIds", sourceIds);
        map.put("type", "CLIENT_MESSAGE_TYPE_NOTICE");
        List<Map<String, Object>> noticesList = new ArrayList<>();
        noticesList.add(map);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("noticesList", noticesList);
        MainAppApi.postReadNotice(getContext(), map1, new ApiCallback<ReadNoticeBean>(getContext()) {
            @Override
            protected void _onNext(ReadNoticeBean readNoticeBean) {
                NoticeDetailActivity.data = dtoBean;
                NoticeDetailActivity.actionStart(getActivity(), dtoBean.getId());
            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                String message = YGFShopMVPApplication.getToastContent(getContext(), "" + ex.code, ex.message);
                if (message != null && message.length() > 1) {
                    ToastUtil.showLong(getContext(), message);
                }
            }

            @Override
            public void onComplete() {
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRecommendGoodsListInfo(List<RecommendGoodsBean> recommendGoodsBeanList) {
    }

}
