/*
 * Shows the saved search history kept by UserManager and lets the user reuse or delete entries.
 * One history list is shared with the adapter and refilled in place, and every change is followed
 * by an adapter notification. Tapping an entry posts EventSearchHistoryClick with its text.
 * Deleting one entry saves the remaining list, clearing all entries also clears storage, and
 * EventUpdateSearchHistory reloads from storage.
 */
package com.norronia.yueyue.electric.fragment.fragment.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.search.SearchHotAdapter;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.search.EventSearchHistoryClick;
import com.norronia.yueyue.electric.entity.event_bus.search.EventUpdateSearchHistory;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.util.user.UserManager;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchHotFragment extends BaseFragment {
	View rootView;
	@Bind(R.id.rv_search_hot) RecyclerView rv_search_hot;
	@Bind(R.id.tv_clear_history) TextView tv_clear_history;
	SearchHotAdapter adapter;

	/**
	 * The adapter holds this same list, so it is emptied and refilled rather than replaced.
	 */
	List<String> history = new ArrayList<>();

	private void loadHistory() {
		// This local list shadows the field. A null result leaves the field list empty.
		List<String> history = UserManager.getInstance().getSearchHistory();
		this.history.clear();
		if(history != null) {
			this.history.addAll(history);
		}
		refreshAdapter();
	}

	private void setAdapterListeners() {
		adapter.setOnHotClickListener(new SearchHotAdapter.OnHotClickListener() {
			@Override public void onHotClick(int position) {
				String key = history.get(position);
				EventBus.getDefault().post(new EventSearchHistoryClick(key));
			}
		});
		adapter.setOnClearClickListener(new SearchHotAdapter.OnClearClickListener() {
			@Override
			public void onClear(int position) {
				// The entry is removed by its position, and the shortened list is then saved back
				// to storage.
				history.remove(position);
				adapter.notifyDataSetChanged();
				UserManager.getInstance().saveSearchHistory(history);
			}
		});
	}

	private void setClearListener() {
		tv_clear_history.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				history.clear();
				adapter.notifyDataSetChanged();
				// Clearing all entries empties both the shown list and the stored history.
				UserManager.getInstance().clearSearchHistory();

			}
		});
	}
	private void refreshAdapter() {
		// The adapter is created once per list view, around the shared history list. Later reloads
		// only notify it of changes.
		if (adapter == null || rv_search_hot.getAdapter() != adapter) {
			WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getActivity());
			rv_search_hot.setLayoutManager(manager);
			adapter = new SearchHotAdapter(history, getActivity());
			rv_search_hot.setAdapter(adapter);
			setAdapterListeners();
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(2131427449, null, false);
		ButterKnife.bind(this, rootView);
		EventBusHelper.register(this);
		loadHistory();
		setClearListener();
		return rootView;
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void onDestroyView() {
		ButterKnife.unbind(this);
		EventBusHelper.unregister(this);
		super.onDestroyView();
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventUpdateSearchHistory(EventUpdateSearchHistory eventUpdateSearchHistory) {
		// Reloads from storage so that the list shows history changed elsewhere.
		loadHistory();
	}
}
