/*
 * An empty BaseFragment subclass that inherits all of its behavior.
 */
package com.norronia.yueyue.electric.fragment.fragment;

import com.norronia.yueyue.electric.base.fragment.BaseFragment;

public class SearchPlaceholderFragment extends BaseFragment {
}
