/*
 * Checks that JSonUtils.getImageDrawable loads an image from the app's assets by file name and
 * gives null, not an exception, for a name with no asset.
 */
package com.fendevo.fredmoyo.kapeirecipes;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.fendevo.fredmoyo.kapeirecipes.utilities.JSonUtils;

import org.junit.Test;

public class JSonUtilsTest extends AppTestBase {

    @Test
    public void getImageDrawableAnswersNullForAMissingAsset() {
        JSonUtils jSonUtils = JSonUtils.getInstance(context());
        assertNotNull(jSonUtils.getImageDrawable("logo.png"));
        assertNull(jSonUtils.getImageDrawable("no_such_image.png"));
    }
}
