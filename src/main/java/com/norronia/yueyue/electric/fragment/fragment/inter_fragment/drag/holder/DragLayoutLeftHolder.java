/*
 * Drives the home screen's left drawer: user header, VIP and coin display, Wi-Fi switch, cache
 * size and clearing, and links to other screens. A click that leads to an in-app page stores a
 * fragment in pendingFragment and a code in the static pendingPage, then closes the drawer. The
 * drawer's onClose listener then posts EventOpenMainSliding for that fragment, or starts
 * LoginActivity for code 100. Login state arrives through event-bus subscriptions that rewrite the
 * header from SpUtils and UserManager. Each open recomputes the cache size on an io thread. The
 * constructor binds views from dragLayout and registers with the bus.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.drag.holder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.umeng.analytics.MobclickAgent;
import com.norronia.yueyue.electric.activity.WebActivity2;
import com.norronia.yueyue.electric.activity.login.LoginActivity;
import com.norronia.yueyue.electric.api.RemoteApi;
import com.norronia.yueyue.electric.storage.ApiConstants;
import com.norronia.yueyue.electric.storage.StoragePaths;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventOpenMainSliding;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventWifiOpen;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.EventInterFragmentHide;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.EventInterFragmentShow;
import com.norronia.yueyue.electric.entity.event_bus.login.EventLoginOut;
import com.norronia.yueyue.electric.entity.event_bus.login.EventLoginWithout;
import com.norronia.yueyue.electric.entity.event_bus.me.EventUserInfo;
import com.norronia.yueyue.electric.entity.event_bus.skin.EventChangeSkinColor;
import com.norronia.yueyue.electric.entity.normal_entity.me.UserInfo;
import ui.util.DisplayUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.util.QqUtils;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.ViewUtils;
import com.norronia.yueyue.electric.util.user.UserManager;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.drag.ContactUSFragment;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.SingerFragment;
import com.norronia.yueyue.electric.fragment.fragment.me.UserInfoFragment;
import com.norronia.yueyue.electric.image.CacheManager;
import com.norronia.yueyue.electric.ui.skin.SkinManager;
import com.norronia.yueyue.electric.util.update.AppInfoUtil;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.share.ShareHelper;
import com.norronia.yueyue.electric.widget.loading.CommonDialog;
import com.norronia.yueyue.electric.widget.slide.DragLayout;

import rx.Observable;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页左侧抽屉
 */
public class DragLayoutLeftHolder {
    /**
     * 记录用于退出后跳转其他页面
     */
    private static int pendingPage = -1;

    /**
     * Context for dialogs, toasts and activity starts; ClearCacheListener reads it too, along with
     * isClearing and tv_cache.
     */
    FragmentActivity activity;
    DragLayout dragLayout;
    @Bind(R.id.ll_slideing_name)
    View ll_slideing_name;
    @Bind(R.id.iv_header)
    ImageView iv_header;
    @Bind(R.id.ll_user_name)
    LinearLayout ll_user_name;
    @Bind(R.id.tv_user_name)
    TextView tv_user_name;
    @Bind(R.id.cb_wifi)
    CheckBox cb_wifi;
    @Bind(R.id.ll_clear_cache)
    View ll_clear_cache;
    @Bind(R.id.tv_cache)
    TextView tv_cache;
    @Bind(R.id.tv_clear)
    TextView tv_clear;
    @Bind(R.id.tv_gold_num)
    TextView tv_gold_num;
    @Bind(R.id.ll_contact_customer)
    View ll_contact_customer;
    @Bind(R.id.btn_edit_user)
    View btn_edit_user;
    @Bind(R.id.ll_share)
    View ll_share;
    @Bind(R.id.ll_about_us)
    View ll_about_us;
    @Bind(R.id.ll_comment_us)
    View ll_comment_us;
    @Bind(R.id.bt_cancel)
    TextView bt_cancel;
    @Bind(R.id.giv_vip)
    ImageView giv_vip;
    @Bind(R.id.tv_vip_data)
    TextView tv_vip_data;

    /**
     * Fragment built by a click handler and handed over in onClose, which then drops the
     * reference.
     */
    BaseFragment pendingFragment;

    /**
     * Read and set by ClearCacheListener to refuse a second clear while one is running.
     */
    boolean isClearing = false;

    public DragLayoutLeftHolder(FragmentActivity activity,
                                DragLayout dragLayout) {
        this.activity = activity;
        this.dragLayout = dragLayout;
        ButterKnife.bind(this, dragLayout);
        EventBusHelper.register(this);

        // The saved preference is restored before setupListeners attaches the change listener, so
        // this first setChecked does not write the preference back.
        if (SpUtils.getBoolean("wifi_open", false)) {
            cb_wifi.setChecked(true);
        } else {
            cb_wifi.setChecked(false);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
                "清除缓存");
        // The suffix is drawn at 70% of the view's text size, e.g. a 40px size gives round(28.0) =
        // 28px; the span starts at index 4, just after the four characters of the first part, and
        // covers the appended suffix with its leading space.
        int textSizeMini = (int) Math.round(0.7 * tv_clear.getTextSize());
        spannableStringBuilder.append(" 不删除已下载歌曲");
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textSizeMini);
        spannableStringBuilder.setSpan(absoluteSizeSpan, 4,
                spannableStringBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_clear.setText(spannableStringBuilder);

        refreshSkinColor();

        setupListeners();
    }

    /**
     * Uses the stored uid as singer_id; code 6 makes onClose post the SingerFragment once the
     * drawer has closed.
     */
    private void openSingerFragment() {
        String uid = SpUtils.getString("uid", "");
        EventBus.getDefault().post(new EventInterFragmentShow(0));
        dragLayout.close();

        pendingFragment = new SingerFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("singer_id", uid);
        bundle1.putString("tag", "HomeFragment");
        pendingFragment.setArguments(bundle1);
        pendingPage = 6;
    }

    /**
     * Does no login check; btn_edit_user is made visible only by onEventUserInfo and is hidden
     * again on logout.
     */
    private void openUserInfoFragment() {
        EventBus.getDefault().post(new EventInterFragmentShow(0));
        dragLayout.close();

        pendingFragment = new UserInfoFragment();
        pendingPage = 5;
    }

    private void setupListeners() {
        dragLayout.setDragListener(new DragLayout.DragListener() {
            @Override
            public void onDrag(float percent) {
            }

            @Override
            public void onClose() {
                // -1 means nothing is pending, e.g. a plain close, or after EventInterFragmentHide
                // reset it.
                if (pendingPage == -1) {
                    return;
                }
                // Any code other than 100 hands the stored fragment over, passing it as both
                // constructor arguments.
                if (pendingPage != 100) {
                    EventBus.getDefault().post(
                            new EventOpenMainSliding(pendingFragment,
                                    pendingFragment));
                    pendingFragment = null;
                } else {
                    if (pendingPage == 100) {
                        // Code 100 comes from ensureLoggedIn or the VIP click when no uid is
                        // stored; it is cleared before LoginActivity starts, so the next close
                        // does nothing.
                        pendingPage = -1;
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                    }
                }
            }

            @Override
            public void onOpen() {
                // 在后台计算缓存大小，完成后在主线程显示
                Observable.create((Observable.OnSubscribe<String>) subscriber -> {
                            try {
                                // The total adds the size CacheManager reports for the context to
                                // the size of the app's cache folder; on an exception neither
                                // onNext nor onCompleted is called, so the label keeps its old
                                // text.
                                subscriber.onNext(CacheManager.formatSize(CacheManager.getCacheSize(activity) + CacheManager.getFolderSize(new File(StoragePaths.getCacheDir()))));
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        })
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .subscribe(size -> {
                            tv_cache.setText(size);
                            // User info is refreshed from this callback, so each open that
                            // computes a size also triggers a refresh; if the size computation
                            // fails, no refresh is requested.
                            RemoteApi.getInstance().refreshUserInfo(false, "DragLayoutLeftHolder");
                        });
            }
        });

        ll_slideing_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ensureLoggedIn returns true when there is no uid, having already closed the
                // drawer with code 100, so onClose sends the user to login.
                boolean result = ensureLoggedIn();
                if (result) return;
                openSingerFragment();
            }
        });

        btn_edit_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUserInfoFragment();
            }
        });

        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout needs a stored uid; without one the click leads to login instead of the
                // confirm dialog.
                boolean result = ensureLoggedIn();
                if (result) return;
                CommonDialog commonDialog = new CommonDialog(activity);
                commonDialog.setIntroText((CharSequence) "确定退出吗");
                commonDialog.setSureListener(new CommonDialog.CommonDialogCallback() {
                    @Override
                    public void onClick() {
                        EventBus.getDefault().post(new EventLoginOut());

                    }
                });
                commonDialog.show();
            }
        });

        ll_comment_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri = Uri.parse("market://details?id="
                            + AppInfoUtil.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.instance.showMessageInContext(activity, "您的手机没有安装Android应用市场");
                }
            }
        });

        tv_vip_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dragLayout.close();
                // Without a uid, code 100 makes onClose start LoginActivity; with one, the VIP web
                // page opens at once.
                if (ensureLoggedIn()) {
                    pendingPage = 100;
                    return;
                }
                openVipPage();

            }
        });

        ll_contact_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If the chat cannot be opened, the exception falls back to the in-app contact
                    // page.
                    QqUtils.openChat(activity, "123456789");
                } catch (Exception e) {
                    openContactUs();
                }
            }
        });

        cb_wifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Every change is saved, whether it comes from the user or from onEventWifiOpen
                // syncing the box.
                if (isChecked) {
                    SpUtils.putBoolean("wifi_open", true);
                } else {
                    SpUtils.putBoolean("wifi_open", false);
                }
            }
        });
        ll_clear_cache.setOnClickListener(new ClearCacheListener(this));

        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appName = activity.getResources().getString(
                        R.string.app_name);
                // Shares the app name and a fixed slogan with a fixed page address; the other
                // arguments are empty strings or "0".
                ShareHelper.share(activity, v, "http://www.app.example/",
                        "0", "", appName,
                        "", "悦耳聆听-悦享生活", "",
                        "");
            }
        });

        ll_about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAboutUs();
            }
        });

    }


    /**
     * avoid cover the user name when giv_vip is visible
     */
    private void updateUserNameWidth() {
        // Widths are read inside posted runnables, queued behind tv_user_name and then giv_vip,
        // not straight after the text changes.
        tv_user_name.post(new Runnable() {
            @Override
            public void run() {
                giv_vip.post(new Runnable() {
                    @Override
                    public void run() {
                        int vipWidth = giv_vip.getWidth();
                        if (giv_vip.getVisibility() == View.GONE) {
                            vipWidth = 0;
                        }

                        int userNameWith = tv_user_name.getWidth();
                        int userNameLL = ll_user_name.getWidth();

                        ViewGroup.LayoutParams layoutParams = tv_user_name
                                .getLayoutParams();
                        int _5dp = DisplayUtils.dpToPxRounded(5F);
                        // If the name, the badge and a 5dp gap do not fit the row, the name is
                        // capped at the width left over, e.g. row 300, badge 60, gap 15 gives 225;
                        // otherwise it wraps its content. A GONE badge counts as 0 wide.
                        if (userNameWith + vipWidth + _5dp >= userNameLL) {
                            layoutParams.width = userNameLL - vipWidth
                                    - _5dp;
                        } else {
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                        tv_user_name.setLayoutParams(layoutParams);
                    }
                });
            }
        });
    }

    /**
     * Only the header background follows the skin color; this runs at construction and on each
     * EventChangeSkinColor.
     */
    private void refreshSkinColor() {
        SkinManager.getInstance().applyBackgroundColor(ll_slideing_name);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChangeSkinColor(EventChangeSkinColor event) {
        refreshSkinColor();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInterFragmentHide(EventInterFragmentHide event) {
        // Hiding the inner fragment cancels any pending drawer navigation.
        pendingPage = -1;
    }

    /**
     * Clears the stored login fields and the user manager, signs off the analytics profile, and
     * resets the header to its logged-out look; an empty UserInfo refreshes the VIP and coin views
     * from empty values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginOut(EventLoginOut event) {

        SpUtils.putString("uid", "");
        SpUtils.putString("nickname", "");
        SpUtils.putString("PATH", "");
        SpUtils.putString("login_way", "");
        SpUtils.putString("sex", "");
        UserManager.getInstance().clearUser();
        MobclickAgent.onProfileSignOff();

        ViewUtils.setDefaultImage(iv_header);
        tv_user_name.setText("暂未登录");
        bt_cancel.setText("立即登录");
        ToastUtil.instance.showMessageInContext(activity, "退出登录");
        showUserInfo(new UserInfo());
        updateUserNameWidth();
        btn_edit_user.setVisibility(View.GONE);
    }

    /**
     * Sticky, so a login posted before this holder registered is still delivered when it
     * registers; priority 1 puts it ahead of lower-priority subscribers. The sticky copy is
     * removed after use, so later registrations do not replay it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 1)
    public void onEventLoginWithout(EventLoginWithout event) {
        String headerPath = SpUtils.getString("PATH", "");
        ViewUtils.setNickname(tv_user_name);
        ViewUtils.loadImage(activity, iv_header, headerPath);
        bt_cancel.setText("注销登录");

        EventBus.getDefault().removeStickyEvent(EventLoginWithout.class);
        showUserInfo(UserManager.getInstance().getUserInfo());
        updateUserNameWidth();
    }

    /**
     * Makes the first EventUserInfo also apply the logged-in header through onEventLoginWithout,
     * including bt_cancel's text, which this handler alone does not set.
     */
    boolean isFirstUserInfo = true;

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventUserInfo(EventUserInfo event) {
        if (isFirstUserInfo) {
            isFirstUserInfo = false;

            onEventLoginWithout(new EventLoginWithout());
        }
        String headerPath = SpUtils.getString("PATH", "");
        ViewUtils.setNickname(tv_user_name);
        ViewUtils.loadImage(activity, iv_header, headerPath);

        showUserInfo(UserManager.getInstance().getUserInfo());

        updateUserNameWidth();
        // Only this handler shows the edit button; logout hides it again.
        btn_edit_user.setVisibility(View.VISIBLE);
    }

    /**
     * 同步wifi设置的勾选状态
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWifiOpen(EventWifiOpen event) {
        // Reads the stored preference rather than the event, so the box matches whatever was last
        // saved.
        boolean wifi_open = SpUtils.getBoolean("wifi_open", false);
        cb_wifi.setChecked(wifi_open);
    }


    private void openVipPage() {
        String uid = SpUtils.getString("uid", "");
        Intent intent = new Intent(activity, WebActivity2.class);
        // The uid is appended straight to the VIP address; with no login it is the empty string.
        intent.putExtra("url", ApiConstants.URL_OPEN_VIP + uid);
        intent.putExtra("title", "开通VIP");
        intent.putExtra("pay", true);// whether charge
        activity.startActivity(intent);
    }

    /**
     * Returns true when no uid is stored, i.e. the user is not logged in, after closing the drawer
     * with code 100 so that onClose starts LoginActivity; callers stop when it returns true.
     */
    private boolean ensureLoggedIn() {
        String str_uid = SpUtils.getString("uid", "");
        if ("".equals(str_uid)) {
            dragLayout.close();
            pendingPage = 100;

            return true;
        }
        return false;
    }


    private void openAboutUs() {
        Intent intent_about_us = new Intent(activity, WebActivity2.class);
        intent_about_us.putExtra("url", "http://api.app.example/html/about_us.html?versionName=3.0.4&versionCode=11");
        intent_about_us.putExtra("title", "关于我们");
        activity.startActivity(intent_about_us);
    }

    /**
     * Fallback when the chat fails to open: queues ContactUSFragment with status 1 and type "1" as
     * code 4, which onClose delivers.
     */
    private void openContactUs() {
        EventBus.getDefault().post(new EventInterFragmentShow(0));
        dragLayout.close();

        pendingFragment = new ContactUSFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("status", 1);
        bundle1.putString("type", "1");
        bundle1.putString("tag", "");
        pendingFragment.setArguments(bundle1);

        pendingPage = 4;
    }

    private void showUserInfo(UserInfo userInfo) {
        // A null UserInfo leaves the VIP and coin views unchanged.
        if (userInfo == null) {
            return;
        }
        ViewUtils.setVipText(activity, tv_vip_data, giv_vip, userInfo);

        ViewUtils.setCountText(activity, tv_gold_num, userInfo.getCoin());
    }
}
