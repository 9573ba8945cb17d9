package com.norronia.yueyue.electric;

public final class R {

  public static final class id {

    public static final int ALT = 2131296256;

    public static final int BaseQuickAdapter_databinding_support = 2131296257;

    public static final int BaseQuickAdapter_dragging_support = 2131296258;

    public static final int BaseQuickAdapter_swiping_support = 2131296259;

    public static final int BaseQuickAdapter_viewholder_support = 2131296260;

    public static final int CTRL = 2131296261;

    public static final int FUNCTION = 2131296262;

    public static final int META = 2131296263;

    public static final int MODE_ALL = 2131296264;

    public static final int MODE_BOTTOM = 2131296265;

    public static final int MODE_LEFT = 2131296266;

    public static final int MODE_NONE = 2131296267;

    public static final int MODE_RIGHT = 2131296268;

    public static final int MODE_TOP = 2131296269;

    public static final int MULTI = 2131296270;

    public static final int NONE = 2131296271;

    public static final int NO_DEBUG = 2131296272;

    public static final int SHIFT = 2131296273;

    public static final int SHOW_ALL = 2131296274;

    public static final int SHOW_PATH = 2131296275;

    public static final int SHOW_PROGRESS = 2131296276;

    public static final int SINGLE = 2131296277;

    public static final int SINGLE_IRREVOCABLY = 2131296278;

    public static final int SYM = 2131296279;

    public static final int accelerate = 2131296280;

    public static final int action0 = 2131296281;

    public static final int action_bar = 2131296282;

    public static final int action_bar_activity_content = 2131296283;

    public static final int action_bar_container = 2131296284;

    public static final int action_bar_root = 2131296285;

    public static final int action_bar_spinner = 2131296286;

    public static final int action_bar_subtitle = 2131296287;

    public static final int action_bar_title = 2131296288;

    public static final int action_container = 2131296289;

    public static final int action_context_bar = 2131296290;

    public static final int action_divider = 2131296291;

    public static final int action_image = 2131296292;

    public static final int action_menu_divider = 2131296293;

    public static final int action_menu_presenter = 2131296294;

    public static final int action_mode_bar = 2131296295;

    public static final int action_mode_bar_stub = 2131296296;

    public static final int action_mode_close_button = 2131296297;

    public static final int action_text = 2131296298;

    public static final int actionbarLayoutId = 2131296299;

    public static final int actions = 2131296300;

    public static final int activity_chooser_view_content = 2131296301;

    public static final int add = 2131296302;

    public static final int adjacent = 2131296303;

    public static final int alertTitle = 2131296304;

    public static final int alignBounds = 2131296305;

    public static final int alignMargins = 2131296306;

    public static final int aligned = 2131296307;

    public static final int all = 2131296308;

    public static final int always = 2131296309;

    public static final int anchored = 2131296310;

    public static final int animateToEnd = 2131296311;

    public static final int animateToStart = 2131296312;

    public static final int asConfigured = 2131296313;

    public static final int async = 2131296314;

    public static final int autoComplete = 2131296315;

    public static final int autoCompleteToEnd = 2131296316;

    public static final int autoCompleteToStart = 2131296317;

    public static final int bannerContainer = 2131296318;

    public static final int bannerDefaultImage = 2131296319;

    public static final int bannerTitle = 2131296320;

    public static final int bannerViewPager = 2131296321;

    public static final int barrier = 2131296322;

    public static final int baseline = 2131296323;

    public static final int beginOnFirstDraw = 2131296324;

    public static final int beginning = 2131296325;

    public static final int bga_category = 2131296326;

    public static final int bga_daily_album_inter = 2131296327;

    public static final int bga_dj_list = 2131296328;

    public static final int bga_down = 2131296329;

    public static final int bga_download_bought = 2131296330;

    public static final int bga_hot_comment = 2131296331;

    public static final int bga_hot_song_list = 2131296332;

    public static final int bga_library = 2131296333;

    public static final int bga_local = 2131296334;

    public static final int bga_notice = 2131296335;

    public static final int bga_order = 2131296336;

    public static final int bga_picture_hot = 2131296337;

    public static final int bga_ranking_list = 2131296338;

    public static final int bga_recommend = 2131296339;

    public static final int bga_retail_list = 2131296340;

    public static final int bga_review = 2131296341;

    public static final int bga_search_hot = 2131296342;

    public static final int bga_singer_hot = 2131296343;

    public static final int bga_singer_list = 2131296344;

    public static final int blocking = 2131296345;

    public static final int bottom = 2131296346;

    public static final int bounce = 2131296347;

    public static final int bt_cancel = 2131296348;

    public static final int bt_collection = 2131296349;

    public static final int bt_comment = 2131296350;

    public static final int bt_download = 2131296351;

    public static final int bt_jinbi_month = 2131296352;

    public static final int bt_jinbi_year = 2131296353;

    public static final int bt_library = 2131296354;

    public static final int bt_login = 2131296355;

    public static final int bt_me = 2131296356;

    public static final int bt_next = 2131296357;

    public static final int bt_next_play = 2131296358;

    public static final int bt_photo_selected = 2131296359;

    public static final int bt_recommend = 2131296360;

    public static final int bt_renminbi_month = 2131296361;

    public static final int bt_renminbi_year = 2131296362;

    public static final int bt_retail_get = 2131296363;

    public static final int bt_save_upload = 2131296364;

    public static final int bt_share = 2131296365;

    public static final int bt_shop = 2131296366;

    public static final int bt_take_photo = 2131296367;

    public static final int btnCancel = 2131296368;

    public static final int btnSubmit = 2131296369;

    public static final int btn_cancel = 2131296370;

    public static final int btn_done = 2131296371;

    public static final int btn_download_coin = 2131296372;

    public static final int btn_download_open_ad = 2131296373;

    public static final int btn_download_open_vip = 2131296374;

    public static final int btn_edit_user = 2131296375;

    public static final int buttonPanel = 2131296376;

    public static final int button_grant_permission = 2131296377;

    public static final int cache_measures = 2131296378;

    public static final int cancel_action = 2131296379;

    public static final int cardView1 = 2131296380;

    public static final int cardView2 = 2131296381;

    public static final int card_view = 2131296382;

    public static final int cbSelect = 2131296383;

    public static final int cb_alipay = 2131296384;

    public static final int cb_bank = 2131296385;

    public static final int cb_icon = 2131296386;

    public static final int cb_user_agent = 2131296387;

    public static final int cb_wifi = 2131296388;

    public static final int center = 2131296389;

    public static final int centerCrop = 2131296390;

    public static final int centerInside = 2131296391;

    public static final int center_crop = 2131296392;

    public static final int center_horizontal = 2131296393;

    public static final int center_inside = 2131296394;

    public static final int center_vertical = 2131296395;

    public static final int chain = 2131296396;

    public static final int chains = 2131296397;

    public static final int changing = 2131296398;

    public static final int checkbox = 2131296399;

    public static final int chronometer = 2131296400;

    public static final int circle = 2131296401;

    public static final int circleIndicator = 2131296402;

    public static final int clip_horizontal = 2131296403;

    public static final int clip_vertical = 2131296404;

    public static final int collapseActionView = 2131296405;

    public static final int collapsed = 2131296406;

    public static final int content = 2131296407;

    public static final int contentPanel = 2131296408;

    public static final int content_container = 2131296409;

    public static final int cos = 2131296410;

    public static final int crop_image = 2131296411;

    public static final int ctv_download_format = 2131296412;

    public static final int ctv_download_sampling = 2131296413;

    public static final int ctv_download_size = 2131296414;

    public static final int ctv_gold_recharge = 2131296415;

    public static final int ctv_layout_more = 2131296416;

    public static final int ctv_month_download = 2131296417;

    public static final int ctv_music_ranking = 2131296418;

    public static final int ctv_share = 2131296419;

    public static final int ctv_today_recommend = 2131296420;

    public static final int custom = 2131296421;

    public static final int customPanel = 2131296422;

    public static final int day = 2131296423;

    public static final int decelerate = 2131296424;

    public static final int decelerateAndComplete = 2131296425;

    public static final int decor_content_parent = 2131296426;

    public static final int default_activity_button = 2131296427;

    public static final int deltaRelative = 2131296428;

    public static final int dependency_ordering = 2131296429;

    public static final int dialog_loading_view = 2131296430;

    public static final int dimensions = 2131296431;

    public static final int direct = 2131296432;

    public static final int disableHome = 2131296433;

    public static final int disablePostScroll = 2131296434;

    public static final int disableScroll = 2131296435;

    public static final int done_cancel_bar = 2131296436;

    public static final int download_confirm_close = 2131296437;

    public static final int download_confirm_confirm = 2131296438;

    public static final int download_confirm_content = 2131296439;

    public static final int download_confirm_holder = 2131296440;

    public static final int download_confirm_progress_bar = 2131296441;

    public static final int download_confirm_reload_button = 2131296442;

    public static final int download_confirm_root = 2131296443;

    public static final int dragDown = 2131296444;

    public static final int dragEnd = 2131296445;

    public static final int dragLeft = 2131296446;

    public static final int dragRight = 2131296447;

    public static final int dragStart = 2131296448;

    public static final int dragUp = 2131296449;

    public static final int easeIn = 2131296450;

    public static final int easeInOut = 2131296451;

    public static final int easeOut = 2131296452;

    public static final int edit_query = 2131296453;

    public static final int edt_bank_name = 2131296454;

    public static final int edt_name = 2131296455;

    public static final int edt_number = 2131296456;

    public static final int edt_select_hint = 2131296457;

    public static final int effect = 2131296458;

    public static final int emote_input_view = 2131296459;

    public static final int emote_item_iv_image = 2131296460;

    public static final int emotionbar_gv_display = 2131296461;

    public static final int emotionbar_rb_default = 2131296462;

    public static final int emotionbar_rb_emoji = 2131296463;

    public static final int emotionbar_rg_inner = 2131296464;

    public static final int end = 2131296465;

    public static final int end_padder = 2131296466;

    public static final int et1 = 2131296467;

    public static final int et2 = 2131296468;

    public static final int et_company = 2131296469;

    public static final int et_input = 2131296470;

    public static final int et_intro = 2131296471;

    public static final int et_invite_code = 2131296472;

    public static final int et_money = 2131296473;

    public static final int et_music_box_intro = 2131296474;

    public static final int et_music_box_name = 2131296475;

    public static final int et_music_name = 2131296476;

    public static final int et_search = 2131296477;

    public static final int et_singer_name = 2131296478;

    public static final int et_user_code = 2131296479;

    public static final int et_user_name = 2131296480;

    public static final int et_user_password = 2131296481;

    public static final int expand_activities_button = 2131296482;

    public static final int expanded = 2131296483;

    public static final int expanded_menu = 2131296484;

    public static final int feedback_et_describe = 2131296485;

    public static final int feedback_et_describe_phone = 2131296486;

    public static final int feedback_iv_LinearLayout = 2131296487;

    public static final int feedback_iv_cover = 2131296488;

    public static final int feedback_iv_cover1 = 2131296489;

    public static final int feedback_iv_cover2 = 2131296490;

    public static final int feedback_iv_cover3 = 2131296491;

    public static final int feedback_iv_cover_hint = 2131296492;

    public static final int feedback_rb_account = 2131296493;

    public static final int feedback_rb_function = 2131296494;

    public static final int feedback_rb_music = 2131296495;

    public static final int feedback_rb_others = 2131296496;

    public static final int feedback_rg_title = 2131296497;

    public static final int feedback_tv_classify = 2131296498;

    public static final int feedback_tv_describe = 2131296499;

    public static final int feedback_tv_describe_length = 2131296500;

    public static final int ff_ad = 2131296501;

    public static final int fill = 2131296502;

    public static final int fill_horizontal = 2131296503;

    public static final int fill_parent = 2131296504;

    public static final int fill_vertical = 2131296505;

    public static final int fitCenter = 2131296506;

    public static final int fitEnd = 2131296507;

    public static final int fitStart = 2131296508;

    public static final int fitXY = 2131296509;

    public static final int fit_center = 2131296510;

    public static final int fit_end = 2131296511;

    public static final int fit_start = 2131296512;

    public static final int fit_xy = 2131296513;

    public static final int fl_sb_play = 2131296514;

    public static final int fl_share_img = 2131296515;

    public static final int flip = 2131296516;

    public static final int fm_album_sliding_right = 2131296517;

    public static final int fm_bg = 2131296518;

    public static final int fm_center_bg = 2131296519;

    public static final int fm_clear = 2131296520;

    public static final int fm_daily_album_sliding_right = 2131296521;

    public static final int fm_drag = 2131296522;

    public static final int fm_main_bottom1 = 2131296523;

    public static final int fm_main_bottom2 = 2131296524;

    public static final int fm_main_container = 2131296525;

    public static final int fm_main_container_right = 2131296526;

    public static final int fm_play_container = 2131296527;

    public static final int fm_popular_pic_sliding_right = 2131296528;

    public static final int fm_ranking_list_sliding_right = 2131296529;

    public static final int fm_search_container = 2131296530;

    public static final int fm_search_sliding_right = 2131296531;

    public static final int fm_singer_list_sliding_right = 2131296532;

    public static final int fm_singer_sliding_right = 2131296533;

    public static final int fm_skin_color_1 = 2131296534;

    public static final int fm_skin_color_2 = 2131296535;

    public static final int fm_skin_color_3 = 2131296536;

    public static final int fm_skin_color_4 = 2131296537;

    public static final int fm_skin_color_5 = 2131296538;

    public static final int fm_sliding_right = 2131296539;

    public static final int forever = 2131296540;

    public static final int frame_layout_album_select = 2131296541;

    public static final int fullWebView = 2131296542;

    public static final int giv_vip = 2131296543;

    public static final int gl_exception_photo = 2131296544;

    public static final int gone = 2131296545;

    public static final int graph = 2131296546;

    public static final int graph_wrap = 2131296547;

    public static final int grid_view_album_select = 2131296548;

    public static final int grid_view_image_select = 2131296549;

    public static final int group_divider = 2131296550;

    public static final int grouping = 2131296551;

    public static final int groups = 2131296552;

    public static final int gv_retail = 2131296553;

    public static final int hidden = 2131296554;

    public static final int home = 2131296555;

    public static final int homeAsUp = 2131296556;

    public static final int home_hot_song_list_more = 2131296557;

    public static final int home_recommend_dj = 2131296558;

    public static final int honorRequest = 2131296559;

    public static final int horizontal = 2131296560;

    public static final int hour = 2131296561;

    public static final int ib_computer_upload = 2131296562;

    public static final int ib_contribution_center = 2131296563;

    public static final int ib_phone_upload = 2131296564;

    public static final int icon = 2131296565;

    public static final int icon_group = 2131296566;

    public static final int ifRoom = 2131296567;

    public static final int ignore = 2131296568;

    public static final int ignoreRequest = 2131296569;

    public static final int image = 2131296570;

    public static final int image_view_album_image = 2131296571;

    public static final int image_view_image_select = 2131296572;

    public static final int imgRichpushBtnBack = 2131296573;

    public static final int imgView = 2131296574;

    public static final int img_bank_icon = 2131296575;

    public static final int img_not_data = 2131296576;

    public static final int img_not_data_invite = 2131296577;

    public static final int img_qrcode = 2131296578;

    public static final int img_vip_icon = 2131296579;

    public static final int indicatorInside = 2131296580;

    public static final int info = 2131296581;

    public static final int invisible = 2131296582;

    public static final int invite_code_tv = 2131296583;

    public static final int invtv_item_iv_path = 2131296584;

    public static final int invtv_item_tv_createtime = 2131296585;

    public static final int invtv_item_tv_gold = 2131296586;

    public static final int invtv_item_tv_name = 2131296587;

    public static final int italic = 2131296588;

    public static final int item1 = 2131296589;

    public static final int item2 = 2131296590;

    public static final int item3 = 2131296591;

    public static final int item4 = 2131296592;

    public static final int item5 = 2131296593;

    public static final int item6 = 2131296594;

    public static final int item7 = 2131296595;

    public static final int item_touch_helper_previous_elevation = 2131296596;

    public static final int iv = 2131296597;

    public static final int iv1 = 2131296598;

    public static final int iv3 = 2131296599;

    public static final int iv5 = 2131296600;

    public static final int iv6 = 2131296601;

    public static final int ivBOXPhoto = 2131296602;

    public static final int ivDelete = 2131296603;

    public static final int ivEdit = 2131296604;

    public static final int ivMore = 2131296605;

    public static final int ivPlay = 2131296606;

    public static final int iv_album_path = 2131296607;

    public static final int iv_album_pic = 2131296608;

    public static final int iv_attendance_already = 2131296609;

    public static final int iv_attendance_gold = 2131296610;

    public static final int iv_back = 2131296611;

    public static final int iv_back_local = 2131296612;

    public static final int iv_bank_icon = 2131296613;

    public static final int iv_bg = 2131296614;

    public static final int iv_cate_left = 2131296615;

    public static final int iv_center_header = 2131296616;

    public static final int iv_check = 2131296617;

    public static final int iv_clear = 2131296618;

    public static final int iv_clear1 = 2131296619;

    public static final int iv_clear2 = 2131296620;

    public static final int iv_clear3 = 2131296621;

    public static final int iv_coin_award = 2131296622;

    public static final int iv_comment_path = 2131296623;

    public static final int iv_cover = 2131296624;

    public static final int iv_delete = 2131296625;

    public static final int iv_download = 2131296626;

    public static final int iv_download_exist = 2131296627;

    public static final int iv_expression = 2131296628;

    public static final int iv_goto_play = 2131296629;

    public static final int iv_header = 2131296630;

    public static final int iv_image = 2131296631;

    public static final int iv_library_news_path = 2131296632;

    public static final int iv_login_title = 2131296633;

    public static final int iv_male = 2131296634;

    public static final int iv_meituan_pull_down = 2131296635;

    public static final int iv_meituan_release_refreshing = 2131296636;

    public static final int iv_menu = 2131296637;

    public static final int iv_more = 2131296638;

    public static final int iv_normal_refresh_footer_chrysanthemum = 2131296639;

    public static final int iv_normal_refresh_header_arrow = 2131296640;

    public static final int iv_normal_refresh_header_chrysanthemum = 2131296641;

    public static final int iv_notice_pot = 2131296642;

    public static final int iv_path = 2131296643;

    public static final int iv_pic = 2131296644;

    public static final int iv_pk = 2131296645;

    public static final int iv_play_all = 2131296646;

    public static final int iv_play_collection = 2131296647;

    public static final int iv_play_collection_all = 2131296648;

    public static final int iv_play_comment = 2131296649;

    public static final int iv_play_download = 2131296650;

    public static final int iv_play_list = 2131296651;

    public static final int iv_play_model = 2131296652;

    public static final int iv_play_next = 2131296653;

    public static final int iv_play_share = 2131296654;

    public static final int iv_play_status = 2131296655;

    public static final int iv_play_status_circle = 2131296656;

    public static final int iv_play_timing = 2131296657;

    public static final int iv_play_up = 2131296658;

    public static final int iv_play_zan = 2131296659;

    public static final int iv_recommend = 2131296660;

    public static final int iv_recommendDj_path = 2131296661;

    public static final int iv_refresh = 2131296662;

    public static final int iv_root = 2131296663;

    public static final int iv_round = 2131296664;

    public static final int iv_round_sub = 2131296665;

    public static final int iv_search = 2131296666;

    public static final int iv_search_back = 2131296667;

    public static final int iv_show_password = 2131296668;

    public static final int iv_singer_path = 2131296669;

    public static final int iv_skin = 2131296670;

    public static final int iv_skin_color_1 = 2131296671;

    public static final int iv_skin_color_2 = 2131296672;

    public static final int iv_skin_color_3 = 2131296673;

    public static final int iv_skin_color_4 = 2131296674;

    public static final int iv_skin_color_5 = 2131296675;

    public static final int iv_timer_check = 2131296676;

    public static final int iv_top_bg = 2131296677;

    public static final int iv_user = 2131296678;

    public static final int iv_vip_grade = 2131296679;

    public static final int iv_warning = 2131296680;

    public static final int iv_zan_comment = 2131296681;

    public static final int jumpToEnd = 2131296682;

    public static final int jumpToStart = 2131296683;

    public static final int labels_data = 2131296684;

    public static final int labels_position = 2131296685;

    public static final int labels_view = 2131296686;

    public static final int layout = 2131296687;

    public static final int left = 2131296688;

    public static final int line1 = 2131296689;

    public static final int line3 = 2131296690;

    public static final int linear = 2131296691;

    public static final int listMode = 2131296692;

    public static final int list_item = 2131296693;

    public static final int ll_1 = 2131296694;

    public static final int ll_2 = 2131296695;

    public static final int ll_about_us = 2131296696;

    public static final int ll_aliPay = 2131296697;

    public static final int ll_attention = 2131296698;

    public static final int ll_bank = 2131296699;

    public static final int ll_bank_top = 2131296700;

    public static final int ll_book_details_top_title = 2131296701;

    public static final int ll_bottom = 2131296702;

    public static final int ll_circle = 2131296703;

    public static final int ll_clear_cache = 2131296704;

    public static final int ll_comment_us = 2131296705;

    public static final int ll_contact_customer = 2131296706;

    public static final int ll_contact_us = 2131296707;

    public static final int ll_container = 2131296708;

    public static final int ll_currentPlay = 2131296709;

    public static final int ll_delete = 2131296710;

    public static final int ll_downLoad = 2131296711;

    public static final int ll_download = 2131296712;

    public static final int ll_edit_container = 2131296713;

    public static final int ll_et_container = 2131296714;

    public static final int ll_fans = 2131296715;

    public static final int ll_fc_top = 2131296716;

    public static final int ll_feedback = 2131296717;

    public static final int ll_foot_root = 2131296718;

    public static final int ll_function = 2131296719;

    public static final int ll_input_area = 2131296720;

    public static final int ll_input_root = 2131296721;

    public static final int ll_loca_music = 2131296722;

    public static final int ll_login_chat = 2131296723;

    public static final int ll_login_qq = 2131296724;

    public static final int ll_main_bottom = 2131296725;

    public static final int ll_move = 2131296726;

    public static final int ll_myCollection = 2131296727;

    public static final int ll_myMusic = 2131296728;

    public static final int ll_names = 2131296729;

    public static final int ll_none = 2131296730;

    public static final int ll_not_data_invite = 2131296731;

    public static final int ll_notice = 2131296732;

    public static final int ll_play_all = 2131296733;

    public static final int ll_push_up_load_more = 2131296734;

    public static final int ll_qq = 2131296735;

    public static final int ll_ranking = 2131296736;

    public static final int ll_recommend_sliding_left = 2131296737;

    public static final int ll_refresh_completed = 2131296738;

    public static final int ll_root = 2131296739;

    public static final int ll_share = 2131296740;

    public static final int ll_sina = 2131296741;

    public static final int ll_slideing_name = 2131296742;

    public static final int ll_top = 2131296743;

    public static final int ll_uploadMusic = 2131296744;

    public static final int ll_user_name = 2131296745;

    public static final int ll_vp_dot = 2131296746;

    public static final int ll_wait = 2131296747;

    public static final int ll_wechat = 2131296748;

    public static final int load_more_load_end_view = 2131296749;

    public static final int load_more_load_fail_view = 2131296750;

    public static final int load_more_loading_view = 2131296751;

    public static final int load_view = 2131296752;

    public static final int loading_progress = 2131296753;

    public static final int loading_text = 2131296754;

    public static final int lv_bank_list = 2131296755;

    public static final int lv_cash_bank = 2131296756;

    public static final int lv_retail_vip = 2131296757;

    public static final int match_parent = 2131296758;

    public static final int matrix = 2131296759;

    public static final int media_actions = 2131296760;

    public static final int meiTuanView = 2131296761;

    public static final int menu_item_add_image = 2131296762;

    public static final int message = 2131296763;

    public static final int middle = 2131296764;

    public static final int min = 2131296765;

    public static final int month = 2131296766;

    public static final int moocView = 2131296767;

    public static final int more_top = 2131296768;

    public static final int motion_base = 2131296769;

    public static final int msv_library = 2131296770;

    public static final int multiply = 2131296771;

    public static final int myNavigationLayoutContainer = 2131296772;

    public static final int myNavigationView = 2131296773;

    public static final int mySlidingPaneLayout = 2131296774;

    public static final int my_progress = 2131296775;

    public static final int never = 2131296776;

    public static final int none = 2131296777;

    public static final int normal = 2131296778;

    public static final int notification_background = 2131296779;

    public static final int notification_main_column = 2131296780;

    public static final int notification_main_column_container = 2131296781;

    public static final int numIndicator = 2131296782;

    public static final int numIndicatorInside = 2131296783;

    public static final int options1 = 2131296784;

    public static final int options2 = 2131296785;

    public static final int options3 = 2131296786;

    public static final int optionspicker = 2131296787;

    public static final int outmost_container = 2131296788;

    public static final int packed = 2131296789;

    public static final int parent = 2131296790;

    public static final int parentPanel = 2131296791;

    public static final int parentRelative = 2131296792;

    public static final int path = 2131296793;

    public static final int pathRelative = 2131296794;

    public static final int pb_pre_play = 2131296795;

    public static final int pb_web_view = 2131296796;

    public static final int percent = 2131296797;

    public static final int photoView = 2131296798;

    public static final int popLayoutId = 2131296799;

    public static final int popup_anima = 2131296800;

    public static final int position = 2131296801;

    public static final int postLayout = 2131296802;

    public static final int preload_view = 2131296803;

    public static final int progressBar = 2131296804;

    public static final int progressBar1 = 2131296805;

    public static final int progress_bar_album_select = 2131296806;

    public static final int progress_bar_image_select = 2131296807;

    public static final int progress_circular = 2131296808;

    public static final int progress_horizontal = 2131296809;

    public static final int pushPrograssBar = 2131296810;

    public static final int push_notification_bg = 2131296811;

    public static final int push_notification_big_icon = 2131296812;

    public static final int push_notification_content = 2131296813;

    public static final int push_notification_content_one_line = 2131296814;

    public static final int push_notification_date = 2131296815;

    public static final int push_notification_dot = 2131296816;

    public static final int push_notification_layout_lefttop = 2131296817;

    public static final int push_notification_small_icon = 2131296818;

    public static final int push_notification_style_1 = 2131296819;

    public static final int push_notification_style_1_big_icon = 2131296820;

    public static final int push_notification_style_1_content = 2131296821;

    public static final int push_notification_style_1_date = 2131296822;

    public static final int push_notification_style_1_title = 2131296823;

    public static final int push_notification_style_default = 2131296824;

    public static final int push_notification_sub_title = 2131296825;

    public static final int push_notification_title = 2131296826;

    public static final int push_root_view = 2131296827;

    public static final int radio = 2131296828;

    public static final int ratio = 2131296829;

    public static final int rb_album = 2131296830;

    public static final int rb_bg = 2131296831;

    public static final int rb_cate_list_hot = 2131296832;

    public static final int rb_cate_list_newest = 2131296833;

    public static final int rb_cate_list_recommend = 2131296834;

    public static final int rb_color = 2131296835;

    public static final int rb_download_bought = 2131296836;

    public static final int rb_download_completed = 2131296837;

    public static final int rb_downloading = 2131296838;

    public static final int rb_hot = 2131296839;

    public static final int rb_my_collected = 2131296840;

    public static final int rb_my_created = 2131296841;

    public static final int rb_new = 2131296842;

    public static final int rb_recommend = 2131296843;

    public static final int rb_review = 2131296844;

    public static final int rb_sex_0 = 2131296845;

    public static final int rb_sex_1 = 2131296846;

    public static final int rb_un_review = 2131296847;

    public static final int rcv_retail_list = 2131296848;

    public static final int rect = 2131296849;

    public static final int rectangles = 2131296850;

    public static final int recyclerView = 2131296851;

    public static final int recycler_view_library = 2131296852;

    public static final int recycler_view_picture = 2131296853;

    public static final int retail_share_btn = 2131296854;

    public static final int retail_tv_more = 2131296855;

    public static final int reverseSawtooth = 2131296856;

    public static final int rg_album = 2131296857;

    public static final int rg_cate_list = 2131296858;

    public static final int rg_change_skin = 2131296859;

    public static final int rg_download_type = 2131296860;

    public static final int rg_review = 2131296861;

    public static final int rg_sex_select = 2131296862;

    public static final int rg_singer = 2131296863;

    public static final int rg_song_list_type = 2131296864;

    public static final int right = 2131296865;

    public static final int right_icon = 2131296866;

    public static final int right_side = 2131296867;

    public static final int rlRichpushTitleBar = 2131296868;

    public static final int rl_base = 2131296869;

    public static final int rl_bind_phone = 2131296870;

    public static final int rl_change_birthday = 2131296871;

    public static final int rl_change_header = 2131296872;

    public static final int rl_change_intro = 2131296873;

    public static final int rl_change_nick_name = 2131296874;

    public static final int rl_change_sex = 2131296875;

    public static final int rl_fans_txt = 2131296876;

    public static final int rl_hint = 2131296877;

    public static final int rl_home_banner = 2131296878;

    public static final int rl_play_holder = 2131296879;

    public static final int rl_root = 2131296880;

    public static final int rl_search = 2131296881;

    public static final int rl_title_view = 2131296882;

    public static final int rl_title_view2 = 2131296883;

    public static final int rl_today_recommend = 2131296884;

    public static final int rl_vip_date = 2131296885;

    public static final int rv_category_cate = 2131296886;

    public static final int rv_category_cate2 = 2131296887;

    public static final int rv_category_info = 2131296888;

    public static final int rv_daily_album_inter = 2131296889;

    public static final int rv_down = 2131296890;

    public static final int rv_download = 2131296891;

    public static final int rv_download_bought = 2131296892;

    public static final int rv_download_completed = 2131296893;

    public static final int rv_downloading = 2131296894;

    public static final int rv_home_hot_song_list = 2131296895;

    public static final int rv_hot_comment = 2131296896;

    public static final int rv_hot_song_list = 2131296897;

    public static final int rv_library_news = 2131296898;

    public static final int rv_local = 2131296899;

    public static final int rv_news = 2131296900;

    public static final int rv_notice = 2131296901;

    public static final int rv_order = 2131296902;

    public static final int rv_pic_cate = 2131296903;

    public static final int rv_picture_hot = 2131296904;

    public static final int rv_play_list = 2131296905;

    public static final int rv_play_right = 2131296906;

    public static final int rv_ranking_list = 2131296907;

    public static final int rv_recommend = 2131296908;

    public static final int rv_relative = 2131296909;

    public static final int rv_review = 2131296910;

    public static final int rv_search_hot = 2131296911;

    public static final int rv_singer_hot = 2131296912;

    public static final int rv_singer_list = 2131296913;

    public static final int rv_timer = 2131296914;

    public static final int rv_topbar = 2131296915;

    public static final int sawtooth = 2131296916;

    public static final int sb_play = 2131296917;

    public static final int screen = 2131296918;

    public static final int scrollIndicatorDown = 2131296919;

    public static final int scrollIndicatorUp = 2131296920;

    public static final int scrollView = 2131296921;

    public static final int search_badge = 2131296922;

    public static final int search_bar = 2131296923;

    public static final int search_button = 2131296924;

    public static final int search_close_btn = 2131296925;

    public static final int search_edit_frame = 2131296926;

    public static final int search_go_btn = 2131296927;

    public static final int search_mag_icon = 2131296928;

    public static final int search_plate = 2131296929;

    public static final int search_src_text = 2131296930;

    public static final int search_voice_btn = 2131296931;

    public static final int second = 2131296932;

    public static final int sector = 2131296933;

    public static final int select_dialog_listview = 2131296934;

    public static final int shortcut = 2131296935;

    public static final int showCustom = 2131296936;

    public static final int showHome = 2131296937;

    public static final int showTitle = 2131296938;

    public static final int sin = 2131296939;

    public static final int skip_view = 2131296940;

    public static final int slidingFinishLayout = 2131296941;

    public static final int sll = 2131296942;

    public static final int spacer = 2131296943;

    public static final int splash_container = 2131296944;

    public static final int splash_holder = 2131296945;

    public static final int splash_load_ad_close = 2131296946;

    public static final int splash_load_ad_display = 2131296947;

    public static final int splash_load_ad_only = 2131296948;

    public static final int splash_load_ad_refresh = 2131296949;

    public static final int splash_load_ad_status = 2131296950;

    public static final int splash_main = 2131296951;

    public static final int spline = 2131296952;

    public static final int split_action_bar = 2131296953;

    public static final int spread = 2131296954;

    public static final int spread_inside = 2131296955;

    public static final int square = 2131296956;

    public static final int src_atop = 2131296957;

    public static final int src_in = 2131296958;

    public static final int src_over = 2131296959;

    public static final int standard = 2131296960;

    public static final int start = 2131296961;

    public static final int startHorizontal = 2131296962;

    public static final int startVertical = 2131296963;

    public static final int staticLayout = 2131296964;

    public static final int staticPostLayout = 2131296965;

    public static final int status_bar_latest_event_content = 2131296966;

    public static final int stickinessRefreshView = 2131296967;

    public static final int stop = 2131296968;

    public static final int submenuarrow = 2131296969;

    public static final int submit_area = 2131296970;

    public static final int sup_layout = 2131296971;

    public static final int sv_ = 2131296972;

    public static final int sv_notice_details = 2131296973;

    public static final int tabMode = 2131296974;

    public static final int tag_transition_group = 2131296975;

    public static final int tag_unhandled_key_event_manager = 2131296976;

    public static final int tag_unhandled_key_listeners = 2131296977;

    public static final int text = 2131296978;

    public static final int text2 = 2131296979;

    public static final int textSpacerNoButtons = 2131296980;

    public static final int textSpacerNoTitle = 2131296981;

    public static final int text_view_album_name = 2131296982;

    public static final int text_view_error = 2131296983;

    public static final int text_view_request_permission = 2131296984;

    public static final int time = 2131296985;

    public static final int timepicker = 2131296986;

    public static final int tipTextView = 2131296987;

    public static final int title = 2131296988;

    public static final int titleDividerNoCustom = 2131296989;

    public static final int titleView = 2131296990;

    public static final int title_template = 2131296991;

    public static final int toggle = 2131296992;

    public static final int toolbar = 2131296993;

    public static final int top = 2131296994;

    public static final int topPanel = 2131296995;

    public static final int transitionToEnd = 2131296996;

    public static final int transitionToStart = 2131296997;

    public static final int triangle = 2131296998;

    public static final int ttll_activity_rules = 2131296999;

    public static final int tv1 = 2131297000;

    public static final int tvBOXSize = 2131297001;

    public static final int tvCustomToast = 2131297002;

    public static final int tvMusicBoxName = 2131297003;

    public static final int tvRichpushTitle = 2131297004;

    public static final int tvTitle = 2131297005;

    public static final int tv_1 = 2131297006;

    public static final int tv_2 = 2131297007;

    public static final int tv_3 = 2131297008;

    public static final int tv_4 = 2131297009;

    public static final int tv_5 = 2131297010;

    public static final int tv_6 = 2131297011;

    public static final int tv_7 = 2131297012;

    public static final int tv_album_name = 2131297013;

    public static final int tv_answer1 = 2131297014;

    public static final int tv_answer2 = 2131297015;

    public static final int tv_attendance_day = 2131297016;

    public static final int tv_attendance_gold = 2131297017;

    public static final int tv_attention_num = 2131297018;

    public static final int tv_audition = 2131297019;

    public static final int tv_bind_phone = 2131297020;

    public static final int tv_bind_phone_hint = 2131297021;

    public static final int tv_birthday = 2131297022;

    public static final int tv_bottom = 2131297023;

    public static final int tv_bottom_memo = 2131297024;

    public static final int tv_cache = 2131297025;

    public static final int tv_can_money = 2131297026;

    public static final int tv_cancel = 2131297027;

    public static final int tv_cate = 2131297028;

    public static final int tv_cate_left1 = 2131297029;

    public static final int tv_cate_left2 = 2131297030;

    public static final int tv_cate_left3 = 2131297031;

    public static final int tv_cate_title = 2131297032;

    public static final int tv_clear = 2131297033;

    public static final int tv_clear_history = 2131297034;

    public static final int tv_close = 2131297035;

    public static final int tv_comment_content = 2131297036;

    public static final int tv_comment_create_time = 2131297037;

    public static final int tv_comment_singer_name = 2131297038;

    public static final int tv_completed = 2131297039;

    public static final int tv_content = 2131297040;

    public static final int tv_contribution_rule = 2131297041;

    public static final int tv_copy = 2131297042;

    public static final int tv_count = 2131297043;

    public static final int tv_cover = 2131297044;

    public static final int tv_custom_timer = 2131297045;

    public static final int tv_dance_num = 2131297046;

    public static final int tv_date = 2131297047;

    public static final int tv_delete = 2131297048;

    public static final int tv_download_coin_num = 2131297049;

    public static final int tv_download_music_name = 2131297050;

    public static final int tv_earn_gold = 2131297051;

    public static final int tv_effect = 2131297052;

    public static final int tv_enough = 2131297053;

    public static final int tv_fans_follow = 2131297054;

    public static final int tv_fans_name = 2131297055;

    public static final int tv_fans_num = 2131297056;

    public static final int tv_fans_popularity = 2131297057;

    public static final int tv_file_path = 2131297058;

    public static final int tv_foot_bottom = 2131297059;

    public static final int tv_forgot_password = 2131297060;

    public static final int tv_get_code = 2131297061;

    public static final int tv_get_code2 = 2131297062;

    public static final int tv_go = 2131297063;

    public static final int tv_gold_num = 2131297064;

    public static final int tv_group_name = 2131297065;

    public static final int tv_hint = 2131297066;

    public static final int tv_internet_speed = 2131297067;

    public static final int tv_intro = 2131297068;

    public static final int tv_intro_name = 2131297069;

    public static final int tv_invitation_count = 2131297070;

    public static final int tv_jinbi_month = 2131297071;

    public static final int tv_jinbi_year = 2131297072;

    public static final int tv_layout_title = 2131297073;

    public static final int tv_library_dance_count = 2131297074;

    public static final int tv_library_news_create_time = 2131297075;

    public static final int tv_library_news_name = 2131297076;

    public static final int tv_main_bottom_music_name = 2131297077;

    public static final int tv_main_bottom_singer_name = 2131297078;

    public static final int tv_male = 2131297079;

    public static final int tv_meituan_end_refreshing = 2131297080;

    public static final int tv_money = 2131297081;

    public static final int tv_msg = 2131297082;

    public static final int tv_music_name = 2131297083;

    public static final int tv_my_attention = 2131297084;

    public static final int tv_my_fans = 2131297085;

    public static final int tv_my_message = 2131297086;

    public static final int tv_my_order = 2131297087;

    public static final int tv_name = 2131297088;

    public static final int tv_nick_name = 2131297089;

    public static final int tv_no = 2131297090;

    public static final int tv_none = 2131297091;

    public static final int tv_normal_refresh_footer_status = 2131297092;

    public static final int tv_normal_refresh_header_status = 2131297093;

    public static final int tv_not_invitation = 2131297094;

    public static final int tv_notice = 2131297095;

    public static final int tv_notice_details = 2131297096;

    public static final int tv_notice_time = 2131297097;

    public static final int tv_num = 2131297098;

    public static final int tv_obtained_coin = 2131297099;

    public static final int tv_phone = 2131297100;

    public static final int tv_play = 2131297101;

    public static final int tv_play_amount = 2131297102;

    public static final int tv_play_duration = 2131297103;

    public static final int tv_play_model = 2131297104;

    public static final int tv_play_size = 2131297105;

    public static final int tv_play_time = 2131297106;

    public static final int tv_progress = 2131297107;

    public static final int tv_prompt = 2131297108;

    public static final int tv_quality = 2131297109;

    public static final int tv_question = 2131297110;

    public static final int tv_question1 = 2131297111;

    public static final int tv_question2 = 2131297112;

    public static final int tv_recommendDj_name = 2131297113;

    public static final int tv_refresh = 2131297114;

    public static final int tv_renminbi_month = 2131297115;

    public static final int tv_renminbi_year = 2131297116;

    public static final int tv_retail_code = 2131297117;

    public static final int tv_retail_detail = 2131297118;

    public static final int tv_retail_get = 2131297119;

    public static final int tv_search_hot = 2131297120;

    public static final int tv_selector_cover = 2131297121;

    public static final int tv_send = 2131297122;

    public static final int tv_service = 2131297123;

    public static final int tv_singer = 2131297124;

    public static final int tv_singer_name = 2131297125;

    public static final int tv_song_list = 2131297126;

    public static final int tv_sure = 2131297127;

    public static final int tv_switch_login = 2131297128;

    public static final int tv_task_button2 = 2131297129;

    public static final int tv_task_button3 = 2131297130;

    public static final int tv_time = 2131297131;

    public static final int tv_title = 2131297132;

    public static final int tv_title_tip = 2131297133;

    public static final int tv_title_view_left2 = 2131297134;

    public static final int tv_title_view_name = 2131297135;

    public static final int tv_title_view_name2 = 2131297136;

    public static final int tv_title_view_right = 2131297137;

    public static final int tv_title_view_right2 = 2131297138;

    public static final int tv_today_msg = 2131297139;

    public static final int tv_today_recommend = 2131297140;

    public static final int tv_top_name = 2131297141;

    public static final int tv_total_gold = 2131297142;

    public static final int tv_total_money = 2131297143;

    public static final int tv_type_login = 2131297144;

    public static final int tv_uer_name = 2131297145;

    public static final int tv_update = 2131297146;

    public static final int tv_update_cancel = 2131297147;

    public static final int tv_update_confirm = 2131297148;

    public static final int tv_update_intro = 2131297149;

    public static final int tv_update_title = 2131297150;

    public static final int tv_user_agent = 2131297151;

    public static final int tv_user_infor = 2131297152;

    public static final int tv_user_name = 2131297153;

    public static final int tv_version_name = 2131297154;

    public static final int tv_vip_data = 2131297155;

    public static final int tv_vip_level = 2131297156;

    public static final int tv_vip_play = 2131297157;

    public static final int txt_add = 2131297158;

    public static final int txt_add_card = 2131297159;

    public static final int txt_bank_edit = 2131297160;

    public static final int txt_bank_name = 2131297161;

    public static final int txt_bank_number = 2131297162;

    public static final int txt_bind = 2131297163;

    public static final int txt_cash_number = 2131297164;

    public static final int txt_complete = 2131297165;

    public static final int txt_dividend = 2131297166;

    public static final int txt_introduce = 2131297167;

    public static final int txt_invite = 2131297168;

    public static final int txt_lv_title = 2131297169;

    public static final int txt_notice = 2131297170;

    public static final int txt_retail_add = 2131297171;

    public static final int txt_retail_share_copy = 2131297172;

    public static final int txt_retail_share_img = 2131297173;

    public static final int txt_user_name = 2131297174;

    public static final int txt_vip_explain = 2131297175;

    public static final int txt_vip_grade = 2131297176;

    public static final int uniform = 2131297177;

    public static final int up = 2131297178;

    public static final int useLogo = 2131297179;

    public static final int user_infor_rb_man = 2131297180;

    public static final int user_infor_rb_woman = 2131297181;

    public static final int user_infor_rg = 2131297182;

    public static final int v21 = 2131297183;

    public static final int vertical = 2131297184;

    public static final int view_alpha = 2131297185;

    public static final int view_flow_header = 2131297186;

    public static final int view_lin = 2131297187;

    public static final int view_lin_1 = 2131297188;

    public static final int visible = 2131297189;

    public static final int vp = 2131297190;

    public static final int vp_album = 2131297191;

    public static final int vp_change_skin = 2131297192;

    public static final int vp_comment = 2131297193;

    public static final int vp_download = 2131297194;

    public static final int vp_play = 2131297195;

    public static final int vp_review = 2131297196;

    public static final int vp_singer = 2131297197;

    public static final int vp_song_list = 2131297198;

    public static final int vp_welcome = 2131297199;

    public static final int webView = 2131297200;

    public static final int withText = 2131297201;

    public static final int wrap = 2131297202;

    public static final int wrap_content = 2131297203;

    public static final int wvPopwin = 2131297204;

    public static final int year = 2131297205;
  }
}
