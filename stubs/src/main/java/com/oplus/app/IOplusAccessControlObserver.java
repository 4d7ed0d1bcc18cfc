/*
 * Stand-in for the device vendor's framework interface com.oplus.app.IOplusAccessControlObserver
 * (a binder callback for changes of app hiding and encryption), which only exists on the vendor's
 * devices. Stub is the binder-side base class an observer extends, as for any AIDL interface.
 */
package com.oplus.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IOplusAccessControlObserver extends IInterface {

    void onHideStateChange(OplusAccessControlInfo info);

    void onEncryptStateChange(OplusAccessControlInfo info);

    void onHideEnableChange(boolean isHideEnable);

    void onEncryptEnableChange(boolean isEncryptEnable);

    abstract class Stub extends Binder implements IOplusAccessControlObserver {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
