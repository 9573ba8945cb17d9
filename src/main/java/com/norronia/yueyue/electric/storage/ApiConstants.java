/*
 * Holds every server URL the app uses as a mutable static string, all derived from one base
 * address. setBaseUrl first stores the base, then rebuilds each field through api, web or plain
 * concatenation. The static block runs it once with NetworkUtils.DEFAULT_HOST during class
 * initialisation, so no field is read as null. A later call replaces every value at once. A URL
 * string a caller has already copied into its own variable keeps the old host.
 */
package com.norronia.yueyue.electric.storage;

import com.norronia.yueyue.electric.util.NetworkUtils;

/**
 * Server addresses. Every value is rebuilt from one base address by setBaseUrl, which
 * NetworkUtils.refreshBaseUrl calls with the saved host, so the fields are not final.
 * API routes are base + "/api/" + the lower-case constant name, web pages take the uid appended,
 * and the media prefixes take the server's relative paths appended.
 */
public class ApiConstants {

    //登录、账号
    public static String SEND_PHONE_CODE, CHECK_CODE, RESET_PASSWORD, LOGIN, LOGIN_THIRD_PARTY, BIND_PHONE,
            BIND_INVITE_CODE;
    //用户信息
    public static String USER_INFO, UPDATE_NICK_NAME, UPDATE_INTRO, UPDATE_SEX, UPDATE_BIRTHDAY, CHANGE_HEADER;
    //VIP、金币、订单、签到
    public static String VIP_PRICE, OPEN_VIP_BY_COIN, ORDER_LIST, SIGN_LIST, ADD_COIN;
    //曲库
    public static String HOME_PAGE, LIBRARY, LIBRARY_CATE_FIRST, LIBRARY_CATE_SECOND, LIBRARY_CATE_THIRD,
            CATEGORY_INFO, RANKING_LIST, RANKING, DAY_RANKING, DAILY_ALBUM, HOT_SONG_LIST, SINGER_LIST,
            SINGER_INFO, SINGER_HOT, SINGER_ALBUM, ALBUM_MUSIC, MUSIC_INFO, USER_DANCE;
    //搜索
    public static String SEARCH_SINGLE_MUSIC, SEARCH_SONG_LIST;
    //评论、点赞、关注
    public static String COMMENT_LIST, ADD_COMMENT, COMMENT_ZAN, DANCE_ZAN, ATTENTION, ATTENTION_CANCEL,
            MY_ATTENTION_DJ, DYNAMIC_HOME;
    //音乐盒
    public static String MUSIC_BOX_LIST, OTHER_MUSIC_BOX_LIST, MUSIC_BOX_ADD, EDIT_MUSIC_BOX, DELETE_MUSIC_BOX,
            ADD_MUSIC_TO_BOX, DELETE_FROM_BOX, BOX_MUSIC, MOVE_TO_BOX, DELETE_BOX_MUSIC;
    //下载、已购
    public static String MUSIC_DOWNLOAD, DOWN_DEDUCTION, DANCE_INSERT, DOWN_LIST;
    //收藏、记录
    public static String COLLECT_ALBUM, COLLECT_DANCE, LIKE_RECORD, PLAY_HISTORY, DOWN_RECORD;
    //上传、我的音乐
    public static String UPLOAD_MUSIC, ADD_MUSIC_ALBUM, MY_MUSIC, DELETE_MY_MUSIC, MY_MUSIC_ALBUM,
            DELETE_MY_MUSIC_ALBUM;
    //图片
    public static String PICTURE_LIST, PICTURE_ALBUM_DETAILS;
    //分销、提现
    public static String RETAIL_INTRODUCE, RETAIL_MSG, RETAIL_LIST, SHARE_PATH_LIST, BANK_LIST,
            CASH_NUMBER_LIST, ADD_CASH_NUMBER, EDIT_CASH_NUMBER, REQUEST_CASH, INCOME_LIST, WITHDRAW_CASH;
    /**
     * Parse selectors of RemoteApi.getRetailList, which posts to the list URL it is given and then
     * compares it with these. The invite rows are what RETAIL_LIST serves, so the two are equal.
     */
    public static String RETAIL_INVITE_TYPE, RETAIL_PAYMENT_TYPE, RETAIL_CASH_TYPE;
    //消息、版本、反馈、日志
    public static String NOTICE_LIST, ATTENTION_TIME, APP_VERSION, FEEDBACK, UPLOAD_FILE, EVENT_LOG, PLAY_LOG;
    //网页，后接 uid
    public static String VIP_URL, OPEN_VIP_URL, URL_OPEN_VIP, VIP_PAY_URL, RECHARGE_URL;
    //音频地址前缀，按 url_type / down_type
    public static String URL_PREFIX_11, URL_PREFIX_21, URL_PREFIX_23, URL_PREFIX_24;
    //文件上传（OssUtils），后接文件名
    public static String OSS_UPLOAD;

    /**
     * Read by api and web, so it must be set before any field is rebuilt.
     */
    private static String base;

    static {
        // Runs before the first read of any field, so every URL has a value even before
        // NetworkUtils.refreshBaseUrl applies the saved host.
        setBaseUrl(NetworkUtils.DEFAULT_HOST);
    }

    /**
     * The base is joined exactly as given, so it should carry no trailing slash. For example, a
     * base ending in "/" would produce ".../" + "/api/login", a double slash.
     */
    public static void setBaseUrl(String baseUrl) {
        // Must come first: each api and web call below reads base, and would otherwise build URLs
        // on the previous host.
        base = baseUrl;
        SEND_PHONE_CODE = api("send_phone_code");
        CHECK_CODE = api("check_code");
        RESET_PASSWORD = api("reset_password");
        LOGIN = api("login");
        LOGIN_THIRD_PARTY = api("login_third_party");
        BIND_PHONE = api("bind_phone");
        BIND_INVITE_CODE = api("bind_invite_code");

        USER_INFO = api("user_info");
        UPDATE_NICK_NAME = api("update_nick_name");
        UPDATE_INTRO = api("update_intro");
        UPDATE_SEX = api("update_sex");
        UPDATE_BIRTHDAY = api("update_birthday");
        CHANGE_HEADER = api("change_header");

        VIP_PRICE = api("vip_price");
        OPEN_VIP_BY_COIN = api("open_vip_by_coin");
        ORDER_LIST = api("order_list");
        SIGN_LIST = api("sign_list");
        ADD_COIN = api("add_coin");

        HOME_PAGE = api("home_page");
        LIBRARY = api("library");
        LIBRARY_CATE_FIRST = api("library_cate_first");
        LIBRARY_CATE_SECOND = api("library_cate_second");
        LIBRARY_CATE_THIRD = api("library_cate_third");
        CATEGORY_INFO = api("category_info");
        RANKING_LIST = api("ranking_list");
        RANKING = api("ranking");
        DAY_RANKING = api("day_ranking");
        DAILY_ALBUM = api("daily_album");
        HOT_SONG_LIST = api("hot_song_list");
        SINGER_LIST = api("singer_list");
        SINGER_INFO = api("singer_info");
        SINGER_HOT = api("singer_hot");
        SINGER_ALBUM = api("singer_album");
        ALBUM_MUSIC = api("album_music");
        MUSIC_INFO = api("music_info");
        USER_DANCE = api("user_dance");

        SEARCH_SINGLE_MUSIC = api("search_single_music");
        SEARCH_SONG_LIST = api("search_song_list");

        COMMENT_LIST = api("comment_list");
        ADD_COMMENT = api("add_comment");
        COMMENT_ZAN = api("comment_zan");
        DANCE_ZAN = api("dance_zan");
        ATTENTION = api("attention");
        ATTENTION_CANCEL = api("attention_cancel");
        MY_ATTENTION_DJ = api("my_attention_dj");
        DYNAMIC_HOME = api("dynamic_home");

        MUSIC_BOX_LIST = api("music_box_list");
        OTHER_MUSIC_BOX_LIST = api("other_music_box_list");
        MUSIC_BOX_ADD = api("music_box_add");
        EDIT_MUSIC_BOX = api("edit_music_box");
        DELETE_MUSIC_BOX = api("delete_music_box");
        ADD_MUSIC_TO_BOX = api("add_music_to_box");
        DELETE_FROM_BOX = api("delete_from_box");
        BOX_MUSIC = api("box_music");
        MOVE_TO_BOX = api("move_to_box");
        DELETE_BOX_MUSIC = api("delete_box_music");

        MUSIC_DOWNLOAD = api("music_download");
        DOWN_DEDUCTION = api("down_deduction");
        DANCE_INSERT = api("dance_insert");
        DOWN_LIST = api("down_list");

        COLLECT_ALBUM = api("collect_album");
        COLLECT_DANCE = api("collect_dance");
        LIKE_RECORD = api("like_record");
        PLAY_HISTORY = api("play_history");
        DOWN_RECORD = api("down_record");

        UPLOAD_MUSIC = api("upload_music");
        ADD_MUSIC_ALBUM = api("add_music_album");
        MY_MUSIC = api("my_music");
        DELETE_MY_MUSIC = api("delete_my_music");
        MY_MUSIC_ALBUM = api("my_music_album");
        DELETE_MY_MUSIC_ALBUM = api("delete_my_music_album");

        PICTURE_LIST = api("picture_list");
        PICTURE_ALBUM_DETAILS = api("picture_album_details");

        RETAIL_INTRODUCE = api("retail_introduce");
        RETAIL_MSG = api("retail_msg");
        RETAIL_LIST = api("retail_list");
        SHARE_PATH_LIST = api("share_path_list");
        BANK_LIST = api("bank_list");
        CASH_NUMBER_LIST = api("cash_number_list");
        ADD_CASH_NUMBER = api("add_cash_number");
        EDIT_CASH_NUMBER = api("edit_cash_number");
        REQUEST_CASH = api("request_cash");
        INCOME_LIST = api("income_list");
        WITHDRAW_CASH = api("withdraw_cash");
        // Assigned after RETAIL_LIST on purpose, so both hold the same string for the current
        // base. Placed above it, this field would keep the previous base's URL, or null on the
        // first run, and RemoteApi's comparison would stop matching the invite list.
        RETAIL_INVITE_TYPE = RETAIL_LIST;
        RETAIL_PAYMENT_TYPE = api("retail_payment_type");
        RETAIL_CASH_TYPE = api("retail_cash_type");

        NOTICE_LIST = api("notice_list");
        ATTENTION_TIME = api("attention_time");
        APP_VERSION = api("app_version");
        FEEDBACK = api("feedback");
        UPLOAD_FILE = api("upload_file");
        EVENT_LOG = api("event_log");
        PLAY_LOG = api("play_log");

        // These end in "?uid=", so the caller appends only the uid value; adding further
        // parameters needs a leading "&".
        VIP_URL = web("vip_url");
        OPEN_VIP_URL = web("open_vip_url");
        URL_OPEN_VIP = web("url_open_vip");
        VIP_PAY_URL = web("vip_pay_url");
        RECHARGE_URL = web("recharge_url");

        // The numbers in these prefixes match the suffixes of the field names; a relative media
        // path from the server is appended directly after the trailing slash.
        URL_PREFIX_11 = base + "/media/11/";
        URL_PREFIX_21 = base + "/media/21/";
        URL_PREFIX_23 = base + "/media/23/";
        URL_PREFIX_24 = base + "/media/24/";

        // The file name is appended straight after "name=", with no encoding done here.
        OSS_UPLOAD = base + "/oss/upload?name=";
    }

    /**
     * For example, with the current base B, api("login") yields B + "/api/login", the lower-case
     * route the overview describes.
     */
    private static String api(String name) {
        return base + "/api/" + name;
    }

    /**
     * For example, web("vip_url") yields base + "/web/vip_url?uid=".
     */
    private static String web(String name) {
        return base + "/web/" + name + "?uid=";
    }
}
