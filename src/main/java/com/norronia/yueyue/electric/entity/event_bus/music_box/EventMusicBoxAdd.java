package com.norronia.yueyue.electric.entity.event_bus.music_box;

/**
 * description 音乐盒数量变化了
 */
public class EventMusicBoxAdd {
}
