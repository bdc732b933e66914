/*
 * Checks the Recipes tab's category cards: one card per category with its title, recipe count,
 * summary and image. A card tap starts CategorySRecipeListActivity with the category's title and
 * position.
 */
package com.fendevo.fredmoyo.kapeirecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.fendevo.fredmoyo.kapeirecipes.activities.CategorySRecipeListActivity;
import com.fendevo.fredmoyo.kapeirecipes.activities.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainRecipesFragmentTest extends AppTestBase {

    @Test
    public void showsACardPerCategoryAndACardTapOpensThatCategory() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View list = activity.findViewById(R.id.recipes_category_list_recycler);

        assertEquals(Arrays.asList("Breakfast", "Main Dishes", "Desserts"), texts(list, R.id.recipes_category_title));
        // Main Dishes counts 3, matching the three rows CategorySRecipeListActivityTest finds in
        // that category.
        assertEquals(Arrays.asList("2 Recipes", "3 Recipes", "2 Recipes"), texts(list, R.id.category_numof_recipes_text));
        // Each title is followed by a comma and a space, the last one included, so the summary
        // ends in ", ".
        assertEquals("Beef Stew, Vegetable Pilau, Sukuma Wiki, ", texts(list, R.id.category_recipes_sum_text).get(1));
        assertNotNull(((ImageView) findAll(list, R.id.recipes_category_image).get(1)).getDrawable());

        ((View) findAll(list, R.id.recipes_category_title).get(1).getParent()).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategorySRecipeListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Main Dishes", intent.getStringExtra(EXTRA_CATEGORY_TITLE));
        // The index is the card's position, 1 for the second card.
        assertEquals(1, intent.getIntExtra(EXTRA_CATEGORY_INDEX, -1));
    }
}
