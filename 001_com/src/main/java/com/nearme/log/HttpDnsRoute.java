package com.nearme.log;

/**
 * The settings a log backend is set up with (LogBackend.setConfig); no caller reads any yet.
 */
public class HttpDnsRoute {
}
