package com.dorrerio.kernel.parents.uis.activities.shop;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dorrerio.kernel.parents.JobTestBase;
import com.dorrerio.kernel.parents.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static com.dorrerio.kernel.parents.uis.activities.shop.ShopUi.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The shop lists goods by class, sorts them by price and searches them by name. */
public class ShoppingActivityTest extends JobTestBase {
    private ShoppingActivity shop;

    @Before
    public void openShop() throws Exception {
        // The screen loads page 1 twice at start (once itself, once when the classes come), so a
        // later request could be overtaken by the second start reply: requests run in order here.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        loginAs("13800000002");
        shop = start(ShoppingActivity.class);
        waitFor("the goods", () -> screenText(shop).contains("经典绘本套装(10册)\n￥128\n已售：56件"));
    }

    @After
    public void threadsAgain() {
        RxJavaPlugins.reset();
    }

    private boolean before(String first, String second) {
        String text = screenText(shop);
        return text.contains(first) && text.contains(second) && text.indexOf(first) < text.indexOf(second);
    }

    @Test
    public void browseAClassSortedByPriceAndOpenAGoods() {
        assertTrue(screenText(shop).contains("全部\n绘本图书\n益智玩具\n营养辅食"));
        ShopUi.tap(row(shop.getWindow().getDecorView(), "益智玩具"));
        waitFor("the toys alone", () -> !screenText(shop).contains("经典绘本套装(10册)"));
        assertTrue(screenText(shop).contains("木质形状配对积木"));
        // The first tap on price sorts from dear to cheap, the next from cheap to dear.
        ShopUi.tap(shop.findViewById(R.id.ll_sort_price));
        waitFor("dear first", () -> before("儿童磁力片(60片)", "木质形状配对积木"));
        ShopUi.tap(shop.findViewById(R.id.ll_sort_price));
        waitFor("cheap first", () -> before("木质形状配对积木", "儿童磁力片(60片)"));

        ShopUi.tap(row(shop.getWindow().getDecorView(), "木质形状配对积木"));
        Intent next = nextStarted(shop);
        assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(313L, next.getLongExtra("value_1", 0));
    }

    @Test
    public void searchByNameThenBackToAll() {
        EditText search = shop.findViewById(R.id.et_search);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("您未输入任何内容", toast());

        search.setText("绘本");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the search result", () -> !screenText(shop).contains("洞洞翻翻书"));
        assertTrue(screenText(shop).contains("经典绘本套装(10册)"));
        assertEquals(View.GONE, shop.findViewById(R.id.rc_classify).getVisibility());

        ShopUi.tap(shop.findViewById(R.id.tv_v_back));
        waitFor("all goods again", () -> screenText(shop).contains("洞洞翻翻书"));
        assertTrue(screenText(shop).contains("益智玩具"));
        assertFalse(shop.isFinishing());
    }
}
