// Stand-in for AndroidPicker (not served): the picker's list of choices, with its divider line settings.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

public class WheelView extends ListView {
    public WheelView(Context context) {
        super(context);
        setChoiceMode(CHOICE_MODE_SINGLE);
    }

    public void setLineConfig(LineConfig config) {
        if (config.visible) {
            setDivider(new ColorDrawable(Color.argb(config.alpha, Color.red(config.color), Color.green(config.color), Color.blue(config.color))));
            setDividerHeight(Math.max(1, (int) config.thick));
        } else {
            setDivider(null);
            setDividerHeight(0);
        }
    }

    public static class LineConfig {
        boolean visible = true;
        int color = 0xFF83CDE6;
        int alpha = 220;
        /**
         * ratio is kept but never read by setLineConfig, so the divider spans the full row;
         * AndroidPicker uses it to shorten the line.
         */
        float ratio = 0.1f;
        float thick = 2f;

        public LineConfig setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public LineConfig setColor(int color) {
            this.color = color;
            return this;
        }

        public LineConfig setAlpha(int alpha) {
            this.alpha = alpha;
            return this;
        }

        public LineConfig setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }

        public LineConfig setThick(float thick) {
            this.thick = thick;
            return this;
        }
    }
}
