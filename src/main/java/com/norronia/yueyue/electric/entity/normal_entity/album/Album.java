/*
 * A plain text record for an album. It stores counts, the favourite status, uploader and album
 * names with their paths, release details such as year, company, region and language, and the
 * singer id and name, along with reco, tags and intro. Every field is a String with a matching
 * getter and setter, and there is no constructor logic, validation or conversion. Any field that
 * has not been set stays null.
 */
package com.norronia.yueyue.electric.entity.normal_entity.album;

public class Album {

    /**
     * The counters are stored as text exactly as they were set. Nothing in this class parses them,
     * so a caller doing arithmetic must convert each one and handle null or non-numeric text
     * itself.
     */
    String xhits_num;
    String hits_num;
    String shits_num;
    String fav_status;
    String send_num;
    String comment_num;
    String fav_num;
    String nickname;
    String user_path;
    String name;
    String path;
    String year;
    String company;
    String region;
    String language;

    String reco;

    /**
     * singer_id and singer_name are set independently, and nothing here keeps them consistent with
     * each other.
     */
    String singer_id;
    String singer_name;

    String tags;

    String intro;

    /**
     * Each getter returns the stored value with no default, so any field never set comes back as
     * null rather than an empty string or zero.
     */
    public String getComment_num() {
        return comment_num;
    }

    public String getCompany() {
        return company;
    }

    public String getFav_num() {
        return fav_num;
    }

    public String getFav_status() {
        return fav_status;
    }

    public String getHits_num() {
        return hits_num;
    }

    public String getIntro() {
        return intro;
    }

    public String getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPath() {
        return path;
    }

    public String getReco() {
        return reco;
    }

    public String getRegion() {
        return region;
    }

    public String getSend_num() {
        return send_num;
    }

    public String getShits_num() {
        return shits_num;
    }

    public String getSinger_id() {
        return singer_id;
    }

    public String getSinger_name() {
        return singer_name;
    }

    public String getTags() {
        return tags;
    }

    public String getUser_path() {
        return user_path;
    }

    public String getXhits_num() {
        return xhits_num;
    }

    public String getYear() {
        return year;
    }

    /**
     * Each setter overwrites its field unconditionally, including with null, and leaves the other
     * fields untouched.
     */
    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setFav_num(String fav_num) {
        this.fav_num = fav_num;
    }

    public void setFav_status(String fav_status) {
        this.fav_status = fav_status;
    }

    public void setHits_num(String hits_num) {
        this.hits_num = hits_num;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setReco(String reco) {
        this.reco = reco;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSend_num(String send_num) {
        this.send_num = send_num;
    }

    public void setShits_num(String shits_num) {
        this.shits_num = shits_num;
    }

    public void setSinger_id(String singer_id) {
        this.singer_id = singer_id;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setUser_path(String user_path) {
        this.user_path = user_path;
    }

    public void setXhits_num(String xhits_num) {
        this.xhits_num = xhits_num;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
