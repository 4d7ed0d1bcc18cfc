/*
 * Process-wide singleton that gathers two IP addresses and an advertising ID for network requests.
 * initialize runs three steps in order: the IP lookup; an advertising-ID fetch, which binds to the
 * identifier service in the GMS package and calls it over raw Binder transactions; and a
 * user-agent ID lookup. The advertising ID is kept in memory and in shared preferences, and
 * getAdvertisingId falls back to the stored copy. The IP getters return null until initialize has
 * run.
 */
package com.oplus.games.explore.remote.net;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.nearme.common.util.AppUtil;
import com.nearme.common.util.Singleton;
import com.oplus.games.core.SharedPrefUtil;
import com.oplus.games.explore.ApplicationInitMain;

import app.device.DeviceInfoCache;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.concurrent.LinkedBlockingQueue;

public class DeviceInfoHelper {

    private static final String GMS_PACKAGE = "com.google.android.gms";

    /**
     * Set to false once the GMS package is found missing, which stops later fetches from trying
     * again.
     */
    private boolean gmsAvailable = true;
    private String advertisingId = "";
    private String localIp;
    private String ipAddress;

    private DeviceInfoHelper(){}

    private static Singleton<DeviceInfoHelper, Void> instanceHolder = new Singleton<DeviceInfoHelper, Void>() {
        @Override
        protected DeviceInfoHelper create(Void param) {
            return new DeviceInfoHelper();
        }
    };


    /**
     * Blocks until the service connects, so it refuses the main thread. It returns at once when an
     * ID is already held or GMS is known to be missing.
     */
    private void fetchAdvertisingId(Context context) throws Exception {
        if (!TextUtils.isEmpty(advertisingId) || !gmsAvailable) {
            return;
        }
        if(Looper.getMainLooper() == Looper.myLooper()){
            throw new UnsupportedOperationException("Cannot call this method in the main thread!");
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo gmsInfo = null;
        try {
            gmsInfo = pm.getPackageInfo(GMS_PACKAGE, 0);
        } catch (Exception e) {

        }
        // A missing package throws inside getPackageInfo and that exception is swallowed, which
        // leaves gmsInfo null.
        if (gmsInfo == null) {
            gmsAvailable = false;
            return;
        }
        gmsAvailable = true;
        // Throws when the Play Store is not installed.
        pm.getPackageInfo("com.android.vending", 0);
        AdvertisingIdConnection connection = new AdvertisingIdConnection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage(GMS_PACKAGE);
        // If binding fails, nothing is fetched or unbound. On success, the finally block releases
        // the connection even when the transaction throws.
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                AdvertisingIdService service = new AdvertisingIdService(connection.awaitBinder());
                // Only a non-empty ID is saved, so an empty reply leaves any earlier stored value
                // for getAdvertisingId.
                advertisingId = service.getId();
                if (!TextUtils.isEmpty(advertisingId)) {
                    SharedPrefUtil.setGoogleGaid(ApplicationInitMain.INSTANCE.getApplication(),advertisingId);
                }
            } finally {
                context.unbindService(connection);
            }
        }
    }








    /**
     * Passes the binder from the onServiceConnected callback to the thread blocked in awaitBinder,
     * through a queue that holds one item.
     */
    private static final class AdvertisingIdConnection implements ServiceConnection {
        boolean connected = false;
        private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

        /**
         * One call per connection; a second call throws IllegalStateException. take waits with no
         * timeout until a binder arrives.
         */
        public IBinder awaitBinder() throws InterruptedException {
            if (connected) {
                throw new IllegalStateException();
            }
            connected = true;
            return binderQueue.take();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                this.binderQueue.put(service);
            } catch (InterruptedException ignored) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    /**
     * Calls the identifier service with raw Parcel transactions that carry its interface
     * descriptor as the token. readException rethrows any error the remote side wrote, and both
     * parcels are recycled in finally.
     */
    private static final class AdvertisingIdService implements IInterface {

        private IBinder binder;

        public AdvertisingIdService(IBinder iBinder) {
            this.binder = iBinder;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        public boolean setAdTrackingEnabled(boolean enabled) throws RemoteException {

            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                data.writeInt(enabled ? 1 : 0);
                // Transaction code 2 sends the flag as an int and reads a non-zero int reply as
                // true.
                binder.transact(2, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        public String getId() throws RemoteException {

            final String descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(descriptor);
                // Transaction code 1 returns the ID as a string.
                binder.transact(1, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }

        }

    }

    public String getAdvertisingId(){
        if(TextUtils.isEmpty(advertisingId)){
            return SharedPrefUtil.getGoogleGaid(AppUtil.getAppContext());
        }
        return advertisingId;
    }

    /**
     * Only ipAddress is cut at '%', so "fe80::1%wlan0" becomes "fe80::1"; it can hold a link-local
     * address, which findLocalAddress skips.
     */
    private void resolveIpAddresses() {
        localIp = findLocalAddress();
        ipAddress = findAnyAddress();
        int index = ipAddress.indexOf('%');
        ipAddress = (index < 0) ? ipAddress : ipAddress.substring(0, index);
    }


    /**
     * Returns the first address that is neither loopback nor link-local, in enumeration order, or
     * "" when there is none or enumeration throws SocketException.
     */
    private String findLocalAddress(){
        String ip = "";
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface intf = interfaces.nextElement();
                Enumeration<InetAddress> addresses = intf.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress addr = addresses.nextElement();
                    if (!addr.isLoopbackAddress() && !addr.isLinkLocalAddress()) {
                        ip = addr.getHostAddress();
                        return ip;
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return ip;
    }

    /**
     * Same search as findLocalAddress, but it skips only loopback addresses, so it can return a
     * link-local address.
     */
    private String findAnyAddress(){
        String ip = "";
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface intf = interfaces.nextElement();
                Enumeration<InetAddress> addresses = intf.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress addr = addresses.nextElement();
                    if (!addr.isLoopbackAddress()) {
                        ip = addr.getHostAddress();
                        return ip;
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return ip;
    }

    public String getLocalIp() {
        return localIp;
    }
    public String getIpAddress() {
        return ipAddress;
    }

    public static DeviceInfoHelper getInstance(){
        return instanceHolder.getInstance(null);
    }

    /**
     * The steps run in order. An exception from fetchAdvertisingId, such as a missing
     * com.android.vending package or a call on the main thread, skips the user-agent step, though
     * the IPs are already set by then. The user-agent ID is fetched unless the first-use and
     * first-statement flags are both true.
     */
    public void initialize() throws Exception {
        resolveIpAddresses();
        fetchAdvertisingId(AppUtil.getAppContext());
        if(!SharedPrefUtil.isFirstUse(AppUtil.getAppContext()) || !SharedPrefUtil.isFirstStatementShown(AppUtil.getAppContext())){
            DeviceInfoCache.getUserAgentId(AppUtil.getAppContext());
        }
    }
}
