/*
 * Lists the user's bound bank cards, and either lets the user unbind one and add new ones, or acts
 * as a picker that returns the chosen card. `onCreate` reads the "IsClickable" extra to choose the
 * adapter's mode. In picker mode, tapping a card sets `RESULT_OK` with its bank name and account
 * number, then finishes. Otherwise each card's delete button goes through a confirm dialog to an
 * unbind request. The list is reloaded by `getBankList` on create, on every resume and after a
 * successful unbind, and each successful load replaces the adapter data and toggles the empty-list
 * label.
 */
package com.norratec.ytb.android.activity.account.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.AuthenticationViewActivity;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.pojo.BankCardListInfo;
import com.norratec.ytb.android.pojo.ResultBankCardList;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.ResultUserInfo;
import com.norratec.ytb.android.pojo.UnbindCardReq;
import com.norratec.ytb.android.pojo.UserInfo;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;

import okhttp3.Call;

public class BankCardListActivity extends BaseActivity {

    @BindView(R.id.rv_bank_card)
    RecyclerView rvBankCard;
    @BindView(R.id.nolist)
    TextView nolist;
    /**
     * This is the mode flag taken from the intent and handed to the adapter once at creation;
     * nothing here changes it afterwards.
     */
    private boolean isClickable;
    private BankCardListAdapter bankCardListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_list);
        ButterKnife.bind(this);

        // A missing extra gives false, so by default the screen lists cards with delete buttons
        // rather than acting as a picker.
        isClickable = getIntent().getBooleanExtra("IsClickable", false);

        rvBankCard.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        bankCardListAdapter = new BankCardListAdapter(isClickable);
        rvBankCard.setAdapter(bankCardListAdapter);

        // The token is read once and captured by the delete callback's requests; `onResume` reads
        // it again for its own reload.
        final String token = DataManager.getInstance().readToken(this);

        bankCardListAdapter.setOnDelCallBack(new OnDelCallBack() {
            @Override
            public void onDelClick(final BankCardListInfo bankCardListInfo) {
                // The unbind request is sent only from the dialog's button callback, so nothing
                // leaves the device until the user confirms.
                CustomDialog.alert(BankCardListActivity.this, "确认要解除绑定该银行卡么？", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The card is named to the server by its account number together with the
                        // session token.
                        UnbindCardReq unbindCardReq = new UnbindCardReq(token, bankCardListInfo.getAcctno());
                        HttpUtils.postJson(Consts.UN_BIND, unbindCardReq, new HttpUtils.ResultCallback<ResultBase>() {
                            @Override
                            public void onError(Call call, Exception e) {
                                ToastUtils.showShort(mActivity, "当前网络不佳");
                            }

                            @Override
                            public void onResponse(Call call, ResultBase response) {
                                if (response.isSuccessful()) {
                                    ToastUtils.showShort(mActivity, "解绑成功");
                                    // Rows are not removed locally; the removed card disappears
                                    // only when this reload returns the new list.
                                    getBankList(token);
                                } else {
                                    // On a server-reported failure the list is left unchanged.
                                    ResultBase.handleError(mActivity, response);
                                }
                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                    }
                }).show();
            }
        });

        bankCardListAdapter.setOnItemClickCallBack(new OnItemClickCallBack() {
            @Override
            public void onItemClick(BankCardListInfo bankCardListInfo) {
                // These two extras are the picker's result and are read by whatever started this
                // screen for a result.
                Intent result = new Intent();
                result.putExtra("BankName", bankCardListInfo.getBankname());
                result.putExtra("AcctNo", bankCardListInfo.getAcctno());
                setResult(Activity.RESULT_OK, result);
                finish();
            }
        });

        // `onResume` runs right after `onCreate` and also calls `getBankList`, so the first
        // display sends two list requests.
        getBankList(token);
    }

    /**
     * Fetches the user's cards with the token. On success it shows the empty label when the list
     * is empty and hands the list to the adapter. Failures leave the screen as it was.
     */
    private void getBankList(String token) {
        HttpUtils.RequestParams bankCardRequest = new HttpUtils.RequestParams();
        bankCardRequest.add("token", token);
        bankCardRequest.add("isSuccess", 1);
        HttpUtils.get(this, Consts.GET_BANK_CARD_LIST, bankCardRequest, new HttpUtils.ResultCallback<ResultBankCardList>() {
            @Override
            public void onError(Call call, Exception e) {
                // Network errors are only logged; the current rows and label stay as they were.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, ResultBankCardList response) {
                if (response.isSuccessful()) {
                    // For example, a response with zero cards makes the label visible and gives
                    // the adapter an empty list, so no rows are drawn.
                    if (response.getData().size() > 0) {
                        nolist.setVisibility(View.GONE);
                    } else {
                        nolist.setVisibility(View.VISIBLE);
                    }
                    // The adapter keeps this list and redraws every row.
                    bankCardListAdapter.setData(response.getData());
                } else {
                    ResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @OnClick({R.id.llyt_back, R.id.iv_bindCard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.iv_bindCard:
                // User info is fetched fresh on each tap, so the branch below reflects the
                // server's current state.
                HttpUtils.get(getApplicationContext(), Consts.GET_USER_INFO_PATH,
                        new HttpUtils.ResultCallback<ResultUserInfo>() {
                            @Override
                            public void onResponse(Call call, ResultUserInfo resultUserInfo) {
                                if (resultUserInfo.isSuccessful()) {
                                    UserInfo userInfo = resultUserInfo.getData();
                                    // A successful response with no user data leaves the screen as
                                    // it is.
                                    if (userInfo != null) {
                                        // With no payment id the user is sent to real-name
                                        // authentication with type 1 and its title; otherwise the
                                        // user goes straight to the card form.
                                        if (userInfo.getHnapayId() == null) {
                                            startActivity(new Intent(BankCardListActivity.this, AuthenticationViewActivity.class).putExtra("type", 1).putExtra("title", "实名认证"));
                                        } else {
                                            startActivity(new Intent(BankCardListActivity.this, BindCardInfoActivity.class));
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                // On network failure no screen opens, and the user can tap again.
                                ToastUtils.showShort(mActivity, "当前网络不佳");
                            }

                            @Override
                            public void onFinish() {

                            }
                        });

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes a card bound in a later screen appear when the user
        // comes back here.
        getBankList(DataManager.getInstance().readToken(this));
    }
}
