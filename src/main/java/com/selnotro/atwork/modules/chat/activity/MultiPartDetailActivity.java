/*
 * Shows one multipart chat message. onCreate reads it back from the Intent extra that getIntent
 * wrote and fills the title and content text views.
 */
package com.selnotro.atwork.modules.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage;
import com.selnotro.atwork.support.BaseActivity;
import com.velbevan.newland.workplus.R;

/**
 * A chat record (several messages sent or favourited as one): its title and the lines it holds.
 */
public class MultiPartDetailActivity extends BaseActivity {

    /**
     * Key shared by getIntent and onCreate; the message travels as a Serializable extra.
     */
    private static final String DATA_MULTIPART_MESSAGE = "DATA_MULTIPART_MESSAGE";

    public static Intent getIntent(Context context, MultipartChatMessage message) {
        Intent intent = new Intent(context, MultiPartDetailActivity.class);
        intent.putExtra(DATA_MULTIPART_MESSAGE, message);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multipart_detail);
        MultipartChatMessage message = (MultipartChatMessage) getIntent().getSerializableExtra(DATA_MULTIPART_MESSAGE);
        // Back is wired before the null check, so the screen can still be closed when the extra is
        // missing; the layout's own title and content text then stay.
        findViewById(R.id.multipart_detail_back).setOnClickListener(v -> finish());
        if (null != message) {
            ((TextView) findViewById(R.id.multipart_detail_title)).setText(message.mTitle);
            ((TextView) findViewById(R.id.multipart_detail_content)).setText(message.mContent);
        }
    }
}
