// Stand-in for the Tencent MLVB demo's LiveRoomActivity (not served); the app only names it for a log tag.
package com.daltafen.aolaigo.ui.liveplayer.activity;

import android.app.Activity;

public class LiveRoomActivity extends Activity {
}
