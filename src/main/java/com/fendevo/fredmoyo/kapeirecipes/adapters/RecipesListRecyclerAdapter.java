/*
 * Shows recipe summaries as cards with title, cook time, image and a favorite toggle, and reports
 * taps back through RecipesListItemClickListener. Favorite state lives in a private
 * SharedPreferences file as one boolean per recipe title, which is read on each bind and flipped
 * by the heart button. Turning a favorite off also notifies the listener so the host can drop the
 * row. The list passed to the constructor is kept by reference, so a host that edits that list
 * must then call the adapter's notify methods.
 */
package com.fendevo.fredmoyo.kapeirecipes.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendevo.fredmoyo.kapeirecipes.R;
import com.fendevo.fredmoyo.kapeirecipes.models.RecipeSum;

import java.util.ArrayList;

public class RecipesListRecyclerAdapter extends RecyclerView.Adapter<RecipesListRecyclerAdapter.ViewHolder> {

    private Context context;
    private ArrayList<RecipeSum> recipesList;
    /**
     * Reassigned on every bind, so the click handlers below read and write through whatever handle
     * the latest bind fetched; every handle points at the same named preference file.
     */
    private SharedPreferences sharedPref ;
    private SharedPreferences.Editor prefsEditor ;

    /**
     * Appends to the current list rather than replacing it, then redraws every row; because the
     * list reference is shared, the caller's list grows too.
     */
    public void setData(ArrayList<RecipeSum> recipesList_){
        recipesList.addAll(recipesList_);
        notifyDataSetChanged();
    }

    public interface RecipesListItemClickListener {
        void onRecipesListItemClick(int position, ImageView sharedImage);

        /**
         * Called only when the favorite button turns a favorite off, with the row's bind-time
         * position.
         */
        void onRecipesUnFavoritedStatus(int atPosition);
    }
    private RecipesListItemClickListener mItemClickListener;

    public RecipesListRecyclerAdapter(ArrayList<RecipeSum> recipesList, Context context, RecipesListItemClickListener mItemClickListener) {
        this.recipesList = recipesList;
        this.mItemClickListener = mItemClickListener;
        this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recipe_list_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Captured for the click handlers, so they report the position at bind time; rows after a
        // removal report correct positions only once they are rebound.
        final int pos = position;

        holder.mItemTitle.setText(recipesList.get(position).getRecipeTitle());
        holder.mItemCookTime.setText(recipesList.get(position).getCookTime());

        Drawable imgDraw = recipesList.get(position).getItemImage();
        if(imgDraw!=null){
            holder.mItemImage.setImageDrawable(imgDraw);
        }else {
            // Resetting to the placeholder keeps a recycled holder from showing the previous
            // recipe's image.
            holder.mItemImage.setImageResource(R.drawable.ic_recipes);
        }

        // The recipe title doubles as the shared-element transition name, which the host reads
        // back from the image view when launching the detail screen.
        ViewCompat.setTransitionName(holder.mItemImage,recipesList.get(pos).getRecipeTitle());

        sharedPref = context.getSharedPreferences(
                context.getResources().getString(R.string.favorite_recipes_pref_file_key), Context.MODE_PRIVATE);

        prefsEditor = sharedPref.edit();

        boolean defaultValue = false;
        // Titles are the preference keys, so recipes with the same title share one favorite flag;
        // a title never stored reads as false.
        boolean isFavorite = sharedPref.getBoolean(recipesList.get(position).getRecipeTitle(), defaultValue);

        if(isFavorite){
            holder.mFavorite.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favorites));
        }else {
            holder.mFavorite.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favorites_outline));
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onRecipesListItemClick(pos, holder.mItemImage);
            }
        });

        holder.mFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean defaultValue = false;
                // Reread at click time rather than reusing the bind-time value, so repeated taps
                // on the same row keep toggling correctly without a rebind.
                boolean isFavorite = sharedPref.getBoolean(recipesList.get(pos).getRecipeTitle(), defaultValue);
                if(isFavorite){
                    prefsEditor.putBoolean(recipesList.get(pos).getRecipeTitle(), false);
                    holder.mFavorite.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favorites_outline));
                    mItemClickListener.onRecipesUnFavoritedStatus(pos);
                }else {
                    prefsEditor.putBoolean(recipesList.get(pos).getRecipeTitle(), true);
                    holder.mFavorite.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favorites));
                }
                prefsEditor.apply();
            }
        });
    }

    @Override
    public int getItemCount() {
        return recipesList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mItemTitle;
        public TextView mItemCookTime;
        public ImageView mItemImage;
        public ImageButton mFavorite;

        public ViewHolder(View view) {
            super(view);

            mItemTitle = view.findViewById(R.id.recipe_title);
            mItemCookTime = view.findViewById(R.id.recipe_sum_cook_time);
            mItemImage = view.findViewById(R.id.recipe_image);
            mFavorite = view.findViewById(R.id.favourite_recipe_indicator);
        }
    }

}
