/*
 * Lets the user rate a finished repair order with one to five stars and a text remark, then posts
 * both to the server. goTo packs the image, goods name and order id into the intent, and
 * initIntentData reads them back. initView then shows the image and name beside the rating
 * controls. Star taps change the shared score field and redraw the stars through setSelStar, which
 * also enables the submit button. The remark box strips newlines, caps the text at 150 characters
 * and rejects emoji-range input. submit sends the cleaned remark and the score; on success it
 * flags the detail screen for reload and closes.
 */
package com.sytania.ygf.shop.ui.repairSale.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.RepairAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.repairSale.contract.RepairSaleContract;
import com.sytania.ygf.shop.ui.repairSale.model.RepairSaleModel;
import com.sytania.ygf.shop.ui.repairSale.presenter.RepairSalePresenter;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RepairSaleRemarkActivity extends BaseActivityV2<RepairSaleModel, RepairSalePresenter> implements RepairSaleContract.RepairSaleView, View.OnClickListener {

    private ToolbarUtil toolbarUtil;
    private EditText orderRemarkEt;
    private TextView remarkNumTv;
    private int orderId;
    /**
     * Star view ids in display order, so index i is star i+1; setSelStar relies on this order and
     * on there being exactly five entries.
     */
    private int[] stars_sel = {R.id.iv_star1_sel, R.id.iv_star2_sel, R.id.iv_star3_sel, R.id.iv_star4_sel, R.id.iv_star5_sel};
    /**
     * Chosen rating: 0 until a star is tapped, then 1 to 5. It is sent as remarkPoint and bounds
     * the stars_sel loops, so it must stay within 0..5.
     */
    private int score = 0;
    private String img;
    private String goodsName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("服务评价");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);

    }

    /**
     * The extra keys here must match those read in initIntentData. Example: goTo(a, url, name, 12)
     * yields orderId 12 there, while an intent without ORDERID reads as 0.
     */
    public static void goTo(Activity activity, String img, String goodsName, int orderId) {

        Intent intent = new Intent(activity, RepairSaleRemarkActivity.class);
        intent.putExtra("IMG", img);
        intent.putExtra("GoodsName", goodsName);
        intent.putExtra("ORDERID", orderId);
        activity.startActivity(intent);
    }


    @Override
    protected void initIntentData() {

        orderId = getIntent().getIntExtra("ORDERID", 0);
        img = getIntent().getStringExtra("IMG");
        goodsName = getIntent().getStringExtra("GoodsName");
    }

    @Override
    protected void initView() {
        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);
        remarkNumTv = (TextView) findViewById(R.id.tv_remark_num);
        orderRemarkEt = (EditText) findViewById(R.id.et_remark);

        findViewById(R.id.btn_remark).setOnClickListener(this);
        findViewById(R.id.iv_star1_sel).setOnClickListener(this);
        findViewById(R.id.iv_star2_sel).setOnClickListener(this);
        findViewById(R.id.iv_star3_sel).setOnClickListener(this);
        findViewById(R.id.iv_star4_sel).setOnClickListener(this);
        findViewById(R.id.iv_star5_sel).setOnClickListener(this);
        // The filter runs on each edit before the text watcher, so rejected input never reaches
        // the counter.
        orderRemarkEt.setFilters(new InputFilter[]{new EmojiInputFilter()});
        orderRemarkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String msg = s.toString();
                // A trailing newline is taken as the end of input: the box loses focus, and the
                // newline itself is removed below.
                if (msg.endsWith("\n")) {
                    orderRemarkEt.clearFocus();
                }
                // Newlines are stripped and the result is cut to 150 characters. Example: pasting
                // 160 characters keeps the first 150 and shows 150/150.
                String remark = msg.replace("\n", "");
                if (remark.length() > 150) {
                    remark = remark.substring(0, 150);
                }
                // setText re-enters this watcher, but on that pass the text already equals its
                // cleaned form, so this check ends the loop.
                if (!msg.equals(remark)) {
                    orderRemarkEt.setText(remark);
                }
                remarkNumTv.setText(remark.length() + "/150");
            }

        });
        ImageView imageView = (ImageView) findViewById(R.id.goods_img);
        TextView goodName = (TextView) findViewById(R.id.goods_name);
        goodName.setText(goodsName);
        ImageLoader.getInstance().load(imageView, img, mContext,75);

    }

    /**
     * 提交评价
     */
    public void submit() {

        // Raw map holding the remark as a cleaned string and remarkPoint as the int score; the
        // order id is sent as a decimal string. submit does not check the score itself, so it is 0
        // if no star was tapped.
        HashMap map = new HashMap();
        map.put("remark", orderRemarkEt.getText().toString().replace("\n", ""));
        map.put("remarkPoint", score);
        RepairAppApi.RepairOrderRemark(this, orderId + "", map, new ApiCallback(this) {
            @Override
            protected void _onNext(Object data) {

                // Both outcomes cancel the loading dialog. Success also sets the detail screen's
                // static needReload flag before leaving through onBackPressed.
                LoadingDialog.cancelDialogForLoading();
                RepairSaleDetailActivity.needReload = true;
                ToastUtil.showLong(RepairSaleRemarkActivity.this, "提交成功");
                onBackPressed();
            }

            @Override
            protected void _onError(BaseThrowableException throwable) {
                LoadingDialog.cancelDialogForLoading();
                String toastStr = YGFShopMVPApplication.getToastContent(RepairSaleRemarkActivity.this, throwable.code + "", throwable.message);
                // A null or one-character message is not shown, so such an error ends with only
                // the dialog closing.
                if (toastStr != null && toastStr.length() > 1) {
                    ToastUtil.showLong(RepairSaleRemarkActivity.this, toastStr);
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }



    /**
     * Enables submit, then paints stars 1..score as selected and the rest as unselected. Example:
     * with score 3, stars 1 to 3 get repair_star_select and stars 4 and 5 get
     * repair_star_unselect.
     */
    private void setSelStar() {
        Button btn_remark = (Button) findViewById(R.id.btn_remark);
        btn_remark.setEnabled(true);
        for (int i = 0; i < score; i++) {
            ((ImageView) findViewById(stars_sel[i])).setBackground(ContextCompat.getDrawable(this, R.drawable.repair_star_select));
        }
        for (int i = score; i < 5; i++) {
            ((ImageView) findViewById(stars_sel[i])).setBackground(ContextCompat.getDrawable(this, R.drawable.repair_star_unselect));
        }

    }

    @Override
    public void onClick(View v) {
        // Tapping star n above the current rating sets the rating to n, while tapping a star at or
        // below the rating drops it to n-1. Star 1 always leaves the rating at 1. Example: from 4,
        // tapping star 4 gives 3 and tapping star 2 gives 1.
        switch (v.getId()) {
            case R.id.iv_star1_sel:
                // The rating is already 1, so nothing changes and the stars are not redrawn.
                if (score == 1)return;
                score = 1;
                setSelStar();
                break;
            case R.id.iv_star2_sel:
                if (score >= 2) {
                    score = 1;
                } else {
                    score = 2;
                }
                setSelStar();
                break;
            case R.id.iv_star3_sel:
                if (score >= 3) {
                    score = 2;
                } else {
                    score = 3;
                }
                setSelStar();
                break;
            case R.id.iv_star4_sel:
                if (score >= 4) {
                    score = 3;
                } else {
                    score = 4;
                }
                setSelStar();
                break;
            case R.id.iv_star5_sel:
                if (score == 5) {
                    score = 4;
                } else {
                    score = 5;
                }
                setSelStar();
                break;
            case R.id.btn_remark:
                submit();
                break;
        }
    }


    @Override
    public int getLayoutResId() {

        return R.layout.activity_repair_sale_remark;
    }


    /**
     * Rejects the whole inserted chunk if any character in it falls in the pattern's ranges: two
     * surrogate-pair blocks and U+2600 to U+27FF.
     */
    public static class EmojiInputFilter implements InputFilter {
        // Emoji and other special unicode
        private Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The matcher scans the entire source, not only start..end. Returning "" drops the
            // insert, and returning source keeps the input.
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            }
            return source;
        }
    }
}
