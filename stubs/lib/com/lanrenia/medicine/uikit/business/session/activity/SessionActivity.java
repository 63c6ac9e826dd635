// Stand-in for the IM UI kit's session screens (P2P and team): the session's messages through
// the app's view holders, a text input, and the app's actions under it. An action's
// startActivityForResult comes back to that action.
package com.lanrenia.medicine.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrenia.medicine.uikit.R;
import com.lanrenia.medicine.uikit.api.model.session.SessionCustomization;
import com.lanrenia.medicine.uikit.business.session.actions.BaseAction;
import com.lanrenia.medicine.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class SessionActivity extends Activity {
    /** The customization start() hands to the screen it opens. */
    private static SessionCustomization starting;

    private SessionCustomization customization;
    private String sessionId;
    private SessionTypeEnum sessionType;
    private final List<IMMessage> messages = new ArrayList<>();
    private RecyclerView messageListView;

    public static void start(Context context, String sessionId, SessionTypeEnum sessionType, SessionCustomization customization) {
        // The customization goes to the new screen through this static field, which onCreate
        // reads; the UI kit passes it in the intent instead.
        starting = customization;
        context.startActivity(new Intent(context, SessionActivity.class).putExtra("account", sessionId).putExtra("type", sessionType));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_session_activity);
        customization = starting;
        sessionId = getIntent().getStringExtra("account");
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra("type");
        ((TextView) findViewById(R.id.session_title)).setText(sessionId);
        messageListView = findViewById(R.id.messageListView);
        messageListView.setLayoutManager(new LinearLayoutManager(this));
        messageListView.setAdapter(new BaseMultiItemFetchLoadAdapter<>(messages, customization.viewHolders));
        ViewGroup actionsLayout = findViewById(R.id.actionsLayout);
        for (int i = 0; i < customization.actions.size(); i++) {
            BaseAction action = customization.actions.get(i);
            action.setContainer(this, i);
            TextView button = new TextView(this);
            button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            button.setText(action.getTitleId());
            button.setGravity(android.view.Gravity.CENTER);
            button.setOnClickListener(v -> action.onClick());
            actionsLayout.addView(button);
        }
        EditText editTextMessage = findViewById(R.id.editTextMessage);
        findViewById(R.id.buttonSendMessage).setOnClickListener(v -> {
            String text = editTextMessage.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, text));
                editTextMessage.setText("");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public void sendMessage(IMMessage message) {
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        refresh();
    }

    private void refresh() {
        messages.clear();
        // The list is read again only on resume and after a send, unlike the UI kit, which
        // observes incoming messages, so messages that arrive while the screen is open appear here
        // only at the next refresh.
        messages.addAll(NIMClient.getService(MsgService.class).queryMessageList(sessionId, sessionType));
        messageListView.getAdapter().notifyDataSetChanged();
        messageListView.scrollToPosition(messages.size() - 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < customization.actions.size()) {
            customization.actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }
}
