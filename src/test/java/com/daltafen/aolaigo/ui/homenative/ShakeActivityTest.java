/*
 * Starts ShakeActivity for one activity code against the test backend and fires synthetic
 * accelerometer readings at its listeners; an accelerometer is first added to the shadow sensor
 * manager. Each test then reads the backend log for coupon/get.ashx requests. One shake must send
 * a draw carrying the activity code and cmd 10. A shake after a no-prize answer must send a second
 * draw, for exactly two in all.
 */
package com.daltafen.aolaigo.ui.homenative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.utils.AppTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.util.Map;

/** Shaking the phone during the activity asks the server for a prize. */
@RunWith(RobolectricTestRunner.class)
public class ShakeActivityTest {

    @Test
    public void aShakeDrawsAPrize() {
        HomeActivityTest.useBackend();
        AppTools.UID = "100001";
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Robolectric's sensor manager lists no sensors by default, so one is created and added
        // before the activity registers its listener.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // The ac extra is the activity code the draw request must carry.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShakeActivity.class).putExtra("ac", "YYY1215");
        Robolectric.buildActivity(ShakeActivity.class, intent).setup();
        HomeActivityTest.idle(); // 活动信息: 正在进行
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[] {25f, 3f, 9.8f}).setTimestamp(1L).build());
        HomeActivityTest.idle();
        Map<String, Object> draw = null;
        // The last matching request wins, so the checks read the most recent draw.
        for (Map<String, Object> r : TestBackend.get().received()) {
            if ("/coupon/get.ashx".equals(r.get("path"))) {
                draw = r;
            }
        }
        assertNotNull(draw);
        assertEquals("YYY1215", draw.get("ac"));
        assertEquals("10", draw.get("cmd"));
    }

    @Test
    public void aShakeAfterANoPrizeAnswerDrawsAgain() {
        HomeActivityTest.useBackend();
        AppTools.UID = "100001";
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShakeActivity.class).putExtra("ac", "YYY1215");
        Robolectric.buildActivity(ShakeActivity.class, intent).setup();
        HomeActivityTest.idle();
        for (int shake = 0; shake < 2; shake++) { // 没有摇中 (Level -1) 之后再摇一次
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[] {25f, 3f, 9.8f}).setTimestamp(1L + shake).build());
            // Two idle rounds per shake, giving the draw's answer and its handling time to finish
            // before the next reading.
            HomeActivityTest.idle();
            HomeActivityTest.idle();
        }
        int draws = 0;
        for (Map<String, Object> r : TestBackend.get().received()) {
            if ("/coupon/get.ashx".equals(r.get("path"))) {
                draws++;
            }
        }
        // Exactly two draws, one per shake: a draw for the second shake shows that the no-prize
        // answer did not stop further draws.
        assertEquals(2, draws);
    }
}
