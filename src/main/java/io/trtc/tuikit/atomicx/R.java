package io.trtc.tuikit.atomicx;

public final class R {
    private R() {}
    public static final class anim {
        private anim() {}

        public static int base_component_dialog_enter = 2130771980;

        public static int base_component_dialog_exit = 2130771981;
    }
    public static final class array {
        private array() {}

        public static int buildin_emoji_file_name = 2130903040;

        public static int buildin_emoji_key = 2130903041;

        public static int buildin_emoji_name = 2130903042;
    }
    public static final class color {
        private color() {}

        public static int emoji_picker_background = 2131099811;

        public static int emoji_picker_divider = 2131099812;

        public static int emoji_picker_preview_background = 2131099813;

        public static int emoji_picker_selected_group = 2131099814;

        public static int video_recorder_beauty_panel_view_background_color = 2131100539;

        public static int video_recorder_beauty_type_text_color_normal = 2131100540;

        public static int video_recorder_beauty_type_text_color_selected = 2131100541;

        public static int video_recorder_bgm_item_background = 2131100542;

        public static int video_recorder_bgm_item_background_checked = 2131100543;

        public static int video_recorder_bgm_item_name_text_color_normal = 2131100544;

        public static int video_recorder_bgm_item_spectrum_color_disable = 2131100545;

        public static int video_recorder_bgm_item_text_color_disable = 2131100546;

        public static int video_recorder_bgm_item_text_color_normal = 2131100547;

        public static int video_recorder_bgm_panel_view_background = 2131100548;

        public static int video_recorder_bgm_type_text_color_normal = 2131100549;

        public static int video_recorder_bgm_type_text_color_selected = 2131100550;

        public static int video_recorder_black = 2131100551;

        public static int video_recorder_button_state = 2131100552;

        public static int video_recorder_common_disable = 2131100553;

        public static int video_recorder_edit_function_button_view_background = 2131100554;

        public static int video_recorder_edit_function_view_background = 2131100555;

        public static int video_recorder_link_color = 2131100556;

        public static int video_recorder_paster_panel_view_background = 2131100557;

        public static int video_recorder_picker_dark_color = 2131100558;

        public static int video_recorder_picker_dark_gray = 2131100559;

        public static int video_recorder_picker_light_gray = 2131100560;

        public static int video_recorder_picker_white_color = 2131100561;

        public static int video_recorder_standard_background = 2131100562;

        public static int video_recorder_standard_transparent = 2131100563;

        public static int video_recorder_transparent_black = 2131100564;

        public static int video_recorder_white = 2131100565;
    }
    public static final class dimen {
        private dimen() {}

        public static int dialog_min_width = 2131165327;

        public static int dialog_padding = 2131165328;

        public static int video_recorder_common_tab_text_size = 2131166049;

        public static int video_recorder_common_text_size = 2131166050;
    }
    public static final class drawable {
        private drawable() {}

        public static int atomicx_ic_return_arrow = 2131230842;

        public static int base_component_avatar_default_icon = 2131230845;

        public static int base_component_avatar_group_default_icon = 2131230846;

        public static int base_component_avatar_user_default_icon = 2131230847;

        public static int base_component_toast_error_icon = 2131230848;

        public static int base_component_toast_help_icon = 2131230849;

        public static int base_component_toast_info_icon = 2131230850;

        public static int base_component_toast_success_icon = 2131230851;

        public static int base_component_toast_warning_icon = 2131230852;

        public static int chat_setting_group_name_edit_icon = 2131230863;

        public static int chat_setting_message_icon = 2131230864;

        public static int contact_list_add_more_no_information_icon = 2131230865;

        public static int conversation_list_mark_read_icon = 2131230866;

        public static int conversation_list_mark_unread_icon = 2131230867;

        public static int conversation_list_more_icon = 2131230868;

        public static int conversation_list_not_receive_icon = 2131230869;

        public static int ic_mic_disabled = 2131231019;

        public static int ic_mic_off = 2131231020;

        public static int ic_mic_on = 2131231021;

        public static int message_input_audio_remove_icon = 2131231095;

        public static int message_input_camera_icon = 2131231096;

        public static int message_input_edit_cursor = 2131231097;

        public static int message_input_emoji_icon = 2131231098;

        public static int message_input_emoji_tradition_icon = 2131231099;

        public static int message_input_keyboard_icon = 2131231100;

        public static int message_input_menu_album_icon = 2131231101;

        public static int message_input_menu_camera_icon = 2131231102;

        public static int message_input_menu_custom_icon = 2131231103;

        public static int message_input_menu_file_icon = 2131231104;

        public static int message_input_menu_record_icon = 2131231105;

        public static int message_input_microphone_icon = 2131231106;

        public static int message_input_more_icon = 2131231107;

        public static int message_list_all_read_icon = 2131231108;

        public static int message_list_back_icon = 2131231109;

        public static int message_list_delete_button_icon = 2131231110;

        public static int message_list_face_holder_icon = 2131231111;

        public static int message_list_file_type_icon_none = 2131231112;

        public static int message_list_forward_button_icon = 2131231113;

        public static int message_list_icon_arrow_down = 2131231114;

        public static int message_list_icon_merge_message = 2131231115;

        public static int message_list_image_error_image = 2131231116;

        public static int message_list_menu_convert_icon = 2131231117;

        public static int message_list_menu_copy_icon = 2131231118;

        public static int message_list_menu_delete_icon = 2131231119;

        public static int message_list_menu_forward_icon = 2131231120;

        public static int message_list_menu_hide_icon = 2131231121;

        public static int message_list_menu_info_icon = 2131231122;

        public static int message_list_menu_more_icon = 2131231123;

        public static int message_list_menu_multi_select_icon = 2131231124;

        public static int message_list_menu_quote_icon = 2131231125;

        public static int message_list_menu_recall_icon = 2131231126;

        public static int message_list_menu_reply_icon = 2131231127;

        public static int message_list_menu_translate_icon = 2131231128;

        public static int message_list_unread_icon = 2131231129;

        public static int message_list_video_play_icon = 2131231130;

        public static int message_list_voice_sound_waves = 2131231131;

        public static int vide_recorder_permission_icon_file = 2131231220;

        public static int video_edit_send_button = 2131231229;

        public static int video_recorder_aspect_34 = 2131231242;

        public static int video_recorder_aspect_916 = 2131231243;

        public static int video_recorder_beauty = 2131231244;

        public static int video_recorder_beauty_backgroud_selected = 2131231245;

        public static int video_recorder_beauty_cancel = 2131231246;

        public static int video_recorder_beauty_filter_selected_background = 2131231247;

        public static int video_recorder_beauty_filter_strength = 2131231248;

        public static int video_recorder_beauty_filter_strength_seek_indicator = 2131231249;

        public static int video_recorder_beauty_ruddy = 2131231250;

        public static int video_recorder_beauty_setting_view_split_line = 2131231251;

        public static int video_recorder_beauty_smooth = 2131231252;

        public static int video_recorder_beauty_white = 2131231253;

        public static int video_recorder_bg_dialog_rounded = 2131231254;

        public static int video_recorder_cancel = 2131231255;

        public static int video_recorder_edit_bgm_checkbox_selected = 2131231256;

        public static int video_recorder_edit_bgm_checkbox_selector = 2131231257;

        public static int video_recorder_edit_bgm_checkbox_unselected = 2131231258;

        public static int video_recorder_filter_bailan = 2131231259;

        public static int video_recorder_filter_baixi = 2131231260;

        public static int video_recorder_filter_biaozhun = 2131231261;

        public static int video_recorder_filter_chaotuo = 2131231262;

        public static int video_recorder_filter_chunzhen = 2131231263;

        public static int video_recorder_filter_fennen = 2131231264;

        public static int video_recorder_filter_huaijiu = 2131231265;

        public static int video_recorder_filter_icon_beautiful = 2131231266;

        public static int video_recorder_filter_icon_blues = 2131231267;

        public static int video_recorder_filter_icon_cancel = 2131231268;

        public static int video_recorder_filter_icon_cheery = 2131231269;

        public static int video_recorder_filter_icon_cloud = 2131231270;

        public static int video_recorder_filter_icon_cool = 2131231271;

        public static int video_recorder_filter_icon_fragrance = 2131231272;

        public static int video_recorder_filter_icon_fresh = 2131231273;

        public static int video_recorder_filter_icon_japanese = 2131231274;

        public static int video_recorder_filter_icon_orchid = 2131231275;

        public static int video_recorder_filter_icon_pink = 2131231276;

        public static int video_recorder_filter_icon_pure = 2131231277;

        public static int video_recorder_filter_icon_reminiscence = 2131231278;

        public static int video_recorder_filter_icon_romantic = 2131231279;

        public static int video_recorder_filter_icon_standard = 2131231280;

        public static int video_recorder_filter_icon_super = 2131231281;

        public static int video_recorder_filter_icon_vitality = 2131231282;

        public static int video_recorder_filter_landiao = 2131231283;

        public static int video_recorder_filter_langman = 2131231284;

        public static int video_recorder_filter_qingliang = 2131231285;

        public static int video_recorder_filter_qingxin = 2131231286;

        public static int video_recorder_filter_rixi = 2131231287;

        public static int video_recorder_filter_weimei = 2131231288;

        public static int video_recorder_filter_white = 2131231289;

        public static int video_recorder_filter_xiangfen = 2131231290;

        public static int video_recorder_filter_yinghong = 2131231291;

        public static int video_recorder_filter_yuanqi = 2131231292;

        public static int video_recorder_filter_yunshang = 2131231293;

        public static int video_recorder_filter_ziran = 2131231294;

        public static int video_recorder_function_button_tint_colors = 2131231295;

        public static int video_recorder_ic_common_none = 2131231296;

        public static int video_recorder_permission_icon_camera = 2131231297;

        public static int video_recorder_permission_icon_mic = 2131231298;

        public static int video_recorder_rebuild_seekbar_progress_drawable = 2131231299;

        public static int video_recorder_rebuild_seekbar_progress_thumb = 2131231300;

        public static int video_recorder_return = 2131231301;

        public static int video_recorder_subtitle_color_selector_circle_shape = 2131231302;

        public static int video_recorder_switch_camera = 2131231303;

        public static int video_recorder_torch_close = 2131231304;

        public static int video_recorder_torch_close_disable = 2131231305;

        public static int video_recorder_torch_open = 2131231306;

        public static int video_recorder_white_circle = 2131231307;

        public static int video_recorder_white_circle_shape = 2131231308;

        public static int video_recorder_white_horizontal_line = 2131231309;

        public static int video_recorder_white_vertical_line = 2131231310;
    }
    public static final class id {
        private id() {}

        public static int beauty_iv_icon = 2131361890;

        public static int beauty_scroll_view = 2131361891;

        public static int beauty_strength_icon = 2131361892;

        public static int beauty_strength_name = 2131361893;

        public static int beauty_strength_seek_bar = 2131361894;

        public static int beauty_tv_title = 2131361895;

        public static int beauty_type_tab_view = 2131361896;

        public static int beauty_view_split_line = 2131361897;

        public static int cancel_record_button = 2131361911;

        public static int dialog_title = 2131361966;

        public static int edit_common_ctrl_view_container = 2131361990;

        public static int edit_return_back = 2131361992;

        public static int fl_filter_mask = 2131362069;

        public static int fl_record_fragment_container = 2131362070;

        public static int function_button_layout = 2131362079;

        public static int icon = 2131362098;

        public static int iv_aspect = 2131362119;

        public static int layout_compose_record_btn = 2131362128;

        public static int layout_setting_item = 2131362131;

        public static int main = 2131362144;

        public static int operation_layout = 2131362243;

        public static int record_button_inner_circle = 2131362290;

        public static int record_button_ring_progress_bar = 2131362291;

        public static int record_operation_tips = 2131362292;

        public static int record_switch_camera = 2131362293;

        public static int record_time = 2131362294;

        public static int record_video_view = 2131362295;

        public static int record_view_pager = 2131362296;

        public static int rl_beauty_filter_scroll_view_container = 2131362304;

        public static int rl_beauty_panel_view_container = 2131362305;

        public static int rl_beauty_setting = 2131362306;

        public static int rl_beauty_strength_setting = 2131362307;

        public static int rl_function_view_container = 2131362308;

        public static int rl_iv_icon = 2131362309;

        public static int rl_operation_view_container = 2131362310;

        public static int rl_preview = 2131362311;

        public static int rl_setting_view_container = 2131362312;

        public static int rl_video_view_container = 2131362313;

        public static int root_aspect = 2131362314;

        public static int select_background = 2131362339;

        public static int send_btn = 2131362343;

        public static int start_record_button = 2131362378;

        public static int title = 2131362429;

        public static int tv_aspect = 2131362451;

        public static int tv_filter_name = 2131362454;

        public static int video_recorder_authorization_prompter_tv = 2131362465;
    }
    public static final class layout {
        private layout() {}

        public static int image_viewer_activity_layout = 2131558456;

        public static int video_recorder_activity = 2131558544;

        public static int video_recorder_aspect_view = 2131558545;

        public static int video_recorder_authorization_prompter = 2131558546;

        public static int video_recorder_beauty_filter_item_view = 2131558547;

        public static int video_recorder_beauty_item_view = 2131558548;

        public static int video_recorder_beauty_panel_view = 2131558549;

        public static int video_recorder_beauty_type_fragment = 2131558550;

        public static int video_recorder_beauty_type_view = 2131558551;

        public static int video_recorder_fragment = 2131558552;

        public static int video_recorder_function_view = 2131558553;

        public static int video_recorder_operation_view = 2131558554;

        public static int video_recorder_preview_picture_fragment = 2131558555;

        public static int video_recorder_preview_video_fragment = 2131558556;

        public static int video_recorder_preview_view = 2131558557;

        public static int video_recorder_scroll_filter_view = 2131558558;

        public static int video_recorder_setting_item_view = 2131558559;

        public static int video_recorder_setting_view = 2131558560;

        public static int video_recorder_start_record_button = 2131558561;

        public static int video_recorder_video_play_view = 2131558562;
    }
    public static final class plurals {
        private plurals() {}

        public static int message_list_day = 2131820546;

        public static int message_list_second = 2131820547;
    }
    public static final class string {
        private string() {}

        public static int TUIEmoji666 = 2131886080;

        public static int TUIEmoji857 = 2131886081;

        public static int TUIEmojiAi = 2131886082;

        public static int TUIEmojiAmazed = 2131886083;

        public static int TUIEmojiAskance = 2131886084;

        public static int TUIEmojiBareTeeth = 2131886085;

        public static int TUIEmojiBeer = 2131886086;

        public static int TUIEmojiBless = 2131886087;

        public static int TUIEmojiBlink = 2131886088;

        public static int TUIEmojiBombs = 2131886089;

        public static int TUIEmojiCake = 2131886090;

        public static int TUIEmojiCelebrate = 2131886091;

        public static int TUIEmojiCheerful = 2131886092;

        public static int TUIEmojiCoffee = 2131886093;

        public static int TUIEmojiComplacent = 2131886094;

        public static int TUIEmojiConvinced = 2131886095;

        public static int TUIEmojiCow = 2131886096;

        public static int TUIEmojiDaemon = 2131886097;

        public static int TUIEmojiExpect = 2131886098;

        public static int TUIEmojiFear = 2131886099;

        public static int TUIEmojiFlareUp = 2131886100;

        public static int TUIEmojiFlower = 2131886101;

        public static int TUIEmojiFool = 2131886102;

        public static int TUIEmojiFortune = 2131886103;

        public static int TUIEmojiGiggle = 2131886104;

        public static int TUIEmojiGuffaw = 2131886105;

        public static int TUIEmojiHaha = 2131886106;

        public static int TUIEmojiHeart = 2131886107;

        public static int TUIEmojiHehe = 2131886108;

        public static int TUIEmojiKindSmile = 2131886109;

        public static int TUIEmojiKiss = 2131886110;

        public static int TUIEmojiKnife = 2131886111;

        public static int TUIEmojiLike = 2131886112;

        public static int TUIEmojiLustful = 2131886113;

        public static int TUIEmojiMask = 2131886114;

        public static int TUIEmojiMonster = 2131886115;

        public static int TUIEmojiMoon = 2131886116;

        public static int TUIEmojiOk = 2131886117;

        public static int TUIEmojiPig = 2131886118;

        public static int TUIEmojiProhibit = 2131886119;

        public static int TUIEmojiRage = 2131886120;

        public static int TUIEmojiRedPacket = 2131886121;

        public static int TUIEmojiRich = 2131886122;

        public static int TUIEmojiShit = 2131886123;

        public static int TUIEmojiShutUp = 2131886124;

        public static int TUIEmojiSigh = 2131886125;

        public static int TUIEmojiSilent = 2131886126;

        public static int TUIEmojiSilly = 2131886127;

        public static int TUIEmojiSkull = 2131886128;

        public static int TUIEmojiSmile = 2131886129;

        public static int TUIEmojiSorrow = 2131886130;

        public static int TUIEmojiSpeechless = 2131886131;

        public static int TUIEmojiStar = 2131886132;

        public static int TUIEmojiStareyes = 2131886133;

        public static int TUIEmojiSun = 2131886134;

        public static int TUIEmojiSurprised = 2131886135;

        public static int TUIEmojiTact = 2131886136;

        public static int TUIEmojiTearsLaugh = 2131886137;

        public static int TUIEmojiTrapped = 2131886138;

        public static int TUIEmojiWail = 2131886139;

        public static int TUIEmojiWatermelon = 2131886140;

        public static int TUIEmojiYawn = 2131886141;

        public static int album_picker_all_photos = 2131886579;

        public static int album_picker_all_photos_and_videos = 2131886580;

        public static int album_picker_all_videos = 2131886581;

        public static int album_picker_collections = 2131886582;

        public static int album_picker_preview = 2131886583;

        public static int album_picker_select = 2131886584;

        public static int album_picker_send = 2131886585;

        public static int album_request_permission_media_reason = 2131886586;

        public static int album_request_permission_media_tip = 2131886587;

        public static int album_request_permission_media_title = 2131886588;

        public static int album_request_permission_storage_reason = 2131886589;

        public static int album_request_permission_storage_tip = 2131886590;

        public static int album_request_permission_storage_title = 2131886591;

        public static int audio_authorization_prompter = 2131886595;

        public static int audio_record_time_limit_reached = 2131886596;

        public static int audio_recorder_less_than_min_time = 2131886597;

        public static int authorization_prompter_no_gallara_sdk = 2131886598;

        public static int authorization_prompter_no_signature = 2131886599;

        public static int base_component_cancel = 2131886601;

        public static int base_component_confirm = 2131886602;

        public static int base_component_i_know = 2131886603;

        public static int base_component_switch_close = 2131886604;

        public static int base_component_switch_open = 2131886605;

        public static int chat_setting_add_blacklist = 2131886623;

        public static int chat_setting_add_group_members = 2131886624;

        public static int chat_setting_back = 2131886625;

        public static int chat_setting_cancel_mute = 2131886626;

        public static int chat_setting_clear_contact_history_messages_tips = 2131886627;

        public static int chat_setting_clear_group_history_messages_tips = 2131886628;

        public static int chat_setting_clear_history_messages = 2131886629;

        public static int chat_setting_contact_info = 2131886630;

        public static int chat_setting_delete_and_quit = 2131886631;

        public static int chat_setting_delete_and_quit_tips = 2131886632;

        public static int chat_setting_delete_contact = 2131886633;

        public static int chat_setting_delete_contact_tips = 2131886634;

        public static int chat_setting_delete_member = 2131886635;

        public static int chat_setting_dismiss_group = 2131886636;

        public static int chat_setting_dismiss_group_tips = 2131886637;

        public static int chat_setting_do_not_disturb = 2131886638;

        public static int chat_setting_edit = 2131886639;

        public static int chat_setting_group_info = 2131886640;

        public static int chat_setting_group_invited_method = 2131886641;

        public static int chat_setting_group_manage = 2131886642;

        public static int chat_setting_group_management = 2131886643;

        public static int chat_setting_group_members = 2131886644;

        public static int chat_setting_group_notice = 2131886645;

        public static int chat_setting_group_type = 2131886646;

        public static int chat_setting_group_type_avchatroom = 2131886647;

        public static int chat_setting_group_type_community = 2131886648;

        public static int chat_setting_group_type_meeting = 2131886649;

        public static int chat_setting_group_type_public = 2131886650;

        public static int chat_setting_group_type_work = 2131886651;

        public static int chat_setting_invite_method_forbid = 2131886652;

        public static int chat_setting_join_group_method = 2131886653;

        public static int chat_setting_join_method_forbid = 2131886654;

        public static int chat_setting_member_info = 2131886655;

        public static int chat_setting_member_type_administrator = 2131886656;

        public static int chat_setting_member_type_owner = 2131886657;

        public static int chat_setting_method_auth = 2131886658;

        public static int chat_setting_method_auto = 2131886659;

        public static int chat_setting_modify_contact_remark = 2131886660;

        public static int chat_setting_modify_group_name = 2131886661;

        public static int chat_setting_modify_group_name_card = 2131886662;

        public static int chat_setting_mute_all = 2131886663;

        public static int chat_setting_mute_all_tips = 2131886664;

        public static int chat_setting_my_alias_in_group = 2131886665;

        public static int chat_setting_no_group_notice = 2131886666;

        public static int chat_setting_not_set = 2131886667;

        public static int chat_setting_other = 2131886668;

        public static int chat_setting_pin = 2131886669;

        public static int chat_setting_remark = 2131886670;

        public static int chat_setting_remove_admin = 2131886671;

        public static int chat_setting_select_avatar = 2131886672;

        public static int chat_setting_select_muted_member = 2131886673;

        public static int chat_setting_send_messages = 2131886674;

        public static int chat_setting_set_admin = 2131886675;

        public static int chat_setting_tansfer_owner_tips = 2131886676;

        public static int chat_setting_transfer_group_owner = 2131886677;

        public static int contact_list_add_contact = 2131886681;

        public static int contact_list_add_friend_request_sent = 2131886682;

        public static int contact_list_add_friend_success = 2131886683;

        public static int contact_list_add_wording_i_am = 2131886684;

        public static int contact_list_agree = 2131886685;

        public static int contact_list_agreed = 2131886686;

        public static int contact_list_already_in_group = 2131886687;

        public static int contact_list_already_is_friend = 2131886688;

        public static int contact_list_applicant = 2131886689;

        public static int contact_list_application_time = 2131886690;

        public static int contact_list_apply_to_join_group = 2131886691;

        public static int contact_list_back = 2131886692;

        public static int contact_list_blacklist = 2131886693;

        public static int contact_list_community_id_edit_format_tips = 2131886694;

        public static int contact_list_contact_info = 2131886695;

        public static int contact_list_contact_next_step = 2131886696;

        public static int contact_list_contact_prev_step = 2131886697;

        public static int contact_list_create = 2131886698;

        public static int contact_list_create_c2c = 2131886699;

        public static int contact_list_create_group = 2131886700;

        public static int contact_list_fill_validation_message = 2131886701;

        public static int contact_list_friend_application = 2131886702;

        public static int contact_list_friend_application_info = 2131886703;

        public static int contact_list_friend_application_validation_message = 2131886704;

        public static int contact_list_group_application = 2131886705;

        public static int contact_list_group_application_info = 2131886706;

        public static int contact_list_group_application_type = 2131886707;

        public static int contact_list_group_application_validation_message = 2131886708;

        public static int contact_list_group_avatar_text = 2131886709;

        public static int contact_list_group_choose_avatar = 2131886710;

        public static int contact_list_group_community_des = 2131886711;

        public static int contact_list_group_community_type = 2131886712;

        public static int contact_list_group_id = 2131886713;

        public static int contact_list_group_id_edit_format_tips = 2131886714;

        public static int contact_list_group_id_option = 2131886715;

        public static int contact_list_group_info = 2131886716;

        public static int contact_list_group_meeting_des = 2131886717;

        public static int contact_list_group_meeting_type = 2131886718;

        public static int contact_list_group_name = 2131886719;

        public static int contact_list_group_name_separator = 2131886720;

        public static int contact_list_group_name_suffix = 2131886721;

        public static int contact_list_group_name_text = 2131886722;

        public static int contact_list_group_public_des = 2131886723;

        public static int contact_list_group_public_type = 2131886724;

        public static int contact_list_group_type_select_text = 2131886725;

        public static int contact_list_group_type_text = 2131886726;

        public static int contact_list_group_work_des = 2131886727;

        public static int contact_list_group_work_type = 2131886728;

        public static int contact_list_handle_status = 2131886729;

        public static int contact_list_handle_status_handled_by_myself = 2131886730;

        public static int contact_list_handle_status_handled_by_ohter = 2131886731;

        public static int contact_list_handle_status_unhandle = 2131886732;

        public static int contact_list_invite_to_join_group = 2131886733;

        public static int contact_list_invitee = 2131886734;

        public static int contact_list_inviter = 2131886735;

        public static int contact_list_join_group = 2131886736;

        public static int contact_list_join_group_request_sent = 2131886737;

        public static int contact_list_modify_group_id = 2131886738;

        public static int contact_list_my_group = 2131886739;

        public static int contact_list_my_user_id = 2131886740;

        public static int contact_list_new_contacts = 2131886741;

        public static int contact_list_new_group_applications = 2131886742;

        public static int contact_list_no_blacklist_users = 2131886743;

        public static int contact_list_no_content = 2131886744;

        public static int contact_list_no_friend_application = 2131886745;

        public static int contact_list_no_group = 2131886746;

        public static int contact_list_no_group_application = 2131886747;

        public static int contact_list_refuse = 2131886748;

        public static int contact_list_refused = 2131886749;

        public static int contact_list_remark = 2131886750;

        public static int contact_list_search = 2131886751;

        public static int contact_list_selected_group_member = 2131886752;

        public static int contact_list_send = 2131886753;

        public static int contact_list_signature = 2131886754;

        public static int contact_list_unknown = 2131886755;

        public static int contact_list_user_id = 2131886756;

        public static int conversation_list_at_all_prefix = 2131886757;

        public static int conversation_list_at_me_prefix = 2131886758;

        public static int conversation_list_clear = 2131886759;

        public static int conversation_list_delete = 2131886760;

        public static int conversation_list_draft_prefix = 2131886761;

        public static int conversation_list_mark_read = 2131886762;

        public static int conversation_list_mark_unread = 2131886763;

        public static int conversation_list_message_count_unit = 2131886764;

        public static int conversation_list_more = 2131886765;

        public static int conversation_list_pin = 2131886766;

        public static int conversation_list_unpin = 2131886767;

        public static int emoji_picker_all = 2131886782;

        public static int emoji_picker_recent = 2131886783;

        public static int emoji_picker_send = 2131886784;

        public static int link_error = 2131886856;

        public static int messaeg_list_resend_tips = 2131886966;

        public static int message_input_album = 2131886967;

        public static int message_input_back = 2131886968;

        public static int message_input_cancel = 2131886969;

        public static int message_input_custom_message = 2131886970;

        public static int message_input_edit_text_hint = 2131886971;

        public static int message_input_file = 2131886972;

        public static int message_input_mention_all = 2131886973;

        public static int message_input_mention_select_member = 2131886974;

        public static int message_input_open_file_tips = 2131886975;

        public static int message_input_record_video = 2131886976;

        public static int message_input_recording_status = 2131886977;

        public static int message_input_recording_time_exceeded = 2131886978;

        public static int message_input_recording_too_short = 2131886979;

        public static int message_input_release_cancel_hint = 2131886980;

        public static int message_input_send_failed = 2131886981;

        public static int message_input_swipe_cancel_hint = 2131886982;

        public static int message_input_take_photo = 2131886983;

        public static int message_list_and_text = 2131886984;

        public static int message_list_community_create_tips_message = 2131886985;

        public static int message_list_convert_to_text_failed = 2131886986;

        public static int message_list_copied = 2131886987;

        public static int message_list_create_community = 2131886988;

        public static int message_list_create_group = 2131886989;

        public static int message_list_day_hour_min_second = 2131886990;

        public static int message_list_delete_messages_tips = 2131886991;

        public static int message_list_forward_button_text = 2131886992;

        public static int message_list_forward_by_merge = 2131886993;

        public static int message_list_forward_by_separate = 2131886994;

        public static int message_list_forward_chat_record = 2131886995;

        public static int message_list_forward_chats = 2131886996;

        public static int message_list_forward_chats_c2c = 2131886997;

        public static int message_list_forward_compatible_text = 2131886998;

        public static int message_list_forward_failed_tip = 2131886999;

        public static int message_list_forward_oneByOne_limit_number_tip = 2131887000;

        public static int message_list_group_create_tips_message = 2131887001;

        public static int message_list_group_profile_admin_approve = 2131887002;

        public static int message_list_group_profile_auto_approval = 2131887003;

        public static int message_list_group_profile_invite_disable = 2131887004;

        public static int message_list_group_profile_join_disable = 2131887005;

        public static int message_list_hour_min_second = 2131887006;

        public static int message_list_loading_more = 2131887007;

        public static int message_list_menu_convert_to_text = 2131887008;

        public static int message_list_menu_copy = 2131887009;

        public static int message_list_menu_delete = 2131887010;

        public static int message_list_menu_forward = 2131887011;

        public static int message_list_menu_hide = 2131887012;

        public static int message_list_menu_info = 2131887013;

        public static int message_list_menu_more = 2131887014;

        public static int message_list_menu_multi_select = 2131887015;

        public static int message_list_menu_quote = 2131887016;

        public static int message_list_menu_recall = 2131887017;

        public static int message_list_menu_reply = 2131887018;

        public static int message_list_menu_translate = 2131887019;

        public static int message_list_merge_message = 2131887020;

        public static int message_list_message_tips_cancel_admin_format = 2131887021;

        public static int message_list_message_tips_delete_group_announce_format = 2131887022;

        public static int message_list_message_tips_edit_group_add_opt_format = 2131887023;

        public static int message_list_message_tips_edit_group_announce_format = 2131887024;

        public static int message_list_message_tips_edit_group_avatar_format = 2131887025;

        public static int message_list_message_tips_edit_group_intro_format = 2131887026;

        public static int message_list_message_tips_edit_group_invite_opt_format = 2131887027;

        public static int message_list_message_tips_edit_group_name_format = 2131887028;

        public static int message_list_message_tips_edit_group_owner_format = 2131887029;

        public static int message_list_message_tips_group_pin_message = 2131887030;

        public static int message_list_message_tips_group_unpin_message = 2131887031;

        public static int message_list_message_tips_invite_join_group_format = 2131887032;

        public static int message_list_message_tips_join_group_format = 2131887033;

        public static int message_list_message_tips_kickoff_group_format = 2131887034;

        public static int message_list_message_tips_leave_group_format = 2131887035;

        public static int message_list_message_tips_mute = 2131887036;

        public static int message_list_message_tips_normal_recall_message = 2131887037;

        public static int message_list_message_tips_others_recall_message = 2131887038;

        public static int message_list_message_tips_recall_message_format = 2131887039;

        public static int message_list_message_tips_set_admin_format = 2131887040;

        public static int message_list_message_tips_unmute = 2131887041;

        public static int message_list_message_tips_unsupport_custom_message = 2131887042;

        public static int message_list_message_tips_you_recall_message = 2131887043;

        public static int message_list_message_type_animate_emoji = 2131887044;

        public static int message_list_message_type_file = 2131887045;

        public static int message_list_message_type_image = 2131887046;

        public static int message_list_message_type_merged = 2131887047;

        public static int message_list_message_type_video = 2131887048;

        public static int message_list_message_type_voice = 2131887049;

        public static int message_list_min_second = 2131887050;

        public static int message_list_multi_select_count = 2131887051;

        public static int message_list_multi_select_forward = 2131887052;

        public static int message_list_not_download = 2131887053;

        public static int message_list_open_file_tips = 2131887054;

        public static int message_list_reaction_detail_title = 2131887055;

        public static int message_list_reaction_tap_to_delete = 2131887056;

        public static int message_list_read_receipt_delivered_to = 2131887057;

        public static int message_list_read_receipt_detail = 2131887058;

        public static int message_list_read_receipt_read_by = 2131887059;

        public static int message_list_recent_conversations = 2131887060;

        public static int message_list_select_conversation = 2131887061;

        public static int message_list_selected_conversations = 2131887062;

        public static int message_list_set_mute_all_format = 2131887063;

        public static int message_list_translate_default_tips = 2131887064;

        public static int message_list_translate_failed = 2131887065;

        public static int message_list_unknown = 2131887066;

        public static int message_list_unmute_all_format = 2131887067;

        public static int message_list_upgrade_latest_version = 2131887068;

        public static int message_list_violation_received = 2131887069;

        public static int message_list_violation_send_failed = 2131887070;

        public static int message_list_you = 2131887071;

        public static int prompter = 2131887144;

        public static int search_cannot_found_chat_record = 2131887149;

        public static int search_cannot_found_contact = 2131887150;

        public static int search_cannot_found_group = 2131887151;

        public static int search_category_chat_record = 2131887152;

        public static int search_category_contact = 2131887153;

        public static int search_category_group = 2131887154;

        public static int search_group_id = 2131887155;

        public static int search_inlcude_member = 2131887156;

        public static int search_more = 2131887158;

        public static int search_related_chat_record_count = 2131887159;

        public static int search_search_text = 2131887160;

        public static int video_recorder_aspect = 2131887202;

        public static int video_recorder_beauty = 2131887207;

        public static int video_recorder_beauty_cancel = 2131887208;

        public static int video_recorder_bgm_item_bgm_author_default = 2131887209;

        public static int video_recorder_bgm_item_bgm_name_default = 2131887210;

        public static int video_recorder_bgm_music = 2131887211;

        public static int video_recorder_bgm_type_name_chosen = 2131887212;

        public static int video_recorder_bgm_type_name_default = 2131887213;

        public static int video_recorder_cancel = 2131887214;

        public static int video_recorder_close = 2131887215;

        public static int video_recorder_common_font = 2131887216;

        public static int video_recorder_common_none = 2131887217;

        public static int video_recorder_confirm = 2131887218;

        public static int video_recorder_default = 2131887219;

        public static int video_recorder_default_bgm_name = 2131887220;

        public static int video_recorder_default_time = 2131887221;

        public static int video_recorder_done = 2131887222;

        public static int video_recorder_empty = 2131887223;

        public static int video_recorder_local = 2131887224;

        public static int video_recorder_mixed_mode_operation_tips = 2131887225;

        public static int video_recorder_origin_audio = 2131887226;

        public static int video_recorder_palm_out = 2131887227;

        public static int video_recorder_panel_filter_Japanese = 2131887228;

        public static int video_recorder_panel_filter_baixi = 2131887229;

        public static int video_recorder_panel_filter_beautiful = 2131887230;

        public static int video_recorder_panel_filter_blues = 2131887231;

        public static int video_recorder_panel_filter_cheery = 2131887232;

        public static int video_recorder_panel_filter_cloud = 2131887233;

        public static int video_recorder_panel_filter_cool = 2131887234;

        public static int video_recorder_panel_filter_fragrance = 2131887235;

        public static int video_recorder_panel_filter_fresh = 2131887236;

        public static int video_recorder_panel_filter_orchid = 2131887237;

        public static int video_recorder_panel_filter_pink = 2131887238;

        public static int video_recorder_panel_filter_pure = 2131887239;

        public static int video_recorder_panel_filter_reminiscence = 2131887240;

        public static int video_recorder_panel_filter_romantic = 2131887241;

        public static int video_recorder_panel_filter_standard = 2131887242;

        public static int video_recorder_panel_filter_super = 2131887243;

        public static int video_recorder_panel_filter_vitality = 2131887244;

        public static int video_recorder_panel_filter_white = 2131887245;

        public static int video_recorder_panel_filter_ziran = 2131887246;

        public static int video_recorder_panel_ruddy = 2131887247;

        public static int video_recorder_panel_style_natural = 2131887248;

        public static int video_recorder_panel_style_pitu = 2131887249;

        public static int video_recorder_panel_style_smooth = 2131887250;

        public static int video_recorder_panel_white = 2131887251;

        public static int video_recorder_permission_camera_dialog_alert = 2131887252;

        public static int video_recorder_permission_camera_reason = 2131887253;

        public static int video_recorder_permission_camera_reason_title = 2131887254;

        public static int video_recorder_permission_mic_dialog_alert = 2131887255;

        public static int video_recorder_permission_mic_reason = 2131887256;

        public static int video_recorder_permission_mic_reason_title = 2131887257;

        public static int video_recorder_permission_storage_dialog_alert = 2131887258;

        public static int video_recorder_permission_storage_reason = 2131887259;

        public static int video_recorder_permission_storage_reason_title = 2131887260;

        public static int video_recorder_phone_mode_operation_tips = 2131887261;

        public static int video_recorder_picker_edit = 2131887262;

        public static int video_recorder_picker_full_image = 2131887263;

        public static int video_recorder_picker_preview = 2131887264;

        public static int video_recorder_picker_select = 2131887265;

        public static int video_recorder_picker_send = 2131887266;

        public static int video_recorder_recode_time_short_tips = 2131887267;

        public static int video_recorder_request_permission_media_reason = 2131887268;

        public static int video_recorder_request_permission_media_tip = 2131887269;

        public static int video_recorder_request_permission_media_title = 2131887270;

        public static int video_recorder_request_permission_storage_reason = 2131887271;

        public static int video_recorder_request_permission_storage_tip = 2131887272;

        public static int video_recorder_request_permission_storage_title = 2131887273;

        public static int video_recorder_restore = 2131887274;

        public static int video_recorder_send = 2131887275;

        public static int video_recorder_setting_panel_beauty = 2131887276;

        public static int video_recorder_setting_panel_filter = 2131887277;

        public static int video_recorder_setting_panel_style = 2131887278;

        public static int video_recorder_setup = 2131887279;

        public static int video_recorder_strength = 2131887280;

        public static int video_recorder_torch = 2131887281;

        public static int video_recorder_video_mode_operation_tips = 2131887282;

        public static int video_recorder_zero = 2131887283;

        public static int video_recorder_zero_time = 2131887284;
    }
    public static final class style {
        private style() {}

        public static int AlbumTransparentPopStyle = 2131951616;

        public static int AuthorizationPrompterDialog = 2131951628;

        public static int BaseComponent_FullScreenDialog_Animation = 2131951906;

        public static int BaseComponent_Theme_FullScreen = 2131951905;
    }
    public static final class xml {
        private xml() {}

        public static int message_input_file_paths = 2132082691;

        public static int message_list_file_paths = 2132082692;
    }
}
