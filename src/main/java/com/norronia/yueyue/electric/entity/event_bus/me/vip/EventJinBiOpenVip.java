package com.norronia.yueyue.electric.entity.event_bus.me.vip;

/**
 * description 钻石开通vip
 */
public class EventJinBiOpenVip {
}
