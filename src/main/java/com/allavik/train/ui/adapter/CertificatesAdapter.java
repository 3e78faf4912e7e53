/*
 * Binds each certificate into a fixed-width tile whose image is a square of the same width, loads
 * the template thumbnail with rounded corners, and sets the title. The root width and the image's
 * width and height all come from maxWidth. Tapping a tile opens one CertificatesDialog, which is
 * created on the first tap and then reused by every row. Both the image load and the dialog need a
 * non-empty template and thumbnail.
 */
package com.allavik.train.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytania.basesdk.utils.glide.GlideUtils;
import com.allavik.train.R;
import com.allavik.train.ui.bean.CertificatesBean;
import com.allavik.train.ui.utils.TrainImgUtils;
import com.allavik.train.view.dialog.CertificatesDialog;

import java.util.List;

/**
 * @文件描述 证书的适配器
 */
public class CertificatesAdapter extends BaseQuickAdapter<CertificatesBean, BaseViewHolder> {
    /**
     * Applied to the root width and to both sides of the image, so every tile has the same width
     * and a square picture.
     */
    private final int maxWidth;
    /**
     * Passed to each Glide load; the caller sets it after construction, and it defaults to an
     * empty string.
     */
    public String sourceApi = "";

    public CertificatesAdapter(List<CertificatesBean> data, int maxWidth) {
        super(R.layout.item_certificates, data);
        this.maxWidth = maxWidth;
    }

    /**
     * Shared by all rows and created lazily inside the click handler, so binding never builds a
     * dialog.
     */
    private CertificatesDialog certificatesDialog;

    @Override
    protected void convert(BaseViewHolder helper, CertificatesBean item) {
        LinearLayout rootView = helper.getView(R.id.rootView);
        // The cast needs the root's params to be RecyclerView.LayoutParams, which holds only while
        // this LinearLayout is the item view itself; otherwise it throws ClassCastException.
        RecyclerView.LayoutParams linearParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        linearParams.width = maxWidth;
        rootView.setLayoutParams(linearParams);
        ImageView iv = helper.getView(R.id.image);
        LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
        imageParams.height = imageParams.width = maxWidth;
        iv.setLayoutParams(imageParams);
        if (ObjectUtils.isNotEmpty(item.getTemplate()) && ObjectUtils.isNotEmpty(item.getTemplate().getThumbnail())) {
            //圆角设置
            GlideUtils.loadWithRound((ImageView) helper.getView(R.id.image), TrainImgUtils.thumbnailImgUrl(item.getTemplate().getThumbnail()), 4, sourceApi);
        }
        helper.setText(R.id.title, item.getTitle());

        helper.itemView.setOnClickListener(v -> {
            if (certificatesDialog == null) {
                certificatesDialog = new CertificatesDialog(mContext);
            }
            // This is the same check used for loading the image, so a tile without a thumbnail
            // does nothing when tapped.
            if (ObjectUtils.isNotEmpty(item.getTemplate()) && ObjectUtils.isNotEmpty(item.getTemplate().getThumbnail())) {
                certificatesDialog.showDialog(item.getTemplate(), item.getTitle());
            }
        });
    }
}
