/*
 * Pairs an access token string with its expiry value; both are immutable.
 */
package com.selnotro.atwork.infrastructure.model.token

class AccessToken(val accessToken: String, val expiry: Long) {
}
