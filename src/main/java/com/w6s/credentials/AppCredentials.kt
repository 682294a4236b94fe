/*
 * Mutable holder for an appId and appKey, each a non-null String.
 */
package com.w6s.credentials

class AppCredentials() {
    var appId = ""
    var appKey = ""
}
