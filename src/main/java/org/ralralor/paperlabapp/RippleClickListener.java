/*
 * Opens the media store's image picker on a click. It launches the picker through the held
 * fragment rather than through an activity, so that the fragment receives the picked image.
 */
package org.ralralor.paperlabapp;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class RippleClickListener implements View.OnClickListener {
    final MainActivityFragment fragment;

    RippleClickListener(MainActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The picked image comes back to the fragment's onActivityResult under its requestCode.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        fragment.startActivityForResult(intent, fragment.requestCode);
    }
}
