/*
 * Drives the Me tab's follows, fans and notices pages against `server`'s user records. Follows are
 * set up through MusicApi under two logins before the Me tab opens. The tests then check that each
 * tap in the lists changes both the row's label and the server's counters. Pages are read through
 * `innerPage()`, which replaces its fragment each time a page opens.
 */
package com.norronia.yueyue.electric;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norronia.yueyue.electric.api.MusicApi;

import org.junit.Test;

public class FollowNoticeTest extends MeAreaTest {

    /**
     * Looked up again on each call because the inner page changes as pages open, so a stale view
     * is never reused.
     */
    private RecyclerView list() {
        return innerPage().getView().findViewById(R.id.rv_recommend);
    }

    /** The Me tab's follows and fans lists; a follow undone and a fan followed back from the lists. */
    @Test
    public void followsAndFans() {
        // The second account follows 1001 first, so 1001 has a fan before its own session opens
        // the Me tab.
        login("13800000002", "123456");
        MusicApi.getInstance().addConcern("1001", 0, "", "3");
        waitUntil(() -> "1".equals(server.user("1001").getString("fans_num")));
        openMeTab("13800000001", "123456");
        // Now logged in as 1001, which follows user "1"; the wait below confirms 1001's follow
        // count reached 1.
        MusicApi.getInstance().addConcern("1", 0, "", "3");
        waitUntil(() -> "1".equals(server.user("1001").getString("follow_num")));

        me(R.id.tv_my_attention).performClick();
        waitUntil(() -> list() != null && list().getAdapter() != null);
        View dj = row(list(), 0);
        assertEquals("林间风", text(dj, R.id.tv_dj_name));
        assertEquals("已关注", text(dj, R.id.tv_attent));
        // Tapping the "已关注" label undoes the follow: the server count drops to 0 before the row's
        // label changes back.
        dj.findViewById(R.id.tv_attent).performClick();
        waitUntil(() -> "0".equals(server.user("1001").getString("follow_num")));
        waitUntil(() -> "关注".equals(text(row(list(), 0), R.id.tv_attent)));
        assertEquals("取关成功", toast());

        // Back closes the follows page; the second of idling lets the Me tab return before the
        // fans entry is tapped.
        main.onBackPressed();
        idleFor(1000);
        me(R.id.tv_my_fans).performClick();
        waitUntil(() -> list() != null && list().getAdapter() != null);
        View fan = row(list(), 0);
        assertEquals("小红", text(fan, R.id.tv_dj_name));
        // Following a fan back is done from the same label; the server then records one fan for
        // user 1002.
        fan.findViewById(R.id.tv_attent).performClick();
        waitUntil(() -> "已关注".equals(text(row(list(), 0), R.id.tv_attent)));
        assertEquals("1", server.user("1002").getString("fans_num"));
    }

    /** The Me tab's notices, newest first; opening one shows it and marks it read; back closes it. */
    @Test
    public void readANotice() {
        openMeTab("13800000001", "123456");
        // The Me entry's label carries the unread count, 3 here.
        assertEquals("消息 3", text(me(R.id.tv_my_message), R.id.tv_my_message));
        me(R.id.tv_my_message).performClick();
        waitUntil(() -> innerPage() != null && ((RecyclerView) innerPage().getView().findViewById(R.id.rv_notice)).getAdapter() != null);
        View page = innerPage().getView();
        RecyclerView notices = page.findViewById(R.id.rv_notice);
        assertEquals("推广活动上线，邀请好友得奖励。", text(row(notices, 0), R.id.message_notice_tv_content));
        // Positions 0 to 2 are the three notices, so position 3 is the footer with the total.
        assertEquals("共3条通知", text(row(notices, 3), R.id.tv_bottom));
        row(notices, 1).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.sv_notice_details).getVisibility());
        assertEquals("曲库新增一批车载舞曲。", text(page, R.id.tv_notice_details));
        // Opening a notice marks it read on the server, and the unread count goes from 3 to 2.
        waitUntil(() -> "2".equals(server.user("1001").getString("message_num")));
        main.onBackPressed();
        // Back only hides the details view; the notice list page is still the one shown.
        assertEquals(View.GONE, page.findViewById(R.id.sv_notice_details).getVisibility());
    }
}
