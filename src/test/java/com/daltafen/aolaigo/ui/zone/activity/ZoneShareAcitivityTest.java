/*
 * Drives ZoneShareAcitivity from the extras a post detail passes in, against the fake backend. The
 * first test leaves NICK_NAME empty, so the first tap on next only sets an error on the nickname
 * field. After a nickname is typed, the next tap saves it, counts the share on the post and opens
 * the share board. The second test reads the JSON built for sharing to check that a quoted post
 * text survives intact.
 */
package com.daltafen.aolaigo.ui.zone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.zone.ZoneSupport;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Share a post (from the post detail's share button): a nickname is needed, then the share board opens and the post counts the share. */
@RunWith(RobolectricTestRunner.class)
public class ZoneShareAcitivityTest {
    @Test
    public void emptyNicknameIsRefusedThenTheShareBoardOpens() {
        ZoneSupport.backend();
        AppTools.UID = "100001";
        // An empty static nickname is what makes the screen ask for one before sharing.
        AppTools.NICK_NAME = "";
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setLogin(true);
        Intent start = new Intent().putExtra("activity_title", "好物分享").putExtra("title", "小美的好物")
                .putExtra("invite_title", "邀请好友一起逛").putExtra("treads_content", "新买的连衣裙").putExtra("firstPic", "zone/t1001.jpg")
                .putExtra("treads_code", "T1001");
        ZoneShareAcitivity share = Robolectric.buildActivity(ZoneShareAcitivity.class, start).setup().get();
        assertEquals("好物分享", ((TextView) share.findViewById(R.id.tv_share_title)).getText().toString());

        EditText nick = share.findViewById(R.id.et_editText);
        share.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入昵称", nick.getError().toString());
        // A refused nickname opens no dialog at all, not even the loading one.
        assertNull(ShadowDialog.getLatestDialog());

        nick.setText("小美美");
        share.findViewById(R.id.tv_next).performClick();
        // Waiting on the share count means the earlier nickname request has also been sent.
        assertTrue(Idle.until(() -> ZoneSupport.sent("/recommend.ashx", "9/9") != null)); // the share counts on the post
        assertEquals("T1001", ZoneSupport.sent("/recommend.ashx", "9/9").get("treads_code"));
        // The typed nickname is saved through the personal endpoint under name.
        assertEquals("小美美", ZoneSupport.sent("/personal.ashx", "23/3").get("name"));
        Dialog board = ShadowDialog.getLatestDialog();
        assertTrue(board.isShowing() && !(board instanceof ProgressDialog)); // the share board, not the loading dialog
    }

    /** A post whose text has quotes reaches the share board with that text as its content. */
    @Test
    public void quotedPostTextIsSharedAsItIs() throws JSONException {
        ZoneSupport.backend();
        Intent start = new Intent().putExtra("activity_title", "好物分享").putExtra("title", "小美的好物")
                .putExtra("treads_content", "新买的\"小黑裙\"").putExtra("treads_code", "T1001");
        ZoneShareAcitivity share = Robolectric.buildActivity(ZoneShareAcitivity.class, start).setup().get();
        ((CheckBox) share.findViewById(R.id.cb_checkbox)).setChecked(true);
        share.findViewById(R.id.tv_next).performClick();
        // shareJson is private to the private shareHelper, so both are read by reflection.
        String json = ReflectionHelpers.getField(ReflectionHelpers.getField(share, "shareHelper"), "shareJson");
        // Parsing with JSONObject fails unless the quotes were escaped, so this checks both valid
        // JSON and the unchanged content.
        assertEquals("新买的\"小黑裙\"", new JSONObject(json).getString("content"));
    }
}
