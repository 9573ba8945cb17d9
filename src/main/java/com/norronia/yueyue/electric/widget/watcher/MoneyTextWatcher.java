/*
 * afterTextChanged builds a corrected copy of the text and writes it back only when it differs
 * from what was typed. The setText call starts this watcher again, and that second pass stops once
 * nothing changes.
 */
package com.norronia.yueyue.electric.widget.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 金额输入：最多两位小数，以小数点开头时补 0，不允许 0 开头的整数（如 01）。
 */
public class MoneyTextWatcher implements TextWatcher {
    private EditText editText;

    public MoneyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String money = text;
        int dot = money.indexOf('.');
        // This counts the characters after the dot. For "1.2345" the dot is at 1 and the length is
        // 6, so 4 > 2 and the text is cut to "1.23".
        if (dot >= 0 && money.length() - dot - 1 > 2) {
            money = money.substring(0, dot + 3);
        }
        if (money.startsWith(".")) {
            money = "0" + money;
        }
        // Only one leading zero goes per pass. For example, "005" becomes "05", and the next pass
        // gives "5". "0" alone and "0.5" are kept.
        if (money.length() > 1 && money.startsWith("0") && money.charAt(1) != '.') {
            money = money.substring(1);
        }
        if (!money.equals(text)) {
            editText.setText(money);
            // The cursor is moved to the end because the rewritten text may be shorter than the
            // old cursor position.
            editText.setSelection(money.length());
        }
    }
}
