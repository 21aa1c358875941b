/*
 * Starts HomeActivity2 against the test backend and waits until its pager holds the two tabs built
 * from the server's navigation answer. It then checks the second tab's title and the city label.
 */
package com.daltafen.aolaigo.ui.homenative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The variant home screen builds its tabs from the server's navigation (HOME_URL cmd30/opt1). */
@RunWith(RobolectricTestRunner.class)
public class HomeActivity2Test {
    @Test
    public void homeTabsComeFromTheServer() {
        Idle.backend();
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_viewpager);
        // The adapter is only set once the navigation answer posts back, so this polls until it
        // exists and holds exactly two pages. A null adapter keeps the wait going instead of
        // throwing.
        assertTrue(Idle.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
        assertEquals("女装", pager.getAdapter().getPageTitle(1).toString());
        assertEquals("深圳", ((TextView) home.findViewById(R.id.tv_location_city)).getText().toString());
    }
}
