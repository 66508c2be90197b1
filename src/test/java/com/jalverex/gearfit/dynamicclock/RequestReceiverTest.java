/*
 * Robolectric tests of the broadcast receiver that answers the band's REQUEST_CLOCK with a
 * SET_CLOCK reply. request() sends the broadcast and runs the main looper so the receiver handles
 * it, then keeps only the SET_CLOCK replies. assertSends checks that there is exactly one reply
 * and compares its fields with an archive read from the project's assets. The stored mode, set
 * directly or by clicking on the settings screen, decides which archive that is.
 */
package com.jalverex.gearfit.dynamicclock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestReceiverTest {

    private static final String SET_CLOCK = "com.samsung.android.gearfit.styleclock.SET_CLOCK";

    /** Sends the band's request as the band would, and returns what the app sent back. */
    private static List<Intent> request() {
        Application app = RuntimeEnvironment.getApplication();
        // This drops replies from earlier requests in the same test, so each check sees only the
        // reply to its own request.
        shadowOf(app).clearBroadcastIntents();
        app.sendBroadcast(new Intent("com.samsung.android.gearfit.styleclock.REQUEST_CLOCK"));
        // The broadcast is delivered on the main looper, and idling it is what runs the receiver
        // before the results are read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(intent -> SET_CLOCK.equals(intent.getAction()))
                .collect(Collectors.toList());
    }

    private static void assertSends(String archive) throws Exception {
        List<Intent> sent = request();
        assertEquals(1, sent.size());
        Intent reply = sent.get(0);
        assertEquals("com.samsung.android.wms", reply.getPackage());
        // The path is relative to the working directory, so the test must run from the module
        // root. The reply's bytes must equal the asset file exactly.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/clock", archive)),
                reply.getByteArrayExtra("zipData"));
        assertEquals("com.jalverex.gearfit.dynamicclock", reply.getStringExtra("packageName"));
        assertEquals("vertical", reply.getStringExtra("orientation"));
    }

    @Test
    public void sendsTheArchiveOfTheSavedMode() throws Exception {
        // With no stored mode the receiver sends dynamic.zip. Mode 1 gives dynamic_12h.zip, and an
        // unknown 7 falls back to dynamic.zip.
        assertSends("dynamic.zip");

        DynamicConfigActivityTest.saveMode(1);
        assertSends("dynamic_12h.zip");

        DynamicConfigActivityTest.saveMode(7);
        assertSends("dynamic.zip");
    }

    @Test
    public void sendsTheModeChosenOnTheScreen() throws Exception {
        // Clicking the first option stores mode 1 through the screen itself, and the receiver
        // reads that same store.
        DynamicConfigActivityTest.open().findViewById(R.id.radioButton1).performClick();
        assertSends("dynamic_12h.zip");
    }
}
