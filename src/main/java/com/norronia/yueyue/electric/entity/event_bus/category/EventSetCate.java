/*
 * Event bundling a LibraryCategoryAll, a list of Category items and a tag string; only
 * setCategoryList returns this for chaining.
 */
package com.norronia.yueyue.electric.entity.event_bus.category;

import com.norronia.yueyue.electric.entity.normal_entity.library.Category;
import com.norronia.yueyue.electric.entity.normal_entity.library.LibraryCategoryAll;

import java.util.List;

public class EventSetCate {

    // selected list
    List<Category> categoryList;

    // total list
    LibraryCategoryAll libraryCategoryAll;

    // frag tag
    String tag;

    /**
     * The argument order (libraryCategoryAll, categoryList, tag) reverses the order of the first
     * two field declarations. The list is held by reference, so edits made to it after
     * construction are visible to whoever reads this event.
     */
    public EventSetCate(LibraryCategoryAll libraryCategoryAll, List<Category> categoryList, String tag) {
        this.libraryCategoryAll = libraryCategoryAll;
        this.categoryList = categoryList;
        this.tag = tag;
    }

    public List<Category> getCategoryList() {
        return categoryList;
    }

    public LibraryCategoryAll getLibraryCategoryAll() {
        return libraryCategoryAll;
    }

    public String getTag() {
        return tag;
    }

    public EventSetCate setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
        return this;
    }

    public void setLibraryCategoryAll(LibraryCategoryAll libraryCategoryAll) {
        this.libraryCategoryAll = libraryCategoryAll;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


}
