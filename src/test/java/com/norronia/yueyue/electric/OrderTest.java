package com.norronia.yueyue.electric;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.norronia.yueyue.electric.activity.OrderCenterActivity;

import org.junit.Test;

public class OrderTest extends MeAreaTest {

    /** The Me tab's orders, a page at a time as the list is scrolled; the last page is not asked for again. */
    @Test
    public void ordersPageByPage() {
        openMeTab("13800000002", "123456");
        me(R.id.tv_my_order).performClick();
        OrderCenterActivity orders = next(main, OrderCenterActivity.class);
        RecyclerView list = orders.findViewById(R.id.rv_order);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(12, list.getAdapter().getItemCount()); // header, 10 orders, footer
        assertEquals("第4天签到", text(row(list, 1), R.id.item_tv_1));
        list.scrollBy(0, 5000);
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
        list.scrollBy(0, 5000);
        long end = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("共11个订单", text(row(list, 12), R.id.tv_bottom));
    }
}
