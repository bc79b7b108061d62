/*
 * Tests the teacher address book and a one-to-one chat with a teacher. chatWithATeacher logs in
 * both the app and the IM SDK, then opens the book and checks the order of the names and the
 * contact-request marker. It then taps a teacher and checks the ChatInfo handed to the next
 * screen, and builds ChatActivity from that same intent. There it sends a text, reads it back from
 * the IM conversation through stored, and feeds in a reply through TIMManager. The other test
 * empties the teachers table and expects the empty-book text with the marker hidden.
 */
package com.dorrerio.kernel.parents.uis.activities.dynamic;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.SocialJobTestBase;
import com.dorrerio.kernel.parents.entities.LoginResultEntity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The teacher address book (opened from the 动态 tab) and a C2C chat with a teacher over the IM stand-in. */
public class MailListActivityTest extends SocialJobTestBase {

    @Test
    public void chatWithATeacher() throws Exception {
        LoginResultEntity login = loginAs("13800000001");
        // The IM login uses the identifier and signature from this login's result and must come
        // before the book and chat open; its callback is null, so the outcome is not observed
        // here.
        TUIKit.login(login.getUser().getImIdentifier(), login.getUser().getImUserSig(), null);
        MailListActivity book = fromDynamicTab(R.id.tv_mail_list, MailListActivity.class);
        waitFor("the teachers", () -> screenText(book).contains("张老师"));
        String shown = screenText(book);
        // The book must list 陈老师 before 张老师.
        assertTrue(shown, shown.indexOf("陈老师") < shown.indexOf("张老师"));
        waitFor("a contact request waits", () -> book.findViewById(R.id.book_message).getVisibility() == View.VISIBLE);

        tapAfterGuard(row((RecyclerView) book.findViewById(R.id.pre_recycler_view), "张老师"));
        // Takes the intent the book started after the tap on the teacher's row.
        Intent next = nextStarted(book);
        // The chat target travels as a serializable ChatInfo under "value_1": a C2C conversation
        // whose id is the teacher's IM id.
        ChatInfo info = (ChatInfo) next.getSerializableExtra("value_1");
        assertEquals(TIMConversationType.C2C, info.getType());
        assertEquals("teacher_21", info.getId());

        // Built from the very intent checked above, so the chat sees the same extras.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, next).setup().get();
        assertTrue(screenText(chat).startsWith("张老师"));
        ViewGroup layout = chat.findViewById(R.id.chat_layout);
        ((EditText) find(layout, EditText.class)).setText("张老师好，乐乐今天有点咳嗽");
        // The first Button found depth-first in chat_layout is taken as the send button.
        tapAfterGuard(find(layout, android.widget.Button.class));
        waitFor("the sent message", () -> screenText(chat).contains("我  ") && screenText(chat).contains("乐乐今天有点咳嗽"));
        // Reading the conversation shows the message reached the IM service, not just the screen.
        assertEquals("张老师好，乐乐今天有点咳嗽", stored("teacher_21"));

        TIMTextElem answer = new TIMTextElem();
        answer.setText("好的，我们会多留意");
        // Delivers the answer into the C2C conversation as if sent from teacher_21, with no
        // message object given.
        TIMManager.getInstance().receive(TIMConversationType.C2C, null, "teacher_21", answer);
        waitFor("the teacher's answer", () -> screenText(chat).contains("好的，我们会多留意"));
    }

    @Test
    public void aClassWithoutTeachersHasAnEmptyBook() throws Exception {
        // Cleared before login, so this user's class has no teachers to list.
        server.store().table("teachers").clear();
        loginAs("13800000004");
        MailListActivity book = fromDynamicTab(R.id.tv_mail_list, MailListActivity.class);
        waitFor("the empty book", () -> screenText(book).contains("还没有入学，暂无老师通讯录"));
        // With no teachers there is also no contact-request marker.
        assertEquals(View.GONE, book.findViewById(R.id.book_message).getVisibility());
    }

    /** The text of the newest message the IM service holds in the C2C conversation with peer. */
    private String stored(String peer) {
        // Filled only by onSuccess; if the callback has not run by the read below, get(0) fails
        // the test.
        List<TIMMessage> history = new ArrayList<>();
        // Asks for one message; a null last message means the newest one.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer).getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                history.addAll(messages);
            }
        });
        // Runs pending main-thread work so the callback has filled the history before it is read.
        idle();
        // The newest message's first element must be a TIMTextElem, or the cast fails.
        return ((TIMTextElem) history.get(0).getElement(0)).getText();
    }

    private static View find(View root, Class<?> type) {
        // Depth-first pre-order: the root itself is checked first, then the children in index
        // order. Returns null when nothing matches.
        if (type.isInstance(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
