/*
 * Supplies a file-view lifecycle listener whose finish callback does nothing.
 */
package app.favorite.ui

import com.selnotro.atwork.modules.bing.fragment.CommonFileStatusFragment

internal object EmptyFileViewLifecycle : CommonFileStatusFragment.OnFileViewLifycycle {
    override fun onViewFinish() {}
}
