// Stand-in for TUIKit's chat view (can't be had here): lists the messages of one conversation of the in-process IM service and sends typed text into it.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.TimNotLoginEvent;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChatLayout extends LinearLayout {
    private static final int HISTORY_COUNT = 100;
    private static final int ERR_NOT_LOGGED_IN = 6014;

    private final List<TIMMessage> messages = new ArrayList<>();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private ListView listView;
    private EditText input;
    private MessageAdapter adapter;
    private ChatInfo chatInfo;
    private TIMConversation conversation;

    private final TIMMessageListener messageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            boolean changed = false;
            for (TIMMessage msg : msgs) {
                if (conversation != null && conversation.equals(msg.getConversation()) && !messages.contains(msg)) {
                    messages.add(msg);
                    changed = true;
                }
            }
            if (changed) {
                showMessages();
            }
            return false;
        }
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        buildViews(context);
    }

    /**
     * Builds only a message list above a text field with a send button, unlike TUIKit's own chat
     * view, which also has a title bar and a richer input panel.
     */
    private void buildViews(Context context) {
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setOrientation(HORIZONTAL);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(context);
        input.setHint("输入消息");
        inputBar.addView(input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText(input.getText().toString().trim());
            }
        });
        inputBar.addView(send, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(inputBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the conversation of chatInfo: its stored messages, then every new one.
     */
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        TIMManager.getInstance().removeMessageListener(messageListener);
        messages.clear();
        showMessages();
        if (chatInfo == null || chatInfo.getType() == null || TextUtils.isEmpty(chatInfo.getId())) {
            conversation = null;
            return;
        }
        conversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
        TIMManager.getInstance().addMessageListener(messageListener);
        final TIMConversation loading = conversation;
        conversation.getMessage(HISTORY_COUNT, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                if (code == ERR_NOT_LOGGED_IN) {
                    EventBus.getDefault().post(new TimNotLoginEvent());
                }
            }

            @Override
            public void onSuccess(List<TIMMessage> history) {
                if (loading != conversation) {
                    return;
                }
                // History comes newest first; messages that arrived meanwhile stay after it.
                List<TIMMessage> ordered = new ArrayList<>(history);
                Collections.reverse(ordered);
                for (TIMMessage msg : messages) {
                    if (!ordered.contains(msg)) {
                        ordered.add(msg);
                    }
                }
                messages.clear();
                messages.addAll(ordered);
                showMessages();
            }
        });
    }

    /**
     * Stops following the conversation; call when the chat page closes.
     */
    public void exitChat() {
        TIMManager.getInstance().removeMessageListener(messageListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        exitChat();
        super.onDetachedFromWindow();
    }

    private void sendText(String text) {
        if (conversation == null || TextUtils.isEmpty(text)) {
            return;
        }
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                if (code == ERR_NOT_LOGGED_IN) {
                    EventBus.getDefault().post(new TimNotLoginEvent());
                } else {
                    Toast.makeText(getContext(), "发送失败：" + desc, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                input.setText("");
            }
        });
    }

    private void showMessages() {
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            listView.setSelection(messages.size() - 1);
        }
    }

    private String senderName(TIMMessage msg) {
        if (msg.isSelf()) {
            return "我";
        }
        if (chatInfo != null && chatInfo.getType() == TIMConversationType.C2C && !TextUtils.isEmpty(chatInfo.getChatName())) {
            return chatInfo.getChatName();
        }
        return msg.getSender();
    }

    private static String content(TIMMessage msg) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < msg.getElementCount(); i++) {
            TIMElem elem = msg.getElement(i);
            if (elem instanceof TIMTextElem) {
                sb.append(((TIMTextElem) elem).getText());
            } else {
                // Any element that is not text shows only as its type name in brackets, where
                // TUIKit's own chat view draws images, voice and other message kinds.
                sb.append('[').append(elem.getType().name()).append(']');
            }
        }
        return sb.toString();
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public TIMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            TIMMessage msg = getItem(position);
            row.setGravity(msg.isSelf() ? Gravity.END : Gravity.START);
            row.setText(senderName(msg) + "  " + timeFormat.format(new Date(msg.timestamp() * 1000)) + "\n" + content(msg));
            return row;
        }
    }
}
