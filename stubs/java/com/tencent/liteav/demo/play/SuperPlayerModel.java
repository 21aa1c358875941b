// Stand-in for Tencent LiteAV SuperPlayer (not served): what to play.
package com.tencent.liteav.demo.play;

import com.tencent.liteav.demo.play.v3.SuperPlayerVideoId;

public class SuperPlayerModel {
    public int appId;
    public SuperPlayerVideoId videoId;
}
