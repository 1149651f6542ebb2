package com.norratec.ytb.android.common;

/** Display forms of money and accounts. */
public class FormatString {

    /** Cents as yuan with two decimals and no grouping, e.g. 1234 -> "12.34", -5 -> "-0.05". */
    public static String formatMoney(long cents) {
        long abs = Math.abs(cents);
        long fen = abs % 100;
        return (cents < 0 ? "-" : "") + abs / 100 + (fen < 10 ? ".0" : ".") + fen;
    }

    /** Keeps up to three characters at each end: "wxid_abc123" -> "wxi****123". */
    public static String hideAccount(String account) {
        if (account == null || account.isEmpty()) {
            return account;
        }
        int keep = Math.min(3, account.length() / 3);
        return account.substring(0, keep) + "****" + account.substring(account.length() - keep);
    }

    /** "13800001234" -> "138****1234". */
    public static String hidePhoneNumber(String phone) {
        if (phone == null || phone.length() < 8) {
            return hideAccount(phone);
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Hides the name before the @: "zhangsan@qq.com" -> "zh****@qq.com". */
    public static String hideEmail(String email) {
        int at = email == null ? -1 : email.indexOf('@');
        if (at < 0) {
            return hideAccount(email);
        }
        return email.substring(0, Math.min(2, at / 2)) + "****" + email.substring(at);
    }
}
