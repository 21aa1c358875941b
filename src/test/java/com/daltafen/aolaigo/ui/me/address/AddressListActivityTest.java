/*
 * Exercises the shipping-address screens for a logged-in user against the test backend. The add
 * test counts the rows, adds an address through AddAddressActivity, and confirms the region
 * picker's first choice. It then reopens the list to find the address appended, moves the default
 * mark to it and back, and deletes it, so the count returns to where it began. The edit test
 * changes the first row's detail and finds the same id with the new text at the end of the list.
 * The emoji test types spanned text into the name field. The helpers read rows through the
 * ListView's adapter, and getView builds row views, so no layout pass is needed.
 */
package com.daltafen.aolaigo.ui.me.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.LoginActivityTest;
import com.daltafen.aolaigo.ui.me.address.view.AddressDataInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Shipping addresses: a new address (region from the picker) saved from the list's "add" button shows up in the list, can be made the default, and deleted. */
@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {
    @Test
    public void addThenList() {
        LoginActivityTest.login("abc123");
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.listViewAddress1);
        // The count is taken from what the server returns, so the checks below work from "before"
        // and not from a fixed number.
        Idle.until(() -> rows.getAdapter().getCount() > 0);
        int before = rows.getAdapter().getCount();
        list.findViewById(R.id.button_new_add).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        AddAddressActivity add = LoginActivityTest.toasts(Robolectric.buildActivity(AddAddressActivity.class, next).setup().get());
        ((EditText) add.findViewById(R.id.add_address_name)).setText("李四");
        ((EditText) add.findViewById(R.id.add_address_tel)).setText("13800001111");
        ((EditText) add.findViewById(R.id.add_address_detail)).setText("人民路 1 号");
        Idle.until(() -> AddressDataInit.getInstance().getmProvinceArray() != null); // address.xml is read in the background
        // The picker opens as a popup. Confirming it unchanged takes its initial province, city
        // and district, which the field then shows joined.
        add.findViewById(R.id.add_address_provincial_city).performClick();
        PopupWindow regions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        regions.getContentView().findViewById(R.id.address_confirm).performClick();
        assertEquals("北京市北京市东城区", ((TextView) add.findViewById(R.id.add_address_provincial_city)).getText().toString());
        add.findViewById(R.id.button_add).performClick();
        // The add screen finishing signals that the save answer came back.
        assertTrue(Idle.until(add::isFinishing));
        // A fresh list screen is built, so its rows are loaded again from the server.
        ListView after = Robolectric.buildActivity(AddressListActivity.class).setup().get().findViewById(R.id.listViewAddress1);
        Idle.until(() -> after.getAdapter().getCount() > before);
        assertEquals(before + 1, after.getAdapter().getCount());
        // The new address is appended, so it sits at index "before", one past the old last row.
        Address added = (Address) after.getAdapter().getItem(before);
        assertEquals("李四", added.getName());
        // The saved address keeps the district code of the picked region.
        assertEquals("110101", added.getdCode());

        setDefault(after, before); // the default mark moves to the new address, then back
        // Once the mark moves to the new row, row 0 reads "0", which shows that only one row holds
        // the default.
        assertEquals("0", row(after, 0).getIsDefault());
        setDefault(after, 0);
        // The delete button on a row view built by getView acts on that row. The deletion goes
        // ahead only after the confirm dialog's positive button.
        after.getAdapter().getView(before, null, after).findViewById(R.id.button_del).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Idle.until(() -> after.getAdapter().getCount() == before);
        assertEquals(before, after.getAdapter().getCount());
    }

    /**
     * Builds a new list screen and returns its ListView once the first rows have arrived, or once
     * Idle.until stops waiting.
     */
    private static ListView list() {
        ListView rows = Robolectric.buildActivity(AddressListActivity.class).setup().get().findViewById(R.id.listViewAddress1);
        Idle.until(() -> rows.getAdapter().getCount() > 0);
        return rows;
    }

    private static void setDefault(ListView rows, int i) {
        // Taps the default icon on a fresh row view, then waits until the adapter's item for that
        // row reads "1".
        rows.getAdapter().getView(i, null, rows).findViewById(R.id.imageView_default).performClick();
        Idle.until(() -> "1".equals(row(rows, i).getIsDefault()));
        assertEquals("1", row(rows, i).getIsDefault());
    }

    private static Address row(ListView rows, int i) {
        return (Address) rows.getAdapter().getItem(i);
    }

    /** An edited address is saved under its id. */
    @Test
    public void editsAnAddress() {
        LoginActivityTest.login("abc123");
        ListView rows = list();
        int n = rows.getAdapter().getCount();
        // The id is kept to show that editing updates the address and does not create a new one.
        String id = row(rows, 0).getAddressId();
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.button_edit).performClick();
        AddAddressActivity edit = LoginActivityTest.toasts(Robolectric.buildActivity(AddAddressActivity.class,
                shadowOf((AddressListActivity) rows.getContext()).getNextStartedActivity()).setup().get());
        ((EditText) edit.findViewById(R.id.add_address_detail)).setText("中山路 18 号");
        edit.findViewById(R.id.button_add).performClick();
        assertTrue(Idle.until(edit::isFinishing));
        ListView after = list();
        assertEquals(n, after.getAdapter().getCount());
        // The count stays the same, and the edited address is read from the last row, where the
        // list shows it after the save.
        Address edited = row(after, n - 1);
        assertEquals(id, edited.getAddressId());
        assertEquals("中山路 18 号", edited.getDetailAddress());
    }

    /** An emoji typed into the name (keyboard text comes with a span) is left out and the rest stays. */
    @Test
    public void emojiTypedIntoTheNameIsLeftOut() {
        LoginActivityTest.login("abc123");
        AddAddressActivity add = LoginActivityTest.toasts(Robolectric.buildActivity(AddAddressActivity.class).setup().get());
        EditText name = add.findViewById(R.id.add_address_name);
        // The middle character is written as a surrogate pair, which is one emoji between two
        // ordinary characters.
        SpannableString typed = new SpannableString("李\uD83D\uDE00四");
        // An underline span over the whole text makes it look like keyboard composing text, which
        // the name field receives with a span.
        typed.setSpan(new UnderlineSpan(), 0, typed.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        name.setText(typed);
        // Only the emoji is dropped, and the characters around it stay in order.
        assertEquals("李四", name.getText().toString());
    }
}
