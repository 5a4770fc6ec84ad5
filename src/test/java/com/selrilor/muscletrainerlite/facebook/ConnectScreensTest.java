/*
 * Drives the Connect screens under Robolectric. storeEntries writes workout values into each
 * screen's preferences, and start builds a screen. Helpers open the unit dialog, tick the Facebook
 * box, answer the latest dialog and poll with waitFor. Session state goes through SessionStore, so
 * it outlives a single screen instance. The feed test reads posts back through a fresh Facebook
 * object. Results that appear later are awaited with waitFor, which idles the main looper between
 * checks, instead of being asserted at once.
 */
package com.selrilor.muscletrainerlite.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.android.Facebook;
import com.facebook.android.SessionStore;
import com.selrilor.muscletrainerlite.MainActivity;
import com.selrilor.muscletrainerlite.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * The workout-summary screens as the app joins them, with the Facebook stand-in behind them.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectScreensTest {

    /**
     * These are the 14 summary screens. Each two-digit suffix selects the preferences file that
     * storeEntries writes for that screen.
     */
    private static final Class<?>[] SCREENS = {Connect16.class, Connect32.class, Connect36.class,
            Connect41.class, Connect42.class, Connect44.class, Connect45.class, Connect56.class,
            Connect62.class, Connect72.class, Connect76.class, Connect81.class, Connect82.class,
            Connect85.class};

    @Before
    public void setUp() {
        // Sets the name the connect flow is expected to report; later assertions look for Tester
        // in the box label and at the start of the review text.
        System.setProperty(Facebook.NAME_PROPERTY, "Tester");
    }

    @Test
    public void sentenceShowsTheTotalOfTheStoredEntries() {
        storeEntries(Connect16.class);
        // 180.5 is 100 plus 80.5; the blank wr3 and the unset entries add nothing. The kg suffix
        // is entry 0 of Android.code, shown when no unit has been chosen.
        assertTrue(review(start(Connect16.class)).contains("180.5 kg"));
    }

    @Test
    public void chosenUnitIsStoredAndTheScreenReopensWithIt() {
        storeEntries(Connect45.class);
        Activity screen = start(Connect45.class);
        // Item 1 of Android.code is " lbs". Confirming it makes the screen start a fresh instance
        // of its own class.
        Intent reopened = chooseUnit(screen, 1);
        assertEquals(Connect45.class.getName(), reopened.getComponent().getClassName());
        // Starting from that intent shows the same total with the lbs suffix.
        assertTrue(review(start(Connect45.class, reopened)).contains("180.5 lbs"));
    }

    @Test
    public void unitDialogChecksTheStoredUnitAndCancelKeepsIt() {
        Activity screen = start(Connect41.class);
        chooseUnit(screen, 1);
        // A new instance of the same class stands for a later visit, so the checked item below has
        // to come from what was stored.
        Activity reopened = start(Connect41.class);
        AlertDialog dialog = openUnitDialog(reopened);
        assertEquals(1, dialog.getListView().getCheckedItemPosition());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // Cancel starts nothing, so no reopened screen follows.
        assertEquals(null, shadowOf(reopened).getNextStartedActivity());
    }

    @Test
    public void connectTicksTheBoxNamesTheUserAndKeepsTheSession() throws Exception {
        storeEntries(Connect81.class);
        Activity screen = connect(start(Connect81.class));
        assertTrue(box(screen).isChecked());
        assertTrue(review(screen).startsWith("Tester "));
        assertTrue(review(screen).contains("180.5 kg"));

        // A new instance of the screen still shows the box ticked and the name, so the session was
        // stored, not just held by the first screen.
        Activity next = start(Connect81.class);
        assertTrue(box(next).isChecked());
        // The label is built with two leading spaces and the name in brackets.
        assertEquals("  Facebook  (Tester)", box(next).getText().toString());
        assertTrue(review(next).startsWith("Tester "));
    }

    @Test
    public void disconnectClearsTheSessionOnYesAndKeepsItOnNo() throws Exception {
        Activity screen = connect(start(Connect62.class));
        box(screen).performClick();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(box(screen).isChecked());
        // Answering No keeps the session both on this screen and on a freshly started one.
        assertTrue(box(start(Connect62.class)).isChecked());

        box(screen).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        // Answering Yes resets the label later, so the test waits for it before checking the box
        // and a new instance.
        waitFor(() -> box(screen).getText().toString().equals("  Facebook (Not connected)"));
        assertFalse(box(screen).isChecked());
        assertFalse(box(start(Connect62.class)).isChecked());
    }

    @Test
    public void postSendsTheEditedSentenceOnlyWithTheBoxTicked() throws Exception {
        Activity screen = connect(start(Connect72.class));
        TextView review = (TextView) screen.findViewById(R.id.revieew);
        box(screen).setChecked(false);
        // nanoTime makes each message unique, so an entry left in the shared feed by an earlier
        // run cannot satisfy the checks.
        String unticked = "Unticked " + System.nanoTime();
        review.setText(unticked);
        // With the box unticked, this click must post nothing; the loop at the end checks that.
        screen.findViewById(R.id.button1).performClick();

        box(screen).setChecked(true);
        String message = "Edited " + System.nanoTime();
        review.setText(message);
        screen.findViewById(R.id.button1).performClick();
        waitFor(() -> "Posted to Facebook".equals(ShadowToast.getTextOfLatestToast()));

        JSONArray feed = feed(screen);
        // Only the ticked post is expected at the end of the feed, with the text as edited in the
        // review field, not the generated sentence.
        assertEquals(message, feed.getJSONObject(feed.length() - 1).getString("message"));
        for (int i = 0; i < feed.length(); i++) {
            assertFalse(feed.getJSONObject(i).getString("message").equals(unticked));
        }
    }

    /** The stored session runs out while the screens are open, so Facebook refuses the post. */
    @Test
    public void everyScreenClosesTheProgressAndSaysSoWhenThePostFails() throws Exception {
        Facebook session = new Facebook("test");
        session.setAccessToken("expiring");
        long expires = System.currentTimeMillis() + 5000;
        session.setAccessExpires(expires);
        // The token expires five seconds from now, so every screen below starts connected and then
        // meets an expired session when it posts.
        SessionStore.save(session, RuntimeEnvironment.getApplication());
        Activity[] screens = new Activity[SCREENS.length];
        for (int i = 0; i < SCREENS.length; i++) {
            screens[i] = start(SCREENS[i]);
            assertTrue(SCREENS[i].getSimpleName(), box(screens[i]).isChecked());
        }
        // Sleeps until 100 ms past expiry. The screens stay open, so any failure comes from the
        // stored session, not from starting up.
        Thread.sleep(expires - System.currentTimeMillis() + 100);
        for (Activity screen : screens) {
            ShadowToast.reset();
            screen.findViewById(R.id.button1).performClick();
            // The progress dialog is the latest dialog right after the click; each screen must
            // close it and show the failure toast.
            Dialog progress = ShadowDialog.getLatestDialog();
            waitFor(() -> !progress.isShowing());
            assertEquals("Posting to Facebook failed", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void exitStartsTheHomeScreen() {
        Activity screen = start(Connect85.class);
        screen.findViewById(R.id.buttonexit).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyScreenTotalsItsOwnWorkout() {
        for (Class<?> type : SCREENS) {
            // Each screen reads only its own preferences file, so storing per class and expecting
            // 180.5 each time checks that every screen picks the right file.
            storeEntries(type);
            assertTrue(type.getSimpleName(), review(start(type)).contains("180.5 kg"));
        }
    }

    /** Entries 100 and 80.5, one blank, the rest missing, in the screen's prefs file Stage2P3wXdY. */
    private static void storeEntries(Class<?> screen) {
        // The file name takes the digits apart: Connect16 gives "16", so the file is Stage2P3w1d6.
        String digits = screen.getSimpleName().substring("Connect".length());
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("Stage2P3w" + digits.charAt(0) + "d" + digits.charAt(1),
                        Context.MODE_PRIVATE)
                .edit().putString("wr1", "100").putString("wr2", "80.5").putString("wr3", " ")
                .commit();
    }

    private static Activity start(Class<?> screen) {
        return start(screen, null);
    }

    private static Activity start(Class<?> screen, Intent intent) {
        // A null intent builds the screen the way a plain start would; chooseUnit's intent carries
        // whatever the screen put in it.
        return Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
    }

    private static String review(Activity screen) {
        return ((TextView) screen.findViewById(R.id.revieew)).getText().toString();
    }

    private static CheckBox box(Activity screen) {
        return (CheckBox) screen.findViewById(R.id.cb_facebook);
    }

    /** Opens the unit dialog through the screen's options menu item menu_weight. */
    private static AlertDialog openUnitDialog(Activity screen) {
        RoboMenu menu = new RoboMenu(screen);
        assertTrue(screen.onCreateOptionsMenu(menu));
        // Both calls must report true, meaning the screen built the menu and handled menu_weight.
        assertTrue(screen.onOptionsItemSelected(menu.findItem(R.id.menu_weight)));
        ShadowLooper.idleMainLooper();
        // The dialog is found by the fragment tag the screen uses when it shows AlertDialogRadio.
        DialogFragment fragment = (DialogFragment) screen.getFragmentManager()
                .findFragmentByTag("alert_dialog_radio");
        return (AlertDialog) fragment.getDialog();
    }

    /** Picks item {@code unit} in the unit dialog, confirms it, and answers the screen started. */
    private static Intent chooseUnit(Activity screen, int unit) {
        AlertDialog dialog = openUnitDialog(screen);
        // Checking the item first matters: OK passes the list's checked position to the screen, so
        // without this click it would pass the stored one.
        shadowOf(dialog.getListView()).performItemClick(unit);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Ticks the Facebook box and waits until the name is shown. */
    private static Activity connect(Activity screen) throws Exception {
        box(screen).performClick();
        // Connecting finishes later, so the test waits until both the label and the review text
        // carry the name before checking the toast.
        waitFor(() -> box(screen).getText().toString().equals("  Facebook (Tester)")
                && review(screen).startsWith("Tester "));
        assertEquals("Connected to Facebook as Tester", ShadowToast.getTextOfLatestToast());
        return screen;
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static JSONArray feed(Activity screen) throws Exception {
        Facebook facebook = new Facebook("test");
        // A fresh Facebook object restored from the stored session sees the same account as the
        // screen, so the feed shows what the screen posted.
        SessionStore.restore(facebook, screen);
        return new JSONObject(facebook.request("me/feed")).getJSONArray("data");
    }

    /**
     * Polls every 10 ms for up to five seconds, idling the main looper each time so that posted
     * callbacks run; after that it fails with "timed out".
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
