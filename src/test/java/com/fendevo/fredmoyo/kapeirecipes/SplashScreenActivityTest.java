/*
 * Checks the splash screen: a background cropped to portrait and the logo, then MainActivity
 * started after a delay, with the splash finishing itself.
 */
package com.fendevo.fredmoyo.kapeirecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.fendevo.fredmoyo.kapeirecipes.activities.MainActivity;
import com.fendevo.fredmoyo.kapeirecipes.activities.SplashScreenActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashScreenActivityTest extends AppTestBase {

    @Test
    public void showsTheArtThenStartsMainActivityAfterTwoSecondsAndFinishes() {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);

        Drawable background = ((ImageView) splash.findViewById(R.id.splash_background)).getDrawable();
        // Cropped from the square asset to the portrait screen's aspect.
        assertTrue(background.getIntrinsicWidth() < background.getIntrinsicHeight());
        assertNotNull(((ImageView) splash.findViewById(R.id.app_logo_img)).getDrawable());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Nothing has been started at 1500 ms of virtual time.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // At 2000 ms MainActivity has started, so the delay lies above 1500 ms and at most 2000
        // ms.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes, so back from MainActivity does not return to it.
        assertTrue(splash.isFinishing());
    }
}
