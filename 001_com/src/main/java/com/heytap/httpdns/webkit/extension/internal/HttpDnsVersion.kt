/*
 * Supplies the fixed version string the initializer registers and sends as a header.
 */
package com.heytap.httpdns.webkit.extension.internal

object HttpDnsVersion {
  fun version(): String {
    return "dns/3.12.12.231"
  }
}
