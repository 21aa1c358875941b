/*
 * Carries five bargain-purchase values as strings through an Android Parcel so they can travel in
 * an Intent or Bundle between screens. The public constructor and the setters fill the fields, and
 * writeToParcel flattens them. CREATOR rebuilds an instance through the protected Parcel
 * constructor, which must read the strings in exactly the order they were written.
 */
package com.daltafen.aolaigo.ui.HuaShengMall.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BargainIntentData implements Parcelable {

    private String bargain_id; //砍价编号

    private String common_code;//规格code

    private String act_type;//活动类型

    private String act_code;//活动编号

    private String buy_num;//购买数量


    public String getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    public String getAct_code() {
        return act_code;
    }

    public void setAct_code(String act_code) {
        this.act_code = act_code;
    }

    public String getAct_type() {
        return act_type;
    }

    public void setAct_type(String act_type) {
        this.act_type = act_type;
    }

    public String getCommon_code() {
        return common_code;
    }

    public void setCommon_code(String common_code) {
        this.common_code = common_code;
    }

    public String getBargain_id() {
        return bargain_id;
    }

    public void setBargain_id(String bargain_id) {
        this.bargain_id = bargain_id;
    }

    /**
     * Arguments follow the field declaration order, which is not the order used in the parcel
     * below.
     */
    public BargainIntentData(String bargain_id, String common_code, String act_type, String act_code, String buy_num) {
        this.bargain_id = bargain_id;
        this.common_code = common_code;
        this.act_type = act_type;
        this.act_code = act_code;
        this.buy_num = buy_num;
    }

    /**
     * Reads buy_num first and bargain_id last, mirroring writeToParcel; reordering either side
     * alone would shift every value into the wrong field.
     */
    protected BargainIntentData(Parcel in) {
        buy_num = in.readString();
        act_code = in.readString();
        act_type = in.readString();
        common_code = in.readString();
        bargain_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each field goes through writeString, which accepts null, so unset fields come back as
        // null after the round trip.
        parcel.writeString(buy_num);
        parcel.writeString(act_code);
        parcel.writeString(act_type);
        parcel.writeString(common_code);
        parcel.writeString(bargain_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BargainIntentData> CREATOR = new Creator<BargainIntentData>() {
        @Override
        public BargainIntentData createFromParcel(Parcel in) {
            return new BargainIntentData(in);
        }

        @Override
        public BargainIntentData[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects.
            return new BargainIntentData[size];
        }
    };
}
