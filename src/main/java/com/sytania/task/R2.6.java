package com.sytania.task;

/**
 * Every field below is a static final int set from a literal, so each is a compile-time constant.
 * javac copies the number into every class that reads it. Changing a value here does not reach
 * callers that were already compiled until they are rebuilt. Because they are constant
 * expressions, these fields can serve as switch case labels and annotation element values. Making
 * any of them non-final or computing it at run time would stop those uses from compiling. The
 * class holds no state and no behaviour; the nested classes only group the numbers.
 */
public final class R2 {
  /**
   * The anim values run from 1 to 82 with no gaps or repeats, one per name, in ascending ASCII
   * order of the names. Each value equals the name's position in this list, so abc_fade_in is 1
   * and the 82nd name, ucrop_loader_circle_scale, is 82. To keep that pattern, a name added in the
   * middle means renumbering every entry after it and recompiling every reader.
   */
  public static final class anim {
    public static final int abc_fade_in = 1;
    public static final int abc_fade_out = 2;
    public static final int abc_grow_fade_in_from_bottom = 3;
    public static final int abc_popup_enter = 4;
    public static final int abc_popup_exit = 5;
    public static final int abc_shrink_fade_out_from_bottom = 6;
    public static final int abc_slide_in_bottom = 7;
    public static final int abc_slide_in_top = 8;
    public static final int abc_slide_out_bottom = 9;
    public static final int abc_slide_out_top = 10;
    public static final int abc_tooltip_enter = 11;
    public static final int abc_tooltip_exit = 12;
    public static final int base_slide_left_in = 13;
    public static final int base_slide_left_out = 14;
    public static final int base_slide_right_in = 15;
    public static final int base_slide_right_out = 16;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 17;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 18;
    public static final int btn_checkbox_to_checked_icon_null_animation = 19;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 20;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 21;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 22;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 23;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 24;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 25;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 26;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 27;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 28;
    public static final int design_bottom_sheet_slide_in = 29;
    public static final int design_bottom_sheet_slide_out = 30;
    public static final int design_fab_in = 31;
    public static final int design_fab_out = 32;
    public static final int design_snackbar_in = 33;
    public static final int design_snackbar_out = 34;
    public static final int dialog_bottom_in = 35;
    public static final int dialog_bottom_out = 36;
    /**
     * A name that is a prefix of another sorts first, so fade_in (37) takes the number just before
     * fade_in_150 (38). fade_out and fade_out_150 follow the same rule at 39 and 40.
     */
    public static final int fade_in = 37;
    public static final int fade_in_150 = 38;
    public static final int fade_out = 39;
    public static final int fade_out_150 = 40;
    public static final int fragment_close_enter = 41;
    public static final int fragment_close_exit = 42;
    public static final int fragment_fade_enter = 43;
    public static final int fragment_fade_exit = 44;
    public static final int fragment_fast_out_extra_slow_in = 45;
    public static final int fragment_open_enter = 46;
    public static final int fragment_open_exit = 47;
    public static final int mtrl_bottom_sheet_slide_in = 48;
    public static final int mtrl_bottom_sheet_slide_out = 49;
    public static final int mtrl_card_lowers_interpolator = 50;
    public static final int pickerview_dialog_scale_in = 51;
    public static final int pickerview_dialog_scale_out = 52;
    public static final int pickerview_slide_in_bottom = 53;
    public static final int pickerview_slide_out_bottom = 54;
    public static final int picture_anim_album_dismiss = 55;
    public static final int picture_anim_album_show = 56;
    public static final int picture_anim_anticipate_interpolator = 57;
    public static final int picture_anim_down_out = 58;
    public static final int picture_anim_enter = 59;
    public static final int picture_anim_exit = 60;
    public static final int picture_anim_fade_in = 61;
    public static final int picture_anim_fade_out = 62;
    public static final int picture_anim_modal_in = 63;
    public static final int picture_anim_modal_out = 64;
    public static final int picture_anim_overshoot_interpolator = 65;
    public static final int picture_anim_up_in = 66;
    public static final int pop_in_down_to_up = 67;
    public static final int pop_out_up_to_down = 68;
    public static final int pop_sort_in_from_down = 69;
    public static final int pop_sort_in_from_lt = 70;
    public static final int pop_sort_in_from_rt = 71;
    public static final int pop_sort_out_from_lb = 72;
    public static final int pop_sort_out_from_rb = 73;
    public static final int pop_sort_out_from_up = 74;
    public static final int push_bottom_in = 75;
    public static final int push_bottom_out = 76;
    public static final int ucrop_anim_fade_in = 77;
    public static final int ucrop_close = 78;
    public static final int ucrop_item_animation_fall_down = 79;
    public static final int ucrop_layout_animation_fall_down = 80;
    public static final int ucrop_loader_circle_path = 81;
    /**
     * ucrop_loader_circle_scale holds the largest anim value. Code that treats 1 to 82 as the
     * whole anim range depends on this entry staying last.
     */
    public static final int ucrop_loader_circle_scale = 82;
  }

  /**
   * The attr values run from 624 to 990 with no gaps or repeats, one per name, in ascending ASCII
   * order of the names. This gives 990 - 624 + 1 = 367 entries. The range does not overlap anim's
   * 1 to 82. So a number seen at run time belongs to only one of the two groups, and a switch
   * mixing constants from both compiles without duplicate case labels. Keeping that ordering means
   * a name inserted mid-list shifts every later value by one.
   */
  public static final class attr {
    public static final int materialCalendarHeaderSelection = 624;
    public static final int materialCalendarHeaderTitle = 625;
    public static final int materialCalendarHeaderToggleButton = 626;
    public static final int materialCalendarStyle = 627;
    public static final int materialCalendarTheme = 628;
    public static final int materialCardViewStyle = 629;
    public static final int materialThemeOverlay = 630;
    public static final int maxActionInlineWidth = 631;
    public static final int maxButtonHeight = 632;
    public static final int maxCharacterCount = 633;
    public static final int maxHeight = 634;
    public static final int maxImageSize = 635;
    /**
     * max_select (636) follows maxImageSize (635) because 'I' sorts before '_'. It precedes
     * measureWithLargestChild (637) because "max" sorts before "mea".
     */
    public static final int max_select = 636;
    public static final int measureWithLargestChild = 637;
    public static final int menu = 638;
    public static final int middleBarArrowSize = 639;
    public static final int minTouchTargetSize = 640;
    public static final int mode = 641;
    public static final int multiChoiceItemLayout = 642;
    public static final int navigationContentDescription = 643;
    public static final int navigationIcon = 644;
    public static final int navigationMode = 645;
    public static final int navigationViewStyle = 646;
    public static final int notSelectedIcon = 647;
    public static final int notSelectedTextColor = 648;
    public static final int number = 649;
    public static final int numericModifiers = 650;
    public static final int offscreenPageLimit = 651;
    public static final int overlapAnchor = 652;
    public static final int paddingBottomNoButtons = 653;
    public static final int paddingEnd = 654;
    public static final int paddingStart = 655;
    public static final int paddingTopNoTitle = 656;
    public static final int panEnabled = 657;
    public static final int panelBackground = 658;
    public static final int panelMenuListTheme = 659;
    public static final int panelMenuListWidth = 660;
    public static final int passwordToggleContentDescription = 661;
    public static final int passwordToggleDrawable = 662;
    public static final int passwordToggleEnabled = 663;
    public static final int passwordToggleTint = 664;
    public static final int passwordToggleTintMode = 665;
    /**
     * The picture_ entries (666 to 695) fall between passwordToggleTintMode and pinchToZoomEnabled
     * because "pic" sorts after "pas" and before "pin". A prefix does not keep names in a block of
     * their own.
     */
    public static final int picture_ac_preview_bottom_bg = 666;
    public static final int picture_ac_preview_complete_textColor = 667;
    public static final int picture_ac_preview_title_bg = 668;
    public static final int picture_ac_preview_title_textColor = 669;
    public static final int picture_arrow_down_icon = 670;
    public static final int picture_arrow_up_icon = 671;
    public static final int picture_bottom_bg = 672;
    public static final int picture_checked_style = 673;
    public static final int picture_complete_textColor = 674;
    public static final int picture_container_backgroundColor = 675;
    public static final int picture_crop_status_color = 676;
    public static final int picture_crop_title_color = 677;
    public static final int picture_crop_toolbar_bg = 678;
    public static final int picture_folder_checked_dot = 679;
    public static final int picture_folder_textColor = 680;
    public static final int picture_folder_textSize = 681;
    public static final int picture_leftBack_icon = 682;
    public static final int picture_num_style = 683;
    public static final int picture_original_check_style = 684;
    public static final int picture_original_text_color = 685;
    public static final int picture_preview_leftBack_icon = 686;
    public static final int picture_preview_textColor = 687;
    public static final int picture_right_textColor = 688;
    public static final int picture_statusFontColor = 689;
    public static final int picture_status_color = 690;
    public static final int picture_style_checkNumMode = 691;
    public static final int picture_style_numComplete = 692;
    public static final int picture_titleBar_height = 693;
    public static final int picture_titleRightArrow_LeftPadding = 694;
    public static final int picture_title_textColor = 695;
    public static final int pinchToZoomEnabled = 696;
    public static final int popupMenuBackground = 697;
    public static final int popupMenuStyle = 698;
    public static final int popupPromptView = 699;
    public static final int popupTheme = 700;
    public static final int popupWindowStyle = 701;
    public static final int preserveIconSpacing = 702;
    public static final int pressedTranslationZ = 703;
    public static final int progressBarPadding = 704;
    public static final int progressBarStyle = 705;
    public static final int prompt = 706;
    public static final int queryBackground = 707;
    public static final int queryHint = 708;
    public static final int quickScaleEnabled = 709;
    public static final int radioButtonStyle = 710;
    public static final int rangeFillColor = 711;
    public static final int ratingBarStyle = 712;
    public static final int ratingBarStyleIndicator = 713;
    public static final int ratingBarStyleSmall = 714;
    public static final int recyclerViewStyle = 715;
    public static final int reverseLayout = 716;
    public static final int rippleColor = 717;
    public static final int scaleType = 718;
    public static final int scrimAnimationDuration = 719;
    public static final int scrimBackground = 720;
    public static final int scrimVisibleHeightTrigger = 721;
    /**
     * scroll_time (722) sits between scrimVisibleHeightTrigger and searchHintIcon because "scri" <
     * "scro" and "scro" < "sea". Underscored names are ordered by character code, not filed
     * separately.
     */
    public static final int scroll_time = 722;
    public static final int searchHintIcon = 723;
    public static final int searchIcon = 724;
    public static final int searchViewStyle = 725;
    public static final int seekBarStyle = 726;
    public static final int select_tabtitle_size = 727;
    public static final int selectableItemBackground = 728;
    public static final int selectableItemBackgroundBorderless = 729;
    public static final int selectedIcon = 730;
    public static final int selectedTextColor = 731;
    public static final int shapeAppearance = 732;
    public static final int shapeAppearanceLargeComponent = 733;
    public static final int shapeAppearanceMediumComponent = 734;
    public static final int shapeAppearanceOverlay = 735;
    public static final int shapeAppearanceSmallComponent = 736;
    public static final int showAsAction = 737;
    public static final int showDividers = 738;
    public static final int showMotionSpec = 739;
    public static final int showText = 740;
    public static final int showTitle = 741;
    public static final int shrinkMotionSpec = 742;
    public static final int singleChoiceItemLayout = 743;
    public static final int singleLine = 744;
    public static final int singleSelection = 745;
    public static final int snackbarButtonStyle = 746;
    public static final int snackbarStyle = 747;
    public static final int spanCount = 748;
    public static final int spinBars = 749;
    public static final int spinnerDropDownItemStyle = 750;
    public static final int spinnerMode = 751;
    public static final int spinnerStyle = 752;
    public static final int splitTrack = 753;
    public static final int src = 754;
    public static final int srcCompat = 755;
    public static final int srlAccentColor = 756;
    public static final int srlClassicsSpinnerStyle = 757;
    public static final int srlDisableContentWhenLoading = 758;
    public static final int srlDisableContentWhenRefresh = 759;
    public static final int srlDragRate = 760;
    public static final int srlDrawableArrow = 761;
    public static final int srlDrawableArrowSize = 762;
    public static final int srlDrawableMarginRight = 763;
    public static final int srlDrawableProgress = 764;
    public static final int srlDrawableProgressSize = 765;
    public static final int srlDrawableSize = 766;
    public static final int srlEnableAutoLoadMore = 767;
    public static final int srlEnableClipFooterWhenFixedBehind = 768;
    public static final int srlEnableClipHeaderWhenFixedBehind = 769;
    public static final int srlEnableFooterFollowWhenLoadFinished = 770;
    public static final int srlEnableFooterFollowWhenNoMoreData = 771;
    public static final int srlEnableFooterTranslationContent = 772;
    public static final int srlEnableHeaderTranslationContent = 773;
    public static final int srlEnableHorizontalDrag = 774;
    public static final int srlEnableLastTime = 775;
    public static final int srlEnableLoadMore = 776;
    public static final int srlEnableLoadMoreWhenContentNotFull = 777;
    public static final int srlEnableNestedScrolling = 778;
    public static final int srlEnableOverScrollBounce = 779;
    public static final int srlEnableOverScrollDrag = 780;
    public static final int srlEnablePreviewInEditMode = 781;
    public static final int srlEnablePureScrollMode = 782;
    public static final int srlEnableRefresh = 783;
    public static final int srlEnableScrollContentWhenLoaded = 784;
    public static final int srlEnableScrollContentWhenRefreshed = 785;
    public static final int srlFinishDuration = 786;
    public static final int srlFixedFooterViewId = 787;
    public static final int srlFixedHeaderViewId = 788;
    public static final int srlFooterHeight = 789;
    public static final int srlFooterInsetStart = 790;
    public static final int srlFooterMaxDragRate = 791;
    public static final int srlFooterTranslationViewId = 792;
    public static final int srlFooterTriggerRate = 793;
    public static final int srlHeaderHeight = 794;
    public static final int srlHeaderInsetStart = 795;
    public static final int srlHeaderMaxDragRate = 796;
    public static final int srlHeaderTranslationViewId = 797;
    public static final int srlHeaderTriggerRate = 798;
    public static final int srlPrimaryColor = 799;
    public static final int srlReboundDuration = 800;
    public static final int srlStyle = 801;
    public static final int srlTextFailed = 802;
    public static final int srlTextFinish = 803;
    public static final int srlTextLoading = 804;
    public static final int srlTextNothing = 805;
    public static final int srlTextPulling = 806;
    public static final int srlTextRefreshing = 807;
    public static final int srlTextRelease = 808;
    public static final int srlTextSecondary = 809;
    public static final int srlTextSizeTime = 810;
    public static final int srlTextSizeTitle = 811;
    public static final int srlTextTimeMarginTop = 812;
    public static final int srlTextUpdate = 813;
    public static final int stackFromEnd = 814;
    public static final int startIconCheckable = 815;
    public static final int startIconContentDescription = 816;
    public static final int startIconDrawable = 817;
    public static final int startIconTint = 818;
    public static final int startIconTintMode = 819;
    public static final int state_above_anchor = 820;
    public static final int state_collapsed = 821;
    public static final int state_collapsible = 822;
    public static final int state_dragged = 823;
    public static final int state_liftable = 824;
    public static final int state_lifted = 825;
    public static final int statusBarBackground = 826;
    public static final int statusBarForeground = 827;
    public static final int statusBarScrim = 828;
    public static final int stickOffset = 829;
    public static final int strokeColor = 830;
    public static final int strokeWidth = 831;
    public static final int style = 832;
    public static final int subMenuArrow = 833;
    public static final int submitBackground = 834;
    public static final int subtitle = 835;
    public static final int subtitleTextAppearance = 836;
    public static final int subtitleTextColor = 837;
    public static final int subtitleTextStyle = 838;
    public static final int suggestionRowLayout = 839;
    public static final int switchMinWidth = 840;
    public static final int switchPadding = 841;
    public static final int switchStyle = 842;
    public static final int switchTextAppearance = 843;
    public static final int tabBackground = 844;
    public static final int tabContentStart = 845;
    public static final int tabGravity = 846;
    public static final int tabIconTint = 847;
    public static final int tabIconTintMode = 848;
    public static final int tabIndicator = 849;
    public static final int tabIndicatorAnimationDuration = 850;
    public static final int tabIndicatorColor = 851;
    public static final int tabIndicatorFullWidth = 852;
    public static final int tabIndicatorGravity = 853;
    public static final int tabIndicatorHeight = 854;
    public static final int tabInlineLabel = 855;
    public static final int tabLocation = 856;
    public static final int tabMaxWidth = 857;
    public static final int tabMinWidth = 858;
    public static final int tabMode = 859;
    public static final int tabPadding = 860;
    public static final int tabPaddingBottom = 861;
    public static final int tabPaddingEnd = 862;
    public static final int tabPaddingStart = 863;
    public static final int tabPaddingTop = 864;
    public static final int tabRippleColor = 865;
    public static final int tabSelectedTextColor = 866;
    public static final int tabStyle = 867;
    public static final int tabTextAppearance = 868;
    public static final int tabTextColor = 869;
    public static final int tabUnboundedRipple = 870;
    /**
     * In ASCII, uppercase letters sort before '_' and '_' sorts before lowercase letters. That is
     * why tabUnboundedRipple (870) comes before tab_divider (871), and why tabicon_height (873)
     * falls between tab_dividericon (872) and tabsbgColor (874).
     */
    public static final int tab_divider = 871;
    public static final int tab_dividericon = 872;
    public static final int tabicon_height = 873;
    public static final int tabsbgColor = 874;
    public static final int tabtitle_height = 875;
    public static final int tabtitle_size = 876;
    public static final int textAllCaps = 877;
    public static final int textAppearanceBody1 = 878;
    public static final int textAppearanceBody2 = 879;
    public static final int textAppearanceButton = 880;
    public static final int textAppearanceCaption = 881;
    public static final int textAppearanceHeadline1 = 882;
    public static final int textAppearanceHeadline2 = 883;
    public static final int textAppearanceHeadline3 = 884;
    public static final int textAppearanceHeadline4 = 885;
    public static final int textAppearanceHeadline5 = 886;
    public static final int textAppearanceHeadline6 = 887;
    public static final int textAppearanceLargePopupMenu = 888;
    public static final int textAppearanceLineHeightEnabled = 889;
    public static final int textAppearanceListItem = 890;
    public static final int textAppearanceListItemSecondary = 891;
    public static final int textAppearanceListItemSmall = 892;
    public static final int textAppearanceOverline = 893;
    public static final int textAppearancePopupMenuHeader = 894;
    public static final int textAppearanceSearchResultSubtitle = 895;
    public static final int textAppearanceSearchResultTitle = 896;
    public static final int textAppearanceSmallPopupMenu = 897;
    public static final int textAppearanceSubtitle1 = 898;
    public static final int textAppearanceSubtitle2 = 899;
    public static final int textColorAlertDialogListItem = 900;
    public static final int textColorSearchUrl = 901;
    public static final int textEndPadding = 902;
    public static final int textInputStyle = 903;
    public static final int textLocale = 904;
    public static final int textStartPadding = 905;
    public static final int theme = 906;
    public static final int themeLineHeight = 907;
    public static final int thickness = 908;
    public static final int thumbTextPadding = 909;
    public static final int thumbTint = 910;
    public static final int thumbTintMode = 911;
    public static final int tickMark = 912;
    public static final int tickMarkTint = 913;
    public static final int tickMarkTintMode = 914;
    public static final int tileBackgroundColor = 915;
    public static final int tint = 916;
    public static final int tintMode = 917;
    public static final int title = 918;
    public static final int titleColor = 919;
    public static final int titleColorSelected = 920;
    public static final int titleEnabled = 921;
    public static final int titleMargin = 922;
    public static final int titleMarginBottom = 923;
    public static final int titleMarginEnd = 924;
    public static final int titleMarginStart = 925;
    public static final int titleMarginTop = 926;
    public static final int titleMargins = 927;
    public static final int titleTextAppearance = 928;
    public static final int titleTextColor = 929;
    public static final int titleTextStyle = 930;
    public static final int title_background = 931;
    public static final int title_height = 932;
    public static final int title_textcolor = 933;
    public static final int title_textsize = 934;
    public static final int toolbarId = 935;
    public static final int toolbarNavigationButtonStyle = 936;
    public static final int toolbarStyle = 937;
    public static final int tooltipForegroundColor = 938;
    public static final int tooltipFrameBackground = 939;
    public static final int tooltipText = 940;
    public static final int topBottomBarArrowSize = 941;
    public static final int track = 942;
    public static final int trackTint = 943;
    public static final int trackTintMode = 944;
    public static final int ttcIndex = 945;
    public static final int ucrop_artv_ratio_title = 946;
    public static final int ucrop_artv_ratio_x = 947;
    public static final int ucrop_artv_ratio_y = 948;
    public static final int ucrop_aspect_ratio_x = 949;
    public static final int ucrop_aspect_ratio_y = 950;
    public static final int ucrop_circle_dimmed_layer = 951;
    public static final int ucrop_dimmed_color = 952;
    public static final int ucrop_frame_color = 953;
    public static final int ucrop_frame_stroke_size = 954;
    public static final int ucrop_grid_color = 955;
    public static final int ucrop_grid_column_count = 956;
    public static final int ucrop_grid_row_count = 957;
    public static final int ucrop_grid_stroke_size = 958;
    public static final int ucrop_show_frame = 959;
    public static final int ucrop_show_grid = 960;
    public static final int ucrop_show_oval_crop_frame = 961;
    public static final int underLine = 962;
    public static final int underLineColor = 963;
    public static final int underLineRoundRadius = 964;
    public static final int useCompatPadding = 965;
    public static final int useMaterialThemeColors = 966;
    public static final int viewInflaterClass = 967;
    public static final int voiceIcon = 968;
    public static final int wheelview_dividerColor = 969;
    public static final int wheelview_dividerWidth = 970;
    public static final int wheelview_gravity = 971;
    public static final int wheelview_lineSpacingMultiplier = 972;
    public static final int wheelview_textColorCenter = 973;
    public static final int wheelview_textColorOut = 974;
    public static final int wheelview_textSize = 975;
    public static final int windowActionBar = 976;
    public static final int windowActionBarOverlay = 977;
    public static final int windowActionModeOverlay = 978;
    public static final int windowFixedHeightMajor = 979;
    public static final int windowFixedHeightMinor = 980;
    public static final int windowFixedWidthMajor = 981;
    public static final int windowFixedWidthMinor = 982;
    public static final int windowMinWidthMajor = 983;
    public static final int windowMinWidthMinor = 984;
    public static final int windowNoTitle = 985;
    public static final int xOffset = 986;
    public static final int yearSelectedStyle = 987;
    public static final int yearStyle = 988;
    public static final int yearTodayStyle = 989;
    /**
     * zoomEnabled holds the largest value in this class. Any code that treats 624 to 990 as the
     * full attr range must change if an entry is added past this one.
     */
    public static final int zoomEnabled = 990;
  }
}
