package com.fendevo.fredmoyo.kapeirecipes.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendevo.fredmoyo.kapeirecipes.R;
import com.fendevo.fredmoyo.kapeirecipes.activities.CategorySRecipeListActivity;
import com.fendevo.fredmoyo.kapeirecipes.adapters.RecipesMainCategoriesRecyclerAdapter;
import com.fendevo.fredmoyo.kapeirecipes.models.RecipesCategory;
import com.fendevo.fredmoyo.kapeirecipes.utilities.JSonUtils;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link MainRecipesFragment.OnMainRecipesFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link MainRecipesFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MainRecipesFragment extends Fragment{

    private RecyclerView mainRecycler;
    private RecipesMainCategoriesRecyclerAdapter mainRecyclerAdapter;

    private OnMainRecipesFragmentInteractionListener mListener;

    private static final String KEY_EXTRA_RECIPES_CATEGORY_TITLE = "mainRecipes.intent.categorieTitle";
    private static final String KEY_EXTRA_RECIPES_CATEGORY_INDEX = "mainRecipes.intent.categoriyIndex";

    public MainRecipesFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment. The parameters are not used.

     * @return A new instance of fragment MainRecipesFragment.
     */
    public static MainRecipesFragment newInstance(String param1, String param2) {
        MainRecipesFragment fragment = new MainRecipesFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_recipes, container, false);

        // Loaded fresh on each view creation; the same list instance backs both the adapter and
        // the click handler.
        final ArrayList<RecipesCategory> itemsList = JSonUtils.getInstance(getActivity()).getRecipeCategoriesList();

        mainRecycler = view.findViewById(R.id.recipes_category_list_recycler);

        mainRecyclerAdapter = new RecipesMainCategoriesRecyclerAdapter(getActivity(), itemsList,
                new RecipesMainCategoriesRecyclerAdapter.RecipesCategoryItemClickListener() {
            @Override
            public void onRecipesCategoryItemClick(int position) {
                Intent intent = new Intent(getActivity(), CategorySRecipeListActivity.class);
                intent.putExtra(KEY_EXTRA_RECIPES_CATEGORY_TITLE, itemsList.get(position).getCategoryTitle());
                // The adapter position is sent as the category index, so the order here must match
                // the order the receiving screen uses to look categories up.
                intent.putExtra(KEY_EXTRA_RECIPES_CATEGORY_INDEX, position);
                getActivity().startActivity(intent);
            }
        });

        mainRecycler.setAdapter(mainRecyclerAdapter);

        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        // Width in dp, e.g. 1080 px at density 3.0 gives 360 dp, so one column; 600 dp or more
        // gives two.
        int dpWidth = (int) (metrics.widthPixels / metrics.density);

        int columns;
        if(dpWidth < 600) {
            columns = 1;
        }else {
            columns = 2;
        }
        // Setting the layout manager after the adapter still works, because the list is not laid
        // out until it is attached and measured.
        mainRecycler.setLayoutManager(new StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL));

        return view;
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other host fails at once on attach.
        if (context instanceof OnMainRecipesFragmentInteractionListener) {
            mListener = (OnMainRecipesFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnMainRecipesFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnMainRecipesFragmentInteractionListener {
        void onRecipesSelectedInteraction(Uri uri);
    }
}
