/*
 * Runs the search screen: a text field with a button that switches between search and cancel, and
 * a child container holding either a hot list or a results list. Typing, the IME search key,
 * history clicks and a preset target from the arguments all start a search through
 * showCommonFragment. The searching flag blocks new searches until an EventSearchOk arrives. Album
 * requests are turned into an AlbumFragment and sent to the sliding panel by event. Back and close
 * requests go through the sliding controller and tagged hide events.
 */
package com.norronia.yueyue.electric.fragment.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.EventInterAlbumFragment2Hide;
import com.norronia.yueyue.electric.entity.event_bus.library.EventDailyInterAlbumFragmentShow;
import com.norronia.yueyue.electric.entity.event_bus.search.EventSearchHistoryClick;
import com.norronia.yueyue.electric.entity.event_bus.search.EventSearchOk;
import com.norronia.yueyue.electric.entity.event_bus.search.EventUpdateSearchHistory;
import com.norronia.yueyue.electric.entity.event_bus.search.sliding.EventCloseSearchSliding;
import com.norronia.yueyue.electric.entity.event_bus.search.sliding.EventOpenSearchSliding;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.util.keyboard.KeyboardUtil;
import com.norronia.yueyue.electric.util.user.UserManager;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.album.AlbumFragment;
import com.norronia.yueyue.electric.fragment.fragment.search.SearchCommonFragment;
import com.norronia.yueyue.electric.fragment.fragment.search.SearchHotFragment;
import com.norronia.yueyue.electric.fragment.fragment.search.sliding.SearchSlidingController;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFragment extends BaseFragment {

    @Bind(R.id.mySlidingPaneLayout)
    MySlidingPaneLayout mySlidingPaneLayout;

    @Bind(R.id.rl_title_view2)
    View rl_title_view2;

    @Bind(R.id.iv_search_back)
    ImageView iv_search_back;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.iv_clear)
    ImageView iv_clear;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;

    /**
     * The hot list is added once and after that only hidden or shown.
     */
    SearchHotFragment hotFragment;
    /**
     * Non-null exactly while a results list is in the container; the back button, the cancel path
     * and the clearing of text test it to decide whether to go back to the hot list.
     */
    SearchCommonFragment commonFragment;

    SearchSlidingController slidingController;

    View rootView;
    /**
     * Comes from the arguments; it is passed on to each results fragment and sent in the hide
     * event when the screen closes.
     */
    String tag;
    /**
     * Sent as the tag of album fragments opened from here, and matched against incoming hide
     * events.
     */
    String simpleName = SearchFragment.class.getSimpleName();

    String searchTarget;
    /**
     * Set true when a search starts and set false only by onEventSearchOk; while true, a button
     * search returns at once and a history click shows a toast.
     */
    boolean searching;

    /**
     * Needs an arguments bundle, because getArguments is used without a null check.
     */
    private void initArguments() {
        Bundle arguments = getArguments();
        tag = arguments.getString("tag");
        searchTarget = arguments.getString("SEARCH_TARGET");
        // Posting to the field's queue delays the replay until onCreateView has finished, so by
        // then the listeners are set and the hot fragment has been added for showCommonFragment to
        // hide.
        if (!TextUtils.isEmpty(searchTarget)) et_search.post(new Runnable() {
            @Override
            public void run() {
                onEventSearchHistoryClick(new EventSearchHistoryClick(searchTarget));
            }
        });
    }

    private void showTitleBar() {
        // title_view is looked up by hand, as it is not one of the bound fields.
        View title_view = rootView.findViewById(R.id.title_view);
        title_view.setVisibility(View.VISIBLE);
    }

    private void initListeners() {
        iv_search_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From the results list, back returns to the hot list; from the hot list it hides
                // the keyboard and, 100 ms later, posts a hide event carrying this fragment's tag.
                if (commonFragment != null) {
                    showHotFragment();
                } else {
                    KeyboardUtil.hideKeyboard(getActivity(), et_search);
                    et_search.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new EventInterAlbumFragment2Hide(tag));
                        }
                    }, 100);
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state is set by the text watcher only when the field is not empty,
                // so a selected button means search and an unselected one means cancel.
                if (tv_cancel.isSelected()) {
                    if (searching) return;

                    // Trimmed before it is stored, so "  abc " is searched and saved as "abc".
                    searchTarget = et_search.getText().toString().trim();
                    KeyboardUtil.hideKeyboard(getActivity(), et_search);
                    et_search.clearFocus();
                    searching = true;
                    showCommonFragment();

                    List<String> historyList = UserManager.getInstance().getSearchHistory();
                    if (historyList == null) historyList = new ArrayList<>();
                    // History is kept newest first: with 20 entries the new term makes 21, and
                    // index 20, the oldest, is dropped, so no more than 20 are kept.
                    historyList.add(0, searchTarget);
                    if (historyList.size() > 20)
                        historyList.remove(20);

                    UserManager.getInstance().saveSearchHistory(historyList);
                    //刷新其他列表
                    EventBus.getDefault().post(new EventUpdateSearchHistory());
                } else {
                    if (commonFragment != null) {
                        showHotFragment();
                    } else {
                        KeyboardUtil.hideKeyboard(getActivity(), et_search);
                        et_search.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new EventInterAlbumFragment2Hide(tag));
                            }
                        }, 100);
                    }
                }
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit resyncs the button and the clear icon; emptying the field while
                // results are shown also goes back to the hot list.
                if (s.length() != 0) {
                    tv_cancel.setSelected(true);
                    tv_cancel.setText("搜索");
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    tv_cancel.setSelected(false);
                    tv_cancel.setText("取消");
                    iv_clear.setVisibility(View.GONE);
                    if (commonFragment != null) {
                        showHotFragment();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key reuses the button's click path, so the same empty and
                // searching checks apply; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    tv_cancel.performClick();
                    return true;
                } else {
                    return false;
                }
            }
        });
        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with an empty string, which also resets
                // the button to cancel and leaves the results list.
                et_search.getText().clear();
                iv_clear.setVisibility(View.GONE);
            }
        });
    }

    private void showKeyboard() {
        // Focus is requested first so the keyboard opens for this field.
        if (et_search.isFocused() == false)
            et_search.requestFocus();
        KeyboardUtil.showKeyboard(getActivity(), et_search);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search, null, false);
        // Fields must be bound before the sliding controller is built, since it takes
        // mySlidingPaneLayout.
        ButterKnife.bind(this, rootView);
        // Registered before any event can arrive; onDestroyView unregisters it.
        EventBusHelper.register(this);

        slidingController = new SearchSlidingController(this, mySlidingPaneLayout);

        showTitleBar();
        initArguments();
        initListeners();
        // Adds the hot fragment on first call; the posted replay of a passed target then hides it.
        showHotFragment();

        //延迟弹出键盘
        et_search.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The null check covers a view destroyed within the 320 ms, since unbinding sets
                // et_search to null; no keyboard is shown when a preset target is being searched.
                if (et_search != null && TextUtils.isEmpty(searchTarget)) {
                    showKeyboard();
                }
            }
        }, 320);

        return rootView;
    }


    @Override
    public void onDestroyView() {
        // The order here is unbind, unregister, then release the controller, all before the
        // superclass teardown.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);

        if (slidingController != null)
            slidingController.release();

        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDailyInterAlbumFragmentShow(EventDailyInterAlbumFragmentShow event) {
        String albumId = event.getId();
        AlbumFragment inter_albumFragment = new AlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("album_id", albumId);
        bundle.putString("tag", simpleName);
        inter_albumFragment.setArguments(bundle);

        EventBus.getDefault().post(new EventOpenSearchSliding(inter_albumFragment));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInterAlbumFragment2Hide(EventInterAlbumFragment2Hide event) {
        //根据tag判断是否要处理该事件
        String _tag = event.getTag();
        // Hide events with any other tag are ignored; the ones this fragment posts with its
        // argument tag reach here only when that tag equals simpleName.
        if (simpleName.equals(_tag) == false) return;

        EventBus.getDefault().post(new EventCloseSearchSliding());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSearchHistoryClick(EventSearchHistoryClick event) {
        String searchContent = event.getSearchContent();

        if (searching) {
            ToastUtil.instance.showMessageInContext(getActivity(), "正在搜索");
            return;
        }

        searchTarget = searchContent;
        tv_cancel.setSelected(true);
        // setText also fires the text watcher, which shows the clear icon and sets the button text
        // to search.
        et_search.setText(searchContent);
        KeyboardUtil.hideKeyboard(getActivity(), et_search);
        et_search.clearFocus();

        searching = true;
        // Uses the searchTarget set above as the new results fragment's search content.
        showCommonFragment();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSearchOk(EventSearchOk event) {
        // The only place the flag is cleared, so if this event never comes, further searches stay
        // blocked.
        searching = false;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    private void showHotFragment() {
        // On the first call this adds the hot list; later calls must only come while
        // commonFragment is non-null, as every caller checks, because it removes that fragment.
        if (hotFragment == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            hotFragment = new SearchHotFragment();

            transaction.add(R.id.container, hotFragment);
            transaction.commit();
        } else {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(commonFragment);
            transaction.show(hotFragment);
            transaction.commit();
            commonFragment = null;
        }
    }

    private void showCommonFragment() {
        // Every search builds a new results fragment holding the current searchTarget and tag; an
        // existing one is removed in the same transaction, and the hot list stays added but
        // hidden.
        if (commonFragment == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            commonFragment = new SearchCommonFragment();

            Bundle bundle = new Bundle();
            bundle.putString("search_content", searchTarget);
            bundle.putString("tag", tag);
            commonFragment.setArguments(bundle);

            transaction.add(R.id.container, commonFragment);
            transaction.hide(hotFragment);
            transaction.show(commonFragment);
            transaction.commit();
        } else {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(commonFragment);

            commonFragment = new SearchCommonFragment();
            Bundle bundle = new Bundle();
            bundle.putString("search_content", searchTarget);
            bundle.putString("tag", tag);
            commonFragment.setArguments(bundle);

            transaction.add(R.id.container, commonFragment);
            transaction.hide(hotFragment);
            transaction.show(commonFragment);
            transaction.commit();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only when the sliding controller handles it; otherwise false lets the
        // caller deal with it.
        if (slidingController.handleBackPress()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A press outside the title bar while the field has focus closes the keyboard and
            // clears focus, then returns false without passing the event to the superclass.
            if (KeyboardUtil.isTouchOutside(event, rl_title_view2) && et_search.hasFocus()) {
                KeyboardUtil.hideKeyboard(getActivity(), et_search);
                et_search.clearFocus();
                return false;//不要再继续传递event了
            }
        }
        return super.onTouchEvent(event);
    }
}
