// Stands in for the Android Support Library's FragmentPagerAdapter: adds each page's fragment into
// its page of the pager through the activity's fragment manager.
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {

    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        // Always calls getItem; the library first reuses a tagged fragment.
        Fragment fragment = getItem(position);
        fragmentManager.fragmentManager.beginTransaction().add(container.getId(), fragment).commit();
        return fragment;
    }
}
