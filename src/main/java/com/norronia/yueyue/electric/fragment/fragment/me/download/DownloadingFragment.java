/*
 * Shows the current user's in-progress downloads as a RecyclerView list with a count in a footer.
 * On view creation it registers for bus events, switches progress events on, and starts a
 * background load. That load tries to resume each saved download, then fills the shared downloads
 * list on the main thread. Progress and completion events update the matching row by id, and a
 * completed item is dropped from the list. Tapping a row asks for confirmation, then cancels the
 * download and removes the row. onDestroyView undoes each step. The adapter is built lazily by the
 * first refreshList.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.download;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.download.MusicDownloadAdapter;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.download.EventDownloadComplete;
import com.norronia.yueyue.electric.entity.event_bus.download.EventDownloadUpdate;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicDownload;
import com.norronia.yueyue.electric.utils.download.DownloadManager2;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.util.user.UserManager;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
import com.norronia.yueyue.electric.widget.loading.BottomView;
import com.norronia.yueyue.electric.widget.loading.CommonDialog;

import rx.Observable;
import rx.Subscription;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadingFragment extends BaseFragment {

    View rootView;
    /**
     * Created together with the adapter. updateFooterText assumes refreshList has already created
     * it.
     */
    BottomView bottomView;
    /**
     * Null until the first refreshList and again after onDestroyView. Null means the list is not
     * set up yet.
     */
    MusicDownloadAdapter adapter;
    /**
     * Changed only on the main thread: the load adds to it in its main-thread subscriber, and the
     * bus handlers use ThreadMode.MAIN.
     */
    List<MusicDownload> downloads = new ArrayList<>();
    /**
     * Kept so onDestroyView can stop a load that is still running, and its result never reaches a
     * torn-down view.
     */
    Subscription loadSubscription;

    @Bind(R.id.rv_downloading)
    RecyclerView rv_downloading;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_downloading, null, false);
        ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);
        // Switched on while this view exists. onDestroyView switches it off, and
        // setUserVisibleHint follows the page's visibility.
        DownloadManager2.getInstance().setProgressEvents(true);
        initViews();
        initData();
        loadDownloads();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        DownloadManager2.getInstance().setProgressEvents(false);
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        // Clearing the adapter makes the next refreshList after a new onCreateView build a fresh
        // adapter and footer.
        adapter = null;
        downloads.clear();
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadComplete(EventDownloadComplete event) {
        EventDownloadUpdate downloadUpdate = new EventDownloadUpdate(event.getMusicDownload());
        onEventDownloadUpdate(downloadUpdate);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadUpdate(EventDownloadUpdate event){
        MusicDownload musicDownload = event.getMusicDownload();
        // Linear search by id where the first match wins. An id that is not in the list is
        // ignored.
        for (int i = 0; i < downloads.size(); i++) {
            MusicDownload download = downloads.get(i);
            if(download.getId().equals(musicDownload.getId())){
                updateItem(i, musicDownload);
                break;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Progress events are switched on or off as this page becomes visible or hidden in the
        // pager.
        DownloadManager2.getInstance().setProgressEvents(isVisibleToUser);
    }

    private void updateItem(int position, MusicDownload music) {
        // Only progress and total are copied onto the listed item. Its other fields keep their
        // loaded values.
        MusicDownload download = downloads.get(position);
        long progress = music.getProgress();
        long total = music.getTotal();
        download.setProgress(progress);
        download.setTotal(total);
        // A completed item leaves the list, and a full refresh also updates the footer count.
        // Otherwise only that row is redrawn.
        if (music.isCompleted()) {
            downloads.remove(position);
            refreshList();
        } else {
            // Skips the redraw when there is no adapter yet or the position is not below its item
            // count.
            if (adapter != null && adapter.getItemCount() > position) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    private void initViews() {

    }

    private void initData() {

    }

    private void setupItemClick() {
        adapter.setItemClickListener(new MusicDownloadAdapter.ItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                final MusicDownload download = downloads.get(position);
                final CommonDialog dialog = new CommonDialog(getActivity());
                dialog.setIntroText((CharSequence) "确定删除当前下载?");
                dialog.setSureListener(new CommonDialog.CommonDialogCallback() {
                    @Override
                    public void onClick() {
                        // Cancels the download by id in the download manager before the row is
                        // removed here.
                        DownloadManager2.getInstance().cancelDownload(download.getId());
                                // Removes the item itself, so a shift of the list while the dialog
                                // was open does not matter.
                                downloads.remove(download);
                                refreshList();
                    }
                });
                dialog.show();
            }
        });
    }

    private void setFooterView() {
        // Called only from refreshList, when the adapter is first created.
        bottomView = new BottomView(getActivity());
        adapter.setFooterView(bottomView);
    }

    private void loadDownloads() {
        // Reads the saved downloads in the background and resumes each of them for the current user
        loadSubscription = Observable.create((Observable.OnSubscribe<List<MusicDownload>>) subscriber -> {
            List<MusicDownload> list = UserManager.getInstance().getDownloadList();
            if (list != null) {
                // Reverses the returned list in place, so the list shows the stored order
                // backwards.
                Collections.reverse(list);
                // This runs on a background thread, so the loaded items are added to the shared
                // list on the UI thread, where the adapter is created after it finishes.
                String uid = SpUtils.getString("uid", "");
                // A failing resume is logged and the downloads after it are still resumed.
                for (MusicDownload download : list) {
                    try {
                        DownloadManager2.getInstance().resumeDownload(uid, download);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // A null list is still emitted, so the subscriber still refreshes and shows the empty
            // footer text.
            subscriber.onNext(list);
            subscriber.onCompleted();
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io()).subscribe(loaded -> {
            if (loaded != null) {
                downloads.addAll(loaded);
            }
            refreshList();
        });
    }

    private void refreshList() {
        // The first call sets up the layout manager, adapter, footer and click listener. Later
        // calls only notify the adapter.
        if (adapter == null) {
            rv_downloading.setLayoutManager(new WrapContentLinearLayoutManager(
                    getActivity()));
            // With no item animator, the notifyItemChanged call for each progress event redraws
            // the row without a change animation.
            rv_downloading.setItemAnimator(null);
            adapter = new MusicDownloadAdapter(getActivity(), downloads);
            setFooterView();
            rv_downloading.setAdapter(adapter);
            setupItemClick();
        } else {
            adapter.notifyDataSetChanged();
        }
        updateFooterText();
    }

    private void updateFooterText() {
        // An empty list shows the "nothing downloading" text. Otherwise the count goes into the
        // message, so three items show 3.
        if (downloads.size() == 0) {
            bottomView.setCompletedText("还没有正在下载的歌曲");
        } else {
            bottomView.setCompletedText("共" + downloads.size() + "首正在下载");
        }
    }

    @Override
    public boolean onBackPressed() {
        // The back press is not consumed here.
        return false;
    }
}
