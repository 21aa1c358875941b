// Stand-in for Tencent LiteAV SuperPlayer (not served): a plain view that accepts the calls and plays nothing (state stays paused).
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.liteav.demo.play.controller.TCVodControllerSmall;

public class SuperPlayerView extends FrameLayout {
    public static final int PLAYMODE_WINDOW = 1;
    public static final int PLAYSTATE_PAUSE = 2;
    private int playMode = PLAYMODE_WINDOW;
    private SuperPlayerModel model;
    private TCVodControllerSmall.OnIsFullOrSmallListener fullOrSmallListener;

    public SuperPlayerView(Context context) {
        super(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnIsFullOrSmallListener(TCVodControllerSmall.OnIsFullOrSmallListener listener) {
        fullOrSmallListener = listener;
    }

    public void playWithModel(SuperPlayerModel model) {
        // Only stores the model; the library starts playing it.
        this.model = model;
    }

    public int getPlayMode() {
        return playMode;
    }

    public int getPlayState() {
        return PLAYSTATE_PAUSE;
    }

    public void requestPlayMode(int mode) {
        // Only stores the mode; the library also switches the view's layout.
        playMode = mode;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void resetPlayer() {
        model = null;
    }

    public void release() {
    }
}
