/*
 * Drives the screen that lists one category's recipes, opened with the same extras a category tap
 * sends: Main Dishes at index 1. The tests read rows through the AppTestBase helpers, tap a row
 * and inspect the next started intent, and flip the heart while checking both the stored boolean
 * and the drawable resource. They also check Up navigation. startMainDishes and heartIcon are
 * static so that RecipeDetailedActivityTest can reuse them.
 */
package com.fendevo.fredmoyo.kapeirecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import com.fendevo.fredmoyo.kapeirecipes.activities.CategorySRecipeListActivity;
import com.fendevo.fredmoyo.kapeirecipes.activities.MainActivity;
import com.fendevo.fredmoyo.kapeirecipes.activities.RecipeDetailedActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CategorySRecipeListActivityTest extends AppTestBase {

    static CategorySRecipeListActivity startMainDishes() {
        Intent intent = new Intent(context(), CategorySRecipeListActivity.class)
                .putExtra(EXTRA_CATEGORY_TITLE, "Main Dishes")
                .putExtra(EXTRA_CATEGORY_INDEX, 1);
        // setup() runs create, start and resume and makes the window visible, so the grid has laid
        // out its rows before the tests read their positions.
        return Robolectric.buildActivity(CategorySRecipeListActivity.class, intent).setup().get();
    }

    static int heartIcon(View grid, int position) {
        ImageButton heart = (ImageButton) findAll(grid, R.id.favourite_recipe_indicator).get(position);
        // Gives the resource id the drawable was created from, comparable with R.drawable
        // constants; position counts hearts in layout order, one per row.
        return shadowOf(heart.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheCategorysRecipesInTwoColumnsAndARecipeTapOpensIt() {
        CategorySRecipeListActivity activity = startMainDishes();
        assertEquals("Main Dishes", activity.getActionBar().getTitle());
        View grid = activity.findViewById(R.id.category_recipes__list_recycler);
        assertEquals(Arrays.asList("Beef Stew", "Vegetable Pilau", "Sukuma Wiki"), texts(grid, R.id.recipe_title));
        assertEquals(Arrays.asList("1 h 30 min", "45 min", "15 min"), texts(grid, R.id.recipe_sum_cook_time));

        List<View> titles = findAll(grid, R.id.recipe_title);
        int[] first = new int[2], second = new int[2], third = new int[2];
        titles.get(0).getLocationOnScreen(first);
        titles.get(1).getLocationOnScreen(second);
        titles.get(2).getLocationOnScreen(third);
        // A two-column grid puts rows 0 and 1 side by side on one line and wraps row 2 to the
        // first column of the next line; these comparisons check exactly that.
        assertTrue(second[0] > first[0] && second[1] == first[1]);
        assertTrue(third[0] == first[0] && third[1] > first[1]);

        ((View) titles.get(2).getParent()).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecipeDetailedActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Sukuma Wiki", intent.getStringExtra(EXTRA_RECIPE_TITLE));
        // The recipe index is the row's position within the category, 2 for the third row; the
        // category index is passed on unchanged from this screen's own intent.
        assertEquals(2, intent.getIntExtra(EXTRA_RECIPE_INDEX, -1));
        assertEquals(1, intent.getIntExtra(EXTRA_CATEGORY_INDEX, -1));
    }

    @Test
    public void theHeartFlipsTheStoredFavoriteBothWays() {
        CategorySRecipeListActivity activity = startMainDishes();
        View grid = activity.findViewById(R.id.category_recipes__list_recycler);
        assertEquals(R.drawable.ic_favorites_outline, heartIcon(grid, 1));

        findAll(grid, R.id.favourite_recipe_indicator).get(1).performClick();
        // The defaults are opposite, false here and true below, so each assertion fails if the key
        // is simply absent and a real stored value is proven.
        assertTrue(favorites().getBoolean("Vegetable Pilau", false));
        assertEquals(R.drawable.ic_favorites, heartIcon(grid, 1));

        findAll(grid, R.id.favourite_recipe_indicator).get(1).performClick();
        assertFalse(favorites().getBoolean("Vegetable Pilau", true));
        assertEquals(R.drawable.ic_favorites_outline, heartIcon(grid, 1));
    }

    @Test
    public void upLeadsToMainActivity() {
        CategorySRecipeListActivity activity = startMainDishes();
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), activity.getParentActivityIntent().getComponent().getClassName());
    }
}
