/*
 * Drives a background screen-recording service in another package through a bound remote
 * interface, from a single process-wide instance. Binding is requested on demand and finishes
 * asynchronously in the connection callbacks, which set or clear the shared service field. A start
 * made before the connection exists returns null and marks pendingRecord. When the connection
 * arrives with that flag set, the instance is handed to BackRecordWindow.configureRecorder. Stop
 * runs the remote call on a background thread. Remote failures are logged and turned into null or
 * false.
 */
package com.ixlalor.gamespace.feature.toolbox;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ixlalor.gamespace.feature.toolbox.fragments.BackRecordWindow;
import com.ixlalor.gamespace.utils.ThreadUtils2;
import com.ixlalor.screenrecord.backrecord.BackRecordInterface;

public class BackScreenRecordManager {

    private static final String TAG = "BackScreenRecordManager";
    /**
     * Sent to the service as the caller identity on every startRecording call.
     */
    private static final String CALLER_NAME = "GAMESPACE";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile BackScreenRecordManager instance;

    /**
     * Set when a start finds no connection, cleared by stopBackRecord, and read in
     * onServiceConnected.
     */
    private boolean pendingRecord = false;
    /**
     * Null until connected and again after a disconnect or unbind. Methods copy it into a local
     * first, so a disconnect between the null check and the call cannot null it mid-method.
     */
    private BackRecordInterface service;
    private Context context;

    /**
     * Only the context from the first getInstance call is kept; later contexts are ignored.
     */
    private BackScreenRecordManager(Context context) {
        this.context = context;
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.i(TAG, "onServiceConnected " + pendingRecord);
            service = BackRecordInterface.Stub.asInterface(iBinder);
            if (pendingRecord) {
                BackRecordWindow.configureRecorder(instance);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.i(TAG, "onServiceDisconnected");
            service = null;
        }
    };

    /**
     * Binding is asynchronous, so service is still null right after this returns on a first call.
     */
    private void ensureServiceBound() {
        if (service == null) {
            bindRecordService();
        }
    }

    public static BackScreenRecordManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BackScreenRecordManager.class) {
                if (instance == null) {
                    instance = new BackScreenRecordManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the background thread. The callback gets null when the remote call throws, and is
     * not called at all if the service went away after stopBackRecord checked it.
     */
    private void stopRecordInternal(boolean display, StopCallback callback) {
        BackRecordInterface recordService = service;
        if (recordService == null) {
            Log.e(TAG, "stopBackRecord service is disconnected");
            return;
        }
        String stopResult = null;
        try {
            stopResult = recordService.stop(display);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "stopBackRecord result:" + stopResult);
        if (callback != null) {
            callback.onStopResult(stopResult);
        }
    }

    public void bindRecordService() {
        Log.v(TAG, "bindRecordService");
        Intent bindIntent = new Intent();
        bindIntent.setClassName("com.ixlalor.screenrecord",
                "com.ixlalor.screenrecord.backrecord.BackRecordService");
        // BIND_AUTO_CREATE starts the service if it is not running. Each call issues a new bind
        // with the same connection.
        context.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Returns false both when disconnected and on remote failure, so false does not tell these
     * apart.
     */
    public boolean isRecording() {
        BackRecordInterface recordService = service;
        if (recordService == null) {
            return false;
        }
        try {
            return recordService.isRecording();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isPaused() {
        BackRecordInterface recordService = service;
        if (recordService == null) {
            return false;
        }
        try {
            return recordService.isPaused();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public String startBackRecord(int bitrate, int frameRate, int buffer, boolean audioOutput) {
        return startBackRecordWithTitle(bitrate, frameRate, buffer, audioOutput,
                context.getString(R.string.tool_rewind_record_notification_title),
                context.getString(R.string.tool_rewind_record_notification_summary_yijia)
                );
    }
    /**
     * Returns the service's result string, or null when disconnected or on RemoteException. On a
     * first call binding has not finished, so this returns null and relies on pendingRecord to
     * continue on connect.
     */
    public String startBackRecordWithTitle(int bitrate, int frameRate, int buffer, boolean audioOutput,
     String title, String summary) {
        Log.d(TAG, "startBackRecord " + buffer);
        ensureServiceBound();
        BackRecordInterface recordService = service;
        if (recordService == null) {
            Log.e(TAG, "startBackRecord service is disconnected");
            pendingRecord = true;
            return null;
        }
        String startResult = null;
        try {
            startResult = recordService.startRecording(bitrate, frameRate, buffer, audioOutput,
                    CALLER_NAME, title, summary, false);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "startBackRecord result:" + startResult);
        return startResult;
    }

    public void stopBackRecord(boolean display, StopCallback callback) {
        Log.d(TAG, "stopBackRecord " + display);
        // Cleared first so a connection arriving after this stop does not trigger
        // configureRecorder.
        pendingRecord = false;
        ensureServiceBound();
        // When disconnected the callback is never invoked.
        if (service == null) {
            Log.e(TAG, "stopBackRecord service is disconnected");
            return;
        }
        ThreadUtils2.postToBackground(() -> stopRecordInternal(display, callback));
    }

    public void unbindRecordService() {
        Log.v(TAG, "unbindRecordService");
        // An unbind is issued only while connected; before onServiceConnected nothing is unbound.
        if (service != null) {
            context.unbindService(connection);
            service = null;
        }
    }

    /**
     * Receives the service's stop result, or null if the remote call failed, on the background
     * thread.
     */
    public interface StopCallback {
        void onStopResult(String result);
    }

}
