package com.heytap.nearx.cloudconfig;

/**
 * Stand-in for the cloud config SDK's area (the region whose server a control would ask).
 */
public enum AreaCode {
    CN,
    SEA,
    SA,
    EU
}
