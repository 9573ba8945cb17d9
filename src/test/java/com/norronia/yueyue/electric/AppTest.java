package com.norronia.yueyue.electric;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.norronia.yueyue.electric.activity.login.LoginActivity;
import com.norronia.yueyue.electric.util.NetworkUtils;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.user.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * What the app's tests share: a fresh server stand-in per test, the app pointed at it through its own
 * setting ("api_host", as NetworkUtils.saveIp stores a pushed address), waiting for replies that reach
 * the screens through the main looper, and the process-wide singletons cleared between tests (a real
 * device starts a new process; Robolectric keeps the classes loaded).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    static {
        // Native graphics looks these classes up the first time an image is decoded. Loaded here,
        // they are not first read from the JDK's image on an image loader's thread that a cancelled
        // load has interrupted, which fails the lookup and aborts the JVM.
        java.nio.FloatBuffer.allocate(1);
        java.nio.DoubleBuffer.allocate(1);
        java.nio.ShortBuffer.allocate(1);
        java.nio.IntBuffer.allocate(1);
        java.nio.LongBuffer.allocate(1);
    }

    @Before
    public void startServer() throws IOException {
        server = StubServer.start(0);
        SpUtils.putString("api_host", "http://127.0.0.1:" + server.port());
        NetworkUtils.refreshBaseUrl();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        resetStatics();
        // Timers of this test (such as the main screen's delayed log-out) must not fire into the next one.
        rx.schedulers.Schedulers.reset();
        // ButterKnife lets one click through until a frame of its view has run; a screen closed before
        // that would keep its guard shut for the next test.
        Field clickGuard = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clickGuard.setAccessible(true);
        clickGuard.set(null, true);
    }

    /** Runs the main looper (and lets OkHttp's threads answer) until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10);
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            // The app's clock keeps pace with the real one: replies take real time on OkHttp's threads.
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idleFor(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in through the app's own login screen (phone and password, agreement ticked) and waits
     * until the session is stored, as a user would before reaching a job that needs an account.
     */
    protected static String login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText(phone);
        ((EditText) login.findViewById(R.id.et_user_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_user_agent)).setChecked(true);
        login.findViewById(R.id.bt_login).performClick();
        waitUntil(() -> !SpUtils.getString("uid", "").isEmpty() && login.isFinishing()
                && UserManager.getInstance().getUserInfo() != null);
        return SpUtils.getString("uid", "");
    }

    /** Lets the main looper run the delayed work that is due within the given time. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    private static final String[] LAZY_SINGLETONS = {
            "ad.SplashAdManager", "api.CountdownManager", "playback.MusicBoxManager",
            "playback.MusicQualityManager", "playback.PlayNotificationManager", "application.ActivityStack",
            "widget.PhotoPickConfig", "utils.ad.view.SplashZoomOutManager", "utils.download.DownloadUtils",
            "util.update.AppUpdater", "service.MusicPlayService", "widget.loading.LoadingDialog",
    };

    private static void resetStatics() throws Exception {
        for (String name : LAZY_SINGLETONS) {
            Class<?> c = Class.forName("com.norronia.yueyue.electric." + name);
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())
                        && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        for (String name : new String[]{"utils.download.DownloadManager2", "utils.download.PicDownloadManager"}) {
            Field f = Class.forName("com.norronia.yueyue.electric." + name).getDeclaredField("INSTANCE");
            f.setAccessible(true);
            ((java.util.concurrent.atomic.AtomicReference<?>) f.get(null)).set(null);
        }
        Object users = com.norronia.yueyue.electric.util.user.UserManager.getInstance();
        for (Field f : users.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                f.set(users, null);
            }
        }
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }
}
