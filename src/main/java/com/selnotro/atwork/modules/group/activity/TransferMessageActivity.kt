/*
 * Reads every stored session on the main thread and lists their localized titles in a plain
 * ListView. A tap opens ChatDetailActivity for that session with the action's messages and then
 * closes this screen. The titles are mapped from sessions in the same order, so a row's position
 * indexes straight into sessions.
 */
package com.selnotro.atwork.modules.group.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.group.module.TransferMessageControlAction
import com.selnotro.atwork.support.BaseActivity
import com.velbevan.db.service.repository.SessionRepository
import com.velbevan.newland.workplus.R

/**
 * Forwarding: the chats to choose from; the chosen chat opens and sends the action's messages.
 */
class TransferMessageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_message)
        // The action may be absent, and then an empty message list is passed on.
        val action = intent.getParcelableExtra<TransferMessageControlAction>(DATA_TRANSFER_MESSAGE_CONTROL_ACTION)
        findViewById<TextView>(R.id.transfer_message_back).setOnClickListener { finish() }
        // The query runs synchronously in onCreate on the main thread.
        val sessions: List<Session> = SessionRepository.getInstance().queryAllSessions()
        val listView = findViewById<ListView>(R.id.transfer_message_sessions)
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, sessions.map { it.getTitleI18n(this) })
        listView.setOnItemClickListener { _, _, position, _ ->
            startActivity(ChatDetailActivity.newIntent(this, sessions[position].identifier, action?.sendMessageList ?: emptyList()))
            // This screen finishes after starting the chat, so back from the chat does not return
            // here.
            finish()
        }
    }

    companion object {
        /**
         * The key is private, so the extra is only written by the companion's builders.
         */
        private const val DATA_TRANSFER_MESSAGE_CONTROL_ACTION = "DATA_TRANSFER_MESSAGE_CONTROL_ACTION"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen.
         */
        @JvmStatic
        fun getIntent(context: Context, action: TransferMessageControlAction): Intent =
            Intent(context, TransferMessageActivity::class.java)
                .putExtra(DATA_TRANSFER_MESSAGE_CONTROL_ACTION, action)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        fun createIntent(context: Context, action: TransferMessageControlAction): Intent = getIntent(context, action)
    }
}
