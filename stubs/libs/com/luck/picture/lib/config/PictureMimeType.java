// Stand-in for PictureSelector (com.luck.picture.lib): what to pick (images) and a GIF test on a MIME type.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }

    public static boolean isGif(String mimeType) {
        return mimeType != null && mimeType.equalsIgnoreCase("image/gif");
    }
}
