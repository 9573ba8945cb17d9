/*
 * Shows one of six bundled text assets on a titled page, chosen by the "type" argument, and wires
 * the back arrow. onCreateView binds the views and reads the arguments first, because both the
 * title and the loaded text switch on the same contentType string. The back arrow either posts an
 * EventBus event to close a sliding panel or finishes the host activity, depending on the "status"
 * and "tag" arguments.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.drag;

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

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventCloseMainSliding;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.about_us.EventCloseAboutUSSliding;
import com.norronia.yueyue.electric.util.encode.Base64Encoder;

import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;

public class ContactUSFragment extends BaseFragment {

    @Bind(R.id.rl_title_view) RelativeLayout rl_title_view;
    @Bind(R.id.iv_back_local) ImageView iv_back_local;
    @Bind(R.id.tv_title_view_name) TextView tv_title_view_name;
    @Bind(R.id.tv_user_agent) TextView tv_user_agent;

    /**
     * Compared against "0" through "5" in initTitle and loadContent; any other value, including
     * null, matches no case.
     */
    String contentType; //1：联系我们 2：功能介绍
    int status; // 判断从抽屉入 还是从 外部入
    String tag; // 用来判断从抽屉那里进来的

    View rootView;

    /**
     * Always returns false; the back arrow has its own handling in setupBackButton.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_contact_us, null, false);
        ButterKnife.bind(this, rootView);
        initArguments();
        initTitle();
        setupBackButton();
        loadContent();


        return rootView;
    }

    /**
     * Needs a non-null arguments bundle. Bundle.getString returns null for a missing key and
     * getInt returns 0, so a missing "status" takes the finish-activity path on back, and a
     * missing "type" matches no case.
     */
    private void initArguments() {
        contentType = getArguments().getString("type");
        status = getArguments().getInt("status");
        tag = getArguments().getString("tag");
    }

    /**
     * Each known type opens its asset, passes the stream to Base64Encoder.encode and shows the
     * returned string in tv_user_agent; for example, type "3" reads service.txt. An unknown or
     * null type passes null to the encoder instead. If opening an asset throws IOException, the
     * stack trace is printed and the text view keeps whatever it showed before.
     */
    private void loadContent() {
        try {

            String input;
            if ("0".equals(contentType)) {
                InputStream is = getActivity().getAssets().open("user_agreement.txt");
                input = Base64Encoder.encode(is);
            } else if ("1".equals(contentType)) {
                InputStream is = getActivity().getAssets().open("contact_us.txt");
                input = Base64Encoder.encode(is);
            } else if ("2".equals(contentType)) {
                InputStream is = getActivity().getAssets().open("functionIntro.txt");
                input = Base64Encoder.encode(is);
            } else if ("3".equals(contentType)) {
                InputStream is = getActivity().getAssets().open("service.txt");
                input = Base64Encoder.encode(is);
            } else if ("4".equals(contentType)) {
                InputStream is = getActivity().getAssets().open("rule.txt");
                input = Base64Encoder.encode(is);
            } else if ("5".equals(contentType)) {
                InputStream is = getActivity().getAssets().open("contribution_rule.txt"); // 如何成为优质歌单
                input = Base64Encoder.encode(is);
            } else {
                input = Base64Encoder.encode(null);
            }

            tv_user_agent.setText(input);
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A status of 1 keeps the activity open and posts EventCloseAboutUSSliding when the tag is
     * "AboutUSFragment", or EventCloseMainSliding otherwise. Any other status, including the
     * default 0, finishes the host activity.
     */
    private void setupBackButton() {
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status == 1) {
                    if ("AboutUSFragment".equals(tag)) { // 关闭二级
                        EventBus.getDefault().post(new EventCloseAboutUSSliding());
                    } else {
                        EventBus.getDefault().post(new EventCloseMainSliding());
                    }
                } else {
                    getActivity().finish();
                }
            }
        });
    }


    /**
     * Maps the same "0" to "5" codes as loadContent to a fixed title; any other value, including
     * null, gives an empty title. The title view is made visible in every case.
     */
    private void initTitle() {
        String titleName;
        if ("0".equals(contentType)) {
            titleName = "用户协议";
        } else if ("1".equals(contentType)) {
            titleName = "联系我们";
        } else if ("2".equals(contentType)) {
            titleName = "功能介绍";
        }  else if ("3".equals(contentType)) {
            titleName = "服务条款";
        } else if ("4".equals(contentType)) {
            titleName = "提现规则";
        } else if ("5".equals(contentType)) {
            titleName = "如何成为优质歌单";
        } else{
            titleName = "";
        }

        tv_title_view_name.setVisibility(View.VISIBLE);
        tv_title_view_name.setText(titleName);
    }

}
