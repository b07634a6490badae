// Stand-in for PictureSelector (com.luck.picture.lib): the picker settings. The system picker has no own page,
// so the settings for the picker's page, preview, camera, crop and GIFs are taken and not used; what counts is
// maxSelectNum / selectionMode (several files), compress, compressQuality, compressSavePath, minimumCompressSize.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;

public class PictureSelectionModel {
    static PictureSelectionModel sLast;   // read by PictureSelector.obtainMultipleResult
    private final Activity mActivity;
    final Context mContext;
    int mMaxSelectNum = 9, mSelectionMode = PictureConfig.MULTIPLE, mCompressQuality = 90, mMinimumCompressSize;
    boolean mCompress;
    String mCompressSavePath;

    PictureSelectionModel(Activity activity, int chooseMode) {
        mActivity = activity;
        mContext = activity.getApplicationContext();
    }

    public PictureSelectionModel maxSelectNum(int n) { mMaxSelectNum = n; return this; }
    public PictureSelectionModel selectionMode(int mode) { mSelectionMode = mode; return this; }
    public PictureSelectionModel compress(boolean b) { mCompress = b; return this; }
    public PictureSelectionModel compressQuality(int q) { mCompressQuality = q; return this; }
    public PictureSelectionModel compressSavePath(String path) { mCompressSavePath = path; return this; }
    public PictureSelectionModel minimumCompressSize(int kb) { mMinimumCompressSize = kb; return this; }
    // settings of the library's own picker page: no effect with the system picker
    public PictureSelectionModel loadImageEngine(ImageEngine engine) { return this; }
    public PictureSelectionModel isWeChatStyle(boolean b) { return this; }
    public PictureSelectionModel minSelectNum(int n) { return this; }
    public PictureSelectionModel imageSpanCount(int n) { return this; }
    public PictureSelectionModel isReturnEmpty(boolean b) { return this; }
    public PictureSelectionModel setRequestedOrientation(int orientation) { return this; }
    public PictureSelectionModel previewImage(boolean b) { return this; }
    public PictureSelectionModel previewVideo(boolean b) { return this; }
    public PictureSelectionModel enablePreviewAudio(boolean b) { return this; }
    public PictureSelectionModel isCamera(boolean b) { return this; }
    public PictureSelectionModel isZoomAnim(boolean b) { return this; }
    public PictureSelectionModel enableCrop(boolean b) { return this; }
    public PictureSelectionModel synOrAsy(boolean b) { return this; }
    public PictureSelectionModel withAspectRatio(int x, int y) { return this; }
    public PictureSelectionModel hideBottomControls(boolean b) { return this; }
    public PictureSelectionModel isGif(boolean b) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean b) { return this; }
    public PictureSelectionModel circleDimmedLayer(boolean b) { return this; }
    public PictureSelectionModel showCropFrame(boolean b) { return this; }
    public PictureSelectionModel showCropGrid(boolean b) { return this; }
    public PictureSelectionModel cutOutQuality(int q) { return this; }

    /** Opens the system picker for images; the result comes to the activity's onActivityResult(requestCode). */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (mSelectionMode == PictureConfig.MULTIPLE && mMaxSelectNum > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        sLast = this;
        mActivity.startActivityForResult(intent, requestCode);
    }
}
