/*
 * Declares an empty public class with no members or behavior.
 */
package com.nearme.network.httpdns;

public class HttpDnsPlaceholder {
}
