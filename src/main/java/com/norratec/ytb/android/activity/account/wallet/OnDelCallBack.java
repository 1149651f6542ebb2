/*
 * Package-private callback whose one method, onDelClick, receives a BankCardListInfo.
 */
package com.norratec.ytb.android.activity.account.wallet;

import com.norratec.ytb.android.pojo.BankCardListInfo;

interface OnDelCallBack {
    void onDelClick(BankCardListInfo cardInfo);
}
