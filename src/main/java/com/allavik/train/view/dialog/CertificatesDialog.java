/*
 * Extends the shared base dialog by adding one ImageView to the view the base class builds.
 * showDialog then loads the certificate template's thumbnail into that image and opens the dialog
 * with the given title and a single close button. initView must have run before showDialog,
 * because mImage is set only there.
 */
package com.allavik.train.view.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.allavik.train.ui.bean.CertificatesBean;
import com.allavik.train.ui.utils.TrainImgUtils;
import com.sytania.basesdk.utils.glide.GlideUtils;
import com.sytania.basesdk.view.dialog.BaseDialog;

/** Shows a certificate: its template picture under the course title, closed by "关闭". */
public class CertificatesDialog extends BaseDialog {
    private ImageView mImage;

    public CertificatesDialog(Context context) {
        super(context);
    }

    @Override
    protected int initLayoutId() {
        // Returns 0 instead of a layout resource; initView works on whatever view the base class
        // passes in.
        return 0;
    }

    @Override
    protected void initView(View view, Context context) {
        // The image is inserted just before the root's last two children, and the cast requires
        // that root to be a LinearLayout.
        mImage = new ImageView(context);
        mImage.setAdjustViewBounds(true);
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        mImage.setPadding(12 * dp, 12 * dp, 12 * dp, 12 * dp);
        ((LinearLayout) view).addView(mImage, ((LinearLayout) view).getChildCount() - 2,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void initConfig() {
        setShowWidthScale(0.9f);
    }

    public void showDialog(CertificatesBean.TemplateBean template, String title) {
        // With a null template nothing is loaded into the image; otherwise the thumbnail URL for
        // size 600 is built by TrainImgUtils and Glide loads it without cropping.
        if (template != null) GlideUtils.loadWithOutCenterCrop(mImage, TrainImgUtils.thumbnailImgUrl(template.getThumbnail(), 600));
        showDialog(title, null, "关闭", null, null);
    }
}
