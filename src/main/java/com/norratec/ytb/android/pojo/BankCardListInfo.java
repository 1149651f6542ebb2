/*
 * A bank card as listed: its account number and bank name, read-only.
 */
package com.norratec.ytb.android.pojo;

public class BankCardListInfo {

    private String acctno;
    private String bankname;

    public String getAcctno() { return acctno; }
    public String getBankname() { return bankname; }
}
