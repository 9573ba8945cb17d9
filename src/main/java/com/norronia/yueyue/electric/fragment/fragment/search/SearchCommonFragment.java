/*
 * Hosts two search result tabs in a pager: SearchSingleMusicFragment at page 0 and
 * SearchAlbumFragment at page 1. Both tabs receive the same search text and tag from this
 * fragment's arguments. Checking a radio button moves the pager to its page and posts
 * EventMainSlidingEnable with that page index. Selecting a page checks the matching radio button,
 * so the buttons and the pages stay in step.
 */
package com.norronia.yueyue.electric.fragment.fragment.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventMainSlidingEnable;
import com.norronia.yueyue.electric.adapter.fragment.ListFragmentPager;
import com.norronia.yueyue.electric.widget.noscroll.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchCommonFragment extends BaseFragment {
	View rootView;
	@Bind(R.id.rg_singer) RadioGroup rg_singer;
	@Bind(R.id.vp_singer) NoScrollViewPager vp_singer;

	List<Fragment> pages = new ArrayList<>();
	String searchContent, tag;

	/**
	 * One Bundle object is given to both child fragments as their arguments.
	 */
	private void initViewPager() {
		Fragment singerMusicFragment = new SearchSingleMusicFragment();
		Fragment singerAlbumFragment = new SearchAlbumFragment();

		Bundle bundle = new Bundle();
		bundle.putString("search_content", searchContent);
		bundle.putString("tag", tag);

		singerMusicFragment.setArguments(bundle);
		singerAlbumFragment.setArguments(bundle);

		// Clearing first means a recreated view holds exactly two pages, not pages from earlier
		// views added on top.
		pages.clear();
		pages.add(singerMusicFragment);
		pages.add(singerAlbumFragment);
		FragmentManager fragmentManager = getChildFragmentManager();

		ListFragmentPager adapter = new ListFragmentPager(fragmentManager, pages, null);
		vp_singer.setAdapter(adapter);
		// With two pages the limit is 1, so the page that is not shown stays alive.
		vp_singer.setOffscreenPageLimit(pages.size() - 1);
	}

	private void readArguments() {
		searchContent = getArguments().getString("search_content");
		tag = getArguments().getString("tag");
	}

	private void initListeners() {

		rg_singer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int position) {
				vp_singer.setAnimation(false);
				switch (position) {
					case R.id.rb_singer_album:
						EventBus.getDefault().post(new EventMainSlidingEnable(1));
						vp_singer.setCurrentItem(1);
						break;
					case R.id.rb_singer_music:
						EventBus.getDefault().post(new EventMainSlidingEnable(0));
						vp_singer.setCurrentItem(0);
						break;
				}
			}
		});

		vp_singer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

			@Override
			public void onPageSelected(int position) {
				vp_singer.setAnimation(true);
				switch (position) {
					case 0:
						((RadioButton) rg_singer.getChildAt(0)).setChecked(true);
						break;
					case 1:
						((RadioButton) rg_singer.getChildAt(1)).setChecked(true);
						break;
				}
			}

			@Override public void onPageScrollStateChanged(int state) {
			}
		});
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(2131427448, null, false);
		ButterKnife.bind(this, rootView);
		// The arguments must be read before initViewPager copies them into the children's bundle.
		readArguments();
		initListeners();
		initViewPager();
		return rootView;
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void onDestroyView() {
		ButterKnife.unbind(this);
		super.onDestroyView();
	}

}
