/*
 * Holds the short form of one recipe for list display: its title, cook time text, image, and the
 * category and index numbers that locate it.
 */
package com.fendevo.fredmoyo.kapeirecipes.models;

import android.graphics.drawable.Drawable;

public class RecipeSum {

    private String recipeTitle;
    private String cookTime;
    private Drawable itemImage;
    /**
     * Only the favorites loader in JSonUtils fills category and index, from the recipe's Category
     * and Index fields; the per-category loader leaves both at 0.
     */
    private int category;
    private int index;

    public String getRecipeTitle() {
        return recipeTitle;
    }

    public void setRecipeTitle(String recipeTitle) {
        this.recipeTitle = recipeTitle;
    }

    public String getCookTime() {
        return cookTime;
    }

    public void setCookTime(String cookTime) {
        this.cookTime = cookTime;
    }

    public Drawable getItemImage() {
        return itemImage;
    }

    public void setItemImage(Drawable itemImage) {
        this.itemImage = itemImage;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
