package com.oplus.nearx.track.internal.db;

import properties.ScreenProperties;
import properties.TrackedField;

/**
 * One crash event: the module it belongs to and its version, the stack trace and its hash, the
 * module's own properties as JSON, and when it happened. Its fields are what a dispatcher reports.
 */
public class EventRecord extends ScreenProperties {

    @TrackedField
    public long moduleId;

    @TrackedField
    public String moduleVersion;

    @TrackedField
    public String exception;

    @TrackedField
    public String md5;

    @TrackedField
    public String kvProperties;

    @TrackedField
    public long eventTime;
}
