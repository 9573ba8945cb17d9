/*
 * Shows the payout accounts passed in through the launching Intent and lets the user add or edit
 * one by opening AddBankActivity for a result. loadExtras fills bankList and cashList from the
 * extras, and setupList binds cashList to the ListView through a CommonAdapter. Both the row edit
 * link and the add button go through launchBankEditor with request code 11. onActivityResult
 * builds a MyCashNumber from the returned extras and either appends it or puts it in the place of
 * editingCash, then refreshes the adapter. editingCash is set just before an edit launches and
 * read when that edit's result comes back.
 */
package com.norronia.yueyue.electric.activity.retail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.norronia.yueyue.electric.entity.normal_entity.retail.Bank;
import com.norronia.yueyue.electric.entity.normal_entity.retail.MyCashNumber;
import com.norronia.yueyue.electric.image.CornerTransform;
import com.norronia.yueyue.electric.ui.skin.SkinManager;
import com.norronia.yueyue.electric.util.statusbar.StatusBarHelper;
import com.norronia.yueyue.electric.widget.MultiShapeView;
import com.norronia.yueyue.electric.widget.emotion.adapter.CommonAdapter;
import com.norronia.yueyue.electric.widget.emotion.adapter.ViewHolder;

import java.util.ArrayList;

public class CashBankActivity extends BaseSwipeNoFragmentActivity {
    @Bind(R.id.iv_back_local)
    ImageView ivBackLocal;
    @Bind(R.id.tv_title_view_name)
    TextView tvTitleViewName;
    @Bind(R.id.rl_title_view)
    RelativeLayout rlTitleView;
    @Bind(R.id.lv_cash_bank)
    ListView lvCashBank;
    @Bind(R.id.txt_add)
    MultiShapeView txtAdd;
    private CommonAdapter<MyCashNumber> cashAdapter;
    /**
     * Starts empty so the adapter has a list even when the activity was started without an Intent;
     * otherwise loadExtras replaces it.
     */
    private ArrayList<MyCashNumber> cashList = new ArrayList<>();
    private ArrayList<Bank> bankList = new ArrayList<Bank>();
    /**
     * Row whose edit link was tapped; onActivityResult uses it to find the position to overwrite
     * when the edited entry returns.
     */
    private MyCashNumber editingCash;

    /**
     * Replaces both lists with the ones stored under "listBank" and "listCash"; with no Intent the
     * empty defaults stay. It must run before setupList, because the adapter is built with
     * whatever list cashList refers to at that moment.
     */
    private void loadExtras() {
        Intent intent = getIntent();
        if (intent == null)
            return;
        bankList = intent.getParcelableArrayListExtra("listBank");
        cashList = intent.getParcelableArrayListExtra("listCash");
    }

    private void setupList() {
        cashAdapter = new CommonAdapter<MyCashNumber>(this, cashList, R.layout.row_cash_type) {
            @Override
            public void bindItem(ViewHolder holder, final MyCashNumber myCash) {
                ImageView icon = (ImageView) holder.findView(R.id.iv_cash_type_icon);
                TextView name = (TextView) holder.findView(R.id.txt_cash_type_name);
                TextView number = (TextView) holder.findView(R.id.txt_cash_type_number);
                TextView edit = (TextView) holder.findView(R.id.txt_opera_edit);
                SkinManager.getInstance().applyBackgroundRes(holder.getRootView(), "bank_bg");
                name.setText(myCash.getName());
                number.setText(myCash.getBank_number());
                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editingCash = myCash;
                        launchBankEditor("edit", myCash);
                    }
                });

                // Loads the entry's image path into the icon, with CornerTransform applied through
                // the request options.
                RequestOptions options = new RequestOptions();
                options.centerCrop().transform(new CornerTransform(context));
                RequestManager glide = Glide.with(context);
                glide.applyDefaultRequestOptions(options);
                glide.load(myCash.getPath()).into(icon);
            }
        };
        lvCashBank.setAdapter(cashAdapter);
    }

    private void setupTitle() {
        tvTitleViewName.setVisibility(View.VISIBLE);
        tvTitleViewName.setText("已添加银行卡");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 11 that came back with RESULT_OK are handled; a cancelled
        // editor leaves the list untouched.
        if (resultCode != RESULT_OK || requestCode != 11)
            return;

        // Any exception while reading the extras or changing the list is printed and swallowed,
        // and the adapter is then not refreshed.
        try {
            String bankUser = data.getStringExtra("bank_user");
            String bankNumber = data.getStringExtra("bank_number");
            Bank bank = data.getParcelableExtra("bank_entity");
            String editType = data.getStringExtra("editType");

            // Name and image path come from the chosen Bank; the card number and holder come from
            // the plain text extras.
            MyCashNumber myCashNumber = new MyCashNumber();
            myCashNumber.setName(bank.getName());
            myCashNumber.setPath(bank.getPath());
            myCashNumber.setBank_number(bankNumber);
            myCashNumber.setBank_user(bankUser);

            // show in list
            if ("add".equals(editType)) {
                cashList.add(myCashNumber);
            } else {
                // For example, editing the entry at index 2 gives idx 2; the remove shifts later
                // entries down, and add(2, ...) puts the new entry back at index 2, so the order
                // is kept.
                int idx = cashList.indexOf(editingCash);
                cashList.remove(editingCash);
                cashList.add(idx, myCashNumber);
            }
            cashAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView and come before the skin calls, which use
        // the bound fields; loadExtras must come before setupList so the adapter gets the
        // passed-in list.
        StatusBarHelper.init(this);
        setContentView(R.layout.activity_cash_bank);
        ButterKnife.bind(this);
        SkinManager.getInstance().applyBackgroundColor(rlTitleView);
        SkinManager.getInstance().applyBackgroundColor(txtAdd);
        loadExtras();
        if (savedInstanceState != null) {
            ArrayList<MyCashNumber> savedCash = savedInstanceState.getParcelableArrayList("listCash");
            if (savedCash != null)
                cashList = savedCash;
            int editingIdx = savedInstanceState.getInt("editingIndex", -1);
            if (cashList != null && editingIdx >= 0 && editingIdx < cashList.size())
                editingCash = cashList.get(editingIdx);
        }
        setupList();
        setupTitle();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("listCash", cashList);
        outState.putInt("editingIndex", cashList == null ? -1 : cashList.indexOf(editingCash));
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Add opens the editor with no entry, so its result is appended rather than replacing
     * editingCash.
     */
    @OnClick({R.id.iv_back_local, R.id.txt_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_local:
                finish();
                break;
            case R.id.txt_add:
                launchBankEditor("add", null);
                break;
        }
    }

    /**
     * Sends the full bank list, the entry being edited (null when adding) and the mode to the
     * editor.
     */
    private void launchBankEditor(String editType, MyCashNumber cash) {
        Intent intent = new Intent(CashBankActivity.this, AddBankActivity.class);
        intent.putExtra("listBank", bankList);
        intent.putExtra("myCash", cash);
        intent.putExtra("editType", editType);
        startActivityForResult(intent, 11);
    }
}
