/*
 * Covers the identity card screen: a saved card is listed, and a freshly built activity lists it
 * too. An invalid number is refused with a toast, and a picked photo that cannot be opened leaves
 * the screen open. Two tests call IdCardGenerator directly, for the birth-date check and the check
 * code. The @Before method sets the login flag and user 100001 for every test.
 */
package com.daltafen.aolaigo.ui.me.identitycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.me.identitycard.bean.IdentityData;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** 海关身份证: 保存后读回; 无效号码不提交 */
@RunWith(RobolectricTestRunner.class)
public class IdentityCardInfoActivityTest {
    static {
        TestBackend.get();
    }

    @Before
    public void login() {
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setLogin(true);
        AppTools.UID = "100001";
        Idle.backend();
    }

    /**
     * Fills in name, number and phone, then checks the save box, which is what submits. Settling
     * before the input lets the screen's first load finish, and settling after lets the save's
     * answer come back.
     */
    private IdentityCardInfoActivity save(String cardNumber) {
        IdentityCardInfoActivity card = com.daltafen.aolaigo.ui.me.LoginActivityTest.toasts(Robolectric.buildActivity(IdentityCardInfoActivity.class).setup().get());
        Idle.settle();
        ((EditText) card.findViewById(R.id.edit_name)).setText("张三");
        ((EditText) card.findViewById(R.id.edit_cardnumber)).setText(cardNumber);
        ((EditText) card.findViewById(R.id.edit_phonenumber)).setText("13912345678");
        ((CheckBox) card.findViewById(R.id.personal_me_save)).setChecked(true);
        Idle.settle();
        return card;
    }

    /**
     * Scans every row of the card list for the given number; an empty adapter gives false.
     */
    private static boolean lists(IdentityCardInfoActivity card, String number) {
        ListAdapter cards = ((ListView) card.findViewById(R.id.grid_cardinfo_view)).getAdapter();
        for (int i = 0; i < cards.getCount(); i++) {
            if (number.equals(((IdentityData) cards.getItem(i)).getCardNumber())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void savesAndReadsBack() {
        assertTrue(lists(save("11010519491231002X"), "11010519491231002X"));
        // A second, new activity must load the saved card from the backend, showing that the save
        // outlived the first screen.
        IdentityCardInfoActivity again = com.daltafen.aolaigo.ui.me.LoginActivityTest.toasts(Robolectric.buildActivity(IdentityCardInfoActivity.class).setup().get());
        // The wait's result is not asserted here; the next line fails if the card never appears.
        Idle.until(() -> lists(again, "11010519491231002X"));
        assertTrue(lists(again, "11010519491231002X"));
    }

    /** A picked photo that cannot be opened leaves the card as it was, without a crash. */
    @Test
    public void unreadablePickedPhotoKeepsTheScreen() {
        // Marks external storage as mounted before the photo flow starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IdentityCardInfoActivity card = Robolectric.buildActivity(IdentityCardInfoActivity.class).setup().get();
        card.findViewById(R.id.img_posIdentity_card).performClick();
        // Picks the dialog option that starts a picker for a result. The next line answers that
        // request with a file URI that does not exist.
        ShadowDialog.getLatestDialog().findViewById(R.id.icon_native_layout).performClick();
        shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("/no/such/card.png"))));
        assertFalse(card.isFinishing());
    }

    /** The birth date of an 18-digit number is its compact YYYYMMDD digits. */
    @Test
    public void generatorReadsACompactBirthDate() {
        assertTrue(IdCardGenerator.isValidIdCard("11010519491231002X"));
        // Differs from the valid number only in its month digits, so the compact birth date names
        // a day that the month does not have.
        assertFalse(IdCardGenerator.isValidIdCard("11010519490231002X"));
    }

    /** An 18-digit number already ends in its check code and gets no second one. */
    @Test
    public void generatorAddsNoSecondCheckCode() {
        assertEquals("11010519491231002X", IdCardGenerator.addCheckCode("11010519491231002X"));
    }

    @Test
    public void wrongCardNumberIsNotSent() {
        // Differs from the valid number only in its last character, so the check code does not
        // match. The save is refused and the box is left unchecked.
        IdentityCardInfoActivity card = save("110105194912310021");
        assertEquals("请输入有效的身份证号码", ShadowToast.getTextOfLatestToast());
        assertTrue(!((CheckBox) card.findViewById(R.id.personal_me_save)).isChecked());
    }
}
