/*
 * Carries the answer to a card top-up between screens: being Parcelable it can travel in an
 * Intent, and its orderNo and thpinfo match the fields PaySMSAgree and SurePayReq take for the
 * same order.
 */
package com.norratec.ytb.android.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/** A card top-up order awaiting its SMS code; resCode 0 means the top-up went through. */
public class PayApplyAgreeReturnInfo implements Parcelable {

    private String orderNo;
    private String thpinfo;
    private int resCode;

    public String getOrderNo() { return orderNo; }
    public String getThpinfo() { return thpinfo; }
    public int getResCode() { return resCode; }

    /**
     * Reads the fields in the same order writeToParcel writes them; adding or reordering a field
     * in one without the other shifts every later value.
     */
    protected PayApplyAgreeReturnInfo(Parcel in) {
        orderNo = in.readString();
        thpinfo = in.readString();
        resCode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNo);
        dest.writeString(thpinfo);
        dest.writeInt(resCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayApplyAgreeReturnInfo> CREATOR = new Creator<PayApplyAgreeReturnInfo>() {
        @Override
        public PayApplyAgreeReturnInfo createFromParcel(Parcel in) {
            return new PayApplyAgreeReturnInfo(in);
        }

        @Override
        public PayApplyAgreeReturnInfo[] newArray(int size) {
            return new PayApplyAgreeReturnInfo[size];
        }
    };
}
