/*
 * Shows the current user's invite poster: a title, a "from <name>" line with the name in red, the
 * invite code and a QR image. onCreate registers on the event bus and asks RemoteApi for the share
 * path; the EventSharePathList reply loads that image into img_qrcode through Glide. The copy
 * button puts the invite code on the clipboard. The share button renders flShareImg into a bitmap,
 * writes it to a fixed file and passes that path to ShareHelper. onResume dismisses the loading
 * dialog through ShareHelper's shared showingShareDialog flag.
 */
package com.norronia.yueyue.electric.activity.retail;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.baseActivity.BaseSwipeNoFragmentActivity;
import com.norronia.yueyue.electric.api.RemoteApi;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventSharePathList;
import com.norronia.yueyue.electric.entity.normal_entity.me.UserInfo;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.util.user.UserManager;
import com.norronia.yueyue.electric.util.bitmap.BitmapUtils;
import com.norronia.yueyue.electric.util.statusbar.StatusBarHelper;
import com.norronia.yueyue.electric.storage.StoragePaths;
import com.norronia.yueyue.electric.util.update.AppInfoUtil;
import com.norronia.yueyue.electric.widget.share.ShareHelper;
import com.norronia.yueyue.electric.widget.loading.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RetailShareActivity extends BaseSwipeNoFragmentActivity
{
    /**
     * Assigned by showUserInfo during onCreate, before any click can arrive, and read later by the
     * copy and share handlers.
     */
    UserInfo user;
    @Bind(R.id.iv_back_local)
    ImageView ivBackLocal;
    @Bind(R.id.tv_title_view_name)
    TextView tvTitleViewName;
    @Bind(R.id.rl_title_view)
    RelativeLayout rlTitleView;
    @Bind(R.id.iv_header)
    ImageView ivHeader;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_retail_code)
    TextView tvRetailCode;
    @Bind(R.id.iv_image)
    ImageView iv_image;
    @Bind(R.id.img_qrcode)
    ImageView img_qrcode;
    @Bind(R.id.flShareImg)
    FrameLayout flShareImg;
    @Bind(R.id.txt_retail_share_copy)
    TextView txt_retail_share_copy;
    @Bind(R.id.txt_retail_share_img)
    TextView txt_retail_share_img;


    private void initEmpty()
    {
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setTransparentStatusBar(this);
        setContentView(R.layout.activity_retail_share);
        ButterKnife.bind(this);
        EventBusHelper.register(this);
        initEmpty();
        // The path comes back asynchronously as an EventSharePathList, which is why registration
        // on the bus comes before this call.
        RemoteApi.getInstance().getSharePathList();
        showUserInfo();

    }
    @SuppressLint("CheckResult")
    private void showUserInfo()
    {

        tvTitleViewName.setVisibility(View.VISIBLE);
        tvTitleViewName.setText("分享推荐");

        user = UserManager.getInstance().getUserInfo();
        // A null name becomes "" so that neither the concatenation nor the length used for the
        // span below fails.
        if (user.getName()==null)
            user.setName("");

        SpannableStringBuilder name = new SpannableStringBuilder("来自"+user.getName());
        // The colored range starts at 2, just after the two-character prefix, and covers the name;
        // for a three-letter name it spans indices 2 to 5. SPAN_EXCLUSIVE_EXCLUSIVE keeps the
        // suffix appended next from taking the color.
        name.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.colorggsMainRed)), 2, user.getName().length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        name.append("的推荐");
        tvName.setText(name);
        tvRetailCode.setText("注册填写邀请码："+user.getInvite_code());
    }

    @Override
    public void onDestroy()
    {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onEventSharePathList(EventSharePathList eventSharePathList)
    {
        RequestOptions options = new RequestOptions();
        // Options built through error with the drawable ic_pic_loading_error are applied to the
        // request manager before load is called, so they are in place for this request.
        options.error(R.drawable.ic_pic_loading_error);
        RequestManager requestManager = Glide.with(this);
        requestManager.applyDefaultRequestOptions(options);
        requestManager
                .load(eventSharePathList.getPath())
                .into(img_qrcode);
    }

    @OnClick({R.id.iv_back_local,R.id.txt_retail_share_copy,R.id.txt_retail_share_img})
    public void onViewClicked(View view)
    {
        int id = view.getId();
        if (id == R.id.iv_back_local)
        {
            finish();
        }else if (id == R.id.txt_retail_share_copy)
        {
            AppInfoUtil.copyToClipboard(user.getInvite_code());
        }else if (id == R.id.txt_retail_share_img)
        {
            saveAndShare(flShareImg);
        }
    }
    /**
     * Drawing-cache settings are switched on before the capture, and the cache is destroyed once
     * ShareHelper has the path. Every share writes the same share.jpg path, replacing the previous
     * poster.
     */
    private void saveAndShare(View view)
    {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);

        Bitmap bitmap = captureView(view);
        String path = StoragePaths.imageDir+"/share/share.jpg";
        BitmapUtils.saveBitmap(bitmap,path);
        ShareHelper.share(this, tvRetailCode, "", "2", "", "来自" + user.getName() + "分享的专属海报", path, "", "", "");

        view.destroyDrawingCache();
    }
    /**
     * Fills a new bitmap of the view's current size with white before drawing, so transparent
     * areas come out white. The view must already be laid out, since Bitmap.createBitmap rejects a
     * zero width or height.
     */
    public Bitmap captureView(View view)
    {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),view.getHeight(),Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // showingShareDialog is a static flag on ShareHelper. When it is set on resume, the
        // loading dialog is dismissed and the flag is reset, so later resumes do nothing.
        if(ShareHelper.showingShareDialog){
            LoadingDialog.dismissLoading();
            ShareHelper.showingShareDialog = false;
        }
    }
}
