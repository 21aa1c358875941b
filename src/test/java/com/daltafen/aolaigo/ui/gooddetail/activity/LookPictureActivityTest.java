/*
 * Starts the older picture viewer with a params JSON and checks that it pages through the given
 * pictures, or that it closes when the JSON has none.
 */
package com.daltafen.aolaigo.ui.gooddetail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.daltafen.aolaigo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older picture viewer is declared and works when started. */
@RunWith(RobolectricTestRunner.class)
public class LookPictureActivityTest {
    @Test
    public void opensAtTheGivenPicture() {
        // imgindex 1 with two pictures: the label counts from 1, so it reads "2/2".
        Intent intent = new Intent().putExtra("params", "{\"imgindex\":1,\"pics\":[\"http://127.0.0.1:9/a.jpg\",\"http://127.0.0.1:9/b.jpg\"]}");
        LookPictureActivity a = Robolectric.buildActivity(LookPictureActivity.class, intent).setup().get();
        assertEquals(2, ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals("2/2", ((TextView) a.findViewById(R.id.ah_tv_pic_index)).getText().toString());
    }

    @Test
    public void closesWhenThePicturesAreMissing() {
        Intent intent = new Intent().putExtra("params", "{\"imgindex\":0}");
        // With no "pics" in params the activity is already finishing when setup() returns.
        assertTrue(Robolectric.buildActivity(LookPictureActivity.class, intent).setup().get().isFinishing());
    }
}
