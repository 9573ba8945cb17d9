/*
 * Mutable record of a notice's id, content, creation time and read flag, all Strings with plain
 * accessors.
 */
package com.norronia.yueyue.electric.entity.normal_entity.message;

/**
 * System notice; read_status "1" = read.
 */
public class NoticeMessage {
    String id;
    String content;
    String createtime;
    /**
     * Because this is a String, test it with "1".equals(read_status) so that a null value simply
     * counts as not read. Other values are not defined here.
     */
    String read_status;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getRead_status() {
        return read_status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setRead_status(String read_status) {
        this.read_status = read_status;
    }
}
