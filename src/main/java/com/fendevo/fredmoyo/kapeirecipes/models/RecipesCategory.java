/*
 * Holds one recipe category for display: its title, image, recipe count and a summary of recipe
 * titles.
 */
package com.fendevo.fredmoyo.kapeirecipes.models;

import android.graphics.drawable.Drawable;

public class RecipesCategory {

    private Drawable imgDrawable;
    private String categoryTitle;
    /**
     * Kept as text, built from the Recipes array length, so a category with three recipes stores
     * "3".
     */
    private String numOfRecipes;
    /**
     * Each title is followed by ", ", so Soup then Stew give "Soup, Stew, ".
     */
    private String recipesSum;

    public String getCategoryTitle() { return categoryTitle; }

    public void setCategoryTitle(String categoryTitle) { this.categoryTitle = categoryTitle; }

    public Drawable getImgDrawable() {
        return imgDrawable;
    }

    public void setImgDrawable(Drawable imgDrawable) {
        this.imgDrawable = imgDrawable;
    }

    public String getNumOfRecipes() { return numOfRecipes; }

    public void setNumOfRecipes(String numOfRecipes) { this.numOfRecipes = numOfRecipes; }

    public String getRecipesSum() { return recipesSum; }

    public void setRecipesSum(String recipesSum) { this.recipesSum = recipesSum; }

}
