// Stand-in for PictureSelector (com.luck.picture.lib): create(activity).openGallery(..)...forResult(code) opens the
// system picker (ACTION_GET_CONTENT); obtainMultipleResult(data) turns the picked content (data's Uri or ClipData)
// into LocalMedia: a copy in the app's cache (path) and, with compress(true), a JPEG of compressQuality in
// compressSavePath when the file is at least minimumCompressSize KB.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(mActivity, chooseMode);
    }

    /** The picked files of the result Intent, read with the settings of the last forResult call. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        // The settings come from the model of the last forResult call, held in a static field,
        // whereas the library reads the selection list stored as an extra of the result Intent.
        PictureSelectionModel m = PictureSelectionModel.sLast;
        if (data == null || m == null) return result;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        if (uris.isEmpty() && data.getData() != null) uris.add(data.getData());
        int max = m.mSelectionMode == PictureConfig.MULTIPLE ? m.mMaxSelectNum : 1;
        for (int i = 0; i < uris.size() && i < max; i++) {
            String path = localPath(m.mContext, uris.get(i), i);
            if (path == null) continue;
            String compressPath = m.mCompress ? compress(m, path, i) : null;
            result.add(new LocalMedia(path, compressPath != null ? compressPath : path));
        }
        return result;
    }

    private static String localPath(Context context, Uri uri, int index) {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) return uri.getPath();
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + index);
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return copy.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    private static String compress(PictureSelectionModel m, String path, int index) {
        if (new File(path).length() < m.mMinimumCompressSize * 1024L) return null;
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return null;
        File dir = m.mCompressSavePath != null ? new File(m.mCompressSavePath) : m.mContext.getCacheDir();
        dir.mkdirs();
        File out = new File(dir, "compress_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, m.mCompressQuality, os);
            return out.getPath();
        } catch (Exception e) {
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
