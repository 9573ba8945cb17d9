package com.norronia.yueyue.electric.entity.event_bus.music_box;

/**
 * 创建成功，刷新列表
 */
public class EventEditMusicBox {
}
