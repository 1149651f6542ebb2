/*
 * Package-private callback whose one method, onItemClick, receives a BankCardListInfo.
 */
package com.norratec.ytb.android.activity.account.wallet;

import com.norratec.ytb.android.pojo.BankCardListInfo;

interface OnItemClickCallBack {
    void onItemClick(BankCardListInfo cardInfo);
}
