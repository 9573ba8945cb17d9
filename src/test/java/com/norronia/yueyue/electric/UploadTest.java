/*
 * Drives the Me area's upload pages. It checks uploading a phone song end to end, from a stubbed
 * MediaStore listing through the track scan, the form and the background upload to the records on
 * the stub server. It also checks the upload form's validation order. Finally it checks the
 * uploaded-music tabs, including a deletion, and the album-creation form and its listing. Tests
 * log in through MeAreaTest's helpers, and every result is read back from the server's stored
 * records.
 */
package com.norronia.yueyue.electric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norronia.yueyue.electric.activity.ScanLocalActivity;
import com.norronia.yueyue.electric.activity.music.upload.UploadMusicActivity;
import com.norronia.yueyue.electric.adapter.fragment.ListFragmentPager;
import com.norronia.yueyue.electric.fragment.fragment.me.my_music.MyMusicAlbumFragment;
import com.norronia.yueyue.electric.fragment.fragment.me.my_music.MyMusicFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Uses MeAreaTest's main activity field and its helpers, including openMeTab, openInner, next,
 * row, text and toast.
 */
public class UploadTest extends MeAreaTest {

    /** The phone's music as MediaStore lists it: a short clip, a song file and a recording. */
    private File localMusic() throws Exception {
        // The recording sits beside the song with the same base name and a .wav ending, so both
        // point at real files.
        File song = File.createTempFile("night", ".mp3"), recording = new File(song.getPath().replace(".mp3", ".wav"));
        for (File f : new File[]{song, recording}) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                // Both files hold 4096 zero bytes, which matches the song row's SIZE column.
                out.write(new byte[4096]);
            }
        }
        // The columns are MediaStore's audio column names, so the app's scan can read the rows by
        // those names.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.IS_MUSIC});
        // This clip lasts 20000 ms, under 30 s, so the scan leaves it out; only the 180000 ms song
        // and the 60000 ms recording remain.
        cursor.addRow(new Object[]{1, "提示音", "", 20000, 100, "/sdcard/Music/ding.mp3", "", 1, 1});
        cursor.addRow(new Object[]{2, "夜跑", "我", 180000, 4096, song.getPath(), "", 1, 1});
        cursor.addRow(new Object[]{3, "录音", "我", 60000, 100, recording.getPath(), "", 1, 1});
        // The rows are set before the provider is registered, so every query against
        // MediaStore.AUTHORITY answers with this cursor.
        PhoneMedia.rows = cursor;
        Robolectric.setupContentProvider(PhoneMedia.class, MediaStore.AUTHORITY);
        return song;
    }

    /** The phone's media provider, answering with the rows set. */
    public static class PhoneMedia extends ContentProvider {
        /**
         * Static, so that the provider instance Robolectric creates sees the cursor the test set;
         * each localMusic call replaces it.
         */
        static Cursor rows;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI, projection, selection and order: every query gets the same cursor
         * object.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return rows; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private UploadMusicActivity openUpload() {
        openMeTab("13800000001", "123456");
        me(R.id.ll_uploadMusic).performClick();
        innerPage().getView().findViewById(R.id.ib_phone_upload).performClick();
        UploadMusicActivity upload = next(main, UploadMusicActivity.class);
        // The form is ready once its three category labels have loaded from the server.
        waitUntil(() -> ((ViewGroup) upload.findViewById(R.id.labels_view)).getChildCount() == 3);
        return upload;
    }

    /** Jobs 43 and 44: a song uploaded from the phone: picked among the local tracks of 30 s or more, sent to storage, then registered with its list, category, price and intro. */
    @Test
    public void uploadASongFromThePhone() throws Exception {
        File song = localMusic();
        UploadMusicActivity upload = openUpload();
        upload.findViewById(R.id.tv_file_path).performClick();
        ScanLocalActivity scan = next(upload, ScanLocalActivity.class);
        RecyclerView tracks = scan.findViewById(R.id.rv_local);
        waitUntil(() -> tracks.getAdapter() != null);
        // Worked count: the 180 s song and the 60 s recording stay and the 20 s clip drops out, so
        // 2 rows plus the footer make 3.
        assertEquals(3, tracks.getAdapter().getItemCount()); // two tracks of 30 s or more, the footer
        // Row 1 is the .wav recording, which is refused because only MP3 files are accepted.
        row(tracks, 1).performClick();
        assertEquals("请上传MP3格式音频文件", toast());
        row(tracks, 0).performClick();
        // Picking a valid track closes the scan screen at once; its path reaches the form after
        // the looper runs.
        assertTrue(scan.isFinishing());
        idleFor(100);
        assertEquals(song.getPath(), text(upload, R.id.tv_file_path));

        ((EditText) upload.findViewById(R.id.et_music_name)).setText("夜跑节拍");
        ((EditText) upload.findViewById(R.id.et_money)).setText("5");
        ((EditText) upload.findViewById(R.id.et_intro)).setText("晨跑时听");
        upload.findViewById(R.id.tv_song_list).performClick();
        RecyclerView boxes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        waitUntil(() -> boxes.getAdapter() != null && boxes.getAdapter().getItemCount() == 2);
        // Row 1 is the user's own list, whose name the field then shows.
        row(boxes, 1).performClick();
        assertEquals("我的歌单", text(upload, R.id.tv_song_list));
        ((ViewGroup) upload.findViewById(R.id.labels_view)).getChildAt(1).performClick();
        // Saving hands the upload to the background and closes the form at once, so the server
        // records appear later.
        upload.findViewById(R.id.bt_save_upload).performClick();
        assertEquals("已添加到后台上传", toast());
        assertTrue(upload.isFinishing());

        waitUntil(() -> server.stored("夜跑节拍") != null);
        JSONObject stored = server.stored("夜跑节拍");
        assertEquals("1001", stored.getString("singer_id"));
        // The second label, tapped above, is stored as category 2.
        assertEquals("2", stored.getString("cate_id"));
        assertEquals(5, stored.getIntValue("coin"));
        assertEquals("晨跑时听", stored.getString("intro"));
        assertEquals("1", stored.getString("status"));
        // The new song's id is added to the chosen list's record on the server.
        assertTrue(server.stored("box:我的歌单").getJSONArray("songs").contains(stored.getString("id")));
        // The completion toast names the file, not the title typed in the form.
        waitUntil(() -> (song.getName() + " 上传成功").equals(toast()));
    }

    /** The upload form's rules: a name, a whole price of at most 99 not starting with 0, and a file are needed before anything is sent. */
    @Test
    public void uploadFormRefusesIncompleteInput() {
        UploadMusicActivity upload = openUpload();
        // The checks run in a fixed order: first the name, then a price over 99, then a price that
        // is not whole or starts with 0, and only then the file.
        upload.findViewById(R.id.bt_save_upload).performClick();
        assertEquals("名称不能为空!", toast());
        ((EditText) upload.findViewById(R.id.et_music_name)).setText("夜跑节拍");
        ((TextView) upload.findViewById(R.id.tv_song_list)).setText("我的歌单");
        ((EditText) upload.findViewById(R.id.et_money)).setText("100");
        upload.findViewById(R.id.bt_save_upload).performClick();
        assertEquals("最高金币不能超过99", toast());
        ((EditText) upload.findViewById(R.id.et_money)).setText("5.5");
        upload.findViewById(R.id.bt_save_upload).performClick();
        assertEquals("请输入正确的金币", toast());
        ((EditText) upload.findViewById(R.id.et_money)).setText("05");
        upload.findViewById(R.id.bt_save_upload).performClick();
        assertEquals("请输入正确的金币", toast());
        ((EditText) upload.findViewById(R.id.et_money)).setText("5");
        upload.findViewById(R.id.bt_save_upload).performClick();
        assertEquals("音乐文件不能为空", toast());
    }

    /**
     * Takes the pager's fragment at that index and waits until its view and list adapter exist
     * before returning the list.
     */
    private RecyclerView tab(View page, int index) {
        ViewPager pager = page.findViewById(R.id.vp_review);
        android.support.v4.app.Fragment tab = ((ListFragmentPager) pager.getAdapter()).getItem(index);
        waitUntil(() -> tab.getView() != null && ((RecyclerView) tab.getView().findViewById(R.id.rv_review)).getAdapter() != null);
        return tab.getView().findViewById(R.id.rv_review);
    }

    /**
     * My uploaded music by review state, a published one deleted; a new album created, then listed
     * under review (both pages opened as the app opens its inner pages: nothing in the program opens them).
     */
    @Test
    public void myMusicAndAlbums() throws Exception {
        openMeTab("13800000001", "123456");
        View music = openInner(new MyMusicFragment()).getView();
        assertEquals("周末小样", text(row(tab(music, 0), 0), R.id.tv_music_name));
        // The second tab is empty, so its adapter holds only the footer.
        assertEquals(1, tab(music, 1).getAdapter().getItemCount()); // footer only
        RecyclerView published = tab(music, 2);
        // Index 1 is the first song, because the published list starts with a header.
        assertEquals("第一首混音", text(row(published, 1), R.id.item_tv_2));
        // In a published row, this icon is the delete control; confirm accepts the dialog that
        // follows.
        row(published, 1).findViewById(R.id.session_like_iv).performClick();
        confirm();
        waitUntil(() -> "删除成功".equals(toast()));
        assertEquals(null, server.stored("第一首混音"));
        // Once the only published song is deleted, just the header and the footer remain.
        assertEquals(2, published.getAdapter().getItemCount()); // header and footer

        // Closes the inner page before the next one is opened over the main screen.
        main.onBackPressed();
        View albums = openInner(new MyMusicAlbumFragment()).getView();
        tab(albums, 0);
        // The form filled in below is the pager's third page.
        albums.findViewById(R.id.rb_my_recommend).performClick();
        ViewPager pager = albums.findViewById(R.id.vp_review);
        View form = ((ListFragmentPager) pager.getAdapter()).getItem(2).getView();
        waitUntil(() -> ((RecyclerView) form.findViewById(R.id.rv_category_cate)).getAdapter() != null);
        ((EditText) form.findViewById(R.id.et_music_name)).setText("夏夜合集");
        ((EditText) form.findViewById(R.id.et_singer_name)).setText("小明");
        ((EditText) form.findViewById(R.id.et_company)).setText("小河唱片");
        form.findViewById(R.id.bt_save_upload).performClick();
        // The intro is checked before the cover, and the cover before the category.
        assertEquals("简介不能为空!", toast());
        ((EditText) form.findViewById(R.id.et_intro)).setText("夏天的夜里听");
        form.findViewById(R.id.bt_save_upload).performClick();
        assertEquals("封面不能为空", toast());
        form.findViewById(R.id.tv_selector_cover).performClick();
        pickPicture(main, null);
        // As with the song upload, category row 1 is stored as category 2.
        row(form.findViewById(R.id.rv_category_cate), 1).performClick();
        form.findViewById(R.id.bt_save_upload).performClick();
        waitUntil(() -> "创建成功".equals(toast()));
        JSONObject album = server.stored("box:夏夜合集");
        assertEquals("2", album.getString("cate_id"));
        assertEquals("1", album.getString("status"));

        main.onBackPressed();
        // A fresh album page is opened so that its list loads again from the server and shows the
        // new album first.
        albums = openInner(new MyMusicAlbumFragment()).getView();
        assertEquals("夏夜合集", text(row(tab(albums, 0), 0), R.id.session_album_name_tv));
    }
}
