/*
 * Checks the customer service path from the main screen: tapping the add button opens the
 * consultation type picker, and picking a type starts the chat with a fixed group extra. The test
 * then types a message into the chat and sends it, and expects the text to appear.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorrerio.kernel.parents.JobTestBase;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Customer service from the matron home: a consultation type opens the chat routed to its group. */
public class ServiceInquiryActivityTest extends JobTestBase {

    @Test
    public void consultationTypeOpensTheChatOfItsGroup() throws Exception {
        loginAs("13800000002");
        MainActivity main = start(MainActivity.class);
        settle(450);
        // The assertion that follows is what ties this view to the consultation type screen.
        tap(main.findViewById(R.id.iv_add_baby));
        Intent toTypes = nextStarted(main);
        assertEquals(ServiceInquiryActivity.class.getName(), toTypes.getComponent().getClassName());
        ServiceInquiryActivity types = Robolectric.buildActivity(ServiceInquiryActivity.class, toTypes).setup().get();
        assertTrue(screenText(types).contains("选择咨询类型"));
        tap(types.findViewById(R.id.iv_service2));
        Intent toChat = nextStarted(types);
        assertEquals(MQConversationActivity.class.getName(), toChat.getComponent().getClassName());
        // The group extra must equal the fixed id tied to the second service type. A different id
        // means the chat would go to another group.
        assertEquals("dc42b1fa4517921cda5491ce0151d3ce", toChat.getStringExtra(MQConversationActivity.EXTRA_GROUP));

        MQConversationActivity chat = Robolectric.buildActivity(MQConversationActivity.class, toChat).setup().get();
        // Fills every EditText and taps every Button in the order getTouchables returns them. The
        // message only shows if the input comes before its send button in that list.
        for (View v : chat.getWindow().getDecorView().getTouchables()) {
            if (v instanceof EditText) ((EditText) v).setText("宝宝夜里总醒怎么办");
            else if (v instanceof Button) tap(v);
        }
        idle();
        assertTrue(screenText(chat).contains("宝宝夜里总醒怎么办"));
    }
}
