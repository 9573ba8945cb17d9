/*
 * Drives the download flow for one music item: checkPermissionAndDownload asks for write-storage
 * permission, then inflates the dialog view and requests download details from MusicApi, whose
 * reply comes back as EventBus events handled on the main thread. A successful reply fills and
 * shows a dialog whose buttons start a reward ad, open the VIP web page, or request a coin
 * deduction. A deduction reply enqueues each returned item into DownloadManager2, while the IOE
 * events only dismiss the loading indicator and show their message. The singleton keeps musicId,
 * musicList, the dialog and its bound views between these calls, so initDialogView must run before
 * a download-info event arrives, and dismissing the dialog clears musicId and releases the views.
 */
package com.norronia.yueyue.electric.utils.download;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.TextView;

import base.core.android.util.log.Logger;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.WebActivity2;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.application.ActivityStack;
import com.norronia.yueyue.electric.application.BaseApplication;
import com.norronia.yueyue.electric.storage.ApiConstants;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.event_bus.download.EventDanceInsert;
import com.norronia.yueyue.electric.entity.event_bus.download.EventDownDeduction;
import com.norronia.yueyue.electric.entity.event_bus.download.EventDownDeductionIOE;
import com.norronia.yueyue.electric.entity.event_bus.download.EventMusicDownload;
import com.norronia.yueyue.electric.entity.event_bus.download.EventMusicDownloadIOE;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.DownloadTemp;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicDownload;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicDownloadInfo;
import com.norronia.yueyue.electric.util.CollectionUtils;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.playback.VipHelper;
import com.norronia.yueyue.electric.ad.RewardVideoAdHelper;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.util.number.NumberUtils;
import com.norronia.yueyue.electric.widget.CustomDialog;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.MultiShapeView;
import com.norronia.yueyue.electric.widget.adaptive.CustomDrawableTextView;
import com.norronia.yueyue.electric.widget.loading.LoadingDialog;

import obbetec.PermissionRequester;
import obbetec.events.Callback2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadUtils {
    /**
     * volatile, so a thread that sees a non-null instance in the unlocked check also sees it fully
     * constructed.
     */
    private static volatile DownloadUtils instance;

    private Dialog dialog;
    private View dialogView;
    /**
     * These fields are set by ButterKnife.bind in initDialogView and cleared on release, so they
     * are null whenever no dialog view is bound.
     */
    @Bind(R.id.tv_download_coin_num)
    TextView tvDownloadCoinNum;
    @Bind(R.id.tv_download_music_name)
    TextView tvDownloadMusicName;
    @Bind(R.id.ctv_download_format)
    CustomDrawableTextView ctvDownloadFormat;
    @Bind(R.id.ctv_download_size)
    CustomDrawableTextView ctvDownloadSize;
    @Bind(R.id.ctv_download_sampling)
    CustomDrawableTextView ctvDownloadSampling;
    @Bind(R.id.btn_download_open_ad)
    MultiShapeView btnDownloadOpenAd;
    @Bind(R.id.btn_download_open_vip)
    Button btnDownloadOpenVip;
    @Bind(R.id.btn_download_coin)
    Button btnDownloadCoin;

    /**
     * Set by a successful download-info event and cleared when the dialog is dismissed; while it
     * is null, the VIP and coin buttons do nothing.
     */
    private String musicId;
    /**
     * Kept from the last checkPermissionAndDownload call and cloned into download items when an
     * EventDanceInsert arrives.
     */
    List<BaseMusic> musicList;

    /**
     * The second null test, made under the lock, stops two threads that both passed the first test
     * from each building an instance.
     */
    public static DownloadUtils getInstance() {
        if (instance == null) {
            synchronized (DownloadUtils.class) {
                if (instance == null) {
                    instance = new DownloadUtils();
                }
            }
        }
        return instance;
    }

    @OnClick({R.id.btn_download_open_ad, R.id.btn_download_open_vip, R.id.btn_download_coin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_download_open_ad:
                new RewardVideoAdHelper(musicId);
                break;
            case R.id.btn_download_open_vip:
                // A non-null musicId means onEventMusicDownload has set dialog and its dismiss
                // listener has not run yet, so dialog.getContext() below has a dialog to read.
                if (musicId == null) return;
                String uid = SpUtils.getString("uid", "");
                Intent intent = new Intent(dialog.getContext(), WebActivity2.class);
                intent.putExtra("url", ApiConstants.VIP_URL + uid);
                intent.putExtra("title", "开通VIP");
                intent.putExtra("pay", true);
                dialog.getContext().startActivity(intent);
                break;
            case R.id.btn_download_coin:
                if (musicId == null) return;
                // The reply comes back as EventDownDeduction or EventDownDeductionIOE with status
                // 1, and both handlers dismiss this loading indicator.
                LoadingDialog.showLoading(ActivityStack.getInstance().peek(), "正在处理..", 1);
                MusicApi.getInstance().deductDownload(musicId, 1);
                break;
        }
    }

    private DownloadUtils() {
        // Registration happens once, when the singleton is first built, and from then on the
        // @Subscribe handlers below receive events.
        EventBusHelper.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDanceInsert(EventDanceInsert event) {
        // The list is built from musicList, not from the event; a null musicList gives an empty
        // list.
        List<MusicDownload> list = new ArrayList<MusicDownload>();
        if (musicList != null) {
            for (BaseMusic musicBase : musicList) {
                MusicDownload download = MusicDownload.clone(musicBase);
                list.add(download);
            }
        }
        // Because this runs on the main thread, EventBus calls the MAIN-mode onEventDownDeduction
        // directly, so the items are enqueued before the dialog is dismissed.
        EventBus.getDefault().post(new EventDownDeduction(list, 1));
        // Dismissing fires the listener set in onEventMusicDownload, which clears musicId and
        // releases the views.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownDeduction(EventDownDeduction event) {
        // Status 1 matches the value this class passes to its MusicApi calls and posts itself;
        // events with any other status are ignored here.
        if (event.getStatus() != 1) return;
        LoadingDialog.dismissLoading();
        List<MusicDownload> downloads = event.getList();
        //下载歌曲
        for (int i = 0; i < downloads.size(); i++) {
            // Each item is wrapped in a DownloadTemp before it is enqueued; an empty list enqueues
            // nothing.
            MusicDownload download = downloads.get(i);
            DownloadTemp temp = new DownloadTemp(download);
            DownloadManager2.getInstance().enqueue(temp);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownDeductionIOE(EventDownDeductionIOE event) {
        if (event.getStatus() != 1) return;
        LoadingDialog.dismissLoading();
        ToastUtil.instance.showMessageInContext(BaseApplication.instance, event.getMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMusicDownload(EventMusicDownload event) {
        if (event.getStatus() != 1) return;
        LoadingDialog.dismissLoading();
        // musicId is set before the dialog is built, so the buttons see it as soon as the dialog
        // shows.
        musicId = event.getMusic_id();

        // Precondition: initDialogView has run since the last release, because bindDownloadInfo
        // reads dialogView and the bound views.
        bindDownloadInfo(event);
        // Each successful reply gets a fresh dialog on the activity at the top of ActivityStack.
        dialog = new CustomDialog(ActivityStack.getInstance().peek());
        // dialogView may still sit in an earlier dialog's content container, and Android throws
        // when a view that already has a parent is added again, so the old parent is emptied
        // first.
        ViewParent parent = dialogView.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeAllViews();
        }
        dialog.setContentView(dialogView);
        dialog.show();
        // The listener's parameter shadows the field, hence DownloadUtils.this.dialog; nulling
        // dialog before release makes release skip its own dismiss call.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DownloadUtils.this.dialog = null;
                DownloadUtils.this.musicId = null;
                release();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMusicDownloadIOE(EventMusicDownloadIOE event) {
        if (event.getStatus() != 1) return;
        LoadingDialog.dismissLoading();
        ToastUtil.instance.showMessageInContext(BaseApplication.instance, event.getMsg());
    }

    private void initDialogView(Context context) {
        // An inflated view is reused across requests; release nulls dialogView, so the next
        // request inflates and binds a new one.
        if (dialogView != null) {
            Logger.log("DownloadUtils","initDialogView");
            return;
        }
        dialogView = LayoutInflater.from(context).inflate(R.layout.view_dialog_download, null, false);
        // Binding fills the @Bind fields and wires the three button clicks to onClick.
        ButterKnife.bind(this, dialogView);
    }

    public void checkPermissionAndDownload(final View view, final String musicId,
                                           final List<BaseMusic> list){
        // Stored before the permission result, so a later EventDanceInsert uses this list
        // whichever callback runs.
        musicList = list;
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // execute only shows a toast asking for storage permission; reset inflates the dialog view
        // before it requests the address, so the view is ready when the reply is handled.
        Callback2 callback2 = new Callback2() {
            @Override
            public void execute() {
                ToastUtil.instance.showMessage("请打开储存权限");
            }

            @Override
            public void reset() {
                initDialogView(view.getContext());
                requestDownloadAddress(musicId, list);
            }
        };
        // The view's context must be an Activity, or this cast throws ClassCastException.
        PermissionRequester.request((Activity) view.getContext(), callback2, permissions);
    }

    private void requestDownloadAddress(String musicId, List<BaseMusic> list) {
        // This indicator stays up until an EventMusicDownload or EventMusicDownloadIOE with status
        // 1 dismisses it.
        LoadingDialog.showLoading(ActivityStack.getInstance().peek(), "正在获取地址", 1);
        MusicApi.getInstance().downloadMusic(musicId, list, 1);
    }

    private void release() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        // ButterKnife.unbind calls the binder's unbind, which nulls all eight bound fields; it is
        // skipped when no view was inflated.
        if (dialogView != null) ButterKnife.unbind(this);
        dialog = null;
        dialogView = null;
        tvDownloadCoinNum = null;
        tvDownloadMusicName = null;
        ctvDownloadFormat = null;
        ctvDownloadSize = null;
        btnDownloadOpenAd = null;
        btnDownloadOpenVip = null;
        btnDownloadCoin = null;
    }

    private void bindDownloadInfo(EventMusicDownload event) {
        MusicDownloadInfo musicDownload = event.getMusicDownload();

        // TextUtils.isEmpty also covers null, so a missing sum is shown as 0, which also picks the
        // confirm label below.
        String sum_coin = musicDownload.getSum_coin();

        if (TextUtils.isEmpty(sum_coin)) {
            sum_coin = "0";
        }

        Context context = dialogView.getContext();

        String coin_num = context.getString(R.string.dialog_download_coin_num, sum_coin);
        SpannableStringBuilder style = new SpannableStringBuilder(coin_num);
        // The first place the sum appears in the formatted text is colored and enlarged; the
        // string resource must contain the sum, because a start of -1 makes setSpan throw.
        int coinStart = coin_num.indexOf(sum_coin);
        int coinEnd = coinStart + sum_coin.length();
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange)),
                coinStart, coinEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The amount is drawn at 1.12 times the view's text size, rounded: a 40 px size gives
        // 44.8, then 45.
        double round = Math.round(1.12d * tvDownloadCoinNum.getTextSize());
        style.setSpan(new AbsoluteSizeSpan((int) round),
                coinStart, coinEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDownloadCoinNum.setText(style);
        //判断是否是vip
        if (VipHelper.isVip()) {
            // VIP users see neither the ad button nor the VIP button; non-VIP users see both.
            btnDownloadOpenAd.setVisibility(View.GONE);
            btnDownloadOpenVip.setVisibility(View.GONE);
        } else {
            btnDownloadOpenAd.setVisibility(View.VISIBLE);
            btnDownloadOpenVip.setVisibility(View.VISIBLE);
        }
        // Only these three exact strings count as free and get the confirm label; any other value,
        // such as "1.5", is formatted into the priced label.
        if ("0".equals(sum_coin) || "0.0".equals(sum_coin) || "0.00".equals(sum_coin)) {
            btnDownloadCoin.setText("确认下载");
        } else {
            String string = context.getString(R.string.dialog_download_coin, sum_coin);
            btnDownloadCoin.setText(string);
        }
        List<BaseMusic> listBase = event.getListBase();
        // Only the first item's name is shown; with a null or empty list, the name view keeps its
        // previous text.
        if (!CollectionUtils.isNullOrEmpty(listBase)) {
            BaseMusic baseMusic = listBase.get(0);
            tvDownloadMusicName.setText(baseMusic.getName());
        }
        ctvDownloadFormat.setText(musicDownload.getDance_type());

        double ddyg_size = NumberUtils.round(musicDownload.getDdyg_size(), 3);
        // Concatenation prints the double through Double.toString, so a value of 3.5 appears as
        // 3.5MB.
        ctvDownloadSize.setText(ddyg_size + "MB");
    }
}
