/*
 * Supplies named int constants in two nested holders, PluralIds and StringIds, which callers read
 * by qualified name such as ResourceIds.StringIds.dialog_cancel. The only runtime work is static
 * initialisation. Each field is public static final with a literal initialiser, so it is a
 * compile-time constant that javac copies into every class using it. A changed value therefore
 * reaches a caller only after that caller is recompiled, and any field can serve as a switch case
 * label. Within each holder values rise strictly in declaration order, and the two holders' ranges
 * never overlap, so no two fields share a value.
 */
package app.resources;

/**
 * Outer holder with no fields of its own; it only scopes the two groups, so each lookup names a
 * group first, e.g. ResourceIds.PluralIds.post_count evaluates to 2131755044. Being final, it
 * cannot be extended to add or shadow constants.
 */
public final class ResourceIds {
  /**
   * The sole constructor is private, so new ResourceIds() fails to compile outside this class;
   * nothing needs an instance because every member is static.
   */
  private ResourceIds() {}

  /**
   * Group of 22 constants spanning 2131755008 to 2131755050. That span holds 43 integers, so a
   * range check alone can't tell whether an int names one of these fields: 2131755015 lies inside
   * it, yet no field here holds it. Every value here is below StringIds' lowest, 2131886153, so
   * comparing against that bound tells the two groups apart.
   */
  public static final class PluralIds {
    /**
     * The first three values, 2131755008 through 2131755010, are consecutive; the next used value
     * after them is 2131755020, so adding one to a constant does not always give the next field.
     */
    public static final int app_pick_selected_count = 2131755008;

    /**
     * data_report_played_minutes2 is the only name in this group that contains a digit. Its hours
     * counterpart, data_report_played_hours2, sits in StringIds at 2131886513, so code that
     * chooses between the two units must qualify each with its own holder.
     */
    public static final int data_report_played_minutes2 = 2131755009;

    /**
     * data_report_played_total_minutes (2131755010) follows played_minutes2 because m sorts before
     * t; its hours counterpart, data_report_played_total_hours, lives in StringIds at 2131886516,
     * not here.
     */
    public static final int data_report_played_total_minutes = 2131755010;

    /**
     * The days, hours and minutes variants take 2131755020, 2131755021 and 2131755022. Their order
     * follows the spelling of the suffix, which here happens to run from the largest unit to the
     * smallest; position reflects spelling, not unit size.
     */
    public static final int exp_center_collect_at_before_days = 2131755020;

    public static final int exp_center_collect_at_before_hours = 2131755021;

    public static final int exp_center_collect_at_before_minutes = 2131755022;

    /**
     * exp_detail_rating_count (2131755023) shares its stem with StringIds.exp_detail_rating at
     * 2131886836; the two differ by 131813, so neither value can be derived from the other.
     */
    public static final int exp_detail_rating_count = 2131755023;

    /**
     * exp_draft_count is 2131755024 and the next field, exp_user_played_hr, is 2131755026.
     * 2131755025 is unused, a concrete case where a value plus one names no field.
     */
    public static final int exp_draft_count = 2131755024;

    /**
     * exp_user_played_hr and exp_user_played_min are adjacent (2131755026, 2131755027); hr comes
     * first because h precedes m, the same character-order rule that places every field in this
     * group.
     */
    public static final int exp_user_played_hr = 2131755026;

    public static final int exp_user_played_min = 2131755027;

    /**
     * exp_userprofile_number_medals (2131755028) follows exp_user_played_min because the
     * underscore in exp_user_ sorts before the p of exp_userp; 2131755029 is then skipped before
     * game_center_played_minutes.
     */
    public static final int exp_userprofile_number_medals = 2131755028;

    /**
     * game_center_played_minutes (2131755030) has its hours counterpart, game_center_played_hours,
     * in StringIds at 2131887153, so the minutes and hours forms again come from different
     * holders.
     */
    public static final int game_center_played_minutes = 2131755030;

    public static final int game_comment_reply_count = 2131755031;

    /**
     * games_play_time_days_ago, hour_ago and mins_ago hold the consecutive values 2131755032,
     * 2131755033 and 2131755034, so the step within this trio is exactly one.
     */
    public static final int games_play_time_days_ago = 2131755032;

    public static final int games_play_time_hour_ago = 2131755033;

    public static final int games_play_time_mins_ago = 2131755034;

    /**
     * moments_folder_item_count (2131755039) comes after four unused values, 2131755035 to
     * 2131755038, and the next field, mygame_h5_player_count_in_ranking, comes after one more
     * unused value, 2131755040.
     */
    public static final int moments_folder_item_count = 2131755039;

    public static final int mygame_h5_player_count_in_ranking = 2131755041;

    /**
     * post_count is 2131755044. 2131755042 and 2131755043 are unused before it, and 2131755045 to
     * 2131755047 are unused after it.
     */
    public static final int post_count = 2131755044;

    /**
     * today_played_hours_new, today_played_minutes and today_played_minutes_new close the group at
     * 2131755048 through 2131755050. The plain today_played_hours is in StringIds at 2131888858,
     * so of the four today_played names only three belong to this holder.
     */
    public static final int today_played_hours_new = 2131755048;

    public static final int today_played_minutes = 2131755049;

    public static final int today_played_minutes_new = 2131755050;

    /**
     * As in the outer class, the constructor is private, so PluralIds is reached only through its
     * static fields.
     */
    private PluralIds() {}
  }

  /**
   * Larger group spanning 2131886153 to 2131889280. Names appear in character order and values
   * ascend with them, so the numeric order of two ids reflects only how their names are spelled.
   * Character order puts uppercase before lowercase: toolbox_Recommended_tools (2131888955)
   * precedes toolbox_apps_added (2131888956).
   */
  public static final class StringIds {
    /**
     * about_app_right_reserved and about_app_version_text are adjacent (2131886153, 2131886154),
     * but the remaining about_ entries step by two or more: 2131886161, 2131886163 and 2131886165.
     */
    public static final int about_app_right_reserved = 2131886153;

    public static final int about_app_version_text = 2131886154;

    public static final int about_gamespace = 2131886161;

    public static final int about_privacy_policy = 2131886163;

    public static final int about_terms_service = 2131886165;

    /**
     * account_version_outdated (2131886176) and action_menu_switch_view (2131886178) leave
     * 2131886177 unused between them.
     */
    public static final int account_version_outdated = 2131886176;

    public static final int action_menu_switch_view = 2131886178;

    /**
     * add_games_summary and add_games_title are 2131886192 and 2131886193. Because s sorts before
     * t, a stem's summary entry always precedes its title entry in this group.
     */
    public static final int add_games_summary = 2131886192;

    public static final int add_games_title = 2131886193;

    /**
     * The four always_ entries with selected and unselected forms take 2131886211 to 2131886214.
     * Both selected variants come first, each followed in value by its suffix partner, then both
     * unselected ones.
     */
    public static final int always_fnatic_selected_oos = 2131886211;

    public static final int always_fnatic_selected_yijia = 2131886212;

    public static final int always_fnatic_unselected_oos = 2131886213;

    public static final int always_fnatic_unselected_yijia = 2131886214;

    /**
     * The always_focus pair, 2131886215 and 2131886216, exists only with the _oupo suffix, so
     * there is no _yijia or _oos partner to select.
     */
    public static final int always_focus_selected_oupo = 2131886215;

    public static final int always_focus_unselected_oupo = 2131886216;

    public static final int app_list_empty = 2131886223;

    public static final int app_name_lolm = 2131886225;

    public static final int app_name_pubg = 2131886226;

    /**
     * app_pick_selected_done, popup_discard, popup_save and popup_title fill 2131886227 to
     * 2131886230 consecutively. The counted form of the same stem is
     * PluralIds.app_pick_selected_count, 2131755008.
     */
    public static final int app_pick_selected_done = 2131886227;

    public static final int app_pick_selected_popup_discard = 2131886228;

    public static final int app_pick_selected_popup_save = 2131886229;

    public static final int app_pick_selected_popup_title = 2131886230;

    /**
     * attention_dialog_title (2131886240) and auto_vrs_desc (2131886242) are followed by 42 unused
     * values, 2131886243 to 2131886284, before btn_reset.
     */
    public static final int attention_dialog_title = 2131886240;

    public static final int auto_vrs_desc = 2131886242;

    public static final int btn_reset = 2131886285;

    /**
     * center_community_new_post through center_detail_tab occupy 2131886313 to 2131886317 with no
     * gap; new_post and new_reply come before the plain post form because n sorts before p.
     */
    public static final int center_community_new_post = 2131886313;

    public static final int center_community_new_reply = 2131886314;

    public static final int center_community_post = 2131886315;

    public static final int center_community_tab = 2131886316;

    public static final int center_detail_tab = 2131886317;

    public static final int check_and_see_update_details = 2131886322;

    public static final int close_automatic_brightness_oos = 2131886331;

    public static final int close_automatic_brightness_summary_oos = 2131886332;

    public static final int cocos_games_settings_show_summary_oupo = 2131886333;

    public static final int cocos_games_settings_show_summary_yijia = 2131886334;

    public static final int cocos_games_settings_show_title_oupo = 2131886335;

    public static final int cocos_games_settings_show_title_yijia = 2131886336;

    public static final int cocos_games_title_oupo = 2131886337;

    public static final int cocos_games_title_yijia = 2131886338;

    /**
     * comment_add_success opens a run of five, 2131886358 to 2131886362, after 19 unused values,
     * 2131886339 to 2131886357.
     */
    public static final int comment_add_success = 2131886358;

    public static final int comment_delete = 2131886359;

    public static final int comment_empty_tips = 2131886360;

    public static final int comment_in_review = 2131886361;

    public static final int comment_more_options_menu_reply = 2131886362;

    /**
     * competition_always_settings_summary opens a gap-free run of 29 values, from 2131886411
     * through competition_mode_title at 2131886439; 2131886440 is the first unused value after it.
     */
    public static final int competition_always_settings_summary = 2131886411;

    public static final int competition_mode_always_selected = 2131886412;

    public static final int competition_mode_always_unselected = 2131886413;

    public static final int competition_mode_bubble_guide = 2131886414;

    public static final int competition_mode_end_toast = 2131886415;

    public static final int competition_mode_exit_tips = 2131886416;

    public static final int competition_mode_guide_start = 2131886417;

    public static final int competition_mode_guide_summary = 2131886418;

    public static final int competition_mode_slide_down_exit = 2131886419;

    public static final int competition_mode_start_toast = 2131886420;

    /**
     * competition_mode_summary_block (2131886421) precedes its seven suffixed forms at 2131886422
     * to 2131886428, because a name sorts before any longer name that starts with it.
     */
    public static final int competition_mode_summary_block = 2131886421;

    public static final int competition_mode_summary_block_alarm = 2131886422;

    public static final int competition_mode_summary_block_call = 2131886423;

    public static final int competition_mode_summary_block_gestures = 2131886424;

    public static final int competition_mode_summary_block_notif_bar = 2131886425;

    public static final int competition_mode_summary_block_notification = 2131886426;

    public static final int competition_mode_summary_block_tool_box = 2131886427;

    public static final int competition_mode_summary_block_virtual = 2131886428;

    /**
     * The may_ forms take 2131886429 to 2131886431 and the six perf_ forms take 2131886432 to
     * 2131886437. summary_performance (2131886438) comes after all the perf_ ones because the
     * underscore in perf_ sorts before the o of perfo.
     */
    public static final int competition_mode_summary_may_boost = 2131886429;

    public static final int competition_mode_summary_may_cause = 2131886430;

    public static final int competition_mode_summary_may_power = 2131886431;

    public static final int competition_mode_summary_perf_break = 2131886432;

    public static final int competition_mode_summary_perf_clear = 2131886433;

    public static final int competition_mode_summary_perf_disable = 2131886434;

    public static final int competition_mode_summary_perf_hand = 2131886435;

    public static final int competition_mode_summary_perf_multi_finger = 2131886436;

    public static final int competition_mode_summary_perf_refresh_rate = 2131886437;

    public static final int competition_mode_summary_performance = 2131886438;

    public static final int competition_mode_title = 2131886439;

    /**
     * confirm_password_title (2131886441), content_resource_from (2131886472) and
     * current_app_not_support_this_function (2131886487) are separated by 30 and 14 unused values
     * respectively.
     */
    public static final int confirm_password_title = 2131886441;

    public static final int content_resource_from = 2131886472;

    public static final int current_app_not_support_this_function = 2131886487;

    /**
     * The data_report_ entries form an unbroken run of 29 values, 2131886491 to 2131886519.
     */
    public static final int data_report_apps_consume_power_oos = 2131886491;

    public static final int data_report_battery_overheat_tips = 2131886492;

    public static final int data_report_game_duration_hour_tips = 2131886493;

    public static final int data_report_game_duration_tips = 2131886494;

    public static final int data_report_game_time_am = 2131886495;

    /**
     * Weekday names are ordered by spelling, not by calendar: fri 2131886496, mon 2131886499, sat
     * 2131886501, sun 2131886502, thu 2131886503, tue 2131886504, wed 2131886505. A lookup from a
     * weekday index therefore needs an explicit mapping. Monday's value plus one gives 2131886500,
     * which is data_report_game_time_pm.
     */
    public static final int data_report_game_time_fri = 2131886496;

    /**
     * line_segment_am and line_segment_pm are adjacent (2131886497, 2131886498), while the plain
     * am and pm forms are five apart, 2131886495 and 2131886500, with fri and mon between them.
     */
    public static final int data_report_game_time_line_segment_am = 2131886497;

    public static final int data_report_game_time_line_segment_pm = 2131886498;

    public static final int data_report_game_time_mon = 2131886499;

    public static final int data_report_game_time_pm = 2131886500;

    public static final int data_report_game_time_sat = 2131886501;

    public static final int data_report_game_time_sun = 2131886502;

    public static final int data_report_game_time_thu = 2131886503;

    public static final int data_report_game_time_tue = 2131886504;

    public static final int data_report_game_time_wed = 2131886505;

    /**
     * The three menu entries run last_3_months 2131886506, last_day 2131886507, today 2131886508.
     * The digit 3 sorts before the letter d, so value order does not follow the length of the
     * period.
     */
    public static final int data_report_menu_last_3_months = 2131886506;

    public static final int data_report_menu_last_day = 2131886507;

    public static final int data_report_menu_today = 2131886508;

    public static final int data_report_most_played_games = 2131886509;

    public static final int data_report_no_game_data = 2131886510;

    public static final int data_report_other_apps = 2131886511;

    /**
     * data_report_played_hours and its 2 form are adjacent (2131886512, 2131886513), and
     * data_report_played_minutes follows at 2131886514, so the plain minutes form is here while
     * minutes2 is in PluralIds.
     */
    public static final int data_report_played_hours = 2131886512;

    public static final int data_report_played_hours2 = 2131886513;

    public static final int data_report_played_minutes = 2131886514;

    public static final int data_report_played_time = 2131886515;

    public static final int data_report_played_total_hours = 2131886516;

    public static final int data_report_playing_time = 2131886517;

    public static final int data_report_since_last_full_charge_oos = 2131886518;

    public static final int data_report_title = 2131886519;

    /**
     * default_suffix (2131886526) and delete_reply_hint (2131886531) are followed by 112 unused
     * values, 2131886532 to 2131886643, before the first dialog_ entry.
     */
    public static final int default_suffix = 2131886526;

    public static final int delete_reply_hint = 2131886531;

    /**
     * The dialog_ entries run from 2131886644 to 2131886713, but not continuously: 2131886650 to
     * 2131886652, 2131886662 to 2131886665, 2131886669 and 2131886676 to 2131886691 are unused.
     */
    public static final int dialog_cancel = 2131886644;

    public static final int dialog_confirm = 2131886645;

    public static final int dialog_delete_comment_msg = 2131886646;

    public static final int dialog_delete_comment_success = 2131886647;

    public static final int dialog_delete_comment_title = 2131886648;

    public static final int dialog_dont_ask_again = 2131886649;

    /**
     * Of the seven entries from 2131886653 to 2131886659, the ok and show forms (2131886655,
     * 2131886657) carry no suffix; they sit among the _oos ones purely by spelling.
     */
    public static final int dialog_fnatic_intr_network_oos = 2131886653;

    public static final int dialog_fnatic_intr_notifi_oos = 2131886654;

    public static final int dialog_fnatic_intr_ok = 2131886655;

    public static final int dialog_fnatic_intr_restrict_oos = 2131886656;

    public static final int dialog_fnatic_intr_show = 2131886657;

    public static final int dialog_fnatic_intr_title2_oos = 2131886658;

    public static final int dialog_fnatic_intr_title_oos = 2131886659;

    public static final int dialog_go_to_setting = 2131886660;

    public static final int dialog_goto_store = 2131886661;

    /**
     * dialog_parameter_permission_storage_title (2131886666) and dialog_permission_storage_title
     * (2131886670) differ by one word and by four in value. Both are valid ints, so referencing
     * the wrong one still compiles.
     */
    public static final int dialog_parameter_permission_storage_title = 2131886666;

    public static final int dialog_permission_app_state_msg = 2131886667;

    public static final int dialog_permission_app_state_title = 2131886668;

    public static final int dialog_permission_storage_title = 2131886670;

    public static final int dialog_privacy_link = 2131886671;

    public static final int dialog_remove_btn_cancel = 2131886672;

    public static final int dialog_remove_btn_remove = 2131886673;

    public static final int dialog_remove_content = 2131886674;

    public static final int dialog_remove_title = 2131886675;

    /**
     * dialog_statement_ entries fill 2131886692 to 2131886702 without gaps. dialog_sure and the
     * uninstall, update and usage_access entries continue that run to dialog_user_terms_link at
     * 2131886713.
     */
    public static final int dialog_statement_agree = 2131886692;

    public static final int dialog_statement_community_title = 2131886693;

    public static final int dialog_statement_content_community = 2131886694;

    public static final int dialog_statement_content_euex = 2131886695;

    public static final int dialog_statement_content_exp = 2131886696;

    public static final int dialog_statement_content_gamespace = 2131886697;

    public static final int dialog_statement_exit = 2131886698;

    public static final int dialog_statement_for_use_content = 2131886699;

    public static final int dialog_statement_for_use_content_agree = 2131886700;

    public static final int dialog_statement_for_use_content_title = 2131886701;

    public static final int dialog_statement_title = 2131886702;

    public static final int dialog_sure = 2131886703;

    public static final int dialog_uninstall_btn_cancel = 2131886704;

    public static final int dialog_uninstall_btn_confirm = 2131886705;

    public static final int dialog_uninstall_content = 2131886706;

    public static final int dialog_update_version_tip = 2131886707;

    /**
     * dialog_usage_access_cosa_title1 and title2 are a numbered pair one apart, 2131886708 and
     * 2131886709, followed by the games titles at 2131886710 and 2131886711.
     */
    public static final int dialog_usage_access_cosa_title1 = 2131886708;

    public static final int dialog_usage_access_cosa_title2 = 2131886709;

    public static final int dialog_usage_access_games_title = 2131886710;

    public static final int dialog_usage_access_games_title_gamespace = 2131886711;

    public static final int dialog_usage_access_message = 2131886712;

    public static final int dialog_user_terms_link = 2131886713;

    /**
     * The do_not_disturb entries and download fill 2131886719 to 2131886723; download comes last
     * because do_ sorts before dow.
     */
    public static final int do_not_disturb_answer_call_by_speaker_summary_oupo = 2131886719;

    public static final int do_not_disturb_answer_call_by_speaker_summary_yijia = 2131886720;

    public static final int do_not_disturb_answer_call_by_speaker_title = 2131886721;

    public static final int do_not_disturb_settings = 2131886722;

    public static final int download = 2131886723;

    public static final int edit_hint_default = 2131886757;

    public static final int edit_post_sucess = 2131886758;

    public static final int enter_game_center_not_network = 2131886784;

    public static final int epic_games_description_yijia = 2131886787;

    public static final int epic_games_not_supported_tips = 2131886788;

    /**
     * The exp_ entries form two unbroken runs, 2131886794 to 2131886852 (59 values) and 2131886871
     * to 2131886963 (93 values). Between them sit scattered values: 2131886854, 2131886855,
     * 2131886858 to 2131886860, 2131886863 and 2131886867 to 2131886869.
     */
    public static final int exp_achieve_have_not_earned = 2131886794;

    public static final int exp_achieve_next_level = 2131886795;

    public static final int exp_achieve_shows_most_badge = 2131886796;

    public static final int exp_achieve_staytune = 2131886797;

    /**
     * exp_achievement_official (2131886798) follows all four exp_achieve_ entries because the
     * underscore after achieve sorts before the m of achievement.
     */
    public static final int exp_achievement_official = 2131886798;

    public static final int exp_achievement_text = 2131886799;

    public static final int exp_badge_acruied_on = 2131886800;

    public static final int exp_badge_btn = 2131886801;

    public static final int exp_badge_copy_to_clip = 2131886802;

    public static final int exp_badge_have_not_earned = 2131886803;

    public static final int exp_badge_not_receive = 2131886804;

    public static final int exp_badge_show_others = 2131886805;

    public static final int exp_badge_succ_switch = 2131886806;

    public static final int exp_badge_succ_switch_cancel = 2131886807;

    public static final int exp_btn_del = 2131886808;

    public static final int exp_cannot_report_your_own_post = 2131886809;

    /**
     * The exp_center_collect_ entries here (2131886810 to 2131886815) share their stem with
     * PluralIds' exp_center_collect_at_before_days, hours and minutes (2131755020 to 2131755022);
     * only the bare exp_center_collect_at (2131886811) is in this group.
     */
    public static final int exp_center_collect_articles_title = 2131886810;

    public static final int exp_center_collect_at = 2131886811;

    public static final int exp_center_collect_favorites = 2131886812;

    public static final int exp_center_collect_games_title = 2131886813;

    public static final int exp_center_collect_success = 2131886814;

    public static final int exp_center_collect_uncollect_success = 2131886815;

    public static final int exp_center_common_network_fail = 2131886816;

    public static final int exp_center_image_change_image = 2131886817;

    public static final int exp_center_image_not_valid = 2131886818;

    public static final int exp_center_image_upload = 2131886819;

    public static final int exp_center_intro_length_max = 2131886820;

    public static final int exp_center_intro_modification_introduction_tip = 2131886821;

    public static final int exp_center_intro_save = 2131886822;

    public static final int exp_center_intro_upload_unvalid = 2131886823;

    public static final int exp_community_classify_dialog_content = 2131886824;

    public static final int exp_community_classify_dialog_tips = 2131886825;

    public static final int exp_community_classify_dialog_title = 2131886826;

    public static final int exp_community_delete_thread_tips = 2131886827;

    public static final int exp_community_level = 2131886828;

    public static final int exp_community_recommend_post = 2131886829;

    public static final int exp_detail_get = 2131886830;

    public static final int exp_detail_my_review = 2131886831;

    public static final int exp_detail_play = 2131886832;

    public static final int exp_detail_pop_cancel = 2131886833;

    public static final int exp_detail_pop_title_about = 2131886834;

    public static final int exp_detail_pop_title_what_new = 2131886835;

    public static final int exp_detail_rating = 2131886836;

    public static final int exp_detail_tap_to_rate = 2131886837;

    public static final int exp_detail_title_about = 2131886838;

    public static final int exp_detail_title_developer = 2131886839;

    public static final int exp_detail_title_downloads = 2131886840;

    public static final int exp_detail_title_size = 2131886841;

    public static final int exp_detail_title_size_varies = 2131886842;

    /**
     * exp_draft_ entries take 2131886843 to 2131886847, and exp_drfat_saved follows at 2131886848
     * because draft sorts before drfat. PluralIds.exp_draft_count (2131755024) holds the counted
     * form.
     */
    public static final int exp_draft_deleted = 2131886843;

    public static final int exp_draft_latest_edit_time = 2131886844;

    public static final int exp_draft_name = 2131886845;

    public static final int exp_draft_no_content = 2131886846;

    public static final int exp_draft_no_title = 2131886847;

    public static final int exp_drfat_saved = 2131886848;

    public static final int exp_emoji_all = 2131886849;

    public static final int exp_emoji_recent = 2131886850;

    public static final int exp_game_rank_rule = 2131886851;

    public static final int exp_game_rank_rule_detail = 2131886852;

    /**
     * The exp_gd_ entries are scattered: 2131886854, 2131886855, 2131886858, 2131886859,
     * 2131886860 and 2131886863, so neighbouring gd_ names are not always one apart.
     */
    public static final int exp_gd_dlg_error_image_content = 2131886854;

    public static final int exp_gd_dlg_error_image_title = 2131886855;

    public static final int exp_gd_images_picked = 2131886858;

    public static final int exp_gd_new_comment_on_post = 2131886859;

    public static final int exp_gd_pick_images = 2131886860;

    public static final int exp_gd_post_title_hint = 2131886863;

    /**
     * The three exp_gp_ entries are consecutive, 2131886867 to 2131886869; 2131886870 is then
     * unused before the moderator entries.
     */
    public static final int exp_gp_dlg_quit_without_saving_content = 2131886867;

    public static final int exp_gp_dlg_quit_without_saving_title = 2131886868;

    public static final int exp_gp_title = 2131886869;

    /**
     * The thirteen exp_moderator_ entries take 2131886871 to 2131886883 and open the second
     * unbroken exp_ run; the cancel_stick_to_top forms sort first because c precedes d and s.
     */
    public static final int exp_moderator_cancel_stick_to_top = 2131886871;

    public static final int exp_moderator_cancel_stick_to_top_dialog_title = 2131886872;

    public static final int exp_moderator_delete = 2131886873;

    public static final int exp_moderator_delete_dialog_hint = 2131886874;

    public static final int exp_moderator_delete_dialog_title = 2131886875;

    public static final int exp_moderator_delete_post_success = 2131886876;

    public static final int exp_moderator_input_exceed_max_length = 2131886877;

    public static final int exp_moderator_reason_empty = 2131886878;

    public static final int exp_moderator_stick_to_top = 2131886879;

    public static final int exp_moderator_stick_to_top_dialog_hint = 2131886880;

    public static final int exp_moderator_stick_to_top_dialog_title = 2131886881;

    public static final int exp_moderator_stick_to_top_limit_exceeded_toast = 2131886882;

    public static final int exp_moderator_stick_to_top_success = 2131886883;

    public static final int exp_more_menu_edit = 2131886884;

    public static final int exp_more_menu_report = 2131886885;

    public static final int exp_more_menu_share = 2131886886;

    public static final int exp_msg_post_reply = 2131886887;

    public static final int exp_no_draft_yet = 2131886888;

    public static final int exp_operation_failure = 2131886889;

    public static final int exp_post_btn_do_not_save = 2131886890;

    public static final int exp_post_btn_save_to_draft = 2131886891;

    public static final int exp_post_gif_too_large = 2131886892;

    public static final int exp_post_paste_ytb_link_hint = 2131886893;

    public static final int exp_post_paste_ytb_link_title = 2131886894;

    public static final int exp_post_preview = 2131886895;

    public static final int exp_post_save_tips = 2131886896;

    public static final int exp_post_save_title = 2131886897;

    public static final int exp_post_select_video = 2131886898;

    public static final int exp_post_skip_because_of_file_uploading = 2131886899;

    public static final int exp_post_title_or_content_empty = 2131886900;

    public static final int exp_post_too_many_images = 2131886901;

    public static final int exp_post_video_too_large = 2131886902;

    public static final int exp_publish_add_photo = 2131886903;

    public static final int exp_publish_done = 2131886904;

    public static final int exp_ranking_allow_user_info_tip = 2131886905;

    public static final int exp_ranking_authorize_location_message = 2131886906;

    public static final int exp_ranking_authorize_location_title = 2131886907;

    public static final int exp_ranking_cancel_display_tip = 2131886908;

    public static final int exp_ranking_cancel_display_title = 2131886909;

    public static final int exp_ranking_category_area = 2131886910;

    public static final int exp_ranking_category_global = 2131886911;

    public static final int exp_ranking_display = 2131886912;

    /**
     * Ranking filters follow spelling, not time: history 2131886913, last_week 2131886914,
     * this_week 2131886915, three_week_ago 2131886916, two_week_ago 2131886917. A week offset
     * therefore needs an explicit mapping. Stepping from this_week by one lands on three_week_ago,
     * not on last_week.
     */
    public static final int exp_ranking_filter_history = 2131886913;

    public static final int exp_ranking_filter_last_week = 2131886914;

    public static final int exp_ranking_filter_this_week = 2131886915;

    public static final int exp_ranking_filter_three_week_ago = 2131886916;

    public static final int exp_ranking_filter_two_week_ago = 2131886917;

    public static final int exp_ranking_go_to_authorize = 2131886918;

    public static final int exp_ranking_location = 2131886919;

    public static final int exp_ranking_login_to_view_rank = 2131886920;

    public static final int exp_ranking_score = 2131886921;

    public static final int exp_ranking_show_area_rank = 2131886922;

    public static final int exp_ranking_tab_title = 2131886923;

    public static final int exp_ranking_time_tip = 2131886924;

    public static final int exp_ranking_user = 2131886925;

    public static final int exp_report_input_other_reason = 2131886926;

    public static final int exp_report_select_reason = 2131886927;

    public static final int exp_report_submit = 2131886928;

    public static final int exp_report_submit_fail = 2131886929;

    public static final int exp_report_submit_sucess = 2131886930;

    public static final int exp_report_supplementary_instruction = 2131886931;

    /**
     * The exp_search_history_ entries take 2131886932 to 2131886938; the three dialog forms
     * precede empty_record, text_expanded and text_folded by spelling.
     */
    public static final int exp_search_history_dialog_confirm_delete = 2131886932;

    public static final int exp_search_history_dialog_title_delete_all = 2131886933;

    public static final int exp_search_history_dialog_title_delete_item = 2131886934;

    public static final int exp_search_history_empty_record = 2131886935;

    public static final int exp_search_history_text_expanded = 2131886936;

    public static final int exp_search_history_text_folded = 2131886937;

    public static final int exp_search_history_tip = 2131886938;

    public static final int exp_search_home_no_game = 2131886939;

    public static final int exp_search_input_hint = 2131886940;

    public static final int exp_search_no_result = 2131886941;

    /**
     * exp_user_del_ entries take 2131886942 to 2131886946. exp_user_del_succ (2131886947) and
     * exp_user_no_content (2131886948) then close the exp_user_ block before exp_userprofile_.
     */
    public static final int exp_user_del_art_confirm = 2131886942;

    public static final int exp_user_del_confirm_dlg = 2131886943;

    public static final int exp_user_del_game_confirm = 2131886944;

    public static final int exp_user_del_posts_confirm = 2131886945;

    public static final int exp_user_del_posts_reply_confirm = 2131886946;

    public static final int exp_user_del_succ = 2131886947;

    public static final int exp_user_no_content = 2131886948;

    /**
     * The fifteen exp_userprofile_ entries, 2131886949 to 2131886963, end the second exp_ run;
     * 2131886964 to 2131886971 are unused before fast_start_.
     */
    public static final int exp_userprofile_all = 2131886949;

    public static final int exp_userprofile_cover_photo = 2131886950;

    public static final int exp_userprofile_crop_preview = 2131886951;

    public static final int exp_userprofile_crop_title = 2131886952;

    public static final int exp_userprofile_default_comment = 2131886953;

    public static final int exp_userprofile_display_medal = 2131886954;

    public static final int exp_userprofile_edit = 2131886955;

    public static final int exp_userprofile_edit_save_prompt = 2131886956;

    public static final int exp_userprofile_favorites = 2131886957;

    public static final int exp_userprofile_moments = 2131886958;

    public static final int exp_userprofile_posts = 2131886959;

    public static final int exp_userprofile_published = 2131886960;

    public static final int exp_userprofile_replies = 2131886961;

    public static final int exp_userprofile_reviews = 2131886962;

    public static final int exp_userprofile_title = 2131886963;

    /**
     * fast_start_ entries fill 2131886972 to 2131886987 without gaps, sixteen values from
     * button_text to title_yijia.
     */
    public static final int fast_start_button_text = 2131886972;

    public static final int fast_start_detail_hint1 = 2131886973;

    public static final int fast_start_detail_hint2_oupo = 2131886974;

    public static final int fast_start_detail_hint2_yijia = 2131886975;

    /**
     * The guide2 forms (2131886976 to 2131886979) come before the guide_ forms (2131886980 to
     * 2131886983) because the digit 2 sorts before the underscore.
     */
    public static final int fast_start_guide2_message = 2131886976;

    public static final int fast_start_guide2_ok = 2131886977;

    public static final int fast_start_guide2_opened_oupo = 2131886978;

    public static final int fast_start_guide2_opened_yijia = 2131886979;

    public static final int fast_start_guide_cancel = 2131886980;

    public static final int fast_start_guide_message_oupo = 2131886981;

    public static final int fast_start_guide_message_yijia = 2131886982;

    public static final int fast_start_guide_ok = 2131886983;

    public static final int fast_start_hint = 2131886984;

    public static final int fast_start_summary = 2131886985;

    public static final int fast_start_title_oupo = 2131886986;

    public static final int fast_start_title_yijia = 2131886987;

    /**
     * fmt_comment_not_approved opens a gap-free run of fifty values, 2131887009 to 2131887058,
     * which covers the fmt_ entries, the focus_ entries ending at focus_mode_title_oupo, and
     * everything between them.
     */
    public static final int fmt_comment_not_approved = 2131887009;

    public static final int fmt_comment_removed = 2131887010;

    public static final int fmt_comment_reply = 2131887011;

    public static final int fmt_comment_reply_to_your_review = 2131887012;

    public static final int fmt_community_invalid = 2131887013;

    public static final int fmt_game_review_invalid = 2131887014;

    public static final int fnatic_first_guide_btn_details = 2131887015;

    public static final int fnatic_first_guide_btn_ok = 2131887016;

    public static final int fnatic_first_guide_summary_yijia = 2131887017;

    public static final int fnatic_first_guide_title_yijia = 2131887018;

    public static final int fnatic_guide_block_alarms = 2131887019;

    public static final int fnatic_guide_block_calls = 2131887020;

    public static final int fnatic_guide_block_gaming_tools_oupo = 2131887021;

    public static final int fnatic_guide_block_gaming_tools_yijia = 2131887022;

    public static final int fnatic_guide_block_gestures_oupo = 2131887023;

    public static final int fnatic_guide_block_gestures_yijia = 2131887024;

    public static final int fnatic_guide_block_notifications = 2131887025;

    public static final int fnatic_guide_block_quick_settings = 2131887026;

    public static final int fnatic_guide_not_now_button = 2131887027;

    public static final int fnatic_guide_start_button = 2131887028;

    public static final int fnatic_guide_summary_yijia = 2131887029;

    public static final int fnatic_guide_title_yijia = 2131887030;

    public static final int fnatic_mode_add_to_wallpapers_oos = 2131887031;

    public static final int fnatic_mode_background_introduction_summary_oupo = 2131887032;

    public static final int fnatic_mode_background_introduction_summary_yijia = 2131887033;

    public static final int fnatic_mode_background_introduction_title_oupo = 2131887034;

    public static final int fnatic_mode_background_introduction_title_yijia = 2131887035;

    public static final int fnatic_mode_disturb_introduction_summary_oupo = 2131887036;

    public static final int fnatic_mode_disturb_introduction_summary_yijia = 2131887037;

    public static final int fnatic_mode_disturb_introduction_title = 2131887038;

    public static final int fnatic_mode_exit_confirm = 2131887039;

    public static final int fnatic_mode_exit_tips_yijia = 2131887040;

    public static final int fnatic_mode_network_introduction_dual4g_summary_oos = 2131887041;

    public static final int fnatic_mode_network_introduction_title_oos = 2131887042;

    public static final int fnatic_mode_oos = 2131887043;

    public static final int fnatic_mode_restored_off = 2131887044;

    public static final int fnatic_mode_restored_off_oos = 2131887045;

    public static final int fnatic_mode_slide_down_exit_yijia = 2131887046;

    public static final int fnatic_mode_summary = 2131887047;

    public static final int fnatic_mode_summary_2_oupo = 2131887048;

    public static final int fnatic_mode_summary_2_yijia = 2131887049;

    public static final int fnatic_mode_title_yijia = 2131887050;

    public static final int fnatic_mode_unlock_wallpapers_oos = 2131887051;

    public static final int fnatic_mode_view_in_wallpapers_oos = 2131887052;

    public static final int fnatic_mode_wallpapers_added_oos = 2131887053;

    public static final int focus_guide_summary_oupo = 2131887054;

    public static final int focus_guide_title_oupo = 2131887055;

    public static final int focus_mode_exit_tips_oupo = 2131887056;

    public static final int focus_mode_slide_down_exit_oupo = 2131887057;

    public static final int focus_mode_title_oupo = 2131887058;

    /**
     * The ft_core_ entries are 2131887111 to 2131887113, directly after 52 unused values that
     * follow the fifty-value run.
     */
    public static final int ft_core_click_to_retry = 2131887111;

    public static final int ft_core_empty_data = 2131887112;

    public static final int ft_core_loading = 2131887113;

    /**
     * ft_inbox_connection_error is 2131887114, but the next inbox entry, ft_inbox_login, is
     * 2131887117, so 2131887115 and 2131887116 are unused inside the inbox range.
     */
    public static final int ft_inbox_connection_error = 2131887114;

    public static final int ft_inbox_login = 2131887117;

    public static final int ft_inbox_login_to_get_feeds = 2131887118;

    public static final int ft_inbox_mark_all_read = 2131887119;

    public static final int ft_inbox_msgs = 2131887120;

    public static final int ft_inbox_no_data = 2131887121;

    public static final int ft_inbox_notifications = 2131887122;

    public static final int ft_inbox_remove_notify_pop_tip = 2131887123;

    public static final int ft_inbox_tab_interactive = 2131887124;

    public static final int ft_inbox_tab_system = 2131887125;

    public static final int ft_inbox_title_inbox = 2131887126;

    public static final int ft_inbox_toast_notification_turned_off = 2131887127;

    public static final int ft_inbox_toast_notification_turned_on = 2131887128;

    public static final int ft_inbox_turn_off_notifications_from_review = 2131887129;

    public static final int ft_inbox_turn_off_notifications_from_thread = 2131887130;

    public static final int ft_inbox_turn_on_notifications_from_review = 2131887131;

    public static final int ft_inbox_turn_on_notifications_from_thread = 2131887132;

    public static final int ft_inbox_view_more = 2131887133;

    /**
     * game_barrage_ entries fill 2131887137 to 2131887150, fourteen values; 2131887151 is unused
     * before game_center_give_rating.
     */
    public static final int game_barrage_alpha = 2131887137;

    public static final int game_barrage_bg = 2131887138;

    public static final int game_barrage_count = 2131887139;

    public static final int game_barrage_disable_toast_oupo = 2131887140;

    public static final int game_barrage_disable_toast_yijia = 2131887141;

    public static final int game_barrage_message = 2131887142;

    public static final int game_barrage_not_installed = 2131887143;

    public static final int game_barrage_preview_desc = 2131887144;

    public static final int game_barrage_settings_intro_oupo = 2131887145;

    public static final int game_barrage_settings_intro_yijia = 2131887146;

    public static final int game_barrage_speed = 2131887147;

    public static final int game_barrage_support_app = 2131887148;

    public static final int game_barrage_title_oupo = 2131887149;

    public static final int game_barrage_title_yijia = 2131887150;

    /**
     * game_center_ entries take 2131887152 to 2131887162 and game_comment_ entries 2131887163 to
     * 2131887166. game_detail_detail_title is 2131887167 and game_detail_no_content is 2131887169,
     * leaving 2131887168 unused.
     */
    public static final int game_center_give_rating = 2131887152;

    public static final int game_center_played_hours = 2131887153;

    public static final int game_center_publish = 2131887154;

    public static final int game_center_publish_cancle_content = 2131887155;

    public static final int game_center_publish_cancle_title = 2131887156;

    public static final int game_center_publish_hint = 2131887157;

    public static final int game_center_publish_leave = 2131887158;

    public static final int game_center_publish_play_time = 2131887159;

    public static final int game_center_publish_success = 2131887160;

    public static final int game_center_review = 2131887161;

    public static final int game_center_review_detail = 2131887162;

    public static final int game_comment_head_reviews = 2131887163;

    /**
     * The three game_comment_sort_ forms default, latest and popular take 2131887164 to 2131887166
     * in spelling order. games_sort_latest and games_sort_popularity are a separate pair at
     * 2131887254 and 2131887255.
     */
    public static final int game_comment_sort_default = 2131887164;

    public static final int game_comment_sort_latest = 2131887165;

    public static final int game_comment_sort_popular = 2131887166;

    public static final int game_detail_detail_title = 2131887167;

    /**
     * 2131887170 to 2131887172 are unused between game_detail_no_content and the first
     * game_filter_ entry.
     */
    public static final int game_detail_no_content = 2131887169;

    /**
     * game_filter_ entries fill 2131887173 to 2131887197; the 90hz tip sorts first because digits
     * precede letters.
     */
    public static final int game_filter_90hz_tips_title = 2131887173;

    public static final int game_filter_crash_tips_title = 2131887174;

    public static final int game_filter_intro_text_oupo = 2131887175;

    public static final int game_filter_intro_text_yijia = 2131887176;

    public static final int game_filter_item_summary_edge = 2131887177;

    public static final int game_filter_item_summary_gamma = 2131887178;

    public static final int game_filter_item_summary_hdr = 2131887179;

    public static final int game_filter_item_summary_night_vision = 2131887180;

    public static final int game_filter_item_summary_old_movie_oupo = 2131887181;

    public static final int game_filter_item_summary_old_movie_yijia = 2131887182;

    public static final int game_filter_item_title_edge_oupo = 2131887183;

    public static final int game_filter_item_title_edge_yijia = 2131887184;

    public static final int game_filter_item_title_gamma_oupo = 2131887185;

    public static final int game_filter_item_title_gamma_yijia = 2131887186;

    public static final int game_filter_item_title_hdr = 2131887187;

    public static final int game_filter_item_title_night_vision = 2131887188;

    public static final int game_filter_item_title_no_effect = 2131887189;

    public static final int game_filter_item_title_old_movie_oupo = 2131887190;

    public static final int game_filter_item_title_old_movie_yijia = 2131887191;

    public static final int game_filter_not_support_toast_title = 2131887192;

    public static final int game_filter_root_toast_title = 2131887193;

    public static final int game_filter_settings_summary = 2131887194;

    public static final int game_filter_start_toast = 2131887195;

    public static final int game_filter_title = 2131887196;

    public static final int game_filter_trace_toast_title = 2131887197;

    /**
     * game_focus_ entries take 2131887198 to 2131887202, then 2131887203 to 2131887207 are unused
     * before the game_mode_ run.
     */
    public static final int game_focus_end_toast_oupo = 2131887198;

    public static final int game_focus_end_toast_yijia = 2131887199;

    public static final int game_focus_mode_first_guide_summary_yijia = 2131887200;

    public static final int game_focus_start_toast_oupo = 2131887201;

    public static final int game_focus_start_toast_yijia = 2131887202;

    /**
     * game_mode_ entries fill 2131887208 to 2131887214. The four tips cover battery, cpu, gpu and
     * network in that spelling order, at 2131887211 to 2131887214.
     */
    public static final int game_mode_ad_summary = 2131887208;

    public static final int game_mode_ad_title = 2131887209;

    public static final int game_mode_app_list = 2131887210;

    public static final int game_mode_tips_battery = 2131887211;

    public static final int game_mode_tips_cpu = 2131887212;

    public static final int game_mode_tips_gpu = 2131887213;

    public static final int game_mode_tips_network = 2131887214;

    /**
     * game_play_time (2131887218) and game_post_publish_hint (2131887219) are followed by the
     * unused 2131887220, then the three game_rank_ entries at 2131887221 to 2131887223.
     */
    public static final int game_play_time = 2131887218;

    public static final int game_post_publish_hint = 2131887219;

    public static final int game_rank_rule = 2131887221;

    public static final int game_rank_title = 2131887222;

    public static final int game_rank_title_two = 2131887223;

    /**
     * game_shock_ entries take 2131887224 to 2131887229. Each of the two suffix pairs puts _oupo
     * one below _yijia.
     */
    public static final int game_shock_support_tips = 2131887224;

    public static final int game_shock_switch_open_desc_oupo = 2131887225;

    public static final int game_shock_switch_open_desc_yijia = 2131887226;

    public static final int game_shock_title_desc = 2131887227;

    public static final int game_shock_turn_on_notice_oupo = 2131887228;

    public static final int game_shock_turn_on_notice_yijia = 2131887229;

    /**
     * games_app_name opens 2131887240 to 2131887246. 2131887247 to 2131887250 are unused before
     * games_played_times_tips at 2131887251, and the run then continues through gamespace_app_name
     * (2131887261) and gaming_mode_oos (2131887268).
     */
    public static final int games_app_name = 2131887240;

    public static final int games_cocos_turned_off_tips_yijia = 2131887241;

    public static final int games_comments_pinned = 2131887242;

    public static final int games_epic_not_supported_tips = 2131887243;

    public static final int games_hide_instant_games_text_yijia = 2131887244;

    public static final int games_latest_comments = 2131887245;

    public static final int games_loading_no_more_text = 2131887246;

    public static final int games_played_times_tips = 2131887251;

    public static final int games_record_played_times = 2131887252;

    public static final int games_record_text = 2131887253;

    public static final int games_sort_latest = 2131887254;

    public static final int games_sort_popularity = 2131887255;

    public static final int games_top_comments = 2131887256;

    public static final int games_useage_permit_desc = 2131887257;

    public static final int games_useage_permit_enable = 2131887258;

    /**
     * The usage permit steps are spelled out as words, step_one 2131887259 and step_two
     * 2131887260, and happen to sort in step order because o precedes t.
     */
    public static final int games_useage_permit_step_one = 2131887259;

    public static final int games_useage_permit_step_two = 2131887260;

    public static final int gamespace_app_name = 2131887261;

    public static final int gaming_mode_close_automatic_brightness = 2131887262;

    public static final int gaming_mode_close_automatic_brightness_summary_oupo = 2131887263;

    public static final int gaming_mode_close_automatic_brightness_summary_yijia = 2131887264;

    public static final int gaming_mode_network_acceleration = 2131887265;

    public static final int gaming_mode_network_acceleration_oos = 2131887266;

    public static final int gaming_mode_network_acceleration_summary = 2131887267;

    public static final int gaming_mode_oos = 2131887268;

    /**
     * gd_lack_of_rating (2131887279) is followed by 76 unused values before gpu_setting_hint at
     * 2131887356.
     */
    public static final int gd_lack_of_rating = 2131887279;

    public static final int gpu_setting_hint = 2131887356;

    public static final int gpu_setting_title = 2131887357;

    /**
     * guide1 to guide4 interleave summaries, titles and suffixed forms: guide1 has two entries
     * (2131887359, 2131887360), guide2 four (2131887361 to 2131887364), guide3 four (2131887365 to
     * 2131887368) and guide4 two (2131887369, 2131887370). Since the count per step varies 2, 4,
     * 4, 2, no fixed stride maps a step number to an id.
     */
    public static final int guide1_summary = 2131887359;

    public static final int guide1_title = 2131887360;

    public static final int guide2_summary_oos = 2131887361;

    public static final int guide2_summary_oupo = 2131887362;

    public static final int guide2_summary_yijia = 2131887363;

    public static final int guide2_title = 2131887364;

    public static final int guide3_summary_oupo = 2131887365;

    public static final int guide3_summary_yijia = 2131887366;

    public static final int guide3_title_oupo = 2131887367;

    public static final int guide3_title_yijia = 2131887368;

    public static final int guide4_summary = 2131887369;

    public static final int guide4_title = 2131887370;

    /**
     * h5_ entries take 2131887372 to 2131887378, with 2131887371 unused before them and 2131887379
     * to 2131887396 unused after them.
     */
    public static final int h5_game_progress = 2131887372;

    public static final int h5_hide_self_info = 2131887373;

    public static final int h5_hide_text = 2131887374;

    public static final int h5_installation_game = 2131887375;

    public static final int h5_instant_play = 2131887376;

    public static final int h5_pop_euex_tips = 2131887377;

    public static final int h5_pop_no_install_tips = 2131887378;

    /**
     * haptic_feedback_ entries fill 2131887397 to 2131887403; title and title_oos are adjacent at
     * 2131887402 and 2131887403.
     */
    public static final int haptic_feedback_no_app_oos = 2131887397;

    public static final int haptic_feedback_no_app_tip_oos = 2131887398;

    public static final int haptic_feedback_summary_oos = 2131887399;

    public static final int haptic_feedback_support = 2131887400;

    public static final int haptic_feedback_tips_oos = 2131887401;

    public static final int haptic_feedback_title = 2131887402;

    public static final int haptic_feedback_title_oos = 2131887403;

    public static final int heating_number_mean = 2131887406;

    public static final int heytap_app_name = 2131887407;

    /**
     * hide_hidden_apps (2131887409) and its opposite, show_hidden_apps (2131888663), lie 1254
     * apart because their names sort far apart.
     */
    public static final int hide_hidden_apps = 2131887409;

    public static final int hide_icon_on_desktop_summary_oos = 2131887410;

    public static final int hide_icon_on_desktop_title_oos = 2131887411;

    /**
     * The eight hqv_ entries are consecutive, 2131887423 to 2131887430.
     */
    public static final int hqv_continue_open = 2131887423;

    public static final int hqv_description = 2131887424;

    public static final int hqv_notification_close = 2131887425;

    public static final int hqv_notification_title = 2131887426;

    public static final int hqv_preview_tip = 2131887427;

    public static final int hqv_summary = 2131887428;

    public static final int hqv_support = 2131887429;

    public static final int hqv_title = 2131887430;

    public static final int img_upload_not_complete = 2131887464;

    /**
     * insert_frame_ entries span 2131887467 to 2131887498, with 2131887469, 2131887478, 2131887479
     * and 2131887482 unused inside that span.
     */
    public static final int insert_frame_close_gt_mode_tip = 2131887467;

    public static final int insert_frame_closed_tip = 2131887468;

    public static final int insert_frame_dialog_gt_mode_message = 2131887470;

    public static final int insert_frame_dialog_gt_mode_title = 2131887471;

    public static final int insert_frame_dialog_open_content = 2131887472;

    public static final int insert_frame_dialog_open_title = 2131887473;

    public static final int insert_frame_error_closed_fps_at_least = 2131887474;

    public static final int insert_frame_error_closed_refresh_rate_at_least = 2131887475;

    /**
     * fps_at_least and fps_at_least2 are adjacent (2131887476, 2131887477), but
     * refresh_rate_at_least jumps to 2131887480 across the two unused values.
     */
    public static final int insert_frame_error_fps_at_least = 2131887476;

    public static final int insert_frame_error_fps_at_least2 = 2131887477;

    public static final int insert_frame_error_refresh_rate_at_least = 2131887480;

    public static final int insert_frame_error_screen_projection_using = 2131887481;

    public static final int insert_frame_error_temperature_too_high = 2131887483;

    public static final int insert_frame_immediately_open = 2131887484;

    public static final int insert_frame_increase_fps_summary = 2131887485;

    public static final int insert_frame_increase_fps_title = 2131887486;

    public static final int insert_frame_need_60_frame = 2131887487;

    public static final int insert_frame_not_support = 2131887488;

    public static final int insert_frame_opened_tip = 2131887489;

    public static final int insert_frame_opened_tip_no_frame = 2131887490;

    public static final int insert_frame_opening_tip = 2131887491;

    public static final int insert_frame_optmize_power_open_tip = 2131887492;

    public static final int insert_frame_optmize_power_summary = 2131887493;

    public static final int insert_frame_optmize_power_title = 2131887494;

    public static final int insert_frame_smart_open = 2131887495;

    public static final int insert_frame_solution_tip = 2131887496;

    public static final int insert_frame_summary = 2131887497;

    public static final int insert_frame_title = 2131887498;

    /**
     * instrucitons (2131887522) must be referenced by this exact spelling, which
     * notification_instrucitons shares; 143 unused values, 2131887523 to 2131887665, follow it.
     */
    public static final int instrucitons = 2131887522;

    public static final int light_up_lights_tips = 2131887666;

    public static final int like_it = 2131887668;

    public static final int list_no_content = 2131887674;

    public static final int load_fail_tips = 2131887675;

    public static final int loading = 2131887676;

    /**
     * magic_voice_ entries fill 2131887718 to 2131887758 without gaps, and the main_ entries
     * continue straight on to 2131887763.
     */
    public static final int magic_voice_back_listen_guide = 2131887718;

    public static final int magic_voice_back_listen_summary = 2131887719;

    public static final int magic_voice_back_listen_title_oupo = 2131887720;

    public static final int magic_voice_back_listen_title_yijia = 2131887721;

    public static final int magic_voice_discord_summary_oupo = 2131887722;

    public static final int magic_voice_discord_summary_yijia = 2131887723;

    public static final int magic_voice_discord_switch = 2131887724;

    public static final int magic_voice_discord_toast_oupo = 2131887725;

    public static final int magic_voice_discord_toast_yijia = 2131887726;

    public static final int magic_voice_guide_desc_oupo = 2131887727;

    public static final int magic_voice_guide_desc_yijia = 2131887728;

    public static final int magic_voice_guide_title_oupo = 2131887729;

    public static final int magic_voice_guide_title_yijia = 2131887730;

    public static final int magic_voice_listen_summary_text = 2131887731;

    public static final int magic_voice_next_button_label = 2131887732;

    public static final int magic_voice_not_supported_tips_oupo = 2131887733;

    public static final int magic_voice_not_supported_tips_yijia = 2131887734;

    public static final int magic_voice_playing = 2131887735;

    public static final int magic_voice_record_mic_tips = 2131887736;

    public static final int magic_voice_record_permission_title = 2131887737;

    public static final int magic_voice_source_type_desc = 2131887738;

    /**
     * source_type_high and source_type_low, 2131887739 and 2131887740, are the only two levels
     * listed for this setting, ordered by spelling.
     */
    public static final int magic_voice_source_type_high = 2131887739;

    public static final int magic_voice_source_type_low = 2131887740;

    public static final int magic_voice_source_type_title = 2131887741;

    public static final int magic_voice_start_in_game = 2131887742;

    public static final int magic_voice_support_current_game = 2131887743;

    public static final int magic_voice_support_discord = 2131887744;

    public static final int magic_voice_support_discord_and_cur_game = 2131887745;

    public static final int magic_voice_title_oupo = 2131887746;

    public static final int magic_voice_title_yijia = 2131887747;

    /**
     * magic_voice_type_alien (2131887748) has no suffixed forms. child, no_effect, robotic, titan
     * and warrior each have an _oupo and a _yijia form, filling 2131887749 to 2131887758 in pairs
     * one apart.
     */
    public static final int magic_voice_type_alien = 2131887748;

    public static final int magic_voice_type_child_oupo = 2131887749;

    public static final int magic_voice_type_child_yijia = 2131887750;

    public static final int magic_voice_type_no_effect_oupo = 2131887751;

    public static final int magic_voice_type_no_effect_yijia = 2131887752;

    public static final int magic_voice_type_robotic_oupo = 2131887753;

    public static final int magic_voice_type_robotic_yijia = 2131887754;

    public static final int magic_voice_type_titan_oupo = 2131887755;

    public static final int magic_voice_type_titan_yijia = 2131887756;

    public static final int magic_voice_type_warrior_oupo = 2131887757;

    public static final int magic_voice_type_warrior_yijia = 2131887758;

    /**
     * The five main_ entries, 2131887759 to 2131887763, are preceded directly by the magic_voice_
     * run and followed by 93 unused values.
     */
    public static final int main_explore_more_summary = 2131887759;

    public static final int main_explore_title = 2131887760;

    public static final int main_my_games_subtitle = 2131887761;

    public static final int main_my_games_subtitle2 = 2131887762;

    public static final int main_my_games_title = 2131887763;

    /**
     * media_control_unknown is 2131887857, 2131887858 is unused, and the media_volume_ entries
     * fill 2131887859 to 2131887864.
     */
    public static final int media_control_unknown = 2131887857;

    public static final int media_volume_balance = 2131887859;

    public static final int media_volume_games = 2131887860;

    public static final int media_volume_music = 2131887861;

    public static final int media_volume_notification_permission_fail = 2131887862;

    public static final int media_volume_notification_permission_success = 2131887863;

    public static final int media_volume_settings = 2131887864;

    /**
     * mipmap_lod_desc and mipmap_lod_title are 2131887869 and 2131887870; 2131887871 is unused
     * before mobile_data_using_toast.
     */
    public static final int mipmap_lod_desc = 2131887869;

    public static final int mipmap_lod_title = 2131887870;

    public static final int mobile_data_using_toast = 2131887872;

    /**
     * moments_ entries take 2131887886 to 2131887891. The counted form, moments_folder_item_count,
     * is in PluralIds at 2131755039.
     */
    public static final int moments_empty_primary_text = 2131887886;

    public static final int moments_empty_summary_text = 2131887887;

    public static final int moments_guide_text = 2131887888;

    public static final int moments_tab_all = 2131887889;

    public static final int moments_tab_game = 2131887890;

    public static final int moments_title = 2131887891;

    /**
     * multi_app_label_badge (2131887963) sorts before multisample_ because the underscore in
     * multi_ precedes the s; 2131887964 is unused between them.
     */
    public static final int multi_app_label_badge = 2131887963;

    public static final int multisample_anti_aliasing = 2131887965;

    public static final int multisample_anti_aliasing_desc = 2131887966;

    public static final int my_game_share_review = 2131887983;

    /**
     * mygame_community_tab and mygame_h5_view_ranking are 2131887997 and 2131887998; the ranking
     * count form, mygame_h5_player_count_in_ranking, is PluralIds at 2131755041.
     */
    public static final int mygame_community_tab = 2131887997;

    public static final int mygame_h5_view_ranking = 2131887998;

    /**
     * The three no_network_connection entries are consecutive, 2131888056 to 2131888058, with the
     * bare name first.
     */
    public static final int no_network_connection = 2131888056;

    public static final int no_network_connection_empty_retry = 2131888057;

    public static final int no_network_connection_empty_tips = 2131888058;

    public static final int not_connected_to_wifi_continue = 2131888067;

    public static final int not_connected_to_wifi_tips = 2131888068;

    public static final int not_installed = 2131888069;

    public static final int not_support_comment_tips = 2131888071;

    /**
     * notification_ entries span 2131888086 to 2131888100 with 2131888088, 2131888089 and
     * 2131888093 unused. The ways entries sit at 2131888108 to 2131888110 after seven more unused
     * values, and notifications_3rd_ follows at 2131888111.
     */
    public static final int notification_instrucitons = 2131888086;

    public static final int notification_permission_content = 2131888087;

    public static final int notification_permission_dialog_title = 2131888090;

    public static final int notification_permission_fail = 2131888091;

    public static final int notification_permission_msg = 2131888092;

    public static final int notification_permission_success = 2131888094;

    /**
     * The four tip_message entries each pair a bare form with an _oupo form one above it: euex
     * 2131888095 and 2131888096, exp 2131888097 and 2131888098.
     */
    public static final int notification_permission_tip_message_euex = 2131888095;

    public static final int notification_permission_tip_message_euex_oupo = 2131888096;

    public static final int notification_permission_tip_message_exp = 2131888097;

    public static final int notification_permission_tip_message_exp_oupo = 2131888098;

    public static final int notification_permission_tip_title = 2131888099;

    public static final int notification_permission_title = 2131888100;

    public static final int notification_way_title = 2131888108;

    public static final int notification_ways = 2131888109;

    public static final int notification_ways_title = 2131888110;

    public static final int notifications_3rd_calls_oos = 2131888111;

    public static final int notifications_3rd_calls_summary_oos = 2131888112;

    /**
     * open_after (2131888235) has the lower value than open_before (2131888236) simply because a
     * sorts before b.
     */
    public static final int open_after = 2131888235;

    public static final int open_before = 2131888236;

    public static final int open_source_licenses = 2131888242;

    /**
     * The five osync_ entries take 2131888247 to 2131888251, with the bare osync_open first.
     */
    public static final int osync_open = 2131888247;

    public static final int osync_open_auto_brightness_tip = 2131888248;

    public static final int osync_open_close_auto_brightness = 2131888249;

    public static final int osync_summary = 2131888250;

    public static final int osync_title = 2131888251;

    public static final int pacman_notification_content = 2131888253;

    public static final int pacman_paster_goto_gallery = 2131888254;

    public static final int pacman_paster_summary = 2131888255;

    /**
     * The two wallpaper triples use stride three: the first name, summary and title are 2131888256
     * to 2131888258 and the second 2131888259 to 2131888261. wallpaperN_name therefore equals
     * 2131888253 plus 3N for N of 1 or 2.
     */
    public static final int pacman_wallpaper1_name = 2131888256;

    public static final int pacman_wallpaper1_summary = 2131888257;

    public static final int pacman_wallpaper1_title = 2131888258;

    public static final int pacman_wallpaper2_name = 2131888259;

    public static final int pacman_wallpaper2_summary = 2131888260;

    public static final int pacman_wallpaper2_title = 2131888261;

    /**
     * perf_settings_ entries fill 25 consecutive values, 2131888278 to 2131888302, and
     * permission_agree_button continues the run at 2131888303.
     */
    public static final int perf_settings_battery = 2131888278;

    public static final int perf_settings_dialog_balanced_mode_tips = 2131888279;

    public static final int perf_settings_dialog_pro_gamer_mode_tips = 2131888280;

    public static final int perf_settings_dialog_turn_on = 2131888281;

    public static final int perf_settings_gt_mode = 2131888282;

    public static final int perf_settings_has_been_restored = 2131888283;

    public static final int perf_settings_heating = 2131888284;

    public static final int perf_settings_image_quality = 2131888285;

    public static final int perf_settings_pro_gamer_mode = 2131888286;

    /**
     * refresh_rate_level_high (2131888287) precedes level_standard (2131888288) by spelling; only
     * these two levels are listed.
     */
    public static final int perf_settings_refresh_rate_level_high = 2131888287;

    public static final int perf_settings_refresh_rate_level_standard = 2131888288;

    public static final int perf_settings_refresh_rate_summary = 2131888289;

    public static final int perf_settings_refresh_rate_title = 2131888290;

    public static final int perf_settings_restore = 2131888291;

    /**
     * scale_high, scale_low and scale_mid are 2131888292, 2131888293 and 2131888294. Sorting them
     * numerically yields high, low, mid, so value order is not level order.
     */
    public static final int perf_settings_scale_high = 2131888292;

    public static final int perf_settings_scale_low = 2131888293;

    public static final int perf_settings_scale_mid = 2131888294;

    public static final int perf_settings_smoothness = 2131888295;

    public static final int perf_settings_tips = 2131888296;

    public static final int perf_settings_title = 2131888297;

    public static final int perf_settings_touch_control = 2131888298;

    /**
     * ultimate_touch_level_energy_saving and ultimate_touch_level_ultimate are 2131888299 and
     * 2131888300, again ordered by spelling.
     */
    public static final int perf_settings_ultimate_touch_level_energy_saving = 2131888299;

    public static final int perf_settings_ultimate_touch_level_ultimate = 2131888300;

    public static final int perf_settings_ultimate_touch_summary = 2131888301;

    public static final int perf_settings_ultimate_touch_title = 2131888302;

    public static final int permission_agree_button = 2131888303;

    public static final int permission_dialog_title = 2131888307;

    public static final int permission_storage_name = 2131888319;

    public static final int play = 2131888364;

    public static final int play_game = 2131888365;

    public static final int play_h5_game = 2131888366;

    public static final int popup_delete = 2131888368;

    public static final int popup_shortcut_oos = 2131888369;

    public static final int popup_uninstall = 2131888370;

    /**
     * pre_show_game_title (2131888379) sorts before pref_show_game_summary (2131888380) because
     * the underscore precedes f.
     */
    public static final int pre_show_game_title = 2131888379;

    public static final int pref_show_game_summary = 2131888380;

    public static final int privacy_notice_updated = 2131888384;

    public static final int privacy_notice_updated_title = 2131888385;

    public static final int read_storage_permission_hint = 2131888452;

    /**
     * reply_ entries span 2131888473 to 2131888492 with 2131888475, 2131888481 to 2131888487 and
     * 2131888489 to 2131888491 unused.
     */
    public static final int reply_author = 2131888473;

    public static final int reply_author_literal = 2131888474;

    /**
     * reply_comments_content1 to content4 are consecutive, so contentN equals 2131888475 plus N
     * for N from 1 to 4; reply_comments_title follows at 2131888480.
     */
    public static final int reply_comments_content1 = 2131888476;

    public static final int reply_comments_content2 = 2131888477;

    public static final int reply_comments_content3 = 2131888478;

    public static final int reply_comments_content4 = 2131888479;

    public static final int reply_comments_title = 2131888480;

    public static final int reply_show_all_comments = 2131888488;

    public static final int reply_to = 2131888492;

    public static final int request_failed_tips = 2131888514;

    public static final int runtime_locale = 2131888518;

    public static final int score_tips = 2131888549;

    public static final int score_tips_no_translatable = 2131888550;

    public static final int send_msg_toast = 2131888571;

    /**
     * settings_ entries take 2131888604 to 2131888608 and run straight into the sgame_scene
     * entries.
     */
    public static final int settings_actionbar = 2131888604;

    public static final int settings_mis_touch_summary_oos = 2131888605;

    public static final int settings_title_general = 2131888606;

    public static final int settings_title_other = 2131888607;

    public static final int settings_title_performance = 2131888608;

    /**
     * sceneNN equals 2131888608 plus NN for NN from 01 to 05. The two-digit names keep spelling
     * order equal to numeric order.
     */
    public static final int sgame_scene01 = 2131888609;

    public static final int sgame_scene02 = 2131888610;

    public static final int sgame_scene03 = 2131888611;

    public static final int sgame_scene04 = 2131888612;

    public static final int sgame_scene05 = 2131888613;

    public static final int shielding_notification = 2131888616;

    public static final int shielding_notification_summary = 2131888617;

    /**
     * form01 to form10 are 2131888618 to 2131888627, so formNN equals 2131888617 plus NN. The zero
     * padding keeps form10 after form09; without it form10 would sort before form2.
     */
    public static final int shock_wave_form01 = 2131888618;

    public static final int shock_wave_form02 = 2131888619;

    public static final int shock_wave_form03 = 2131888620;

    public static final int shock_wave_form04 = 2131888621;

    public static final int shock_wave_form05 = 2131888622;

    public static final int shock_wave_form06 = 2131888623;

    public static final int shock_wave_form07 = 2131888624;

    public static final int shock_wave_form08 = 2131888625;

    public static final int shock_wave_form09 = 2131888626;

    public static final int shock_wave_form10 = 2131888627;

    /**
     * shock_wave_form_none comes after form10 at 2131888628 because digits sort before the
     * underscore.
     */
    public static final int shock_wave_form_none = 2131888628;

    /**
     * The 22 shoulder_key_ entries fill 2131888641 to 2131888662, and show_hidden_apps continues
     * the run at 2131888663.
     */
    public static final int shoulder_key_anim_display = 2131888641;

    /**
     * The double and single variants share a layout of summary, summary_right, title: double at
     * 2131888642 to 2131888644 and single at 2131888659 to 2131888661, each single entry 17 above
     * its double partner.
     */
    public static final int shoulder_key_double_summary = 2131888642;

    public static final int shoulder_key_double_summary_right = 2131888643;

    public static final int shoulder_key_double_title = 2131888644;

    public static final int shoulder_key_guide_ok = 2131888645;

    public static final int shoulder_key_guide_summary = 2131888646;

    public static final int shoulder_key_guide_title = 2131888647;

    public static final int shoulder_key_left = 2131888648;

    public static final int shoulder_key_left_tips = 2131888649;

    public static final int shoulder_key_location_show = 2131888650;

    /**
     * The press levels run press 2131888651, press_high 2131888652, press_low 2131888653,
     * press_middle 2131888654, so middle has the highest value of the three levels.
     */
    public static final int shoulder_key_press = 2131888651;

    public static final int shoulder_key_press_high = 2131888652;

    public static final int shoulder_key_press_low = 2131888653;

    public static final int shoulder_key_press_middle = 2131888654;

    public static final int shoulder_key_right = 2131888655;

    public static final int shoulder_key_right_tips = 2131888656;

    public static final int shoulder_key_setting_title = 2131888657;

    public static final int shoulder_key_shock = 2131888658;

    public static final int shoulder_key_single_summary = 2131888659;

    public static final int shoulder_key_single_summary_right = 2131888660;

    public static final int shoulder_key_single_title = 2131888661;

    public static final int shoulder_key_title = 2131888662;

    public static final int show_hidden_apps = 2131888663;

    /**
     * The eight smart_resolution_ entries are consecutive, 2131888675 to 2131888682, with the
     * confirm forms first.
     */
    public static final int smart_resolution_confirm_ok = 2131888675;

    public static final int smart_resolution_confirm_title = 2131888676;

    public static final int smart_resolution_confirm_title2 = 2131888677;

    public static final int smart_resolution_hint = 2131888678;

    public static final int smart_resolution_message_oupo = 2131888679;

    public static final int smart_resolution_message_yijia = 2131888680;

    public static final int smart_resolution_title_oupo = 2131888681;

    public static final int smart_resolution_title_yijia = 2131888682;

    public static final int start = 2131888702;

    public static final int start_game = 2131888703;

    /**
     * Many _oupo/_yijia pairs are one apart, but not this one: suspension_notice_oupo is
     * 2131888761 and suspension_notice_yijia is 2131888764, with the two summary forms between
     * them. One variant's id cannot be derived from the other's by adding one.
     */
    public static final int suspension_notice_oupo = 2131888761;

    public static final int suspension_notice_summary_oupo = 2131888762;

    public static final int suspension_notice_summary_yijia = 2131888763;

    public static final int suspension_notice_yijia = 2131888764;

    /**
     * texture_filter_quality_desc and title (2131888788, 2131888789) run directly into the three
     * tfq_ entries.
     */
    public static final int texture_filter_quality_desc = 2131888788;

    public static final int texture_filter_quality_title = 2131888789;

    /**
     * tfq_balanced, tfq_default and tfq_speed_first are 2131888790 to 2131888792 in spelling
     * order, so default sits in the middle by value.
     */
    public static final int tfq_balanced = 2131888790;

    public static final int tfq_default = 2131888791;

    public static final int tfq_speed_first = 2131888792;

    /**
     * toast_comment_deleted (2131888854) is followed by the unused values 2131888855 to 2131888857
     * before today_played_hours.
     */
    public static final int toast_comment_deleted = 2131888854;

    public static final int today_played_hours = 2131888858;

    /**
     * tool_ entries form one unbroken run of 96 values, 2131888859 to 2131888954, and the toolbox_
     * entries continue it to 2131888970.
     */
    public static final int tool_balanced_mode_summary = 2131888859;

    public static final int tool_balanced_mode_title = 2131888860;

    public static final int tool_box_guide_tip_oupo = 2131888861;

    /**
     * Each is_off entry precedes its is_on partner by one because f sorts before n:
     * brightness_lock 2131888862 and 2131888863, mis_touch 2131888903 and 2131888904, osync
     * 2131888930 and 2131888931.
     */
    public static final int tool_brightness_lock_is_off = 2131888862;

    public static final int tool_brightness_lock_is_on = 2131888863;

    public static final int tool_content_card_type_title = 2131888864;

    /**
     * Each data_usage metric has a plain form and a 2 form one apart: cpu 2131888865 and
     * 2131888866, fps 2131888867 and 2131888868, gpu 2131888869 and 2131888870.
     * tool_data_usage_name closes the block at 2131888871.
     */
    public static final int tool_data_usage_cpu = 2131888865;

    public static final int tool_data_usage_cpu2 = 2131888866;

    public static final int tool_data_usage_fps = 2131888867;

    public static final int tool_data_usage_fps2 = 2131888868;

    public static final int tool_data_usage_gpu = 2131888869;

    public static final int tool_data_usage_gpu2 = 2131888870;

    public static final int tool_data_usage_name = 2131888871;

    public static final int tool_disable_rewind_record_tip = 2131888872;

    public static final int tool_disable_screen_record_tip_oupo = 2131888873;

    public static final int tool_disable_screen_record_tip_yijia = 2131888874;

    /**
     * The five edit category titles take 2131888875 to 2131888879. The four promp entries
     * (2131888882 to 2131888885) and four tab titles (2131888886 to 2131888889) follow.
     */
    public static final int tool_edit_category_title_brightness = 2131888875;

    public static final int tool_edit_category_title_experience = 2131888876;

    public static final int tool_edit_category_title_media = 2131888877;

    public static final int tool_edit_category_title_no_disturb = 2131888878;

    public static final int tool_edit_category_title_quick_tool = 2131888879;

    public static final int tool_edit_community_card_category = 2131888880;

    public static final int tool_edit_delete_limit_toast = 2131888881;

    public static final int tool_edit_promp_cancel = 2131888882;

    public static final int tool_edit_promp_confirm = 2131888883;

    public static final int tool_edit_promp_content = 2131888884;

    public static final int tool_edit_promp_title = 2131888885;

    public static final int tool_edit_tab_title_all_app = 2131888886;

    public static final int tool_edit_tab_title_app = 2131888887;

    public static final int tool_edit_tab_title_recomand = 2131888888;

    public static final int tool_edit_tab_title_tool = 2131888889;

    public static final int tool_fast_start_is_off = 2131888890;

    public static final int tool_first_guide_tip = 2131888891;

    public static final int tool_fnatic_mode_toast2_oos = 2131888892;

    public static final int tool_fnatic_mode_toast_oos = 2131888893;

    public static final int tool_focus_mode_oupo = 2131888894;

    public static final int tool_focus_mode_toast_oupo = 2131888895;

    public static final int tool_game_filter_tip = 2131888896;

    public static final int tool_gaming_mode_summary = 2131888897;

    public static final int tool_gaming_mode_title_oupo = 2131888898;

    public static final int tool_item_title_sensitivity = 2131888899;

    public static final int tool_low_power_mode_summary = 2131888900;

    public static final int tool_low_power_mode_title = 2131888901;

    public static final int tool_main_drag_tip = 2131888902;

    public static final int tool_mis_touch_is_off = 2131888903;

    public static final int tool_mis_touch_is_on = 2131888904;

    public static final int tool_mistouch_guide_oupo = 2131888905;

    public static final int tool_mistouch_guide_yijia = 2131888906;

    /**
     * tool_name_ entries take 2131888907 to 2131888920 in spelling order; screen_recorder is the
     * only name among them with both an _oupo and a _yijia form, at 2131888916 and 2131888917.
     */
    public static final int tool_name_discord = 2131888907;

    public static final int tool_name_fnatic_yijia = 2131888908;

    public static final int tool_name_instagram = 2131888909;

    public static final int tool_name_messenger = 2131888910;

    public static final int tool_name_mis_touch_oos = 2131888911;

    public static final int tool_name_notify = 2131888912;

    public static final int tool_name_performance_mode = 2131888913;

    public static final int tool_name_qq = 2131888914;

    public static final int tool_name_rewind_record = 2131888915;

    public static final int tool_name_screen_recorder_oupo = 2131888916;

    public static final int tool_name_screen_recorder_yijia = 2131888917;

    public static final int tool_name_telegram = 2131888918;

    public static final int tool_name_wechat = 2131888919;

    public static final int tool_name_whatsapp = 2131888920;

    /**
     * The orientation lock close and open trios share a layout of btn, tips, toast. close is
     * 2131888921 to 2131888923 and open 2131888926 to 2131888928, each open entry five above its
     * close partner.
     */
    public static final int tool_orientation_lock_close_btn = 2131888921;

    public static final int tool_orientation_lock_close_tips = 2131888922;

    public static final int tool_orientation_lock_close_toast = 2131888923;

    public static final int tool_orientation_lock_guide_tips = 2131888924;

    public static final int tool_orientation_lock_not_support_toast = 2131888925;

    public static final int tool_orientation_lock_open_btn = 2131888926;

    public static final int tool_orientation_lock_open_tips = 2131888927;

    public static final int tool_orientation_lock_open_toast = 2131888928;

    public static final int tool_orientation_lock_title = 2131888929;

    public static final int tool_osync_is_off = 2131888930;

    public static final int tool_osync_is_on = 2131888931;

    public static final int tool_popular_recommendation_tip = 2131888932;

    public static final int tool_recommend_card_movement_toash = 2131888933;

    public static final int tool_rewind_record_guide = 2131888934;

    public static final int tool_rewind_record_notification_summary_yijia = 2131888935;

    public static final int tool_rewind_record_notification_title = 2131888936;

    public static final int tool_rewind_record_save_failed = 2131888937;

    public static final int tool_rewind_record_saved = 2131888938;

    public static final int tool_running_tip = 2131888939;

    public static final int tool_sensitivity_swipe_summary = 2131888940;

    public static final int tool_sensitivity_touch_summary = 2131888941;

    public static final int tool_startup_engine_title = 2131888942;

    public static final int tool_startup_game_frame = 2131888943;

    public static final int tool_startup_optimised_storage = 2131888944;

    public static final int tool_startup_pro_gaming_mode = 2131888945;

    public static final int tool_strong_guide_skip_button = 2131888946;

    public static final int tool_strong_guide_summary_yijia = 2131888947;

    public static final int tool_strong_guide_title_yijia = 2131888948;

    public static final int tool_summary_oupo = 2131888949;

    public static final int tool_summary_yijia = 2131888950;

    public static final int tool_title_oupo = 2131888951;

    public static final int tool_title_yijia = 2131888952;

    public static final int tool_uninstall_toast = 2131888953;

    public static final int tool_voice_title = 2131888954;

    /**
     * toolbox_ entries fill 2131888955 to 2131888970; 2131888971 is the only unused value before
     * touch_adjust_.
     */
    public static final int toolbox_Recommended_tools = 2131888955;

    public static final int toolbox_apps_added = 2131888956;

    public static final int toolbox_common_used_tools = 2131888957;

    /**
     * detailN is 2131888957 plus N and titleN is detailN plus 3 for N from 1 to 3; for example,
     * title2 is 2131888962.
     */
    public static final int toolbox_guide_detail1_yijia = 2131888958;

    public static final int toolbox_guide_detail2_yijia = 2131888959;

    public static final int toolbox_guide_detail3_yijia = 2131888960;

    public static final int toolbox_guide_title1_yijia = 2131888961;

    public static final int toolbox_guide_title2_yijia = 2131888962;

    public static final int toolbox_guide_title3_yijia = 2131888963;

    public static final int toolbox_jump_app_tips = 2131888964;

    /**
     * toolbox_max_count_tip and toolbox_min_count_tip are adjacent, 2131888965 and 2131888966,
     * with max first because a sorts before i.
     */
    public static final int toolbox_max_count_tip = 2131888965;

    public static final int toolbox_min_count_tip = 2131888966;

    public static final int toolbox_more_tools = 2131888967;

    public static final int toolbox_other_apps = 2131888968;

    public static final int toolbox_rearrange_tools = 2131888969;

    public static final int toolbox_tool_name_edit = 2131888970;

    /**
     * touch_adjust_ entries run without a break from 2131888972 past 2131888999 to 2131889002, and
     * touch_response_tips takes 2131889003.
     */
    public static final int touch_adjust_anti_touch = 2131888972;

    public static final int touch_adjust_anti_touch_intr = 2131888973;

    public static final int touch_adjust_mistouch_notifacations_summary = 2131888974;

    public static final int touch_adjust_mistouch_notifacations_summary2 = 2131888975;

    public static final int touch_adjust_mistouch_notifacations_title_oupo = 2131888976;

    public static final int touch_adjust_mistouch_notifacations_title_yijia = 2131888977;

    public static final int touch_adjust_mistouch_screen_summary = 2131888978;

    public static final int touch_adjust_mistouch_screen_title_oupo = 2131888979;

    public static final int touch_adjust_mistouch_screen_title_yijia = 2131888980;

    public static final int touch_adjust_mistouch_title_oupo = 2131888981;

    public static final int touch_adjust_mistouch_title_yijia = 2131888982;

    public static final int touch_adjust_screenshot_summary_oupo = 2131888983;

    public static final int touch_adjust_screenshot_summary_yijia = 2131888984;

    public static final int touch_adjust_screenshot_title_oupo = 2131888985;

    public static final int touch_adjust_screenshot_title_yijia = 2131888986;

    public static final int touch_adjust_split_screen_summary_oupo = 2131888987;

    public static final int touch_adjust_split_screen_summary_yijia = 2131888988;

    public static final int touch_adjust_split_screen_title_oupo = 2131888989;

    public static final int touch_adjust_split_screen_title_yijia = 2131888990;

    public static final int touch_adjust_tab_custom = 2131888991;

    public static final int touch_adjust_tab_recommend = 2131888992;

    public static final int touch_adjust_title_oupo = 2131888993;

    public static final int touch_adjust_title_yijia = 2131888994;

    public static final int touch_adjust_toast_recommend_click = 2131888995;

    /**
     * handedness_fast and handedness_slow are 2131888996 and 2131888997, followed by the _oupo and
     * _yijia title forms at 2131888998 and 2131888999.
     */
    public static final int touch_adjust_touch_handedness_fast = 2131888996;

    public static final int touch_adjust_touch_handedness_slow = 2131888997;

    public static final int touch_adjust_touch_handedness_title_oupo = 2131888998;

    public static final int touch_adjust_touch_handedness_title_yijia = 2131888999;

    /**
     * sensitivity_high and sensitivity_low are 2131889000 and 2131889001, so high has the lower
     * value, as spelling dictates.
     */
    public static final int touch_adjust_touch_sensitivity_high = 2131889000;

    public static final int touch_adjust_touch_sensitivity_low = 2131889001;

    public static final int touch_adjust_touch_sensitivity_title = 2131889002;

    public static final int touch_response_tips = 2131889003;

    /**
     * For hour, minute, today, week and yesterday, the _update form is its base plus one; for
     * example, week is 2131889011 and week_update is 2131889012. The bare trans_date_update sits
     * between today_update and week at 2131889010.
     */
    public static final int trans_date_hour = 2131889004;

    public static final int trans_date_hour_update = 2131889005;

    public static final int trans_date_minute = 2131889006;

    public static final int trans_date_minute_update = 2131889007;

    public static final int trans_date_today = 2131889008;

    public static final int trans_date_today_update = 2131889009;

    public static final int trans_date_update = 2131889010;

    public static final int trans_date_week = 2131889011;

    public static final int trans_date_week_update = 2131889012;

    public static final int trans_date_yesterday = 2131889013;

    public static final int trans_date_yesterday_update = 2131889014;

    /**
     * turn_off, turn_on and turn_on_function are 2131889016 to 2131889018, after the unused
     * 2131889015; off precedes on because f sorts before n.
     */
    public static final int turn_off = 2131889016;

    public static final int turn_on = 2131889017;

    public static final int turn_on_function = 2131889018;

    /**
     * update_now (2131889073) and the upgrade_ entries are sparse: 2131889085, 2131889089,
     * 2131889093 to 2131889098 and 2131889102.
     */
    public static final int update_now = 2131889073;

    public static final int upgrade_has_new_version = 2131889085;

    public static final int upgrade_not_now = 2131889089;

    /**
     * The options run off 2131889093, then the switch and title entries, then wifi_data 2131889097
     * and wifi_only 2131889098, so option ids are not contiguous with one another.
     */
    public static final int upgrade_settings_off_option = 2131889093;

    public static final int upgrade_settings_switch_tips = 2131889094;

    public static final int upgrade_settings_switch_title = 2131889095;

    public static final int upgrade_settings_title = 2131889096;

    public static final int upgrade_settings_wifi_data_option = 2131889097;

    public static final int upgrade_settings_wifi_only_option = 2131889098;

    public static final int upgrade_update = 2131889102;

    /**
     * version_upgrade_, vibration_enhance_ and video_ entries share one unbroken run from
     * 2131889119 to 2131889139.
     */
    public static final int version_upgrade_cancel_exit = 2131889119;

    public static final int version_upgrade_new = 2131889120;

    public static final int vibration_enhance_summary = 2131889121;

    public static final int vibration_enhance_title = 2131889122;

    public static final int video_auto_play = 2131889123;

    public static final int video_auto_play_next_video_tips = 2131889124;

    /**
     * video_auto_play_optionsN equals 2131889124 plus N for N from 1 to 3.
     */
    public static final int video_auto_play_options1 = 2131889125;

    public static final int video_auto_play_options2 = 2131889126;

    public static final int video_auto_play_options3 = 2131889127;

    public static final int video_detail_no_content_error = 2131889128;

    public static final int video_detail_recommend = 2131889129;

    public static final int video_detail_tab_comment = 2131889130;

    public static final int video_detail_tab_video = 2131889131;

    public static final int video_loading_text = 2131889132;

    public static final int video_no_network = 2131889133;

    public static final int video_play = 2131889134;

    public static final int video_play_error = 2131889135;

    public static final int video_play_in_mobile = 2131889136;

    public static final int video_replay = 2131889137;

    public static final int video_retry = 2131889138;

    public static final int video_title_play_video = 2131889139;

    /**
     * vsync_title and vsync_title_decs (2131889272, 2131889273) follow 132 unused values,
     * 2131889140 to 2131889271.
     */
    public static final int vsync_title = 2131889272;

    public static final int vsync_title_decs = 2131889273;

    /**
     * weak_text_reminding_ has the same layout as suspension_notice_: bare _oupo 2131888277,
     * summary_oupo 2131888278, summary_yijia 2131888279, bare _yijia 2131888280, which is the
     * highest value in either group.
     */
    public static final int weak_text_reminding_oupo = 2131889277;

    public static final int weak_text_reminding_summary_oupo = 2131889278;

    public static final int weak_text_reminding_summary_yijia = 2131889279;

    public static final int weak_text_reminding_yijia = 2131889280;

    /**
     * The private constructor leaves StringIds reachable only through its static fields, matching
     * the other two holders.
     */
    private StringIds() {}
  }
}
