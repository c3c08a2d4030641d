/*
 * Helpers shared by the Robolectric tests. Tests call reset before each test to clear static state
 * that survives between tests in the same process, and seed SharedPreferences with pref. The main
 * looper only runs when a helper advances it, through idle, await or frames. launch and follow
 * build activities from a started intent as the system would. fromPage, chat, signIn, document and
 * startServer set up the page bridge, authentication, Firestore reads and the backend that the
 * tests rely on.
 */
package com.dralador.supergpt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

/** What the tests share: preferences, the main looper, the host's part of starting screens and of the chat page. */
public final class TestSupport {
    private TestSupport() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Forgets what outlives a test in this process: the stand-ins' documents, user, purchases and recorded events, and
     * the app's page listeners. Each test class calls it first thing before each test.
     */
    public static void reset() {
        // Firestore documents, the signed-in user, billing state, recorded analytics events and
        // page listeners are all static, so anything not cleared here carries over into the next
        // test.
        com.google.firebase.firestore.FirebaseFirestore.clearForTest();
        com.google.firebase.auth.FirebaseAuth.getInstance().signOut();
        com.android.billingclient.api.BillingClient.resetForTest();
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(null).events.clear();
        app.chat.web.PageEventBus.listeners.clear();
    }

    /** Sets a preference the way the app stores it: a file and a key of the same name. */
    public static void pref(String name, Object value) {
        // The preference file and its key share one name, opened with mode 0 (private), so
        // pref("introCompleted", true) writes key introCompleted in file introCompleted.
        android.content.SharedPreferences.Editor editor = context().getSharedPreferences(name, 0).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(name, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(name, (Integer) value);
        } else {
            // Any value that is neither Boolean nor Integer is cast to String, so a Long or other
            // type throws ClassCastException.
            editor.putString(name, (String) value);
        }
        // commit writes synchronously, so an activity launched right after reads the new value.
        editor.commit();
    }

    /** Lets the main thread run what is due within the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the screen's drawer with the toolbar's drawer button and taps the drawer row with the given title, scrolling the menu to it. */
    public static void drawerItem(Activity activity, String title) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        ArrayList<View> found = new ArrayList<>();
        // The drawer toggle is found by its content description, the navigation_drawer_open
        // string, and the first match is clicked.
        activity.findViewById(R.id.toolbar).findViewsWithText(found, activity.getString(R.string.navigation_drawer_open), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        // The drawer slides open over many frames; drawing for a simulated second lets the slide
        // finish before isDrawerOpen is checked.
        frames(activity);
        if (!drawer.isDrawerOpen(GravityCompat.START)) {
            throw new AssertionError("drawer closed");
        }
        // The first child of the navigation view is taken as the RecyclerView holding the menu
        // rows.
        RecyclerView menu = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.nav_view)).getChildAt(0);
        found.clear();
        for (int i = 0; found.isEmpty() && i < 10; i++) {
            // The first pass scrolls back to the top by the current offset, and each later pass
            // moves half the menu's height down (400 px for an 800 px menu) until the title is
            // among the bound rows, for at most ten passes.
            menu.scrollBy(0, i == 0 ? -menu.computeVerticalScrollOffset() : menu.getHeight() / 2);
            menu.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            // Text search matches partial, case-insensitive text, so rows whose text is not
            // exactly the title are dropped.
            found.removeIf(view -> !title.contentEquals(((TextView) view).getText()));
        }
        // If ten passes never bound the title, found is empty and this throws
        // IndexOutOfBoundsException.
        View row = found.get(0);
        // The matched TextView is usually inside the clickable row, so parents are climbed until
        // one holds a click listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        frames(activity);
        // Tapping a row must also close the drawer; drawing frames first lets the closing slide
        // finish.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            throw new AssertionError("drawer still open");
        }
    }

    /** Draws the screen a frame at a time for a second, as a device does while a view slides. */
    private static void frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The canvas takes the decor view's size, so the activity must already be laid out; a zero
        // width or height makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Sixty frames 16 ms apart cover about one second, as at 60 frames per second.
        for (int i = 0; i < 60; i++) {
            idle(16);
            decor.draw(canvas);
        }
    }

    /** Waits for work on other threads (HTTP calls to the stand-in server) while the main thread keeps running. */
    public static void await(java.util.function.BooleanSupplier done) {
        // Gives up after ten seconds of real time without failing, so the caller's next assertion
        // reports what never happened.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each pass runs what is due on the main looper, letting callbacks posted from
            // background threads run, then sleeps 20 ms of real time so those threads can
            // progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // On interrupt the flag is restored and waiting stops at once, skipping the final
                // drain.
                return;
            }
        }
        // One last drain runs whatever the completed work posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // 100 ms of looper time lets work posted during creation and resume run before the test
        // looks at the screen.
        idle(100);
        return activity;
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(context(), type));
    }

    /** The screen the activity started last, launched as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails when nothing was started, when the started intent is implicit, or when it names
        // another class; otherwise the started intent, extras included, launches the screen.
        if (next == null || next.getComponent() == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getName() + " to be started, was " + next);
        }
        return launch(expected, next);
    }

    /** Runs a call of the page's JavaScript on a background thread with a looper, as the WebView's JavaBridge thread. */
    public static void fromPage(Runnable call) {
        // A named thread with its own looper makes code that checks for the main thread, or posts
        // back to it, behave as for a call coming from the page.
        android.os.HandlerThread bridge = new android.os.HandlerThread("JavaBridge");
        bridge.start();
        Throwable[] thrown = new Throwable[1];
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        // Any Throwable is caught on the bridge thread and rethrown on the test thread after the
        // latch, so a failing call fails the test instead of being lost.
        new android.os.Handler(bridge.getLooper()).post(() -> {
            try {
                call.run();
            } catch (Throwable t) {
                thrown[0] = t;
            } finally {
                done.countDown();
            }
        });
        try {
            // The main looper does not run while this blocks, so work the call posted to the main
            // thread runs in the idle at the end.
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // A new thread is made for every call, and this one is stopped once its call has finished.
        bridge.quitSafely();
        if (thrown[0] != null) {
            throw new AssertionError(thrown[0]);
        }
        idle(100);
    }

    /** The launcher in chat mode (intro done) whose chat page has said it is ready. */
    public static com.dralador.supergpt.activities.MainActivity chat() {
        // Both preferences are set before launch, since the launcher reads them when it starts.
        pref("introCompleted", true);
        pref("appMode", "chat");
        com.dralador.supergpt.activities.MainActivity main = launch(com.dralador.supergpt.activities.MainActivity.class);
        // onChatReady is the call the page makes once it has loaded; calling it through the bridge
        // marks the page ready.
        fromPage(main.new JsBridge()::onChatReady);
        return main;
    }

    /** The user picked this Google account (the sign-in stand-in's result extras) and signed in to Firebase with it. */
    public static void signIn(String email) {
        // The intent carries only the email extra, and getResult is read directly, with no
        // handling of a failed sign-in.
        com.google.android.gms.auth.api.signin.GoogleSignInAccount account = com.google.android.gms.auth.api.signin.GoogleSignIn
                .getSignedInAccountFromIntent(new Intent().putExtra("email", email)).getResult();
        com.google.firebase.auth.FirebaseAuth.getInstance().signInWithCredential(
                com.google.firebase.auth.GoogleAuthProvider.getCredential(account.getIdToken(), null));
    }

    /** The stored Firestore document collection/id read as the given type, or null when there is none. */
    public static <T> T document(String collection, String id, Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<>();
        // The whole collection is read and filtered by id here; the success listener runs on the
        // main looper, which is why idle must come before found is read.
        com.google.firebase.firestore.FirebaseFirestore.getInstance().collection(collection).get().addOnSuccessListener(result -> {
            for (com.google.firebase.firestore.DocumentSnapshot document : (com.google.firebase.firestore.QuerySnapshot) result) {
                if (document.getId().equals(id)) {
                    found.add(document.toObject(type));
                }
            }
        });
        idle(100);
        // The first match is returned, or null when there is none or the read has not completed
        // within the 100 ms of idling.
        return found.isEmpty() ? null : found.get(0);
    }

    /** Starts the stand-in backend (the app's backend_url) and the translate/TTS stand-ins. */
    public static void startServer() {
        try {
            // An IOException while starting becomes an AssertionError so callers need not declare
            // it.
            backend.StandInServer.start(context());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
