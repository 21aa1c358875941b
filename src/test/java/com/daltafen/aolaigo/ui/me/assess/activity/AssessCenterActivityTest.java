/*
 * Tests the review centre and the review editor it opens. setUp logs in through OrderTests, builds
 * the centre, and lays out its RecyclerView by hand so the first row exists. It checks that row's
 * goods title, taps its review button, and keeps the started Intent in the field for every test.
 * The plain review is refused with no text and then sent. The photo review goes through the popup
 * and the album screen, and feeds a generated PNG back as the album's result. Each submit is
 * checked through the last request the test backend recorded.
 */
package com.daltafen.aolaigo.ui.me.assess.activity;

import static com.daltafen.aolaigo.ui.me.order.OrderTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.me.order.OrderTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The review centre lists the goods to review; writing a review for one of them. */
@RunWith(RobolectricTestRunner.class)
public class AssessCenterActivityTest {
    /**
     * setUp assigns this Intent again before each test, so no test reuses another's editor Intent.
     */
    private Intent edit;

    @Before
    public void setUp() {
        OrderTests.logIn();
        AssessCenterActivity center = Robolectric.buildActivity(AssessCenterActivity.class).setup().get();
        // Lets the centre's list answer arrive before the list is laid out.
        idle();
        RecyclerView list = (RecyclerView) center.findViewById(R.id.assess_list);
        // A RecyclerView creates child views only after measure and layout. The 480 by 2000 area
        // leaves room for the first row, so getChildAt(0) has a view.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals("棉质T恤", ((TextView) list.getChildAt(0).findViewById(R.id.assess_goods_title)).getText().toString());
        list.getChildAt(0).findViewById(R.id.assess_button).performClick();
        edit = shadowOf(center).getNextStartedActivity();
    }

    @Test
    public void centreOpensTheReviewEditor() {
        assertEquals(AssessEditActivity.class.getName(), edit.getComponent().getClassName());
    }

    @Test
    public void writeReview() {
        AssessEditActivity a = Robolectric.buildActivity(AssessEditActivity.class, edit).setup().get();
        // The first submit has no text, so the editor refuses it with a toast and sends nothing.
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.assess_et)).setText("质地柔软, 很合身");
        a.findViewById(R.id.tv_submit).performClick();
        idle();
        List<Map<String, Object>> got = TestBackend.get().received();
        // The last request the backend received is this review, and it must name the reviewed
        // goods' sku_id.
        Map<String, Object> sent = got.get(got.size() - 1);
        assertEquals("S1003", sent.get("sku_id"));
        assertEquals(AssessSuccessActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** With a photo: the album needs a pick, the photo is uploaded and sent with the review, then the success page. */
    @Test
    public void writeReviewWithAPhoto() throws Exception {
        // Grants external storage reading to the application before the editor is built, ahead of
        // the album step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        AssessEditActivity a = Robolectric.buildActivity(AssessEditActivity.class, edit).setup().get();
        ((EditText) a.findViewById(R.id.assess_et)).setText("很合身");
        ((android.widget.CheckBox) a.findViewById(R.id.zone_cb)).setChecked(true);
        a.findViewById(R.id.tv_submit).performClick(); // no photo yet: the popup offers the album
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_upload).performClick();
        Intent album = shadowOf(a).getNextStartedActivity();
        AlbumActivity albumScreen = Robolectric.buildActivity(AlbumActivity.class, album).setup().get();
        // Confirming the album with nothing picked is refused with a toast, and the editor gets no
        // result.
        albumScreen.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请至少选择一张图片", ShadowToast.getTextOfLatestToast());

        // Writes a blank 8 by 8 RGB image to a temp PNG with the JVM's ImageIO, so the photo is a
        // real file on disk.
        File photo = File.createTempFile("assess", ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        ArrayList<String> paths = new ArrayList<String>(java.util.Collections.singletonList(photo.getPath()));
        // Delivers the album Intent's result to the editor as RESULT_OK. The "savePaths" list
        // holds the one photo path.
        shadowOf(a).receiveResult(album, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("savePaths", paths));
        a.findViewById(R.id.tv_submit).performClick();
        idle();
        List<Map<String, Object>> got = TestBackend.get().received();
        // The review request carries the picture path that the upload answer returned, in
        // pictureList.
        assertEquals("/upload/assess/20261215/a1.jpg", got.get(got.size() - 1).get("pictureList"));
        AssessSuccessActivity success = Robolectric.buildActivity(AssessSuccessActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        idle();
        assertTrue(((RecyclerView) success.findViewById(R.id.assess_list)).getAdapter().getItemCount() > 0); // more goods to review
    }
}
