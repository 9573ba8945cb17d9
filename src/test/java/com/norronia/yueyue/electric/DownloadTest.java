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
import android.view.View;
import android.widget.TextView;

import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.activity.login.LoginActivity;
import com.norronia.yueyue.electric.storage.StoragePaths;
import com.norronia.yueyue.electric.util.user.UserManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Downloads: one song for coins or as VIP, several at once, the download lists, and recently played. */
public class DownloadTest extends AppTest {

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

    /** Job 27: a song that costs coins; the coins are taken on the server and the file is fetched into the user's download folder. */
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

    /** Job 27's rules: a download asks for login first, the server refuses it without enough coins, and no reward ad is available here. */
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

    /** Job 27 for a VIP: no price, no VIP or ad offer, and the song is fetched without spending coins. */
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
}
