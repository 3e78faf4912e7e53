/*
 * Shows a non-cancellable progress dialog while it uploads a user's locally saved task data and
 * submits each task to the server, one step at a time. showDialog reads each task's content rows
 * and submission row from the database on an IO thread, checks that the local images still exist,
 * and counts the upload and submit steps to size the progress bar. Back on the UI thread, syncData
 * walks the tasks in order, and for each one syncSingleData uploads the images of every content
 * row, then the signature images, then submits the task. Each step starts the next from its
 * success callback, and a failure stops the chain and closes the dialog.
 */
package com.sytania.task.view.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sytania.basesdk.BaseSDK;
import com.sytania.basesdk.net.ErrorResult;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.basesdk.view.dialog.BaseDialog;
import com.sytania.task.R;
import com.sytania.task.bean.TaskBean;
import com.sytania.task.db.AppDatabase;
import com.sytania.task.db.dao.ContentParamDao;
import com.sytania.task.db.dao.SubmitParamDao;
import com.sytania.task.db.entity.ContentParamEntity;
import com.sytania.task.db.entity.SubmitParamEntity;
import com.sytania.task.net.TaskApiUtils;
import com.sytania.task.utils.PictureSelectorUtils;
import com.sytania.task.utils.TaskImageUtils;
import com.sytania.task.utils.TaskUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SyncDialog extends BaseDialog {
    /**
     * Host activity whose api method runs every upload and submit request; set by initView from
     * the dialog's context.
     */
    private BaseActivity mActivity;
    /**
     * Number of finished steps shown on the bar; updateProgress only changes it on the UI thread,
     * and it starts from this field's current value when setProgress sizes the bar.
     */
    private int mProgress = 0;
    private ProgressBar mProgressBar;
    private TextView tvProgressText;
    /**
     * Both DAOs are assigned in showDialog, so showDialog must run before any sync method that
     * reads or deletes rows through them.
     */
    private ContentParamDao contentParamDao;
    private SubmitParamDao submitParamDao;

    public SyncDialog(Context context) {
        super(context);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_sync;
    }

    @Override
    protected void initView(View div, Context context) {
        // The cast throws if the dialog was built with a context that is not a BaseActivity, so
        // the constructor needs such an activity.
        mActivity = (BaseActivity) context;
        mProgressBar = div.findViewById(R.id.progress_bar);
        tvProgressText = div.findViewById(R.id.progress_bar_text);
    }

    @Override
    protected void initConfig() {
        // Neither back nor outside touches can close the dialog, so it only goes away through one
        // of the dismiss calls in the sync flow.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Entry point: does nothing for a null or empty list, which also guarantees syncData can read
     * the first task without an index error.
     */
    public void showDialog(final ArrayList<TaskBean> taskIds, final OnSyncListener onSyncListener) {
        if (ObjectUtils.isEmpty(taskIds)) return;
        super.showDialog(null, null, null,
                null, null);
        AppDatabase db = AppDatabase.getDatabase();
        contentParamDao = db.contentParamDao();
        submitParamDao = db.SubmitParamDao();
        // The database queries below run synchronously, so the whole scan is moved to the IO pool
        // and only the result is handed back to the UI thread.
        ThreadUtils.getIoPool().submit(new Runnable() {
            @Override
            public void run() {
                int i, j, k;
                int progress = 0;
                // Rows gathered here are keyed by the task id as a string and reused by the sync
                // steps, so the database is not queried again per task.
                HashMap<String, List<ContentParamEntity>> listHashMap = new HashMap<>();
                HashMap<String, SubmitParamEntity> submitParamEntityHashMap = new HashMap<>();
                //统计图片数量
                for (i = 0; i < taskIds.size(); i++) {
                    // A content row's image list mixes plain file paths, JSON-serialized
                    // LocalMedia entries and values that isUploaded accepts; only entries that are
                    // neither uploaded nor an existing file are decoded below.
                    List<ContentParamEntity> contentParamEntities = contentParamDao.queryContentListSyncly(BaseSDK.getInstance().getUserId(), taskIds.get(i).getId() + "");
                    listHashMap.put(taskIds.get(i).getId() + "", contentParamEntities);
                    for (j = 0; j < contentParamEntities.size(); j++) {
                        List<String> image = contentParamEntities.get(j).getImage();
                        for (k = 0; k < image.size(); k++) {
                            String path = image.get(k);
                            if (!PictureSelectorUtils.isUploaded(path)) {
                                if (!FileUtils.isFileExists(path)) {
                                    try {
                                        // A JSON entry is parsed to LocalMedia and resolved to its
                                        // path; if that path is neither uploaded nor an existing
                                        // file, the whole sync is aborted before any request is
                                        // sent.
                                        String localPath = PictureSelectorUtils.getPath(GsonUtils.fromJson(path, LocalMedia.class));
                                        if (!PictureSelectorUtils.isUploaded(localPath) && !FileUtils.isFileExists(localPath)) {
                                            dismiss();
                                            ToastUtils.showShort("本地图片遗失");
                                            return;
                                        }
                                    } catch (Exception e) {
                                        if (!FileUtils.isFileExists(path)) {
                                            dismiss();
                                            ToastUtils.showShort("本地图片遗失");
                                            return;
                                        }
                                    }
                                }
                            }
                            // Every image counts as one step, already uploaded or not, because
                            // upload() also advances the bar for values it skips.
                            progress++;
                        }
                    }
                    // Each non-empty signature counts one step for its upload, and a task with any
                    // content rows adds one more step for its final submit call.
                    SubmitParamEntity submitParamEntity = submitParamDao.querySubmitDetailSyncly(BaseSDK.getInstance().getUserId(), taskIds.get(i).getId() + "");
                    if (submitParamEntity != null) {
                        if (ObjectUtils.isNotEmpty(submitParamEntity.getInspectorSign())) {
                            progress++;
                        }
                        if (ObjectUtils.isNotEmpty(submitParamEntity.getContactSign())) {
                            progress++;
                        }
                        submitParamEntityHashMap.put(taskIds.get(i).getId() + "", submitParamEntity);
                    }
                    if (ObjectUtils.isNotEmpty(contentParamEntities)) {
                        progress++;
                    }
                }
                // Aborts when fewer steps were counted than tasks; for example three tasks with no
                // content rows and no signatures give a total of 0, which is below 3.
                if (progress < taskIds.size()) {
                    dismiss();
                    ToastUtils.showShort("本地图片遗失");
                    return;
                }
                // Copied into an effectively final local so the UI-thread runnable can capture it.
                int finalProgress = progress;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setProgress(finalProgress, taskIds, listHashMap, submitParamEntityHashMap, onSyncListener);
                    }
                });
            }
        });
    }

    /**
     * Advances the bar by one step and is posted to the UI thread so any upload or submit callback
     * can call it.
     */
    private void updateProgress() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgress++;
                // Extra increments beyond the counted total are held at the maximum so the bar and
                // the percentage never pass 100.
                if (mProgress > mProgressBar.getMax()) {
                    mProgress = mProgressBar.getMax();
                }
                mProgressBar.setProgress(mProgress);
                // Integer percentage of the maximum, truncated: with 3 of 8 steps done, 3 / 8.0 *
                // 100 = 37.5, shown as 37%.
                int percent = (int) ((mProgress / (double) mProgressBar.getMax()) * 100);
                tvProgressText.setText(percent + "%");
            }
        });
    }

    /**
     * Runs on the UI thread once counting is done: sizes the bar to the counted total, then starts
     * the sequential sync.
     */
    private void setProgress(int total, ArrayList<TaskBean> taskIds, HashMap<String, List<ContentParamEntity>> lists, HashMap<String,
            SubmitParamEntity> submitParamEntityHashMap, OnSyncListener onSyncListener) {
        mProgressBar.setMax(total);
        mProgressBar.setProgress(mProgress);
        tvProgressText.setText("0%");
        syncData(taskIds, lists, submitParamEntityHashMap, new OnSyncAllListener() {
            @Override
            public void onDone() {
                // On success the dialog closes, the pending-submit count is refreshed and the
                // caller is told; on failure the dialog only closes and the caller's listener is
                // not called.
                SyncDialog.this.dismiss();
                TaskUtils.refreshNeedsubmitcount();
                onSyncListener.onDone();
            }

            @Override
            public void onFailure(Throwable throwable, ErrorResult errorResult) {
                SyncDialog.this.dismiss();
            }
        });
    }

    /**
     * Starts with the first task; each task's success callback starts the next one, so tasks are
     * synced strictly one after another and a failure leaves the later tasks untouched.
     */
    private void syncData(ArrayList<TaskBean> tasks, HashMap<String, List<ContentParamEntity>> lists
            , HashMap<String, SubmitParamEntity> submitParamEntityHashMap, OnSyncAllListener onSyncAllListener) {
        int i = 0;
        TaskBean taskBean = tasks.get(i);
        // The listener passes itself to each success call so the same instance drives every
        // following task, and onDone fires only after the last index.
        syncSingleData(i, taskBean, lists.get(taskBean.getId() + ""), submitParamEntityHashMap.get(taskBean.getId() + ""), new OnSyncSingleListener() {
            @Override
            public void onSuccess(int position, OnSyncSingleListener onSyncSingleListener) {
                int current = position + 1;
                if (current < tasks.size()) {
                    TaskBean current_taskbean = tasks.get(current);
                    syncSingleData(current, current_taskbean, lists.get(current_taskbean.getId() + ""),
                            submitParamEntityHashMap.get(current_taskbean.getId() + ""), onSyncSingleListener);
                } else {
                    onSyncAllListener.onDone();
                }
            }

            @Override
            public void onFailure(Throwable throwable, ErrorResult errorResult) {
                onSyncAllListener.onFailure(throwable, errorResult);
            }
        });
    }

    /**
     * Syncs one task: uploads the images of each content row in order, then the signatures, then
     * submits. A task with no content rows counts as done without any request.
     */
    private void syncSingleData(int position, TaskBean taskBean, List<ContentParamEntity> contentParamEntities,
                                SubmitParamEntity submitParamEntity, OnSyncSingleListener onSyncSingleListener) {
        if (ObjectUtils.isEmpty(contentParamEntities)) {
            onSyncSingleListener.onSuccess(position, onSyncSingleListener);
            return;
        }
        int i = 0;
        // Content rows are processed one at a time, starting with row 0; the callback below moves
        // on to the next row.
        syncSingleImage(taskBean, i, contentParamEntities.get(i).getImage(), contentParamEntities.get(i).getImgRemarks(), new OnSyncSingleImageListener() {

            @Override
            public void onSuccess(int imgposition, OnSyncSingleImageListener onSyncSingleImageListener) {
                // The row's image list was rewritten in place with the upload results, so saving
                // it here stores those values; a later run then passes them through upload()
                // without a new request.
                contentParamDao.updateContentParam(contentParamEntities.get(imgposition));
                int nextPosition = imgposition + 1;
                if (nextPosition < contentParamEntities.size()) {
                    syncSingleImage(taskBean, nextPosition, contentParamEntities.get(nextPosition).getImage(),
                            contentParamEntities.get(nextPosition).getImgRemarks(), onSyncSingleImageListener);
                } else {
                    // With no submission row there are no signatures to upload, and submitTask
                    // takes its correction branch.
                    if (submitParamEntity == null) {
                        submitTask(taskBean, contentParamEntities, null, new OnSubmitTaskListener() {
                            @Override
                            public void onDone() {
                                onSyncSingleListener.onSuccess(position, onSyncSingleListener);
                            }

                            @Override
                            public void onFailure(Throwable throwable, ErrorResult errorResult) {
                                onSyncSingleListener.onFailure(throwable, errorResult);
                            }
                        });
                    } else {
                        // Signatures go in a fixed order, inspector then contact, each result
                        // written into the submission row and saved before the next upload begins.
                        syncInspectorSign(submitParamEntity.getInspectorSign(), new OnUploadInspectorListener() {
                            @Override
                            public void onImageSuccess(String imgurl) {
                                submitParamEntity.setInspectorSign(imgurl);
                                submitParamDao.updateSubmitParam(submitParamEntity);
                                syncContactSign(submitParamEntity.getContactSign(), new OnUploadContactListener() {
                                    @Override
                                    public void onImageSuccess(String imgurl) {
                                        submitParamEntity.setContactSign(imgurl);
                                        submitParamDao.updateSubmitParam(submitParamEntity);
                                        // A third signature stored in the remark field is uploaded
                                        // only when TaskUtils.isYgf() holds and the remark is
                                        // non-empty; otherwise the task is submitted right after
                                        // the contact signature.
                                        if (TaskUtils.isYgf() && submitParamEntity.getRemark() != null && submitParamEntity.getRemark().length() > 0) {
                                            syncProcurationSign(submitParamEntity.getRemark(), new OnUploadContactListener() {
                                                @Override
                                                public void onImageSuccess(String imgurl) {
                                                    submitParamEntity.setRemark(imgurl);
                                                    submitParamDao.updateSubmitParam(submitParamEntity);
                                                    submitTask(taskBean, contentParamEntities, submitParamEntity, new OnSubmitTaskListener() {
                                                        @Override
                                                        public void onDone() {
                                                            onSyncSingleListener.onSuccess(position, onSyncSingleListener);
                                                        }

                                                        @Override
                                                        public void onFailure(Throwable throwable, ErrorResult errorResult) {
                                                            onSyncSingleListener.onFailure(throwable, errorResult);
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onFailure(Throwable throwable, ErrorResult errorResult) {
                                                    onSyncSingleListener.onFailure(throwable, errorResult);
                                                }
                                            });
                                        } else {
                                            submitTask(taskBean, contentParamEntities, submitParamEntity, new OnSubmitTaskListener() {
                                                @Override
                                                public void onDone() {
                                                    onSyncSingleListener.onSuccess(position, onSyncSingleListener);
                                                }

                                                @Override
                                                public void onFailure(Throwable throwable, ErrorResult errorResult) {
                                                    onSyncSingleListener.onFailure(throwable, errorResult);
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable throwable, ErrorResult errorResult) {
                                        onSyncSingleListener.onFailure(throwable, errorResult);
                                    }
                                });
                            }

                            @Override
                            public void onFailure(Throwable throwable, ErrorResult errorResult) {
                                onSyncSingleListener.onFailure(throwable, errorResult);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, ErrorResult errorResult) {
                onSyncSingleListener.onFailure(throwable, errorResult);
            }
        });
    }

    /**
     * Uploads one content row's images in list order, replacing each entry with the returned
     * value; an empty list reports success at once. The remark at the same index, if any, is used
     * as the watermark text.
     */
    private void syncSingleImage(TaskBean taskBean, int imgposition, List<String> images, List<String> remarks, OnSyncSingleImageListener onSyncSingleImageListener) {
        if (ObjectUtils.isEmpty(images)) {
            onSyncSingleImageListener.onSuccess(imgposition, onSyncSingleImageListener);
            return;
        }
        // The first image uses remarks.get(0) only when the remark list has entries, and an empty
        // remark otherwise.
        upload(0, getImagePath(taskBean.getId() + "", images.get(0), !remarks.isEmpty() ? remarks.get(0) : ""), new OnUploadImageListener() {
            @Override
            public void onImageSuccess(int position, String url, OnUploadImageListener onUploadImageListener) {
                // Overwrites the entry with the server's value so the caller can persist the
                // uploaded state of this row.
                images.set(position, url);
                int nextPosition = position + 1;
                if (nextPosition < images.size()) {
                    // The remark list may be shorter than the image list; images beyond its end
                    // are sent with an empty remark.
                    if (nextPosition < remarks.size()) {
                        upload(nextPosition, getImagePath(taskBean.getId() + "", images.get(nextPosition), remarks.get(nextPosition)), onUploadImageListener);
                    } else {
                        upload(nextPosition, getImagePath(taskBean.getId() + "", images.get(nextPosition), ""), onUploadImageListener);
                    }
                } else {
                    onSyncSingleImageListener.onSuccess(imgposition, onSyncSingleImageListener);
                }
            }

            @Override
            public void onFailure(Throwable throwable, ErrorResult errorResult) {
                onSyncSingleImageListener.onFailure(throwable, errorResult);
            }
        });
    }

    /**
     * Resolves an image entry to the path to send: uploaded values and existing files are returned
     * as they are, and any other entry is decoded as LocalMedia.
     */
    private String getImagePath(String taskid, String path, String remark) {
        Log.d("img", "createWaterMaskBitmap: " + remark);
        if (PictureSelectorUtils.isUploaded(path)) {
            return path;
        }
        if (FileUtils.isFileExists(path)) {
            return path;
        }
        try {
            path = PictureSelectorUtils.getPath(GsonUtils.fromJson(path, LocalMedia.class));
            // When the decoded local path is not yet uploaded and a remark is given,
            // TaskImageUtils.drawInPath produces a separate file that carries the remark, and that
            // path is sent instead.
            if (!PictureSelectorUtils.isUploaded(path) && remark != null && remark.length() > 0) {
                path = TaskImageUtils.drawInPath(getContext(), taskid, path, remark, "");
            }
        } catch (Exception ignored) {

        }

        return path;
    }

    /**
     * Sends one file and reports the returned value with its position; values already accepted by
     * isUploaded skip the request but still advance the progress bar.
     */
    private void upload(int position, String path, OnUploadImageListener onUploadImageListener) {
        if (PictureSelectorUtils.isUploaded(path)) {
            updateProgress();
            onUploadImageListener.onImageSuccess(position, path, onUploadImageListener);
            return;
        }
        mActivity.api(TaskApiUtils.getInstance().uploadFile(path), false, new RvCallBack<String>() {
            @Override
            public void onSuccess(String url) {
                super.onSuccess(url);
                updateProgress();
                onUploadImageListener.onImageSuccess(position, url, onUploadImageListener);
            }

            @Override
            public boolean onFailure(Throwable throwable, ErrorResult errorResult) {
                onUploadImageListener.onFailure(throwable, errorResult);
                // The sync chain is notified first, then the base class handles the error as
                // usual.
                return super.onFailure(throwable, errorResult);
            }

            @Override
            public boolean onLoadView(int i) {
                // Returning false here keeps the host activity's loading view out of these
                // requests, since the dialog shows its own progress.
                return false;
            }
        });
    }

    /**
     * An empty path is passed back unchanged with no request, so a missing signature does not stop
     * the task.
     */
    private void syncInspectorSign(String path, OnUploadInspectorListener onUploadInspectorListener) {
        if (ObjectUtils.isEmpty(path)) {
            onUploadInspectorListener.onImageSuccess(path);
            return;
        }
        // Position -1 marks a single upload outside any image list; these listeners ignore the
        // index.
        upload(-1, path, new OnUploadImageListener() {
            @Override
            public void onImageSuccess(int position, String url, OnUploadImageListener onUploadImageListener) {
                onUploadInspectorListener.onImageSuccess(url);
            }

            @Override
            public void onFailure(Throwable throwable, ErrorResult errorResult) {
                onUploadInspectorListener.onFailure(throwable, errorResult);
            }
        });
    }

    /**
     * Same flow as the inspector signature: empty values pass through without a request, others
     * are uploaded and the returned value is reported.
     */
    private void syncContactSign(String path, OnUploadContactListener onUploadContactListener) {
        if (ObjectUtils.isEmpty(path)) {
            onUploadContactListener.onImageSuccess(path);
            return;
        }
        upload(-1, path, new OnUploadImageListener() {
            @Override
            public void onImageSuccess(int position, String url, OnUploadImageListener onUploadImageListener) {
                onUploadContactListener.onImageSuccess(url);
            }

            @Override
            public void onFailure(Throwable throwable, ErrorResult errorResult) {
                onUploadContactListener.onFailure(throwable, errorResult);
            }
        });
    }

    /**
     * Uploads the signature kept in the submission row's remark field, with the same empty
     * pass-through as the other signatures.
     */
    private void syncProcurationSign(String path, OnUploadContactListener onUploadContactListener) {
        if (ObjectUtils.isEmpty(path)) {
            onUploadContactListener.onImageSuccess(path);
            return;
        }
        upload(-1, path, new OnUploadImageListener() {
            @Override
            public void onImageSuccess(int position, String url, OnUploadImageListener onUploadImageListener) {
                onUploadContactListener.onImageSuccess(url);
            }

            @Override
            public void onFailure(Throwable throwable, ErrorResult errorResult) {
                onUploadContactListener.onFailure(throwable, errorResult);
            }
        });
    }

    /**
     * Submits one task and, on success, deletes its content and submission rows and its temp image
     * folder, so it is no longer pending locally. Without a submission row the correction endpoint
     * is used; otherwise the full submit endpoint with the signatures.
     */
    private void submitTask(TaskBean taskBean, List<ContentParamEntity> contentParamEntities,
                            SubmitParamEntity submitParamEntity, OnSubmitTaskListener onSubmitTaskListener) {
        if (submitParamEntity == null) {
            mActivity.api(TaskApiUtils.getInstance().correctionSubmit(taskBean, contentParamEntities), false, new RvCallBack<Object>() {

                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    contentParamDao.deleteTask("" + BaseSDK.getInstance().getUserId(), "" + taskBean.getId());
                    submitParamDao.deleteTask("" + BaseSDK.getInstance().getUserId(), "" + taskBean.getId());
                    TaskImageUtils.deleteTaskIdTempFolder(taskBean.getId() + "");
                    updateProgress();
                    onSubmitTaskListener.onDone();
                }

                @Override
                public boolean onLoadView(int i) {
                    return false;
                }

                @Override
                public boolean onFailure(Throwable throwable, ErrorResult errorResult) {
                    // Only the correction branch treats an error whose message contains JSON as a
                    // successful submit and does the same cleanup and progress step.
                    if (errorResult.getMessage().contains("JSON")) {
                        // a JSON parse error on the response still counts as submitted
                        contentParamDao.deleteTask("" + BaseSDK.getInstance().getUserId(), "" + taskBean.getId());
                        submitParamDao.deleteTask("" + BaseSDK.getInstance().getUserId(), "" + taskBean.getId());
                        TaskImageUtils.deleteTaskIdTempFolder(taskBean.getId() + "");
                        updateProgress();
                        onSubmitTaskListener.onDone();
                        return false;
                    }
                    // Any other failure is passed up the chain, which stops the sync and leaves
                    // this task's local rows in place.
                    onSubmitTaskListener.onFailure(throwable, errorResult);
                    return super.onFailure(throwable, errorResult);
                }
            });
        } else {
            mActivity.api(TaskApiUtils.getInstance().submitTask(taskBean, contentParamEntities, submitParamEntity), false, new RvCallBack<Object>() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    contentParamDao.deleteTask("" + BaseSDK.getInstance().getUserId(), "" + taskBean.getId());
                    submitParamDao.deleteTask("" + BaseSDK.getInstance().getUserId(), "" + taskBean.getId());
                    // The submit step counted in showDialog is advanced here, once per task that
                    // had content rows.
                    updateProgress();
                    TaskImageUtils.deleteTaskIdTempFolder(taskBean.getId() + "");
                    onSubmitTaskListener.onDone();
                }

                @Override
                public boolean onLoadView(int i) {
                    return false;
                }

                @Override
                public boolean onFailure(Throwable throwable, ErrorResult errorResult) {
                    onSubmitTaskListener.onFailure(throwable, errorResult);
                    return super.onFailure(throwable, errorResult);
                }
            });
        }
    }

    /**
     * Reports the uploaded value of a single signature; used for both the contact and the remark
     * signatures.
     */
    private interface OnUploadContactListener {

        void onImageSuccess(String url);

        void onFailure(Throwable throwable, ErrorResult errorResult);
    }

    /**
     * The listener hands itself back with each success so the caller can chain the next upload
     * through the same instance.
     */
    private interface OnUploadImageListener {

        void onImageSuccess(int position, String url, OnUploadImageListener onUploadImageListener);

        void onFailure(Throwable throwable, ErrorResult errorResult);
    }

    private interface OnUploadInspectorListener {

        void onImageSuccess(String url);

        void onFailure(Throwable throwable, ErrorResult errorResult);
    }

    /**
     * Position here is the index of the content row whose images were all uploaded.
     */
    private interface OnSyncSingleImageListener {
        void onSuccess(int position, OnSyncSingleImageListener onSyncSingleImageListener);

        void onFailure(Throwable throwable, ErrorResult errorResult);
    }

    /**
     * Position here is the index of the finished task in the list passed to syncData.
     */
    private interface OnSyncSingleListener {
        void onSuccess(int position, OnSyncSingleListener onSyncSingleListener);

        void onFailure(Throwable throwable, ErrorResult errorResult);
    }

    public interface OnSyncAllListener {

        void onDone();

        void onFailure(Throwable throwable, ErrorResult errorResult);
    }

    public interface OnSubmitTaskListener {

        void onDone();

        void onFailure(Throwable throwable, ErrorResult errorResult);
    }

    /**
     * Called only after every task has been synced; failures close the dialog without calling it.
     */
    public interface OnSyncListener {

        void onDone();
    }

}
