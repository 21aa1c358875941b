// Stand-in for the Tencent MLVB demo's LiveRoomActivityInterface (not served), under the package the app names it in.
package com.daltafen.aolaigo.ui.liveplayer;

public interface LiveRoomActivityInterface {
    MLVBLiveRoom getLiveRoom();

    String getSelfUserID();

    String getSelfUserName();

    void showGlobalLog(boolean enable);

    void printGlobalLog(String format, Object... args);

    void setTitle(String title);
}
