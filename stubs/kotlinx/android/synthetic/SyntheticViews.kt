// Stand-in (part I) for Kotlin Android Extensions' synthetic view properties: that compiler plugin
// no longer exists for the Kotlin this build uses. Each layout's package gives the views that the
// code reads as properties, each found by its id name in the inflated layout.
package kotlinx.android.synthetic

import android.view.View

/** The view whose id is named name, under this view. */
fun <T : View> View.syntheticView(name: String): T =
    findViewById<T>(resources.getIdentifier(name, "id", context.packageName))!!
