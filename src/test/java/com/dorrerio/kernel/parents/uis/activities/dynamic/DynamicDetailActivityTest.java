/*
 * Tests the detail screen of one dynamic as the main account. open() passes the dynamic id as
 * value_1 and waits for known text, and send() fills the comment box and taps send. Each action is
 * checked on screen and then in the store's comment, like and dynamic tables.
 */
package com.dorrerio.kernel.parents.uis.activities.dynamic;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.SocialJobTestBase;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A dynamic's detail: comment, reply, like, delete one's own. */
@Config(qualifiers = "w400dp-h2000dp")
public class DynamicDetailActivityTest extends SocialJobTestBase {
    /**
     * Replaced on every open, so the second open in deleteOnlyOnesOwn points detail at the new
     * screen.
     */
    private DynamicDetailActivity detail;

    private void open(long dynamicId, String expected) throws Exception {
        loginAs("13800000001");
        Bundle extras = new Bundle();
        extras.putLong("value_1", dynamicId);
        detail = start(DynamicDetailActivity.class, extras);
        waitFor("the dynamic", () -> screenText(detail).contains(expected));
    }

    private void send(String text) {
        ((EditText) detail.findViewById(R.id.et_comment)).setText(text);
        tapAfterGuard(detail.findViewById(R.id.tv_send));
    }

    @Test
    public void commentAndLike() throws Exception {
        open(602, "乐乐自己吃完了一碗饭！");
        assertTrue(screenText(detail).contains("乐乐奶奶 : 真棒！"));
        // An empty comment only shows a prompt and is not sent.
        send("");
        assertEquals("请输入内容", toast());
        send("吃得真香");
        waitFor("the comment", () -> screenText(detail).contains("乐乐妈妈 : 吃得真香"));
        assertEquals("评论成功", toast());
        // The comment is stored against dynamic 602.
        assertEquals(602, server.store().find("dynamicComments", "content", "吃得真香").get("dynamicId").getAsLong());

        tapAfterGuard(detail.findViewById(R.id.tv_fabulous));
        // Two likes follow one tap because the fixtures already hold one like on 602.
        waitFor("the like", () -> screenText(detail).contains("2个赞"));
        assertEquals(2, server.store().all("dynamicLikes", "dynamicId", 602L).size());
    }

    @Test
    public void replyToAComment() throws Exception {
        open(602, "乐乐奶奶 : 真棒！");
        RecyclerView comments = detail.findViewById(R.id.rc_comment);
        // Tapping a comment puts the box into reply mode, which is shown by the hint naming the
        // commenter.
        tapAfterGuard(row(comments, "真棒！").findViewById(R.id.tv_comments));
        assertEquals("回复 乐乐奶奶 :", ((EditText) detail.findViewById(R.id.et_comment)).getHint().toString());
        send("谢谢奶奶");
        waitFor("the reply", () -> screenText(detail).contains("乐乐妈妈 回复 乐乐奶奶 : 谢谢奶奶"));
        // The reply stores 651, the id of the comment it answers.
        assertEquals(651, server.store().find("dynamicComments", "content", "谢谢奶奶").get("replyId").getAsLong());
    }

    @Test
    public void deleteOnlyOnesOwn() throws Exception {
        open(601, "小一班今天的户外活动");
        // Dynamic 601 belongs to someone else, so its delete view is hidden; 603 is the account's
        // own post.
        assertEquals(View.GONE, detail.findViewById(R.id.pre_v_right).getVisibility());

        open(603, "周末去公园看花。");
        View delete = detail.findViewById(R.id.pre_v_right);
        assertEquals(View.VISIBLE, delete.getVisibility());
        tapAfterGuard(delete);
        waitFor("the delete", detail::isFinishing);
        assertEquals("删除成功", toast());
        // Once deleted, the dynamic no longer exists in the store.
        assertNull(server.store().find("dynamics", "objectId", 603L));
    }
}
