/*
 * Handles a search route by opening NewSearchActivity, but only when the uri path is blank. start
 * ignores a uri with any other path. startSearch collects the search categories, some fixed and
 * some gated by config, and passes them to NewSearchActivity inside a NewSearchControlAction.
 */
package com.selnotro.atwork.route.search

import android.content.Context
import android.net.Uri
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.support.AppConstants
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.action.UriRouteAction
import com.selnotro.atwork.modules.search.activity.NewSearchActivity
import com.selnotro.atwork.modules.search.model.NewSearchControlAction
import com.selnotro.atwork.modules.search.model.SearchContent

open class SearchRouteAction(uri: Uri) : UriRouteAction(uri) {
    override fun start(context: Context) {
        // A uri carrying any non-blank path does nothing here.
        if (StringUtils.isBlank(uri?.path)) {
            startSearch(context)
        }
    }

    private fun startSearch(context: Context) {
        // Categories are added in display order. User, messages and Bing are always present, while
        // discussion, app and device depend on settings.
        val searchControlItemList = ArrayList<SearchContent>()
        searchControlItemList.add(SearchContent.SEARCH_USER)
        if (AppConstants.discussionConfig.isDiscussionEnabled()) {
            searchControlItemList.add(SearchContent.SEARCH_DISCUSSION)
        }

        if (AppConstants.appConfig.isAppSearchEnabled()) {
            searchControlItemList.add(SearchContent.SEARCH_APP)
        }

        searchControlItemList.add(SearchContent.SEARCH_MESSAGES)

        searchControlItemList.add(SearchContent.SEARCH_BING)

        if (DomainSettingsManager.getInstance().shouldShowSearchOnLine()) {
            searchControlItemList.add(SearchContent.SEARCH_DEVICE)
        }


        val action = NewSearchControlAction()

        // The spread operator turns the list into the vararg that setContents takes.
        action.setContents(*searchControlItemList.toTypedArray())

        context.startActivity(NewSearchActivity.createIntent(context, action))
    }

}
