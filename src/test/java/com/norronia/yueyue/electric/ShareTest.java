/*
 * Checks the share flow on the image viewer: two pictures are opened from the stub server and the
 * second is shown, the share button opens a panel that dims the window to half opacity, and
 * choosing a share target closes the panel, restores full opacity and shows the share service's
 * refusal as a toast.
 */
package com.norronia.yueyue.electric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.PopupWindow;

import com.norronia.yueyue.electric.activity.image.ImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

/** A share goes through the share panel to the share service, whose answer the user sees. */
public class ShareTest extends AppTest {

    @Test
    public void sharingAPictureShowsThePanelAndTheServiceAnswer() {
        // The picture URLs use the stub server's own port, so the viewer loads them from the test
        // server.
        String base = "http://127.0.0.1:" + server.port() + "/media/img/pic/";
        Intent intent = new Intent().putExtra("list", new ArrayList<>(Arrays.asList(base + "3_1.png", base + "3_2.png"))).putExtra("position", 0);
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        ((ViewPager) image.findViewById(R.id.vp)).setCurrentItem(1);

        image.findViewById(R.id.ll_share).performClick();
        PopupWindow panel = shadowOf(image.getApplication()).getLatestPopupWindow();
        // The expected alpha is checked with no tolerance.
        assertEquals(0.5f, image.getWindow().getAttributes().alpha, 0f);
        panel.getContentView().findViewById(R.id.ll_wechat).performClick();
        // Gives the panel's dismissal and the service's answer time to arrive before the checks
        // below.
        idleFor(100);
        assertFalse(panel.isShowing());
        assertEquals(1f, image.getWindow().getAttributes().alpha, 0f);
        assertEquals("分享失败：分享在此不可用 (share not available here)", PicturesTest.toast());
    }
}
