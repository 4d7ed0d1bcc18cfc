package com.heytap.video.proxycache;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface (AIDL style) through which the proxy service reports server state, errors,
 * events and preload results back to the client.
 */
public interface IProxyCallback extends IInterface {

    void onServerError(String statusMsg) throws RemoteException;

    void onStatus(String statusMsg) throws RemoteException;

    void onClientError(String url, String errorMsg) throws RemoteException;

    void notifyEvent(String url, long timestamp, String event, String message) throws RemoteException;

    void onPreloadClear(String url) throws RemoteException;

    void onPreloadFinish(String url, long preloadSize, String type, String sourceTag) throws RemoteException;

    abstract class Stub extends Binder implements IProxyCallback {
        private static final String DESCRIPTOR = "com.heytap.video.proxycache.IProxyCallback";
        static final int TRANSACTION_onServerError = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onStatus = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onClientError = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_notifyEvent = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onPreloadClear = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onPreloadFinish = IBinder.FIRST_CALL_TRANSACTION + 5;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IProxyCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IProxyCallback) {
                return (IProxyCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_onServerError || code > TRANSACTION_onPreloadFinish) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_onServerError:
                    onServerError(data.readString());
                    break;
                case TRANSACTION_onStatus:
                    onStatus(data.readString());
                    break;
                case TRANSACTION_onClientError:
                    onClientError(data.readString(), data.readString());
                    break;
                case TRANSACTION_notifyEvent:
                    notifyEvent(data.readString(), data.readLong(), data.readString(), data.readString());
                    break;
                case TRANSACTION_onPreloadClear:
                    onPreloadClear(data.readString());
                    break;
                default:
                    onPreloadFinish(data.readString(), data.readLong(), data.readString(), data.readString());
                    break;
            }
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements IProxyCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            private void send(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onServerError(String statusMsg) throws RemoteException {
                Parcel data = start();
                data.writeString(statusMsg);
                send(TRANSACTION_onServerError, data);
            }

            @Override
            public void onStatus(String statusMsg) throws RemoteException {
                Parcel data = start();
                data.writeString(statusMsg);
                send(TRANSACTION_onStatus, data);
            }

            @Override
            public void onClientError(String url, String errorMsg) throws RemoteException {
                Parcel data = start();
                data.writeString(url);
                data.writeString(errorMsg);
                send(TRANSACTION_onClientError, data);
            }

            @Override
            public void notifyEvent(String url, long timestamp, String event, String message) throws RemoteException {
                Parcel data = start();
                data.writeString(url);
                data.writeLong(timestamp);
                data.writeString(event);
                data.writeString(message);
                send(TRANSACTION_notifyEvent, data);
            }

            @Override
            public void onPreloadClear(String url) throws RemoteException {
                Parcel data = start();
                data.writeString(url);
                send(TRANSACTION_onPreloadClear, data);
            }

            @Override
            public void onPreloadFinish(String url, long preloadSize, String type, String sourceTag) throws RemoteException {
                Parcel data = start();
                data.writeString(url);
                data.writeLong(preloadSize);
                data.writeString(type);
                data.writeString(sourceTag);
                send(TRANSACTION_onPreloadFinish, data);
            }
        }
    }
}
