/*
 * Holds a table of named int IDs, one public static final int per name, with the names in
 * alphabetical order and the values rising strictly from 0x7f080009 to 0x7f080526. Other code
 * reads them as static fields, such as R$drawable.d_haha. The class has no mutable state, no
 * instance and no methods, so no call order applies. Each field is a static final int set from a
 * literal, which makes it a compile-time constant that javac copies into every class that reads
 * it.
 */
package com.lantavel.view;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated elsewhere, and it serves only as a namespace for its fields. Because the values are
 * copied into callers at compile time, a caller compiled against an older value keeps that old
 * number until it is recompiled. The same property lets any of these fields be used as a case
 * label in a switch.
 */
public final class R$drawable {
  /**
   * This is the smallest value in the table. In decimal it is 2131230729 (0x7f000000 is
   * 2130706432, 0x80000 adds 524288, and 9 adds 9), which is what a log shows when it prints the
   * int in decimal. Every value here is below 0x80000000, so all of them are positive and signed
   * comparison orders them as the hex suggests.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080009;
  public static final int abc_action_bar_item_background_material = 0x7f08000a;
  public static final int abc_btn_borderless_material = 0x7f08000b;
  public static final int abc_btn_check_material = 0x7f08000c;
  public static final int abc_btn_check_material_anim = 0x7f08000d;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000e;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000f;
  public static final int abc_btn_colored_material = 0x7f080010;
  public static final int abc_btn_default_mtrl_shape = 0x7f080011;
  public static final int abc_btn_radio_material = 0x7f080012;
  public static final int abc_btn_radio_material_anim = 0x7f080013;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080014;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080015;
  /**
   * The trailing digits in these two names are only part of the identifiers and do not form a
   * range. The values, 0x7f080016 and 0x7f080017, follow the position in this list, not the digits
   * in the names.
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
  /**
   * The values rise strictly through the whole table, so no two fields share a value. A switch
   * with one case per field therefore never hits a duplicate-label error, and a map from value
   * back to name is one-to-one.
   */
  public static final int abc_list_divider_material = 0x7f08002d;
  public static final int abc_list_divider_mtrl_alpha = 0x7f08002e;
  public static final int abc_list_focused_holo = 0x7f08002f;
  public static final int abc_list_longpressed_holo = 0x7f080030;
  public static final int abc_list_pressed_holo_dark = 0x7f080031;
  public static final int abc_list_pressed_holo_light = 0x7f080032;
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
  /**
   * The value jumps here from 0x7f080047 on the line above to 0x7f08004a, so neighbouring names do
   * not always differ by one. Code must not derive one ID by adding an offset to another, or loop
   * over a numeric span expecting a field at every step.
   */
  public static final int abc_switch_thumb_material = 0x7f08004a;
  public static final int abc_switch_track_mtrl_alpha = 0x7f08004b;
  public static final int abc_tab_indicator_material = 0x7f08004c;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004d;
  public static final int abc_text_cursor_material = 0x7f08004e;
  /**
   * Another jump, from 0x7f08004e to 0x7f080052, confirms that a field's position in this list
   * cannot be turned into its value by arithmetic.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080052;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080053;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080054;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080055;
  public static final int abc_textfield_search_material = 0x7f080056;
  public static final int abc_vector_test = 0x7f080057;
  /**
   * Values skip here from 0x7f080057 to 0x7f0800dc, but they still ascend. Comparing two fields by
   * value gives the same result as comparing their names as ASCII strings.
   */
  public static final int bg_emoticon = 0x7f0800dc;
  public static final int bg_emoticon_pressed = 0x7f0800dd;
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
  public static final int btn_voice = 0x7f0800ec;
  public static final int btn_voice_nomal = 0x7f0800ed;
  public static final int btn_voice_or_text = 0x7f0800ee;
  public static final int btn_voice_or_text_keyboard = 0x7f0800ef;
  public static final int btn_voice_press = 0x7f0800f0;
  /**
   * This run is unbroken: 76 fields from d_aini at 0x7f0800f3 to d_zuohengheng at 0x7f08013e, each
   * one more than the last (0xf3 + 75 = 0x13e). Code that counted on this would depend on the
   * exact membership of the run, so refer to each field by name.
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
  public static final int d_ding = 0x7f080100;
  public static final int d_doge = 0x7f080101;
  public static final int d_erha = 0x7f080102;
  public static final int d_feijie = 0x7f080103;
  public static final int d_feizao = 0x7f080104;
  public static final int d_ganmao = 0x7f080105;
  public static final int d_guile = 0x7f080106;
  public static final int d_guzhang = 0x7f080107;
  /**
   * d_haha (0x7f080108) and h_haha further down (0x7f0801b8) share a suffix but are separate
   * fields with different values, so the prefix must be kept when naming either one.
   */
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
   * The hex text inside these names is part of the identifier and unrelated to the stored value:
   * emoji_0x1f349 holds 0x7f080145, not 0x1f349. The 20 fields here run without a break from
   * 0x7f080145 to 0x7f080158.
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
   * Fields with short prefixes such as f_, h_, l_, o_ and w_ are ordinary constants like the rest,
   * and the prefix has no effect inside this class. These four f_ fields hold 0x7f0801a8 through
   * 0x7f0801ab.
   */
  public static final int f_geili = 0x7f0801a8;
  public static final int f_hufen = 0x7f0801a9;
  public static final int f_v5 = 0x7f0801aa;
  public static final int f_xi = 0x7f0801ab;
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
  /**
   * Names such as icon_add_nomal and btn_voice_nomal are identifiers as spelled. Renaming a field
   * here breaks the compilation of every source that names it, even though classes compiled
   * earlier still hold the inlined value.
   */
  public static final int icon_add_nomal = 0x7f0801dc;
  public static final int icon_add_press = 0x7f0801dd;
  public static final int icon_face_nomal = 0x7f0801de;
  public static final int icon_face_pop = 0x7f0801df;
  public static final int icon_softkeyboard_nomal = 0x7f0801e1;
  public static final int icon_softkeyboard_press = 0x7f0801e2;
  public static final int icon_voice_nomal = 0x7f0801e3;
  public static final int icon_voice_press = 0x7f0801e4;
  public static final int indicator_point_normal = 0x7f0801e5;
  public static final int indicator_point_select = 0x7f0801e6;
  public static final int input_bg_gray = 0x7f0801e7;
  public static final int input_bg_green = 0x7f0801e8;
  public static final int l_shangxin = 0x7f0802de;
  public static final int l_xin = 0x7f0802df;
  public static final int lxh_haoaio = 0x7f0802e6;
  public static final int lxh_haoxihuan = 0x7f0802e7;
  public static final int lxh_qiuguanzhu = 0x7f0802e8;
  public static final int lxh_toule = 0x7f0802e9;
  public static final int lxh_xiaohaha = 0x7f0802ea;
  public static final int lxh_xiudada = 0x7f0802eb;
  public static final int lxh_zana = 0x7f0802ec;
  public static final int mei_shape_reply_edit = 0x7f0802f9;
  /**
   * The notification fields from 0x7f080309 through 0x7f080314 form an unbroken run of 12 values,
   * following the same name order as the rest of the table.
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
   * The two tooltip fields hold consecutive values, 0x7f08038c and 0x7f08038d, well above the
   * notification and o_ fields before them.
   */
  public static final int tooltip_frame_dark = 0x7f08038c;
  public static final int tooltip_frame_light = 0x7f08038d;
  /**
   * The seven w_ fields run without a break from 0x7f080520 to 0x7f080526 and close the table.
   */
  public static final int w_fuyun = 0x7f080520;
  public static final int w_shachenbao = 0x7f080521;
  public static final int w_taiyang = 0x7f080522;
  public static final int w_weifeng = 0x7f080523;
  public static final int w_xianhua = 0x7f080524;
  public static final int w_xiayu = 0x7f080525;
  /**
   * This is the largest value in the table. Because values only rise, any int above 0x7f080526 or
   * below 0x7f080009 matches no field of this class.
   */
  public static final int w_yueliang = 0x7f080526;

  /**
   * This private no-argument constructor does nothing. Declaring it stops javac from adding a
   * default public constructor, so new R$drawable() compiles only inside this class.
   */
  private R$drawable() {}
}
