package com.nearme.cardlib.biz.booking.listener;

import com.nearme.cardlib.model.BookingChange;

/**
 * Told when the booking state of an app changes.
 */
public interface BookingChangeListener {

    void onBookingChanged(BookingChange change);
}
