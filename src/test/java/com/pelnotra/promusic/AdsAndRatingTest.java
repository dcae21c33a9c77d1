/*
 * Drives the app's native ad and its rating prompt under Robolectric. The ad test opens the
 * settings tab over a generated library and works through the mute dialog. The rating tests go
 * through prompt, which writes a first-run time into the rating preferences and then launches a
 * new MainActivity. Those preferences belong to the application and outlive each launch within a
 * test, so every call sees the ask and rate times that earlier calls left behind. All activities
 * launched this way are destroyed by close.
 */
package com.pelnotra.promusic;

import static com.pelnotra.promusic.MusicHost.idle;
import static com.pelnotra.promusic.MusicHost.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.artists.SettingsFragment;
import g.e.b.d.e.a.i70;
import rating.dialog.RateUtils;

@RunWith(RobolectricTestRunner.class)
public class AdsAndRatingTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Destroys every launched activity and resets the night mode and the current player, which are
     * static and would otherwise leak into the next test.
     */
    @After
    public void close() {
        MusicHost.destroy(true);
    }

    /**
     * One hour in milliseconds, 3,600,000, used to shift stored times; for example, 73 * HOUR is
     * 262,800,000.
     */
    public static final long HOUR = 3600 * 1000;

    @Test
    public void settingsShowsTheTestAdAndItsMuteDialogMutes() throws Exception {
        MainActivity activity = MusicHost.startWithLibrary(tmp.newFolder("Music"));
        SettingsFragment settings = tab(activity, 4);
        // The placeholder's first child is the inflated ad view; the cast fails if no ad has been
        // placed there.
        NativeAdView ad = (NativeAdView) ((FrameLayout) settings.requireView().findViewById(R.id.fl_adplaceholder)).getChildAt(0);
        assertEquals("Test ad", ((TextView) ad.getHeadlineView()).getText().toString());
        assertEquals(View.VISIBLE, ad.getBodyView().getVisibility());
        assertEquals(View.GONE, ad.getIconView().getVisibility());
        assertEquals(View.INVISIBLE, ad.getPriceView().getVisibility());
        assertTrue(settings.refreshButton.isEnabled());
        assertTrue(settings.muteAdButton.isEnabled());

        settings.muteAdButton.performClick();
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        // Taps the second reason, list index 1, which is expected to be stored as mutedFor "2".
        shadowOf(reasons.getListView()).performItemClick(1);
        // Lets the work the click posted, including the dialog's dismissal, run before the checks.
        idle();
        assertFalse(reasons.isShowing());
        assertTrue(((i70) settings.nativeAd).a.muted);
        assertEquals("2", ((i70) settings.nativeAd).a.mutedFor);
    }

    /** Starts the app with its first run the given hours ago, and returns the rating prompt shown, if any. */
    public static Dialog prompt(long hoursAgo) {
        // commit writes synchronously; for hoursAgo 71 the stored first-run time is now minus
        // 255,600,000 ms.
        RuntimeEnvironment.getApplication().getSharedPreferences("SP_RATE_LIBRARY", Context.MODE_PRIVATE).edit()
                .putLong("SP_KEY_INIT_TIME", System.currentTimeMillis() - hoursAgo * HOUR).commit();
        // A plain launch without the permission step of MusicHost.start; if a prompt is due, this
        // launch shows it.
        MusicHost.launch(MainActivity.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog can still return an earlier, dismissed prompt or some other dialog, so
        // only a showing dialog that has the OK button counts.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.alert_BTN_ok) != null ? dialog : null;
    }

    @Test
    public void thePromptWaitsSeventyTwoHoursAndAHighRatingLeadsToTheStore() {
        // 71 hours is under the wait and 73 hours is over it, so the threshold lies between them.
        assertNull(prompt(71));
        Dialog dialog = prompt(73);
        Button ok = dialog.findViewById(R.id.alert_BTN_ok);
        // OK stays disabled until a star is chosen, and the stop button is hidden on a first ask.
        assertFalse(ok.isEnabled());
        assertEquals(View.GONE, dialog.findViewById(R.id.alert_BTN_stop).getVisibility());
        assertEquals(Color.parseColor("#0075D2"), ((Button) dialog.findViewById(R.id.alert_BTN_later)).getCurrentTextColor());

        // Choosing four stars fills stars one to four and puts the rating into the enabled OK
        // label; the third and fifth stars are checked because they sit at the edge of the fill.
        dialog.findViewById(R.id.alert_BTN_star_4).performClick();
        assertEquals("4/5\nContinue", ok.getText().toString());
        assertTrue(ok.isEnabled());
        ImageButton third = dialog.findViewById(R.id.alert_BTN_star_3);
        ImageButton fifth = dialog.findViewById(R.id.alert_BTN_star_5);
        assertEquals(R.drawable.ic_star_active, shadowOf(third.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_star_deactive, shadowOf(fifth.getDrawable()).getCreatedFromResId());

        // On a high rating, the first OK only swaps the content for the store request; the second
        // OK starts the store intent and closes the dialog.
        ok.performClick();
        assertEquals("Please take a moment and rate us on Google Play",
                ((TextView) dialog.findViewById(R.id.alert_LBL_content)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.alert_IMG_google).getVisibility());
        ok.performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.pelnotra.promusic", store.getDataString());
        assertFalse(dialog.isShowing());
        // After the user leaves for the store, the stored rate time is -1.
        assertEquals(-1, RateUtils.getRateTime(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aLowRatingThanksAndCloses() {
        // Any time past the wait works here; 100 hours is well over it.
        Dialog dialog = prompt(100);
        // Two stars is a low rating: OK closes the dialog at once, with no store step, and still
        // sets the rate time to -1.
        dialog.findViewById(R.id.alert_BTN_star_2).performClick();
        dialog.findViewById(R.id.alert_BTN_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(-1, RateUtils.getRateTime(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void laterAsksAgainAfterTwoDaysAndNeverStopsAsking() {
        Dialog dialog = prompt(100);
        // Later records the time of this ask, so an immediate relaunch shows nothing even though
        // the first run is 100 hours back.
        dialog.findViewById(R.id.alert_BTN_later).performClick();
        assertFalse(dialog.isShowing());
        assertNull(prompt(100));

        Context context = RuntimeEnvironment.getApplication();
        // Moving the last ask 49 hours back makes the prompt due again, and this second ask also
        // offers the stop button.
        context.getSharedPreferences("SP_RATE_LIBRARY", Context.MODE_PRIVATE).edit()
                .putLong("SP_KEY_LAST_ASK_TIME", System.currentTimeMillis() - 49 * HOUR).commit();
        dialog = prompt(100);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.alert_BTN_stop).getVisibility());
        dialog.findViewById(R.id.alert_BTN_stop).performClick();
        assertFalse(dialog.isShowing());
        // After stop, even 1000 hours since the first run does not bring the prompt back.
        assertNull(prompt(1000));
    }
}
