/*
 * Tests the contact-request list, reached through the address book on the 动态 tab. Each following
 * screen is built from the intent the previous one started, because Robolectric launches none on
 * its own. The requests field holds the list screen shared by the helpers and the tests, so
 * openRequests must run before anything reads it. Answers from a detail screen are delivered back
 * to the list through shadows, and server effects are checked in the stub store by request id or
 * by user ids.
 */
package com.dorrerio.kernel.parents.uis.activities.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.SocialJobTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Parent contacts from the address book: incoming requests (pass, reject) and adding one found by phone number. */
public class ApplyListActivityTest extends SocialJobTestBase {
    /**
     * Set by openRequests; it is null until that helper has run.
     */
    private ApplyListActivity requests;

    /** The address book of the 动态 tab: its 新的联系人 row opens the request list. */
    private void openRequests(String phone) throws Exception {
        loginAs(phone);
        MailListActivity book = fromDynamicTab(R.id.tv_mail_list, MailListActivity.class);
        tapAfterGuard(book.findViewById(R.id.ll_new_contacts));
        // The request list is built from the intent that tapping the new-contacts row started in
        // the address book.
        requests = Robolectric.buildActivity(ApplyListActivity.class, nextStarted(book)).setup().get();
    }

    private <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = nextStarted(from);
        // Checking the target class first makes a wrong navigation fail here with a clear message
        // rather than later.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private ValidationDetailActivity openTheRequest() throws Exception {
        openRequests("13800000001");
        waitFor("the request", () -> screenText(requests).contains("豆豆爸爸"));
        assertTrue(screenText(requests).contains("待验证"));
        tapAfterGuard(row((RecyclerView) requests.findViewById(R.id.pre_recycler_view), "豆豆爸爸"));
        // peek leaves the for-result request pending, so passARequestAsIntimate can later take it
        // with getNextStartedActivityForResult and deliver the answer.
        Intent intent = Shadows.shadowOf(requests).peekNextStartedActivityForResult().intent;
        ValidationDetailActivity detail = Robolectric.buildActivity(ValidationDetailActivity.class, intent).setup().get();
        assertTrue(screenText(detail).contains("豆豆爸爸"));
        return detail;
    }

    @Test
    public void passARequestAsIntimate() throws Exception {
        ValidationDetailActivity detail = openTheRequest();
        // Turning the switch on is what stores isIntimacy as true.
        tapAfterGuard(detail.findViewById(R.id.tstb_switch));
        tapAfterGuard(detail.findViewById(R.id.tv_through));
        waitFor("the answer", detail::isFinishing);
        assertEquals("已通过请求", toast());
        // 701 is the fixture request's friendId; passing it changes that row's friendState.
        JsonObject request = server.store().find("contactRequests", "friendId", 701L);
        assertEquals("PASS", request.get("friendState").getAsString());
        assertTrue(request.get("isIntimacy").getAsBoolean());

        // Delivering the detail's result to the list is what makes the list refresh and show the
        // request as passed.
        Shadows.shadowOf(requests).receiveResult(Shadows.shadowOf(requests).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, Shadows.shadowOf(detail).getResultIntent());
        waitFor("the list to show it passed", () -> screenText(requests).contains("已通过"));
    }

    @Test
    public void rejectARequest() throws Exception {
        ValidationDetailActivity detail = openTheRequest();
        tapAfterGuard(detail.findViewById(R.id.tv_refused));
        waitFor("the answer", detail::isFinishing);
        assertEquals("已拒绝该联系人请求", toast());
        assertEquals("REJECT", server.store().find("contactRequests", "friendId", 701L).get("friendState").getAsString());
    }

    @Test
    public void addAContactFoundByPhone() throws Exception {
        openRequests("13800000001");
        tapAfterGuard(requests.findViewById(R.id.pre_iv_right_add));
        MailSearchActivity search = next(requests, MailSearchActivity.class);
        EditText phone = search.findViewById(R.id.et_search);
        // Searching with an empty field only shows a prompt.
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入联系人号码", toast());
        phone.setText("13800000005");
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the contact", () -> screenText(search).contains("李阿姨"));

        tapAfterGuard(row((RecyclerView) search.findViewById(R.id.pre_recycler_view), "李阿姨"));
        ContactDetailActivity contact = next(search, ContactDetailActivity.class);
        tapAfterGuard(contact.findViewById(R.id.tv_add_contact));
        waitFor("the request", contact::isFinishing);
        assertEquals("已发送添加请求", toast());
        // The new request is addressed to user 5, and its sender id 1 is the logged-in account; it
        // waits in AUDIT.
        JsonObject request = server.store().find("contactRequests", "_toUserId", 5L);
        assertEquals(1, request.get("_fromUserId").getAsLong());
        assertEquals("AUDIT", request.get("friendState").getAsString());

        // Asking again while the first request waits is refused, and the screen stays.
        ContactDetailActivity again = Robolectric.buildActivity(ContactDetailActivity.class, contact.getIntent()).setup().get();
        tapAfterGuard(again.findViewById(R.id.tv_add_contact));
        waitFor("the refusal", () -> "已发送添加请求，请等待对方验证".equals(toast()));
        assertFalse(again.isFinishing());
    }
}
