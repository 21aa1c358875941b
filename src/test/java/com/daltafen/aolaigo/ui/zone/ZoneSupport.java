package com.daltafen.aolaigo.ui.zone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.request.UIHelper;

import com.daltafen.aolaigo.utils.ClickGuard;

import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** Shared helpers of the zone tests: what a screen shows as text, after the answers came back. */
public final class ZoneSupport {
    private ZoneSupport() {
    }

    /** Lays the view out on a phone-sized screen and joins the texts of its visible TextViews. */
    public static String texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Points the app at the backend and drops the loading dialog an earlier test may have left open (UIHelper keeps one). */
    public static void backend() {
        Idle.backend();
        ReflectionHelpers.setStaticField(UIHelper.class, "loadDialog", null);
    }

    /** The last request the backend got on this path with this "cmd/opt" (or "cmd" when there is no opt), or null. */
    public static Map<String, Object> sent(String path, String cmdOpt) {
        Map<String, Object> last = null;
        for (Map<String, Object> r : TestBackend.get().received()) {
            String key = r.get("cmd") + (r.containsKey("opt") ? "/" + r.get("opt") : "");
            last = path.equals(r.get("path")) && cmdOpt.equals(key) ? r : last;
        }
        return last;
    }

    /** A tap past ClickGuard's 1.5 s lock (the Robolectric clock stands still and restarts per test). */
    public static void tap(View v) {
        ReflectionHelpers.setStaticField(ClickGuard.class, "lastClickTime", -1_000_000_000_000L);
        v.performClick();
    }

    /** Waits until the screen shows the text. */
    public static boolean shows(View root, String text) {
        return Idle.until(() -> texts(root).contains(text));
    }
}
