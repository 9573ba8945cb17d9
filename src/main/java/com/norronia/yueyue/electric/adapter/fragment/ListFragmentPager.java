/*
 * Supplies the fragments for the hiding pager from a list, so the page count is the list size and
 * each position maps to the fragment at that index. The ids that build fragment tags come from a
 * parallel id list when one is given.
 */
package com.norronia.yueyue.electric.adapter.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * description: 自定义适配器
 * 可重复利用被隐藏的Fragment
 */

public class ListFragmentPager extends FragmentPagerBase {

    private List<Fragment> fragments;

    List<Integer> itemIds;

    /**
     * 创建viewPager适配器
     * @param fm Fragment Manager
     * @param fragments list
     * @param itemIds ids
     */
    public ListFragmentPager(FragmentManager fm, List<Fragment> fragments, List<Integer> itemIds) {
        super(fm);
        this.fragments = fragments;
        this.itemIds = itemIds;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // With no ids, or an empty id list, the position is the id; otherwise itemIds needs an
        // entry for every position, or get throws.
        if(itemIds == null || itemIds.size() == 0)
            return position;
        else
            return itemIds.get(position);
    }


}
