/*
 * Backs a fragment view pager with two parallel lists, one of page fragments and one of their
 * titles, filled in order through addContentFrag; the pager then asks for each page, title and the
 * page count by position.
 */
package com.fendevo.fredmoyo.kapeirecipes.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> contentFragList = new ArrayList<>();
    private final List<String> fragTitlesList = new ArrayList<>();

    public ContentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Appends to both lists together, so a fragment and its title always share the same index and
     * getCount matches the number of titles.
     */
    public void addContentFrag(Fragment contentFrag, String title){
        contentFragList.add(contentFrag);
        fragTitlesList.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return contentFragList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragTitlesList.get(position);
    }

    @Override
    public int getCount() {
        return contentFragList.size();
    }
}
