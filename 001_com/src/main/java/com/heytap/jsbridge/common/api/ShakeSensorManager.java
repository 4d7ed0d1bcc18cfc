/*
 * Detects shakes from the accelerometer and notifies registered listeners, tying sensor
 * registration to the host activity's lifecycle. The constructor attaches the object as a
 * lifecycle observer. start and stop record whether detection is wanted, and pause or resume
 * events unregister or re-register the sensor only while started. onSensorChanged samples at most
 * every 60 ms and turns the change between samples into a speed score. It calls each listener when
 * the score reaches the threshold, at most once per 500 ms.
 */
package com.heytap.jsbridge.common.api;

import annotation.NonNull;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class ShakeSensorManager implements SensorEventListener, LifecycleEventObserver {
    private final SensorManager sensorManager;
    private final Sensor accelerometer;
    private float lastX;
    private float lastY;
    private float lastZ;
    private long lastUpdateTime;
    private long lastShakeTime;
    private static final int SHAKE_THRESHOLD = 3000;
    private static final int MIN_UPDATE_INTERVAL = 60;
    private static final int SHAKE_TIMEOUT = 500;
    private List<OnShakeListener> listeners = new ArrayList<>();
    /**
     * started holds what the caller asked for and survives a pause; registered mirrors the actual
     * sensor registration, so registering and unregistering never run twice in a row.
     */
    private boolean started = false;
    private boolean registered = false;

    public interface OnShakeListener {
        void onShake();
    }

    public ShakeSensorManager(AppCompatActivity activity) {
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        activity.getLifecycle().addObserver(this);
    }

    private void pause() {
        if (started) {
            unregisterSensor();
        }
    }

    private void resume() {
        if (started) {
            registerSensor();
        }
    }

    private void registerSensor() {
        if (!registered) {
            registered = true;
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    private void unregisterSensor() {
        if (registered) {
            registered = false;
            sensorManager.unregisterListener(this);
        }
    }

    /**
     * Detaches only the observer and the listeners; started and registered are left as they were.
     */
    private void onDestroy(LifecycleOwner source) {
        source.getLifecycle().removeObserver(this);
        listeners.clear();
    }

    public void addListener(OnShakeListener listener) {
        if (listener == null) {
            return;
        }
        // Null and duplicate listeners are ignored, so each listener is called at most once per
        // detected shake.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void clearListeners() {
        listeners.clear();
    }

    public void removeListener(OnShakeListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        registerSensor();
    }

    public void stop() {
        started = false;
        unregisterSensor();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        if ((now - lastUpdateTime) < MIN_UPDATE_INTERVAL) {
            return;
        }

        // On the first reading lastUpdateTime is 0, so diffTime is the whole epoch time and the
        // score is near zero; that reading only seeds lastX, lastY and lastZ.
        long diffTime = (now - lastUpdateTime);
        lastUpdateTime = now;

        float x = event.values[0] - lastX;
        float y = event.values[1] - lastY;
        float z = event.values[2] - lastZ;

        lastX = event.values[0];
        lastY = event.values[1];
        lastZ = event.values[2];

        // The score is the length of the change vector per millisecond, times 10000; a change of
        // (12, 16, 0) over 60 ms gives 20 / 60 × 10000 ≈ 3333, which reaches SHAKE_THRESHOLD.
        double speed = Math.sqrt(x * x + y * y + z * z) / diffTime * 10000;
        if (speed >= SHAKE_THRESHOLD) {
            // High readings within 500 ms of the last notified shake are dropped, so one physical
            // shake that yields several high samples notifies only once.
            if ((now - lastShakeTime) > SHAKE_TIMEOUT) {
                lastShakeTime = System.currentTimeMillis();
                if (!listeners.isEmpty()) {
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onShake();
                    }
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Pause, resume and destroy events map onto the private handlers; every other event is
        // ignored.
        switch (event) {
            case ON_PAUSE:
                pause();
                break;
            case ON_RESUME:
                resume();
                break;
            case ON_DESTROY:
                onDestroy(source);
                break;
            default:
                break;
        }
    }
}
