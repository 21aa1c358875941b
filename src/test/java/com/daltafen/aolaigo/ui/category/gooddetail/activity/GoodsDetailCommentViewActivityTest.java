/*
 * Opens the product review screen for product P1001, with an empty flag extra, under Robolectric,
 * waits for queued work to finish, and then checks that the first fragment's review list shows
 * exactly two reviews.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.category.gooddetail.fragment.NewAllCommentFragment;
import com.daltafen.aolaigo.utils.AppTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** All reviews of a product. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailCommentViewActivityTest {
    static {
        // This runs once, when the class is loaded and before any test method.
        TestBackend.get();
    }

    @Test
    public void showsTheReviews() {
        // AppTools has to be initialised with the Robolectric application before the activity is
        // built.
        AppTools.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent().putExtra("pid", "P1001").putExtra("flag", "");
        GoodsDetailCommentViewActivity a = Robolectric.buildActivity(GoodsDetailCommentViewActivity.class, intent).setup().get();
        // This reuses the idle helper from GoodsDetailActivityTest, so pending work settles before
        // the list is read.
        GoodsDetailActivityTest.idle();
        // The fragment at index 0 is cast directly, so a different first fragment fails with
        // ClassCastException.
        NewAllCommentFragment all = (NewAllCommentFragment) a.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = all.getView().findViewById(R.id.rv_comment_view);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
