package com.norronia.yueyue.electric.entity.event_bus.me.sign;

//点击签到
public class EventSign {
}
