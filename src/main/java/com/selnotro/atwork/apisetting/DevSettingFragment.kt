/*
 * A developer settings screen that shows a fixed list of three options and acts on their buttons.
 * After the view is created it sets the title, builds the list adapter, and then attaches the
 * listeners. Switch clicks flip the stored DORAEMON_KIT or LEAK_CANARY flag, show a toast saying a
 * process restart is needed, and rebind the list. A button click on the KILL_PROCESS row asks for
 * confirmation and then ends the process.
 */
package com.selnotro.atwork.apisetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velbevan.newland.workplus.R
import com.selnotro.atwork.R.id
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.shared.testapi.DevSettingPreferences
import com.selnotro.atwork.modules.dev.adapter.DevSettingListAdapter
import com.selnotro.atwork.modules.biometricAuthentication.adapter.OnClickItemCommonBtnListener
import com.selnotro.atwork.modules.biometricAuthentication.fragment.OnClickItemSwitchBtnListener
import com.selnotro.atwork.modules.dev.model.DevSetting
import com.selnotro.atwork.support.BackHandledFragment

/**
 * 测试选项开关 fragment
 */
class DevSettingFragment : BackHandledFragment() {


    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView

    private lateinit var adapter: DevSettingListAdapter

    /**
     * The order of this list sets the adapter positions, and both listeners index it by the pos
     * they receive, so reordering it changes which action a row triggers.
     */
    private val devSettingList: ArrayList<DevSetting> = arrayListOf(
        DevSetting.DORAEMON_KIT,
        DevSetting.LEAK_CANARY,
        DevSetting.KILL_PROCESS,
    )

    private fun initTitle() {
        tvTitle.text = "测试选项"
    }

    private fun initData() {
        // The adapter gets this same list, so a position it reports maps directly to an entry in
        // devSettingList.
        adapter = DevSettingListAdapter(devSettingList)
        val rvList: RecyclerView = requireView().findViewById<RecyclerView>(com.selnotro.atwork.R.id.rvSettingList)!!
        rvList.adapter = adapter
    }

    private fun registerListener() {
        ivBack.setOnClickListener({
            onBackPressed()
        })

        adapter.setSwitchBtnListener(object : OnClickItemSwitchBtnListener {
            override fun onClick(pos: Int) {
                // A pos outside 0 until 3 would throw here.
                val type = devSettingList[pos]
                when (type) {
                    DevSetting.DORAEMON_KIT -> {
                        // Reads the current stored flag and writes its negation, so false becomes
                        // true and true becomes false.
                        DevSettingPreferences.setDoraemonKitEnabled(BaseApplicationLike.baseContext, !DevSettingPreferences.isDoraemonKitEnabled(BaseApplicationLike.baseContext))
                        toast("ps: 需要 kill 进程重进才生效!!!")
                    }
                    DevSetting.LEAK_CANARY -> {
                        DevSettingPreferences.setLeakCanaryEnabled(BaseApplicationLike.baseContext, !DevSettingPreferences.isLeakCanaryEnabled(BaseApplicationLike.baseContext))
                        toast("ps: 需要 kill 进程重进才生效!!!")
                    }
                    else -> {}
                }
                // Rebinds every row after the stored flag has changed.
                adapter.notifyDataSetChanged()
            }
        })

        adapter.setCommonBtnListener(object : OnClickItemCommonBtnListener {
            override fun onClick(pos: Int) {
                val type = devSettingList[pos]
                when (type) {
                    DevSetting.KILL_PROCESS -> {

                        val alertDialog = AtworkAlertDialog(activity, AtworkAlertDialog.Type.SIMPLE)
                        alertDialog.setContent("确定 kill 进程重启吗?")
                        // The confirm button ends this process by its own pid, and System.exit(0)
                        // follows it. Cancelling leaves the app running.
                        alertDialog.setOnPositiveButtonClickListener { _ ->
                            android.os.Process.killProcess(android.os.Process.myPid())
                            System.exit(0)
                        }
                        alertDialog.show()
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Looks views up through requireView() and ignores the view parameter. It only works once
     * onCreateView has returned a view, because requireView() throws otherwise.
     */
    override fun findViews(view: View?) {
        tvTitle = requireView().findViewById<TextView>(com.selnotro.atwork.R.id.title_bar_common_title)!!
        ivBack = requireView().findViewById<ImageView>(com.selnotro.atwork.R.id.title_bar_common_back)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_dev_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initTitle needs tvTitle, which findViews sets. initData must run before
        // registerListener, or reading the lateinit adapter throws.
        initTitle()
        initData()
        registerListener()
    }

    /**
     * Closes the screen with finish() and returns false.
     */
    override fun onBackPressed(): Boolean {
        finish()
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
