package com.heytap.miniplayer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Locale;

public class NetworkUtils {
    public static final String NAME_MOBILE = "mobile";
    public static final String NAME_NONE = "none";
    public static final String NAME_UNKNOWN = "unknown";
    public static final String NAME_WIFI = "wifi";
    /**
     * NET_2G is private and this class never reads it.
     */
    private static final int NET_2G = 0;
    public static final String NET_2G_STR = "2G";
    protected static final String TAG = "NetworkUtils";
    public static final int OPERATOR_INVALID = -1;
    public static final int OPERATOR_UNKNOWN = 0;
    public static final int OPERATOR_CMCC = 2;
    public static final int OPERATOR_CUCC = 6;
    public static final int OPERATOR_CTCC = 5;
    public static final int NET_TYPE_DATA = 0;
    public static final int NET_TYPE_WIFI = 1;
    public static final int NET_TYPE_OTHER = 2;
    public static final String NET_3G_STR = "3G";
    public static final String NET_4G_STR = "4G";
    public static final String NET_5G_STR = "5G";
    /**
     * EMPTY_CELL_INFO is a single shared instance with public mutable fields, so any change a
     * caller makes to it is seen by every later caller that receives it.
     */
    private static final CellInfo EMPTY_CELL_INFO = new CellInfo();
    /**
     * tcpMethodResolved and tcpSocketInfoMethod cache the reflective lookup for the process
     * lifetime, including a null result when the method is absent; the two fields are not
     * synchronized.
     */
    private static boolean tcpMethodResolved = false;
    private static Method tcpSocketInfoMethod;
    /**
     * Cell location is off by default; until setAllowCellLocation(true), getCellInfo returns only
     * mcc and mnc.
     */
    private static boolean allowCellLocation = false;

    public interface NetworkChangeListener {
        void onChanged(int i);
    }

    public static class CellInfo {
        private static final String CDMA_TYPE = "cdma";
        private static final String GSM_TYPE = "gsm";
        public String cellType = GSM_TYPE;
        public int bid = 0;
        public int cid = 0;
        public int lac = 0;
        public String mcc = null;
        public String mnc = null;
        public int nid = 0;
        public int sid = 0;

        /**
         * A null source leaves this object unchanged.
         */
        public CellInfo copyFrom(CellInfo cellInfo) {
            if (cellInfo != null) {
                this.mcc = cellInfo.mcc;
                this.mnc = cellInfo.mnc;
                this.cellType = cellInfo.cellType;
                this.lac = cellInfo.lac;
                this.cid = cellInfo.cid;
                this.sid = cellInfo.sid;
                this.nid = cellInfo.nid;
                this.bid = cellInfo.bid;
            }
            return this;
        }

        public boolean isCdma() {
            return CDMA_TYPE.equalsIgnoreCase(this.cellType);
        }

        public void fillIfIncomplete(Context context) {
            int incomplete;
            boolean refresh = true;
            if (TextUtils.isEmpty(this.mcc)
                    || TextUtils.isEmpty(this.mnc)
                    || (isCdma() ? !(this.sid != 0 && this.nid != 0 && this.bid != 0) : !(this.lac != 0 && this.cid != 0))) {
                incomplete = 1;
            } else {
                incomplete = 0;
            }
            if (incomplete == 0) {
                refresh = false;
            }
            if (refresh) {
                // A refresh replaces every field, including ones that were already filled, and it
                // may copy empty values when the lookup fails.
                copyFrom(NetworkUtils.getCellInfo(context));
            }
        }

        @Override
        public String toString() {
            return String.format(Locale.US, "cellType:%s, mcc:%s, mnc:%s, lac:%d, cid:%d, sid:%d, nid:%d, bid:%d", new Object[]{this.cellType, this.mcc, this.mnc, Integer.valueOf(this.lac), Integer.valueOf(this.cid), Integer.valueOf(this.sid), Integer.valueOf(this.nid), Integer.valueOf(this.bid)});
        }
    }

    public static NetworkInfo getNetworkInfo(Context context) {
        NetworkInfo networkInfo;
        try {
            networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        } catch (SecurityException e) {
            networkInfo = null;
        }
        return networkInfo;
    }

    public static NetworkInfo getNetworkInfoFromManager(ConnectivityManager connectivityManager) {
        NetworkInfo networkInfo = null;
        try {
            return connectivityManager.getActiveNetworkInfo();
        } catch (RuntimeException e) {
            return networkInfo;
        }
    }

    public static CellInfo getCellInfo(Context context) {
        TelephonyManager telephonyManager;
        CellLocation cellLocation;
        try {
            telephonyManager = (TelephonyManager) context.getSystemService("phone");
            cellLocation = null;
        } catch (SecurityException e) {
            return EMPTY_CELL_INFO;
        }
        String simOperator;
        try {
            // The operator string is read only from a ready SIM.
            if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                simOperator = telephonyManager.getSimOperator();
            } else {
                simOperator = null;
            }
        } catch (SecurityException e) {
            simOperator = null;
        }
        CellInfo cellInfo = new CellInfo();
        // The first three characters are the MCC and the rest the MNC; for example "46001" gives
        // mcc "460" and mnc "01".
        if (simOperator != null && simOperator.length() >= 5) {
            cellInfo.mcc = simOperator.substring(0, 3);
            cellInfo.mnc = simOperator.substring(3);
        }
        try {
            if (allowCellLocation) {
                cellLocation = telephonyManager.getCellLocation();
            }
        } catch (Throwable e) {
        }
        if (cellLocation != null) {
            if (cellLocation instanceof GsmCellLocation) {
                cellInfo.cellType = CellInfo.GSM_TYPE;
                GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                cellInfo.lac = gsmCellLocation.getLac();
                cellInfo.cid = gsmCellLocation.getCid();
            } else if (cellLocation instanceof CdmaCellLocation) {
                cellInfo.cellType = CellInfo.CDMA_TYPE;
                CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
                cellInfo.sid = cdmaCellLocation.getSystemId();
                cellInfo.nid = cdmaCellLocation.getNetworkId();
                cellInfo.bid = cdmaCellLocation.getBaseStationId();
            }
        }
        return cellInfo;
    }

    public static String getNetworkLabel(Context context) {
        if (isWifiConnected(context)) {
            return "WLAN";
        }
        if (isMobileConnected(context)) {
            return "Data";
        }
        return "Other";
    }

    public static int getOperatorType(Context context) {
        CellInfo cellInfo = getCellInfo(context);
        // getCellInfo never returns null, so this check never triggers.
        if (cellInfo == null) {
            return 0;
        }
        // Only MCC 460 is matched; any other country code gives OPERATOR_UNKNOWN (0).
        if ("460".equals(cellInfo.mcc)) {
            String mnc = cellInfo.mnc;
            if ("00".equals(mnc) || "02".equals(mnc) || "07".equals(mnc)) {
                // These returns match OPERATOR_CTCC (5), OPERATOR_CMCC (2) and OPERATOR_CUCC (6).
                return 5;
            }
            if ("01".equals(mnc) || "06".equals(mnc)) {
                return 2;
            }
            if ("03".equals(mnc) || "05".equals(mnc) || "11".equals(mnc)) {
                return 6;
            }
        }
        return 0;
    }

    public static String getNetworkTypeName(Context context) {
        // The string "0" is returned when there is no active network or when the lookup throws.
        String typeName = "0";
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                String upperCase = activeNetworkInfo.getTypeName().toUpperCase();
                if (upperCase.equals("MOBILE")) {
                    String extraInfo = activeNetworkInfo.getExtraInfo();
                    // For mobile networks a non-empty extra info, upper-cased, replaces the type
                    // name "MOBILE".
                    if (!TextUtils.isEmpty(extraInfo)) {
                        upperCase = extraInfo.toUpperCase();
                    }
                }
                typeName = upperCase;
            }
        } catch (Exception e) {
        }
        return typeName;
    }

    public static String getNetworkGeneration(Context context) {
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return NAME_NONE;
            }
            int type = activeNetworkInfo.getType();
            // Every non-mobile type is also reported as "wifi".
            if (ConnectivityManager.TYPE_WIFI == type) {
                return "wifi";
            }
            if (type != ConnectivityManager.TYPE_MOBILE) {
                return NAME_WIFI;
            }
            int subtype = activeNetworkInfo.getSubtype();
            if (subtype == TelephonyManager.NETWORK_TYPE_NR) {
                return NET_5G_STR;
            }
            switch (subtype) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    return NET_2G_STR;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return NET_3G_STR;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return NET_4G_STR;
                default:
                    // A mobile subtype not listed, including 0 (unknown), yields "mobile".
                    return NAME_MOBILE;
            }
        } catch (Exception e) {
            return NAME_UNKNOWN;
        }
    }

    public static long[] getTcpInfo(Context context) {
        long[] result = null;
        if (context == null) {
            return null;
        }
        if (!tcpMethodResolved) {
            try {
                tcpSocketInfoMethod = ConnectivityManager.class.getDeclaredMethod("getTcpSocketInfo", new Class[0]);
            } catch (NoSuchMethodException e) {
                tcpSocketInfoMethod = null;
            }
            tcpMethodResolved = true;
        }
        if (tcpSocketInfoMethod != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            try {
                long[] socketInfo = (long[]) tcpSocketInfoMethod.invoke(connectivityManager, new Object[0]);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Only accept data whose timestamp (index 3) is at most 5 seconds old
                if (socketInfo == null || socketInfo.length < 4 || Math.abs(elapsedRealtime - socketInfo[3]) > 5000) {
                    result = null;
                } else {
                    result = socketInfo;
                }
            } catch (Exception e) {
                // An invocation failure is printed and null is returned; the cached method is kept
                // and tried again on the next call.
                e.printStackTrace();
            }
        }
        return result;
    }

    public static boolean isTelecom3G(Context context) {
        // 5 is OPERATOR_CTCC.
        return getOperatorType(context) == 5 && NET_3G_STR.equals(getNetworkGeneration(context));
    }

    public static boolean isNetwork2G(Context context) {
        return NET_2G_STR.equals(getNetworkGeneration(context));
    }

    public static boolean isMobileConnected(Context context) {
        boolean connected = false;
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                if (activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()) {
                    connected = true;
                }
            }
        } catch (Exception e) {
        }
        return connected;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
        // From API 23 the check goes through getActiveNetwork and NetworkCapabilities instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Without permission to query, the network is assumed to be connected
            boolean result = true;
            try {
                boolean connected = false;
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                    if (activeNetworkInfo.isConnected()) {
                        connected = true;
                    }
                }
                result = connected;
            } catch (SecurityException e) {
            }
            return result;
        }
        Network activeNetwork = connectivityManager.getActiveNetwork();
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        // Capability 12 is NET_CAPABILITY_INTERNET. The capabilities are requested before
        // activeNetwork is null-checked.
        if (activeNetwork == null || networkCapabilities == null || !networkCapabilities.hasCapability(12)) {
            return false;
        }
        return true;
    }

    public static boolean isWifiConnected(Context context) {
        boolean connected = false;
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo != null && ConnectivityManager.TYPE_WIFI == activeNetworkInfo.getType()) {
                if (activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()) {
                    connected = true;
                }
            }
        } catch (Exception e) {
        }
        return connected;
    }

    public static void setAllowCellLocation(boolean allow) {
        allowCellLocation = allow;
    }
}
