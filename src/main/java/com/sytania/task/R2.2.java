package com.sytania.task;

/**
 * Every field below is a static final int set from a literal, so each is a compile-time constant.
 * It can be used as a switch case label or an annotation element value. Java copies such values
 * into the classes that read them, so a change here only takes effect in a caller once that caller
 * is recompiled.
 */
public final class R2 {
    /**
     * The name styleable is kept in lower case and must stay as it is, because callers reach these
     * constants through R2.styleable. The values run from 4883 to 5225. Each of them except 4885
     * and 4886 is used exactly once, so no two names here share a value. Code that branches on
     * these values relies on that: two case labels with the same constant in one switch will not
     * compile.
     */
    public static final class styleable {
        /**
         * The values go from 4884 here to 4887 at the next group. A new entry given 4885 or 4886
         * would clash with no constant in this class. Any other value in the range would duplicate
         * an existing one.
         */
        public static final int Fragment_android_name = 4883;
        public static final int Fragment_android_tag = 4884;
        /**
         * Source order and numeric order are not the same. This group holds 4899 and 4900 and is
         * listed before GradientColor_, which holds 4887 through 4898. Nothing should assume that
         * lines next to each other hold values next to each other.
         */
        public static final int GradientColorItem_android_color = 4899;
        public static final int GradientColorItem_android_offset = 4900;
        public static final int GradientColor_android_centerColor = 4887;
        public static final int GradientColor_android_centerX = 4888;
        public static final int GradientColor_android_centerY = 4889;
        public static final int GradientColor_android_endColor = 4890;
        public static final int GradientColor_android_endX = 4891;
        public static final int GradientColor_android_endY = 4892;
        public static final int GradientColor_android_gradientRadius = 4893;
        public static final int GradientColor_android_startColor = 4894;
        public static final int GradientColor_android_startX = 4895;
        public static final int GradientColor_android_startY = 4896;
        public static final int GradientColor_android_tileMode = 4897;
        public static final int GradientColor_android_type = 4898;
        /**
         * JPTabBar takes the twenty consecutive values 4901 through 4920. Within the group,
         * numbers rise with the name, from BadgeColor at 4901 to TabTypeface at 4920.
         */
        public static final int JPTabBar_BadgeColor = 4901;
        public static final int JPTabBar_BadgeHorizonalMargin = 4902;
        public static final int JPTabBar_BadgePadding = 4903;
        public static final int JPTabBar_BadgeTextSize = 4904;
        public static final int JPTabBar_BadgeVerticalMargin = 4905;
        public static final int JPTabBar_TabAnimate = 4906;
        public static final int JPTabBar_TabGradientEnable = 4907;
        public static final int JPTabBar_TabIconFilter = 4908;
        public static final int JPTabBar_TabIconSize = 4909;
        public static final int JPTabBar_TabMargin = 4910;
        public static final int JPTabBar_TabMiddleBottomDis = 4911;
        public static final int JPTabBar_TabMiddleHMargin = 4912;
        public static final int JPTabBar_TabMiddleView = 4913;
        public static final int JPTabBar_TabNormalColor = 4914;
        public static final int JPTabBar_TabPageAnimateEnable = 4915;
        public static final int JPTabBar_TabPressAnimateEnable = 4916;
        public static final int JPTabBar_TabSelectBg = 4917;
        public static final int JPTabBar_TabSelectColor = 4918;
        public static final int JPTabBar_TabTextSize = 4919;
        public static final int JPTabBar_TabTypeface = 4920;
        public static final int LinearConstraintLayout_android_orientation = 4921;
        /**
         * The Layout_ sub-group holds 4931 to 4934 but appears before the android_ entries, which
         * hold 4922 to 4930. The numbering follows the android_ entries first, then the plain
         * names, then Layout_, not the line order.
         */
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 4931;
        public static final int LinearLayoutCompat_Layout_android_layout_height = 4932;
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 4933;
        public static final int LinearLayoutCompat_Layout_android_layout_width = 4934;
        public static final int LinearLayoutCompat_android_baselineAligned = 4922;
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 4923;
        public static final int LinearLayoutCompat_android_gravity = 4924;
        public static final int LinearLayoutCompat_android_orientation = 4925;
        public static final int LinearLayoutCompat_android_weightSum = 4926;
        public static final int LinearLayoutCompat_divider = 4927;
        public static final int LinearLayoutCompat_dividerPadding = 4928;
        public static final int LinearLayoutCompat_measureWithLargestChild = 4929;
        public static final int LinearLayoutCompat_showDividers = 4930;
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 4935;
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 4936;
        /**
         * The five Theme entries, 4941 to 4945, come after the four MaterialAlertDialog_ insets
         * numerically, which hold 4937 to 4940. In the source the Theme entries are listed above
         * the insets.
         */
        public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 4941;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 4942;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 4943;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 4944;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 4945;
        public static final int MaterialAlertDialog_backgroundInsetBottom = 4937;
        public static final int MaterialAlertDialog_backgroundInsetEnd = 4938;
        public static final int MaterialAlertDialog_backgroundInsetStart = 4939;
        public static final int MaterialAlertDialog_backgroundInsetTop = 4940;
        /**
         * The toggle group holds 4966 and 4967, immediately after the last MaterialButton_ value
         * at 4965. In the source it is listed before all of MaterialButton_.
         */
        public static final int MaterialButtonToggleGroup_checkedButton = 4966;
        public static final int MaterialButtonToggleGroup_singleSelection = 4967;
        public static final int MaterialButton_android_checkable = 4946;
        public static final int MaterialButton_android_insetBottom = 4947;
        public static final int MaterialButton_android_insetLeft = 4948;
        public static final int MaterialButton_android_insetRight = 4949;
        public static final int MaterialButton_android_insetTop = 4950;
        /**
         * Within MaterialButton the android_ entries take the lowest numbers, 4946 to 4950. The
         * remaining names continue from 4951 in name order.
         */
        public static final int MaterialButton_backgroundTint = 4951;
        public static final int MaterialButton_backgroundTintMode = 4952;
        public static final int MaterialButton_cornerRadius = 4953;
        public static final int MaterialButton_elevation = 4954;
        public static final int MaterialButton_icon = 4955;
        public static final int MaterialButton_iconGravity = 4956;
        public static final int MaterialButton_iconPadding = 4957;
        public static final int MaterialButton_iconSize = 4958;
        public static final int MaterialButton_iconTint = 4959;
        public static final int MaterialButton_iconTintMode = 4960;
        public static final int MaterialButton_rippleColor = 4961;
        public static final int MaterialButton_shapeAppearance = 4962;
        public static final int MaterialButton_shapeAppearanceOverlay = 4963;
        public static final int MaterialButton_strokeColor = 4964;
        public static final int MaterialButton_strokeWidth = 4965;
        /**
         * The calendar item entries hold 4977 to 4986, just after MaterialCalendar_, which ends at
         * 4976. The source lists the items first.
         */
        public static final int MaterialCalendarItem_android_insetBottom = 4977;
        public static final int MaterialCalendarItem_android_insetLeft = 4978;
        public static final int MaterialCalendarItem_android_insetRight = 4979;
        public static final int MaterialCalendarItem_android_insetTop = 4980;
        public static final int MaterialCalendarItem_itemFillColor = 4981;
        public static final int MaterialCalendarItem_itemShapeAppearance = 4982;
        public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 4983;
        public static final int MaterialCalendarItem_itemStrokeColor = 4984;
        public static final int MaterialCalendarItem_itemStrokeWidth = 4985;
        public static final int MaterialCalendarItem_itemTextColor = 4986;
        public static final int MaterialCalendar_android_windowFullscreen = 4968;
        public static final int MaterialCalendar_dayInvalidStyle = 4969;
        public static final int MaterialCalendar_daySelectedStyle = 4970;
        public static final int MaterialCalendar_dayStyle = 4971;
        public static final int MaterialCalendar_dayTodayStyle = 4972;
        public static final int MaterialCalendar_rangeFillColor = 4973;
        public static final int MaterialCalendar_yearSelectedStyle = 4974;
        public static final int MaterialCalendar_yearStyle = 4975;
        public static final int MaterialCalendar_yearTodayStyle = 4976;
        public static final int MaterialCardView_android_checkable = 4987;
        public static final int MaterialCardView_cardForegroundColor = 4988;
        public static final int MaterialCardView_checkedIcon = 4989;
        public static final int MaterialCardView_checkedIconTint = 4990;
        /**
         * MaterialCardView_rippleColor is 4991 and MaterialButton_rippleColor is 4961. Sharing the
         * last part of the name does not mean sharing a value. Each group has its own number.
         */
        public static final int MaterialCardView_rippleColor = 4991;
        public static final int MaterialCardView_shapeAppearance = 4992;
        public static final int MaterialCardView_shapeAppearanceOverlay = 4993;
        public static final int MaterialCardView_state_dragged = 4994;
        public static final int MaterialCardView_strokeColor = 4995;
        public static final int MaterialCardView_strokeWidth = 4996;
        public static final int MaterialCheckBox_buttonTint = 4997;
        public static final int MaterialCheckBox_useMaterialThemeColors = 4998;
        /**
         * This group is the largest run in the class, 32 values from 4999 to 5030.
         */
        public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 4999;
        public static final int MaterialComponentsTheme_bottomSheetStyle = 5000;
        public static final int MaterialComponentsTheme_chipGroupStyle = 5001;
        public static final int MaterialComponentsTheme_chipStandaloneStyle = 5002;
        public static final int MaterialComponentsTheme_chipStyle = 5003;
        public static final int MaterialComponentsTheme_colorAccent = 5004;
        public static final int MaterialComponentsTheme_colorBackgroundFloating = 5005;
        public static final int MaterialComponentsTheme_colorPrimary = 5006;
        public static final int MaterialComponentsTheme_colorPrimaryDark = 5007;
        public static final int MaterialComponentsTheme_colorSecondary = 5008;
        public static final int MaterialComponentsTheme_editTextStyle = 5009;
        public static final int MaterialComponentsTheme_floatingActionButtonStyle = 5010;
        public static final int MaterialComponentsTheme_materialButtonStyle = 5011;
        public static final int MaterialComponentsTheme_materialCardViewStyle = 5012;
        public static final int MaterialComponentsTheme_navigationViewStyle = 5013;
        public static final int MaterialComponentsTheme_scrimBackground = 5014;
        public static final int MaterialComponentsTheme_snackbarButtonStyle = 5015;
        public static final int MaterialComponentsTheme_tabStyle = 5016;
        public static final int MaterialComponentsTheme_textAppearanceBody1 = 5017;
        public static final int MaterialComponentsTheme_textAppearanceBody2 = 5018;
        public static final int MaterialComponentsTheme_textAppearanceButton = 5019;
        public static final int MaterialComponentsTheme_textAppearanceCaption = 5020;
        public static final int MaterialComponentsTheme_textAppearanceHeadline1 = 5021;
        public static final int MaterialComponentsTheme_textAppearanceHeadline2 = 5022;
        public static final int MaterialComponentsTheme_textAppearanceHeadline3 = 5023;
        public static final int MaterialComponentsTheme_textAppearanceHeadline4 = 5024;
        public static final int MaterialComponentsTheme_textAppearanceHeadline5 = 5025;
        public static final int MaterialComponentsTheme_textAppearanceHeadline6 = 5026;
        public static final int MaterialComponentsTheme_textAppearanceOverline = 5027;
        public static final int MaterialComponentsTheme_textAppearanceSubtitle1 = 5028;
        public static final int MaterialComponentsTheme_textAppearanceSubtitle2 = 5029;
        public static final int MaterialComponentsTheme_textInputStyle = 5030;
        public static final int MaterialRadioButton_useMaterialThemeColors = 5031;
        public static final int MaterialShape_shapeAppearance = 5032;
        public static final int MaterialShape_shapeAppearanceOverlay = 5033;
        public static final int MaterialTextAppearance_android_lineHeight = 5034;
        public static final int MaterialTextAppearance_lineHeight = 5035;
        public static final int MaterialTextView_android_lineHeight = 5036;
        public static final int MaterialTextView_android_textAppearance = 5037;
        public static final int MaterialTextView_lineHeight = 5038;
        public static final int MaxHeightRecyclerView_maxHeight = 5039;
        public static final int MenuGroup_android_checkableBehavior = 5040;
        public static final int MenuGroup_android_enabled = 5041;
        public static final int MenuGroup_android_id = 5042;
        public static final int MenuGroup_android_menuCategory = 5043;
        public static final int MenuGroup_android_orderInCategory = 5044;
        public static final int MenuGroup_android_visible = 5045;
        public static final int MenuItem_actionLayout = 5046;
        public static final int MenuItem_actionProviderClass = 5047;
        public static final int MenuItem_actionViewClass = 5048;
        public static final int MenuItem_alphabeticModifiers = 5049;
        public static final int MenuItem_android_alphabeticShortcut = 5050;
        public static final int MenuItem_android_checkable = 5051;
        public static final int MenuItem_android_checked = 5052;
        public static final int MenuItem_android_enabled = 5053;
        public static final int MenuItem_android_icon = 5054;
        public static final int MenuItem_android_id = 5055;
        public static final int MenuItem_android_menuCategory = 5056;
        public static final int MenuItem_android_numericShortcut = 5057;
        public static final int MenuItem_android_onClick = 5058;
        public static final int MenuItem_android_orderInCategory = 5059;
        public static final int MenuItem_android_title = 5060;
        public static final int MenuItem_android_titleCondensed = 5061;
        public static final int MenuItem_android_visible = 5062;
        public static final int MenuItem_contentDescription = 5063;
        public static final int MenuItem_iconTint = 5064;
        public static final int MenuItem_iconTintMode = 5065;
        public static final int MenuItem_numericModifiers = 5066;
        public static final int MenuItem_showAsAction = 5067;
        public static final int MenuItem_tooltipText = 5068;
        public static final int MenuView_android_headerBackground = 5069;
        public static final int MenuView_android_horizontalDivider = 5070;
        public static final int MenuView_android_itemBackground = 5071;
        public static final int MenuView_android_itemIconDisabledAlpha = 5072;
        public static final int MenuView_android_itemTextAppearance = 5073;
        public static final int MenuView_android_verticalDivider = 5074;
        public static final int MenuView_android_windowAnimationStyle = 5075;
        public static final int MenuView_preserveIconSpacing = 5076;
        public static final int MenuView_subMenuArrow = 5077;
        public static final int NavigationView_android_background = 5078;
        public static final int NavigationView_android_fitsSystemWindows = 5079;
        public static final int NavigationView_android_maxWidth = 5080;
        public static final int NavigationView_elevation = 5081;
        public static final int NavigationView_headerLayout = 5082;
        public static final int NavigationView_itemBackground = 5083;
        public static final int NavigationView_itemHorizontalPadding = 5084;
        public static final int NavigationView_itemIconPadding = 5085;
        public static final int NavigationView_itemIconSize = 5086;
        public static final int NavigationView_itemIconTint = 5087;
        public static final int NavigationView_itemMaxLines = 5088;
        public static final int NavigationView_itemShapeAppearance = 5089;
        public static final int NavigationView_itemShapeAppearanceOverlay = 5090;
        public static final int NavigationView_itemShapeFillColor = 5091;
        public static final int NavigationView_itemShapeInsetBottom = 5092;
        public static final int NavigationView_itemShapeInsetEnd = 5093;
        public static final int NavigationView_itemShapeInsetStart = 5094;
        public static final int NavigationView_itemShapeInsetTop = 5095;
        public static final int NavigationView_itemTextAppearance = 5096;
        public static final int NavigationView_itemTextColor = 5097;
        public static final int NavigationView_menu = 5098;
        public static final int PictureLongScaleImageView_assetName = 5099;
        public static final int PictureLongScaleImageView_panEnabled = 5100;
        public static final int PictureLongScaleImageView_quickScaleEnabled = 5101;
        public static final int PictureLongScaleImageView_src = 5102;
        public static final int PictureLongScaleImageView_tileBackgroundColor = 5103;
        public static final int PictureLongScaleImageView_zoomEnabled = 5104;
        /**
         * This single entry, 5108, follows the three PopupWindow_ values 5105 to 5107 numerically.
         * In the source it sits above them.
         */
        public static final int PopupWindowBackgroundState_state_above_anchor = 5108;
        public static final int PopupWindow_android_popupAnimationStyle = 5105;
        public static final int PopupWindow_android_popupBackground = 5106;
        public static final int PopupWindow_overlapAnchor = 5107;
        public static final int PreviewView_implementationMode = 5109;
        public static final int PreviewView_scaleType = 5110;
        public static final int RecycleListView_paddingBottomNoButtons = 5111;
        public static final int RecycleListView_paddingTopNoTitle = 5112;
        public static final int RecyclerView_android_clipToPadding = 5113;
        public static final int RecyclerView_android_descendantFocusability = 5114;
        public static final int RecyclerView_android_orientation = 5115;
        public static final int RecyclerView_fastScrollEnabled = 5116;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 5117;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5118;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5119;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 5120;
        public static final int RecyclerView_layoutManager = 5121;
        public static final int RecyclerView_reverseLayout = 5122;
        public static final int RecyclerView_spanCount = 5123;
        public static final int RecyclerView_stackFromEnd = 5124;
        public static final int ScrimInsetsFrameLayout_insetForeground = 5125;
        /**
         * The Layout_ and Params_ entries both end in behavior_overlapTop but hold separate
         * values, 5126 and 5127. One cannot be used for the other.
         */
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 5126;
        public static final int ScrollingViewBehavior_Params_behavior_overlapTop = 5127;
        public static final int SearchView_android_focusable = 5128;
        public static final int SearchView_android_imeOptions = 5129;
        public static final int SearchView_android_inputType = 5130;
        public static final int SearchView_android_maxWidth = 5131;
        public static final int SearchView_closeIcon = 5132;
        public static final int SearchView_commitIcon = 5133;
        public static final int SearchView_defaultQueryHint = 5134;
        public static final int SearchView_goIcon = 5135;
        public static final int SearchView_iconifiedByDefault = 5136;
        public static final int SearchView_layout = 5137;
        public static final int SearchView_queryBackground = 5138;
        public static final int SearchView_queryHint = 5139;
        public static final int SearchView_searchHintIcon = 5140;
        public static final int SearchView_searchIcon = 5141;
        public static final int SearchView_submitBackground = 5142;
        public static final int SearchView_suggestionRowLayout = 5143;
        public static final int SearchView_voiceIcon = 5144;
        public static final int ShapeAppearance_cornerFamily = 5145;
        public static final int ShapeAppearance_cornerFamilyBottomLeft = 5146;
        public static final int ShapeAppearance_cornerFamilyBottomRight = 5147;
        public static final int ShapeAppearance_cornerFamilyTopLeft = 5148;
        public static final int ShapeAppearance_cornerFamilyTopRight = 5149;
        public static final int ShapeAppearance_cornerSize = 5150;
        public static final int ShapeAppearance_cornerSizeBottomLeft = 5151;
        public static final int ShapeAppearance_cornerSizeBottomRight = 5152;
        public static final int ShapeAppearance_cornerSizeTopLeft = 5153;
        public static final int ShapeAppearance_cornerSizeTopRight = 5154;
        /**
         * The two Layout_ entries hold 5192 and 5193, after the last srl entry at 5191. In the
         * source they sit above all of SmartRefreshLayout_, which starts at 5155.
         */
        public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 5192;
        public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 5193;
        public static final int SmartRefreshLayout_android_clipChildren = 5155;
        public static final int SmartRefreshLayout_android_clipToPadding = 5156;
        public static final int SmartRefreshLayout_srlAccentColor = 5157;
        public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 5158;
        public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 5159;
        public static final int SmartRefreshLayout_srlDragRate = 5160;
        public static final int SmartRefreshLayout_srlEnableAutoLoadMore = 5161;
        public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 5162;
        public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 5163;
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 5164;
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 5165;
        public static final int SmartRefreshLayout_srlEnableFooterTranslationContent = 5166;
        public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent = 5167;
        public static final int SmartRefreshLayout_srlEnableLoadMore = 5168;
        public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 5169;
        public static final int SmartRefreshLayout_srlEnableNestedScrolling = 5170;
        public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 5171;
        public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 5172;
        public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 5173;
        public static final int SmartRefreshLayout_srlEnablePureScrollMode = 5174;
        public static final int SmartRefreshLayout_srlEnableRefresh = 5175;
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 5176;
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 5177;
        public static final int SmartRefreshLayout_srlFixedFooterViewId = 5178;
        public static final int SmartRefreshLayout_srlFixedHeaderViewId = 5179;
        public static final int SmartRefreshLayout_srlFooterHeight = 5180;
        public static final int SmartRefreshLayout_srlFooterInsetStart = 5181;
        public static final int SmartRefreshLayout_srlFooterMaxDragRate = 5182;
        public static final int SmartRefreshLayout_srlFooterTranslationViewId = 5183;
        public static final int SmartRefreshLayout_srlFooterTriggerRate = 5184;
        public static final int SmartRefreshLayout_srlHeaderHeight = 5185;
        public static final int SmartRefreshLayout_srlHeaderInsetStart = 5186;
        public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 5187;
        public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 5188;
        public static final int SmartRefreshLayout_srlHeaderTriggerRate = 5189;
        public static final int SmartRefreshLayout_srlPrimaryColor = 5190;
        public static final int SmartRefreshLayout_srlReboundDuration = 5191;
        /**
         * Snackbar_ at 5194 and 5195 comes before SnackbarLayout_ at 5196 to 5201, in both the
         * source and the numbering. This is the opposite of the GradientColorItem case above. The
         * line order therefore follows no single character-sorting rule to rely on.
         */
        public static final int Snackbar_snackbarButtonStyle = 5194;
        public static final int Snackbar_snackbarStyle = 5195;
        public static final int SnackbarLayout_actionTextColorAlpha = 5196;
        public static final int SnackbarLayout_android_maxWidth = 5197;
        public static final int SnackbarLayout_animationMode = 5198;
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 5199;
        public static final int SnackbarLayout_elevation = 5200;
        public static final int SnackbarLayout_maxActionInlineWidth = 5201;
        public static final int Spinner_android_background = 5202;
        public static final int Spinner_android_dropDownHorizontalOffset = 5203;
        public static final int Spinner_android_dropDownSelector = 5204;
        public static final int Spinner_android_dropDownVerticalOffset = 5205;
        public static final int Spinner_android_dropDownWidth = 5206;
        public static final int Spinner_android_entries = 5207;
        public static final int Spinner_android_gravity = 5208;
        public static final int Spinner_android_popupBackground = 5209;
        public static final int Spinner_android_prompt = 5210;
        public static final int Spinner_disableChildrenWhenDisabled = 5211;
        public static final int Spinner_popupPromptView = 5212;
        public static final int Spinner_popupTheme = 5213;
        public static final int Spinner_prompt = 5214;
        public static final int Spinner_spinnerMode = 5215;
        /**
         * StateListDrawable_ holds 5216 to 5221 and StateListDrawableItem_ follows with 5222. Here
         * too the plain group precedes the Item group in both orders.
         */
        public static final int StateListDrawable_android_constantSize = 5216;
        public static final int StateListDrawable_android_dither = 5217;
        public static final int StateListDrawable_android_enterFadeDuration = 5218;
        public static final int StateListDrawable_android_exitFadeDuration = 5219;
        public static final int StateListDrawable_android_variablePadding = 5220;
        public static final int StateListDrawable_android_visible = 5221;
        public static final int StateListDrawableItem_android_drawable = 5222;
        public static final int StickNavLayout_isStickNav = 5223;
        public static final int StickNavLayout_stickOffset = 5224;
        /**
         * This is the highest value in the class, 5225. A new constant placed after it that
         * continues the run would start at 5226.
         */
        public static final int SubsamplingScaleImageView_assetName = 5225;
    }
}
