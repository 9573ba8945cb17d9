/*
 * Runs MainActivity with native graphics, creates the music service itself, and opens
 * SearchFragment from the home hot tags and the home and library search bars. Results sit in two
 * pages of the vp_singer pager, songs at 0 and song lists at 1, and each list is read only after
 * its adapter is set. The tv_cancel button cancels while the field is empty and searches once it
 * holds text, and searches typed and sent there are kept in UserManager's history.
 */
package com.norronia.yueyue.electric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.fragment.fragment.SearchFragment;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.album.AlbumFragment;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.util.NetworkUtils;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.user.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Collections;

/** Searching songs and song lists from the search bars and the home hot tags, and the search history. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest extends AppTest {
    MainActivity main;

    private SearchFragment openSearch(View entry) {
        entry.performClick();
        idleFor(500);
        // The click shows the fragment in main_sliding_fl after half a second of idling; if
        // another fragment sits there the cast throws ClassCastException.
        return (SearchFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_sliding_fl);
    }

    private void startMain() {
        // MainActivity's startService does not create the service under Robolectric.
        Robolectric.buildService(MusicPlayService.class).create();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the hot tags to fill labels_view so a test can click child 0.
        waitUntil(() -> ((ViewGroup) main.findViewById(R.id.labels_view)).getChildCount() > 0);
    }

    /** The rows the result list (songs page 0, song lists page 1) shows once its reply is in. */
    private static RecyclerView results(View search, int page) {
        View pager = search.findViewById(R.id.vp_singer);
        // getChildAt(page) relies on both pages being attached as children in pager order.
        RecyclerView list = ((ViewGroup) pager).getChildAt(page).findViewById(R.id.rv_search_hot);
        // The wait ends when the list has an adapter; callers then wait for rows themselves.
        waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void hotTagSearchesSongsAndSongListsThenPlaysAndOpensThem() {
        startMain();
        ViewGroup labels = main.findViewById(R.id.labels_view);
        SearchFragment search = openSearch(labels.getChildAt(0));
        View root = search.getView();
        // A hot tag's click copies its text into the search field and searches at once.
        assertEquals("晨光", ((EditText) root.findViewById(R.id.et_search)).getText().toString());
        RecyclerView songs = results(root, 0);
        assertEquals("晨光序曲", text(songs.getChildAt(0), R.id.text_description1));
        // A search started from a hot tag is not added to the history.
        assertTrue(UserManager.getInstance().getSearchHistory().isEmpty());

        songs.getChildAt(0).performClick();
        // Tapping the first song starts it in the service, whose current music id becomes "1".
        waitUntil(() -> MusicPlayService.instance.isCurrentMusic("1"));

        EditText field = root.findViewById(R.id.et_search);
        field.setText("慢摇");
        root.findViewById(R.id.tv_cancel).performClick();
        idleFor(100);
        root.findViewById(R.id.rb_singer_album).performClick();
        RecyclerView lists = results(root, 1);
        // More than one child is needed because the list holds one extra item beyond the rows, as
        // the count check below also shows.
        waitUntil(() -> lists.getChildCount() > 1);
        assertEquals("夜晚放松慢摇", text(lists.getChildAt(0), R.id.tv_library_news_name));
        lists.getChildAt(0).performClick();
        idleFor(500);
        Fragment album = search.getChildFragmentManager().findFragmentById(R.id.slide_panel_container);
        assertTrue(album instanceof AlbumFragment);
        assertEquals("2", album.getArguments().getString("album_id"));
    }

    @Test
    public void typedSearchesAreKeptInHistoryWhichSearchesAgainAndIsDeleted() {
        startMain();
        SearchFragment search = openSearch(main.findViewById(R.id.rl_search));
        View root = search.getView();
        EditText field = root.findViewById(R.id.et_search);
        TextView button = root.findViewById(R.id.tv_cancel);
        RecyclerView history = root.findViewById(R.id.rv_search_hot);
        for (String keyword : new String[]{"北岸", "夜"}) {
            field.setText(keyword);
            assertEquals("搜索", button.getText().toString());
            button.performClick();
            idleFor(100);
            waitUntil(() -> results(root, 0).getChildCount() > 1);
        }
        // Three rows for the last keyword, after removing the one extra item from the adapter
        // count.
        assertEquals(3, results(root, 0).getAdapter().getItemCount() - 1);
        // History is newest first: the second keyword leads.
        assertEquals(Arrays.asList("夜", "北岸"), UserManager.getInstance().getSearchHistory());

        // Clearing the field turns the button back to cancel and shows the history list in place
        // of results.
        root.findViewById(R.id.iv_clear).performClick();
        idleFor(100);
        assertEquals("取消", button.getText().toString());
        assertEquals("夜", text(history.getChildAt(0), R.id.tv_search_hot));
        history.getChildAt(1).findViewById(R.id.tv_search_hot).performClick();
        idleFor(100);
        assertEquals("北岸", field.getText().toString());
        waitUntil(() -> results(root, 0).getChildCount() > 1);
        // Searching again from a history entry leaves the order unchanged.
        assertEquals(Arrays.asList("夜", "北岸"), UserManager.getInstance().getSearchHistory());

        field.setText("");
        idleFor(100);
        // The delete icon on one history row removes only that entry; tv_clear_history then
        // removes all of them and their rows.
        history.getChildAt(0).findViewById(R.id.iv_clear).performClick();
        assertEquals(Collections.singletonList("北岸"), UserManager.getInstance().getSearchHistory());
        root.findViewById(R.id.tv_clear_history).performClick();
        idleFor(100);
        assertTrue(UserManager.getInstance().getSearchHistory().isEmpty());
        assertEquals(0, history.getChildCount());
    }

    @Test
    public void anEmptyFieldCancelsAndAFailedSearchShowsRetry() {
        startMain();
        main.findViewById(R.id.bt_library).performClick();
        idleFor(100);
        View library = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof com.norronia.yueyue.electric.fragment.fragment.LibraryFragment) library = f.getView();
        SearchFragment search = openSearch(library.findViewById(R.id.rl_search));
        View root = search.getView();
        TextView button = root.findViewById(R.id.tv_cancel);
        assertEquals("取消", button.getText().toString());
        // With an empty field the button closes the search, so the fragment is detached and
        // nothing enters the history.
        button.performClick();
        idleFor(1000);
        assertFalse(search.isAdded());
        assertTrue(UserManager.getInstance().getSearchHistory().isEmpty());

        // The api host is pointed at a local port and the base URL refreshed, so the next search
        // is expected to fail and show the retry view with load_view visible.
        SpUtils.putString("api_host", "http://127.0.0.1:9");
        NetworkUtils.refreshBaseUrl();
        search = openSearch(library.findViewById(R.id.rl_search));
        View again = search.getView();
        ((EditText) again.findViewById(R.id.et_search)).setText("夜");
        again.findViewById(R.id.tv_cancel).performClick();
        idleFor(100);
        View songs = ((ViewGroup) again.findViewById(R.id.vp_singer)).getChildAt(0);
        waitUntil(() -> songs.findViewById(R.id.tv_refresh) != null);
        assertEquals(View.VISIBLE, songs.findViewById(R.id.load_view).getVisibility());
    }
}
