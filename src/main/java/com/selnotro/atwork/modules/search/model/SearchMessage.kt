/*
 * Wraps a single read-only message string.
 */
package com.selnotro.atwork.modules.search.model

class SearchMessage(flag: Boolean, val message: String) {

}
