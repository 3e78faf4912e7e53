package com.sytania.task;

/**
 * Every field in this class is a compile-time constant, so classes compiled against it hold a copy
 * of the number rather than a reference to the field. Changing a value here has no effect on those
 * classes until they are recompiled too.
 */
public final class R2 {

    /**
     * Each name is a group prefix, then an underscore, then a member suffix. Within this class no
     * two constants share a value, and that should stay true: if two names in one switch had the
     * same value, the duplicate case labels would not compile. Values mostly rise by one in
     * declaration order, but not everywhere, so do not rely on that order.
     */
    public static final class styleable {

        /**
         * The Chip_ run covers 4566 through 4583, 18 entries with one value per step. Suffixes
         * such as rippleColor and shapeAppearance recur in the FloatingActionButton_ group under
         * other numbers, for example 4578 here and 4855 there.
         */
        public static final int Chip_chipSurfaceColor = 4566;
        
        public static final int Chip_closeIcon = 4567;
        
        public static final int Chip_closeIconEnabled = 4568;
        
        public static final int Chip_closeIconEndPadding = 4569;
        
        public static final int Chip_closeIconSize = 4570;
        
        public static final int Chip_closeIconStartPadding = 4571;
        
        public static final int Chip_closeIconTint = 4572;
        
        public static final int Chip_closeIconVisible = 4573;
        
        public static final int Chip_ensureMinTouchTargetSize = 4574;
        
        public static final int Chip_hideMotionSpec = 4575;
        
        public static final int Chip_iconEndPadding = 4576;
        
        public static final int Chip_iconStartPadding = 4577;
        
        public static final int Chip_rippleColor = 4578;
        
        public static final int Chip_shapeAppearance = 4579;
        
        public static final int Chip_shapeAppearanceOverlay = 4580;
        
        public static final int Chip_showMotionSpec = 4581;
        
        public static final int Chip_textEndPadding = 4582;
        
        public static final int Chip_textStartPadding = 4583;
        
        /**
         * The values jump from 4583 to 4590 here, and no constant in this class uses 4584 through
         * 4589. Do not assume every number between two neighbouring constants has a name. The
         * ClassicsFooter_ run covers 4590 through 4607, which is 18 entries.
         */
        public static final int ClassicsFooter_srlAccentColor = 4590;
        
        public static final int ClassicsFooter_srlClassicsSpinnerStyle = 4591;
        
        public static final int ClassicsFooter_srlDrawableArrow = 4592;
        
        public static final int ClassicsFooter_srlDrawableArrowSize = 4593;
        
        public static final int ClassicsFooter_srlDrawableMarginRight = 4594;
        
        public static final int ClassicsFooter_srlDrawableProgress = 4595;
        
        public static final int ClassicsFooter_srlDrawableProgressSize = 4596;
        
        public static final int ClassicsFooter_srlDrawableSize = 4597;
        
        public static final int ClassicsFooter_srlFinishDuration = 4598;
        
        public static final int ClassicsFooter_srlPrimaryColor = 4599;
        
        public static final int ClassicsFooter_srlTextFailed = 4600;
        
        public static final int ClassicsFooter_srlTextFinish = 4601;
        
        public static final int ClassicsFooter_srlTextLoading = 4602;
        
        public static final int ClassicsFooter_srlTextNothing = 4603;
        
        public static final int ClassicsFooter_srlTextPulling = 4604;
        
        public static final int ClassicsFooter_srlTextRefreshing = 4605;
        
        public static final int ClassicsFooter_srlTextRelease = 4606;
        
        public static final int ClassicsFooter_srlTextSizeTitle = 4607;
        
        /**
         * The header run starts right after the footer run and covers 4608 through 4629, which is
         * 22 entries. It has five suffixes the footer lacks: srlEnableLastTime, srlTextSecondary,
         * srlTextSizeTime, srlTextTimeMarginTop and srlTextUpdate. The footer has srlTextNothing,
         * which the header lacks. A shared suffix still maps to a different number in each group.
         * For example, srlAccentColor is 4590 for the footer and 4608 for the header, so one
         * cannot stand in for the other.
         */
        public static final int ClassicsHeader_srlAccentColor = 4608;
        
        public static final int ClassicsHeader_srlClassicsSpinnerStyle = 4609;
        
        public static final int ClassicsHeader_srlDrawableArrow = 4610;
        
        public static final int ClassicsHeader_srlDrawableArrowSize = 4611;
        
        public static final int ClassicsHeader_srlDrawableMarginRight = 4612;
        
        public static final int ClassicsHeader_srlDrawableProgress = 4613;
        
        public static final int ClassicsHeader_srlDrawableProgressSize = 4614;
        
        public static final int ClassicsHeader_srlDrawableSize = 4615;
        
        public static final int ClassicsHeader_srlEnableLastTime = 4616;
        
        public static final int ClassicsHeader_srlFinishDuration = 4617;
        
        public static final int ClassicsHeader_srlPrimaryColor = 4618;
        
        public static final int ClassicsHeader_srlTextFailed = 4619;
        
        public static final int ClassicsHeader_srlTextFinish = 4620;
        
        public static final int ClassicsHeader_srlTextLoading = 4621;
        
        public static final int ClassicsHeader_srlTextPulling = 4622;
        
        public static final int ClassicsHeader_srlTextRefreshing = 4623;
        
        public static final int ClassicsHeader_srlTextRelease = 4624;
        
        public static final int ClassicsHeader_srlTextSecondary = 4625;
        
        public static final int ClassicsHeader_srlTextSizeTime = 4626;
        
        public static final int ClassicsHeader_srlTextSizeTitle = 4627;
        
        public static final int ClassicsHeader_srlTextTimeMarginTop = 4628;
        
        public static final int ClassicsHeader_srlTextUpdate = 4629;
        
        /**
         * These two share their suffixes with CollapsingToolbarLayout_Layout_ further down, but
         * the values differ: 4630 and 4631 here, 4648 and 4649 there.
         */
        public static final int CollapsingAppBarLayout_LayoutParams_layout_collapseMode = 4630;
        
        public static final int CollapsingAppBarLayout_LayoutParams_layout_collapseParallaxMultiplier = 4631;
        
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 4632;
        
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 4633;
        
        public static final int CollapsingToolbarLayout_contentScrim = 4634;
        
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 4635;
        
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 4636;
        
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 4637;
        
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 4638;
        
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 4639;
        
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 4640;
        
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 4641;
        
        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 4642;
        
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 4643;
        
        public static final int CollapsingToolbarLayout_statusBarScrim = 4644;
        
        public static final int CollapsingToolbarLayout_title = 4645;
        
        public static final int CollapsingToolbarLayout_titleEnabled = 4646;
        
        public static final int CollapsingToolbarLayout_toolbarId = 4647;
        
        /**
         * Same suffixes as the CollapsingAppBarLayout_LayoutParams_ pair, under different numbers.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 4648;
        
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 4649;
        
        /**
         * ColorStateListItem_alpha (4650) and ColorStateListItem_android_alpha (4651) differ only
         * by the android_ segment. They are separate values and cannot be swapped.
         */
        public static final int ColorStateListItem_alpha = 4650;
        
        public static final int ColorStateListItem_android_alpha = 4651;
        
        public static final int ColorStateListItem_android_color = 4652;
        
        public static final int CompoundButton_android_button = 4653;
        
        public static final int CompoundButton_buttonCompat = 4654;
        
        public static final int CompoundButton_buttonTint = 4655;
        
        public static final int CompoundButton_buttonTintMode = 4656;
        
        /**
         * The ConstraintLayout_Layout_ run covers 4657 through 4716, which is 60 entries. Only the
         * first five carry the android_ segment.
         */
        public static final int ConstraintLayout_Layout_android_maxHeight = 4657;
        
        public static final int ConstraintLayout_Layout_android_maxWidth = 4658;
        
        public static final int ConstraintLayout_Layout_android_minHeight = 4659;
        
        public static final int ConstraintLayout_Layout_android_minWidth = 4660;
        
        public static final int ConstraintLayout_Layout_android_orientation = 4661;
        
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 4662;
        
        public static final int ConstraintLayout_Layout_barrierDirection = 4663;
        
        public static final int ConstraintLayout_Layout_chainUseRtl = 4664;
        
        public static final int ConstraintLayout_Layout_constraintSet = 4665;
        
        public static final int ConstraintLayout_Layout_constraint_referenced_ids = 4666;
        
        public static final int ConstraintLayout_Layout_layout_constrainedHeight = 4667;
        
        public static final int ConstraintLayout_Layout_layout_constrainedWidth = 4668;
        
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 4669;
        
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 4670;
        
        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 4671;
        
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 4672;
        
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 4673;
        
        public static final int ConstraintLayout_Layout_layout_constraintCircle = 4674;
        
        public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 4675;
        
        public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 4676;
        
        public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 4677;
        
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 4678;
        
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 4679;
        
        public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 4680;
        
        public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 4681;
        
        public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 4682;
        
        public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 4683;
        
        public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 4684;
        
        public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 4685;
        
        public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 4686;
        
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 4687;
        
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 4688;
        
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 4689;
        
        public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 4690;
        
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 4691;
        
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 4692;
        
        public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 4693;
        
        public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 4694;
        
        public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 4695;
        
        public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 4696;
        
        public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 4697;
        
        public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 4698;
        
        public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 4699;
        
        public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 4700;
        
        public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 4701;
        
        public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 4702;
        
        public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 4703;
        
        public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 4704;
        
        public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 4705;
        
        public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 4706;
        
        public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 4707;
        
        public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 4708;
        
        public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 4709;
        
        public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 4710;
        
        public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 4711;
        
        public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 4712;
        
        public static final int ConstraintLayout_Layout_layout_goneMarginRight = 4713;
        
        public static final int ConstraintLayout_Layout_layout_goneMarginStart = 4714;
        
        public static final int ConstraintLayout_Layout_layout_goneMarginTop = 4715;
        
        public static final int ConstraintLayout_Layout_layout_optimizationLevel = 4716;
        
        /**
         * These two placeholder names continue the sequence directly at 4717 and 4718, between the
         * two constraint groups.
         */
        public static final int ConstraintLayout_placeholder_content = 4717;
        
        public static final int ConstraintLayout_placeholder_emptyVisibility = 4718;
        
        /**
         * The ConstraintSet_ run covers 4719 through 4798, which is 80 entries: 27 android_ names,
         * then 53 others. Many suffixes repeat those of ConstraintLayout_Layout_, but the gap
         * between the two is not fixed. barrierDirection is 4663 versus 4747, a difference of 84.
         * layout_goneMarginTop is 4715 versus 4798, a difference of 83, because
         * ConstraintLayout_Layout_constraintSet (4665) has no counterpart here. Never derive one
         * group's value from the other's by adding a constant.
         */
        public static final int ConstraintSet_android_alpha = 4719;
        
        public static final int ConstraintSet_android_elevation = 4720;
        
        public static final int ConstraintSet_android_id = 4721;
        
        public static final int ConstraintSet_android_layout_height = 4722;
        
        public static final int ConstraintSet_android_layout_marginBottom = 4723;
        
        public static final int ConstraintSet_android_layout_marginEnd = 4724;
        
        public static final int ConstraintSet_android_layout_marginLeft = 4725;
        
        public static final int ConstraintSet_android_layout_marginRight = 4726;
        
        public static final int ConstraintSet_android_layout_marginStart = 4727;
        
        public static final int ConstraintSet_android_layout_marginTop = 4728;
        
        public static final int ConstraintSet_android_layout_width = 4729;
        
        public static final int ConstraintSet_android_maxHeight = 4730;
        
        public static final int ConstraintSet_android_maxWidth = 4731;
        
        public static final int ConstraintSet_android_minHeight = 4732;
        
        public static final int ConstraintSet_android_minWidth = 4733;
        
        public static final int ConstraintSet_android_orientation = 4734;
        
        public static final int ConstraintSet_android_rotation = 4735;
        
        public static final int ConstraintSet_android_rotationX = 4736;
        
        public static final int ConstraintSet_android_rotationY = 4737;
        
        public static final int ConstraintSet_android_scaleX = 4738;
        
        public static final int ConstraintSet_android_scaleY = 4739;
        
        public static final int ConstraintSet_android_transformPivotX = 4740;
        
        public static final int ConstraintSet_android_transformPivotY = 4741;
        
        public static final int ConstraintSet_android_translationX = 4742;
        
        public static final int ConstraintSet_android_translationY = 4743;
        
        public static final int ConstraintSet_android_translationZ = 4744;
        
        public static final int ConstraintSet_android_visibility = 4745;
        
        public static final int ConstraintSet_barrierAllowsGoneWidgets = 4746;
        
        public static final int ConstraintSet_barrierDirection = 4747;
        
        public static final int ConstraintSet_chainUseRtl = 4748;
        
        public static final int ConstraintSet_constraint_referenced_ids = 4749;
        
        public static final int ConstraintSet_layout_constrainedHeight = 4750;
        
        public static final int ConstraintSet_layout_constrainedWidth = 4751;
        
        public static final int ConstraintSet_layout_constraintBaseline_creator = 4752;
        
        public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 4753;
        
        public static final int ConstraintSet_layout_constraintBottom_creator = 4754;
        
        public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 4755;
        
        public static final int ConstraintSet_layout_constraintBottom_toTopOf = 4756;
        
        public static final int ConstraintSet_layout_constraintCircle = 4757;
        
        public static final int ConstraintSet_layout_constraintCircleAngle = 4758;
        
        public static final int ConstraintSet_layout_constraintCircleRadius = 4759;
        
        public static final int ConstraintSet_layout_constraintDimensionRatio = 4760;
        
        public static final int ConstraintSet_layout_constraintEnd_toEndOf = 4761;
        
        public static final int ConstraintSet_layout_constraintEnd_toStartOf = 4762;
        
        public static final int ConstraintSet_layout_constraintGuide_begin = 4763;
        
        public static final int ConstraintSet_layout_constraintGuide_end = 4764;
        
        public static final int ConstraintSet_layout_constraintGuide_percent = 4765;
        
        public static final int ConstraintSet_layout_constraintHeight_default = 4766;
        
        public static final int ConstraintSet_layout_constraintHeight_max = 4767;
        
        public static final int ConstraintSet_layout_constraintHeight_min = 4768;
        
        public static final int ConstraintSet_layout_constraintHeight_percent = 4769;
        
        public static final int ConstraintSet_layout_constraintHorizontal_bias = 4770;
        
        public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 4771;
        
        public static final int ConstraintSet_layout_constraintHorizontal_weight = 4772;
        
        public static final int ConstraintSet_layout_constraintLeft_creator = 4773;
        
        public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 4774;
        
        public static final int ConstraintSet_layout_constraintLeft_toRightOf = 4775;
        
        public static final int ConstraintSet_layout_constraintRight_creator = 4776;
        
        public static final int ConstraintSet_layout_constraintRight_toLeftOf = 4777;
        
        public static final int ConstraintSet_layout_constraintRight_toRightOf = 4778;
        
        public static final int ConstraintSet_layout_constraintStart_toEndOf = 4779;
        
        public static final int ConstraintSet_layout_constraintStart_toStartOf = 4780;
        
        public static final int ConstraintSet_layout_constraintTop_creator = 4781;
        
        public static final int ConstraintSet_layout_constraintTop_toBottomOf = 4782;
        
        public static final int ConstraintSet_layout_constraintTop_toTopOf = 4783;
        
        public static final int ConstraintSet_layout_constraintVertical_bias = 4784;
        
        public static final int ConstraintSet_layout_constraintVertical_chainStyle = 4785;
        
        public static final int ConstraintSet_layout_constraintVertical_weight = 4786;
        
        public static final int ConstraintSet_layout_constraintWidth_default = 4787;
        
        public static final int ConstraintSet_layout_constraintWidth_max = 4788;
        
        public static final int ConstraintSet_layout_constraintWidth_min = 4789;
        
        public static final int ConstraintSet_layout_constraintWidth_percent = 4790;
        
        public static final int ConstraintSet_layout_editor_absoluteX = 4791;
        
        public static final int ConstraintSet_layout_editor_absoluteY = 4792;
        
        public static final int ConstraintSet_layout_goneMarginBottom = 4793;
        
        public static final int ConstraintSet_layout_goneMarginEnd = 4794;
        
        public static final int ConstraintSet_layout_goneMarginLeft = 4795;
        
        public static final int ConstraintSet_layout_goneMarginRight = 4796;
        
        public static final int ConstraintSet_layout_goneMarginStart = 4797;
        
        public static final int ConstraintSet_layout_goneMarginTop = 4798;
        
        /**
         * ConvenientBanner_ has two entries, 4799 and 4800, sitting between the end of
         * ConstraintSet_ and the start of CoordinatorLayout_.
         */
        public static final int ConvenientBanner_autoTurningTime = 4799;
        
        public static final int ConvenientBanner_canLoop = 4800;
        
        public static final int CoordinatorLayout_keylines = 4801;
        
        public static final int CoordinatorLayout_statusBarBackground = 4802;
        
        /**
         * CoordinatorLayout_Layout_ has seven entries (4803 through 4809).
         * CoordinatorLayout_LayoutParams_ below has only five, because it lacks dodgeInsetEdges
         * and insetEdge. A suffix present in one group is not guaranteed in the other.
         */
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 4803;
        
        public static final int CoordinatorLayout_Layout_layout_anchor = 4804;
        
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 4805;
        
        public static final int CoordinatorLayout_Layout_layout_behavior = 4806;
        
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4807;
        
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 4808;
        
        public static final int CoordinatorLayout_Layout_layout_keyline = 4809;
        
        /**
         * This run covers 4810 through 4814. Its anchor is 4811, while
         * CoordinatorLayout_Layout_layout_anchor is 4804.
         */
        public static final int CoordinatorLayout_LayoutParams_android_layout_gravity = 4810;
        
        public static final int CoordinatorLayout_LayoutParams_layout_anchor = 4811;
        
        public static final int CoordinatorLayout_LayoutParams_layout_anchorGravity = 4812;
        
        public static final int CoordinatorLayout_LayoutParams_layout_behavior = 4813;
        
        public static final int CoordinatorLayout_LayoutParams_layout_keyline = 4814;
        
        /**
         * DesignTheme_ has two entries, 4815 and 4816. The DrawerArrowToggle_ run follows at 4817
         * and covers 11 entries, through 4827.
         */
        public static final int DesignTheme_bottomSheetDialogTheme = 4815;
        
        public static final int DesignTheme_bottomSheetStyle = 4816;
        
        public static final int DrawerArrowToggle_arrowHeadLength = 4817;
        
        public static final int DrawerArrowToggle_arrowShaftLength = 4818;
        
        public static final int DrawerArrowToggle_barLength = 4819;
        
        public static final int DrawerArrowToggle_barSize = 4820;
        
        public static final int DrawerArrowToggle_color = 4821;
        
        public static final int DrawerArrowToggle_drawableSize = 4822;
        
        public static final int DrawerArrowToggle_gapBetweenBars = 4823;
        
        public static final int DrawerArrowToggle_middleBarArrowSize = 4824;
        
        public static final int DrawerArrowToggle_spinBars = 4825;
        
        public static final int DrawerArrowToggle_thickness = 4826;
        
        public static final int DrawerArrowToggle_topBottomBarArrowSize = 4827;
        
        /**
         * DropdownButton_ covers 4828 through 4833. DropdownColumnView_ follows with 4834 and
         * 4835.
         */
        public static final int DropdownButton_isLine = 4828;
        
        public static final int DropdownButton_lineColor = 4829;
        
        public static final int DropdownButton_notSelectedIcon = 4830;
        
        public static final int DropdownButton_notSelectedTextColor = 4831;
        
        public static final int DropdownButton_selectedIcon = 4832;
        
        public static final int DropdownButton_selectedTextColor = 4833;
        
        public static final int DropdownColumnView_columnSelectedIcon = 4834;
        
        public static final int DropdownColumnView_columnType = 4835;
        
        /**
         * ExtendedFloatingActionButton_ names share suffixes with FloatingActionButton_ names but
         * not values. For example, elevation is 4836 here and 4847 in the FloatingActionButton_
         * group.
         */
        public static final int ExtendedFloatingActionButton_elevation = 4836;
        
        public static final int ExtendedFloatingActionButton_extendMotionSpec = 4837;
        
        public static final int ExtendedFloatingActionButton_hideMotionSpec = 4838;
        
        public static final int ExtendedFloatingActionButton_showMotionSpec = 4839;
        
        public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 4840;
        
        /**
         * The autoHide value here is 4841. The FloatingActionButton_ group's autoHide with the
         * same suffix is 4860.
         */
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 4841;
        
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 4842;
        
        /**
         * This constant is declared ahead of the FloatingActionButton_ run but its value, 4860,
         * comes after that run (4843 through 4859, 17 entries). Code that treats the declaration
         * order as ascending, or that takes the first and last declared FloatingActionButton_
         * names as a range, gets this entry wrong.
         */
        public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 4860;
        
        public static final int FloatingActionButton_android_background = 4843;
        
        public static final int FloatingActionButton_backgroundTint = 4844;
        
        public static final int FloatingActionButton_backgroundTintMode = 4845;
        
        public static final int FloatingActionButton_borderWidth = 4846;
        
        public static final int FloatingActionButton_elevation = 4847;
        
        public static final int FloatingActionButton_ensureMinTouchTargetSize = 4848;
        
        public static final int FloatingActionButton_fabCustomSize = 4849;
        
        public static final int FloatingActionButton_fabSize = 4850;
        
        public static final int FloatingActionButton_hideMotionSpec = 4851;
        
        public static final int FloatingActionButton_hoveredFocusedTranslationZ = 4852;
        
        public static final int FloatingActionButton_maxImageSize = 4853;
        
        public static final int FloatingActionButton_pressedTranslationZ = 4854;
        
        public static final int FloatingActionButton_rippleColor = 4855;
        
        public static final int FloatingActionButton_shapeAppearance = 4856;
        
        public static final int FloatingActionButton_shapeAppearanceOverlay = 4857;
        
        public static final int FloatingActionButton_showMotionSpec = 4858;
        
        public static final int FloatingActionButton_useCompatPadding = 4859;
        
        /**
         * FlowLayout_ starts at 4861, directly after the out-of-order 4860 declared in the
         * FloatingActionButton_ group.
         */
        public static final int FlowLayout_itemSpacing = 4861;
        
        public static final int FlowLayout_lineSpacing = 4862;
        
        /**
         * The FontFamily_ run covers 4863 through 4868. The FontFamilyFont_ run follows at 4869
         * with no gap.
         */
        public static final int FontFamily_fontProviderAuthority = 4863;
        
        public static final int FontFamily_fontProviderCerts = 4864;
        
        public static final int FontFamily_fontProviderFetchStrategy = 4865;
        
        public static final int FontFamily_fontProviderFetchTimeout = 4866;
        
        public static final int FontFamily_fontProviderPackage = 4867;
        
        public static final int FontFamily_fontProviderQuery = 4868;
        
        /**
         * The FontFamilyFont_ run covers 4869 through 4878: five android_ names, then the same
         * five suffixes without it. Each plain name is its android_ twin plus 5, for example font
         * is 4874 against android_font at 4869.
         */
        public static final int FontFamilyFont_android_font = 4869;
        
        public static final int FontFamilyFont_android_fontStyle = 4870;
        
        public static final int FontFamilyFont_android_fontVariationSettings = 4871;
        
        public static final int FontFamilyFont_android_fontWeight = 4872;
        
        public static final int FontFamilyFont_android_ttcIndex = 4873;
        
        public static final int FontFamilyFont_font = 4874;
        
        public static final int FontFamilyFont_fontStyle = 4875;
        
        public static final int FontFamilyFont_fontVariationSettings = 4876;
        
        public static final int FontFamilyFont_fontWeight = 4877;
        
        public static final int FontFamilyFont_ttcIndex = 4878;
        
        /**
         * ForegroundLinearLayout_ covers 4879 through 4881. Fragment_android_id follows directly
         * at 4882.
         */
        public static final int ForegroundLinearLayout_android_foreground = 4879;
        
        public static final int ForegroundLinearLayout_android_foregroundGravity = 4880;
        
        public static final int ForegroundLinearLayout_foregroundInsidePadding = 4881;
        
        public static final int Fragment_android_id = 4882;
        
        /**
         * The values jump from 4882 to 4885 here, and no constant in this class uses 4883 or 4884.
         */
        public static final int FragmentContainerView_android_name = 4885;
        
        public static final int FragmentContainerView_android_tag = 4886;
    }
}
