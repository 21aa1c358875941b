/*
 * Carries a room creator and a room id across Android Parcel boundaries.
 */
package com.daltafen.aolaigo.ui.liveplayer.commondef;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomInfo implements Parcelable {
    public String roomCreator;
    public String roomID;

    public RoomInfo() {
    }

    /**
     * Reads the fields in the same order that writeToParcel wrote them; swapping the order on
     * either side would swap creator and id.
     */
    protected RoomInfo(Parcel in) {
        roomCreator = in.readString();
        roomID = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomCreator);
        dest.writeString(roomID);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public static final Creator<RoomInfo> CREATOR = new Creator<RoomInfo>() {
        @Override
        public RoomInfo createFromParcel(Parcel in) {
            return new RoomInfo(in);
        }

        @Override
        public RoomInfo[] newArray(int size) {
            return new RoomInfo[size];
        }
    };
}
