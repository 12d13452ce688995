/*
 * Maps drawable names to the integer IDs that Android resource lookups take, such as
 * Resources.getDrawable or ImageView.setImageResource, with one public static final int per
 * drawable. There are no methods and no instances, so the only use is reading these fields. The
 * values rise strictly from each field to the next, and every one lies between 0x7F080009 and
 * 0x7F08042D. All of them share the top two bytes, and only the low 16 bits differ between fields.
 */
package com.bytedance.gromore;

public final class R$drawable {
  /**
   * 2131230729 is 0x7F080009. Android resource IDs keep the package in the top byte, the type in
   * the next byte and the entry index in the low 16 bits, so this field is entry 9 of type 0x08.
   * Because the top byte is 0x7F, below 0x80, the sign bit is clear and every value here is a
   * positive int. None of them equals 0, the value Android treats as no resource.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230729;

  /**
   * Each field is a static final int set from a literal, which Java treats as a constant
   * expression. A class that reads it embeds the number itself. Changing a value here therefore
   * does not reach classes already built against the old one until they are rebuilt.
   */
  public static final int abc_action_bar_item_background_material = 2131230730;

  public static final int abc_btn_borderless_material = 2131230731;

  public static final int abc_btn_check_material = 2131230732;

  /**
   * The previous field is 2131230732 (0x7F08000C) and this one is 2131230734 (0x7F08000E), so
   * entry 0x0D has no field in this class. An ID can never be found by adding an offset to a
   * neighbour; always name the field.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230734;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230735;

  public static final int abc_btn_colored_material = 2131230736;

  public static final int abc_btn_default_mtrl_shape = 2131230737;

  public static final int abc_btn_radio_material = 2131230738;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230740;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230741;

  /**
   * These two IDs are consecutive (0x7F080016 and 0x7F080017) even though the name suffixes 00001
   * and 00012 differ by eleven. The numbers in the names have no arithmetic link to the ID values.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230742;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230743;

  public static final int abc_cab_background_internal_bg = 2131230744;

  public static final int abc_cab_background_top_material = 2131230745;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230746;

  public static final int abc_control_background_material = 2131230747;

  public static final int abc_dialog_material_background = 2131230748;

  public static final int abc_edit_text_material = 2131230749;

  public static final int abc_ic_ab_back_material = 2131230750;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230751;

  public static final int abc_ic_clear_material = 2131230752;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230753;

  public static final int abc_ic_go_search_api_material = 2131230754;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230755;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230756;

  public static final int abc_ic_menu_overflow_material = 2131230757;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230758;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230759;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230760;

  public static final int abc_ic_search_api_material = 2131230761;

  public static final int abc_ic_voice_search_api_material = 2131230762;

  public static final int abc_item_background_holo_dark = 2131230763;

  public static final int abc_item_background_holo_light = 2131230764;

  public static final int abc_list_divider_material = 2131230765;

  public static final int abc_list_divider_mtrl_alpha = 2131230766;

  public static final int abc_list_focused_holo = 2131230767;

  public static final int abc_list_longpressed_holo = 2131230768;

  public static final int abc_list_pressed_holo_dark = 2131230769;

  public static final int abc_list_pressed_holo_light = 2131230770;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230771;

  public static final int abc_list_selector_background_transition_holo_light = 2131230772;

  public static final int abc_list_selector_disabled_holo_dark = 2131230773;

  public static final int abc_list_selector_disabled_holo_light = 2131230774;

  public static final int abc_list_selector_holo_dark = 2131230775;

  public static final int abc_list_selector_holo_light = 2131230776;

  /**
   * Values from abc_list_focused_holo down to here run one apart with no holes. Contiguity in one
   * stretch does not hold across the class, as the next gaps show.
   */
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;

  public static final int abc_popup_background_mtrl_mult = 2131230778;

  public static final int abc_ratingbar_indicator_material = 2131230779;

  public static final int abc_ratingbar_material = 2131230780;

  public static final int abc_ratingbar_small_material = 2131230781;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230786;

  public static final int abc_seekbar_thumb_material = 2131230787;

  public static final int abc_seekbar_tick_mark_material = 2131230788;

  public static final int abc_seekbar_track_material = 2131230789;

  public static final int abc_spinner_mtrl_am_alpha = 2131230790;

  public static final int abc_spinner_textfield_background_material = 2131230791;

  /**
   * The value jumps from 2131230791 to 2131230794, skipping two entries. Code that walks a range
   * of these IDs would hit indices that have no field here.
   */
  public static final int abc_switch_thumb_material = 2131230794;

  public static final int abc_switch_track_mtrl_alpha = 2131230795;

  public static final int abc_tab_indicator_material = 2131230796;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230797;

  public static final int abc_text_cursor_material = 2131230798;

  /**
   * Another gap: 2131230798 to 2131230802 leaves three entry indices without a field.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 2131230802;

  public static final int abc_textfield_default_mtrl_alpha = 2131230803;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230804;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230805;

  public static final int abc_textfield_search_material = 2131230806;

  /**
   * This is 2131230807, which is 0x7F080057 or entry 87. It is the last value before the largest
   * jump in the class.
   */
  public static final int abc_vector_test = 2131230807;

  /**
   * 2131231180 is 0x7F0801CC, entry 460. That is 373 positions past the previous field, the widest
   * gap in the class.
   */
  public static final int ic_launcher_background = 2131231180;

  public static final int ic_launcher_foreground = 2131231181;

  /**
   * 2131231459 is 0x7F0802E3, entry 739. Its neighbour below is 2131231181, so this step is 278
   * entries.
   */
  public static final int live_loading_anim = 2131231459;

  public static final int live_loading_background = 2131231460;

  /**
   * The twelve notification-related fields from here through notify_panel_notification_icon_bg
   * take the consecutive values 2131231497 to 2131231508.
   */
  public static final int notification_action_background = 2131231497;

  public static final int notification_bg = 2131231498;

  public static final int notification_bg_low = 2131231499;

  public static final int notification_bg_low_normal = 2131231500;

  public static final int notification_bg_low_pressed = 2131231501;

  public static final int notification_bg_normal = 2131231502;

  public static final int notification_bg_normal_pressed = 2131231503;

  public static final int notification_icon_background = 2131231504;

  public static final int notification_template_icon_bg = 2131231505;

  public static final int notification_template_icon_low_bg = 2131231506;

  public static final int notification_tile_bg = 2131231507;

  public static final int notify_panel_notification_icon_bg = 2131231508;

  /**
   * The tooltip pair sits at 2131231628 and 2131231629, followed by a step of two to the tt_
   * group. Index 2131231630 has no field.
   */
  public static final int tooltip_frame_dark = 2131231628;

  public static final int tooltip_frame_light = 2131231629;

  /**
   * 2131231631 is 0x7F08038F. Most tt_ fields from here on are one apart, but 2131231660,
   * 2131231678 and 2131231685 have no field.
   */
  public static final int tt_ad_download_progress_bar_horizontal = 2131231631;

  public static final int tt_ad_logo = 2131231632;

  public static final int tt_ad_logo_backup = 2131231633;

  public static final int tt_ad_logo_new = 2131231634;

  public static final int tt_ad_logo_small = 2131231635;

  public static final int tt_ad_skip_btn_bg = 2131231636;

  public static final int tt_adapter_baidu_logo = 2131231637;

  public static final int tt_adapter_gdt_logo = 2131231638;

  public static final int tt_adapter_ks_logo = 2131231639;

  public static final int tt_adl_action_bg = 2131231640;

  public static final int tt_adl_action_new_bg = 2131231641;

  public static final int tt_adl_download_progress_bar_horizontal = 2131231642;

  public static final int tt_adl_download_progress_bar_horizontal_new = 2131231643;

  public static final int tt_adl_install_action_bg = 2131231644;

  public static final int tt_app_detail_back_btn = 2131231645;

  public static final int tt_app_detail_black = 2131231646;

  public static final int tt_app_detail_info = 2131231647;

  public static final int tt_appdownloader_action_bg = 2131231648;

  public static final int tt_appdownloader_action_new_bg = 2131231649;

  public static final int tt_appdownloader_ad_detail_download_progress = 2131231650;

  public static final int tt_appdownloader_detail_download_success_bg = 2131231651;

  public static final int tt_appdownloader_download_progress_bar_horizontal = 2131231652;

  public static final int tt_appdownloader_download_progress_bar_horizontal_new = 2131231653;

  public static final int tt_appdownloader_download_progress_bar_horizontal_night = 2131231654;

  public static final int tt_arrow_down = 2131231655;

  public static final int tt_arrow_left = 2131231656;

  public static final int tt_arrow_right = 2131231657;

  public static final int tt_arrow_up = 2131231658;

  public static final int tt_back_video = 2131231659;

  /**
   * The hole at 2131231660 falls between tt_back_video and this field.
   */
  public static final int tt_blue_hand = 2131231661;

  public static final int tt_browser_progress_style = 2131231662;

  public static final int tt_close_btn = 2131231663;

  public static final int tt_close_move_details_normal = 2131231664;

  public static final int tt_copy_privacy_url_btn = 2131231665;

  public static final int tt_coupon_bg = 2131231666;

  public static final int tt_dislike_icon = 2131231667;

  public static final int tt_dislike_icon2 = 2131231668;

  public static final int tt_dislike_icon_inter_night = 2131231669;

  public static final int tt_dislike_icon_night = 2131231670;

  public static final int tt_download_btn_bg = 2131231671;

  public static final int tt_download_dialog_btn_bg = 2131231672;

  public static final int tt_ecomm_page_backup_img = 2131231673;

  public static final int tt_ecomm_page_btn_bg = 2131231674;

  public static final int tt_ecomm_page_line = 2131231675;

  public static final int tt_enlarge_video = 2131231676;

  public static final int tt_forward_video = 2131231677;

  /**
   * The hole at 2131231678 falls between tt_forward_video and this field.
   */
  public static final int tt_ic_back_light = 2131231679;

  public static final int tt_ic_top_again_bg = 2131231680;

  public static final int tt_ic_top_arrow_right = 2131231681;

  public static final int tt_icon_live_video = 2131231682;

  public static final int tt_im_fs_handle = 2131231683;

  public static final int tt_im_fs_tip = 2131231684;

  /**
   * The hole at 2131231685 falls between tt_im_fs_tip and this field. From here to the end of the
   * class the values run without gaps.
   */
  public static final int tt_live_ad_loading_btn_status = 2131231686;

  public static final int tt_live_ad_status_icon = 2131231687;

  public static final int tt_live_avatar_bg = 2131231688;

  public static final int tt_live_feed_status_icon = 2131231689;

  public static final int tt_live_icon_red = 2131231690;

  public static final int tt_live_loading = 2131231691;

  public static final int tt_live_video_loading_progress = 2131231692;

  public static final int tt_lu_backup_img = 2131231693;

  public static final int tt_mute = 2131231694;

  public static final int tt_new_pause_video = 2131231695;

  public static final int tt_new_play_video = 2131231696;

  public static final int tt_normalscreen_loading = 2131231697;

  public static final int tt_open_app_detail_download_btn_bg = 2131231698;

  public static final int tt_open_app_detail_list_item = 2131231699;

  public static final int tt_play_movebar_textpage = 2131231700;

  public static final int tt_playable_btn_bk = 2131231701;

  public static final int tt_playable_game_icon = 2131231702;

  public static final int tt_ratingbar_empty_star2 = 2131231703;

  public static final int tt_ratingbar_full_star2 = 2131231704;

  public static final int tt_refreshing_video_textpage = 2131231705;

  public static final int tt_refreshing_video_textpage_normal = 2131231706;

  public static final int tt_refreshing_video_textpage_pressed = 2131231707;

  public static final int tt_retain_gift = 2131231708;

  public static final int tt_reward_auth_gold_icon = 2131231709;

  public static final int tt_reward_box_time_bg = 2131231710;

  public static final int tt_reward_browse_multi_icon = 2131231711;

  public static final int tt_reward_chest_box = 2131231712;

  public static final int tt_reward_chest_btn_bg = 2131231713;

  public static final int tt_reward_chest_gift2 = 2131231714;

  public static final int tt_reward_chest_gift_open2 = 2131231715;

  public static final int tt_reward_chest_tip = 2131231716;

  public static final int tt_reward_coin = 2131231717;

  public static final int tt_reward_dislike_icon = 2131231718;

  public static final int tt_reward_full_feedback = 2131231719;

  public static final int tt_reward_full_mute = 2131231720;

  public static final int tt_reward_full_unmute = 2131231721;

  public static final int tt_right_arrow = 2131231722;

  public static final int tt_saas_close = 2131231723;

  public static final int tt_shadow_fullscreen_top = 2131231724;

  public static final int tt_shop_page_red_bag = 2131231725;

  public static final int tt_shop_page_return = 2131231726;

  public static final int tt_shrink_fullscreen = 2131231727;

  public static final int tt_shrink_video = 2131231728;

  /**
   * Every value in the class is distinct and each field is final. Any set of these fields can
   * therefore serve as case labels in one switch statement without a duplicate-label error.
   */
  public static final int tt_skip_btn = 2131231729;

  public static final int tt_splash_ad_backup_bg = 2131231730;

  public static final int tt_splash_ad_backup_btn_bg = 2131231731;

  public static final int tt_splash_arrow = 2131231732;

  public static final int tt_splash_card_btn_bg = 2131231733;

  public static final int tt_splash_card_close = 2131231734;

  public static final int tt_splash_card_feedback_bg = 2131231735;

  public static final int tt_splash_card_shake = 2131231736;

  public static final int tt_splash_click_bar_go = 2131231737;

  public static final int tt_splash_hand = 2131231738;

  public static final int tt_splash_hand2 = 2131231739;

  public static final int tt_splash_hand3 = 2131231740;

  public static final int tt_splash_mute = 2131231741;

  public static final int tt_splash_rock = 2131231742;

  public static final int tt_splash_shake_hand = 2131231743;

  public static final int tt_splash_slide_right_bg = 2131231744;

  public static final int tt_splash_slide_right_circle = 2131231745;

  /**
   * The suffix 10 is part of the name only. The value continues the one-apart run, 2131231746
   * following 2131231745.
   */
  public static final int tt_splash_slide_up_10 = 2131231746;

  public static final int tt_splash_slide_up_arrow = 2131231747;

  public static final int tt_splash_slide_up_bg = 2131231748;

  public static final int tt_splash_slide_up_circle = 2131231749;

  public static final int tt_splash_slide_up_finger = 2131231750;

  public static final int tt_splash_twist = 2131231751;

  public static final int tt_splash_unlock_btn_bg = 2131231752;

  public static final int tt_splash_unlock_icon_empty = 2131231753;

  public static final int tt_splash_unlock_image_arrow = 2131231754;

  public static final int tt_splash_unlock_image_go = 2131231755;

  public static final int tt_splash_unmute = 2131231756;

  public static final int tt_star = 2131231757;

  public static final int tt_star_empty_bg = 2131231758;

  public static final int tt_star_full_bg = 2131231759;

  public static final int tt_star_thick = 2131231760;

  public static final int tt_stop_movebar_textpage = 2131231761;

  public static final int tt_suggestion_logo = 2131231762;

  public static final int tt_tooltip_people = 2131231763;

  public static final int tt_ugen_back = 2131231764;

  public static final int tt_ugen_close = 2131231765;

  public static final int tt_ugen_logo = 2131231766;

  public static final int tt_ugen_muted = 2131231767;

  public static final int tt_ugen_rating_star = 2131231768;

  public static final int tt_ugen_unmuted = 2131231769;

  /**
   * This field and tt_mute earlier are separate IDs (2131231770 and 2131231694). Toggling between
   * them means swapping the whole ID, not adjusting a number.
   */
  public static final int tt_unmute = 2131231770;

  public static final int tt_user = 2131231771;

  public static final int tt_video_close_drawable = 2131231772;

  public static final int tt_video_loading_progress_bar = 2131231773;

  public static final int tt_white_hand = 2131231774;

  public static final int tt_white_righterbackicon_titlebar = 2131231775;

  public static final int tt_white_slide_up = 2131231776;

  public static final int tt_wriggle_union = 2131231777;

  public static final int tt_wriggle_union_white = 2131231778;

  /**
   * The ttdownloader_ fields occupy 2131231779 to 2131231789, eleven consecutive values right
   * after the last tt_ field at 2131231778.
   */
  public static final int ttdownloader_bg_appinfo_btn = 2131231779;

  public static final int ttdownloader_bg_appinfo_dialog = 2131231780;

  public static final int ttdownloader_bg_button_blue_corner = 2131231781;

  public static final int ttdownloader_bg_kllk_btn1 = 2131231782;

  public static final int ttdownloader_bg_kllk_btn2 = 2131231783;

  public static final int ttdownloader_bg_transparent = 2131231784;

  public static final int ttdownloader_bg_white_corner = 2131231785;

  public static final int ttdownloader_dash_line = 2131231786;

  public static final int ttdownloader_icon_back_arrow = 2131231787;

  public static final int ttdownloader_icon_download = 2131231788;

  /**
   * 2131231789 is 0x7F08042D, entry 1069. It is the largest value in the class and the upper end
   * of the range every field falls in.
   */
  public static final int ttdownloader_icon_yes = 2131231789;

  /**
   * The private constructor, together with the final class modifier, means no instance or subclass
   * can be created. Fields are reached only through the class name.
   */
  private R$drawable() {}
}
