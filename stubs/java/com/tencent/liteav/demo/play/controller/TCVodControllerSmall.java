// Stand-in for Tencent LiteAV SuperPlayer (not served): the small-window controller; only its listener is used.
package com.tencent.liteav.demo.play.controller;

public class TCVodControllerSmall {
    public interface OnIsFullOrSmallListener {
        void setIsFullOrSmall(boolean isFull);
    }
}
