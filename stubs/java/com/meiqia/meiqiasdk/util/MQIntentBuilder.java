// Stand-in for the Meiqia customer-service SDK (can't be had here): builds the Intent that opens the customer-service conversation.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

public class MQIntentBuilder {
    private final Context context;
    private String scheduledGroup;

    public MQIntentBuilder(Context context) {
        this.context = context;
    }

    /**
     * The service group the conversation is routed to.
     */
    public MQIntentBuilder setScheduledGroup(String groupId) {
        this.scheduledGroup = groupId;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(context, MQConversationActivity.class);
        if (scheduledGroup != null) {
            intent.putExtra(MQConversationActivity.EXTRA_GROUP, scheduledGroup);
        }
        return intent;
    }
}
