/*
 * Hosts the app's two tabs, recipes and favorites, in a ViewPager under a toolbar whose background
 * is cut from an asset image. The overflow menu either opens AboutActivity or starts an email
 * composer with a preset subject line. The fragment interaction callbacks have empty bodies.
 */
package com.fendevo.fredmoyo.kapeirecipes.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;

import com.fendevo.fredmoyo.kapeirecipes.R;
import com.fendevo.fredmoyo.kapeirecipes.adapters.ContentPagerAdapter;
import com.fendevo.fredmoyo.kapeirecipes.fragments.FavoriteRecipesFragment;
import com.fendevo.fredmoyo.kapeirecipes.fragments.MainRecipesFragment;

import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends AppCompatActivity implements MainRecipesFragment.OnMainRecipesFragmentInteractionListener,
                                                                FavoriteRecipesFragment.OnFavoriteRecipesFragmentInteractionListener
{

    private ViewPager appPager;
    private TabLayout appTabs;
    private Toolbar appBar;
    private AppBarLayout appBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        appBar = findViewById(R.id.main_bar);
        setSupportActionBar(appBar);
        getSupportActionBar().setTitle(" Kapei Recipes");
        getSupportActionBar().setLogo(R.drawable.ic_app_logo);


        appBarLayout = findViewById(R.id.appbar_layout);
        final String APP_BAR_IMG_FILENAME = "german_print_bg.jpg";

        // A null result, from a failed asset read, leaves the layout's own background in place.
        Drawable imgDraw = createAppBarImageDrawable(APP_BAR_IMG_FILENAME);
        if (imgDraw != null) {
            appBarLayout.setBackground(imgDraw);
        }

        ContentPagerAdapter pagerAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        // The order of addContentFrag fixes tab positions, which the getTabAt(0) and getTabAt(1)
        // calls below depend on.
        pagerAdapter.addContentFrag(new MainRecipesFragment(), "Recipes");
        pagerAdapter.addContentFrag(new FavoriteRecipesFragment(), "Favorites");

        appPager = findViewById(R.id.appPager);
        appPager.setAdapter(pagerAdapter);

        appTabs = findViewById(R.id.contentTabs);
        // setupWithViewPager builds the tabs from the adapter's titles, so the icons can only be
        // set after this call.
        appTabs.setupWithViewPager(appPager);
        appTabs.getTabAt(0).setIcon(R.drawable.ic_recipes);
        appTabs.getTabAt(1).setIcon(R.drawable.ic_favorites);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onRecipesSelectedInteraction(Uri uri) {

    }

    @Override
    public void onFavoriteRecipeItemSelectedInteraction(Uri mUri) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();


        // Every mail item builds the same recipients and differs only in the subject line.
        switch (id) {
            case R.id.action_about: {

                Intent aboutIntent = new Intent(this, AboutActivity.class);
                startActivity(aboutIntent);
                break;
            }

            case R.id.action_send_recipe: {
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                // With a "mailto:" URI and ACTION_SENDTO, only email apps resolve the intent; the
                // addresses come from EXTRA_EMAIL.
                sendIntent.setData(Uri.parse("mailto:"));
                sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@recipes.example", "feedback@recipes.example"});
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "RECIPE SUGGESTION Kapei Recipes - version 1.0 - ");
                // startActivity would throw ActivityNotFoundException if no app can handle the
                // intent, so the intent is started only when one resolves.
                if (sendIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(sendIntent);
                }
                break;
            }

            case R.id.action_contact_us: {
                Intent contactIntent = new Intent(Intent.ACTION_SENDTO);
                contactIntent.setData(Uri.parse("mailto:"));
                contactIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@recipes.example", "feedback@recipes.example"});
                contactIntent.putExtra(Intent.EXTRA_SUBJECT, "ABOUT Kapei Recipes - version 1.0 - ");
                if (contactIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(contactIntent);
                }
                break;
            }

            case R.id.action_bug_report: {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@recipes.example", "feedback@recipes.example"});
                // The subject marks this message as a bug report.
                intent.putExtra(Intent.EXTRA_SUBJECT, "BUG - Kapei Recipes - Version 1.0 - ");
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }

                break;
            }

            default:
                break;
        }

        // Every branch ends here, so the method returns the superclass result even for the items
        // handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Decodes an asset image and keeps its top strip, sized so that, scaled to screen width, the
     * strip is 120 dp tall. For example, on a 1080 px wide screen at density 3, px120 is 360; a
     * 2160 px wide bitmap then gives height 2160 * 360 / 1080 = 720. The computed height must not
     * exceed the bitmap height, or createBitmap throws. Returns null when the asset cannot be
     * opened.
     */
    public Drawable createAppBarImageDrawable(String imgFileName) {
        /* get screen size*/
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        Drawable drawable = null;
        InputStream ims = null;
        try {
            ims = getAssets().open(imgFileName);
            Bitmap bmp = BitmapFactory.decodeStream(ims);
            // 120 dp expressed in pixels for this display.
            int px120 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());

            int width = bmp.getWidth();
            // Crop height so the image keeps a 120dp band at screen width
            int height = (bmp.getWidth() * px120) / size.x;

            Bitmap resizedBmp = Bitmap.createBitmap(bmp,0,0,width,height);
            drawable = new BitmapDrawable(getResources(), resizedBmp);
            ims.close();
        }
        catch (IOException e) {
        }
        return drawable;

    }
}
