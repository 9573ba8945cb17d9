/*
 * Panel with a grid of emoticons, a toggle button and a send button, inflated from its own layout
 * by each constructor. Tapping a grid cell inserts that emoticon's name at the cursor of the
 * attached EmoticonsEditText, whose setText turns names into images. Tapping send forwards to the
 * registered SendClickListener. The grid and the insertion both read the shared
 * AppInitializer.emoticonNames list, so grid positions line up with names. Taps insert nothing
 * until setEditText has been called.
 */
package com.norronia.yueyue.electric.widget.emotion;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.util.AppInitializer;
import com.norronia.yueyue.electric.widget.emotion.adapter.EmoticonGridAdapter;

/**
 * 表情面板和发送按钮组件
 *
 */
public class EmoteInputView extends LinearLayout implements AdapterView.OnItemClickListener, View.OnClickListener {

    TextView sendButton;
    private EmoticonsEditText editText;
    private GridView gridView;
    private TextView emoticonButton;

    public EmoteInputView(Context context) {
        super(context);
        initView();
    }

    public EmoteInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private EmoticonGridAdapter emoticonAdapter;

    /**
     * Runs from both constructors. The adapter keeps the given list only if it is non-empty, so
     * AppInitializer.emoticonNames should already be filled when this view is created, or the grid
     * stays empty.
     */
    public void initView() {
        inflate(getContext(), R.layout.emote_list, this);
        gridView = findViewById(R.id.emoticon_list);
        emoticonButton = findViewById(R.id.emotion_button);
        sendButton = findViewById(R.id.send_button);
        findViewById(R.id.vp_emoticon_category);

        gridView.setOnItemClickListener(this);
        emoticonButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        emoticonAdapter = new EmoticonGridAdapter(getContext(), AppInitializer.emoticonNames);
        gridView.setAdapter(emoticonAdapter);
    }

    @Override
    public void onClick(View v) {
        // 切换表情 控件
        switch (v.getId()) {
            // Setting the same adapter again makes the grid rebuild its cells and show the
            // emoticon list.
            case R.id.emotion_button:
                // 显示表情列表
                gridView.setAdapter(emoticonAdapter);
                break;
            case R.id.send_button:
                // Send does nothing when no listener has been registered.
                if (sendClickListener != null) {
                    sendClickListener.onSendClick();
                }


                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the same list the grid adapter shows.
        String item = AppInitializer.emoticonNames.get(position);
        // 点击任意表情往 editText 上插入
        if (editText != null && !TextUtils.isEmpty(item)) {
            int start = editText.getSelectionStart();
            // insert changes the field's text in place and returns it. setText then re-runs
            // EmoticonsEditText's span pass, so the new name appears as an image.
            Editable editable = editText.getText().insert(start, item);
            editText.setText(editable);
            Editable spannable = editText.getText();
            if (spannable instanceof Spannable) {
                // setText moves the cursor, so it is put right after the inserted name. For
                // example, inserting a 4-character name at offset 10 places the cursor at 14.
                Selection.setSelection(spannable, start + item.length());
            }
        }

    }


    public void setEditText(EmoticonsEditText editText) {
        this.editText = editText;
    }


    public interface SendClickListener {
        void onSendClick();
    }

    SendClickListener sendClickListener;

    public void setOnSendClickListener(SendClickListener listener) {
        this.sendClickListener = listener;
    }
}
