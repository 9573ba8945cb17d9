package com.norronia.yueyue.electric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.norronia.yueyue.electric.activity.UpdateVipActivity;
import com.norronia.yueyue.electric.activity.WebActivity2;
import com.norronia.yueyue.electric.api.MusicApi;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VipCoinTest extends MeAreaTest {

    /** The Me tab's VIP text opens the VIP pay page with the uid; back on Me, the user info is read again. */
    @Test
    public void vipTextOpensThePayPageWithTheUid() {
        openMeTab("13800000001", "123456");
        me(R.id.tv_vip_data).performClick();
        WebActivity2 web = next(main, WebActivity2.class);
        String url = shadowOf((WebView) web.findViewById(R.id.fullWebView)).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:" + server.port() + "/web/vip_url?uid=1001", url);
        assertEquals("开通VIP", text(web, R.id.tv_title_view_name));
        // a pay link of the page goes to the pay app; with none installed nothing is paid
        WebView page = web.findViewById(R.id.fullWebView);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "alipays://platformapi/startapp?saId=10000007"));
        assertEquals("请先安装支付宝", toast());
        web.finish();
        // back on Me the user info is read again (coins got meanwhile, by a sign-in, show up); still no VIP
        MusicApi.getInstance().addCoin("", "");
        waitUntil(() -> "510".equals(server.user("1001").getString("coin")));
        mainController.pause().resume();
        waitUntil(() -> "510".equals(((TextView) me(R.id.txt_money)).getText().toString()));
        assertEquals("开通VIP", ((TextView) me(R.id.tv_vip_data)).getText().toString());
    }

    /** VIP bought with coins: the prices, a plan dearer than the coins refused, a cheaper one bought and the level refreshed. */
    @Test
    public void buyVipWithCoins() {
        login("13800000001", "123456");
        UpdateVipActivity vip = Robolectric.buildActivity(UpdateVipActivity.class).setup().get();
        waitUntil(() -> !text(vip, R.id.tv_jinbi_year).isEmpty());
        assertEquals("300", text(vip, R.id.tv_jinbi_month));
        assertEquals("168", text(vip, R.id.tv_renminbi_year));
        assertEquals("当前级别: 普通用户", text(vip, R.id.tv_vip_level));

        vip.findViewById(R.id.bt_jinbi_year).performClick();
        confirm();
        waitUntil(() -> "金币不足".equals(toast()));
        assertEquals("500", server.user("1001").getString("coin"));

        vip.findViewById(R.id.bt_jinbi_month).performClick();
        confirm();
        waitUntil(() -> "当前级别: VIP会员".equals(text(vip, R.id.tv_vip_level)));
        assertEquals("开通成功", toast());
        assertEquals("200", server.user("1001").getString("coin"));
    }
}
