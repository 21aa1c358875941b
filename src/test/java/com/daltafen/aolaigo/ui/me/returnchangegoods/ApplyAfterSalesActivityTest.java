/*
 * Exercises the return application page for order code "D3", with each test starting from a
 * freshly logged-in, idled activity. The tests cover submitting with and without a reason, the
 * reason dialog with its "其他" rule, and picking a pick-up address through an activity result. They
 * also cover the certificate photo arriving either as a gallery content URI, served by the nested
 * Gallery provider, or as a bitmap in the "data" extra. Reasons are mostly set by calling
 * onDialogResult directly, and the photo path is read back from what the backend received for
 * "/order/returnchange.ashx".
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods;

import static com.daltafen.aolaigo.ui.me.order.OrderTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.address.Address;
import com.daltafen.aolaigo.ui.me.address.AddressListActivity;
import com.daltafen.aolaigo.ui.me.order.OrderTests;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Apply for a return: a reason is required, then the application goes to its detail page. */
@RunWith(RobolectricTestRunner.class)
public class ApplyAfterSalesActivityTest {
    /**
     * Rebuilt by setUp before every test, so no page state carries from one test to the next.
     */
    private ApplyAfterSalesActivity activity;

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true); // ButterKnife's click guard, left shut by an earlier test
        // Logs in before the activity is built, so its setup runs with a session.
        OrderTests.logIn();
        activity = Robolectric.buildActivity(ApplyAfterSalesActivity.class, new Intent().putExtra("ordercode", "D3")).setup().get();
        // Lets the activity's startup work finish before any click.
        idle();
    }

    @Test
    public void submitWithoutReasonIsRefused() {
        // No reason has been chosen yet, so submit must be refused with a toast and start nothing.
        activity.findViewById(R.id.submit_apply).performClick();
        idle();
        assertEquals("请选择退款原因!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void submitWithReasonOpensTheApplication() {
        // Sets the reason as the reason dialog would, skipping the dialog itself; the Dialog
        // passed is a bare instance and the two indices are 0.
        activity.onDialogResult(new Dialog(activity), "质量问题", 0, 0);
        activity.findViewById(R.id.submit_apply).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReturnChangeDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail page is opened with the return code from the backend's answer as "re_code".
        assertEquals("R20261215001", next.getStringExtra("re_code"));
    }

    /** The reasons come from the server; "其他" needs an explanation; a pick-up address is chosen from the address list. */
    @Test
    public void reasonFromTheDialogAndPickUpAddress() {
        // The select button shows a dialog fragment tagged "RtRsFragment"; idle lets its reason
        // list fill before it is read.
        activity.findViewById(R.id.tv_select_btn).performClick();
        idle();
        android.app.DialogFragment dialog = (android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag("RtRsFragment");
        android.widget.ListView reasons = (android.widget.ListView) dialog.getDialog().findViewById(R.id.reason_listview);
        // Position 2 is the third reason, "其他"; its row is built through the adapter, and its
        // item_root is clicked to run the row's own listener.
        reasons.getAdapter().getView(2, null, reasons).findViewById(R.id.item_root).performClick();
        assertEquals("其他", ((android.widget.TextView) activity.findViewById(R.id.ed_return_reason)).getText().toString());
        activity.findViewById(R.id.submit_apply).performClick();
        // With "其他" chosen and no explanation typed, submit stops at the explanation check.
        assertEquals("请填写退货说明!", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.address_edit).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), pick.getComponent().getClassName());
        Address home = new Address();
        home.setName("王小奥");
        home.setPhone("13800000000");
        // Request code 1 and the Address extra play the address list's answer; the consignee line
        // joins name and phone with a full-width comma.
        shadowOf(activity).receiveResult(pick, 1, new Intent().putExtra("address", home));
        assertEquals("王小奥，13800000000", ((android.widget.TextView) activity.findViewById(R.id.consignee_name_value)).getText().toString());
    }

    /** A photo picked from the gallery is uploaded and sent with the application. */
    @Test
    public void certificatePhotoIsUploadedAndSent() throws Exception {
        // An 8x8 PNG written to a temporary file gives the gallery a real image to decode and
        // upload.
        File photo = File.createTempFile("proof", ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        // Robolectric creates the Gallery instance itself, so the path is handed over through the
        // static field.
        Gallery.path = photo.getPath();
        Robolectric.setupContentProvider(Gallery.class, "media");
        // Read permission is granted before the picker button is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.upload_certificate_icon).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // The upload icon must start an ACTION_PICK intent; its result is then delivered with the
        // gallery URI as data.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
        idle();
        activity.onDialogResult(new Dialog(activity), "质量问题", 0, 0);
        activity.findViewById(R.id.submit_apply).performClick();
        idle();
        // "imgs" must carry the server path from the upload answer, so the upload has finished by
        // the time the application is sent.
        assertEquals("/upload/assess/20261215/a1.jpg", Idle.sent("/order/returnchange.ashx").get("imgs"));
    }

    /** A picker that answers with the picture itself instead of a link to it: the picture is still uploaded and sent. */
    @Test
    public void pickedPictureWithoutLinkIsUploaded() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.upload_certificate_icon).performClick();
        // The result carries a Bitmap under "data" and no data URI.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)));
        idle();
        activity.onDialogResult(new Dialog(activity), "质量问题", 0, 0);
        activity.findViewById(R.id.submit_apply).performClick();
        idle();
        // The same uploaded path is expected as in the content URI case.
        assertEquals("/upload/assess/20261215/a1.jpg", Idle.sent("/order/returnchange.ashx").get("imgs"));
    }

    /** The gallery: one picture, at the path the test wrote. */
    public static class Gallery extends android.content.ContentProvider {
        /**
         * Set by the test before the provider is registered; every query returns it.
         */
        static String path;

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] columns, String selection, String[] args, String order) {
            // Any query gets a single row of path and "0", whatever URI, selection or order it
            // asks for; MatrixCursor.addRow throws IllegalArgumentException unless the caller
            // asked for exactly two columns.
            android.database.MatrixCursor c = new android.database.MatrixCursor(columns);
            c.addRow(new Object[]{path, "0"});
            return c;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded; there is nothing to set up.
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return "image/png";
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // Writes are not served: insert returns null, and delete and update report zero rows.
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
