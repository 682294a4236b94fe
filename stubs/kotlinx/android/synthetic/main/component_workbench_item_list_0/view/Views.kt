// Stand-in (part I) for Kotlin Android Extensions' synthetic views of layout
// component_workbench_item_list_0, read from a view that holds it.
package kotlinx.android.synthetic.main.component_workbench_item_list_0.view

import android.view.View
import android.widget.TextView
import kotlinx.android.synthetic.syntheticView

val View.tvTitle: TextView get() = syntheticView("tvTitle")
val View.tvTime: TextView get() = syntheticView("tvTime")
val View.tvSource: TextView get() = syntheticView("tvSource")
