/*
 * Card entry that Gson fills from the keys card_name, card_state, card_number, phone, z_imageurl
 * and f_imageurl. As a Parcelable it can be passed between Android components. The private Parcel
 * constructor reads the six strings in the same order writeToParcel writes them, and CREATOR gives
 * that constructor to the framework.
 */
package com.daltafen.aolaigo.ui.me.identitycard.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 证件详情
 */

public class IdentityData implements Parcelable {
    @SerializedName("card_name")
    private String cardName;
    /**
     * The state is kept as a string; IdentityCardAdapter compares it with "1", "2" and "3".
     */
    @SerializedName("card_state")
    private String cardState;
    @SerializedName("card_number")
    private String cardNumber;
    @SerializedName("phone")
    private String phone;



    @SerializedName("z_imageurl")
    private String zImageUrl;
    @SerializedName("f_imageurl")
    private String fImageUrl;

    public IdentityData() {
    }

    /**
     * Leaves phone and both image URLs null.
     */
    public IdentityData(String cardName, String cardState, String cardNumber) {
        this.cardName = cardName;
        this.cardState = cardState;
        this.cardNumber = cardNumber;
    }

    public IdentityData(String cardName, String cardState, String cardNumber, String zImageUrl, String fImageUrl) {
        this.cardName = cardName;
        this.cardState = cardState;
        this.cardNumber = cardNumber;
        this.zImageUrl = zImageUrl;
        this.fImageUrl = fImageUrl;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardState() {
        return cardState;
    }

    public void setCardState(String cardState) {
        this.cardState = cardState;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getZImageUrl() {
        return zImageUrl;
    }

    public void setZImageUrl(String zImageUrl) {
        this.zImageUrl = zImageUrl;
    }

    public String getFImageUrl() {
        return fImageUrl;
    }

    public void setFImageUrl(String fImageUrl) {
        this.fImageUrl = fImageUrl;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel contains no special objects such as file descriptors.
        return 0;
    }

    /**
     * The read order must match writeToParcel exactly: phone comes last, after both URLs. Swapping
     * any two reads would put values into the wrong fields.
     */
    private IdentityData(Parcel in) {
        cardName = in.readString();
        cardState = in.readString();
        cardNumber = in.readString();
        zImageUrl = in.readString();
        fImageUrl = in.readString();
        phone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardName);
        dest.writeString(cardState);
        dest.writeString(cardNumber);
        dest.writeString(zImageUrl);
        dest.writeString(fImageUrl);
        dest.writeString(phone);
    }

    public static final Parcelable.Creator<IdentityData> CREATOR = new Parcelable.Creator<IdentityData>() {
        @Override
        public IdentityData createFromParcel(Parcel parcel) {
            return new IdentityData(parcel);
        }

        @Override
        public IdentityData[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Creator contract requires.
            return new IdentityData[size];
        }
    };

}
