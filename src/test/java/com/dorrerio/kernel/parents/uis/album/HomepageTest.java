/*
 * Checks the parent home feed after logging in as the parent account with storage allowed. It
 * checks the group and badge texts shown and the number of banners. It also checks the intents
 * started by tapping a group's refresh, an album, a banner, a category entry and the search bar.
 * openHome does the shared login and waits for the feed, and each test then reads screenText, the
 * server store or the next started intent.
 */
package com.dorrerio.kernel.parents.uis.album;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.dorrerio.kernel.parents.uis.activities.homepage.AlbumDetailsActivity;
import com.dorrerio.kernel.parents.uis.activities.homepage.HomepageClassifyActivity;
import com.dorrerio.kernel.parents.uis.activities.homepage.SearchActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The parent home feed shows the banners and album groups the parent may see, refreshes a group, and opens what is tapped. */
public class HomepageTest extends AlbumTestBase {

    private MainActivity openHome() throws Exception {
        loginAs("13800000001");
        storageAllowed();
        MainActivity main = start(MainActivity.class);
        waitFor("the album groups", () -> screenText(main).contains("睡前故事精选"));
        return main;
    }

    @Test
    public void homeShowsGroupsAndAGroupRefreshesToItsNextAlbums() throws Exception {
        MainActivity main = openHome();
        String home = screenText(main);
        // The assertion message is the whole screen text, so a failure shows what was actually on
        // screen.
        assertTrue(home, home.contains("亲子关系") && home.contains("亲子游戏") && home.contains("自然拼读入门"));
        assertTrue(home, home.contains("免费") && home.contains("付费") && home.contains("更新至第 3 集"));
        assertFalse("matron-only album", home.contains("育婴护理必修课"));
        // One group shows four of its five albums; 换一换 moves it on to the next ones.
        assertTrue(home.contains("情绪管理小课堂"));
        assertFalse(home.contains("好好说话"));
        tap(main, "换一换");
        waitFor("the refreshed group", () -> screenText(main).contains("好好说话"));
        assertFalse(screenText(main).contains("情绪管理小课堂"));
        // The server records the refresh request; offset 4 skips the four albums already shown,
        // which leaves the group's fifth album, 好好说话, to appear.
        assertEquals(4, server.store().table("albumRefresh").get(0).get("offset").getAsInt());
        tap(main, "好好说话");
        Intent album = nextStarted(main);
        assertEquals(AlbumDetailsActivity.class.getName(), album.getComponent().getClassName());
        // 209 is the id of the album that appeared after the refresh.
        assertEquals(209L, album.getLongExtra("value_1", 0));
    }

    @Test
    public void bannersAreThoseForParentsAndOneOpensItsAlbum() throws Exception {
        MainActivity main = openHome();
        // One dot per banner: the one for all and the one for parents, not the matrons' one.
        assertEquals(2, ((LinearLayout) main.findViewById(R.id.ll_indicator)).getChildCount());
        ViewPager banners = main.findViewById(R.id.asvp_banner);
        // A banner page's outer view may carry no click listener, so the first descendant that has
        // one is clicked.
        click(clickable(banners.getChildAt(0)));
        Intent album = nextStarted(main);
        assertEquals(AlbumDetailsActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(203L, album.getLongExtra("value_1", 0));
    }

    @Test
    public void classifyAndSearchOpenFromTheHead() throws Exception {
        MainActivity main = openHome();
        tap(main, "亲子游戏");
        Intent classify = nextStarted(main);
        assertEquals(HomepageClassifyActivity.class.getName(), classify.getComponent().getClassName());
        assertEquals("ABILITY", classify.getStringExtra("value_1"));
        click(main.findViewById(R.id.tv_search_top));
        assertEquals(SearchActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /**
     * Searches depth first, the view itself before its children in order, and returns null when
     * nothing in the subtree has a click listener; unlike find in the base class it does not skip
     * hidden views.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = clickable(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
