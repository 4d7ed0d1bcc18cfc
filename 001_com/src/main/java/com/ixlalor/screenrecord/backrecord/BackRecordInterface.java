/*
 * Defines a Binder interface for a recording service: start a recording, stop it, and ask whether
 * it is recording, available or paused. Stub is the service side; onTransact checks the interface
 * token, reads the arguments in a fixed order, calls the matching abstract method and writes a
 * no-exception marker followed by the result. asInterface hands callers either the in-process
 * object or a Proxy2 that writes the same arguments in the same order and transacts. Both sides
 * must keep the transaction codes, the argument order and DESCRIPTOR in step. DefaultImpl answers
 * every call with null or false.
 */
package com.ixlalor.screenrecord.backrecord;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a call through Proxy2 crosses a process boundary.
 */
public interface BackRecordInterface extends IInterface {

    abstract class Stub extends Binder implements BackRecordInterface {

        /**
         * Written first by every proxy call and checked by enforceInterface on the service side,
         * so both ends must use the same string.
         */
        private static final String DESCRIPTOR = "com.ixlalor.screenrecord.backrecord.IBackRecordService";

        /**
         * Codes shared by onTransact and Proxy2; renumbering one side without the other sends
         * calls to the wrong method. Numbering starts at 1, the value of
         * IBinder.FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_stop = 1;

        static final int TRANSACTION_startRecording = 2;

        static final int TRANSACTION_isRecording = 3;

        static final int TRANSACTION_isAvailable = 4;

        static final int TRANSACTION_isPaused = 5;

        /**
         * Registering this object under DESCRIPTOR is what lets queryLocalInterface in asInterface
         * find it within the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A local Stub is returned as itself, so calls skip parceling.
         * Any other binder gets a new Proxy2 on each call.
         */
        public static BackRecordInterface asInterface(IBinder obj) {
            IInterface iin;
            if (obj == null) {
                return null;
            }
            iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof BackRecordInterface) {
                return (BackRecordInterface) iin;
            } else {
                return new Proxy2(obj);
            }
        }

        public static BackRecordInterface getDefaultImpl() {
            return Proxy2.defaultImpl;
        }

        /**
         * One-shot setter backed by a static field shared by the whole process: once a default is
         * stored, any later call throws, even with null. Passing null while none is stored returns
         * false and stores nothing.
         */
        public static boolean setDefaultImpl(BackRecordInterface impl) {
            if (Proxy2.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy2.defaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        /**
         * Returns true for the five codes and INTERFACE_TRANSACTION; any other code goes to
         * Binder.onTransact.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_stop: {
                    data.enforceInterface(DESCRIPTOR);
                    // Booleans cross the binder as ints, and any nonzero value reads as true.
                    boolean saveToDCIM = (0 != data.readInt());
                    String path = stop(saveToDCIM);
                    // The no-exception marker must come before the result, because the proxy calls
                    // readException before reading it.
                    reply.writeNoException();
                    reply.writeString(path);
                    return true;
                }
                case TRANSACTION_startRecording: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads must follow the proxy's write order exactly: rotation, density, size,
                    // microphone flag, package name, file path, quality, then encodeWay.
                    int deviceRotation = data.readInt();
                    int metricsDensity = data.readInt();
                    int size = data.readInt();
                    boolean hasMicrophone = (0 != data.readInt());
                    String packageName = data.readString();
                    String filePathName = data.readString();
                    String quality = data.readString();
                    boolean encodeWay = (0 != data.readInt());
                    String result = startRecording(deviceRotation, metricsDensity, size, hasMicrophone, packageName, filePathName,
                            quality, encodeWay);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_isRecording: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isRecording();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isAvailable: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isAvailable();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isPaused: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isPaused();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Answered without enforceInterface, since this call asks for the descriptor
                // itself.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    break;
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side wrapper around a remote binder. Each call obtains a data and a reply parcel,
         * writes the token and arguments, transacts synchronously and recycles both parcels.
         */
        private static class Proxy2 implements BackRecordInterface {

            /**
             * Fallback used only when transact returns false; set through Stub.setDefaultImpl.
             */
            public static BackRecordInterface defaultImpl;

            private IBinder remote;

            Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public String startRecording(int deviceRotation, int metricsDensity, int size, boolean hasMicrophone, String packageName, String filePathName, String quality, boolean encodeWay) throws RemoteException {
                String result ;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(deviceRotation);
                    data.writeInt(metricsDensity);
                    data.writeInt(size);
                    data.writeInt(hasMicrophone ? 1 : 0);
                    data.writeString(packageName);
                    data.writeString(filePathName);
                    data.writeString(quality);
                    data.writeInt(encodeWay ? 1 : 0);
                    // Flags 0 makes this a two-way call, so the reply parcel is filled before
                    // transact returns.
                    boolean status = this.remote.transact(TRANSACTION_startRecording, data, reply, 0);
                    // A false status with no default set still falls through to reading the reply
                    // parcel.
                    if (!status && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().startRecording(deviceRotation, metricsDensity, size, hasMicrophone, packageName, filePathName, quality, encodeWay);
                    } else {
                        // readException rethrows any exception recorded in the reply; otherwise it
                        // consumes the no-exception marker so the result can be read next.
                        reply.readException();
                        result = reply.readString();
                    }
                } finally {
                    // In finally so both parcels return to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public boolean isRecording() throws RemoteException {
                boolean result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_isRecording, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().isRecording();
                    } else {
                        reply.readException();
                        result = (reply.readInt() != 0);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public boolean isAvailable() throws RemoteException {
                boolean result ;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_isAvailable, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().isAvailable();
                    } else {
                        reply.readException();
                        result = (reply.readInt() != 0);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not this wrapper, so the proxy can be passed on
                // through other binder calls.
                return this.remote;
            }

            @Override
            public String stop(boolean saveToDCIM) throws RemoteException {
                String path;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(saveToDCIM ? 1 : 0);
                    boolean status = this.remote.transact(TRANSACTION_stop, data, reply, 0);
                    // Unqualified getDefaultImpl resolves to Stub.getDefaultImpl, the same
                    // fallback the other calls use.
                    if (!status && getDefaultImpl() != null) {
                        path = getDefaultImpl().stop(saveToDCIM);
                    } else {
                        reply.readException();
                        path = reply.readString();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return path;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean isPaused() throws RemoteException {
                boolean result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_isPaused, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().isPaused();
                    } else {
                        reply.readException();
                        result = (reply.readInt() != 0);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }

    /**
     * The service returns its result as a string; through DefaultImpl it is null.
     */
    String startRecording(int deviceRotation, int metricsDensity, int size, boolean hasMicrophone,
                          String packageName, String filePathName, String quality, boolean encodeWay) throws RemoteException;

    boolean isRecording() throws RemoteException;

    boolean isAvailable() throws RemoteException;

    /**
     * saveToDCIM crosses the binder as 1 or 0; the returned string is read back from the reply.
     */
    String stop(boolean saveToDCIM) throws RemoteException;

    boolean isPaused() throws RemoteException;

    /**
     * Stub-free implementation that returns null or false from every method. asBinder also returns
     * null, so it can serve as a fallback for setDefaultImpl but cannot be sent over a binder.
     */
    public class DefaultImpl implements BackRecordInterface {

        @Override
        public String startRecording(int deviceRotation, int metricsDensity, int size, boolean hasMicrophone,
                                     String packageName, String filePathName, String quality, boolean encodeWay) throws RemoteException {
            return null;
        }

        @Override
        public boolean isRecording() throws RemoteException {
            return false;
        }

        @Override
        public boolean isAvailable() throws RemoteException {
            return false;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public String stop(boolean saveToDCIM) throws RemoteException {
            return null;
        }

        @Override
        public boolean isPaused() throws RemoteException {
            return false;
        }
    }
}
