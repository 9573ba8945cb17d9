package com.norronia.yueyue.electric;

import static com.norronia.yueyue.electric.SongListTest.popup;
import static com.norronia.yueyue.electric.SongListTest.row;
import static com.norronia.yueyue.electric.SongListTest.startMain;
import static com.norronia.yueyue.electric.SongListTest.tap;
import static com.norronia.yueyue.electric.SongListTest.toast;
import static com.norronia.yueyue.electric.SongListTest.views;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.activity.WelcomeActivity;
import com.norronia.yueyue.electric.activity.download.DownloadActivity;
import com.norronia.yueyue.electric.activity.login.LoginActivity;
import com.norronia.yueyue.electric.file.DownloadDirUtil;
import com.norronia.yueyue.electric.service.AsyncTaskIntentService;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.storage.StoragePaths;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

/** Downloads: one song for coins or as VIP, several at once, the download lists, and recently played. */
public class DownloadTest extends AppTest {

    protected static void waitUntil(java.util.function.BooleanSupplier condition) { SongListTest.waitUntil(condition); }

    @After
    public void closeMain() {
        SongListTest.closeMainScreen();
    }

    /** The download folders live under the first test's app folder (StoragePaths keeps it for the process): start each test empty. */
    @Before
    public void emptyDownloadFolders() {
        for (String uid : new String[]{"1001", "1002", "1003"}) DownloadDirUtil.clearDir(StoragePaths.getDownloadMusicDir(uid));
    }

    /** The main screen's library tab, with storage permission granted as the start screen asks for it. */
    static MainActivity library() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startMain();
        tap(main.findViewById(R.id.bt_library));
        return main;
    }

    /** Opens the song's menu in the list and taps "download"; returns the download dialog once it shows. */
    static Dialog downloadFromMenu(MainActivity main, String song) {
        View decor = main.getWindow().getDecorView();
        waitUntil(() -> row(decor, song) != null);
        tap(views(row(decor, song), R.id.image_icon4).get(0));
        Dialog before = ShadowDialog.getLatestDialog();
        tap(popup().getContentView().findViewById(R.id.bt_download));
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_download_coin) != null);
        return ShadowDialog.getLatestDialog();
    }

    static File[] downloaded(String uid) {
        return new File(StoragePaths.getDownloadMusicDir(uid)).listFiles();
    }

    /** A song that costs coins; the coins are taken on the server and the file is fetched into the user's download folder. */
    @Test
    public void downloadOneSongForCoins() {
        login("13800000001", "123456");
        MainActivity main = library();
        Dialog dialog = downloadFromMenu(main, "夏日微风");
        TextView pay = dialog.findViewById(R.id.btn_download_coin);
        assertEquals("需要 10 金币", pay.getText().toString());
        tap(pay);
        waitUntil(() -> UserManager.getInstance().isDownloaded("12"));
        assertEquals("夏日微风.mp3", downloaded("1001")[0].getName());
        assertEquals("490", server.user("1001").getString("coin"));

        // the same song again: already downloaded, so nothing is fetched a second time
        tap(downloadFromMenu(main, "夏日微风").findViewById(R.id.btn_download_coin));
        waitUntil(() -> "已下载过".equals(toast()));
        assertEquals(1, downloaded("1001").length);
        assertEquals("490", server.user("1001").getString("coin"));
    }

    /** A download's rules: it asks for login first, the server refuses it without enough coins, and no reward ad is available here. */
    @Test
    public void downloadAsksForLoginAndEnoughCoins() {
        MainActivity main = library();
        View decor = main.getWindow().getDecorView();
        waitUntil(() -> row(decor, "夏日微风") != null);
        tap(views(row(decor, "夏日微风"), R.id.image_icon4).get(0));
        tap(popup().getContentView().findViewById(R.id.bt_download));
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        login("13800000003", "654321");
        Dialog dialog = downloadFromMenu(main, "夏日微风");
        tap(dialog.findViewById(R.id.btn_download_open_ad));
        assertEquals("暂无可观看的广告", toast());
        tap(dialog.findViewById(R.id.btn_download_coin));
        waitUntil(() -> "金币不足".equals(toast()));
        assertEquals(0, downloaded("1003").length);
    }

    /** A download for a VIP: no price, no VIP or ad offer, and the song is fetched without spending coins. */
    @Test
    public void vipDownloadsWithoutCoins() {
        login("13800000002", "123456");
        MainActivity main = library();
        Dialog dialog = downloadFromMenu(main, "夏日微风");
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_download_open_vip).getVisibility());
        TextView pay = dialog.findViewById(R.id.btn_download_coin);
        assertEquals("确认下载", pay.getText().toString());
        tap(pay);
        waitUntil(() -> UserManager.getInstance().isDownloaded("12"));
        assertEquals("夏日微风.mp3", downloaded("1002")[0].getName());
        assertEquals("100", server.user("1002").getString("coin"));
    }

    /** "download all" on one of my song lists opens the batch screen, which keeps its list when turned; all songs selected are charged together and fetched. */
    @Test
    public void batchDownloadFromSongList() {
        login("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startMain();
        View decor = SongListTest.mySongLists(main);
        tap(row(decor, "我的歌单"));
        waitUntil(() -> row(decor, "海边公路") != null);
        tap(views(decor, R.id.iv_download).get(0));
        // turned, the screen is rebuilt and still holds the list
        DownloadActivity batch = Robolectric.buildActivity(DownloadActivity.class, shadowOf(main).getNextStartedActivity()).setup().recreate().get();
        RecyclerView rows = batch.findViewById(R.id.rv_download);
        waitUntil(() -> rows.getChildCount() == 2);
        tap(rows.getChildAt(0).findViewById(R.id.ll_root));
        assertEquals(R.drawable.checked_true, shadowOf(((ImageView) rows.getChildAt(0).findViewById(R.id.iv_check)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.checked_false, shadowOf(((ImageView) rows.getChildAt(1).findViewById(R.id.iv_check)).getDrawable()).getCreatedFromResId());
        TextView all = batch.findViewById(R.id.tv_title_view_right);
        tap(all);
        assertEquals("已选定2首", ((TextView) batch.findViewById(R.id.tv_title_view_name)).getText().toString());
        tap(batch.findViewById(R.id.ll_download));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_download_coin) != null);
        TextView pay = ShadowDialog.getLatestDialog().findViewById(R.id.btn_download_coin);
        assertEquals("需要 20 金币", pay.getText().toString());
        tap(pay);
        waitUntil(() -> UserManager.getInstance().isDownloaded("1") && UserManager.getInstance().isDownloaded("3"));
        assertEquals(2, downloaded("1001").length);
        assertEquals("480", server.user("1001").getString("coin"));
    }

    static TextView state(View decor, String song) {
        View r = row(decor, song);
        return r == null ? null : r.findViewById(R.id.text_state);
    }

    /** Downloads in progress: one is paused and resumed from the bytes it has (Range), the other is deleted with its file. */
    @Test
    public void pauseResumeAndDeleteDownloads() {
        login("13800000001", "123456");
        MainActivity main = library();
        server.slowMedia(200);
        tap(downloadFromMenu(main, "晨光序曲").findViewById(R.id.btn_download_coin));
        tap(downloadFromMenu(main, "柠檬汽水").findViewById(R.id.btn_download_coin));
        waitUntil(() -> UserManager.getInstance().getDownload("4") != null);
        tap(main.findViewById(R.id.bt_me));
        tap(main.findViewById(R.id.ll_downLoad));
        View decor = main.findViewById(R.id.rv_downloading);
        File song = new File(StoragePaths.getDownloadMusicDir("1001"), "晨光序曲.mp3");
        waitUntil(() -> state(decor, "晨光序曲") != null && "暂停".equals(state(decor, "晨光序曲").getText().toString()) && song.length() > 0);
        tap(state(decor, "晨光序曲"));
        assertEquals("开始", state(decor, "晨光序曲").getText().toString());
        long paused = song.length();
        server.slowMedia(3000); // the other download is still running when it is deleted

        File other = new File(StoragePaths.getDownloadMusicDir("1001"), "柠檬汽水.mp3");
        waitUntil(() -> row(decor, "柠檬汽水") != null && other.length() > 0);
        tap(row(decor, "柠檬汽水").findViewById(R.id.text_count));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitUntil(() -> row(decor, "柠檬汽水") == null);
        assertEquals(null, UserManager.getInstance().getDownload("4"));
        assertEquals(false, other.exists());

        server.slowMedia(0);
        tap(state(decor, "晨光序曲"));
        waitUntil(() -> UserManager.getInstance().isDownloaded("1"));
        waitUntil(() -> row(decor, "晨光序曲") == null);
        long total = UserManager.getInstance().getDownload("1").getTotal();
        assertEquals(total, song.length());
        org.junit.Assert.assertTrue(paused > 0 && paused < total);
    }

    /** Downloaded songs: listed once, added to the play queue, played, and deleted with their file; the bought tab lists what the server sold. */
    @Test
    public void completedAndBoughtDownloads() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        login("13800000001", "123456");
        MainActivity main = library();
        server.slowMedia(300);
        tap(downloadFromMenu(main, "晨光序曲").findViewById(R.id.btn_download_coin));
        // the downloads page, opened while the download starts, does not start it a second time
        tap(main.findViewById(R.id.bt_me));
        tap(main.findViewById(R.id.ll_loca_music));
        View list = main.findViewById(R.id.rv_download_completed);
        server.slowMedia(0);
        waitUntil(() -> UserManager.getInstance().isDownloaded("1") && row(list, "晨光序曲") != null);
        idleFor(3000);
        assertEquals(1 + 2, ((RecyclerView) list).getAdapter().getItemCount());  // one song, the header and the footer
        assertEquals(UserManager.getInstance().getDownload("1").getTotal(), downloaded("1001")[0].length());

        tap(views(list, R.id.image_menu).get(0));
        tap(row(list, "晨光序曲"));
        tap(main.findViewById(R.id.ll_wait));
        assertEquals("已加入播放列表", toast());
        assertEquals("1", ((com.norronia.yueyue.electric.entity.base_music.BaseMusic) MusicPlayService.instance.getPlayList().get(0)).getId());
        tap(row(list, "晨光序曲"));
        waitUntil(() -> MusicPlayService.instance.isCurrentMusic("1"));

        tap(views(list, R.id.image_menu).get(0));
        tap(row(list, "晨光序曲"));
        tap(main.findViewById(R.id.ll_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitUntil(() -> row(list, "晨光序曲") == null);
        assertEquals(0, downloaded("1001").length);
        assertEquals(null, UserManager.getInstance().getDownload("1"));

        tap(main.findViewById(R.id.rb_download_bought));
        View bought = main.findViewById(R.id.rv_download_bought);
        waitUntil(() -> row(bought, "晨光序曲") != null);
    }

    /** At start, a song file an older version left under the song's id is registered as downloaded and renamed to the song's name. */
    @Test
    public void startRegistersAndRenamesOldDownloads() throws Exception {
        login("13800000001", "123456");
        SpUtils.putBoolean("already_agree_privacy", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File old = new File(StoragePaths.getDownloadMusicDir("1001"), "3.mp3");
        java.nio.file.Files.write(old.toPath(), new byte[]{1, 2, 3});
        org.robolectric.android.controller.ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        waitUntil(() -> UserManager.getInstance().isDownloaded("3"));
        android.content.Intent[] rename = new android.content.Intent[1];
        waitUntil(() -> (rename[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && AsyncTaskIntentService.class.getName().equals(rename[0].getComponent().getClassName()));
        Robolectric.buildService(AsyncTaskIntentService.class, rename[0]).create().startCommand(0, 1);
        waitUntil(() -> new File(StoragePaths.getDownloadMusicDir("1001"), "海边公路.mp3").exists());
        assertEquals(false, old.exists());
        welcome.pause().stop().destroy();
    }

    /** Songs played from the library show in "recently played", newest first; one is played from there and one removed. */
    @Test
    public void recentlyPlayed() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        login("13800000001", "123456");
        MainActivity main = library();
        View decor = main.getWindow().getDecorView();
        waitUntil(() -> row(decor, "柠檬汽水") != null);
        tap(row(decor, "晨光序曲"));
        waitUntil(() -> MusicPlayService.instance.isCurrentMusic("1"));
        tap(row(decor, "柠檬汽水"));
        waitUntil(() -> MusicPlayService.instance.isCurrentMusic("4"));

        tap(main.findViewById(R.id.bt_me));
        tap(main.findViewById(R.id.ll_currentPlay));
        RecyclerView list = main.findViewById(R.id.rv_relative);
        waitUntil(() -> row(list, "晨光序曲") != null);
        assertEquals(list.getChildAt(1), row(list, "柠檬汽水"));
        tap(row(list, "晨光序曲"));
        waitUntil(() -> MusicPlayService.instance.isCurrentMusic("1"));

        tap(views(list, R.id.image_menu).get(0));
        tap(row(list, "柠檬汽水"));
        tap(main.findViewById(R.id.ll_delete));
        waitUntil(() -> row(list, "柠檬汽水") == null);
        assertEquals(1, UserManager.getInstance().getRecentPlayList().size());
    }
}
