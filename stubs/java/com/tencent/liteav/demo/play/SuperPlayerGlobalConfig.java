// Stand-in for Tencent LiteAV SuperPlayer (not served): the player's global settings.
package com.tencent.liteav.demo.play;

public class SuperPlayerGlobalConfig {
    private static final SuperPlayerGlobalConfig INSTANCE = new SuperPlayerGlobalConfig();

    public boolean enableFloatWindow = true;
    /**
     * Zero size here; the library presets a nonzero float-window size.
     */
    public TXRect floatViewRect = new TXRect();
    public int maxCacheItem;
    public boolean enableHWAcceleration = true;
    public int renderMode;

    public static SuperPlayerGlobalConfig getInstance() {
        return INSTANCE;
    }

    public static final class TXRect {
        public int x;
        public int y;
        public int width;
        public int height;
    }
}
