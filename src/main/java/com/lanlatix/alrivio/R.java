package com.lanlatix.alrivio;

/**
 * Nested resource classes for strings, styles and styleables, with their
 * resource id constants.
 */
public final class R {
  public static final class layout {
    private layout() {
    }

    public static int activity_clip_image = 2131558429;
    public static int activity_debug = 2131558430;
    public static int activity_image_select = 2131558431;
    public static int activity_main = 2131558432;
    public static int activity_router_test = 2131558433;
    public static int activity_select_preview = 2131558434;
    public static int activity_test_effect = 2131558435;
    public static int activity_video_select = 2131558436;
    public static int debug_text_item = 2131558445;
    public static int dialog_buy_new_user_reward = 2131558461;
    public static int dialog_cocos_game_user_info = 2131558462;
    public static int dialog_zalvovo_chat_message_input = 2131558463;
    public static int dialog_common_action = 2131558464;
    public static int dialog_common_bottom_list = 2131558465;
    public static int dialog_couple_congratulations = 2131558466;
    public static int dialog_cp_common = 2131558467;
    public static int dialog_date_picker = 2131558468;
    public static int dialog_pk_select_time = 2131558469;
    public static int dialog_super_gift_energy_box = 2131558470;
    public static int dialog_supporter_whatsapp = 2131558471;
    public static int fragment_birthday_picker = 2131558483;
    public static int fragment_zalvovo_chat_message = 2131558484;
    public static int fragment_zalvovo_emotion_quick_text = 2131558485;
    public static int fragment_zalvovo_landscape_chat = 2131558486;
    public static int fragment_zalvovo_landscape_emotion_panel = 2131558487;
    public static int fragment_zalvovo_landscape_message_panel = 2131558488;
    public static int fragment_empty = 2131558489;
    public static int fragment_game_hub = 2131558490;
    public static int fragment_home = 2131558491;
    public static int fragment_image_preview = 2131558492;
    public static int fragment_wheel_date_pickers = 2131558493;
    public static int gift_combo_view = 2131558494;
    public static int item_add = 2131558497;
    public static int item_chat_choice = 2131558498;
    public static int item_chat_cp_party_proposal_choice = 2131558499;
    public static int item_chat_image_choice = 2131558500;
    public static int item_chat_marriage_proposal_choice = 2131558501;
    public static int item_chat_room_share_choice = 2131558502;
    public static int item_chat_video_choice = 2131558503;
    public static int item_chat_wedding_invitation_choice = 2131558504;
    public static int item_choice = 2131558505;
    public static int item_zalvovo_message_emotion = 2131558506;
    public static int item_zalvovo_message_text = 2131558507;
    public static int item_zalvovo_quick_text = 2131558508;
    public static int item_zalvovo_send_gift_info_roll = 2131558509;
    public static int item_common_bottom_switch = 2131558510;
    public static int item_common_space = 2131558511;
    public static int item_common_text_action = 2131558512;
    public static int item_flag_user = 2131558513;
    public static int item_game_hub = 2131558514;
    public static int item_image = 2131558515;
    public static int item_image_banner = 2131558516;
    public static int item_image_choice = 2131558517;
    public static int item_image_folder = 2131558518;
    public static int item_player_match = 2131558519;
    public static int item_popup_list = 2131558520;
    public static int item_popup_list_big = 2131558521;
    public static int item_room_guess_game_frequency_message = 2131558522;
    public static int item_select_image = 2131558523;
    public static int item_space = 2131558524;
    public static int item_upload_file = 2131558525;
    public static int item_video = 2131558526;
    public static int item_video_select = 2131558527;
    public static int layout_buy_new_user_reward_item = 2131558528;
    public static int layout_car_cutomized_user = 2131558529;
    public static int layout_chat_room_game_dialog = 2131558530;
    public static int layout_cocos_game_friend_and_gift_operate = 2131558531;
    public static int layout_cocos_game_user_hall_fame = 2131558532;
    public static int layout_zalvovo_emotion_bubble = 2131558533;
    public static int layout_zalvovo_landscape_emotion_bubble_bottom = 2131558534;
    public static int layout_zalvovo_landscape_emotion_bubble_left = 2131558535;
    public static int layout_zalvovo_landscape_emotion_bubble_right = 2131558536;
    public static int layout_zalvovo_landscape_emotion_bubble_top = 2131558537;
    public static int layout_zalvovo_landscape_quick_chat_bubble_bottom = 2131558538;
    public static int layout_zalvovo_landscape_quick_chat_bubble_left = 2131558539;
    public static int layout_zalvovo_landscape_quick_chat_bubble_right = 2131558540;
    public static int layout_zalvovo_landscape_quick_chat_bubble_top = 2131558541;
    public static int layout_zalvovo_message_op = 2131558542;
    public static int layout_zalvovo_quick_text_bubble = 2131558543;
    public static int layout_coins_collect_anim = 2131558544;
    public static int layout_collect_coin_view = 2131558545;
    public static int layout_combo_start_guide = 2131558546;
    public static int layout_common_choice_list = 2131558547;
    public static int layout_common_dialog = 2131558548;
    public static int layout_common_empty_error = 2131558549;
    public static int layout_common_tab_item = 2131558550;
    public static int layout_common_tab_item_match_parent = 2131558551;
    public static int layout_common_tab_layout = 2131558552;
    public static int layout_common_top_bar = 2131558553;
    public static int layout_cp_enter_banner_view = 2131558554;
    public static int layout_create_room_tab = 2131558555;
    public static int layout_dialog_check_item = 2131558556;
    public static int layout_dialog_user_id_copy = 2131558557;
    public static int layout_dialog_user_info = 2131558558;
    public static int layout_dot_tab = 2131558559;
    public static int layout_dot_tab_item = 2131558560;
    public static int layout_emotion_slotmachine_result = 2131558561;
    public static int layout_expand = 2131558562;
    public static int layout_family_logo = 2131558563;
    public static int layout_flag_raising_effect = 2131558564;
    public static int layout_game_button = 2131558565;
    public static int layout_game_dialog = 2131558566;
    public static int layout_game_hub_debug = 2131558567;
    public static int layout_game_hub_item_download = 2131558568;
    public static int layout_in_broadcast_notification = 2131558569;
    public static int layout_level = 2131558570;
    public static int layout_ludo_bottom_dialog = 2131558571;
    public static int layout_main_tab_normal = 2131558572;
    public static int layout_merchat_label = 2131558573;
    public static int layout_minimizable_gift_effect = 2131558574;
    public static int layout_network_reconnect_float_view = 2131558575;
    public static int layout_pk_start_guide = 2131558576;
    public static int layout_progress_dialog = 2131558577;
    public static int layout_rank_live_mark = 2131558578;
    public static int layout_rank_mark_top1 = 2131558579;
    public static int layout_rank_mark_top2 = 2131558580;
    public static int layout_rank_mark_top3 = 2131558581;
    public static int layout_rank_mark_top4 = 2131558582;
    public static int layout_rank_mark_top5 = 2131558583;
    public static int layout_rocket_headline = 2131558584;
    public static int layout_send_gift_notice = 2131558585;
    public static int layout_single_pk_headline = 2131558586;
    public static int layout_skin_image_view = 2131558587;
    public static int layout_switch_game_button = 2131558588;
    public static int layout_tag_item = 2131558589;
    public static int layout_user_enter_banner_view = 2131558590;
    public static int layout_user_id_view = 2131558591;
    public static int layout_user_level = 2131558592;
    public static int layout_user_online_status = 2131558593;
    public static int layout_wealth_view = 2131558594;
    public static int layout_wedding_red_packet_headline = 2131558595;
    public static int qmui_common_list_item = 2131558668;
    public static int qmui_group_list_section_layout = 2131558669;
    public static int switch_environment = 2131558675;
    public static int switch_test_account = 2131558676;
  }

  public static final class string {
    public static int anchor_agent = 2131820573;
    public static int anchor_anchor = 2131820574;
    public static int anchor_ask_for_gift_be_reported_removed_to_agent = 2131820575;
    public static int anchor_ask_for_gift_be_reported_removed_to_anchor = 2131820576;
    public static int anchor_ask_for_gift_be_reported_warn_to_agent = 2131820577;
    public static int anchor_ask_for_gift_be_reported_warn_to_anchor = 2131820578;
    public static int anchor_confirm_salary = 2131820579;
    public static int anchor_cost_exit_agence_tip = 2131820580;
    public static int anchor_delete_anchor_identity = 2131820581;
    public static int anchor_failed_exit_agence_tip = 2131820582;
    public static int anchor_free_exit_agence_tip = 2131820583;
    public static int anchor_invite_sure_accept_tip = 2131820584;
    public static int anchor_invite_sure_reject_tip = 2131820585;
    public static int anchor_invite_to_accept_tip = 2131820586;
    public static int anchor_revoke_exit_agence_apply_tip = 2131820587;
    public static int anchor_self_cost_removed_tip = 2131820588;
    public static int anchor_self_free_removed_tip = 2131820589;
    public static int app_name = 2131820591;
    public static int backpack_gift_id_has_been_customize = 2131820593;
    public static int channel_active = 2131820607;
    public static int channel_event = 2131820608;
    public static int zalvovo_2p = 2131820613;
    public static int zalvovo_3p = 2131820614;
    public static int zalvovo_4p = 2131820615;
    public static int zalvovo_6p = 2131820616;
    public static int zalvovo_bet = 2131820617;
    public static int zalvovo_chat_politely = 2131820618;
    public static int zalvovo_exit_game_tip = 2131820619;
    public static int zalvovo_gaming_not_accept_invitation = 2131820620;
    public static int zalvovo_player_count = 2131820621;
    public static int zalvovo_players1 = 2131820622;
    public static int zalvovo_players2 = 2131820623;
    public static int zalvovo_players3 = 2131820624;
    public static int zalvovo_players4 = 2131820625;
    public static int zalvovo_players5 = 2131820626;
    public static int zalvovo_players6 = 2131820627;
    public static int zalvovo_return_game_tip = 2131820628;
    public static int zalvovo_send_gift_roll_msg = 2131820629;
    public static int zalvovo_stamina = 2131820630;
    public static int zalvovo_tap_here_enter_chat_content = 2131820631;
    public static int zalvovo_un_support_tip = 2131820632;
    public static int zalvovo_you_draw = 2131820633;
    public static int zalvovo_you_lost = 2131820634;
    public static int zalvovo_you_win = 2131820635;
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131820636;
    public static int common_2p = 2131820660;
    public static int common_4p = 2131820661;
    public static int common_accept = 2131820662;
    public static int common_activity_end = 2131820663;
    public static int common_add = 2131820664;
    public static int common_ads = 2131820665;
    public static int common_all = 2131820666;
    public static int common_answer = 2131820667;
    public static int common_ask_for_gift = 2131820668;
    public static int common_audit_not_passed = 2131820669;
    public static int common_back = 2131820670;
    public static int common_banned = 2131820671;
    public static int common_be_couple_first = 2131820672;
    public static int common_bluetooth_connect_permission_tip = 2131820673;
    public static int common_buy_success = 2131820674;
    public static int common_can_not_open_super_mic = 2131820675;
    public static int common_can_not_send_level_vip_gift = 2131820676;
    public static int common_can_not_send_vip_gift = 2131820677;
    public static int common_char_limit = 2131820678;
    public static int common_chat = 2131820679;
    public static int common_chat_ai = 2131820680;
    public static int common_check = 2131820681;
    public static int common_choose = 2131820682;
    public static int common_choose_bets = 2131820683;
    public static int common_classic = 2131820684;
    public static int common_click_to_match = 2131820685;
    public static int common_click_to_select = 2131820686;
    public static int common_close = 2131820687;
    public static int common_coin_num = 2131820688;
    public static int common_coins = 2131820689;
    public static int common_complete = 2131820690;
    public static int common_confirm_message = 2131820691;
    public static int common_congratulations = 2131820692;
    public static int common_contact = 2131820693;
    public static int common_copy = 2131820694;
    public static int common_count = 2131820695;
    public static int common_couple_release_relationship = 2131820696;
    public static int common_couple_release_tip = 2131820697;
    public static int common_cp_level_not_reach = 2131820698;
    public static int common_cp_party_from = 2131820699;
    public static int common_cp_proposal_cant_buy_ring = 2131820700;
    public static int common_create = 2131820701;
    public static int common_currently_in_the_room = 2131820702;
    public static int common_customer_service = 2131820703;
    public static int common_customized = 2131820704;
    public static int common_days = 2131820705;
    public static int common_delete = 2131820706;
    public static int common_edit = 2131820707;
    public static int common_enter_id = 2131820708;
    public static int common_enter_other_id = 2131820709;
    public static int common_enter_room = 2131820710;
    public static int common_enter_whatsapp = 2131820711;
    public static int common_entry_coins = 2131820712;
    public static int common_equip_medal = 2131820713;
    public static int common_exit = 2131820714;
    public static int common_exit_energy_game_tip = 2131820715;
    public static int common_exit_game_tip = 2131820716;
    public static int common_expire_permanent = 2131820717;
    public static int common_failed = 2131820718;
    public static int common_fans_num = 2131820719;
    public static int common_female = 2131820720;
    public static int common_file_partly_upload_fail = 2131820721;
    public static int common_finish = 2131820722;
    public static int common_fishing = 2131820723;
    public static int common_follow = 2131820724;
    public static int common_follow_success = 2131820725;
    public static int common_fraud = 2131820726;
    public static int common_function_block = 2131820727;
    public static int common_game = 2131820728;
    public static int common_game_coin_not_enough_dialog_msg = 2131820729;
    public static int common_game_coin_num = 2131820730;
    public static int common_game_pk = 2131820731;
    public static int common_game_recover_fail_for_game_over = 2131820732;
    public static int common_get_coin = 2131820733;
    public static int common_get_reward_coin = 2131820734;
    public static int common_gif_connot_upload = 2131820735;
    public static int common_gif_upload_tips = 2131820736;
    public static int common_give_up = 2131820737;
    public static int common_giving = 2131820738;
    public static int common_go = 2131820739;
    public static int common_go_open_vip = 2131820740;
    public static int common_gold_coin_not_enough_dialog_msg = 2131820741;
    public static int common_greedy_box = 2131820757;
    public static int common_greedy_lama = 2131820758;
    public static int common_greedy_pro = 2131820759;
    public static int common_harassment = 2131820760;
    public static int common_has_sensitive_word = 2131820761;
    public static int common_host = 2131820762;
    public static int common_hot = 2131820763;
    public static int common_hot_song_scramble = 2131820764;
    public static int common_hours = 2131820765;
    public static int common_i_want_find = 2131820766;
    public static int common_id_limit = 2131820767;
    public static int common_illegal_picture = 2131820768;
    public static int common_image_upload_failed = 2131820769;
    public static int common_input = 2131820770;
    public static int common_input_empty = 2131820771;
    public static int common_input_no_intimacy_id = 2131820772;
    public static int common_invalid_content = 2131820773;
    public static int common_invalid_link = 2131820774;
    public static int common_invisible_forbidden = 2131820775;
    public static int common_invite = 2131820776;
    public static int common_invited = 2131820777;
    public static int common_join = 2131820778;
    public static int common_joined = 2131820779;
    public static int common_kickout = 2131820780;
    public static int common_last_week = 2131820781;
    public static int common_list = 2131820782;
    public static int common_list_search_empty = 2131820783;
    public static int common_listen = 2131820784;
    public static int common_loading_game = 2131820785;
    public static int common_lock = 2131820786;
    public static int common_love_house = 2131820787;
    public static int common_love_store = 2131820788;
    public static int common_luck_fruit = 2131820789;
    public static int common_lucky_congratulations_gift_reward = 2131820790;
    public static int common_lucky_gift_reward = 2131820791;
    public static int common_ludo = 2131820792;
    public static int common_male = 2131820793;
    public static int common_malicious_insults = 2131820794;
    public static int common_man = 2131820795;
    public static int common_match_failed = 2131820796;
    public static int common_match_not_find_friend = 2131820797;
    public static int common_matching = 2131820798;
    public static int common_me = 2131820799;
    public static int common_media_conflic_tip = 2131820800;
    public static int common_merchant = 2131820801;
    public static int common_mid_line = 2131820802;
    public static int common_mins = 2131820803;
    public static int common_minutes = 2131820804;
    public static int common_month_num = 2131820805;
    public static int common_more = 2131820806;
    public static int common_ms_count_down = 2131820807;
    public static int common_music = 2131820808;
    public static int common_must_fill = 2131820809;
    public static int common_must_select = 2131820810;
    public static int common_must_upload_evidence = 2131820811;
    public static int common_mute = 2131820812;
    public static int common_mystery_friend = 2131820813;
    public static int common_neglect = 2131820814;
    public static int common_net_error = 2131820815;
    public static int common_new = 2131820816;
    public static int common_next = 2131820817;
    public static int common_no = 2131820818;
    public static int common_no_install = 2131820819;
    public static int common_no_more = 2131820820;
    public static int common_no_permission = 2131820821;
    public static int common_none = 2131820822;
    public static int common_not_join_game_seat_tip = 2131820823;
    public static int common_not_join_game_seat_tip_title = 2131820824;
    public static int common_not_yet = 2131820825;
    public static int common_off = 2131820826;
    public static int common_official = 2131820827;
    public static int common_ok = 2131820828;
    public static int common_on_mic = 2131820829;
    public static int common_open = 2131820830;
    public static int common_open_notification_tip = 2131820831;
    public static int common_operation_limit = 2131820833;
    public static int common_or = 2131820834;
    public static int common_other = 2131820835;
    public static int common_party_square = 2131820836;
    public static int common_percent = 2131820837;
    public static int common_picture_evidence = 2131820838;
    public static int common_play = 2131820839;
    public static int common_please_enter = 2131820840;
    public static int common_point_value = 2131820841;
    public static int common_porn = 2131820842;
    public static int common_public = 2131820843;
    public static int common_put_away = 2131820844;
    public static int common_quick = 2131820845;
    public static int common_quick_play = 2131820846;
    public static int common_rank = 2131820847;
    public static int common_rank_coins_count = 2131820848;
    public static int common_receive = 2131820849;
    public static int common_received = 2131820850;
    public static int common_recharge = 2131820851;
    public static int common_record = 2131820852;
    public static int common_record_audio_permission_tip = 2131820853;
    public static int common_reject = 2131820854;
    public static int common_relieve = 2131820855;
    public static int common_rematch = 2131820856;
    public static int common_remind = 2131820857;
    public static int common_remove_from_game = 2131820858;
    public static int common_renew = 2131820859;
    public static int common_replace = 2131820860;
    public static int common_report = 2131820861;
    public static int common_restart = 2131820862;
    public static int common_result = 2131820863;
    public static int common_retry = 2131820864;
    public static int common_ring = 2131820865;
    public static int common_ring_only_send_to_cp = 2131820866;
    public static int common_room = 2131820867;
    public static int common_room_conflict_tips = 2131820868;
    public static int common_rule = 2131820869;
    public static int common_russian_roulette = 2131820870;
    public static int common_save = 2131820871;
    public static int common_score = 2131820872;
    public static int common_search = 2131820873;
    public static int common_search_enter_user_id = 2131820874;
    public static int common_search_record = 2131820875;
    public static int common_send = 2131820876;
    public static int common_send_gift_multi = 2131820877;
    public static int common_sending = 2131820878;
    public static int common_share = 2131820879;
    public static int common_share_room_msg_channel_desc = 2131820880;
    public static int common_short_id = 2131820881;
    public static int common_shut_down = 2131820882;
    public static int common_sign_in = 2131820883;
    public static int common_size_limited = 2131820886;
    public static int common_slot = 2131820887;
    public static int common_sorry = 2131820888;
    public static int common_speaker = 2131820889;
    public static int common_spend_coins_join_game_tip = 2131820890;
    public static int common_start = 2131820891;
    public static int common_store_buy = 2131820892;
    public static int common_success = 2131820893;
    public static int common_super_gift = 2131820894;
    public static int common_supper_winner = 2131820895;
    public static int common_tags = 2131820896;
    public static int common_task = 2131820897;
    public static int common_teen_patti = 2131820898;
    public static int common_texas_cowboy = 2131820899;
    public static int common_thanks_share = 2131820900;
    public static int common_this_week = 2131820901;
    public static int common_time_duration = 2131820902;
    public static int common_time_s = 2131820903;
    public static int common_times = 2131820904;
    public static int common_tips = 2131820905;
    public static int common_to = 2131820906;
    public static int common_today = 2131820907;
    public static int common_token_expire = 2131820908;
    public static int common_top1 = 2131820909;
    public static int common_top2 = 2131820910;
    public static int common_top3 = 2131820911;
    public static int common_top_up_benefits = 2131820912;
    public static int common_un_lock = 2131820913;
    public static int common_un_mute = 2131820914;
    public static int common_un_support_msg = 2131820915;
    public static int common_under_review = 2131820916;
    public static int common_underage_content = 2131820917;
    public static int common_unfollow = 2131820918;
    public static int common_update_downloaded = 2131820919;
    public static int common_upload_resource_failed = 2131820920;
    public static int common_use = 2131820921;
    public static int common_using = 2131820922;
    public static int common_vibration = 2131820923;
    public static int common_video_evidence = 2131820924;
    public static int common_view = 2131820925;
    public static int common_violence = 2131820926;
    public static int common_waiting = 2131820927;
    public static int common_warn = 2131820928;
    public static int common_watching = 2131820929;
    public static int common_win_times = 2131820930;
    public static int common_woman = 2131820931;
    public static int common_x_count = 2131820932;
    public static int common_yes = 2131820933;
    public static int common_yesterday = 2131820934;
    public static int commonui_april = 2131820935;
    public static int commonui_august = 2131820936;
    public static int commonui_avatar_frame = 2131820937;
    public static int commonui_birthday_bag = 2131820938;
    public static int commonui_blue_diamond = 2131820939;
    public static int commonui_bronze = 2131820940;
    public static int commonui_cancel = 2131820941;
    public static int commonui_car = 2131820942;
    public static int commonui_carveUp_name_num = 2131820943;
    public static int commonui_carveUp_num = 2131820944;
    public static int commonui_champion = 2131820945;
    public static int commonui_chess = 2131820946;
    public static int commonui_coin = 2131820947;
    public static int commonui_confirm = 2131820948;
    public static int commonui_count = 2131820949;
    public static int commonui_days = 2131820950;
    public static int commonui_december = 2131820951;
    public static int commonui_defeat = 2131820952;
    public static int commonui_diamond = 2131820953;
    public static int commonui_dice = 2131820954;
    public static int commonui_draw = 2131820955;
    public static int commonui_error_msg = 2131820956;
    public static int commonui_exp = 2131820957;
        public static int commonui_february = 2131820958;
        public static int commonui_game_coin = 2131820959;
        public static int commonui_game_result = 2131820960;
        public static int commonui_game_theme = 2131820961;
        public static int commonui_gift = 2131820962;
        public static int commonui_go = 2131820963;
        public static int commonui_good_id = 2131820964;
        public static int commonui_intimacy_exp = 2131820965;
        public static int commonui_january = 2131820966;
        public static int commonui_july = 2131820967;
        public static int commonui_june = 2131820968;
        public static int commonui_list_empty = 2131820969;
        public static int commonui_march = 2131820970;
        public static int commonui_may = 2131820971;
        public static int commonui_medal = 2131820972;
        public static int commonui_name_count = 2131820973;
        public static int commonui_name_x_days = 2131820974;
        public static int commonui_next_step = 2131820975;
        public static int commonui_november = 2131820976;
        public static int commonui_october = 2131820977;
        public static int commonui_off = 2131820978;
        public static int commonui_on = 2131820979;
        public static int commonui_piece = 2131820980;
        public static int commonui_red_diamond = 2131820981;
        public static int commonui_ring = 2131820982;
        public static int commonui_room_empty = 2131820983;
        public static int commonui_roomgift_level_speedup = 2131820984;
        public static int commonui_search_empty = 2131820985;
        public static int commonui_search_list_empty = 2131820986;
        public static int commonui_september = 2131820987;
        public static int commonui_silver = 2131820988;
        public static int commonui_srl_footer_failed = 2131820989;
        public static int commonui_srl_footer_finish = 2131820990;
        public static int commonui_srl_footer_loading = 2131820991;
        public static int commonui_srl_footer_nothing = 2131820992;
        public static int commonui_srl_footer_pulling = 2131820993;
        public static int commonui_srl_footer_refreshing = 2131820994;
        public static int commonui_srl_footer_release = 2131820995;
        public static int commonui_super_gift_lottery_ticket = 2131820996;
        public static int commonui_system = 2131820997;
        public static int commonui_take_reward = 2131820998;
        public static int commonui_take_reward_fail = 2131820999;
        public static int commonui_take_reward_success = 2131821000;
        public static int commonui_theme = 2131821001;
        public static int commonui_trophy = 2131821002;
        public static int commonui_vip = 2131821003;
        public static int commonui_x_days = 2131821004;
        public static int couple_buy_ring_btn = 2131821005;
        public static int couple_buy_ring_err = 2131821006;
        public static int couple_buy_ring_err_2 = 2131821007;
        public static int couple_congratulations = 2131821008;
        public static int couple_friend_over = 2131821009;
        public static int couple_invitation_letter = 2131821010;
        public static int couple_invitation_letter_desc = 2131821011;
        public static int couple_invite_message = 2131821012;
        public static int couple_invite_self = 2131821013;
        public static int couple_invited_sent = 2131821014;
        public static int couple_over = 2131821015;
        public static int couple_proposal = 2131821016;
        public static int couple_proposal_fist_come = 2131821017;
        public static int couple_proposal_from = 2131821018;
        public static int couple_repeat_invite = 2131821019;
        public static int couple_short_id = 2131821020;
        public static int couple_wedding = 2131821021;
        public static int couple_wedding_time = 2131821022;
        public static int default_web_client_id = 2131821023;
        public static int enter_effect_enter = 2131821026;
        public static int enter_effect_enter_room = 2131821027;
        public static int facebook_app_id = 2131821085;
        public static int facebook_client_token = 2131821086;
        public static int family_best_received_gift = 2131821087;
        public static int family_best_send_gift = 2131821088;
        public static int family_family_master = 2131821089;
        public static int family_news = 2131821090;
        public static int family_news_message = 2131821091;
        public static int family_received_gift_rank_1 = 2131821092;
        public static int family_send_gift_rank_1 = 2131821093;
        public static int family_star_today = 2131821094;
        public static int family_top_family_title = 2131821095;
        public static int function_limit_for_sensitive_word = 2131821107;
        public static int game_app_version_old_can_play_game_error = 2131821108;
        public static int game_app_version_old_need_upgrade_error = 2131821109;
        public static int game_download_error = 2131821110;
        public static int game_downloading = 2131821111;
        public static int game_downloading_tips = 2131821112;
        public static int game_error_ready_prohibit_leave = 2131821113;
        public static int game_error_running_prohibit_leave = 2131821114;
        public static int game_gifter_battle = 2131821115;
        public static int game_go = 2131821116;
        public static int game_hub_101_okey = 2131821117;
        public static int game_hub_brainstorm = 2131821118;
        public static int game_hub_ralsatra = 2131821119;
        public static int game_hub_guess = 2131821120;
        public static int game_hub_oblanex = 2131821121;
        public static int game_hub_ludo = 2131821122;
        public static int game_hub_ludo_survive = 2131821123;
        public static int game_hub_match_voice = 2131821124;
        public static int game_hub_mic = 2131821125;
        public static int game_hub_uno = 2131821126;
        public static int game_hub_video = 2131821127;
        public static int game_info_lost_error = 2131821128;
        public static int game_mic_pk = 2131821129;
        public static int game_not_exist_error = 2131821130;
        public static int game_other_game = 2131821131;
        public static int game_pk = 2131821132;
        public static int game_play_conflict_tip = 2131821133;
        public static int game_red_packet_has_grabbed = 2131821134;
        public static int game_rocket_headline_tip = 2131821135;
        public static int game_rocket_headline_title = 2131821136;
        public static int game_team_pk = 2131821137;
        public static int game_version_not_match = 2131821138;
        public static int game_version_not_match_error = 2131821139;
        public static int gcm_defaultSenderId = 2131821140;
        public static int gift_backpack_send_user_num_limit = 2131821141;
        public static int gift_can_not_send_vip_gift = 2131821142;
        public static int gift_combo_start = 2131821143;
        public static int gift_custom_gift_times_limit = 2131821144;
        public static int gift_insufficient_inventory = 2131821145;
        public static int gift_invalid = 2131821146;
        public static int gift_not_select = 2131821147;
        public static int gift_send_self_not_support = 2131821148;
        public static int gift_today_coins_cunsume_limited = 2131821149;
        public static int google_api_key = 2131821151;
        public static int google_app_id = 2131821152;
        public static int google_crash_reporting_api_key = 2131821153;
        public static int google_storage_bucket = 2131821154;
        public static int guess_no_chance_tip = 2131821155;
        public static int headline_send_gift_to_all = 2131821156;
        public static int image_select_error = 2131821159;
        public static int image_select_permission_no_granted = 2131821160;
        public static int imageselect_all_photos = 2131821161;
        public static int imageselect_crop = 2131821162;
        public static int imageselect_open_svip_tips = 2131821163;
        public static int input_content_has_sensitive_word = 2131821164;
        public static int level_medal_grade_10_19 = 2131821166;
        public static int level_medal_grade_1_9 = 2131821167;
        public static int level_medal_grade_20_29 = 2131821168;
        public static int level_medal_grade_30_39 = 2131821169;
        public static int level_medal_grade_40_49 = 2131821170;
        public static int level_medal_grade_50_59 = 2131821171;
        public static int level_medal_grade_60_69 = 2131821172;
        public static int level_medal_grade_70_79 = 2131821173;
        public static int level_medal_grade_80_89 = 2131821174;
        public static int level_medal_grade_90_99 = 2131821175;
        public static int level_medal_grade_max = 2131821176;
        public static int level_medal_stage_10_19 = 2131821177;
        public static int level_medal_stage_1_9 = 2131821178;
        public static int level_medal_stage_20_29 = 2131821179;
        public static int level_medal_stage_30_39 = 2131821180;
        public static int level_medal_stage_40_49 = 2131821181;
        public static int level_medal_stage_50_59 = 2131821182;
        public static int level_medal_stage_60_69 = 2131821183;
        public static int level_medal_stage_70_79 = 2131821184;
        public static int level_medal_stage_80_89 = 2131821185;
        public static int level_medal_stage_90_99 = 2131821186;
        public static int level_medal_stage_max = 2131821187;
        public static int level_user_level = 2131821188;
        public static int level_user_level_2 = 2131821189;
        public static int ludo_gaming_not_accept_invitation = 2131821190;
        public static int ludo_return_game_tip = 2131821191;
        public static int ludo_un_support_tip = 2131821192;
        public static int message_come_again_tomorrow = 2131821231;
        public static int message_cp_party_invitation = 2131821232;
        public static int message_cp_party_proposal = 2131821233;
        public static int message_follow = 2131821234;
        public static int message_image = 2131821235;
        public static int message_marriage_proposal = 2131821236;
        public static int message_match_chat = 2131821237;
        public static int message_run_out_match = 2131821238;
        public static int message_share_room_info = 2131821239;
        public static int message_share_to_friend_mic_grab_room_name = 2131821240;
        public static int message_share_to_friend_room_name = 2131821241;
        public static int message_times = 2131821242;
        public static int message_unknown = 2131821243;
        public static int message_video = 2131821244;
        public static int message_wedding_invitation = 2131821245;
        public static int mic_grab_game_exception = 2131821247;
        public static int mic_grab_match_fail = 2131821248;
        public static int mic_grab_player_out = 2131821249;
        public static int module_account = 2131821250;
        public static int module_anchor = 2131821251;
        public static int module_attribution = 2131821252;
        public static int module_backpack = 2131821253;
        public static int module_brainstorm = 2131821254;
        public static int module_call = 2131821255;
        public static int module_ralsatra = 2131821256;
        public static int module_couple = 2131821257;
        public static int module_email = 2131821258;
        public static int module_emotion = 2131821259;
        public static int module_enter_effect = 2131821260;
        public static int module_excel = 2131821261;
        public static int module_family = 2131821262;
        public static int module_follow = 2131821263;
        public static int module_game = 2131821264;
        public static int module_gift = 2131821265;
        public static int module_guess_game = 2131821266;
        public static int module_headline = 2131821267;
        public static int module_image = 2131821268;
        public static int module_oblanex = 2131821269;
        public static int module_level = 2131821270;
        public static int module_ludo = 2131821271;
        public static int module_medal = 2131821272;
        public static int module_message = 2131821273;
        public static int module_mic_grab = 2131821274;
        public static int module_moment = 2131821275;
        public static int module_music = 2131821276;
        public static int module_newludo = 2131821277;
        public static int module_okey101 = 2131821278;
        public static int module_operation = 2131821279;
        public static int module_party = 2131821280;
        public static int module_pk = 2131821281;
        public static int module_profile = 2131821282;
        public static int module_rank = 2131821283;
        public static int module_room = 2131821284;
        public static int module_search = 2131821285;
        public static int module_setting = 2131821286;
        public static int module_share = 2131821287;
        public static int module_skin = 2131821288;
        public static int module_store = 2131821289;
        public static int module_superadmin = 2131821290;
        public static int module_theme = 2131821291;
        public static int module_uno = 2131821292;
        public static int module_wallet = 2131821293;
        public static int module_wealthlevel = 2131821294;
        public static int module_webview = 2131821295;
        public static int module_youtube = 2131821296;
        public static int moment = 2131821297;
        public static int moment_empty = 2131821298;
        public static int music = 2131821361;
        public static int network_reconnect_tip = 2131821362;
        public static int operation_buy_new_user = 2131821364;
        public static int operation_buy_new_user_reward = 2131821365;
        public static int operation_buy_new_user_reward_button = 2131821366;
        public static int operation_buy_new_user_reward_describe = 2131821367;
        public static int operation_count = 2131821368;
        public static int operation_days = 2131821369;
        public static int operation_national_day_rank_title = 2131821370;
        public static int operation_national_day_rank_title_gift = 2131821371;
        public static int operation_super_gift_energy_box_tip = 2131821372;
        public static int operation_supporter_whatsapp_content = 2131821373;
        public static int operation_supporter_whatsapp_edit_tip = 2131821374;
        public static int operation_supporter_whatsapp_send_success = 2131821375;
        public static int operation_supporter_whatsapp_title = 2131821376;
        public static int pk_single_pk_headline = 2131821382;
        public static int pk_start_guide = 2131821383;
        public static int profile_add_black_confirm = 2131821384;
        public static int profile_add_black_confirm_title = 2131821385;
        public static int profile_add_to_black_list = 2131821386;
        public static int profile_copy = 2131821387;
        public static int profile_copy_id = 2131821388;
        public static int profile_copy_tips = 2131821389;
        public static int profile_custom_id = 2131821390;
        public static int profile_follow_be_black = 2131821391;
        public static int profile_id_copied = 2131821392;
        public static int profile_merchant = 2131821393;
        public static int profile_raw_id = 2131821394;
        public static int profile_remove_black_list = 2131821395;
        public static int profile_report = 2131821396;
        public static int profile_short_id = 2131821397;
        public static int profile_sid = 2131821398;
        public static int profile_svip_level_upgrade_tip = 2131821399;
        public static int profile_user_offline = 2131821400;
        public static int profile_user_online = 2131821401;
        public static int project_id = 2131821402;
        public static int rank_daily = 2131821403;
        public static int rank_day = 2131821404;
        public static int rank_last_day = 2131821405;
        public static int rank_last_month = 2131821406;
        public static int rank_last_week = 2131821407;
        public static int rank_month = 2131821408;
        public static int rank_monthly = 2131821409;
        public static int rank_s_day = 2131821410;
        public static int rank_s_month = 2131821411;
        public static int rank_s_week = 2131821412;
        public static int rank_title = 2131821413;
        public static int rank_top_1 = 2131821414;
        public static int rank_top_2 = 2131821415;
        public static int rank_top_3 = 2131821416;
        public static int rank_top_4 = 2131821417;
        public static int rank_top_5 = 2131821418;
        public static int rank_top_n = 2131821419;
        public static int rank_total = 2131821420;
        public static int rank_week = 2131821421;
        public static int rank_weekly = 2131821422;
        public static int report_message_share_room_info = 2131821423;
        public static int report_message_share_room_live = 2131821424;
        public static int report_message_share_room_text = 2131821425;
        public static int room_gift_send = 2131821426;
        public static int room_list_mic_grab_entrance = 2131821427;
        public static int room_no_select_mic_on_member = 2131821428;
        public static int room_not_in_room = 2131821429;
        public static int room_trick_gift_only_can_send_on_mic_user = 2131821430;
        public static int room_un_select_user = 2131821431;
        public static int room_wedding_bless_them = 2131821432;
        public static int room_wedding_red_packet_headline_title = 2131821433;
        public static int setting_im_setting_accept_following_user_msg = 2131821440;
        public static int setting_im_setting_accept_friend_msg = 2131821441;
        public static int setting_im_setting_accept_greeting_msg = 2131821442;
        public static int setting_room_setting_1v1_pk = 2131821443;
        public static int setting_room_setting_car_effect = 2131821444;
        public static int setting_room_setting_chat_ai = 2131821445;
        public static int setting_room_setting_gift_effect = 2131821446;
        public static int setting_room_setting_public_screen = 2131821447;
        public static int setting_room_setting_red_packet_dialog = 2131821448;
        public static int store_already_in_use = 2131821461;
        public static int store_expire = 2131821462;
        public static int store_id_exchange_limit = 2131821463;
        public static int store_id_start_with_0_tip = 2131821464;
        public static int tag_gift_combo_btn = 2131821465;
        public static int tag_pk_acceptor_avatar = 2131821466;
        public static int tag_pk_creator_avatar = 2131821467;
        public static int tag_room_pk_start_btn = 2131821468;
        public static int theme_add_level_limit = 2131821469;
        public static int theme_add_success = 2131821470;
        public static int theme_add_time_limit = 2131821471;
        public static int video_select_permission_no_granted = 2131821473;
        public static int video_select_video = 2131821474;
        public static int wallet_game_gold_coin_not_enough = 2131821475;
        public static int wallet_gold_coin_not_enough = 2131821476;
        public static int wallet_no_allow_diamond_exchange_time = 2131821477;

        private string() {}
    }

    public static final class style {
        public static int AppBaseTheme = 2131886092;
        public static int AppCompatLightDialog = 2131886093;
        public static int AppConfigTheme = 2131886094;
        public static int AppRootTheme = 2131886095;
        public static int AppTheme = 2131886096;
        public static int AutoCompleteTextViewBase_Compat = 2131886098;
        public static int AutoCompleteTextView_Compat = 2131886097;
        public static int BottomDialog = 2131886375;
        public static int BottomDialog_Window = 2131886376;
        public static int ButtonBase_Compat = 2131886378;
        public static int Button_Compat = 2131886377;
        public static int CommonDialogAnim = 2131886382;
        public static int CommonTopDialogAnim = 2131886383;
        public static int DropDownListViewBase_Compat = 2131886385;
        public static int DropDownListView_Compat = 2131886384;
        public static int EditTextBase_Compat = 2131886387;
        public static int EditTextStyle_Rtl = 2131886388;
        public static int EditText_Compat = 2131886386;
        public static int FullScreenDialogTheme = 2131886421;
        public static int GameBottomInputEditText = 2131886422;
        public static int GameDialogCloseBtn = 2131886423;
        public static int GameDialogInputEditText = 2131886424;
        public static int GameDialogTopBarText = 2131886425;
        public static int GameRedDot = 2131886426;
        public static int GameTabLayout = 2131886427;
        public static int GridViewBase_Compat = 2131886429;
        public static int GridView_Compat = 2131886428;
        public static int ImageButtonBase_Compat = 2131886431;
        public static int ImageButton_Compat = 2131886430;
        public static int ListViewBase_Compat = 2131886433;
        public static int ListView_Compat = 2131886432;
        public static int MainActivityTheme = 2131886434;
        public static int NoTitleDialog = 2131886469;
        public static int Okey101GameTheme = 2131886470;
        public static int QMUI = 2131886485;
        public static int QMUITextAppearance = 2131886536;
        public static int QMUITextAppearance_GridItem = 2131886537;
        public static int QMUITextAppearance_GridItem_Small = 2131886538;
        public static int QMUITextAppearance_Title = 2131886539;
        public static int QMUITextAppearance_Title_Gray = 2131886540;
        public static int QMUITextAppearance_Title_Large = 2131886541;
        public static int QMUI_Animation = 2131886486;
        public static int QMUI_Animation_PopDownMenu = 2131886487;
        public static int QMUI_Animation_PopDownMenu_Center = 2131886488;
        public static int QMUI_Animation_PopDownMenu_Left = 2131886489;
        public static int QMUI_Animation_PopDownMenu_Right = 2131886490;
        public static int QMUI_Animation_PopUpMenu = 2131886491;
        public static int QMUI_Animation_PopUpMenu_Center = 2131886492;
        public static int QMUI_Animation_PopUpMenu_Left = 2131886493;
        public static int QMUI_Animation_PopUpMenu_Right = 2131886494;
        public static int QMUI_Animation_Scale = 2131886495;
        public static int QMUI_BaseDialog = 2131886496;
        public static int QMUI_BottomSheet = 2131886497;
        public static int QMUI_BottomSheet_Cancel = 2131886498;
        public static int QMUI_BottomSheet_Grid = 2131886499;
        public static int QMUI_BottomSheet_Grid_Text = 2131886500;
        public static int QMUI_BottomSheet_List = 2131886501;
        public static int QMUI_BottomSheet_List_Text = 2131886502;
        public static int QMUI_BottomSheet_Title = 2131886503;
        public static int QMUI_CollapsingTopBarLayoutCollapsed = 2131886504;
        public static int QMUI_CollapsingTopBarLayoutExpanded = 2131886505;
        public static int QMUI_CommonListItemView = 2131886506;
        public static int QMUI_Compat = 2131886507;
        public static int QMUI_Compat_NoActionBar = 2131886508;
        public static int QMUI_Dialog = 2131886509;
        public static int QMUI_Dialog_Action = 2131886510;
        public static int QMUI_Dialog_ActionContainer = 2131886511;
        public static int QMUI_Dialog_EditContent = 2131886512;
        public static int QMUI_Dialog_MenuContainer = 2131886513;
        public static int QMUI_Dialog_MenuItem = 2131886514;
        public static int QMUI_Dialog_MessageContent = 2131886515;
        public static int QMUI_Dialog_Title = 2131886516;
        public static int QMUI_GroupListSectionView = 2131886517;
        public static int QMUI_Loading = 2131886518;
        public static int QMUI_Loading_White = 2131886519;
        public static int QMUI_NoActionBar = 2131886520;
        public static int QMUI_PullLayout = 2131886521;
        public static int QMUI_PullLoadMore = 2131886522;
        public static int QMUI_PullRefreshLayout = 2131886523;
        public static int QMUI_QQFaceView = 2131886524;
        public static int QMUI_RadiusImageView = 2131886525;
        public static int QMUI_RoundButton = 2131886526;
        public static int QMUI_SeekBar = 2131886527;
        public static int QMUI_Slider = 2131886528;
        public static int QMUI_SliderThumb = 2131886529;
        public static int QMUI_TabSegment = 2131886530;
        public static int QMUI_TabSegment_SignCount = 2131886531;
        public static int QMUI_TipDialog = 2131886532;
        public static int QMUI_TipNew = 2131886533;
        public static int QMUI_TipPoint = 2131886534;
        public static int QMUI_TopBar = 2131886535;
        public static int RtlTextViewStyle = 2131886557;
        public static int TextAppearanceBase = 2131886748;
        public static int TextViewStyle_Rtl = 2131886750;
        public static int TextView_Compat = 2131886749;
        public static int Theme_Alrivio = 2131886857;
        public static int TranslucentActivityTheme = 2131886972;

        private style() {}
    }

    public static final class styleable {
        public static int ActivityTagProfileView_tag_spacing = 0;
        public static int AutoMarqueeTextView_delayMarqueeTime = 0;
        public static int Banner_banner_auto_loop = 0;
        public static int Banner_banner_disallow_parent_intercept = 1;
        public static int Banner_banner_indicator_gravity = 2;
        public static int Banner_banner_indicator_height = 3;
        public static int Banner_banner_indicator_margin = 4;
        public static int Banner_banner_indicator_marginBottom = 5;
        public static int Banner_banner_indicator_marginLeft = 6;
        public static int Banner_banner_indicator_marginRight = 7;
        public static int Banner_banner_indicator_marginTop = 8;
        public static int Banner_banner_indicator_normal_color = 9;
        public static int Banner_banner_indicator_normal_width = 10;
        public static int Banner_banner_indicator_radius = 11;
        public static int Banner_banner_indicator_selected_color = 12;
        public static int Banner_banner_indicator_selected_width = 13;
        public static int Banner_banner_indicator_space = 14;
        public static int Banner_banner_infinite_loop = 15;
        public static int Banner_banner_loop_time = 16;
        public static int Banner_banner_orientation = 17;
        public static int Banner_banner_radius = 18;
        public static int Banner_banner_round_bottom_left = 19;
        public static int Banner_banner_round_bottom_right = 20;
        public static int Banner_banner_round_top_left = 21;
        public static int Banner_banner_round_top_right = 22;

        public static int BaseSeatView_base_size = 0;
        public static int BaseSeatView_scale = 1;
        public static int BaseSeatView_type = 2;

        public static int ChatRoomGameButton_button_size = 0;
        public static int ChatRoomGameButton_chat_room_button_type = 1;

        public static int ChatRoomGameTextView_font_weight = 0;

        public static int CircleProgressBar_background_color = 0;
        public static int CircleProgressBar_c_progress_text_color = 1;
        public static int CircleProgressBar_c_progress_text_size = 2;
        public static int CircleProgressBar_drawBackgroundOutsideProgress = 3;
        public static int CircleProgressBar_draw_progress_text = 4;
        public static int CircleProgressBar_line_count = 5;
        public static int CircleProgressBar_line_width = 6;
        public static int CircleProgressBar_p_text_color = 7;
        public static int CircleProgressBar_p_text_size = 8;
        public static int CircleProgressBar_progress_background_color = 9;
        public static int CircleProgressBar_progress_end_color = 10;
        public static int CircleProgressBar_progress_shader = 11;
        public static int CircleProgressBar_progress_start_color = 12;
        public static int CircleProgressBar_progress_start_degree = 13;
        public static int CircleProgressBar_progress_stroke_cap = 14;
        public static int CircleProgressBar_progress_stroke_width = 15;
        public static int CircleProgressBar_progress_text_format_pattern = 16;
        public static int CircleProgressBar_style = 17;

        public static int CircleRippleImageView_android_scaleType = 0;
        public static int CircleRippleImageView_circle_background = 1;
        public static int CircleRippleImageView_inner_border_color = 2;
        public static int CircleRippleImageView_inner_border_width = 3;
        public static int CircleRippleImageView_outer_border_color = 4;
        public static int CircleRippleImageView_outer_border_width = 5;
        public static int CircleRippleImageView_ripple_color = 6;
        public static int CircleRippleImageView_ripple_end_alpha_duration = 7;
        public static int CircleRippleImageView_ripple_space = 8;
        public static int CircleRippleImageView_ripple_speed = 9;
        public static int CircleRippleImageView_ripple_start_alpha_duration = 10;
        public static int CircleRippleImageView_ripple_width = 11;
        public static int CircleRippleImageView_shader_outer_border = 12;

        public static int CircleView_circleColor = 0;

        public static int ClipCorner_ClipBorderColor = 0;
        public static int ClipCorner_StrokeWidth = 1;

        public static int CommonButton_button_radius = 0;
        public static int CommonButton_is_strong = 1;
        public static int CommonButton_theme_color = 2;

        public static int CommonChatChoiceListView_choice_type = 0;

        public static int CommonChoiceListView_choice_type = 0;

        public static int CommonImageChoiceListView_choice_type = 0;

        public static int CommonTabLayout_fixed_tab_scrollable_mode = 0;
        public static int CommonTabLayout_indicator_color = 1;
        public static int CommonTabLayout_normal_tab_color = 2;
        public static int CommonTabLayout_normal_text_size = 3;
        public static int CommonTabLayout_selected_tab_color = 4;
        public static int CommonTabLayout_selected_text_size = 5;
        public static int CommonTabLayout_tab_mode = 6;
        public static int CommonTabLayout_tab_type = 7;

        public static int CommonTopBar_back_drawable = 0;
        public static int CommonTopBar_bar_background = 1;
        public static int CommonTopBar_right_drawable = 2;
        public static int CommonTopBar_title_color = 3;
        public static int CommonTopBar_top_bar_title = 4;

        public static int DrawableIndicator_normal_drawable = 0;
        public static int DrawableIndicator_selected_drawable = 1;

        public static int ExpandLayout_collapseIconResId = 0;
        public static int ExpandLayout_collapseLessText = 1;
        public static int ExpandLayout_contentTextColor = 2;
        public static int ExpandLayout_contentTextSize = 3;
        public static int ExpandLayout_expandIconResId = 4;
        public static int ExpandLayout_expandIconWidth = 5;
        public static int ExpandLayout_expandMoreText = 6;
        public static int ExpandLayout_expandStyle = 7;
        public static int ExpandLayout_expandTextColor = 8;
        public static int ExpandLayout_expandTextSize = 9;
        public static int ExpandLayout_lineSpacingExtra = 10;
        public static int ExpandLayout_lineSpacingMultiplier = 11;
        public static int ExpandLayout_maxLines = 12;
        public static int ExpandLayout_spaceMargin = 13;

        public static int FastFlowLayout_android_gravity = 0;
        public static int FastFlowLayout_fastFlowLayout_childSpacing = 1;
        public static int FastFlowLayout_fastFlowLayout_childSpacingForLastRow = 2;
        public static int FastFlowLayout_fastFlowLayout_enableShrinkView = 3;
        public static int FastFlowLayout_fastFlowLayout_expandRows = 4;
        public static int FastFlowLayout_fastFlowLayout_flow = 5;
        public static int FastFlowLayout_fastFlowLayout_minChildSpacing = 6;
        public static int FastFlowLayout_fastFlowLayout_rowSpacing = 7;
        public static int FastFlowLayout_fastFlowLayout_rowVerticalGravity = 8;
        public static int FastFlowLayout_fastFlowLayout_rtl = 9;
        public static int FastFlowLayout_fastFlowLayout_shrinkRows = 10;

        public static int FixDragLayout_android_orientation = 0;

        public static int GameButton_bg_size = 0;
        public static int GameButton_button_type = 1;
        public static int GameButton_font_family = 2;
        public static int GameButton_left_drawable = 3;
        public static int GameButton_left_drawable_margin = 4;
        public static int GameButton_right_drawable = 5;
        public static int GameButton_right_drawable_margin = 6;
        public static int GameButton_stroke_width = 7;
        public static int GameButton_text = 8;
        public static int GameButton_text_size = 9;

        public static int GameSettingListItemView_title = 0;

        public static int GameTextView_gradientColors = 0;
        public static int GameTextView_gradientOrientation = 1;
        public static int GameTextView_gradientPosition = 2;
        public static int GameTextView_shadowColor = 3;
        public static int GameTextView_shadowDx = 4;
        public static int GameTextView_shadowDy = 5;
        public static int GameTextView_shadowRadius = 6;
        public static int GameTextView_strokeColor = 7;
        public static int GameTextView_strokeWidth = 8;

        public static int GradientTextView_endColor = 0;
        public static int GradientTextView_isGradient = 1;
        public static int GradientTextView_isShadow = 2;
        public static int GradientTextView_isStroke = 3;
        public static int GradientTextView_isVertical = 4;
        public static int GradientTextView_shadowColor = 5;
        public static int GradientTextView_shadowRadius = 6;
        public static int GradientTextView_shadowX = 7;
        public static int GradientTextView_shadowY = 8;
        public static int GradientTextView_startColor = 9;
        public static int GradientTextView_strokeColor = 10;
        public static int GradientTextView_strokeWidth = 11;
        public static int GradientTextView_useTypeface = 12;

        public static int MarkProfileView_mark_spacing = 0;

        public static int MedalProfileView_medal_size = 0;
        public static int MedalProfileView_medal_spacing = 1;

        public static int EldeViaButton_textSize = 0;

        public static int OperateBox_icon_size = 0;
        public static int OperateBox_item_height = 1;
        public static int OperateBox_item_width = 2;
        public static int OperateBox_orientation = 3;

        public static int PKProgressBar_minProgressWidth = 0;
        public static int PKProgressBar_scoreMarginEnd = 1;
        public static int PKProgressBar_scoreMarginStart = 2;
        public static int PKProgressBar_showScore = 3;

        public static int PinField_distanceInBetween = 0;
        public static int PinField_fieldBgColor = 1;
        public static int PinField_fieldColor = 2;
        public static int PinField_highlightColor = 3;
        public static int PinField_highlightEnabled = 4;
        public static int PinField_highlightSingleFieldMode = 5;
        public static int PinField_highlightType = 6;
        public static int PinField_isCursorEnabled = 7;
        public static int PinField_isCustomBackground = 8;
        public static int PinField_lineThickness = 9;
        public static int PinField_noOfFields = 10;

        public static int PlayerMatchView_matching_drawable = 0;

        public static int QMUIAlphaButton_qmui_alpha_disabled = 0;
        public static int QMUIAlphaButton_qmui_alpha_pressed = 1;

        public static int QMUIAlphaConstraintLayout_qmui_alpha_disabled = 0;
        public static int QMUIAlphaConstraintLayout_qmui_alpha_pressed = 1;

        public static int QMUIAlphaFrameLayout_qmui_alpha_disabled = 0;
        public static int QMUIAlphaFrameLayout_qmui_alpha_pressed = 1;

        public static int QMUIAlphaImageButton_qmui_alpha_disabled = 0;
        public static int QMUIAlphaImageButton_qmui_alpha_pressed = 1;

        public static int QMUIAlphaLinearLayout_qmui_alpha_disabled = 0;
        public static int QMUIAlphaLinearLayout_qmui_alpha_pressed = 1;

        public static int QMUIAlphaRelativeLayout_qmui_alpha_disabled = 0;
        public static int QMUIAlphaRelativeLayout_qmui_alpha_pressed = 1;

        public static int QMUIAlphaTextView_qmui_alpha_disabled = 0;
        public static int QMUIAlphaTextView_qmui_alpha_pressed = 1;

        public static int QMUIButton_qmui_borderColor = 0;
        public static int QMUIButton_qmui_borderWidth = 1;
        public static int QMUIButton_qmui_bottomDividerColor = 2;
        public static int QMUIButton_qmui_bottomDividerHeight = 3;
        public static int QMUIButton_qmui_bottomDividerInsetLeft = 4;
        public static int QMUIButton_qmui_bottomDividerInsetRight = 5;
        public static int QMUIButton_qmui_hideRadiusSide = 6;
        public static int QMUIButton_qmui_leftDividerColor = 7;
        public static int QMUIButton_qmui_leftDividerInsetBottom = 8;
        public static int QMUIButton_qmui_leftDividerInsetTop = 9;
        public static int QMUIButton_qmui_leftDividerWidth = 10;
        public static int QMUIButton_qmui_outerNormalColor = 11;
        public static int QMUIButton_qmui_outlineExcludePadding = 12;
        public static int QMUIButton_qmui_outlineInsetBottom = 13;
        public static int QMUIButton_qmui_outlineInsetLeft = 14;
        public static int QMUIButton_qmui_outlineInsetRight = 15;
        public static int QMUIButton_qmui_outlineInsetTop = 16;
        public static int QMUIButton_qmui_radius = 17;
        public static int QMUIButton_qmui_rightDividerColor = 18;
        public static int QMUIButton_qmui_rightDividerInsetBottom = 19;
        public static int QMUIButton_qmui_rightDividerInsetTop = 20;
        public static int QMUIButton_qmui_rightDividerWidth = 21;
        public static int QMUIButton_qmui_shadowAlpha = 22;
        public static int QMUIButton_qmui_shadowElevation = 23;
        public static int QMUIButton_qmui_showBorderOnlyBeforeL = 24;
        public static int QMUIButton_qmui_topDividerColor = 25;
        public static int QMUIButton_qmui_topDividerHeight = 26;
        public static int QMUIButton_qmui_topDividerInsetLeft = 27;
        public static int QMUIButton_qmui_topDividerInsetRight = 28;
        public static int QMUIButton_qmui_useThemeGeneralShadowElevation = 29;

        public static int QMUICollapsingTopBarLayout_qmui_collapsedTitleGravity = 0;
        public static int QMUICollapsingTopBarLayout_qmui_collapsedTitleTextAppearance = 1;
        public static int QMUICollapsingTopBarLayout_qmui_contentScrim = 2;
        public static int QMUICollapsingTopBarLayout_qmui_expandedTitleGravity = 3;
        public static int QMUICollapsingTopBarLayout_qmui_expandedTitleMargin = 4;
        public static int QMUICollapsingTopBarLayout_qmui_expandedTitleMarginBottom = 5;
        public static int QMUICollapsingTopBarLayout_qmui_expandedTitleMarginEnd = 6;
        public static int QMUICollapsingTopBarLayout_qmui_expandedTitleMarginStart = 7;
        public static int QMUICollapsingTopBarLayout_qmui_expandedTitleMarginTop = 8;
        public static int QMUICollapsingTopBarLayout_qmui_expandedTitleTextAppearance = 9;
        public static int QMUICollapsingTopBarLayout_qmui_followTopBarCommonSkin = 10;
        public static int QMUICollapsingTopBarLayout_qmui_scrimAnimationDuration = 11;
        public static int QMUICollapsingTopBarLayout_qmui_scrimVisibleHeightTrigger = 12;
        public static int QMUICollapsingTopBarLayout_qmui_statusBarScrim = 13;
        public static int QMUICollapsingTopBarLayout_qmui_title = 14;
        public static int QMUICollapsingTopBarLayout_qmui_titleEnabled = 15;
        public static int QMUICollapsingTopBarLayout_qmui_topBarId = 16;

        public static int QMUICollapsingTopBarLayout_Layout_qmui_layout_collapseMode = 0;
        public static int QMUICollapsingTopBarLayout_Layout_qmui_layout_collapseParallaxMultiplier = 1;

        public static int QMUICommonListItemView_qmui_accessory_type = 0;
        public static int QMUICommonListItemView_qmui_common_list_detail_color = 1;
        public static int QMUICommonListItemView_qmui_common_list_title_color = 2;
        public static int QMUICommonListItemView_qmui_orientation = 3;

        public static int QMUIConstraintLayout_qmui_borderColor = 0;
        public static int QMUIConstraintLayout_qmui_borderWidth = 1;
        public static int QMUIConstraintLayout_qmui_bottomDividerColor = 2;
        public static int QMUIConstraintLayout_qmui_bottomDividerHeight = 3;
        public static int QMUIConstraintLayout_qmui_bottomDividerInsetLeft = 4;
        public static int QMUIConstraintLayout_qmui_bottomDividerInsetRight = 5;
        public static int QMUIConstraintLayout_qmui_hideRadiusSide = 6;
        public static int QMUIConstraintLayout_qmui_leftDividerColor = 7;
        public static int QMUIConstraintLayout_qmui_leftDividerInsetBottom = 8;
        public static int QMUIConstraintLayout_qmui_leftDividerInsetTop = 9;
        public static int QMUIConstraintLayout_qmui_leftDividerWidth = 10;
        public static int QMUIConstraintLayout_qmui_outerNormalColor = 11;
        public static int QMUIConstraintLayout_qmui_outlineExcludePadding = 12;
        public static int QMUIConstraintLayout_qmui_outlineInsetBottom = 13;
        public static int QMUIConstraintLayout_qmui_outlineInsetLeft = 14;
        public static int QMUIConstraintLayout_qmui_outlineInsetRight = 15;
        public static int QMUIConstraintLayout_qmui_outlineInsetTop = 16;
        public static int QMUIConstraintLayout_qmui_radius = 17;
        public static int QMUIConstraintLayout_qmui_rightDividerColor = 18;
        public static int QMUIConstraintLayout_qmui_rightDividerInsetBottom = 19;
        public static int QMUIConstraintLayout_qmui_rightDividerInsetTop = 20;
        public static int QMUIConstraintLayout_qmui_rightDividerWidth = 21;
        public static int QMUIConstraintLayout_qmui_shadowAlpha = 22;
        public static int QMUIConstraintLayout_qmui_shadowElevation = 23;
        public static int QMUIConstraintLayout_qmui_showBorderOnlyBeforeL = 24;
        public static int QMUIConstraintLayout_qmui_topDividerColor = 25;
        public static int QMUIConstraintLayout_qmui_topDividerHeight = 26;
        public static int QMUIConstraintLayout_qmui_topDividerInsetLeft = 27;
        public static int QMUIConstraintLayout_qmui_topDividerInsetRight = 28;
        public static int QMUIConstraintLayout_qmui_useThemeGeneralShadowElevation = 29;

        public static int QMUIDialogActionContainerCustomDef_qmui_dialog_action_container_custom_space_index = 0;
        public static int QMUIDialogActionContainerCustomDef_qmui_dialog_action_container_justify_content = 1;
        public static int QMUIDialogActionContainerCustomDef_qmui_dialog_action_height = 2;
        public static int QMUIDialogActionContainerCustomDef_qmui_dialog_action_space = 3;

        public static int QMUIDialogActionStyleDef_android_gravity = 3;
        public static int QMUIDialogActionStyleDef_android_textColor = 2;
        public static int QMUIDialogActionStyleDef_android_textSize = 0;
        public static int QMUIDialogActionStyleDef_android_textStyle = 1;
        public static int QMUIDialogActionStyleDef_android_background = 4;
        public static int QMUIDialogActionStyleDef_android_minWidth = 5;
        public static int QMUIDialogActionStyleDef_qmui_dialog_action_button_padding_horizontal = 6;
        public static int QMUIDialogActionStyleDef_qmui_dialog_action_icon_space = 7;
        public static int QMUIDialogActionStyleDef_qmui_dialog_negative_action_text_color = 8;
        public static int QMUIDialogActionStyleDef_qmui_dialog_positive_action_text_color = 9;

        public static int QMUIDialogMenuCheckDef_qmui_dialog_menu_item_check_drawable = 0;
        public static int QMUIDialogMenuCheckDef_qmui_dialog_menu_item_check_mark_margin_hor = 1;

        public static int QMUIDialogMenuContainerStyleDef_android_paddingTop = 0;
        public static int QMUIDialogMenuContainerStyleDef_android_paddingBottom = 1;
        public static int QMUIDialogMenuContainerStyleDef_qmui_dialog_menu_container_padding_bottom_when_action_exist = 2;
        public static int QMUIDialogMenuContainerStyleDef_qmui_dialog_menu_container_padding_top_when_title_exist = 3;
        public static int QMUIDialogMenuContainerStyleDef_qmui_dialog_menu_container_single_padding_vertical = 4;
        public static int QMUIDialogMenuContainerStyleDef_qmui_dialog_menu_item_height = 5;

        public static int QMUIDialogMenuMarkDef_qmui_dialog_menu_item_check_mark_margin_hor = 0;
        public static int QMUIDialogMenuMarkDef_qmui_dialog_menu_item_mark_drawable = 1;

        public static int QMUIDialogMenuTextStyleDef_android_textSize = 0;
        public static int QMUIDialogMenuTextStyleDef_android_textColor = 1;
        public static int QMUIDialogMenuTextStyleDef_android_gravity = 2;

        public static int QMUIDialogMessageTvCustomDef_qmui_paddingTopWhenNotTitle = 0;

        public static int QMUIDialogTitleTvCustomDef_qmui_paddingBottomWhenNotContent = 0;

        public static int QMUIEmptyView_qmui_btn_text = 0;

        public static int QMUIEmptyView_qmui_detail_text = 1;

        public static int QMUIEmptyView_qmui_show_loading = 2;

        public static int QMUIEmptyView_qmui_title_text = 3;

        public static int QMUIFloatLayout_android_gravity = 0;

        public static int QMUIFloatLayout_android_maxLines = 1;

        public static int QMUIFloatLayout_qmui_childHorizontalSpacing = 2;

        public static int QMUIFloatLayout_qmui_childVerticalSpacing = 3;

        public static int QMUIFloatLayout_qmui_maxNumber = 4;

        public static int QMUIFontFitTextView_qmui_maxTextSize = 0;

        public static int QMUIFontFitTextView_qmui_minTextSize = 1;

        public static int QMUIFrameLayout_qmui_borderColor = 0;

        public static int QMUIFrameLayout_qmui_borderWidth = 1;

        public static int QMUIFrameLayout_qmui_bottomDividerColor = 2;

        public static int QMUIFrameLayout_qmui_bottomDividerHeight = 3;

        public static int QMUIFrameLayout_qmui_bottomDividerInsetLeft = 4;

        public static int QMUIFrameLayout_qmui_bottomDividerInsetRight = 5;

        public static int QMUIFrameLayout_qmui_hideRadiusSide = 6;

        public static int QMUIFrameLayout_qmui_leftDividerColor = 7;

        public static int QMUIFrameLayout_qmui_leftDividerInsetBottom = 8;

        public static int QMUIFrameLayout_qmui_leftDividerInsetTop = 9;

        public static int QMUIFrameLayout_qmui_leftDividerWidth = 10;

        public static int QMUIFrameLayout_qmui_outerNormalColor = 11;

        public static int QMUIFrameLayout_qmui_outlineExcludePadding = 12;

        public static int QMUIFrameLayout_qmui_outlineInsetBottom = 13;

        public static int QMUIFrameLayout_qmui_outlineInsetLeft = 14;

        public static int QMUIFrameLayout_qmui_outlineInsetRight = 15;

        public static int QMUIFrameLayout_qmui_outlineInsetTop = 16;

        public static int QMUIFrameLayout_qmui_radius = 17;

        public static int QMUIFrameLayout_qmui_rightDividerColor = 18;

        public static int QMUIFrameLayout_qmui_rightDividerInsetBottom = 19;

        public static int QMUIFrameLayout_qmui_rightDividerInsetTop = 20;

        public static int QMUIFrameLayout_qmui_rightDividerWidth = 21;

        public static int QMUIFrameLayout_qmui_shadowAlpha = 22;

        public static int QMUIFrameLayout_qmui_shadowElevation = 23;

        public static int QMUIFrameLayout_qmui_showBorderOnlyBeforeL = 24;

        public static int QMUIFrameLayout_qmui_topDividerColor = 25;

        public static int QMUIFrameLayout_qmui_topDividerHeight = 26;

        public static int QMUIFrameLayout_qmui_topDividerInsetLeft = 27;

        public static int QMUIFrameLayout_qmui_topDividerInsetRight = 28;

        public static int QMUIFrameLayout_qmui_useThemeGeneralShadowElevation = 29;

        public static int QMUILayout_android_maxWidth = 0;

        public static int QMUILayout_android_maxHeight = 1;

        public static int QMUILayout_android_minWidth = 2;

        public static int QMUILayout_android_minHeight = 3;

        public static int QMUILayout_qmui_borderColor = 4;

        public static int QMUILayout_qmui_borderWidth = 5;

        public static int QMUILayout_qmui_bottomDividerColor = 6;

        public static int QMUILayout_qmui_bottomDividerHeight = 7;

        public static int QMUILayout_qmui_bottomDividerInsetLeft = 8;

        public static int QMUILayout_qmui_bottomDividerInsetRight = 9;

        public static int QMUILayout_qmui_hideRadiusSide = 10;

        public static int QMUILayout_qmui_leftDividerColor = 11;

        public static int QMUILayout_qmui_leftDividerInsetBottom = 12;
        public static int QMUILayout_qmui_leftDividerInsetTop = 13;
        public static int QMUILayout_qmui_leftDividerWidth = 14;
        public static int QMUILayout_qmui_outerNormalColor = 15;
        public static int QMUILayout_qmui_outlineExcludePadding = 16;
        public static int QMUILayout_qmui_outlineInsetBottom = 17;
        public static int QMUILayout_qmui_outlineInsetLeft = 18;
        public static int QMUILayout_qmui_outlineInsetRight = 19;
        public static int QMUILayout_qmui_outlineInsetTop = 20;
        public static int QMUILayout_qmui_radius = 21;
        public static int QMUILayout_qmui_rightDividerColor = 22;
        public static int QMUILayout_qmui_rightDividerInsetBottom = 23;
        public static int QMUILayout_qmui_rightDividerInsetTop = 24;
        public static int QMUILayout_qmui_rightDividerWidth = 25;
        public static int QMUILayout_qmui_shadowAlpha = 26;
        public static int QMUILayout_qmui_shadowElevation = 27;
        public static int QMUILayout_qmui_showBorderOnlyBeforeL = 28;
        public static int QMUILayout_qmui_topDividerColor = 29;
        public static int QMUILayout_qmui_topDividerHeight = 30;
        public static int QMUILayout_qmui_topDividerInsetLeft = 31;
        public static int QMUILayout_qmui_topDividerInsetRight = 32;
        public static int QMUILayout_qmui_useThemeGeneralShadowElevation = 33;
        public static int QMUILinearLayout_qmui_borderColor = 0;
        public static int QMUILinearLayout_qmui_borderWidth = 1;
        public static int QMUILinearLayout_qmui_bottomDividerColor = 2;
        public static int QMUILinearLayout_qmui_bottomDividerHeight = 3;
        public static int QMUILinearLayout_qmui_bottomDividerInsetLeft = 4;
        public static int QMUILinearLayout_qmui_bottomDividerInsetRight = 5;
        public static int QMUILinearLayout_qmui_hideRadiusSide = 6;
        public static int QMUILinearLayout_qmui_leftDividerColor = 7;
        public static int QMUILinearLayout_qmui_leftDividerInsetBottom = 8;
        public static int QMUILinearLayout_qmui_leftDividerInsetTop = 9;
        public static int QMUILinearLayout_qmui_leftDividerWidth = 10;
        public static int QMUILinearLayout_qmui_outerNormalColor = 11;
        public static int QMUILinearLayout_qmui_outlineExcludePadding = 12;
        public static int QMUILinearLayout_qmui_outlineInsetBottom = 13;
        public static int QMUILinearLayout_qmui_outlineInsetLeft = 14;
        public static int QMUILinearLayout_qmui_outlineInsetRight = 15;
        public static int QMUILinearLayout_qmui_outlineInsetTop = 16;
        public static int QMUILinearLayout_qmui_radius = 17;
        public static int QMUILinearLayout_qmui_rightDividerColor = 18;
        public static int QMUILinearLayout_qmui_rightDividerInsetBottom = 19;
        public static int QMUILinearLayout_qmui_rightDividerInsetTop = 20;
        public static int QMUILinearLayout_qmui_rightDividerWidth = 21;
        public static int QMUILinearLayout_qmui_shadowAlpha = 22;
        public static int QMUILinearLayout_qmui_shadowElevation = 23;
        public static int QMUILinearLayout_qmui_showBorderOnlyBeforeL = 24;
        public static int QMUILinearLayout_qmui_topDividerColor = 25;
        public static int QMUILinearLayout_qmui_topDividerHeight = 26;
        public static int QMUILinearLayout_qmui_topDividerInsetLeft = 27;
        public static int QMUILinearLayout_qmui_topDividerInsetRight = 28;
        public static int QMUILinearLayout_qmui_useThemeGeneralShadowElevation = 29;
        public static int QMUILinkTextView_qmui_linkBackgroundColor = 0;
        public static int QMUILinkTextView_qmui_linkTextColor = 1;
        public static int QMUILoadingView_android_color = 0;
        public static int QMUILoadingView_qmui_loading_view_size = 1;
        public static int QMUIPriorityLinearLayout_Layout_qmui_layout_miniContentProtectionSize = 0;
        public static int QMUIPriorityLinearLayout_Layout_qmui_layout_priority = 1;
        public static int QMUIPriorityLinearLayout_qmui_borderColor = 0;
        public static int QMUIPriorityLinearLayout_qmui_borderWidth = 1;
        public static int QMUIPriorityLinearLayout_qmui_bottomDividerColor = 2;
        public static int QMUIPriorityLinearLayout_qmui_bottomDividerHeight = 3;
        public static int QMUIPriorityLinearLayout_qmui_bottomDividerInsetLeft = 4;
        public static int QMUIPriorityLinearLayout_qmui_bottomDividerInsetRight = 5;
        public static int QMUIPriorityLinearLayout_qmui_hideRadiusSide = 6;
        public static int QMUIPriorityLinearLayout_qmui_leftDividerColor = 7;
        public static int QMUIPriorityLinearLayout_qmui_leftDividerInsetBottom = 8;
        public static int QMUIPriorityLinearLayout_qmui_leftDividerInsetTop = 9;
        public static int QMUIPriorityLinearLayout_qmui_leftDividerWidth = 10;
        public static int QMUIPriorityLinearLayout_qmui_outerNormalColor = 11;
        public static int QMUIPriorityLinearLayout_qmui_outlineExcludePadding = 12;
        public static int QMUIPriorityLinearLayout_qmui_outlineInsetBottom = 13;
        public static int QMUIPriorityLinearLayout_qmui_outlineInsetLeft = 14;
        public static int QMUIPriorityLinearLayout_qmui_outlineInsetRight = 15;
        public static int QMUIPriorityLinearLayout_qmui_outlineInsetTop = 16;
        public static int QMUIPriorityLinearLayout_qmui_radius = 17;
        public static int QMUIPriorityLinearLayout_qmui_rightDividerColor = 18;
        public static int QMUIPriorityLinearLayout_qmui_rightDividerInsetBottom = 19;
        public static int QMUIPriorityLinearLayout_qmui_rightDividerInsetTop = 20;
        public static int QMUIPriorityLinearLayout_qmui_rightDividerWidth = 21;
        public static int QMUIPriorityLinearLayout_qmui_shadowAlpha = 22;
        public static int QMUIPriorityLinearLayout_qmui_shadowElevation = 23;
        public static int QMUIPriorityLinearLayout_qmui_showBorderOnlyBeforeL = 24;
        public static int QMUIPriorityLinearLayout_qmui_topDividerColor = 25;
        public static int QMUIPriorityLinearLayout_qmui_topDividerHeight = 26;
        public static int QMUIPriorityLinearLayout_qmui_topDividerInsetLeft = 27;
        public static int QMUIPriorityLinearLayout_qmui_topDividerInsetRight = 28;
        public static int QMUIPriorityLinearLayout_qmui_useThemeGeneralShadowElevation = 29;
        public static int QMUIProgressBar_android_textColor = 1;
        public static int QMUIProgressBar_android_textSize = 0;
        public static int QMUIProgressBar_qmui_background_color = 2;
        public static int QMUIProgressBar_qmui_max_value = 3;
        public static int QMUIProgressBar_qmui_progress_color = 4;
        public static int QMUIProgressBar_qmui_stroke_round_cap = 5;
        public static int QMUIProgressBar_qmui_stroke_width = 6;
        public static int QMUIProgressBar_qmui_type = 7;
        public static int QMUIProgressBar_qmui_value = 8;
        public static int QMUIPullLayout_Layout_qmui_action_view_init_offset = 0;
        public static int QMUIPullLayout_Layout_qmui_can_over_pull = 1;
        public static int QMUIPullLayout_Layout_qmui_is_target = 2;
        public static int QMUIPullLayout_Layout_qmui_need_receive_fling_from_target_view = 3;
        public static int QMUIPullLayout_Layout_qmui_pull_edge = 4;
        public static int QMUIPullLayout_Layout_qmui_pull_rate = 5;
        public static int QMUIPullLayout_Layout_qmui_received_fling_fraction = 6;
        public static int QMUIPullLayout_Layout_qmui_scroll_speed_per_pixel = 7;
        public static int QMUIPullLayout_Layout_qmui_scroll_to_trigger_offset_after_touch_up = 8;
        public static int QMUIPullLayout_Layout_qmui_target_view_trigger_offset = 9;
        public static int QMUIPullLayout_Layout_qmui_trigger_until_scroll_to_trigger_offset = 10;
        public static int QMUIPullLayout_qmui_pull_enable_edge = 0;
        public static int QMUIPullLoadMoreView_qmui_pull_load_more_arrow = 0;
        public static int QMUIPullLoadMoreView_qmui_pull_load_more_arrow_text_gap = 1;
        public static int QMUIPullLoadMoreView_qmui_pull_load_more_height = 2;
        public static int QMUIPullLoadMoreView_qmui_pull_load_more_loading_size = 3;
        public static int QMUIPullLoadMoreView_qmui_pull_load_more_pull_text = 4;
        public static int QMUIPullLoadMoreView_qmui_pull_load_more_release_text = 5;
        public static int QMUIPullLoadMoreView_qmui_pull_load_more_text_size = 6;
        public static int QMUIPullLoadMoreView_qmui_skin_support_pull_load_more_arrow_tint_color = 7;
        public static int QMUIPullLoadMoreView_qmui_skin_support_pull_load_more_bg_color = 8;
        public static int QMUIPullLoadMoreView_qmui_skin_support_pull_load_more_loading_tint_color = 9;
        public static int QMUIPullLoadMoreView_qmui_skin_support_pull_load_more_text_color = 10;
        public static int QMUIPullRefreshLayout_qmui_auto_calculate_refresh_end_offset = 0;
        public static int QMUIPullRefreshLayout_qmui_auto_calculate_refresh_init_offset = 1;
        public static int QMUIPullRefreshLayout_qmui_equal_target_refresh_offset_to_refresh_view_height = 2;
        public static int QMUIPullRefreshLayout_qmui_refresh_end_offset = 3;
        public static int QMUIPullRefreshLayout_qmui_refresh_init_offset = 4;
        public static int QMUIPullRefreshLayout_qmui_target_init_offset = 5;
        public static int QMUIPullRefreshLayout_qmui_target_refresh_offset = 6;
        public static int QMUIQQFaceView_android_ellipsize = 2;
        public static int QMUIQQFaceView_android_lineSpacingExtra = 7;
        public static int QMUIQQFaceView_android_maxLines = 5;
        public static int QMUIQQFaceView_android_maxWidth = 3;
        public static int QMUIQQFaceView_android_singleLine = 6;
        public static int QMUIQQFaceView_android_text = 4;
        public static int QMUIQQFaceView_android_textColor = 1;
        public static int QMUIQQFaceView_android_textSize = 0;
        public static int QMUIQQFaceView_qmui_more_action_bg_color = 8;
        public static int QMUIQQFaceView_qmui_more_action_color = 9;
        public static int QMUIQQFaceView_qmui_more_action_text = 10;
        public static int QMUIQQFaceView_qmui_special_drawable_padding = 11;
        public static int QMUIRadiusImageView2_qmui_border_color = 0;
        public static int QMUIRadiusImageView2_qmui_border_width = 1;
        public static int QMUIRadiusImageView2_qmui_corner_radius = 2;
        public static int QMUIRadiusImageView2_qmui_is_circle = 3;
        public static int QMUIRadiusImageView2_qmui_is_touch_select_mode_enabled = 4;
        public static int QMUIRadiusImageView2_qmui_selected_border_color = 5;
        public static int QMUIRadiusImageView2_qmui_selected_border_width = 6;
        public static int QMUIRadiusImageView2_qmui_selected_mask_color = 7;
        public static int QMUIRadiusImageView_qmui_border_color = 0;
        public static int QMUIRadiusImageView_qmui_border_width = 1;
        public static int QMUIRadiusImageView_qmui_corner_radius = 2;
        public static int QMUIRadiusImageView_qmui_is_circle = 3;
        public static int QMUIRadiusImageView_qmui_is_oval = 4;
        public static int QMUIRadiusImageView_qmui_is_touch_select_mode_enabled = 5;
        public static int QMUIRadiusImageView_qmui_selected_border_color = 6;
        public static int QMUIRadiusImageView_qmui_selected_border_width = 7;
        public static int QMUIRadiusImageView_qmui_selected_mask_color = 8;
        public static int QMUIRelativeLayout_qmui_borderColor = 0;
        public static int QMUIRelativeLayout_qmui_borderWidth = 1;
        public static int QMUIRelativeLayout_qmui_bottomDividerColor = 2;
        public static int QMUIRelativeLayout_qmui_bottomDividerHeight = 3;
        public static int QMUIRelativeLayout_qmui_bottomDividerInsetLeft = 4;
        public static int QMUIRelativeLayout_qmui_bottomDividerInsetRight = 5;
        public static int QMUIRelativeLayout_qmui_hideRadiusSide = 6;
        public static int QMUIRelativeLayout_qmui_leftDividerColor = 7;
        public static int QMUIRelativeLayout_qmui_leftDividerInsetBottom = 8;
        public static int QMUIRelativeLayout_qmui_leftDividerInsetTop = 9;
        public static int QMUIRelativeLayout_qmui_leftDividerWidth = 10;
        public static int QMUIRelativeLayout_qmui_outerNormalColor = 11;
        public static int QMUIRelativeLayout_qmui_outlineExcludePadding = 12;
        public static int QMUIRelativeLayout_qmui_outlineInsetBottom = 13;
        public static int QMUIRelativeLayout_qmui_outlineInsetLeft = 14;
        public static int QMUIRelativeLayout_qmui_outlineInsetRight = 15;
        public static int QMUIRelativeLayout_qmui_outlineInsetTop = 16;
        public static int QMUIRelativeLayout_qmui_radius = 17;
        public static int QMUIRelativeLayout_qmui_rightDividerColor = 18;
        public static int QMUIRelativeLayout_qmui_rightDividerInsetBottom = 19;
        public static int QMUIRelativeLayout_qmui_rightDividerInsetTop = 20;
        public static int QMUIRelativeLayout_qmui_rightDividerWidth = 21;
        public static int QMUIRelativeLayout_qmui_shadowAlpha = 22;
        public static int QMUIRelativeLayout_qmui_shadowElevation = 23;
        public static int QMUIRelativeLayout_qmui_showBorderOnlyBeforeL = 24;
        public static int QMUIRelativeLayout_qmui_topDividerColor = 25;
        public static int QMUIRelativeLayout_qmui_topDividerHeight = 26;
        public static int QMUIRelativeLayout_qmui_topDividerInsetLeft = 27;
        public static int QMUIRelativeLayout_qmui_topDividerInsetRight = 28;
        public static int QMUIRelativeLayout_qmui_useThemeGeneralShadowElevation = 29;
        public static int QMUIRoundButton_qmui_backgroundColor = 0;
        public static int QMUIRoundButton_qmui_borderColor = 1;
        public static int QMUIRoundButton_qmui_borderWidth = 2;
        public static int QMUIRoundButton_qmui_isRadiusAdjustBounds = 3;
        public static int QMUIRoundButton_qmui_radius = 4;
        public static int QMUIRoundButton_qmui_radiusBottomLeft = 5;
        public static int QMUIRoundButton_qmui_radiusBottomRight = 6;
        public static int QMUIRoundButton_qmui_radiusTopLeft = 7;
        public static int QMUIRoundButton_qmui_radiusTopRight = 8;
        public static int QMUIRoundFrameLayout_qmui_backgroundColor = 0;
        public static int QMUIRoundFrameLayout_qmui_borderColor = 1;
        public static int QMUIRoundFrameLayout_qmui_borderWidth = 2;
        public static int QMUIRoundFrameLayout_qmui_isRadiusAdjustBounds = 3;
        public static int QMUIRoundFrameLayout_qmui_radius = 4;
        public static int QMUIRoundFrameLayout_qmui_radiusBottomLeft = 5;
        public static int QMUIRoundFrameLayout_qmui_radiusBottomRight = 6;
        public static int QMUIRoundFrameLayout_qmui_radiusTopLeft = 7;
        public static int QMUIRoundFrameLayout_qmui_radiusTopRight = 8;
        public static int QMUIRoundLinearLayout_qmui_backgroundColor = 0;
        public static int QMUIRoundLinearLayout_qmui_borderColor = 1;
        public static int QMUIRoundLinearLayout_qmui_borderWidth = 2;
        public static int QMUIRoundLinearLayout_qmui_isRadiusAdjustBounds = 3;
        public static int QMUIRoundLinearLayout_qmui_radius = 4;
        public static int QMUIRoundLinearLayout_qmui_radiusBottomLeft = 5;
        public static int QMUIRoundLinearLayout_qmui_radiusBottomRight = 6;
        public static int QMUIRoundLinearLayout_qmui_radiusTopLeft = 7;
        public static int QMUIRoundLinearLayout_qmui_radiusTopRight = 8;
        public static int QMUIRoundRelativeLayout_qmui_backgroundColor = 0;
        public static int QMUIRoundRelativeLayout_qmui_borderColor = 1;
        public static int QMUIRoundRelativeLayout_qmui_borderWidth = 2;
        public static int QMUIRoundRelativeLayout_qmui_isRadiusAdjustBounds = 3;
        public static int QMUIRoundRelativeLayout_qmui_radius = 4;
        public static int QMUIRoundRelativeLayout_qmui_radiusBottomLeft = 5;
        public static int QMUIRoundRelativeLayout_qmui_radiusBottomRight = 6;
        public static int QMUIRoundRelativeLayout_qmui_radiusTopLeft = 7;
        public static int QMUIRoundRelativeLayout_qmui_radiusTopRight = 8;
        public static int QMUISeekBar_qmui_seek_bar_tick_height = 0;
        public static int QMUISeekBar_qmui_seek_bar_tick_width = 1;
        public static int QMUISkinDef_qmui_skin_alpha = 0;
        public static int QMUISkinDef_qmui_skin_background = 1;
        public static int QMUISkinDef_qmui_skin_bg_tint_color = 2;
        public static int QMUISkinDef_qmui_skin_border = 3;
        public static int QMUISkinDef_qmui_skin_hint_color = 4;
        public static int QMUISkinDef_qmui_skin_more_bg_color = 5;
        public static int QMUISkinDef_qmui_skin_more_text_color = 6;
        public static int QMUISkinDef_qmui_skin_progress_color = 7;
        public static int QMUISkinDef_qmui_skin_second_text_color = 8;
        public static int QMUISkinDef_qmui_skin_separator_bottom = 9;
        public static int QMUISkinDef_qmui_skin_separator_left = 10;
        public static int QMUISkinDef_qmui_skin_separator_right = 11;
        public static int QMUISkinDef_qmui_skin_separator_top = 12;
        public static int QMUISkinDef_qmui_skin_src = 13;
        public static int QMUISkinDef_qmui_skin_text_color = 14;
        public static int QMUISkinDef_qmui_skin_text_compound_src_bottom = 15;
        public static int QMUISkinDef_qmui_skin_text_compound_src_left = 16;
        public static int QMUISkinDef_qmui_skin_text_compound_src_right = 17;
        public static int QMUISkinDef_qmui_skin_text_compound_src_top = 18;
        public static int QMUISkinDef_qmui_skin_text_compound_tint_color = 19;
        public static int QMUISkinDef_qmui_skin_tint_color = 20;
        public static int QMUISkinDef_qmui_skin_underline = 21;
        public static int QMUISlider_qmui_slider_bar_constraint_thumb_in_moving = 0;
        public static int QMUISlider_qmui_slider_bar_height = 1;
        public static int QMUISlider_qmui_slider_bar_normal_color = 2;
        public static int QMUISlider_qmui_slider_bar_padding_hor_for_thumb_shadow = 3;
        public static int QMUISlider_qmui_slider_bar_padding_ver_for_thumb_shadow = 4;
        public static int QMUISlider_qmui_slider_bar_progress_color = 5;
        public static int QMUISlider_qmui_slider_bar_record_progress_color = 6;
        public static int QMUISlider_qmui_slider_bar_thumb_size = 7;
        public static int QMUISlider_qmui_slider_bar_thumb_style_attr = 8;
        public static int QMUISlider_qmui_slider_bar_tick_count = 9;
        public static int QMUISlider_qmui_slider_bar_use_clip_children_by_developer = 10;
        public static int QMUITabSegment_android_textSize = 0;
        public static int QMUITabSegment_qmui_tab_has_indicator = 1;
        public static int QMUITabSegment_qmui_tab_icon_position = 2;
        public static int QMUITabSegment_qmui_tab_indicator_height = 3;
        public static int QMUITabSegment_qmui_tab_indicator_top = 4;
        public static int QMUITabSegment_qmui_tab_indicator_with_follow_content = 5;
        public static int QMUITabSegment_qmui_tab_mode = 6;
        public static int QMUITabSegment_qmui_tab_normal_text_size = 7;
        public static int QMUITabSegment_qmui_tab_select_no_animation = 8;
        public static int QMUITabSegment_qmui_tab_selected_text_size = 9;
        public static int QMUITabSegment_qmui_tab_space = 10;
        public static int QMUITextAppearance_android_shadowColor = 5;
        public static int QMUITextAppearance_android_shadowDx = 6;
        public static int QMUITextAppearance_android_shadowDy = 7;
        public static int QMUITextAppearance_android_shadowRadius = 8;
        public static int QMUITextAppearance_android_textColor = 3;
        public static int QMUITextAppearance_android_textColorHint = 4;
        public static int QMUITextAppearance_android_textSize = 0;
        public static int QMUITextAppearance_android_textStyle = 2;
        public static int QMUITextAppearance_android_typeface = 1;
        public static int QMUITextAppearance_textAllCaps = 9;
        public static int QMUITextCommonStyleDef_android_background = 6;
        public static int QMUITextCommonStyleDef_android_drawablePadding = 13;
        public static int QMUITextCommonStyleDef_android_ellipsize = 4;
        public static int QMUITextCommonStyleDef_android_gravity = 5;
        public static int QMUITextCommonStyleDef_android_lineSpacingExtra = 14;
        public static int QMUITextCommonStyleDef_android_maxLines = 11;
        public static int QMUITextCommonStyleDef_android_paddingBottom = 10;
        public static int QMUITextCommonStyleDef_android_paddingLeft = 7;
        public static int QMUITextCommonStyleDef_android_paddingRight = 9;
        public static int QMUITextCommonStyleDef_android_paddingTop = 8;
        public static int QMUITextCommonStyleDef_android_singleLine = 12;
        public static int[] ActivityTagProfileView = {2130970458};
        public static int[] AutoMarqueeTextView = {2130969056};
        public static int[] Banner = {2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713,
                2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721,
                2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729,
                2130968730};
        public static int[] BaseSeatView = {2130968738, 2130970196, 2130970620};
        public static int[] ChatRoomGameButton = {2130968794, 2130968820};
        public static int[] ChatRoomGameTextView = {2130969237};
        public static int[] CircleProgressBar = {2130968690, 2130968796, 2130968797, 2130969080, 2130969082, 2130969468,
                2130969469, 2130969657, 2130969658, 2130969714, 2130969715, 2130969716, 2130969717, 2130969718,
                2130969719, 2130969720, 2130969721, 2130970403};
        public static int[] CircleRippleImageView = {16843037, 2130968862, 2130969314, 2130969315, 2130969652,
                2130969653, 2130970172, 2130970173, 2130970174, 2130970175, 2130970176, 2130970177, 2130970223};
        public static int[] CircleView = {2130968859};
        public static int[] ClipCorner = {2130968576, 2130968595};
        public static int[] CommonButton = {2130968793, 2130969329, 2130970532};
        public static int[] CommonChatChoiceListView = {2130968858};
        public static int[] CommonChoiceListView = {2130968858};
        public static int[] CommonImageChoiceListView = {2130968858};
        public static int[] CommonTabLayout = {2130969189, 2130969312, 2130969639, 2130969640, 2130970218, 2130970219,
                2130970456, 2130970457};
        public static int[] CommonTopBar = {2130968677, 2130968732, 2130970163, 2130970578, 2130970589};
        public static int[] DrawableIndicator = {2130969638, 2130970217};
        public static int[] ExpandLayout = {2130968886, 2130968887, 2130969005, 2130969006, 2130969132, 2130969133,
                2130969134, 2130969135, 2130969136, 2130969137, 2130969465, 2130969466, 2130969552, 2130970305};
        public static int[] FastFlowLayout = {16842927, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172,
                2130969173, 2130969174, 2130969175, 2130969176, 2130969177};
        public static int[] FixDragLayout = {16842948};
        public static int[] GameButton = {2130968751, 2130968795, 2130969236, 2130969457, 2130969458, 2130970163,
                2130970164, 2130970402, 2130970463, 2130970526};
        public static int[] GameSettingListItemView = {2130970563};
        public static int[] GameTextView = {2130969248, 2130969249, 2130969250, 2130970224, 2130970225, 2130970226,
                2130970227, 2130970399, 2130970401};
        public static int[] GradientTextView = {2130969109, 2130969320, 2130969325, 2130969326, 2130969327, 2130970224,
                2130970227, 2130970228, 2130970229, 2130970379, 2130970399, 2130970401, 2130970628};
        public static int[] MarkProfileView = {2130969496};
        public static int[] MedalProfileView = {2130969557, 2130969558};
        public static int[] EldeViaButton = {2130970524};
        public static int[] OperateBox = {2130969289, 2130969362, 2130969369, 2130969651};
        public static int[] PKProgressBar = {2130969570, 2130970199, 2130970200, 2130970271};
        public static int[] PinField = {2130969064, 2130969184, 2130969185, 2130969268, 2130969269, 2130969270,
                2130969271, 2130969318, 2130969319, 2130969467, 2130969637};
        public static int[] PlayerMatchView = {2130969497};
        public static int[] QMUIAlphaButton = {2130969724, 2130969725};
        public static int[] QMUIAlphaConstraintLayout = {2130969724, 2130969725};
        public static int[] QMUIAlphaFrameLayout = {2130969724, 2130969725};
        public static int[] QMUIAlphaImageButton = {2130969724, 2130969725};
        public static int[] QMUIAlphaLinearLayout = {2130969724, 2130969725};
        public static int[] QMUIAlphaRelativeLayout = {2130969724, 2130969725};
        public static int[] QMUIAlphaTextView = {2130969724, 2130969725};
        public static int[] QMUIButton = {2130969730, 2130969731, 2130969734, 2130969735, 2130969736, 2130969737,
                2130969860, 2130969870, 2130969871, 2130969872, 2130969873, 2130969890, 2130969891, 2130969892,
                2130969893, 2130969894, 2130969895, 2130969921, 2130969929, 2130969930, 2130969931, 2130969932,
                2130969944, 2130969945, 2130969946, 2130970104, 2130970105, 2130970106, 2130970107, 2130970130};
        public static int[] QMUICollapsingTopBarLayout = {2130969769, 2130969770, 2130969801, 2130969850, 2130969851,
                2130969852, 2130969853, 2130969854, 2130969855, 2130969856, 2130969857, 2130969935, 2130969936,
                2130970071, 2130970100, 2130970101, 2130970103};
        public static int[] QMUICollapsingTopBarLayout_Layout = {2130969866, 2130969867};
        public static int[] QMUICommonListItemView = {2130969722, 2130969771, 2130969785, 2130969889};
        public static int[] QMUIConstraintLayout = {2130969730, 2130969731, 2130969734, 2130969735, 2130969736,
                2130969737, 2130969860, 2130969870, 2130969871, 2130969872, 2130969873, 2130969890, 2130969891,
                2130969892, 2130969893, 2130969894, 2130969895, 2130969921, 2130969929, 2130969930, 2130969931,
                2130969932, 2130969944, 2130969945, 2130969946, 2130970104, 2130970105, 2130970106, 2130970107,
                2130970130};
        public static int[] QMUIDialogActionContainerCustomDef = {2130969807, 2130969808, 2130969810, 2130969812};
        public static int[] QMUIDialogActionStyleDef = {16842901, 16842903, 16842904, 16842927, 16842964, 16843071,
                2130969806, 2130969811, 2130969833, 2130969835};
        public static int[] QMUIDialogMenuCheckDef = {2130969826, 2130969827};
        public static int[] QMUIDialogMenuContainerStyleDef = {16842967, 16842969, 2130969822, 2130969823, 2130969824,
                2130969828};
        public static int[] QMUIDialogMenuMarkDef = {2130969827, 2130969829};
        public static int[] QMUIDialogMenuTextStyleDef = {16842901, 16842904, 16842927};
        public static int[] QMUIDialogMessageTvCustomDef = {2130969897};
        public static int[] QMUIDialogTitleTvCustomDef = {2130969896};
        public static int[] QMUIEmptyView = {2130969765, 2130969805, 2130969947, 2130970102};
        public static int[] QMUIFloatLayout = {16842927, 16843091, 2130969767, 2130969768, 2130969881};
        public static int[] QMUIFontFitTextView = {2130969882, 2130969884};
        public static int[] QMUIFrameLayout = {2130969730, 2130969731, 2130969734, 2130969735, 2130969736, 2130969737,
                2130969860, 2130969870, 2130969871, 2130969872, 2130969873, 2130969890, 2130969891, 2130969892,
                2130969893, 2130969894, 2130969895, 2130969921, 2130969929, 2130969930, 2130969931, 2130969932,
                2130969944, 2130969945, 2130969946, 2130970104, 2130970105, 2130970106, 2130970107, 2130970130};
        public static int[] QMUILayout = {16843039, 16843040, 16843071, 16843072, 2130969730, 2130969731, 2130969734,
                2130969735, 2130969736, 2130969737, 2130969860, 2130969870, 2130969871, 2130969872, 2130969873,
                2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895, 2130969921, 2130969929,
                2130969930, 2130969931, 2130969932, 2130969944, 2130969945, 2130969946, 2130970104, 2130970105,
                2130970106, 2130970107, 2130970130};
        public static int[] QMUILinearLayout = {2130969730, 2130969731, 2130969734, 2130969735, 2130969736, 2130969737,
                2130969860, 2130969870, 2130969871, 2130969872, 2130969873, 2130969890, 2130969891, 2130969892,
                2130969893, 2130969894, 2130969895, 2130969921, 2130969929, 2130969930, 2130969931, 2130969932,
                2130969944, 2130969945, 2130969946, 2130970104, 2130970105, 2130970106, 2130970107, 2130970130};
        public static int[] QMUILinkTextView = {2130969874, 2130969876};
        public static int[] QMUILoadingView = {16843173, 2130969880};
        public static int[] QMUIPriorityLinearLayout = {2130969730, 2130969731, 2130969734, 2130969735, 2130969736,
                2130969737, 2130969860, 2130969870, 2130969871, 2130969872, 2130969873, 2130969890, 2130969891,
                2130969892, 2130969893, 2130969894, 2130969895, 2130969921, 2130969929, 2130969930, 2130969931,
                2130969932, 2130969944, 2130969945, 2130969946, 2130970104, 2130970105, 2130970106, 2130970107,
                2130970130};
        public static int[] QMUIPriorityLinearLayout_Layout = {2130969868, 2130969869};
        public static int[] QMUIProgressBar = {16842901, 16842904, 2130969729, 2130969883, 2130969905, 2130970072,
                2130970073, 2130970129, 2130970131};
        public static int[] QMUIPullLayout = {2130969907};
        public static int[] QMUIPullLayout_Layout = {2130969723, 2130969766, 2130969864, 2130969888, 2130969906,
                2130969915, 2130969926, 2130969937, 2130969938, 2130970090, 2130970128};
        public static int[] QMUIPullLoadMoreView = {2130969908, 2130969909, 2130969910, 2130969911, 2130969912,
                2130969913, 2130969914, 2130970009, 2130970010, 2130970011, 2130970012};
        public static int[] QMUIPullRefreshLayout = {2130969726, 2130969727, 2130969849, 2130969927, 2130969928,
                2130970088, 2130970089};
        public static int[] QMUIQQFaceView = {16842901, 16842904, 16842923, 16843039, 16843087, 16843091, 16843101,
                16843287, 2130969885, 2130969886, 2130969887, 2130970070};
        public static int[] QMUIRadiusImageView = {2130969732, 2130969733, 2130969804, 2130969862, 2130969863,
                2130969865, 2130969941, 2130969942, 2130969943};
        public static int[] QMUIRadiusImageView2 = {2130969732, 2130969733, 2130969804, 2130969862, 2130969865,
                2130969941, 2130969942, 2130969943};
        public static int[] QMUIRelativeLayout = {2130969730, 2130969731, 2130969734, 2130969735, 2130969736,
                2130969737, 2130969860, 2130969870, 2130969871, 2130969872, 2130969873, 2130969890, 2130969891,
                2130969892, 2130969893, 2130969894, 2130969895, 2130969921, 2130969929, 2130969930, 2130969931,
                2130969932, 2130969944, 2130969945, 2130969946, 2130970104, 2130970105, 2130970106, 2130970107,
                2130970130};
        public static int[] QMUIRoundButton = {2130969728, 2130969730, 2130969731, 2130969861, 2130969921, 2130969922,
                2130969923, 2130969924, 2130969925};
        public static int[] QMUIRoundFrameLayout = {2130969728, 2130969730, 2130969731, 2130969861, 2130969921,
                2130969922, 2130969923, 2130969924, 2130969925};
        public static int[] QMUIRoundLinearLayout = {2130969728, 2130969730, 2130969731, 2130969861, 2130969921,
                2130969922, 2130969923, 2130969924, 2130969925};
        public static int[] QMUIRoundRelativeLayout = {2130969728, 2130969730, 2130969731, 2130969861, 2130969921,
                2130969922, 2130969923, 2130969924, 2130969925};
        public static int[] QMUISeekBar = {2130969939, 2130969940};
        public static int[] QMUISkinDef = {2130969948, 2130969949, 2130969950, 2130969951, 2130969952, 2130969953,
                2130969954, 2130969955, 2130969956, 2130969957, 2130969958, 2130969959, 2130969960, 2130969961,
                2130970051, 2130970052, 2130970053, 2130970054, 2130970055, 2130970056, 2130970057, 2130970058};
        public static int[] QMUISlider = {2130970059, 2130970060, 2130970061, 2130970062, 2130970063, 2130970064,
                2130970065, 2130970066, 2130970067, 2130970068, 2130970069};
        public static int[] QMUITabSegment = {16842901, 2130970074, 2130970075, 2130970076, 2130970077, 2130970078,
                2130970079, 2130970080, 2130970081, 2130970082, 2130970087};
        public static int[] QMUITextAppearance = {16842901, 16842902, 16842903, 16842904, 16842906, 16843105, 16843106,
                16843107, 16843108, 2130970464};
        public static int[] QMUITextCommonStyleDef = {16842901, 16842903, 16842904, 16842906, 16842923, 16842927,
                16842964, 16842966, 16842967, 16842968, 16842969, 16843091, 16843101, 16843121, 16843287};
        public static int QMUITextCommonStyleDef_android_textColor = 2;
        public static int QMUITextCommonStyleDef_android_textColorHint = 3;
        public static int QMUITextCommonStyleDef_android_textSize;
        public static int QMUITextCommonStyleDef_android_textStyle = 1;
        public static int[] QMUITopBar = {16842923, 2130970108, 2130970110, 2130970111, 2130970112, 2130970113,
                2130970114, 2130970115, 2130970116, 2130970117, 2130970118, 2130970119, 2130970120, 2130970121,
                2130970122, 2130970123, 2130970124, 2130970125, 2130970126, 2130970127};
        public static int QMUITopBar_android_ellipsize;
        public static int QMUITopBar_qmui_topbar_clear_left_padding_when_add_left_back_view = 1;
        public static int QMUITopBar_qmui_topbar_image_btn_height = 2;
        public static int QMUITopBar_qmui_topbar_image_btn_width = 3;
        public static int QMUITopBar_qmui_topbar_left_back_drawable_id = 4;
        public static int QMUITopBar_qmui_topbar_left_back_width = 5;
        public static int QMUITopBar_qmui_topbar_subtitle_bold = 6;
        public static int QMUITopBar_qmui_topbar_subtitle_color = 7;
        public static int QMUITopBar_qmui_topbar_subtitle_text_size = 8;
        public static int QMUITopBar_qmui_topbar_text_btn_bold = 9;
        public static int QMUITopBar_qmui_topbar_text_btn_color_state_list = 10;
        public static int QMUITopBar_qmui_topbar_text_btn_padding_horizontal = 11;
        public static int QMUITopBar_qmui_topbar_text_btn_text_size = 12;
        public static int QMUITopBar_qmui_topbar_title_bold = 13;
        public static int QMUITopBar_qmui_topbar_title_color = 14;
        public static int QMUITopBar_qmui_topbar_title_container_padding_horizontal = 15;
        public static int QMUITopBar_qmui_topbar_title_gravity = 16;
        public static int QMUITopBar_qmui_topbar_title_margin_horizontal_when_no_btn_aside = 17;
        public static int QMUITopBar_qmui_topbar_title_text_size = 18;
        public static int QMUITopBar_qmui_topbar_title_text_size_with_subtitle = 19;
        public static int[] RippleView = {2130970166, 2130970167, 2130970168, 2130970169, 2130970170, 2130970171,
                2130970175};
        public static int RippleView_ripple_circle_color;
        public static int RippleView_ripple_circle_count = 1;
        public static int RippleView_ripple_circle_min_radius = 2;
        public static int RippleView_ripple_circle_start = 3;
        public static int RippleView_ripple_circle_stroke_width = 4;
        public static int RippleView_ripple_circle_style = 5;
        public static int RippleView_ripple_speed = 6;
        public static int[] RoundCornerConstraintLayout = {2130968980, 2130968981, 2130968982, 2130968983, 2130968984,
                2130968985};
        public static int RoundCornerConstraintLayout_constraint_layout_clip_background;
        public static int RoundCornerConstraintLayout_constraint_layout_round_corner = 1;
        public static int RoundCornerConstraintLayout_constraint_layout_round_corner_bottom_left = 2;
        public static int RoundCornerConstraintLayout_constraint_layout_round_corner_bottom_right = 3;
        public static int RoundCornerConstraintLayout_constraint_layout_round_corner_top_left = 4;
        public static int RoundCornerConstraintLayout_constraint_layout_round_corner_top_right = 5;
        public static int[] SendGiftNoticeLayout = {2130968819, 2130969494};
        public static int SendGiftNoticeLayout_channelCount;
        public static int SendGiftNoticeLayout_marginTopForFirst = 1;
        public static int[] ShimmerFrameLayout = {2130970241, 2130970242, 2130970243, 2130970244, 2130970245,
                2130970246, 2130970247, 2130970248, 2130970249, 2130970250, 2130970251, 2130970252, 2130970253,
                2130970254, 2130970255, 2130970256, 2130970257, 2130970258, 2130970259, 2130970260, 2130970261};
        public static int ShimmerFrameLayout_shimmer_auto_start;
        public static int ShimmerFrameLayout_shimmer_base_alpha = 1;
        public static int ShimmerFrameLayout_shimmer_base_color = 2;
        public static int ShimmerFrameLayout_shimmer_clip_to_children = 3;
        public static int ShimmerFrameLayout_shimmer_colored = 4;
        public static int ShimmerFrameLayout_shimmer_direction = 5;
        public static int ShimmerFrameLayout_shimmer_dropoff = 6;
        public static int ShimmerFrameLayout_shimmer_duration = 7;
        public static int ShimmerFrameLayout_shimmer_fixed_height = 8;
        public static int ShimmerFrameLayout_shimmer_fixed_width = 9;
        public static int ShimmerFrameLayout_shimmer_height_ratio = 10;
        public static int ShimmerFrameLayout_shimmer_highlight_alpha = 11;
        public static int ShimmerFrameLayout_shimmer_highlight_color = 12;
        public static int ShimmerFrameLayout_shimmer_intensity = 13;
        public static int ShimmerFrameLayout_shimmer_repeat_count = 14;
        public static int ShimmerFrameLayout_shimmer_repeat_delay = 15;
        public static int ShimmerFrameLayout_shimmer_repeat_mode = 16;
        public static int ShimmerFrameLayout_shimmer_shape = 17;
        public static int ShimmerFrameLayout_shimmer_start_delay = 18;
        public static int ShimmerFrameLayout_shimmer_tilt = 19;
        public static int ShimmerFrameLayout_shimmer_width_ratio = 20;
        public static int[] SinWaveProgressBar = {2130968648, 2130968653, 2130969242, 2130969684, 2130970644};
        public static int SinWaveProgressBar_amplitude;
        public static int SinWaveProgressBar_animationDuration = 1;
        public static int SinWaveProgressBar_frequency = 2;
        public static int SinWaveProgressBar_phaseAngleRadian = 3;
        public static int SinWaveProgressBar_waveColor = 4;
        public static int[] SkinImageView = {2130969295};
        public static int SkinImageView_image;
        public static int[] SquarePinField = {2130969017, 2130969034};
        public static int SquarePinField_cornerRadius;
        public static int SquarePinField_cursorPadding = 1;
        public static int[] SwipeMenuLayout = {2130969317, 2130969456, 2130970422};
        public static int SwipeMenuLayout_ios;
        public static int SwipeMenuLayout_leftSwipe = 1;
        public static int SwipeMenuLayout_swipeEnable = 2;
        public static int[] SwitchButton = {2130968836, 2130969328, 2130970621};
        public static int SwitchButton_checked_drawable;
        public static int SwitchButton_is_checked = 1;
        public static int SwitchButton_un_checked_drawable = 2;
        public static int[] SwitchGameButton = {2130968837, 2130969252, 2130970526, 2130970534, 2130970608, 2130970609,
                2130970622};
        public static int SwitchGameButton_checked_text;
        public static int SwitchGameButton_had_checked = 1;
        public static int SwitchGameButton_text_size = 2;
        public static int SwitchGameButton_thumb = 3;
        public static int SwitchGameButton_track_check = 4;
        public static int SwitchGameButton_track_un_check = 5;
        public static int SwitchGameButton_un_checked_text = 6;
        public static int[] TagsLayout = {2130968858, 2130969360, 2130969361, 2130969362, 2130969364, 2130969366,
                2130969368};
        public static int TagsLayout_choice_type;
        public static int TagsLayout_item_background = 1;
        public static int TagsLayout_item_h_interval = 2;
        public static int TagsLayout_item_height = 3;
        public static int TagsLayout_item_min_width = 4;
        public static int TagsLayout_item_text_color = 5;
        public static int TagsLayout_item_v_interval = 6;
        public static int[] TimerView = {2130968897, 2130969360, 2130969365, 2130969366, 2130969367};
        public static int TimerView_colon_width;
        public static int TimerView_item_background = 1;
        public static int TimerView_item_size = 2;
        public static int TimerView_item_text_color = 3;
        public static int TimerView_item_text_size = 4;
        public static int[] UploadFileAddView = {2130969549};
        public static int UploadFileAddView_maxCount;
        public static int[] UserIdView = {2130969291, 2130969292, 2130970274, 2130970276};
        public static int UserIdView_id_text_color;
        public static int UserIdView_id_text_size = 1;
        public static int UserIdView_show_bg = 2;
        public static int UserIdView_show_copy_btn = 3;
        public static int[] UserLevelView = {2130970298};
        public static int UserLevelView_size;
        public static int[] WeAnimView = {2130968667};
        public static int WeAnimView_autoPlay;
        public static int[] Wheel3DView = {2130970661};
        public static int Wheel3DView_wheelToward;
        public static int[] WheelView = {2130970651, 2130970652, 2130970653, 2130970654, 2130970655, 2130970656,
                2130970657, 2130970658, 2130970659, 2130970660};
        public static int WheelView_wheelCyclic;
        public static int WheelView_wheelDividerColor = 1;
        public static int WheelView_wheelEntries = 2;
        public static int WheelView_wheelHighlightColor = 3;
        public static int WheelView_wheelItemCount = 4;
        public static int WheelView_wheelItemHeight = 5;
        public static int WheelView_wheelItemWidth = 6;
        public static int WheelView_wheelSelectedTextColor = 7;
        public static int WheelView_wheelTextColor = 8;
        public static int WheelView_wheelTextSize = 9;
        public static int[] XVerticalSeekBar = {2130970213};
        public static int XVerticalSeekBar_seekBarRotation;

        private styleable() {
        }
    }

    public static final class xml {

        public static int file_paths = 2132017154;

        private xml() {
        }
    }
}
