/*
 * Detects shakes from accelerometer samples. start registers at game rate and stop unregisters;
 * registerSensor also records in isReg whether an accelerometer exists. Each accepted sample is
 * compared with the previous accepted one. The change in acceleration per elapsed millisecond,
 * times 10000, is then tested against SPEED_THRESHOLD.
 */
package com.lordetor.base.entity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇: 监听加速度传感器，摇动的速度超过阈值时回调 OnShakeListener.onShake()。
 */
public class YaoListener implements SensorEventListener {

	/** 速度阈值 **/
	private static final int SPEED_THRESHOLD = 3000;
	/** 两次检测的最短间隔 **/
	private static final int UPDATE_INTERVAL_TIME = 70;

	/** 摇动的回调 **/
	public interface OnShakeListener {
		void onShake();
	}

	private SensorManager sensorManager;
	private OnShakeListener onShakeListener;
	private Context mContext;
	private float lastX;
	private float lastY;
	private float lastZ;
	private long lastUpdateTime;

	public YaoListener(Context c) {
		mContext = c;
	}

	/** 开始监听 **/
	public void start() {
		sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null) {
			Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			if (sensor != null) {
				sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
			}
		}
	}

	/** 停止监听 **/
	public void stop() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	private boolean isReg;

	/** 注册传感器 (TopPageAct 的摇一摇按钮)，返回是否注册成功 **/
	public boolean registerSensor() {
		start();
		isReg = sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
		return isReg;
	}

	public boolean getIsReg() {
		return isReg;
	}

	public void setOnShakeListener(OnShakeListener listener) {
		onShakeListener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long currentUpdateTime = System.currentTimeMillis();
		long timeInterval = currentUpdateTime - lastUpdateTime;
		// Samples arriving under 70 ms after the last accepted one are dropped without updating
		// the stored values, so each delta spans at least 70 ms.
		if (timeInterval < UPDATE_INTERVAL_TIME) {
			return;
		}
		lastUpdateTime = currentUpdateTime;
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;
		lastX = x;
		lastY = y;
		lastZ = z;
		// Example: a change of length 25 over 80 ms gives 25 / 80 * 10000 = 3125, enough to fire.
		// The first sample is compared with time zero, so its interval is huge and its speed tiny.
		double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;
		if (speed >= SPEED_THRESHOLD && onShakeListener != null) {
			onShakeListener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
