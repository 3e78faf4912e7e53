/*
 * Shows the member-grade screen: a collapsing header over a ViewPager of grade cards, plus a
 * WebView that shows the chosen grade's description. initView wires up the views and the scroll
 * listener, then asks the presenter for details. The presenter answers through setDetails, which
 * builds the grade list, fills the pager and loads the starting description. Later page selections
 * reload the WebView from the same memberGradeslist, so the list, the adapter's data and the
 * WebView content stay aligned by position. The scroll listener snaps the header fully open or
 * fully collapsed, and fades the small title in as the large one scrolls away.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.mine_v2.adapter.MyAdapter;
import com.sytania.ygf.shop.ui.mine_v2.adapter.MyScrollView;
import com.sytania.ygf.shop.ui.mine_v2.bean.MineDetailsBean;
import com.sytania.ygf.shop.ui.mine_v2.contract.MineDetailsActivityContract;
import com.sytania.ygf.shop.ui.mine_v2.model.MineDetailsModel;
import com.sytania.ygf.shop.ui.mine_v2.presenter.MineDetailsPresenter;

import java.util.ArrayList;
import java.util.List;

public class SecondMembershipActivity extends BaseActivityV2<MineDetailsModel, MineDetailsPresenter> implements MineDetailsActivityContract.MineDetailsView, View.OnClickListener {
    /**
     * Replaced by the presenter's result in setDetails; the adapter is built from this bean only
     * after its grade list has been swapped for memberGradeslist.
     */
    private MineDetailsBean mineDetailsBean = new MineDetailsBean();
    private ViewPager viewPager;
    private MyAdapter myAdapter;
    private MyScrollView scrollView;
    private RelativeLayout llSVTitle;
    private RelativeLayout llSVSmallTitle;
    private ImageView ib_toolbar_left, ib_toolbar_left2;
    private TextView tv_rule, tv_rule2;
    /**
     * Pager data in page order: an optional placeholder grade first, then the current period's
     * grades. Both the initial load and onPageSelected index it by page position.
     */
    private List<MineDetailsBean.CurrentMemberGradePeriodDTO.MemberGradesDTO> memberGradeslist = new ArrayList<>();
    private ImageView imageView;
    private WebView webMembership;

    /**
     * These heights are re-read on every scroll event, so they always reflect the laid-out sizes
     * rather than these initial zeros.
     */
    private int mTitleHeight = 0;
    private int mSmallTitleHeight = 0;

    /**
     * HTML shown in the WebView for the placeholder grade, and also stored as that grade's
     * description.
     */
    private String unratedHtml = "<p></p><div class=\"media-wrap image-wrap\"><img src=\"http://media.example/pangu/enterprise/pictures/139/1696732225903.jpg\" width=\"100%\" style=\"width:100%\"/></div><p></p>";

    public static void goTo(Context context) {
        Intent intent = new Intent(context, SecondMembershipActivity.class);
        // Starting an activity from a context that is not an Activity requires a new task; without
        // the flag the platform throws on launch.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initToolBar() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_second_membership;
    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initView() {
        floatMainBtn = findViewById(R.id.main_float_btn);
        // The result comes back through setDetails, which relies on viewPager and webMembership,
        // both assigned below.
        mPresenter.getDetails(Const.header());
        scrollView = findViewById(R.id.scrollView_scrollview);
        llSVTitle = findViewById(R.id.ll_scrollview_title);
        llSVSmallTitle = findViewById(R.id.ll_scrollview_small_title);
        viewPager = findViewById(R.id.viewPager);
        webMembership = findViewById(R.id.web_membership);
        imageView = findViewById(R.id.iv_mine_level);
        ib_toolbar_left = findViewById(R.id.ib_toolbar_left);
        ib_toolbar_left2 = findViewById(R.id.ib_toolbar_left2);
        tv_rule = findViewById(R.id.tv_rule);
        tv_rule2 = findViewById(R.id.tv_rule2);
        ib_toolbar_left.setOnClickListener(this);
        ib_toolbar_left2.setOnClickListener(this);
        tv_rule.setOnClickListener(this);
        tv_rule2.setOnClickListener(this);
        WebSettings webSettings = webMembership.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true); //将图片调整到适合webView的大小
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                mTitleHeight = llSVTitle.getHeight();
                mSmallTitleHeight = llSVSmallTitle.getHeight();
                // Distance the large title can collapse before only the small title remains; for
                // example, a 300 px title and a 100 px small title give 200.
                float toolbarDistance = mTitleHeight - mSmallTitleHeight;
                // Once scrolling stops, the header snaps to fully open or fully collapsed. With a
                // distance of 200, stopping at 80 snaps back to 0, stopping at 150 moves to 200,
                // and stopping at 250 stays put. The flag is cleared so each stop snaps only once.
                if (scrollView.isScrollStop() == true) {
                    scrollView.setScrollStop(false);
                    float stopY = scrollView.getStopY();
                    // 滑动距离小于一半的距离隐藏
                    if (stopY < toolbarDistance / 2) {
                        scrollView.smoothScrollTo(0, 0);
                        // scrollY is overwritten with the snap target, so the visibility and alpha
                        // set below already match where the scroll will end.
                        scrollY = 0;
                    } else if (stopY < toolbarDistance) {
                        //滑动距离大于一半的距离显示
                        scrollView.smoothScrollTo(0, (int) toolbarDistance);
                        scrollY = (int) toolbarDistance;
                    }
                }
                if (scrollY == 0) {
                    //滑动到初始位置，小标题隐藏
                    llSVSmallTitle.setVisibility(View.GONE);
                } else if (scrollY > 0) {
                    //view根据滑动距离显示
                    llSVSmallTitle.setVisibility(View.VISIBLE);
                }
                if (scrollY <= toolbarDistance) {
                    // Alpha grows linearly with the collapse: scrollY 50 over a distance of 200
                    // gives 0.25. Clamping keeps the value between 0 and 1.
                    float scale = (float) scrollY / toolbarDistance;
                    if (scale < 0) {
                        scale = 0f;
                    } else if (scale > 1) {
                        scale = 1f;
                    }
                    llSVSmallTitle.setAlpha(scale);
                } else {
                    // Past the collapse distance, the small title stays fully opaque.
                    llSVSmallTitle.setAlpha(1f);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Either back icon closes the screen, and either rule label opens the rules screen.
        switch (v.getId()) {
            case R.id.ib_toolbar_left:
            case R.id.ib_toolbar_left2:
                finish();
                break;
            case R.id.tv_rule:
            case R.id.tv_rule2:
                RankRuleActivity.goTo(this);
                break;
        }
    }

    @Override
    public void setDetails(MineDetailsBean data) {
        // Nothing is shown when there is no data or when the current period lists no grades.
        if (data == null) {
            return;
        }
        if (data.getCurrentMemberGradePeriod().getMemberGrades().size() == 0) {
            return;
        }
        List<MineDetailsBean.CurrentMemberGradePeriodDTO.MemberGradesDTO> memberGrades = data.getCurrentMemberGradePeriod().getMemberGrades();
        boolean isMember = false;
        if (data.getMemberGrade() != null) {
            // isMember becomes true only when the user's grade id matches one of the current
            // period's grades.
            for (int i = 0; i < data.getCurrentMemberGradePeriod().getMemberGrades().size(); i++) {
                if (data.getMemberGrade().getId() == data.getCurrentMemberGradePeriod().getMemberGrades().get(i).getId()) {
                    isMember = true;
                    break;
                }
            }
        }
        // A placeholder grade goes first when the user has no grade, already holds the placeholder
        // name, or holds a grade outside this period. Its required growth value is set to the
        // user's total growth value.
        if (data.getMemberGrade() == null || data.getMemberGrade().getName().equals("暂未评级") || !isMember) {
            MineDetailsBean.CurrentMemberGradePeriodDTO.MemberGradesDTO unratedGrade = new MineDetailsBean.CurrentMemberGradePeriodDTO.MemberGradesDTO();
            unratedGrade.setName("暂未评级");
            unratedGrade.setDescription(unratedHtml);
            unratedGrade.setRequireGrowthValue(data.getSumGrowthValue());
            memberGradeslist.add(unratedGrade);
        }
        memberGradeslist.addAll(memberGrades);
        mineDetailsBean = data;
        // The bean's grade list is swapped for the combined list so the adapter's positions match
        // memberGradeslist, which the WebView code indexes.
        mineDetailsBean.getCurrentMemberGradePeriod().setMemberGrades(memberGradeslist);
        myAdapter = new MyAdapter(this, mineDetailsBean, isMember);
        viewPager.setAdapter(myAdapter);

        // Puts a 40 px gap between cards and keeps one page alive on each side of the current one.
        viewPager.setPageMargin(40);
        viewPager.setOffscreenPageLimit(1);
        // The starting page comes from the adapter. The WebView is loaded here by hand because the
        // page-change listener is only registered afterwards, so setCurrentItem does not trigger
        // it.
        int index = myAdapter.getIndex();
        viewPager.setCurrentItem(index);
        if (memberGradeslist.get(index).getName().equals("暂未评级")) {
            webMembership.loadDataWithBaseURL(null, unratedHtml, "text/html", "utf-8", null);
        } else {
            if (memberGradeslist.get(index).getName().contains("大众")) {

            } else if (memberGradeslist.get(index).getName().contains("普通")) {

            } else if (memberGradeslist.get(index).getName().contains("白银")) {

            } else if (memberGradeslist.get(index).getName().contains("黄金")) {

            } else if (memberGradeslist.get(index).getName().contains("铂金")) {

            } else if (memberGradeslist.get(index).getName().contains("钻石")) {

            }
            // A description starting with "http" is loaded as a page; anything else is rendered as
            // inline HTML with no base URL.
            if (memberGradeslist.get(index).getDescription().startsWith("http")) {
                webMembership.loadUrl(memberGradeslist.get(index).getDescription());
            } else {
                String html = memberGradeslist.get(index).getDescription();
                webMembership.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This follows the same rule as the initial load: the placeholder shows unratedHtml, and
                // other pages show their own description.
                if (memberGradeslist.get(position).getName().equals("暂未评级")) {
                    webMembership.loadDataWithBaseURL(null, unratedHtml, "text/html", "utf-8", null);
                } else {
                    if (memberGradeslist.get(position).getDescription().startsWith("http")) {
                        webMembership.loadUrl(memberGradeslist.get(position).getDescription());
                    } else {
                        String html = memberGradeslist.get(position).getDescription();
                        webMembership.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void asGif(int resId) {
        // Loads a GIF resource into the level image, keeping the current drawable as the
        // placeholder so the image is not blank while the GIF decodes.
        Glide.with(this)
                .asGif() //强制Glide返回一个GifDrawable对象
                .load(resId)
                .placeholder(imageView.getDrawable())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
