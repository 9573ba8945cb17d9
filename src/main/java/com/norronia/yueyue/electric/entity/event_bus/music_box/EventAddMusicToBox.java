package com.norronia.yueyue.electric.entity.event_bus.music_box;

/**
 * 加入我的音乐盒之后的回调
 */
public class EventAddMusicToBox {
}
