/*
 * Shows one recipe in full and lets the user mark it as a favorite. onCreate reads the indices,
 * title, optional favorites index and transition name from the extras. It then loads the Recipe
 * through JSonUtils and fills the description, ingredients, cook time, servings and one inflated
 * row per instruction. Favorite state lives in SharedPreferences keyed by recipe title. The FAB
 * only flips an in-memory flag and its tint; onBackPressed is the only place that writes the flag
 * and sends the local broadcast that list screens listen for.
 */
package com.fendevo.fredmoyo.kapeirecipes.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendevo.fredmoyo.kapeirecipes.R;
import com.fendevo.fredmoyo.kapeirecipes.models.Recipe;
import com.fendevo.fredmoyo.kapeirecipes.utilities.JSonUtils;

import java.util.ArrayList;

public class RecipeDetailedActivity extends AppCompatActivity {


    /**
     * Must match the action the list screens register their receivers for.
     */
    private static final String ACTION_FAVORITE_BROADCAST = "mainRecipes.intent.intent.FavoriteBroadcast";
    private Toolbar activityBar;
    private ImageView backdropImg;
    private FloatingActionButton appFab;
    /**
     * The accent color marks a favorite, and the window background color marks a recipe that is
     * not one.
     */
    private ColorStateList favoriteRecipeFabColor, notfavoriteRecipeFabColor;
    private TextView detailedDescription;
    private TextView detailedIngredients;
    private TextView cookTimeText;
    private TextView servingsText;
    private LinearLayout detailedInstructionsList;
    private ArrayList<String> instructionsList;

    private boolean isFavorite;
    private int indexInFavorites;
    /**
     * Also serves as the preferences key, so recipes with equal titles share one favorite flag.
     */
    private String recipeTitle;

    private static final String KEY_EXTRA_RECIPES_CATEGORY_INDEX = "mainRecipes.intent.categoriyIndex";
    private static final String KEY_EXTRA_RECIPE_TITLE = "mainRecipes.intent.recipeTitle";
    private static final String KEY_EXTRA_RECIPE_INDEX = "mainRecipes.intent.recipeIndex";
    /**
     * Present only when launched from the favorites list, and only then sent back with the
     * favorite broadcast; otherwise indexInFavorites stays 0.
     */
    private static final String KEY_EXTRA_RECIPE_INDEX_IN_FAVORITES = "mainRecipes.intent.recipeIndex.inFavorite";
    private static final String KEY_EXTRA_RECIPE_TRANSITION_NAME = "mainRecipes.intent.recipeTransitionName";

    private SharedPreferences sharedPref;
    /**
     * Created once and reused; nothing is written until apply in onBackPressed.
     */
    private SharedPreferences.Editor prefsEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_detailed);
        activityBar = findViewById(R.id.recipe_detail_appbar);
        setSupportActionBar(activityBar);

        backdropImg = findViewById(R.id.recipe_backdrop_img);
        detailedDescription = findViewById(R.id.recipe_detailed_description);
        detailedIngredients = findViewById(R.id.recipe_detailed_ingredients);
        detailedInstructionsList = findViewById(R.id.instructions_list);
        cookTimeText = findViewById(R.id.recipe_cook_time);
        servingsText = findViewById(R.id.recipe_serves_portions);
        appFab = findViewById(R.id.recipe_detailed_fab);
        appFab.setOnClickListener(onFabClickListener);

        sharedPref = getSharedPreferences(
                getResources().getString(R.string.favorite_recipes_pref_file_key), Context.MODE_PRIVATE);
        prefsEditor = sharedPref.edit();

        favoriteRecipeFabColor = ColorStateList.valueOf(ContextCompat.getColor(getApplication(),R.color.colorAccent));
        notfavoriteRecipeFabColor = ColorStateList.valueOf(ContextCompat.getColor(getApplication(),R.color.windowBackground));

        Bundle extras = getIntent().getExtras();
        // Category and recipe indices both default to 0 when missing.
        int categoryIndex = extras.getInt(KEY_EXTRA_RECIPES_CATEGORY_INDEX, 0);
        if (extras.containsKey(KEY_EXTRA_RECIPE_INDEX_IN_FAVORITES)) {
            indexInFavorites = extras.getInt(KEY_EXTRA_RECIPE_INDEX_IN_FAVORITES, 0);
        }
        int recipeIndex = extras.getInt(KEY_EXTRA_RECIPE_INDEX, 0);
        // Without a title extra, "Title" becomes both the bar title and the preferences key.
        recipeTitle = extras.getString(KEY_EXTRA_RECIPE_TITLE, "Title");

        // A title never saved reads as not favorite.
        isFavorite = sharedPref.getBoolean(recipeTitle,false);
        if (isFavorite) {
            ViewCompat.setBackgroundTintList(appFab,favoriteRecipeFabColor);
        }
        else {
            ViewCompat.setBackgroundTintList(appFab,notfavoriteRecipeFabColor);
        }

        getSupportActionBar().setTitle(recipeTitle);

        // setTransitionName needs API 21; using the name sent by the list screen lets the shared
        // image animation pair the two views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String imageTransitionName = extras.getString(KEY_EXTRA_RECIPE_TRANSITION_NAME);
            backdropImg.setTransitionName(imageTransitionName);
        }

        // The two indices select the recipe, as in the list screen's click handler.
        Recipe recipe = JSonUtils.getInstance(this).getDetailedRecipe(categoryIndex, recipeIndex);
        Drawable imgDraw = recipe.getRecipeImg();
        if (imgDraw != null) {
            backdropImg.setImageDrawable(imgDraw);
        }

        String ingredients = "";
        // Joins ingredients with newlines and no trailing newline; for example, "2 eggs" and "1
        // cup milk" give "2 eggs\n1 cup milk". An empty list leaves the text empty.
        int ingredientsNum = recipe.getIngredients().size();
        for (int i = 0; i < ingredientsNum; i++) {
            ingredients += recipe.getIngredients().get(i);
            if (i  != (ingredientsNum-1)) {
                ingredients += "\n";
            }
        }

        // Kept in a field because createView reads it for each row.
        instructionsList = recipe.getInstructions();
        for (int i = 0; i < instructionsList.size(); i++) {
            View instruction = createView(i);
            detailedInstructionsList.addView(instruction);
        }

        detailedDescription.setText(recipe.getDescription());
        detailedIngredients.setText(ingredients);
        cookTimeText.setText(recipe.getRecipeCookTime());
        servingsText.setText(recipe.getRecipeServings());

    }

    /**
     * Inflates one instruction row with the container as parent but not attached, so the caller
     * adds it. The label counts from 1; position 0 of 4 steps reads "Step 1/4".
     */
    private View createView(int position) {
        View convertView = LayoutInflater.from(this).inflate(R.layout.instructions_list_item , detailedInstructionsList , false);
        int size = instructionsList.size();
        int stepNum = position+1;

        TextView stepNumText = convertView.findViewById(R.id.instruction_step_number);
        stepNumText.setText("Step " + stepNum + "/" + size);

        TextView stepInstructionsText =  convertView.findViewById(R.id.instruction_text);
        stepInstructionsText.setText(instructionsList.get(position));

        return convertView;
    }

    /**
     * Only toggles the flag and tint; persisting waits for onBackPressed.
     */
    View.OnClickListener onFabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if(isFavorite) {
                isFavorite = false;
                ViewCompat.setBackgroundTintList(appFab,notfavoriteRecipeFabColor);

            }
            else {
                isFavorite = true;
                ViewCompat.setBackgroundTintList(appFab,favoriteRecipeFabColor);
            }


        }
    };

    @Override
    public void onBackPressed() {

        // Sent on every back press, whether or not the flag changed.
        Intent intent = new Intent(ACTION_FAVORITE_BROADCAST);
        // When the recipe ends up unfavorited and was opened from the favorites list, its favorites
        // index rides along with the broadcast.
        if (!isFavorite && getIntent().hasExtra(KEY_EXTRA_RECIPE_INDEX_IN_FAVORITES)) {
            intent.putExtra(KEY_EXTRA_RECIPE_INDEX_IN_FAVORITES, indexInFavorites);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        // apply writes asynchronously under the title key.
        prefsEditor.putBoolean(recipeTitle, isFavorite);
        prefsEditor.apply();

        // Called last so the broadcast and the preferences write happen before the activity
        // finishes.
        super.onBackPressed();
    }
}
