/*
 * Binds inspection-route task rows and decides, from the task status and whether the current user
 * owns the task, which action button and status tag each row shows. convert works out an ownership
 * flag, then styles the button with setMainBtnUI and the tag with setComTagUI. The button's final
 * label then picks its click handler: a "同步" label opens a SyncDialog, while every other label and
 * the whole row use setItemOnClick. comIndex is shared by binding and clicking, so unstarted tasks
 * past comIndex + 1 are drawn faded and refuse to open. On Ygf, opening a task first loads its
 * detail through the hosting BaseActivity, and a finished sync is reported through
 * OnTaskListListener.
 */
package com.sytania.task.adapter;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytania.basesdk.BaseSDK;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.task.R;
import com.sytania.task.activity.CorrectionListActivity;
import com.sytania.task.activity.InspectionProblemActivity;
import com.sytania.task.activity.InspectionTaskActivity;
import com.sytania.task.bean.CorrectionBean;
import com.sytania.task.bean.TaskBean;
import com.sytania.task.net.TaskApiUtils;
import com.sytania.task.utils.TaskUtils;
import com.sytania.task.view.dialog.SyncDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡查任务列表
 */
public class InspecRouteTaskAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {
    /**
     * Receives onSync after a sync started from a row's button finishes; it may stay null, and the
     * dialog callback checks for that.
     */
    private OnTaskListListener mOnTaskListListener;

    public InspecRouteTaskAdapter(List<TaskBean> data) {
        super(R.layout.item_inspec_route_task, data);
    }

    //位置大于 comIndex + 1 的未开始任务被锁定
    public int comIndex = 99;

    @Override
    protected void convert(BaseViewHolder holder, TaskBean item) {
        // The row number is the 1-based layout position padded to two digits: position 0 shows
        // "01" and position 11 shows "12"; from position 99 on it has three digits.
        String pos =  holder.getLayoutPosition()+1+"";
        if (pos.length()<2){
            pos = "0"+pos;
        }

        holder.setText(R.id.sheet, item.getSheetName())
                .setText(R.id.name, item.getStoreName())
                .setText(R.id.code, pos)
             ;
        // setGone with false hides the connector line under the last row only; with 5 tasks that
        // is the row at position 4.
        holder.setGone(R.id.next_line,holder.getLayoutPosition() == getData().size()-1?false:true);

        //是否是我自己做的任务
        boolean isMyself = true;
        // Unstarted tasks keep isMyself true and hide the operator block. Otherwise ownership
        // means the task's operateId, turned into a string, equals the logged-in user id.
        if (TaskUtils.isInitialTaskStatus(item.getStatus())) {
            //未开始的任务无法判断，默认为没有做人员
            holder.setGone(R.id.ll_person, false);
            holder.setVisible(R.id.v_line,true);
        } else {
            String userId = BaseSDK.getInstance().getUserId();
            String operateId = item.getOperateId() + "";
            isMyself = operateId.equals(userId) ? true : false;
            holder.setVisible(R.id.ll_person, true);
            holder.setGone(R.id.v_line,false);
            //做人员姓名
            holder.setText(R.id.person,item.getOperatorName());
        }

        if (isMyself && (item.getStatus().equals("NEED_UPLOAD") || item.getStatus().equals("NEED_FIX"))) {
            String userId = BaseSDK.getInstance().getUserId();
            String operateId = item.getOperateId() + "";
            isMyself = operateId.equals(userId) ? true : false;
        }

        // A store manager on Ygf is treated as the owner of every NORMAL task, which overrides the
        // operator comparison above.
        if (TaskUtils.isYgf() && TaskUtils.isStoreManager() && item.getType().equals("NORMAL")) {
            isMyself = true;
        }
        if (TaskUtils.isInitialTaskStatus(item.getStatus())) {
            if (!isMyself) {
                holder.setGone(R.id.btn_main, false);
            } else {
                // With comIndex 2, rows at positions 0 to 3 get the solid button and rows from
                // position 4 get the faded one. The default of 99 leaves the first 101 rows
                // unlocked.
                if(holder.getLayoutPosition() > comIndex+1){
                    //锁定
                    setMainBtnUI(holder, "做任务", R.color.white, R.drawable.shape_solid_1a_app_style_corners_17);
                }else{
                    setMainBtnUI(holder, "做任务", R.color.white, R.drawable.shape_solid_app_style_corners_17);
                }
            }
            setComTagUI(holder, false, 0);
        } else {
            // The tag types passed to setComTagUI pick colours: 0 is the app style, 1 orange, 2
            // orange-red and 3 the expired label.
            switch (item.getStatus()) {
                case "NEED_UPLOAD":
                case "CHECK_NEED_UPLOAD":
                    // A pending upload owned by another user shows no button, only the unfinished
                    // tag.
                    if (!isMyself) {
                        holder.setGone(R.id.btn_main, false);
                    } else {
                        setMainBtnUI(holder, "同步", R.color.white, R.drawable.shape_solid_ffa500_corners_17);
                    }
                    setComTagUI(holder, false, 1);
                    break;
                case "NEED_FIX":
                    holder.setVisible(R.id.btn_main, true);
                    if (!isMyself) {
                        setMainBtnUI(holder, "查看", R.color.c_f16427, R.drawable.shape_solid_transparent_stroke_f16427_corners_17);
                        setComTagUI(holder, false, 2);
                    } else {
                        // isRepeat marks an own NEED_FIX task that this user may only view, not
                        // correct.
                        boolean isRepeat = false;
                        if (TaskUtils.isYgf()) {
                            List<CorrectionBean> correction = item.getCorrection();
                            // Only the last correction entry decides here, so the list must hold
                            // at least one entry or get throws.
                            CorrectionBean correctionBean = correction.get(correction.size() - 1);
                            // The condition holds when being a store manager matches the last
                            // correction having type CLIENT. A store manager may correct only a
                            // CLIENT correction and any other user only a non-CLIENT one; a
                            // mismatch falls through to the view-only button.
                            if ((TaskUtils.isStoreManager() || !ObjectUtils.equals("CLIENT", correctionBean.getType()))
                                    && (!TaskUtils.isStoreManager() || ObjectUtils.equals("CLIENT", correctionBean.getType()))) {

                            } else {
                                isRepeat = true;
                                setMainBtnUI(holder, "查看", R.color.c_f16427, R.drawable.shape_solid_transparent_stroke_f16427_corners_17);
                                setComTagUI(holder, false, 2);
                            }

                        }
                        if (!isRepeat) {
                            //修正已完成则显示同步
                            if(!TaskUtils.isCorrectCom(item.getCorrection())) {
                                setMainBtnUI(holder, "去修正", R.color.white, R.drawable.shape_solid_f16427_corners_17);
                                setComTagUI(holder, false, 2);
                            }else{
                                setMainBtnUI(holder, "同步", R.color.white, R.drawable.shape_solid_ffa500_corners_17);
                                setComTagUI(holder, false, 1);
                            }
                        }
                    }
                    break;
                case "UPLOAD":
                case "CHECK_UPLOAD":
                    setMainBtnUI(holder, "查看", R.color.app_style, R.drawable.shape_solid_transparent_stroke_app_style_corners_17);
                    setComTagUI(holder, true, 0);
                    break;
                case "ALREADY_FIX":
                    setMainBtnUI(holder, "查看", R.color.c_f16427, R.drawable.shape_solid_transparent_stroke_f16427_corners_17);
                    setComTagUI(holder, true, 2);
                    break;
                case "COMPLETE":
                    setMainBtnUI(holder, "查看", R.color.color_7d, R.drawable.shape_solid_transparent_stroke_7d_corners_17);
                    setComTagUI(holder, true, 0);
                    break;
                case "OVERDUE":
                    setComTagUI(holder, false, 3);
                    holder.setGone(R.id.btn_main, false);
                    break;
            }
        }

        // The handler is chosen by reading back the label just set, so the label text rather than
        // the status decides, and only "同步" gets the sync handler.
        TextView tvMain = (TextView) holder.getView(R.id.btn_main);
        String mainText = tvMain.getText().toString();
        if (ObjectUtils.equals("同步", mainText)) {
            tvMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ObjectUtils.equals("同步", mainText)) {
                        // The dialog syncs just this one task, and when it is done the listener,
                        // if set, gets onSync.
                        SyncDialog syncDialog = new SyncDialog(mContext);
                        ArrayList<TaskBean> taskBeans = new ArrayList<>();
                        taskBeans.add(item);
                        syncDialog.showDialog(taskBeans, new SyncDialog.OnSyncListener() {
                            @Override
                            public void onDone() {
                                if (mOnTaskListListener != null) {
                                    mOnTaskListListener.onSync();
                                }
                            }
                        });
                    }
                }
            });
        } else {
            tvMain.setOnClickListener(setItemOnClick(item, isMyself, holder.getLayoutPosition()));
        }

        // The whole row always uses the status-based handler, even when its button syncs.
        holder.itemView.setOnClickListener(setItemOnClick(item, isMyself, holder.getLayoutPosition()));
    }

    /**
     * Builds the handler for one row: isMyself and pos are captured when the row is bound, while
     * the status is read again on each click.
     */
    private View.OnClickListener setItemOnClick(TaskBean item, boolean isMyself, int pos) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // creator is set to -2 on every click, whichever branch follows.
                item.setCreator(-2);
                if (TaskUtils.isInitialTaskStatus(item.getStatus())) {
                    // This is the same lock rule as the faded button in convert: an unstarted task
                    // past comIndex + 1 only shows a toast.
                    if(pos > comIndex+1){
                        ToastUtils.showShort("必须按顺序完成任务");
                    }else {
                        item.setCreator(-2);
                        InspectionTaskActivity.actionStart(mContext, item, pos);
                    }
                } else if (item.getStatus().equals("OVERDUE")) {
                    ToastUtils.showShort("任务已过期");
                } else if (item.getStatus().equals("NEED_UPLOAD") || item.getStatus().equals("CHECK_NEED_UPLOAD")) {
                    if (!isMyself) {
                        ToastUtils.showShort("任务在被其他人员巡查");
                    } else {
                        gotoInspectionProblemActivity(item);
                    }
                } else {
                    // The upload statuses were already handled above, so here the choice rests on
                    // isYgf. Ygf goes to the problem or correction screen, and anything else goes
                    // to the task screen with position -2.
                    if (TaskUtils.isYgf()||item.getStatus().equals("NEED_UPLOAD") || item.getStatus().equals("CHECK_NEED_UPLOAD")) {
                        gotoInspectionProblemActivity(item);
                    } else {
                        InspectionTaskActivity.actionStart(mContext, item, -2);
                    }
                }
            }
        };
    }

    /**
     * Outside Ygf the problem screen opens with the list's bean as it is. On Ygf the task detail
     * is loaded first through the host activity's api call, so mContext must be a BaseActivity.
     */
    private void gotoInspectionProblemActivity(TaskBean taskBean) {
        if (!TaskUtils.isYgf()) {
            InspectionProblemActivity.actionStart(mContext, taskBean, true);
        } else {
            ((BaseActivity) mContext).api(TaskApiUtils.getInstance().getTaskDetail(taskBean.getId() + ""), new RvCallBack<TaskBean>() {
                @Override
                public boolean onLoadView(int requestType) {
                    return false;
                }

                @Override
                public void onSuccess(TaskBean data) {
                    super.onSuccess(data);

                    // The fetched values are written into the bean held by the list, so the row's
                    // own item changes too.
                    taskBean.setIsSignature(data.isSignature());
                    taskBean.setEnablePointsSystem(data.isEnablePointsSystem());
                    taskBean.setRejectRecord(data.getRejectRecord());
                    taskBean.setTotalScore(data.getTotalScore());
                    taskBean.setFeedbackTasksReasons(data.getFeedbackTasksReasons());
                    taskBean.setStatus(data.getStatus());
                    // In the correction merge, the server list wins when it has entries and the
                    // reject record stands in only when that list is empty. With reject record R
                    // and list [A, B] the result is [A, B]; R with an empty list gives [R]; no R
                    // copies the server's list as it is.
                    CorrectionBean correctionBean = data.getRejectRecord();
                    if (ObjectUtils.isNotEmpty(correctionBean)) {
                        ArrayList<CorrectionBean> correctionBeans = new ArrayList<>();
                        correctionBeans.add(correctionBean);
                        taskBean.setCorrection(correctionBeans);
                    }
                    boolean isEmpty = ObjectUtils.isNotEmpty(data.getCorrection());
                    if (isEmpty || ObjectUtils.isEmpty(correctionBean)) {
                        taskBean.setCorrection(data.getCorrection());
                    }
                    // isEmpty is true when the server's correction list has entries; then the
                    // correction list opens, and otherwise the problem screen opens.
                    if (isEmpty && TaskUtils.isYgf()) {
                        CorrectionListActivity.actionStart(mContext, taskBean, true);
                    } else {
                        InspectionProblemActivity.actionStart(mContext, taskBean, true);
                    }

                }

            });
        }

    }

    /**
     * Shows the status tag. Type 3 always reads "已过期" in app style colours and returns before
     * isCom is used. Other types read "已完成" or "未完成" from isCom, coloured app style for 0, orange
     * for 1 and orange-red for any other value.
     */
    void setComTagUI(BaseViewHolder holder, boolean isCom, int type) {
        holder.setGone(R.id.tv_upload_status, true);
        if (type == 3) {
            holder.setText(R.id.tv_upload_status, "已过期");
            holder.setBackgroundRes(R.id.tv_upload_status, R.drawable.shape_solid_app_style_stroke_app_style_1a_corners_2);
            holder.setTextColor(R.id.tv_upload_status, mContext.getResources().getColor(R.color.app_style));
            return;
        }
        holder.setText(R.id.tv_upload_status, isCom ? "已完成" : "未完成");
        switch (type) {
            case 0:
                holder.setBackgroundRes(R.id.tv_upload_status, R.drawable.shape_solid_app_style_stroke_app_style_1a_corners_2);
                holder.setTextColor(R.id.tv_upload_status, mContext.getResources().getColor(R.color.app_style));
                break;
            case 1:
                holder.setBackgroundRes(R.id.tv_upload_status, R.drawable.shape_solid_ffa500_stroke_10ffa500_corners_2);
                holder.setTextColor(R.id.tv_upload_status, mContext.getResources().getColor(R.color.c_ffa500));
                break;
            default:
                holder.setBackgroundRes(R.id.tv_upload_status, R.drawable.shape_solid_f16427_stroke_f16427_1a_corners_2);
                holder.setTextColor(R.id.tv_upload_status, mContext.getResources().getColor(R.color.c_f16427));
                break;
        }
    }

    /**
     * Makes the main button visible and sets its label, background drawable and text colour
     * resource. convert later reads the label back to pick the click handler.
     */
    void setMainBtnUI(BaseViewHolder holder, String name, int colorId, int resId) {
        holder.setGone(R.id.btn_main, true);
        holder.setText(R.id.btn_main, name);
        holder.setBackgroundRes(R.id.btn_main, resId);
        holder.setTextColor(R.id.btn_main, mContext.getResources().getColor(colorId));
    }

    /**
     * The listener is kept for the sync callbacks of rows bound from then on.
     */
    public void setOnTaskListListener(OnTaskListListener onTaskListListener) {
        this.mOnTaskListListener = onTaskListListener;
    }

    public interface OnTaskListListener {
        void onSync();
    }
}
