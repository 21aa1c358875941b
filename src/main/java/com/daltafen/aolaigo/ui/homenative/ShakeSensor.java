/*
 * Detects shakes from the accelerometer and plays the result sounds. init must run first to obtain
 * the sensor manager and build the sound pool. start registers the listener and loads the three
 * sounds, and stop unregisters it and unloads them. Any reading with one axis above 18 in
 * magnitude calls the registered ShakeListener, so a single shake can fire it many times.
 */
package com.daltafen.aolaigo.ui.homenative;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;

import com.daltafen.aolaigo.R;

public class ShakeSensor implements SensorEventListener{

	private Context context;
	private SensorManager sensorManager = null;
	private Vibrator vibrator = null;
	
	SoundPool soundPool;
	int shakeSoundId, matchSoundId, noMatchSoundId;
	public static final int SOUND_SHAKE = 0;
	public static final int SOUND_MATCH = 1;
	public static final int SOUND_NOMATCH = 2;

	public void init(Context context) {
		this.context = context;
		// The context is cast to Activity, so passing any other context throws ClassCastException.
		sensorManager = (SensorManager) ((Activity) context).getSystemService (Context.SENSOR_SERVICE);
		vibrator = (Vibrator) ((Activity) context).getSystemService(Context.VIBRATOR_SERVICE);
		// With maxStreams 1, only one sound plays at a time.
		soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 0);
		shakeSoundId = soundPool.load(context, R.raw.shake_sound, 1);
		matchSoundId = soundPool.load(context, R.raw.shake_match, 1);
		noMatchSoundId = soundPool.load(context, R.raw.shake_nomatch, 1);
	}

	public void stop() {
		sensorManager.unregisterListener(this);
		soundPool.unload(shakeSoundId);
		soundPool.unload(matchSoundId);
		soundPool.unload(noMatchSoundId);
	}
	
	public void start() {
		// Loading again yields new ids, which replace those unloaded by stop; playSound reads
		// whatever ids are current.
		shakeSoundId = soundPool.load(context, R.raw.shake_sound, 1);
		matchSoundId = soundPool.load(context, R.raw.shake_match, 1);
		noMatchSoundId = soundPool.load(context, R.raw.shake_nomatch, 1);
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		int sensorType = event.sensor.getType();
		float[] values = event.values;
		if (sensorType == Sensor.TYPE_ACCELEROMETER) {
			// Gravity alone gives about 9.8 on one axis, so holding the phone still does not
			// trigger. Example: readings (2, 19.5, 9.1) trigger through the y axis.
			if ((Math.abs(values[0]) > 18 || Math.abs(values[1]) > 18
					|| Math.abs(values[2]) > 18)) {

				Log.d("sensor x ", "============ values[0] = " + values[0]);
				Log.d("sensor y ", "============ values[1] = " + values[1]);
				Log.d("sensor z ", "============ values[2] = " + values[2]);

				if (listener != null) {
					listener.onShake();
				}
			}
		}
	}
	
	private ShakeListener listener;

	public void setShakeListener(ShakeListener listener) {
		this.listener = listener;
	}

	public interface ShakeListener {
		public void onShake();
	}
	
	public void playSound(final int soundType) {
		// Posts to the calling thread's looper 10 ms later. soundType must be 0, 1 or 2, otherwise
		// the array lookup throws.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				int[] soundIds = {shakeSoundId, matchSoundId, noMatchSoundId};
				// Full volume on both channels, priority 1, no loop and normal rate.
				soundPool.play(soundIds[soundType], 1, 1, 1, 0, 1.0f);
			}
		}, 10);
	}
	
}
