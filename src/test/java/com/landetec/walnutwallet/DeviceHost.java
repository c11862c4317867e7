/*
 * Drives the app under Robolectric the way a device would. launch builds MainActivity and resets
 * the list of live activity controllers. runUntil advances the main looper in 50 ms steps and
 * builds every activity the app started meanwhile, and screen reads the visible texts. startServer
 * creates one shared server per JVM and points the app at it. signedIn then seeds that server and
 * the app's prefs with a logged-in user, so it must run after startServer and before launch. Tests
 * find screens through shown by their FragmentDrawer key and can cut the network for one step with
 * offline.
 */
package com.landetec.walnutwallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landetec.walnutwallet.popup.info.DeviceInfo;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ApiServer;

/**
 * The host's part of a device: launches MainActivity as the launcher does, starts the activities
 * it asks for, lets the main looper and the HTTP replies run, and reads what the screen shows.
 * Run alone (see README) it is the app's start against the server stand-in on DeviceInfo's
 * default address; the tests drive the app through it against a server of their own.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceHost {
    /**
     * Shared by every test class in the JVM; startServer fills it once, so users, loans and the
     * app property outlive a single test.
     */
    static ApiServer server;
    /**
     * Controllers built in this run, in start order: index 0 is MainActivity, and the rest are
     * what startActivity built from the app's intents.
     */
    static final List<ActivityController<? extends Activity>> activities = new ArrayList<>();

    @Test
    public void start() {
        Activity main = launch();
        // A condition that never holds makes runUntil spend the full 5 s letting the app load
        // before the screen is printed.
        runUntil(() -> false, 5000);
        System.out.println(screen(main));
    }

    /**
     * A server stand-in of the tests' own, on a free loopback port, which the app is pointed at.
     * It offers the app's own version, so that no update prompt takes a test's back presses; the
     * update test offers a newer one.
     */
    static ApiServer startServer() throws Exception {
        // Only the first call starts a server; later calls from other test classes reuse it and
        // its address.
        if (server == null) {
            server = new ApiServer();
            server.app.addProperty("code", "1");
            // start(0) binds a free port and returns it, and that port becomes part of the app's
            // API address.
            System.setProperty("walnut.api", "http://127.0.0.1:" + server.start(0));
        }
        return server;
    }

    /**
     * A user of the server who logged in on this device before: the server holds the user and the
     * session, and the app's prefs hold what LoginCallback stores.
     */
    static ApiServer.User signedIn(String phone, int creditStatus, int quota) {
        ApiServer.User user = server.createUser(phone, "0");
        user.creditStatus = creditStatus;
        user.quota = quota;
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // commit writes synchronously, so the prefs are in place before launch reads them; the
        // session key is a fresh one the server accepts for this user.
        prefs.edit().putString("session_key", server.newSession(user)).putString("uid", "" + user.uid)
                .putString("user_credit", creditStatus == ApiServer.User.NONE ? null // LoginCallback stores none
                        : "{\"status\":" + creditStatus + ",\"quota\":" + quota + ",\"availableQuota\":" + quota + "}")
                .commit();
        return user;
    }

    /** The fragment shown under this FragmentDrawer key (its tag), or null. */
    static Fragment shown(FragmentActivity activity, int key) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("" + key);
        // A fragment that is added but hidden counts as not shown.
        return fragment != null && fragment.isVisible() ? fragment : null;
    }

    static MainActivity launch() {
        // Dropping the previous launch's controllers keeps indexes meaningful for this run, such
        // as 1 for the first activity MainActivity starts.
        activities.clear();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        activities.add(main);
        return main.get();
    }

    /** Runs the looper and the activities started meanwhile until the condition holds or time is up. */
    static boolean runUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // idleFor moves the looper clock 50 ms per pass, so delayed posts come due, while the
            // 20 ms sleep gives reply threads real time; a 5000 ms budget therefore allows at most
            // 250 passes and 12.5 s of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent intent;
            // Drains the whole queue, so an activity started while another was being built is
            // caught in the same pass.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                startActivity(intent);
            }
            // Checked after the looper ran and activities were built, so the condition sees this
            // pass's effects.
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // False means time ran out with the condition never holding; callers assert on it.
        return false;
    }

    /** Takes the step with the server out of reach and runs until the condition holds or 5 s are up. */
    static boolean offline(Runnable step, BooleanSupplier condition) {
        String api = DeviceInfo.apiBaseUrl;
        // Requests made during the step and the following run go to loopback port 1 instead of the
        // server.
        DeviceInfo.apiBaseUrl = "http://127.0.0.1:1";
        try {
            step.run();
            return runUntil(condition, 5000);
        } finally {
            // Restored in finally, even when the step throws, so later steps and tests reach the
            // server again.
            DeviceInfo.apiBaseUrl = api;
        }
    }

    @SuppressWarnings("unchecked")
    private static void startActivity(Intent intent) {
        try {
            // An implicit intent such as a call has no component, so getComponent returns null and
            // the NullPointerException below is caught; either failure is only printed and nothing
            // is built.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            activities.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException | NullPointerException e) {
            System.out.println("not an activity of the app: " + intent);
        }
    }

    /** The texts that the activity's window shows, one line each. */
    static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped entirely.
        if (!view.isShown()) {
            return;
        }
        // Buttons are TextViews too; empty texts are left out, so a screen with one labelled
        // button reads as a single line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The device's media provider, as far as the platform asks it to scan a camera's file output. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle reply = new Bundle();
            // Answers any method by wrapping the path in arg as a file URI under EXTRA_STREAM;
            // LoanTest registers it under the authority media before the camera step.
            reply.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return reply;
        }

        /**
         * The remaining operations are not exercised and return empty results.
         */
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
