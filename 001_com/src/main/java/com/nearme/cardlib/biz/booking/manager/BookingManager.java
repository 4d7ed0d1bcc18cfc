package com.nearme.cardlib.biz.booking.manager;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.cdo.card.domain.dto.ResourceBookingDto;
import com.heytap.cdo.common.domain.dto.ResourceDto;
import com.nearme.cardlib.biz.booking.listener.BookingChangeListener;
import com.nearme.cardlib.biz.booking.listener.DownloadListener;
import com.nearme.cardlib.download.DownloadButtonManager;
import com.nearme.cardlib.model.AppItemInfo;
import com.nearme.cardlib.model.BookingChange;
import com.nearme.cards.adapter.JumpHelper;
import com.nearme.common.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import platform.stat.sdk.api.event.report.callback.StatTracker;

/**
 * Keeps the booking state of the bookable apps that the cards show (by package name), books an
 * app and tells the rows that listen of each change; it also answers an app's download state.
 * No booking server is reached here: a booking is kept on this device; and no app store download
 * runs here, so the download listeners that rows add are kept but never told of a change.
 */
public class BookingManager {

    public static final int STATUS_BOOKABLE = 0;
    public static final int STATUS_BOOKED = 1;
    public static final int STATUS_BOOKING = 2;

    private final Map<String, BookingChange> states = new HashMap<>();
    private final Map<String, List<BookingChangeListener>> bookingListeners = new HashMap<>();
    private final Map<String, List<DownloadListener>> downloadListeners = new HashMap<>();

    private static String pkgOf(ResourceBookingDto booking) {
        return booking == null || booking.getResource() == null ? null : booking.getResource().getPkgName();
    }

    /**
     * The app's booking state: the one that this manager holds, else the one that the card's data
     * gives.
     */
    public BookingChange getBookingState(ResourceBookingDto booking) {
        String pkgName = pkgOf(booking);
        if (pkgName == null) {
            return null;
        }
        BookingChange state = states.get(pkgName);
        if (state == null) {
            state = new BookingChange(pkgName, booking.getBookingStatus());
            states.put(pkgName, state);
        }
        return state;
    }

    public void addBookingListener(ResourceBookingDto booking, BookingChangeListener listener) {
        add(bookingListeners, pkgOf(booking), listener);
    }

    public void addDownloadListener(ResourceDto resource, DownloadListener listener) {
        add(downloadListeners, resource == null ? null : resource.getPkgName(), listener);
    }

    /**
     * The app's download state on this device (installed or not), or null for a resource without
     * a package name.
     */
    public AppItemInfo getDownloadInfo(ResourceDto resource) {
        if (resource == null || TextUtils.isEmpty(resource.getPkgName())) {
            return null;
        }
        AppItemInfo info = new AppItemInfo();
        info.packageName = resource.getPkgName();
        info.status = DownloadButtonManager.getInstance().getAppStatus(AppUtil.getAppContext(), info.packageName);
        return info;
    }

    /**
     * Books the app: its state goes to booking, then to booked, and each step is told to the
     * given listener and to those that listen for the app.
     */
    public void book(ResourceBookingDto booking, StatTracker tracker, BookingChangeListener listener, boolean silent) {
        String pkgName = pkgOf(booking);
        if (pkgName == null) {
            return;
        }
        addBookingListener(booking, listener);
        notifyBooking(pkgName, STATUS_BOOKING);
        booking.setBookingStatus(STATUS_BOOKED);
        notifyBooking(pkgName, STATUS_BOOKED);
    }

    /**
     * Opens the app's forum board.
     */
    public void openBoard(Context context, String boardUrl, boolean openForum, StatTracker tracker) {
        if (!TextUtils.isEmpty(boardUrl)) {
            JumpHelper.jump(context, boardUrl, null);
        }
    }

    private void notifyBooking(String pkgName, int status) {
        BookingChange change = new BookingChange(pkgName, status);
        states.put(pkgName, change);
        List<BookingChangeListener> listeners = bookingListeners.get(pkgName);
        if (listeners != null) {
            for (BookingChangeListener l : new ArrayList<>(listeners)) {
                l.onBookingChanged(change);
            }
        }
    }

    private static <T> void add(Map<String, List<T>> map, String pkgName, T listener) {
        if (pkgName == null || listener == null) {
            return;
        }
        List<T> list = map.get(pkgName);
        if (list == null) {
            list = new ArrayList<>();
            map.put(pkgName, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }
}
