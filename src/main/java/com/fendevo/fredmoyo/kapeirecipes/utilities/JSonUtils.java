/*
 * Reads a bundled JSON asset of recipe categories and turns it into model objects for display. The
 * root is an array of category objects, each holding a Recipes array, and every public loader
 * calls getRootJSONArray, which reads and parses the whole file again with nothing cached.
 * Categories and recipes are addressed by their positions in these arrays, so indices passed in
 * must follow the file's order. Favorite status comes from shared preferences keyed by recipe
 * title, and images come from asset files named in the JSON. JSONException and IOException are
 * caught here, leaving null, partial or empty results.
 */
package com.fendevo.fredmoyo.kapeirecipes.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import com.fendevo.fredmoyo.kapeirecipes.R;
import com.fendevo.fredmoyo.kapeirecipes.models.Recipe;
import com.fendevo.fredmoyo.kapeirecipes.models.RecipeSum;
import com.fendevo.fredmoyo.kapeirecipes.models.RecipesCategory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSonUtils {

    private final String TAG = "JSonUtils ";

    //Singleton object
    private static JSonUtils instance;

    /**
     * Always the application context, set once through getInstance, and used for assets, resources
     * and shared preferences.
     */
    private Context mContext;

    private JSonUtils(Context context) {
        mContext = context;
    }

    /**
     * Synchronized so concurrent first calls create only one instance; after that the context
     * argument is ignored.
     */
    public static synchronized JSonUtils getInstance(Context context) {
        // If we don't have an instance, create one.
        // Note that we use the application context so that we don't
        // accidentally leak an Activity's context.
        if (instance == null) {
            instance = new JSonUtils(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Reads the whole asset file as UTF-8 text; on IOException the empty default comes back, which
     * getRootJSONArray then fails to parse.
     */
    private String loadStringFromAssetsJSON() {
        String json = "";
        try {
            InputStream is = mContext.getAssets().open("recipes_content_json.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return json;
    }

    /**
     * Returns null when the text does not parse as a JSON array, a case getRecipeCategoriesList
     * checks for.
     */
    private JSONArray getRootJSONArray() {

        JSONArray rootJSONArray = null;

        try {

            String rootJSONStr = loadStringFromAssetsJSON();
            rootJSONArray = new JSONArray(rootJSONStr);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return rootJSONArray;
    }

    /**
     * Builds one RecipesCategory per root element from its Type, catImgFile and Recipes fields.
     */
    public ArrayList<RecipesCategory> getRecipeCategoriesList() {

        JSONArray rootJSONArray = getRootJSONArray();

        ArrayList<RecipesCategory> recipesCategories = new ArrayList<>();

        // Unreadable or unparsable data yields null here rather than an empty list.
        if (rootJSONArray == null) {
            return null;
        } else {
            try {

                // A JSONException in any category ends the loop, so the list keeps only the
                // categories completed before it.
                for (int i = 0; i < rootJSONArray.length(); i++) {

                    JSONObject categoryObject = rootJSONArray.getJSONObject(i);
                    String categoryTitle = categoryObject.getString("Type");
                    // The count is the Recipes array length as text, so three entries give "3".
                    String numOfRecipes = "" + categoryObject.getJSONArray("Recipes").length();
                    String categoryImgFile = categoryObject.getString("catImgFile");

                    //get recipes sum from JSONArray
                    String recipesSum = "";
                    JSONArray recipesArr = categoryObject.getJSONArray("Recipes");
                    // Every title gets ", " appended, so two recipes Soup and Stew give "Soup,
                    // Stew, ".
                    for (int j=0; j<recipesArr.length(); j++) {
                        recipesSum+=recipesArr.getJSONObject(j).getString("Recipe")+", ";
                    }

                    //Populate RecipeCategory from JSONObject
                    RecipesCategory category = new RecipesCategory();
                    category.setCategoryTitle(categoryTitle);
                    category.setImgDrawable(getImageDrawable(categoryImgFile));
                    category.setNumOfRecipes(numOfRecipes);
                    category.setRecipesSum(recipesSum);

                    //add RecipeCategory to list
                    recipesCategories.add(category);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return recipesCategories;
    }

    /**
     * Lists the recipes of the category at position categoryIndex in the root array; category and
     * index stay at 0 on each RecipeSum.
     */
    public ArrayList<RecipeSum> getRecipeSumsList(int categoryIndex) {

        JSONArray rootJSONArray = getRootJSONArray();
        ArrayList<RecipeSum> recipesList = new ArrayList<>();

        // An out-of-range index or a missing field throws JSONException, caught below, so the list
        // holds only recipes read before the failure, possibly none.
        try {
            JSONObject categoryObject = rootJSONArray.getJSONObject(categoryIndex);
            JSONArray categorySRecipesArray = categoryObject.getJSONArray("Recipes");

            for (int i = 0; i < categorySRecipesArray.length(); i++) {

                JSONObject recipeObject = categorySRecipesArray.getJSONObject(i);

                String recipeTitle = recipeObject.getString("Recipe");
                String recipeCookTime = recipeObject.getString("Cook");
                String recipeImgFileName = recipeObject.getString("ImageAssert");

                RecipeSum recipeSum = new RecipeSum();

                recipeSum.setRecipeTitle(recipeTitle);
                recipeSum.setCookTime(recipeCookTime);
                recipeSum.setItemImage(getImageDrawable(recipeImgFileName));

                recipesList.add(recipeSum);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return recipesList;
    }

    /**
     * Scans every recipe of every category and keeps those whose title is flagged true in the
     * favorites preference file, also copying each recipe's own Category and Index fields.
     */
    public ArrayList<RecipeSum> getFavoriteRecipeSumsList() {

        ArrayList<RecipeSum> recipesList = new ArrayList<>();
        // The file name comes from a string resource; keys are recipe titles, so two recipes with
        // the same title share one favorite flag.
        SharedPreferences sharedPref = mContext.getSharedPreferences(
                mContext.getResources().getString(R.string.favorite_recipes_pref_file_key), Context.MODE_PRIVATE);

        JSONArray rootJSONArray = getRootJSONArray();

        try {

            // One JSONException ends both loops, returning only the favorites found before it.
            for (int k = 0; k < rootJSONArray.length(); k++) {

                JSONObject categoryObject = rootJSONArray.getJSONObject(k);
                JSONArray categorySRecipesArray = categoryObject.getJSONArray("Recipes");

                for (int i = 0; i < categorySRecipesArray.length(); i++) {

                    JSONObject recipeObject = categorySRecipesArray.getJSONObject(i);

                    String recipeTitle = recipeObject.getString("Recipe");
                    String recipeCookTime = recipeObject.getString("Cook");
                    String recipeImgFileName = recipeObject.getString("ImageAssert");
                    int category = recipeObject.getInt("Category");
                    int indice = recipeObject.getInt("Index");

                    RecipeSum recipeSum = new RecipeSum();

                    recipeSum.setRecipeTitle(recipeTitle);
                    recipeSum.setCookTime(recipeCookTime);
                    // The image is decoded for each recipe, favorite or not, before the flag is
                    // checked.
                    recipeSum.setItemImage(getImageDrawable(recipeImgFileName));
                    recipeSum.setCategory(category);
                    recipeSum.setIndex(indice);

                    // A title absent from the preferences counts as not favorite.
                    boolean isFavorite = sharedPref.getBoolean(recipeTitle, false);
                    if (isFavorite) {
                        recipesList.add(recipeSum);
                    }
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return recipesList;
    }

    /**
     * Loads full details for the recipe at position recipeIndex inside the category at position
     * categoryIndex.
     */
    public Recipe getDetailedRecipe(int categoryIndex, int recipeIndex) {

        Recipe recipe = new Recipe();
        JSONArray rootJSONArray = getRootJSONArray();

        try {

            JSONObject categoryObject = rootJSONArray.getJSONObject(categoryIndex);

            JSONArray categorySRecipesArray = categoryObject.getJSONArray("Recipes");
            JSONObject recipeObject = categorySRecipesArray.getJSONObject(recipeIndex);

            String recipeTitle = recipeObject.getString("Recipe");
            String recipeDescription = recipeObject.getString("Description");
            String recipeCookTime = recipeObject.getString("Cook");
            String recipeImgFileName = recipeObject.getString("ImageAssert");
            String recipeServes = recipeObject.getString("Serves");

            // Ingredients and instructions keep the order of their JSON arrays, one string per
            // element.
            ArrayList<String> ingredientsArr = new ArrayList<>();
            JSONArray ingredientsJArray = recipeObject.getJSONArray("Ingredients");
            for (int i = 0; i < ingredientsJArray.length(); i++) {
                ingredientsArr.add(ingredientsJArray.getString(i));
            }

            ArrayList<String> instructionsArr = new ArrayList<>();
            JSONArray instructionsJArray = recipeObject.getJSONArray("Instructions");
            for (int j = 0; j < instructionsJArray.length(); j++) {
                instructionsArr.add(instructionsJArray.getString(j));
            }

            // Setters run only after every field has been read, so a JSONException above returns a
            // Recipe with nothing set rather than a partly filled one.
            recipe.setDescription(recipeDescription);
            recipe.setIngredients(ingredientsArr);
            recipe.setInstructions(instructionsArr);
            recipe.setRecipeCookTime(recipeCookTime);
            recipe.setRecipeImg(getImageDrawable(recipeImgFileName));
            recipe.setRecipeServings(recipeServes);
            recipe.setRecipeTitle(recipeTitle);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return recipe;

    }

    /**
     * Opens imgFileName inside the app's assets and decodes it into a Drawable; all four loaders
     * route their image names through here.
     */
    public Drawable getImageDrawable(String imgFileName) {
        Drawable drawable = null;

        try {
            InputStream ims = mContext.getAssets().open(imgFileName);
            // load image as Drawable
            drawable = Drawable.createFromStream(ims, null);

            ims.close();

        } catch (IOException ex) {
            // missing asset leaves the drawable null
        }

        return drawable;
    }

}
