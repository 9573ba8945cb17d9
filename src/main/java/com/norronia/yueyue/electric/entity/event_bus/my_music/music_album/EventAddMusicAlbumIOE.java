/*
 * Carries a tagClass string and a failure message in msg.
 */
package com.norronia.yueyue.electric.entity.event_bus.my_music.music_album;

/**
 * description 创建乐谱列表失败
 */
public class EventAddMusicAlbumIOE {
    String tagClass ;
    String msg ;

    /**
     * tagClass is the first argument and msg the second; both are String, so swapping them
     * compiles without error.
     */
    public EventAddMusicAlbumIOE(String tagClass,String msg) {
        this.tagClass = tagClass;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public String getTagClass() {
        return tagClass;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTagClass(String tagClass) {
        this.tagClass = tagClass;
    }
}
