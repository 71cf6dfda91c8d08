/*
 * Loads a picked image off the UI thread and scales it to fill the preview view. onPreExecute runs
 * on the UI thread, where it hides the prompt, shows the spinner and records the view size. The
 * background step decodes and scales the image, and onPostExecute shows the result and passes the
 * URI to the fragment only if loading succeeded. The view size fields are written before the
 * background step and read during it, so they are valid only within one execute call.
 */
package org.ralralor.paperlabapp;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;

class PreviewLoader extends AsyncTask<Uri, Object, Bitmap> {
    private Uri imageUri;
    private int viewWidth;
    private int viewHeight;
    final MainActivityFragment fragment;

    PreviewLoader(MainActivityFragment fragment) {
        super();
        this.fragment = fragment;
    }

    protected Bitmap loadScaledBitmap(Uri... src) {
        if (src.length <= 0) {
            return null;
        }

        Bitmap bitmap = null;
        // The URI is kept so that showImage can give it to the fragment after a successful load.
        imageUri = src[0];
        try {
            bitmap = MediaStore.Images.Media.getBitmap(fragment.getActivity().getContentResolver(), imageUri);
            int scaledWidth = viewWidth;
            int scaledHeight = viewHeight;
            // This compares the aspect ratios by cross-multiplying in double, so there is no
            // division and no int overflow. A bitmap narrower than the view is matched on width,
            // otherwise it is matched on height, and the other side may overhang so the view is
            // covered. With a 1000x500 view, a 2000x2000 bitmap becomes 1000x1000, and a 4000x1000
            // bitmap becomes 2000x500.
            if ((double) bitmap.getWidth() * viewHeight < (double) viewWidth * bitmap.getHeight()) {
                double factor = (double) viewWidth / bitmap.getWidth();
                scaledHeight = (int) Math.round(factor * bitmap.getHeight());
            } else {
                double factor = (double) viewHeight / bitmap.getHeight();
                scaledWidth = (int) Math.round(factor * bitmap.getWidth());
            }

            return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        } catch (IOException e) {
            e.printStackTrace();
            // Only getBitmap can throw here, so bitmap is still null and the load counts as
            // failed.
            return bitmap;
        }
    }

    protected void showImage(Bitmap result) {
        // An image that can't be read leaves none chosen, and the prompt shows again.
        fragment.getView().findViewById(R.id.textImage).setVisibility(result == null ? View.VISIBLE : View.GONE);
        fragment.getView().findViewById(R.id.progressImage).setVisibility(View.GONE);
        ImageView image = (ImageView) fragment.getView().findViewById(R.id.imagePreview);
        image.setImageBitmap(result);
        // The view is made visible even when there is no bitmap, so it shows empty.
        image.setVisibility(View.VISIBLE);
        fragment.setImageUri(result == null ? null : imageUri);
    }

    protected Bitmap doInBackground(Uri... src) {
        return loadScaledBitmap(src);
    }

    protected void onPostExecute(Bitmap result) {
        showImage(result);
    }

    @Override
    protected void onPreExecute() {
        fragment.getView().findViewById(R.id.textImage).setVisibility(View.GONE);
        fragment.getView().findViewById(R.id.progressImage).setVisibility(View.VISIBLE);
        ImageView image = (ImageView) fragment.getView().findViewById(R.id.imagePreview);
        // Views may only be read on the UI thread, so the size is captured here for the background
        // step.
        viewWidth = image.getWidth();
        viewHeight = image.getHeight();
    }
}
