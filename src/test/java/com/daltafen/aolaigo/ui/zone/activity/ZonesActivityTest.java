package com.daltafen.aolaigo.ui.zone.activity;

import static com.daltafen.aolaigo.ui.zone.ZoneSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.zone.ZoneSupport;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older zone home (a screen of its own): banner, label tabs and their posts; posting needs a login. */
@RunWith(RobolectricTestRunner.class)
public class ZonesActivityTest {
    @Test
    public void labelPostsShowAndPostingNeedsLogin() {
        ZoneSupport.backend();
        ZonesActivity zones = Robolectric.buildActivity(ZonesActivity.class, new Intent().putExtra("where", "original")).setup().get();
        View list = zones.findViewById(R.id.irc);
        assertTrue(shows(list, "好物秀秀|门店达人"));
        Idle.settle(); // the label pages fill their lists; a tab shows its list when picked
        ((RadioGroup) zones.findViewById(R.id.rg_nav_content)).getChildAt(3).performClick();
        assertTrue(shows(list, "新买的连衣裙，面料很舒服"));

        PreferenceUtil.getInstance(zones).setLogin(false);
        zones.findViewById(R.id.iv_photograph).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(zones).getNextStartedActivity().getComponent().getClassName());
    }
}
