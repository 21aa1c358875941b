// Stand-in for the Tencent MLVB live room (MLVBLiveRoom, not served), under the package the app names it in.
// It plays nothing: login, room list, entering a room and sending messages answer "not available";
// leaving a room succeeds so the screen can close.
package com.daltafen.aolaigo.ui.liveplayer;

import android.content.Context;

import com.daltafen.aolaigo.ui.liveplayer.commondef.AnchorInfo;
import com.daltafen.aolaigo.ui.liveplayer.commondef.LoginInfo;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class MLVBLiveRoom {
    public static final int ERR_NOT_AVAILABLE = -1;
    private static final String NOT_AVAILABLE = "live SDK not available";
    private static MLVBLiveRoom instance;
    private IMLVBLiveRoomListener listener;

    public static synchronized MLVBLiveRoom sharedInstance(Context context) {
        if (instance == null) {
            instance = new MLVBLiveRoom();
        }
        return instance;
    }

    public void setListener(IMLVBLiveRoomListener listener) {
        this.listener = listener;
    }

    public void login(LoginInfo loginInfo, IMLVBLiveRoomListener.LoginCallback callback) {
        callback.onError(ERR_NOT_AVAILABLE, NOT_AVAILABLE);
    }

    public void getRoomList(int index, int count, IMLVBLiveRoomListener.GetRoomListCallback callback) {
        callback.onError(ERR_NOT_AVAILABLE, NOT_AVAILABLE);
    }

    public void enterRoom(String roomID, TXCloudVideoView view, IMLVBLiveRoomListener.EnterRoomCallback callback) {
        callback.onError(ERR_NOT_AVAILABLE, NOT_AVAILABLE);
    }

    public void exitRoom(IMLVBLiveRoomListener.ExitRoomCallback callback) {
        callback.onSuccess();
    }

    public void sendRoomTextMsg(String message, IMLVBLiveRoomListener.SendRoomTextMsgCallback callback) {
        callback.onError(ERR_NOT_AVAILABLE, NOT_AVAILABLE);
    }

    public void stopLocalPreview() {
    }

    public void stopRemoteView(AnchorInfo anchorInfo) {
    }

    public void kickoutJoinAnchor(String userID) {
    }
}
