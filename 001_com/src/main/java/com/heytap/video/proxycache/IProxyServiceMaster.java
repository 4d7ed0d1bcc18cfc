package com.heytap.video.proxycache;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface (AIDL style) of the proxy cache service: the client starts the local proxy
 * server on a port and sends it preload, cancel and playback-state calls.
 */
public interface IProxyServiceMaster extends IInterface {

    void preloadSegment(String url, long size) throws RemoteException;

    void updateSize(String url, long size) throws RemoteException;

    void removeCache(String url) throws RemoteException;

    void registerCallback(String url, IProxyStateCallback callback) throws RemoteException;

    void clearAll() throws RemoteException;

    void registerListener(int port, IProxyCallback callback) throws RemoteException;

    void preloadVideo(String url, String sourceTag, long timeStamp) throws RemoteException;

    void setNetworkType(int networkType) throws RemoteException;

    void shutdown() throws RemoteException;

    void stop() throws RemoteException;

    void preloadPlaylist(List<PreloadItem> videoList, String sourceTag, long timeStamp) throws RemoteException;

    void preloadRange(String url, long length, String sourceTag, long timeStamp) throws RemoteException;

    abstract class Stub extends Binder implements IProxyServiceMaster {
        private static final String DESCRIPTOR = "com.heytap.video.proxycache.IProxyServiceMaster";
        static final int TRANSACTION_preloadSegment = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_updateSize = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_removeCache = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_clearAll = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_registerListener = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_preloadVideo = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_setNetworkType = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_shutdown = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_stop = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_preloadPlaylist = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_preloadRange = IBinder.FIRST_CALL_TRANSACTION + 11;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IProxyServiceMaster asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IProxyServiceMaster) {
                return (IProxyServiceMaster) iin;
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
            if (code < TRANSACTION_preloadSegment || code > TRANSACTION_preloadRange) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_preloadSegment:
                    preloadSegment(data.readString(), data.readLong());
                    break;
                case TRANSACTION_updateSize:
                    updateSize(data.readString(), data.readLong());
                    break;
                case TRANSACTION_removeCache:
                    removeCache(data.readString());
                    break;
                case TRANSACTION_registerCallback:
                    registerCallback(data.readString(), IProxyStateCallback.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_clearAll:
                    clearAll();
                    break;
                case TRANSACTION_registerListener:
                    registerListener(data.readInt(), IProxyCallback.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_preloadVideo:
                    preloadVideo(data.readString(), data.readString(), data.readLong());
                    break;
                case TRANSACTION_setNetworkType:
                    setNetworkType(data.readInt());
                    break;
                case TRANSACTION_shutdown:
                    shutdown();
                    break;
                case TRANSACTION_stop:
                    stop();
                    break;
                case TRANSACTION_preloadPlaylist:
                    preloadPlaylist(data.createTypedArrayList(PreloadItem.CREATOR), data.readString(), data.readLong());
                    break;
                default:
                    preloadRange(data.readString(), data.readLong(), data.readString(), data.readLong());
                    break;
            }
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements IProxyServiceMaster {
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
            public void preloadSegment(String url, long size) throws RemoteException {
                Parcel data = start();
                data.writeString(url);
                data.writeLong(size);
                send(TRANSACTION_preloadSegment, data);
            }

            @Override
            public void updateSize(String url, long size) throws RemoteException {
                Parcel data = start();
                data.writeString(url);
                data.writeLong(size);
                send(TRANSACTION_updateSize, data);
            }

            @Override
            public void removeCache(String url) throws RemoteException {
                Parcel data = start();
                data.writeString(url);
                send(TRANSACTION_removeCache, data);
            }

            @Override
            public void registerCallback(String url, IProxyStateCallback callback) throws RemoteException {
                Parcel data = start();
                data.writeString(url);
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                send(TRANSACTION_registerCallback, data);
            }

            @Override
            public void clearAll() throws RemoteException {
                send(TRANSACTION_clearAll, start());
            }

            @Override
            public void registerListener(int port, IProxyCallback callback) throws RemoteException {
                Parcel data = start();
                data.writeInt(port);
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                send(TRANSACTION_registerListener, data);
            }

            @Override
            public void preloadVideo(String url, String sourceTag, long timeStamp) throws RemoteException {
                Parcel data = start();
                data.writeString(url);
                data.writeString(sourceTag);
                data.writeLong(timeStamp);
                send(TRANSACTION_preloadVideo, data);
            }

            @Override
            public void setNetworkType(int networkType) throws RemoteException {
                Parcel data = start();
                data.writeInt(networkType);
                send(TRANSACTION_setNetworkType, data);
            }

            @Override
            public void shutdown() throws RemoteException {
                send(TRANSACTION_shutdown, start());
            }

            @Override
            public void stop() throws RemoteException {
                send(TRANSACTION_stop, start());
            }

            @Override
            public void preloadPlaylist(List<PreloadItem> videoList, String sourceTag, long timeStamp) throws RemoteException {
                Parcel data = start();
                data.writeTypedList(videoList);
                data.writeString(sourceTag);
                data.writeLong(timeStamp);
                send(TRANSACTION_preloadPlaylist, data);
            }

            @Override
            public void preloadRange(String url, long length, String sourceTag, long timeStamp) throws RemoteException {
                Parcel data = start();
                data.writeString(url);
                data.writeLong(length);
                data.writeString(sourceTag);
                data.writeLong(timeStamp);
                send(TRANSACTION_preloadRange, data);
            }
        }
    }
}
