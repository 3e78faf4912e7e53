/*
 * Lets the user view, add and delete certificate images stored on the server, shown as a
 * three-column grid. getData loads the saved list as one ';'-separated string into ims, and beans
 * (an extra leading empty entry plus ims) drives the adapter, whose first cell is the upload tile.
 * Tapping that tile opens the bottom picture dialog; the picker result returns through
 * onActivityResult, which resolves the file path, rejects oversized files, compresses the image
 * and calls uploadImg. A successful upload and a confirmed deletion both change ims and then send
 * the whole list through uploadBack, which rebuilds beans on success or reloads with getData on
 * failure.
 */
package com.sytania.ygf.shop.ui.mine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.CertBean;
import com.sytania.ygf.shop.ui.bigPic.BigImgShowActivity;
import com.sytania.ygf.shop.ui.mine.contract.CertificationsContract;
import com.sytania.ygf.shop.ui.mine.model.CertificationsModel;
import com.sytania.ygf.shop.ui.mine.presenter.CertificationsPresenter;
import com.sytania.ygf.shop.util.ImageUtil;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.sytania.ygf.shop.view.dialog.SureAlertDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.decoration.GridItemDecoration;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

// 资质证书上传
public class CertificationsActivity extends BaseActivityV2<CertificationsModel, CertificationsPresenter> implements CertificationsContract.CertificationsView {

    private ToolbarUtil toolbarUtil;
    private XRecyclerView mXRecyclerView;
    private MyImgListAdapter myDetailListAdapter;
    /**
     * List handed to the adapter: index 0 holds an extra empty entry, which the adapter renders as
     * the upload tile by position, and the entries of ims follow it.
     */
    private ArrayList<String> beans = new ArrayList<>();
    /**
     * Image references as last parsed by getData or sent by uploadBack; uploads and deletions
     * change this list in place before the server replies.
     */
    private ArrayList<String> ims = new ArrayList<>();
    /**
     * Bottom dialog built once in initView and reused each time the upload tile is tapped.
     */
    private Dialog picDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    public static void goTo(Context context) {
        Intent intent = new Intent(context, CertificationsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initIntentData() {
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("上传资质证书");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initView() {
        mXRecyclerView = (XRecyclerView) findViewById(R.id.it_list);
        mXRecyclerView.addItemDecoration(new GridItemDecoration(mContext, 3, 0, false));
        // Three-column grid whose item decoration uses the same three-column span.
        mXRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mXRecyclerView.setLoadingMoreEnabled(false);
        myDetailListAdapter = new MyImgListAdapter(this);
        mXRecyclerView.setAdapter(myDetailListAdapter);
        mXRecyclerView.setPullRefreshEnabled(false);
        // The dialog is assigned before getData starts, so it already exists when the fetched
        // rows, and with them the upload tile, appear.
        picDialog = initDialog();
        getData();
        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);
    }

    /**
     * Builds a full-width dialog pinned to the bottom of the window; copying the window's current
     * attributes first keeps its other settings while only gravity, width and height change. Each
     * button checks isShowing, so a second tap arriving after dismissal does nothing.
     */
    private Dialog initDialog() {
        final Dialog dialog = new Dialog(this, R.style.CommonDialog);
        dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.dialog_get_pic, null, false));
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialog.findViewById(R.id.btn_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    openCamera();
                    dialog.dismiss();
                }
            }
        });
        dialog.findViewById(R.id.btn_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    openAlbum();
                    dialog.dismiss();
                }
            }
        });
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        return dialog;
    }

    private void openAlbum() {
        ImageUtil.openAlbum(this);
    }

    private void openCamera() {
        ImageUtil.openCamera(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked media are read only when the result is RESULT_OK, and a null list from
        // PictureSelector ends handling.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null) return;
            for (LocalMedia media : selectList) {
                // Only request codes 909 and CHOOSE_REQUEST are handled; results with other codes are
                // ignored.
                if ((requestCode == 909) || (requestCode == PictureConfig.CHOOSE_REQUEST)) {
                    // This loading dialog only spans path resolution; uploadImg opens its own
                    // later.
                    LoadingDialog.showDialogForLoading(CertificationsActivity.this, "加载中", false);
                    String path;
                    // Paths are tried from most to least processed: a cut-only image uses its cut
                    // path, any compressed image uses the compressed path, otherwise the Android Q
                    // copy path if it is non-empty, else the original path.
                    if (media.isCut() && !media.isCompressed()) {
                        // 裁剪过
                        path = media.getCutPath();
                    } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                        // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                        path = media.getCompressPath();
                    } else {
                        // 原图
                        path = ObjectUtils.isNotEmpty(media.getAndroidQToPath()) ? media.getAndroidQToPath() : media.getPath();
                    }
                    LoadingDialog.cancelDialogForLoading();
                    if (path == null || path.equals("")) {
                        ToastUtil.showShort(CertificationsActivity.this, "所传照片有问题，请重新上传");
                        continue;
                    }
                    // If the file cannot be opened, size stays 0, so the size check passes and the
                    // path still goes on to compression and upload.
                    long size = 0;
                    try (FileInputStream intputStream = new FileInputStream(path)) {
                        size = intputStream.available();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // size is in bytes and is scaled by 0.001 before being compared with 10 * 1024
                    // = 10240: a 12,000,000-byte photo gives 12000 and is rejected, while a
                    // 9,000,000-byte one gives 9000 and goes on.
                    double cSize = size * 0.001;
                    if (cSize > 10 * 1024) {
                        // 文件大于10M
                        ToastUtil.showShort(CertificationsActivity.this, "文件过大");
                        // Only this oversize item is skipped, and the loop goes on with the rest.
                        continue;
                    }
                    // 压缩 选好的图片  存到本地  返回路径
                    String tempPath = ImageUtil.drawInPath2(CertificationsActivity.this, path, false);
                    // Each selected item is uploaded on its own, so a multi-select starts one
                    // upload and one list update per photo.
                    uploadImg(tempPath);
                }
            }
        }
    }

    /**
     * Uploads one file and, on success, appends the returned reference to ims and sends the whole
     * list through uploadBack. The loading dialog shown here is closed in both callbacks. Errors
     * with code 0 show the server message as is; other codes go through the application's toast
     * lookup by code.
     */
    private void uploadImg(String imagePath) {
        LoadingDialog.showDialogForLoading(mContext, "加载中", false);
        MainAppApi.uploadCertificationFile(this, imagePath, new ApiCallback<String>(this) {
            @Override
            protected void _onNext(String data) {
                LoadingDialog.cancelDialogForLoading();
                // imgs is the same list object as ims, so the add changes ims before the server
                // has stored the new list.
                ArrayList<String> imgs = ims;
                imgs.add(data);
                uploadBack(imgs);
            }

            @Override
            protected void _onError(BaseThrowableException throwable) {
                LoadingDialog.cancelDialogForLoading();
                if (throwable.code == 0) {
                    ToastUtil.showLong(mContext, throwable.message);
                } else {
                    ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, throwable.code + "", throwable.message));
                }
            }

            @Override
            public void onComplete() {
            }
        });

    }

    // 回传证书图片列表
    private void uploadBack(ArrayList<String> imgs) {
        // Joins the references with ';' and cuts the final separator: [a, b] becomes "a;b;" and
        // then "a;b". An empty list stays an empty string, which is sent as the certImages value.
        String certImages = "";
        for (String img : imgs) {
            certImages = certImages + img + ";";
        }
        if (certImages.length() > 0) {
            certImages = certImages.substring(0, certImages.length() - 1);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("certImages", certImages);
        // On success, beans is rebuilt as the leading empty entry plus imgs, and ims is pointed at
        // imgs, so the grid shows exactly the list that was sent.
        MainAppApi.updateCertifications(this, params, new ApiCallback<ApiResult<String>>(this) {
            @Override
            protected void _onNext(ApiResult<String> data) {
                LoadingDialog.cancelDialogForLoading();
                beans = new ArrayList<>();
                beans.add("");
                ims = imgs;
                beans.addAll(imgs);
                myDetailListAdapter.setListAll(beans);
            }

            @Override
            protected void _onError(BaseThrowableException throwable) {
                LoadingDialog.cancelDialogForLoading();
                // On failure, getData reloads the server's list and replaces ims, undoing the
                // in-place add or remove made before this call.
                getData();
                if (throwable.code == 0) {
                    ToastUtil.showLong(mContext, throwable.message);
                } else {
                    ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, throwable.code + "", throwable.message));
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Fetches the saved certificates as one ';'-separated string. A null string yields an empty
     * list, and pieces of five characters or fewer are dropped, such as an empty piece from a
     * leading or doubled ';'. ims and beans are replaced with new lists rather than cleared, and
     * the adapter receives beans with its leading empty entry.
     */
    private void getData() {
        MainAppApi.certifications(this, null, new ApiCallback<ApiResult<CertBean>>(this) {
            @Override
            protected void _onNext(ApiResult<CertBean> data) {
                LoadingDialog.cancelDialogForLoading();
                String certImages = data.data.getCertImages();
                beans = new ArrayList<>();
                ims = new ArrayList<>();
                if (certImages != null) {
                    String[] imgs = certImages.split(";");
                    for (String img : imgs) {
                        // 过滤无效数据
                        if (img != null && img.length() > 5) {
                            ims.add(img);
                        }
                    }
                }
                // 拼凑上去 添加按钮
                beans.add("");
                beans.addAll(ims);
                myDetailListAdapter.setListAll(beans);
            }

            @Override
            protected void _onError(BaseThrowableException throwable) {
                LoadingDialog.cancelDialogForLoading();
                if (throwable.code == 0) {
                    ToastUtil.showLong(mContext, throwable.message);
                } else {
                    ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, throwable.code + "", throwable.message));
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_certifications;
    }

    private class MyImgListAdapter extends BaseQuickAdapter<String> {

        MyImgListAdapter(Context context) {
            super(context, R.layout.item_certifications);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, final String data) {
            ImageView iv = (ImageView) viewHolder.getView(R.id.iv);
            ImageView iv_del = (ImageView) viewHolder.getView(R.id.iv_del);
            if (position == 0) {
                iv.setVisibility(View.GONE);
                viewHolder.getView(R.id.rl_del).setVisibility(View.GONE);
                viewHolder.getView(R.id.rl_upload).setVisibility(View.VISIBLE);
            } else {
                iv.setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.rl_del).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.rl_upload).setVisibility(View.GONE);
                ImageLoader.getInstance().load(iv, data.startsWith("http") ? data : "http://" + data, CertificationsActivity.this, 100, Const.BASE_URL_DEBUG + "/certificate");
            }

            // Listeners are attached on every bind whatever the position, but only the areas left
            // visible for that row can be tapped.
            viewHolder.getView(R.id.rl_upload).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picDialog.show();
                }
            });

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BigImgShowActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The full-screen viewer receives the same normalized URL plus the
                    // "/certificate" source tag as extras.
                    intent.putExtra("url", data.startsWith("http") ? data : "http://" + data);
                    intent.putExtra("sourceApi", "/certificate");
                    startActivity(intent);
                }
            });

            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mContext is cast to Activity, so the adapter must be built with an Activity
                    // context, as initView does.
                    final SureAlertDialog dialog = new SureAlertDialog((Activity) mContext, "是否删除照片？", "确定", "取消");
                    dialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
                        @Override
                        public void onSure() {
                            ArrayList<String> imgs = ims;
                            // remove(data) deletes only the first equal reference from ims itself,
                            // so if two entries match, one stays; the shortened list is then sent.
                            imgs.remove(data);
                            uploadBack(imgs);
                        }
                    });
                    dialog.show((Activity) mContext, null);
                }
            });
        }
    }
}
