package com.heytap.nearx.track;

import properties.ScreenProperties;

/**
 * A module's hook for the crashes that its collector records: which to keep, the version to
 * report them under and the properties to add.
 */
public interface IExceptionProcess {
    boolean filter(Thread t, Throwable e);

    String getModuleVersion();

    ScreenProperties getKvProperties();
}
