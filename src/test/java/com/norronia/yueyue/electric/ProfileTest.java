/*
 * Drives the profile editor reached from the Me tab of a Robolectric-run app and checks each
 * change twice: on screen and in the record the test server keeps for user 1001. The fields main
 * and me are filled by editProfile, or inline in the last test, and fragment() and every wait that
 * reads me need that to happen first. Text edits go through edit(); gender, birthday, avatar and
 * phone use a radio button, a DatePickerDialog, a picked-file result and BindPhoneActivity.
 */
package com.norronia.yueyue.electric;

import static com.norronia.yueyue.electric.AccountTest.meTab;
import static com.norronia.yueyue.electric.AccountTest.open;
import static com.norronia.yueyue.electric.AccountTest.startMain;
import static com.norronia.yueyue.electric.AccountTest.started;
import static com.norronia.yueyue.electric.AccountTest.text;
import static com.norronia.yueyue.electric.AccountTest.toast;
import static com.norronia.yueyue.electric.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.activity.UserAgentActivity;
import com.norronia.yueyue.electric.activity.login.BindPhoneActivity;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.SingerFragment;
import com.norronia.yueyue.electric.fragment.fragment.me.UserInfoFragment;
import com.norronia.yueyue.electric.util.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

/** The profile: edited from the Me tab, shown on it, the phone bound, and the own singer page. */
public class ProfileTest extends AppTest {

    MainActivity main;
    View me;

    /** Logs in, opens the Me tab and its "edit profile" page, and waits until the page shows the user. */
    View editProfile() {
        login("13800000001", "123456");
        main = startMain().get();
        me = meTab(main);
        waitUntil(() -> text(me, R.id.tv_user_name).equals("小明"));
        me.findViewById(R.id.btn_edit_user).performClick();
        waitUntil(() -> fragment(UserInfoFragment.class) != null
                && text(fragment(UserInfoFragment.class).getView(), R.id.tv_nick_name).equals("小明"));
        return fragment(UserInfoFragment.class).getView();
    }

    /**
     * Scans the fragments the activity's support manager holds and returns the first instance of c
     * that has a view, else null; an instance without a view is skipped, so the waits can poll
     * until the page is laid out.
     */
    Fragment fragment(Class<?> c) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f) && f.getView() != null) return f;
        }
        return null;
    }

    /**
     * Reads the popup most recently shown in the whole application; if none has been shown, p is
     * null and getContentView throws.
     */
    static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.getContentView();
    }

    /**
     * The row click must come first so that popup() returns the popup this row opened; et2 takes
     * the new value and tv_sure submits it.
     */
    static void edit(View row, String value) {
        row.performClick();
        View popup = popup();
        ((EditText) popup.findViewById(R.id.et2)).setText(value);
        popup.findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void theProfileIsEditedAndTheMeTabShowsIt() {
        View info = editProfile();
        edit(info.findViewById(R.id.rl_change_nick_name), "小明");
        // The unchanged nickname is refused by a toast read straight after the click, with no
        // wait, so that refusal is raised during the click itself.
        assertEquals("不能与旧昵称相同", toast());
        edit(info.findViewById(R.id.rl_change_nick_name), "阿明");
        waitUntil(() -> text(me, R.id.tv_user_name).equals("阿明"));
        assertEquals("阿明", server.user("1001").getString("name"));

        info.findViewById(R.id.user_infor_rb_woman).performClick();
        // Ticking the female button saves at once, and the server stores it as sex "2".
        waitUntil(() -> "2".equals(server.user("1001").getString("sex")));

        edit(info.findViewById(R.id.rl_change_intro), "喜欢电音");
        waitUntil(() -> text(info, R.id.tv_intro).equals("喜欢电音"));
        assertEquals("喜欢电音", server.user("1001").getString("intro"));

        info.findViewById(R.id.rl_change_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2000, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The age label is just the current year minus the birth year, so the expected value
        // ignores month and day: for any current year Y it reads Y − 2000.
        int age = Calendar.getInstance().get(Calendar.YEAR) - 2000;
        waitUntil(() -> text(info, R.id.tv_birthday).equals(String.valueOf(age)));
        // clear() zeroes every field, including the time of day, so the expected value is local
        // midnight on the picked day; the server stores it as whole seconds, hence the division by
        // 1000.
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(2000, 0, 15);
        assertEquals(String.valueOf(day.getTimeInMillis() / 1000), server.user("1001").getString("birthday"));
    }

    @Test
    public void aUserWhoChoseFemaleSeesItCheckedWhenThePageOpensAgain() {
        View info = editProfile();
        // On opening, the title's right-hand view is hidden and the male button is checked for
        // this user.
        assertFalse(info.findViewById(R.id.tv_title_view_right).isShown());
        assertTrue(((RadioButton) info.findViewById(R.id.user_infor_rb_man)).isChecked());
        info.findViewById(R.id.user_infor_rb_woman).performClick();
        waitUntil(() -> "2".equals(server.user("1001").getString("sex")));
        // Kept so the wait below can require a different instance, meaning the checked state is
        // read from a newly built page rather than the old view.
        Fragment first = fragment(UserInfoFragment.class);
        info.findViewById(R.id.iv_back_local).performClick();
        me.findViewById(R.id.btn_edit_user).performClick();
        waitUntil(() -> fragment(UserInfoFragment.class) != null && fragment(UserInfoFragment.class) != first
                && text(fragment(UserInfoFragment.class).getView(), R.id.tv_nick_name).equals("小明"));
        View again = fragment(UserInfoFragment.class).getView();
        assertTrue(((RadioButton) again.findViewById(R.id.user_infor_rb_woman)).isChecked());
        assertFalse(((RadioButton) again.findViewById(R.id.user_infor_rb_man)).isChecked());
    }

    @Test
    public void aPickedPictureBecomesTheAvatar() throws Exception {
        View info = editProfile();
        info.findViewById(R.id.rl_change_header).performClick();
        popup().findViewById(R.id.bt_photo_selected).performClick();
        // The pick request is taken from the activity's queue of started-for-result intents; the
        // same intent is handed back to receiveResult so the reply matches that request.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked picture is a real temporary .jpg file whose file URI comes back as the result
        // data.
        File picture = File.createTempFile("face", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitUntil(() -> "修改头像成功".equals(toast()));
        // After the upload the server's path holds the uploaded image location, and the app caches
        // that same value under the SpUtils key PATH.
        assertTrue(server.user("1001").getString("path").contains("/media/img/up/"));
        assertEquals(server.user("1001").getString("path"), SpUtils.getString("PATH", ""));
    }

    @Test
    public void aPhoneIsBoundFromTheProfile() {
        View info = editProfile();
        assertEquals("13800000001", text(info, R.id.tv_bind_phone));
        info.findViewById(R.id.rl_bind_phone).performClick();
        BindPhoneActivity bind = open(BindPhoneActivity.class, started(BindPhoneActivity.class));
        bind.findViewById(R.id.tv_user_agent).performClick();
        UserAgentActivity agreement = open(UserAgentActivity.class, started(UserAgentActivity.class));
        assertTrue(text(agreement.getWindow().getDecorView(), R.id.tv_user_agent).startsWith("用户协议"));
        // The first number is expected to be refused as already bound: the code request succeeds,
        // bt_next ends in a toast, and the binding is retried below with a second number.
        type(bind, R.id.et_user_name, "13800000002");
        bind.findViewById(R.id.tv_get_code).performClick();
        waitUntil(() -> server.lastCode("13800000002") != null);
        type(bind, R.id.et_user_code, server.lastCode("13800000002"));
        bind.findViewById(R.id.bt_next).performClick();
        waitUntil(() -> "该手机号已被绑定".equals(toast()));

        type(bind, R.id.et_user_name, "13900000005");
        bind.findViewById(R.id.tv_get_code).performClick();
        waitUntil(() -> server.lastCode("13900000005") != null);
        type(bind, R.id.et_user_code, server.lastCode("13900000005"));
        bind.findViewById(R.id.bt_next).performClick();
        // Only the successful binding closes the activity; the server record and the profile row
        // then show the new number.
        waitUntil(bind::isFinishing);
        assertEquals("13900000005", server.user("1001").getString("phone"));
        waitUntil(() -> text(info, R.id.tv_bind_phone).equals("13900000005"));
    }

    @Test
    public void theAvatarOnTheMeTabOpensTheOwnSingerPage() {
        login("13800000001", "123456");
        main = startMain().get();
        me = meTab(main);
        waitUntil(() -> text(me, R.id.tv_user_name).equals("小明"));
        me.findViewById(R.id.iv_header).performClick();
        waitUntil(() -> fragment(SingerFragment.class) != null
                && text(fragment(SingerFragment.class).getView(), R.id.tv_name).equals("小明"));
    }
}
