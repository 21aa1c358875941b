/*
 * Runs the SDK's init, visit, conversion and deep-link calls against a local HTTP server and reads
 * each request back. The server records the request path and body in a queue and answers each one
 * with a single 't'. SDKSettings.SERVER points at that server's free port. The granted permissions
 * and the PY_ADID meta-data are written into the package info before init runs. Each request is
 * read with a 10-second poll, so the assertions follow the order of the calls.
 */
package com.bridenia.sdk.ad.open;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import com.bridenia.sdk.ad.internal.SDKSettings;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.*;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void initVisitConversionAndDeepLinkReachTheConfiguredServer() throws Exception {
        BlockingQueue<String> got = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, which is read back when the server URL is set.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Stores "path body" with a single space between them; the tests split at the first
            // space, so a body that contains spaces stays whole.
            got.add(ex.getRequestURI() + " " + new String(ex.getRequestBody().readAllBytes(), "UTF-8"));
            // Declares a body length of 1, which matches the single byte written next.
            ex.sendResponseHeaders(200, 1);
            ex.getResponseBody().write('t');
            ex.close();
        });
        server.start();
        SDKSettings.SERVER = "http://127.0.0.1:" + server.getAddress().getPort();
        PackageInfo pi = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        pi.requestedPermissions = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.INTERNET"};
        pi.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED, PackageInfo.REQUESTED_PERMISSION_GRANTED};
        pi.applicationInfo.metaData = new Bundle();
        // The value set here is expected to come back as field "a" of the visit request.
        pi.applicationInfo.metaData.putString("PY_ADID", "ad42");
        try {
            assertTrue(BrideNiaSDK.init(app));
            Tracking.visit(app, Tracking.TRACKING_EVENT.DETAIL, "sku9", null, null);
            String[] visit = got.poll(10, TimeUnit.SECONDS).split(" ", 2);
            assertEquals("/madv", visit[0]);
            JSONObject v = new JSONObject(visit[1]);
            assertEquals("sku9", v.getString("p"));
            assertEquals("ad42", v.getString("a"));

            PYProduct product = new PYProduct();
            product.setProductId("g1"); product.setNum(2); product.setPrice(3.5);
            PYOrder order = new PYOrder();
            order.setMoney(7); order.setUniqueId("o1"); order.setPlist(Collections.singletonList(product));
            Tracking.conversion(app, "9240", order, null);
            String[] conv = got.poll(10, TimeUnit.SECONDS).split(" ", 2);
            assertEquals("/mcvt", conv[0]);
            JSONObject c = new JSONObject(conv[1]);
            // A money of 7 is sent as "7.0". The product becomes "id,num,price", which is
            // "g1,2,3.5".
            assertEquals("9240 7.0 o1 g1,2,3.5", c.getString("gl") + " " + c.getString("money") + " " + c.getString("sn") + " " + c.getString("plist"));

            PYDeepLink.callPY(new Intent(Intent.ACTION_VIEW, Uri.parse("aolaigo://open?pyID=a b")));
            // The space in pyID is form-encoded as "+" in the query parameter v. Nothing follows
            // the separating space, so the body is empty.
            assertEquals("/deeplink/up?v=a+b ", got.poll(10, TimeUnit.SECONDS));
        } finally {
            // Stops the server even when an assertion fails.
            server.stop(0);
        }
    }
}
