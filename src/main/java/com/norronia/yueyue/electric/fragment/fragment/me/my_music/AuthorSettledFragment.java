/*
 * Shows the upload-music screen: a title bar with a back arrow, plus rows that offer uploading
 * from the phone or from a computer. onCreateView inflates the layout, binds the fields through
 * ButterKnife, then sets up the title and listeners. Taps on the rows reach onViewClicked, which
 * opens the upload activity, shows a dialog with a computer-upload address, or posts events to
 * open an inner fragment. The back arrow and the contribution-center path reach the host only
 * through EventBus events.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.my_music;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.music.upload.UploadMusicActivity;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventCloseMainSliding;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventOpenMainSliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.EventInterFragmentShow;
import com.norronia.yueyue.electric.util.update.AppInfoUtil;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.widget.loading.CommonDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 作者入驻
 */
public class AuthorSettledFragment extends BaseFragment {
    @Bind(R.id.rl_title_view)
    RelativeLayout rl_title_view;//标题布局
    @Bind(R.id.iv_back_local)
    ImageView iv_back_local;//返回按钮
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;//标题名称

    /**
     * These three rows are also wired to onViewClicked by the generated binder, and
     * ibContributionCenter is hidden when the view is created.
     */
    @Bind(R.id.ib_phone_upload)
    RelativeLayout ibPhoneUpload;//手机上传
    @Bind(R.id.ib_computer_upload)
    RelativeLayout ibComputerUpload;//电脑端上传
    @Bind(R.id.ib_contribution_center)
    RelativeLayout ibContributionCenter;//投稿中心

    /**
     * Holds the inflated layout that serves as the ButterKnife bind source and is returned to the
     * framework.
     */
    View rootView;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_author_settled, null, false);
        // Binding must come before initTitleView and initListeners, because both dereference bound
        // fields that are still null until this call.
        ButterKnife.bind(this, rootView);
        initTitleView();
        initListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super nulls every bound view field, so the fragment keeps no views
        // after its hierarchy is destroyed, and the next onCreateView binds again.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    private void initTitleView() {
        tv_title_view_name.setVisibility(View.VISIBLE);
        tv_title_view_name.setText("上传音乐");
    }

    private void initListeners() {
        // The back arrow posts a close event instead of popping a back stack, which leaves closing
        // the sliding panel to the event's subscriber.
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EventCloseMainSliding());
            }
        });

        // With this row gone, the contribution-center case in onViewClicked cannot be reached by
        // tapping the screen as laid out.
        ibContributionCenter.setVisibility(View.GONE);
    }

    @OnClick({R.id.ib_phone_upload, R.id.ib_computer_upload, R.id.ib_contribution_center})
    public void onViewClicked(View view) {
        // Ids other than the three listed cases match nothing and the tap has no effect.
        switch (view.getId()) {
            case R.id.ib_phone_upload:
                startActivity(new Intent(getActivity(), UploadMusicActivity.class));
                break;
            case R.id.ib_computer_upload:
                CommonDialog commonDialog = new CommonDialog(getActivity());
                commonDialog.setCancelVisible(true);
                // The stored uid is appended as the query value, so each account is shown its own
                // address.
                String url = "https://pc.upload-site.example/#/?uid=" + SpUtils.getString("uid", "");
                commonDialog.setIntroText("请在电脑网页输入：" + url);
                // Confirming the dialog copies the full address, uid included, to the clipboard.
                // The lambda can capture url because url is never reassigned.
                commonDialog.setSureListener(() -> AppInfoUtil.copyToClipboard(url));
                commonDialog.show();
                break;
            case R.id.ib_contribution_center:
                // Two events go out in order: first one with argument 0, then one carrying this
                // fragment and a new ContributionCenterFragment to open.
                EventBus.getDefault().post(new EventInterFragmentShow(0));//让内部fragment显示出来（投稿中心点击后）
                ContributionCenterFragment contributionCenterFragment = new ContributionCenterFragment();
                EventBus.getDefault().post(new EventOpenMainSliding(this, contributionCenterFragment));
                break;
        }
    }
}
