/*
 * Full-screen image viewer: the starting intent supplies either a list of image URLs, or a single
 * url that may be a base64 string, plus a starting page index. loadIntentData fills imageUrls or
 * imageBytes, setupViewPager hands both lists to PhotoPagerAdapter and shows a page counter, and
 * setupListeners wires back, page changes, saving and sharing. Saving needs a stored uid and
 * storage permission, then queues the URL with PicDownloadManager unless that file already exists
 * in the user's picture folder. Share and save both act on the page shown.
 */
package com.norronia.yueyue.electric.activity.image;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.photo.PhotoPagerAdapter;
import com.norronia.yueyue.electric.activity.baseActivity.BaseClickActivity;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.storage.StoragePaths;
import com.norronia.yueyue.electric.util.LoginHelper;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.statusbar.StatusBarHelper;
import com.norronia.yueyue.electric.utils.download.PicDownloadManager;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.share.ShareHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import obbetec.PermissionRequester;
import obbetec.events.Callback2;

/**
 描述：查看大图
 注意：数据要么是url，要么是base64解码后的bytes
 */
public class ImageActivity extends BaseClickActivity {

    @Bind(R.id.rl_title_view)
    RelativeLayout rl_title_view;

    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.iv_back_local)
    ImageView iv_back_local;
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;
    @Bind(R.id.ll_download)
    LinearLayout ll_download;
    @Bind(R.id.ll_share)
    LinearLayout ll_share;

    /**
     * Only one of these two lists is filled per launch: URLs for a list or a plain url, bytes for
     * a decoded base64 url.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    ArrayList<byte[]> imageBytes = new ArrayList<>();

    /**
     * Index from the intent, default 0; it selects the first page shown and the image that save
     * and share act on.
     */
    int position;

    PhotoPagerAdapter pagerAdapter;

    /**
     * Overridden so that every exit, including the back icon, plays the slide-out-right animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.t_none, R.anim.t_out_right);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBar(this);
        setContentView(R.layout.activity_image);
        ButterKnife.bind(this);
        StatusBarHelper.setStatusBarColor(this, R.color.img_red);
        rl_title_view.setBackgroundColor(getResources().getColor(R.color.img_red));
        //1.加载数据
        loadIntentData();
        //2.主要内容
        setupViewPager();
        //3.监听
        setupListeners();

    }

    private void loadIntentData(){
        position = getIntent().getIntExtra("position", 0);
        //查看图片
        //1.查看url大图或图片集合
        Serializable list = getIntent().getSerializableExtra("list");
        if (list != null) {//list非空，则展示这个list中的所有图片
            // The extra is cast unchecked to a list of strings, and its entries are copied into
            // imageUrls.
            ArrayList<String> tempList = (ArrayList<String>) list;
            imageUrls.addAll(tempList);
        } else {//list为空，则查看某个url的大图
            String url = getIntent().getStringExtra("url");

            //url可能是base64字符串
            byte[] bytes = null;
            // Only a url containing base64 and a comma is decoded, using the text after its last
            // comma, so for prefix,payload only payload is decoded; a null url skips decoding and
            // is added to imageUrls as null.
            if(url != null && url.contains("base64") && url.contains(",")){
                //使用Base64解码
                String substring = url.substring(url.lastIndexOf(",") + 1);
                bytes = Base64.decode(substring,Base64.DEFAULT);
            }
            if(bytes == null){
                imageUrls.add(url);//用于图片
            }else{
                imageBytes.add(bytes);//用于base64
            }
        }
    }

    private void setupListeners(){
        iv_back_local.setOnClickListener((View view) -> {
            finish();
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ImageActivity.this.position = position;
                // The counter is 1-based and counts URL and decoded images: page index 2 of 5 reads 3/5.
                tv_title_view_name.setText((position + 1) + "/" + (imageUrls.size() + imageBytes.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ll_download.setOnClickListener((View view) -> {
            // An empty stored uid means no user is logged in, so the user is sent to login and
            // nothing is saved.
            String uid = SpUtils.getString("uid", "");
            if ("".equals(uid)) {
                ToastUtil.instance.showMessageInContext(ImageActivity.this, "请先登录");
                LoginHelper.startLoginActivity();
                return;
            }

            // reset() saves the image under the uid read above; execute() only shows the
            // storage-permission message.
            PermissionRequester.request(ImageActivity.this, new Callback2() {
                @Override
                public void reset() {
                    saveImage(uid);
                }

                @Override
                public void execute() {
                    ToastUtil.instance.showMessage("请打开储存权限");
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        });
        ll_share.setOnClickListener((View v) -> {
            // The same URL is passed both as the image and as the link target.
            if (position >= imageUrls.size()) {
                return;
            }
            String url = imageUrls.get(position);

            ShareHelper.share(ImageActivity.this, v,
                    url,
                    "0",
                    "",
                    "声浪坊潮图",
                    url,
                    "来自声浪坊音乐网：www.shenglangfang.example",
                    "",
                    "");
        });
    }

    private void setupViewPager(){
        //1.adapter初始化设置
        pagerAdapter = new PhotoPagerAdapter();
        pagerAdapter.setData(ImageActivity.this, imageUrls, imageBytes);
        //2.viewPager设置适配器
        vp.setAdapter(pagerAdapter);
        // Keeps every other page loaded so swiping never rebuilds a page; with one image the limit
        // is 0, which ViewPager raises to its minimum of 1.
        vp.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        // Must come after setAdapter, otherwise there are no pages to move to.
        vp.setCurrentItem(position);
        //3.设置总数和当前item
        tv_title_view_name.setText((position + 1) + "/" + (imageUrls.size() + imageBytes.size()));
        tv_title_view_name.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    private void saveImage(String uid){
        if (position >= imageUrls.size()) {
            return;
        }
        String url = imageUrls.get(position);
        // The file name is the text after the last slash, so .../img/a.jpg gives a.jpg, and a URL
        // with no slash is used whole.
        String fileName = url.substring(url.lastIndexOf("/") + 1);

        String downloadDir = StoragePaths.getDownloadPicDir(uid);
        //校验文件是否存在
        File localFile;
        localFile = new File(downloadDir, fileName);

        // Existence is judged only by that name in the uid's folder, so two URLs ending in the
        // same name count as one download.
        boolean result = localFile.exists();
        if (!result) {
            PicDownloadManager.getInstance().enqueue(url);
        } else {
            ToastUtil.instance.showMessageInContext(this, "已下载过");
        }
    }

}
