package com.norronia.yueyue.electric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.activity.WebActivity2;
import com.norronia.yueyue.electric.activity.retail.RetailActivity;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.storage.ApiConstants;
import com.norronia.yueyue.electric.util.NetworkUtils;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.widget.ItemMoreView;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Browsing: home, library and categories, song-list square, song lists, charts, DJs and singer pages, in their sliding panes. */
public class BrowseTest extends AppTest {

    @Test
    public void homeShowsItsSectionsAndABannerOpensReferralOrVipByItsType() {
        String uid = login("13800000001", "123456");
        MainActivity a = main();
        waitUntil(() -> rv(a, R.id.rv_home_hot_song_list).getChildCount() == 3);
        assertEquals("开车听的劲爆舞曲", text(rv(a, R.id.rv_home_hot_song_list).getChildAt(0), R.id.tv_title));
        assertEquals(5, rv(a, R.id.rv_library_news).getAdapter().getItemCount());
        assertEquals(5, ((ViewGroup) a.findViewById(R.id.labels_view)).getChildCount());
        ViewGroup pager = (ViewGroup) ((Banner) a.findViewById(R.id.view_flow_header)).getChildAt(0);
        pager.getChildAt(0).performClick();
        assertEquals(RetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        pager.getChildAt(1).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity2.class.getName(), web.getComponent().getClassName());
        assertEquals(ApiConstants.VIP_URL + uid, web.getStringExtra("url"));
    }

    @Test
    public void homeShowsTheFailedViewWhenTheServerIsDownAndLoadsOnRetry() {
        SpUtils.putString("api_host", "http://127.0.0.1:1");
        NetworkUtils.refreshBaseUrl();
        MainActivity a = main();
        View load = home(a).findViewById(R.id.load_view);
        waitUntil(() -> load.findViewById(R.id.tv_refresh) != null);
        SpUtils.putString("api_host", "http://127.0.0.1:" + server.port());
        NetworkUtils.refreshBaseUrl();
        load.findViewById(R.id.tv_refresh).performClick();
        waitUntil(() -> rv(a, R.id.rv_home_hot_song_list).getChildCount() == 3);
        assertEquals(View.GONE, load.getVisibility());
    }

    @Test
    public void libraryTapOnASongQueuesItsWholeCategory() {
        MainActivity a = main();
        a.findViewById(R.id.bt_library).performClick();
        RecyclerView list = rv(a, R.id.rv_recommend);
        waitUntil(() -> list.getChildCount() > 3);
        assertEquals("流行舞曲", ((TextView) ((ItemMoreView) row(list, 0)).getChildAt(0)).getText().toString());
        row(list, 2).performClick();
        waitUntil(() -> MusicPlayService.instance.getCurrentMusic() != null);
        List<BaseMusic> queue = MusicPlayService.instance.getPlayList();
        assertEquals(6, queue.size());
        assertEquals(text(row(list, 2), R.id.text_description1), MusicPlayService.instance.getCurrentMusic().getName());
    }

    @Test
    public void categoryListSortsAndSwitchesCategory() {
        MainActivity a = main();
        a.findViewById(R.id.bt_library).performClick();
        waitUntil(() -> rv(a, R.id.rv_recommend).getChildCount() > 3);
        ((ItemMoreView) row(rv(a, R.id.rv_recommend), 0)).getTvMore().performClick();
        settle(a);
        waitUntil(() -> rv(a, R.id.rv_category_info) != null && rv(a, R.id.rv_category_info).getChildCount() > 1);
        assertEquals("晨光序曲", text(row(rv(a, R.id.rv_category_info), 0), R.id.text_description1));
        a.findViewById(R.id.rb_album_sort_new).performClick();
        waitUntil(() -> "第一首混音".equals(text(row(rv(a, R.id.rv_category_info), 0), R.id.text_description1)));
        row(rv(a, R.id.rv_category_cate), 1).performClick();
        waitUntil(() -> "慢慢靠近".equals(text(row(rv(a, R.id.rv_category_info), 0), R.id.text_description1)));
        assertEquals(3 + 1, rv(a, R.id.rv_category_info).getAdapter().getItemCount());
    }

    // ---- helpers ----

    static MainActivity main() {
        Robolectric.setupService(MusicPlayService.class);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the panes' slides frame by frame, as the device's drawing does (computeScroll each frame). */
    static void settle(Activity a) {
        for (int i = 0; i < 30; i++) {
            idleFor(20);
            slide(a.getWindow().getDecorView());
        }
    }

    private static void slide(View v) {
        if (v instanceof android.support.v4.widget.SlidingPaneLayout) v.computeScroll();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) slide(((ViewGroup) v).getChildAt(i));
    }

    static View home(MainActivity a) {
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof com.norronia.yueyue.electric.fragment.fragment.HomeFragment) return f.getView();
        return null;
    }

    static RecyclerView rv(Activity a, int id) {
        return a.findViewById(id);
    }

    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    static String text(View parent, int id) {
        return parent == null ? null : ((TextView) parent.findViewById(id)).getText().toString();
    }
}
