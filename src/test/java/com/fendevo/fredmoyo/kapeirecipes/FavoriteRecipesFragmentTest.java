/*
 * Tests the Favorites tab of MainActivity, with favourites written straight into the shared
 * preferences before the activity starts. The cases cover listing and opening a favourite, the
 * delayed empty view, and unfavouriting with a row's heart. They also cover unfavouriting in
 * RecipeDetailedActivity and returning, with and without the fragment's view rebuilt first, and a
 * category visit that must leave favourites unchanged. Lifecycle moves are made by hand through
 * ActivityControllers in the order the platform would use: pause and stop the caller, run the next
 * screen and press back, then restart and resume the caller.
 */
package com.fendevo.fredmoyo.kapeirecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.fendevo.fredmoyo.kapeirecipes.activities.CategorySRecipeListActivity;
import com.fendevo.fredmoyo.kapeirecipes.activities.MainActivity;
import com.fendevo.fredmoyo.kapeirecipes.activities.RecipeDetailedActivity;
import com.fendevo.fredmoyo.kapeirecipes.fragments.FavoriteRecipesFragment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class FavoriteRecipesFragmentTest extends AppTestBase {

    static View favoritesTab(MainActivity activity) {
        ((ViewGroup) activity.findViewById(R.id.contentTabs)).getChildAt(1).performClick();
        // Tab 1 is Favorites; the click switches the pager, and the recycler is looked up after
        // it.
        return activity.findViewById(R.id.favorites_list_recycler);
    }

    static void favorite(String... titles) {
        for (String title : titles) {
            // The key is the recipe title, and true marks it a favourite, the same form the hearts
            // in these tests write.
            favorites().edit().putBoolean(title, true).commit();
        }
    }

    @Test
    public void listsTheFavoritesOfEveryCategoryAndATapOpensThatRecipe() {
        favorite("Mandazi", "Sukuma Wiki");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View list = favoritesTab(activity);
        assertEquals(Arrays.asList("Mandazi", "Sukuma Wiki"), texts(list, R.id.recipe_title));

        ((View) findAll(list, R.id.recipe_title).get(1).getParent()).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecipeDetailedActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Sukuma Wiki", intent.getStringExtra(EXTRA_RECIPE_TITLE));
        assertEquals(1, intent.getIntExtra(EXTRA_CATEGORY_INDEX, -1));
        // Sukuma Wiki keeps its place in its own category, category 1 and recipe 2 as in the
        // category grid, while EXTRA_INDEX_IN_FAVORITES carries its row in this list, 1.
        assertEquals(2, intent.getIntExtra(EXTRA_RECIPE_INDEX, -1));
        assertEquals(1, intent.getIntExtra(EXTRA_INDEX_IN_FAVORITES, -1));
    }

    @Test
    public void showsTheEmptyViewAfterOneSecondWhenThereAreNone() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        favoritesTab(activity);
        View emptyView = activity.findViewById(R.id.empty_view);
        assertFalse(emptyView.isShown());
        // Advancing the clock by 1000 ms runs the posts due by then, so the empty view appears
        // from a delayed post of at most one second rather than at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, emptyView.getVisibility());
    }

    @Test
    public void theHeartUnfavoritesAndRemovesTheRow() {
        favorite("Mandazi", "Sukuma Wiki");
        View list = favoritesTab(Robolectric.setupActivity(MainActivity.class));
        findAll(list, R.id.favourite_recipe_indicator).get(0).performClick();
        // Lets anything the click posted run before the rows are read.
        idle();
        assertFalse(favorites().getBoolean("Mandazi", true));
        assertEquals(Collections.singletonList("Sukuma Wiki"), texts(list, R.id.recipe_title));
    }

    @Test
    public void unfavoritingInTheDetailRemovesTheRowWhenTheTabResumes() {
        unfavoriteTheSecondInTheDetail(false);
    }

    @Test
    public void aRecreatedFavoritesViewStillHearsTheUnfavorite() {
        unfavoriteTheSecondInTheDetail(true);
    }

    private static void unfavoriteTheSecondInTheDetail(boolean recreateViewFirst) {
        favorite("Mandazi", "Sukuma Wiki");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        if (recreateViewFirst) {
            FragmentManager manager = main.get().getFragmentManager();
            for (Fragment fragment : manager.getFragments()) {
                if (fragment instanceof FavoriteRecipesFragment) {
                    // Detaching and then reattaching with commitNow destroys and rebuilds the
                    // fragment's view at once, while the same fragment instance stays.
                    manager.beginTransaction().detach(fragment).commitNow();
                    manager.beginTransaction().attach(fragment).commitNow();
                }
            }
            idle();
        }
        // Looked up after any rebuild, so list is the view that must react when the detail screen
        // changes the favourite.
        View list = favoritesTab(main.get());
        ((View) findAll(list, R.id.recipe_title).get(1).getParent()).performClick();
        main.pause().stop();

        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        RecipeDetailedActivity detail = Robolectric.buildActivity(RecipeDetailedActivity.class, intent).setup().get();
        // One tap turns Sukuma Wiki off; the stored value changes only on back, as
        // RecipeDetailedActivityTest shows.
        detail.findViewById(R.id.recipe_detailed_fab).performClick();
        detail.onBackPressed();
        idle();
        main.restart().resume();
        idle();
        // list is the same view found before the detail opened, so the row must be removed in
        // place when the activity resumes.
        assertEquals(Collections.singletonList("Mandazi"), texts(list, R.id.recipe_title));
    }

    @Test
    public void backingOutOfARecipeOpenedFromACategoryLeavesTheFavoritesAlone() {
        favorite("Mandazi");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View cards = main.get().findViewById(R.id.recipes_category_list_recycler);
        ((View) findAll(cards, R.id.recipes_category_title).get(1).getParent()).performClick();
        main.pause().stop();

        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        ActivityController<CategorySRecipeListActivity> category = Robolectric.buildActivity(CategorySRecipeListActivity.class, intent).setup();
        View grid = category.get().findViewById(R.id.category_recipes__list_recycler);
        ((View) findAll(grid, R.id.recipe_title).get(0).getParent()).performClick();
        category.pause().stop();

        intent = shadowOf(category.get()).getNextStartedActivity();
        // Beef Stew is backed out of with no tap, so the favourites must stay exactly Mandazi.
        Robolectric.buildActivity(RecipeDetailedActivity.class, intent).setup().get().onBackPressed();
        idle();
        category.restart().resume();
        category.get().onBackPressed();
        main.restart().resume();
        idle();
        assertEquals(Collections.singletonList("Mandazi"), texts(favoritesTab(main.get()), R.id.recipe_title));
    }
}
