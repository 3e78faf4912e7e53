package com.sytania.task;

/**
 * Holds plain int constants grouped by resource kind in nested classes. The class is final and the
 * members are static, so it is only read, never instantiated. Every field is a static final int
 * with a literal initializer. That makes each one a compile-time constant, so it can appear in
 * switch case labels and annotation values. Java also inlines it into every class that reads it,
 * so a changed value reaches callers only when they are recompiled too.
 */
public final class R2 {
    /**
     * The 339 constants here cover 0x146a through 0x15bc with no gap and no repeated value. Source
     * order is not value order, so never derive a constant from its neighbour's value. Check the
     * literal of every entry you touch. Any insertion must keep the range free of duplicates,
     * because two names sharing a value would look identical to any code that compares or switches
     * on them.
     */
    public static final class styleable {

        /**
         * Entries are sorted by full name in plain character-code order. Values increase one by
         * one within a name prefix, starting here at 0x146a and rising to 0x146e five lines later.
         */
        public static final int SubsamplingScaleImageView_panEnabled=0x146a;
        public static final int SubsamplingScaleImageView_quickScaleEnabled=0x146b;
        public static final int SubsamplingScaleImageView_src=0x146c;
        public static final int SubsamplingScaleImageView_tileBackgroundColor=0x146d;
        public static final int SubsamplingScaleImageView_zoomEnabled=0x146e;
        /**
         * A group with a single entry still takes exactly one value, here 0x146f. The next group
         * continues at 0x1470.
         */
        public static final int SwipeMenu_anim_duration=0x146f;
        public static final int SwitchButton_kswAnimationDuration=0x1470;
        public static final int SwitchButton_kswBackColor=0x1471;
        public static final int SwitchButton_kswBackDrawable=0x1472;
        public static final int SwitchButton_kswBackRadius=0x1473;
        public static final int SwitchButton_kswFadeBack=0x1474;
        public static final int SwitchButton_kswTextAdjust=0x1475;
        public static final int SwitchButton_kswTextExtra=0x1476;
        public static final int SwitchButton_kswTextOff=0x1477;
        public static final int SwitchButton_kswTextOn=0x1478;
        public static final int SwitchButton_kswTextThumbInset=0x1479;
        public static final int SwitchButton_kswThumbColor=0x147a;
        public static final int SwitchButton_kswThumbDrawable=0x147b;
        public static final int SwitchButton_kswThumbHeight=0x147c;
        public static final int SwitchButton_kswThumbMargin=0x147d;
        public static final int SwitchButton_kswThumbMarginBottom=0x147e;
        public static final int SwitchButton_kswThumbMarginLeft=0x147f;
        public static final int SwitchButton_kswThumbMarginRight=0x1480;
        public static final int SwitchButton_kswThumbMarginTop=0x1481;
        public static final int SwitchButton_kswThumbRadius=0x1482;
        public static final int SwitchButton_kswThumbRangeRatio=0x1483;
        public static final int SwitchButton_kswThumbWidth=0x1484;
        public static final int SwitchButton_kswTintColor=0x1485;
        /**
         * In names like SwitchCompat_android_textOff, the android_ part follows the Android
         * convention for an attribute from the platform android: namespace. The rest names an
         * attribute declared outside that namespace. Keep the infix when renaming, or lookups by
         * name stop matching.
         */
        public static final int SwitchCompat_android_textOff=0x1486;
        public static final int SwitchCompat_android_textOn=0x1487;
        public static final int SwitchCompat_android_thumb=0x1488;
        public static final int SwitchCompat_showText=0x1489;
        public static final int SwitchCompat_splitTrack=0x148a;
        public static final int SwitchCompat_switchMinWidth=0x148b;
        public static final int SwitchCompat_switchPadding=0x148c;
        public static final int SwitchCompat_switchTextAppearance=0x148d;
        public static final int SwitchCompat_thumbTextPadding=0x148e;
        public static final int SwitchCompat_thumbTint=0x148f;
        public static final int SwitchCompat_thumbTintMode=0x1490;
        public static final int SwitchCompat_track=0x1491;
        public static final int SwitchCompat_trackTint=0x1492;
        public static final int SwitchCompat_trackTintMode=0x1493;
        public static final int SwitchMaterial_useMaterialThemeColors=0x1494;
        public static final int TabFragment_iconScale=0x1495;
        public static final int TabFragment_line_height=0x1496;
        public static final int TabFragment_line_width=0x1497;
        public static final int TabFragment_matchparent=0x1498;
        public static final int TabFragment_mode=0x1499;
        public static final int TabFragment_offscreenPageLimit=0x149a;
        public static final int TabFragment_select_tabtitle_size=0x149b;
        public static final int TabFragment_style=0x149c;
        public static final int TabFragment_tabLocation=0x149d;
        public static final int TabFragment_tab_divider=0x149e;
        public static final int TabFragment_tab_dividericon=0x149f;
        public static final int TabFragment_tabicon_height=0x14a0;
        public static final int TabFragment_tabsbgColor=0x14a1;
        public static final int TabFragment_tabtitle_height=0x14a2;
        public static final int TabFragment_tabtitle_size=0x14a3;
        public static final int TabFragment_titleColor=0x14a4;
        public static final int TabFragment_titleColorSelected=0x14a5;
        public static final int TabFragment_underLine=0x14a6;
        public static final int TabFragment_underLineColor=0x14a7;
        public static final int TabFragment_underLineRoundRadius=0x14a8;
        public static final int TabFragment_xOffset=0x14a9;
        public static final int TabItem_android_icon=0x14aa;
        public static final int TabItem_android_layout=0x14ab;
        public static final int TabItem_android_text=0x14ac;
        public static final int TabLayout_tabBackground=0x14ad;
        public static final int TabLayout_tabContentStart=0x14ae;
        public static final int TabLayout_tabGravity=0x14af;
        public static final int TabLayout_tabIconTint=0x14b0;
        public static final int TabLayout_tabIconTintMode=0x14b1;
        public static final int TabLayout_tabIndicator=0x14b2;
        public static final int TabLayout_tabIndicatorAnimationDuration=0x14b3;
        public static final int TabLayout_tabIndicatorColor=0x14b4;
        public static final int TabLayout_tabIndicatorFullWidth=0x14b5;
        public static final int TabLayout_tabIndicatorGravity=0x14b6;
        public static final int TabLayout_tabIndicatorHeight=0x14b7;
        public static final int TabLayout_tabInlineLabel=0x14b8;
        public static final int TabLayout_tabMaxWidth=0x14b9;
        public static final int TabLayout_tabMinWidth=0x14ba;
        public static final int TabLayout_tabMode=0x14bb;
        public static final int TabLayout_tabPadding=0x14bc;
        public static final int TabLayout_tabPaddingBottom=0x14bd;
        public static final int TabLayout_tabPaddingEnd=0x14be;
        public static final int TabLayout_tabPaddingStart=0x14bf;
        public static final int TabLayout_tabPaddingTop=0x14c0;
        public static final int TabLayout_tabRippleColor=0x14c1;
        public static final int TabLayout_tabSelectedTextColor=0x14c2;
        public static final int TabLayout_tabTextAppearance=0x14c3;
        public static final int TabLayout_tabTextColor=0x14c4;
        public static final int TabLayout_tabUnboundedRipple=0x14c5;
        public static final int TagFlowLayout_auto_select_effect=0x14c6;
        public static final int TagFlowLayout_gravity=0x14c7;
        public static final int TagFlowLayout_max_select=0x14c8;
        public static final int TextAppearance_android_fontFamily=0x14c9;
        public static final int TextAppearance_android_shadowColor=0x14ca;
        public static final int TextAppearance_android_shadowDx=0x14cb;
        public static final int TextAppearance_android_shadowDy=0x14cc;
        public static final int TextAppearance_android_shadowRadius=0x14cd;
        public static final int TextAppearance_android_textColor=0x14ce;
        public static final int TextAppearance_android_textColorHint=0x14cf;
        public static final int TextAppearance_android_textColorLink=0x14d0;
        public static final int TextAppearance_android_textFontWeight=0x14d1;
        public static final int TextAppearance_android_textSize=0x14d2;
        public static final int TextAppearance_android_textStyle=0x14d3;
        public static final int TextAppearance_android_typeface=0x14d4;
        public static final int TextAppearance_fontFamily=0x14d5;
        public static final int TextAppearance_fontVariationSettings=0x14d6;
        public static final int TextAppearance_textAllCaps=0x14d7;
        public static final int TextAppearance_textLocale=0x14d8;
        public static final int TextInputLayout_android_hint=0x14d9;
        public static final int TextInputLayout_android_textColorHint=0x14da;
        public static final int TextInputLayout_boxBackgroundColor=0x14db;
        public static final int TextInputLayout_boxBackgroundMode=0x14dc;
        public static final int TextInputLayout_boxCollapsedPaddingTop=0x14dd;
        public static final int TextInputLayout_boxCornerRadiusBottomEnd=0x14de;
        public static final int TextInputLayout_boxCornerRadiusBottomStart=0x14df;
        public static final int TextInputLayout_boxCornerRadiusTopEnd=0x14e0;
        public static final int TextInputLayout_boxCornerRadiusTopStart=0x14e1;
        public static final int TextInputLayout_boxStrokeColor=0x14e2;
        public static final int TextInputLayout_boxStrokeWidth=0x14e3;
        public static final int TextInputLayout_boxStrokeWidthFocused=0x14e4;
        public static final int TextInputLayout_counterEnabled=0x14e5;
        public static final int TextInputLayout_counterMaxLength=0x14e6;
        public static final int TextInputLayout_counterOverflowTextAppearance=0x14e7;
        public static final int TextInputLayout_counterOverflowTextColor=0x14e8;
        public static final int TextInputLayout_counterTextAppearance=0x14e9;
        public static final int TextInputLayout_counterTextColor=0x14ea;
        public static final int TextInputLayout_endIconCheckable=0x14eb;
        public static final int TextInputLayout_endIconContentDescription=0x14ec;
        public static final int TextInputLayout_endIconDrawable=0x14ed;
        public static final int TextInputLayout_endIconMode=0x14ee;
        public static final int TextInputLayout_endIconTint=0x14ef;
        public static final int TextInputLayout_endIconTintMode=0x14f0;
        public static final int TextInputLayout_errorEnabled=0x14f1;
        public static final int TextInputLayout_errorIconDrawable=0x14f2;
        public static final int TextInputLayout_errorIconTint=0x14f3;
        public static final int TextInputLayout_errorIconTintMode=0x14f4;
        public static final int TextInputLayout_errorTextAppearance=0x14f5;
        public static final int TextInputLayout_errorTextColor=0x14f6;
        public static final int TextInputLayout_helperText=0x14f7;
        public static final int TextInputLayout_helperTextEnabled=0x14f8;
        public static final int TextInputLayout_helperTextTextAppearance=0x14f9;
        public static final int TextInputLayout_helperTextTextColor=0x14fa;
        public static final int TextInputLayout_hintAnimationEnabled=0x14fb;
        public static final int TextInputLayout_hintEnabled=0x14fc;
        public static final int TextInputLayout_hintTextAppearance=0x14fd;
        public static final int TextInputLayout_hintTextColor=0x14fe;
        public static final int TextInputLayout_passwordToggleContentDescription=0x14ff;
        public static final int TextInputLayout_passwordToggleDrawable=0x1500;
        public static final int TextInputLayout_passwordToggleEnabled=0x1501;
        public static final int TextInputLayout_passwordToggleTint=0x1502;
        public static final int TextInputLayout_passwordToggleTintMode=0x1503;
        public static final int TextInputLayout_shapeAppearance=0x1504;
        public static final int TextInputLayout_shapeAppearanceOverlay=0x1505;
        public static final int TextInputLayout_startIconCheckable=0x1506;
        public static final int TextInputLayout_startIconContentDescription=0x1507;
        public static final int TextInputLayout_startIconDrawable=0x1508;
        public static final int TextInputLayout_startIconTint=0x1509;
        public static final int TextInputLayout_startIconTintMode=0x150a;
        /**
         * These three names sort before every Theme_ name because 'E' (0x45) comes before '_'
         * (0x5F). Their values do not follow that order: 0x1577 to 0x1579 come right after
         * Theme_windowNoTitle at 0x1576. Values are handed out per whole group name, with Theme
         * before ThemeEnforcement.
         */
        public static final int ThemeEnforcement_android_textAppearance=0x1577;
        public static final int ThemeEnforcement_enforceMaterialTheme=0x1578;
        public static final int ThemeEnforcement_enforceTextAppearance=0x1579;
        /**
         * The Theme_ group spans 0x150b to 0x1576, which is 108 consecutive values. It starts
         * where TextInputLayout_startIconTintMode (0x150a) ends, not where the ThemeEnforcement
         * lines above end.
         */
        public static final int Theme_actionBarDivider=0x150b;
        public static final int Theme_actionBarItemBackground=0x150c;
        public static final int Theme_actionBarPopupTheme=0x150d;
        public static final int Theme_actionBarSize=0x150e;
        public static final int Theme_actionBarSplitStyle=0x150f;
        public static final int Theme_actionBarStyle=0x1510;
        public static final int Theme_actionBarTabBarStyle=0x1511;
        public static final int Theme_actionBarTabStyle=0x1512;
        public static final int Theme_actionBarTabTextStyle=0x1513;
        public static final int Theme_actionBarTheme=0x1514;
        public static final int Theme_actionBarWidgetTheme=0x1515;
        public static final int Theme_actionButtonStyle=0x1516;
        public static final int Theme_actionDropDownStyle=0x1517;
        public static final int Theme_actionMenuTextAppearance=0x1518;
        public static final int Theme_actionMenuTextColor=0x1519;
        public static final int Theme_actionModeBackground=0x151a;
        public static final int Theme_actionModeCloseButtonStyle=0x151b;
        public static final int Theme_actionModeCloseDrawable=0x151c;
        public static final int Theme_actionModeCopyDrawable=0x151d;
        public static final int Theme_actionModeCutDrawable=0x151e;
        public static final int Theme_actionModeFindDrawable=0x151f;
        public static final int Theme_actionModePasteDrawable=0x1520;
        public static final int Theme_actionModePopupWindowStyle=0x1521;
        public static final int Theme_actionModeSelectAllDrawable=0x1522;
        public static final int Theme_actionModeShareDrawable=0x1523;
        public static final int Theme_actionModeSplitBackground=0x1524;
        public static final int Theme_actionModeStyle=0x1525;
        public static final int Theme_actionModeWebSearchDrawable=0x1526;
        public static final int Theme_actionOverflowButtonStyle=0x1527;
        public static final int Theme_actionOverflowMenuStyle=0x1528;
        public static final int Theme_activityChooserViewStyle=0x1529;
        public static final int Theme_alertDialogButtonGroupStyle=0x152a;
        public static final int Theme_alertDialogCenterButtons=0x152b;
        public static final int Theme_alertDialogStyle=0x152c;
        public static final int Theme_alertDialogTheme=0x152d;
        public static final int Theme_android_windowAnimationStyle=0x152e;
        public static final int Theme_android_windowIsFloating=0x152f;
        public static final int Theme_autoCompleteTextViewStyle=0x1530;
        public static final int Theme_borderlessButtonStyle=0x1531;
        public static final int Theme_buttonBarButtonStyle=0x1532;
        public static final int Theme_buttonBarNegativeButtonStyle=0x1533;
        public static final int Theme_buttonBarNeutralButtonStyle=0x1534;
        public static final int Theme_buttonBarPositiveButtonStyle=0x1535;
        public static final int Theme_buttonBarStyle=0x1536;
        public static final int Theme_buttonStyle=0x1537;
        public static final int Theme_buttonStyleSmall=0x1538;
        public static final int Theme_checkboxStyle=0x1539;
        public static final int Theme_checkedTextViewStyle=0x153a;
        public static final int Theme_colorAccent=0x153b;
        public static final int Theme_colorButtonNormal=0x153c;
        public static final int Theme_colorControlActivated=0x153d;
        public static final int Theme_colorControlHighlight=0x153e;
        public static final int Theme_colorControlNormal=0x153f;
        public static final int Theme_colorPrimary=0x1540;
        public static final int Theme_colorPrimaryDark=0x1541;
        public static final int Theme_colorSwitchThumbNormal=0x1542;
        public static final int Theme_controlBackground=0x1543;
        public static final int Theme_dialogPreferredPadding=0x1544;
        public static final int Theme_dialogTheme=0x1545;
        public static final int Theme_dividerHorizontal=0x1546;
        public static final int Theme_dividerVertical=0x1547;
        public static final int Theme_dropDownListViewStyle=0x1548;
        public static final int Theme_dropdownListPreferredItemHeight=0x1549;
        public static final int Theme_editTextBackground=0x154a;
        public static final int Theme_editTextColor=0x154b;
        public static final int Theme_editTextStyle=0x154c;
        public static final int Theme_homeAsUpIndicator=0x154d;
        public static final int Theme_listChoiceBackgroundIndicator=0x154e;
        public static final int Theme_listDividerAlertDialog=0x154f;
        public static final int Theme_listPopupWindowStyle=0x1550;
        public static final int Theme_listPreferredItemHeight=0x1551;
        public static final int Theme_listPreferredItemHeightLarge=0x1552;
        public static final int Theme_listPreferredItemHeightSmall=0x1553;
        public static final int Theme_listPreferredItemPaddingLeft=0x1554;
        public static final int Theme_listPreferredItemPaddingRight=0x1555;
        public static final int Theme_panelBackground=0x1556;
        public static final int Theme_panelMenuListTheme=0x1557;
        public static final int Theme_panelMenuListWidth=0x1558;
        public static final int Theme_popupMenuStyle=0x1559;
        public static final int Theme_popupWindowStyle=0x155a;
        public static final int Theme_radioButtonStyle=0x155b;
        public static final int Theme_ratingBarStyle=0x155c;
        public static final int Theme_searchViewStyle=0x155d;
        public static final int Theme_selectableItemBackground=0x155e;
        public static final int Theme_selectableItemBackgroundBorderless=0x155f;
        public static final int Theme_spinnerDropDownItemStyle=0x1560;
        public static final int Theme_spinnerStyle=0x1561;
        public static final int Theme_switchStyle=0x1562;
        public static final int Theme_textAppearanceLargePopupMenu=0x1563;
        public static final int Theme_textAppearanceListItem=0x1564;
        public static final int Theme_textAppearanceListItemSmall=0x1565;
        public static final int Theme_textAppearanceSearchResultSubtitle=0x1566;
        public static final int Theme_textAppearanceSearchResultTitle=0x1567;
        public static final int Theme_textAppearanceSmallPopupMenu=0x1568;
        public static final int Theme_textColorAlertDialogListItem=0x1569;
        public static final int Theme_textColorSearchUrl=0x156a;
        public static final int Theme_toolbarNavigationButtonStyle=0x156b;
        public static final int Theme_toolbarStyle=0x156c;
        public static final int Theme_windowActionBar=0x156d;
        public static final int Theme_windowActionBarOverlay=0x156e;
        public static final int Theme_windowActionModeOverlay=0x156f;
        public static final int Theme_windowFixedHeightMajor=0x1570;
        public static final int Theme_windowFixedHeightMinor=0x1571;
        public static final int Theme_windowFixedWidthMajor=0x1572;
        public static final int Theme_windowFixedWidthMinor=0x1573;
        public static final int Theme_windowMinWidthMajor=0x1574;
        public static final int Theme_windowMinWidthMinor=0x1575;
        public static final int Theme_windowNoTitle=0x1576;
        /**
         * Toolbar resumes the value sequence at 0x157a, one past
         * ThemeEnforcement_enforceTextAppearance (0x1579). Inserting a Theme_ entry would shift
         * every value from here on.
         */
        public static final int Toolbar_android_gravity=0x157a;
        public static final int Toolbar_android_minHeight=0x157b;
        public static final int Toolbar_buttonGravity=0x157c;
        public static final int Toolbar_collapseContentDescription=0x157d;
        public static final int Toolbar_collapseIcon=0x157e;
        public static final int Toolbar_contentInsetEnd=0x157f;
        public static final int Toolbar_contentInsetEndWithActions=0x1580;
        public static final int Toolbar_contentInsetLeft=0x1581;
        public static final int Toolbar_contentInsetRight=0x1582;
        public static final int Toolbar_contentInsetStart=0x1583;
        public static final int Toolbar_contentInsetStartWithNavigation=0x1584;
        public static final int Toolbar_logo=0x1585;
        public static final int Toolbar_logoDescription=0x1586;
        public static final int Toolbar_maxButtonHeight=0x1587;
        public static final int Toolbar_menu=0x1588;
        public static final int Toolbar_navigationContentDescription=0x1589;
        public static final int Toolbar_navigationIcon=0x158a;
        public static final int Toolbar_popupTheme=0x158b;
        public static final int Toolbar_subtitle=0x158c;
        public static final int Toolbar_subtitleTextAppearance=0x158d;
        public static final int Toolbar_subtitleTextColor=0x158e;
        public static final int Toolbar_title=0x158f;
        public static final int Toolbar_titleMargin=0x1590;
        public static final int Toolbar_titleMarginBottom=0x1591;
        public static final int Toolbar_titleMarginEnd=0x1592;
        public static final int Toolbar_titleMarginStart=0x1593;
        public static final int Toolbar_titleMarginTop=0x1594;
        public static final int Toolbar_titleMargins=0x1595;
        public static final int Toolbar_titleTextAppearance=0x1596;
        public static final int Toolbar_titleTextColor=0x1597;
        /**
         * These names sort before View_ because 'B' (0x42) comes before '_' (0x5F), but their
         * values do not. View_ holds 0x1598 to 0x159e, continuing from Toolbar_titleTextColor at
         * 0x1597. This group then picks up at 0x159f.
         */
        public static final int ViewBackgroundHelper_android_background=0x159f;
        public static final int ViewBackgroundHelper_backgroundTint=0x15a0;
        public static final int ViewBackgroundHelper_backgroundTintMode=0x15a1;
        public static final int ViewPager2_android_orientation=0x15a2;
        public static final int ViewStubCompat_android_id=0x15a3;
        public static final int ViewStubCompat_android_inflatedId=0x15a4;
        public static final int ViewStubCompat_android_layout=0x15a5;
        /**
         * This group is out of value order relative to the lines above it: 0x1598 is lower than
         * ViewStubCompat_android_layout at 0x15a5. The sequence instead runs from 0x1597 on the
         * Toolbar line through these seven values to 0x159f on ViewBackgroundHelper.
         */
        public static final int View_android_focusable=0x1598;
        public static final int View_android_theme=0x1599;
        public static final int View_backgroundTint=0x159a;
        public static final int View_backgroundTintMode=0x159b;
        public static final int View_paddingEnd=0x159c;
        public static final int View_paddingStart=0x159d;
        public static final int View_theme=0x159e;
        /**
         * Lowercase group names sort after every uppercase one because lowercase letters have
         * higher character codes. Here the values agree with the source order again, continuing at
         * 0x15a6 after ViewStubCompat_android_layout at 0x15a5.
         */
        public static final int pickerview_wheelview_dividerColor=0x15a6;
        public static final int pickerview_wheelview_dividerWidth=0x15a7;
        public static final int pickerview_wheelview_gravity=0x15a8;
        public static final int pickerview_wheelview_lineSpacingMultiplier=0x15a9;
        public static final int pickerview_wheelview_textColorCenter=0x15aa;
        public static final int pickerview_wheelview_textColorOut=0x15ab;
        public static final int pickerview_wheelview_textSize=0x15ac;
        /**
         * The ucrop groups take the last 16 values of this class, 0x15ad through 0x15bc. A new
         * styleable constant placed after them would start at 0x15bd.
         */
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title=0x15ad;
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x=0x15ae;
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y=0x15af;
        public static final int ucrop_UCropView_ucrop_aspect_ratio_x=0x15b0;
        public static final int ucrop_UCropView_ucrop_aspect_ratio_y=0x15b1;
        public static final int ucrop_UCropView_ucrop_circle_dimmed_layer=0x15b2;
        public static final int ucrop_UCropView_ucrop_dimmed_color=0x15b3;
        public static final int ucrop_UCropView_ucrop_frame_color=0x15b4;
        public static final int ucrop_UCropView_ucrop_frame_stroke_size=0x15b5;
        public static final int ucrop_UCropView_ucrop_grid_color=0x15b6;
        public static final int ucrop_UCropView_ucrop_grid_column_count=0x15b7;
        public static final int ucrop_UCropView_ucrop_grid_row_count=0x15b8;
        public static final int ucrop_UCropView_ucrop_grid_stroke_size=0x15b9;
        public static final int ucrop_UCropView_ucrop_show_frame=0x15ba;
        public static final int ucrop_UCropView_ucrop_show_grid=0x15bb;
        public static final int ucrop_UCropView_ucrop_show_oval_crop_frame=0x15bc;
      }

    /**
     * The 28 constants here cover 0x0d99 through 0x0db4 contiguously, and this range does not
     * overlap the styleable range. Keep the ranges disjoint if the int alone must identify which
     * nested class a value came from.
     */
    public static final class style {


        /**
         * Values here rise in step with source order, starting at 0x0d99 and increasing by one per
         * line.
         */
        public static final int ActivityTranslucent=0x0d99;
        public static final int AlertDialog_AppCompat=0x0d9a;
        public static final int AlertDialog_AppCompat_Light=0x0d9b;
        public static final int AnimBottom=0x0d9c;
        /**
         * Anim_left_right sorts after AnimBottom because 'B' (0x42) comes before '_' (0x5F). It
         * sorts before Animation_AppCompat_Dialog because '_' comes before 'a' (0x61). The same
         * character-code rule places Base_DialogWindowTitleBackground_AppCompat ahead of
         * Base_DialogWindowTitle_AppCompat.
         */
        public static final int Anim_left_right=0x0d9d;
        public static final int Animation_AppCompat_Dialog=0x0d9e;
        public static final int Animation_AppCompat_DropDownUp=0x0d9f;
        public static final int Animation_AppCompat_Tooltip=0x0da0;
        public static final int Animation_Design_BottomSheetDialog=0x0da1;
        public static final int Animation_MaterialComponents_BottomSheetDialog=0x0da2;
        public static final int AppTheme=0x0da3;
        public static final int Base_AlertDialog_AppCompat=0x0da4;
        public static final int Base_AlertDialog_AppCompat_Light=0x0da5;
        public static final int Base_Animation_AppCompat_Dialog=0x0da6;
        public static final int Base_Animation_AppCompat_DropDownUp=0x0da7;
        public static final int Base_Animation_AppCompat_Tooltip=0x0da8;
        public static final int Base_CardView=0x0da9;
        public static final int Base_DialogWindowTitleBackground_AppCompat=0x0daa;
        public static final int Base_DialogWindowTitle_AppCompat=0x0dab;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon=0x0dac;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel=0x0dad;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text=0x0dae;
        public static final int Base_TextAppearance_AppCompat=0x0daf;
        public static final int Base_TextAppearance_AppCompat_Body1=0x0db0;
        public static final int Base_TextAppearance_AppCompat_Body2=0x0db1;
        public static final int Base_TextAppearance_AppCompat_Button=0x0db2;
        public static final int Base_TextAppearance_AppCompat_Caption=0x0db3;
        public static final int Base_TextAppearance_AppCompat_Display1=0x0db4;
      }

}
