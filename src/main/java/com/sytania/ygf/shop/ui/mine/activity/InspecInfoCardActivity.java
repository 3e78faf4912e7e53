/*
 * Shows an inspector's info card built from an InspecUsrBean: avatar, name and mobile. A
 * headquarters agent also gets company, department, position and purpose; any other agent gets a
 * fixed position label and the joined group names. goTo stores the bean both in the static field
 * and in the Intent. initIntentData reads it back from the Intent, and setUI, called from
 * initView, reads the field. Tapping the avatar opens BigImgShowActivity with the thumbnail URL.
 */
package com.sytania.ygf.shop.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.sytania.task.utils.PictureSelectorUtils;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.InspecUsrBean;
import com.sytania.ygf.shop.ui.bigPic.BigImgShowActivity;
import com.sytania.ygf.shop.ui.mine.contract.CertificationsContract;
import com.sytania.ygf.shop.ui.mine.model.CertificationsModel;
import com.sytania.ygf.shop.ui.mine.presenter.CertificationsPresenter;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.view.utils.ToolbarUtil;

public class InspecInfoCardActivity extends BaseActivityV2<CertificationsModel, CertificationsPresenter>
        implements CertificationsContract.CertificationsView
{

    private ToolbarUtil toolbarUtil;
    /**
     * The user is passed in this static field and the Intent. goTo must set it before starting the
     * activity, because setUI uses it without a null check; initIntentData reads it back from the
     * Intent, so a screen the system recreates shows its own user.
     */
    public static InspecUsrBean usrBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initIntentData() {
        usrBean = (InspecUsrBean) getIntent().getSerializableExtra("usrBean");
    }

    public static void goTo(Context context, InspecUsrBean usrBean) {
        InspecInfoCardActivity.usrBean=usrBean;
        Intent intent = new Intent(context, InspecInfoCardActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("usrBean", usrBean);
        context.startActivity(intent);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);

        // The toolbar title is left empty.
        toolbarUtil.setLightBackTheme("");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initView() {
        setUI();

    }

    private void setUI() {
        floatMainBtn = findViewById(R.id.main_float_btn);
        ImageView iv_head=findViewById(R.id.iv_head);
        // The bean held in the static field; setUI changes its image URL in place.
        final InspecUsrBean data=usrBean;
        if (!StringUtils.isEmpty(data.getImageUrl())){
            if(!data.getImageUrl().contains("http")){
                data.setImageUrl("http://"+data.getImageUrl());
            }
            // Loads the thumbnail form of the URL with a corner radius of 4; the last argument is
            // passed as given.
            ImageLoader.getInstance().loadWithRound(iv_head, PictureSelectorUtils.thumbnailImgUrl(data.getImageUrl()), 4,  Const.BASE_URL_DEBUG+"/scanqrcode/detail");
            iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, BigImgShowActivity.class);
                    // The viewer is started with FLAG_ACTIVITY_NEW_TASK and the same thumbnail URL
                    // that the avatar uses.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url", PictureSelectorUtils.thumbnailImgUrl(data.getImageUrl()));
                    startActivity(intent);
                }
            });
        }else {
            // Without an image URL the placeholder iv_no_head is shown and the avatar gets no
            // click action.
            findViewById(R.id.iv_no_head).setVisibility(View.VISIBLE);
        }

        TextView tv_name=findViewById(R.id.name);
        TextView tv_account=findViewById(R.id.mobile);
        tv_name.setText(data.getName());
        tv_account.setText(data.getMobile());
        TextView tv_position=findViewById(R.id.position);
        // Headquarters agents show company, department and their own position, and the area row is
        // hidden; getAgentType must be non-null, as equals is called on it.
        if (data.getAgentType().equals("HEADQUARTERS")){
            findViewById(R.id.ll_area).setVisibility(View.GONE);
            findViewById(R.id.ll_company).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_department).setVisibility(View.VISIBLE);
            TextView tv_company=findViewById(R.id.company);
            TextView tv_department=findViewById(R.id.department);
            tv_company.setText(data.getSubordinateCompanies());
            tv_department.setText(data.getDepartment());
            tv_position.setText(data.getPosition());
            // The purpose row appears only when a purpose is set; otherwise it keeps the
            // visibility the layout gives it.
            if (!StringUtils.isEmpty(data.getPurposeOfInspection())){
                findViewById(R.id.ll_purpose).setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.purpose)).setText(data.getPurposeOfInspection());
            }
        }else {
            // Other agents get the fixed position text and, when they have groups, an area line
            // made from the group names.
            tv_position.setText("督导");
            if (data.getGroups()!=null&&data.getGroups().size()>0){
                TextView tv_area=findViewById(R.id.area);
                String area="";
                // Names are joined with "、" and null names are skipped, so groups A, null and B
                // give "A、B、".
                for (InspecUsrBean.GroupsBean bean:data.getGroups()){
                    if (bean.getName()!=null)
                    area+=bean.getName()+"、";
                }
                // drop the trailing separator
                if (area.length()>0){
                    // Removes one character, so "A、B、" becomes "A、B"; if every name is null, area
                    // stays empty and the text is set to "".
                    area=area.substring(0,area.length()-1);
                }
                tv_area.setText(area);

            }
        }


    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_inspec_info_card;
    }

}
