package com.norronia.yueyue.electric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.activity.music_box.MusicBoxCreateActivity;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicBox;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.util.user.UserManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Song lists (music boxes): adding songs to one, the user's own lists, collections and moving songs between lists. */
public class SongListTest extends AppTest {

    static ActivityController<MainActivity> mainScreen;
    static org.robolectric.android.controller.ServiceController<MusicPlayService> musicService;

    /** The main screen as the splash starts it, with the music service it asks for. */
    static MainActivity startMain() {
        mainScreen = Robolectric.buildActivity(MainActivity.class).create();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        musicService = Robolectric.buildService(MusicPlayService.class, service).create().startCommand(0, 1);
        return mainScreen.start().postCreate(null).resume().visible().get();
    }

    /**
     * Closes the main screen and stops the music service's player and its progress thread (destroying the service
     * would end the process, as the app means it to), so that nothing of this test keeps playing into the next one.
     */
    @After
    public void closeMain() {
        closeMainScreen();
    }

    static void closeMainScreen() {
        if (musicService != null) musicService.get().stopPlayer();
        if (mainScreen != null) mainScreen.pause().stop().destroy();
        musicService = null;
        mainScreen = null;
    }

    /** The shown views with this id under root. */
    static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id && root.isShown()) out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), id));
        return out;
    }

    /** The list row (a RecyclerView child) under root that shows the text, or null. */
    static View row(View root, String text) {
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View child = g.getChildAt(i);
                if (g instanceof RecyclerView && shows(child, text)) return child;
                View found = row(child, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Taps a view once it is attached and laid out, as a finger can only tap what is drawn (a click on a view not
     * yet attached would also leave ButterKnife's click guard shut for good).
     */
    static void tap(View v) {
        waitUntil(v::isAttachedToWindow);
        assertTrue(v.performClick() || v instanceof android.widget.CompoundButton);
        idleFor(20);
    }

    /**
     * Waits as AppTest's waitUntil does, with more time (these screens chain several requests, each answered after
     * at least 450 ms) and the main looper's clock moving a frame on between checks.
     */
    protected static void waitUntil(java.util.function.BooleanSupplier condition) {
        long end = System.nanoTime() + 20_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) org.junit.Assert.fail("timed out waiting");
            idleFor(16);
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        idleFor(16);
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.message)).getText().toString();
    }

    static MusicBox cachedBox(String id) {
        List<MusicBox> boxes = UserManager.getInstance().getMusicBoxList();
        if (boxes != null) for (MusicBox b : boxes) if (id.equals(b.getId())) return b;
        return null;
    }

    /** A song's menu in the library, "collect", pick a song list; the list on the server and the cached lists hold it. */
    @Test
    public void addSongToSongListFromItsMenu() {
        login("13800000001", "123456");
        MainActivity main = startMain();
        tap(main.findViewById(R.id.bt_library));
        View decor = main.getWindow().getDecorView();
        waitUntil(() -> row(decor, "夏日微风") != null);
        tap(views(row(decor, "夏日微风"), R.id.image_icon4).get(0));
        tap(popup().getContentView().findViewById(R.id.bt_collection));
        View boxes = popup().getContentView();
        waitUntil(() -> row(boxes, "我的歌单") != null);
        tap(row(boxes, "我的歌单"));
        waitUntil(() -> "添加成功".equals(toast()));
        waitUntil(() -> cachedBox("5") != null && "3".equals(cachedBox("5").getDance_num()));

        // the same song again: the server refuses it and its message is shown
        tap(views(row(decor, "夏日微风"), R.id.image_icon4).get(0));
        tap(popup().getContentView().findViewById(R.id.bt_collection));
        View again = popup().getContentView();
        waitUntil(() -> row(again, "我的歌单") != null);
        tap(row(again, "我的歌单"));
        waitUntil(() -> "歌曲已在歌单中".equals(toast()));

        // the "new song list" row opens the create screen
        tap(views(row(decor, "夏日微风"), R.id.image_icon4).get(0));
        tap(popup().getContentView().findViewById(R.id.bt_collection));
        View third = popup().getContentView();
        waitUntil(() -> row(third, "新建歌单") != null);
        tap(row(third, "新建歌单"));
        assertEquals(MusicBoxCreateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Me, then "my song lists": the list page of the user's own song lists. */
    static View mySongLists(MainActivity main) {
        tap(main.findViewById(R.id.bt_me));
        tap(main.findViewById(R.id.ll_myMusic));
        View decor = main.getWindow().getDecorView();
        waitUntil(() -> row(decor, "我的歌单") != null);
        return decor;
    }


    /** Create a song list with a cover and a label, edit its name, then delete it after the confirm. */
    @Test
    public void createEditAndDeleteMySongList() throws Exception {
        login("13800000001", "123456");
        MainActivity main = startMain();
        View decor = mySongLists(main);
        // the footer counts the song lists, not the "新建歌单" row
        assertEquals("共1个歌单", ((TextView) views(decor, R.id.tv_bottom).get(0)).getText().toString());
        tap(row(decor, "新建歌单"));
        org.robolectric.shadows.ShadowActivity.IntentForResult create = shadowOf(main).getNextStartedActivityForResult();
        ActivityController<MusicBoxCreateActivity> formScreen = Robolectric.buildActivity(MusicBoxCreateActivity.class, create.intent).setup();
        MusicBoxCreateActivity form = formScreen.get();
        ((TextView) form.findViewById(R.id.et_music_box_name)).setText("跑步歌单");
        waitUntil(() -> ((ViewGroup) form.findViewById(R.id.labels_view)).getChildCount() > 0);
        ViewGroup labels = form.findViewById(R.id.labels_view);
        for (int i = 0; i < labels.getChildCount(); i++)
            if ("运动健身".equals(((TextView) labels.getChildAt(i)).getText().toString())) tap(labels.getChildAt(i));
        tap(((com.norronia.yueyue.electric.widget.image.PhotoSelectedView) form.findViewById(R.id.iv_cover)).getIVPhoto());
        tap(popup().getContentView().findViewById(R.id.bt_photo_selected));
        java.io.File png = new java.io.File(form.getCacheDir(), "cover.png");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(png)) { bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o); }
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        tap(form.findViewById(R.id.tv_title_view_right));
        waitUntil(form::isFinishing);
        com.alibaba.fastjson.JSONObject made = server.boxes("1001").stream().filter(b -> "跑步歌单".equals(b.getString("name"))).findFirst().get();
        assertEquals("103", made.getString("cate_id"));
        assertTrue(made.getString("path").startsWith("up/"));
        formScreen.pause().stop().destroy();
        shadowOf(main).receiveResult(create.intent, shadowOf(form).getResultCode(), null);
        waitUntil(() -> row(decor, "跑步歌单") != null);

        tap(views(row(decor, "跑步歌单"), R.id.my_music_box_item_btn_detail).get(0));
        tap(popup().getContentView().findViewById(R.id.ivEdit));
        org.robolectric.shadows.ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        MusicBoxCreateActivity editForm = Robolectric.buildActivity(MusicBoxCreateActivity.class, edit.intent).setup().get();
        assertEquals("编辑歌单", ((TextView) editForm.findViewById(R.id.tv_title_view_name)).getText().toString());
        assertEquals("跑步歌单", ((TextView) editForm.findViewById(R.id.et_music_box_name)).getText().toString());
        ((TextView) editForm.findViewById(R.id.et_music_box_name)).setText("晨跑歌单");
        tap(editForm.findViewById(R.id.tv_title_view_right));
        waitUntil(editForm::isFinishing);
        assertEquals("晨跑歌单", server.boxes("1001").stream().filter(b -> b.getString("id").equals(made.getString("id"))).findFirst().get().getString("name"));
        shadowOf(main).receiveResult(edit.intent, shadowOf(editForm).getResultCode(), null);
        waitUntil(() -> row(decor, "晨跑歌单") != null);

        tap(views(row(decor, "晨跑歌单"), R.id.my_music_box_item_btn_detail).get(0));
        tap(popup().getContentView().findViewById(R.id.ivDelete));
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.tv_sure));
        waitUntil(() -> row(decor, "晨跑歌单") == null);
        assertEquals(1, server.boxes("1001").size());
    }

    /** Open one of my song lists and take a song out of it from the song's menu. */
    @Test
    public void removeSongFromMySongList() {
        login("13800000001", "123456");
        MainActivity main = startMain();
        View decor = mySongLists(main);
        tap(row(decor, "我的歌单"));
        waitUntil(() -> row(decor, "海边公路") != null);
        tap(views(row(decor, "海边公路"), R.id.image_icon4).get(0));
        TextView remove = popup().getContentView().findViewById(R.id.bt_collection);
        assertEquals("从歌单中移除", remove.getText().toString());
        tap(remove);
        waitUntil(() -> row(decor, "海边公路") == null);
        assertEquals("[\"1\"]", server.boxes("1001").get(0).getJSONArray("songs").toJSONString());
    }

    /** A song list collected on its page shows under "collected song lists"; the songs tab lists the songs of my own song lists. */
    @Test
    public void myCollections() {
        login("13800000001", "123456");
        MainActivity main = startMain();
        View decor = main.getWindow().getDecorView();
        waitUntil(() -> row(decor, "开车听的劲爆舞曲") != null);
        tap(row(decor, "开车听的劲爆舞曲"));
        waitUntil(() -> !views(decor, R.id.tv_album_name).isEmpty()
                && "开车听的劲爆舞曲".equals(((TextView) views(decor, R.id.tv_album_name).get(0)).getText().toString()));
        tap(views(decor, R.id.iv_play_collection).get(0));
        waitUntil(() -> "收藏成功".equals(toast())
                && views(decor, R.id.iv_top_bg).get(0).getBackground() instanceof android.graphics.drawable.BitmapDrawable);
        // my collections open over the song list page, as every inner page opens over the previous one
        com.norronia.yueyue.electric.fragment.fragment.me.collection.MyCollectFragment collect = new com.norronia.yueyue.electric.fragment.fragment.me.collection.MyCollectFragment();
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.norronia.yueyue.electric.entity.event_bus.drag_left.EventOpenMainSliding(null, collect));
        waitUntil(() -> collect.getView() != null && row(collect.getView(), "晨光序曲") != null && row(collect.getView(), "海边公路") != null);
        tap(collect.getView().findViewById(R.id.reverseSawtooth));
        waitUntil(() -> row(collect.getView(), "开车听的劲爆舞曲") != null);
        tap(row(collect.getView(), "开车听的劲爆舞曲"));
        waitUntil(() -> row(collect.getView(), "城市节拍") != null);
    }

    /** Creates a song list through the "new song list" row of my song lists, as a user does. */
    static void createSongList(MainActivity main, View decor, String name) {
        tap(row(decor, "新建歌单"));
        org.robolectric.shadows.ShadowActivity.IntentForResult create = shadowOf(main).getNextStartedActivityForResult();
        ActivityController<MusicBoxCreateActivity> screen = Robolectric.buildActivity(MusicBoxCreateActivity.class, create.intent).setup();
        ((TextView) screen.get().findViewById(R.id.et_music_box_name)).setText(name);
        tap(screen.get().findViewById(R.id.tv_title_view_right));
        waitUntil(screen.get()::isFinishing);
        screen.pause().stop().destroy();
        shadowOf(main).receiveResult(create.intent, android.app.Activity.RESULT_OK, null);
        waitUntil(() -> row(decor, name) != null);
    }

    /** The editable list of one of my song lists; songs are moved to another of my lists and deleted from it. */
    @Test
    public void moveAndDeleteSongsOfMySongList() {
        login("13800000001", "123456");
        MainActivity main = startMain();
        View decor = mySongLists(main);
        createSongList(main, decor, "跑步歌单");
        String runId = server.boxes("1001").get(1).getString("id");
        com.norronia.yueyue.electric.fragment.fragment.me.bought.BoughtMusicListFragment songs = new com.norronia.yueyue.electric.fragment.fragment.me.bought.BoughtMusicListFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("box_id", "5");
        args.putString("title", "我的歌单");
        args.putString("tag", "MyCreatedSongListFragment1");
        songs.setArguments(args);
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.norronia.yueyue.electric.entity.event_bus.bought.sliding.EventOpenBoughtSliding(songs));
        // this page comes from another version of the app: its views keep that version's id numbers
        waitUntil(() -> songs.getView() != null && row(songs.getView().findViewById(R.id.rl_change_intro), "海边公路") != null);
        View list = songs.getView().findViewById(R.id.rl_change_intro);

        tap(views(list, R.id.image_menu).get(0));
        tap(row(list, "海边公路"));
        tap(songs.getView().findViewById(R.id.ll_downLoad));
        View boxes = popup().getContentView();
        waitUntil(() -> row(boxes, "我的歌单") != null);
        tap(row(boxes, "我的歌单"));
        assertEquals("已在当前音乐盒", toast());
        tap(songs.getView().findViewById(R.id.ll_downLoad));
        View boxes2 = popup().getContentView();
        waitUntil(() -> row(boxes2, "跑步歌单") != null);
        tap(row(boxes2, "跑步歌单"));
        waitUntil(() -> "移动成功".equals(toast()));
        waitUntil(() -> row(list, "海边公路") == null);
        assertEquals("[\"3\"]", server.boxes("1001").get(1).getJSONArray("songs").toJSONString());

        tap(views(list, R.id.image_menu).get(0));
        tap(row(list, "晨光序曲"));
        tap(songs.getView().findViewById(R.id.ll_2));
        waitUntil(() -> "删除成功".equals(toast()));
        assertEquals("[]", server.boxes("1001").get(0).getJSONArray("songs").toJSONString());
        assertEquals(runId, server.boxes("1001").get(1).getString("id"));
    }
}
