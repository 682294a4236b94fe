// Stand-in (part I) for Kotlin Android Extensions' synthetic views of layout fragment_biometric_authentication_group_settings.
package kotlinx.android.synthetic.main.fragment_biometric_authentication_group_settings

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.syntheticView

val Fragment.rvSettingList: RecyclerView get() = requireView().syntheticView("rvSettingList")
