/*
 * Provides the log tag: SearchVoiceFloatView's fully qualified class name.
 */
package com.selnotro.atwork.modules.search.component

object SearchVoiceTag {

    val className = SearchVoiceFloatView::class.java.name

}
