/*
 * Holds four lists (RecommendDj, DailyAlbum, Label and LibraryBanner items) and a refresh flag, so
 * they travel together as one mutable object. The constructor stores each argument as given, with
 * no null checks and no copying. Each getter returns that same reference, so changing a returned
 * list changes it for every holder of this object. The setters replace one field at a time.
 */
package com.norronia.yueyue.electric.entity.event_bus.home;

import com.norronia.yueyue.electric.entity.normal_entity.album.DailyAlbum;
import com.norronia.yueyue.electric.entity.normal_entity.home.Label;
import com.norronia.yueyue.electric.entity.normal_entity.library.LibraryBanner;
import com.norronia.yueyue.electric.entity.normal_entity.recommend.RecommendDj;

import java.util.List;

public class HomePage {

    List<RecommendDj> djList;
    List<DailyAlbum> albums;
    List<Label> labels;
    List<LibraryBanner> banners;
    boolean refresh;

    /**
     * Arguments are kept in this order. A null list is accepted and is later returned as null by
     * its getter.
     */
    public HomePage(List<RecommendDj> djList, List<DailyAlbum> albums, List<Label> labels,
                    List<LibraryBanner> banners, boolean refresh) {
        this.djList = djList;
        this.albums = albums;
        this.labels = labels;
        this.banners = banners;
        this.refresh = refresh;
    }

    public List<DailyAlbum> getAlbums() {
        return albums;
    }

    public List<LibraryBanner> getBanners() {
        return banners;
    }

    public List<RecommendDj> getDjList() {
        return djList;
    }

    public List<Label> getLabels() {
        return labels;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setAlbums(List<DailyAlbum> albums) {
        this.albums = albums;
    }

    public void setBanners(List<LibraryBanner> banners) {
        this.banners = banners;
    }

    public void setDjList(List<RecommendDj> djList) {
        this.djList = djList;
    }

    public void setLabels(List<Label> labels) {
        this.labels = labels;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
