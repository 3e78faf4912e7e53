package com.sytania.task;

/**
 * Holds only compile-time int constants, grouped in a nested class, so callers read them as
 * R2.id.name without creating an instance. Every field is static final and set from a literal, so
 * javac copies each value into the class files that use it. Changing a number here has no effect
 * on already-compiled callers until they are recompiled as well. A stale caller keeps the old
 * value and raises no error.
 */
public final class R2 {

    /**
     * The values run from 0x935 (2357) to 0xb70 (2928) in steps of exactly one. That gives 2928 -
     * 2357 + 1 = 572 constants, one per field, and no two fields share a value. Code that tells
     * these apart with a switch relies on this: each field is a constant expression and can serve
     * as a case label, and two labels with the same value in one switch do not compile. Code that
     * compares with == or uses the values as map keys would instead merge the two silently. All
     * values are positive and far below the int limit.
     */
    public static final class id {
        /**
         * This is the lowest value. Fields are ordered by the character codes of their names:
         * uppercase letters come before the underscore, and the underscore comes before lowercase
         * letters. The numbers rise in that same order. For example, content (0x935) comes before
         * contentPanel (0x936), which comes before content_container (0x937), because 'P' is 0x50
         * and '_' is 0x5F. Adding a name inside this layout shifts every later value by one, so
         * every caller must be rebuilt.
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
         * dialog_LL comes before dialog_btn_divider because 'L' (0x4C) sorts before 'b' (0x62). A
         * case-insensitive sort would put it elsewhere and break the one-step sequence.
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
        /**
         * empty_Hint and empty_Img keep their capital letters. Java field names are
         * case-sensitive, so a reference must match the exact case. Both sort before empty_submit
         * for the same character-code reason.
         */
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
        /**
         * fill_horizontal (0x980) follows fillStart (0x97f) because '_' sorts after 'S'. filled
         * (0x982) then follows fill_vertical (0x981) because 'e' sorts after '_'.
         */
        public static final int fill_horizontal = 0x980;
        public static final int fill_vertical = 0x981;
        public static final int filled = 0x982;
        public static final int filter_chip = 0x983;
        public static final int fingerDragHelper = 0x984;
        public static final int first_image = 0x985;
        public static final int fitCenter = 0x986;
        public static final int fitEnd = 0x987;
        public static final int fitStart = 0x988;
        /**
         * fit_center (0x989) is a separate constant from fitCenter (0x986), just as fit_end
         * differs from fitEnd and fit_start from fitStart. Swapping one spelling for the other in
         * a caller still compiles but yields a different number.
         */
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
        public static final int ivArrow = 0x9d0;
        public static final int ivImage = 0x9d1;
        public static final int ivPicture = 0x9d2;
        public static final int ivPlay = 0x9d3;
        /**
         * iv_all_select (0x9d4) follows ivPlay (0x9d3) because the underscore sorts after every
         * uppercase letter.
         */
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
         * rootView (0xaa0), rootViewBg (0xaa1) and root_view (0xaa2) are three distinct values
         * that differ only in case and underscores. A caller must use the exact name it means.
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
        /**
         * scrollView (0xac6) and scroll_view (0xac7) are distinct values, so one cannot stand in
         * for the other.
         */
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
        public static final int title = 0xb31;
        /**
         * titleBar (0xb32) and title_bar (0xb36) are distinct values. Four other fields sit
         * between them because '_' sorts after 'B', 'D' and 'V'.
         */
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
        public static final int tvCamera = 0xb46;
        public static final int tvCheck = 0xb47;
        public static final int tvTitle = 0xb48;
        /**
         * tv_PlayPause, tv_Quit and tv_Stop sort ahead of tv_address_txt because their capital
         * letters come before every lowercase letter.
         */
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
        /**
         * This is the highest value, 0xb70 (2928). A new name that sorts after ucrop_frame can
         * take 0xb71 and leave the others unchanged. Any other insertion moves every later
         * constant up by one.
         */
        public static final int ucrop_frame = 0xb70;
    }
}
