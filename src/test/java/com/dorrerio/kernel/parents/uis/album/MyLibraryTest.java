/*
 * Tests the Mine tab's collections, watch history and purchases against data seeded through the
 * server API. mine logs in, collects albums 201 and 203, records play of album 201, buys 203 and
 * then opens the Mine tab. Each test follows one entry from there and checks what the list shows
 * and what the server store holds afterwards.
 */
package com.dorrerio.kernel.parents.uis.album;

import android.content.Intent;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.dorrerio.kernel.parents.uis.activities.homepage.AlbumDetailsActivity;
import com.dorrerio.kernel.parents.uis.activities.user.MyCollectionsActivity;
import com.dorrerio.kernel.parents.uis.activities.user.MyPurchasedActivity;
import com.dorrerio.kernel.parents.uis.activities.user.MyRecordActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My album library from the Mine tab: collections, watch history, purchases. */
public class MyLibraryTest extends AlbumTestBase {

    private MainActivity mine() throws Exception {
        String token = loginAs("13800000001").getToken();
        storageAllowed();
        post("homepage/albumCollect", token, "albumId", "201", "collect", "true");
        post("homepage/albumCollect", token, "albumId", "203", "collect", "true");
        // playTime is in milliseconds: 65000 ms is 65 s, which the collections list shows as
        // 01:05.
        post("homepage/updatePlayRecord", token, "albumId", "201", "workId", "2012", "playTime", "65000");
        post("homepage/payAblum", token, "ablumId", "203", "payment", "ALI_PAY");
        // The payment created just above is recorded by its paySn; the purchases test then expects
        // 203 listed and 201 not.
        server.store().recordPayment(server.store().lastPayment().get("paySn").getAsString());
        MainActivity main = start(MainActivity.class);
        tap(main, "我的");
        return main;
    }

    @Test
    public void collectionsShowWatchProgressAndDeleteWhatIsSelected() throws Exception {
        MainActivity main = mine();
        click(main.findViewById(R.id.ll_collect));
        MyCollectionsActivity collections = follow(main, MyCollectionsActivity.class).get();
        waitFor("the collections", () -> screenText(collections).contains("英语启蒙30讲"));
        assertTrue(screenText(collections).contains("观看至第 2 集 | 01:05"));
        // The delete button stays hidden until 编辑 turns on edit mode.
        assertTrue(find(collections.getWindow().getDecorView(), "删除") == null);
        tap(collections, "编辑");
        tap(collections, "删除");
        // Pressing delete with nothing selected only shows a toast, and nothing is removed.
        assertEquals("请选择要删除的内容", toast());
        click(row(collections, "英语启蒙30讲").findViewById(R.id.img_selector));
        // Once one row's selector is clicked the button text carries the count, 删除(1), and the
        // text tap must match it exactly.
        tap(collections, "删除(1)");
        waitFor("the deletion", () -> "删除成功".equals(toast()));
        assertEquals(1, server.store().table("albumCollects").size());
        // Of the two seeded collections, only album 201 is left.
        assertEquals(201, server.store().table("albumCollects").get(0).get("albumId").getAsLong());
        waitFor("the list without it", () -> !screenText(collections).contains("英语启蒙30讲"));
    }

    @Test
    public void historyIsGroupedByDayAndPurchasesAreListed() throws Exception {
        MainActivity main = mine();
        click(main.findViewById(R.id.ll_view_history));
        MyRecordActivity history = follow(main, MyRecordActivity.class).get();
        waitFor("the history", () -> screenText(history).contains("睡前故事精选"));
        assertTrue(screenText(history).contains("今天"));
        // Only album 201 has a play record, so album 203, though collected and bought, is absent.
        assertFalse(screenText(history).contains("英语启蒙30讲"));
        tap(history, "睡前故事精选");
        Intent album = nextStarted(history);
        assertEquals(AlbumDetailsActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(201L, album.getLongExtra("value_1", 0));
        // main is still the live Mine tab, because follow built the history screen beside it, so
        // the purchases entry is clicked on main.
        click(main.findViewById(R.id.ll_buy));
        MyPurchasedActivity bought = follow(main, MyPurchasedActivity.class).get();
        waitFor("the purchases", () -> screenText(bought).contains("英语启蒙30讲"));
        assertFalse(screenText(bought).contains("睡前故事精选"));
    }
}
