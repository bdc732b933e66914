// Stands in for the Android Support Library's ViewCompat: calls the View methods of the same names.
package android.support.v4.view;

import android.content.res.ColorStateList;
import android.view.View;

public class ViewCompat {

    public static String getTransitionName(View view) {
        return view.getTransitionName();
    }

    public static void setTransitionName(View view, String transitionName) {
        view.setTransitionName(transitionName);
    }

    public static void setBackgroundTintList(View view, ColorStateList tintList) {
        // Needs API 21; the library also handles older levels.
        view.setBackgroundTintList(tintList);
    }
}
