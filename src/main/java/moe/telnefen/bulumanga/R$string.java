/*
 * Maps each string resource name to the int id used to look it up at runtime, as plain
 * compile-time constants with no methods or state. Every value shares the prefix 0x7f07. In
 * Android's 0xPPTTEEEE id layout, that puts them all in one resource type of the app's own
 * package. Their low 16 bits run from 0x0000 to 0x00f5 with no gaps or repeats, one per constant.
 * Fields are listed in name order, but the indexes come from two interleaved runs, 0x00 to 0xb6
 * and 0xb7 to 0xf5, so a field's place in the list does not predict its value.
 */
package moe.telnefen.bulumanga;

/**
 * Every field is a static final int set from a constant expression, so javac copies the value into
 * each class that reads it. If a number here changes, those readers keep the old id until they are
 * recompiled. Ids are only meaningful against the resource table built with this class, so callers
 * should take them from here instead of repeating the literal.
 */
public final class R$string {
  /**
   * Upper-case names sort first in this listing, yet these fourteen take the second run's first
   * indexes, 0xb7 through 0xc4, which is 183 to 196. They come after every first-run index, which
   * ends at unknown with 0xb6.
   */
  public static final int UMAppUpdate = 0x7f0700b7;
  public static final int UMBreak_Network = 0x7f0700b8;
  public static final int UMDialog_InstallAPK = 0x7f0700b9;
  public static final int UMGprsCondition = 0x7f0700ba;
  public static final int UMIgnore = 0x7f0700bb;
  public static final int UMNewVersion = 0x7f0700bc;
  public static final int UMNotNow = 0x7f0700bd;
  public static final int UMTargetSize = 0x7f0700be;
  public static final int UMToast_IsUpdating = 0x7f0700bf;
  public static final int UMUpdateCheck = 0x7f0700c0;
  public static final int UMUpdateContent = 0x7f0700c1;
  public static final int UMUpdateNow = 0x7f0700c2;
  public static final int UMUpdateSize = 0x7f0700c3;
  public static final int UMUpdateTitle = 0x7f0700c4;
  /**
   * The abc_ entries hold indexes 0x00 to 0x12, the first nineteen of the type. The first run then
   * continues at 0x13 with status_bar_notification_info_overflow far below, so that one name sits
   * out of name order within its run.
   */
  public static final int abc_action_bar_home_description = 0x7f070000;
  public static final int abc_action_bar_home_description_format = 0x7f070001;
  public static final int abc_action_bar_home_subtitle_description_format = 0x7f070002;
  public static final int abc_action_bar_up_description = 0x7f070003;
  public static final int abc_action_menu_overflow_description = 0x7f070004;
  public static final int abc_action_mode_done = 0x7f070005;
  public static final int abc_activity_chooser_view_see_all = 0x7f070006;
  public static final int abc_activitychooserview_choose_application = 0x7f070007;
  public static final int abc_capital_off = 0x7f070008;
  public static final int abc_capital_on = 0x7f070009;
  public static final int abc_search_hint = 0x7f07000a;
  public static final int abc_searchview_description_clear = 0x7f07000b;
  public static final int abc_searchview_description_query = 0x7f07000c;
  public static final int abc_searchview_description_search = 0x7f07000d;
  public static final int abc_searchview_description_submit = 0x7f07000e;
  public static final int abc_searchview_description_voice = 0x7f07000f;
  public static final int abc_shareactionprovider_share_with = 0x7f070010;
  public static final int abc_shareactionprovider_share_with_application = 0x7f070011;
  /**
   * This is the last abc_ id, 0x12. The next index, 0x13, belongs to
   * status_bar_notification_info_overflow, so action_edit below starts at 0x14.
   */
  public static final int abc_toolbar_collapse_description = 0x7f070012;
  /**
   * The first run resumes at 0x14 and keeps strict name order from here until unknown at 0xb6. For
   * example, action_edit_cancel and action_edit_done follow at 0x15 and 0x16.
   */
  public static final int action_edit = 0x7f070014;
  public static final int action_edit_cancel = 0x7f070015;
  public static final int action_edit_done = 0x7f070016;
  public static final int app_name = 0x7f070017;
  /**
   * This is a second-run entry: 0xc5 comes right after UMUpdateTitle's 0xc4. That run also follows
   * name order, so bottom_sheet_behavior two lines down takes 0xc6. Meanwhile
   * back_press_exit_notification, between them, stays in the first run at 0x18, one past
   * app_name's 0x17.
   */
  public static final int appbar_scrolling_view_behavior = 0x7f0700c5;
  public static final int back_press_exit_notification = 0x7f070018;
  public static final int bottom_sheet_behavior = 0x7f0700c6;
  /**
   * Worked example of the interleaving: chapter_grid_error and chapter_grid_header_count take 0x19
   * and 0x1a. The two second-run names after them take 0xc7 and 0xc8, and then connection_timeout
   * continues the first run at 0x1b.
   */
  public static final int chapter_grid_error = 0x7f070019;
  public static final int chapter_grid_header_count = 0x7f07001a;
  public static final int character_counter_pattern = 0x7f0700c7;
  public static final int check_storage_status_detail = 0x7f0700c8;
  public static final int connection_timeout = 0x7f07001b;
  public static final int detail_action_favorite = 0x7f07001c;
  public static final int detail_activity_title = 0x7f07001d;
  public static final int detail_chapter_tab = 0x7f07001e;
  public static final int detail_download_action_deselect = 0x7f07001f;
  public static final int detail_download_action_select = 0x7f070020;
  public static final int detail_download_btn = 0x7f070021;
  public static final int detail_download_storage_space_notification = 0x7f070022;
  public static final int detail_genre_tv = 0x7f070023;
  public static final int detail_info_release = 0x7f070024;
  public static final int detail_info_release_content = 0x7f070025;
  public static final int detail_info_summary = 0x7f070026;
  public static final int detail_info_tab = 0x7f070027;
  public static final int detail_manga_ongoing_completed = 0x7f070028;
  public static final int detail_read_btn = 0x7f070029;
  public static final int detail_read_resume = 0x7f07002a;
  public static final int detail_source_tv = 0x7f07002b;
  public static final int detail_summary_content_empty_notification = 0x7f07002c;
  public static final int detail_update_tv = 0x7f07002d;
  /**
   * disk_write_error at 0xc9 and download_added at 0xca continue the second run. download_count
   * then resumes the first run at 0x2e, directly after detail_update_tv's 0x2d, so neighbouring
   * names here can differ by a large or a small amount.
   */
  public static final int disk_write_error = 0x7f0700c9;
  public static final int download_added = 0x7f0700ca;
  public static final int download_count = 0x7f07002e;
  public static final int download_dialog_delete = 0x7f07002f;
  public static final int download_dialog_info = 0x7f070030;
  public static final int download_error = 0x7f070031;
  public static final int download_finished = 0x7f070032;
  public static final int download_inprogress = 0x7f070033;
  public static final int download_inprogress_chapter = 0x7f070034;
  public static final int download_inprogress_size = 0x7f070035;
  public static final int download_more = 0x7f070036;
  /**
   * This 0xcb entry sits between download_more (0x36) and download_pause (0x37). Those two stay
   * adjacent because the name between them draws from the other range.
   */
  public static final int download_only_in_wifi = 0x7f0700cb;
  public static final int download_pause = 0x7f070037;
  public static final int download_pause_all = 0x7f070038;
  public static final int download_size_count = 0x7f070039;
  public static final int download_speed = 0x7f07003a;
  public static final int download_start_all = 0x7f07003b;
  public static final int download_start_notify = 0x7f07003c;
  public static final int download_waiting = 0x7f07003d;
  public static final int download_wifi = 0x7f07003e;
  public static final int downloaded_chapter_grid_header_count = 0x7f07003f;
  public static final int favorite_read_btn = 0x7f070040;
  public static final int favorite_resume_btn = 0x7f070041;
  public static final int feature_entry_category = 0x7f070042;
  public static final int feature_entry_rank = 0x7f070043;
  public static final int feature_entry_update = 0x7f070044;
  /**
   * The five full_version_ entries are consecutive second-run ids from 0xcc to 0xd0. Worked: 0xd0
   * minus 0xcc is 4, and adding one gives the five names.
   */
  public static final int full_version_cancel = 0x7f0700cc;
  public static final int full_version_download = 0x7f0700cd;
  public static final int full_version_downloaded = 0x7f0700ce;
  public static final int full_version_install = 0x7f0700cf;
  public static final int full_version_open = 0x7f0700d0;
  /**
   * Resumes the first run at 0x45, one past feature_entry_update's 0x44, after the five
   * full_version_ entries drew their indexes from the second run.
   */
  public static final int history_action_edti_cancel = 0x7f070045;
  public static final int load_more_notification = 0x7f070046;
  public static final int loading_failure = 0x7f070047;
  public static final int main_download_btn = 0x7f070048;
  public static final int main_favorite_btn = 0x7f070049;
  public static final int main_feature_action_search = 0x7f07004a;
  public static final int main_feature_btn = 0x7f07004b;
  public static final int main_item_update_tv = 0x7f07004c;
  public static final int main_more_btn = 0x7f07004d;
  public static final int manga_list_delete = 0x7f07004e;
  public static final int manga_list_delete_count = 0x7f07004f;
  public static final int manga_list_read = 0x7f070050;
  public static final int manga_list_resume = 0x7f070051;
  public static final int manga_list_select_all = 0x7f070052;
  /**
   * manga_page_not_found at 0xd1, and the eight md_ entries after it at 0xd2 through 0xd9, are all
   * second-run ids. As a result, manga_list_select_all (0x52) and more_about (0x53) on either side
   * remain consecutive.
   */
  public static final int manga_page_not_found = 0x7f0700d1;
  public static final int md_back_label = 0x7f0700d2;
  public static final int md_cancel_label = 0x7f0700d3;
  public static final int md_choose_label = 0x7f0700d4;
  public static final int md_custom_label = 0x7f0700d5;
  public static final int md_done_label = 0x7f0700d6;
  public static final int md_error_label = 0x7f0700d7;
  public static final int md_presets_label = 0x7f0700d8;
  public static final int md_storage_perm_error = 0x7f0700d9;
  /**
   * From here to more_version, 36 names run unbroken from 0x53 to 0x76. Worked: 0x76 minus 0x53 is
   * 0x23, or 35, plus one gives 36.
   */
  public static final int more_about = 0x7f070053;
  public static final int more_clear = 0x7f070054;
  public static final int more_clear_dialog_cancel = 0x7f070055;
  public static final int more_clear_dialog_finish = 0x7f070056;
  public static final int more_clear_dialog_message = 0x7f070057;
  public static final int more_clear_dialog_ok = 0x7f070058;
  public static final int more_contact = 0x7f070059;
  public static final int more_developer = 0x7f07005a;
  public static final int more_disclaimer = 0x7f07005b;
  public static final int more_download = 0x7f07005c;
  public static final int more_download_background = 0x7f07005d;
  public static final int more_download_background_summary = 0x7f07005e;
  public static final int more_download_log = 0x7f07005f;
  public static final int more_download_log_summary = 0x7f070060;
  public static final int more_download_storage_summary = 0x7f070061;
  public static final int more_download_wifi = 0x7f070062;
  public static final int more_download_wifi_summary = 0x7f070063;
  public static final int more_feedback = 0x7f070064;
  public static final int more_language = 0x7f070065;
  public static final int more_language_dialog_count = 0x7f070066;
  public static final int more_notification = 0x7f070067;
  public static final int more_privacy = 0x7f070068;
  public static final int more_reading = 0x7f070069;
  public static final int more_reading_brightness = 0x7f07006a;
  public static final int more_reading_brightness_summary = 0x7f07006b;
  public static final int more_reading_device_direction = 0x7f07006c;
  public static final int more_reading_exit = 0x7f07006d;
  public static final int more_reading_exit_summary = 0x7f07006e;
  public static final int more_reading_mode = 0x7f07006f;
  public static final int more_reading_preload = 0x7f070070;
  public static final int more_reading_preload_summary = 0x7f070071;
  public static final int more_settings = 0x7f070072;
  public static final int more_storage = 0x7f070073;
  public static final int more_storage_dialog_title = 0x7f070074;
  public static final int more_store = 0x7f070075;
  public static final int more_version = 0x7f070076;
  /**
   * These seven network_ and not_enough_space entries take 0xda to 0xe0 in a row. The line after
   * them resumes the first run at 0x77, just past more_version's 0x76.
   */
  public static final int network_error = 0x7f0700da;
  public static final int network_not_avaliable = 0x7f0700db;
  public static final int network_not_avaliable_defail = 0x7f0700dc;
  public static final int network_read_timeout = 0x7f0700dd;
  public static final int not_enough_space = 0x7f0700de;
  public static final int not_enough_space_choose_other = 0x7f0700df;
  public static final int not_enough_space_detail = 0x7f0700e0;
  /**
   * The first run then goes unbroken for 29 names, from 0x77 here to reading_resource at 0x93.
   * Worked: 0x93 minus 0x77 is 28, plus one gives 29.
   */
  public static final int other_manufacturer_meizu = 0x7f070077;
  public static final int permission_request_desc = 0x7f070078;
  public static final int phone_orientation_landscape_text = 0x7f070079;
  public static final int phone_orientation_portrait_text = 0x7f07007a;
  public static final int reading_brightness = 0x7f07007b;
  public static final int reading_brightness_tips = 0x7f07007c;
  public static final int reading_ch = 0x7f07007d;
  public static final int reading_change_source = 0x7f07007e;
  public static final int reading_download_page_error = 0x7f07007f;
  public static final int reading_end_add_favourite = 0x7f070080;
  public static final int reading_end_added_favourite = 0x7f070081;
  public static final int reading_end_manga_status_completed = 0x7f070082;
  public static final int reading_end_manga_status_ongoing = 0x7f070083;
  public static final int reading_index_loading_failure = 0x7f070084;
  public static final int reading_index_loading_no_network = 0x7f070085;
  public static final int reading_index_no_next_chapter = 0x7f070086;
  public static final int reading_index_no_previous_chapter = 0x7f070087;
  public static final int reading_manga_source = 0x7f070088;
  public static final int reading_mode_horizontal_tips_ltr = 0x7f070089;
  public static final int reading_mode_horizontal_tips_rtl = 0x7f07008a;
  public static final int reading_mode_ltr = 0x7f07008b;
  public static final int reading_mode_pager_rolling = 0x7f07008c;
  public static final int reading_mode_rtl = 0x7f07008d;
  public static final int reading_mode_vertical_tips = 0x7f07008e;
  public static final int reading_page_error_404 = 0x7f07008f;
  public static final int reading_page_is_missing = 0x7f070090;
  public static final int reading_page_turning_only = 0x7f070091;
  public static final int reading_reading_mode = 0x7f070092;
  public static final int reading_resource = 0x7f070093;
  /**
   * The two sdcard_ entries use second-run ids 0xe1 and 0xe2. The search_ names that follow resume
   * the first run at 0x94 and run to 0xac, 25 indexes in all.
   */
  public static final int sdcard_not_avaliable = 0x7f0700e1;
  public static final int sdcard_not_avaliable_detail = 0x7f0700e2;
  public static final int search_activity_hint = 0x7f070094;
  public static final int search_activity_label = 0x7f070095;
  public static final int search_clear_history = 0x7f070096;
  public static final int search_failure_back_to_home_page = 0x7f070097;
  public static final int search_failure_check_network = 0x7f070098;
  public static final int search_failure_connection_error = 0x7f070099;
  public static final int search_failure_network_not_connected = 0x7f07009a;
  public static final int search_failure_page_not_found = 0x7f07009b;
  public static final int search_failure_refresh = 0x7f07009c;
  public static final int search_footer_check_network = 0x7f07009d;
  public static final int search_footer_here = 0x7f07009e;
  public static final int search_footer_loading_unsuccessful = 0x7f07009f;
  public static final int search_footer_no_network = 0x7f0700a0;
  public static final int search_footer_or = 0x7f0700a1;
  public static final int search_footer_try_again = 0x7f0700a2;
  public static final int search_input_text = 0x7f0700a3;
  public static final int search_loading_more = 0x7f0700a4;
  public static final int search_recent_search = 0x7f0700a5;
  public static final int search_recommend_no_result_available = 0x7f0700a6;
  public static final int search_recommend_no_result_found = 0x7f0700a7;
  public static final int search_recommend_search_in_english_source = 0x7f0700a8;
  public static final int search_recommend_you_can_search_xxx_in_english = 0x7f0700a9;
  public static final int search_recommend_you_may_like = 0x7f0700aa;
  public static final int search_result_update_to_ch = 0x7f0700ab;
  public static final int search_results_from_english_source = 0x7f0700ac;
  /**
   * server_maintenance, its detail entry and source_not_valiable take 0xe3 to 0xe5, continuing the
   * second run after sdcard_not_avaliable_detail's 0xe2.
   */
  public static final int server_maintenance = 0x7f0700e3;
  public static final int server_maintenance_detail = 0x7f0700e4;
  public static final int source_not_valiable = 0x7f0700e5;
  /**
   * Listed here by name but numbered 0x13, the lowest id on this stretch of the list. It fills the
   * single slot between abc_toolbar_collapse_description (0x12) and action_edit (0x14).
   */
  public static final int status_bar_notification_info_overflow = 0x7f070013;
  /**
   * The nine title_ entries continue the first run from 0xad to 0xb5, straight after
   * search_results_from_english_source's 0xac.
   */
  public static final int title_activity_category = 0x7f0700ad;
  public static final int title_activity_manga_list = 0x7f0700ae;
  public static final int title_detail_download = 0x7f0700af;
  public static final int title_downloaded_detail = 0x7f0700b0;
  public static final int title_history = 0x7f0700b1;
  public static final int title_main_download = 0x7f0700b2;
  public static final int title_main_favorite = 0x7f0700b3;
  public static final int title_main_feature = 0x7f0700b4;
  public static final int title_main_more = 0x7f0700b5;
  /**
   * These fifteen umeng_common_ entries hold consecutive second-run ids from 0xe6 to 0xf4. Worked:
   * 0xf4 minus 0xe6 is 14, plus one gives fifteen.
   */
  public static final int umeng_common_action_cancel = 0x7f0700e6;
  public static final int umeng_common_action_continue = 0x7f0700e7;
  public static final int umeng_common_action_info_exist = 0x7f0700e8;
  public static final int umeng_common_action_pause = 0x7f0700e9;
  public static final int umeng_common_download_failed = 0x7f0700ea;
  public static final int umeng_common_download_finish = 0x7f0700eb;
  public static final int umeng_common_download_notification_prefix = 0x7f0700ec;
  public static final int umeng_common_icon = 0x7f0700ed;
  public static final int umeng_common_info_interrupt = 0x7f0700ee;
  public static final int umeng_common_network_break_alert = 0x7f0700ef;
  public static final int umeng_common_patch_finish = 0x7f0700f0;
  public static final int umeng_common_pause_notification_prefix = 0x7f0700f1;
  public static final int umeng_common_silent_download_finish = 0x7f0700f2;
  public static final int umeng_common_start_download_notification = 0x7f0700f3;
  public static final int umeng_common_start_patch_notification = 0x7f0700f4;
  /**
   * unknown closes the first run at 0xb6, which is 182, so that run holds 183 indexes, 0 through
   * 182.
   */
  public static final int unknown = 0x7f0700b6;
  /**
   * This holds 0xf5, or 245, the highest index of the type. The second run therefore spans 245
   * minus 183 plus one, 63 indexes. Together with the first run's 183, that gives exactly the 246
   * constants declared in this class.
   */
  public static final int use_other_path_to_download = 0x7f0700f5;
}
