/*
 * Covers the start's rules and error paths. Privacy consent is refused once, and given once and
 * remembered. Refused permissions are explained and the start continues. A network loss and an
 * unreachable server are recovered from, a newer server version brings an update offer and
 * download, and a sleep timer stored earlier is restored and ended. Each test sets its
 * preconditions through SpUtils, Robolectric shadows or the stub server before starting the
 * screen.
 */
package com.norronia.yueyue.electric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.activity.WelcomeActivity;
import com.norronia.yueyue.electric.activity.splash.SplashADActivity;
import com.norronia.yueyue.electric.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The start's rules and error paths: consent, the permission answer, no network, the update check, the sleep timer. */
public class StartTest extends AppTest {
    /**
     * A home-screen launch intent; every WelcomeActivity in these tests is built with it, so the
     * screen sees an ordinary launcher start.
     */
    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    @Test
    public void refusingThePrivacyDialogClosesTheApp() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, LAUNCHER).setup().get();
        // The first dialog on a fresh start is the privacy consent; its cancel button is the
        // refusal.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        idleFor(1000);
        assertTrue(welcome.isFinishing());
        assertFalse(SpUtils.getBoolean("already_agree_privacy", false));
        // Refusing stops the start outright: no permission is requested and no next screen is
        // started.
        assertNull(shadowOf(welcome).getLastRequestedPermission());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void aSecondStartSkipsTheDialog() {
        ActivityController<WelcomeActivity> first = Robolectric.buildActivity(WelcomeActivity.class, LAUNCHER).setup();
        // The first run agrees and grants the permissions, then is torn down, so the second build
        // is a fresh start with the consent already stored.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        FirstStartTest.answerPermissions(first.get(), true);
        idleFor(600);
        first.pause().stop().destroy();

        WelcomeActivity second = Robolectric.buildActivity(WelcomeActivity.class, LAUNCHER).setup().get();
        idleFor(600);
        // The one dialog counted is the first run's consent dialog, so the second start showed
        // none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertNull(shadowOf(second).getLastRequestedPermission());
        Intent splash = shadowOf(second).getNextStartedActivity();
        assertEquals(SplashADActivity.class.getName(), splash.getComponent().getClassName());
        // The splash is told to go on to the main screen after it.
        assertTrue(splash.getBooleanExtra("need_start_main", false));
    }

    @Test
    public void refusedPermissionsAreExplainedAndTheStartGoesOn() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, LAUNCHER).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Answers the permission request with a refusal.
        FirstStartTest.answerPermissions(welcome, false);
        idleFor(100);
        Dialog explain = ShadowDialog.getLatestDialog();
        assertEquals("缺少必要权限，部分功能您可能无法正常使用！",
                ((TextView) explain.findViewById(R.id.tv_intro)).getText().toString());
        // Cancelling the explanation does not end the start: the splash is still started next.
        explain.findViewById(R.id.tv_cancel).performClick();
        idleFor(100);
        assertEquals(SplashADActivity.class.getName(), FirstStartTest.next(welcome).getComponent().getClassName());
        // The welcome screen finishes after the splash starts, so the test waits for it rather
        // than asserting at once.
        waitUntil(welcome::isFinishing);
    }

    @Test
    public void withoutNetworkTheStartSaysSo() throws Exception {
        // Stores the consent beforehand, so no privacy dialog comes between the start and the
        // network checks.
        SpUtils.putBoolean("already_agree_privacy", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, LAUNCHER).setup().get();
        ConnectivityManager cm = (ConnectivityManager) welcome.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the connectivity broadcast makes the app show its network-error
        // toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        welcome.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleFor(100);
        assertEquals("网络异常", toastText());

        int port = server.port();
        // The port is kept so that the server restarted below has the same address the app already
        // uses.
        server.stop(); // the app starts while its server cannot be reached, then it is back
        Activity main = FirstStartTest.start(new Intent(welcome, MainActivity.class));
        View home = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.frameContent).getView();
        // The home page offers its refresh control once its first requests fail.
        waitUntil(() -> home.findViewById(R.id.tv_refresh) != null);
        server = StubServer.start(port);
        home.findViewById(R.id.tv_refresh).performClick();
        RecyclerView hotLists = home.findViewById(R.id.rv_home_hot_song_list);
        // After the refresh against the restarted server, the hot-list adapter holds the three
        // lists the stub server serves.
        waitUntil(() -> hotLists.getAdapter() != null && hotLists.getAdapter().getItemCount() == 3);
    }

    @Test
    public void anUpdateIsOfferedWhenTheServersVersionIsNewer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A version code of 0 makes the installed app older than the version the server reports,
        // so the update check offers an update.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        FirstStartTest.start(new Intent(app, MainActivity.class));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("发现新版本 1.0", ((TextView) offer.findViewById(R.id.tv_title)).getText().toString());
        // Accepting the offer queues a DownloadManager request; its URL is the server's APK path
        // on the test port.
        offer.findViewById(R.id.tv_sure).performClick();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("http://127.0.0.1:" + server.port() + "/media/apk/app-1.0.apk",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void aSleepTimerSetBeforeIsRestoredAndEnds() throws Exception {
        // Position 2 and a 30-minute duration stand for a sleep timer chosen in an earlier run.
        SpUtils.putInt("timer_position", 2);
        SpUtils.putLong("alarm_time", 30 * 60 * 1000L);
        long now = System.currentTimeMillis();
        Context app = RuntimeEnvironment.getApplication();
        FirstStartTest.start(new Intent(app, MainActivity.class));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm end = alarms.peekNextScheduledAlarm();
        // The restored alarm is due 30 minutes after the start, with 5 s of tolerance for the time
        // the start itself takes.
        assertEquals(now + 30 * 60 * 1000L, end.getTriggerAtMs(), 5000);
        alarms.fireAlarm(end);
        idleFor(100);
        // Firing the alarm ends the timer and stores position 0.
        assertEquals(0, SpUtils.getInt("timer_position", -1));
    }

    /**
     * Reads the text of the latest toast's message view; if no toast has been shown,
     * getLatestToast returns null and this throws.
     */
    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }
}
