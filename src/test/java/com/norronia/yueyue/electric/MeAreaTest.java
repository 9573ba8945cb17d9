package com.norronia.yueyue.electric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventOpenMainSliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.EventInterFragmentShow;
import com.norronia.yueyue.electric.fragment.fragment.MeFragment;
import com.norronia.yueyue.electric.service.MusicPlayService;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What the Me area's tests share: the main screen on its Me tab, the inner pages, lists, dialogs, pictures, toasts. */
public abstract class MeAreaTest extends AppTest {
    protected MainActivity main;
    protected ActivityController<MainActivity> mainController;

    /** Logs in, starts the main screen (with its play service, as the app starts it) and opens the Me tab. */
    protected MainActivity openMeTab(String phone, String password) {
        login(phone, password);
        Robolectric.buildService(MusicPlayService.class).create();
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        main.findViewById(R.id.bt_me).performClick();
        idleFor(500);
        return main;
    }

    /** A view of the Me tab (the drawer holds views under the same ids). */
    protected View me(int id) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) return f.getView().findViewById(id);
        }
        throw new AssertionError("no Me tab");
    }

    /** The inner page now shown in the main sliding pane. */
    protected Fragment innerPage() {
        idleFor(300);
        return main.getSupportFragmentManager().findFragmentById(R.id.main_sliding_fl);
    }

    /** Opens a page that nothing in the program opens, the way the app opens its inner pages. */
    protected Fragment openInner(BaseFragment page) {
        EventBus.getDefault().post(new EventInterFragmentShow(0));
        EventBus.getDefault().post(new EventOpenMainSliding(page, page));
        return innerPage();
    }

    /** Starts the activity that the given one asked to start (and asserts it is of the class). */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    /** Lets animations driven from drawing (the drawer's slide) run: frames are drawn while the clock goes on. */
    protected void frames(long millis) {
        View decor = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        for (long t = 0; t < millis; t += 16) {
            idleFor(16);
            decor.draw(new Canvas(bitmap));
        }
    }

    /** Confirms the dialog now shown (CommonDialog's "sure" button). */
    protected static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
    }

    /** The row at the adapter position of a list (laid out first). */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Picks a picture as a user does: taps the photo slot (none when the popup is already open), chooses
     * the album in the popup, and the system picker answers with a small PNG file.
     */
    protected static void pickPicture(Activity activity, View slot) throws IOException {
        if (slot != null) ((ViewGroup) slot).getChildAt(0).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_photo_selected).performClick();
        File png = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
