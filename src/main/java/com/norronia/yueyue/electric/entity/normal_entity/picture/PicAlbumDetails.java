/*
 * Groups pictures by one day: an outer record with a date string and a list of nested picture
 * records, each with its own path and selected flag.
 */
package com.norronia.yueyue.electric.entity.normal_entity.picture;

import java.util.List;

/**
 * One day (ymd_time) of a picture album with its pictures.
 */
public class PicAlbumDetails {
    String ymd_time;
    /**
     * Stored and returned by reference, so changes a caller makes through getList show up here. It
     * stays null until setList runs.
     */
    List<PicAlbumDetailsArr> list;

    public String getYmd_time() {
        return ymd_time;
    }

    public List<PicAlbumDetailsArr> getList() {
        return list;
    }

    public void setYmd_time(String ymd_time) {
        this.ymd_time = ymd_time;
    }

    public void setList(List<PicAlbumDetailsArr> list) {
        this.list = list;
    }

    /**
     * One picture; selected is client-only (edit mode).
     */
    public static class PicAlbumDetailsArr {
        String path;
        /**
         * Starts false; only setSelected changes it.
         */
        boolean selected;

        public String getPath() {
            return path;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
