package com.dorrerio.kernel.parents;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrerio.kernel.parents.application.AppContent;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.LoginResultEntity;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.server.KernelServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.haibin.calendarview.MonthView;
import com.haibin.calendarview.WeekView;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.tencent.qcloud.tim.uikit.TUIKit;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertTrue;

/**
 * Base of the job tests: a fresh backend stand-in per test, reached through the kernel.server
 * setting, and what a test needs to act as a user: log in, open a screen, wait for the network,
 * read the screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected KernelServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        freshProcess();
        server = KernelServer.start(0);
        System.setProperty("kernel.server", server.baseUrl());
    }

    @After
    public void stopServer() throws Exception {
        // The screens this test opened end as the process would end them, so their timers and
        // requests don't run on into the next test.
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the test
            }
        }
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Object open : new ArrayList<>(staticList(ActivityUtil.class, "ACTIVITIES"))) {
            Activity activity = (Activity) open;
            if (activity.isDestroyed()) continue;
            try {
                instrumentation.callActivityOnPause(activity);
                instrumentation.callActivityOnStop(activity);
                instrumentation.callActivityOnDestroy(activity);
            } catch (RuntimeException ignored) {
                // a screen the test opened by hand and left half-way
            }
        }
        if (server != null) server.stop();
        System.clearProperty("kernel.server");
    }

    /**
     * Each test starts the app as a new process would: Robolectric gives each test a new
     * Application, but static state lives on in its class loader, so the process-wide singletons
     * that outlive an Application are dropped here (cached user, network clients, event bus, click guard, open activities, IM login, image cache).
     */
    private static void freshProcess() throws Exception {
        Field appContent = AppContent.class.getDeclaredField("instance");
        appContent.setAccessible(true);
        appContent.set(null, null);
        Field netService = NetService.class.getDeclaredField("sInstance");
        netService.setAccessible(true);
        netService.set(null, null);
        Field eventBus = EventBus.class.getDeclaredField("defaultInstance");
        eventBus.setAccessible(true);
        eventBus.set(null, null);
        // ButterKnife turns its clicks back on in a posted task, which a test ending right after a
        // click never runs.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        keepLast(ActivityUtil.class, "ACTIVITIES", 0);
        // This test's App.onCreate has just added its IM listener, the last one.
        keepLast(TUIKit.class, "eventListeners", 1);
        TUIKit.unInit();
        Glide.tearDown();
    }

    private static void keepLast(Class<?> owner, String name, int count) throws Exception {
        List<?> list = staticList(owner, name);
        while (list.size() > count) list.remove(0);
    }

    private static List<?> staticList(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return (List<?>) field.get(null);
    }

    /** Posts a form to the server and returns the envelope's content, failing on a refusal. */
    protected JsonObject post(String path, String token, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        Request.Builder request = new Request.Builder().url(server.baseUrl() + "/zuul/app/restapi/" + path).post(form.build());
        if (token != null) request.header("token", token);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject envelope = new Gson().fromJson(response.body().string(), JsonObject.class);
            assertTrue(envelope.toString(), envelope.get("status").getAsInt() == 200);
            return envelope.getAsJsonObject("content");
        }
    }

    /** The text of the web page at the URL as a browser gets it (Robolectric's WebView loads nothing), one piece a line. */
    protected static String pageText(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(url + " answers " + response.code(), response.isSuccessful());
            return response.body().string().replaceAll("<[^>]*>", "\n");
        }
    }

    /** Logs in with the seed password and stores the login as LoginActivity.loginSuccess does. */
    protected LoginResultEntity loginAs(String phone) throws Exception {
        JsonObject content = post("account/login", null, "login", phone, "code", "123456", "type", "PASSWORD");
        LoginResultEntity result = new Gson().fromJson(content, LoginResultEntity.class);
        DataSharedPreferences.saveToken(result.getToken());
        DataSharedPreferences.saveUserBean(result.getUser());
        DataSharedPreferences.saveBabyCode(result.getUser().getBabyCode());
        return result;
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, null);
    }

    protected <T extends Activity> T start(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) intent.putExtras(extras);
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        T activity = controller.get();
        idle();
        return activity;
    }

    /** Runs the main looper until the condition holds, letting background work (network, timers) go on; fails after 10 s. */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending work finish: idles for the given real time. */
    protected void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    protected static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view as a finger does, which a finger can only do where the view is shown and has
     * a width and a height: fails otherwise.
     */
    public static void tap(View view) {
        idle();
        assertTrue("can't tap " + view + ": not shown", view.isShown());
        assertTrue("can't tap " + view + ": no width or height", view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }

    /** The next activity the given one started, or null. */
    protected static Intent nextStarted(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every visible text of the activity's window, one per line. */
    protected static String screenText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    protected static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    protected static boolean weekShown(View root) {
        return visible(root, WeekView.class) != null;
    }

    /** Taps a day of the shown calendar: the week row, or the Sunday-first month grid of the day's month. */
    protected static void tapDay(View root, LocalDate day) {
        View week = visible(root, WeekView.class);
        View cells = week != null ? week : visible(root, MonthView.class);
        int index = week != null ? day.getDayOfWeek().getValue() % 7
                : day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        cells.draw(new Canvas());
        float x = (index % 7 + 0.5f) * cells.getWidth() / 7;
        float y = (index / 7 + 0.5f) * cells.getHeight() / (week != null ? 1 : 6);
        cells.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        cells.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    protected static <T extends View> T visible(View root, Class<T> type) {
        if (!root.isShown()) return null;
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = visible(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
