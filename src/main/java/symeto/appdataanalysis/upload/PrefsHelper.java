/*
 * Keeps one SharedPreferences file and its editor in static fields that all callers share.
 * openEditor must come before putValue, and open or openEditor must come before either getter.
 * commitAndClose writes synchronously and clears both fields.
 */
package symeto.appdataanalysis.upload;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    public static void open(Context context, String name) {
        if (name == null) {
            name = "data";
        }
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void openEditor(Context context, String name) {
        open(context, name);
        editor = prefs.edit();
    }

    public static void commitAndClose() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }
        prefs = null;
    }

    public static void putValue(String key, String value) {
        editor.putString(key, value);
    }

    /**
     * Returns null for a missing key, so callers can tell it apart from a stored empty string.
     */
    public static String getValue(String key) {
        if (prefs.contains(key)) {
            return prefs.getString(key, "");
        }
        return null;
    }
    public static String getValueOrDefault(String key,String defValue){
        return prefs.getString(key,defValue);
    }

}
