/*
 * Turns user actions and screen loads into signed form POSTs to the app's music server, and
 * reports each outcome on the default EventBus rather than through a return value. Nearly every
 * method fills a params map, derives a sign field from it with ParamSigner, copies the params into
 * a FormBody, and hands the form plus a callback to the OkHttpUtil singleton. Callbacks parse the
 * reply with org.json and treat code "200" as success. They map parts of "result" to entity lists
 * with fastjson, then post either a success event or its IOE counterpart carrying a message. Many
 * list loaders hold back a success event until 450 ms after the request began, and the stored
 * "uid" preference identifies the current user. A few methods do local work instead: reading
 * device audio from MediaStore, chaining a file upload into a server upload, and setting or
 * cancelling an alarm.
 */
package com.norronia.yueyue.electric.api;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.application.BaseApplication;
import com.norronia.yueyue.electric.storage.ApiConstants;
import com.norronia.yueyue.electric.callback.ResultCallback;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.event_bus.album.EventAlbumMusic;
import com.norronia.yueyue.electric.entity.event_bus.album.EventAlbumMusicIOE;
import com.norronia.yueyue.electric.entity.event_bus.album.EventDailyAlbum;
import com.norronia.yueyue.electric.entity.event_bus.album.EventDailyAlbumIOE;
import com.norronia.yueyue.electric.entity.event_bus.bought.EventDownList;
import com.norronia.yueyue.electric.entity.event_bus.bought.EventDownListIOE;
import com.norronia.yueyue.electric.entity.event_bus.category.EventCategoryInfo;
import com.norronia.yueyue.electric.entity.event_bus.category.EventCategoryInfoIOE;
import com.norronia.yueyue.electric.entity.event_bus.comment.EventAddComment;
import com.norronia.yueyue.electric.entity.event_bus.comment.EventAddCommentIOE;
import com.norronia.yueyue.electric.entity.event_bus.comment.EventCommentAll;
import com.norronia.yueyue.electric.entity.event_bus.comment.EventCommentAllIOE;
import com.norronia.yueyue.electric.entity.event_bus.comment.EventCommentHot;
import com.norronia.yueyue.electric.entity.event_bus.comment.EventCommentHotIOE;
import com.norronia.yueyue.electric.entity.event_bus.comment.EventCommentZan;
import com.norronia.yueyue.electric.entity.event_bus.comment.EventCommentZanCancel;
import com.norronia.yueyue.electric.entity.event_bus.comment.EventCommentZanCancelIOE;
import com.norronia.yueyue.electric.entity.event_bus.comment.EventCommentZanIOE;
import com.norronia.yueyue.electric.entity.event_bus.download.EventDanceInsert;
import com.norronia.yueyue.electric.entity.event_bus.download.EventDownDeduction;
import com.norronia.yueyue.electric.entity.event_bus.download.EventDownDeductionIOE;
import com.norronia.yueyue.electric.entity.event_bus.download.EventMusicDownload;
import com.norronia.yueyue.electric.entity.event_bus.download.EventMusicDownloadIOE;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttention;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttentionCancel;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttentionCancelIOE;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttentionIOE;
import com.norronia.yueyue.electric.entity.event_bus.home.HomePage;
import com.norronia.yueyue.electric.entity.event_bus.home.HomePageIOE;
import com.norronia.yueyue.electric.entity.event_bus.library.EventLibrary;
import com.norronia.yueyue.electric.entity.event_bus.library.EventLibraryCate;
import com.norronia.yueyue.electric.entity.event_bus.library.EventLibraryCateIOE;
import com.norronia.yueyue.electric.entity.event_bus.library.EventLibraryIOE;
import com.norronia.yueyue.electric.entity.event_bus.local_music.EventLocalMusic;
import com.norronia.yueyue.electric.entity.event_bus.me.attention.EventAttentionDj;
import com.norronia.yueyue.electric.entity.event_bus.me.attention.EventAttentionDjIOE;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventAddMusicToBox;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventAddMusicToBoxIOE;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventDeleteMusicBox;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventDeleteMusicBoxIOE;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventEditMusicBox;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventEditMusicBoxIOE;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventMusicBoxAdd;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventMusicBoxAddIOE;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventMusicBoxList;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventMusicBoxListIOE;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventMoveToBox;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventMoveToBoxIOE;
import com.norronia.yueyue.electric.entity.event_bus.my_music.EventDeleteMyMusic;
import com.norronia.yueyue.electric.entity.event_bus.my_music.EventDeleteMyMusicIOE;
import com.norronia.yueyue.electric.entity.event_bus.my_music.EventMyMusic;
import com.norronia.yueyue.electric.entity.event_bus.my_music.EventMyMusicIOE;
import com.norronia.yueyue.electric.entity.event_bus.my_music.EventUploadMusic;
import com.norronia.yueyue.electric.entity.event_bus.my_music.EventUploadMusicIOE;
import com.norronia.yueyue.electric.entity.event_bus.my_music.music_album.EventAddMusicAlbum;
import com.norronia.yueyue.electric.entity.event_bus.my_music.music_album.EventAddMusicAlbumIOE;
import com.norronia.yueyue.electric.entity.event_bus.my_music.music_album.EventDeleteMyMusicAlbum;
import com.norronia.yueyue.electric.entity.event_bus.my_music.music_album.EventDeleteMyMusicAlbumIOE;
import com.norronia.yueyue.electric.entity.event_bus.my_music.music_album.EventMyMusicAlbum;
import com.norronia.yueyue.electric.entity.event_bus.my_music.music_album.EventMyMusicAlbumIOE;
import com.norronia.yueyue.electric.entity.event_bus.notice_message.EventNoticeList;
import com.norronia.yueyue.electric.entity.event_bus.notice_message.EventNoticeListIOE;
import com.norronia.yueyue.electric.entity.event_bus.picture.EventPictureAlbum;
import com.norronia.yueyue.electric.entity.event_bus.picture.EventPictureAlbumDetails;
import com.norronia.yueyue.electric.entity.event_bus.picture.EventPictureAlbumDetailsIOE;
import com.norronia.yueyue.electric.entity.event_bus.picture.EventPictureAlbumIOE;
import com.norronia.yueyue.electric.entity.event_bus.picture.EventPictureCate;
import com.norronia.yueyue.electric.entity.event_bus.picture.EventPictureCateIOE;
import com.norronia.yueyue.electric.entity.event_bus.ranking.EventDayRanking;
import com.norronia.yueyue.electric.entity.event_bus.ranking.EventDayRankingIOE;
import com.norronia.yueyue.electric.entity.event_bus.ranking.EventRanking;
import com.norronia.yueyue.electric.entity.event_bus.ranking.EventRankingIOE;
import com.norronia.yueyue.electric.entity.event_bus.ranking.EventRankingList;
import com.norronia.yueyue.electric.entity.event_bus.ranking.EventRankingListIOE;
import com.norronia.yueyue.electric.entity.event_bus.search.inter.EventSearchSingleMusic;
import com.norronia.yueyue.electric.entity.event_bus.search.inter.EventSearchSingleMusicIOE;
import com.norronia.yueyue.electric.entity.event_bus.search.inter.EventSearchSongList;
import com.norronia.yueyue.electric.entity.event_bus.search.inter.EventSearchSongListIOE;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventMusicInfo;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventMusicInfoIOE;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSinger;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSingerAlbum;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSingerAlbumIOE;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSingerHot;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSingerHotIOE;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSingerIOE;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSingerList;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSingerListIOE;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventRecording;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventRecordingIOE;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventUserDance;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventUserDanceIOE;
import com.norronia.yueyue.electric.entity.event_bus.song_list.EventHotSongList;
import com.norronia.yueyue.electric.entity.event_bus.song_list.EventHotSongListIOE;
import com.norronia.yueyue.electric.entity.event_bus.song_list.EventSongListDance;
import com.norronia.yueyue.electric.entity.event_bus.song_list.EventSongListDanceIOE;
import com.norronia.yueyue.electric.entity.event_bus.zan.EventZan;
import com.norronia.yueyue.electric.entity.event_bus.zan.EventZanCancel;
import com.norronia.yueyue.electric.entity.event_bus.zan.EventZanIOE;
import com.norronia.yueyue.electric.entity.normal_entity.LocalMusic;
import com.norronia.yueyue.electric.entity.normal_entity.album.AlbumMusic;
import com.norronia.yueyue.electric.entity.normal_entity.album.DailyAlbum;
import com.norronia.yueyue.electric.entity.normal_entity.comment.Comment;
import com.norronia.yueyue.electric.entity.normal_entity.fans_attention.AttentionDj;
import com.norronia.yueyue.electric.entity.normal_entity.home.Label;
import com.norronia.yueyue.electric.entity.normal_entity.library.LibraryBanner;
import com.norronia.yueyue.electric.entity.normal_entity.library.LibraryCategoryAll;
import com.norronia.yueyue.electric.entity.normal_entity.message.NoticeMessage;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.EventDeleteFromBox;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.EventDeleteFromBoxIOE;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicBox;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicBoxMusic;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicDownload;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicDownloadInfo;
import com.norronia.yueyue.electric.entity.normal_entity.my_music.MyReviewMusic;
import com.norronia.yueyue.electric.entity.normal_entity.my_music.music_album.MyReviewMusicAlbum;
import com.norronia.yueyue.electric.entity.normal_entity.picture.PicAlbum;
import com.norronia.yueyue.electric.entity.normal_entity.picture.PicAlbumDetails;
import com.norronia.yueyue.electric.entity.normal_entity.picture.PicCate;
import com.norronia.yueyue.electric.entity.normal_entity.ranking.Ranking;
import com.norronia.yueyue.electric.entity.normal_entity.ranking.RankingList;
import com.norronia.yueyue.electric.entity.normal_entity.ranking.RankingListCate;
import com.norronia.yueyue.electric.entity.normal_entity.recommend.RecommendDj;
import com.norronia.yueyue.electric.entity.normal_entity.search.SearchMusic;
import com.norronia.yueyue.electric.entity.normal_entity.singer.MusicInfo;
import com.norronia.yueyue.electric.entity.normal_entity.singer.Singer;
import com.norronia.yueyue.electric.entity.normal_entity.singer.SingerAlbum;
import com.norronia.yueyue.electric.entity.normal_entity.singer.SingerHotDJ;
import com.norronia.yueyue.electric.entity.normal_entity.singer.SingerMusic;
import com.norronia.yueyue.electric.entity.normal_entity.song_list.SearchSongList;
import com.norronia.yueyue.electric.entity.normal_entity.song_list.SongListInfo;
import com.norronia.yueyue.electric.request.HttpCallback;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.util.LogUtil;
import com.norronia.yueyue.electric.util.DeviceUtils;
import com.norronia.yueyue.electric.util.OssUtils;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.common.ParamSigner;
import com.norronia.yueyue.electric.util.user.UserManager;
import com.norronia.yueyue.electric.widget.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class holds no state besides the singleton reference, so each call reads what it needs, such
 * as the uid preference, at the moment it runs, and no method depends on an earlier call.
 */
public class MusicApi {
    /**
     * volatile makes a thread that sees a non-null instance also see a fully built object, which
     * the unlocked first check in getInstance relies on.
     */
    private static volatile MusicApi instance = null;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private MusicApi() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once instance exists, and the inner
     * check inside the lock stops two threads that both saw null from each creating an object.
     */
    public static MusicApi getInstance() {
        if (instance == null) {
            synchronized (MusicApi.class) {
                if (instance == null) {
                    instance = new MusicApi();
                }
            }
        }
        return instance;
    }

    /**
     * canReturn both switches on the 450 ms minimum delay and is carried in HomePage for
     * subscribers; with false the event is posted as soon as parsing ends.
     */
    public void loadHomePage(final boolean canReturn) {
        // Taken before the form is built, so the 450 ms floor counts form building, signing and
        // the whole network round trip.
        final long startTime = System.currentTimeMillis();
        FormBody.Builder builder = new FormBody.Builder();
        // The home page takes no parameters; the empty map still goes through sign, so this
        // request carries a sign field like the others.
        Map<String, String> params = new HashMap<>();
        // sign is computed from params at this moment, so any key put into params after this line
        // would reach the form through fillFormBody without being covered by the sign value.
        builder.add("sign", ParamSigner.sign(params));
        ParamSigner.fillFormBody(params, builder);
        // postAsync returns at once; the callback below runs later, on a thread chosen by
        // OkHttpUtil, and its only output is the events it posts.
        OkHttpUtil.getInstance()
                .postAsync(ApiConstants.HOME_PAGE, builder, new ResultCallback<String>() {
                    @Override
                    public void onFailure(IOException e) {
                        EventBus.getDefault().post(new HomePageIOE(e.getMessage()));
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Reply handling used throughout this file: getString throws
                            // JSONException when code or msg is missing, so a reply without msg
                            // ends in the catch below even when code is 200. Android's org.json
                            // getString also coerces a numeric value to text, so a code sent as
                            // the number 200 still matches "200".
                            JSONObject json = new JSONObject(response);
                            String code = json.getString("code");
                            String msg = json.getString("msg");
                            // Only the exact text "200" counts as success; any other code posts
                            // HomePageIOE carrying the server's msg.
                            if ("200".equals(code)) {
                                JSONObject result = json.getJSONObject("result");
                                // Each list is read with getJSONArray, so a missing or non-array
                                // banner_list, dj_list, album_list or label_list throws and the
                                // whole page fails; an empty array simply gives an empty list. The
                                // org.json array is turned back into text so fastjson can map it
                                // to the entity class.
                                List<LibraryBanner> bannerList = JSON.parseArray(result.getJSONArray("banner_list").toString(), LibraryBanner.class);
                                List<RecommendDj> djList = JSON.parseArray(result.getJSONArray("dj_list").toString(), RecommendDj.class);
                                List<DailyAlbum> dailyAlbums = JSON.parseArray(result.getJSONArray("album_list").toString(), DailyAlbum.class);
                                List<Label> labels = JSON.parseArray(result.getJSONArray("label_list").toString(), Label.class);
                                // Only a call with canReturn true waits. Example: a reply parsed
                                // 120 ms after startTime sleeps 450 - 120 = 330 ms, so the event
                                // lands at about 450 ms; a reply parsed at 600 ms is posted at
                                // once.
                                if (canReturn) {
                                    // wait until at least 450 ms have passed since the request started
                                    long endTime = System.currentTimeMillis();
                                    if ((endTime - startTime) < 450) {
                                        try {
                                            // The sleep blocks the thread running this callback,
                                            // so anything else queued on that thread waits too; an
                                            // interrupt ends the wait early and the event is still
                                            // posted.
                                            Thread.sleep(450 - (endTime - startTime));
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // The constructor order differs from the parse order above: the dj
                                // list comes first and the banners fourth.
                                EventBus.getDefault().post(new HomePage(djList, dailyAlbums, labels, bannerList, canReturn));
                            } else {
                                EventBus.getDefault().post(new HomePageIOE(msg));
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing key ends here, posting the parser's
                            // message instead of the server's.
                            EventBus.getDefault().post(new HomePageIOE(e.getMessage()));
                        }
                    }
                });
    }

    /**
     * Loads the top-level library categories; the delay and event rules match loadHomePage, with
     * cate_list as the only list.
     */
    public void loadLibrary(final boolean canReturn) {
        final long startTime = System.currentTimeMillis();
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        builder.add("sign", ParamSigner.sign(params));
        ParamSigner.fillFormBody(params, builder);
        OkHttpUtil.getInstance()
                .postAsync(ApiConstants.LIBRARY, builder, new ResultCallback<String>() {
                    @Override
                    public void onFailure(IOException e) {
                        EventBus.getDefault().post(new EventLibraryIOE(e.getMessage()));
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            String code = json.getString("code");
                            String msg = json.getString("msg");
                            if ("200".equals(code)) {
                                JSONObject result = json.getJSONObject("result");
                                // A missing or non-array cate_list throws, and EventLibraryIOE is
                                // posted instead of a partial result.
                                List<LibraryCategoryAll> oneCategoryList = JSON.parseArray(result.getJSONArray("cate_list").toString(), LibraryCategoryAll.class);
                                if (canReturn) {
                                    long endTime = System.currentTimeMillis();
                                    if ((endTime - startTime) < 450) {
                                        try {
                                            Thread.sleep(450 - (endTime - startTime));
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // canReturn is carried in EventLibrary for the subscriber in
                                // addition to controlling the delay above.
                                EventBus.getDefault().post(new EventLibrary(oneCategoryList, canReturn));
                            } else {
                                EventBus.getDefault().post(new EventLibraryIOE(msg));
                            }
                        } catch (JSONException e) {
                            EventBus.getDefault().post(new EventLibraryIOE(e.getMessage()));
                        }
                    }
                });
    }

    /**
     * Sends a like toggle for one dance on behalf of the stored user and reports which way the
     * server set it.
     */
    public void zan(final String danceId) {
        // With no stored uid the default "" is still sent, so the server, not this method, decides
        // what an empty uid means.
        String myUid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("dance_id", danceId);
        params.put("uid", myUid);
        builder.add("sign", ParamSigner.sign(params));
        ParamSigner.fillFormBody(params, builder);
        OkHttpUtil.getInstance().postAsync(ApiConstants.DANCE_ZAN, builder, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                // Failure events carry danceId so a subscriber can restore the right item; the
                // message is null here, unlike most IOE events in this file.
                EventBus.getDefault().post(new EventZanIOE(danceId, null));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    // The server toggles the like; its zan_status tells which way it went.
                    if ("200".equals(code) && "0".equals(json.getJSONObject("result").optString("zan_status"))) {
                        EventBus.getDefault().post(new EventZanCancel(danceId));
                    } else if ("200".equals(code)) {
                        EventBus.getDefault().post(new EventZan(danceId));
                    } else {
                        // A non-200 code keeps the server's msg, while the failure and parse paths
                        // pass null.
                        EventBus.getDefault().post(new EventZanIOE(danceId, msg));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventZanIOE(danceId, null));
                }
            }
        });
    }

    /**
     * Sends the same request as secondZan: both post uid and comment_id to COMMENT_ZAN. They
     * differ only in the events they post, so the caller chooses the method by the state it wants
     * shown.
     */
    public void cancelZan(final String type, final String typeId, final String commentId) {
        String myUid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("uid", myUid);
        // type and typeId are not sent; they only ride along in the events so a subscriber can
        // find the comment list the comment belongs to.
        params.put("comment_id", commentId);
        // Here the params are copied into the form first and sign is appended after; since params
        // are already complete at this point, sign still covers both keys.
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        OkHttpUtil.getInstance().postAsync(ApiConstants.COMMENT_ZAN, builder, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventCommentZanCancelIOE(type, typeId, commentId, e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        EventBus.getDefault().post(new EventCommentZanCancel(type, typeId, commentId));
                    } else {
                        EventBus.getDefault().post(new EventCommentZanCancelIOE(type, typeId, commentId, msg));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventCommentZanCancelIOE(type, typeId, commentId, e.getMessage()));
                }
            }
        });
    }

    /**
     * Asks the server for download info about one dance; id, baseMusicList and type are passed
     * unchanged into EventMusicDownload so the subscriber can continue with the songs it already
     * held.
     */
    public void downloadMusic(final String id, final List<BaseMusic> baseMusicList, final int type) {
        String myUid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("uid", myUid);
        params.put("dance_id", id);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        OkHttpUtil.getInstance().postAsync(ApiConstants.MUSIC_DOWNLOAD, builder, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                // type is carried in both the success and failure events so a subscriber can tell
                // which caller's download this reply belongs to.
                EventBus.getDefault().post(new EventMusicDownloadIOE(e.getMessage(), type));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        JSONObject result = json.getJSONObject("result");
                        // The whole result object is mapped to a single MusicDownloadInfo rather
                        // than to a list.
                        MusicDownloadInfo musicDownloadInfo = JSON.parseObject(result.toString(), MusicDownloadInfo.class);
                        EventBus.getDefault().post(new EventMusicDownload(musicDownloadInfo, baseMusicList, id, type));
                    } else {
                        EventBus.getDefault().post(new EventMusicDownloadIOE(msg, type));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventMusicDownloadIOE(e.getMessage(), type));
                }
            }
        });
    }

    /**
     * oneCateId is not put into params; it only travels back in the events, so the subscriber can
     * match the reply to the category it opened.
     */
    public void loadLibraryCategory(final String oneCateId, int requestId) {
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        builder.add("sign", ParamSigner.sign(params));
        ParamSigner.fillFormBody(params, builder);
        // requestId picks the endpoint level: 1 gives FIRST, 2 SECOND and 3 THIRD; any other value
        // keeps the FIRST default. Example: requestId 4 or 0 loads LIBRARY_CATE_FIRST.
        String url = ApiConstants.LIBRARY_CATE_FIRST;
        if (requestId == 1) {
            url = ApiConstants.LIBRARY_CATE_FIRST;
        } else if (requestId == 2) {
            url = ApiConstants.LIBRARY_CATE_SECOND;
        } else if (requestId == 3) {
            url = ApiConstants.LIBRARY_CATE_THIRD;
        }
        OkHttpUtil.getInstance().postAsync(url, builder, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventLibraryCateIOE(e.getMessage(), oneCateId));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        JSONObject result = json.getJSONObject("result");
                        // A missing cate_list throws and posts EventLibraryCateIOE with the
                        // parser's message.
                        List<LibraryCategoryAll> oneCategoryList = JSON.parseArray(result.getJSONArray("cate_list").toString(), LibraryCategoryAll.class);
                        EventBus.getDefault().post(new EventLibraryCate(oneCategoryList, oneCateId));
                    } else {
                        EventBus.getDefault().post(new EventLibraryCateIOE(msg, oneCateId));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventLibraryCateIOE(e.getMessage(), oneCateId));
                }
            }
        });
    }

    /**
     * Records that the stored user listened to one dance.
     */
    public void addListenLog(final String id) {
        String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("dance_id", id);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        OkHttpUtil.getInstance().postAsync(ApiConstants.DANCE_INSERT, builder, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // EventDanceInsert is posted for any reply that reaches onSuccess, without reading
                // the body, so a reply carrying an error code still produces it.
                EventBus.getDefault().post(new EventDanceInsert(id));
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    /**
     * Counterpart of cancelZan with the identical request; success posts EventCommentZan, and
     * every failure path posts EventCommentZanIOE with the same type, typeId and commentId.
     */
    public void secondZan(final String type, final String typeId, final String commentId) {
        String myUid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("uid", myUid);
        params.put("comment_id", commentId);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        OkHttpUtil.getInstance().postAsync(ApiConstants.COMMENT_ZAN, builder, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventCommentZanIOE(type, typeId, commentId, e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        EventBus.getDefault().post(new EventCommentZan(type, typeId, commentId));
                    } else {
                        EventBus.getDefault().post(new EventCommentZanIOE(type, typeId, commentId, msg));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventCommentZanIOE(type, typeId, commentId, e.getMessage()));
                }
            }
        });
    }

    /**
     * Loads one page of DJs from SINGER_LIST for the stored user; p is the page sent, and the
     * reply's own p comes back in EventSingerList as lastPage.
     */
    public void loadSingerHotDJ(final String p, final String listid, final boolean canReturn) {
        FormBody.Builder builder = new FormBody.Builder();
        String myUid = SpUtils.getString("uid", "");
        Map<String, String> params = new HashMap<>();
        params.put("p", p);
        params.put("uid", myUid);
        builder.add("sign", ParamSigner.sign(params));
        ParamSigner.fillFormBody(params, builder);
        // Taken after the form is built, so here the 450 ms floor counts from just before the
        // request is queued.
        final long startTime = System.currentTimeMillis();
        // listid is the extra string argument of this postAsync overload and is passed as given;
        // it is not part of the form or the sign.
        OkHttpUtil.getInstance().postAsync(ApiConstants.SINGER_LIST, builder, listid, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventSingerListIOE(e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        JSONObject result = json.getJSONObject("result");
                        List<SingerHotDJ> singerHotDJList = JSON.parseArray(result.getJSONArray("dj_list").toString(), SingerHotDJ.class);
                        // getString("p") throws when the reply lacks p, so a page without its
                        // cursor fails as a whole.
                        String lastPage = result.getString("p");
                        long endTime = System.currentTimeMillis();
                        // The floor applies only when canReturn is true and less than 450 ms have
                        // passed since startTime.
                        if (endTime - startTime < 450 && canReturn) {
                            try {
                                Thread.sleep(450 - (endTime - startTime));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        EventBus.getDefault().post(new EventSingerList(singerHotDJList, lastPage, canReturn));
                    } else {
                        EventBus.getDefault().post(new EventSingerListIOE(msg));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventSingerListIOE(e.getMessage()));
                }
            }
        });
    }

    /**
     * Charges a download of one dance to the stored user; type is carried back in both events so
     * the caller can tell its replies apart.
     */
    public void deductDownload(final String id, final int type) {
        String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("dance_id", id);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        OkHttpUtil.getInstance().postAsync(ApiConstants.DOWN_DEDUCTION, builder, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventDownDeductionIOE(e.getMessage(), type));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        JSONObject result = json.getJSONObject("result");
                        // album_list is read with getString, so fastjson parses the raw text; a
                        // missing key still throws JSONException and posts EventDownDeductionIOE.
                        List<MusicDownload> musicDownloadList = JSON.parseArray(result.getString("album_list"), MusicDownload.class);
                        // After a successful deduction the stored user's info is refreshed through
                        // RemoteApi before EventDownDeduction is posted.
                        RemoteApi.getInstance().refreshUserInfo(false, "");
                        EventBus.getDefault().post(new EventDownDeduction(musicDownloadList, type));
                    } else {
                        EventBus.getDefault().post(new EventDownDeductionIOE(msg, type));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventDownDeductionIOE(e.getMessage(), type));
                }
            }
        });
    }

    /**
     * Blocking counterpart of loadMusicDetail: same params and endpoint, but it returns whatever
     * postSync returns, unparsed, to the caller and posts no events, so checking code and reading
     * result is left to the caller.
     */
    public String loadMusicDetailSync(String danceId) {
        String myUid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("dance_id", danceId);
        params.put("uid", myUid);
        builder.add("sign", ParamSigner.sign(params));
        ParamSigner.fillFormBody(params, builder);
        return OkHttpUtil.getInstance().postSync(ApiConstants.MUSIC_INFO, builder);
    }

    /**
     * Loads one page of a singer's songs; no uid is sent. The endpoint is always SINGER_HOT, and
     * url is only the extra argument of postAsync.
     */
    public void loadSingerHotMusic(final String singerId, final String url, final String p, final int type, final boolean canReturn) {
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("singer_id", singerId);
        params.put("p", p);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        final long startTime = System.currentTimeMillis();
        OkHttpUtil.getInstance().postAsync(ApiConstants.SINGER_HOT, builder, url, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventSingerHotIOE(e.getMessage(), type));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        JSONObject result = json.getJSONObject("result");
                        // The songs sit under list here; a missing list or p fails the page with
                        // EventSingerHotIOE.
                        List<SingerMusic> singerMusicList = JSON.parseArray(result.getJSONArray("list").toString(), SingerMusic.class);
                        String lastPage = result.getString("p");
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) < 450 && canReturn) {
                            try {
                                Thread.sleep(450 - (endTime - startTime));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // type is carried so subscribers can tell which of several song lists
                        // asked for this page.
                        EventBus.getDefault().post(new EventSingerHot(singerMusicList, lastPage, type, canReturn));
                    } else {
                        EventBus.getDefault().post(new EventSingerHotIOE(msg, type));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventSingerHotIOE(e.getMessage(), type));
                }
            }
        });
    }

    /**
     * id is the singer sent as singer_id, while singerId is a separate value passed to postAsync
     * and echoed in the events. With canSwitch false the form also carries dance_status "1".
     */
    public void loadSingerInfo(final String id, final String singerId, final boolean canSwitch) {
        String myUid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("singer_id", id);
        params.put("uid", myUid);
        if (!canSwitch) {
            params.put("dance_status", "1");
        }
        builder.add("sign", ParamSigner.sign(params));
        ParamSigner.fillFormBody(params, builder);
        final long startTime = System.currentTimeMillis();
        OkHttpUtil.getInstance().postAsync(ApiConstants.SINGER_INFO, builder, singerId, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventSingerIOE(e.getMessage(), singerId));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        JSONObject result = json.getJSONObject("result");
                        // singer_info is read as raw text and mapped to one Singer.
                        Singer singer = JSON.parseObject(result.getString("singer_info"), Singer.class);
                        long endTime = System.currentTimeMillis();
                        // This loader always waits for the 450 ms floor; it has no canReturn flag
                        // to turn the wait off.
                        if ((endTime - startTime) < 450) {
                            try {
                                Thread.sleep(450 - (endTime - startTime));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        EventBus.getDefault().post(new EventSinger(singer, singerId));
                    } else {
                        EventBus.getDefault().post(new EventSingerIOE(msg, singerId));
                    }
                } catch (JSONException e) {
                    // Parse errors post a fixed message here instead of the parser's text, unlike
                    // most handlers in this file.
                    EventBus.getDefault().post(new EventSingerIOE("歌手信息获取失败", singerId));
                }
            }
        });
    }

    /**
     * Adds one dance to one box for the stored user; the events carry no ids, so when several adds
     * run at once subscribers cannot tell which one finished.
     */
    public void loadAddMusic2Box(final String danceId, String boxId) {
        String myUid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("uid", myUid);
        params.put("dance_id", danceId);
        params.put("box_id", boxId);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        OkHttpUtil.getInstance().postAsync(ApiConstants.ADD_MUSIC_TO_BOX, builder, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventAddMusicToBoxIOE(e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        EventBus.getDefault().post(new EventAddMusicToBox());
                    } else {
                        EventBus.getDefault().post(new EventAddMusicToBoxIOE(msg));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventAddMusicToBoxIOE(e.getMessage()));
                }
            }
        });
    }

    /**
     * Loads one page of a singer's albums from SINGER_ALBUM; no delay is applied, and canReturn is
     * only carried in EventSingerAlbum.
     */
    public void loadSingerAlbum(final String singerId, final String listId, final String p, final int type, final boolean canReturn) {
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("singer_id", singerId);
        params.put("p", p);
        builder.add("sign", ParamSigner.sign(params));
        ParamSigner.fillFormBody(params, builder);
        // listId is the extra postAsync argument; it is not sent in the form.
        OkHttpUtil.getInstance().postAsync(ApiConstants.SINGER_ALBUM, builder, listId, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventSingerAlbumIOE(e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        JSONObject result = json.getJSONObject("result");
                        // album_list and p are both required; if either is missing the page fails
                        // with EventSingerAlbumIOE.
                        List<SingerAlbum> singerAlbumList = JSON.parseArray(result.getJSONArray("album_list").toString(), SingerAlbum.class);
                        String lastPage = result.getString("p");
                        EventBus.getDefault().post(new EventSingerAlbum(singerAlbumList, lastPage, canReturn));
                    } else {
                        EventBus.getDefault().post(new EventSingerAlbumIOE(msg));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventSingerAlbumIOE(e.getMessage()));
                }
            }
        });
    }

    /**
     * Loads all five ranking previews in one request with no parameters; pageCursor is not sent
     * and is echoed back in EventRankingList as given.
     */
    public void loadRankingList(final String pageCursor, String listId, final boolean canReturn) {
        FormBody.Builder builder = new FormBody.Builder();
        HashMap<String, String> params = new HashMap<>();
        builder.add("sign", ParamSigner.sign(params));
        ParamSigner.fillFormBody(params, builder);
        final long startTime = System.currentTimeMillis();
        OkHttpUtil.getInstance().postAsync(ApiConstants.RANKING_LIST, builder, listId, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventRankingListIOE(e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        JSONObject result = json.getJSONObject("result");
                        // All five arrays must be present; one missing key posts
                        // EventRankingListIOE and none of the lists is delivered.
                        List<RankingList> newList = JSON.parseArray(result.getJSONArray("new_list").toString(), RankingList.class);
                        List<RankingList> hotList = JSON.parseArray(result.getJSONArray("hot_list").toString(), RankingList.class);
                        List<RankingList> collectList = JSON.parseArray(result.getJSONArray("collect_list").toString(), RankingList.class);
                        List<RankingList> zanList = JSON.parseArray(result.getJSONArray("zan_list").toString(), RankingList.class);
                        List<RankingList> downList = JSON.parseArray(result.getJSONArray("down_list").toString(), RankingList.class);
                        // The categories are built on the client: each gets an icon resource, a
                        // fixed title and a status from 1 to 5, following the reply keys new_list,
                        // hot_list, collect_list, zan_list and down_list.
                        RankingListCate rankingListCate = new RankingListCate();
                        rankingListCate.setResId(R.mipmap.ranking_lize);
                        rankingListCate.setTitle("新歌榜");
                        rankingListCate.setList(newList);
                        rankingListCate.setStatus(1);

                        RankingListCate rankingListCate2 = new RankingListCate();
                        rankingListCate2.setResId(R.mipmap.h_renqi_list);
                        rankingListCate2.setTitle("人气榜");
                        rankingListCate2.setList(hotList);
                        rankingListCate2.setStatus(2);

                        RankingListCate rankingListCate3 = new RankingListCate();
                        rankingListCate3.setResId(R.mipmap.ranking_shoucang);
                        rankingListCate3.setTitle("收藏榜");
                        rankingListCate3.setList(collectList);
                        rankingListCate3.setStatus(3);

                        RankingListCate rankingListCate4 = new RankingListCate();
                        rankingListCate4.setResId(R.mipmap.ranking_zan);
                        rankingListCate4.setTitle("点赞榜");
                        rankingListCate4.setList(zanList);
                        rankingListCate4.setStatus(4);

                        RankingListCate rankingListCate5 = new RankingListCate();
                        rankingListCate5.setResId(R.mipmap.ranking_xiazai);
                        rankingListCate5.setTitle("下载榜");
                        rankingListCate5.setList(downList);
                        rankingListCate5.setStatus(5);
                        // The order of these adds is the order subscribers receive: status 1
                        // first, status 5 last.
                        List<RankingListCate> rankingListCates = new ArrayList<>();
                        rankingListCates.add(rankingListCate);
                        rankingListCates.add(rankingListCate2);
                        rankingListCates.add(rankingListCate3);
                        rankingListCates.add(rankingListCate4);
                        rankingListCates.add(rankingListCate5);
                        long endTime = System.currentTimeMillis();
                        // The floor here is measured after all five categories are built, so the
                        // build time counts toward the 450 ms.
                        if ((endTime - startTime) < 450 && canReturn) {
                            try {
                                Thread.sleep(450 - (endTime - startTime));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        EventBus.getDefault().post(new EventRankingList(rankingListCates, pageCursor, canReturn));
                    } else {
                        EventBus.getDefault().post(new EventRankingListIOE(msg));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventRankingListIOE(e.getMessage()));
                }
            }
        });
    }

    /**
     * Fire-and-forget: the callback is null, so the reply and any failure are ignored. url is the
     * extra string argument of postAsync; the endpoint is always ATTENTION_TIME.
     */
    public void recordAttionTime(final String url, final String id) {
        String myUid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("uid", myUid);
        params.put("id", id);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        System.currentTimeMillis();
        OkHttpUtil.getInstance().postAsync(ApiConstants.ATTENTION_TIME, builder, url, null);
    }

    /**
     * Searches song lists by keyword, sent as keys, with p as the page; the reply's p is posted
     * back as lastPage, and no delay is applied.
     */
    public void loadSearchSongList(final String p, String keyword, final String listId) {
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("p", p);
        params.put("keys", keyword);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        // listId is the extra postAsync argument and is not sent in the form.
        OkHttpUtil.getInstance().postAsync(ApiConstants.SEARCH_SONG_LIST, builder, listId, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventSearchSongListIOE(e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        JSONObject result = json.getJSONObject("result");
                        List<SearchSongList> searchSongLists = JSON.parseArray(result.getJSONArray("list").toString(), SearchSongList.class);
                        String lastPage = result.getString("p");
                        EventBus.getDefault().post(new EventSearchSongList(searchSongLists, lastPage));
                    } else {
                        EventBus.getDefault().post(new EventSearchSongListIOE(msg));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventSearchSongListIOE(e.getMessage()));
                }
            }
        });
    }

    /**
     * Loads one page of notices for the stored user; url is the extra postAsync argument, not the
     * endpoint.
     */
    public void loadNoticeList(final String p, final String url, final boolean canReturn) {
        String myUid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("uid", myUid);
        params.put("p", p);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        final long startTime = System.currentTimeMillis();
        OkHttpUtil.getInstance().postAsync(ApiConstants.NOTICE_LIST, builder, url, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventNoticeListIOE(e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    // Success here also needs msg to be exactly "ok"; a 200 reply with any other
                    // msg posts EventNoticeListIOE carrying that msg.
                    if (code.equals("200") && msg.equals("ok")) {
                        JSONObject result = json.getJSONObject("result");
                        List<NoticeMessage> notices = JSON.parseArray(result.getJSONArray("notice_list").toString(), NoticeMessage.class);
                        String lastPage = result.getString("p");
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) < 450 && canReturn) {
                            try {
                                Thread.sleep(450 - (endTime - startTime));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // canReturn only controls the delay here; it is not passed in
                        // EventNoticeList.
                        EventBus.getDefault().post(new EventNoticeList(notices, lastPage));
                    } else {
                        EventBus.getDefault().post(new EventNoticeListIOE(msg));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventNoticeListIOE(e.getMessage()));
                }
            }
        });
    }

    /**
     * Posts a new comment on the item named by type and typeId for the stored user; the events
     * carry no comment data, so a subscriber has to reload the list to show it.
     */
    public void sendComment(final String type, final String typeId, final String content) {
        String myUid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("uid", myUid);
        params.put("type", type);
        params.put("type_id", typeId);
        params.put("content", content);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        OkHttpUtil.getInstance().postAsync(ApiConstants.ADD_COMMENT, builder, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventAddCommentIOE(type, typeId, e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        EventBus.getDefault().post(new EventAddComment(type, typeId));
                    } else {
                        EventBus.getDefault().post(new EventAddCommentIOE(type, typeId, msg));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventAddCommentIOE(type, typeId, e.getMessage()));
                }
            }
        });
    }

    /**
     * Loads one page of the stored user's music albums filtered by type, which is sent as its
     * decimal text and echoed in both events.
     */
    public void loadMyMusicAlbum(final String p, final String url, final boolean canReturn, final int type) {
        String myUid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("uid", myUid);
        params.put("type", type + "");
        params.put("p", p);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        final long startTime = System.currentTimeMillis();
        OkHttpUtil.getInstance().postAsync(ApiConstants.MY_MUSIC_ALBUM, builder, url, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventMyMusicAlbumIOE(e.getMessage(), type));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        JSONObject result = json.getJSONObject("result");
                        // Albums are read from list; a missing list or p posts
                        // EventMyMusicAlbumIOE.
                        List<MyReviewMusicAlbum> myReviewMusicAlbums = JSON.parseArray(result.getJSONArray("list").toString(), MyReviewMusicAlbum.class);
                        String lastPage = result.getString("p");
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) < 450 && canReturn) {
                            try {
                                Thread.sleep(450 - (endTime - startTime));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        EventBus.getDefault().post(new EventMyMusicAlbum(lastPage, myReviewMusicAlbums, canReturn, type));
                    } else {
                        EventBus.getDefault().post(new EventMyMusicAlbumIOE(msg, type));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventMyMusicAlbumIOE(e.getMessage(), type));
                }
            }
        });
    }

    /**
     * Loads one page of the stored user's uploaded music filtered by type; id is the extra
     * postAsync argument, not a form field.
     */
    public void loadMyMusicList(final String p, final String id, final boolean canReturn, final int type) {
        String myUid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("p", p);
        params.put("uid", myUid);
        params.put("type", type + "");
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        final long startTime = System.currentTimeMillis();
        OkHttpUtil.getInstance().postAsync(ApiConstants.MY_MUSIC, builder, id, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventMyMusicIOE(e.getMessage(), type));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        JSONObject result = json.getJSONObject("result");
                        List<MyReviewMusic> reviewMusics = JSON.parseArray(result.getJSONArray("list").toString(), MyReviewMusic.class);
                        // The reply list is also copied into one of two side lists chosen by the
                        // requested type: type 1 fills myReviewShenHe, type 2 fills
                        // myReviewShenBo, and any other type leaves both empty. Example: type 2
                        // with three songs gives side lists of sizes 0 and 3, plus the full list
                        // of 3.
                        List<MyReviewMusic> myReviewShenHe = new ArrayList<MyReviewMusic>();
                        List<MyReviewMusic> myReviewShenBo = new ArrayList<MyReviewMusic>();
                        if (type == 1) {
                            myReviewShenHe.addAll(reviewMusics);
                        } else if (type == 2) {
                            myReviewShenBo.addAll(reviewMusics);
                        }
                        // The page for the next request comes from the reply's p and is the first
                        // argument of EventMyMusic.
                        String lastCursor = result.getString("p");
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) < 450 && canReturn) {
                            try {
                                Thread.sleep(450 - (endTime - startTime));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        EventBus.getDefault().post(new EventMyMusic(lastCursor, myReviewShenHe, myReviewShenBo, reviewMusics, canReturn, type));
                    } else {
                        EventBus.getDefault().post(new EventMyMusicIOE(msg, type));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventMyMusicIOE(e.getMessage(), type));
                }
            }
        });
    }

    /**
     * Loads one page of one ranking type from RANKING; url is the extra postAsync argument, and
     * type is sent as decimal text and echoed in both events.
     */
    public void loadRanking(final String url, final String p, final boolean canReturn, final int type) {
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("type", type + "");
        params.put("p", p);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        final long startTime = System.currentTimeMillis();
        OkHttpUtil.getInstance().postAsync(ApiConstants.RANKING, builder, url, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventRankingIOE(e.getMessage(), type));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        JSONObject result = json.getJSONObject("result");
                        // The rankings sit under list; a missing list or p fails the page.
                        List<Ranking> rankings = JSON.parseArray(result.getJSONArray("list").toString(), Ranking.class);
                        String lastPage = result.getString("p");
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) < 450 && canReturn) {
                            try {
                                Thread.sleep(450 - (endTime - startTime));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        EventBus.getDefault().post(new EventRanking(rankings, lastPage, type, canReturn));
                    } else {
                        EventBus.getDefault().post(new EventRankingIOE(msg, type));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventRankingIOE(e.getMessage(), type));
                }
            }
        });
    }

    /**
     * Fire-and-forget event log: sends the action type as decimal text and typeId, with no uid,
     * and never reads the reply.
     */
    public void addEventLog(final int actionType, final String typeId) {
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(actionType));
        params.put("type_id", typeId);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        OkHttpUtil.getInstance().postAsync(ApiConstants.EVENT_LOG, builder, null);
    }

    /**
     * Fire-and-forget play log for the stored user, carrying the current time, the action type, a
     * message and device details.
     */
    public void addPlayLog(final String actionType, final String msg) {
        String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        // A new SimpleDateFormat is made on each call and uses the device's default time zone and
        // locale; the pattern gives a 24-hour time with seconds.
        params.put("play_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        params.put("type", actionType);
        // A fixed value sent with every play log; it is not read from the device or the build.
        params.put("play_number", "3.0.4");
        params.put("msg", msg);
        // version is the OS release from DeviceUtils, and model joins the brand and the model with
        // a single space.
        params.put("version", DeviceUtils.getReleaseVersion());
        params.put("model", DeviceUtils.getBrand() + " " + DeviceUtils.getModel());
        // Here sign is added before fillFormBody copies the params, so all seven keys are in
        // params when sign is computed.
        builder.add("sign", ParamSigner.sign(params));
        ParamSigner.fillFormBody(params, builder);
        OkHttpUtil.getInstance().postAsync(ApiConstants.PLAY_LOG, builder, null);
    }

    /**
     * Loads a page of the dynamic home list for the stored user, whose uid is sent as singer_id
     * rather than uid.
     */
    public void loadDynamicHome(final String p, final boolean canReturn, final String url) {
        String myUid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("singer_id", myUid);
        params.put("p", p);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        final long startTime = System.currentTimeMillis();
        OkHttpUtil.getInstance().postAsync(ApiConstants.DYNAMIC_HOME, builder, url, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventAttentionDjIOE(e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    // Success requires both code "200" and msg exactly "ok"; anything else posts
                    // EventAttentionDjIOE with the server's msg.
                    if (code.equals("200") && msg.equals("ok")) {
                        JSONObject result = json.getJSONObject("result");
                        List<AttentionDj> attentionDjList = JSON.parseArray(result.getJSONArray("list").toString(), AttentionDj.class);
                        // Falls back to the requested page when the reply has no p; the inner
                        // catch keeps a missing p from failing the page. Example: a request for p
                        // "3" whose reply lacks p posts lastPage "3".
                        String lastPage = p;
                        try {
                            lastPage = json.getJSONObject("result").getString("p");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) < 450 && canReturn) {
                            try {
                                Thread.sleep(450 - (endTime - startTime));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // loadMyAttentionDjList posts the same EventAttentionDj type, so a
                        // subscriber cannot tell from the type alone which of the two requests a
                        // page came from.
                        EventBus.getDefault().post(new EventAttentionDj(attentionDjList, lastPage, canReturn));
                    } else {
                        EventBus.getDefault().post(new EventAttentionDjIOE(msg));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new EventAttentionDjIOE(e.getMessage()));
                }
            }
        });

    }

    /**
     * Loads one dance's details together with a list of related dances for the stored user.
     */
    public void loadMusicDetail(final String id) {
        String myUid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("dance_id", id);
        params.put("uid", myUid);
        builder.add("sign", ParamSigner.sign(params));
        ParamSigner.fillFormBody(params, builder);
        OkHttpUtil.getInstance().postAsync(ApiConstants.MUSIC_INFO, builder, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                // Events here are sticky: EventBus keeps the latest event of each class and
                // delivers it to subscribers that register later, so a screen opened after the
                // reply still receives it. The failure event carries only the id.
                EventBus.getDefault().postSticky(new EventMusicInfoIOE(id));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    // Reading msg makes a reply without it throw, as in the other handlers; the
                    // value itself is discarded.
                    json.getString("msg");
                    if ("200".equals(code)) {
                        JSONObject result = json.getJSONObject("result");
                        // dance_info is read as raw text and parsed as one MusicInfo, while
                        // dance_list must be an array; either missing posts EventMusicInfoIOE.
                        MusicInfo musicInfo = JSON.parseObject(result.getString("dance_info"), MusicInfo.class);
                        List<SingerMusic> singerMusics = JSON.parseArray(result.getJSONArray("dance_list").toString(), SingerMusic.class);
                        EventBus.getDefault().postSticky(new EventMusicInfo(musicInfo, id, singerMusics));
                    } else {
                        EventBus.getDefault().postSticky(new EventMusicInfoIOE(id));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().postSticky(new EventMusicInfoIOE(id));
                }
            }
        });
    }

    /**
     * Stops following a target: targetType and userId are sent as type and type_id. position and
     * currentType are not sent; they come back in the events so the list can update the right row.
     */
    public void cancelConcern(final String userId, final int position, final String currentType, final String targetType) {
        String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("type", targetType);
        params.put("type_id", userId);
        params.put("uid", uid);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        OkHttpUtil.getInstance().postAsync(ApiConstants.ATTENTION_CANCEL, builder, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventAttentionCancelIOE(e.getMessage(), currentType));
            }

            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        // The success event repeats targetType and userId so subscribers on other
                        // screens can find the same target.
                        EventBus.getDefault().post(new EventAttentionCancel(position, currentType, targetType, userId));
                    } else {
                        EventBus.getDefault().post(new EventAttentionCancelIOE(msg, currentType));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventAttentionCancelIOE(e.getMessage(), currentType));
                }
            }
        });

    }

    /**
     * Loads one page of a box's songs plus the box's own info for the stored user; url is the
     * extra postAsync argument.
     */
    public void loadAlbumDetail(final String boxId, final String url, final String p, final int type, final boolean canReturn) {
        String myUid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("box_id", boxId);
        params.put("p", p);
        params.put("uid", myUid);
        builder.add("sign", ParamSigner.sign(params));
        ParamSigner.fillFormBody(params, builder);
        final long startTime = System.currentTimeMillis();
        OkHttpUtil.getInstance().postAsync(ApiConstants.ALBUM_MUSIC, builder, url, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventAlbumMusicIOE(e.getMessage(), type));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        JSONObject result = json.getJSONObject("result");
                        List<AlbumMusic> albumMusics = JSON.parseArray(result.getJSONArray("dance_list").toString(), AlbumMusic.class);
                        String lastPage = result.getString("p");
                        // box_info must be an object; if it is missing, the songs already parsed
                        // are dropped and EventAlbumMusicIOE is posted.
                        SongListInfo listInfo = JSON.parseObject(result.getJSONObject("box_info").toString(), SongListInfo.class);
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) < 450 && canReturn) {
                            try {
                                Thread.sleep(450 - (endTime - startTime));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // type and canReturn are both carried in EventAlbumMusic so the subscriber
                        // can tell which list and which kind of load this was.
                        EventBus.getDefault().post(new EventAlbumMusic(albumMusics, listInfo, lastPage, type, canReturn));
                    } else {
                        EventBus.getDefault().post(new EventAlbumMusicIOE(msg, type));
                    }

                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventAlbumMusicIOE(e.getMessage(), type));
                }
            }
        });

    }

    /**
     * Loads the picture categories with no parameters from PICTURE_LIST, the same endpoint
     * loadPictureAlbumList calls with p, type and cate_id.
     */
    public void loadPictureCategoryList(final String url, final boolean canReturn) {
        FormBody.Builder builder = new FormBody.Builder();
        HashMap<String, String> params = new HashMap<>();
        builder.add("sign", ParamSigner.sign(params));
        ParamSigner.fillFormBody(params, builder);
        final long startTime = System.currentTimeMillis();
        OkHttpUtil.getInstance().postAsync(ApiConstants.PICTURE_LIST, builder, url, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventPictureCateIOE(e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        JSONObject result = json.getJSONObject("result");
                        // Categories come from cate_list; a missing key posts EventPictureCateIOE.
                        List<PicCate> oneCategoryList = JSON.parseArray(result.getJSONArray("cate_list").toString(), PicCate.class);
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) < 450 && canReturn) {
                            try {
                                Thread.sleep(450 - (endTime - startTime));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // EventPictureCate carries only the categories; canReturn affects only the
                        // delay.
                        EventBus.getDefault().post(new EventPictureCate(oneCategoryList));
                    } else {
                        EventBus.getDefault().post(new EventPictureCateIOE(msg));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventPictureCateIOE(e.getMessage()));
                }
            }
        });
    }

    /**
     * Shortcut for the stored user's own boxes; with the stored uid the UserManager cache is
     * refreshed unless type is 2.
     */
    public void loadMusicBoxList(boolean showMusicBoxes, final String tag, final int type) {
        loadMusicBoxList(SpUtils.getString("uid", ""), showMusicBoxes, tag, type);
    }

    /**
     * uid is the owner of the boxes, for example a singer (type 3) whose song lists are shown.
     */
    public void loadMusicBoxList(String uid, boolean showMusicBoxes, final String tag, final int type) {
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        builder.add("sign", ParamSigner.sign(params));
        ParamSigner.fillFormBody(params, builder);
        // showMusicBoxes decides whether any event is posted at all; with false the request still
        // runs and may refresh the cache, but success and failure both stay silent.
        final boolean canReturn = showMusicBoxes;
        final long startTime = System.currentTimeMillis();
        String URL = ApiConstants.MUSIC_BOX_LIST;
        // The cache is used only when the asked uid equals the stored one. Example: type 3 for
        // another user's uid queries MUSIC_BOX_LIST without touching the cache, while type 1 with
        // the stored uid queries MUSIC_BOX_LIST and then calls updateMusicBoxes.
        boolean useCache = uid.equals(SpUtils.getString("uid", ""));
        // For type 2, OTHER_MUSIC_BOX_LIST is queried and the cache is left alone. Every other
        // type uses MUSIC_BOX_LIST and refreshes the boxes cached in UserManager when they are the
        // user's own.
        if (type == 2) {
            URL = ApiConstants.OTHER_MUSIC_BOX_LIST;
            useCache = false;
        }
        // A final copy is needed because the anonymous callback can only read effectively final
        // locals, and useCache may be reassigned above.
        final boolean canUseCache = useCache;
        OkHttpUtil.getInstance().postAsync(URL, builder, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                if (canReturn) {
                    EventBus.getDefault().post(new EventMusicBoxListIOE(e.getMessage(), tag, type));
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        JSONObject result = json.getJSONObject("result");
                        List<MusicBox> musicBoxes = JSON.parseArray(result.getJSONArray("list").toString(), MusicBox.class);
                        if (canUseCache) {
                            // The cache is replaced before the 450 ms wait, so readers of
                            // UserManager see the new boxes before the event arrives.
                            UserManager.getInstance().updateMusicBoxes(musicBoxes);
                        }
                        if (canReturn) {
                            long endTime = System.currentTimeMillis();
                            if ((endTime - startTime) < 450) {
                                try {
                                    Thread.sleep(450 - (endTime - startTime));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            // tag and type are carried back so each screen can keep only the
                            // replies it asked for.
                            EventBus.getDefault().post(new EventMusicBoxList(musicBoxes, tag, type));
                        }
                    } else {
                        if (canReturn) {
                            EventBus.getDefault().post(new EventMusicBoxListIOE(msg, tag, type));
                        }
                    }
                } catch (JSONException e) {
                    if (canReturn) {
                        EventBus.getDefault().post(new EventMusicBoxListIOE(e.getMessage(), tag, type));
                    }
                }
            }
        });
    }

    /**
     * Loads one page of picture albums in one category; the category is sent as cate_id, and type
     * is the first argument of both events.
     */
    public void loadPictureAlbumList(final String p, final String type, final String category_id, final String url, final boolean canReturn) {
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("p", p);
        params.put("type", type);
        params.put("cate_id", category_id);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        final long startTime = System.currentTimeMillis();
        OkHttpUtil.getInstance().postAsync(ApiConstants.PICTURE_LIST, builder, url, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventPictureAlbumIOE(type, e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        JSONObject result = json.getJSONObject("result");
                        // Albums come from album_list and the next page from p; either missing
                        // fails the page.
                        List<PicAlbum> picAlbums = JSON.parseArray(result.getJSONArray("album_list").toString(), PicAlbum.class);
                        String lastPage = result.getString("p");
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) < 450 && canReturn) {
                            try {
                                Thread.sleep(450 - (endTime - startTime));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        EventBus.getDefault().post(new EventPictureAlbum(type, lastPage, picAlbums, canReturn));
                    } else {
                        EventBus.getDefault().post(new EventPictureAlbumIOE(type, msg));
                    }

                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventPictureAlbumIOE(type, e.getMessage()));
                }
            }
        });
    }

    /**
     * Creates a box for the stored user; cate_id is sent only when category_id is not null, while
     * title and intro are always put.
     */
    public void createMusicBox(String title, String category_id, String description, String album_image_url) {
        String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("title", title);
        if (category_id != null) {
            params.put("cate_id", category_id);
        }
        params.put("intro", description);
        // sign is taken before file is added, and file never enters params, so the image value
        // reaches the server without being covered by sign.
        builder.add("sign", ParamSigner.sign(params));
        // Only a non-null value longer than 23 characters is sent as file; a shorter or null value
        // leaves the form without a file field.
        if (album_image_url != null && album_image_url.length() > 23) {
            builder.add("file", album_image_url);
        }
        ParamSigner.fillFormBody(params, builder);
        OkHttpUtil.getInstance().postAsync(ApiConstants.MUSIC_BOX_ADD, builder, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventMusicBoxAddIOE(e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        // EventMusicBoxAdd carries no data, so a subscriber has to reload the box
                        // list to see the new box.
                        EventBus.getDefault().post(new EventMusicBoxAdd());
                    } else {
                        EventBus.getDefault().post(new EventMusicBoxAddIOE(msg));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventMusicBoxAddIOE(e.getMessage()));
                }
            }
        });
    }

    /**
     * Loads one page of photos in one picture album; listId is the extra postAsync argument, not a
     * form field.
     */
    public void loadPictureAlbumDetailList(final String p, final String photoAlbumId, final String listId, final boolean canReturn) {
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("p", p);
        params.put("photo_album_id", photoAlbumId);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        final long startTime = System.currentTimeMillis();
        OkHttpUtil.getInstance().postAsync(ApiConstants.PICTURE_ALBUM_DETAILS, builder, listId, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventPictureAlbumDetailsIOE(e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        JSONObject result = json.getJSONObject("result");
                        // Photos come from photo_list and the next page from p; either missing
                        // posts EventPictureAlbumDetailsIOE.
                        List<PicAlbumDetails> picAlbumDetailses = JSON.parseArray(result.getJSONArray("photo_list").toString(), PicAlbumDetails.class);
                        String lastPage = result.getString("p");
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) < 450 && canReturn) {
                            try {
                                Thread.sleep(450 - (endTime - startTime));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        EventBus.getDefault().post(new EventPictureAlbumDetails(picAlbumDetailses, lastPage, canReturn));
                    } else {
                        EventBus.getDefault().post(new EventPictureAlbumDetailsIOE(msg));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventPictureAlbumDetailsIOE(e.getMessage()));
                }
            }
        });
    }

    /**
     * Asks the server to add coins for the stored user; with no stored uid it returns before any
     * request is made. Only uid is sent.
     */
    public void addCoin(String earn_news, String type) {
        String uid = SpUtils.getString("uid", "");
        if ("".equals(uid)) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        // Results are shown as toasts on the application context instead of being posted as
        // events, so no screen is told about the outcome.
        OkHttpUtil.getInstance().postAsync(ApiConstants.ADD_COIN, builder, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                ToastUtil.instance.showMessageInContext(BaseApplication.instance, "添加金币失败");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        ToastUtil.instance.showMessageInContext(BaseApplication.instance, "添加金币成功");
                    } else {
                        // A non-200 reply shows the server's msg as the toast text.
                        ToastUtil.instance.showMessageInContext(BaseApplication.instance, msg);
                    }
                } catch (JSONException e) {
                    ToastUtil.instance.showMessageInContext(BaseApplication.instance, "添加金币失败");
                }
            }
        });
    }

    /**
     * Edits the box named by id for the stored user, with the same field rules as createMusicBox.
     * Here file is added to the form before sign is computed, but it is still not in params, so it
     * is not covered by sign either way.
     */
    public void editMusicBox(String title, String category_id, String description, String album_image_url, String id) {
        String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("title", title);
        params.put("intro", description);
        params.put("box_id", id);
        if (category_id != null) {
            params.put("cate_id", category_id);
        }
        // As in createMusicBox, only a non-null value longer than 23 characters is sent as file.
        if (album_image_url != null && album_image_url.length() > 23) {
            builder.add("file", album_image_url);
        }
        builder.add("sign", ParamSigner.sign(params));
        ParamSigner.fillFormBody(params, builder);
        OkHttpUtil.getInstance().postAsync(ApiConstants.EDIT_MUSIC_BOX, builder, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventEditMusicBoxIOE(e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        EventBus.getDefault().post(new EventEditMusicBox());
                    } else {
                        EventBus.getDefault().post(new EventEditMusicBoxIOE(msg));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventEditMusicBoxIOE(e.getMessage()));
                }
            }
        });
    }

    /**
     * Searches single songs by keyword, sent as keys, with p as the page; it mirrors
     * loadSearchSongList but uses SEARCH_SINGLE_MUSIC and SearchMusic entries.
     */
    public void loadSearchSingleMusic(final String p, String keyword, final String listId) {
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("p", p);
        params.put("keys", keyword);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        OkHttpUtil.getInstance().postAsync(ApiConstants.SEARCH_SINGLE_MUSIC, builder, listId, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventSearchSingleMusicIOE(e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        JSONObject result = json.getJSONObject("result");
                        // Songs come from list and the next page from p; no delay is applied here.
                        List<SearchMusic> searchMusicList = JSON.parseArray(result.getJSONArray("list").toString(), SearchMusic.class);
                        String lastPage = result.getString("p");
                        EventBus.getDefault().post(new EventSearchSingleMusic(searchMusicList, lastPage));
                    } else {
                        EventBus.getDefault().post(new EventSearchSingleMusicIOE(msg));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventSearchSingleMusicIOE(e.getMessage()));
                }
            }
        });
    }

    /**
     * Deletes one box of the stored user; position and type come back in EventDeleteMusicBox so
     * the list can drop that row.
     */
    public void deleteMusicBox(final String boxid, final int position, final int type) {
        String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("box_id", boxid);
        builder.add("sign", ParamSigner.sign(params));
        ParamSigner.fillFormBody(params, builder);
        OkHttpUtil.getInstance().postAsync(ApiConstants.DELETE_MUSIC_BOX, builder, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventDeleteMusicBoxIOE(e.getMessage(), type));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        EventBus.getDefault().post(new EventDeleteMusicBox(position, type));
                    } else {
                        EventBus.getDefault().post(new EventDeleteMusicBoxIOE(msg, type));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventDeleteMusicBoxIOE(e.getMessage(), type));
                }
            }
        });
    }

    /**
     * Deletes one of the stored user's music albums by album_id; type and position are echoed, and
     * the success event also carries the id.
     */
    public void deleteMyMusicAlbum(final int type, final String id, final int position) {
        String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("album_id", id);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        OkHttpUtil.getInstance().postAsync(ApiConstants.DELETE_MY_MUSIC_ALBUM, builder, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventDeleteMyMusicAlbumIOE(type, e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        EventBus.getDefault().post(new EventDeleteMyMusicAlbum(type, position, id));
                    } else {
                        EventBus.getDefault().post(new EventDeleteMyMusicAlbumIOE(type, msg));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventDeleteMyMusicAlbumIOE(type, e.getMessage()));
                }
            }
        });
    }

    /**
     * Loads one page of the stored user's downloads; there is no extra postAsync argument here.
     */
    public void downList(final String p, final boolean canReturn) {
        String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("p", p);
        builder.add("sign", ParamSigner.sign(params));
        ParamSigner.fillFormBody(params, builder);
        final long startTime = System.currentTimeMillis();
        OkHttpUtil.getInstance().postAsync(ApiConstants.DOWN_LIST, builder, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventDownListIOE(e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        JSONObject result = json.getJSONObject("result");
                        // dance_list is read as raw text and parsed by fastjson; a missing key
                        // still throws and posts EventDownListIOE.
                        List<MusicDownload> musicDownloadList = JSON.parseArray(result.getString("dance_list"), MusicDownload.class);
                        String lastPage = result.getString("p");
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) < 450 && canReturn) {
                            try {
                                Thread.sleep(450 - (endTime - startTime));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        EventBus.getDefault().post(new EventDownList(musicDownloadList, lastPage, canReturn));
                    } else {
                        EventBus.getDefault().post(new EventDownListIOE(msg));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventDownListIOE(e.getMessage()));
                }
            }
        });

    }

    /**
     * Reads device audio from MediaStore on a new background thread and posts EventLocalMusic with
     * the tracks that pass the filter; no request goes to the server.
     */
    public void getLocalMusic() {
        new Thread() {
            @Override
            public void run() {
                // A null projection returns every column, and sorting by TITLE_KEY orders rows by
                // the title's sort key.
                Cursor cursor = BaseApplication.instance.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.TITLE_KEY);
                List<LocalMusic> musicList = new ArrayList<>();
                // moveToFirst returns false on an empty result, so no rows are read and an empty
                // list is posted.
                if (cursor.moveToFirst()) {
                    // Walks exactly getCount rows, moving to the next row at the end of each pass
                    // whether or not the track was kept.
                    for (int i = 0; i < cursor.getCount(); i++) {
                        LocalMusic musicInfo = new LocalMusic();
                        long id = cursor.getLong(cursor
                                .getColumnIndex(MediaStore.Audio.Media._ID));
                        String title = cursor.getString((cursor
                                .getColumnIndex(MediaStore.Audio.Media.TITLE)));
                        String artist = cursor.getString(cursor
                                .getColumnIndex(MediaStore.Audio.Media.ARTIST));
                        long duration = cursor.getLong(cursor
                                .getColumnIndex(MediaStore.Audio.Media.DURATION));
                        long size = cursor.getLong(cursor
                                .getColumnIndex(MediaStore.Audio.Media.SIZE));
                        String url = cursor.getString(cursor
                                .getColumnIndex(MediaStore.Audio.Media.DATA));
                        String album = cursor.getString(cursor
                                .getColumnIndex(MediaStore.Audio.Media.ALBUM));
                        long album_id = cursor
                                .getLong(cursor
                                        .getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                        int isMusic = cursor.getInt(cursor
                                .getColumnIndex(MediaStore.Audio.Media.IS_MUSIC));
                        // DURATION is in milliseconds and the division is integer, so 29999 /
                        // 30000 is 0 and the track is skipped, while 30000 / 30000 is 1 and it is
                        // kept. An IS_MUSIC value of 0 marks audio that is not music.
                        if (isMusic != 0 && duration / 30000 >= 1) { // only music tracks of at least 30 seconds
                            musicInfo.setId(id);
                            musicInfo.setTitle(title);
                            musicInfo.setArtist(artist);
                            musicInfo.setDuration(duration);
                            musicInfo.setSize(size);
                            musicInfo.setUrl(url);
                            musicInfo.setAlbum(album);
                            musicInfo.setAlbum_id(album_id);
                            musicList.add(musicInfo);
                        }
                        cursor.moveToNext();

                    }
                }
                // The cursor is closed before posting; the list holds only values already copied
                // out of it.
                cursor.close();
                EventBus.getDefault().post(new EventLocalMusic(musicList));
            }

        }.start();
    }

    /**
     * Removes one dance from one box by box_id and dance_id; newMusicBoxes is handed unchanged to
     * EventDeleteFromBox. The other deleteFromBox overload posts the same event types from a
     * different endpoint.
     */
    public void deleteFromBox(final String id, final String deleteDanceId, final List newMusicBoxes) {
        String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("box_id", id);
        params.put("dance_id", deleteDanceId);
        builder.add("sign", ParamSigner.sign(params));
        ParamSigner.fillFormBody(params, builder);
        OkHttpUtil.getInstance().postAsync(ApiConstants.DELETE_FROM_BOX, builder, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventDeleteFromBoxIOE(e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    // code comes from getString, which throws rather than returning null, so
                    // calling equals on it here behaves like "200".equals(code) in the other
                    // handlers.
                    if (code.equals("200")) {
                        EventBus.getDefault().post(new EventDeleteFromBox(deleteDanceId, newMusicBoxes));
                    } else {
                        EventBus.getDefault().post(new EventDeleteFromBoxIOE(msg));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventDeleteFromBoxIOE(e.getMessage()));

                }
            }
        });
    }

    /**
     * Loads one page of the day ranking for one type; the requested p is echoed back in
     * EventDayRanking rather than a page read from the reply.
     */
    public void dayRanking(final String url, final String p, final boolean canReturn, final int type) {
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("type", type + "");
        params.put("p", p);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        final long startTime = System.currentTimeMillis();
        OkHttpUtil.getInstance().postAsync(ApiConstants.DAY_RANKING, builder, url, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventDayRankingIOE(e.getMessage(), type));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        JSONObject result = json.getJSONObject("result");
                        // The rankings sit under dance_list here, not under list as in
                        // loadRanking.
                        List<Ranking> rankings = JSON.parseArray(result.getJSONArray("dance_list").toString(), Ranking.class);
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) < 450 && canReturn) {
                            try {
                                Thread.sleep(450 - (endTime - startTime));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        EventBus.getDefault().post(new EventDayRanking(rankings, p, type, canReturn));
                    } else {
                        EventBus.getDefault().post(new EventDayRankingIOE(msg, type));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventDayRankingIOE(e.getMessage(), type));
                }
            }
        });
    }

    /**
     * Loads a page of daily albums; the page sent is showLoadingPage, not p.
     */
    public void loadDailyAlbum(final String url, final String p, final String type, final String showLoadingPage, final boolean canReturn) {
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("p", showLoadingPage);
        // A type of "1" is sent as is, and any other value, null included, is sent as "2"; the
        // events still carry the original type. Example: type "3" sends "2", but EventDailyAlbum
        // carries "3".
        params.put("type", "1".equals(type) ? type : "2");
        builder.add("sign", ParamSigner.sign(params));
        ParamSigner.fillFormBody(params, builder);
        final long startTime = System.currentTimeMillis();
        OkHttpUtil.getInstance().postAsync(ApiConstants.DAILY_ALBUM, builder, url, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventDailyAlbumIOE(e.getMessage(), type));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        JSONObject result = json.getJSONObject("result");
                        List<DailyAlbum> dailyAlbums = JSON.parseArray(result.getJSONArray("album_list").toString(), DailyAlbum.class);
                        // The reply's p becomes lastPage; album_list and p are both required.
                        String lastPage = result.getString("p");
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) < 450 && canReturn) {
                            try {
                                Thread.sleep(450 - (endTime - startTime));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        EventBus.getDefault().post(new EventDailyAlbum(dailyAlbums, lastPage, type, canReturn));
                    } else {
                        EventBus.getDefault().post(new EventDailyAlbumIOE(msg, type));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventDailyAlbumIOE(e.getMessage(), type));
                }
            }
        });
    }

    /**
     * Loads one page of DJs the stored user follows, using the same success test and page fallback
     * as loadDynamicHome.
     */
    public void loadMyAttentionDjList(final String showLoadingPage, final boolean canReturn, final String url) {
        String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("p", showLoadingPage);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        final long startTime = System.currentTimeMillis();
        OkHttpUtil.getInstance().postAsync(ApiConstants.MY_ATTENTION_DJ, builder, url, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventAttentionDjIOE(e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if (code.equals("200") && msg.equals("ok")) {
                        JSONObject result = json.getJSONObject("result");
                        List<AttentionDj> attentionDjList = JSON.parseArray(result.getJSONArray("list").toString(), AttentionDj.class);
                        // The requested page stands in when the reply has no p, so the event still
                        // carries a page value.
                        String lastPage = showLoadingPage;
                        try {
                            lastPage = json.getJSONObject("result").getString("p");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) < 450 && canReturn) {
                            try {
                                Thread.sleep(450 - (endTime - startTime));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        EventBus.getDefault().post(new EventAttentionDj(attentionDjList, lastPage, canReturn));
                    } else {
                        EventBus.getDefault().post(new EventAttentionDjIOE(msg));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new EventAttentionDjIOE(e.getMessage()));
                }
            }
        });
    }

    /**
     * Follows a target; mirror of cancelConcern against ATTENTION, posting EventAttention or
     * EventAttentionIOE with the same echoed values.
     */
    public void addConcern(final String userId, final int position, final String currentType, final String targetType) {
        String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("type", targetType);
        params.put("type_id", userId);
        params.put("uid", uid);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        OkHttpUtil.getInstance().postAsync(ApiConstants.ATTENTION, builder, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventAttentionIOE(e.getMessage(), currentType));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        EventBus.getDefault().post(new EventAttention(position, currentType, targetType, userId));
                    } else {
                        EventBus.getDefault().post(new EventAttentionIOE(msg, currentType));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventAttentionIOE(e.getMessage(), currentType));
                }
            }
        });

    }

    /**
     * Loads box lists for a type and category; no page is sent, and pageCursor is only echoed in
     * EventHotSongList.
     */
    public void loadFolderSquareList(final String pageCursor, final String url, final boolean canReturn, String type, String cate_id) {
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("cate_id", cate_id);
        builder.add("sign", ParamSigner.sign(params));
        ParamSigner.fillFormBody(params, builder);
        final long startTime = System.currentTimeMillis();
        OkHttpUtil.getInstance().postAsync(ApiConstants.HOT_SONG_LIST, builder, url, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventHotSongListIOE(e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        JSONObject result = json.getJSONObject("result");
                        // Boxes are read from box_list and mapped to DailyAlbum, the same entity
                        // the home page uses for album_list.
                        List<DailyAlbum> dailyAlbums = JSON.parseArray(result.getJSONArray("box_list").toString(), DailyAlbum.class);
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) < 450 && canReturn) {
                            try {
                                Thread.sleep(450 - (endTime - startTime));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        EventBus.getDefault().post(new EventHotSongList(dailyAlbums, pageCursor, canReturn));
                    } else {
                        EventBus.getDefault().post(new EventHotSongListIOE(msg));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventHotSongListIOE(e.getMessage()));
                }
            }
        });
    }

    /**
     * Loads one page of songs in a category together with its sub-categories; son_cate_id is sent
     * only when sonCateId is non-empty.
     */
    public void loadCategoryDetailList(final String p, String cate_id, final String sonCateId, final String type, final String url, final boolean canReturn) {
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("p", p);
        params.put("cate_id", cate_id);
        if (!TextUtils.isEmpty(sonCateId)) {
            params.put("son_cate_id", sonCateId);
        }
        params.put("type", type);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        final long startTime = System.currentTimeMillis();
        OkHttpUtil.getInstance().postAsync(ApiConstants.CATEGORY_INFO, builder, url, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventCategoryInfoIOE(e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        JSONObject result = json.getJSONObject("result");
                        List<SearchMusic> searchMusicList = JSON.parseArray(result.getJSONArray("dance_list").toString(), SearchMusic.class);
                        String lastPage = result.getString("p");
                        // Both dance_list and cate_list must be arrays, and p must be present; any
                        // one missing fails the page.
                        List<LibraryCategoryAll> twoCategoryList = JSON.parseArray(result.getJSONArray("cate_list").toString(), LibraryCategoryAll.class);
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) < 450 && canReturn) {
                            try {
                                Thread.sleep(450 - (endTime - startTime));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        EventBus.getDefault().post(new EventCategoryInfo(searchMusicList, twoCategoryList, lastPage, canReturn));
                    } else {
                        EventBus.getDefault().post(new EventCategoryInfoIOE(msg));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventCategoryInfoIOE(e.getMessage()));
                }
            }
        });
    }

    /**
     * Deletes one of the stored user's uploaded dances by dance_id; type, position and id are
     * echoed like in deleteMyMusicAlbum.
     */
    public void deleteMyMusic(final int type, final String id, final int position) {
        String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("dance_id", id);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        OkHttpUtil.getInstance().postAsync(ApiConstants.DELETE_MY_MUSIC, builder, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventDeleteMyMusicIOE(type, e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        EventBus.getDefault().post(new EventDeleteMyMusic(type, position, id));
                    } else {
                        EventBus.getDefault().post(new EventDeleteMyMusicIOE(type, msg));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventDeleteMyMusicIOE(type, e.getMessage()));
                }
            }
        });
    }

    /**
     * Creates a music album for the stored user; every text field is put into params, while file
     * is added to the form after them and outside params, so it is not covered by sign.
     */
    public void addMusicAlbum(String album_name, String singer_name, String album_company, String album_image_url, String language, String intro, String category_id, final String tag) {
        String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("name", album_name);
        params.put("cate_id", category_id);
        params.put("company", album_company);
        params.put("language", language);
        params.put("intro", intro);
        params.put("singer_name", singer_name);
        ParamSigner.fillFormBody(params, builder);
        builder.add("file", album_image_url);
        builder.add("sign", ParamSigner.sign(params));
        OkHttpUtil.getInstance().postAsync(ApiConstants.ADD_MUSIC_ALBUM, builder, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventAddMusicAlbumIOE(tag, e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        // tag is the only value carried back, so the subscriber identifies its
                        // request by tag.
                        EventBus.getDefault().post(new EventAddMusicAlbum(tag));
                    } else {
                        EventBus.getDefault().post(new EventAddMusicAlbumIOE(tag, msg));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventAddMusicAlbumIOE(tag, e.getMessage()));
                }
            }
        });

    }

    /**
     * Loads the hot comments of one item; canReturn is only echoed, and the 450 ms floor always
     * applies.
     */
    public void loadHotCommentList(final String type, final String typeId, final boolean canReturn) {
        String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("type", type);
        params.put("type_id", typeId);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        final long startTime = System.currentTimeMillis();
        OkHttpUtil.getInstance().postAsync(ApiConstants.COMMENT_LIST, builder, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventCommentHotIOE(type, typeId, e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        JSONObject result = json.getJSONObject("result");
                        // Only hot_list is read here, even though loadAllCommentList uses the same
                        // endpoint.
                        List<Comment> commentList = JSON.parseArray(result.getJSONArray("hot_list").toString(), Comment.class);
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) < 450) {
                            try {
                                Thread.sleep(450 - (endTime - startTime));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        EventBus.getDefault().post(new EventCommentHot(type, typeId, commentList, canReturn));
                    } else {
                        EventBus.getDefault().post(new EventCommentHotIOE(type, typeId, msg));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventCommentHotIOE(type, typeId, e.getMessage()));
                }
            }
        });
    }

    /**
     * Loads one page of all comments of one item from the same endpoint as loadHotCommentList,
     * this time with a page.
     */
    public void loadAllCommentList(final String type, final String typeId, final String lastPage, final boolean canReturn) {
        String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("p", lastPage);
        params.put("uid", uid);
        params.put("type", type);
        params.put("type_id", typeId);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        final long startTime = System.currentTimeMillis();
        OkHttpUtil.getInstance().postAsync(ApiConstants.COMMENT_LIST, builder, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventCommentAllIOE(type, typeId, e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        JSONObject result = json.getJSONObject("result");
                        List<Comment> commentList = JSON.parseArray(result.getJSONArray("list").toString(), Comment.class);
                        // Hot comments from the same reply are appended after the regular ones.
                        // Example: 10 entries in list and 2 in hot_list give 12 items, with the
                        // hot ones last.
                        commentList.addAll(JSON.parseArray(result.getJSONArray("hot_list").toString(), Comment.class));
                        // The next page comes from last_p here, not from p as in the other
                        // loaders.
                        String nextPage = result.getString("last_p");
                        long endTime = System.currentTimeMillis();
                        // As in loadHotCommentList, the floor applies regardless of canReturn.
                        if ((endTime - startTime) < 450) {
                            try {
                                Thread.sleep(450 - (endTime - startTime));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        EventBus.getDefault().post(new EventCommentAll(type, typeId, commentList, nextPage, canReturn));
                    } else {
                        EventBus.getDefault().post(new EventCommentAllIOE(type, typeId, msg));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventCommentAllIOE(type, typeId, e.getMessage()));
                }
            }
        });
    }

    /**
     * Registers an already stored file with the server: ossPath is sent as dance_path, and path is
     * used only in the toast texts. album_id is sent only when non-empty, and file_url only when
     * non-empty, outside params and sign.
     */
    public void uploadMusic(String ossPath, final String path, String file_url, String category_id, String album_id, String name, String coin, String intro) {
        String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("cate_id", category_id);
        params.put("dance_path", ossPath);
        if (!TextUtils.isEmpty(album_id)) {
            params.put("album_id", album_id);
        }
        params.put("name", name);
        params.put("coin", coin);
        params.put("intro", intro);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        if (!TextUtils.isEmpty(file_url)) {
            builder.add("file", file_url);
        }
        new Request.Builder().url(ApiConstants.UPLOAD_MUSIC).post(builder.build()).build();
        OkHttpUtil.getInstance().postAsync(ApiConstants.UPLOAD_MUSIC, builder, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                LogUtil.logError(e);
                // Every outcome shows a toast naming path and posts an event; the failure toast is
                // the same for network, server and parse errors.
                ToastUtil.instance.showMessageInContext(BaseApplication.instance, path + " 上传失败");
                EventBus.getDefault().post(new EventUploadMusicIOE(e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.debug(response);
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        ToastUtil.instance.showMessageInContext(BaseApplication.instance, path + " 上传成功");
                        EventBus.getDefault().post(new EventUploadMusic());
                    } else {
                        ToastUtil.instance.showMessageInContext(BaseApplication.instance, path + " 上传失败");
                        EventBus.getDefault().post(new EventUploadMusicIOE(msg));
                    }
                } catch (JSONException e) {
                    ToastUtil.instance.showMessageInContext(BaseApplication.instance, path + " 上传失败");
                    EventBus.getDefault().post(new EventUploadMusicIOE(e.getMessage()));
                }
            }
        });
    }

    /**
     * First step of an upload: checks the local file, sends it through OssUtils, and on success
     * calls uploadMusic with the returned value as ossPath and the file name as path. A missing
     * file stops here with a toast and EventUploadMusicIOE, and no upload starts.
     */
    public void uploadFile(String path, final String file_url, final String category_id, final String album_id, final String name, final String coin, final String intro) {
        final File file = new File(path);
        if (!file.exists()) {
            ToastUtil.instance.showMessageInContext(BaseApplication.instance, "文件不存在");
            EventBus.getDefault().post(new EventUploadMusicIOE("文件不存在"));
            return;
        }
        OssUtils.uploadFile(file, new HttpCallback<String>() {
            @Override
            public void onError(Exception e) {
                // Upload failures end here with a toast and an event; uploadMusic is not called.
                ToastUtil.instance.showMessageInContext(BaseApplication.instance, file.getName() + " 上传失败");
                EventBus.getDefault().post(new EventUploadMusicIOE(e.getMessage()));
                LogUtil.debug(e.getMessage());
            }

            @Override
            public void onSuccess(String t) {
                LogUtil.debug(t);
                // MusicApi.this reaches the enclosing instance from inside the anonymous callback;
                // all form fields given to uploadFile are passed on unchanged.
                MusicApi.this.uploadMusic(t, file.getName(), file_url, category_id, album_id, name, coin, intro);
            }
        });
    }

    /**
     * Sets one wake-up alarm at alarmTime, which RTC_WAKEUP reads as wall-clock milliseconds since
     * the epoch, replacing any earlier alarm built the same way.
     */
    public void scheduleAlarm(long alarmTime) {
        AlarmManager alarmMgr = (AlarmManager) BaseApplication.instance.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.AlarmReceiver");
        intent.putExtra("alarmAction","end");
        // cancelAlarm builds an intent with the same action and request code 1, so both methods
        // address the same PendingIntent; FLAG_CANCEL_CURRENT cancels any existing one before a
        // fresh one is made.
        PendingIntent pendingAlarmIntent = PendingIntent.getBroadcast(BaseApplication.instance, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Cancelling first leaves at most one pending alarm of this kind.
        alarmMgr.cancel(pendingAlarmIntent);
        alarmMgr.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingAlarmIntent);
    }

    /**
     * Undoes scheduleAlarm; changing the action or the request code in only one of the two methods
     * would keep this from matching the alarm that was set.
     */
    public void cancelAlarm() {
        AlarmManager alarmMgr = (AlarmManager) BaseApplication.instance.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.AlarmReceiver");
        intent.putExtra("alarmAction","end");
        PendingIntent pendingAlarmIntent = PendingIntent.getBroadcast(BaseApplication.instance, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        alarmMgr.cancel(pendingAlarmIntent);
    }

    /**
     * Album lists besides loadSingerAlbum: a singer's albums of one kind (url SINGER_ALBUM, options
     * is the kind, sent as type) or the albums a user collected (url COLLECT_ALBUM). tag and options
     * come back in the events (as tag and album_typep), so each list keeps only its own replies.
     */
    public void loadAlbumList(String url, final String p, final String tag, String singerId, final boolean canReturn, final String options) {
        // uid, singer_id and p are always sent; type is sent only when options is non-empty, so an
        // empty or null options sends no type field.
        String myUid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("uid", myUid);
        params.put("singer_id", singerId);
        params.put("p", p);
        if (!TextUtils.isEmpty(options)) {
            params.put("type", options);
        }
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        final long startTime = System.currentTimeMillis();
        // Here url is the endpoint itself, and tag is both the extra postAsync argument and the
        // value copied into the events.
        OkHttpUtil.getInstance().postAsync(url, builder, tag, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                postSingerAlbumIOE(e.getMessage(), tag, options);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        JSONObject result = json.getJSONObject("result");
                        List<SingerAlbum> albums = JSON.parseArray(result.getJSONArray("album_list").toString(), SingerAlbum.class);
                        String lastPage = result.getString("p");
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) < 450 && canReturn) {
                            try {
                                Thread.sleep(450 - (endTime - startTime));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // The event is tagged through setters after construction, so each album
                        // list can ignore replies meant for another.
                        EventSingerAlbum event = new EventSingerAlbum(albums, lastPage, canReturn);
                        event.setTag(tag);
                        event.setAlbum_typep(options);
                        EventBus.getDefault().post(event);
                    } else {
                        postSingerAlbumIOE(msg, tag, options);
                    }
                } catch (JSONException e) {
                    postSingerAlbumIOE(e.getMessage(), tag, options);
                }
            }
        });
    }

    /**
     * Builds the failure event with the same tag and options as the success path, so one
     * subscriber filter covers both outcomes.
     */
    private void postSingerAlbumIOE(String msg, String tag, String options) {
        EventSingerAlbumIOE event = new EventSingerAlbumIOE(msg);
        event.setTag(tag);
        event.setAlbum_typep(options);
        EventBus.getDefault().post(event);
    }

    /**
     * One page of a singer's songs of one kind (options, sent as type, echoed in the events).
     */
    public void loadUserDance(final String p, final String tag, String singerId, final boolean canReturn, final String options) {
        // No uid is sent; options is always put as type. Failure events carry options but not tag,
        // while success carries both.
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("singer_id", singerId);
        params.put("p", p);
        params.put("type", options);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        final long startTime = System.currentTimeMillis();
        OkHttpUtil.getInstance().postAsync(ApiConstants.USER_DANCE, builder, tag, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventUserDanceIOE(e.getMessage(), options));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        JSONObject result = json.getJSONObject("result");
                        // Entries map straight to BaseMusic; list and p are both required.
                        List<BaseMusic> musicList = JSON.parseArray(result.getJSONArray("list").toString(), BaseMusic.class);
                        String lastPage = result.getString("p");
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) < 450 && canReturn) {
                            try {
                                Thread.sleep(450 - (endTime - startTime));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        EventBus.getDefault().post(new EventUserDance(musicList, lastPage, canReturn, tag, options));
                    } else {
                        EventBus.getDefault().post(new EventUserDanceIOE(msg, options));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventUserDanceIOE(e.getMessage(), options));
                }
            }
        });
    }

    /**
     * Record lists of tracks: url is LIKE_RECORD, PLAY_HISTORY or DOWN_RECORD for the user
     * singerId, or COLLECT_DANCE for the stored user's collected tracks (singerId null, not
     * sent). tag comes back in the events.
     */
    public void loadRecordList(String url, String singerId, final String p, final boolean canReturn, final String tag) {
        // uid and p are always sent; singer_id only when non-empty. tag is both the extra
        // postAsync argument and the value echoed in both events.
        String myUid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("uid", myUid);
        params.put("p", p);
        if (!TextUtils.isEmpty(singerId)) {
            params.put("singer_id", singerId);
        }
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        final long startTime = System.currentTimeMillis();
        OkHttpUtil.getInstance().postAsync(url, builder, tag, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventRecordingIOE(e.getMessage(), tag));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        JSONObject result = json.getJSONObject("result");
                        // Entries from list map to MusicDownload regardless of which record
                        // endpoint answered.
                        List<MusicDownload> musicList = JSON.parseArray(result.getJSONArray("list").toString(), MusicDownload.class);
                        String lastPage = result.getString("p");
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) < 450 && canReturn) {
                            try {
                                Thread.sleep(450 - (endTime - startTime));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        EventBus.getDefault().post(new EventRecording(musicList, lastPage, canReturn, tag));
                    } else {
                        EventBus.getDefault().post(new EventRecordingIOE(msg, tag));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventRecordingIOE(e.getMessage(), tag));
                }
            }
        });
    }

    /**
     * One page of the songs in a box, with their down_id (the song's entry in the box).
     */
    public void loadBoxMusic(final String p, final boolean canReturn, String boxId) {
        // Sends uid, box_id and p; there is no extra postAsync argument, and the events carry no
        // box id or tag.
        String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("box_id", boxId);
        params.put("p", p);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        final long startTime = System.currentTimeMillis();
        OkHttpUtil.getInstance().postAsync(ApiConstants.BOX_MUSIC, builder, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventSongListDanceIOE(e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        JSONObject result = json.getJSONObject("result");
                        List<MusicBoxMusic> musicList = JSON.parseArray(result.getJSONArray("dance_list").toString(), MusicBoxMusic.class);
                        // The reply's p becomes lastPage; dance_list and p are both required.
                        String lastPage = result.getString("p");
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) < 450 && canReturn) {
                            try {
                                Thread.sleep(450 - (endTime - startTime));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        EventBus.getDefault().post(new EventSongListDance(musicList, lastPage, canReturn));
                    } else {
                        EventBus.getDefault().post(new EventSongListDanceIOE(msg));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventSongListDanceIOE(e.getMessage()));
                }
            }
        });
    }

    /**
     * Moves songs (ids comma-joined) from box fromBoxId into box boxId. selected is passed through to
     * EventMoveToBox so the list can drop the moved rows.
     */
    public void moveToBox(String boxId, String ids, final List<BaseMusic> selected, String fromBoxId) {
        // The comma-joined ids go out as a single dance_id field, and the source box as
        // from_box_id.
        String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("box_id", boxId);
        params.put("dance_id", ids);
        params.put("from_box_id", fromBoxId);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        OkHttpUtil.getInstance().postAsync(ApiConstants.MOVE_TO_BOX, builder, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventMoveToBoxIOE(e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        // selected is passed through unchanged; the event says nothing about which
                        // boxes were involved.
                        EventBus.getDefault().post(new EventMoveToBox(selected));
                    } else {
                        EventBus.getDefault().post(new EventMoveToBoxIOE(msg));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventMoveToBoxIOE(e.getMessage()));
                }
            }
        });
    }

    /**
     * Removes several songs from their box at once, by their box entries (downIds, the down_id
     * values comma-joined). selected is passed through to EventDeleteFromBox.
     */
    public void deleteFromBox(final String downIds, final List selected) {
        // Only uid and down_id are sent; no box id is needed here, unlike the other overload.
        String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("down_id", downIds);
        ParamSigner.fillFormBody(params, builder);
        builder.add("sign", ParamSigner.sign(params));
        OkHttpUtil.getInstance().postAsync(ApiConstants.DELETE_BOX_MUSIC, builder, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventDeleteFromBoxIOE(e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("200".equals(code)) {
                        // The first event argument here is the joined down ids, while the other
                        // overload passes a single dance id, so subscribers receive both kinds of
                        // value in the same event type.
                        EventBus.getDefault().post(new EventDeleteFromBox(downIds, selected));
                    } else {
                        EventBus.getDefault().post(new EventDeleteFromBoxIOE(msg));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventDeleteFromBoxIOE(e.getMessage()));
                }
            }
        });
    }
}
