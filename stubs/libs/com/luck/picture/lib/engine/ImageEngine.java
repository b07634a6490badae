// Stand-in for PictureSelector (com.luck.picture.lib): the image loader a picker is given (the app's GlideEngine).
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
