/*
 * Runs a full-screen or windowed splash ad through the SplashAD SDK. It either fetches and shows
 * the ad at once or, when launched with load_ad_only, fetches first and shows only after the user
 * taps a button. Launch extras set each mode flag in onCreate, and on API 23 and above permissions
 * are checked before loadAd starts the request. The activity is itself the SDK listener, so
 * dismissal, zoom-out and failure callbacks lead to advanceOrFinish or a delayed finish, which can
 * also start MainActivity. The resumed flag is shared between the lifecycle methods and
 * advanceOrFinish, so the activity leaves only while it is in the foreground.
 */
package com.norronia.yueyue.electric.activity.splash;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.qq.e.comm.util.AdError;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.activity.baseActivity.BaseClickActivity;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.utils.ad.view.DownloadConfirmHelper;
import com.norronia.yueyue.electric.utils.ad.view.SplashZoomOutManager;
import com.norronia.yueyue.electric.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class SplashADActivity extends BaseClickActivity implements SplashADZoomOutListener, View.OnClickListener {
	/**
	 * Set by onResume and cleared by onPause. advanceOrFinish also sets it when the ad ends while
	 * the activity is paused, so the next onResume sees true and finishes instead of waiting for
	 * another callback.
	 */
	public boolean resumed = false;
	private boolean needStartMain = true; // 是否需要在展示完成后，主动拉起主进程对应的 Launcher
    private boolean loadAdOnly = false;   // 是否需要只拉取广告，不展示广告
    private boolean showRequested = false;  //在loadAdOnly==true情况下，用户是否点击显示广告
	private boolean fullScreen = false; // 是否采用全屏开屏
	private SplashAD splashAD;  // 开屏广告实例
    private TextView skipView; // 自定义的跳过按钮
	private ImageView splashImage; // 开屏占位图，ZoomOut 时显示广告截图
	private ViewGroup container; // 广告加载(全屏)、展示的容器
	private ViewGroup zoomOutView; // ZoomOut 动画后的浮窗视图
	private Integer fetchDelay; // 拉取开屏广告的超时时长，未传入时按0处理
	private LinearLayout adControlLayout;
	private Button finishButton;
	private Button showAdButton;
	private Button fetchButton;
	private TextView statusText;

	/**
	 * Bound to the main looper so the toast and the delayed finish posted from onNoAD run on the
	 * UI thread; onDestroy clears its queue.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Shortest time in ms between the ad request and leaving after a failed load; onNoAD pads any
	 * earlier failure up to this value.
	 */
	private int maxWaitMillis = 2000;
	/**
	 * Wall-clock time of the last loadAd call, read by onNoAD to work out how long the failure
	 * took.
	 */
	private long requestTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad);
		container = this.findViewById(R.id.splash_container);
		//自定义跳过按钮的示例代码
		Intent intent = getIntent();
		if (intent.getBooleanExtra("custom_skip_btn", false)) {
			skipView = findViewById(R.id.skip_view);
			skipView.setVisibility(View.VISIBLE);
		}
		splashImage = this.findViewById(R.id.splash_holder);

		needStartMain = intent.getBooleanExtra("need_start_main", false);
		loadAdOnly = intent.getBooleanExtra("load_ad_only", false);
		// Defaults to false when the extra is absent, replacing the field's initial true; the SDK
		// reads it back through isSupportZoomOut.
		supportZoomOut = intent.getBooleanExtra("support_zoom_out", false);
		zoomOutInAnother = intent.getBooleanExtra("zoom_out_in_another", false);
		fullScreen = intent.getBooleanExtra("is_full_screen", true);
		// Null when the extra is missing; createSplashAD turns null into 0.
		fetchDelay = (Integer) intent.getSerializableExtra("fetch_delay");

		//采用loadAdOnly模式，使用拉取按钮控制拉取广告和展示广告
		adControlLayout = findViewById(R.id.ad_control_layout);
        finishButton = findViewById(R.id.button_finish);
        finishButton.setOnClickListener(this);
        showAdButton = findViewById(R.id.button_show);
        showAdButton.setOnClickListener(this);
        fetchButton = findViewById(R.id.button_fetch);
        fetchButton.setOnClickListener(this);
        statusText = findViewById(R.id.status_text);

        // In load-only mode the show button stays disabled until onADLoaded enables it.
        if (loadAdOnly) {
			adControlLayout.setVisibility(View.VISIBLE);
            statusText.setText("广告加载中...");
            showAdButton.setEnabled(false);
        }
		/**
		 * 如果targetSDKVersion >= 23，就要申请好权限。如果您的App没有适配到Android6.0（即targetSDKVersion < 23），那么只需要在这里直接调用fetchAd即可
		 */
		if (Build.VERSION.SDK_INT >= 23) {
			// Loading waits until all four permissions are held or the user has answered the
			// request.
			checkAndRequestPermissions();
		} else {
			// 如果是Android6.0以下的机器，默认在安装时获得了所有权限，可以直接调用SDK
			loadAd(this, container, skipView, getAppId(), this);
		}
	}

	/**
	 * A single denial fails the check; an empty array passes, since the loop body never runs.
	 */
	private boolean allPermissionsGranted(int[] grantResults) {
		for (int result : grantResults) {
			if (result == PackageManager.PERMISSION_DENIED) {
				return false;
			}
		}
		return true;
	}

	@TargetApi(Build.VERSION_CODES.M)
	private void checkAndRequestPermissions() {
		List<String> lackedPermission = new ArrayList<String>();
		if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
			lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
		}

		if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
			lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
		}

		if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
			lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		}

		if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
			lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}

		// 权限都已经有了，那么直接调用SDK
		if (lackedPermission.size() == 0) {
			loadAd(this, container, skipView, getAppId(), this);
		} else {
			// 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
			String[] requestPermissions = new String[lackedPermission.size()];
			lackedPermission.toArray(requestPermissions);
			// Request code 1024 must match the check in onRequestPermissionsResult, otherwise the
			// result is handled like a denial and the activity closes.
			requestPermissions(requestPermissions, 1024);
		}
	}

	/**
	 * Records the request time, builds a new SplashAD and picks one of four calls from loadAdOnly
	 * and fullScreen: fetch only, or fetch and show in the container, each in full-screen or
	 * normal form.
	 */
	private void loadAd(Activity activity, ViewGroup adContainer, View skipContainer, String appId, SplashADListener adListener) {
		 requestTime = System.currentTimeMillis();
		splashAD = createSplashAD(activity, skipContainer, appId, adListener, fetchDelay);
		if(loadAdOnly){
			if(fullScreen){
				splashAD.fetchFullScreenAdOnly();
			} else {
				splashAD.fetchAdOnly();
			}
		} else {
			if(fullScreen){
				splashAD.fetchFullScreenAndShowIn(adContainer);
			} else {
				splashAD.fetchAndShowIn(adContainer);
			}
		}
	}

	/**
	 * Both branches use the same constructor; only the full-screen one sets a developer logo,
	 * taken from the developer_logo extra with 0 when absent.
	 */
	protected  SplashAD createSplashAD(Activity activity, View skipContainer, String appId,
                                       SplashADListener adListener, Integer fetchDelay) {
		SplashAD splashAD;
		if(fetchDelay==null){
			fetchDelay = 0;
		}
		if(fullScreen){
			splashAD = new SplashAD(activity, skipContainer, appId, adListener, fetchDelay);
			// 仅针对全屏样式设置开发者 Logo
			int logoResourceId = getIntent().getIntExtra("developer_logo", 0);
			splashAD.setDeveloperLogo(logoResourceId);
		} else {
			splashAD = new SplashAD(activity,skipContainer,appId, adListener, fetchDelay);
		}
		return splashAD;
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.button_finish:
				finish();
				break;
			case R.id.button_show:
				adControlLayout.setVisibility(View.GONE);
				// Marks that a show was asked for, so a later onNoAD leaves the activity instead
				// of only updating the status text.
				showRequested = true;
				if(fullScreen){
					splashAD.showFullScreenAd(container);
				} else {
					splashAD.showAd(container);
				}
				break;
			case R.id.button_fetch:
				// Refetching resets the flag, so a failure of this fetch only shows its error in
				// statusText and the user can retry.
				showRequested = false;
				if(fullScreen){
					splashAD.fetchFullScreenAdOnly();
				} else {
					splashAD.fetchAdOnly();
				}
				statusText.setText("广告加载中...");
				showAdButton.setEnabled(false);
				break;
		}
	}

	@Override
	public boolean isSupportZoomOut() {
		return supportZoomOut;
	}

	/**
	 * Set by onZoomOut and read by advanceOrFinish to decide whether to hand the ad to the next
	 * page.
	 */
	private boolean zoomedOut = false;
	private boolean supportZoomOut = true;

	private boolean zoomOutInAnother = false; // 是否在另一个 Activity 中处理 ZoomOut 动画

	/**
	 * Leaves the splash only when the activity is in the foreground; otherwise it stores the
	 * pending exit in resumed, and onResume then carries it out.
	 */
	private void advanceOrFinish(){
		if(resumed){
			if (needStartMain) {
				startActivity(new Intent(this, MainActivity.class));
			}
            // When zoom-out continues in another activity, the ad bitmap becomes the placeholder
            // image. The ad, its first container child and the decor view are then handed to
            // SplashZoomOutManager before RESULT_OK is set.
            if(zoomedOut && zoomOutInAnother){
                Bitmap bitmap = splashAD.getZoomOutBitmap();
                if(bitmap!=null){
                    splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    splashImage.setImageBitmap(bitmap);
                }
				// 交给下一个页面继续 zoom out 动画
				SplashZoomOutManager.getInstance().setSplashInfo(splashAD, container.getChildAt(0), getWindow().getDecorView());
                setResult(RESULT_OK);
            }
			finish();
		} else {
			resumed = true;
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This can be true only if advanceOrFinish ran while the activity was paused, because
		// onPause clears the flag; the call completes that deferred exit.
		if(resumed){
			advanceOrFinish();
		}
		resumed =true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Any other request code, or any denial, skips loading and leaves at once.
		if (requestCode == 1024 && allPermissionsGranted(grantResults)) {
			loadAd(this, container, skipView, getAppId(), this);
		} else {
			if (needStartMain) {
				startActivity(new Intent(this, MainActivity.class));
			}
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Home are swallowed while the ad runs; Back is passed on only while the
		// load-only control panel is visible.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			if(keyCode == KeyEvent.KEYCODE_BACK && adControlLayout.getVisibility()==View.VISIBLE){
				return super.onKeyDown(keyCode, event);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any pending delayed finish and toast so they cannot run after the activity is
		// destroyed.
		mainHandler.removeCallbacksAndMessages(null);
	}

	private String getAppId() {
		return "YOUR_GDT_APP_ID";
	}

	@Override
	public void onZoomOut() {
		zoomedOut = true;
		Log.d("AD_DEMO", "onZoomOut");
		// With handoff to another activity, zoom-out leads straight into advanceOrFinish;
		// otherwise the ad view is animated inside this activity's content view.
		if(zoomOutInAnother){
			advanceOrFinish();
		} else {
			// 在当前页面内执行缩小动画
			SplashZoomOutManager customAnimator = SplashZoomOutManager.getInstance();
			ViewGroup decorContainer = findViewById(android.R.id.content);
			// The returned floating view is kept so onADDismissed can remove it, and animationEnd
			// reports back to the SDK through zoomOutAnimationFinish.
			zoomOutView = customAnimator.startZoomOut(container.getChildAt(0), decorContainer, decorContainer, new SplashZoomOutManager.AnimationCallBack() {
				@Override
				public void animationStart(int i) {
					Log.d("AD_DEMO", "animationStart:" + i);
				}

				@Override
				public void animationEnd() {
					Log.d("AD_DEMO", "animationEnd");
					splashAD.zoomOutAnimationFinish();
				}
			});
			findViewById(2131296951).setVisibility(View.GONE);
		}
	}

	@Override
	public void onZoomOutPlayFinish() {
		Log.d("AD_DEMO", "onZoomOutPlayFinish");
	}

	@Override
	public void onADDismissed() {
		Log.i("AD_DEMO", "SplashADDismissed");
		// zoomOutView is set only after an in-place zoom-out.
		if(zoomOutView!=null){
			ViewUtils.removeFromParent(zoomOutView);
		}
        // Logs an empty message on dismissal, while onNoAD passes the error text.
        MusicApi.getInstance().addPlayLog("1", "");
        advanceOrFinish();
	}

	@Override
	public void onNoAD(AdError error) {
		final String message = String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(), error.getErrorMsg());
		Log.i("AD_DEMO", message);
        MusicApi.getInstance().addPlayLog("1", message);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
			}
		});

		// Before the user has asked to show, a load-only failure only reports the error and keeps
		// the activity open so that fetch can be retried.
		if(loadAdOnly&&!showRequested){
			statusText.setText(message);
			return ;
		}
		// waitLeft holds the time already elapsed since the request. A failure 500 ms after loadAd
		// gives a delay of 1500 ms, and one after 2500 ms gives 0, so the splash lasts at least
		// maxWaitMillis.
		long waitLeft = System.currentTimeMillis() - requestTime;
		long delay = waitLeft > maxWaitMillis ? 0 : (maxWaitMillis - waitLeft);
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (needStartMain) {
					startActivity(new Intent(SplashADActivity.this, MainActivity.class));
				}
				finish();
			}
		}, delay);
	}

	@Override
	public void onADPresent() {
		Log.i("AD_DEMO", "SplashADPresent");
	}

	@Override
	public void onADClicked() {
		Log.i("AD_DEMO",
				"SplashADClicked clickUrl: "
						+ (splashAD.getExt() != null ? splashAD.getExt().get("clickUrl") : ""));
	}

	@Override
	public void onADTick(long millisUntilFinished) {
		Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
		if (skipView != null) {
			// Rounds to the nearest whole second, so 2600 ms shows 3 and 400 ms shows 0.
			skipView.setText(String.format("点击跳过 %d", Math
					.round(millisUntilFinished / 1000f)));
		}
	}

	@Override
	public void onADExposure() {
		Log.i("AD_DEMO", "SplashADExposure");
	}

	@Override
	public void onADLoaded(long expireTimestamp) {
		Log.i("AD_DEMO", "SplashADFetch expireTimestamp: "
				+ expireTimestamp + ", eCPMLevel = " + splashAD.getECPMLevel());
		// The custom download-confirm listener is attached only when DownloadConfirmHelper enables
		// its own dialog.
		if(DownloadConfirmHelper.useCustomDialog){
			splashAD.setDownloadConfirmListener(DownloadConfirmHelper.downloadConfirmListener);
		}
		if (loadAdOnly) {
			showAdButton.setEnabled(true);
			// expireTimestamp is compared with elapsedRealtime, so both count ms since boot;
			// 125000 ms left gives 125 s, shown as 2 minutes 5 seconds.
			long deltaSeconds = (expireTimestamp - SystemClock.elapsedRealtime()) / 1000;
			long minutes = deltaSeconds / 60;
			long seconds = deltaSeconds - 60 * minutes;
			statusText.setText("加载成功,广告将在:" + minutes + "分" + seconds + "秒后过期，请在此之前展示(showAd)");
		}
	}
}
