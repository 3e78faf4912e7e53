/*
 * Builds a tab strip with a ViewPager from XML attributes. The constructor reads styled attributes
 * into fields, inflates a top or bottom layout, then runs one of three indicator builders. Each
 * builder makes a CommonNavigator whose adapter builds title views from the shared tabTitles,
 * tabIcons and tabIcons_select arrays. Callers then give pages through setFragments and tab data
 * through setTabTitles or setTabIcons; each setter notifies the navigator adapter so the titles
 * are rebuilt, and reapplies divider settings. Tab clicks move the pager, ViewPagerHelper mirrors
 * pager scrolling onto the indicator, and a page change listener passes each selected position to
 * the optional selection listeners.
 */
package com.sytania.basesdk.view.tabfragmentviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sytania.basesdk.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

/**
 * Holds the inflated layout as its first child. Implements OnClickListener only so that clicks
 * delivered to it reach childViewClickListener.
 */
public class CustomTab_FragmentView extends LinearLayout implements View.OnClickListener {
    /**
     * Exists only in the top layout; it stays null when tabLovation is 2.
     */
    private LinearLayout magicMore;
    private TextView tvMagicMore;
    /**
     * Null until setFragments runs; both setCurrentItem overloads do nothing while it is null.
     */
    private ExamplePager_FragmentAdapter mExamplePagerAdapter;
    private int titleColor;
    private int titleColor_selected;
    /**
     * Chooses the builder in initView: 1 gives icon-and-title tabs, 2 gives title tabs with a
     * selected background, and any other value gives plain coloured text tabs.
     */
    private int style;
    /**
     * Passed unchanged to LinePagerIndicator.setMode in every builder.
     */
    private int mode;
    private int offscreenPageLimit;
    /**
     * When false, every builder's getIndicator returns null, so no underline is drawn.
     */
    private boolean underLine;
    private int underline_color;
    private int tabsbgColor;


    /**
     * Like the other tab setters, this needs construction to have finished, because it notifies
     * commonNavigatorAdapter; it then reapplies the divider settings.
     */
    public void setTabTitle_Selected(String[] tabTitles_Selected) {
        this.tabTitles_Selected = tabTitles_Selected;
        commonNavigatorAdapter.notifyDataSetChanged();
        setTabDivider();
    }

    /**
     * When true, dividers are shown between titles. A tab_dividericon of 0 means the default white
     * shape drawable is used instead of a custom one.
     */
    private boolean tab_divider;
    private int tab_dividericon;

    private boolean matchparent;
    /**
     * Read only by the style 1 builder, to scale icons while swiping.
     */
    private boolean isIconScale = false;

    /**
     * All these sizes are in pixels, because TypedArray.getDimension converts XML dimensions to
     * pixels.
     */
    private int tab_iconheight;
    private int tab_titleheight;
    private int tab_titlezise;
    private int tab_selectTabtitleSize;
    private int tab_lineHeight;
    private int tab_lineWidth;
    /**
     * Drawable resource id used by the style 2 builder as the background of the selected title.
     */
    private int tab_selectBg;

    /**
     * Style 1 reads this array by tab index when a tab is selected, so it must be at least as long
     * as the tab count.
     */
    public void setTabIcons_Selected(int[] tabIcons_select) {
        this.tabIcons_select = tabIcons_select;
        commonNavigatorAdapter.notifyDataSetChanged();
        setTabDivider();
    }

    public MagicIndicator getMagic_indicator() {
        return magic_indicator;
    }

    /**
     * Only replaces the field. The navigator and pager binding made in initView stay on the
     * indicator that was inflated.
     */
    public void setMagic_indicator(MagicIndicator magic_indicator) {
        this.magic_indicator = magic_indicator;
    }

    public ViewPager getView_pager() {
        return view_pager;
    }

    public MagicIndicator magic_indicator;
    public ViewPager view_pager;

    /**
     * Called from onClick for any click this view receives; it may be null.
     */
    public ChildViewClickListener childViewClickListener;

    /**
     * Set by whichever builder runs. Every setter that changes tab data calls notifyDataSetChanged
     * on it, so the title views are built again from the current arrays.
     */
    private CommonNavigatorAdapter commonNavigatorAdapter;
    private CommonNavigator commonNavigator;
    private int xOffset;
    private int underLineRoundRadius;

    /**
     * Attributes must be read before initView, because initView branches on tabLovation and style
     * and uses offscreenPageLimit.
     */
    public CustomTab_FragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttributeSet(context, attrs);
        initView(context);
    }

    public void setMagicMoreTxt(String txt) {
        if (tvMagicMore != null) {
            tvMagicMore.setText(txt);
        }
    }

    /**
     * Copies every attribute into a field and then recycles the TypedArray, so none of these
     * values can be read after this point. Colour defaults come from color resources resolved at
     * construction.
     */
    private void getAttributeSet(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabFragment);
        isIconScale = typedArray.getBoolean(R.styleable.TabFragment_iconScale, false);
        tabsbgColor = typedArray.getInt(R.styleable.TabFragment_tabsbgColor, getResources().getColor(R.color.color_f5));
        titleColor = typedArray.getInt(R.styleable.TabFragment_titleColor, getResources().getColor(R.color.color_3));
        titleColor_selected = typedArray.getInt(R.styleable.TabFragment_titleColorSelected, getResources().getColor(R.color.c_1f8d4d));
        offscreenPageLimit = typedArray.getInteger(R.styleable.TabFragment_offscreenPageLimit, 1);
        style = typedArray.getInteger(R.styleable.TabFragment_style, 0);
        mode = typedArray.getInteger(R.styleable.TabFragment_mode, 0);
        tabLovation = typedArray.getInt(R.styleable.TabFragment_tabLocation, 1);
        underLine = typedArray.getBoolean(R.styleable.TabFragment_underLine, true);
        underline_color = typedArray.getColor(R.styleable.TabFragment_underLineColor, getResources().getColor(R.color.c_1f8d4d));
        tab_divider = typedArray.getBoolean(R.styleable.TabFragment_tab_divider, false);
        tab_dividericon = typedArray.getResourceId(R.styleable.TabFragment_tab_dividericon, 0);

        // The fallbacks 80, 50, 12 and -1 are used as raw pixels. The line height and round radius
        // fallbacks are converted from dp first.
        tab_iconheight = (int) typedArray.getDimension(R.styleable.TabFragment_tabicon_height, 80f);
        tab_titleheight = (int) typedArray.getDimension(R.styleable.TabFragment_tabtitle_height, 50f);
        tab_titlezise = (int) typedArray.getDimension(R.styleable.TabFragment_tabtitle_size, 12f);
        tab_lineWidth = (int) typedArray.getDimension(R.styleable.TabFragment_line_width, -1f);
        tab_lineHeight = (int) typedArray.getDimension(R.styleable.TabFragment_line_height, UIUtil.dip2px(context, 4));
        // Falls back to the normal title size read above, so this line must stay after
        // tab_titlezise.
        tab_selectTabtitleSize = (int) typedArray.getDimension(R.styleable.TabFragment_select_tabtitle_size, tab_titlezise);

        matchparent = typedArray.getBoolean(R.styleable.TabFragment_matchparent, true);
        xOffset = (int) typedArray.getDimension(R.styleable.TabFragment_xOffset, 0);
        underLineRoundRadius = (int) typedArray.getDimension(R.styleable.TabFragment_underLineRoundRadius, SizeUtils.dp2px(2));
        tab_selectBg = typedArray.getResourceId(R.styleable.TabFragment_tab_sel_bg, R.drawable.shape_solid_transparent_stroke_801f8d4d_corner_24);
        typedArray.recycle();
    }

    /**
     * A value of 2 inflates the bottom-tab layout; any other value inflates the top layout, which
     * has the "more" button.
     */
    private int tabLovation = 1;

    /**
     * Runs once from the constructor. Calling it again would inflate another layout, add it at
     * index 0 and build a new navigator.
     */
    public void initView(Context context) {

        View view;
        // The bottom layout has no more button, so magicMore and tvMagicMore stay null here.
        // setMagicMoreTxt checks for that; setOnMagicMoreListener does not.
        if (tabLovation == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.view_customtab_fragment_tab_bottom, null);
            magic_indicator = view.findViewById(R.id.magic_indicator);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.view_customtab_fragment_tab_top, null);
            magic_indicator = view.findViewById(R.id.magic_indicator);
            magicMore = view.findViewById(R.id.magic_more);
            tvMagicMore = view.findViewById(R.id.tv_magic_more);
            // The click is forwarded only once a listener exists. setOnMagicMoreListener also
            // makes the button visible.
            magicMore.setOnClickListener(v -> {
                if (onMagicMoreListener != null) {
                    onMagicMoreListener.onMagicMoreClicked(v);
                }
            });
        }

        view_pager = view.findViewById(R.id.view_pager);
        // Number of pages the pager keeps on each side of the current one; defaults to 1.
        view_pager.setOffscreenPageLimit(offscreenPageLimit);
        // Adds the layout as the first child, filling this view in both directions.
        this.addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Because the default case runs style 0, every construction creates commonNavigator and
        // commonNavigatorAdapter, which the setters and setTabDivider dereference.
        switch (style) {
            case 0:
            default:
                initMagicIndicator(context);
                break;
            case 1:
                initMagicIndicator1(context);
                break;
            case 2:
                initMagicIndicator2(context);
                break;
        }
    }

    /**
     * Plain text tabs. It doesn't apply dividers at build time; setTabDivider adds them once tab
     * data is set.
     */
    private void initMagicIndicator(Context context) {
        commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(matchparent);
        commonNavigator.setBackgroundColor(tabsbgColor);


        commonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Counts titles only; icons are ignored in this style, so with no titles the strip
                // is empty.
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colours as
                // the pager is swiped.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(titleColor);
                simplePagerTitleView.setSelectedColor(titleColor_selected);
                simplePagerTitleView.setText(tabTitles[index]);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only moves the pager. The indicator follows through the ViewPagerHelper
                        // binding, and the selection listeners fire from onPageSelected.
                        view_pager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                if (underLine) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(mode);
                    indicator.setColors(underline_color);
                    indicator.setRoundRadius(underLineRoundRadius);
                    indicator.setXOffset(xOffset);
                    return indicator;
                } else {
                    return null;
                }

            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magic_indicator.setNavigator(commonNavigator);
        // Routes pager scroll and selection events to the indicator; it is done after setNavigator
        // so the navigator is in place.
        ViewPagerHelper.bind(magic_indicator, view_pager);

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both listeners receive the same position for every page selection, whether it
                // came from a swipe, a tab click or setCurrentItem.
                if (tabSelectedListener != null)
                    tabSelectedListener.TabSelected(position);
                if (viewPagerSelectedListener != null)
                    viewPagerSelectedListener.ViewPagerSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Icon-and-title tabs built from view_commonpager_childview. The icon and title can each be
     * hidden, and the underline takes explicit width and height.
     */
    private void initMagicIndicator1(Context context) {
        commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(matchparent);
        commonNavigator.setBackgroundColor(tabsbgColor);


        commonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Uses the title count when titles exist, otherwise the icon count; with neither,
                // the strip is empty.
                if (tabTitles == null) {
                    return tabIcons == null ? 0 : tabIcons.length;
                } else {
                    return tabTitles.length;
                }
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

                View view = LayoutInflater.from(context).inflate(R.layout.view_commonpager_childview, null);
                ImageView tabicon = view.findViewById(R.id.tabicon);
                TextView tabtitle = view.findViewById(R.id.tabtitle);

                // Icons are optional; with no icon array the image view is hidden and only the
                // title shows.
                if (tabIcons != null) {
                    tabicon.setImageResource(tabIcons[index]);
                    tabicon.setVisibility(View.VISIBLE);
                } else {
                    tabicon.setVisibility(View.GONE);
                }
                // Forces the icon height even when the icon is hidden, so a later icon array takes
                // this height.
                tabicon.getLayoutParams().height = tab_iconheight;

                if (tabTitles != null) {
                    tabtitle.setVisibility(View.VISIBLE);
                    tabtitle.setText(tabTitles[index]);
                } else {
                    tabtitle.setVisibility(View.GONE);
                }
                // A colour of 0 is treated as "not set", so the layout's own text colour is kept.
                if (titleColor != 0)
                    tabtitle.setTextColor(titleColor);
                tabtitle.getLayoutParams().height = tab_titleheight;
                // Converts the pixel size to dp and passes it to setTextSize, which reads it as
                // sp. Every title starts at the selected size until onDeselected shrinks it, e.g.
                // 36 px on a density-3 screen becomes 12.
                tabtitle.setTextSize(SizeUtils.px2dp(tab_selectTabtitleSize));
                //手动设置magic_indicator高度
                int magicIndicatorHeight = (tabIcons != null ? tab_iconheight : 0) + (tabTitles != null ? tab_titleheight : 0) + 20;
                // Recomputed for every title built, but the value is the same each time. With the
                // default sizes: 80 + 50 + 20 = 150 px when both icons and titles exist, and 50 +
                // 20 = 70 px for titles only.
                magic_indicator.getLayoutParams().height = magicIndicatorHeight;

                commonPagerTitleView.setContentView(view);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Size and colour change only when a selected colour is set; a selected
                        // colour of 0 leaves the title as it is.
                        if (titleColor_selected != 0) {
                            tabtitle.setTextColor(titleColor_selected);
                            tabtitle.setTextSize(SizeUtils.px2dp(tab_selectTabtitleSize));

                        }
                        // Swaps to the selected icon at this index; an array shorter than the tab
                        // count throws here.
                        if (tabIcons_select != null) tabicon.setImageResource(tabIcons_select[index]);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        if (titleColor != 0) {
                            tabtitle.setTextColor(titleColor);
                            tabtitle.setTextSize(SizeUtils.px2dp(tab_titlezise));
                        }
                        // Restores from tabIcons whenever tabIcons_select is set, so tabIcons must
                        // also be non-null with a matching length.
                        if (tabIcons_select != null) tabicon.setImageResource(tabIcons[index]);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // Shrinks the icon from 1.3 down to 0.8 as the tab is left; for example,
                        // leavePercent 0.5 gives 1.3 - 0.25 = 1.05.
                        if (isIconScale) {
                            tabicon.setScaleX(1.3f + (0.8f - 1.3f) * leavePercent);
                            tabicon.setScaleY(1.3f + (0.8f - 1.3f) * leavePercent);
                        }
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        if (isIconScale) {
                            // Grows the icon from 0.8 up to 1.3; for example, enterPercent 0.5
                            // gives 0.8 + 0.25 = 1.05, and 1 gives 1.3.
                            tabicon.setScaleX(0.8f + (1.3f - 0.8f) * enterPercent);
                            tabicon.setScaleY(0.8f + (1.3f - 0.8f) * enterPercent);
                        }
                    }
                });
                commonPagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view_pager.setCurrentItem(index);
                    }
                });


                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                if (underLine) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setColors(underline_color);
                    // A width of -1, the default, is passed on as it is; the mode decides how it
                    // is used.
                    indicator.setLineWidth(tab_lineWidth);
                    indicator.setLineHeight(tab_lineHeight);
                    indicator.setMode(mode);
                    indicator.setRoundRadius(underLineRoundRadius);
                    indicator.setXOffset(xOffset);
                    return indicator;
                } else {
                    return null;
                }
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magic_indicator.setNavigator(commonNavigator);
        // Padding here is 50 px. setTabDivider later replaces it with 40 or 20 whenever tab data
        // is set.
        if (tab_divider) {//分隔线
            LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            titleContainer.setDividerPadding(50);
            if (tab_dividericon != 0)
                titleContainer.setDividerDrawable(getResources().getDrawable(tab_dividericon));
            else
                titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.shape_solid_white));
        }
        // Bound after the navigator is set, as in style 0, so pager scrolling drives the indicator
        // and its titles.
        ViewPagerHelper.bind(magic_indicator, view_pager);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (tabSelectedListener != null)
                    tabSelectedListener.TabSelected(position);
                if (viewPagerSelectedListener != null)
                    viewPagerSelectedListener.ViewPagerSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Title-only tabs from view_commonpager_childview1. The selected title gets tab_selectBg as
     * its background, and the others get a fixed outlined drawable.
     */
    private void initMagicIndicator2(Context context) {
        commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(matchparent);
        commonNavigator.setBackgroundColor(tabsbgColor);


        commonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Falls back to the icon count like style 1. This layout has no icon view, so with
                // only icons the tabs show hidden, empty titles.
                if (tabTitles == null) {
                    return tabIcons == null ? 0 : tabIcons.length;
                } else {
                    return tabTitles.length;
                }
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

                View view = LayoutInflater.from(context).inflate(R.layout.view_commonpager_childview1, null);
                TextView tabtitle = view.findViewById(R.id.tabtitle);
                if (tabTitles != null) {
                    tabtitle.setVisibility(View.VISIBLE);
                    tabtitle.setText(tabTitles[index]);
                } else {
                    tabtitle.setVisibility(View.GONE);
                }
                if (titleColor != 0)
                    tabtitle.setTextColor(titleColor);


                tabtitle.setTextSize(SizeUtils.px2dp(tab_selectTabtitleSize));

                // The cast needs the indicator's layout params to be LinearLayout.LayoutParams, or
                // it throws. The same 8 dp left margin is reapplied each time a title is built.
                LayoutParams lp = (LayoutParams) magic_indicator.getLayoutParams();
                lp.setMargins(SizeUtils.dp2px(8), 0, 0, 0);//ADD MARGIN SEPERATE
                magic_indicator.setLayoutParams(lp);

                commonPagerTitleView.setContentView(view);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected background changes only together with the selected colour,
                        // so a selected colour of 0 also skips tab_selectBg.
                        if (titleColor_selected != 0) {
                            tabtitle.setTextColor(titleColor_selected);
                            tabtitle.setTextSize(SizeUtils.px2dp(tab_selectTabtitleSize));
                            tabtitle.setBackgroundResource(tab_selectBg);
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // Restores colour, size and the fixed background only when a normal colour
                        // is set.
                        if (titleColor != 0) {
                            tabtitle.setTextColor(titleColor);
                            tabtitle.setTextSize(SizeUtils.px2dp(tab_titlezise));
                            tabtitle.setBackgroundResource(R.drawable.shape_solid_transparent_stroke_80545454_corner_24);//hard code fixme
                        }
                    }

                    // This style has no swipe animation, so leave and enter do nothing.
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                commonPagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view_pager.setCurrentItem(index);
                    }
                });


                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                if (underLine) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setColors(underline_color);
                    indicator.setLineWidth(tab_lineWidth);
                    indicator.setLineHeight(tab_lineHeight);
                    indicator.setMode(mode);
                    indicator.setRoundRadius(underLineRoundRadius);
                    indicator.setXOffset(xOffset);
                    return indicator;
                } else {
                    return null;
                }
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magic_indicator.setNavigator(commonNavigator);
        if (tab_divider) {//分隔线
            LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            titleContainer.setDividerPadding(50);
            if (tab_dividericon != 0)
                titleContainer.setDividerDrawable(getResources().getDrawable(tab_dividericon));
            else
                titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.shape_solid_white));
        }
        ViewPagerHelper.bind(magic_indicator, view_pager);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (tabSelectedListener != null)
                    tabSelectedListener.TabSelected(position);
                if (viewPagerSelectedListener != null)
                    viewPagerSelectedListener.ViewPagerSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Public and shared by all builders. The adapter reads these arrays only when it builds title
     * views, so writing a field directly shows nothing until a setter notifies the adapter.
     */
    public String[] tabTitles = null;
    public String[] tabTitles_Selected = null;
    public int[] tabIcons_select = null;
    public int[] tabIcons = null;

    /**
     * Creates a new adapter on every call, replacing any earlier one. If the pager was not found
     * in the layout, it only logs.
     */
    public void setFragments(List<Fragment> mFragments, FragmentManager fragmentManager) {
        this.mExamplePagerAdapter = new ExamplePager_FragmentAdapter(fragmentManager, mFragments);
        if (view_pager != null) {
            view_pager.setAdapter(mExamplePagerAdapter);
        } else {
            LogUtils.d("view_pager===============null");
        }

    }

    /**
     * Replaces the array; a null array makes the count fall back to icons in styles 1 and 2, or to
     * 0 in style 0.
     */
    public void setTabTitles(String[] tabTitles) {
        this.tabTitles = tabTitles;
        commonNavigatorAdapter.notifyDataSetChanged();
        setTabDivider();

    }
    /**
     * tabTitles must already be non-null and index within its length, or the assignment throws
     * before anything is notified.
     */
    public void setTabTitles(String title,int index) {
        this.tabTitles[index] = title;
        commonNavigatorAdapter.notifyDataSetChanged();
        setTabDivider();
    }

    public void setTabIcons(int[] tabIcons) {
        this.tabIcons = tabIcons;
        commonNavigatorAdapter.notifyDataSetChanged();
        setTabDivider();
    }

    /**
     * Reapplies dividers after tab data changes, for every style, including style 0, which had
     * none at build time. The padding is 40 px when icons exist and 20 px otherwise.
     */
    private void setTabDivider() {
        if (tab_divider) {//分隔线
            LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            if (tabIcons != null)
                titleContainer.setDividerPadding(40);
            else
                titleContainer.setDividerPadding(20);
            if (tab_dividericon != 0)
                titleContainer.setDividerDrawable(getResources().getDrawable(tab_dividericon));
            else
                titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.shape_solid_white));
        }
    }

    /**
     * Forwards to childViewClickListener only when it is set.
     */
    @Override
    public void onClick(View v) {
        if (childViewClickListener != null)
            childViewClickListener.childViewClicked(v);
    }

    /**
     * Ignores out-of-range indices: with 3 fragments, item 3 does nothing and item 2 selects the
     * last page. Nothing happens before setFragments.
     */
    public void setCurrentItem(int item) {
        if (view_pager != null && mExamplePagerAdapter != null) {
            List<Fragment> fragments = mExamplePagerAdapter.getmFragments();
            if (ObjectUtils.isNotEmpty(fragments) && item < fragments.size()) {
                view_pager.setCurrentItem(item);
            }
        }

    }

    /**
     * Same bounds check as the overload above, with the choice of animated or immediate paging.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (view_pager != null && mExamplePagerAdapter != null) {
            List<Fragment> fragments = mExamplePagerAdapter.getmFragments();
            if (ObjectUtils.isNotEmpty(fragments) && item < fragments.size()) {
                view_pager.setCurrentItem(item, smoothScroll);
            }
        }
    }

    public void setTabSelectedListener(TabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    /**
     * Called with the position from onPageSelected, before viewPagerSelectedListener.
     */
    public TabSelectedListener tabSelectedListener;

    public void setViewPagerSelectedListener(ViewPagerSelectedListener viewPagerSelectedListener) {
        this.viewPagerSelectedListener = viewPagerSelectedListener;
    }

    /**
     * Gets the same position as tabSelectedListener, right after it.
     */
    public ViewPagerSelectedListener viewPagerSelectedListener;

    public void setChildViewClickListener(ChildViewClickListener childViewClickListener) {
        this.childViewClickListener = childViewClickListener;
    }

    /**
     * Receives the views whose clicks reach this view's onClick.
     */
    public interface ChildViewClickListener {
        void childViewClicked(View view);
    }

    public interface TabSelectedListener {
        void TabSelected(int index);
    }

    public interface ViewPagerSelectedListener {
        void ViewPagerSelected(int index);
    }

    /**
     * Needs the top layout: with tabLovation 2, magicMore is null and this throws. It makes the
     * button visible before storing the listener.
     */
    public void setOnMagicMoreListener(OnMagicMoreListener listener) {
        magicMore.setVisibility(View.VISIBLE);
        this.onMagicMoreListener = listener;
    }

    public OnMagicMoreListener onMagicMoreListener;

    /**
     * Called when the "more" button in the top layout is clicked.
     */
    public interface OnMagicMoreListener {
        void onMagicMoreClicked(View view);
    }
}
