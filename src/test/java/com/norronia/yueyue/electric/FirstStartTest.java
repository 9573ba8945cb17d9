/*
 * Runs the app's first launch end to end: welcome with its privacy dialog, then splash, then the
 * main screen, its three tabs and the drawer. Each hop uses the static helpers below: `next` takes
 * the intent an activity started, `start` builds that activity and runs any services started
 * meanwhile, and `answerPermissions` replies to the permission request. Other tests in the package
 * can call those helpers as well. The order matters: an activity must be created and must have
 * asked before its intent or permission request can be taken. `shots` numbers the screenshots in
 * the order they are taken.
 */
package com.norronia.yueyue.electric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norronia.yueyue.electric.fragment.fragment.HomeFragment;
import com.norronia.yueyue.electric.fragment.fragment.LibraryFragment;
import com.norronia.yueyue.electric.fragment.fragment.MeFragment;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The start as a user sees it (README: mvn -B test -Dtest=FirstStartTest). The host's part only:
 * Robolectric starts the manifest's launcher activity, then each activity or service the app
 * starts, answers the permission requests with "allow", and taps as a user would; every screen
 * reached is written to target/start-screens/ as a PNG.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class FirstStartTest extends AppTest {
    /**
     * Incremented before each file is named, so the first screenshot is 1; one counter per test
     * instance.
     */
    private int shots;

    @Test
    public void firstStartReachesTheMainScreen() throws Exception {
        // The same launcher intent the home screen would use, resolved from the manifest rather
        // than naming a class.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = start(launcher);
        shot(welcome.getWindow().getDecorView(), "welcome");
        // The welcome screen showed this dialog while being created; it is kept so the update
        // check below can compare against it.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        shot(privacy.getWindow().getDecorView(), "privacy-dialog");
        privacy.findViewById(R.id.tv_sure).performClick();
        assertTrue(SpUtils.getBoolean("already_agree_privacy", false));
        answerPermissions(welcome, true);
        // Lets the welcome screen's delayed hand-off to splash happen, so next(welcome) finds the
        // started intent.
        idleFor(600);
        Activity splash = start(next(welcome));
        shot(splash.getWindow().getDecorView(), "splash");
        answerPermissions(splash, true);
        waitUntil(() -> splash.isFinishing());
        Activity main = start(next(splash));

        RecyclerView hotLists = main.findViewById(R.id.rv_home_hot_song_list);
        // Done when the hot list holds 3 items and no OkHttp call is still running, so later
        // screenshots show loaded data.
        waitUntil(() -> hotLists.getAdapter() != null && hotLists.getAdapter().getItemCount() == 3 && repliesDone());
        idleFor(1000);
        // If any newer dialog (such as an update prompt) had been shown, the latest dialog would
        // no longer be the privacy one.
        assertEquals("no update offered: the server's version is the installed one", privacy, ShadowDialog.getLatestDialog());

        // Paired by index with tabs: bt_library→LibraryFragment, bt_me→MeFragment,
        // bt_recommend→HomeFragment, so the loop ends back on Home.
        int[] buttons = {R.id.bt_library, R.id.bt_me, R.id.bt_recommend};
        Class<?>[] tabs = {LibraryFragment.class, MeFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(buttons[i]).performClick();
            waitUntil(FirstStartTest::repliesDone);
            idleFor(1000);
            // Of the fragments in frameContent, only the tab just clicked may be visible; the
            // message names the fragment that fails.
            for (Fragment tab : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                if (tab.getId() == R.id.frameContent) {
                    assertEquals(tab.getClass().getSimpleName(), tab.getClass() == tabs[i], !tab.isHidden());
                }
            }
            shot(main.getWindow().getDecorView(), "tab-" + tabs[i].getSimpleName());
        }
        for (Fragment tab : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeFragment) {
                // The menu icon lives in HomeFragment's view, which is why the loop above ends on
                // Home before this tap.
                tab.getView().findViewById(R.id.iv_menu).performClick();
            }
        }
        idleFor(1000);
        shot(main.getWindow().getDecorView(), "drawer");
        assertEquals(View.VISIBLE, ((ViewGroup) main.findViewById(R.id.fm_drag)).getChildAt(0).getVisibility());
    }

    /**
     * Only counts calls currently running on OkHttp's dispatcher, so zero means no request is in
     * flight at this moment.
     */
    private static boolean repliesDone() {
        return OkHttpUtil.getInstance().getClient().dispatcher().runningCallsCount() == 0;
    }

    /** What the system does for startActivity/startService: creates the component the intent names. */
    static Activity start(Intent intent) throws Exception {
        // Only create() runs here, so services the activity started in onCreate are created before
        // it goes on to start and resume.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create();
        // Drains every service start recorded so far; each gets a single onStartCommand with flags
        // 0 and start id 1.
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            Robolectric.buildService(Class.forName(service.getComponent().getClassName())
                    .asSubclass(android.app.Service.class), service).create().startCommand(0, 1);
        }
        return controller.start().postCreate(null).resume().visible().get();
    }

    /** The next of the app's screens that the activity started (the system's permission dialog is answerPermissions' part). */
    static Intent next(Activity activity) {
        // Each call consumes intents: ones with no component or for another package are dropped,
        // and if none matches the test fails.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getPackageName().equals(activity.getPackageName())) {
                return i;
            }
        }
        throw new AssertionError("no screen started by " + activity);
    }

    /** The user answers the system's permission dialog that the activity opened (allow or deny all). */
    static void answerPermissions(Activity activity, boolean allow) {
        ShadowActivity.IntentForResult dialog;
        // Other activities started for result are consumed and skipped; the activity must already
        // have made a permission request.
        do {
            dialog = shadowOf(activity).getNextStartedActivityForResult();
        } while (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(dialog.intent.getAction()));
        String[] names = dialog.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // A new int array is all zeros, which is PERMISSION_GRANTED, so the allow path keeps it
        // and only the deny path fills it.
        int[] results = new int[names.length];
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // Delivered the way the system's permission screen replies, with the names echoed back
        // beside their results.
        shadowOf(activity).receiveResult(dialog.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    private void shot(View view, String name) throws Exception {
        // The view must already be laid out: Bitmap.createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // For example, the third shot, "splash", is written as target/start-screens/3-splash.png.
        File file = new File("target/start-screens/" + (++shots) + "-" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
