/*
 * Fills the older address form once its region spinners have loaded, presses save, and checks
 * either what the server received or the toast that refused the form. open sets a signed-in user,
 * waits on the last spinner, types the fields with a postcode the test chooses, and clicks save.
 * The teardown settles late answers and clears a static dialog field in UIHelper.
 */
package com.daltafen.aolaigo.ui.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.request.UIHelper;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Older address form: region spinners load level by level; a saved address reaches the server; a short postcode is refused. */
@RunWith(RobolectricTestRunner.class)
public class AddAddressActivity1Test {
    private AddAddressActivity1 open(String post) {
        Idle.backend();
        AppTools.UID = "100001";
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setLogin(true);
        // The data extra new opens the form for a fresh address.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity1.class).putExtra("data", "new");
        AddAddressActivity1 a = Robolectric.buildActivity(AddAddressActivity1.class, i).setup().get();
        Spinner street = (Spinner) a.findViewById(R.id.spinner4);
        // Save is pressed only after spinner4, the last region level, has an adapter, since the
        // levels load one after another.
        assertTrue(Idle.until(() -> street.getAdapter() != null));
        ((EditText) a.findViewById(R.id.add_address_name)).setText("张三");
        ((EditText) a.findViewById(R.id.add_address_phone)).setText("13800001111");
        ((EditText) a.findViewById(R.id.add_address_address)).setText("体育西路 1 号");
        ((EditText) a.findViewById(R.id.add_address_post)).setText(post);
        // No settle follows the click here. Each test waits or checks for itself.
        a.findViewById(R.id.add_address_bt_save).performClick();
        return a;
    }

    /** Lets late answers land and drops the shared loading dialog, so the next test class starts clean. */
    @After
    public void settle() {
        Idle.settle();
        ReflectionHelpers.setStaticField(UIHelper.class, "loadDialog", null);
    }

    @Test
    public void savesNewAddressWithItsRegions() {
        AddAddressActivity1 a = open("510000");
        // With a six-digit postcode the form saves, and the activity finishing marks that the save
        // went through.
        assertTrue(Idle.until(a::isFinishing));
        assertEquals("收货地址新增成功", ShadowToast.getTextOfLatestToast());
        // The address arrives as a nested map inside the /personal.ashx request that Idle.sent
        // returns.
        Map<?, ?> sent = (Map<?, ?>) Idle.sent("/personal.ashx").get("address");
        assertEquals("广东省", sent.get("province"));
        assertEquals("石牌街道", sent.get("street"));
    }

    @Test
    public void refusesShortPostcode() {
        // Four digits fall short of the six the form needs, so the toast is there at once and the
        // screen stays open.
        AddAddressActivity1 a = open("5100");
        assertEquals("邮编长度为6位！", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
