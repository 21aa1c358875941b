// Stand-in for Tencent LiteAV SuperPlayer (not served): the VOD file id to play.
package com.tencent.liteav.demo.play.v3;

public class SuperPlayerVideoId {
    public String fileId;
}
