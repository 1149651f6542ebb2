/*
 * The user's bound cards; data is a concrete ArrayList rather than a List.
 */
package com.norratec.ytb.android.pojo;

import java.util.ArrayList;

public class ResultBankCardList extends ResultBase {

    private ArrayList<BankCardListInfo> data;

    public ArrayList<BankCardListInfo> getData() { return data; }
}
