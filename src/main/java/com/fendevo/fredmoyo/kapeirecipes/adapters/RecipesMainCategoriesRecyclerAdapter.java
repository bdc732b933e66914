/*
 * Lists recipe categories, each card showing its title, recipe count, summary text and image, and
 * hands a tapped category's position to RecipesCategoryItemClickListener. The list is kept by
 * reference and read by position on every bind, and its size is the item count.
 */
package com.fendevo.fredmoyo.kapeirecipes.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendevo.fredmoyo.kapeirecipes.R;
import com.fendevo.fredmoyo.kapeirecipes.models.RecipesCategory;

import java.util.List;

public class RecipesMainCategoriesRecyclerAdapter extends RecyclerView.Adapter<RecipesMainCategoriesRecyclerAdapter.ViewHolder> {

    private List<RecipesCategory> recipeCategoriesList;

    private RecipesCategoryItemClickListener mItemClickListener;
    public interface RecipesCategoryItemClickListener{
        /**
         * Receives the adapter position captured when the row was bound.
         */
        void onRecipesCategoryItemClick(int position);
    }

    public RecipesMainCategoriesRecyclerAdapter(Context context, List<RecipesCategory> recipeCategoriesList, RecipesCategoryItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
        this.recipeCategoriesList = recipeCategoriesList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; inflating against the
        // parent still applies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recipes_category_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final int pos = position;
        holder.mTitleText.setText(recipeCategoriesList.get(pos).getCategoryTitle());
        // The count is concatenated as text, so a category with 12 recipes shows "12 Recipes".
        holder.mNumOfRecipes.setText(recipeCategoriesList.get(pos).getNumOfRecipes() + " Recipes");
        holder.mRecipesSum.setText(recipeCategoriesList.get(pos).getRecipesSum());
        Drawable drawable = recipeCategoriesList.get(pos).getImgDrawable();
        // With no drawable the view shows the placeholder, not a recycled holder's earlier image.
        if(drawable!=null) holder.mItemImg.setImageDrawable(drawable);
        else holder.mItemImg.setImageResource(R.drawable.ic_recipes);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the bind-time position; the host uses it to index its own copy of the
                // same category list.
                mItemClickListener.onRecipesCategoryItemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return recipeCategoriesList.size();
    }

    /**
     * Looks up the four views once per inflated row so each bind reuses them instead of searching
     * the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitleText;
        private TextView mNumOfRecipes;
        private TextView mRecipesSum;
        private ImageView mItemImg;

        public ViewHolder(View view) {
            super(view);

            mTitleText = view.findViewById(R.id.recipes_category_title);
            mNumOfRecipes = view.findViewById(R.id.category_numof_recipes_text);
            mRecipesSum = view.findViewById(R.id.category_recipes_sum_text);
            mItemImg = view.findViewById(R.id.recipes_category_image);

        }
    }
}
