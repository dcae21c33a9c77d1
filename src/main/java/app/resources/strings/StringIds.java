/*
 * Maps each name to a fixed int and holds no state and no methods, so code only reads these fields
 * by name. Every field is static final with a literal initializer, which makes it a compile-time
 * constant. The compiler copies the number into each class that uses it, so a changed value
 * reaches a caller only after that caller is recompiled. Values within each name prefix mostly run
 * one apart, with gaps between runs.
 */
package app.resources.strings;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one. An
 * instance made that way carries nothing, because all members are static.
 */
public final class StringIds {
  /**
   * The 27 names from here to abc_toolbar_collapse_description take consecutive values: 2131820567
   * plus 26 gives 2131820593. A name added inside this run cannot reuse a neighbouring number
   * without duplicating another field's value.
   */
  public static final int abc_action_bar_home_description = 2131820567;
  public static final int abc_action_bar_up_description = 2131820568;
  public static final int abc_action_menu_overflow_description = 2131820569;
  public static final int abc_action_mode_done = 2131820570;
  public static final int abc_activity_chooser_view_see_all = 2131820571;
  public static final int abc_activitychooserview_choose_application = 2131820572;
  public static final int abc_capital_off = 2131820573;
  public static final int abc_capital_on = 2131820574;
  public static final int abc_menu_alt_shortcut_label = 2131820575;
  public static final int abc_menu_ctrl_shortcut_label = 2131820576;
  public static final int abc_menu_delete_shortcut_label = 2131820577;
  public static final int abc_menu_enter_shortcut_label = 2131820578;
  public static final int abc_menu_function_shortcut_label = 2131820579;
  public static final int abc_menu_meta_shortcut_label = 2131820580;
  public static final int abc_menu_shift_shortcut_label = 2131820581;
  public static final int abc_menu_space_shortcut_label = 2131820582;
  public static final int abc_menu_sym_shortcut_label = 2131820583;
  public static final int abc_prepend_shortcut_label = 2131820584;
  public static final int abc_search_hint = 2131820585;
  public static final int abc_searchview_description_clear = 2131820586;
  public static final int abc_searchview_description_query = 2131820587;
  public static final int abc_searchview_description_search = 2131820588;
  public static final int abc_searchview_description_submit = 2131820589;
  public static final int abc_searchview_description_voice = 2131820590;
  public static final int abc_shareactionprovider_share_with = 2131820591;
  public static final int abc_shareactionprovider_share_with_application = 2131820592;
  public static final int abc_toolbar_collapse_description = 2131820593;
  /**
   * This value jumps from 2131820593 to 2131820601, so 2131820594 through 2131820600 appear on no
   * field in this class. No two fields here share a value, which lets them stand together as case
   * labels in one switch; a duplicate would be a compile error there.
   */
  public static final int appbar_scrolling_view_behavior = 2131820601;
  /**
   * This value stands alone between two gaps: after 2131820601 and before the next run at
   * 2131820640.
   */
  public static final int common_google_play_services_unknown_issue = 2131820622;
  /**
   * The 112 names from here to gmts_yield_partner_not_tested_message form one unbroken run.
   * 2131820640 plus 111 gives 2131820751, one step per field in declaration order.
   */
  public static final int gmts_ad_format_load_success_title = 2131820640;
  public static final int gmts_ad_load = 2131820641;
  public static final int gmts_ad_load_in_progress_title = 2131820642;
  public static final int gmts_ad_source_custom_event_title_format = 2131820643;
  public static final int gmts_ad_unit_details_title = 2131820644;
  public static final int gmts_ad_unit_format_label_format = 2131820645;
  public static final int gmts_ad_unit_id = 2131820646;
  public static final int gmts_ad_units = 2131820647;
  public static final int gmts_adapter = 2131820648;
  public static final int gmts_adapter_initialization_status = 2131820649;
  public static final int gmts_button_agree = 2131820650;
  public static final int gmts_button_cancel = 2131820651;
  public static final int gmts_button_load_ad = 2131820652;
  public static final int gmts_button_load_ads = 2131820653;
  public static final int gmts_button_ok = 2131820654;
  public static final int gmts_button_show_ad = 2131820655;
  public static final int gmts_button_try_again = 2131820656;
  public static final int gmts_compatible_with_format_ads = 2131820657;
  public static final int gmts_custom_event = 2131820658;
  public static final int gmts_disclaimer_confirmation = 2131820659;
  public static final int gmts_disclaimer_link_text = 2131820660;
  public static final int gmts_disclaimer_text = 2131820661;
  public static final int gmts_disclaimer_title = 2131820662;
  public static final int gmts_error_internal_error = 2131820663;
  public static final int gmts_error_invalid_request = 2131820664;
  public static final int gmts_error_missing_components_message = 2131820665;
  public static final int gmts_error_missing_components_title = 2131820666;
  public static final int gmts_error_network_error = 2131820667;
  public static final int gmts_error_no_fill_message = 2131820668;
  public static final int gmts_error_no_fill_title = 2131820669;
  public static final int gmts_error_unsupported_ad_load_format = 2131820670;
  public static final int gmts_error_yield_partner_no_fill_message = 2131820671;
  public static final int gmts_error_yield_partner_no_fill_title = 2131820672;
  public static final int gmts_failing_ad_units = 2131820673;
  public static final int gmts_format = 2131820674;
  public static final int gmts_format_banner = 2131820675;
  public static final int gmts_format_banner_interstitial = 2131820676;
  public static final int gmts_format_interstitial = 2131820677;
  public static final int gmts_format_native = 2131820678;
  public static final int gmts_format_rewarded = 2131820679;
  public static final int gmts_found = 2131820680;
  public static final int gmts_info_label = 2131820681;
  public static final int gmts_link_text_learn_more = 2131820682;
  public static final int gmts_loading_ads_message = 2131820683;
  public static final int gmts_loading_ads_title = 2131820684;
  public static final int gmts_log_text_app_id_missing = 2131820685;
  public static final int gmts_log_text_device_not_registered = 2131820686;
  public static final int gmts_manifest = 2131820687;
  public static final int gmts_mapped_ad_unit_details_title = 2131820688;
  public static final int gmts_mapped_ad_units = 2131820689;
  public static final int gmts_native_advertiser = 2131820690;
  public static final int gmts_native_body = 2131820691;
  public static final int gmts_native_contains_video_false = 2131820692;
  public static final int gmts_native_contains_video_true = 2131820693;
  public static final int gmts_native_cta = 2131820694;
  public static final int gmts_native_headline = 2131820695;
  public static final int gmts_native_icon = 2131820696;
  public static final int gmts_native_image = 2131820697;
  public static final int gmts_native_price = 2131820698;
  public static final int gmts_native_star_rating = 2131820699;
  public static final int gmts_native_store = 2131820700;
  public static final int gmts_no_ad_units_found = 2131820701;
  public static final int gmts_no_yield_groups_found = 2131820702;
  public static final int gmts_no_yield_partners_found = 2131820703;
  public static final int gmts_not_found = 2131820704;
  public static final int gmts_not_tested_label = 2131820705;
  public static final int gmts_not_tested_message = 2131820706;
  public static final int gmts_not_tested_title = 2131820707;
  public static final int gmts_num_ads_selected = 2131820708;
  /**
   * The spelling "inititialization" is part of the field name, and callers must spell it the same
   * way to compile.
   */
  public static final int gmts_open_bidding_load_error_inititialization_format = 2131820709;
  public static final int gmts_open_bidding_load_error_test_device_format = 2131820710;
  public static final int gmts_open_bidding_partner = 2131820711;
  public static final int gmts_open_bidding_partner_format = 2131820712;
  public static final int gmts_open_bidding_partners = 2131820713;
  public static final int gmts_parameter_label = 2131820714;
  public static final int gmts_placeholder_search_ad_source = 2131820715;
  public static final int gmts_placeholder_search_ad_units = 2131820716;
  public static final int gmts_placeholder_search_yield_groups = 2131820717;
  public static final int gmts_placeholder_search_yield_partner = 2131820718;
  public static final int gmts_register_device_button = 2131820719;
  public static final int gmts_register_device_detail = 2131820720;
  public static final int gmts_register_device_dismiss = 2131820721;
  public static final int gmts_register_device_title = 2131820722;
  public static final int gmts_retrieved_assets = 2131820723;
  public static final int gmts_sdk = 2131820724;
  public static final int gmts_search_title = 2131820725;
  public static final int gmts_section_ad_load = 2131820726;
  public static final int gmts_section_ad_source_configuration = 2131820727;
  public static final int gmts_section_ad_unit_info = 2131820728;
  public static final int gmts_section_configuration_errors = 2131820729;
  public static final int gmts_section_implementation = 2131820730;
  public static final int gmts_section_mapped_ad_unit_info = 2131820731;
  public static final int gmts_section_missing_components = 2131820732;
  public static final int gmts_section_open_bidding_ad_sources = 2131820733;
  public static final int gmts_section_open_bidding_yield_partners = 2131820734;
  public static final int gmts_section_waterfall_ad_sources = 2131820735;
  public static final int gmts_section_waterfall_ad_yield_partners = 2131820736;
  public static final int gmts_section_working = 2131820737;
  public static final int gmts_section_yield_group_info = 2131820738;
  public static final int gmts_section_yield_partner_configuration = 2131820739;
  public static final int gmts_status_not_ready = 2131820740;
  public static final int gmts_status_ready = 2131820741;
  public static final int gmts_subtitle_open_bidding_ad_source = 2131820742;
  public static final int gmts_subtitle_waterfall_ad_source = 2131820743;
  public static final int gmts_used_by = 2131820744;
  public static final int gmts_version_string_format = 2131820745;
  public static final int gmts_working_ad_units = 2131820746;
  /**
   * This field name mixes case ("groupID") while its neighbours are all lowercase. References must
   * match it exactly, because Java identifiers are case-sensitive.
   */
  public static final int gmts_yield_groupID = 2131820747;
  public static final int gmts_yield_group_details_title = 2131820748;
  public static final int gmts_yield_group_format_label_format = 2131820749;
  public static final int gmts_yield_groups = 2131820750;
  public static final int gmts_yield_partner_not_tested_message = 2131820751;
  /**
   * After the run ending at 2131820751 this value skips to 2131820761, leaving nine numbers
   * between them on no field here.
   */
  public static final int item_view_role_description = 2131820761;
  /**
   * The value 2131820807 is skipped between this field and the next, so these two entries are not
   * consecutive.
   */
  public static final int mtrl_badge_numberless_content_description = 2131820806;
  public static final int mtrl_exceed_max_badge_number_content_description = 2131820808;
  public static final int mtrl_exceed_max_badge_number_suffix = 2131820809;
  /**
   * The seven offline names take 2131820844 through 2131820850, one apart.
   */
  public static final int offline_notification_text = 2131820844;
  public static final int offline_notification_title = 2131820845;
  public static final int offline_opt_in_confirm = 2131820846;
  public static final int offline_opt_in_confirmation = 2131820847;
  public static final int offline_opt_in_decline = 2131820848;
  public static final int offline_opt_in_message = 2131820849;
  public static final int offline_opt_in_title = 2131820850;
  /**
   * Declaration order here follows the names, not the values. The s1 to s7 fields below fall
   * numerically between offline_opt_in_title (2131820850) and this field (2131820874). Code that
   * takes position in this file for numeric order will misplace them.
   */
  public static final int search_menu_title = 2131820874;
  /**
   * This is the largest value in the class. It still sits 15,662,766 below Integer.MAX_VALUE
   * (2147483647), so every field is a positive int. Plain comparisons and subtraction between any
   * two of these fields cannot overflow.
   */
  public static final int status_bar_notification_info_overflow = 2131820881;

  /**
   * The seven fields s1 to s7 take 2131820866 through 2131820872 in order, each one more than the
   * last. They fill the numeric space just below search_menu_title, and none collides with a value
   * declared above.
   */
  public static final int s1 = 2131820866;
  public static final int s2 = 2131820867;
  public static final int s3 = 2131820868;
  public static final int s4 = 2131820869;
  public static final int s5 = 2131820870;
  public static final int s6 = 2131820871;
  public static final int s7 = 2131820872;
}
