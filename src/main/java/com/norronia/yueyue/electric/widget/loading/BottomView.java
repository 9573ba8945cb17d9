/*
 * Provides a list footer with states that exclude each other, built from four parts of one
 * inflated layout: a loading area, a main text, a memo text and a "more" area. Each public method
 * sets the visibility of these parts to show one state and fills in its text.
 */
package com.norronia.yueyue.electric.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.yueyue.electric.application.BaseApplication;

public class BottomView extends LinearLayout {

    LinearLayout loadingLayout;
    TextView mainText;
    TextView memoText;
    LinearLayout moreLayout;

    public BottomView(Context context) {
        super(context);
        initView(context);
    }

    public BottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BottomView(Context context, AttributeSet attrs, int defStyleAttr ) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView (Context context) {
        LayoutInflater factory = LayoutInflater.from(context);
        // Inflating with a null parent drops the layout root's own layout params, so addView gives
        // the inflated view this LinearLayout's default params.
        final View myView1 = factory.inflate(2131427548,null,true);
        loadingLayout = (LinearLayout) myView1.findViewById(2131296734);
        mainText = (TextView) myView1.findViewById(2131297023);
        memoText = (TextView) myView1.findViewById(2131297024);
        moreLayout = (LinearLayout) myView1.findViewById(2131296730);
        addView(myView1);
    }

    /**
     * The memo text keeps its current visibility, so a memo that was showing stays visible while
     * loading.
     */
    public void showLoadingState () {
        moreLayout.setVisibility(GONE);
        loadingLayout.setVisibility(VISIBLE);
        mainText.setVisibility(GONE);
    }

    /**
     * Unlike setCompletedNone and setCompletedText, this method also hides the memo text.
     */
    public void setCompletedMoreText(String text) {
        moreLayout.setVisibility(GONE);
        loadingLayout.setVisibility(GONE);
        memoText.setVisibility(GONE);
        mainText.setVisibility(VISIBLE);
        mainText.setText(text);
    }

    /**
     * Does the same steps as setCompletedText; the memo text is left as it was.
     */
    public void setCompletedNone (String text) {
        moreLayout.setVisibility(GONE);
        loadingLayout.setVisibility(GONE);
        mainText.setVisibility(VISIBLE);
        mainText.setText(text);
    }

    public void setCompletedText (String text) {
        moreLayout.setVisibility(GONE);
        loadingLayout.setVisibility(GONE);
        mainText.setVisibility(VISIBLE);
        mainText.setText(text);
    }

    /**
     * Shows only the memo; the main text is hidden but keeps its old text.
     */
    public void setCompletedWidthMemo (String text) {
        moreLayout.setVisibility(GONE);
        loadingLayout.setVisibility(GONE);
        mainText.setVisibility(GONE);
        memoText.setText(text);
        memoText.setVisibility(VISIBLE);
    }

    public void showNoData() {
        moreLayout.setVisibility(GONE);
        loadingLayout.setVisibility(GONE);
        mainText.setVisibility(VISIBLE);
        // The text is read through the application's static instance rather than this view's
        // context; the memo's visibility is not changed.
        mainText.setText(BaseApplication.instance.getResources().getString(2131624027));
    }
}
