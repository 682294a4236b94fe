/*
 * Groups selected media items under a random UUID id, with a request id and selected index.
 */
package com.selnotro.atwork.infrastructure.model.file

import java.util.UUID

class MediaSelection {

    val id: String = UUID.randomUUID().toString()

    var items: List<MediaItem> = ArrayList()

    var requestId: String = ""

    var selectedIndex: Int = 0

}
