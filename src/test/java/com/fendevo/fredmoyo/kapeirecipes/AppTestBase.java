/*
 * Base for the Robolectric tests. It keeps the intent extra keys the tests use to build or read
 * intents, and it resets the JSonUtils singleton before every test. It also gives static helpers
 * to reach the test Application, its favourites SharedPreferences, the main looper, and the views
 * with a given id anywhere under a root.
 */
package com.fendevo.fredmoyo.kapeirecipes;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendevo.fredmoyo.kapeirecipes.utilities.JSonUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs each test on a new Robolectric Application, with helpers to read what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Each key must match the app's key character for character, odd spellings included; with a
     * mismatch, getIntExtra falls back to the -1 default the tests pass.
     */
    static final String EXTRA_CATEGORY_TITLE = "mainRecipes.intent.categorieTitle";
    static final String EXTRA_CATEGORY_INDEX = "mainRecipes.intent.categoriyIndex";
    static final String EXTRA_RECIPE_TITLE = "mainRecipes.intent.recipeTitle";
    static final String EXTRA_RECIPE_INDEX = "mainRecipes.intent.recipeIndex";
    static final String EXTRA_INDEX_IN_FAVORITES = "mainRecipes.intent.recipeIndex.inFavorite";

    /** JSonUtils keeps the first Application it is handed, and each test has a new one. */
    @Before
    public void forgetEarlierApplication() throws ReflectiveOperationException {
        // Clearing a static field takes null as the target object; if JSonUtils renames the field,
        // getDeclaredField throws and every test fails before it runs.
        Field instance = JSonUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences favorites() {
        return context().getSharedPreferences(context().getString(R.string.favorite_recipes_pref_file_key), Context.MODE_PRIVATE);
    }

    static void idle() {
        // Runs the main-looper tasks that are already due without moving the clock; delayed posts
        // need idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views with this id below root, in layout order. */
    static List<View> findAll(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View view : findAll(root, id)) {
            // Every match is cast to TextView, so any other view that carries the id throws
            // ClassCastException.
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }
}
