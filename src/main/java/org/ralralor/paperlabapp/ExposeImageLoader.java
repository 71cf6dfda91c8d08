/*
 * Loads the chosen image off the UI thread and sizes it to the screen for exposure. onPreExecute
 * runs on the UI thread, where it shows progress and records the screen size. doInBackground
 * decodes the image, rotates it when needed and scales it, and onPostExecute puts the result into
 * the exposure view and shows it. The screen fields are written in onPreExecute and read in the
 * background step, so they hold valid values only for an execute call on this instance.
 */
package org.ralralor.paperlabapp;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;

class ExposeImageLoader extends AsyncTask<Uri, Object, Bitmap> {
    final ExposeActivity activity;

    private Uri imageUri;
    private int screenWidth;
    private int screenHeight;

    ExposeImageLoader(ExposeActivity activity) {
        super();
        this.activity = activity;
    }

    protected Bitmap loadScaledBitmap(Uri... src) {
        Bitmap scaledBitmap;
        // With no URI given, the result is null and the exposure view gets no bitmap.
        if (src.length <= 0) {
            return null;
        }

        imageUri = src[0];
        try {
            Bitmap bitmap =
                    MediaStore.Images.Media.getBitmap(activity.getApplicationContext().getContentResolver(), imageUri);

            int bw = bitmap.getWidth();
            int bh = bitmap.getHeight();
            int sw, sh;
            boolean rotateLandscape = false;
            // The image is turned a quarter turn when its orientation is the opposite of the
            // screen's, for example a portrait image on a landscape screen. A square image or a
            // square screen never rotates. After this step sw and sh are the image size as it will
            // lie on the screen.
            if (bh > bw && screenHeight < screenWidth || bw > bh && screenWidth < screenHeight) {
                sw = bh;
                sh = bw;
                rotateLandscape = true;
            } else {
                sw = bw;
                sh = bh;
            }

            // This picks the largest factor at which both sides fit inside the screen scaled by
            // activity.scale. With a 1080x1920 screen, a 4000x3000 image and activity.scale of
            // 1.0, the image rotates to 3000x4000, and the factor is min(1080/3000, 1920/4000) =
            // 0.36.
            double scale = Math.min(screenWidth * activity.scale / sw,
                    screenHeight * activity.scale / sh);
            // The assignments end with sw and sh swapped: sw holds the scaled on-screen height and
            // sh the scaled on-screen width. The calls below depend on that order.
            int scaledSw = (int) Math.round(sw * scale);
            sw = (int) Math.round(sh * scale);
            sh = scaledSw;

            Log.i("loadImage", String.format(
                    "screen: %dx%d, scaled: %dx%d, rotate: %c",
                    screenWidth, screenHeight, sh, sw,
                    rotateLandscape ? 't' : 'f'));

            if (rotateLandscape) {
                // In the example, the image scales in its own orientation to 1440x1080, and the 90
                // degree turn then yields 1080x1440.
                bitmap = Bitmap.createScaledBitmap(bitmap, sw, sh, true);
                Matrix m = new Matrix();
                m.postRotate(90.f);
                scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, sw, sh, m, true);
            } else {
                // Arguments (sh, sw) are the scaled width and height, so the image keeps its own
                // orientation.
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, sh, sw, true);
            }

            Log.i("loadImage", String.format("result: %dx%d", scaledBitmap.getWidth(),
                    scaledBitmap.getHeight()));
            return scaledBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    protected void showBitmap(Bitmap result) {
        ImageView imageExpose = (ImageView) activity.findViewById(R.id.imageExpose);
        imageExpose.setImageBitmap(result);
        activity.showImage();
    }

    protected Bitmap doInBackground(Uri... src) {
        return loadScaledBitmap(src);
    }

    protected void onPostExecute(Bitmap result) {
        showBitmap(result);
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress();
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}
