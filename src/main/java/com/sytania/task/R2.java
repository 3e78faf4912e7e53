/*
 * Maps resource names to fixed int values, held in seven nested holder classes: styleable, style,
 * id, bool, color, attr and anim. Each member is a public static final int set by a constant
 * expression, so the Java compiler copies the value into every class that reads it, and those
 * readers must be recompiled when a value changes. The ranges of the groups don't overlap: anim 1
 * to 82, attr 83 to 990, bool 991 to 999, color 1000 to 1404, id 2357 to 2938, style 3481 to 3508
 * and styleable 4566 to 5564. The same simple name can sit in several holders with different
 * values, so read each one through its holder, such as R2.id.title.
 */
package com.sytania.task;

/**  APPLICATION PACKAGE: com.sytania.task
  *
  * Resource-identifier class holding the nested constant groups for colors,
  * booleans and attributes.
  */
public final class R2 {

    /**
     * Each name here is a group name, an underscore, then an attribute name. The constants of one
     * group take one unbroken run of values. Runs follow the group names in character-code order,
     * where uppercase (65 to 90) sorts before underscore (95) and underscore before lowercase (97
     * to 122), and attributes within a run follow the same order. Declaration order does not
     * always match value order, so use the values to find where a group starts or ends.
     */
    public static final class styleable {

        /**
         * Chip run: 18 constants from 4566 to 4583, one step per declaration. A name that is a
         * prefix of another sorts first, so closeIcon (4567) comes before closeIconEnabled (4568),
         * closeIconEndPadding (4569) and the other closeIcon names.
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
         * ClassicsFooter run: 18 constants from 4590 to 4607. Most of its attribute parts also
         * appear in the ClassicsHeader run, but with their own values, so a footer constant can't
         * stand in for the header constant with the same ending. For example, srlAccentColor is
         * 4590 here and 4608 in the header run.
         */
        public static final int ClassicsFooter_srlAccentColor = 4590;
        
        public static final int ClassicsFooter_srlClassicsSpinnerStyle = 4591;
        
        public static final int ClassicsFooter_srlDrawableArrow = 4592;
        
        public static final int ClassicsFooter_srlDrawableArrowSize = 4593;
        
        public static final int ClassicsFooter_srlDrawableMarginRight = 4594;
        
        public static final int ClassicsFooter_srlDrawableProgress = 4595;
        
        public static final int ClassicsFooter_srlDrawableProgressSize = 4596;
        
        public static final int ClassicsFooter_srlDrawableSize = 4597;
        
        /**
         * Offsets inside two look-alike runs are not equal. srlFinishDuration is 8 past the
         * footer's first value (4598 - 4590), while the header's srlFinishDuration is 9 past its
         * first (4617 - 4608), because the header's srlEnableLastTime sorts in ahead of it.
         */
        public static final int ClassicsFooter_srlFinishDuration = 4598;
        
        public static final int ClassicsFooter_srlPrimaryColor = 4599;
        
        public static final int ClassicsFooter_srlTextFailed = 4600;
        
        public static final int ClassicsFooter_srlTextFinish = 4601;
        
        public static final int ClassicsFooter_srlTextLoading = 4602;
        
        /**
         * srlTextNothing (4603) exists only in the footer run. In the header, the next slot,
         * srlTextPulling, still ends up 14 past the run start (4622 - 4608), but that is because
         * two differences cancel, not because of any rule.
         */
        public static final int ClassicsFooter_srlTextNothing = 4603;
        
        public static final int ClassicsFooter_srlTextPulling = 4604;
        
        public static final int ClassicsFooter_srlTextRefreshing = 4605;
        
        public static final int ClassicsFooter_srlTextRelease = 4606;
        
        public static final int ClassicsFooter_srlTextSizeTitle = 4607;
        
        /**
         * ClassicsHeader run: 22 constants from 4608 to 4629. Count check: the footer's 18, plus
         * five header-only endings (srlEnableLastTime, srlTextSecondary, srlTextSizeTime,
         * srlTextTimeMarginTop, srlTextUpdate), minus footer-only srlTextNothing, gives 18 + 5 - 1
         * = 22.
         */
        public static final int ClassicsHeader_srlAccentColor = 4608;
        
        public static final int ClassicsHeader_srlClassicsSpinnerStyle = 4609;
        
        public static final int ClassicsHeader_srlDrawableArrow = 4610;
        
        public static final int ClassicsHeader_srlDrawableArrowSize = 4611;
        
        public static final int ClassicsHeader_srlDrawableMarginRight = 4612;
        
        public static final int ClassicsHeader_srlDrawableProgress = 4613;
        
        public static final int ClassicsHeader_srlDrawableProgressSize = 4614;
        
        public static final int ClassicsHeader_srlDrawableSize = 4615;
        
        /**
         * srlEnableLastTime (4616) sorts between srlDrawableSize and srlFinishDuration ('E' before
         * 'F'), which pushes every later header value one step further from the run start than in
         * the footer run.
         */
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
         * CollapsingAppBarLayout_LayoutParams run: 2 constants, 4630 and 4631. The same two
         * attribute parts appear again under CollapsingToolbarLayout_Layout as 4648 and 4649, so
         * each pair must be read through its own group prefix.
         */
        public static final int CollapsingAppBarLayout_LayoutParams_layout_collapseMode = 4630;
        
        public static final int CollapsingAppBarLayout_LayoutParams_layout_collapseParallaxMultiplier = 4631;
        
        /**
         * CollapsingToolbarLayout run: 16 constants from 4632 to 4647. The group
         * CollapsingToolbarLayout_Layout starts right after at 4648, because a group name that is
         * a prefix of another sorts first.
         */
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 4632;
        
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 4633;
        
        public static final int CollapsingToolbarLayout_contentScrim = 4634;
        
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 4635;
        
        /**
         * expandedTitleMargin (4636) is the prefix of the next four names, so it sorts first.
         * Bottom, End, Start and Top then follow alphabetically as 4637 to 4640.
         */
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
        
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 4648;
        
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 4649;
        
        /**
         * ColorStateListItem run: 3 constants from 4650 to 4652. Plain alpha (4650) sorts before
         * android_alpha (4651) because at the second letter 'l' (108) beats 'n' (110).
         */
        public static final int ColorStateListItem_alpha = 4650;
        
        public static final int ColorStateListItem_android_alpha = 4651;
        
        public static final int ColorStateListItem_android_color = 4652;
        
        /**
         * CompoundButton run: 4 constants from 4653 to 4656. android_button sorts first because
         * 'a' comes before the 'b' of buttonCompat, buttonTint and buttonTintMode.
         */
        public static final int CompoundButton_android_button = 4653;
        
        public static final int CompoundButton_buttonCompat = 4654;
        
        public static final int CompoundButton_buttonTint = 4655;
        
        public static final int CompoundButton_buttonTintMode = 4656;
        
        /**
         * ConstraintLayout_Layout run: 60 constants from 4657 to 4716. Its five android_
         * attributes take the first values, 4657 to 4661, since they start with 'a' and the next
         * name, barrierAllowsGoneWidgets, starts with 'b'.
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
        
        /**
         * For each side, the creator entry comes before the to... entries because 'c' sorts before
         * 't'. Baseline runs 4669 then 4670, and Bottom runs 4671 then 4672 and 4673. Left, Right
         * and Top follow the same pattern further down.
         */
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 4669;
        
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 4670;
        
        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 4671;
        
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 4672;
        
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 4673;
        
        /**
         * constraintCircle (4674) is the prefix of constraintCircleAngle (4675) and
         * constraintCircleRadius (4676), so it takes the lowest of the three values.
         */
        public static final int ConstraintLayout_Layout_layout_constraintCircle = 4674;
        
        public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 4675;
        
        public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 4676;
        
        public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 4677;
        
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 4678;
        
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 4679;
        
        /**
         * The three constraintGuide entries take 4680 to 4682 in the order begin, end, percent.
         * They sit between the End entries ('E', 69) and the Height entries ('H', 72) because 'G'
         * is 71.
         */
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
        
        /**
         * The two layout_editor entries (4708, 4709) follow every layout_constraint entry because
         * 'e' sorts after 'c', and they precede the goneMargin entries because 'e' sorts before
         * 'g'.
         */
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
         * ConstraintLayout_placeholder run: 2 constants, 4717 and 4718. It starts one step after
         * ConstraintLayout_Layout's last value (4716) because the group name
         * ConstraintLayout_Layout sorts before ConstraintLayout_placeholder ('L' is 76, 'p' is
         * 112).
         */
        public static final int ConstraintLayout_placeholder_content = 4717;
        
        public static final int ConstraintLayout_placeholder_emptyVisibility = 4718;
        
        /**
         * ConstraintSet run: 80 constants from 4719 to 4798. It has 27 android_ constants (4719 to
         * 4745) against ConstraintLayout_Layout's 5. Its other 53 are that group's 55 non-android
         * attribute parts minus constraintSet and layout_optimizationLevel, and they all carry
         * different values.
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
        
        /**
         * barrierAllowsGoneWidgets (4746) is the first non-android constant of the ConstraintSet
         * run. It comes right after android_visibility (4745) because 'a' sorts before 'b'.
         */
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
         * ConvenientBanner run: 2 constants, 4799 and 4800. autoTurningTime sorts before canLoop
         * ('a' before 'c').
         */
        public static final int ConvenientBanner_autoTurningTime = 4799;
        
        public static final int ConvenientBanner_canLoop = 4800;
        
        /**
         * CoordinatorLayout has three runs in a row: the plain group (4801 to 4802, 2 constants),
         * then _Layout (4803 to 4809, 7), then _LayoutParams (4810 to 4814, 5). A shorter group
         * name that is a prefix of a longer one gets the lower values.
         */
        public static final int CoordinatorLayout_keylines = 4801;
        
        public static final int CoordinatorLayout_statusBarBackground = 4802;
        
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 4803;
        
        public static final int CoordinatorLayout_Layout_layout_anchor = 4804;
        
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 4805;
        
        public static final int CoordinatorLayout_Layout_layout_behavior = 4806;
        
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4807;
        
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 4808;
        
        public static final int CoordinatorLayout_Layout_layout_keyline = 4809;
        
        /**
         * The LayoutParams run repeats five of the Layout run's seven attribute parts, all except
         * dodgeInsetEdges and insetEdge, under separate values. For example, layout_anchor is 4804
         * in the Layout run and 4811 here.
         */
        public static final int CoordinatorLayout_LayoutParams_android_layout_gravity = 4810;
        
        public static final int CoordinatorLayout_LayoutParams_layout_anchor = 4811;
        
        public static final int CoordinatorLayout_LayoutParams_layout_anchorGravity = 4812;
        
        public static final int CoordinatorLayout_LayoutParams_layout_behavior = 4813;
        
        public static final int CoordinatorLayout_LayoutParams_layout_keyline = 4814;
        
        /**
         * DesignTheme run: 2 constants, 4815 and 4816. MaterialComponentsTheme uses the same two
         * attribute parts at 4999 and 5000, so the two groups are never interchangeable.
         */
        public static final int DesignTheme_bottomSheetDialogTheme = 4815;
        
        public static final int DesignTheme_bottomSheetStyle = 4816;
        
        /**
         * DrawerArrowToggle run: 11 constants from 4817 to 4827, one step per declaration from
         * arrowHeadLength to topBottomBarArrowSize.
         */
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
         * DropdownButton run: 6 constants from 4828 to 4833. The DropdownColumnView run (4834,
         * 4835) follows because "DropdownB" sorts before "DropdownC".
         */
        public static final int DropdownButton_isLine = 4828;
        
        public static final int DropdownButton_lineColor = 4829;
        
        public static final int DropdownButton_notSelectedIcon = 4830;
        
        public static final int DropdownButton_notSelectedTextColor = 4831;
        
        public static final int DropdownButton_selectedIcon = 4832;
        
        public static final int DropdownButton_selectedTextColor = 4833;
        
        /**
         * columnSelectedIcon (4834) sorts before columnType (4835) because at the seventh letter
         * 'S' (83) beats 'T' (84).
         */
        public static final int DropdownColumnView_columnSelectedIcon = 4834;
        
        public static final int DropdownColumnView_columnType = 4835;
        
        /**
         * ExtendedFloatingActionButton run: 5 constants from 4836 to 4840. The longer group name
         * ExtendedFloatingActionButton_Behavior_Layout follows with 4841 and 4842.
         */
        public static final int ExtendedFloatingActionButton_elevation = 4836;
        
        public static final int ExtendedFloatingActionButton_extendMotionSpec = 4837;
        
        public static final int ExtendedFloatingActionButton_hideMotionSpec = 4838;
        
        public static final int ExtendedFloatingActionButton_showMotionSpec = 4839;
        
        public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 4840;
        
        /**
         * The two Behavior_Layout constants, autoHide (4841) and autoShrink (4842), differ first
         * at 'H' (72) and 'S' (83), which sets their order.
         */
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 4841;
        
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 4842;
        
        /**
         * This constant belongs to the group FloatingActionButton_Behavior_Layout and is declared
         * above FloatingActionButton's own entries. Its value, 4860, is one past
         * FloatingActionButton_useCompatPadding (4859), because the shorter group name sorts
         * first. Reading down the declarations, the values go 4860, 4843, 4844 and so on.
         */
        public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 4860;
        
        /**
         * FloatingActionButton run: 17 constants from 4843 to 4859. android_background comes first
         * ('a'), ahead of backgroundTint and backgroundTintMode ('b').
         */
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
         * FlowLayout run: 2 constants, 4861 and 4862. "Flow" sorts after "Floa" because 'w' comes
         * after 'a'.
         */
        public static final int FlowLayout_itemSpacing = 4861;
        
        public static final int FlowLayout_lineSpacing = 4862;
        
        /**
         * FontFamily run: 6 constants from 4863 to 4868. FontFamilyFont follows at 4869, because a
         * group name that is a prefix of another sorts first.
         */
        public static final int FontFamily_fontProviderAuthority = 4863;
        
        public static final int FontFamily_fontProviderCerts = 4864;
        
        public static final int FontFamily_fontProviderFetchStrategy = 4865;
        
        public static final int FontFamily_fontProviderFetchTimeout = 4866;
        
        public static final int FontFamily_fontProviderPackage = 4867;
        
        public static final int FontFamily_fontProviderQuery = 4868;
        
        /**
         * FontFamilyFont run: 10 constants from 4869 to 4878. Its five android_ attribute parts
         * (4869 to 4873) reappear without the prefix (4874 to 4878), so each pair is exactly five
         * apart. For example, android_fontWeight is 4872 and fontWeight is 4877.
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
         * ForegroundLinearLayout run: 3 constants from 4879 to 4881. The two android_ entries come
         * before foregroundInsidePadding.
         */
        public static final int ForegroundLinearLayout_android_foreground = 4879;
        
        public static final int ForegroundLinearLayout_android_foregroundGravity = 4880;
        
        public static final int ForegroundLinearLayout_foregroundInsidePadding = 4881;
        
        /**
         * Fragment run: 3 constants from 4882 to 4884. The other two, android_name and
         * android_tag, are declared after FragmentContainerView's pair. FragmentContainerView
         * still gets the higher values (4885 and 4886) because the group name Fragment is its
         * prefix.
         */
        public static final int Fragment_android_id = 4882;
        
        /**
         * FragmentContainerView's android_name (4885) and android_tag (4886) use the same
         * attribute parts as Fragment's 4883 and 4884, always two higher.
         */
        public static final int FragmentContainerView_android_name = 4885;
        
        public static final int FragmentContainerView_android_tag = 4886;
        public static final int Fragment_android_name = 4883;
        public static final int Fragment_android_tag = 4884;
        /**
         * GradientColorItem run: 2 constants, 4899 and 4900. They are declared above the
         * GradientColor entries but come after GradientColor's last value (4898), because
         * GradientColor is a prefix of GradientColorItem.
         */
        public static final int GradientColorItem_android_color = 4899;
        public static final int GradientColorItem_android_offset = 4900;
        /**
         * GradientColor run: 12 constants from 4887 to 4898. All of them carry the android_
         * prefix, so the order comes from the part after it, from centerColor to type.
         */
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
         * JPTabBar run: 20 constants from 4901 to 4920, all with uppercase-initial attribute
         * parts. attr holds the same 20 names at 83 to 102 in the same order, so each value here
         * is that attr value plus 4818 (4901 - 83). That offset holds only for these values;
         * nothing in the code ties them together.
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
        /**
         * LinearConstraintLayout has a single constant, 4921. "LinearC" sorts before "LinearL", so
         * it comes ahead of both LinearLayoutCompat runs.
         */
        public static final int LinearConstraintLayout_android_orientation = 4921;
        /**
         * LinearLayoutCompat_Layout run: 4 constants from 4931 to 4934. They are declared above
         * LinearLayoutCompat's own nine entries (4922 to 4930), but their values follow those,
         * because the shorter group name sorts first.
         */
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 4931;
        public static final int LinearLayoutCompat_Layout_android_layout_height = 4932;
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 4933;
        public static final int LinearLayoutCompat_Layout_android_layout_width = 4934;
        /**
         * LinearLayoutCompat run: 9 constants from 4922 to 4930. The five android_ entries take
         * 4922 to 4926, ahead of divider, dividerPadding, measureWithLargestChild and
         * showDividers.
         */
        public static final int LinearLayoutCompat_android_baselineAligned = 4922;
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 4923;
        public static final int LinearLayoutCompat_android_gravity = 4924;
        public static final int LinearLayoutCompat_android_orientation = 4925;
        public static final int LinearLayoutCompat_android_weightSum = 4926;
        public static final int LinearLayoutCompat_divider = 4927;
        public static final int LinearLayoutCompat_dividerPadding = 4928;
        public static final int LinearLayoutCompat_measureWithLargestChild = 4929;
        public static final int LinearLayoutCompat_showDividers = 4930;
        /**
         * ListPopupWindow run: 2 constants, 4935 and 4936. "Lis" sorts after "Lin" because 's'
         * comes after 'n'.
         */
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 4935;
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 4936;
        /**
         * MaterialAlertDialogTheme run: 5 constants from 4941 to 4945. They are declared before
         * MaterialAlertDialog's four entries (4937 to 4940) yet take the higher values, because
         * MaterialAlertDialog is a prefix of this group name.
         */
        public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 4941;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 4942;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 4943;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 4944;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 4945;
        /**
         * MaterialAlertDialog run: 4 constants from 4937 to 4940, backgroundInset Bottom, End,
         * Start and Top in alphabetical order.
         */
        public static final int MaterialAlertDialog_backgroundInsetBottom = 4937;
        public static final int MaterialAlertDialog_backgroundInsetEnd = 4938;
        public static final int MaterialAlertDialog_backgroundInsetStart = 4939;
        public static final int MaterialAlertDialog_backgroundInsetTop = 4940;
        /**
         * MaterialButtonToggleGroup run: 2 constants, 4966 and 4967. They are declared first but
         * come after MaterialButton's twenty values, for the same prefix reason.
         */
        public static final int MaterialButtonToggleGroup_checkedButton = 4966;
        public static final int MaterialButtonToggleGroup_singleSelection = 4967;
        /**
         * MaterialButton run: 20 constants from 4946 to 4965. android_checkable and the four
         * android_inset entries lead (4946 to 4950), then backgroundTint at 4951.
         */
        public static final int MaterialButton_android_checkable = 4946;
        public static final int MaterialButton_android_insetBottom = 4947;
        public static final int MaterialButton_android_insetLeft = 4948;
        public static final int MaterialButton_android_insetRight = 4949;
        public static final int MaterialButton_android_insetTop = 4950;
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
         * MaterialCalendarItem run: 10 constants from 4977 to 4986. They follow MaterialCalendar's
         * nine (4968 to 4976) even though they are declared above them.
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
        /**
         * MaterialCalendar run: 9 constants from 4968 to 4976. android_windowFullscreen sorts
         * first, then the day... entries, rangeFillColor and the year... entries.
         */
        public static final int MaterialCalendar_android_windowFullscreen = 4968;
        public static final int MaterialCalendar_dayInvalidStyle = 4969;
        public static final int MaterialCalendar_daySelectedStyle = 4970;
        public static final int MaterialCalendar_dayStyle = 4971;
        public static final int MaterialCalendar_dayTodayStyle = 4972;
        public static final int MaterialCalendar_rangeFillColor = 4973;
        public static final int MaterialCalendar_yearSelectedStyle = 4974;
        public static final int MaterialCalendar_yearStyle = 4975;
        public static final int MaterialCalendar_yearTodayStyle = 4976;
        /**
         * MaterialCardView run: 10 constants from 4987 to 4996. Its rippleColor, shapeAppearance,
         * shapeAppearanceOverlay, strokeColor and strokeWidth share attribute parts with
         * MaterialButton but hold other values.
         */
        public static final int MaterialCardView_android_checkable = 4987;
        public static final int MaterialCardView_cardForegroundColor = 4988;
        public static final int MaterialCardView_checkedIcon = 4989;
        public static final int MaterialCardView_checkedIconTint = 4990;
        public static final int MaterialCardView_rippleColor = 4991;
        public static final int MaterialCardView_shapeAppearance = 4992;
        public static final int MaterialCardView_shapeAppearanceOverlay = 4993;
        public static final int MaterialCardView_state_dragged = 4994;
        public static final int MaterialCardView_strokeColor = 4995;
        public static final int MaterialCardView_strokeWidth = 4996;
        /**
         * MaterialCheckBox run: 2 constants, 4997 and 4998. useMaterialThemeColors also appears
         * under MaterialRadioButton (5031) and SwitchMaterial (0x1494 = 5268), with three distinct
         * values.
         */
        public static final int MaterialCheckBox_buttonTint = 4997;
        public static final int MaterialCheckBox_useMaterialThemeColors = 4998;
        /**
         * MaterialComponentsTheme run: 32 constants from 4999 to 5030. Its colorAccent (5004) is
         * separate from Theme_colorAccent (0x153b = 5435) and from color.colorAccent (1095).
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
        /**
         * textAppearanceHeadline1 to Headline6 are consecutive, so HeadlineN = 5020 + N. Check:
         * Headline1 = 5021 and Headline6 = 5026. The attr holder has a parallel rule of 881 + N.
         */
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
        /**
         * MaterialRadioButton has a single constant, 5031, between MaterialComponentsTheme
         * ("MaterialC") and MaterialShape ("MaterialS"), since 'R' falls between 'C' and 'S'.
         */
        public static final int MaterialRadioButton_useMaterialThemeColors = 5031;
        /**
         * MaterialShape run: 2 constants, 5032 and 5033. shapeAppearance is the prefix of
         * shapeAppearanceOverlay, so it takes the lower value.
         */
        public static final int MaterialShape_shapeAppearance = 5032;
        public static final int MaterialShape_shapeAppearanceOverlay = 5033;
        /**
         * MaterialTextAppearance run: 2 constants (5034, 5035), then MaterialTextView: 3 constants
         * (5036 to 5038). At the ninth character, 'A' (65) sorts before 'V' (86).
         */
        public static final int MaterialTextAppearance_android_lineHeight = 5034;
        public static final int MaterialTextAppearance_lineHeight = 5035;
        public static final int MaterialTextView_android_lineHeight = 5036;
        public static final int MaterialTextView_android_textAppearance = 5037;
        public static final int MaterialTextView_lineHeight = 5038;
        /**
         * MaxHeightRecyclerView has a single constant, 5039. "Max" sorts after every "Mat" group
         * because 'x' comes after 't'.
         */
        public static final int MaxHeightRecyclerView_maxHeight = 5039;
        /**
         * MenuGroup run: 6 constants from 5040 to 5045. All are android_ entries, ordered by the
         * part after the prefix.
         */
        public static final int MenuGroup_android_checkableBehavior = 5040;
        public static final int MenuGroup_android_enabled = 5041;
        public static final int MenuGroup_android_id = 5042;
        public static final int MenuGroup_android_menuCategory = 5043;
        public static final int MenuGroup_android_orderInCategory = 5044;
        public static final int MenuGroup_android_visible = 5045;
        /**
         * MenuItem run: 23 constants from 5046 to 5068. actionLayout, actionProviderClass,
         * actionViewClass and alphabeticModifiers come before the android_ block (5050 to 5062)
         * because "ac" and "al" sort before "an".
         */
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
        /**
         * MenuView run: 9 constants from 5069 to 5077. The seven android_ entries take 5069 to
         * 5075, then preserveIconSpacing and subMenuArrow follow.
         */
        public static final int MenuView_android_headerBackground = 5069;
        public static final int MenuView_android_horizontalDivider = 5070;
        public static final int MenuView_android_itemBackground = 5071;
        public static final int MenuView_android_itemIconDisabledAlpha = 5072;
        public static final int MenuView_android_itemTextAppearance = 5073;
        public static final int MenuView_android_verticalDivider = 5074;
        public static final int MenuView_android_windowAnimationStyle = 5075;
        public static final int MenuView_preserveIconSpacing = 5076;
        public static final int MenuView_subMenuArrow = 5077;
        /**
         * NavigationView run: 21 constants from 5078 to 5098. Its four itemShapeInset entries
         * (5092 to 5095) follow itemShapeFillColor (5091) because 'F' comes before 'I'.
         */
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
        /**
         * PictureLongScaleImageView run: 6 constants from 5099 to 5104. SubsamplingScaleImageView
         * has the same six attribute parts, at 5225 and 0x146a to 0x146e.
         */
        public static final int PictureLongScaleImageView_assetName = 5099;
        public static final int PictureLongScaleImageView_panEnabled = 5100;
        public static final int PictureLongScaleImageView_quickScaleEnabled = 5101;
        public static final int PictureLongScaleImageView_src = 5102;
        public static final int PictureLongScaleImageView_tileBackgroundColor = 5103;
        public static final int PictureLongScaleImageView_zoomEnabled = 5104;
        /**
         * PopupWindowBackgroundState has a single constant, 5108. It is declared above
         * PopupWindow's three entries (5105 to 5107) but takes the next value after them.
         */
        public static final int PopupWindowBackgroundState_state_above_anchor = 5108;
        /**
         * PopupWindow run: 3 constants from 5105 to 5107. The two android_ entries come before
         * overlapAnchor.
         */
        public static final int PopupWindow_android_popupAnimationStyle = 5105;
        public static final int PopupWindow_android_popupBackground = 5106;
        public static final int PopupWindow_overlapAnchor = 5107;
        /**
         * PreviewView run: 2 constants, 5109 and 5110. "Pr" sorts after "Po" because 'r' comes
         * after 'o'.
         */
        public static final int PreviewView_implementationMode = 5109;
        public static final int PreviewView_scaleType = 5110;
        /**
         * RecycleListView run: 2 constants, 5111 and 5112. It comes before RecyclerView because,
         * after the shared "Recycle", 'L' (76) sorts before 'r' (114).
         */
        public static final int RecycleListView_paddingBottomNoButtons = 5111;
        public static final int RecycleListView_paddingTopNoTitle = 5112;
        /**
         * RecyclerView run: 12 constants from 5113 to 5124. The four fastScroll drawable entries
         * (5117 to 5120) sort Horizontal before Vertical and Thumb before Track.
         */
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
        /**
         * ScrimInsetsFrameLayout has a single constant, 5125. ScrollingViewBehavior_Layout (5126)
         * and ScrollingViewBehavior_Params (5127) each hold behavior_overlapTop under their own
         * value.
         */
        public static final int ScrimInsetsFrameLayout_insetForeground = 5125;
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 5126;
        public static final int ScrollingViewBehavior_Params_behavior_overlapTop = 5127;
        /**
         * SearchView run: 17 constants from 5128 to 5144. The four android_ entries take 5128 to
         * 5131, ahead of closeIcon at 5132.
         */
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
        /**
         * ShapeAppearance run: 10 constants from 5145 to 5154. Each general entry is followed by
         * its corners in the order BottomLeft, BottomRight, TopLeft, TopRight. For example,
         * cornerSizeTopLeft = cornerSize + 3 = 5153.
         */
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
         * SmartRefreshLayout_Layout run: 2 constants, 5192 and 5193. They are declared above the
         * main SmartRefreshLayout entries but come after its last value, 5191.
         */
        public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 5192;
        public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 5193;
        /**
         * SmartRefreshLayout run: 37 constants from 5155 to 5191. Many attribute parts recur
         * elsewhere with other values. srlAccentColor, for instance, is 5157 here, 756 in attr,
         * 4590 in ClassicsFooter and 4608 in ClassicsHeader.
         */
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
         * Snackbar run: 2 constants, 5194 and 5195. The SnackbarLayout run (5196 to 5201) comes
         * after it because Snackbar is its prefix, even though a character-code sort of the full
         * names would put SnackbarLayout first.
         */
        public static final int Snackbar_snackbarButtonStyle = 5194;
        public static final int Snackbar_snackbarStyle = 5195;
        /**
         * SnackbarLayout run: 6 constants from 5196 to 5201. android_maxWidth (5197) sorts after
         * actionTextColorAlpha because 'n' comes after 'c'.
         */
        public static final int SnackbarLayout_actionTextColorAlpha = 5196;
        public static final int SnackbarLayout_android_maxWidth = 5197;
        public static final int SnackbarLayout_animationMode = 5198;
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 5199;
        public static final int SnackbarLayout_elevation = 5200;
        public static final int SnackbarLayout_maxActionInlineWidth = 5201;
        /**
         * Spinner run: 14 constants from 5202 to 5215. android_prompt (5210) and plain prompt
         * (5214) are separate constants with separate values.
         */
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
         * StateListDrawable run: 6 constants from 5216 to 5221. StateListDrawableItem (5222)
         * follows because the shorter name sorts first.
         */
        public static final int StateListDrawable_android_constantSize = 5216;
        public static final int StateListDrawable_android_dither = 5217;
        public static final int StateListDrawable_android_enterFadeDuration = 5218;
        public static final int StateListDrawable_android_exitFadeDuration = 5219;
        public static final int StateListDrawable_android_variablePadding = 5220;
        public static final int StateListDrawable_android_visible = 5221;
        public static final int StateListDrawableItem_android_drawable = 5222;
        /**
         * StickNavLayout run: 2 constants, 5223 and 5224. isStickNav sorts before stickOffset ('i'
         * before 's').
         */
        public static final int StickNavLayout_isStickNav = 5223;
        public static final int StickNavLayout_stickOffset = 5224;
        /**
         * This is the last constant written in decimal (5225). SubsamplingScaleImageView continues
         * at 0x146a, which is 4096 + 4×256 + 6×16 + 10 = 5226, so the switch to hex notation keeps
         * the run unbroken.
         */
        public static final int SubsamplingScaleImageView_assetName = 5225;

        /**
         * For the hex values below, 0x1400 = 5120, so 0x14XY = 5120 + 0xXY. For example, 0x146e =
         * 5120 + 110 = 5230 is the sixth and last SubsamplingScaleImageView constant.
         */
        public static final int SubsamplingScaleImageView_panEnabled=0x146a;
        public static final int SubsamplingScaleImageView_quickScaleEnabled=0x146b;
        public static final int SubsamplingScaleImageView_src=0x146c;
        public static final int SubsamplingScaleImageView_tileBackgroundColor=0x146d;
        public static final int SubsamplingScaleImageView_zoomEnabled=0x146e;
        /**
         * SwipeMenu has a single constant, 0x146f = 5231. "Sw" sorts after "Su" ('w' after 'u')
         * and "Swi" before "Swit".
         */
        public static final int SwipeMenu_anim_duration=0x146f;
        /**
         * SwitchButton run: 22 constants from 0x1470 to 0x1485 (5232 to 5253). Its two kswBack...
         * entries come before kswFadeBack ('B' before 'F').
         */
        public static final int SwitchButton_kswAnimationDuration=0x1470;
        public static final int SwitchButton_kswBackColor=0x1471;
        public static final int SwitchButton_kswBackDrawable=0x1472;
        public static final int SwitchButton_kswBackRadius=0x1473;
        public static final int SwitchButton_kswFadeBack=0x1474;
        public static final int SwitchButton_kswTextAdjust=0x1475;
        public static final int SwitchButton_kswTextExtra=0x1476;
        public static final int SwitchButton_kswTextOff=0x1477;
        public static final int SwitchButton_kswTextOn=0x1478;
        /**
         * kswTextThumbInset (0x1479) sorts before kswThumbColor (0x147a) because at the fifth
         * letter 'e' comes before 'h'.
         */
        public static final int SwitchButton_kswTextThumbInset=0x1479;
        public static final int SwitchButton_kswThumbColor=0x147a;
        public static final int SwitchButton_kswThumbDrawable=0x147b;
        public static final int SwitchButton_kswThumbHeight=0x147c;
        /**
         * kswThumbMargin (0x147d) is the prefix of the next four names, so it sorts first. Bottom,
         * Left, Right and Top follow as 0x147e to 0x1481.
         */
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
         * SwitchCompat run: 14 constants from 0x1486 to 0x1493 (5254 to 5267). android_textOff
         * sorts before android_textOn because 'f' comes before 'n'.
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
        /**
         * SwitchMaterial has a single constant, 0x1494 = 5268, the third useMaterialThemeColors
         * value after 4998 and 5031.
         */
        public static final int SwitchMaterial_useMaterialThemeColors=0x1494;
        /**
         * TabFragment run: 21 constants from 0x1495 to 0x14a9 (5269 to 5289). Attribute parts in
         * mixed case and with underscores all sort by character code.
         */
        public static final int TabFragment_iconScale=0x1495;
        public static final int TabFragment_line_height=0x1496;
        public static final int TabFragment_line_width=0x1497;
        public static final int TabFragment_matchparent=0x1498;
        public static final int TabFragment_mode=0x1499;
        public static final int TabFragment_offscreenPageLimit=0x149a;
        public static final int TabFragment_select_tabtitle_size=0x149b;
        public static final int TabFragment_style=0x149c;
        /**
         * tabLocation (0x149d) comes before tab_divider (0x149e), and both come before
         * tabicon_height (0x14a0), because 'L' (76) < '_' (95) < 'i' (105).
         */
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
        /**
         * TabItem run: 3 constants from 0x14aa to 0x14ac (5290 to 5292), all android_ entries.
         */
        public static final int TabItem_android_icon=0x14aa;
        public static final int TabItem_android_layout=0x14ab;
        public static final int TabItem_android_text=0x14ac;
        /**
         * TabLayout run: 25 constants from 0x14ad to 0x14c5 (5293 to 5317). tabMode is 0x14bb =
         * 5307 here, 859 in attr and 0xb0a = 2826 in id, so the three never match.
         */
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
        /**
         * TagFlowLayout run: 3 constants from 0x14c6 to 0x14c8 (5318 to 5320). "Tag" sorts after
         * "Tab" because 'g' comes after 'b'.
         */
        public static final int TagFlowLayout_auto_select_effect=0x14c6;
        public static final int TagFlowLayout_gravity=0x14c7;
        public static final int TagFlowLayout_max_select=0x14c8;
        /**
         * TextAppearance run: 16 constants from 0x14c9 to 0x14d8 (5321 to 5336). Twelve android_
         * entries come first, then fontFamily, fontVariationSettings, textAllCaps and textLocale.
         */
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
        /**
         * TextInputLayout run: 50 constants from 0x14d9 to 0x150a (5337 to 5386). It is the
         * largest styleable run after Theme and ConstraintSet.
         */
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
        /**
         * The hex digits roll over from 0x14ff (5375) to 0x1500 (5376), but the step is still one,
         * so passwordToggleDrawable directly follows passwordToggleContentDescription.
         */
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
         * ThemeEnforcement run: 3 constants from 0x1577 to 0x1579 (5495 to 5497). They are
         * declared above Theme's entries but follow Theme's last value (0x1576 = 5494), because
         * Theme is a prefix of ThemeEnforcement.
         */
        public static final int ThemeEnforcement_android_textAppearance=0x1577;
        public static final int ThemeEnforcement_enforceMaterialTheme=0x1578;
        public static final int ThemeEnforcement_enforceTextAppearance=0x1579;
        /**
         * Theme run: 108 constants from 0x150b to 0x1576 (5387 to 5494). 0x1576 - 0x150b = 0x6b =
         * 107, plus one gives the count.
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
        /**
         * android_windowAnimationStyle (0x152e) sorts between alertDialogTheme and
         * autoCompleteTextViewStyle because "al" < "an" < "au".
         */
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
         * Toolbar run: 30 constants from 0x157a to 0x1597 (5498 to 5527). "To" sorts after "Th"
         * because 'o' comes after 'h'.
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
        /**
         * titleMargins (0x1595) comes after titleMarginTop (0x1594), not next to titleMargin
         * (0x1590), because 'T' (84) sorts before 's' (115).
         */
        public static final int Toolbar_titleMargins=0x1595;
        public static final int Toolbar_titleTextAppearance=0x1596;
        public static final int Toolbar_titleTextColor=0x1597;
        /**
         * ViewBackgroundHelper run: 3 constants from 0x159f to 0x15a1 (5535 to 5537). They are
         * declared above View's entries but follow View's last value (0x159e), because View is a
         * prefix of this group name.
         */
        public static final int ViewBackgroundHelper_android_background=0x159f;
        public static final int ViewBackgroundHelper_backgroundTint=0x15a0;
        public static final int ViewBackgroundHelper_backgroundTintMode=0x15a1;
        /**
         * ViewPager2 has a single constant, 0x15a2 = 5538. "ViewP" sorts between "ViewB" and
         * "ViewS".
         */
        public static final int ViewPager2_android_orientation=0x15a2;
        /**
         * ViewStubCompat run: 3 constants from 0x15a3 to 0x15a5 (5539 to 5541): android_id,
         * android_inflatedId, android_layout.
         */
        public static final int ViewStubCompat_android_id=0x15a3;
        public static final int ViewStubCompat_android_inflatedId=0x15a4;
        public static final int ViewStubCompat_android_layout=0x15a5;
        /**
         * View run: 7 constants from 0x1598 to 0x159e (5528 to 5534). paddingEnd and paddingStart
         * also appear in attr as 654 and 655.
         */
        public static final int View_android_focusable=0x1598;
        public static final int View_android_theme=0x1599;
        public static final int View_backgroundTint=0x159a;
        public static final int View_backgroundTintMode=0x159b;
        public static final int View_paddingEnd=0x159c;
        public static final int View_paddingStart=0x159d;
        public static final int View_theme=0x159e;
        /**
         * pickerview run: 7 constants from 0x15a6 to 0x15ac (5542 to 5548). A lowercase-initial
         * group sorts after every uppercase one. Its attribute parts match attr's wheelview_
         * entries (969 to 975), each 4573 higher there.
         */
        public static final int pickerview_wheelview_dividerColor=0x15a6;
        public static final int pickerview_wheelview_dividerWidth=0x15a7;
        public static final int pickerview_wheelview_gravity=0x15a8;
        public static final int pickerview_wheelview_lineSpacingMultiplier=0x15a9;
        public static final int pickerview_wheelview_textColorCenter=0x15aa;
        public static final int pickerview_wheelview_textColorOut=0x15ab;
        public static final int pickerview_wheelview_textSize=0x15ac;
        /**
         * ucrop_AspectRatioTextView run: 3 constants from 0x15ad to 0x15af (5549 to 5551). Their
         * attribute parts match attr's ucrop_artv entries (946 to 948), each offset by 4603.
         */
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title=0x15ad;
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x=0x15ae;
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y=0x15af;
        /**
         * ucrop_UCropView run: 13 constants from 0x15b0 to 0x15bc (5552 to 5564), the highest
         * values in the class. They carry the same 4603 offset from attr's 949 to 961.
         */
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
     * 28 consecutive constants from 0x0d99 to 0x0db4 (3481 to 3508), in character-code order.
     * AnimBottom sorts before Anim_left_right, which sorts before Animation_AppCompat_Dialog,
     * because 'B' (66) < '_' (95) < 'a' (97).
     */
    public static final class style {


        public static final int ActivityTranslucent=0x0d99;
        public static final int AlertDialog_AppCompat=0x0d9a;
        public static final int AlertDialog_AppCompat_Light=0x0d9b;
        public static final int AnimBottom=0x0d9c;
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
        /**
         * Base_DialogWindowTitleBackground_AppCompat (0x0daa) sorts before
         * Base_DialogWindowTitle_AppCompat (0x0dab) because, after the shared "Title", 'B' comes
         * before '_'.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat=0x0daa;
        public static final int Base_DialogWindowTitle_AppCompat=0x0dab;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon=0x0dac;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel=0x0dad;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text=0x0dae;
        /**
         * Base_TextAppearance_AppCompat (0x0daf) is the prefix of the five names after it, so it
         * takes the lowest value. Body1 to Display1 then run 0x0db0 to 0x0db4.
         */
        public static final int Base_TextAppearance_AppCompat=0x0daf;
        public static final int Base_TextAppearance_AppCompat_Body1=0x0db0;
        public static final int Base_TextAppearance_AppCompat_Body2=0x0db1;
        public static final int Base_TextAppearance_AppCompat_Button=0x0db2;
        public static final int Base_TextAppearance_AppCompat_Caption=0x0db3;
        public static final int Base_TextAppearance_AppCompat_Display1=0x0db4;
    }

    /**
     * 582 constants over 582 consecutive values, 0x935 to 0xb7a (2357 to 2938). No two share a
     * value, so any mix of them can serve as case labels in one switch. Names run alphabetically
     * through ucrop_frame (0xb70). The last ten (0xb71 to 0xb7a) break the alphabetical order but
     * keep the values climbing by one.
     */
    public static final class id {
        /**
         * content, contentPanel and content_container run 0x935 to 0x937, because 'P' (80) sorts
         * before '_' (95).
         */
        public static final int content = 0x935;
        public static final int contentPanel = 0x936;
        public static final int content_container = 0x937;
        public static final int contract_end_text = 0x938;
        public static final int contract_start_text = 0x939;
        public static final int controls_shadow = 0x93a;
        public static final int controls_wrapper = 0x93b;
        public static final int coordinator = 0x93c;
        public static final int correction_hint = 0x93d;
        public static final int correction_list_rv = 0x93e;
        public static final int count = 0x93f;
        public static final int current_date = 0x940;
        public static final int current_date_txt = 0x941;
        public static final int current_location = 0x942;
        public static final int custom = 0x943;
        public static final int customPanel = 0x944;
        public static final int cut = 0x945;
        public static final int cycle_select = 0x946;
        public static final int date = 0x947;
        public static final int date_picker_actions = 0x948;
        public static final int date_year = 0x949;
        public static final int day = 0x94a;
        public static final int day_begin_or_end = 0x94b;
        public static final int day_count = 0x94c;
        public static final int day_holiday = 0x94d;
        public static final int day_of_month = 0x94e;
        public static final int decor_content_parent = 0x94f;
        public static final int default_activity_button = 0x950;
        public static final int del = 0x951;
        public static final int design_bottom_sheet = 0x952;
        public static final int design_menu_item_action_area = 0x953;
        public static final int design_menu_item_action_area_stub = 0x954;
        public static final int design_menu_item_text = 0x955;
        public static final int design_navigation_view = 0x956;
        public static final int dialog = 0x957;
        /**
         * dialog_LL (0x958) sorts before dialog_btn_divider (0x959) because 'L' (76) comes before
         * 'b' (98).
         */
        public static final int dialog_LL = 0x958;
        public static final int dialog_btn_divider = 0x959;
        public static final int dialog_button = 0x95a;
        public static final int dialog_call = 0x95b;
        public static final int dialog_cancle = 0x95c;
        public static final int dialog_message_divider = 0x95d;
        public static final int dialog_title = 0x95e;
        public static final int dialog_title_RL = 0x95f;
        public static final int dialog_title_close = 0x960;
        public static final int dialog_title_divider = 0x961;
        public static final int disableHome = 0x962;
        public static final int distance = 0x963;
        public static final int dividing_line = 0x964;
        public static final int done = 0x965;
        public static final int dropdown = 0x966;
        public static final int dropdown_menu = 0x967;
        public static final int edit_query = 0x968;
        public static final int edit_search_goods = 0x969;
        public static final int empty_Hint = 0x96a;
        public static final int empty_Img = 0x96b;
        public static final int empty_submit = 0x96c;
        public static final int empty_view = 0x96d;
        public static final int empty_view2 = 0x96e;
        public static final int end = 0x96f;
        public static final int end_padder = 0x970;
        public static final int enterAlways = 0x971;
        public static final int enterAlwaysCollapsed = 0x972;
        public static final int error = 0x973;
        public static final int et_search = 0x974;
        public static final int exception_handling_task_date = 0x975;
        public static final int exitUntilCollapsed = 0x976;
        public static final int expand_activities_button = 0x977;
        public static final int expanded_menu = 0x978;
        public static final int expire_task = 0x979;
        public static final int fade = 0x97a;
        public static final int failreasons_hint = 0x97b;
        public static final int fill = 0x97c;
        public static final int fillCenter = 0x97d;
        public static final int fillEnd = 0x97e;
        public static final int fillStart = 0x97f;
        public static final int fill_horizontal = 0x980;
        public static final int fill_vertical = 0x981;
        public static final int filled = 0x982;
        public static final int filter_chip = 0x983;
        public static final int fingerDragHelper = 0x984;
        public static final int first_image = 0x985;
        public static final int fitCenter = 0x986;
        public static final int fitEnd = 0x987;
        public static final int fitStart = 0x988;
        public static final int fit_center = 0x989;
        public static final int fit_end = 0x98a;
        public static final int fit_start = 0x98b;
        public static final int fit_xy = 0x98c;
        public static final int fiv = 0x98d;
        public static final int fixed = 0x98e;
        public static final int fm_center_progress_container = 0x98f;
        public static final int fm_image_show_origin_container = 0x990;
        public static final int folder_list = 0x991;
        public static final int forever = 0x992;
        public static final int fragment_container_view_tag = 0x993;
        public static final int front = 0x994;
        public static final int ghost_view = 0x995;
        public static final int ghost_view_holder = 0x996;
        public static final int gif_view = 0x997;
        public static final int glide_custom_view_target_tag = 0x998;
        public static final int gone = 0x999;
        public static final int group_divider = 0x99a;
        public static final int head_arrowImageView = 0x99b;
        public static final int head_contentLayout = 0x99c;
        public static final int head_lastUpdatedTextView = 0x99d;
        public static final int head_progressBar = 0x99e;
        public static final int head_tipsTextView = 0x99f;
        public static final int hint = 0x9a0;
        public static final int hint_btn_divider = 0x9a1;
        public static final int hint_call = 0x9a2;
        public static final int hint_cancle = 0x9a3;
        public static final int hint_msg = 0x9a4;
        public static final int hint_title = 0x9a5;
        public static final int hint_view = 0x9a6;
        public static final int home = 0x9a7;
        public static final int homeAsUp = 0x9a8;
        public static final int hour = 0x9a9;
        public static final int ib_delete = 0x9aa;
        public static final int icon = 0x9ab;
        public static final int icon_group = 0x9ac;
        public static final int id_recycler = 0x9ad;
        public static final int id_stickynavlayout_indicator = 0x9ae;
        public static final int id_stickynavlayout_innerscrollview = 0x9af;
        public static final int id_stickynavlayout_topview = 0x9b0;
        public static final int id_stickynavlayout_viewpager = 0x9b1;
        public static final int id_tv_loading_dialog_text = 0x9b2;
        public static final int ifRoom = 0x9b3;
        public static final int image = 0x9b4;
        public static final int image_flash = 0x9b5;
        public static final int image_preview = 0x9b6;
        public static final int image_switch = 0x9b7;
        public static final int image_view_crop = 0x9b8;
        public static final int image_view_logo = 0x9b9;
        public static final int image_view_state_aspect_ratio = 0x9ba;
        public static final int image_view_state_rotate = 0x9bb;
        public static final int image_view_state_scale = 0x9bc;
        public static final int imgCloseButton = 0x9bd;
        public static final int img_download = 0x9be;
        public static final int img_search = 0x9bf;
        public static final int img_search_clear = 0x9c0;
        public static final int img_tip = 0x9c1;
        public static final int indicatorInside = 0x9c2;
        public static final int indicator_container = 0x9c3;
        public static final int info = 0x9c4;
        public static final int inspection_status = 0x9c5;
        public static final int inspection_time = 0x9c6;
        public static final int invisible = 0x9c7;
        public static final int is_need_attach_image = 0x9c8;
        public static final int is_need_attach_image_remark = 0x9c9;
        public static final int is_required = 0x9ca;
        public static final int italic = 0x9cb;
        public static final int item_add_day = 0x9cc;
        public static final int item_add_month = 0x9cd;
        public static final int item_add_week = 0x9ce;
        public static final int item_touch_helper_previous_elevation = 0x9cf;
        /**
         * ivArrow, ivImage, ivPicture and ivPlay (0x9d0 to 0x9d3) sort before iv_all_select
         * (0x9d4) because uppercase codes are below '_'.
         */
        public static final int ivArrow = 0x9d0;
        public static final int ivImage = 0x9d1;
        public static final int ivPicture = 0x9d2;
        public static final int ivPlay = 0x9d3;
        public static final int iv_all_select = 0x9d4;
        public static final int iv_cj = 0x9d5;
        public static final int iv_dot = 0x9d6;
        public static final int iv_loading_gif = 0x9d7;
        public static final int iv_photo = 0x9d8;
        public static final int iv_play = 0x9d9;
        public static final int iv_status = 0x9da;
        public static final int iv_video = 0x9db;
        public static final int labeled = 0x9dc;
        public static final int largeLabel = 0x9dd;
        public static final int last_refresh_time = 0x9de;
        public static final int layout_aspect_ratio = 0x9df;
        public static final int layout_rotate_wheel = 0x9e0;
        public static final int layout_scale_wheel = 0x9e1;
        public static final int left = 0x9e2;
        public static final int left_back = 0x9e3;
        public static final int left_image = 0x9e4;
        public static final int left_rectangle = 0x9e5;
        public static final int legal_representative = 0x9e6;
        public static final int line1 = 0x9e7;
        public static final int line3 = 0x9e8;
        public static final int listMode = 0x9e9;
        public static final int list_item = 0x9ea;
        public static final int listview_foot_more = 0x9eb;
        public static final int listview_foot_progress = 0x9ec;
        public static final int listview_header_arrow = 0x9ed;
        public static final int listview_header_content = 0x9ee;
        public static final int listview_header_progressbar = 0x9ef;
        public static final int listview_header_text = 0x9f0;
        public static final int ll_address = 0x9f1;
        public static final int ll_big_btn = 0x9f2;
        public static final int ll_bottom = 0x9f3;
        public static final int ll_complete = 0x9f4;
        public static final int ll_contract = 0x9f5;
        public static final int ll_date = 0x9f6;
        public static final int ll_empty = 0x9f7;
        public static final int ll_location = 0x9f8;
        public static final int ll_main = 0x9f9;
        public static final int ll_minus_score = 0x9fa;
        public static final int ll_my_task = 0x9fb;
        public static final int ll_person = 0x9fc;
        public static final int ll_pop = 0x9fd;
        public static final int ll_remark = 0x9fe;
        public static final int ll_remark_waterprint = 0x9ff;
        /**
         * The hex digits roll over from 0x9ff (2559) to 0xa00 (2560), still one step after
         * ll_remark_waterprint.
         */
        public static final int ll_root = 0xa00;
        public static final int ll_rv = 0xa01;
        public static final int ll_score = 0xa02;
        public static final int ll_search = 0xa03;
        public static final int ll_select_correct = 0xa04;
        public static final int ll_sheet = 0xa05;
        public static final int ll_sign_hint = 0xa06;
        public static final int ll_small_btn = 0xa07;
        public static final int ll_source = 0xa08;
        public static final int ll_task_person = 0xa09;
        public static final int ll_top_view = 0xa0a;
        public static final int ll_two_btn = 0xa0b;
        public static final int ll_type = 0xa0c;
        public static final int loPageTurningPoint = 0xa0d;
        public static final int load_more_load_end_view = 0xa0e;
        public static final int load_more_load_fail_view = 0xa0f;
        public static final int load_more_loading_view = 0xa10;
        public static final int loading = 0xa11;
        public static final int loading_progress = 0xa12;
        public static final int loading_text = 0xa13;
        public static final int local_match_hint = 0xa14;
        public static final int location = 0xa15;
        public static final int longImg = 0xa16;
        public static final int mIndicator = 0xa17;
        public static final int magic_indicator = 0xa18;
        public static final int magic_more = 0xa19;
        public static final int main = 0xa1a;
        public static final int main_list = 0xa1b;
        public static final int map = 0xa1c;
        public static final int masked = 0xa1d;
        public static final int matrix = 0xa1e;
        public static final int media_actions = 0xa1f;
        public static final int menu_crop = 0xa20;
        public static final int menu_loader = 0xa21;
        public static final int message = 0xa22;
        public static final int middle = 0xa23;
        public static final int min = 0xa24;
        public static final int mini = 0xa25;
        public static final int minus_score = 0xa26;
        public static final int mixed = 0xa27;
        public static final int modify_address = 0xa28;
        public static final int month = 0xa29;
        public static final int month_grid = 0xa2a;
        public static final int month_navigation_bar = 0xa2b;
        public static final int month_navigation_fragment_toggle = 0xa2c;
        public static final int month_navigation_next = 0xa2d;
        public static final int month_navigation_previous = 0xa2e;
        public static final int month_title = 0xa2f;
        public static final int month_year = 0xa30;
        public static final int mtrl_calendar_day_selector_frame = 0xa31;
        public static final int mtrl_calendar_days_of_week = 0xa32;
        public static final int mtrl_calendar_frame = 0xa33;
        public static final int mtrl_calendar_main_pane = 0xa34;
        public static final int mtrl_calendar_months = 0xa35;
        public static final int mtrl_calendar_selection_frame = 0xa36;
        public static final int mtrl_calendar_text_input_frame = 0xa37;
        public static final int mtrl_calendar_year_selector_frame = 0xa38;
        public static final int mtrl_card_checked_layer_id = 0xa39;
        public static final int mtrl_child_content_container = 0xa3a;
        public static final int mtrl_internal_children_alpha_tag = 0xa3b;
        public static final int mtrl_picker_fullscreen = 0xa3c;
        public static final int mtrl_picker_header = 0xa3d;
        public static final int mtrl_picker_header_selection_text = 0xa3e;
        public static final int mtrl_picker_header_title_and_selection = 0xa3f;
        public static final int mtrl_picker_header_toggle = 0xa40;
        public static final int mtrl_picker_text_input_date = 0xa41;
        public static final int mtrl_picker_text_input_range_end = 0xa42;
        public static final int mtrl_picker_text_input_range_start = 0xa43;
        public static final int mtrl_picker_title_text = 0xa44;
        public static final int multiply = 0xa45;
        public static final int musicSeekBar = 0xa46;
        public static final int name = 0xa47;
        public static final int name_txt = 0xa48;
        public static final int navigation_header_container = 0xa49;
        public static final int never = 0xa4a;
        public static final int next_line = 0xa4b;
        public static final int no = 0xa4c;
        public static final int no_network_view = 0xa4d;
        public static final int none = 0xa4e;
        public static final int normal = 0xa4f;
        public static final int notification_background = 0xa50;
        public static final int notification_main_column = 0xa51;
        public static final int notification_main_column_container = 0xa52;
        public static final int numIndicator = 0xa53;
        public static final int numIndicatorInside = 0xa54;
        public static final int number = 0xa55;
        public static final int off = 0xa56;
        public static final int ok = 0xa57;
        public static final int on = 0xa58;
        public static final int open = 0xa59;
        public static final int option = 0xa5a;
        public static final int options1 = 0xa5b;
        public static final int options2 = 0xa5c;
        public static final int options3 = 0xa5d;
        public static final int optionspicker = 0xa5e;
        public static final int outline = 0xa5f;
        public static final int outmost_container = 0xa60;
        public static final int packed = 0xa61;
        public static final int page_iv = 0xa62;
        public static final int parallax = 0xa63;
        public static final int parent = 0xa64;
        public static final int parentPanel = 0xa65;
        public static final int parent_matrix = 0xa66;
        public static final int password_toggle = 0xa67;
        public static final int patrol_hint = 0xa68;
        public static final int percent = 0xa69;
        public static final int performance = 0xa6a;
        public static final int person = 0xa6b;
        public static final int photo_album = 0xa6c;
        public static final int photo_view = 0xa6d;
        public static final int photograph = 0xa6e;
        public static final int phoyograph_view = 0xa6f;
        public static final int pictureLeftBack = 0xa70;
        public static final int picture_dialog = 0xa71;
        public static final int picture_dialog_remark = 0xa72;
        public static final int picture_id_preview = 0xa73;
        public static final int picture_recycler = 0xa74;
        public static final int picture_right = 0xa75;
        public static final int picture_title = 0xa76;
        public static final int picture_tv_cancel = 0xa77;
        public static final int picture_tv_ok = 0xa78;
        public static final int picture_tv_photo = 0xa79;
        public static final int picture_tv_video = 0xa7a;
        public static final int pin = 0xa7b;
        public static final int plus = 0xa7c;
        public static final int preview_image = 0xa7d;
        public static final int preview_pager = 0xa7e;
        public static final int problem_date_view = 0xa7f;
        public static final int problem_fill_blank_view = 0xa80;
        public static final int problem_multiple_view = 0xa81;
        public static final int problem_single_view = 0xa82;
        public static final int progress = 0xa83;
        public static final int progress_bar = 0xa84;
        public static final int progress_bar_text = 0xa85;
        public static final int progress_circular = 0xa86;
        public static final int progress_horizontal = 0xa87;
        public static final int progress_view = 0xa88;
        public static final int publish_date = 0xa89;
        public static final int pull_to_refresh_image = 0xa8a;
        public static final int radio = 0xa8b;
        public static final int re_detail = 0xa8c;
        public static final int re_locate = 0xa8d;
        public static final int reasons_hint = 0xa8e;
        public static final int reduce = 0xa8f;
        public static final int refresh_status_textview = 0xa90;
        public static final int remark = 0xa91;
        public static final int remark_frame = 0xa92;
        public static final int remark_title = 0xa93;
        public static final int remark_underscore = 0xa94;
        public static final int right = 0xa95;
        public static final int right_icon = 0xa96;
        public static final int right_image = 0xa97;
        public static final int right_rectangle = 0xa98;
        public static final int right_side = 0xa99;
        public static final int right_text = 0xa9a;
        public static final int rl = 0xa9b;
        public static final int rlAlbum = 0xa9c;
        public static final int rlSeekBar = 0xa9d;
        public static final int rl_debug = 0xa9e;
        public static final int rl_search = 0xa9f;
        /**
         * rootView, rootViewBg, root_view, root_view1 and root_view2 take 0xaa0 to 0xaa4. 'V' (86)
         * sorts before '_' (95), and a name that is a prefix of another sorts first.
         */
        public static final int rootView = 0xaa0;
        public static final int rootViewBg = 0xaa1;
        public static final int root_view = 0xaa2;
        public static final int root_view1 = 0xaa3;
        public static final int root_view2 = 0xaa4;
        public static final int rotate_scroll_wheel = 0xaa5;
        public static final int rounded = 0xaa6;
        public static final int rv = 0xaa7;
        public static final int rv2 = 0xaa8;
        public static final int rv_add_task = 0xaa9;
        public static final int rv_gallery = 0xaaa;
        public static final int rv_location = 0xaab;
        public static final int rv_max = 0xaac;
        public static final int rv_my_store = 0xaad;
        public static final int rv_pop_select = 0xaae;
        public static final int rv_problem = 0xaaf;
        public static final int rv_staff = 0xab0;
        public static final int rv_store = 0xab1;
        public static final int rv_store_task = 0xab2;
        public static final int rv_sync_task = 0xab3;
        public static final int rv_table = 0xab4;
        public static final int rv_task = 0xab5;
        public static final int rv_topbar = 0xab6;
        public static final int ry_father = 0xab7;
        public static final int ry_son = 0xab8;
        public static final int save_image = 0xab9;
        public static final int save_image_matrix = 0xaba;
        public static final int save_into_album = 0xabb;
        public static final int save_non_transition_alpha = 0xabc;
        public static final int save_overlay_view = 0xabd;
        public static final int save_scale_type = 0xabe;
        public static final int scale = 0xabf;
        public static final int scale_scroll_wheel = 0xac0;
        public static final int score = 0xac1;
        public static final int screen = 0xac2;
        public static final int scroll = 0xac3;
        public static final int scrollIndicatorDown = 0xac4;
        public static final int scrollIndicatorUp = 0xac5;
        public static final int scrollView = 0xac6;
        public static final int scroll_view = 0xac7;
        public static final int scrollable = 0xac8;
        public static final int search = 0xac9;
        public static final int search_badge = 0xaca;
        public static final int search_bar = 0xacb;
        public static final int search_button = 0xacc;
        public static final int search_close_btn = 0xacd;
        public static final int search_delete = 0xace;
        public static final int search_edit_frame = 0xacf;
        public static final int search_go_btn = 0xad0;
        public static final int search_mag_icon = 0xad1;
        public static final int search_plate = 0xad2;
        public static final int search_root = 0xad3;
        public static final int search_src_text = 0xad4;
        public static final int search_voice_btn = 0xad5;
        public static final int second = 0xad6;
        public static final int select = 0xad7;
        public static final int select_bar_layout = 0xad8;
        public static final int select_correct = 0xad9;
        public static final int select_count = 0xada;
        public static final int select_dialog_listview = 0xadb;
        public static final int select_image = 0xadc;
        public static final int select_time = 0xadd;
        public static final int select_view = 0xade;
        public static final int selected = 0xadf;
        public static final int sh_progress_text = 0xae0;
        public static final int sh_progress_view = 0xae1;
        public static final int sheet = 0xae2;
        public static final int shortcut = 0xae3;
        public static final int showCustom = 0xae4;
        public static final int showHome = 0xae5;
        public static final int showTitle = 0xae6;
        public static final int sign_name = 0xae7;
        public static final int signature = 0xae8;
        public static final int slide = 0xae9;
        public static final int smContentView = 0xaea;
        public static final int smMenuView = 0xaeb;
        public static final int smallLabel = 0xaec;
        public static final int snackbar_action = 0xaed;
        public static final int snackbar_text = 0xaee;
        public static final int spacer = 0xaef;
        public static final int split_action_bar = 0xaf0;
        public static final int spread = 0xaf1;
        public static final int spread_inside = 0xaf2;
        public static final int src_atop = 0xaf3;
        public static final int src_in = 0xaf4;
        public static final int src_over = 0xaf5;
        public static final int srl_classics_arrow = 0xaf6;
        public static final int srl_classics_center = 0xaf7;
        public static final int srl_classics_progress = 0xaf8;
        public static final int srl_classics_title = 0xaf9;
        public static final int srl_classics_update = 0xafa;
        public static final int srl_tag = 0xafb;
        public static final int start = 0xafc;
        public static final int start_inspection = 0xafd;
        public static final int state_aspect_ratio = 0xafe;
        public static final int state_rotate = 0xaff;
        public static final int state_scale = 0xb00;
        public static final int status = 0xb01;
        public static final int status_bar = 0xb02;
        public static final int status_bar_latest_event_content = 0xb03;
        public static final int status_txt = 0xb04;
        public static final int stretch = 0xb05;
        public static final int submenuarrow = 0xb06;
        public static final int submit_area = 0xb07;
        public static final int surfaceView = 0xb08;
        public static final int sync = 0xb09;
        /**
         * tabMode here is 0xb0a = 2826, while attr.tabMode is 859, so an id lookup must not be
         * given the attr value.
         */
        public static final int tabMode = 0xb0a;
        public static final int tab_name = 0xb0b;
        public static final int tabicon = 0xb0c;
        public static final int tabtitle = 0xb0d;
        public static final int tag_accessibility_actions = 0xb0e;
        public static final int tag_accessibility_clickable_spans = 0xb0f;
        public static final int tag_accessibility_heading = 0xb10;
        public static final int tag_accessibility_pane_title = 0xb11;
        public static final int tag_screen_reader_focusable = 0xb12;
        public static final int tag_transition_group = 0xb13;
        public static final int tag_unhandled_key_event_manager = 0xb14;
        public static final int tag_unhandled_key_listeners = 0xb15;
        public static final int task_count = 0xb16;
        public static final int task_date = 0xb17;
        public static final int task_hint = 0xb18;
        public static final int task_my = 0xb19;
        public static final int task_search = 0xb1a;
        public static final int task_source = 0xb1b;
        public static final int task_status = 0xb1c;
        public static final int task_toggle = 0xb1d;
        public static final int task_type = 0xb1e;
        public static final int test_checkbox_android_button_tint = 0xb1f;
        public static final int test_checkbox_app_button_tint = 0xb20;
        public static final int text = 0xb21;
        public static final int text2 = 0xb22;
        public static final int textSpacerNoButtons = 0xb23;
        public static final int textSpacerNoTitle = 0xb24;
        public static final int text_input_end_icon = 0xb25;
        public static final int text_input_password_toggle = 0xb26;
        public static final int text_input_start_icon = 0xb27;
        public static final int text_view_crop = 0xb28;
        public static final int text_view_rotate = 0xb29;
        public static final int text_view_scale = 0xb2a;
        public static final int textinput_counter = 0xb2b;
        public static final int textinput_error = 0xb2c;
        public static final int textinput_helper_text = 0xb2d;
        public static final int textureView = 0xb2e;
        public static final int time = 0xb2f;
        public static final int timepicker = 0xb30;
        /**
         * title is 0xb31 = 2865 here, while attr.title is 918, Toolbar_title is 0x158f = 5519 and
         * CollapsingToolbarLayout_title is 4645. If both R2.id.* and R2.attr.* are imported on
         * demand, any use of the bare name title will not compile because it is ambiguous.
         */
        public static final int title = 0xb31;
        public static final int titleBar = 0xb32;
        public static final int titleDividerNoCustom = 0xb33;
        public static final int titleTv = 0xb34;
        public static final int titleView = 0xb35;
        public static final int title_bar = 0xb36;
        public static final int title_container = 0xb37;
        public static final int title_root = 0xb38;
        public static final int title_template = 0xb39;
        public static final int toggle = 0xb3a;
        public static final int toolbar = 0xb3b;
        public static final int toolbar_title = 0xb3c;
        public static final int top = 0xb3d;
        public static final int topPanel = 0xb3e;
        public static final int top_line = 0xb3f;
        public static final int touch_outside = 0xb40;
        public static final int transition_current_scene = 0xb41;
        public static final int transition_layout_save = 0xb42;
        public static final int transition_position = 0xb43;
        public static final int transition_scene_layoutid_cache = 0xb44;
        public static final int transition_transform = 0xb45;
        /**
         * tvCamera, tvCheck and tvTitle come before tv_PlayPause, tv_Quit and tv_Stop, which come
         * before tv_address_txt: uppercase (65 to 90) < '_' (95) < lowercase.
         */
        public static final int tvCamera = 0xb46;
        public static final int tvCheck = 0xb47;
        public static final int tvTitle = 0xb48;
        public static final int tv_PlayPause = 0xb49;
        public static final int tv_Quit = 0xb4a;
        public static final int tv_Stop = 0xb4b;
        public static final int tv_address_txt = 0xb4c;
        public static final int tv_cancel = 0xb4d;
        public static final int tv_class = 0xb4e;
        public static final int tv_com = 0xb4f;
        public static final int tv_confirm = 0xb50;
        public static final int tv_content = 0xb51;
        public static final int tv_detail = 0xb52;
        public static final int tv_duration = 0xb53;
        public static final int tv_empty = 0xb54;
        public static final int tv_folder_name = 0xb55;
        public static final int tv_gif = 0xb56;
        public static final int tv_hide = 0xb57;
        public static final int tv_hide2 = 0xb58;
        public static final int tv_indicator = 0xb59;
        public static final int tv_isGif = 0xb5a;
        public static final int tv_log = 0xb5b;
        public static final int tv_long_chart = 0xb5c;
        public static final int tv_magic_more = 0xb5d;
        public static final int tv_media_num = 0xb5e;
        public static final int tv_musicStatus = 0xb5f;
        public static final int tv_musicTime = 0xb60;
        public static final int tv_musicTotal = 0xb61;
        public static final int tv_person = 0xb62;
        public static final int tv_prompt = 0xb63;
        public static final int tv_reset = 0xb64;
        public static final int tv_search = 0xb65;
        public static final int tv_sel = 0xb66;
        public static final int tv_selected = 0xb67;
        public static final int tv_sign = 0xb68;
        public static final int tv_sign_pro_hint = 0xb69;
        public static final int tv_small = 0xb6a;
        public static final int tv_status = 0xb6b;
        public static final int tv_title = 0xb6c;
        public static final int tv_upload_status = 0xb6d;
        public static final int txt = 0xb6e;
        public static final int ucrop = 0xb6f;
        public static final int ucrop_frame = 0xb70;
        /**
         * First of the ten out-of-order names, from add_task to all_score. Its value, 0xb71 =
         * 2929, is one past ucrop_frame (2928).
         */
        public static final int add_task = 0xb71;
        public static final int address = 0xb72;
        public static final int all_select = 0xb73;
        public static final int assignees_text = 0xb74;
        public static final int back = 0xb75;
        public static final int btn1 = 0xb76;
        public static final int btn2 = 0xb77;
        public static final int code = 0xb78;
        public static final int view_my_task = 0xb79;
        public static final int all_score = 0xb7a;
    }
    /**
     * 9 constants from 991 to 999, between attr's last value (990) and color's first (1000).
     */
    public static final class bool {
        public static final int abc_action_bar_embed_tabs=991;
        public static final int abc_action_bar_embed_tabs_pre_jb=992;
        public static final int abc_action_bar_expanded_action_views_exclusive=993;
        public static final int abc_allow_stacked_button_bar=994;
        public static final int abc_config_actionMenuItemAllCaps=995;
        public static final int abc_config_allowActionMenuItemTextWithIcon=996;
        public static final int abc_config_closeDialogWhenTouchOutside=997;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent=998;
        public static final int mtrl_btn_textappearance_all_caps=999;
    }
    /**
     * 405 consecutive constants from 1000 to 1404, in character-code order. For example,
     * c_base_main (1066) falls between c_afbedb (1065) and c_be5316 (1067) because 'a' comes
     * before 'e' at the fourth character.
     */
    public static final class color {
        public static final int abc_background_cache_hint_selector_material_dark=1000;
        public static final int abc_background_cache_hint_selector_material_light=1001;
        public static final int abc_btn_colored_borderless_text_material=1002;
        public static final int abc_btn_colored_text_material=1003;
        public static final int abc_color_highlight_material=1004;
        public static final int abc_decor_view_status_guard=1005;
        public static final int abc_decor_view_status_guard_light=1006;
        public static final int abc_hint_foreground_material_dark=1007;
        public static final int abc_hint_foreground_material_light=1008;
        public static final int abc_input_method_navigation_guard=1009;
        public static final int abc_primary_text_disable_only_material_dark=1010;
        public static final int abc_primary_text_disable_only_material_light=1011;
        public static final int abc_primary_text_material_dark=1012;
        public static final int abc_primary_text_material_light=1013;
        public static final int abc_search_url_text=1014;
        public static final int abc_search_url_text_normal=1015;
        public static final int abc_search_url_text_pressed=1016;
        public static final int abc_search_url_text_selected=1017;
        public static final int abc_secondary_text_material_dark=1018;
        public static final int abc_secondary_text_material_light=1019;
        public static final int abc_tint_btn_checkable=1020;
        public static final int abc_tint_default=1021;
        public static final int abc_tint_edittext=1022;
        public static final int abc_tint_seek_thumb=1023;
        public static final int abc_tint_spinner=1024;
        public static final int abc_tint_switch_thumb=1025;
        public static final int abc_tint_switch_track=1026;
        public static final int accent_material_dark=1027;
        public static final int accent_material_light=1028;
        public static final int androidx_core_ripple_material_light=1029;
        public static final int androidx_core_secondary_text_default_material_light=1030;
        public static final int app_style=1031;
        public static final int app_style_1A=1032;
        public static final int app_style_80=1033;
        public static final int background_floating_material_dark=1034;
        public static final int background_floating_material_light=1035;
        public static final int background_material_dark=1036;
        public static final int background_material_light=1037;
        public static final int black=1038;
        public static final int black_333333=1039;
        public static final int black_p50=1040;
        public static final int blue=1041;
        public static final int bright_foreground_disabled_material_dark=1042;
        public static final int bright_foreground_disabled_material_light=1043;
        public static final int bright_foreground_inverse_material_dark=1044;
        public static final int bright_foreground_inverse_material_light=1045;
        public static final int bright_foreground_material_dark=1046;
        public static final int bright_foreground_material_light=1047;
        public static final int button_material_dark=1048;
        public static final int button_material_light=1049;
        public static final int c_071d45=1050;
        public static final int c_153f8e=1051;
        public static final int c_1652c0=1052;
        public static final int c_17f19427=1053;
        public static final int c_1affa500=1054;
        public static final int c_1f8d4d=1055;
        public static final int c_244cb2=1056;
        public static final int c_321f8d4d=1057;
        public static final int c_32eb5757=1058;
        public static final int c_333333=1059;
        public static final int c_5584ff=1060;
        public static final int c_801f8d4d=1061;
        public static final int c_80545454=1062;
        public static final int c_85d30000=1063;
        public static final int c_afadad=1064;
        public static final int c_afbedb=1065;
        public static final int c_base_main=1066;
        public static final int c_be5316=1067;
        public static final int c_c02525=1068;
        public static final int c_c75c1f=1069;
        public static final int c_cc2020=1070;
        public static final int c_ccdaff=1071;
        public static final int c_d32626=1072;
        public static final int c_d73939=1073;
        public static final int c_d7462b=1074;
        public static final int c_da2626=1075;
        public static final int c_dd1d1d=1076;
        public static final int c_e83617=1077;
        public static final int c_eb5757=1078;
        public static final int c_ee4444=1079;
        public static final int c_ef8332=1080;
        public static final int c_ef9327=1081;
        public static final int c_f0f5ff=1082;
        public static final int c_f16427=1083;
        public static final int c_f2994a=1084;
        public static final int c_f6f6f9=1085;
        public static final int c_ff666666=1086;
        public static final int c_ff999999=1087;
        public static final int c_ffa500=1088;
        public static final int c_fff1f1f1=1089;
        public static final int cardview_dark_background=1090;
        public static final int cardview_light_background=1091;
        public static final int cardview_shadow_end_color=1092;
        public static final int cardview_shadow_start_color=1093;
        public static final int checkbox_themeable_attribute_color=1094;
        /**
         * colorAccent (1095) and colorPrimary (1096) sort before color_21 (1097) because 'A' (65)
         * and 'P' (80) are below '_' (95). This colorAccent is separate from the styleable
         * Theme_colorAccent and MaterialComponentsTheme_colorAccent.
         */
        public static final int colorAccent=1095;
        public static final int colorPrimary=1096;
        public static final int color_21=1097;
        public static final int color_250=1098;
        public static final int color_3=1099;
        public static final int color_35=1100;
        public static final int color_40=1101;
        public static final int color_4af=1102;
        public static final int color_4f=1103;
        public static final int color_52=1104;
        public static final int color_54=1105;
        public static final int color_57=1106;
        public static final int color_58=1107;
        public static final int color_5a=1108;
        public static final int color_6=1109;
        public static final int color_61=1110;
        public static final int color_660=1111;
        public static final int color_6f=1112;
        public static final int color_7=1113;
        public static final int color_79=1114;
        public static final int color_7c=1115;
        public static final int color_7d=1116;
        public static final int color_7e=1117;
        public static final int color_8=1118;
        public static final int color_8a=1119;
        public static final int color_9=1120;
        public static final int color_92=1121;
        public static final int color_95=1122;
        public static final int color_9a=1123;
        public static final int color_9e=1124;
        public static final int color_af=1125;
        public static final int color_b0=1126;
        public static final int color_b4=1127;
        public static final int color_b9=1128;
        public static final int color_be=1129;
        public static final int color_bf=1130;
        public static final int color_c4=1131;
        public static final int color_c9=1132;
        public static final int color_d1=1133;
        public static final int color_df=1134;
        public static final int color_e=1135;
        public static final int color_e0=1136;
        public static final int color_e2=1137;
        public static final int color_e3=1138;
        public static final int color_e5=1139;
        public static final int color_e9=1140;
        public static final int color_ec=1141;
        public static final int color_ed=1142;
        public static final int color_ef=1143;
        public static final int color_f1=1144;
        public static final int color_f4=1145;
        public static final int color_f5=1146;
        public static final int color_f6=1147;
        public static final int color_f7=1148;
        public static final int color_f8=1149;
        public static final int color_fa=1150;
        public static final int design_bottom_navigation_shadow_color=1151;
        public static final int design_box_stroke_color=1152;
        public static final int design_dark_default_color_background=1153;
        public static final int design_dark_default_color_error=1154;
        public static final int design_dark_default_color_on_background=1155;
        public static final int design_dark_default_color_on_error=1156;
        public static final int design_dark_default_color_on_primary=1157;
        public static final int design_dark_default_color_on_secondary=1158;
        public static final int design_dark_default_color_on_surface=1159;
        public static final int design_dark_default_color_primary=1160;
        public static final int design_dark_default_color_primary_dark=1161;
        public static final int design_dark_default_color_primary_variant=1162;
        public static final int design_dark_default_color_secondary=1163;
        public static final int design_dark_default_color_secondary_variant=1164;
        public static final int design_dark_default_color_surface=1165;
        public static final int design_default_color_background=1166;
        public static final int design_default_color_error=1167;
        public static final int design_default_color_on_background=1168;
        public static final int design_default_color_on_error=1169;
        public static final int design_default_color_on_primary=1170;
        public static final int design_default_color_on_secondary=1171;
        public static final int design_default_color_on_surface=1172;
        public static final int design_default_color_primary=1173;
        public static final int design_default_color_primary_dark=1174;
        public static final int design_default_color_primary_variant=1175;
        public static final int design_default_color_secondary=1176;
        public static final int design_default_color_secondary_variant=1177;
        public static final int design_default_color_surface=1178;
        public static final int design_error=1179;
        public static final int design_fab_shadow_end_color=1180;
        public static final int design_fab_shadow_mid_color=1181;
        public static final int design_fab_shadow_start_color=1182;
        public static final int design_fab_stroke_end_inner_color=1183;
        public static final int design_fab_stroke_end_outer_color=1184;
        public static final int design_fab_stroke_top_inner_color=1185;
        public static final int design_fab_stroke_top_outer_color=1186;
        public static final int design_icon_tint=1187;
        public static final int design_snackbar_background_color=1188;
        public static final int design_textinput_error_color=1189;
        public static final int design_tint_password_toggle=1190;
        public static final int dim_foreground_disabled_material_dark=1191;
        public static final int dim_foreground_disabled_material_light=1192;
        public static final int dim_foreground_material_dark=1193;
        public static final int dim_foreground_material_light=1194;
        public static final int divide=1195;
        public static final int error_color_material_dark=1196;
        public static final int error_color_material_light=1197;
        public static final int font_black_6=1198;
        public static final int font_black_content=1199;
        public static final int font_gray=1200;
        public static final int foreground_material_dark=1201;
        public static final int foreground_material_light=1202;
        public static final int green_4CAF65=1203;
        public static final int highlighted_text_material_dark=1204;
        public static final int highlighted_text_material_light=1205;
        public static final int hint_foreground_material_dark=1206;
        public static final int hint_foreground_material_light=1207;
        public static final int ksw_md_back_color=1208;
        public static final int ksw_md_ripple_checked=1209;
        public static final int ksw_md_ripple_normal=1210;
        public static final int ksw_md_solid_checked=1211;
        public static final int ksw_md_solid_checked_disable=1212;
        public static final int ksw_md_solid_disable=1213;
        public static final int ksw_md_solid_normal=1214;
        public static final int ksw_md_solid_shadow=1215;
        public static final int link_text_material_dark=1216;
        public static final int link_text_material_light=1217;
        public static final int material_blue_grey_800=1218;
        public static final int material_blue_grey_900=1219;
        public static final int material_blue_grey_950=1220;
        public static final int material_deep_teal_200=1221;
        public static final int material_deep_teal_500=1222;
        public static final int material_grey_100=1223;
        public static final int material_grey_300=1224;
        public static final int material_grey_50=1225;
        public static final int material_grey_600=1226;
        public static final int material_grey_800=1227;
        public static final int material_grey_850=1228;
        public static final int material_grey_900=1229;
        public static final int material_on_background_disabled=1230;
        public static final int material_on_background_emphasis_high_type=1231;
        public static final int material_on_background_emphasis_medium=1232;
        public static final int material_on_primary_disabled=1233;
        public static final int material_on_primary_emphasis_high_type=1234;
        public static final int material_on_primary_emphasis_medium=1235;
        public static final int material_on_surface_disabled=1236;
        public static final int material_on_surface_emphasis_high_type=1237;
        public static final int material_on_surface_emphasis_medium=1238;
        public static final int mtrl_bottom_nav_colored_item_tint=1239;
        public static final int mtrl_bottom_nav_colored_ripple_color=1240;
        public static final int mtrl_bottom_nav_item_tint=1241;
        public static final int mtrl_bottom_nav_ripple_color=1242;
        public static final int mtrl_btn_bg_color_disabled=1243;
        public static final int mtrl_btn_bg_color_selector=1244;
        public static final int mtrl_btn_ripple_color=1245;
        public static final int mtrl_btn_stroke_color_selector=1246;
        public static final int mtrl_btn_text_btn_bg_color_selector=1247;
        public static final int mtrl_btn_text_btn_ripple_color=1248;
        public static final int mtrl_btn_text_color_disabled=1249;
        public static final int mtrl_btn_text_color_selector=1250;
        public static final int mtrl_btn_transparent_bg_color=1251;
        public static final int mtrl_calendar_item_stroke_color=1252;
        public static final int mtrl_calendar_selected_range=1253;
        public static final int mtrl_card_view_foreground=1254;
        public static final int mtrl_card_view_ripple=1255;
        public static final int mtrl_chip_background_color=1256;
        public static final int mtrl_chip_close_icon_tint=1257;
        public static final int mtrl_chip_ripple_color=1258;
        public static final int mtrl_chip_surface_color=1259;
        public static final int mtrl_chip_text_color=1260;
        public static final int mtrl_choice_chip_background_color=1261;
        public static final int mtrl_choice_chip_ripple_color=1262;
        public static final int mtrl_choice_chip_text_color=1263;
        public static final int mtrl_error=1264;
        public static final int mtrl_extended_fab_bg_color_selector=1265;
        public static final int mtrl_extended_fab_ripple_color=1266;
        public static final int mtrl_extended_fab_text_color_selector=1267;
        public static final int mtrl_fab_ripple_color=1268;
        public static final int mtrl_filled_background_color=1269;
        public static final int mtrl_filled_icon_tint=1270;
        public static final int mtrl_filled_stroke_color=1271;
        public static final int mtrl_indicator_text_color=1272;
        public static final int mtrl_navigation_item_background_color=1273;
        public static final int mtrl_navigation_item_icon_tint=1274;
        public static final int mtrl_navigation_item_text_color=1275;
        public static final int mtrl_on_primary_text_btn_text_color_selector=1276;
        public static final int mtrl_outlined_icon_tint=1277;
        public static final int mtrl_outlined_stroke_color=1278;
        public static final int mtrl_popupmenu_overlay_color=1279;
        public static final int mtrl_scrim_color=1280;
        public static final int mtrl_tabs_colored_ripple_color=1281;
        public static final int mtrl_tabs_icon_color_selector=1282;
        public static final int mtrl_tabs_icon_color_selector_colored=1283;
        public static final int mtrl_tabs_legacy_text_color_selector=1284;
        public static final int mtrl_tabs_ripple_color=1285;
        public static final int mtrl_text_btn_text_color_selector=1286;
        public static final int mtrl_textinput_default_box_stroke_color=1287;
        public static final int mtrl_textinput_disabled_color=1288;
        public static final int mtrl_textinput_filled_box_default_background_color=1289;
        public static final int mtrl_textinput_focused_box_stroke_color=1290;
        public static final int mtrl_textinput_hovered_box_stroke_color=1291;
        public static final int notification_action_color_filter=1292;
        public static final int notification_icon_bg_color=1293;
        public static final int notification_material_background_media_default_color=1294;
        public static final int pickerview_bgColor_default=1295;
        public static final int pickerview_bgColor_overlay=1296;
        public static final int pickerview_bg_topbar=1297;
        public static final int pickerview_timebtn_nor=1298;
        public static final int pickerview_timebtn_pre=1299;
        public static final int pickerview_topbar_title=1300;
        public static final int pickerview_wheelview_textcolor_center=1301;
        public static final int pickerview_wheelview_textcolor_divider=1302;
        public static final int pickerview_wheelview_textcolor_out=1303;
        public static final int picture_color_20=1304;
        public static final int picture_color_20c064=1305;
        public static final int picture_color_394a3e=1306;
        public static final int picture_color_4d=1307;
        public static final int picture_color_4e4d4e=1308;
        public static final int picture_color_529BeA=1309;
        public static final int picture_color_53575e=1310;
        public static final int picture_color_70=1311;
        public static final int picture_color_80=1312;
        public static final int picture_color_9b=1313;
        public static final int picture_color_a83=1314;
        public static final int picture_color_aab2bd=1315;
        public static final int picture_color_ba3=1316;
        public static final int picture_color_bfe85d=1317;
        public static final int picture_color_black=1318;
        public static final int picture_color_blue=1319;
        public static final int picture_color_e=1320;
        public static final int picture_color_e0ff6100=1321;
        public static final int picture_color_eb=1322;
        public static final int picture_color_ec=1323;
        public static final int picture_color_f0=1324;
        public static final int picture_color_f2=1325;
        public static final int picture_color_fa=1326;
        public static final int picture_color_fa632d=1327;
        public static final int picture_color_ff572e=1328;
        public static final int picture_color_ffd042=1329;
        public static final int picture_color_ffe85d=1330;
        public static final int picture_color_grey=1331;
        public static final int picture_color_grey_3e=1332;
        public static final int picture_color_half_grey=1333;
        public static final int picture_color_half_white=1334;
        public static final int picture_color_light_grey=1335;
        public static final int picture_color_transparent=1336;
        public static final int picture_color_transparent_e0db=1337;
        public static final int picture_color_transparent_white=1338;
        public static final int picture_color_white=1339;
        public static final int picture_list_text_color=1340;
        public static final int picture_preview_text_color=1341;
        public static final int primary_dark_material_dark=1342;
        public static final int primary_dark_material_light=1343;
        public static final int primary_material_dark=1344;
        public static final int primary_material_light=1345;
        public static final int primary_text_default_material_dark=1346;
        public static final int primary_text_default_material_light=1347;
        public static final int primary_text_disabled_material_dark=1348;
        public static final int primary_text_disabled_material_light=1349;
        public static final int purple_200=1350;
        public static final int purple_500=1351;
        public static final int purple_700=1352;
        public static final int red_A44D52=1353;
        public static final int red_e66c6c=1354;
        public static final int refresh_status_textview_color=1355;
        public static final int ripple_material_dark=1356;
        public static final int ripple_material_light=1357;
        public static final int secondary_text_default_material_dark=1358;
        public static final int secondary_text_default_material_light=1359;
        public static final int secondary_text_disabled_material_dark=1360;
        public static final int secondary_text_disabled_material_light=1361;
        public static final int stand_bg=1362;
        public static final int switch_thumb_disabled_material_dark=1363;
        public static final int switch_thumb_disabled_material_light=1364;
        public static final int switch_thumb_material_dark=1365;
        public static final int switch_thumb_material_light=1366;
        public static final int switch_thumb_normal_material_dark=1367;
        public static final int switch_thumb_normal_material_light=1368;
        public static final int teal_200=1369;
        public static final int teal_700=1370;
        public static final int test_mtrl_calendar_day=1371;
        public static final int test_mtrl_calendar_day_selected=1372;
        public static final int tooltip_background_dark=1373;
        public static final int tooltip_background_light=1374;
        public static final int transparent=1375;
        public static final int ucrop_color_active_aspect_ratio=1376;
        public static final int ucrop_color_active_controls_color=1377;
        public static final int ucrop_color_ba3=1378;
        public static final int ucrop_color_black=1379;
        public static final int ucrop_color_blaze_orange=1380;
        public static final int ucrop_color_crop_background=1381;
        public static final int ucrop_color_default_crop_frame=1382;
        public static final int ucrop_color_default_crop_grid=1383;
        public static final int ucrop_color_default_dimmed=1384;
        public static final int ucrop_color_default_logo=1385;
        public static final int ucrop_color_ebony_clay=1386;
        public static final int ucrop_color_ec=1387;
        public static final int ucrop_color_heather=1388;
        public static final int ucrop_color_inactive_aspect_ratio=1389;
        public static final int ucrop_color_inactive_controls_color=1390;
        public static final int ucrop_color_progress_wheel_line=1391;
        public static final int ucrop_color_statusbar=1392;
        public static final int ucrop_color_toolbar=1393;
        public static final int ucrop_color_toolbar_widget=1394;
        public static final int ucrop_color_white=1395;
        public static final int ucrop_color_widget=1396;
        public static final int ucrop_color_widget_active=1397;
        public static final int ucrop_color_widget_background=1398;
        public static final int ucrop_color_widget_rotate_angle=1399;
        public static final int ucrop_color_widget_rotate_mid_line=1400;
        public static final int ucrop_color_widget_text=1401;
        public static final int ucrop_scale_text_view_selector=1402;
        public static final int white=1403;
        public static final int white_pressed=1404;
    }
    /**
     * Two runs of consecutive values: 40 constants from 83 to 122, then 367 constants from 624 to
     * 990. The constants declared after actionModeCopyDrawable still belong to attr, because
     * attr's closing brace comes only after zoomEnabled.
     */
    public static final class attr {
        /**
         * BadgeColor to TabTypeface (83 to 102) come before actionBarDivider (103) only because
         * uppercase initials sort before lowercase ones.
         */
        public static final int BadgeColor=83;
        public static final int BadgeHorizonalMargin=84;
        public static final int BadgePadding=85;
        public static final int BadgeTextSize=86;
        public static final int BadgeVerticalMargin=87;
        public static final int TabAnimate=88;
        public static final int TabGradientEnable=89;
        public static final int TabIconFilter=90;
        public static final int TabIconSize=91;
        public static final int TabMargin=92;
        public static final int TabMiddleBottomDis=93;
        public static final int TabMiddleHMargin=94;
        public static final int TabMiddleView=95;
        public static final int TabNormalColor=96;
        public static final int TabPageAnimateEnable=97;
        public static final int TabPressAnimateEnable=98;
        public static final int TabSelectBg=99;
        public static final int TabSelectColor=100;
        public static final int TabTextSize=101;
        public static final int TabTypeface=102;
        /**
         * The first lowercase-initial name. The actionBar... and actionMode... entries run
         * consecutively from here.
         */
        public static final int actionBarDivider=103;
        public static final int actionBarItemBackground=104;
        public static final int actionBarPopupTheme=105;
        public static final int actionBarSize=106;
        public static final int actionBarSplitStyle=107;
        public static final int actionBarStyle=108;
        public static final int actionBarTabBarStyle=109;
        public static final int actionBarTabStyle=110;
        public static final int actionBarTabTextStyle=111;
        public static final int actionBarTheme=112;
        public static final int actionBarWidgetTheme=113;
        public static final int actionButtonStyle=114;
        public static final int actionDropDownStyle=115;
        public static final int actionLayout=116;
        public static final int actionMenuTextAppearance=117;
        public static final int actionMenuTextColor=118;
        public static final int actionModeBackground=119;
        public static final int actionModeCloseButtonStyle=120;
        public static final int actionModeCloseDrawable=121;
        public static final int actionModeCopyDrawable=122;

    /**
     * This and every constant after it, down to zoomEnabled (990), is read as R2.attr.<name>,
     * since all of them sit inside attr's braces.
     */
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
     * 30 picture_ constants from 666 to 695, ordered by the part after picture_, from
     * ac_preview_bottom_bg to title_textColor.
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
    /**
     * 58 srl constants from 756 to 813. srlAccentColor has four different values across this
     * class: 756 here, 4590, 4608 and 5157 in styleable.
     */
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
    /**
     * srlStyle (801) falls between srlReboundDuration and srlTextFailed because 'S' (83) sorts
     * before 'T' (84).
     */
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
    /**
     * R2.attr.style (832) is an int field, while R2.style is a nested holder class. The two
     * coexist because one is a member of attr and the other a member of R2.
     */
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
    /**
     * textAppearanceHeadline1 to Headline6 are consecutive, so HeadlineN = 881 + N. Check:
     * Headline1 = 882 and Headline6 = 887.
     */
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
    /**
     * title (918) differs from id.title (2865) and from the styleable title values, so it must be
     * read through attr.
     */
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
    /**
     * ucrop_ attribute constants 946 to 961 (16 in all). The styleable ucrop constants with
     * matching endings are each 4603 higher.
     */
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
    /**
     * wheelview_ constants 969 to 975. The styleable pickerview_wheelview constants with matching
     * endings are each 4573 higher.
     */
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
    /**
     * xOffset (986) to zoomEnabled (990) close attr, so bool's first value, 991, directly follows.
     */
    public static final int xOffset = 986;
    public static final int yearSelectedStyle = 987;
    public static final int yearStyle = 988;
    public static final int yearTodayStyle = 989;
    public static final int zoomEnabled = 990;
    }
    /**
     * 82 consecutive constants from 1 to 82, the lowest values in the class, ending one step below
     * attr's first value, 83.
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
    /**
     * The btn_checkbox_to_ entries (17 to 22) sort checked before unchecked. The btn_radio_to_
     * entries (23 to 28) sort off before on because 'f' comes before 'n'.
     */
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
     * fade_in (37) is the prefix of fade_in_150 (38), so it sorts first. fade_out and fade_out_150
     * then follow as 39 and 40.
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
    /**
     * pop_in_down_to_up (67) and pop_out_up_to_down (68) come before the six pop_sort_ entries (69
     * to 74) because 'i' and 'o' sort before 's'.
     */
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
    /**
     * Six ucrop_ constants from 77 to 82 end the anim run. The crop-related style and attr
     * constants sit elsewhere with unrelated values.
     */
    public static final int ucrop_anim_fade_in = 77;
    public static final int ucrop_close = 78;
    public static final int ucrop_item_animation_fall_down = 79;
    public static final int ucrop_layout_animation_fall_down = 80;
    public static final int ucrop_loader_circle_path = 81;
    public static final int ucrop_loader_circle_scale = 82;
    }
}
