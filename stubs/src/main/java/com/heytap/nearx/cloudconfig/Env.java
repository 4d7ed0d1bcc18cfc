package com.heytap.nearx.cloudconfig;

/**
 * Stand-in for the cloud config SDK's environment (com.heytap.nearx.cloudconfig.Env): which of its
 * servers a control would ask. No cloud config server is reached here.
 */
public enum Env {
    RELEASE,
    TEST
}
