/*
 * Checks the recipe detail screen. It must show the recipe picked by the category and recipe
 * indexes. Its floating button toggles a pending favourite state, which is stored only when back
 * is pressed; after that, the category grid that opened the screen shows the new heart.
 */
package com.fendevo.fredmoyo.kapeirecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendevo.fredmoyo.kapeirecipes.activities.CategorySRecipeListActivity;
import com.fendevo.fredmoyo.kapeirecipes.activities.RecipeDetailedActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RecipeDetailedActivityTest extends AppTestBase {

    static String text(RecipeDetailedActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheRecipe() {
        // These are the same three extras a category row tap sends; Beef Stew is recipe 0 of
        // category 1.
        Intent intent = new Intent(context(), RecipeDetailedActivity.class)
                .putExtra(EXTRA_RECIPE_TITLE, "Beef Stew")
                .putExtra(EXTRA_CATEGORY_INDEX, 1)
                .putExtra(EXTRA_RECIPE_INDEX, 0);
        RecipeDetailedActivity activity = Robolectric.buildActivity(RecipeDetailedActivity.class, intent).setup().get();

        assertEquals("Beef Stew", activity.getActionBar().getTitle());
        assertNotNull(((ImageView) activity.findViewById(R.id.recipe_backdrop_img)).getDrawable());
        assertEquals("Beef simmered slowly with tomatoes, carrots and potatoes.", text(activity, R.id.recipe_detailed_description));
        assertEquals("500 g beef, cubed\n2 onions\n3 tomatoes\n2 carrots\n3 potatoes\n2 cups water\nSalt and pepper",
                text(activity, R.id.recipe_detailed_ingredients));
        View steps = activity.findViewById(R.id.instructions_list);
        // Each instruction row is numbered as step over total, here five steps.
        assertEquals(Arrays.asList("Step 1/5", "Step 2/5", "Step 3/5", "Step 4/5", "Step 5/5"), texts(steps, R.id.instruction_step_number));
        assertEquals("Season and serve.", texts(steps, R.id.instruction_text).get(4));
        assertEquals("1 h 30 min", text(activity, R.id.recipe_cook_time));
        assertEquals("4", text(activity, R.id.recipe_serves_portions));
    }

    @Test
    public void theButtonTogglesFavoriteAndBackStoresItAndRefreshesTheCategoryGrid() {
        // Opened from the category screen so that its grid exists to show the refresh once this
        // screen finishes.
        CategorySRecipeListActivity category = CategorySRecipeListActivityTest.startMainDishes();
        View grid = category.findViewById(R.id.category_recipes__list_recycler);
        ((View) findAll(grid, R.id.recipe_title).get(0).getParent()).performClick();
        Intent intent = shadowOf(category).getNextStartedActivity();
        RecipeDetailedActivity activity = Robolectric.buildActivity(RecipeDetailedActivity.class, intent).setup().get();
        View fab = activity.findViewById(R.id.recipe_detailed_fab);
        // An accent tint marks the button on, and a windowBackground tint marks it off.
        int accent = context().getColor(R.color.colorAccent);
        int unset = context().getColor(R.color.windowBackground);

        assertEquals(unset, fab.getBackgroundTintList().getDefaultColor());
        fab.performClick();
        assertEquals(accent, fab.getBackgroundTintList().getDefaultColor());
        fab.performClick();
        assertEquals(unset, fab.getBackgroundTintList().getDefaultColor());
        fab.performClick();
        // After the three taps the button is on again, yet nothing is stored until back.
        assertFalse(favorites().getBoolean("Beef Stew", false));

        activity.onBackPressed();
        // Back writes the button's final state and finishes the screen.
        assertTrue(favorites().getBoolean("Beef Stew", false));
        assertTrue(activity.isFinishing());
        // Runs what was posted during the finish before the heart of row 0, Beef Stew, is read.
        idle();
        assertEquals(R.drawable.ic_favorites, CategorySRecipeListActivityTest.heartIcon(grid, 0));
    }
}
