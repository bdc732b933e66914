/*
 * Shows an asset background and logo for two seconds, then starts MainActivity with no transition
 * animation and finishes itself. The delayed start is posted on a handler owned by this activity
 * and cleared in onDestroy.
 */
package com.fendevo.fredmoyo.kapeirecipes.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.widget.ImageView;

import com.fendevo.fredmoyo.kapeirecipes.R;
import com.fendevo.fredmoyo.kapeirecipes.utilities.JSonUtils;

import java.io.IOException;
import java.io.InputStream;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before MainActivity starts.
     */
    private static int SPLASH_TIME_OUT = 2000;

    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        ImageView backImg = findViewById(R.id.splash_background);
        ImageView logoImg = findViewById(R.id.app_logo_img);

        final String SPLASH_IMG_FILENAME = "german_print_bg.jpg";
        final String SPLASH_LOGO_IMG_FILENAME = "logo.png";

        Drawable bgDraw = createSplashBgImageDrawable(SPLASH_IMG_FILENAME);
        if (bgDraw != null) {
            backImg.setImageDrawable(bgDraw);
        }

        // A null drawable leaves the layout's own logo image in place.
        Drawable imgDraw = JSonUtils.getInstance(this).getImageDrawable(SPLASH_LOGO_IMG_FILENAME);
        if (imgDraw != null) {
            logoImg.setImageDrawable(imgDraw);
        }


        // Removed in onDestroy, so Back during the delay does not start MainActivity.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                startActivity(intent);
                // Passing zero for both animations switches off the transition between the two
                // screens.
                overridePendingTransition(0, 0);
                // Removes the splash from the back stack, so Back from MainActivity does not
                // return here.
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every callback and message queued on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * In portrait, keeps the full bitmap height and a left strip matching the screen's aspect
     * ratio. For example, a 1080x1920 screen with a 1600 px tall bitmap gives width 1600 * 1080 /
     * 1920 = 900. In landscape, the whole bitmap is used. Returns null when the asset cannot be
     * opened.
     */
    public Drawable createSplashBgImageDrawable(String imgFileName) {
        /* get screen size*/
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        Drawable drawable = null;
        InputStream ims = null;
        try {
            ims = getAssets().open(imgFileName);
            Bitmap bmp = BitmapFactory.decodeStream(ims);

            // If in landscape mode, do not resize bitmap
            int screenWidth = size.x;
            int screenHeight = size.y;
            if (screenWidth > screenHeight) {
                drawable = new BitmapDrawable(getResources(), bmp);
                ims.close();
                return drawable;
            }


            // Resize bitmap
            int width = (bmp.getHeight() * size.x) / size.y;
            int height = bmp.getHeight();

            Bitmap resizedBmp = Bitmap.createBitmap(bmp, 0, 0, width, height);
            drawable = new BitmapDrawable(getResources(), resizedBmp);
            ims.close();
        }
        catch (IOException e) {
        }
        return drawable;

    }
}
