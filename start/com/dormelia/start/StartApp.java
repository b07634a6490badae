package com.dormelia.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormelia.backend.Backend;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start command's launcher (README: `mvn -B -q -Pstart test`): Robolectric is the host. It
 * starts the backend stand-in on the loopback port that http.proxyHost/http.proxyPort name, lets
 * Robolectric create the application the manifest names, starts the launcher activity the
 * manifest names, runs the main looper like a device, builds each activity the app asks to start,
 * prints each screen (activity and texts) and stops once the main screen shows the stand-in's goods.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /** OkHttp's body log (the app's HttpLoggingInterceptor) would drown the screens: keep it to warnings. */
    private static final Logger OKHTTP_LOG = Logger.getLogger("okhttp3");
    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    private List<String> lastShown = List.of();

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        OKHTTP_LOG.setLevel(Level.WARNING);
        Backend.startForTests();
        System.out.println("backend stand-in: 127.0.0.1:" + System.getProperty("http.proxyPort")
                + " (http.proxyHost/http.proxyPort)");
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        String appClass = pm.getApplicationInfo(app.getPackageName(), 0).className;
        System.out.println("application: " + appClass + " (created: " + app.getClass().getName() + ")");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = pm.queryIntentActivities(launch, 0);
        if (found.isEmpty()) throw new AssertionError("the manifest names no launcher activity");
        launch.setClassName(app.getPackageName(), found.get(0).activityInfo.name);
        open(launch);

        Set<String> goods = new LinkedHashSet<>();
        for (Map<String, Object> g : (List<Map<String, Object>>) Backend.data("goods")) {
            goods.add(String.valueOf(g.get("listedinfo")));
        }
        Instant end = Instant.now().plusSeconds(60); // real time (currentTimeMillis follows the looper clock here)
        while (Instant.now().isBefore(end)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) open(next);
            for (ActivityController<? extends Activity> c : new ArrayList<>(running)) {
                if (c.get().isFinishing()) {
                    c.pause().stop().destroy();
                    running.remove(c);
                }
            }
            Activity top = running.isEmpty() ? null : running.get(running.size() - 1).get();
            if (top != null && top.getClass().getSimpleName().matches("MainActivity2?")) {
                List<String> texts = texts(top);
                if (top.getClass().getSimpleName().equals("MainActivity2") || texts.stream().anyMatch(goods::contains)) {
                    print("main screen up", top, texts.equals(lastShown) ? List.of() : texts);
                    return;
                }
            }
        }
        throw new AssertionError("the main screen did not show the stand-in's goods within 60 s");
    }

    /** The host's part: builds and shows the activity the app (or the launcher) asked for. */
    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        running.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        lastShown = texts(c.get());
        print("screen opened", c.get(), lastShown);
    }

    private static void print(String what, Activity a, List<String> texts) {
        System.out.println("[" + what + "] " + a.getClass().getName());
        for (String t : texts) System.out.println("    " + t);
    }

    private static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString().trim();
            if (!t.isEmpty() && !out.contains(t)) out.add(t);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
