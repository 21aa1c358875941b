/*
 * Packs two strings, a buy type and the page the flow came from, into a Parcel so they can be
 * passed through an Intent. writeToParcel writes buyType then fromPage, and the protected
 * constructor, called by CREATOR, reads them back in that same order.
 */
package com.daltafen.aolaigo.ui.HuaShengMall.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayIntentData implements Parcelable {

    private String buyType;

    private String fromPage;

    public String getBuyType() {
        return buyType;
    }

    public void setBuyType(String buyType) {
        this.buyType = buyType;
    }

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public PayIntentData(String buyType, String fromPage) {
        this.buyType = buyType;
        this.fromPage = fromPage;
    }

    protected PayIntentData(Parcel in) {
        // Read order must match writeToParcel; swapping the two reads would silently exchange
        // buyType and fromPage.
        buyType = in.readString();
        fromPage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(buyType);
        parcel.writeString(fromPage);
    }

    public static final Creator<PayIntentData> CREATOR = new Creator<PayIntentData>() {
        @Override
        public PayIntentData createFromParcel(Parcel in) {
            return new PayIntentData(in);
        }

        @Override
        public PayIntentData[] newArray(int size) {
            return new PayIntentData[size];
        }
    };

}
