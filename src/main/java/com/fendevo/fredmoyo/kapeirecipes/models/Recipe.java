/*
 * Holds one recipe's text, image and step lists as plain fields behind get/set pairs. Nothing is
 * computed, checked or defaulted, so each getter returns what its setter last stored, or null if
 * that setter was never called. The list setters keep the caller's ArrayList itself, so later
 * changes to that list show through the getters.
 */
package com.fendevo.fredmoyo.kapeirecipes.models;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * One recipe in full, for the detailed view. Fields stay null when the recipe could not be read.
 */
public class Recipe {

    private String recipeTitle;
    private String description;
    /**
     * Cook time and servings are free text, not numbers, so no unit or range is enforced here.
     */
    private String recipeCookTime;
    private String recipeServings;
    /**
     * Holds an already loaded Drawable, not an asset name.
     */
    private Drawable recipeImg;
    private ArrayList<String> ingredients;
    private ArrayList<String> instructions;

    public void setRecipeTitle(String recipeTitle) {
        this.recipeTitle = recipeTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRecipeCookTime() {
        return recipeCookTime;
    }

    public void setRecipeCookTime(String recipeCookTime) {
        this.recipeCookTime = recipeCookTime;
    }

    public String getRecipeServings() {
        return recipeServings;
    }

    public void setRecipeServings(String recipeServings) {
        this.recipeServings = recipeServings;
    }

    public Drawable getRecipeImg() {
        return recipeImg;
    }

    public void setRecipeImg(Drawable recipeImg) {
        this.recipeImg = recipeImg;
    }

    public ArrayList<String> getIngredients() {
        return ingredients;
    }

    public void setIngredients(ArrayList<String> ingredients) {
        this.ingredients = ingredients;
    }

    public ArrayList<String> getInstructions() {
        return instructions;
    }

    public void setInstructions(ArrayList<String> instructions) {
        this.instructions = instructions;
    }
}
