/*
 * Holds the paging and filter parameters for one message history query. All values are fixed
 * through the constructor, and the class exposes only getters, so they can only be read back
 * afterwards.
 */
package com.selnotro.atwork.api.sdk.message.model

class MessageHistoryQuery(
    private var pageIndex: Int,
    private var pageSize: Int,
    private var orgCode: String,
    private var appId: String,
    private var messageType: String,
    private var tagId: String,
    private var keyword: String
) {

    fun getAppId(): String {
        return appId
    }

    fun getKeyword(): String {
        return keyword
    }

    fun getPageSize(): Int {
        return pageSize
    }

    fun getMessageType(): String {
        return messageType
    }

    fun getOrgCode(): String {
        return orgCode
    }

    fun getPageIndex(): Int {
        return pageIndex
    }

    fun getTagId(): String {
        return tagId
    }
}
