package com.sytania.task;

/**  APPLICATION PACKAGE: com.sytania.task
  *
  * Resource-identifier class holding the nested constant groups for colors,
  * booleans and attributes.
  */
public final class R2 {
    /**
     * The bool group holds nine ids, 991 through 999, one per name in ascending name order. It
     * stops just below 1000, where color begins, so the next number after 999 is already taken and
     * no two names in this file share a value.
     */
    public static final class bool {
        /**
         * Every field is a static final int set from a literal, which makes it a compile-time
         * constant. It can be used in annotation arguments and switch case labels, and the
         * compiler copies the number into each class that reads it. A changed value therefore
         * reaches only the classes that are recompiled afterwards.
         */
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
     * The color group holds 405 ids, 1000 through 1404 (1404 - 1000 + 1 = 405), with no gaps.
     */
    public static final class color {
        /**
         * Names ascend in character order and each value is one more than the line above it.
         * Inserting a name in its sorted place shifts every later value by one. Code that kept an
         * id as a bare number, instead of reading the field, would then resolve to a different
         * name.
         */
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
        /**
         * The c_ and color_ suffixes are only part of each name. The value is the next number in
         * the sequence and has no relation to the text after the underscore.
         */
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
         * Mixed-case names still follow plain character order. colorAccent falls after
         * checkbox_themeable_attribute_color and before color_21, because an uppercase letter
         * sorts before an underscore.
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
     * The attr group holds 40 ids, 83 through 122. These are lower than both other groups, so the
     * order of the groups in the file is not their numeric order.
     */
    public static final class attr {
        /**
         * Capitalised names come first because uppercase letters sort before lowercase ones.
         * TabTypeface (102) is therefore directly followed by actionBarDivider (103).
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
    }
}
