/*
 * writePng always names its file picture.png, so a test that needs two pictures writes them into
 * different folders to get distinct files and URIs. The image is all black, since a new
 * TYPE_INT_RGB image starts at zero.
 */
package org.ralralor.paperlabapp;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.widget.ImageView;

import org.robolectric.shadows.ShadowBitmapFactory;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Writes the picture that a test picks or exposes, and reads the colour filter it is shown with. */
final class Images {
    private Images() {
    }

    static Uri writePng(File folder, int width, int height) throws IOException {
        File file = new File(folder, "picture.png");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        Uri uri = Uri.fromFile(file);
        // Robolectric's MediaStore decoder reads no file: it takes the picture's size from here.
        ShadowBitmapFactory.provideWidthAndHeightHints(uri, width, height);
        return uri;
    }

    static float[] colorMatrix(ImageView image) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) image.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }
}
