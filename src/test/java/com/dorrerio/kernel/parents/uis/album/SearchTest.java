/*
 * Tests album search from the home search bar and straight from the search screen, including the
 * history kept on the device. search fakes the keyboard around a press of the search key. Each
 * test then waits on the shown text or on the albumSearches rows the server stores. The second
 * test also starts a search screen bound to one category through its value_1 extra.
 */
package com.dorrerio.kernel.parents.uis.album;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.dorrerio.kernel.parents.uis.activities.homepage.SearchActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Album search with its local history. */
public class SearchTest extends AlbumTestBase {

    /** Types the words and presses the keyboard's search key; the keyboard (up since the screen opened) goes down. */
    private void search(SearchActivity search, String words) {
        View decor = search.getWindow().getDecorView();
        int width = decor.getWidth();
        int height = decor.getHeight();
        // Laying the decor out at twice its height and firing the global-layout listeners lets the
        // screen see a height change before the key press; restoring the size afterwards fires a
        // second change.
        decor.layout(0, 0, width, height * 2);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        EditText input = search.findViewById(R.id.et_search);
        input.setText(words);
        // Sends the keyboard's search action to the field's editor listener.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        decor.layout(0, 0, width, height);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        idle();
    }

    @Test
    public void aSearchFromHomeFindsAlbumsAndIsKeptInTheHistory() throws Exception {
        loginAs("13800000001");
        MainActivity main = start(MainActivity.class);
        waitFor("the home feed", () -> screenText(main).contains("睡前故事精选"));
        click(main.findViewById(R.id.tv_search_top));
        SearchActivity search = follow(main, SearchActivity.class).get();
        search(search, "英语");
        waitFor("the results", () -> screenText(search).contains("英语启蒙30讲"));
        assertFalse(screenText(search).contains("睡前故事精选"));
        // The server logs each search, and its first row holds the typed keyword.
        assertEquals("英语", server.store().table("albumSearches").get(0).get("keyWord").getAsString());
        // Clearing the words shows the history; its keyword searches again.
        ((EditText) search.findViewById(R.id.et_search)).setText("");
        // With the field empty the screen shows the history, so the keyword becomes visible text
        // again.
        waitFor("the history", () -> find(search.getWindow().getDecorView(), "英语") != null);
        tap(search, "英语");
        waitFor("the second search", () -> server.store().table("albumSearches").size() == 2);
        waitFor("the results again", () -> screenText(search).contains("英语启蒙30讲"));
        ((EditText) search.findViewById(R.id.et_search)).setText("");
        settle(300);
        click(search.findViewById(R.id.img_history_delete));
        waitFor("the deletion", () -> "删除成功".equals(toast()));
        waitFor("the history emptied", () -> find(search.getWindow().getDecorView(), "英语") == null);
        // A finger can clear the next history too.
        assertTrue(search.findViewById(R.id.img_history_delete).isEnabled());
    }

    @Test
    public void nothingFoundSaysSoAlsoForWordsOutsideTheCategory() throws Exception {
        loginAs("13800000001");
        SearchActivity search = start(SearchActivity.class);
        search(search, "恐龙");
        waitFor("the empty result", () -> screenText(search).contains("暂未搜索到播单"));
        Bundle inCategory = new Bundle();
        // value_1 carries the category key; 英语启蒙30讲 lies under ABILITY, as the category tests
        // show, so a search limited to PARENT_CHILD finds nothing.
        inCategory.putString("value_1", "PARENT_CHILD");
        SearchActivity categorySearch = start(SearchActivity.class, inCategory);
        search(categorySearch, "英语");
        waitFor("the empty result in the category", () -> screenText(categorySearch).contains("暂未搜索到播单"));
    }
}
