package com.daltafen.aolaigo.ui.me.identitycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowToast;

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
        IdentityCardInfoActivity again = com.daltafen.aolaigo.ui.me.LoginActivityTest.toasts(Robolectric.buildActivity(IdentityCardInfoActivity.class).setup().get());
        Idle.until(() -> lists(again, "11010519491231002X"));
        assertTrue(lists(again, "11010519491231002X"));
    }

    @Test
    public void wrongCardNumberIsNotSent() {
        IdentityCardInfoActivity card = save("110105194912310021");
        assertEquals("请输入有效的身份证号码", ShadowToast.getTextOfLatestToast());
        assertTrue(!((CheckBox) card.findViewById(R.id.personal_me_save)).isChecked());
    }
}
