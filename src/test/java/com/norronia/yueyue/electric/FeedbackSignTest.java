/*
 * Covers two Me-area screens, driven as a user would drive them through MeAreaTest's helpers, and
 * checked against what `server` recorded. The feedback test sends the form once with empty text
 * and once filled in with a picture, then reads the first stored feedback record. The sign-in test
 * first gives user 1001 a sign-in through MusicApi and waits for the server's coin total to
 * change. Only then does it open the screen, so the streak, next reward, total and the week grid
 * all reflect that record.
 */
package com.norronia.yueyue.electric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.GridLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norronia.yueyue.electric.activity.center.AttendanceActivity;
import com.norronia.yueyue.electric.activity.center.FeedbackActivity;
import com.norronia.yueyue.electric.api.MusicApi;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FeedbackSignTest extends MeAreaTest {

    /** Feedback from the Me tab with a picture: the picture is uploaded, then the feedback is sent with its path; empty text is refused. */
    @Test
    public void feedbackWithAPicture() throws Exception {
        openMeTab("13800000001", "123456");
        me(R.id.ll_feedback).performClick();
        FeedbackActivity feedback = next(main, FeedbackActivity.class);
        feedback.findViewById(R.id.tv_title_view_right).performClick();
        // Sending with nothing typed is refused with this toast, and the form stays open for the
        // next steps.
        assertEquals("请输入意见描述", toast());

        ((EditText) feedback.findViewById(R.id.feedback_et_describe)).setText("  希望增加歌词  ");
        ((EditText) feedback.findViewById(R.id.feedback_et_describe_phone)).setText("13800000001");
        feedback.findViewById(R.id.feedback_rb_music).performClick();
        pickPicture(feedback, feedback.findViewById(R.id.feedback_iv_cover1));
        // Gives the picked picture 100 ms to be handled before the send tap, so the upload starts
        // from a picture that is already set.
        idleFor(100);
        feedback.findViewById(R.id.tv_title_view_right).performClick();
        // The activity finishing marks the send as done, and only after that does
        // `server.feedback()` hold the record read below.
        waitUntil(feedback::isFinishing);
        JSONObject sent = server.feedback().get(0);
        // The sent content is trimmed: the two leading and two trailing spaces typed above are
        // gone.
        assertEquals("希望增加歌词", sent.getString("content"));
        assertEquals("13800000001", sent.getString("contact"));
        // The title is the label of the radio button tapped above, read from the screen rather
        // than written out.
        assertEquals(text(feedback, R.id.feedback_rb_music), sent.getString("title"));
        // The path is passed as the assertion message, so a failing match prints the value the
        // server received.
        assertTrue(sent.getString("path"), sent.getString("path").matches("http://.*/media/img/up/\\d+\\.jpg"));
    }

    /** The sign-in screen shows the week, the days signed in a row and the next reward (opened through its intent: its Me entry is kept hidden). */
    @Test
    public void signInWeek() {
        login("13800000001", "123456");
        // Both arguments are empty strings; the wait for a coin total of "510" confirms the server
        // applied the sign-in before the screen loads.
        MusicApi.getInstance().addCoin("", "");
        waitUntil(() -> "510".equals(server.user("1001").getString("coin")));
        // Built with no intent at all, as its Javadoc says it is reached only that way here.
        AttendanceActivity sign = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        waitUntil(() -> "已连续签到1天".equals(text(sign, R.id.tv_attendance_day)));
        assertEquals("下次签到 +10金币", text(sign, R.id.tv_attendance_gold));
        waitUntil(() -> "510".equals(text(sign, R.id.tv_total_gold)));
        GridLayout week = sign.findViewById(R.id.gl_exception_photo);
        assertEquals(7, week.getChildCount());
        // Index 6 is the last of the seven day cells: label and reward are joined by a line break.
        assertEquals("第7天\n+50", ((TextView) week.getChildAt(6)).getText().toString());
    }
}
