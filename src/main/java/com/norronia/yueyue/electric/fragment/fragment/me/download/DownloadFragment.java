/*
 * Shows a three-page download screen: a pager with downloading, completed and bought lists, a
 * radio group of tabs kept in step with it, and a title bar with a back button. onCreateView binds
 * the views, then sets up the title, the listeners and the pager, in that order. setShowCompleted
 * must be called before the view is created to choose the title and the starting page. Checking a
 * tab calls setAnimation(false) and moves the pager. Each page selection calls setAnimation(true)
 * and checks the matching radio button.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.download;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.fragment.ListFragmentPager;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventCloseMainSliding;
import com.norronia.yueyue.electric.widget.noscroll.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DownloadFragment extends BaseFragment {

    View rootView;
    /**
     * Read only while the view is created, by setupTitle and setupViewPager, so a later change has
     * no effect until the view is built again.
     */
    private boolean showCompleted;
    /**
     * The order of pages here fixes the index both listeners use: 0 downloading, 1 completed, 2
     * bought.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Bind(R.id.rl_title_view)
    RelativeLayout rl_title_view;
    @Bind(R.id.iv_back_local)
    ImageView iv_back_local;
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;

    @Bind(R.id.vp_download)
    NoScrollViewPager vp_download;

    @Bind(R.id.rg_download_type)
    RadioGroup rg_download_type;

    public void setShowCompleted(boolean showCompleted) {
        this.showCompleted = showCompleted;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent and attachToRoot false, so the container's layout params are
        // not applied here. The returned view is attached by the fragment framework.
        rootView = inflater.inflate(R.layout.fragment_download, null, false);
        ButterKnife.bind(this, rootView);
        setupTitle();
        setupListeners();
        setupViewPager();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    private void setupViewPager(){
        Fragment downloading = new DownloadingFragment();
        Fragment completed = new DownloadCompletedFragment();
        Fragment bought = new DownloadBoughtFragment();
        // A single empty Bundle is passed to all three pages as their arguments.
        Bundle bundle = new Bundle();
        downloading.setArguments(bundle);
        completed.setArguments(bundle);
        bought.setArguments(bundle);
        // The list is cleared first, so a second onCreateView on this instance does not append
        // three more pages.
        fragments.clear();
        fragments.add(downloading);
        fragments.add(completed);
        fragments.add(bought);
        // The child fragment manager is used because the pages are nested inside this fragment.
        FragmentManager fm = getChildFragmentManager();
        ListFragmentPager fpa = new ListFragmentPager(fm, fragments, null);
        vp_download.setAdapter(fpa);
        // With three pages the limit is 2, so all pages are kept alive off screen and none is
        // recreated when the tab changes.
        vp_download.setOffscreenPageLimit(fragments.size()-1);
        // setupListeners already ran, so the page listener is attached and checks the second radio
        // button when this selects page 1.
        if(showCompleted) {
            vp_download.setCurrentItem(1);
        }
    }

    private void setupListeners(){
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back posts an event to close the enclosing sliding panel instead of popping this
                // fragment.
                EventBus.getDefault().post(new EventCloseMainSliding());
            }
        });
        rg_download_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // Animation is switched off before a tab-driven page change, and onPageSelected
                // switches it back on.
                vp_download.setAnimation(false);
                switch (checkId){
                    case R.id.rb_download_ing:
                        vp_download.setCurrentItem(0);
                        break;
                    case R.id.rb_download_completed:
                        vp_download.setCurrentItem(1);
                        break;
                    case R.id.rb_download_bought:
                        vp_download.setCurrentItem(2);
                        break;
                }
            }
        });
        vp_download.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                vp_download.setAnimation(true);
                switch (i){
                    case 0:
                        ((RadioButton) rg_download_type.getChildAt(0)).setChecked(true);
                        break;
                    case 1:
                        ((RadioButton) rg_download_type.getChildAt(1)).setChecked(true);
                        break;
                    case 2:
                        ((RadioButton) rg_download_type.getChildAt(2)).setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setupTitle() {
        tv_title_view_name.setVisibility(View.VISIBLE);
        // Chooses between two fixed titles based on showCompleted.
        tv_title_view_name.setText(showCompleted ? "已下载歌曲" : "下载管理");
    }

    @Override
    public boolean onBackPressed() {
        // The back press is not consumed here.
        return false;
    }
}
