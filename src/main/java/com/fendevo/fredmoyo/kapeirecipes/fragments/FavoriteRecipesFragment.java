/*
 * Shows the user's favorite recipes in a staggered grid, opens the detail screen with a shared
 * image transition when one is tapped, and removes rows when a favorite is cleared. Rows go away
 * by two routes: the list adapter's unfavorite callback removes at once, while a local broadcast
 * carrying a favorites index only records it and onResume performs the removal. The fragment's
 * recipesList is the same list the adapter holds, so removing from it and notifying the adapter
 * keeps both in step. The broadcast receiver lives from onCreate to onDestroy, while the list and
 * adapter are rebuilt with each view.
 */
package com.fendevo.fredmoyo.kapeirecipes.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fendevo.fredmoyo.kapeirecipes.R;
import com.fendevo.fredmoyo.kapeirecipes.activities.RecipeDetailedActivity;
import com.fendevo.fredmoyo.kapeirecipes.adapters.RecipesListRecyclerAdapter;
import com.fendevo.fredmoyo.kapeirecipes.models.RecipeSum;
import com.fendevo.fredmoyo.kapeirecipes.utilities.JSonUtils;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link FavoriteRecipesFragment.OnFavoriteRecipesFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link FavoriteRecipesFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FavoriteRecipesFragment extends Fragment {

    private OnFavoriteRecipesFragmentInteractionListener mListener;

    private RecyclerView listRecycler;
    private LinearLayout emptyView;
    /**
     * Shared with listAdapter by reference; every removal goes through refreshFavorites so the
     * adapter is notified.
     */
    private ArrayList<RecipeSum> recipesList;
    private RecipesListRecyclerAdapter listAdapter;

    BroadcastReceiver br ;

    /**
     * Set by FavoritesReceiver and consumed in onResume together with index; it is boxed, so it
     * has to be assigned in onCreateView before onResume unboxes it.
     */
    private Boolean refresh;
    /**
     * Favorites-list position to remove on the next resume, meaningful only while refresh is true.
     */
    private int index;

    private static final String ACTION_FAVORITE_BROADCAST = "mainRecipes.intent.intent.FavoriteBroadcast";
    private static final String KEY_EXTRA_RECIPES_CATEGORY_INDEX = "mainRecipes.intent.categoriyIndex";
    private static final String KEY_EXTRA_RECIPE_TITLE = "mainRecipes.intent.recipeTitle";
    private static final String KEY_EXTRA_RECIPE_INDEX = "mainRecipes.intent.recipeIndex";
    private static final String KEY_EXTRA_RECIPE_INDEX_IN_FAVORITES = "mainRecipes.intent.recipeIndex.inFavorite";
    private static final String KEY_EXTRA_RECIPE_TRANSITION_NAME = "mainRecipes.intent.recipeTransitionName";



    public FavoriteRecipesFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment. The parameters are not used.
     *
     * @return A new instance of fragment FavoriteRecipesFragment.
     */
    public static FavoriteRecipesFragment newInstance(String param1, String param2) {
        FavoriteRecipesFragment fragment = new FavoriteRecipesFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in onCreate and unregistered in onDestroy, so it outlives a recreated view.
        br = new FavoritesReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_FAVORITE_BROADCAST);
        // Get the LocalBroadcastManager instance associated with the host activity.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getActivity());
        // Register for the favorite broadcast.
        manager.registerReceiver(br, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_favorite_recipes, container, false);

        // Clears any pending removal, since the list is reloaded below and an older index would no
        // longer match it.
        refresh = false;

        recipesList = JSonUtils.getInstance(getActivity()).getFavoriteRecipeSumsList();

        listRecycler = view.findViewById(R.id.favorites_list_recycler);

        //*** Favorites Adapter *****//
        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        // Converts pixels to dp so the column choice depends on physical width: 1080 px at density
        // 3.0 is 360 dp and gets two columns, 1600 px at density 2.0 is 800 dp and gets three.
        int dpWidth = (int) (metrics.widthPixels / metrics.density);

        int columns;
        if(dpWidth < 600) {
            columns = 2;
        }else {
            columns = 3;
        }
        listRecycler.setLayoutManager(new StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL));

        // The application context goes to the adapter, which reads favorite flags and icons
        // through it on every bind.
        listAdapter = new RecipesListRecyclerAdapter(recipesList, getActivity().getApplication(), new RecipesListRecyclerAdapter.RecipesListItemClickListener() {
            @Override
            public void onRecipesListItemClick(int position, ImageView sharedImage) {

                RecipeSum item = recipesList.get(position);
                Intent intent = new Intent(getActivity(), RecipeDetailedActivity.class);
                intent.putExtra(KEY_EXTRA_RECIPE_TITLE, item.getRecipeTitle());
                intent.putExtra(KEY_EXTRA_RECIPES_CATEGORY_INDEX, item.getCategory());
                intent.putExtra(KEY_EXTRA_RECIPE_INDEX, item.getIndex());
                // FavoritesReceiver reads back this same extra key, so this list position is the
                // one a broadcast would carry to name the row to remove.
                intent.putExtra(KEY_EXTRA_RECIPE_INDEX_IN_FAVORITES, position);
                intent.putExtra(KEY_EXTRA_RECIPE_TRANSITION_NAME, ViewCompat.getTransitionName(sharedImage));

                // The transition name the adapter set from the recipe title is both the extra
                // above and the shared-element key here.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                        sharedImage,
                        ViewCompat.getTransitionName(sharedImage));

                getActivity().startActivity(intent, options.toBundle());
            }

            @Override
            public void onRecipesUnFavoritedStatus(int atPosition) {
                // The adapter has already cleared the preference flag; this only removes the row.
                refreshFavorites(atPosition);
            }
        });
        listRecycler.setAdapter(listAdapter);

        //***** Empty View Handling  ****//

        emptyView = view.findViewById(R.id.empty_view);

        setEmptyView();

        return view;
    }

    /**
     * Only ever makes the empty view visible; the one-second delay runs on a Handler bound to the
     * calling thread's looper.
     */
    private void setEmptyView(){
        // Show the empty view after a short delay when there are no favorites
         if(recipesList.isEmpty()){

             final Handler handler = new Handler();
             handler.postDelayed(new Runnable() {
                 @Override
                 public void run() {
                     emptyView.setVisibility(View.VISIBLE);
                 }
             }, 1000);
         }

    }

    private void refreshFavorites(int atPosition){
        // Relies on atPosition still matching the list; an index at or past the end throws
        // IndexOutOfBoundsException.
        recipesList.remove(atPosition);
        listAdapter.notifyItemRemoved(atPosition);
        // Rebinds the rows that shifted up so their click handlers capture the new positions:
        // removing index 1 from four items leaves three, and the item formerly at 2 is rebound
        // with pos 1.
        listAdapter.notifyItemRangeChanged(atPosition, recipesList.size());

        setEmptyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister from the favorite broadcast.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getActivity());
        // Pairs with the registration in onCreate; both use the same receiver instance held in br.
        manager.unregisterReceiver(br);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Applies a removal recorded by FavoritesReceiver since the last resume, then clears the
        // flag so it runs only once.
        if(refresh){
            refreshFavorites(index);
        }
        refresh = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFavoriteRecipesFragmentInteractionListener) {
            mListener = (OnFavoriteRecipesFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnMainRecipesFragmentInteractionListener");
        }
    }


    public class FavoritesReceiver extends BroadcastReceiver {
        // Remembers which favorite to remove on the next resume.
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getExtras()!=null){
                // Broadcasts without the favorites-index extra are ignored; the 0 default is never
                // used because the key is checked first.
                if(intent.getExtras().containsKey(KEY_EXTRA_RECIPE_INDEX_IN_FAVORITES)){

                    index= intent.getIntExtra(KEY_EXTRA_RECIPE_INDEX_IN_FAVORITES, 0);
                    refresh = true;
                }
            }

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFavoriteRecipesFragmentInteractionListener {
        void onFavoriteRecipeItemSelectedInteraction(Uri uri);
    }
}
