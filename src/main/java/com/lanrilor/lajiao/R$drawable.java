/*
 * Holds 1,313 integer identifiers for drawable resources, each a public static final int constant
 * that other code passes wherever a drawable ID is expected. The names appear in character order,
 * and the values climb by one in that same order, from 0x7f080009 up to 0x7f080529. Every value
 * has the same upper half, 0x7f08. There is no state and nothing to call, so reading the constants
 * is the class's only use.
 */
package com.lanrilor.lajiao;

/**
 * Final, so nothing can extend it, and every member is static, so the class acts only as a
 * namespace. Under the Java language rules, reading one of these constant variables from another
 * class is compiled to the literal value. Such a read does not initialize the class.
 */
public final class R$drawable {
  /**
   * The abc_ names open the table and fill 0x7f080009 through 0x7f080057, which is 79 constants in
   * a row (0x57 - 0x09 + 1 = 79). Each initializer is a constant expression, so a use elsewhere is
   * baked in as a literal. If a value here changes, only callers that are recompiled see the new
   * one.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080009;

  /**
   * Subtracting the first value gives a zero-based position. Here 0x7f08000a - 0x7f080009 = 1, so
   * this is the second entry. The same subtraction locates any later constant, because the values
   * run without gaps: for example, 0x7f080100 - 0x7f080009 = 0xf7, which is position 247.
   */
  public static final int abc_action_bar_item_background_material = 0x7f08000a;

  /**
   * Every value's top byte is 0x7f, so the sign bit is clear and each constant is a positive int.
   * Comparing or sorting these constants as signed ints therefore gives the same order as their
   * names.
   */
  public static final int abc_btn_borderless_material = 0x7f08000b;

  /**
   * Related names sit next to each other only because of sort order; the plain name gets
   * 0x7f08000c and the _anim name gets 0x7f08000d. Code that reaches one from the other by adding
   * 1 works only while no name sorts between them.
   */
  public static final int abc_btn_check_material = 0x7f08000c;

  /**
   * Splitting a value into halves separates the shared part from the position. For 0x7f08000d,
   * value >>> 16 gives 0x7f08, the same for every entry. value & 0xffff gives 0x000d, and across
   * the table that low part ranges from 0x0009 to 0x0529.
   */
  public static final int abc_btn_check_material_anim = 0x7f08000d;

  /**
   * Numeric suffixes are ordered as text. Here "000" comes before "015", so the _000 name gets
   * 0x7f08000e and the _015 name gets 0x7f08000f. Text order matches numeric order here only
   * because both suffixes have the same width.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000e;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000f;

  public static final int abc_btn_colored_material = 0x7f080010;

  /**
   * No two constants share a value, so any set of them can serve as case labels in one switch
   * statement. Two labels with equal values in one switch would be a compile-time error.
   */
  public static final int abc_btn_default_mtrl_shape = 0x7f080011;

  public static final int abc_btn_radio_material = 0x7f080012;

  public static final int abc_btn_radio_material_anim = 0x7f080013;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080014;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080015;

  /**
   * The two switch suffixes, 00001 and 00012, are both five digits wide. As a result, their text
   * order agrees with their numeric order, and they get 0x7f080016 and 0x7f080017.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080016;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080017;

  public static final int abc_cab_background_internal_bg = 0x7f080018;

  public static final int abc_cab_background_top_material = 0x7f080019;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08001a;

  public static final int abc_control_background_material = 0x7f08001b;

  public static final int abc_dialog_material_background = 0x7f08001c;

  public static final int abc_edit_text_material = 0x7f08001d;

  public static final int abc_ic_ab_back_material = 0x7f08001e;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001f;

  public static final int abc_ic_clear_material = 0x7f080020;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080021;

  public static final int abc_ic_go_search_api_material = 0x7f080022;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080023;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080024;

  public static final int abc_ic_menu_overflow_material = 0x7f080025;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080026;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080027;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080028;

  public static final int abc_ic_search_api_material = 0x7f080029;

  public static final int abc_ic_voice_search_api_material = 0x7f08002a;

  public static final int abc_item_background_holo_dark = 0x7f08002b;

  public static final int abc_item_background_holo_light = 0x7f08002c;

  public static final int abc_list_divider_material = 0x7f08002d;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08002e;

  public static final int abc_list_focused_holo = 0x7f08002f;

  public static final int abc_list_longpressed_holo = 0x7f080030;

  public static final int abc_list_pressed_holo_dark = 0x7f080031;

  public static final int abc_list_pressed_holo_light = 0x7f080032;

  /**
   * The dark and light pair differ only in the last word. "dark" sorts before "light", so dark
   * gets 0x7f080033 and light gets 0x7f080034. The same dark-before-light pattern repeats in the
   * disabled and plain selector pairs just below.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080033;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080034;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080035;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080036;

  public static final int abc_list_selector_holo_dark = 0x7f080037;

  public static final int abc_list_selector_holo_light = 0x7f080038;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080039;

  public static final int abc_popup_background_mtrl_mult = 0x7f08003a;

  public static final int abc_ratingbar_indicator_material = 0x7f08003b;

  public static final int abc_ratingbar_material = 0x7f08003c;

  public static final int abc_ratingbar_small_material = 0x7f08003d;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003e;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003f;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080040;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080041;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080042;

  public static final int abc_seekbar_thumb_material = 0x7f080043;

  public static final int abc_seekbar_tick_mark_material = 0x7f080044;

  public static final int abc_seekbar_track_material = 0x7f080045;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080046;

  public static final int abc_spinner_textfield_background_material = 0x7f080047;

  public static final int abc_star_black_48dp = 0x7f080048;

  public static final int abc_star_half_black_48dp = 0x7f080049;

  public static final int abc_switch_thumb_material = 0x7f08004a;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08004b;

  public static final int abc_tab_indicator_material = 0x7f08004c;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004d;

  public static final int abc_text_cursor_material = 0x7f08004e;

  public static final int abc_text_select_handle_left_mtrl = 0x7f08004f;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f080050;

  public static final int abc_text_select_handle_right_mtrl = 0x7f080051;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080052;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080053;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080054;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080055;

  public static final int abc_textfield_search_material = 0x7f080056;

  /**
   * This is the last abc_ entry, at 0x7f080057. The value test 0x7f080009 <= v <= 0x7f080057 picks
   * out exactly the abc_ names in this table.
   */
  public static final int abc_vector_test = 0x7f080057;

  /**
   * "actionbar_" sorts after every "abc_" name because the second character 'c' comes after 'b'.
   * The numbering continues without a gap at 0x7f080058, followed by agree_protocol_selector at
   * 0x7f080059.
   */
  public static final int actionbar_shadow_up = 0x7f080058;

  public static final int agree_protocol_selector = 0x7f080059;

  /**
   * The alivc_ names occupy 0x7f08005a through 0x7f080078, which is 31 constants (0x78 - 0x5a =
   * 0x1e = 30, plus one). "commen" sorts before "common" because 'e' comes before 'o', which
   * places this name first in the group.
   */
  public static final int alivc_commen_dialog_progress_background_shape = 0x7f08005a;

  public static final int alivc_common_dialog_circle_progress_background = 0x7f08005b;

  public static final int alivc_common_rv_divider_gray_vertical = 0x7f08005c;

  public static final int alivc_dialog_bg = 0x7f08005d;

  public static final int alivc_dialog_bg_translucent = 0x7f08005e;

  public static final int alivc_dialog_error_bg = 0x7f08005f;

  /**
   * Color words inside a family are ordered alphabetically: blue, green, orange and red take
   * 0x7f080060 through 0x7f080063. The thumb family that follows repeats the same order from
   * 0x7f080064 through 0x7f080067.
   */
  public static final int alivc_info_seekbar_bg_blue = 0x7f080060;

  public static final int alivc_info_seekbar_bg_green = 0x7f080061;

  public static final int alivc_info_seekbar_bg_orange = 0x7f080062;

  public static final int alivc_info_seekbar_bg_red = 0x7f080063;

  public static final int alivc_info_seekbar_thumb_blue = 0x7f080064;

  public static final int alivc_info_seekbar_thumb_green = 0x7f080065;

  public static final int alivc_info_seekbar_thumb_orange = 0x7f080066;

  public static final int alivc_info_seekbar_thumb_red = 0x7f080067;

  public static final int alivc_infobar_bg = 0x7f080068;

  public static final int alivc_loading_10 = 0x7f080069;

  public static final int alivc_playstate_pause = 0x7f08006a;

  public static final int alivc_playstate_play = 0x7f08006b;

  /**
   * Both the refresh_ quartet (0x7f08006c through 0x7f08006f) and the rr_bg_ set keep the blue,
   * green, orange, red order. The rr_bg_ set then adds white at 0x7f080074, because "white" sorts
   * after "red".
   */
  public static final int alivc_refresh_blue = 0x7f08006c;

  public static final int alivc_refresh_green = 0x7f08006d;

  public static final int alivc_refresh_orange = 0x7f08006e;

  public static final int alivc_refresh_red = 0x7f08006f;

  public static final int alivc_rr_bg_blue = 0x7f080070;

  public static final int alivc_rr_bg_green = 0x7f080071;

  public static final int alivc_rr_bg_orange = 0x7f080072;

  public static final int alivc_rr_bg_red = 0x7f080073;

  public static final int alivc_rr_bg_white = 0x7f080074;

  public static final int alivc_svideo_icon_version = 0x7f080075;

  public static final int alivc_titlebar_back_nomal = 0x7f080076;

  public static final int alivc_titlebar_back_pressed = 0x7f080077;

  public static final int alivc_titlebar_bg = 0x7f080078;

  /**
   * The three aliyun_ names, 0x7f080079 to 0x7f08007b, come after every alivc_ name because "aliy"
   * sorts after "aliv".
   */
  public static final int aliyun_little_video_backgroud_circle_shape = 0x7f080079;

  public static final int aliyun_little_video_play = 0x7f08007a;

  public static final int aliyun_network_lost = 0x7f08007b;

  /**
   * The anylayer_ pair takes 0x7f08007c and 0x7f08007d. The avd_ pair that follows takes
   * 0x7f08007e and 0x7f08007f. That closes the run in which the low byte stays below 0x80.
   */
  public static final int anylayer_notification_bg = 0x7f08007c;

  public static final int anylayer_toast_bg = 0x7f08007d;

  public static final int avd_hide_password = 0x7f08007e;

  public static final int avd_show_password = 0x7f08007f;

  /**
   * The bd_ names occupy 0x7f080080 through 0x7f0800db, which is 92 constants (0xdb - 0x80 = 91,
   * plus one). A value v belongs to this group exactly when 0x7f080080 <= v <= 0x7f0800db.
   */
  public static final int bd_bg_app_icon = 0x7f080080;

  public static final int bd_bg_black_round_rectangle = 0x7f080081;

  public static final int bd_bg_blur_white = 0x7f080082;

  public static final int bd_bg_hot_recommendation = 0x7f080083;

  public static final int bd_bg_red_circle = 0x7f080084;

  public static final int bd_bg_red_rect = 0x7f080085;

  public static final int bd_bg_red_ribbon_circle = 0x7f080086;

  public static final int bd_bg_red_ribbon_rect = 0x7f080087;

  public static final int bd_bg_round_corner_blue = 0x7f080088;

  public static final int bd_bg_square_round_corner_blue = 0x7f080089;

  public static final int bd_ic_arrow_up = 0x7f08008a;

  public static final int bd_ic_black_arrow_left = 0x7f08008b;

  public static final int bd_ic_black_cross = 0x7f08008c;

  public static final int bd_ic_black_three_points = 0x7f08008d;

  public static final int bd_ic_blue_no_ad = 0x7f08008e;

  public static final int bd_ic_fallback = 0x7f08008f;

  public static final int bd_ic_fallback_gray = 0x7f080090;

  public static final int bd_ic_gift_box = 0x7f080091;

  public static final int bd_ic_gift_ribbon = 0x7f080092;

  public static final int bd_ic_gold_star = 0x7f080093;

  public static final int bd_ic_gray_ad = 0x7f080094;

  public static final int bd_ic_gray_ad_logo = 0x7f080095;

  public static final int bd_ic_gray_bqt_logo = 0x7f080096;

  public static final int bd_ic_gray_complaints = 0x7f080097;

  public static final int bd_ic_gray_cross = 0x7f080098;

  public static final int bd_ic_gray_cross_black_round = 0x7f080099;

  public static final int bd_ic_gray_cross_white_oval = 0x7f08009a;

  public static final int bd_ic_gray_left_quot = 0x7f08009b;

  public static final int bd_ic_gray_logo = 0x7f08009c;

  public static final int bd_ic_gray_low_quality = 0x7f08009d;

  public static final int bd_ic_gray_repeat = 0x7f08009e;

  public static final int bd_ic_gray_right_quot = 0x7f08009f;

  public static final int bd_ic_gray_star = 0x7f0800a0;

  public static final int bd_ic_gray_unlike = 0x7f0800a1;

  public static final int bd_ic_guide_circle = 0x7f0800a2;

  public static final int bd_ic_guide_finger = 0x7f0800a3;

  public static final int bd_ic_half_gold_star = 0x7f0800a4;

  public static final int bd_ic_light_gray_cross = 0x7f0800a5;

  public static final int bd_ic_live = 0x7f0800a6;

  public static final int bd_ic_orange_cross = 0x7f0800a7;

  public static final int bd_ic_slide_arrow_duplicate = 0x7f0800a8;

  public static final int bd_ic_slide_arrow_point = 0x7f0800a9;

  public static final int bd_ic_stars = 0x7f0800aa;

  public static final int bd_ic_twist_phone = 0x7f0800ab;

  public static final int bd_ic_video_play = 0x7f0800ac;

  public static final int bd_ic_white_ad_gray_bg = 0x7f0800ad;

  public static final int bd_ic_white_ad_logo = 0x7f0800ae;

  public static final int bd_ic_white_ad_logo_gray_bg = 0x7f0800af;

  public static final int bd_ic_white_answer_error = 0x7f0800b0;

  public static final int bd_ic_white_answer_right = 0x7f0800b1;

  public static final int bd_ic_white_apo = 0x7f0800b2;

  public static final int bd_ic_white_arrow_left = 0x7f0800b3;

  public static final int bd_ic_white_arrow_right = 0x7f0800b4;

  public static final int bd_ic_white_bqt_gray_bg = 0x7f0800b5;

  public static final int bd_ic_white_bqt_logo = 0x7f0800b6;

  public static final int bd_ic_white_bqt_logo_gray_bg = 0x7f0800b7;

  public static final int bd_ic_white_comments = 0x7f0800b8;

  public static final int bd_ic_white_cross = 0x7f0800b9;

  public static final int bd_ic_white_cross_circle_shadow = 0x7f0800ba;

  public static final int bd_ic_white_cross_dark_round = 0x7f0800bb;

  public static final int bd_ic_white_cross_in_circle = 0x7f0800bc;

  public static final int bd_ic_white_dl = 0x7f0800bd;

  public static final int bd_ic_white_finger_shadow = 0x7f0800be;

  public static final int bd_ic_white_fullscreen_shrink = 0x7f0800bf;

  public static final int bd_ic_white_fullscreen_stretch = 0x7f0800c0;

  public static final int bd_ic_white_link = 0x7f0800c1;

  public static final int bd_ic_white_logo = 0x7f0800c2;

  public static final int bd_ic_white_logo_gray_bg = 0x7f0800c3;

  public static final int bd_ic_white_pause = 0x7f0800c4;

  public static final int bd_ic_white_pause_gray_round = 0x7f0800c5;

  public static final int bd_ic_white_play = 0x7f0800c6;

  public static final int bd_ic_white_replay = 0x7f0800c7;

  public static final int bd_ic_white_replay_gray_round = 0x7f0800c8;

  public static final int bd_ic_white_shake_gesture = 0x7f0800c9;

  /**
   * The speed suffixes are all three digits wide: 075, 100, 125, 150, 175 and 200. Because of
   * that, text order equals numeric order, and they take 0x7f0800ca through 0x7f0800cf in rising
   * order.
   */
  public static final int bd_ic_white_speed075 = 0x7f0800ca;

  public static final int bd_ic_white_speed100 = 0x7f0800cb;

  public static final int bd_ic_white_speed125 = 0x7f0800cc;

  public static final int bd_ic_white_speed150 = 0x7f0800cd;

  public static final int bd_ic_white_speed175 = 0x7f0800ce;

  public static final int bd_ic_white_speed200 = 0x7f0800cf;

  public static final int bd_ic_white_three_points = 0x7f0800d0;

  public static final int bd_ic_white_voice = 0x7f0800d1;

  public static final int bd_ic_white_voice_mute = 0x7f0800d2;

  public static final int bd_ic_yellow_dl_black_bg = 0x7f0800d3;

  public static final int bd_ic_yellow_lp_black_bg = 0x7f0800d4;

  /**
   * The four bd_oauth_sdk_ names sit at 0x7f0800d5 to 0x7f0800d8. They fall inside the bd_ range
   * because "bd_o" sorts between "bd_ic" and "bd_p".
   */
  public static final int bd_oauth_sdk_btn_back = 0x7f0800d5;

  public static final int bd_oauth_sdk_btn_blue = 0x7f0800d6;

  public static final int bd_oauth_sdk_icon_connection_failed = 0x7f0800d7;

  public static final int bd_oauth_sdk_icon_network_unavailable = 0x7f0800d8;

  public static final int bd_progress_bar_horizontal_blue = 0x7f0800d9;

  public static final int bd_rsp_big_red_heart = 0x7f0800da;

  public static final int bd_rsp_small_red_heart = 0x7f0800db;

  /**
   * The four bg_ names start at 0x7f0800dc, right after the last bd_ entry at 0x7f0800db. "bd"
   * sorts before "bg" because 'd' comes before 'g'.
   */
  public static final int bg_emoticon = 0x7f0800dc;

  public static final int bg_emoticon_pressed = 0x7f0800dd;

  public static final int bg_red_dot_number = 0x7f0800de;

  public static final int bg_timer_task_layout = 0x7f0800df;

  /**
   * The btn_ names fill 0x7f0800e0 through 0x7f0800f0, which is 17 constants (0xf0 - 0xe0 = 16,
   * plus one).
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0800e0;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800e1;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800e2;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800e3;

  public static final int btn_multi_bg = 0x7f0800e4;

  public static final int btn_radio_off_mtrl = 0x7f0800e5;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800e6;

  public static final int btn_radio_on_mtrl = 0x7f0800e7;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800e8;

  public static final int btn_send_bg = 0x7f0800e9;

  public static final int btn_send_bg_disable = 0x7f0800ea;

  public static final int btn_toolbtn_bg = 0x7f0800eb;

  /**
   * A name that is a prefix of another sorts first. btn_voice gets 0x7f0800ec, and the longer
   * names that start with it follow: _nomal at 0x7f0800ed, _or_text at 0x7f0800ee,
   * _or_text_keyboard at 0x7f0800ef and _press at 0x7f0800f0.
   */
  public static final int btn_voice = 0x7f0800ec;

  public static final int btn_voice_nomal = 0x7f0800ed;

  public static final int btn_voice_or_text = 0x7f0800ee;

  public static final int btn_voice_or_text_keyboard = 0x7f0800ef;

  public static final int btn_voice_press = 0x7f0800f0;

  /**
   * "button_" comes after every "btn_" name because 'u' comes after 't'. So button_circle_selector
   * gets 0x7f0800f1, and close_icon follows at 0x7f0800f2.
   */
  public static final int button_circle_selector = 0x7f0800f1;

  public static final int close_icon = 0x7f0800f2;

  /**
   * The d_ names occupy 0x7f0800f3 through 0x7f08013e, which is 76 constants (0x13e - 0xf3 = 318 -
   * 243 = 75, plus one). Because "d_" sorts before "de", delete_ic and the design_ names come
   * after this whole block.
   */
  public static final int d_aini = 0x7f0800f3;

  public static final int d_aoteman = 0x7f0800f4;

  public static final int d_baibai = 0x7f0800f5;

  public static final int d_baobao = 0x7f0800f6;

  public static final int d_beishang = 0x7f0800f7;

  public static final int d_bingbujiandan = 0x7f0800f8;

  public static final int d_bishi = 0x7f0800f9;

  public static final int d_bizui = 0x7f0800fa;

  public static final int d_chanzui = 0x7f0800fb;

  public static final int d_chigua = 0x7f0800fc;

  public static final int d_chijing = 0x7f0800fd;

  public static final int d_dahaqi = 0x7f0800fe;

  public static final int d_dalian = 0x7f0800ff;

  /**
   * d_ding is the first entry whose low half reaches 0x0100 (256). It sits at position 256 - 9 =
   * 247, counting from zero. Code that stores only the low byte would wrap here, since 0x0100 &
   * 0xff is 0.
   */
  public static final int d_ding = 0x7f080100;

  public static final int d_doge = 0x7f080101;

  public static final int d_erha = 0x7f080102;

  public static final int d_feijie = 0x7f080103;

  public static final int d_feizao = 0x7f080104;

  public static final int d_ganmao = 0x7f080105;

  public static final int d_guile = 0x7f080106;

  public static final int d_guzhang = 0x7f080107;

  public static final int d_haha = 0x7f080108;

  public static final int d_haixiu = 0x7f080109;

  public static final int d_han = 0x7f08010a;

  public static final int d_hehe = 0x7f08010b;

  public static final int d_heiheihei = 0x7f08010c;

  public static final int d_heixian = 0x7f08010d;

  public static final int d_heng = 0x7f08010e;

  public static final int d_huaixiao = 0x7f08010f;

  public static final int d_huaxin = 0x7f080110;

  public static final int d_jiyan = 0x7f080111;

  public static final int d_keai = 0x7f080112;

  public static final int d_kelian = 0x7f080113;

  public static final int d_ku = 0x7f080114;

  public static final int d_kulou = 0x7f080115;

  public static final int d_kun = 0x7f080116;

  public static final int d_landelini = 0x7f080117;

  public static final int d_lang = 0x7f080118;

  public static final int d_lei = 0x7f080119;

  public static final int d_miao = 0x7f08011a;

  public static final int d_nanhaier = 0x7f08011b;

  public static final int d_nu = 0x7f08011c;

  public static final int d_numa = 0x7f08011d;

  public static final int d_nvhaier = 0x7f08011e;

  public static final int d_qian = 0x7f08011f;

  public static final int d_qinqin = 0x7f080120;

  public static final int d_shayan = 0x7f080121;

  public static final int d_shengbing = 0x7f080122;

  public static final int d_shenshou = 0x7f080123;

  public static final int d_shiwang = 0x7f080124;

  public static final int d_shuai = 0x7f080125;

  public static final int d_shuijiao = 0x7f080126;

  public static final int d_sikao = 0x7f080127;

  public static final int d_taikaixin = 0x7f080128;

  public static final int d_tanshou = 0x7f080129;

  public static final int d_tian = 0x7f08012a;

  public static final int d_touxiao = 0x7f08012b;

  public static final int d_tu = 0x7f08012c;

  public static final int d_tuzi = 0x7f08012d;

  public static final int d_wabishi = 0x7f08012e;

  public static final int d_weiqu = 0x7f08012f;

  public static final int d_wu = 0x7f080130;

  public static final int d_xiaoku = 0x7f080131;

  public static final int d_xingxingyan = 0x7f080132;

  public static final int d_xiongmao = 0x7f080133;

  public static final int d_xixi = 0x7f080134;

  public static final int d_xu = 0x7f080135;

  public static final int d_yinxian = 0x7f080136;

  public static final int d_yiwen = 0x7f080137;

  public static final int d_youhengheng = 0x7f080138;

  public static final int d_yun = 0x7f080139;

  public static final int d_yunbei = 0x7f08013a;

  public static final int d_zhuakuang = 0x7f08013b;

  public static final int d_zhutou = 0x7f08013c;

  public static final int d_zuiyou = 0x7f08013d;

  public static final int d_zuohengheng = 0x7f08013e;

  /**
   * delete_ic follows d_zuohengheng (0x7f08013e) with 0x7f08013f. The underscore '_' (0x5F) sorts
   * before the letter 'e' (0x65), so "d_..." comes before "de...".
   */
  public static final int delete_ic = 0x7f08013f;

  /**
   * The five design_ names take 0x7f080140 through 0x7f080144, sorted by the text after the
   * prefix: fab, ic_visibility, ic_visibility_off, password and snackbar.
   */
  public static final int design_fab_background = 0x7f080140;

  public static final int design_ic_visibility = 0x7f080141;

  public static final int design_ic_visibility_off = 0x7f080142;

  public static final int design_password_eye = 0x7f080143;

  public static final int design_snackbar_background = 0x7f080144;

  /**
   * The 20 emoji_ names occupy 0x7f080145 through 0x7f080158. Their suffixes are compared as plain
   * text, which is why emoji_0x26a1 comes last at 0x7f080158: its first differing character '2'
   * sorts after '1'.
   */
  public static final int emoji_0x1f349 = 0x7f080145;

  public static final int emoji_0x1f357 = 0x7f080146;

  public static final int emoji_0x1f384 = 0x7f080147;

  public static final int emoji_0x1f44f = 0x7f080148;

  public static final int emoji_0x1f47b = 0x7f080149;

  public static final int emoji_0x1f47f = 0x7f08014a;

  public static final int emoji_0x1f48a = 0x7f08014b;

  public static final int emoji_0x1f4a3 = 0x7f08014c;

  public static final int emoji_0x1f4a9 = 0x7f08014d;

  public static final int emoji_0x1f631 = 0x7f08014e;

  public static final int emoji_0x1f643 = 0x7f08014f;

  public static final int emoji_0x1f645 = 0x7f080150;

  public static final int emoji_0x1f648 = 0x7f080151;

  public static final int emoji_0x1f649 = 0x7f080152;

  public static final int emoji_0x1f64a = 0x7f080153;

  public static final int emoji_0x1f64b = 0x7f080154;

  public static final int emoji_0x1f64f = 0x7f080155;

  public static final int emoji_0x1f913 = 0x7f080156;

  public static final int emoji_0x1f917 = 0x7f080157;

  public static final int emoji_0x26a1 = 0x7f080158;

  /**
   * The exo_ names fill 0x7f080159 through 0x7f0801a7, which is 79 constants (0x1a7 - 0x159 = 423
   * - 345 = 78, plus one). The controls_, ic_, icon_, notification_ and styled_controls_ subgroups
   * follow one another in text order inside that range.
   */
  public static final int exo_controls_fastforward = 0x7f080159;

  public static final int exo_controls_fullscreen_enter = 0x7f08015a;

  public static final int exo_controls_fullscreen_exit = 0x7f08015b;

  public static final int exo_controls_next = 0x7f08015c;

  public static final int exo_controls_pause = 0x7f08015d;

  public static final int exo_controls_play = 0x7f08015e;

  public static final int exo_controls_previous = 0x7f08015f;

  public static final int exo_controls_repeat_all = 0x7f080160;

  public static final int exo_controls_repeat_off = 0x7f080161;

  public static final int exo_controls_repeat_one = 0x7f080162;

  public static final int exo_controls_rewind = 0x7f080163;

  public static final int exo_controls_shuffle_off = 0x7f080164;

  public static final int exo_controls_shuffle_on = 0x7f080165;

  public static final int exo_controls_vr = 0x7f080166;

  public static final int exo_edit_mode_logo = 0x7f080167;

  public static final int exo_ic_audiotrack = 0x7f080168;

  public static final int exo_ic_check = 0x7f080169;

  public static final int exo_ic_chevron_left = 0x7f08016a;

  public static final int exo_ic_chevron_right = 0x7f08016b;

  public static final int exo_ic_default_album_image = 0x7f08016c;

  public static final int exo_ic_forward = 0x7f08016d;

  public static final int exo_ic_fullscreen_enter = 0x7f08016e;

  public static final int exo_ic_fullscreen_exit = 0x7f08016f;

  public static final int exo_ic_pause_circle_filled = 0x7f080170;

  public static final int exo_ic_play_circle_filled = 0x7f080171;

  public static final int exo_ic_rewind = 0x7f080172;

  public static final int exo_ic_settings = 0x7f080173;

  public static final int exo_ic_skip_next = 0x7f080174;

  public static final int exo_ic_skip_previous = 0x7f080175;

  public static final int exo_ic_speed = 0x7f080176;

  public static final int exo_ic_subtitle_off = 0x7f080177;

  public static final int exo_ic_subtitle_on = 0x7f080178;

  /**
   * The underscore sorts before letters, so every exo_ic_ name, ending with subtitle_on at
   * 0x7f080178, comes before the first exo_icon_ name here at 0x7f080179.
   */
  public static final int exo_icon_circular_play = 0x7f080179;

  public static final int exo_icon_fastforward = 0x7f08017a;

  public static final int exo_icon_fullscreen_enter = 0x7f08017b;

  public static final int exo_icon_fullscreen_exit = 0x7f08017c;

  public static final int exo_icon_next = 0x7f08017d;

  public static final int exo_icon_pause = 0x7f08017e;

  public static final int exo_icon_play = 0x7f08017f;

  public static final int exo_icon_previous = 0x7f080180;

  public static final int exo_icon_repeat_all = 0x7f080181;

  public static final int exo_icon_repeat_off = 0x7f080182;

  public static final int exo_icon_repeat_one = 0x7f080183;

  public static final int exo_icon_rewind = 0x7f080184;

  public static final int exo_icon_shuffle_off = 0x7f080185;

  public static final int exo_icon_shuffle_on = 0x7f080186;

  public static final int exo_icon_stop = 0x7f080187;

  public static final int exo_icon_vr = 0x7f080188;

  public static final int exo_notification_fastforward = 0x7f080189;

  public static final int exo_notification_next = 0x7f08018a;

  public static final int exo_notification_pause = 0x7f08018b;

  public static final int exo_notification_play = 0x7f08018c;

  public static final int exo_notification_previous = 0x7f08018d;

  public static final int exo_notification_rewind = 0x7f08018e;

  public static final int exo_notification_small_icon = 0x7f08018f;

  public static final int exo_notification_stop = 0x7f080190;

  public static final int exo_rounded_rectangle = 0x7f080191;

  /**
   * The 22 exo_styled_controls_ names run from 0x7f080192 to 0x7f0801a7 and close the exo_ block.
   * The next value, 0x7f0801a8, belongs to an f_ name.
   */
  public static final int exo_styled_controls_audiotrack = 0x7f080192;

  public static final int exo_styled_controls_check = 0x7f080193;

  public static final int exo_styled_controls_fastforward = 0x7f080194;

  public static final int exo_styled_controls_fullscreen_enter = 0x7f080195;

  public static final int exo_styled_controls_fullscreen_exit = 0x7f080196;

  public static final int exo_styled_controls_next = 0x7f080197;

  public static final int exo_styled_controls_overflow_hide = 0x7f080198;

  public static final int exo_styled_controls_overflow_show = 0x7f080199;

  public static final int exo_styled_controls_pause = 0x7f08019a;

  public static final int exo_styled_controls_play = 0x7f08019b;

  public static final int exo_styled_controls_previous = 0x7f08019c;

  public static final int exo_styled_controls_repeat_all = 0x7f08019d;

  public static final int exo_styled_controls_repeat_off = 0x7f08019e;

  public static final int exo_styled_controls_repeat_one = 0x7f08019f;

  public static final int exo_styled_controls_rewind = 0x7f0801a0;

  public static final int exo_styled_controls_settings = 0x7f0801a1;

  public static final int exo_styled_controls_shuffle_off = 0x7f0801a2;

  public static final int exo_styled_controls_shuffle_on = 0x7f0801a3;

  public static final int exo_styled_controls_speed = 0x7f0801a4;

  public static final int exo_styled_controls_subtitle_off = 0x7f0801a5;

  public static final int exo_styled_controls_subtitle_on = 0x7f0801a6;

  public static final int exo_styled_controls_vr = 0x7f0801a7;

  /**
   * The four f_ names take 0x7f0801a8 to 0x7f0801ab. feedback_flow_type_selector follows at
   * 0x7f0801ac, because the underscore sorts before 'e'.
   */
  public static final int f_geili = 0x7f0801a8;

  public static final int f_hufen = 0x7f0801a9;

  public static final int f_v5 = 0x7f0801aa;

  public static final int f_xi = 0x7f0801ab;

  public static final int feedback_flow_type_selector = 0x7f0801ac;

  /**
   * The three focus_ names (0x7f0801ad to 0x7f0801af) come before the four fragmentation_ names
   * (0x7f0801b0 to 0x7f0801b3), because 'o' sorts before 'r' in the second letter.
   */
  public static final int focus_failed = 0x7f0801ad;

  public static final int focus_focused = 0x7f0801ae;

  public static final int focus_focusing = 0x7f0801af;

  public static final int fragmentation_help = 0x7f0801b0;

  public static final int fragmentation_ic_expandable = 0x7f0801b1;

  public static final int fragmentation_ic_right = 0x7f0801b2;

  public static final int fragmentation_ic_stack = 0x7f0801b3;

  /**
   * The gdt_ pair takes 0x7f0801b4 and 0x7f0801b5, the only names starting with 'g'. The h_ block
   * begins at the next value.
   */
  public static final int gdt_ic_express_pause = 0x7f0801b4;

  public static final int gdt_ic_express_play = 0x7f0801b5;

  /**
   * The twelve h_ names fill 0x7f0801b6 through 0x7f0801c1 (0x1c1 - 0x1b6 = 11, plus one). highest
   * follows at 0x7f0801c2, because the underscore sorts before 'i'.
   */
  public static final int h_buyao = 0x7f0801b6;

  public static final int h_good = 0x7f0801b7;

  public static final int h_haha = 0x7f0801b8;

  public static final int h_jiayou = 0x7f0801b9;

  public static final int h_lai = 0x7f0801ba;

  public static final int h_ok = 0x7f0801bb;

  public static final int h_quantou = 0x7f0801bc;

  public static final int h_ruo = 0x7f0801bd;

  public static final int h_woshou = 0x7f0801be;

  public static final int h_ye = 0x7f0801bf;

  public static final int h_zan = 0x7f0801c0;

  public static final int h_zuoyi = 0x7f0801c1;

  public static final int highest = 0x7f0801c2;

  /**
   * The ic_ names occupy 0x7f0801c3 through 0x7f0801db, which is 25 constants (475 - 451 = 24,
   * plus one). The icon_ names come after them, since "ic_" sorts before "ico".
   */
  public static final int ic_arrow_down_24dp = 0x7f0801c3;

  public static final int ic_back = 0x7f0801c4;

  public static final int ic_black_close = 0x7f0801c5;

  public static final int ic_clock_black_24dp = 0x7f0801c6;

  /**
   * The egg_dare names are ordered by the spelled-out words, not by the amounts those words name:
   * five (0x7f0801c7), ten (0x7f0801c8), three (0x7f0801c9). Their values therefore do not rise
   * with the numbers in the names.
   */
  public static final int ic_egg_dare_five_minute = 0x7f0801c7;

  public static final int ic_egg_dare_ten_minute = 0x7f0801c8;

  public static final int ic_egg_dare_three_minute = 0x7f0801c9;

  public static final int ic_home_video_gold = 0x7f0801ca;

  public static final int ic_keyboard_black_24dp = 0x7f0801cb;

  /**
   * The launcher pair differs only in the final word. "background" sorts before "foreground", so
   * they take 0x7f0801cc and 0x7f0801cd.
   */
  public static final int ic_launcher_background = 0x7f0801cc;

  public static final int ic_launcher_foreground = 0x7f0801cd;

  public static final int ic_mtrl_checked_circle = 0x7f0801ce;

  public static final int ic_mtrl_chip_checked_black = 0x7f0801cf;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0801d0;

  public static final int ic_mtrl_chip_close_circle = 0x7f0801d1;

  public static final int ic_qr_bg = 0x7f0801d2;

  public static final int ic_reward_guide_bg = 0x7f0801d3;

  public static final int ic_reward_guide_header = 0x7f0801d4;

  public static final int ic_reward_guide_mulit = 0x7f0801d5;

  public static final int ic_small_money_task = 0x7f0801d6;

  public static final int ic_splash_bottom_logo = 0x7f0801d7;

  public static final int ic_stat_bd_notif_download = 0x7f0801d8;

  public static final int ic_timer_reach_limit = 0x7f0801d9;

  public static final int ic_tree = 0x7f0801da;

  public static final int ic_welfare_small_coin = 0x7f0801db;

  /**
   * The nine icon_ names run from 0x7f0801dc to 0x7f0801e4. Within each name stem, the _nomal form
   * sorts before the _press or _pop form, as the pairs here show.
   */
  public static final int icon_add_nomal = 0x7f0801dc;

  public static final int icon_add_press = 0x7f0801dd;

  public static final int icon_face_nomal = 0x7f0801de;

  public static final int icon_face_pop = 0x7f0801df;

  public static final int icon_gift_box = 0x7f0801e0;

  public static final int icon_softkeyboard_nomal = 0x7f0801e1;

  public static final int icon_softkeyboard_press = 0x7f0801e2;

  public static final int icon_voice_nomal = 0x7f0801e3;

  public static final int icon_voice_press = 0x7f0801e4;

  /**
   * indicator_point_normal (0x7f0801e5) and indicator_point_select (0x7f0801e6) come before the
   * input_bg_ pair (0x7f0801e7 and 0x7f0801e8), because "ind" sorts before "inp".
   */
  public static final int indicator_point_normal = 0x7f0801e5;

  public static final int indicator_point_select = 0x7f0801e6;

  public static final int input_bg_gray = 0x7f0801e7;

  public static final int input_bg_green = 0x7f0801e8;

  /**
   * The ksad_ block is the largest in the table, covering 0x7f0801e9 through 0x7f0802dd. That is
   * 245 constants (733 - 489 = 244, plus one). A membership test for it is 0x7f0801e9 <= v <=
   * 0x7f0802dd.
   */
  public static final int ksad_ad_dislike_bottom = 0x7f0801e9;

  public static final int ksad_ad_dislike_gray = 0x7f0801ea;

  public static final int ksad_ad_hand = 0x7f0801eb;

  public static final int ksad_ad_icon = 0x7f0801ec;

  public static final int ksad_ad_live_end = 0x7f0801ed;

  public static final int ksad_api_default_app_icon = 0x7f0801ee;

  public static final int ksad_arrow_left = 0x7f0801ef;

  public static final int ksad_author_circle = 0x7f0801f0;

  public static final int ksad_author_icon_bg = 0x7f0801f1;

  public static final int ksad_button_bg = 0x7f0801f2;

  public static final int ksad_click_wave_bg = 0x7f0801f3;

  public static final int ksad_close_bg = 0x7f0801f4;

  public static final int ksad_compliance_view_bg = 0x7f0801f5;

  public static final int ksad_compliance_white_bg = 0x7f0801f6;

  public static final int ksad_coupon_dialog_action_btn_bg = 0x7f0801f7;

  public static final int ksad_coupon_dialog_bg = 0x7f0801f8;

  public static final int ksad_default_app_icon = 0x7f0801f9;

  public static final int ksad_download_progress_mask_bg = 0x7f0801fa;

  public static final int ksad_draw_bottom_bg = 0x7f0801fb;

  public static final int ksad_draw_card_close = 0x7f0801fc;

  public static final int ksad_draw_card_white_bg = 0x7f0801fd;

  public static final int ksad_draw_concert_light_bg = 0x7f0801fe;

  public static final int ksad_draw_convert_light_press = 0x7f0801ff;

  public static final int ksad_draw_convert_light_unpress = 0x7f080200;

  public static final int ksad_draw_convert_normal_bg = 0x7f080201;

  public static final int ksad_draw_download_progress = 0x7f080202;

  public static final int ksad_draw_follow_arrow_down = 0x7f080203;

  public static final int ksad_draw_follow_btn_bg = 0x7f080204;

  public static final int ksad_draw_live_actionbar_shop_bg = 0x7f080205;

  public static final int ksad_draw_live_bottom_base_bg = 0x7f080206;

  public static final int ksad_draw_live_button_bg = 0x7f080207;

  public static final int ksad_feed_actionbar_before_bg = 0x7f080208;

  public static final int ksad_feed_actionbar_cover_bg = 0x7f080209;

  public static final int ksad_feed_actionbar_cover_normal = 0x7f08020a;

  public static final int ksad_feed_actionbar_cover_pressed = 0x7f08020b;

  public static final int ksad_feed_actionbar_h5_cover = 0x7f08020c;

  public static final int ksad_feed_app_download_before_bg = 0x7f08020d;

  public static final int ksad_feed_app_h5_before_bg = 0x7f08020e;

  public static final int ksad_feed_biserial_bg = 0x7f08020f;

  public static final int ksad_feed_download_progress = 0x7f080210;

  public static final int ksad_feed_download_progress_novel = 0x7f080211;

  public static final int ksad_feed_immerse_image_bg = 0x7f080212;

  public static final int ksad_feed_immerse_video_bg = 0x7f080213;

  public static final int ksad_feed_novel_bg = 0x7f080214;

  public static final int ksad_feed_novel_bottom_bg = 0x7f080215;

  public static final int ksad_feed_shake_bg = 0x7f080216;

  public static final int ksad_feed_webview_bg = 0x7f080217;

  public static final int ksad_ic_arrow_right = 0x7f080218;

  public static final int ksad_ic_arrow_right_main_color = 0x7f080219;

  public static final int ksad_ic_clock = 0x7f08021a;

  public static final int ksad_ic_clock_grey = 0x7f08021b;

  public static final int ksad_ic_default_user_avatar = 0x7f08021c;

  public static final int ksad_ic_fire = 0x7f08021d;

  public static final int ksad_ic_reflux_recommend = 0x7f08021e;

  public static final int ksad_ic_rotate_line = 0x7f08021f;

  public static final int ksad_ic_rotate_phone = 0x7f080220;

  public static final int ksad_ic_shake_combo_hand = 0x7f080221;

  public static final int ksad_ic_shake_hand = 0x7f080222;

  public static final int ksad_ic_shake_phone = 0x7f080223;

  public static final int ksad_icon_auto_close = 0x7f080224;

  public static final int ksad_image_player_sweep1 = 0x7f080225;

  public static final int ksad_image_player_sweep2 = 0x7f080226;

  public static final int ksad_install_dialog_bg = 0x7f080227;

  public static final int ksad_install_tips_bg = 0x7f080228;

  public static final int ksad_install_tips_bottom_bg = 0x7f080229;

  public static final int ksad_install_tips_btn_install_bg = 0x7f08022a;

  public static final int ksad_install_tips_btn_install_bottom_bg = 0x7f08022b;

  public static final int ksad_install_tips_ic_close = 0x7f08022c;

  public static final int ksad_interstitial_actionbar_app_progress = 0x7f08022d;

  public static final int ksad_interstitial_btn_bg = 0x7f08022e;

  public static final int ksad_interstitial_btn_voice = 0x7f08022f;

  public static final int ksad_interstitial_btn_watch_continue_bg = 0x7f080230;

  public static final int ksad_interstitial_close = 0x7f080231;

  public static final int ksad_interstitial_intercept_dialog_bg = 0x7f080232;

  public static final int ksad_interstitial_left_arrow = 0x7f080233;

  public static final int ksad_interstitial_left_slide_bg = 0x7f080234;

  public static final int ksad_interstitial_mute = 0x7f080235;

  public static final int ksad_interstitial_playable_timer_bg = 0x7f080236;

  public static final int ksad_interstitial_right_arrow = 0x7f080237;

  public static final int ksad_interstitial_right_slide_bg = 0x7f080238;

  public static final int ksad_interstitial_toast_bg = 0x7f080239;

  public static final int ksad_interstitial_toast_logo = 0x7f08023a;

  public static final int ksad_interstitial_unmute = 0x7f08023b;

  public static final int ksad_interstitial_video_play = 0x7f08023c;

  public static final int ksad_jinniu_light_sweep = 0x7f08023d;

  public static final int ksad_ksad_reward_btn_blue_bg = 0x7f08023e;

  public static final int ksad_ksad_reward_follow_btn_follow_bg = 0x7f08023f;

  public static final int ksad_ksad_reward_follow_btn_follow_unchecked_bg = 0x7f080240;

  public static final int ksad_live_icon_corner_badge_bg = 0x7f080241;

  public static final int ksad_live_top_back = 0x7f080242;

  public static final int ksad_logo_bg_big_radius = 0x7f080243;

  public static final int ksad_logo_gray = 0x7f080244;

  public static final int ksad_logo_white = 0x7f080245;

  public static final int ksad_main_color_card_bg = 0x7f080246;

  public static final int ksad_message_toast_2_bg = 0x7f080247;

  public static final int ksad_message_toast_bg = 0x7f080248;

  public static final int ksad_native_rotate_alpha_phone = 0x7f080249;

  public static final int ksad_native_rotate_circle = 0x7f08024a;

  public static final int ksad_native_rotate_line = 0x7f08024b;

  public static final int ksad_native_rotate_phone = 0x7f08024c;

  public static final int ksad_native_video_duration_bg = 0x7f08024d;

  public static final int ksad_navi_back_selector = 0x7f08024e;

  public static final int ksad_navi_close_selector = 0x7f08024f;

  public static final int ksad_navigation_back = 0x7f080250;

  public static final int ksad_navigation_back_pressed = 0x7f080251;

  public static final int ksad_navigation_close = 0x7f080252;

  public static final int ksad_navigation_close_pressed = 0x7f080253;

  public static final int ksad_notification_control_btn_bg_checked = 0x7f080254;

  public static final int ksad_notification_control_btn_bg_unchecked = 0x7f080255;

  public static final int ksad_notification_default_icon = 0x7f080256;

  public static final int ksad_notification_install_bg = 0x7f080257;

  public static final int ksad_notification_progress = 0x7f080258;

  public static final int ksad_notification_small_icon = 0x7f080259;

  public static final int ksad_page_close = 0x7f08025a;

  public static final int ksad_photo_video_play_icon_2 = 0x7f08025b;

  public static final int ksad_play_again_dialog_img = 0x7f08025c;

  public static final int ksad_play_again_dialog_img_bg = 0x7f08025d;

  public static final int ksad_playable_pre_tips_bg = 0x7f08025e;

  public static final int ksad_reward_apk_stars_divider = 0x7f08025f;

  public static final int ksad_reward_apk_tags_divider = 0x7f080260;

  public static final int ksad_reward_call_bg = 0x7f080261;

  public static final int ksad_reward_card_bg = 0x7f080262;

  public static final int ksad_reward_card_close = 0x7f080263;

  public static final int ksad_reward_card_tag_bg = 0x7f080264;

  public static final int ksad_reward_card_tag_white_bg = 0x7f080265;

  public static final int ksad_reward_deep_task_icon_bg = 0x7f080266;

  public static final int ksad_reward_deep_task_view_bg = 0x7f080267;

  public static final int ksad_reward_follow_add = 0x7f080268;

  public static final int ksad_reward_follow_arrow_down = 0x7f080269;

  public static final int ksad_reward_gift = 0x7f08026a;

  public static final int ksad_reward_install_btn_bg = 0x7f08026b;

  public static final int ksad_reward_jinniu_close = 0x7f08026c;

  public static final int ksad_reward_live_action_bottom_bg = 0x7f08026d;

  public static final int ksad_reward_live_app_download_bg = 0x7f08026e;

  public static final int ksad_reward_live_download_progress = 0x7f08026f;

  public static final int ksad_reward_live_end_bottom_action_btn_bg = 0x7f080270;

  public static final int ksad_reward_live_end_bottom_bg = 0x7f080271;

  public static final int ksad_reward_live_end_bottom_des_btn_bg = 0x7f080272;

  public static final int ksad_reward_open_land_page_time_bg = 0x7f080273;

  public static final int ksad_reward_order_card_coupon_divider = 0x7f080274;

  public static final int ksad_reward_origrin_live_actionbar_bg = 0x7f080275;

  public static final int ksad_reward_origrin_live_button_bg = 0x7f080276;

  public static final int ksad_reward_preview_bottom_bg = 0x7f080277;

  public static final int ksad_reward_preview_close = 0x7f080278;

  public static final int ksad_reward_preview_top_gift = 0x7f080279;

  public static final int ksad_reward_preview_topbar_progress = 0x7f08027a;

  public static final int ksad_reward_red_right_arrow = 0x7f08027b;

  public static final int ksad_reward_reflux_recommand = 0x7f08027c;

  public static final int ksad_reward_reflux_title_close = 0x7f08027d;

  public static final int ksad_reward_step_big_icon_forground = 0x7f08027e;

  public static final int ksad_reward_step_icon_bg_unchecked = 0x7f08027f;

  public static final int ksad_reward_step_icon_checked = 0x7f080280;

  public static final int ksad_reward_task_dialog_bg = 0x7f080281;

  public static final int ksad_sdk_logo = 0x7f080282;

  public static final int ksad_seconed_confirm_bg = 0x7f080283;

  public static final int ksad_seekbar_btn_slider = 0x7f080284;

  public static final int ksad_seekbar_btn_slider_gray = 0x7f080285;

  public static final int ksad_shake_center_bg = 0x7f080286;

  public static final int ksad_shake_layout_bg = 0x7f080287;

  public static final int ksad_shake_tips_bg = 0x7f080288;

  public static final int ksad_shake_tips_icon_bg = 0x7f080289;

  public static final int ksad_skip_view_bg = 0x7f08028a;

  public static final int ksad_slide_hand = 0x7f08028b;

  public static final int ksad_slide_hand_bg = 0x7f08028c;

  public static final int ksad_slide_square_bg_shape = 0x7f08028d;

  public static final int ksad_splash_actionbar_bg = 0x7f08028e;

  public static final int ksad_splash_base_arrows = 0x7f08028f;

  public static final int ksad_splash_bg_slide = 0x7f080290;

  public static final int ksad_splash_default_bgimg = 0x7f080291;

  public static final int ksad_splash_default_icon = 0x7f080292;

  public static final int ksad_splash_down_highlight_arrow = 0x7f080293;

  public static final int ksad_splash_endcard_btn_bg = 0x7f080294;

  public static final int ksad_splash_endcard_close = 0x7f080295;

  public static final int ksad_splash_endcard_close_bg = 0x7f080296;

  public static final int ksad_splash_endcard_giftbox = 0x7f080297;

  public static final int ksad_splash_endcard_title = 0x7f080298;

  public static final int ksad_splash_float_white_bg = 0x7f080299;

  public static final int ksad_splash_hand = 0x7f08029a;

  public static final int ksad_splash_hand_lb = 0x7f08029b;

  public static final int ksad_splash_hand_lt = 0x7f08029c;

  public static final int ksad_splash_hand_rb = 0x7f08029d;

  public static final int ksad_splash_hand_rt = 0x7f08029e;

  public static final int ksad_splash_left_highlight_arrow = 0x7f08029f;

  public static final int ksad_splash_logo = 0x7f0802a0;

  public static final int ksad_splash_logo_bg = 0x7f0802a1;

  public static final int ksad_splash_mute = 0x7f0802a2;

  public static final int ksad_splash_mute_pressed = 0x7f0802a3;

  public static final int ksad_splash_right_highlight_arrow = 0x7f0802a4;

  public static final int ksad_splash_rotate_combo_left_arrow = 0x7f0802a5;

  public static final int ksad_splash_rotate_combo_phone = 0x7f0802a6;

  public static final int ksad_splash_rotate_combo_right_arrow = 0x7f0802a7;

  public static final int ksad_splash_rotate_type_two = 0x7f0802a8;

  public static final int ksad_splash_shake_combo_border = 0x7f0802a9;

  public static final int ksad_splash_shake_combo_button = 0x7f0802aa;

  public static final int ksad_splash_side_bg = 0x7f0802ab;

  public static final int ksad_splash_slide_animation_hand = 0x7f0802ac;

  public static final int ksad_splash_slide_round_bg = 0x7f0802ad;

  public static final int ksad_splash_slide_round_white_bg = 0x7f0802ae;

  public static final int ksad_splash_slide_square_bg = 0x7f0802af;

  public static final int ksad_splash_slide_tag = 0x7f0802b0;

  public static final int ksad_splash_sound_selector = 0x7f0802b1;

  public static final int ksad_splash_unmute = 0x7f0802b2;

  public static final int ksad_splash_unmute_pressed = 0x7f0802b3;

  public static final int ksad_splash_up_highlight_arrow = 0x7f0802b4;

  public static final int ksad_splash_vplus_close = 0x7f0802b5;

  public static final int ksad_split_mini_video_close_btn = 0x7f0802b6;

  public static final int ksad_star_checked = 0x7f0802b7;

  public static final int ksad_star_half = 0x7f0802b8;

  public static final int ksad_star_unchecked = 0x7f0802b9;

  public static final int ksad_tips_card_bg = 0x7f0802ba;

  public static final int ksad_toast_corner_bg = 0x7f0802bb;

  public static final int ksad_toast_text = 0x7f0802bc;

  public static final int ksad_video_actionbar_app_progress = 0x7f0802bd;

  public static final int ksad_video_actionbar_cover_bg = 0x7f0802be;

  public static final int ksad_video_actionbar_cover_normal = 0x7f0802bf;

  public static final int ksad_video_actionbar_cover_pressed = 0x7f0802c0;

  public static final int ksad_video_actionbar_h5_bg = 0x7f0802c1;

  /**
   * The suffixes 12, 16 and 20 all have two digits, so text order and numeric order agree. They
   * take 0x7f0802c2, 0x7f0802c3 and 0x7f0802c4.
   */
  public static final int ksad_video_app_12_bg = 0x7f0802c2;

  public static final int ksad_video_app_16_bg = 0x7f0802c3;

  public static final int ksad_video_app_20_bg = 0x7f0802c4;

  public static final int ksad_video_btn_bg = 0x7f0802c5;

  public static final int ksad_video_closedialog_bg = 0x7f0802c6;

  public static final int ksad_video_install_bg = 0x7f0802c7;

  /**
   * The _165 and _176 suffixes are the same width and take 0x7f0802c8 and 0x7f0802c9. They sort
   * between video_install_bg and video_player_ because "play_" comes before "player".
   */
  public static final int ksad_video_play_165 = 0x7f0802c8;

  public static final int ksad_video_play_176 = 0x7f0802c9;

  public static final int ksad_video_player_back_btn = 0x7f0802ca;

  public static final int ksad_video_player_exit_fullscreen_btn = 0x7f0802cb;

  public static final int ksad_video_player_fullscreen_btn = 0x7f0802cc;

  public static final int ksad_video_player_pause_btn = 0x7f0802cd;

  public static final int ksad_video_player_pause_center = 0x7f0802ce;

  public static final int ksad_video_player_play_btn = 0x7f0802cf;

  public static final int ksad_video_progress = 0x7f0802d0;

  public static final int ksad_video_progress_normal = 0x7f0802d1;

  public static final int ksad_video_reward_deep_task_icon = 0x7f0802d2;

  public static final int ksad_video_reward_icon = 0x7f0802d3;

  public static final int ksad_video_skip_icon = 0x7f0802d4;

  public static final int ksad_video_sound_close = 0x7f0802d5;

  public static final int ksad_video_sound_open = 0x7f0802d6;

  public static final int ksad_video_sound_selector = 0x7f0802d7;

  public static final int ksad_web_exit_intercept_dialog_bg = 0x7f0802d8;

  public static final int ksad_web_exit_intercept_negative_btn_bg = 0x7f0802d9;

  public static final int ksad_web_exit_intercept_positive_btn_bg = 0x7f0802da;

  public static final int ksad_web_reward_task_img = 0x7f0802db;

  public static final int ksad_web_reward_task_text_bg = 0x7f0802dc;

  public static final int ksad_web_tip_bar_close_button = 0x7f0802dd;

  /**
   * The two l_ names take 0x7f0802de and 0x7f0802df. They come before the layer_ names (0x7f0802e0
   * to 0x7f0802e2) because the underscore sorts before 'a'.
   */
  public static final int l_shangxin = 0x7f0802de;

  public static final int l_xin = 0x7f0802df;

  public static final int layer_splash_bottom = 0x7f0802e0;

  public static final int layer_top_trans = 0x7f0802e1;

  public static final int layer_video_bg = 0x7f0802e2;

  /**
   * live_loading_anim (0x7f0802e3) and live_loading_background (0x7f0802e4) come before
   * loading_rotate (0x7f0802e5). That ordering comes from comparing "li" against "lo".
   */
  public static final int live_loading_anim = 0x7f0802e3;

  public static final int live_loading_background = 0x7f0802e4;

  public static final int loading_rotate = 0x7f0802e5;

  /**
   * The seven lxh_ names fill 0x7f0802e6 through 0x7f0802ec. They end the 'l' names, because 'x'
   * sorts after 'o'.
   */
  public static final int lxh_haoaio = 0x7f0802e6;

  public static final int lxh_haoxihuan = 0x7f0802e7;

  public static final int lxh_qiuguanzhu = 0x7f0802e8;

  public static final int lxh_toule = 0x7f0802e9;

  public static final int lxh_xiaohaha = 0x7f0802ea;

  public static final int lxh_xiudada = 0x7f0802eb;

  public static final int lxh_zana = 0x7f0802ec;

  /**
   * The ten material_ names take 0x7f0802ed through 0x7f0802f6. The keyboard_arrow_ entries are
   * ordered left, next, previous, right, because that is their alphabetical order.
   */
  public static final int material_cursor_drawable = 0x7f0802ed;

  public static final int material_ic_calendar_black_24dp = 0x7f0802ee;

  public static final int material_ic_clear_black_24dp = 0x7f0802ef;

  public static final int material_ic_edit_black_24dp = 0x7f0802f0;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0802f1;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0802f2;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0802f3;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0802f4;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0802f5;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0802f6;

  /**
   * The six mei_ names occupy 0x7f0802f7 to 0x7f0802fc. Next comes mine_bg_msg_system at
   * 0x7f0802fd, which sorts before the mtrl_ names because 'i' comes before 't'.
   */
  public static final int mei_bg_transparent = 0x7f0802f7;

  public static final int mei_error_click_refresh_shade = 0x7f0802f8;

  public static final int mei_shape_reply_edit = 0x7f0802f9;

  public static final int mei_tag_bg_selector = 0x7f0802fa;

  public static final int mei_tag_round_red_selector = 0x7f0802fb;

  public static final int mei_tag_round_white_selector = 0x7f0802fc;

  public static final int mine_bg_msg_system = 0x7f0802fd;

  /**
   * The ten mtrl_ names run from 0x7f0802fe to 0x7f080307. navigation_empty_icon follows alone at
   * 0x7f080308.
   */
  public static final int mtrl_dialog_background = 0x7f0802fe;

  public static final int mtrl_dropdown_arrow = 0x7f0802ff;

  public static final int mtrl_ic_arrow_drop_down = 0x7f080300;

  public static final int mtrl_ic_arrow_drop_up = 0x7f080301;

  public static final int mtrl_ic_cancel = 0x7f080302;

  public static final int mtrl_ic_error = 0x7f080303;

  public static final int mtrl_navigation_bar_item_background = 0x7f080304;

  public static final int mtrl_popupmenu_background = 0x7f080305;

  public static final int mtrl_popupmenu_background_dark = 0x7f080306;

  public static final int mtrl_tabs_default_indicator = 0x7f080307;

  public static final int navigation_empty_icon = 0x7f080308;

  /**
   * The eleven notification_ names take 0x7f080309 through 0x7f080313.
   * notify_panel_notification_icon_bg comes after them at 0x7f080314, since the sixth letter 'i'
   * sorts before 'y'.
   */
  public static final int notification_action_background = 0x7f080309;

  public static final int notification_bg = 0x7f08030a;

  public static final int notification_bg_low = 0x7f08030b;

  public static final int notification_bg_low_normal = 0x7f08030c;

  public static final int notification_bg_low_pressed = 0x7f08030d;

  public static final int notification_bg_normal = 0x7f08030e;

  public static final int notification_bg_normal_pressed = 0x7f08030f;

  public static final int notification_icon_background = 0x7f080310;

  public static final int notification_template_icon_bg = 0x7f080311;

  public static final int notification_template_icon_low_bg = 0x7f080312;

  public static final int notification_tile_bg = 0x7f080313;

  public static final int notify_panel_notification_icon_bg = 0x7f080314;

  /**
   * The twelve o_ names fill 0x7f080315 through 0x7f080320 (0x320 - 0x315 = 11, plus one).
   */
  public static final int o_dangao = 0x7f080315;

  public static final int o_feiji = 0x7f080316;

  public static final int o_ganbei = 0x7f080317;

  public static final int o_huatong = 0x7f080318;

  public static final int o_lazhu = 0x7f080319;

  public static final int o_liwu = 0x7f08031a;

  public static final int o_lvsidai = 0x7f08031b;

  public static final int o_weibo = 0x7f08031c;

  public static final int o_weiguan = 0x7f08031d;

  public static final int o_yinyue = 0x7f08031e;

  public static final int o_zhaoxiangji = 0x7f08031f;

  public static final int o_zhong = 0x7f080320;

  /**
   * The two pass_level_ names (0x7f080321 and 0x7f080322) come before the four picture_ic_ names
   * (0x7f080323 to 0x7f080326), because 'a' sorts before 'i'.
   */
  public static final int pass_level_dialog_bg = 0x7f080321;

  public static final int pass_level_dialog_btn = 0x7f080322;

  public static final int picture_ic_camera = 0x7f080323;

  public static final int picture_ic_flash_auto = 0x7f080324;

  public static final int picture_ic_flash_off = 0x7f080325;

  public static final int picture_ic_flash_on = 0x7f080326;

  /**
   * preference_list_divider_material at 0x7f080327 and progressbar_ring at 0x7f080328 sit between
   * picture_ and ps_, because "pr" falls between "pi" and "ps".
   */
  public static final int preference_list_divider_material = 0x7f080327;

  public static final int progressbar_ring = 0x7f080328;

  /**
   * The ps_ names span 0x7f080329 through 0x7f080365, which is 61 constants (869 - 809 = 60, plus
   * one).
   */
  public static final int ps_album_bg = 0x7f080329;

  public static final int ps_anim_progress = 0x7f08032a;

  public static final int ps_audio_placeholder = 0x7f08032b;

  public static final int ps_btn_left_bottom_selector = 0x7f08032c;

  public static final int ps_btn_left_normal = 0x7f08032d;

  public static final int ps_btn_left_select = 0x7f08032e;

  public static final int ps_btn_right_bottom_selector = 0x7f08032f;

  public static final int ps_btn_right_normal = 0x7f080330;

  public static final int ps_btn_right_select = 0x7f080331;

  public static final int ps_btn_selector = 0x7f080332;

  public static final int ps_cancel_default_bg = 0x7f080333;

  public static final int ps_checkbox_selector = 0x7f080334;

  public static final int ps_default_num_oval_normal = 0x7f080335;

  public static final int ps_default_num_oval_selected = 0x7f080336;

  public static final int ps_default_num_selector = 0x7f080337;

  public static final int ps_dialog_loading_bg = 0x7f080338;

  public static final int ps_dialog_shadow = 0x7f080339;

  public static final int ps_gif_tag = 0x7f08033a;

  public static final int ps_ic_audio = 0x7f08033b;

  public static final int ps_ic_audio_placeholder = 0x7f08033c;

  public static final int ps_ic_audio_play = 0x7f08033d;

  public static final int ps_ic_audio_play_cover = 0x7f08033e;

  public static final int ps_ic_audio_stop = 0x7f08033f;

  public static final int ps_ic_back = 0x7f080340;

  public static final int ps_ic_black_back = 0x7f080341;

  public static final int ps_ic_camera = 0x7f080342;

  public static final int ps_ic_default_arrow = 0x7f080343;

  public static final int ps_ic_delete = 0x7f080344;

  public static final int ps_ic_editor = 0x7f080345;

  public static final int ps_ic_fast_play = 0x7f080346;

  public static final int ps_ic_grey_arrow = 0x7f080347;

  public static final int ps_ic_no_data = 0x7f080348;

  public static final int ps_ic_normal = 0x7f080349;

  public static final int ps_ic_normal_back = 0x7f08034a;

  public static final int ps_ic_placeholder = 0x7f08034b;

  public static final int ps_ic_preview_selected = 0x7f08034c;

  public static final int ps_ic_progress = 0x7f08034d;

  public static final int ps_ic_seek_bar_thumb = 0x7f08034e;

  public static final int ps_ic_selected = 0x7f08034f;

  public static final int ps_ic_shadow_bg = 0x7f080350;

  public static final int ps_ic_slow_audio = 0x7f080351;

  public static final int ps_ic_trans_1px = 0x7f080352;

  public static final int ps_ic_video = 0x7f080353;

  public static final int ps_ic_video_play = 0x7f080354;

  public static final int ps_image_placeholder = 0x7f080355;

  public static final int ps_item_select_bg = 0x7f080356;

  public static final int ps_layer_progress = 0x7f080357;

  public static final int ps_num_oval = 0x7f080358;

  public static final int ps_orange_oval = 0x7f080359;

  public static final int ps_original_checkbox = 0x7f08035a;

  public static final int ps_original_wechat_normal = 0x7f08035b;

  public static final int ps_original_wechat_selected = 0x7f08035c;

  public static final int ps_preview_checkbox_selector = 0x7f08035d;

  public static final int ps_preview_gallery_bg = 0x7f08035e;

  public static final int ps_preview_gallery_frame = 0x7f08035f;

  public static final int ps_seek_bar_thumb_normal = 0x7f080360;

  public static final int ps_seek_bar_thumb_pressed = 0x7f080361;

  public static final int ps_select_complete_bg = 0x7f080362;

  public static final int ps_select_complete_normal_bg = 0x7f080363;

  public static final int ps_view_normal = 0x7f080364;

  public static final int ps_view_press = 0x7f080365;

  /**
   * Four single names and a short group follow the ps_ block. public_bg_common_dialog_shape is at
   * 0x7f080366 and red_packet_icon at 0x7f080367. The three retry_btn_ names take 0x7f080368 to
   * 0x7f08036a, and rmb takes 0x7f08036b.
   */
  public static final int public_bg_common_dialog_shape = 0x7f080366;

  public static final int red_packet_icon = 0x7f080367;

  public static final int retry_btn_default = 0x7f080368;

  public static final int retry_btn_press = 0x7f080369;

  public static final int retry_btn_selector = 0x7f08036a;

  public static final int rmb = 0x7f08036b;

  /**
   * The three selector_ names take 0x7f08036c to 0x7f08036e. They precede the shape_ names because
   * "se" sorts before "sh".
   */
  public static final int selector_medal_progress = 0x7f08036c;

  public static final int selector_pickerview_btn = 0x7f08036d;

  public static final int selector_withdraw_way = 0x7f08036e;

  /**
   * Unlike the zero-padded suffixes elsewhere, these sizes have different widths, so text order
   * differs from numeric order. shape_16dp gets 0x7f08036f, shape_24 gets 0x7f080370, shape_6dp
   * gets 0x7f080371 and shape_8dp gets 0x7f080372. The shape_ group ends at 0x7f08037d, which
   * makes 15 constants.
   */
  public static final int shape_16dp_ffffff = 0x7f08036f;

  public static final int shape_24_red_circle = 0x7f080370;

  public static final int shape_6dp_ffffff = 0x7f080371;

  public static final int shape_8dp_fd5756 = 0x7f080372;

  public static final int shape_dash_dialog_banner = 0x7f080373;

  public static final int shape_rect_bg_fd4965_radius_8 = 0x7f080374;

  public static final int shape_red_rain_tip_bg = 0x7f080375;

  public static final int shape_sign_in_double_reward = 0x7f080376;

  public static final int shape_task_active_degree = 0x7f080377;

  public static final int shape_task_active_reward = 0x7f080378;

  public static final int shape_task_header = 0x7f080379;

  public static final int shape_task_money = 0x7f08037a;

  public static final int shape_task_un_login_btn = 0x7f08037b;

  public static final int shape_trans_mark = 0x7f08037c;

  public static final int shape_withdraw_item_label = 0x7f08037d;

  /**
   * The ten song_ names fill 0x7f08037e through 0x7f080387. In the btn_bg family, the bare name
   * comes first, then _green, then _red.
   */
  public static final int song_anim_bg = 0x7f08037e;

  public static final int song_btn_bg = 0x7f08037f;

  public static final int song_btn_bg_green = 0x7f080380;

  public static final int song_btn_bg_red = 0x7f080381;

  public static final int song_count_bg = 0x7f080382;

  public static final int song_fragment_bg = 0x7f080383;

  public static final int song_gold_bg = 0x7f080384;

  public static final int song_head_bg = 0x7f080385;

  public static final int song_progress_bar = 0x7f080386;

  public static final int song_withdraw_bg = 0x7f080387;

  /**
   * splash_bg and splash_mb take 0x7f080388 and 0x7f080389. The test_ pair (0x7f08038a and
   * 0x7f08038b), the tooltip_frame_ pair (0x7f08038c and 0x7f08038d) and transparent_selector
   * (0x7f08038e) follow.
   */
  public static final int splash_bg = 0x7f080388;

  public static final int splash_mb = 0x7f080389;

  public static final int test_custom_background = 0x7f08038a;

  public static final int test_level_drawable = 0x7f08038b;

  public static final int tooltip_frame_dark = 0x7f08038c;

  public static final int tooltip_frame_light = 0x7f08038d;

  public static final int transparent_selector = 0x7f08038e;

  /**
   * The tt_ block runs from 0x7f08038f to 0x7f080422, which is 148 constants (1058 - 911 = 147,
   * plus one). Every ttdownloader_ and ttdp_ name sorts after it, because the underscore in "tt_"
   * sorts before 'd'.
   */
  public static final int tt_ad_download_progress_bar_horizontal = 0x7f08038f;

  public static final int tt_ad_logo = 0x7f080390;

  public static final int tt_ad_logo_backup = 0x7f080391;

  public static final int tt_ad_logo_new = 0x7f080392;

  public static final int tt_ad_logo_small = 0x7f080393;

  public static final int tt_ad_skip_btn_bg = 0x7f080394;

  public static final int tt_adapter_baidu_logo = 0x7f080395;

  public static final int tt_adapter_gdt_logo = 0x7f080396;

  public static final int tt_adapter_ks_logo = 0x7f080397;

  public static final int tt_adl_action_bg = 0x7f080398;

  public static final int tt_adl_action_new_bg = 0x7f080399;

  public static final int tt_adl_download_progress_bar_horizontal = 0x7f08039a;

  public static final int tt_adl_download_progress_bar_horizontal_new = 0x7f08039b;

  public static final int tt_adl_install_action_bg = 0x7f08039c;

  public static final int tt_app_detail_back_btn = 0x7f08039d;

  public static final int tt_app_detail_black = 0x7f08039e;

  public static final int tt_app_detail_info = 0x7f08039f;

  public static final int tt_appdownloader_action_bg = 0x7f0803a0;

  public static final int tt_appdownloader_action_new_bg = 0x7f0803a1;

  public static final int tt_appdownloader_ad_detail_download_progress = 0x7f0803a2;

  public static final int tt_appdownloader_detail_download_success_bg = 0x7f0803a3;

  public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f0803a4;

  public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f0803a5;

  public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f0803a6;

  public static final int tt_arrow_down = 0x7f0803a7;

  public static final int tt_arrow_left = 0x7f0803a8;

  public static final int tt_arrow_right = 0x7f0803a9;

  public static final int tt_arrow_up = 0x7f0803aa;

  public static final int tt_back_video = 0x7f0803ab;

  public static final int tt_baidu_logo = 0x7f0803ac;

  public static final int tt_blue_hand = 0x7f0803ad;

  public static final int tt_browser_progress_style = 0x7f0803ae;

  public static final int tt_close_btn = 0x7f0803af;

  public static final int tt_close_move_details_normal = 0x7f0803b0;

  public static final int tt_copy_privacy_url_btn = 0x7f0803b1;

  public static final int tt_coupon_bg = 0x7f0803b2;

  public static final int tt_dislike_icon = 0x7f0803b3;

  public static final int tt_dislike_icon2 = 0x7f0803b4;

  public static final int tt_dislike_icon_inter_night = 0x7f0803b5;

  public static final int tt_dislike_icon_night = 0x7f0803b6;

  public static final int tt_download_btn_bg = 0x7f0803b7;

  public static final int tt_download_dialog_btn_bg = 0x7f0803b8;

  public static final int tt_ecomm_page_backup_img = 0x7f0803b9;

  public static final int tt_ecomm_page_btn_bg = 0x7f0803ba;

  public static final int tt_ecomm_page_line = 0x7f0803bb;

  public static final int tt_enlarge_video = 0x7f0803bc;

  public static final int tt_forward_video = 0x7f0803bd;

  public static final int tt_gdt_logo = 0x7f0803be;

  public static final int tt_ic_back_light = 0x7f0803bf;

  public static final int tt_ic_top_again_bg = 0x7f0803c0;

  public static final int tt_ic_top_arrow_right = 0x7f0803c1;

  public static final int tt_icon_live_video = 0x7f0803c2;

  public static final int tt_im_fs_handle = 0x7f0803c3;

  public static final int tt_im_fs_tip = 0x7f0803c4;

  public static final int tt_ks_logo = 0x7f0803c5;

  public static final int tt_live_ad_loading_btn_status = 0x7f0803c6;

  public static final int tt_live_ad_status_icon = 0x7f0803c7;

  public static final int tt_live_avatar_bg = 0x7f0803c8;

  public static final int tt_live_feed_status_icon = 0x7f0803c9;

  public static final int tt_live_icon_red = 0x7f0803ca;

  public static final int tt_live_loading = 0x7f0803cb;

  public static final int tt_live_video_loading_progress = 0x7f0803cc;

  public static final int tt_lu_backup_img = 0x7f0803cd;

  public static final int tt_mute = 0x7f0803ce;

  public static final int tt_new_pause_video = 0x7f0803cf;

  public static final int tt_new_play_video = 0x7f0803d0;

  public static final int tt_normalscreen_loading = 0x7f0803d1;

  public static final int tt_open_app_detail_download_btn_bg = 0x7f0803d2;

  public static final int tt_open_app_detail_list_item = 0x7f0803d3;

  public static final int tt_play_movebar_textpage = 0x7f0803d4;

  public static final int tt_playable_btn_bk = 0x7f0803d5;

  public static final int tt_playable_game_icon = 0x7f0803d6;

  public static final int tt_ratingbar_empty_star2 = 0x7f0803d7;

  public static final int tt_ratingbar_full_star2 = 0x7f0803d8;

  public static final int tt_refreshing_video_textpage = 0x7f0803d9;

  public static final int tt_refreshing_video_textpage_normal = 0x7f0803da;

  public static final int tt_refreshing_video_textpage_pressed = 0x7f0803db;

  public static final int tt_retain_gift = 0x7f0803dc;

  public static final int tt_reward_auth_gold_icon = 0x7f0803dd;

  public static final int tt_reward_box_time_bg = 0x7f0803de;

  public static final int tt_reward_browse_multi_icon = 0x7f0803df;

  public static final int tt_reward_chest_box = 0x7f0803e0;

  public static final int tt_reward_chest_btn_bg = 0x7f0803e1;

  public static final int tt_reward_chest_gift2 = 0x7f0803e2;

  public static final int tt_reward_chest_gift_open2 = 0x7f0803e3;

  public static final int tt_reward_chest_tip = 0x7f0803e4;

  public static final int tt_reward_coin = 0x7f0803e5;

  public static final int tt_reward_dislike_icon = 0x7f0803e6;

  public static final int tt_reward_full_feedback = 0x7f0803e7;

  public static final int tt_reward_full_mute = 0x7f0803e8;

  public static final int tt_reward_full_unmute = 0x7f0803e9;

  public static final int tt_right_arrow = 0x7f0803ea;

  public static final int tt_saas_close = 0x7f0803eb;

  public static final int tt_shadow_fullscreen_top = 0x7f0803ec;

  public static final int tt_shop_page_red_bag = 0x7f0803ed;

  public static final int tt_shop_page_return = 0x7f0803ee;

  public static final int tt_shrink_fullscreen = 0x7f0803ef;

  public static final int tt_shrink_video = 0x7f0803f0;

  public static final int tt_skip_btn = 0x7f0803f1;

  public static final int tt_splash_ad_backup_bg = 0x7f0803f2;

  public static final int tt_splash_ad_backup_btn_bg = 0x7f0803f3;

  public static final int tt_splash_arrow = 0x7f0803f4;

  public static final int tt_splash_card_btn_bg = 0x7f0803f5;

  public static final int tt_splash_card_close = 0x7f0803f6;

  public static final int tt_splash_card_feedback_bg = 0x7f0803f7;

  public static final int tt_splash_card_shake = 0x7f0803f8;

  public static final int tt_splash_click_bar_go = 0x7f0803f9;

  public static final int tt_splash_hand = 0x7f0803fa;

  public static final int tt_splash_hand2 = 0x7f0803fb;

  public static final int tt_splash_hand3 = 0x7f0803fc;

  public static final int tt_splash_mute = 0x7f0803fd;

  public static final int tt_splash_rock = 0x7f0803fe;

  public static final int tt_splash_shake_hand = 0x7f0803ff;

  public static final int tt_splash_slide_right_bg = 0x7f080400;

  public static final int tt_splash_slide_right_circle = 0x7f080401;

  /**
   * The digit '1' sorts before the letter 'a', so tt_splash_slide_up_10 (0x7f080402) comes before
   * tt_splash_slide_up_arrow (0x7f080403).
   */
  public static final int tt_splash_slide_up_10 = 0x7f080402;

  public static final int tt_splash_slide_up_arrow = 0x7f080403;

  public static final int tt_splash_slide_up_bg = 0x7f080404;

  public static final int tt_splash_slide_up_circle = 0x7f080405;

  public static final int tt_splash_slide_up_finger = 0x7f080406;

  public static final int tt_splash_twist = 0x7f080407;

  public static final int tt_splash_unlock_btn_bg = 0x7f080408;

  public static final int tt_splash_unlock_icon_empty = 0x7f080409;

  public static final int tt_splash_unlock_image_arrow = 0x7f08040a;

  public static final int tt_splash_unlock_image_go = 0x7f08040b;

  public static final int tt_splash_unmute = 0x7f08040c;

  public static final int tt_star = 0x7f08040d;

  public static final int tt_star_empty_bg = 0x7f08040e;

  public static final int tt_star_full_bg = 0x7f08040f;

  public static final int tt_star_thick = 0x7f080410;

  public static final int tt_stop_movebar_textpage = 0x7f080411;

  public static final int tt_suggestion_logo = 0x7f080412;

  public static final int tt_tooltip_people = 0x7f080413;

  public static final int tt_ugen_back = 0x7f080414;

  public static final int tt_ugen_close = 0x7f080415;

  public static final int tt_ugen_logo = 0x7f080416;

  public static final int tt_ugen_muted = 0x7f080417;

  public static final int tt_ugen_rating_star = 0x7f080418;

  public static final int tt_ugen_unmuted = 0x7f080419;

  public static final int tt_unmute = 0x7f08041a;

  public static final int tt_user = 0x7f08041b;

  public static final int tt_video_close_drawable = 0x7f08041c;

  public static final int tt_video_loading_progress_bar = 0x7f08041d;

  public static final int tt_white_hand = 0x7f08041e;

  public static final int tt_white_righterbackicon_titlebar = 0x7f08041f;

  public static final int tt_white_slide_up = 0x7f080420;

  public static final int tt_wriggle_union = 0x7f080421;

  public static final int tt_wriggle_union_white = 0x7f080422;

  /**
   * The eleven ttdownloader_ names take 0x7f080423 through 0x7f08042d. They sit between tt_ and
   * ttdp_ because "ttdo" sorts before "ttdp".
   */
  public static final int ttdownloader_bg_appinfo_btn = 0x7f080423;

  public static final int ttdownloader_bg_appinfo_dialog = 0x7f080424;

  public static final int ttdownloader_bg_button_blue_corner = 0x7f080425;

  public static final int ttdownloader_bg_kllk_btn1 = 0x7f080426;

  public static final int ttdownloader_bg_kllk_btn2 = 0x7f080427;

  public static final int ttdownloader_bg_transparent = 0x7f080428;

  public static final int ttdownloader_bg_white_corner = 0x7f080429;

  public static final int ttdownloader_dash_line = 0x7f08042a;

  public static final int ttdownloader_icon_back_arrow = 0x7f08042b;

  public static final int ttdownloader_icon_download = 0x7f08042c;

  public static final int ttdownloader_icon_yes = 0x7f08042d;

  /**
   * The ttdp_ block spans 0x7f08042e to 0x7f080508, which is 219 constants (1288 - 1070 = 218,
   * plus one). It is the second-largest group after ksad_.
   */
  public static final int ttdp_ad_close = 0x7f08042e;

  public static final int ttdp_ad_logo = 0x7f08042f;

  public static final int ttdp_ad_play = 0x7f080430;

  public static final int ttdp_arrow_circle_icon = 0x7f080431;

  public static final int ttdp_author_draw_mix_enter_icon = 0x7f080432;

  public static final int ttdp_author_header_bg = 0x7f080433;

  public static final int ttdp_author_like = 0x7f080434;

  public static final int ttdp_avatar_live_pendant = 0x7f080435;

  /**
   * The digit '1' (0x31) sorts before '_' (0x5F). This gives the order ttdp_back (0x7f080436),
   * ttdp_back1 (0x7f080437), ttdp_back_author (0x7f080438), then ttdp_back_author_pack
   * (0x7f080439).
   */
  public static final int ttdp_back = 0x7f080436;

  public static final int ttdp_back1 = 0x7f080437;

  public static final int ttdp_back_author = 0x7f080438;

  public static final int ttdp_back_author_pack = 0x7f080439;

  public static final int ttdp_background_author_draw_mix_item = 0x7f08043a;

  public static final int ttdp_background_banner_title = 0x7f08043b;

  public static final int ttdp_background_bubble = 0x7f08043c;

  public static final int ttdp_background_comment_count = 0x7f08043d;

  public static final int ttdp_background_comment_view = 0x7f08043e;

  public static final int ttdp_background_cps_grid_card = 0x7f08043f;

  public static final int ttdp_background_dialog_scrollbar = 0x7f080440;

  public static final int ttdp_background_empty_card = 0x7f080441;

  public static final int ttdp_background_enter_live_btn = 0x7f080442;

  public static final int ttdp_background_enter_live_btn_inner = 0x7f080443;

  public static final int ttdp_background_expand_text = 0x7f080444;

  public static final int ttdp_background_grid_card = 0x7f080445;

  public static final int ttdp_background_linear_gradient_white = 0x7f080446;

  public static final int ttdp_background_news_item_close = 0x7f080447;

  public static final int ttdp_background_privacy_dialog = 0x7f080448;

  public static final int ttdp_background_push = 0x7f080449;

  public static final int ttdp_background_search = 0x7f08044a;

  public static final int ttdp_background_search_word = 0x7f08044b;

  public static final int ttdp_background_shake_btn = 0x7f08044c;

  public static final int ttdp_background_survey_option = 0x7f08044d;

  public static final int ttdp_background_survey_option_checked = 0x7f08044e;

  public static final int ttdp_background_tab = 0x7f08044f;

  public static final int ttdp_banner_default_indicator = 0x7f080450;

  public static final int ttdp_banner_select_indicator = 0x7f080451;

  public static final int ttdp_block_author = 0x7f080452;

  public static final int ttdp_block_icon_white = 0x7f080453;

  public static final int ttdp_browser_progress_style = 0x7f080454;

  public static final int ttdp_button_arrow_right = 0x7f080455;

  public static final int ttdp_close = 0x7f080456;

  public static final int ttdp_close1 = 0x7f080457;

  public static final int ttdp_close_black = 0x7f080458;

  public static final int ttdp_comment = 0x7f080459;

  public static final int ttdp_comment_icon = 0x7f08045a;

  public static final int ttdp_comment_input_icon = 0x7f08045b;

  public static final int ttdp_default_follow_item_avatar = 0x7f08045c;

  public static final int ttdp_delete_comment_layout_bg = 0x7f08045d;

  public static final int ttdp_detail_video_ad_text_bg = 0x7f08045e;

  public static final int ttdp_dialog_close = 0x7f08045f;

  public static final int ttdp_dislike_arrow_down_popup = 0x7f080460;

  public static final int ttdp_dislike_arrow_up_popup = 0x7f080461;

  public static final int ttdp_dislike_dialog_bg = 0x7f080462;

  public static final int ttdp_dislike_item_icon = 0x7f080463;

  public static final int ttdp_dislike_label_bg = 0x7f080464;

  public static final int ttdp_down = 0x7f080465;

  public static final int ttdp_draw_ad_coupon_bg = 0x7f080466;

  public static final int ttdp_draw_ad_coupon_divider = 0x7f080467;

  public static final int ttdp_draw_ad_coupon_rmb = 0x7f080468;

  public static final int ttdp_draw_ad_permission_dialog_bg = 0x7f080469;

  public static final int ttdp_draw_follow_succ = 0x7f08046a;

  public static final int ttdp_draw_follow_succ_arrow = 0x7f08046b;

  public static final int ttdp_draw_item_ringtone_title_bg = 0x7f08046c;

  public static final int ttdp_draw_item_video_ad_big_card_bg = 0x7f08046d;

  public static final int ttdp_draw_item_video_ad_btn_bg = 0x7f08046e;

  public static final int ttdp_draw_item_video_ad_btn_bg_blue = 0x7f08046f;

  public static final int ttdp_draw_item_video_ad_btn_bg_dark = 0x7f080470;

  public static final int ttdp_draw_item_video_ad_small_card_bg = 0x7f080471;

  public static final int ttdp_draw_mix_dialog_bg = 0x7f080472;

  public static final int ttdp_draw_mix_enter_icon = 0x7f080473;

  public static final int ttdp_draw_mix_expand_icon = 0x7f080474;

  public static final int ttdp_draw_mix_icon = 0x7f080475;

  public static final int ttdp_draw_mix_inner_layout_bg = 0x7f080476;

  public static final int ttdp_draw_progress = 0x7f080477;

  public static final int ttdp_draw_progress_blue = 0x7f080478;

  public static final int ttdp_draw_progress_drag = 0x7f080479;

  public static final int ttdp_draw_progress_drag_blue = 0x7f08047a;

  public static final int ttdp_draw_share_layout_bg = 0x7f08047b;

  public static final int ttdp_draw_thumb_dragged = 0x7f08047c;

  public static final int ttdp_draw_thumb_normal = 0x7f08047d;

  public static final int ttdp_edit_cursor = 0x7f08047e;

  /**
   * These emoji suffixes have different widths, so text order puts 106 first. The values run 106
   * at 0x7f08047f, then 28 at 0x7f080480, 52 at 0x7f080481, 65 at 0x7f080482 and 96 at 0x7f080483.
   */
  public static final int ttdp_emoji_106 = 0x7f08047f;

  public static final int ttdp_emoji_28 = 0x7f080480;

  public static final int ttdp_emoji_52 = 0x7f080481;

  public static final int ttdp_emoji_65 = 0x7f080482;

  public static final int ttdp_emoji_96 = 0x7f080483;

  public static final int ttdp_enter_live = 0x7f080484;

  public static final int ttdp_fav_invalid_layout_bg = 0x7f080485;

  public static final int ttdp_feed_bg_follow_sky_live_tag = 0x7f080486;

  public static final int ttdp_feed_survey_check = 0x7f080487;

  public static final int ttdp_follow_no = 0x7f080488;

  public static final int ttdp_follow_nodata_arrow1 = 0x7f080489;

  public static final int ttdp_follow_nodata_arrow2 = 0x7f08048a;

  public static final int ttdp_follow_yes = 0x7f08048b;

  public static final int ttdp_gird_divider = 0x7f08048c;

  public static final int ttdp_go_to_watch_video_background = 0x7f08048d;

  public static final int ttdp_goto_watch_arrow_left = 0x7f08048e;

  public static final int ttdp_goto_watch_arrow_right = 0x7f08048f;

  public static final int ttdp_grid_dislike = 0x7f080490;

  public static final int ttdp_grid_item_bg = 0x7f080491;

  public static final int ttdp_guide_arrow = 0x7f080492;

  public static final int ttdp_guide_function_demo = 0x7f080493;

  public static final int ttdp_guide_hand = 0x7f080494;

  public static final int ttdp_head = 0x7f080495;

  public static final int ttdp_icon_empty_favourite_video = 0x7f080496;

  public static final int ttdp_icon_empty_follow_list = 0x7f080497;

  public static final int ttdp_icon_enter_live_room_arrow_right = 0x7f080498;

  public static final int ttdp_icon_enter_live_room_btn = 0x7f080499;

  public static final int ttdp_icon_like = 0x7f08049a;

  public static final int ttdp_icon_speaker_slash = 0x7f08049b;

  public static final int ttdp_icon_speaker_wavetwo = 0x7f08049c;

  public static final int ttdp_layer_bottom_progress = 0x7f08049d;

  public static final int ttdp_left_quote = 0x7f08049e;

  public static final int ttdp_like = 0x7f08049f;

  public static final int ttdp_like_big = 0x7f0804a0;

  public static final int ttdp_like_finger = 0x7f0804a1;

  public static final int ttdp_like_gesture = 0x7f0804a2;

  public static final int ttdp_like_yes = 0x7f0804a3;

  public static final int ttdp_link_anchor_1 = 0x7f0804a4;

  public static final int ttdp_link_anchor_2 = 0x7f0804a5;

  public static final int ttdp_link_anchor_3 = 0x7f0804a6;

  public static final int ttdp_live_sale_tag = 0x7f0804a7;

  public static final int ttdp_loading_light = 0x7f0804a8;

  public static final int ttdp_logo_pangle = 0x7f0804a9;

  public static final int ttdp_menu_author = 0x7f0804aa;

  public static final int ttdp_menu_author_pack = 0x7f0804ab;

  public static final int ttdp_mix_like = 0x7f0804ac;

  public static final int ttdp_more = 0x7f0804ad;

  public static final int ttdp_more_left = 0x7f0804ae;

  public static final int ttdp_music_avatar_default = 0x7f0804af;

  public static final int ttdp_music_bk = 0x7f0804b0;

  public static final int ttdp_music_note1 = 0x7f0804b1;

  public static final int ttdp_music_note2 = 0x7f0804b2;

  public static final int ttdp_music_note3 = 0x7f0804b3;

  public static final int ttdp_news_detail_ic_more = 0x7f0804b4;

  public static final int ttdp_news_detail_video_ic_more = 0x7f0804b5;

  public static final int ttdp_news_dislike = 0x7f0804b6;

  public static final int ttdp_news_dislike_close_icon = 0x7f0804b7;

  public static final int ttdp_news_error_image = 0x7f0804b8;

  public static final int ttdp_news_favor = 0x7f0804b9;

  public static final int ttdp_news_item_bg = 0x7f0804ba;

  public static final int ttdp_news_item_close = 0x7f0804bb;

  public static final int ttdp_news_item_close_pressed = 0x7f0804bc;

  public static final int ttdp_news_like = 0x7f0804bd;

  public static final int ttdp_news_list_video_play = 0x7f0804be;

  public static final int ttdp_news_related_video_duration_bg = 0x7f0804bf;

  public static final int ttdp_news_share = 0x7f0804c0;

  public static final int ttdp_news_toast_bg = 0x7f0804c1;

  public static final int ttdp_news_unfavor = 0x7f0804c2;

  public static final int ttdp_news_unlike = 0x7f0804c3;

  public static final int ttdp_news_video_duration_bg = 0x7f0804c4;

  public static final int ttdp_news_video_pause = 0x7f0804c5;

  public static final int ttdp_news_video_play = 0x7f0804c6;

  public static final int ttdp_note = 0x7f0804c7;

  public static final int ttdp_play = 0x7f0804c8;

  public static final int ttdp_progress = 0x7f0804c9;

  public static final int ttdp_recent_icon = 0x7f0804ca;

  public static final int ttdp_refresh_icon = 0x7f0804cb;

  public static final int ttdp_report_btn_background_selector = 0x7f0804cc;

  public static final int ttdp_report_item_radio_btn = 0x7f0804cd;

  public static final int ttdp_report_link_guide_bg = 0x7f0804ce;

  public static final int ttdp_report_link_guide_icons = 0x7f0804cf;

  public static final int ttdp_report_radio = 0x7f0804d0;

  public static final int ttdp_report_radio_select = 0x7f0804d1;

  public static final int ttdp_right_quote = 0x7f0804d2;

  public static final int ttdp_ringtone = 0x7f0804d3;

  public static final int ttdp_ringtone_shop = 0x7f0804d4;

  public static final int ttdp_search = 0x7f0804d5;

  public static final int ttdp_search2 = 0x7f0804d6;

  public static final int ttdp_shape_author2_follow = 0x7f0804d7;

  public static final int ttdp_shape_author2_follow_yes = 0x7f0804d8;

  public static final int ttdp_shape_author2_item_bottom_bg = 0x7f0804d9;

  public static final int ttdp_shape_author2_item_video_bg = 0x7f0804da;

  public static final int ttdp_shape_draw_bottom_bg = 0x7f0804db;

  public static final int ttdp_shape_draw_box_tab_bg = 0x7f0804dc;

  public static final int ttdp_shape_draw_comment_bg = 0x7f0804dd;

  public static final int ttdp_shape_draw_error_btn = 0x7f0804de;

  public static final int ttdp_shape_draw_error_btn_white_bg = 0x7f0804df;

  public static final int ttdp_shape_enter_live_room_btn = 0x7f0804e0;

  public static final int ttdp_shape_follow_nodata_btn1 = 0x7f0804e1;

  public static final int ttdp_shape_follow_nodata_btn2 = 0x7f0804e2;

  public static final int ttdp_shape_guide_step = 0x7f0804e3;

  public static final int ttdp_shape_item_follow_no = 0x7f0804e4;

  public static final int ttdp_shape_item_follow_yes = 0x7f0804e5;

  public static final int ttdp_shape_layer_bottom_bg = 0x7f0804e6;

  public static final int ttdp_shape_layer_error_bg = 0x7f0804e7;

  public static final int ttdp_shape_meiyou_bg = 0x7f0804e8;

  public static final int ttdp_shape_radius_2_solid_80161823 = 0x7f0804e9;

  public static final int ttdp_shape_radius_37_solid_33f = 0x7f0804ea;

  public static final int ttdp_shape_radius_4_solid_80000000 = 0x7f0804eb;

  public static final int ttdp_shape_radius_4_stroke_57f = 0x7f0804ec;

  public static final int ttdp_shape_ringtone_shop = 0x7f0804ed;

  public static final int ttdp_shape_shake_shake = 0x7f0804ee;

  public static final int ttdp_shape_toast = 0x7f0804ef;

  public static final int ttdp_shape_toast_draw = 0x7f0804f0;

  public static final int ttdp_shape_video_card_bottom_bg = 0x7f0804f1;

  public static final int ttdp_shape_white_line = 0x7f0804f2;

  public static final int ttdp_share = 0x7f0804f3;

  public static final int ttdp_share_copylink = 0x7f0804f4;

  public static final int ttdp_share_dislike = 0x7f0804f5;

  public static final int ttdp_share_mine = 0x7f0804f6;

  public static final int ttdp_share_privacy_setting = 0x7f0804f7;

  public static final int ttdp_share_report = 0x7f0804f8;

  public static final int ttdp_share_to_others = 0x7f0804f9;

  public static final int ttdp_speaker_selector = 0x7f0804fa;

  public static final int ttdp_swipe_shadow_bottom = 0x7f0804fb;

  public static final int ttdp_swipe_shadow_left = 0x7f0804fc;

  public static final int ttdp_swipe_shadow_right = 0x7f0804fd;

  public static final int ttdp_text_chain_hot = 0x7f0804fe;

  public static final int ttdp_user_avatar = 0x7f0804ff;

  public static final int ttdp_video_card_empty = 0x7f080500;

  public static final int ttdp_video_card_item_ad_bg = 0x7f080501;

  public static final int ttdp_video_fullscreen = 0x7f080502;

  public static final int ttdp_video_fullscreen_no = 0x7f080503;

  public static final int ttdp_video_progress = 0x7f080504;

  public static final int ttdp_video_replay = 0x7f080505;

  public static final int ttdp_watch_video_icon = 0x7f080506;

  public static final int ttdp_white_back_icon = 0x7f080507;

  public static final int ttdp_write_icon = 0x7f080508;

  /**
   * The 21 ucrop_ names take 0x7f080509 through 0x7f08051d (0x51d - 0x509 = 20, plus one). Each
   * *_unselected name follows its base name, as in ic_crop (0x7f08050d) and ic_crop_unselected
   * (0x7f08050e).
   */
  public static final int ucrop_crop = 0x7f080509;

  public static final int ucrop_gallery_bg = 0x7f08050a;

  public static final int ucrop_gallery_current = 0x7f08050b;

  public static final int ucrop_ic_angle = 0x7f08050c;

  public static final int ucrop_ic_crop = 0x7f08050d;

  public static final int ucrop_ic_crop_unselected = 0x7f08050e;

  public static final int ucrop_ic_cross = 0x7f08050f;

  public static final int ucrop_ic_done = 0x7f080510;

  public static final int ucrop_ic_next = 0x7f080511;

  public static final int ucrop_ic_reset = 0x7f080512;

  public static final int ucrop_ic_rotate = 0x7f080513;

  public static final int ucrop_ic_rotate_unselected = 0x7f080514;

  public static final int ucrop_ic_scale = 0x7f080515;

  public static final int ucrop_ic_scale_unselected = 0x7f080516;

  public static final int ucrop_rotate = 0x7f080517;

  public static final int ucrop_scale = 0x7f080518;

  public static final int ucrop_shadow_upside = 0x7f080519;

  public static final int ucrop_vector_ic_crop = 0x7f08051a;

  public static final int ucrop_vector_loader = 0x7f08051b;

  public static final int ucrop_vector_loader_animated = 0x7f08051c;

  public static final int ucrop_wrapper_controls_shape = 0x7f08051d;

  /**
   * update_app_top_bg (0x7f08051e) comes before utils_toast_bg (0x7f08051f), because 'p' sorts
   * before 't'.
   */
  public static final int update_app_top_bg = 0x7f08051e;

  public static final int utils_toast_bg = 0x7f08051f;

  /**
   * The seven w_ names fill 0x7f080520 through 0x7f080526. They come before the longer 'w' names,
   * because the underscore sorts before 'e' and 'h'.
   */
  public static final int w_fuyun = 0x7f080520;

  public static final int w_shachenbao = 0x7f080521;

  public static final int w_taiyang = 0x7f080522;

  public static final int w_weifeng = 0x7f080523;

  public static final int w_xianhua = 0x7f080524;

  public static final int w_xiayu = 0x7f080525;

  public static final int w_yueliang = 0x7f080526;

  /**
   * The weibosdk_ pair takes 0x7f080527 and 0x7f080528. "we" sorts before "wh", so white_selector
   * comes last.
   */
  public static final int weibosdk_common_shadow_top = 0x7f080527;

  public static final int weibosdk_empty_failed = 0x7f080528;

  /**
   * This is the final and highest value, 0x7f080529. Its low half, 0x529, is 1321, which equals 9
   * + 1312, so the table holds 1,313 constants in an unbroken run.
   */
  public static final int white_selector = 0x7f080529;

  /**
   * This is the only constructor. Making it private stops code outside the class from creating an
   * instance. It also keeps Java from adding a public default constructor to this public class,
   * and an instance would carry no data anyway.
   */
  private R$drawable() {
  }
}
