/*
 * Drives the 动态 tab of the main screen against the test server's seeded feed. Each test logs in,
 * opens the tab and waits for a known post. It then taps inside a row found by its text and checks
 * both the screen and the rows the server stored. Comments and replies go through one input
 * dialog, which write fills and commits. openFeed sets the main and list fields, so it must run
 * before any row lookup.
 */
package com.dorrerio.kernel.parents.uis.fragments.dynamic;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.SocialJobTestBase;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.dorrerio.kernel.parents.uis.activities.dynamic.DynamicDetailActivity;
import com.dorrerio.kernel.parents.uis.activities.dynamic.DynamicPublishActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The class feed on the parent's 动态 tab: read, like, comment, reply, share, open, publish when empty. */
@Config(qualifiers = "w400dp-h4000dp")
public class DynamicListFragmentTest extends SocialJobTestBase {
    private MainActivity main;
    private RecyclerView list;

    private void openFeed(String expected) throws Exception {
        // Saved before the main screen starts, so a first-launch version code is already stored
        // when it starts.
        DataSharedPreferences.saveLong("first_launch_version_code", 1);
        loginAs("13800000001");
        main = start(MainActivity.class);
        tapAfterGuard(main.findViewById(R.id.tv_tab_dynamic));
        waitFor("the feed", () -> screenText(main).contains(expected));
        // The list is taken only once the expected post shows, so it holds the rows the later
        // row() lookups search.
        list = (RecyclerView) shown(main.getWindow().getDecorView(), R.id.pre_recycler_view);
    }

    private void write(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_content)).setText(text);
        tapAfterGuard(dialog.findViewById(R.id.tv_commit));
    }

    @Test
    public void readLikeCommentReplyAndShare() throws Exception {
        openFeed("乐乐自己吃完了一碗饭！");
        String feed = screenText(main);
        assertTrue(feed, feed.contains("小一班今天的户外活动：滑梯和沙池。") && feed.contains("周末去公园看花。"));
        assertFalse(feed, feed.contains("豆豆今天学会了拍手。"));

        tapAfterGuard(row(list, "乐乐自己吃完了一碗饭！").findViewById(R.id.tv_fabulous));
        // 2 likes means this one like was added to post 602, as the store check confirms.
        waitFor("the like", () -> screenText(main).contains("2个赞"));
        assertEquals(1, server.store().where("dynamicLikes", l -> l.get("dynamicId").getAsLong() == 602 && l.get("userId").getAsLong() == 1).size());

        tapAfterGuard(row(list, "小一班今天的户外活动").findViewById(R.id.tv_comments));
        write("孩子们玩得真开心");
        waitFor("the comment", () -> screenText(main).contains("乐乐妈妈 : 孩子们玩得真开心"));
        assertEquals(601, server.store().find("dynamicComments", "content", "孩子们玩得真开心").get("dynamicId").getAsLong());

        // The comment button inside 乐乐奶奶's comment row turns the next write into a reply. It is
        // stored with dynamicId 602 and replyId 651.
        tapAfterGuard(row(list, "乐乐奶奶 : 真棒！").findViewById(R.id.rc_comment).findViewById(R.id.tv_comments));
        write("谢谢奶奶");
        waitFor("the reply", () -> screenText(main).contains("乐乐妈妈 回复 乐乐奶奶 : 谢谢奶奶"));
        JsonObject reply = server.store().find("dynamicComments", "content", "谢谢奶奶");
        assertEquals(602, reply.get("dynamicId").getAsLong());
        assertEquals(651, reply.get("replyId").getAsLong());

        // The share sheet opens; WeChat can't be reached here, so the share is cancelled and nothing is reported.
        tapAfterGuard(row(list, "周末去公园看花。").findViewById(R.id.tv_share));
        tapAfterGuard(ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat));
        // Gives the share time to end before the toast is read.
        settle(300);
        assertEquals("分享已取消", toast());
        assertTrue(server.store().table("shares").isEmpty());
    }

    @Test
    public void aCommentOnOnesDynamicMarksTheTabUntilTheFeedIsOpened() throws Exception {
        // Another user comments on post 603 through the API before this parent logs in, so a
        // notice is already waiting when the main screen loads.
        String grandma = loginAs("13800000004").getToken();
        post("dynamic/reply", grandma, "objectId", "603", "content", "花真好看", "type", "COMMENT");
        DataSharedPreferences.saveLong("first_launch_version_code", 1);
        loginAs("13800000001");
        main = start(MainActivity.class);
        TextView mark = main.findViewById(R.id.tv_tab_dynamic_num);
        waitFor("the tab's mark", () -> mark.getVisibility() == View.VISIBLE);
        assertEquals("1", mark.getText().toString());
        tapAfterGuard(main.findViewById(R.id.tv_tab_dynamic));
        waitFor("the mark to go", () -> mark.getVisibility() == View.GONE);
        assertTrue(server.store().find("dynamicNotices", "content", "花真好看").get("read").getAsBoolean());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        openFeed("周末去公园看花。");
        tapAfterGuard(row(list, "周末去公园看花。").findViewById(R.id.tv_comments));
        // A whitespace-only comment must leave the dialog open and the one seeded comment as the
        // only row.
        write("   ");
        settle(300);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, server.store().table("dynamicComments").size());
    }

    @Test
    public void aRowOpensItsDetail() throws Exception {
        openFeed("周末去公园看花。");
        tapAfterGuard(row(list, "周末去公园看花。"));
        Intent next = nextStarted(main);
        assertEquals(DynamicDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(603, next.getLongExtra("value_1", 0));
    }

    @Test
    public void anEmptyFeedOffersToPublish() throws Exception {
        // With the dynamics table cleared, the feed is empty. Its publish button must pass the
        // current baby code B1001 in value_1.
        server.store().table("dynamics").clear();
        openFeed("宝宝还没有动态");
        tapAfterGuard(shown(main.getWindow().getDecorView(), R.id.tv_next));
        Intent next = nextStarted(main);
        assertEquals(DynamicPublishActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("B1001", next.getStringExtra("value_1"));
    }
}
