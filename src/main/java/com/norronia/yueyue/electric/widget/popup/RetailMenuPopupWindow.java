/*
 * Shows a small menu popup whose two entries each start a retail screen and then close the menu.
 * One entry starts the add-card screen and the other starts the introduce screen. Clicks arrive
 * through ButterKnife's @OnClick binding, and dismiss unbinds the views before closing.
 */
package com.norronia.yueyue.electric.widget.popup;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.retail.RetailAddCardActivity;
import com.norronia.yueyue.electric.activity.retail.RetailIntroduceActivity;

public class RetailMenuPopupWindow extends PopupWindow {
    @Bind(R.id.txtAddCard)
    TextView txtAddCard;
    @Bind(R.id.txtIntroduce)
    TextView txtIntroduce;


    @Override
    public void dismiss() {
        ButterKnife.unbind(this);
        super.dismiss();
    }

    /**
     * The screen is started from the content view's context, so a content view must be set before
     * any click. An id that matches neither case starts nothing but still dismisses the popup.
     */
    @OnClick({R.id.txtAddCard, R.id.txtIntroduce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtAddCard:
                getContentView().getContext().startActivity(new Intent(getContentView().getContext(), RetailAddCardActivity.class));
                break;
            case R.id.txtIntroduce:
                getContentView().getContext().startActivity(new Intent(getContentView().getContext(), RetailIntroduceActivity.class));
                break;
        }
        dismiss();
    }
}
