// Stand-in for Umeng Share (not served): the board is a plain list dialog; share() answers cancelled.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private UMShareListener callback;
    private Dialog board;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        // Reports start then cancel and sends nothing; the library hands the media to the chosen
        // platform.
        if (callback != null) {
            callback.onStart(platform);
            callback.onCancel(platform);
        }
    }

    public void open() {
        String[] words = new String[displayList.length];
        for (int i = 0; i < words.length; i++) {
            words[i] = displayList[i].toSnsPlatform().mShowWord;
        }
        // A plain text list here; the library's board shows icons for each platform.
        board = new AlertDialog.Builder(activity).setItems(words, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SHARE_MEDIA picked = displayList[which];
                if (boardListener != null) {
                    boardListener.onclick(picked.toSnsPlatform(), picked);
                } else {
                    platform = picked;
                    share();
                }
            }
        }).create();
        board.show();
    }

    public void close() {
        if (board != null) {
            board.dismiss();
        }
    }
}
