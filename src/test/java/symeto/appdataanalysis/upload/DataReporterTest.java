/*
 * Tests an analytics library against a real local HTTP server. SqlImpl must save, list and delete
 * AllData rows. PassParameter, pointed at the server, fetches a config that names the upload URL.
 * It then collects data after a login and uploads it periodically, keeping the rows after a non-ok
 * answer and deleting them once the server answers ok. The main looper is pumped by hand, since
 * the scheduled work runs on it.
 */
package symeto.appdataanalysis.upload;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.*;
import android.telephony.TelephonyManager;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import symeto.appdataanalysis.dbhelper.SqlImpl;
import symeto.appdataanalysis.entity.AllData;
import symeto.appdataanalysis.entity.PassParameter;

@RunWith(RobolectricTestRunner.class)
public class DataReporterTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void sqlImplStoresReadsAndDeletesThroughFinalDb() {
        SqlImpl db = new SqlImpl(app);
        AllData row = new AllData();
        row.setType(8);
        row.setUserName("amy");
        db.save(row);
        List<AllData> all = db.findAll(AllData.class);
        // The three values are joined so that a single assertion shows the count, type and name
        // together on failure.
        assertEquals("1 8 amy", all.size() + " " + all.get(0).getType() + " " + all.get(0).getUserName());
        db.deleteById(AllData.class, all.get(0).getId());
        assertTrue(db.findAll(AllData.class).isEmpty());
    }

    /** 上传应答不是ok时数据留在库里，下次定时再传，ok后删除 */
    @Test
    public void collectedDataIsUploadedAndKeptUntilTheServerSaysOk() throws Exception {
        BlockingQueue<String> uploads = new LinkedBlockingQueue<>();
        AtomicInteger count = new AtomicInteger();
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", ex -> {
            // Every path other than /up gets the config, which points uploads back at this
            // server's /up with period "1" and website "7".
            String answer = "{\"android_appurl\":\"" + base + "/up\",\"android_periodtime\":\"1\",\"android_website\":\"7\"}";
            if (ex.getRequestURI().getPath().equals("/up")) {
                uploads.add(new String(ex.getRequestBody().readAllBytes(), "UTF-8"));
                // The first upload is answered "busy" and every later one "ok", so the same data
                // must be uploaded twice.
                answer = count.incrementAndGet() == 1 ? "[\"busy\"]" : "[\"ok\"]";
            }
            byte[] b = answer.getBytes("UTF-8");
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        // The device id set here is what the upload reports as uniquecode.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("imei1");
        // Meta-data is an empty Bundle, so reading the app's meta-data finds no entries instead of
        // null.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = new Bundle();
        try {
            // The link URL must be set before getInstance, which starts the config request.
            PassParameter.setlinkurl(base + "/cfg");
            PassParameter.getInstance(Robolectric.setupActivity(Activity.class));
            PassParameter.loginAccount("amy");
            List<String> got = new ArrayList<>();
            // Pumps the main looper and polls the queue for 100 ms per pass, for up to 20 s, until
            // two uploads arrive.
            for (long end = System.currentTimeMillis() + 20000; got.size() < 2 && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                String body = uploads.poll(100, TimeUnit.MILLISECONDS);
                if (body != null) got.add(body);
            }
            assertEquals(2, got.size());
            // Equal bodies show that the row kept after "busy" is what was sent again.
            assertEquals(got.get(0), got.get(1));
            assertTrue(got.get(0), got.get(0).startsWith("action=username&website=7&uniquecode=imei1&mobiletype=android&username=amy"));
            SqlImpl db = new SqlImpl(app);
            // Deletion after the "ok" may lag behind the upload, so the table is polled up to 50
            // times, 100 ms apart.
            for (int i = 0; i < 50 && !db.findAll(AllData.class).isEmpty(); i++) Thread.sleep(100);
            assertTrue(db.findAll(AllData.class).isEmpty());
        } finally {
            server.stop(0);
        }
    }
}
