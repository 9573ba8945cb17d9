package com.norronia.yueyue.electric.entity.normal_entity.version;

/**
 * Latest app version as APP_VERSION returns it. AppUpdater offers the update when version_code is
 * above the installed versionCode, and downloads the APK from url.
 */
public class AppVersion {
    int version_code;
    String version_name;
    String url;
    String content;

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
