/*
 * Renders comment rows and handles liking and unliking a comment with an optimistic toggle. Each
 * bind creates a CommentZanHandler for the row's like button; a click flips the button at once,
 * then either restores it (not logged in, missing comment id) or registers the handler on the
 * event bus, shows a loading dialog and asks MusicApi to like or cancel. The handler's subscribers
 * pick out the result for their own comment by matching type, typeId and comment id, then
 * unregister, close the dialog and either update the stored count and status or restore the
 * button. setType and setTypeId should be called before any click, since both are sent with
 * requests and compared against results.
 */
package com.norronia.yueyue.electric.adapter.comment;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.entity.event_bus.comment.EventCommentZan;
import com.norronia.yueyue.electric.entity.event_bus.comment.EventCommentZanCancel;
import com.norronia.yueyue.electric.entity.event_bus.comment.EventCommentZanCancelIOE;
import com.norronia.yueyue.electric.entity.event_bus.comment.EventCommentZanIOE;
import com.norronia.yueyue.electric.entity.normal_entity.comment.Comment;
import com.norronia.yueyue.electric.util.LoginHelper;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.ViewUtils;
import com.norronia.yueyue.electric.util.animation.AnimationUtil;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.emotion.EmoticonsTextView;
import com.norronia.yueyue.electric.widget.loading.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 评论适配器 */
public class CommentAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    /** 评论的类型 */
    String type = "";
    /** 对应的id */
    String typeId = "";

    public CommentAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        if (item instanceof Comment) {
            Comment comment = (Comment) item;
            ImageView avatarView =  helper.getView(R.id.iv_avatar);
            TextView userIdText =  helper.getView(R.id.tv_username);
            TextView createTimeText =  helper.getView(R.id.tv_time);
            CompoundButton likeBtn =  helper.getView(R.id.likeButton);
            TextView contentView =  (EmoticonsTextView) helper.getView(R.id.tv_content);
            // 加载图片
            ViewUtils.loadImage(mContext, avatarView, comment.getSinger_path());
            // 设置值
            userIdText.setText(comment.getSinger_name());
            createTimeText.setText(comment.getCreatetime());
            contentView.setText(comment.getContent());

            likeBtn.setText(comment.getZan_num());
            String zan_status = comment.getZan_status();
            // A missing or empty status is treated as "2", which binds the button unchecked; only
            // "1" counts as liked.
            if (zan_status == null || "".equals(zan_status))
                zan_status = "2";
            // No animation on bind, so scrolling back to a liked row does not replay the pulse.
            updateZanState(likeBtn, zan_status, false);
            // 绑定事件
            CommentZanHandler zanHandler = new CommentZanHandler();
            zanHandler.bind(likeBtn, comment);
            likeBtn.setOnClickListener(zanHandler);
        }
    }

    /** 设置类型id */
    public void setTypeId(String typeId) {
        // Held as given and sent with each like or cancel request; a result event must carry the
        // same type id to be accepted.
        this.typeId = typeId;
    }

    /** 设置评论类型 */
    public void setType(String type) {
        // Like the type id, this must equal the type carried by a result event for any handler to
        // act on it.
        this.type = type;
    }

    /** 更新赞的状态 */
    private void updateZanState(CompoundButton zanBtn, String status, boolean isAnim) {
        // Only "1" means liked; any other value, null included, unchecks the button. The pulse
        // plays only when isAnim is set, which only the successful-like path does.
        if ("1".equals(status)) {
            if (isAnim)
                AnimationUtil.startPulseAnimation(zanBtn);
            zanBtn.setChecked(true);
        } else
            zanBtn.setChecked(false);
    }

    /** 评论赞的处理类 */
    public class CommentZanHandler implements View.OnClickListener {
        /** 赞按钮 */
        CompoundButton zanButton;
        /** 被赞的评论数据 */
        Comment comment;

        /** 绑定数据 */
        public void bind(CompoundButton zanButton, Comment comment) {
            // bind must run before the handler is used as a listener, since onClick and every
            // subscriber read these two fields.
            this.zanButton = zanButton;
            this.comment = comment;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.likeButton) {
                // 直接更改选状态，等访问接口再判断是否要改回来
                zanButton.setChecked(!zanButton.isChecked());
                // 判断有没有登录
                String uid = SpUtils.getString("uid", "");
                // An empty uid means not logged in; the toggled check is restored and no request
                // is sent.
                if ("".equals(uid)) {
                    // Restores from the stored status rather than inverting the click again, so
                    // the button ends where it was before the tap.
                    updateZanState(zanButton, comment.getZan_status(), false);
                    ToastUtil.instance.showWithDuration(mContext, "请先登录", Toast.LENGTH_SHORT);
                    LoginHelper.startLoginActivity();
                } else {
                    // comment_id
                    String comment_id = comment.getId();
                    // Restores the check and returns with no request made.
                    if (comment_id == null) {
                        updateZanState(zanButton, comment.getZan_status(), false);
                        ToastUtil.instance.showMessageInContext(mContext, "comment_id为空");
                        return;
                    }
                    // 注册
                    EventBusHelper.register(this);
                    // 首先判断之前赞的状态
                    String zan_status = comment.getZan_status();
                    LoadingDialog.showLoading(mContext, "正在处理..", 1);
                    // The stored status, not the already-flipped button, picks the request: "1"
                    // sends a cancel, anything else sends a like.
                    if ("1".equals(zan_status)) {// 已经赞了
                        // 取消赞
                        MusicApi.getInstance().cancelZan(type, typeId, comment_id);
                    } else {
                        // 喜欢评论
                        MusicApi.getInstance().secondZan(type, typeId, comment_id);

                    }
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventCommentZan(EventCommentZan event) {
            // 类型id
            String type = event.getType();
            String type_id = event.getType_id();
            // 评论id
            String comment_id = event.getComment_id();
            // 赞的评论
            String thisComment_id = this.comment.getId();
            // Several row handlers may be registered at once, so only an event whose type, type id
            // and comment id all equal this handler's is taken; any other event is ignored and
            // this handler stays registered.
            if (CommentAdapter.this.type.equals(type) && CommentAdapter.this.typeId.equals(type_id) && thisComment_id.equals(comment_id)) {
                // 不再接收消息
                EventBusHelper.unregister(this);
                // 关闭加载框
                LoadingDialog.dismissLoading();
                // 赞了之后，赞数要增加
                String zanNum = this.comment.getZan_num();
                try {
                    // For example "12" becomes "13"; a count that does not parse as an int is
                    // logged and kept as it was.
                    int num = Integer.parseInt(zanNum);
                    num++;
                    zanNum = String.valueOf(num);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // 设置并显示赞数
                this.comment.setZan_num(zanNum);
                zanButton.setText(zanNum);

                // Status becomes "1", so the next click on this row sends a cancel request; this
                // is the only place the pulse animation plays.
                this.comment.setZan_status("1");
                updateZanState(zanButton, "1", true);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventCommentZanCancel(EventCommentZanCancel event) {
            // 类型id
            String type = event.getType();
            String type_id = event.getType_id();
            // 评论id
            String comment_id = event.getComment_id();
            // 赞的评论
            String thisComment_id = this.comment.getId();
            if (CommentAdapter.this.type.equals(type) && CommentAdapter.this.typeId.equals(type_id) && thisComment_id.equals(comment_id)) {
                // 不再接收消息
                EventBusHelper.unregister(this);
                // 关闭加载框
                LoadingDialog.dismissLoading();
                // 取消赞之后，赞数要减少
                String zanNum = this.comment.getZan_num();
                try {
                    // For example "13" becomes "12"; a count that does not parse is logged and
                    // left unchanged.
                    int num = Integer.parseInt(zanNum);
                    num--;
                    zanNum = String.valueOf(num);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // 设置并显示赞数
                this.comment.setZan_num(zanNum);
                zanButton.setText(zanNum);

                // Status becomes "2", so the next click sends a like request; no animation plays
                // on cancel.
                this.comment.setZan_status("2");
                updateZanState(zanButton, "2", false);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventCommentZanCancelIOE(EventCommentZanCancelIOE event) {
            // 类型id
            String type = event.getType();
            String type_id = event.getType_id();
            // 评论id
            String comment_id = event.getComment_id();
            // 赞的评论
            String thisComment_id = this.comment.getId();
            // On failure the dialog closes, a message is shown and the optimistic check state is
            // restored from the stored status.
            if (CommentAdapter.this.type.equals(type) && CommentAdapter.this.typeId.equals(type_id) && thisComment_id.equals(comment_id)) {
                // 不再接收消息
                EventBusHelper.unregister(this);
                // 关闭加载框
                LoadingDialog.dismissLoading();
                // The stored status is not changed on failure, so restoring from it undoes the
                // optimistic toggle made in onClick.
                updateZanState(zanButton, this.comment.getZan_status(), false);
                // 吐司
                ToastUtil.instance.showMessageInContext(mContext, event.getMsg());
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventCommentZanIOE(EventCommentZanIOE event) {
            // 类型id
            String type = event.getType();
            String type_id = event.getType_id();
            // 评论id
            String comment_id = event.getComment_id();
            // 赞的评论
            String thisComment_id = this.comment.getId();
            // Like failure is handled the same way as cancel failure: the dialog closes, the
            // message is shown and the check state is restored.
            if (CommentAdapter.this.type.equals(type) && CommentAdapter.this.typeId.equals(type_id) && thisComment_id.equals(comment_id)) {
                // 不再接收消息
                EventBusHelper.unregister(this);
                // 关闭加载框
                LoadingDialog.dismissLoading();
                updateZanState(zanButton, this.comment.getZan_status(), false);
                // 吐司
                ToastUtil.instance.showMessageInContext(mContext, event.getMsg());
            }
        }
    }
}
