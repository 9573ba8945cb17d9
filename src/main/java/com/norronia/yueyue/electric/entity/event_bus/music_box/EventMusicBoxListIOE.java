/*
 * Mirrors the tagClass and type fields of EventMusicBoxList, with the String msg in place of the
 * list.
 */
package com.norronia.yueyue.electric.entity.event_bus.music_box;

//拉取音乐盒列表失败
public class EventMusicBoxListIOE {
    String tagClass ;
    String msg ;
    int type ;

    /**
     * msg is the first argument, ahead of tagClass, the reverse of EventAddMusicAlbumIOE; both are
     * String, so a swap compiles silently.
     */
    public EventMusicBoxListIOE(String msg ,String tagClass, int type) {
        this.tagClass = tagClass;
        this.msg = msg;
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public String getTagClass() {
        return tagClass;
    }

    public int getType() {
        return type;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTagClass(String tagClass) {
        this.tagClass = tagClass;
    }

    public void setType(int type) {
        this.type = type;
    }
}
