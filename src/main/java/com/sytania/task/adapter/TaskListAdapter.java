/*
 * Binds inspection tasks into list rows for two layouts: the normal task list (type 0) and the
 * sync list (any other type, bound as type 1). For each row, convert derives the date range, store
 * fields, status colours and one main button whose final label decides its click action. It then
 * attaches listeners that open task screens, show a sync dialog, or call the delete and reset APIs
 * through the hosting BaseActivity. A successful delete also removes locally stored content rows
 * and the row itself. Resets and finished syncs either drop the row or call
 * OnTaskListListener.onSync so the owner can reload.
 */
package com.sytania.task.adapter;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytania.basesdk.BaseSDK;
import com.sytania.basesdk.interfaces.DialogCallBack;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.task.R;
import com.sytania.task.activity.CorrectionListActivity;
import com.sytania.task.activity.InspectRouteActivity;
import com.sytania.task.activity.InspectionProblemActivity;
import com.sytania.task.activity.InspectionTaskActivity;
import com.sytania.task.bean.CorrectionBean;
import com.sytania.task.bean.TaskBean;
import com.sytania.task.bean.TaskStyleBean;
import com.sytania.task.db.AppDatabase;
import com.sytania.task.db.dao.ContentParamDao;
import com.sytania.task.net.TaskApiUtils;
import com.sytania.task.utils.TaskUtils;
import com.sytania.task.view.dialog.HintDialog;
import com.sytania.task.view.dialog.SyncDialog;

import java.util.ArrayList;
import java.util.List;

public class TaskListAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {

    /**
     * Called after a sync dialog finishes or, on the normal list, after a reset succeeds; it may
     * be null, and every call site checks it before use.
     */
    private OnTaskListListener mOnTaskListListener;
    /**
     * 0 selects the normal layout and binding; any other value selects the sync layout, while
     * binding branches only for 0 and 1.
     */
    private int mType;
    /**
     * When true, normal-list rows show the assignee or operator row; it starts hidden.
     */
    private boolean isTeam = false;
    private boolean isStoreName = true;

    public boolean isStoreName() {
        return isStoreName;
    }

    public void setStoreName(boolean storeName) {
        isStoreName = storeName;
    }

    /**
     * Rebinds every row, because the person row is only set inside convert.
     */
    public void setIsTeam(boolean isTeam) {
        this.isTeam = isTeam;
        notifyDataSetChanged();
    }

    /**
     * Implemented by the owner to reload data; the adapter itself only removes a row after a
     * delete or a sync-list reset.
     */
    public interface OnTaskListListener {
        void onSync();
    }


    /**
     * Obtained from AppDatabase on the first local delete and reused afterwards.
     */
    private ContentParamDao contentParamDao;

    public TaskListAdapter(List<TaskBean> data) {
        this(data, 0);
    }

    /**
     * A non-zero type picks the sync layout, so every view id bound for that type must exist in
     * item_sync_task_list.
     */
    public TaskListAdapter(List<TaskBean> data, int type) {
        super(type == 0 ? R.layout.item_task_list : R.layout.item_sync_task_list, data);
        mType = type;
    }

    /**
     * The whole row is rebuilt on each bind because holders are recycled: optional views are reset
     * before the status branches, and listeners are set again every time.
     */
    @Override
    protected void convert(BaseViewHolder helper, TaskBean item) {

        String time;
        CorrectionBean correctionBean;
        // For tasks awaiting correction, the range is the correction period. The sync list reads
        // the reject record, and the normal list reads the first correction, so that list must
        // have at least one entry. Each end keeps only its first ten characters.
        if (item.getStatus().equals("NEED_FIX")) {
            if (mType != 0) {
                correctionBean = item.getRejectRecord();
            } else {
                correctionBean = item.getCorrection().get(0);
            }
            if (correctionBean != null) {
                time = correctionBean.getStartAt().substring(0, 10) + "~" + correctionBean.getEndAt().substring(0, 10);
            } else {
                time = "";
            }
        } else {
            // Other tasks keep the text before the first space of each date, so a value such as "D
            // T" is shown as "D".
            time = (item.getStartDate().split(" ")[0]) + "~" + (item.getFinishDate().split(" ")[0]);
        }

        // Both user kinds get the address caption prefixed with TaskUtils.storeName().
        helper.setText(R.id.address_txt, TaskUtils.storeName()+"地址:");
        // Store managers see the questionnaire as the name and get no code, address or sheet. The
        // type label maps NEED_CHECK and NORMAL and treats any other type as the unit's self
        // check.
        if (TaskUtils.isStoreManager()) {
            helper.setText(R.id.name, item.getQuestionnaire())
                    .setText(R.id.code, "")
                    .setText(R.id.address, "")
                    .setText(R.id.date, time)
                    .setText(R.id.task_type, item.getType().equals("NEED_CHECK") ? "整改任务" : item.getType().equals("NORMAL") ? "常规巡查" : mContext.getResources().getString(R.string.task_unit_name) + "自查")
                    .setGone(R.id.ll_sheet, false)
                    .setGone(R.id.ll_address, false)
                    .setGone(R.id.ll_type, true);
        } else {
            // Other users see the target store. Under isYgf this is its legal representative and
            // plain address. Otherwise it is the store name and an address joined from signed
            // province, city, area and address, in that order.
            helper.setText(R.id.name, TaskUtils.isYgf() ? item.getTargetStore().getLegalRepresentative() : item.getTargetStore().getStoreName())
                    .setText(R.id.code, item.getTargetStore().getCode())
                    .setText(R.id.address, TaskUtils.isYgf() ? item.getTargetStore().getAddress() : (item.getTargetStore().getSignedProvince() + item.getTargetStore().getSignedCity() + item.getTargetStore().getSignedArea() + item.getTargetStore().getSignedAddress()))
                    .setText(R.id.date, time)
                    .setText(R.id.sheet, item.getQuestionnaire());
        }
        switch (mType) {
            case 0:
                // The source row appears only under isYgf when a source is present; AUDITINVALID
                // gets its own label and any other source the regular one.
                if (item.getCreationSource() != null && TaskUtils.isYgf()) {
                    helper.setVisible(R.id.ll_source, true);
                    helper.setText(R.id.task_source, item.getCreationSource().equals("AUDITINVALID") ? "审批无效生成" : "常规生成");
                } else {
                    helper.setGone(R.id.ll_source, false);
                }
                boolean isMySelf = TaskUtils.isMySelf(item);
                if (isTeam) {
                    // Initial tasks list all assignees joined by 、 with the trailing separator
                    // cut, e.g. A and B give "A、B、", then "A、B". An empty assignee list leaves an
                    // empty string. Later statuses show the operator instead.
                    String personStr = "";
                    if (TaskUtils.isInitialTaskStatus(item.getStatus())) {
                        for (TaskBean.AssigneesBean mListBean : item.getAssignees()) {
                            personStr += mListBean.getName() + "、";
                        }
                        if (personStr.length() > 0) {
                            personStr=personStr.substring(0,personStr.length()-1);
                        }
                    } else {
                        personStr = item.getOperator().getName();
                    }
                    helper.setText(R.id.tv_person, personStr);
                    helper.setGone(R.id.ll_task_person, true);
                } else {
                    helper.setGone(R.id.ll_task_person, false);
                }
                // For NEED_UPLOAD and NEED_FIX, ownership is narrowed further: the row counts as
                // the user's only when the operator id, turned into text, equals the signed-in
                // user id.
                if (isMySelf && (item.getStatus().equals("NEED_UPLOAD") || item.getStatus().equals("NEED_FIX"))) {
                    String userId = BaseSDK.getInstance().getUserId();
                    //任务操作人不是当前用户时只能查看
                    isMySelf = (item.getOperator().getId() + "").equals(userId);
                }
                if (TaskUtils.isYgf() && TaskUtils.isStoreManager() && item.getType().equals("NORMAL")) {
                    //门店的常规巡查任务视为自己的任务
                    isMySelf = true;
                }

                // The task is flagged as expired if either the task itself or its correction is
                // marked EXPIRE; the null check covers tasks without a correction expiry.
                boolean isExpire = item.getExpireStatus().equals("EXPIRE") ||
                        (item.getCorrectionExpireStatus() != null && item.getCorrectionExpireStatus().equals("EXPIRE")) ? true : false;
                //判断是否超时
                helper.setGone(R.id.expire_task, isExpire);

                TaskStyleBean taskStyleBean = TaskUtils.TaskStatusCn(mContext, item.getStatus(), item.getType());
                helper.setText(R.id.tv_status, taskStyleBean.getCn());
                // The delete button, completion tag and reset button are hidden and the main
                // button is shown first, since a recycled holder may still display them from an
                // earlier task.
                helper.setGone(R.id.del, false);
                helper.setGone(R.id.tv_upload_status, false);
                helper.setGone(R.id.btn_reset, false);
                helper.setGone(R.id.btn_main, true);
                if (TaskUtils.isInitialTaskStatus(item.getStatus())) {
                    //新任务 分配任务
                    setStatusBg(helper, 1);
                    // Only the owner gets the start button. Others lose it, and the creator,
                    // compared as text with the user id, additionally gets the delete button.
                    if (isMySelf) {
                        setMainBtnUI(helper, "做任务", R.color.white, R.drawable.shape_solid_app_style_corners_17);
                    } else {
                        helper.setGone(R.id.btn_main, false);
                        String userId = BaseSDK.getInstance().getUserId();
                        //仅任务创建人可删除
                        if ((item.getCreator() + "").equals(userId)) {
                            // BRVAH's setGone shows a view when passed true and hides it when
                            // passed false.
                            helper.setGone(R.id.del, true).setGone(R.id.btn_main, false).getView(R.id.del).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The position is read at click time, so it reflects the row's
                                    // place after any earlier removals.
                                    deleteTask(item.getId() + "", helper.getLayoutPosition());
                                }
                            });
                        }
                    }
                    setComTagUI(helper, false);
                } else {
                    switch (item.getStatus()) {
                        case "NEED_UPLOAD":
                        case "CHECK_NEED_UPLOAD":
                            setStatusBg(helper, 1);
                            // Owners of unsent results get a sync button, and YGF client users
                            // also get reset, which asks for confirmation before calling the API.
                            if (isMySelf) {
                                setMainBtnUI(helper, "同步", R.color.white, R.drawable.shape_solid_ffa500_corners_17);
                                if (TaskUtils.isYgfClient()) {
                                    helper.setGone(R.id.btn_reset, true);
                                    helper.getView(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            resetTask(item.getId() + "", helper.getLayoutPosition());
                                        }
                                    });
                                }
                            } else {
                                helper.setGone(R.id.btn_main, false);
                            }
                            setComTagUI(helper, true);
                            break;
                        case "NEED_FIX":
                            setStatusBg(helper, 0);
                            // The button stays visible here even for non-owners, who get the view
                            // button.
                            helper.setVisible(R.id.btn_main, true);
                            if (isMySelf) {
                                boolean isView = false;
                                // Under isYgf, the last correction's type decides who may act. A
                                // non-manager facing a CLIENT correction, or a manager facing any
                                // other type, may only view. For example, a non-manager whose last
                                // correction type is CLIENT gets the view button, and the status
                                // text is replaced by the store-pending label.
                                if (TaskUtils.isYgf()) {
                                    CorrectionBean lastCorrection = item.getCorrection().get(item.getCorrection().size() - 1);
                                    if ((!(TaskUtils.isStoreManager()) && ObjectUtils.equals("CLIENT", lastCorrection.getType())) || (TaskUtils.isStoreManager() && !(ObjectUtils.equals("CLIENT", lastCorrection.getType())))) {
                                        setMainBtnUI(helper, "查看", R.color.c_f16427, R.drawable.shape_solid_transparent_stroke_f16427_corners_17);
                                        isView = true;
                                        if (!(TaskUtils.isStoreManager()) && ObjectUtils.equals("CLIENT", lastCorrection.getType())) {
                                            helper.setText(R.id.tv_status, "待修正(门店)");
                                        }
                                    }
                                }
                                // Otherwise an incomplete correction, as judged by
                                // TaskUtils.isCorrectCom, gets the 去修正 button, and a complete one
                                // is ready to sync like an unsent task.
                                if (!isView) {
                                    if (!TaskUtils.isCorrectCom(item.getCorrection())) {
                                        setMainBtnUI(helper, "去修正", R.color.white, R.drawable.shape_solid_f16427_corners_17);
                                    } else {
                                        setMainBtnUI(helper, "同步", R.color.white, R.drawable.shape_solid_ffa500_corners_17);
                                        if (TaskUtils.isYgfClient()) {
                                            helper.setGone(R.id.btn_reset, true);
                                            helper.getView(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    resetTask(item.getId() + "", helper.getLayoutPosition());
                                                }
                                            });
                                        }
                                    }
                                }
                            } else {
                                setMainBtnUI(helper, "查看", R.color.c_f16427, R.drawable.shape_solid_transparent_stroke_f16427_corners_17);
                            }
                            // The tag shows correction completeness whichever button was chosen.
                            setComTagUI(helper, TaskUtils.isCorrectCom(item.getCorrection()));
                            break;
                        // Read-only statuses only set colours and a view button, and leave the
                        // completion tag hidden.
                        case "ALREADY_FIX":
                            setStatusBg(helper, 0);
                            setMainBtnUI(helper, "查看", R.color.c_f16427, R.drawable.shape_solid_transparent_stroke_f16427_corners_17);
                            break;
                        case "UPLOAD":
                        case "CHECK_UPLOAD":
                            setStatusBg(helper, 1);
                            setMainBtnUI(helper, "查看", R.color.app_style, R.drawable.shape_solid_transparent_stroke_app_style_corners_17);
                            break;
                        case "COMPLETE":
                            setStatusBg(helper, 2);
                            setMainBtnUI(helper, "查看", R.color.color_7d, R.drawable.shape_solid_transparent_stroke_7d_corners_17);
                            break;
                        case "OVERDUE":
                            //过期状态
                            setStatusBg(helper, 2);
                            helper.setGone(R.id.btn_main, false);
                            break;
                    }
                }

                // The click action is chosen from the button's final text, so the label given to
                // setMainBtnUI for syncing must stay exactly 同步; otherwise sync rows fall through
                // to item navigation.
                TextView mainBtn = helper.getView(R.id.btn_main);
                // 按钮文本
                String mainBtnText = mainBtn.getText().toString();
                if (ObjectUtils.equals("同步", mainBtnText)) {
                    mainBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ObjectUtils.equals("同步", mainBtnText)) {
                                // The dialog syncs only this task, and onDone forwards to onSync
                                // so the owner can reload the list.
                                SyncDialog mDialog = new SyncDialog(mContext);
                                ArrayList<TaskBean> mList = new ArrayList<>();
                                mList.add(item);
                                mDialog.showDialog(mList, new SyncDialog.OnSyncListener() {
                                    @Override
                                    public void onDone() {
                                        if (mOnTaskListListener != null) mOnTaskListListener.onSync();
                                    }
                                });
                            }
                        }
                    });
                } else {
                    // Navigation calls TaskUtils.isMySelf again instead of using the adjusted
                    // local flag. The operator and store-manager overrides above therefore change
                    // which button shows, but not where a click leads.
                    mainBtn.setOnClickListener(setItemOnClick(item, TaskUtils.isMySelf(item), helper.getLayoutPosition()));
                }
                break;
            case 1:
                // On the sync list, the selection icon follows item.isSelect, and
                // addOnClickListener sends its clicks to the adapter's child click listener.
                helper.setImageResource(R.id.select, item.isSelect() ? R.mipmap.ic_app_select : R.mipmap.ic_app_unselect)
                        .addOnClickListener(R.id.select);
                helper.getView(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resetTask(item.getId() + "", helper.getLayoutPosition());
                    }
                });
                // Under isYgf, reset is shown on every sync row; otherwise it is hidden.
                helper.getView(R.id.btn_reset).setVisibility(TaskUtils.isYgf() ? View.VISIBLE : View.GONE);
                break;
        }

        // Row taps use ownership on the normal list and treat every sync-list task as the user's
        // own. The position passed here is captured at bind time.
        helper.itemView.setOnClickListener(setItemOnClick(item, mType == 0 ? TaskUtils.isMySelf(item) : true, helper.getLayoutPosition()));
    }

    /**
     * Routes a row or button tap by status. Initial tasks open only for the owner: the task screen
     * with its list position, or the route screen when the route task id is 1 or more. Other tasks
     * do nothing when overdue, or when awaiting upload by someone else. YGF users and owners of
     * unsent results go through the problem or correction lookup; the rest open the task screen
     * with -2 in place of a position.
     */
    private View.OnClickListener setItemOnClick(TaskBean taskBean, boolean isMySelf, int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TaskUtils.isInitialTaskStatus(taskBean.getStatus())) {
                    if (isMySelf) {
                        if (taskBean.getInspectionRouteTaskId() < 1) {
                            InspectionTaskActivity.actionStart(mContext, taskBean, position);
                        } else {
                            InspectRouteActivity.actionStart(mContext, taskBean.getInspectionRouteTaskId());
                        }
                    }
                } else {
                    if (!((taskBean.getStatus().equals("NEED_UPLOAD") || taskBean.getStatus().equals("CHECK_NEED_UPLOAD")) && !isMySelf)) {
                        if (!taskBean.getStatus().equals("OVERDUE")) {
                            if (TaskUtils.isYgf() || taskBean.getStatus().equals("NEED_UPLOAD") || taskBean.getStatus().equals("CHECK_NEED_UPLOAD")) {
                                gotoInspectionProblemActivity(taskBean);
                            } else {
                                InspectionTaskActivity.actionStart(mContext, taskBean, -2);
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Outside YGF, the problem screen opens at once with the local item. Under YGF, the latest
     * detail is fetched first, and a screen opens only from onSuccess; mContext must be a
     * BaseActivity.
     */
    private void gotoInspectionProblemActivity(TaskBean taskBean) {
        if (TaskUtils.isYgf()) {
            //获取最新的任务详情
            ((BaseActivity) mContext).api(TaskApiUtils.getInstance().getTaskDetail(taskBean.getId() + ""), new RvCallBack<TaskBean>() {
                @Override
                public boolean onLoadView(int loadType) {
                    return false;
                }

                @Override
                public void onSuccess(TaskBean latestTaskBean) {
                    super.onSuccess(latestTaskBean);
                    // Six fields, status included, are copied onto the object held by the list,
                    // but the row is not rebound here.
                    taskBean.setIsSignature(latestTaskBean.isSignature());
                    taskBean.setEnablePointsSystem(latestTaskBean.isEnablePointsSystem());
                    taskBean.setRejectRecord(latestTaskBean.getRejectRecord());
                    taskBean.setTotalScore(latestTaskBean.getTotalScore());
                    taskBean.setFeedbackTasksReasons(latestTaskBean.getFeedbackTasksReasons());
                    taskBean.setStatus(latestTaskBean.getStatus());

                    CorrectionBean rejectRecord = latestTaskBean.getRejectRecord();
                    // A non-empty reject record becomes a one-item correction list, so screens
                    // that read corrections see it.
                    if (ObjectUtils.isNotEmpty(rejectRecord)) {
                        ArrayList<CorrectionBean> correctionBeans = new ArrayList<>();
                        correctionBeans.add(rejectRecord);
                        taskBean.setCorrection(correctionBeans);
                    }
                    // Whether corrections exist is decided from the fetched detail before the
                    // correction list on the item is replaced below, unless the detail has none and
                    // the list built from the reject record stays. The normal list checks the
                    // correction list; the sync list checks for a reject record with a status.
                    boolean hasCorrection = mType == 0 ? (ObjectUtils.isNotEmpty(latestTaskBean.getCorrection())) : (latestTaskBean.getRejectRecord() == null ? false : (ObjectUtils.isNotEmpty(latestTaskBean.getRejectRecord().getStatus())));

                    // The detail's own corrections replace that list when it has any, or when
                    // there is no reject record; an item with neither ends up with the detail's
                    // empty or null list.
                    if (ObjectUtils.isNotEmpty(latestTaskBean.getCorrection()) || ObjectUtils.isEmpty(rejectRecord)) {
                        taskBean.setCorrection(latestTaskBean.getCorrection());
                    }
                    // Under YGF, a task with corrections opens the correction list screen,
                    // otherwise the problem screen; both receive whether this is the normal list.
                    if (hasCorrection && TaskUtils.isYgf()) {
                        CorrectionListActivity.actionStart(mContext, taskBean, mType == 0 ? true : false);
                    } else {
                        InspectionProblemActivity.actionStart(mContext, taskBean, mType == 0 ? true : false);
                    }
                }
            });
        } else {
            InspectionProblemActivity.actionStart(mContext, taskBean, mType == 0 ? true : false);
        }
    }

    /**
     * Colours the status text, status dot and left bar together: 0 for correction states, 1 for
     * active or uploaded states, and any other value grey for completed or overdue ones.
     */
    void setStatusBg(BaseViewHolder helper, int type) {
        switch (type) {
            case 0:
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.c_f16427));
                helper.setBackgroundRes(R.id.iv_status, R.drawable.vector_round_f16427);
                helper.setBackgroundColor(R.id.left, mContext.getResources().getColor(R.color.c_f16427));
                break;
            case 1:
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.app_style));
                helper.setBackgroundRes(R.id.iv_status, R.drawable.vector_round_app_style);
                helper.setBackgroundColor(R.id.left, mContext.getResources().getColor(R.color.app_style));
                break;
            default:
                //其他状态
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.color_7d));
                helper.setBackgroundRes(R.id.iv_status, R.drawable.vector_round_7d7d7d);
                helper.setBackgroundColor(R.id.left, mContext.getResources().getColor(R.color.color_7d));
                break;
        }
    }

    /**
     * Shows the completion tag: orange with 完成 when complete, app-style with 未完成 when not.
     */
    void setComTagUI(BaseViewHolder helper, boolean isCom) {
        //内容是否完整
        helper.setGone(R.id.tv_upload_status, true);
        helper.setText(R.id.tv_upload_status, isCom ? "完成" : "未完成");
        helper.setBackgroundRes(R.id.tv_upload_status, isCom ? R.drawable.shape_solid_ffa500_stroke_10ffa500_corners_2 : R.drawable.shape_solid_app_style_stroke_app_style_1a_corners_2);
        helper.setTextColor(R.id.tv_upload_status, isCom ? mContext.getResources().getColor(R.color.c_ffa500) : mContext.getResources().getColor(R.color.app_style));

    }

    /**
     * The colour argument is a colour resource id and is resolved to a colour before being
     * applied.
     */
    void setMainBtnUI(BaseViewHolder helper, String text, int color, int bg) {
        helper.setText(R.id.btn_main, text);
        helper.setBackgroundRes(R.id.btn_main, bg);
        helper.setTextColor(R.id.btn_main, mContext.getResources().getColor(color));
    }

    /**
     * Deletes the task on the server first. Only on success are the local content rows removed,
     * followed by the adapter row at the given position.
     */
    private void deleteTask(String id, int position) {
        ((BaseActivity) mContext).api(TaskApiUtils.getInstance().taskDelete(id), new RvCallBack<Object>() {
            @Override
            public boolean onLoadView(int loadType) {
                return false;
            }

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                deleteTask(id);
                remove(position);
                ToastUtils.showShort("删除成功");
            }
        });
    }

    /**
     * Asks for confirmation, then requests a reset. On success, the sync list drops the row, while
     * the normal list relies on onSync to reload.
     */
    private void resetTask(String id, int position) {
        new HintDialog((BaseActivity) mContext).showDialog("确定重置该任务状态?", new DialogCallBack() {
            @Override
            public boolean doselectOk() {
                ((BaseActivity) mContext).api(TaskApiUtils.getInstance().taskResetSubmit(id), new RvCallBack<Object>() {
                    @Override
                    public boolean onLoadView(int loadType) {
                        return false;
                    }

                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        ToastUtils.showShort("重置成功");
                        if (mType == 1) {
                            remove(position);
                        } else {
                            if (mOnTaskListListener != null)
                                mOnTaskListListener.onSync();
                        }
                    }
                });
                // The request has only been started at this point, so the dialog's return value
                // comes from the base callback regardless of the request's outcome.
                return super.doselectOk();
            }

            @Override
            public void doselectNo() {
                super.doselectNo();
            }
        });

    }

    /**
     * Deletes stored content rows keyed by the signed-in user id and the task id.
     */
    private void deleteTask(String id) {
        if (contentParamDao == null) {
            contentParamDao = AppDatabase.getDatabase().contentParamDao();
        }
        contentParamDao.deleteTask(BaseSDK.getInstance().getUserId(), id);
    }

    public void setOnTaskListListener(OnTaskListListener mOnTaskListListener) {
        this.mOnTaskListListener = mOnTaskListListener;
    }
}
