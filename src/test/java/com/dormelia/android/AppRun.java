package com.dormelia.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dormelia.android.mywidget.VerifyEditText;
import com.dormelia.android.ui.activity.LoginActivity;
import com.dormelia.android.ui.activity.SplashActivity;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.backend.Backend;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared test helper: runs the app from its start the way a phone would, against the backend
 * stand-in (stubs/backend). Network replies come back on RxJava io threads through
 * AndroidSchedulers.mainThread(), so every wait keeps the main looper running.
 */
public final class AppRun {
    private AppRun() {
    }

    /** Fresh stand-in data and app data, the splash through its countdown; returns the next screen, set up. */
    public static Activity start() {
        Backend.startForTests();
        Context app = RuntimeEnvironment.getApplication();
        File prefs = new File(app.getApplicationInfo().dataDir, "shared_prefs");
        String[] files = prefs.list();
        if (files != null) {
            for (String f : files) app.deleteSharedPreferences(f.replaceFirst("\\.xml$", ""));
        }
        // a new process starts with empty statics
        MbsConstans.ACCESS_TOKEN = "";
        MbsConstans.REFRESH_TOKEN = "";
        MbsConstans.TEMP_TOKEN = "";
        MbsConstans.INTOKEN = "";
        MbsConstans.USER_MAP = null;
        MbsConstans.MONEY_INFO = null;
        try { // ButterKnife's click debounce re-arms through a main-looper post that a finished test may have dropped
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return next(splash);
    }

    /** Sets up the activity that {@code from} (or any screen) started last. */
    public static Activity next(Activity from) {
        idle(0);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started from " + from.getClass().getSimpleName(), intent);
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity next = Robolectric.buildActivity(cls, intent).setup().get();
            idle(0);
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in as a user of the given usertype ("4" = sales manager) from the app's start; returns the screen after login. */
    public static Activity login(String usertype) {
        Activity main = start();
        Backend.user().put("usertype", usertype);
        main.findViewById(R.id.btn_container_person).performClick();
        Activity login = next(main);
        if (!(login instanceof LoginActivity)) fail("expected LoginActivity, got " + login.getClass().getSimpleName());
        ((EditText) login.findViewById(R.id.edit_uid)).setText(String.valueOf(Backend.user().get("tel")));
        ((EditText) login.findViewById(R.id.edit_psw)).setText("abc12345");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        return next(login);
    }

    /** Types the code that the stand-in last sent by SMS into the code screen's boxes. */
    public static void enterSmsCode(Activity code) {
        String sms = Backend.lastSmsCode();
        List<EditText> boxes = ((VerifyEditText) code.findViewById(R.id.vet_code2)).getEditTextList();
        for (int i = 0; i < boxes.size(); i++) boxes.get(i).setText(sms.substring(i, i + 1));
    }

    /** Runs the main looper (advancing its clock a little each round) until cond holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier cond) {
        // real time: Robolectric replaces System.currentTimeMillis() with the looper's clock here
        Instant end = Instant.now().plusSeconds(10);
        while (!cond.getAsBoolean()) {
            if (Instant.now().isAfter(end)) fail("waitFor: condition not met within 10 s");
            idle(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Reads the private field name that cls declares, on obj. */
    public static Object field(Class<?> cls, Object obj, String name) {
        try {
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(obj);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle(long millis) {
        if (millis > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        else shadowOf(Looper.getMainLooper()).idle();
    }
}
