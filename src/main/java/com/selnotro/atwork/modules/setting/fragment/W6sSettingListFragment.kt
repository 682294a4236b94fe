/*
 * Builds a page from its subclass's parts: a title, groups of string ids, and a holder around each
 * row view. The groups are flattened into one list that the adapter shows in order, and
 * SettingItemDecoration gets both the flat list and the groups. Each row shows its string as its
 * name with the switch hidden. A tap passes the row's id to onSettingClick.
 */
package com.selnotro.atwork.modules.setting.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.modules.common.component.CommonItemView
import com.selnotro.atwork.modules.setting.component.SettingItemDecoration
import com.selnotro.atwork.support.BackHandledFragment

/**
 * A settings page: its rows (each named by a string resource) in groups, a gap above each group.
 */
abstract class W6sSettingListFragment<VH : BaseViewHolder> : BackHandledFragment() {

    protected abstract val titleRes: Int

    /**
     * onBindViewHolder calls getString on each id, so every id must name a string resource.
     */
    protected abstract fun settingGroups(): List<List<Int>>

    protected abstract fun createHolder(itemView: CommonItemView): VH

    /**
     * Gives the CommonItemView a holder wraps, so the adapter can set it up without knowing the
     * holder type.
     */
    protected abstract fun itemViewOf(holder: VH): CommonItemView

    protected abstract fun onSettingClick(setting: Int)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_w6s_setting, container, false)
    }

    override fun initViews(rootView: View) {
        rootView.findViewById<View>(R.id.title_bar_common_back).setOnClickListener { finish() }
        rootView.findViewById<TextView>(R.id.title_bar_common_title).setText(titleRes)

        val groups = settingGroups()
        // Flattening keeps the order within and across groups, so an adapter position indexes it
        // directly; e.g. groups [[a, b], [c]] put a at 0, b at 1 and c at 2.
        val settings = groups.flatten()
        val settingList = rootView.findViewById<RecyclerView>(R.id.rvSettingList)
        settingList.layoutManager = LinearLayoutManager(requireContext())
        settingList.addItemDecoration(SettingItemDecoration(settings, groups))
        settingList.adapter = object : RecyclerView.Adapter<VH>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
                // Rows are built in code rather than inflated, so layout params are set here;
                // MATCH_PARENT makes each row span the list's width.
                val itemView = CommonItemView(parent.context)
                itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                return createHolder(itemView)
            }

            override fun onBindViewHolder(holder: VH, position: Int) {
                val setting = settings[position]
                itemViewOf(holder).setCommonName(getString(setting))
                // The switch is hidden on every bind, so a reused row never shows one.
                itemViewOf(holder).showSwitchButton(false)
                // The listener is set anew on each bind, so a reused view reports the setting it
                // now shows.
                holder.itemView.setOnClickListener { onSettingClick(setting) }
            }

            override fun getItemCount(): Int = settings.size
        }
    }
}
