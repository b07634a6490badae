/*
 * Stand-in for com.android.support:exifinterface (android.support.media.ExifInterface), which no registry here
 * serves. SubsamplingScaleImageView 3.10.0 reads a file image's orientation through it; this hands the work on to
 * androidx's ExifInterface.
 */
package android.support.media;

import java.io.IOException;

public class ExifInterface {
    private final androidx.exifinterface.media.ExifInterface mExif;

    public ExifInterface(String filename) throws IOException {
        mExif = new androidx.exifinterface.media.ExifInterface(filename);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return mExif.getAttributeInt(tag, defaultValue);
    }
}
