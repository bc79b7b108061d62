/*
 * Tests that texts and pages from the fake server open in the right screens. The login screen's
 * two links each start the agreement screen, which loads its text with loadDataWithBaseURL. A
 * tapped home banner starts the HTML screen on its URL, and that screen's WebViewClient passes the
 * app's own scheme links out as ACTION_VIEW intents.
 */
package com.dorrerio.kernel.parents.uis.activities;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorrerio.kernel.parents.JobTestBase;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.password.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Agreements and other rich texts come from the server; web pages open in the web screen. */
public class WebPagesTest extends JobTestBase {

    @Test
    public void theLoginScreensLinksShowTheServersAgreementTexts() {
        LoginActivity login = start(LoginActivity.class);
        // The three arrays line up by index, so link i must show title i and text i.
        int[] links = {R.id.tv_user_negotiation, R.id.tv_private_negotiation};
        String[] titles = {"用户协议", "隐私政策"};
        String[] texts = {"欢迎使用本应用", "我们仅为提供服务收集必要的信息"};
        for (int i = 0; i < links.length; i++) {
            // Lets time pass before each tap, because the screens ignore a tap that comes too soon
            // after the one before.
            settle(420);
            tap(login.findViewById(links[i]));
            Intent next = nextStarted(login);
            assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
            // Built from the started intent, so the extras the login screen put in it decide which
            // title and text appear.
            AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, next).setup().get();
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.pre_tv_title)).getText().toString());
            WebView web = page.findViewById(R.id.pre_web_view);
            waitFor("the text", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(texts[i]));
        }
    }

    @Test
    public void aLinkBannerOpensItsPageAndTheAppsOwnLinksLeaveTheWebScreen() throws Exception {
        loginAs("13800000001");
        MainActivity main = start(MainActivity.class);
        // A one-element array lets the lambda keep the pager it finds, since a lambda may only
        // capture effectively final locals.
        ViewPager[] pager = new ViewPager[1];
        waitFor("the banners", () -> (pager[0] = main.findViewById(R.id.asvp_banner)) != null
                && pager[0].getAdapter() != null && pager[0].getAdapter().getCount() == 2);
        ViewPager banners = pager[0];
        // Jumps to the second banner without animation, so the shown page is settled once idle
        // returns.
        banners.setCurrentItem(1, false);
        idle();
        Intent page = null;
        for (int i = 0; i < banners.getChildCount() && page == null; i++) {
            // A ViewPager keeps neighbouring pages as children too. Only the child whose left edge
            // equals the scroll offset is the one on screen.
            if (banners.getChildAt(i).getLeft() != banners.getScrollX()) continue; // the page on screen
            tap(banners.getChildAt(i).findViewById(R.id.img_banner));
            // Drains every started intent and keeps only the one for the HTML screen. The loop
            // ends when nextStarted returns null.
            for (Intent next = nextStarted(main); next != null; next = nextStarted(main)) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(HtmlActivity.class.getName())) page = next;
            }
        }
        HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class, page).setup().get();
        WebView web = html.findViewById(R.id.pre_web_view);
        assertEquals("https://www.kernel-app.example/activity/spring", shadowOf(web).getLastLoadedUrl());
        String appLink = "kernel://com.dorrerio.kernel.parents/albumOpen?aId=203";
        // A true return means the web view does not load the link itself. The screen starts the
        // view intent checked next instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, appLink));
        Intent view = nextStarted(html);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(appLink, view.getDataString());
    }
}
