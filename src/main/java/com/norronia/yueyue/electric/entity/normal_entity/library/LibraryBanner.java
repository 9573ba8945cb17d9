/*
 * Mutable record of three strings: the banner image path, the target url and url_type. All start
 * null, and nothing here checks url_type or acts on it.
 */
package com.norronia.yueyue.electric.entity.normal_entity.library;

/**
 * Banner image; url_type says how url opens.
 */
public class LibraryBanner {
    String path;
    String url;
    String url_type;

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl_type() {
        return url_type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrl_type(String url_type) {
        this.url_type = url_type;
    }
}
