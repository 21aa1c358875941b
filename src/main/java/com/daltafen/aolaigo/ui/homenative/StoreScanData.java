/*
 * Lazily creates one process-wide instance bound to a private preferences file and can dump every
 * stored entry as text.
 */
package com.daltafen.aolaigo.ui.homenative;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 门店扫描数据, 存在 SharedPreferences "store_scan_data" 里.
 */
public class StoreScanData {
    private static StoreScanData instance;
    private final SharedPreferences prefs;

    private StoreScanData(Context context) {
        // The application context is taken so that the singleton does not keep the caller's
        // Activity alive.
        prefs = context.getApplicationContext().getSharedPreferences("store_scan_data", Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that two threads cannot both see null and build two instances; the context
     * passed on any later call is ignored.
     */
    public static synchronized StoreScanData getInstance(Context context) {
        if (instance == null) {
            instance = new StoreScanData(context);
        }
        return instance;
    }

    public String getScanInfo() {
        StringBuilder sb = new StringBuilder();
        // Each entry becomes "key: value" on its own line, e.g. key scans with value 3 gives
        // "scans: 3\n"; an empty file yields an empty string, and the order of entries is not
        // specified by getAll.
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            sb.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
        }
        return sb.toString();
    }
}
