/*
 * Checks MainActivity's action bar title, its cropped app bar background, and the two tabs with
 * the pages they switch. It also checks the menu: About opens AboutActivity, and three email items
 * build a mailto send intent only when some app resolves it. Robolectric's ShadowPackageManager
 * supplies or withholds that app, and started intents are read from the activity's shadow instead
 * of being launched.
 */
package com.fendevo.fredmoyo.kapeirecipes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendevo.fredmoyo.kapeirecipes.activities.AboutActivity;
import com.fendevo.fredmoyo.kapeirecipes.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;

public class MainActivityTest extends AppTestBase {

    /**
     * These are parallel arrays: subject i is the one expected for action i, so reordering one
     * without the other breaks the loop's pairing. For example, action_contact_us at index 1 pairs
     * with the ABOUT subject.
     */
    private static final int[] EMAIL_ACTIONS = {R.id.action_send_recipe, R.id.action_contact_us, R.id.action_bug_report};
    private static final String[] EMAIL_SUBJECTS = {"RECIPE SUGGESTION Kapei Recipes - version 1.0 - ",
            "ABOUT Kapei Recipes - version 1.0 - ", "BUG - Kapei Recipes - Version 1.0 - "};

    @Test
    public void showsTitleAndTwoTabsAndATabTapShowsItsPage() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The expected title starts with a space, and assertEquals compares the whole string.
        assertEquals(" Kapei Recipes", activity.getActionBar().getTitle());
        // A band cropped from the top of the square background asset.
        Drawable band = activity.findViewById(R.id.appbar_layout).getBackground();
        assertTrue(band.getIntrinsicHeight() < band.getIntrinsicWidth());

        ViewGroup tabs = activity.findViewById(R.id.contentTabs);
        assertEquals(2, tabs.getChildCount());
        assertEquals("Recipes", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Favorites", ((TextView) tabs.getChildAt(1)).getText().toString());

        View recipesPage = activity.findViewById(R.id.recipes_category_list_recycler);
        View favoritesPage = activity.findViewById(R.id.favorites_list_recycler);
        // isShown is true only when the view and every ancestor are visible, so it tells which
        // pager page is current.
        assertTrue(recipesPage.isShown() && !favoritesPage.isShown());
        tabs.getChildAt(1).performClick();
        assertTrue(favoritesPage.isShown() && !recipesPage.isShown());
        tabs.getChildAt(0).performClick();
        assertTrue(recipesPage.isShown() && !favoritesPage.isShown());
    }

    @Test
    public void aboutOpensTheAboutScreenShowingWhatTheAppIs() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.action_about);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        ViewGroup content = about.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the root of the layout passed to
        // setContentView, expected here to be a TextView.
        assertTrue(((TextView) content.getChildAt(0)).getText().toString().startsWith("Kapei Recipes"));
    }

    @Test
    public void emailActionsStartSendToMailtoWhenAnEmailAppResolvesIt() {
        ComponentName emailApp = new ComponentName("com.example.mail", "com.example.mail.Compose");
        ShadowPackageManager packageManager = shadowOf(context().getPackageManager());
        // The made-up component becomes resolvable only once it is registered and given the filter
        // below.
        packageManager.addActivityIfNotPresent(emailApp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        // Implicit intents match only filters that include CATEGORY_DEFAULT, so without it the app
        // would count as absent.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        packageManager.addIntentFilterForActivity(emailApp, filter);

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (int i = 0; i < EMAIL_ACTIONS.length; i++) {
            shadowOf(activity).clickMenuItem(EMAIL_ACTIONS[i]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SENDTO, intent.getAction());
            // The data is a bare mailto: URI; the two recipients travel in EXTRA_EMAIL instead.
            assertEquals("mailto:", intent.getDataString());
            assertArrayEquals(new String[]{"contact@recipes.example", "feedback@recipes.example"},
                    intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
            assertEquals(EMAIL_SUBJECTS[i], intent.getStringExtra(Intent.EXTRA_SUBJECT));
        }
    }

    @Test
    public void emailActionsStartNothingWithoutAnEmailApp() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (int id : EMAIL_ACTIONS) {
            shadowOf(activity).clickMenuItem(id);
            // getNextStartedActivity returns null when nothing was started, so every email item
            // must start nothing when no app resolves the intent.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }
}
