/*
 * Robolectric tests of the clock's settings screen, which keeps the chosen clock mode under
 * "clockMode" in DynamicConfigActivity.PREFS_NAME. The static helpers open the screen and read or
 * write that store. RequestReceiverTest reuses them, so the mode set here is the one that decides
 * which archive the receiver sends. Each test works on a freshly built activity, and it checks the
 * radio buttons, the two preview images and the stored value together.
 */
package com.jalverex.gearfit.dynamicclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DynamicConfigActivityTest {

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(DynamicConfigActivity.PREFS_NAME, Context.MODE_PRIVATE);
    }

    static void saveMode(int mode) {
        // commit() writes synchronously, so the mode is already stored before a later open() has
        // the activity read it.
        prefs().edit().putInt("clockMode", mode).commit();
    }

    static DynamicConfigActivity open() {
        // setup() takes the activity through create, start and resume, so its views are set up
        // from the stored mode before the test touches them.
        return Robolectric.buildActivity(DynamicConfigActivity.class).setup().get();
    }

    /**
     * preview names the image expected to be visible: 1 means imageView01 and 2 means imageView02.
     * The other image must be INVISIBLE rather than GONE, and any other number expects both to be
     * INVISIBLE.
     */
    private static void assertScreen(Activity activity, boolean option1, boolean option2, int preview) {
        assertEquals(option1, ((RadioButton) activity.findViewById(R.id.radioButton1)).isChecked());
        assertEquals(option2, ((RadioButton) activity.findViewById(R.id.radioButton2)).isChecked());
        assertEquals(preview == 1 ? View.VISIBLE : View.INVISIBLE,
                activity.findViewById(R.id.imageView01).getVisibility());
        assertEquals(preview == 2 ? View.VISIBLE : View.INVISIBLE,
                activity.findViewById(R.id.imageView02).getVisibility());
    }

    @Test
    public void opensWithDefaultModeAndStoresIt() {
        // No mode is stored yet, so the screen falls back to mode 2 and writes it back to the
        // store.
        assertScreen(open(), false, true, 2);
        assertEquals(2, prefs().getInt("clockMode", 0));
    }

    @Test
    public void opensWithSavedMode() {
        saveMode(1);
        assertScreen(open(), true, false, 1);

        // An unknown mode such as 7 leaves both buttons unchecked but still shows the mode-2
        // preview. The stored 7 is not replaced by the default.
        saveMode(7);
        assertScreen(open(), false, false, 2);
        assertEquals(7, prefs().getInt("clockMode", 0));
    }

    @Test
    public void choosingAModeStoresItAndSwapsPreviews() {
        DynamicConfigActivity activity = open();

        activity.findViewById(R.id.radioButton1).performClick();
        assertScreen(activity, true, false, 1);
        assertEquals(1, prefs().getInt("clockMode", 0));

        activity.findViewById(R.id.radioButton2).performClick();
        assertScreen(activity, false, true, 2);
        assertEquals(2, prefs().getInt("clockMode", 0));
    }

    @Test
    public void doneReturnsOkAndCloses() {
        DynamicConfigActivity activity = open();
        activity.findViewById(R.id.btn_activity_config).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreAppsOpensStoreSearch() {
        DynamicConfigActivity activity = open();
        activity.findViewById(R.id.btn_more_apps).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The store link searches by publisher, and the quotes around the name must survive in the
        // URI for the two values to match.
        assertEquals(Uri.parse("market://search?q=pub:\"Example Studio\""), started.getData());
        // The flags are compared for equality, so any extra or missing flag makes the test fail.
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
    }
}
