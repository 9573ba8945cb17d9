/*
 * Drives the app's playback end to end under Robolectric: each test launches MainActivity together
 * with the MusicPlayService it starts, plays a song from the library, and then works the controls
 * through the player screen, the notification, media keys, the lock screen, popups and dialogs.
 * Results are checked in the views, in the service's queue and state, and on the local test server
 * inherited from AppTest. A media-info provider installed before every test records each data
 * source handed to the player and gives every track the same one-hour length, so `played` is the
 * ordered record of what was streamed. `await` advances Robolectric's clock in 20 ms steps
 * alongside real time until a condition holds, and teardown stops the player.
 */
package com.norronia.yueyue.electric;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norronia.yueyue.electric.activity.LockScreenActivity;
import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.activity.WebActivity2;
import com.norronia.yueyue.electric.activity.login.LoginActivity;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.DownloadTemp;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicDownload;
import com.norronia.yueyue.electric.fragment.fragment.LibraryFragment;
import com.norronia.yueyue.electric.fragment.fragment.play.PlayFragment;
import com.norronia.yueyue.electric.fragment.fragment.play.PlayLeftFragment;
import com.norronia.yueyue.electric.receiver.MediaButtonReceiver;
import com.norronia.yueyue.electric.service.MediaPlayerHolder;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.storage.ApiConstants;
import com.norronia.yueyue.electric.storage.StoragePaths;
import com.norronia.yueyue.electric.util.crypto.file.FileEncryptor;
import com.norronia.yueyue.electric.utils.download.DownloadManager2;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.user.UserManager;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Playback: the player, its controls, the queue, the timer, quality, the VIP trial, likes and comments. */
public class PlayTest extends AppTest {
    /** Every track lasts an hour and takes 50 ms to prepare. */
    static final int LENGTH = 3600000;
    /** What the service asked the player to play, in order. */
    final List<DataSource> played = new CopyOnWriteArrayList<>();
    /**
     * Set by startMain; every helper that reads views (text, icon, library, chooseTimer) needs
     * startMain to have run first in the test.
     */
    MainActivity main;

    @Before
    public void recordPlayer() {
        // Robolectric asks this provider for media info when the player is given a source it has
        // no info for, so each track the service starts adds one entry to played. The 50 ms
        // preparation means isPlaying turns true only after the clock moves on, which is why tests
        // await instead of asserting right after a tap.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(LENGTH, 50);
        });
    }

    /** The process would end here: the player stops, so no loop of this test plays on into the next. */
    @After
    public void stopPlaying() {
        // service() is null when no service was created in this test, for example when a test
        // fails before startMain.
        if (service() != null) {
            service().stopPlayer();
        }
    }

    /** Starts the main screen as the launcher does; the service it starts is created before the first frame. */
    MainActivity startMain() {
        // Only create() at first, so the start request MainActivity makes can be taken from the
        // shadow application before the activity goes any further.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        // Robolectric records startService calls but does not create the service itself, so the
        // recorded Intent is used to build it by hand.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // startCommand(0, 1) runs onStartCommand with no flags and start id 1, as a first start
        // would; the service exists before start and resume run on the activity.
        Robolectric.buildService(MusicPlayService.class, service).create().startCommand(0, 1);
        main = controller.start().postCreate(null).resume().visible().get();
        return main;
    }

    /** Library tab, then a tap on the given song row of the first category; waits until it plays. */
    BaseMusic playFromLibrary(int row) {
        main.findViewById(R.id.bt_library).performClick();
        RecyclerView list = library().getView().findViewById(R.id.rv_recommend);
        // Song row n is child n + 1 here, the first child coming before the songs, so the wait is
        // for that child to have been laid out.
        await(() -> list.getChildCount() > row + 1);
        // The count is taken before the tap, so the await sees a new data source rather than a
        // track already playing; with `before` 0 it waits for the first entry.
        int before = played.size();
        list.getChildAt(row + 1).performClick();
        await(() -> played.size() > before && service().isPlaying());
        return service().getCurrentMusic();
    }

    /** Library tab, then a tap on the song row with this name. */
    BaseMusic playFromLibrary(String name) {
        main.findViewById(R.id.bt_library).performClick();
        RecyclerView list = library().getView().findViewById(R.id.rv_recommend);
        await(() -> list.getChildCount() > 1);
        // Walks adapter positions instead of children, because rows off screen have no view;
        // scrolling to p and idling one frame gives position p a view holder. If no row matches,
        // the loop ends in the AssertionError below.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            idleFor(50); // the next frame lays the list out
            View row = list.findViewHolderForAdapterPosition(p).itemView;
            TextView rowName = row.findViewById(R.id.text_description1);
            // Rows without that text view are skipped, so non-song rows in the list don't stop the
            // search.
            if (rowName != null && name.equals(rowName.getText().toString())) {
                row.performClick();
                // Both conditions are needed: isPlaying alone would already hold for a track that
                // was playing before the tap.
                await(() -> service().isPlaying() && name.equals(service().getCurrentMusic().getName()));
                return service().getCurrentMusic();
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Finds the library among MainActivity's top-level fragments, failing the test if the library
     * tab has not been added.
     */
    Fragment library() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LibraryFragment) return f;
        }
        throw new AssertionError("no library");
    }

    /**
     * Waits for the condition while Robolectric's clock, which is also the player's, keeps pace with real
     * time (AppTest.waitUntil's SystemClock.sleep advances it 20 ms per spin, hours within a few seconds).
     */
    static void await(BooleanSupplier condition) {
        // Ten seconds of wall-clock time bound the wait, however far the Robolectric clock
        // advances meanwhile.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            // idleFor moves the main looper's clock and runs the posted work and player callbacks
            // that fall due; the real sleep gives worker threads, such as HTTP calls to the local
            // server, time to finish.
            idleFor(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Rethrown unchecked, so await and its callers need not declare
                // InterruptedException.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The service keeps its running instance in a static field; it stays null until startMain has
     * built the service.
     */
    static MusicPlayService<?> service() {
        return MusicPlayService.instance;
    }

    String media(BaseMusic music) {
        return "http://127.0.0.1:" + server.port() + "/media/" + music.getUrl_type() + "/" + music.getUrl();
    }

    /**
     * Also used for ids such as iv_play_zan and iv_play_comment, which are text views in this
     * layout.
     */
    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void tappingASongStreamsItAndShowsItInThePlayerAndTheMiniBar() {
        startMain();
        BaseMusic song = playFromLibrary(0);

        // DataSource equality goes by the URL string, so building the expected source the same way
        // compares the exact stream requested.
        assertEquals(DataSource.toDataSource(media(song)), played.get(played.size() - 1));
        assertEquals(song.getName(), text(R.id.tv_main_bottom_music_name));
        assertEquals(song.getName(), text(R.id.tv_music_name));
        await(() -> main.findViewById(R.id.iv_play_status).getVisibility() == View.VISIBLE);
        // MUSIC_INFO gives the comment count, EVENT_LOG counts the play on the server, the recent list keeps it
        await(() -> text(R.id.iv_play_comment).equals("评论(1)"));
        // The server's hit count must end one above the listed value, which the track carries as a
        // string, so the play was logged exactly once.
        await(() -> server.song(song.getId()).getIntValue("hits") == Integer.parseInt(song.getHits()) + 1);
        assertEquals(song.getId(), UserManager.getInstance().getRecentPlayList().get(0).getId());
    }

    @Test
    public void aDownloadedTrackPlaysFromItsFileAndAnOlderEncryptedOneFromADecryptedCopy() throws Exception {
        startMain();
        BaseMusic song = playFromLibrary(0);
        // DownloadManager2 stores the bytes as served and marks them plain; the player restarts on the file
        DownloadManager2.getInstance().enqueue(new DownloadTemp(MusicDownload.clone(song)));
        // Where the download is expected to land: the download directory for "" plus the name
        // StoragePaths derives from the track. The encrypted file below is placed the same way.
        File file = new File(StoragePaths.getDownloadMusicDir(""), StoragePaths.getMusicFileName(song));
        // The newest source turning into the local path shows the service switched from the URL to
        // the file with no tap.
        await(() -> played.get(played.size() - 1).equals(DataSource.toDataSource(file.getAbsolutePath()))
                && service().isPlaying());

        // a file kept from an older version is encrypted (cipher 0): it is played through a decrypted copy
        BaseMusic next = service().getPlayList().get(1);
        // Any bytes will do: the shadow player reports the same media info for any source, so only
        // the round trip of the content is checked.
        byte[] plain = "RIFF-some-audio-bytes".getBytes();
        File clear = File.createTempFile("plain", ".mp3");
        Files.write(clear.toPath(), plain);
        File kept = new File(StoragePaths.getDownloadMusicDir(""), StoragePaths.getMusicFileName(next));
        FileEncryptor.encryptFile(clear, kept);
        // A completed download record in UserManager makes the track count as downloaded, so the
        // service looks for its file instead of streaming.
        MusicDownload record = MusicDownload.clone(next);
        record.setCompleted(true);
        UserManager.getInstance().add(record);
        main.findViewById(R.id.iv_play_next).performClick();
        File copy = new File(StoragePaths.getTempLogoDir(), kept.getName());
        await(() -> played.get(played.size() - 1).equals(DataSource.toDataSource(copy.getAbsolutePath())));
        // A byte-for-byte match with the plain input proves the copy was decrypted rather than
        // copied as stored.
        assertArrayEquals(plain, Files.readAllBytes(copy.toPath()));
        assertEquals(next.getName(), text(R.id.tv_music_name));
    }

    /**
     * Returns the resource id the view's drawable was made from, which tells the play icon
     * (icon_play_play, shown while paused) from the pause icon (icon_play_suspend, shown while
     * playing).
     */
    int icon(int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void thePlayerPausesResumesSkipsAndSeeks() {
        startMain();
        playFromLibrary(0);
        // A snapshot, so queue positions used below stay fixed whatever the service later does to
        // its own list.
        List<BaseMusic> queue = new ArrayList<>(service().getPlayList());
        assertEquals(R.drawable.icon_play_suspend, icon(R.id.iv_play_status));

        main.findViewById(R.id.iv_play_status).performClick();
        await(() -> icon(R.id.iv_play_status) == R.drawable.icon_play_play);
        assertFalse(service().isPlaying());
        main.findViewById(R.id.iv_play_status).performClick();
        await(() -> icon(R.id.iv_play_status) == R.drawable.icon_play_suspend);
        assertTrue(service().isPlaying());

        main.findViewById(R.id.iv_play_next).performClick();
        await(() -> text(R.id.tv_music_name).equals(queue.get(1).getName()) && service().isPlaying());
        assertEquals(DataSource.toDataSource(media(queue.get(1))), played.get(played.size() - 1));
        main.findViewById(R.id.iv_play_up).performClick();
        await(() -> text(R.id.tv_music_name).equals(queue.get(0).getName()) && service().isPlaying());
        // Previous from the first entry wraps round to the last one.
        main.findViewById(R.id.iv_play_up).performClick();
        await(() -> text(R.id.tv_music_name).equals(queue.get(queue.size() - 1).getName()));

        // dragging the bar to its middle seeks to the middle of the track
        SeekBar bar = main.findViewById(R.id.sb_play);
        // The listener is taken from the shadow so a drag can be replayed: start tracking, move
        // the progress, then stop, which is when the seek happens.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        await(() -> service().isPlaying());
        drag.onStartTrackingTouch(bar);
        bar.setProgress(bar.getMax() / 2);
        drag.onStopTrackingTouch(bar);
        // Half the bar's maximum maps to half of the hour, 1,800,000 ms; the 5000 ms tolerance
        // covers playback running on while awaiting.
        await(() -> Math.abs(MediaPlayerHolder.getInstance().getMediaPlayer().getCurrentPosition() - LENGTH / 2) < 5000);
    }

    @Test
    public void thePlayModeDecidesWhatPlaysWhenATrackEnds() {
        startMain();
        BaseMusic first = playFromLibrary(0);
        List<BaseMusic> queue = new ArrayList<>(service().getPlayList());
        // One tap from the default mode gives single repeat; two more taps give list repeat, as
        // the toasts below show.
        main.findViewById(R.id.iv_play_model).performClick();
        assertEquals("单曲循环", lastToast());
        // Advancing the clock by a whole track length makes the track finish; played reaching 2
        // means the same track was handed to the player again.
        idleFor(LENGTH);
        await(() -> played.size() == 2 && service().isPlaying());
        assertEquals(first.getId(), service().getCurrentMusic().getId());

        main.findViewById(R.id.iv_play_model).performClick();
        main.findViewById(R.id.iv_play_model).performClick();
        assertEquals("列表循环", lastToast());
        idleFor(LENGTH);
        // A third source shows the end of the track moved on in list repeat, to queue entry 1.
        await(() -> played.size() == 3 && service().isPlaying());
        assertEquals(queue.get(1).getName(), text(R.id.tv_music_name));
    }

    static String lastToast() {
        // Idles first so a toast posted from the click has been shown; a toast with a custom view
        // has its text in that view's message field.
        shadowOf(Looper.getMainLooper()).idle();
        View custom = ShadowToast.getLatestToast().getView();
        return custom == null ? ShadowToast.getTextOfLatestToast() : ((TextView) custom.findViewById(R.id.message)).getText().toString();
    }

    /** Android keeps a copy of the intent a PendingIntent is made from; Robolectric keeps the caller's object. */
    @Implements(PendingIntent.class)
    public static class ShadowCopyingPendingIntent extends ShadowPendingIntent {
        @Implementation
        protected static PendingIntent getBroadcast(Context context, int requestCode, Intent intent, int flags) {
            // Each button's PendingIntent therefore keeps the action and extras it was given, even
            // if the caller later changes or reuses the same Intent object.
            return ShadowPendingIntent.getBroadcast(context, requestCode, new Intent(intent), flags);
        }
    }

    @Test
    @Config(shadows = ShadowCopyingPendingIntent.class)
    public void theNotificationsButtonsSkipForwardBackAndPause() {
        startMain();
        playFromLibrary(1);
        List<BaseMusic> queue = new ArrayList<>(service().getPlayList());
        // The foreground notification is only looked up once playback has made the service post
        // it.
        await(() -> shadowOf(service()).getLastForegroundNotification() != null);
        // the system sends a button's PendingIntent when it is tapped
        View buttons = shadowOf(service()).getLastForegroundNotification().bigContentView.apply(main, null,
                (view, intent, response) -> {
                    // Stands in for the system: tapping a button in the inflated remote views
                    // sends its PendingIntent, and returning true marks the click handled.
                    try {
                        intent.send();
                    } catch (PendingIntent.CanceledException e) {
                        throw new AssertionError(e);
                    }
                    return true;
                });
        // playFromLibrary(1) started entry 1 of the queue, so the notification shows that track.
        assertEquals(queue.get(1).getName(), ((TextView) buttons.findViewById(R.id.tv_music_name)).getText().toString());

        buttons.findViewById(R.id.iv_next).performClick();
        await(() -> text(R.id.tv_music_name).equals(queue.get(2).getName()) && service().isPlaying());
        buttons.findViewById(R.id.iv_previous).performClick();
        await(() -> text(R.id.tv_music_name).equals(queue.get(1).getName()) && service().isPlaying());
        buttons.findViewById(R.id.iv_play).performClick();
        await(() -> icon(R.id.iv_play_status) == R.drawable.icon_play_play);
        assertFalse(service().isPlaying());
    }

    /**
     * A press of a media key, handed by the system to the component MusicPlayService registered (Robolectric
     * would deliver an explicit broadcast to the service's own instance of the class as well).
     */
    static void pressMediaKey(int code) {
        // Each press is a DOWN then an UP event, delivered straight to a new receiver instance as
        // the system would deliver it.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            new MediaButtonReceiver().onReceive(RuntimeEnvironment.getApplication(),
                    new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, code)));
        }
    }

    @Test
    public void mediaKeysAndTheHeadsetControlPlayback() {
        startMain();
        playFromLibrary(0);
        List<BaseMusic> queue = new ArrayList<>(service().getPlayList());
        pressMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
        await(() -> text(R.id.tv_music_name).equals(queue.get(1).getName()) && service().isPlaying());
        pressMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        await(() -> text(R.id.tv_music_name).equals(queue.get(0).getName()) && service().isPlaying());
        // the headset's button: two presses within a second skip to the next track
        pressMediaKey(KeyEvent.KEYCODE_HEADSETHOOK);
        pressMediaKey(KeyEvent.KEYCODE_HEADSETHOOK);
        // Advancing a full second closes the double-press window, so the two presses are judged
        // together.
        idleFor(1000);
        await(() -> text(R.id.tv_music_name).equals(queue.get(1).getName()) && service().isPlaying());
        // unplugging the headset pauses, the play key resumes
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG));
        await(() -> icon(R.id.iv_play_status) == R.drawable.icon_play_play);
        pressMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY);
        await(() -> icon(R.id.iv_play_status) == R.drawable.icon_play_suspend && service().isPlaying());
        // another app taking the audio focus for a while pauses too
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        // The last focus request carries the service's listener; calling it with
        // AUDIOFOCUS_LOSS_TRANSIENT replays what the system sends when focus is lost for a while.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        await(() -> icon(R.id.iv_play_status) == R.drawable.icon_play_play);
    }

    @Test
    public void theLockScreenShowsTheTrackAndControlsIt() {
        startMain();
        playFromLibrary(0);
        List<BaseMusic> queue = new ArrayList<>(service().getPlayList());
        // setup() runs the full activity start, and the lock screen is built after playback began,
        // so it reads the playing track at once.
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        TextView name = lock.findViewById(R.id.tv_music_name);
        assertEquals(queue.get(0).getName(), name.getText().toString());
        lock.findViewById(R.id.iv_play_next).performClick();
        await(() -> name.getText().toString().equals(queue.get(1).getName()) && service().isPlaying());
        lock.findViewById(R.id.iv_play_up).performClick();
        await(() -> name.getText().toString().equals(queue.get(0).getName()) && service().isPlaying());
        lock.findViewById(R.id.iv_play_status).performClick();
        await(() -> !service().isPlaying());
        assertEquals(R.drawable.icon_play_play, shadowOf(((ImageView) lock.findViewById(R.id.iv_play_status)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aLockScreenOpenedBeforeAnyTrackShowsTheFirstOnePlayed() {
        startMain();
        // Here the lock screen exists before any track, so it must pick up the first one when
        // playback starts.
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        playFromLibrary(0);
        TextView name = lock.findViewById(R.id.tv_music_name);
        await(() -> name.getText().toString().equals(service().getPlayList().get(0).getName()) && service().isPlaying());
        // the cover spins while the track plays
        await(() -> lock.findViewById(R.id.iv_center_header).getRotation() > 0);
    }

    static PopupWindow popup() {
        // Idles so a show that was posted has run before the latest popup is read from the shadow
        // application.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the confirm button of the dialog on top. */
    static void confirm() {
        // Fails with a null pointer if no dialog is showing, so callers tap only after an action
        // that opens one.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void theQueuePopupPlaysARowRemovesOneAndClearsAll() {
        startMain();
        playFromLibrary(0);
        List<BaseMusic> queue = new ArrayList<>(service().getPlayList());
        // Looked up inside fm_play, so the queue button of the player is taken rather than another
        // view with the same id.
        main.findViewById(R.id.fm_play).findViewById(R.id.iv_play_list).performClick();
        View list = popup().getContentView();
        TextView size = list.findViewById(R.id.tv_play_size);
        RecyclerView rows = list.findViewById(R.id.rv_play_list);
        assertEquals("(" + queue.size() + "首)", size.getText().toString());

        // Waits until position 3 has a view holder, since rows get views only once laid out.
        await(() -> rows.findViewHolderForAdapterPosition(3) != null);
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        await(() -> text(R.id.tv_music_name).equals(queue.get(3).getName()) && service().isPlaying());
        // removing a row before the playing one keeps the playing track current: next is the one after it
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.base_music_list_item_more_btn).performClick();
        assertEquals("(" + (queue.size() - 1) + "首)", size.getText().toString());
        assertEquals(queue.get(3).getId(), service().getCurrentMusic().getId());
        main.findViewById(R.id.iv_play_next).performClick();
        await(() -> text(R.id.tv_music_name).equals(queue.get(4).getName()) && service().isPlaying());
        // removing the playing first row plays the one before it, the last
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> text(R.id.tv_music_name).equals(queue.get(1).getName()) && service().isPlaying());
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.base_music_list_item_more_btn).performClick();
        await(() -> text(R.id.tv_music_name).equals(queue.get(5).getName()) && service().isPlaying());

        // Clearing takes a confirming dialog; afterwards the label reads zero, playback stops and
        // the adapter is empty.
        list.findViewById(R.id.ll_delete).performClick();
        confirm();
        assertEquals("(0首)", size.getText().toString());
        assertFalse(service().isPlaying());
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void collectAllInTheQueuePopupPutsTheQueueIntoTheChosenSongList() {
        login("13800000001", "123456");
        startMain();
        playFromLibrary(0);
        List<String> ids = new ArrayList<>();
        for (BaseMusic m : service().getPlayList()) ids.add(m.getId());
        main.findViewById(R.id.fm_play).findViewById(R.id.iv_play_list).performClick();
        // Collecting all opens a second popup listing song lists, so popup() is read again for the
        // newest one.
        popup().getContentView().findViewById(R.id.iv_play_collection_all).performClick();
        View boxes = popup().getContentView();
        await(() -> SongListTest.row(boxes, "我的歌单") != null);
        SongListTest.row(boxes, "我的歌单").performClick();
        await(() -> "添加成功".equals(SongListTest.toast()));
        // Reads from the server the song list with id 5 among those it keeps for 1001.
        List<Object> songs = server.boxes("1001").stream().filter(b -> "5".equals(b.getString("id"))).findFirst().get().getJSONArray("songs");
        assertTrue(songs.containsAll(ids));
        // A set of the same size shows no id was stored twice.
        assertEquals(new java.util.HashSet<>(songs).size(), songs.size());
    }

    @Test
    public void playNextFromASongsMenuQueuesItAfterThePlayingTrack() {
        startMain();
        playFromLibrary(0);
        RecyclerView list = library().getView().findViewById(R.id.rv_recommend);
        // Child 4 is song row 3 given the offset of one child, the same track as queue entry 3.
        BaseMusic later = service().getPlayList().get(3);
        list.getChildAt(4).findViewById(R.id.image_icon4).performClick();
        popup().getContentView().findViewById(R.id.bt_next_play).performClick();
        assertEquals("已添加到播放列表", lastToast());
        // The track moves to position 1, right after the playing entry 0, so the next tap plays
        // it.
        assertEquals(later.getId(), service().getPlayList().get(1).getId());
        main.findViewById(R.id.iv_play_next).performClick();
        await(() -> text(R.id.tv_music_name).equals(later.getName()) && service().isPlaying());
    }

    @Test
    public void downloadedSongsChosenInTheDownloadListJoinTheQueue() {
        login("13800000001", "123456");
        startMain();
        playFromLibrary(0);
        List<String> queued = new ArrayList<>();
        for (Object m : service().getPlayList()) queued.add(((BaseMusic) m).getId());
        // Takes the smallest numeric id from 1 up that is not already queued, so adding it changes
        // the queue; with queued ids 1 and 2 it picks 3.
        String id = "1";
        while (queued.contains(id)) id = String.valueOf(Integer.parseInt(id) + 1);
        // The server's JSON for the song is parsed through fastjson into a download record for the
        // queue.
        MusicDownload song = JSON.parseObject(server.song(id).toJSONString(), MusicDownload.class);
        DownloadManager2.getInstance().enqueue(new DownloadTemp(song));
        await(() -> UserManager.getInstance().isDownloaded(song.getId()));

        main.findViewById(R.id.bt_me).performClick();
        // The null checks cover the page not yet inflated after the tab tap.
        await(() -> main.findViewById(R.id.ll_loca_music) != null && main.findViewById(R.id.ll_loca_music).isShown());
        main.findViewById(R.id.ll_loca_music).performClick();
        await(() -> main.findViewById(R.id.rv_download_completed) != null && main.findViewById(R.id.ll_wait) != null);
        RecyclerView rows = main.findViewById(R.id.rv_download_completed);
        // More than one child is needed because the taps below use children 0 and 1.
        await(() -> rows.getChildCount() > 1);
        rows.getChildAt(0).findViewById(R.id.image_menu).performClick();
        rows.getChildAt(1).performClick();
        main.findViewById(R.id.ll_wait).performClick();
        assertEquals("已加入播放列表", lastToast());
        // The chosen download lands at position 1, after the playing track.
        assertEquals(song.getId(), service().getPlayList().get(1).getId());
    }

    /** Opens the player's sleep timer and taps the given row (0 off, 3 thirty minutes). */
    RecyclerView chooseTimer(int row) {
        // The wait ensures the requested row has a view before it is tapped.
        main.findViewById(R.id.iv_play_timing).performClick();
        RecyclerView rows = popup().getContentView().findViewById(R.id.rv_timer);
        await(() -> rows.getChildCount() > row);
        rows.getChildAt(row).performClick();
        return rows;
    }

    static ShadowAlarmManager alarms() {
        // The shadow keeps scheduled alarms, so tests read the next trigger time or find none
        // pending.
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void theSleepTimerPausesPlaybackWhenItGoesOff() throws Exception {
        startMain();
        playFromLibrary(0);
        RecyclerView rows = chooseTimer(3);
        // The marker on row 3 appears once the choice has been taken.
        await(() -> rows.getChildAt(3).findViewById(R.id.iv_item_local_more).getVisibility() == View.VISIBLE);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // Row 3 schedules an alarm thirty minutes ahead; the 1000 ms tolerance covers time spent
        // between the tap and this check.
        assertEquals(System.currentTimeMillis() + 30 * 60 * 1000, alarm.getTriggerAtMs(), 1000);

        // Sending the alarm's PendingIntent replays the system firing it.
        alarm.operation.send();
        await(() -> icon(R.id.iv_play_status) == R.drawable.icon_play_play);
        assertFalse(service().isPlaying());
        // After firing, the stored row is reset to 0, the off row.
        assertEquals(0, SpUtils.getInt("timer_position", -1));
    }

    @Test
    public void aTimerSetBeforeIsSetAgainAtStartAndOffCancelsIt() {
        // Preferences as a previous run would leave them: row 4 chosen with an alarm_time of
        // 3,600,000 ms.
        SpUtils.putInt("timer_position", 4);
        SpUtils.putLong("alarm_time", 3600 * 1000);
        startMain();
        // At start the alarm is set again an hour from now, so alarm_time is read as a duration
        // from the time of scheduling.
        assertEquals(System.currentTimeMillis() + 3600 * 1000, alarms().getNextScheduledAlarm().getTriggerAtMs(), 1000);
        playFromLibrary(0);
        chooseTimer(0);
        assertNull(alarms().getNextScheduledAlarm());
    }

    @Test
    public void aVipListensInHighQualityAndSwitchesToNormal() {
        login("13800000002", "123456");
        // Waits for the user info, so membership is known before the first track picks its
        // quality.
        await(() -> UserManager.getInstance().getUserInfo() != null);
        startMain();
        BaseMusic song = playFromLibrary(0);
        String base = "http://127.0.0.1:" + server.port() + "/media/";
        // High quality is requested through down_type and down_url instead of the url_type and url
        // that media() uses.
        assertEquals(DataSource.toDataSource(base + song.getDown_type() + "/" + song.getDown_url()), played.get(played.size() - 1));
        assertEquals("高品音质", text(R.id.tv_quality));

        main.findViewById(R.id.tv_quality).performClick();
        confirm();
        // A second source means switching quality restarted the track; the second source is the
        // normal URL.
        await(() -> played.size() == 2 && service().isPlaying());
        assertEquals(DataSource.toDataSource(media(song)), played.get(1));
        assertEquals("普通音质", text(R.id.tv_quality));
        assertEquals("已为您切换至\n普通音质音乐", lastToast());
    }

    @Test
    public void withoutVipTheQualityButtonOffersVipOrLogin() {
        startMain();
        playFromLibrary(0);
        assertEquals("普通音质", text(R.id.tv_quality));
        main.findViewById(R.id.tv_quality).performClick();
        // Without a login the upgrade button asks to log in and starts LoginActivity instead of
        // the membership page.
        popup().getContentView().findViewById(R.id.tv_update).performClick();
        assertEquals("请先登录", lastToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        login("13800000001", "123456");
        main.findViewById(R.id.tv_quality).performClick();
        popup().getContentView().findViewById(R.id.tv_update).performClick();
        // Once logged in, the same button opens WebActivity2 on OPEN_VIP_URL followed by 1001.
        Intent vip = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity2.class.getName(), vip.getComponent().getClassName());
        assertEquals(ApiConstants.OPEN_VIP_URL + "1001", vip.getStringExtra("url"));
        // Only one source was ever played, so opening these offers restarted nothing.
        assertEquals(1, played.size());
    }

    @Test
    public void aVipOnlyTrackPlaysAMinuteAndItsSeekBarOffersVip() {
        startMain();
        BaseMusic vipOnly = playFromLibrary("星河漫步");
        List<BaseMusic> queue = new ArrayList<>(service().getPlayList());
        // The index lets the wrap-around below be computed for any position of the trial track.
        int at = service().getPlayIndex();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_audition).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_vip_play).getVisibility());

        SeekBar bar = main.findViewById(R.id.sb_play);
        // Touching the bar of a trial track opens a dialog instead of seeking; confirming it needs
        // a login.
        shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
        confirm();
        assertEquals("请先登录", lastToast());

        // One minute of clock time ends the trial.
        idleFor(60000);
        await(() -> !vipOnly.getId().equals(service().getCurrentMusic().getId()) && service().isPlaying());
        // The player moves to the next entry, wrapping at the end: with 6 entries and the trial at
        // index 5, (5 + 1) % 6 = 0.
        assertEquals(queue.get((at + 1) % queue.size()).getName(), text(R.id.tv_music_name));
    }

    @Test
    public void withWifiOnlyOnAMobileNetworkNothingStreamsUntilWifiIsBack() {
        startMain();
        CheckBox wifiOnly = main.findViewById(R.id.cb_wifi);
        // Turns on Wi-Fi-only playback; the active network at this point is not Wi-Fi, as the
        // toast below shows.
        wifiOnly.performClick();
        main.findViewById(R.id.bt_library).performClick();
        RecyclerView list = library().getView().findViewById(R.id.rv_recommend);
        await(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("当前不是WiFi网络，已开启仅WiFi下播放", lastToast());
        // The refusal happens before any source reaches the player.
        assertTrue(played.isEmpty());

        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network becomes the active one, after which the next tap streams
        // normally.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        main.findViewById(R.id.iv_play_next).performClick();
        await(() -> played.size() == 1 && service().isPlaying());
        assertTrue(SpUtils.getBoolean("wifi_open", false));
    }

    @Test
    public void likingATrackTogglesOnTheServerAndInThePlayer() {
        startMain();
        playFromLibrary(0);
        // Liking needs a login; without one only a toast appears.
        main.findViewById(R.id.iv_play_zan).performClick();
        assertEquals("请先登录哦", lastToast());

        login("13800000001", "123456");
        main.findViewById(R.id.iv_play_zan).performClick();
        await(() -> text(R.id.iv_play_zan).equals("已点赞"));
        // the next MUSIC_INFO of the track reads the like back from the server
        main.findViewById(R.id.iv_play_next).performClick();
        await(() -> text(R.id.iv_play_zan).equals("点赞"));
        main.findViewById(R.id.iv_play_up).performClick();
        await(() -> text(R.id.iv_play_zan).equals("已点赞"));

        // a second tap takes the like back
        main.findViewById(R.id.iv_play_zan).performClick();
        await(() -> text(R.id.iv_play_zan).equals("点赞"));
    }

    /** From the player, opens the comments of the playing track. */
    View openComments() {
        main.findViewById(R.id.iv_play_comment).performClick();
        // Idles so the transition to the comment page runs before its views are looked up.
        idleFor(300);
        await(() -> main.findViewById(R.id.rv_hot_comment) != null);
        // The root view holding the comment pager scopes later lookups to the comment page.
        return main.findViewById(R.id.vp_comment).getRootView();
    }

    @Test
    public void commentsOfATrackAreListedAndANewOneIsSent() {
        startMain();
        BaseMusic song = playFromLibrary(0);
        View page = openComments();
        assertEquals("单曲评论", text(R.id.tv_title_view_name));
        RecyclerView list = page.findViewById(R.id.rv_hot_comment);
        await(() -> list.getAdapter() != null && list.getChildCount() > 1);
        assertEquals("早上听很提神", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());

        EditText input = page.findViewById(R.id.et_input);
        page.findViewById(R.id.iv_expression).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A non-empty global visible rect means the send bar is laid out on screen with the panel
        // open, not hidden behind it.
        assertTrue("the send bar is on screen", page.findViewById(R.id.tv_send).getGlobalVisibleRect(new Rect()));
        // Whitespace-only text is rejected before the login check; real text without a login is
        // rejected next.
        input.setText("   ");
        page.findViewById(R.id.tv_send).performClick();
        assertEquals("内容不能为空", lastToast());
        input.setText("好听");
        page.findViewById(R.id.tv_send).performClick();
        assertEquals("请登录后重试", lastToast());

        login("13800000001", "123456");
        // The same text is still in the input, so this sends it again now logged in.
        page.findViewById(R.id.tv_send).performClick();
        await(() -> "评论成功".equals(lastToast()));
        // The new comment appears first in the list once the adapter holds three items.
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("好听", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        // The input is cleared after a successful send.
        assertEquals("", input.getText().toString());
    }

    static int pictures(TextView view) {
        // Counts the picture spans over the whole text; the cast needs the text to be Spanned.
        return ((Spanned) view.getText()).getSpans(0, view.length(), ImageSpan.class).length;
    }

    @Test
    public void anEmoticonTappedInThePanelIsSentAndShownAsItsPicture() {
        login("13800000001", "123456");
        startMain();
        playFromLibrary(0);
        View page = openComments();
        RecyclerView list = page.findViewById(R.id.rv_hot_comment);
        await(() -> list.getAdapter() != null && list.getChildCount() > 1);
        page.findViewById(R.id.iv_expression).performClick();
        GridView panel = page.findViewById(R.id.emoticon_list);
        // The panel must be shown and hold its eight emoticons before one is tapped.
        await(() -> panel.isShown() && panel.getChildCount() == 8);
        panel.performItemClick(panel.getChildAt(2), 2, 2);
        EditText input = page.findViewById(R.id.et_input);
        // The input holds the emoticon's code as text while an ImageSpan draws its picture, so
        // text and span count are checked apart.
        assertEquals("[emoji_3]", input.getText().toString());
        assertEquals(1, pictures(input));

        page.findViewById(R.id.tv_send).performClick();
        await(() -> "评论成功".equals(lastToast()));
        await(() -> list.getAdapter().getItemCount() == 3);
        TextView sent = list.getChildAt(0).findViewById(R.id.tv_content);
        assertEquals("[emoji_3]", sent.getText().toString());
        // The sent comment is rendered the same way in the list, code text plus one picture.
        assertEquals(1, pictures(sent));
    }

    @Test
    public void aCommentsLikeTogglesItsCount() {
        login("13800000001", "123456");
        startMain();
        playFromLibrary(0);
        RecyclerView list = openComments().findViewById(R.id.rv_hot_comment);
        await(() -> list.getAdapter() != null && list.getChildCount() > 1);
        CompoundButton like = list.getChildAt(0).findViewById(R.id.likeButton);
        // The like button's text is the comment's like count; each tap flips checked and moves the
        // count by one.
        assertEquals("0", like.getText().toString());
        like.performClick();
        await(() -> like.getText().toString().equals("1"));
        assertTrue(like.isChecked());
        like.performClick();
        await(() -> like.getText().toString().equals("0"));
        assertFalse(like.isChecked());
    }

    @Test
    public void thePlayersSingerPageListsTheSingersSongsToPlay() {
        startMain();
        BaseMusic song = playFromLibrary(0);
        ((ViewPager) main.findViewById(R.id.vp_play)).setCurrentItem(0);
        // Walks PlayFragment's child fragments to find the singer page, which is not among the
        // activity's top-level fragments.
        View left = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PlayFragment) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof PlayLeftFragment) left = page.getView();
                }
            }
        }
        // Copied into an effectively final local, since the lambdas below cannot capture left,
        // which the loop reassigns.
        View page = left;
        await(() -> ((TextView) page.findViewById(R.id.tv_fans_name)).getText().toString().equals(song.getSinger_name()));
        RecyclerView songs = page.findViewById(R.id.rv_news);
        await(() -> songs.getChildCount() > 0);
        songs.getChildAt(0).performClick();
        // A different track by the same singer id shows the tap played from the singer's list.
        await(() -> !song.getId().equals(service().getCurrentMusic().getId()) && service().isPlaying());
        assertEquals(song.getSinger_id(), service().getCurrentMusic().getSinger_id());
    }
}
