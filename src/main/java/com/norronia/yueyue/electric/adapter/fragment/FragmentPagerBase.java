/*
 * Keeps every page's fragment alive in the manager: pages leaving the pager are hidden, and pages
 * coming back are found again by tag and shown. Between startUpdate and finishUpdate, every add,
 * show and hide goes into one shared pending transaction, which finishUpdate commits and runs at
 * once. setPrimaryItem moves the menu and user-visible hint to the selected fragment. Subclasses
 * supply the fragments and item ids, and the container id plus the item id forms each fragment's
 * tag.
 */
package com.norronia.yueyue.electric.adapter.fragment;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment适配器
 * Fragment切换时，不销毁，只隐藏。
 */

public abstract class FragmentPagerBase extends PagerAdapter {

    private final FragmentManager fragmentManager;

    /**
     * Created by whichever of instantiateItem or destroyItem runs first in an update and shared
     * until finishUpdate; null means nothing is pending.
     */
    private FragmentTransaction currentTransaction = null;
    /**
     * The fragment last passed to setPrimaryItem, the only one whose menu and hint are left on.
     */
    private Fragment currentPrimaryItem = null;

    /**
     * 创建fragmentPagerAdapter
     * @param fm Fragment管理器
     */
    public FragmentPagerBase(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    /**
     * 返回指定位置的fragment
     * @param position position
     * @return fragment
     */
    public abstract Fragment getItem(int position);

    /**
     * return the item id
     * @param position position
     * @return id
     */
    public abstract long getItemId(int position);

    @Override
    public void startUpdate(ViewGroup container) {

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        final long itemId = getItemId(position);

        // Do we already have this fragment?
        String name = makeFragmentName(container.getId(), itemId);
        // A hit means the fragment was hidden earlier, so it is shown again without calling
        // getItem.
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            currentTransaction.show(fragment);
        } else {
            // getItem is asked only when no fragment carries the tag, and the new fragment is
            // added under that tag so later lookups reuse it.
            fragment = getItem(position);
            currentTransaction.add(container.getId(), fragment,
                    makeFragmentName(container.getId(), itemId));
        }
        // Pages other than the current selection start with menu and hint off until setPrimaryItem
        // picks them.
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        // Hiding leaves the fragment in the manager under its tag, which is what lets
        // instantiateItem find it again.
        currentTransaction.hide((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Acts only on a change; a null object turns the old primary off and clears it.
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            // The field is reset before executing so the next update starts a fresh transaction,
            // and executePendingTransactions applies this one now rather than on a later
            // main-thread pass.
            currentTransaction.commitAllowingStateLoss();
            currentTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * 生成fragment名
     */
    private static String makeFragmentName(int viewId, long id) {
        // For example, container id 5 and item id 3 give "android:switcher:5:3".
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop every page on notifyDataSetChanged and ask for it
        // again, which here hides and re-shows the tagged fragments.
        return POSITION_NONE;
    }
}
