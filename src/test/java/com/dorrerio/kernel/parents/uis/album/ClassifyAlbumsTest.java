/*
 * Drives the category screen opened from the parent home head and the matron's album home,
 * checking which albums each role sees. The first test follows the home head into the category
 * pager. It then switches pages by tapping tab texts and checks the pager index and the intents
 * each tap starts. The second test logs in as the matron account, opens her album home and checks
 * that only matron albums are listed.
 */
package com.dorrerio.kernel.parents.uis.album;

import android.content.Intent;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.dorrerio.kernel.parents.uis.activities.homepage.AlbumDetailsActivity;
import com.dorrerio.kernel.parents.uis.activities.homepage.HomepageClassifyActivity;
import com.dorrerio.kernel.parents.uis.activities.homepage.SearchActivity;
import com.dorrerio.kernel.parents.uis.activities.matron.MatronAlbumsActivity;
import com.leo.afbaselibrary.widgets.lazyViewPager.LazyViewPager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Albums by category, from the parent home head and from the matron's album home. */
public class ClassifyAlbumsTest extends AlbumTestBase {

    @Test
    public void aCategoryFromTheHomeHeadListsItsAlbums() throws Exception {
        loginAs("13800000001");
        storageAllowed();
        MainActivity main = start(MainActivity.class);
        waitFor("the home feed", () -> screenText(main).contains("睡前故事精选"));
        tap(main, "亲子游戏");
        HomepageClassifyActivity classify = follow(main, HomepageClassifyActivity.class).get();
        waitFor("the category's albums", () -> screenText(classify).contains("自然拼读入门"));
        LazyViewPager pager = classify.findViewById(R.id.pre_pager);
        // Tapping the 亲子游戏 head entry opens the pager already on page 4; 营养辅食 later lands on page
        // 1 and 全部 on page 0.
        assertEquals(4, pager.getCurrentItem());
        assertFalse("another category's album", screenText(classify).contains("睡前故事精选"));
        tap(classify, "英语启蒙30讲");
        Intent album = nextStarted(classify);
        assertEquals(AlbumDetailsActivity.class.getName(), album.getComponent().getClassName());
        // 203 is the album id the list row sends in value_1, the same extra openAlbum fills in the
        // base class.
        assertEquals(203L, album.getLongExtra("value_1", 0));
        click(classify.findViewById(R.id.img_search));
        Intent search = nextStarted(classify);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // Search opened from this page carries the current category's key, ABILITY, the same key
        // the home head sends for 亲子游戏.
        assertEquals("ABILITY", search.getStringExtra("value_1"));
        // A category without albums says so.
        tap(classify, "营养辅食");
        waitFor("the empty category", () -> screenText(classify).contains("暂无播单信息"));
        assertEquals(1, pager.getCurrentItem());
        // 全部 lists the albums of every category that the user's role may see.
        settle(420);
        tap(find(classify.getWindow().getDecorView(), "全部"));
        waitFor("every category's albums", () -> screenText(classify).contains("小小科学家") && screenText(classify).contains("英语启蒙30讲"));
        assertEquals(0, pager.getCurrentItem());
        assertFalse("an album for matrons", screenText(classify).contains("育婴护理必修课"));
    }

    @Test
    public void theMatronsAlbumHomeShowsTheAlbumsForMatrons() throws Exception {
        loginAs("13800000002");
        MainActivity main = start(MainActivity.class);
        waitFor("the matron home", () -> main.findViewById(R.id.tv_hot_single) != null);
        click(main.findViewById(R.id.tv_hot_single));
        MatronAlbumsActivity albums = follow(main, MatronAlbumsActivity.class).get();
        waitFor("the album groups", () -> screenText(albums).contains("育婴护理必修课"));
        assertFalse("parents-only album", screenText(albums).contains("自然拼读入门"));
    }
}
