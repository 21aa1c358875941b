/*
 * Connects the current app user to the MLVBLiveRoom service and forwards the resulting room list
 * to one registered listener. getInstance stores the shared room and a new instance in static
 * fields. login then picks a user id and display name from AppTools values, logs in, and fetches
 * the room list whether login succeeds or fails. The list arrives only at the listener given to
 * setRoomListListener, which is also static and so shared by every instance.
 */
package com.daltafen.aolaigo.ui.zone.live;

import android.content.Context;
import android.text.TextUtils;

import com.daltafen.aolaigo.ui.liveplayer.IMLVBLiveRoomListener;
import com.daltafen.aolaigo.ui.liveplayer.LiveRoomActivityInterface;
import com.daltafen.aolaigo.ui.liveplayer.MLVBLiveRoom;
import com.daltafen.aolaigo.ui.liveplayer.bean.VideoDataBean;
import com.daltafen.aolaigo.ui.liveplayer.commondef.LoginInfo;
import com.daltafen.aolaigo.ui.liveplayer.commondef.RoomInfo;
import com.daltafen.aolaigo.ui.liveplayer.debug.GenerateTestUserSig;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.Logger;

import java.util.ArrayList;

public class ZoneLiveRoom implements LiveRoomActivityInterface {


    static LiveRoomActivityInterface currentInterface;
    private static MLVBLiveRoom liveRoom;
    private static RoomListListener roomListListener;
    static ZoneLiveRoom instance;


    public interface RoomListListener {
        void onSuccess(ArrayList<RoomInfo> roomList);

        void onError(int errCode, String errInfo);
    }

    /**
     * Each call builds a new instance and replaces the static ones, so the last caller's instance
     * becomes the one getRoomInterface returns.
     */
    public static ZoneLiveRoom getInstance(Context context) {
        liveRoom = MLVBLiveRoom.sharedInstance(context.getApplicationContext());
        instance = new ZoneLiveRoom();
        currentInterface = instance;
        return instance;
    }

    private String selfUserName;
    private String selfUserId;
    private String avatarName = "avatar";

    public ZoneLiveRoom() {
    }


    public static final int SDK_APP_ID = 0;

    public void login(final ArrayList<VideoDataBean> list) {
        setTitle("连接中...");

        // The user id falls back from AppTools.UID to the IMEI text and, if that is empty, to the
        // current time in milliseconds.
        if (!TextUtils.isEmpty(AppTools.UID)) {
            selfUserId = AppTools.UID;
        } else {
            selfUserId = AppTools.IMEI + "";
            if (TextUtils.isEmpty(selfUserId)) {
                selfUserId = System.currentTimeMillis() + "";
            }
        }
        if (!TextUtils.isEmpty(AppTools.NICK_NAME)) {
            selfUserName = AppTools.NICK_NAME;
        } else if (!TextUtils.isEmpty(AppTools.TEL)) {
            // The name is a fixed prefix plus the last four characters of TEL, so TEL "5551234"
            // gives the prefix plus "1234". A TEL shorter than four characters makes substring
            // throw, and the catch then uses the last four digits of the current time instead.
            int length = AppTools.TEL.length();
            try {
                selfUserName = "花生观众" + AppTools.TEL.substring(length - 4, length);
            } catch (Exception e) {
                String time = (System.currentTimeMillis() + "");
                selfUserName = "花生观众" + time.substring(time.length() - 4, time.length());
            }
            Logger.getInstance().error("initializeLiveRoom:"+AppTools.TEL);
        } else if (TextUtils.isEmpty(selfUserName)) {
            String time = (System.currentTimeMillis() + "");
            selfUserName = "游客" + time.substring(time.length() - 4, time.length());
        }

        LoginInfo info = new LoginInfo();
        info.sdkAppID = SDK_APP_ID;
        info.userID = selfUserId;
        // The signature is generated locally from the chosen user id.
        info.userSig = GenerateTestUserSig.genTestUserSig(selfUserId);
        info.userName = selfUserName;
        info.userAvatar = avatarName;
        liveRoom.login(info, new IMLVBLiveRoomListener.LoginCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                // A failed login still queries the room list, so listeners receive a result either
                // way.
                fetchRoomList(list);
            }

            @Override
            public void onSuccess() {
                //登录成功
                setTitle("手机直播");
                //查询房间列表
                fetchRoomList(list);
            }
        });
    }

    public LiveRoomActivityInterface getRoomInterface() {
        return currentInterface;
    }

    @Override
    public MLVBLiveRoom getLiveRoom() {
        return liveRoom;
    }

    @Override
    public String getSelfUserID() {
        return selfUserId;
    }

    @Override
    public String getSelfUserName() {
        return selfUserName;
    }


    @Override
    public void showGlobalLog(boolean event) {

    }

    @Override
    public void printGlobalLog(final String logStr, final Object... args) {


    }

    @Override
    public void setTitle(String str) {
    }


    private void fetchRoomList(ArrayList<VideoDataBean> list) {
        // Reads the room through currentInterface, which is the instance from the latest
        // getInstance call and not necessarily this one. Results go to roomListListener only when
        // it is set and are dropped otherwise.
        currentInterface.getLiveRoom().getRoomList(0, 500, new IMLVBLiveRoomListener.GetRoomListCallback() {
            @Override
            public void onSuccess(final ArrayList<RoomInfo> list) {
                if (roomListListener != null) {
                    roomListListener.onSuccess(list);
                }
            }

            @Override
            public void onError(int i, String s) {
                if (roomListListener != null) {
                    roomListListener.onError(i, s);
                }
            }
        });
    }


    public void setRoomListListener(RoomListListener listener) {
        // Writes the static field, so this listener replaces any listener set through another
        // instance.
        this.roomListListener = listener;
    }
}
