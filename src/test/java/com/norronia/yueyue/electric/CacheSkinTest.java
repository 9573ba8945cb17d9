/*
 * Exercises two parts of the Me area on the logged-in main screen: clearing the cache from the
 * drawer, and picking a skin colour and background in the skin centre. The cache test measures the
 * files Glide already keeps on disk, adds test files of known size, and checks the drawer's total
 * before and after clearing. The skin test checks the choices stored through SpUtils and
 * SkinManager, and that the colour reaches views across several fragments.
 */
package com.norronia.yueyue.electric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.CheckBox;

import com.norronia.yueyue.electric.fragment.fragment.HomeFragment;
import com.norronia.yueyue.electric.fragment.fragment.LibraryFragment;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.drag.ChangeSkinFragment;
import com.norronia.yueyue.electric.ui.skin.SkinManager;

import com.norronia.yueyue.electric.file.FileDeleteUtil;
import com.norronia.yueyue.electric.storage.StoragePaths;
import com.norronia.yueyue.electric.util.SpUtils;

import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

public class CacheSkinTest extends MeAreaTest {

    /**
     * Creates the file, or reuses an existing one, and sets its length to exactly size bytes. For
     * example, 1024 * 1024 gives 1 MiB. The directory must already exist, or RandomAccessFile
     * throws.
     */
    private static File file(String dir, String name, int size) throws Exception {
        File f = new File(dir, name);
        try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
            out.setLength(size);
        }
        return f;
    }

    /** Home's banner pictures: set in the banner's pages once loaded. */
    private static boolean bannersShown(ViewGroup pager) {
        // Each page must be an ImageView; any other child makes the cast throw.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (((ImageView) pager.getChildAt(i)).getDrawable() == null) return false;
        }
        // At least two pages are required, so an empty pager counts as not yet shown.
        return pager.getChildCount() >= 2;
    }

    /** The drawer shows the cache size when opened; clearing it empties the caches and keeps the downloaded songs, and Home still draws its banners. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void clearCacheKeepsDownloads() throws Exception {
        openMeTab("13800000001", "123456");
        ViewGroup pager = (ViewGroup) ((Banner) main.findViewById(R.id.view_flow_header)).getChildAt(0);
        // Waiting for the banners first means their pictures are already on disk when the cache is
        // measured below.
        waitUntil(() -> bannersShown(pager));
        // the storage paths are worked out once per process: worked out again here, as a new process would
        StoragePaths.cacheDir = FileDeleteUtil.getCachePath(main.getCacheDir().getPath());
        StoragePaths.externalDir = FileDeleteUtil.getExternalPath(main);
        long pictures;
        // Sums the size of every regular file in the app cache before the test files are added, so
        // the expected total can include them.
        try (Stream<Path> walk = Files.walk(main.getCacheDir().toPath())) {
            pictures = walk.filter(Files::isRegularFile).mapToLong(p -> p.toFile().length()).sum();
        }
        // These two files count toward the cache: 1 MiB plus 0.5 MiB gives 1.5 MB. The 1000-byte
        // song sits in the download folder and must not be counted.
        File cached = file(main.getCacheDir().getPath(), "img.bin", 1024 * 1024);
        File external = file(StoragePaths.getCacheDir(), "tmp.bin", 512 * 1024);
        File song = file(StoragePaths.getDownloadMusicDir("1001"), "晨光序曲.mp3", 1000);
        me(R.id.iv_menu).performClick();
        frames(1000);
        waitUntil(() -> text(main, R.id.tv_cache).endsWith("MB"));
        // the banner pictures that Glide keeps on disk count too
        assertEquals(1.5 + pictures / 1048576.0, Double.parseDouble(text(main, R.id.tv_cache).replace("MB", "")), 0.005);
        main.findViewById(R.id.ll_clear_cache).performClick();
        confirm();
        // The label reads "0MB" only once both the cache and the external folders are empty.
        waitUntil(() -> "0MB".equals(text(main, R.id.tv_cache)));
        assertFalse(cached.exists());
        assertFalse(external.exists());
        assertTrue(song.exists());
        main.findViewById(R.id.bt_recommend).performClick();
        frames(500);
        // The pager and its drawables are checked again after the clear, so Home must still show
        // its banners.
        assertTrue(bannersShown(pager));

        CheckBox wifi = main.findViewById(R.id.cb_wifi);
        wifi.performClick();
        // A single click is expected to turn the option on, so the box is expected to start
        // unchecked.
        assertTrue(SpUtils.getBoolean("wifi_open", false));
    }

    /** The skin centre (opened as the app opens its inner pages; nothing in the program opens it): a colour recolours the listening screens, a background is kept. */
    @Test
    public void changeSkinColourAndBackground() {
        openMeTab("13800000001", "123456");
        View page = openInner(new ChangeSkinFragment()).getView();
        RecyclerView backgrounds = page.findViewById(R.id.rv_play_right);
        // With no stored choice, skin_position defaults to 1, so row 1 starts checked.
        assertEquals(View.VISIBLE, row(backgrounds, 1).findViewById(R.id.iv_check).getVisibility());
        row(backgrounds, 3).findViewById(R.id.iv_skin).performClick();
        assertEquals(3, SpUtils.getInt("skin_position", 1));
        assertEquals(View.VISIBLE, row(backgrounds, 3).findViewById(R.id.iv_check).getVisibility());
        // Only one background row shows its check at a time.
        assertEquals(View.GONE, row(backgrounds, 1).findViewById(R.id.iv_check).getVisibility());

        page.findViewById(R.id.rb_product_skin).performClick();
        idleFor(500);
        page.findViewById(R.id.fm_skin_color_3).performClick();
        // The third colour swatch is expected to select the "lightblue" skin.
        assertEquals("lightblue", SkinManager.getInstance().getSkin());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_skin_color_3).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.iv_skin_color_1).getVisibility());
        int blue = main.getResources().getColor(R.color.skin_color_lightblue);
        assertEquals(blue, ((ColorDrawable) page.findViewById(R.id.rl_title_view).getBackground()).getColor());
        assertEquals(blue, ((ColorDrawable) main.findViewById(R.id.ll_slideing_name).getBackground()).getColor());
        // Each Home and Library fragment held by the manager is checked; tab.toString() identifies
        // which one failed.
        for (android.support.v4.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeFragment || tab instanceof LibraryFragment) {
                assertEquals(tab.toString(), blue, ((ColorDrawable) tab.getView().findViewById(R.id.rl_title_view2).getBackground()).getColor());
            }
        }
    }
}
