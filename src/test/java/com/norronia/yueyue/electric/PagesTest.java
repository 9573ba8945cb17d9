/*
 * Opens the app's web and text pages and checks what each one shows, using AccountTest's static
 * helpers to start activities, run the drawer's slide and read toasts. Web pages are checked
 * through `assertWebPage`, which opens the activity from the intent that was started and compares
 * its title and loaded URL. The first test takes the links from the privacy dialog's text spans.
 * The second opens the drawer and taps its rate, about and contact rows in turn.
 */
package com.norronia.yueyue.electric;

import static com.norronia.yueyue.electric.AccountTest.drawer;
import static com.norronia.yueyue.electric.AccountTest.frames;
import static com.norronia.yueyue.electric.AccountTest.open;
import static com.norronia.yueyue.electric.AccountTest.startMain;
import static com.norronia.yueyue.electric.AccountTest.started;
import static com.norronia.yueyue.electric.AccountTest.text;
import static com.norronia.yueyue.electric.AccountTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.activity.WebActivity2;
import com.norronia.yueyue.electric.activity.WelcomeActivity;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.drag.ContactUSFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The web and text pages: the first start's agreement links, the drawer's contact, rate and about rows. */
public class PagesTest extends AppTest {

    /**
     * Opens the web activity from the given intent, then compares the title bar's text and the
     * last URL loaded into its WebView.
     */
    static void assertWebPage(Intent intent, String title, String url) {
        WebActivity2 page = open(WebActivity2.class, intent);
        assertEquals(title, text(page.getWindow().getDecorView(), R.id.tv_title_view_name));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.fullWebView)).getLastLoadedUrl());
    }

    @Test
    public void theFirstStartLinksTheAgreementAndThePrivacyPolicy() {
        // Setting up the welcome screen shows the privacy dialog whose intro text carries the
        // agreement links.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        TextView intro = ShadowDialog.getLatestDialog().findViewById(R.id.tv_intro);
        Spanned text = (Spanned) intro.getText();
        // Spans come back in text order: index 0 is the user agreement and index 1 is the privacy
        // policy.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(intro);
        assertWebPage(started(WebActivity2.class), "用户协议", "http://app-site.example/showapp/yhxy.html");
        links[1].onClick(intro);
        assertWebPage(started(WebActivity2.class), "隐私政策", "http://app-site.example/showapp/yszc.html");
    }

    @Test
    public void theDrawerContactsRatesAndShowsAbout() {
        MainActivity main = startMain().get();
        // With activity checking on, starting an activity that nothing resolves fails, so the rate
        // row falls back to its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.iv_menu).performClick();
        // Lets the drawer's slide animation run so its rows are on screen and can be tapped.
        frames(main);
        drawer(main).findViewById(R.id.ll_comment_us).performClick();
        assertEquals("您的手机没有安装Android应用市场", toast());
        drawer(main).findViewById(R.id.ll_about_us).performClick();
        // The about URL carries the app's versionName and versionCode as query parameters.
        assertWebPage(started(WebActivity2.class), "关于我们",
                "http://api.app.example/html/about_us.html?versionName=3.0.4&versionCode=11");

        drawer(main).findViewById(R.id.ll_contact_customer).performClick();
        frames(main);
        // The contact page is found by class among the main screen's fragments; if several match,
        // the last one is kept.
        Fragment contact = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContactUSFragment) contact = f;
        }
        assertEquals("联系我们", text(contact.getView(), R.id.tv_title_view_name));
        assertTrue(text(contact.getView(), R.id.tv_user_agent).contains("客服QQ"));
    }
}
