/*
 * Drives the account screens against the stub server set up by AppTest. Each test builds real
 * activities with Robolectric, clicks their views and waits on the main looper for replies to
 * reach them. The stored "uid" setting is how a test sees whether a session exists. Helpers find
 * the Me tab, the drawer, the last toast (from the log tag "CustomToast"), started intents and the
 * latest dialog. Two tests change the session from outside the screens: one posts a signed login
 * from another device id, and one sends pushes that switch the server and force a log-out.
 */
package com.norronia.yueyue.electric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.activity.login.BindInviteCodeActivity;
import com.norronia.yueyue.electric.activity.login.ForgetActivity;
import com.norronia.yueyue.electric.activity.login.LoginActivity;
import com.norronia.yueyue.electric.fragment.fragment.MeFragment;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.storage.ApiConstants;
import com.norronia.yueyue.electric.util.common.ParamSigner;
import com.norronia.yueyue.electric.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubs.server.StubServer;

/** Log in, reset the password, bind an invite code, log out (by hand and forced), as a user reaches them from the main screen. */
public class AccountTest extends AppTest {

    /**
     * The music service is created before the main screen is built, as BrowseTest.main does too.
     * Then 500 ms of the main looper's delayed work runs, so tasks posted during startup are done
     * before the test reads any view.
     */
    static ActivityController<MainActivity> startMain() {
        Robolectric.buildService(MusicPlayService.class).create();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idleFor(500);
        return main;
    }

    static View meTab(MainActivity main) {
        // The tab is switched first, then its fragment is found among the support fragments. The
        // returned view stays valid, so a test can keep reading it as later replies update it.
        main.findViewById(R.id.bt_me).performClick();
        idleFor(500);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) return f.getView();
        }
        throw new AssertionError("no Me tab");
    }

    static View drawer(MainActivity main) {
        // The drawer's content is the first child of fm_drag.
        return ((ViewGroup) main.findViewById(R.id.fm_drag)).getChildAt(0);
    }

    /**
     * Draws the screen frame by frame for half a second, as the device does while a view settles
     * (Robolectric draws nothing by itself, so the drawer's slide would never end).
     */
    static void frames(Activity a) {
        View v = a.getWindow().getDecorView();
        // The canvas matches the decor view's size. Thirty passes of 17 ms each run about 510 ms
        // of looper time, with a draw after each step.
        Canvas canvas = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            idleFor(17);
            v.draw(canvas);
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** The message of the app's last toast (ToastUtil logs each one). */
    static String toast() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CustomToast");
        // Gives null when nothing has been logged under the tag yet. Only the newest entry counts,
        // so a waitUntil on a text also matches an earlier toast with the same words.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    /** The next activity started (by any screen) of the given class, skipping the others. */
    static Intent started(Class<?> c) {
        Intent i;
        // Each call takes one intent off the application's queue. Intents of other classes that
        // come before the match are consumed and no later call sees them.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) return i;
        }
        throw new AssertionError("not started: " + c.getSimpleName());
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        // Robolectric records a started intent without launching the activity, so the intent is
        // replayed into a freshly built one.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static void sure() {
        // This clicks the confirm button of the most recently shown dialog, so it must follow the
        // click that opens that dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void logInFromTheMeTabShowsTheUserOnEveryScreen() {
        MainActivity main = startMain().get();
        View me = meTab(main);
        // Logged out, the Me tab shows the placeholder name and hides its edit button.
        assertEquals("暂未登录", text(me, R.id.tv_user_name));
        assertEquals(View.GONE, me.findViewById(R.id.btn_edit_user).getVisibility());
        // Tapping the avatar without a session both toasts and starts LoginActivity, which
        // started() then picks out.
        me.findViewById(R.id.iv_header).performClick();
        assertEquals("请先登录", toast());
        LoginActivity login = open(LoginActivity.class, started(LoginActivity.class));
        type(login, R.id.et_user_name, "13800000001");
        type(login, R.id.et_user_password, "123456");
        ((CheckBox) login.findViewById(R.id.cb_user_agent)).setChecked(true);
        login.findViewById(R.id.bt_login).performClick();
        // The login reply arrives on OkHttp's threads, so the test waits for the screen to finish.
        // The Me tab, drawer and stored uid then all show the same account without the tab being
        // reopened.
        waitUntil(login::isFinishing);
        waitUntil(() -> text(me, R.id.tv_user_name).equals("小明"));
        assertEquals("1001", SpUtils.getString("uid", ""));
        assertEquals("小明", text(drawer(main), R.id.tv_user_name));
        assertEquals("注销登录", text(drawer(main), R.id.bt_cancel));
        assertEquals("500", text(me, R.id.txt_money));
        assertEquals(View.VISIBLE, me.findViewById(R.id.btn_edit_user).getVisibility());
    }

    @Test
    public void loginRefusesWhatTheCodeRefuses() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each click fails at the first unmet check, in order: phone, then password, then
        // agreement. Only when all three pass does a request go out.
        login.findViewById(R.id.bt_login).performClick();
        assertEquals("请输入正确的手机号码", toast());
        type(login, R.id.et_user_name, "13800000001");
        login.findViewById(R.id.bt_login).performClick();
        assertEquals("密码不能为空", toast());
        type(login, R.id.et_user_password, "000000");
        login.findViewById(R.id.bt_login).performClick();
        assertEquals("请先同意用户协议", toast());
        ((CheckBox) login.findViewById(R.id.cb_user_agent)).setChecked(true);
        login.findViewById(R.id.bt_login).performClick();
        // A wrong password is refused by the server, so unlike the local checks above it needs
        // waiting. No uid is stored and the screen stays open.
        waitUntil(() -> "手机号或密码错误".equals(toast()));
        assertEquals("", SpUtils.getString("uid", ""));
        assertFalse(login.isFinishing());
        // The two social login buttons only toast.
        login.findViewById(R.id.ll_login_chat).performClick();
        assertEquals("暂不支持微信登录", toast());
        login.findViewById(R.id.ll_login_qq).performClick();
        assertEquals("暂不支持QQ登录", toast());
    }

    @Test
    public void aNewNumberSignsUpByCodeAndBindsAnInviteCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // In code login the password field takes the SMS code, which the test reads back from the
        // stub server once it has been sent.
        login.findViewById(R.id.tv_switch_login).performClick();
        type(login, R.id.et_user_name, "13900000009");
        login.findViewById(R.id.tv_get_code).performClick();
        waitUntil(() -> server.lastCode("13900000009") != null);
        type(login, R.id.et_user_password, server.lastCode("13900000009"));
        ((CheckBox) login.findViewById(R.id.cb_user_agent)).setChecked(true);
        login.findViewById(R.id.bt_login).performClick();
        // An unknown number is not logged in straight away. The app opens the invite screen for a
        // result and stores no uid yet.
        waitUntil(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent bind = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals("", SpUtils.getString("uid", ""));

        BindInviteCodeActivity invite = open(BindInviteCodeActivity.class, bind);
        // The server refuses "NOPE" and the screen stays. "Y1001" then binds user 1001 as the new
        // user's father_uid.
        type(invite, R.id.et_invite_code, "NOPE");
        invite.findViewById(R.id.bt_login).performClick();
        waitUntil(() -> "邀请码无效".equals(toast()));
        type(invite, R.id.et_invite_code, "Y1001");
        invite.findViewById(R.id.bt_login).performClick();
        waitUntil(invite::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(invite).getResultCode());

        // Robolectric does not deliver results by itself, so the invite screen's OK is handed back
        // to LoginActivity here. Only after that does the login screen finish and store the
        // session.
        shadowOf(login).receiveResult(bind, Activity.RESULT_OK, null);
        waitUntil(login::isFinishing);
        String uid = SpUtils.getString("uid", "");
        assertEquals("1001", server.user(uid).getString("father_uid"));
        assertEquals("13900000009", server.user(uid).getString("phone"));
    }

    @Test
    public void forgottenPasswordIsResetByCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forgot_password).performClick();
        ForgetActivity forget = open(ForgetActivity.class, started(ForgetActivity.class));
        type(forget, R.id.et_user_name, "13800000003");
        forget.findViewById(R.id.tv_get_code).performClick();
        // tv_get_code2 appears, with a countdown text, once the code has been sent.
        waitUntil(() -> forget.findViewById(R.id.tv_get_code2).getVisibility() == View.VISIBLE);
        assertTrue(text(forget.getWindow().getDecorView(), R.id.tv_get_code2).startsWith("重新发送("));
        type(forget, R.id.et_user_password, "abcdef");
        // This picks a code that differs from the one sent: "111111" if the sent code happens to
        // be "000000", otherwise "000000". The first attempt is therefore always wrong.
        type(forget, R.id.et_user_code, "000000".equals(server.lastCode("13800000003")) ? "111111" : "000000");
        forget.findViewById(R.id.bt_next).performClick();
        waitUntil(() -> "验证码不正确".equals(toast()));
        type(forget, R.id.et_user_code, server.lastCode("13800000003"));
        forget.findViewById(R.id.bt_next).performClick();
        waitUntil(forget::isFinishing);
        assertEquals("找回成功", toast());
        // The new password works for a fresh login, which gives uid 1003.
        login("13800000003", "abcdef");
        assertEquals("1003", SpUtils.getString("uid", ""));
    }

    @Test
    public void theDrawerLogsOutAfterItsDialog() {
        // Logging in before the main screen starts means it opens already signed in.
        login("13800000001", "123456");
        MainActivity main = startMain().get();
        View me = meTab(main);
        waitUntil(() -> text(me, R.id.tv_user_name).equals("小明"));
        me.findViewById(R.id.iv_menu).performClick();
        // The drawer slides open, and frames() lets that slide finish before its button is
        // clicked.
        frames(main);
        drawer(main).findViewById(R.id.bt_cancel).performClick();
        // Log-out happens only on the dialog's confirm. The 500 ms idle lets it clear the session
        // and refresh both the tab and the drawer.
        sure();
        idleFor(500);
        assertEquals("", SpUtils.getString("uid", ""));
        assertEquals("暂未登录", text(me, R.id.tv_user_name));
        assertEquals("立即登录", text(drawer(main), R.id.bt_cancel));
        // The same button now reads 立即登录 and leads to the login screen.
        drawer(main).findViewById(R.id.bt_cancel).performClick();
        frames(main);
        started(LoginActivity.class);
    }

    @Test
    public void signingInOnAnotherDeviceLogsThisOneOut() throws Exception {
        login("13800000001", "123456");
        MainActivity main = startMain().get();
        View me = meTab(main);
        waitUntil(() -> text(me, R.id.tv_user_name).equals("小明"));
        // The same account logs in with a different device id by posting straight to the login
        // API. The form is signed the way the app signs its own requests.
        Map<String, String> form = new HashMap<>();
        form.put("phone", "13800000001");
        form.put("pwd", "123456");
        form.put("login_imei", "another-device");
        FormBody.Builder body = new FormBody.Builder().add("sign", ParamSigner.sign(form));
        ParamSigner.fillFormBody(form, body);
        new OkHttpClient().newCall(new Request.Builder().url(ApiConstants.LOGIN).post(body.build()).build()).execute().close();
        me.findViewById(R.id.iv_menu).performClick();
        frames(main);
        // The app clears the session and shows the other-device notice in a dialog.
        waitUntil(() -> SpUtils.getString("uid", "").isEmpty());
        assertEquals("暂未登录", text(me, R.id.tv_user_name));
        assertEquals("您的账号已在其他设备登录！", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_intro));
    }

    /** Delivers a custom message the way the push service does. */
    static void push(String message) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The action and the extra key are the push library's message-received names. The package
        // is set both as the target and as the category.
        Intent i = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory(pkg).setPackage(pkg)
                .putExtra("cn.jpush.android.MESSAGE", message);
        RuntimeEnvironment.getApplication().sendBroadcast(i);
        idleFor(100);
    }

    @Test
    public void aPushSwitchesTheServerAndAnotherForcesTheLogOut() throws Exception {
        // Port 0 lets the system choose a free port for the second stub server.
        StubServer other = StubServer.start(0);
        try {
            ActivityController<MainActivity> main = startMain();
            // Push type 1991 carries a new host. The login that follows goes to the other server,
            // so only that server's user 1002 gets a device id.
            push("{\"type\":1991,\"ip\":\"127.0.0.1:" + other.port() + "\"}");
            login("13800000002", "123456");
            assertFalse(other.user("1002").getString("login_imei").isEmpty());
            assertTrue(server.user("1002").getString("login_imei").isEmpty());

            // After push type 2000, the main screen is paused and resumed and 500 ms are run
            // before the session is checked as cleared.
            push("{\"type\":2000}");
            main.pause().resume();
            idleFor(500);
            assertEquals("", SpUtils.getString("uid", ""));
            assertEquals("立即登录", text(drawer(main.get()), R.id.bt_cancel));
        } finally {
            // The extra server is stopped in finally, so it does not stay running after a failed
            // assertion.
            other.stop();
        }
    }
}
