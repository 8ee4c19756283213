// Stand-in for PhotoPicker's gallery/camera screen (me.iwf.photopicker). There is no gallery or camera to pick
// from here: the screen writes one small picture (a 1x1 PNG) into the app's cache folder and finishes at once
// with RESULT_OK and that file's absolute path under PhotoPicker.KEY_SELECTED_PHOTOS, so the caller's upload runs
// on a file that exists. (Needs an <activity> entry in the manifest.)
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PhotoPickerActivity extends Activity {

    /** A 1x1 RGB PNG. */
    private static final byte[] PNG = {-119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82, 0, 0, 0, 1,
            0, 0, 0, 1, 8, 2, 0, 0, 0, -112, 119, 83, -34, 0, 0, 0, 12, 73, 68, 65, 84, 120, -100, 99, -8, -33, -64,
            0, 0, 4, 1, 1, -128, -59, 42, 24, 93, 0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File file = new File(getCacheDir(), "photopicker_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
            ArrayList<String> photos = new ArrayList<>();
            photos.add(file.getAbsolutePath());
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
