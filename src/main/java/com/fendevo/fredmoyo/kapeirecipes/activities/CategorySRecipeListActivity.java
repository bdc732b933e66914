/*
 * Shows the recipe summaries of one category in a staggered grid and opens the detail screen when
 * one is tapped. onCreate reads the category title and index from the launching intent and loads
 * that category's summaries through JSonUtils. It then builds an adapter whose click callback
 * passes the position, category index, title and shared image transition name to
 * RecipeDetailedActivity. A local broadcast receiver is registered in onCreate and unregistered in
 * onDestroy. It redraws the grid whenever the favorite broadcast arrives.
 */
package com.fendevo.fredmoyo.kapeirecipes.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.fendevo.fredmoyo.kapeirecipes.R;
import com.fendevo.fredmoyo.kapeirecipes.adapters.RecipesListRecyclerAdapter;
import com.fendevo.fredmoyo.kapeirecipes.models.RecipeSum;
import com.fendevo.fredmoyo.kapeirecipes.utilities.JSonUtils;

import java.util.ArrayList;

public class CategorySRecipeListActivity extends AppCompatActivity {

    private BroadcastReceiver br;
    /**
     * Must equal the action string RecipeDetailedActivity broadcasts on back, or the grid is never
     * redrawn after a favorite change.
     */
    private static final String ACTION_FAVORITE_BROADCAST = "mainRecipes.intent.intent.FavoriteBroadcast";


    private Toolbar activityBar;
    private RecyclerView listRecycler;
    private RecipesListRecyclerAdapter mListAdapter;
    private int extraIndex;
    private ArrayList<RecipeSum> recipesList;

    /**
     * These extra keys must match, character for character, the keys RecipeDetailedActivity reads.
     */
    private static final String KEY_EXTRA_RECIPES_CATEGORY_TITLE = "mainRecipes.intent.categorieTitle";
    private static final String KEY_EXTRA_RECIPES_CATEGORY_INDEX = "mainRecipes.intent.categoriyIndex";
    private static final String KEY_EXTRA_RECIPE_TITLE = "mainRecipes.intent.recipeTitle";
    private static final String KEY_EXTRA_RECIPE_INDEX = "mainRecipes.intent.recipeIndex";
    private static final String KEY_EXTRA_RECIPE_TRANSITION_NAME = "mainRecipes.intent.recipeTransitionName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipes_category_list);

        // The returned preferences object is not kept here.
        getSharedPreferences(
                getString(R.string.favorite_recipes_pref_file_key), Context.MODE_PRIVATE);

        br = new FavoritesReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_FAVORITE_BROADCAST);
        LocalBroadcastManager.getInstance(this).registerReceiver(br,filter);

        activityBar = findViewById(R.id.category_recipes_bar);
        setSupportActionBar(activityBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        String extraTitle = intent.getStringExtra(KEY_EXTRA_RECIPES_CATEGORY_TITLE);
        // Falls back to category 0 when the extra is absent.
        extraIndex = intent.getIntExtra(KEY_EXTRA_RECIPES_CATEGORY_INDEX,0);

        getSupportActionBar().setTitle(extraTitle);

        recipesList = JSonUtils.getInstance(this).getRecipeSumsList(extraIndex);

        listRecycler = findViewById(R.id.category_recipes__list_recycler);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Converts the pixel width to dp to pick the column count.
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;

        // For example, 1080 px at density 3.0 is 360 dp and gives 2 columns, while 1600 px at
        // density 2.0 is 800 dp and gives 3.
        int spanCount = dpWidth < 600 ? 2 : 3;
        listRecycler.setLayoutManager(new StaggeredGridLayoutManager(spanCount,StaggeredGridLayoutManager.VERTICAL));

        mListAdapter = new RecipesListRecyclerAdapter(recipesList, this, new RecipesListRecyclerAdapter.RecipesListItemClickListener() {
            @Override
            public void onRecipesListItemClick(int position, ImageView sharedImage) {

                Intent intent = new Intent(getApplicationContext(),RecipeDetailedActivity.class);
                intent.putExtra(KEY_EXTRA_RECIPE_TITLE, recipesList.get(position).getRecipeTitle());
                // The position indexes this category's list; the detail screen pairs it with the
                // category index to load the full recipe.
                intent.putExtra(KEY_EXTRA_RECIPE_INDEX, position);
                intent.putExtra(KEY_EXTRA_RECIPES_CATEGORY_INDEX, extraIndex);

                // The name travels in the extras so the detail screen can give its backdrop the
                // same name, letting the shared element animation match the two images.
                String transitionName = ViewCompat.getTransitionName(sharedImage);
                intent.putExtra(KEY_EXTRA_RECIPE_TRANSITION_NAME,transitionName);

                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        CategorySRecipeListActivity.this,
                        sharedImage,
                        ViewCompat.getTransitionName(sharedImage));


                startActivity(intent,options.toBundle());
            }

            @Override
            public void onRecipesUnFavoritedStatus(int position) {
                //Do nothing
            }
        });

        listRecycler.setAdapter(mListAdapter);



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(br);
    }

    public class FavoritesReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // Rebinds every visible item so favorite changes show up; recipesList itself is not
            // reloaded.
            mListAdapter.notifyDataSetChanged();
        }
    }

}
