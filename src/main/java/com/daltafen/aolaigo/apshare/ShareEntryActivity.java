package com.daltafen.aolaigo.apshare;

import com.umeng.socialize.media.ShareCallbackActivity;

/**
 * 分享透传activity
 */
public class ShareEntryActivity extends ShareCallbackActivity {

}
