package com.nearme.cardlib.model;

/**
 * The booking state of an app: 0 bookable, 1 booked, 2 booking (waiting for the answer), 3 booked
 * with a forum to open.
 */
public class BookingChange {

    public String pkgName;

    public int status;

    public BookingChange(String pkgName, int status) {
        this.pkgName = pkgName;
        this.status = status;
    }
}
