/*
 * Turns accelerometer readings into shake callbacks: start registers for the default accelerometer
 * at game rate, and each reading whose magnitude exceeds gravity by more than the threshold fires
 * onShake, at most once per interval. setEnable mutes callbacks without unregistering, and stop
 * releases the sensor.
 */
package com.ixnobex.kunleencaipiao.logic.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇：加速度超过阈值时通知（用于机选）
 */
public class ShakeListener implements SensorEventListener {

	/** 两次摇晃之间的最短间隔（毫秒） */
	private static final int SHAKE_INTERVAL = 1000;
	/** 加速度阈值（去掉重力后，m/s²） */
	private static final float SHAKE_THRESHOLD = 12f;

	public interface OnShakeListener {
		void onShake();
	}

	private final SensorManager sensorManager;
	private OnShakeListener onShakeListener;
	private boolean enable = true;
	private long lastShakeTime;

	public ShakeListener(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	public void setOnShakeListener(OnShakeListener listener) {
		onShakeListener = listener;
	}

	/** 暂停或恢复通知 */
	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	/**
	 * Does nothing when the sensor service or accelerometer is missing, in which case onShake is
	 * never called.
	 */
	public void start() {
		Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void stop() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		// Vector length minus standard gravity; a phone at rest gives about 9.8 - 9.8 = 0, so the
		// total must reach about 21.8 m/s² to pass 12.
		double acceleration = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
		long now = System.currentTimeMillis();
		// While disabled, lastShakeTime is not updated, so re-enabling adds no extra wait.
		if (enable && acceleration > SHAKE_THRESHOLD && now - lastShakeTime > SHAKE_INTERVAL) {
			lastShakeTime = now;
			if (onShakeListener != null) {
				onShakeListener.onShake();
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
