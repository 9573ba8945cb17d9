/*
 * Checks browsing against the stub server by building MainActivity, clicking views and waiting
 * until the data shows in lists. Panes opened from home or the library slide in inside the main
 * screen, and settle() steps every SlidingPaneLayout's scroll frame by frame so they finish
 * opening or closing. The results are read from several places: playback from
 * MusicPlayService.instance (current song and queue), started screens from the activity's shadow,
 * and popups and sticky events from Robolectric and EventBus. The helpers at the end find
 * fragments (nested ones too), rows by adapter position and in-flight requests, and drive
 * simulated drags.
 */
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.activity.WebActivity2;
import com.norronia.yueyue.electric.activity.download.DownloadActivity;
import com.norronia.yueyue.electric.activity.retail.RetailActivity;
import com.norronia.yueyue.electric.entity.event_bus.download.EventGoDownload;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.album.AlbumFragment;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.SingerFragment;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.storage.ApiConstants;
import com.norronia.yueyue.electric.util.NetworkUtils;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.widget.ItemMoreView;
import com.norronia.yueyue.electric.widget.popup.SharePopupWindow;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Browsing: home, library and categories, song-list square, song lists, charts, DJs and singer pages, in their sliding panes. */
public class BrowseTest extends AppTest {

    @Test
    public void homeShowsItsSectionsAndABannerOpensReferralOrVipByItsType() {
        String uid = login("13800000001", "123456");
        MainActivity a = main();
        // Three rows in the hot song list mark home as loaded before its other sections are
        // counted.
        waitUntil(() -> rv(a, R.id.rv_home_hot_song_list).getChildCount() == 3);
        assertEquals("开车听的劲爆舞曲", text(rv(a, R.id.rv_home_hot_song_list).getChildAt(0), R.id.tv_title));
        assertEquals(5, rv(a, R.id.rv_library_news).getAdapter().getItemCount());
        assertEquals(5, ((ViewGroup) a.findViewById(R.id.labels_view)).getChildCount());
        // The banner's first child is its pager. Page 0 opens RetailActivity, and page 1 opens a
        // web page whose url is VIP_URL followed by the uid that login returned.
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
        // Nothing listens on port 1, so each home request fails and home shows its failed view.
        SpUtils.putString("api_host", "http://127.0.0.1:1");
        NetworkUtils.refreshBaseUrl();
        MainActivity a = main();
        View load = home(a).findViewById(R.id.load_view);
        // tv_refresh exists only once the failed view is shown, so its presence marks the failure.
        waitUntil(() -> load.findViewById(R.id.tv_refresh) != null);
        // The address is pointed back at the stub server before the retry, and refreshBaseUrl
        // makes the client use it.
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
        // Waits until the category list has more than three rows laid out, so rows 0 and 2 exist.
        waitUntil(() -> list.getChildCount() > 3);
        // Row 0 is a category header (ItemMoreView) whose first child holds the category name, and
        // row 2 is a song in that category.
        assertEquals("流行舞曲", ((TextView) ((ItemMoreView) row(list, 0)).getChildAt(0)).getText().toString());
        row(list, 2).performClick();
        waitUntil(() -> MusicPlayService.instance.getCurrentMusic() != null);
        List<BaseMusic> queue = MusicPlayService.instance.getPlayList();
        // Tapping one song queues its whole category, six songs here, with the tapped song
        // current.
        assertEquals(6, queue.size());
        assertEquals(text(row(list, 2), R.id.text_description1), MusicPlayService.instance.getCurrentMusic().getName());
    }

    @Test
    public void categoryListSortsAndSwitchesCategoryAndAFailedFollowShowsTheServersMessage() {
        login("13800000001", "123456");
        MainActivity a = main();
        a.findViewById(R.id.bt_library).performClick();
        waitUntil(() -> rv(a, R.id.rv_recommend).getChildCount() > 3);
        ((ItemMoreView) row(rv(a, R.id.rv_recommend), 0)).getTvMore().performClick();
        settle(a);
        waitUntil(() -> rv(a, R.id.rv_category_info) != null && rv(a, R.id.rv_category_info).getChildCount() > 1);
        assertEquals("晨光序曲", text(row(rv(a, R.id.rv_category_info), 0), R.id.text_description1));
        // Sorting by newest asks the server again and puts a different song first.
        a.findViewById(R.id.rb_album_sort_new).performClick();
        waitUntil(() -> "第一首混音".equals(text(row(rv(a, R.id.rv_category_info), 0), R.id.text_description1)));
        // The row's more icon opens a popup. Its follow button targets this song's uploader, and
        // the server's refusal text comes back as a toast.
        row(rv(a, R.id.rv_category_info), 0).findViewById(R.id.image_icon4).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView follow = menu.getContentView().findViewById(R.id.tv_fans_follow);
        waitUntil(() -> "关注".equals(follow.getText().toString()));
        follow.performClick();
        waitUntil(() -> "不能关注自己".equals(toast()));
        menu.dismiss();
        // Choosing the second category reloads the list, which then holds three songs plus one
        // more adapter item.
        row(rv(a, R.id.rv_category_cate), 1).performClick();
        waitUntil(() -> "慢慢靠近".equals(text(row(rv(a, R.id.rv_category_info), 0), R.id.text_description1)));
        assertEquals(3 + 1, rv(a, R.id.rv_category_info).getAdapter().getItemCount());
    }

    @Test
    public void songListSquareOpensAListThatPlaysAllOrTheTappedSong() {
        MainActivity a = main();
        waitUntil(() -> rv(a, R.id.rv_home_hot_song_list).getChildCount() == 3);
        a.findViewById(R.id.home_hot_song_list_more).performClick();
        settle(a);
        // The pane's list exists only after the slide, so the wait first checks that it is
        // present.
        waitUntil(() -> rv(a, R.id.rv_hot_song_list) != null && rv(a, R.id.rv_hot_song_list).getChildCount() > 1);
        assertEquals("开车听的劲爆舞曲", text(row(rv(a, R.id.rv_hot_song_list), 0), R.id.tv_title));
        // Switching the category tab reloads the square, and the wait watches row 1's title
        // change.
        row(rv(a, R.id.rv_category_cate), 1).performClick();
        waitUntil(() -> "经典回放".equals(text(row(rv(a, R.id.rv_hot_song_list), 1), R.id.tv_title)));
        row(rv(a, R.id.rv_hot_song_list), 1).performClick();
        settle(a);
        waitUntil(() -> a.findViewById(R.id.tv_album_name) != null && "经典回放".equals(((TextView) a.findViewById(R.id.tv_album_name)).getText().toString())
                && rv(a, R.id.rv_singer_hot).getChildCount() > 2);
        // Play all queues the list's three songs, starting from the first.
        a.findViewById(R.id.ll_play_all).performClick();
        waitUntil(() -> MusicPlayService.instance.getCurrentMusic() != null);
        assertEquals(3, MusicPlayService.instance.getPlayList().size());
        assertEquals("山谷回声", MusicPlayService.instance.getCurrentMusic().getName());
        // Tapping row 2 changes the current song within the same list.
        row(rv(a, R.id.rv_singer_hot), 2).performClick();
        waitUntil(() -> "远方来信".equals(MusicPlayService.instance.getCurrentMusic().getName()));
    }

    @Test
    public void aSongListIsCollectedAndUncollectedOnTheServer() {
        login("13800000001", "123456");
        MainActivity a = main();
        waitUntil(() -> rv(a, R.id.rv_home_hot_song_list).getChildCount() == 3);
        TextView collect = openAlbum(a);
        assertEquals("收藏", collect.getText().toString());
        collect.performClick();
        waitUntil(() -> "已收藏".equals(collect.getText().toString()));
        // After back and the slide, no pane is left in main_sliding_fl. Reopening therefore builds
        // a new pane that reads the collect state from the server again.
        fragment(a, AlbumFragment.class).getView().findViewById(R.id.iv_back).performClick();
        settle(a);
        assertNull(a.getSupportFragmentManager().findFragmentById(R.id.main_sliding_fl));
        TextView again = openAlbum(a);
        assertEquals("已收藏", again.getText().toString());
        again.performClick();
        waitUntil(() -> "收藏".equals(again.getText().toString()));
    }

    /**
     * Opens the first hot song list from home and returns its collect button once the pane shows
     * that list's name.
     */
    private static TextView openAlbum(MainActivity a) {
        rv(a, R.id.rv_home_hot_song_list).getChildAt(0).performClick();
        settle(a);
        waitUntil(() -> a.findViewById(R.id.tv_album_name) != null && "开车听的劲爆舞曲".equals(((TextView) a.findViewById(R.id.tv_album_name)).getText().toString()));
        return a.findViewById(R.id.iv_play_collection);
    }

    @Test
    public void aChartPlaysAllAndPagesToItsEndWithoutAskingForTheLastPageAgain() {
        MainActivity a = main();
        waitUntil(() -> rv(a, R.id.rv_home_hot_song_list).getChildCount() == 3);
        a.findViewById(R.id.ctv_music_ranking).performClick();
        settle(a);
        // The wait checks for an adapter rather than children, so the rows can be looked up by
        // position.
        waitUntil(() -> rv(a, R.id.rv_ranking_list) != null && rv(a, R.id.rv_ranking_list).getAdapter() != null);
        row(rv(a, R.id.rv_ranking_list), 1).performClick();
        settle(a);
        waitUntil(() -> rv(a, R.id.rv_singer_hot) != null && rv(a, R.id.rv_singer_hot).getAdapter() != null);
        assertEquals("热歌TOP500", ((TextView) a.findViewById(R.id.tv_top_name)).getText().toString());
        RecyclerView list = rv(a, R.id.rv_singer_hot);
        assertEquals("海边公路", text(row(list, 0), R.id.text_description1));
        // The first page holds ten songs, plus one more adapter item.
        assertEquals(10 + 1, list.getAdapter().getItemCount());
        pullUp(a.findViewById(R.id.bga_singer_hot));
        // Pulling up loads the next page, three more songs for thirteen in all, which ends the
        // chart.
        waitUntil(() -> list.getAdapter().getItemCount() == 13 + 1);
        // Once no request is pending, a second pull at the end must start none, so the last page
        // is not requested again.
        waitUntil(() -> calls() == 0);
        pullUp(a.findViewById(R.id.bga_singer_hot));
        assertEquals(0, calls());
        a.findViewById(R.id.ll_play_all).performClick();
        // Play all queues every loaded song (thirteen), with the first current.
        waitUntil(() -> MusicPlayService.instance.getPlayList().size() == 13);
        assertEquals("海边公路", MusicPlayService.instance.getCurrentMusic().getName());
        // Back closes the chart pane and leaves the chart list on screen.
        a.onBackPressed();
        settle(a);
        assertTrue(rv(a, R.id.rv_ranking_list).isShown());
    }

    @Test
    public void todaysChartSharesAndNeedsALoginToDownloadAllThenHandsItsSongsToTheDownloadScreen() {
        MainActivity a = main();
        waitUntil(() -> rv(a, R.id.rv_home_hot_song_list).getChildCount() == 3);
        a.findViewById(R.id.ctv_today_recommend).performClick();
        settle(a);
        waitUntil(() -> rv(a, R.id.rv_singer_hot) != null && rv(a, R.id.rv_singer_hot).getChildCount() > 2);
        assertEquals("今日专属推荐", ((TextView) a.findViewById(R.id.tv_top_name)).getText().toString());
        // The date label is today's day and month as dd/MM, computed the same way here.
        assertEquals(new java.text.SimpleDateFormat("dd/MM").format(new java.util.Date()), ((TextView) a.findViewById(R.id.tv_date)).getText().toString());
        row(rv(a, R.id.rv_singer_hot), 1).performClick();
        // Tapping one song queues the whole list of ten.
        waitUntil(() -> MusicPlayService.instance.getPlayList().size() == 10);
        assertEquals(text(row(rv(a, R.id.rv_singer_hot), 1), R.id.text_description1), MusicPlayService.instance.getCurrentMusic().getName());
        a.findViewById(R.id.ctv_share).performClick();
        // The share button opens the share popup.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof SharePopupWindow);
        // Without a session, download-all only toasts.
        a.findViewById(R.id.iv_download).performClick();
        assertEquals("请先登录", toast());
        login("13800000001", "123456");
        // Earlier intents are cleared so that getNextStartedActivity returns the download screen.
        shadowOf(a).clearNextStartedActivities();
        a.findViewById(R.id.iv_download).performClick();
        assertEquals(DownloadActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The ten songs reach the download screen as a sticky EventBus event.
        EventGoDownload<?> handed = EventBus.getDefault().getStickyEvent(EventGoDownload.class);
        assertEquals(10, handed.getList().size());
    }

    @Test
    public void aDjFromTheListOpensTheSingerPageWithHotSongsAndAlbumsInNestedPanes() {
        MainActivity a = main();
        waitUntil(() -> rv(a, R.id.rv_home_hot_song_list).getChildCount() == 3);
        a.findViewById(R.id.home_recommend_dj).performClick();
        settle(a);
        waitUntil(() -> rv(a, R.id.rv_singer_list) != null && rv(a, R.id.rv_singer_list).getAdapter() != null);
        row(rv(a, R.id.rv_singer_list), 2).performClick();
        settle(a);
        // The DJ's name in the pane header marks that the singer page has loaded.
        waitUntil(() -> a.findViewById(R.id.tv_name) != null && "北岸".equals(((TextView) a.findViewById(R.id.tv_name)).getText().toString()));
        SingerFragment singer = (SingerFragment) fragment(a, SingerFragment.class);
        // The singer pane holds child fragments: index 0 is hot songs and index 1 is albums. Both
        // use rv_singer_hot as the list id, so each is found through its own child's view.
        RecyclerView hot = singer.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_singer_hot);
        waitUntil(() -> hot.getAdapter() != null);
        assertEquals("海边公路", text(row(hot, 1), R.id.text_description1));
        row(hot, 2).performClick();
        waitUntil(() -> MusicPlayService.instance.getCurrentMusic() != null);
        assertEquals("风的旅程", MusicPlayService.instance.getCurrentMusic().getName());
        // The singer's two hot songs become the queue.
        assertEquals(2, MusicPlayService.instance.getPlayList().size());
        // rb_music switches to the albums tab, the second child fragment.
        a.findViewById(R.id.rb_music).performClick();
        RecyclerView albums = singer.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_singer_hot);
        waitUntil(() -> albums.getAdapter() != null && albums.getChildCount() > 0);
        row(albums, 0).performClick();
        settle(a);
        waitUntil(() -> fragment(a, AlbumFragment.class) != null && "公路之歌".equals(text(fragment(a, AlbumFragment.class).getView(), R.id.tv_album_name)));
        // Each back closes one pane, first the album and then the singer, leaving the DJ list
        // shown.
        a.onBackPressed();
        settle(a);
        assertNull(fragment(a, AlbumFragment.class));
        a.onBackPressed();
        settle(a);
        assertNull(fragment(a, SingerFragment.class));
        assertTrue(rv(a, R.id.rv_singer_list).isShown());
    }

    @Test
    public void followingADjNeedsALoginAndShowsOnTheDjListAndTheHomePageAfterRefresh() {
        MainActivity a = main();
        waitUntil(() -> rv(a, R.id.rv_library_news).getChildCount() == 5);
        // The fifth item among the new DJs opens that DJ's page.
        rv(a, R.id.rv_library_news).getChildAt(4).performClick();
        settle(a);
        waitUntil(() -> "阿木".equals(((TextView) a.findViewById(R.id.tv_name)).getText().toString()));
        TextView follow = a.findViewById(R.id.tv_fans_follow);
        follow.performClick();
        // Without a session, following only toasts.
        assertEquals("请登录后重试", toast());
        a.onBackPressed();
        settle(a);
        // login() builds its own LoginActivity. The main screen stays, and the DJ page is opened
        // again signed in.
        login("13800000001", "123456");
        rv(a, R.id.rv_library_news).getChildAt(4).performClick();
        settle(a);
        TextView follow2 = a.findViewById(R.id.tv_fans_follow);
        waitUntil(() -> "关注".equals(follow2.getText().toString()) && "阿木".equals(((TextView) a.findViewById(R.id.tv_name)).getText().toString()));
        follow2.performClick();
        // The button turns to 已关注 once the server accepts the follow.
        waitUntil(() -> "已关注".equals(follow2.getText().toString()));
        a.onBackPressed();
        settle(a);
        // Pulling the library page down refreshes it, and the followed DJ then comes first among
        // the new DJs.
        pullDown(a.findViewById(R.id.bga_library));
        waitUntil(() -> "阿木".equals(text(rv(a, R.id.rv_library_news).getChildAt(0), R.id.tv_male)));
        a.findViewById(R.id.home_recommend_dj).performClick();
        settle(a);
        waitUntil(() -> rv(a, R.id.rv_singer_list) != null && rv(a, R.id.rv_singer_list).getAdapter() != null);
        // The DJ list shows the follow state too, and tapping it there unfollows.
        assertEquals("已关注", text(row(rv(a, R.id.rv_singer_list), 0), R.id.tv_attention));
        row(rv(a, R.id.rv_singer_list), 0).findViewById(R.id.tv_attention).performClick();
        waitUntil(() -> "关注".equals(text(row(rv(a, R.id.rv_singer_list), 0), R.id.tv_attention)));
    }

    // ---- helpers ----

    static MainActivity main() {
        // setupService creates the service before the main screen is built.
        Robolectric.setupService(MusicPlayService.class);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the panes' slides frame by frame, as the device's drawing does (computeScroll each frame). */
    static void settle(Activity a) {
        // Thirty frames of 20 ms run 600 ms of delayed work, with one scroll step per frame.
        for (int i = 0; i < 30; i++) {
            idleFor(20);
            slide(a.getWindow().getDecorView());
        }
    }

    private static void slide(View v) {
        // computeScroll moves a SlidingPaneLayout's slide one step. Every descendant is visited,
        // so nested panes move too.
        if (v instanceof android.support.v4.widget.SlidingPaneLayout) v.computeScroll();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) slide(((ViewGroup) v).getChildAt(i));
    }

    static View home(MainActivity a) {
        // Gives null when the home fragment is not among the activity's fragments.
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof com.norronia.yueyue.electric.fragment.fragment.HomeFragment) return f.getView();
        return null;
    }

    static android.support.v4.app.Fragment fragment(MainActivity a, Class<?> type) {
        return find(a.getSupportFragmentManager().getFragments(), type);
    }

    private static android.support.v4.app.Fragment find(List<android.support.v4.app.Fragment> list, Class<?> type) {
        for (android.support.v4.app.Fragment f : list) {
            if (type.isInstance(f)) return f;
            // Depth-first, and only for added fragments: a fragment's children are searched before
            // its later siblings.
            android.support.v4.app.Fragment inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Requests the app has in flight. */
    static int calls() {
        // Counts both running and queued calls on the shared client's dispatcher. Zero means no
        // request is in flight.
        okhttp3.Dispatcher d = OkHttpUtil.getInstance().getClient().dispatcher();
        return d.runningCallsCount() + d.queuedCallsCount();
    }

    /** A finger dragging the list up past its end (load more). */
    static void pullUp(View refresh) {
        // The list is the refresh layout's second child. It is scrolled to its last item first, so
        // the drag starts at the end.
        RecyclerView list = (RecyclerView) ((ViewGroup) refresh).getChildAt(1);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleFor(50);
        // Dragging from y 400 to y 100 moves the finger 300 px up.
        drag(refresh, 400, 100);
    }

    /** A finger dragging the page down from its top (refresh). */
    static void pullDown(View refresh) {
        // Dragging from y 100 to y 700 moves the finger 600 px down.
        drag(refresh, 100, 700);
    }

    private static void drag(View v, float fromY, float toY) {
        // One gesture is a down, then ten moves each 10 ms apart and a tenth of the way further,
        // then an up at 120 ms. From 400 to 100 the moves go 370, 340, and so on down to 100.
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++)
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, 100, toY, 0));
    }

    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // Reads the message view's text from the latest toast. Gives null if no toast has been
        // shown yet.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.message)).getText().toString();
    }

    static RecyclerView rv(Activity a, int id) {
        return a.findViewById(id);
    }

    static View row(RecyclerView list, int position) {
        // Gives null when the position has no view holder, such as a row not laid out yet or
        // scrolled out of view.
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    static String text(View parent, int id) {
        // A null parent gives null, so a wait that compares it with "text".equals(...) stays false
        // until the row appears.
        return parent == null ? null : ((TextView) parent.findViewById(id)).getText().toString();
    }
}
