// Stand-in for Tencent IM (can't be had here): the in-process IM service - login, profiles and the message store.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the login, profiles and messages in memory only, so they last only as long as the process,
 * unlike Tencent IM, which keeps them on its server. Every callback and message dispatch is posted
 * to the main looper. So a caller always gets its answer on the main thread, even when it calls
 * from there and a check fails at once.
 */
public class TIMManager {
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_USERSIG = 70003;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_NOT_GROUP_MEMBER = 10007;

    private static final TIMManager instance = new TIMManager();

    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final Map<String, TIMUserProfile> profiles = new HashMap<>();
    private final Map<String, List<TIMMessage>> messages = new HashMap<>();
    private String loginUser = "";
    private long lastSeq;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return instance;
    }

    /**
     * The identifier of the logged-in user, "" when nobody is logged in.
     */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    /**
     * Accepts the identifier with the signature the backend issued for it (any non-empty one).
     */
    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (TextUtils.isEmpty(identifier)) {
            postError(callBack, ERR_INVALID_PARAMETERS, "identifier is empty");
            return;
        }
        // Any non-empty userSig is accepted. Tencent IM checks the signature on its server and
        // fails the login when it does not match the identifier.
        if (TextUtils.isEmpty(userSig)) {
            postError(callBack, ERR_INVALID_USERSIG, "userSig is empty");
            return;
        }
        synchronized (this) {
            loginUser = identifier;
            profileOf(identifier);
        }
        postSuccess(callBack);
    }

    public void logout(TIMCallBack callBack) {
        synchronized (this) {
            if (TextUtils.isEmpty(loginUser)) {
                postError(callBack, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            loginUser = "";
        }
        postSuccess(callBack);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, type == TIMConversationType.System ? "" : peer);
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * Test hook: a message from sender arrives for the logged-in user. C2C: the conversation with
     * sender (peer is not read); Group: the group peer, which becomes known with sender and the
     * logged-in user as members; System: the system conversation (peer is not read).
     */
    public TIMMessage receive(TIMConversationType type, String peer, String sender, TIMElem elem) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        synchronized (this) {
            if (TextUtils.isEmpty(loginUser)) {
                throw new IllegalStateException("nobody is logged in to receive a message");
            }
            msg.convType = type;
            msg.sender = sender;
            if (type == TIMConversationType.Group) {
                msg.target = peer;
                TIMGroupManager.getInstance().knowGroup(peer, sender, loginUser);
            } else {
                msg.target = loginUser;
            }
            profileOf(sender);
            store(msg);
        }
        dispatch(msg);
        return msg;
    }

    void send(TIMConversation conversation, TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        synchronized (this) {
            if (TextUtils.isEmpty(loginUser)) {
                postError(callBack, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (msg == null || msg.getElementCount() == 0 || conversation.getType() == TIMConversationType.System
                    || TextUtils.isEmpty(conversation.getPeer())) {
                postError(callBack, ERR_INVALID_PARAMETERS, "nothing to send or nobody to send it to");
                return;
            }
            if (conversation.getType() == TIMConversationType.Group) {
                int code = TIMGroupManager.getInstance().memberCheck(conversation.getPeer(), loginUser);
                if (code != 0) {
                    postError(callBack, code, code == ERR_GROUP_NOT_FOUND ? "group not found" : "not a member of the group");
                    return;
                }
            }
            msg.convType = conversation.getType();
            msg.sender = loginUser;
            msg.target = conversation.getPeer();
            store(msg);
        }
        dispatch(msg);
        postValue(callBack, msg);
    }

    void history(TIMConversation conversation, int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callBack) {
        List<TIMMessage> result = new ArrayList<>();
        synchronized (this) {
            if (TextUtils.isEmpty(loginUser)) {
                postError(callBack, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<TIMMessage> list = messages.get(key(conversation.getType(), conversation.getPeer(), loginUser));
            if (list != null) {
                // Reads only messages stored in this process, with no server lookup of older ones
                // as in Tencent IM.
                for (int i = list.size() - 1; i >= 0 && result.size() < count; i--) {
                    TIMMessage m = list.get(i);
                    if (lastMsg == null || m.seq < lastMsg.seq) {
                        result.add(m);
                    }
                }
            }
        }
        postValue(callBack, result);
    }

    // Conversation key as seen by user: one store for both sides of a C2C chat.
    private static String key(TIMConversationType type, String peer, String user) {
        switch (type) {
            case C2C:
                return peer.compareTo(user) < 0 ? "C2C:" + peer + "|" + user : "C2C:" + user + "|" + peer;
            case Group:
                return "Group:" + peer;
            default:
                return "System:" + user;
        }
    }

    private void store(TIMMessage msg) {
        msg.seq = ++lastSeq;
        msg.timestamp = System.currentTimeMillis() / 1000;
        String user = msg.convType == TIMConversationType.C2C ? msg.target : loginUser;
        String peer = msg.convType == TIMConversationType.C2C ? msg.sender : msg.target;
        String k = key(msg.convType, peer == null ? "" : peer, user);
        List<TIMMessage> list = messages.get(k);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(k, list);
        }
        list.add(msg);
    }

    private void dispatch(final TIMMessage msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<TIMMessage> list = Collections.singletonList(msg);
                for (TIMMessageListener listener : messageListeners) {
                    if (listener.onNewMessages(list)) {
                        break;
                    }
                }
            }
        });
    }

    synchronized TIMUserProfile profileOf(String identifier) {
        TIMUserProfile profile = profiles.get(identifier);
        if (profile == null) {
            profile = new TIMUserProfile(identifier);
            profiles.put(identifier, profile);
        }
        return profile;
    }

    synchronized TIMUserProfile findProfile(String identifier) {
        TIMUserProfile profile = profiles.get(identifier);
        return profile == null ? null : profile.copy();
    }

    void postSuccess(final TIMCallBack callBack) {
        if (callBack != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callBack.onSuccess();
                }
            });
        }
    }

    <T> void postValue(final TIMValueCallBack<T> callBack, final T value) {
        if (callBack != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callBack.onSuccess(value);
                }
            });
        }
    }

    void postError(final Object callBack, final int code, final String desc) {
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callBack instanceof TIMCallBack) {
                    ((TIMCallBack) callBack).onError(code, desc);
                } else {
                    ((TIMValueCallBack<?>) callBack).onError(code, desc);
                }
            }
        });
    }
}
