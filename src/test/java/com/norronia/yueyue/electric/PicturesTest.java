/*
 * Drives the pictures area from MainActivity's pictures button: a category, its first album, then
 * the album's pictures. `openAlbum` fills the shared `main` and `pictures` fields that the tests
 * read afterwards. Saving goes through a storage permission request, which `answerPermission`
 * answers by calling the requesting fragment directly. Files are checked in the download folder
 * StoragePaths gives for user 1001. The last test checks what stops a download: no login, a denied
 * permission and an empty selection.
 */
package com.norronia.yueyue.electric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.activity.image.ImageActivity;
import com.norronia.yueyue.electric.activity.login.LoginActivity;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.storage.StoragePaths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** Picture categories and albums, an album's pictures, downloading several, and the picture viewer. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicturesTest extends AppTest {
    /**
     * Set by openAlbum, and later used to read the activities started from the album.
     */
    MainActivity main;
    /**
     * The pictures page's root view, kept so the last test can check that the album pane was
     * emptied.
     */
    View pictures;

    /** MainActivity's pictures button, then the first album (titled so) of the category tapped. */
    private View openAlbum(int category, String album) {
        // The play service is created before the main screen, as openMeTab in MeAreaTest does.
        Robolectric.buildService(MusicPlayService.class).create();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bt_shop).performClick();
        idleFor(500);
        // The fragment in the sliding pane after the tap is the pictures page.
        pictures = main.getSupportFragmentManager().findFragmentById(R.id.main_sliding_fl).getView();
        RecyclerView cates = pictures.findViewById(R.id.rv_pic_cate);
        // Waits until the category list has been loaded and laid out as three rows.
        waitUntil(() -> cates.getChildCount() == 3);
        cates.getChildAt(category).performClick();
        RecyclerView grid = pictures.findViewById(R.id.rv_picture_hot);
        // Also waits for the named album to be in the first cell; until then the grid may still
        // show what it held before the category tap.
        waitUntil(() -> grid.getChildCount() > 1 && grid.getChildAt(0).findViewById(R.id.tv_title) != null
                && album.equals(text(grid.getChildAt(0), R.id.tv_title)));
        grid.getChildAt(0).performClick();
        idleFor(500);
        // The album's details open in this pane; the wait below needs at least one picture row.
        View details = pictures.findViewById(R.id.right_pbf);
        waitUntil(() -> details.findViewById(R.id.rv_picture) != null
                && ((RecyclerView) details.findViewById(R.id.rv_picture)).getChildCount() > 0);
        return details;
    }

    /** The system's answer to the storage permission request that PermissionRequester made. */
    private static void answerPermission(Activity activity, boolean granted) {
        // Gives the requester fragment time to be added before it is looked up by tag.
        idleFor(100);
        android.app.Fragment asking = activity.getFragmentManager().findFragmentByTag("PermissionRequester");
        assertNotNull(asking);
        if (granted) shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Request code 1; 0 and -1 are the values of PERMISSION_GRANTED and PERMISSION_DENIED.
        asking.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{granted ? 0 : -1});
    }

    /**
     * Unlike MeAreaTest's helper it does not check for null, so a toast must already have been
     * shown.
     */
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void browsesACategoryOpensAnAlbumAndSavesThePictureShown() {
        login("13800000001", "123456");
        View details = openAlbum(1, "夜色街道");
        assertEquals("夜色街道", text(details, R.id.tv_title_view_name));
        RecyclerView photos = details.findViewById(R.id.rv_picture);
        // Row 0 is a date group header; the adapter's 5 items include headers, while the viewer
        // below gets only 4 pictures.
        assertEquals("2024-05-10", text(photos.getChildAt(0), R.id.tv_group_name));
        assertEquals(5, photos.getAdapter().getItemCount());

        // Child 2 comes after the header, so it is the second picture, and the viewer's title
        // reads "2/4".
        photos.getChildAt(2).performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(4, ((ArrayList<?>) viewer.getSerializableExtra("list")).size());
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, viewer).setup().get();
        assertEquals("2/4", text(image.getWindow().getDecorView(), R.id.tv_title_view_name));
        ((ViewPager) image.findViewById(R.id.vp)).setCurrentItem(2);
        assertEquals("3/4", text(image.getWindow().getDecorView(), R.id.tv_title_view_name));

        image.findViewById(R.id.ll_download).performClick();
        answerPermission(image, true);
        File saved = new File(StoragePaths.getDownloadPicDir("1001"), "2_3.png");
        waitUntil(() -> "下载完成".equals(toast()));
        assertTrue(saved.length() > 0);
        // A second tap on a picture already saved answers with this toast without downloading
        // again.
        image.findViewById(R.id.ll_download).performClick();
        assertEquals("已下载过", toast());
    }

    @Test
    public void selectedPicturesAreDownloadedOnce() {
        login("13800000001", "123456");
        View details = openAlbum(0, "山间清晨");
        RecyclerView photos = details.findViewById(R.id.rv_picture);
        // The right title button turns on selection mode; the two taps that follow each select a
        // picture.
        details.findViewById(R.id.tv_title_view_right).performClick();
        photos.getChildAt(1).performClick();
        photos.getChildAt(5).performClick();
        assertEquals("已选(2)张", text(details, R.id.tv_title_view_name2));

        details.findViewById(R.id.ll_download).performClick();
        answerPermission(main, true);
        File dir = new File(StoragePaths.getDownloadPicDir("1001"));
        waitUntil(() -> new File(dir, "1_1.png").length() > 0 && new File(dir, "1_4.png").length() > 0 && "下载完成".equals(toast()));
        // Exactly the two chosen pictures were saved, nothing else.
        assertEquals(2, dir.list().length);
        details.findViewById(R.id.ll_download).performClick();
        // Once every selected picture is already on disk, the download button answers with this
        // toast instead.
        assertEquals("已全部下载过", toast());

        // The second right button selects every picture in the album; the count shown becomes 5.
        details.findViewById(R.id.tv_title_view_right2).performClick();
        assertEquals("已选(5)张", text(details, R.id.tv_title_view_name2));
        // Leaving selection mode also hides the download bar.
        details.findViewById(R.id.tv_title_view_left2).performClick();
        assertEquals(View.GONE, details.findViewById(R.id.ll_download).getVisibility());
    }

    @Test
    public void downloadingNeedsALoginThePermissionAndASelection() {
        // No login yet, so the first download tap is refused before any permission is asked for.
        View details = openAlbum(0, "山间清晨");
        details.findViewById(R.id.tv_title_view_right).performClick();
        details.findViewById(R.id.ll_download).performClick();
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main.getApplication()).getNextStartedActivity().getComponent().getClassName());

        login("13800000001", "123456");
        details.findViewById(R.id.ll_download).performClick();
        // A denial gives this toast; the next tap asks for the permission again.
        answerPermission(main, false);
        assertEquals("请打开储存权限", toast());
        details.findViewById(R.id.ll_download).performClick();
        answerPermission(main, true);
        // With the permission granted, the empty selection is what refuses the download.
        assertEquals("请至少选择一张", toast());

        details.findViewById(R.id.iv_back_local).performClick();
        idleFor(1000);
        // Going back removes the album's details from its pane, which leaves it with no children.
        assertEquals(0, ((android.view.ViewGroup) pictures.findViewById(R.id.right_pbf)).getChildCount());
    }
}
