package com.norratec.ytb.android.pojo;

/** Withdraws to a bound card (money in cents, payPassword an MD5 hex). */
public class WithdrawBankReq {

    private String token;
    private String acctno;
    private long money;
    private String payPassword;

    public void setToken(String token) { this.token = token; }
    public void setAcctno(String acctno) { this.acctno = acctno; }
    public void setMoney(long money) { this.money = money; }
    public void setPayPassword(String payPassword) { this.payPassword = payPassword; }
}
