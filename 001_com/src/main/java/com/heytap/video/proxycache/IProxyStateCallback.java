package com.heytap.video.proxycache;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface (AIDL style) through which the proxy service reports the state of one video's
 * cache back to the client.
 */
public interface IProxyStateCallback extends IInterface {

    void onCancelStart(String url) throws RemoteException;

    void onCancelFinish(String url) throws RemoteException;

    abstract class Stub extends Binder implements IProxyStateCallback {
        private static final String DESCRIPTOR = "com.heytap.video.proxycache.IProxyStateCallback";
        static final int TRANSACTION_onCancelStart = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onCancelFinish = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IProxyStateCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IProxyStateCallback) {
                return (IProxyStateCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onCancelStart:
                    data.enforceInterface(DESCRIPTOR);
                    onCancelStart(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onCancelFinish:
                    data.enforceInterface(DESCRIPTOR);
                    onCancelFinish(data.readString());
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IProxyStateCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onCancelStart(String url) throws RemoteException {
                call(TRANSACTION_onCancelStart, url);
            }

            @Override
            public void onCancelFinish(String url) throws RemoteException {
                call(TRANSACTION_onCancelFinish, url);
            }

            private void call(int code, String url) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
