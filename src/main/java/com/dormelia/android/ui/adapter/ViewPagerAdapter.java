/*
 * Pages a list of image maps through a ViewPager, reusing four page Views in a cycle while taking
 * each page's data from its real position. instantiateItem picks a View by position modulo 4 and
 * downloads the remote image as a file through Glide, feeding a circular progress view as it goes.
 * It then shows GIFs in a PhotoView and other images in a SubsamplingScaleImageView. The Glide
 * file target is stored as a tag on the page View, so destroyItem can cancel it, clear both image
 * views and recycle the large-image view before removing the page. setIsUUID affects only pages
 * created after it is called.
 */
package com.dormelia.android.ui.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.dormelia.android.R;
import com.dormelia.android.imageload.CircleProgressView;
import com.dormelia.android.imageload.GlideUtils;
import com.dormelia.android.imageload.ProgressInterceptor;
import com.dormelia.android.imageload.ProgressListener;
import com.dormelia.android.mywidget.photoview.PhotoView;
import com.dormelia.android.utils.LogUtil;
import com.dormelia.android.utils.UtilTools;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<View> mViews;
    private List<Map<String, Object>> mImgList;

    public String getIsUUID() {
        return mIsUUID;
    }

    public void setIsUUID(String mIsUUID) {
        this.mIsUUID = mIsUUID;
    }

    /**
     * Only the value "1" changes behaviour: each request then gets a fresh random cache signature,
     * so Glide never matches an earlier cached file and downloads again. Any other value,
     * including the default "0", uses normal caching.
     */
    private String mIsUUID = "0";

    public ViewPagerAdapter(Context context, List<View> views, List<Map<String, Object>> imgList) {
        this.mContext = context;
        this.mViews = views;
        this.mImgList = imgList;
    }

    // 重写父类,获得数量
    @Override
    public int getCount() {
        // The page count follows the data list, not the View list, so positions can exceed the
        // number of Views; the modulo 4 in instantiateItem and destroyItem maps them back to a
        // View.
        return mImgList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page View itself as the key object, so an identity
        // comparison is enough.
        return arg0 == arg1;
    }

    // 销毁ViewPager中的View
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This must match the slot chosen in instantiateItem so that the same View is torn down;
        // for example, position 6 uses slot 2 in both methods.
        int viewIndex = position % 4;

        View view = mViews.get(viewIndex);
        CircleProgressView mCircleProgressView = view.findViewById(R.id.progressView);
        SubsamplingScaleImageView mSubsamplingScaleImageView = view.findViewById(R.id.big_image_view);
        PhotoView mPhotoView = view.findViewById(R.id.big_photo_image_view);
        Glide.with(mSubsamplingScaleImageView.getContext()).clear(mSubsamplingScaleImageView);
        Glide.with(mSubsamplingScaleImageView.getContext()).clear(mPhotoView);
        // instantiateItem writes this tag under the progressView id; clearing it cancels a
        // download still in flight, so its callbacks do not reach a View that may be reused for
        // another position.
        Object fileTarget = view.getTag(R.id.progressView);
        if (fileTarget instanceof SimpleTarget) {
            Glide.with(mSubsamplingScaleImageView.getContext()).clear((SimpleTarget<?>) fileTarget);
        }
        // 释放大图占用的内存
        mSubsamplingScaleImageView.recycle();
        ((ViewPager) container).removeView(view);

    }

    // 创建ViewPager中的View
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // 复用的View按4个循环取用，图片数据按实际位置取
        int viewIndex = position % 4;


        // mViews must hold at least four Views, otherwise slots 1 to 3 throw. Positions four apart
        // share a View, so no more than four pages may be alive at once, or one page would take
        // over another's View.
        View view = mViews.get(viewIndex);
        CircleProgressView mCircleProgressView = view.findViewById(R.id.progressView);
        SubsamplingScaleImageView mSubsamplingScaleImageView = view.findViewById(R.id.big_image_view);
        PhotoView mPhotoView = view.findViewById(R.id.big_photo_image_view);
        //自适应方式
        mSubsamplingScaleImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
        //双击 可以放到的最大比例
        mSubsamplingScaleImageView.setDoubleTapZoomScale(2.0f);
        //最小的比例
        mSubsamplingScaleImageView.setMinScale(0.3f);
        //最大的比例
        mSubsamplingScaleImageView.setMaxScale(5f);

        Map<String, Object> iamgeMap = mImgList.get(position);

        ((ViewPager) container).addView(view, 0);

        // String concatenation turns a missing value into the text "null". A path without "http"
        // is treated as relative and prefixed with the image host; for example, "a/b.jpg" becomes
        // the host followed by "a/b.jpg".
        String remotepath = "" + iamgeMap.get("remotepath");
        if (!remotepath.contains("http")) {
            remotepath = "http://images.example/" + remotepath;
        }
        // Progress is reported per URL, so the listener is registered under the exact final
        // remotepath that Glide loads below.
        ProgressListener progressListener = new ProgressListener() {
            @Override
            public void onProgress(int progress) {
                mCircleProgressView.setProgress(progress);
            }
        };
        ProgressInterceptor.addListener(remotepath, progressListener);
        RequestOptions options = null;
        if (mIsUUID.equals("1")) {
            options = new RequestOptions()
                    .placeholder(R.color.black) // 正在加载中的图片,在onLoadStarted（加载前）时显示的
                    .error(R.color.black) // 加载失败的图片,在onLoadFailed（加载失败）时显示的
                    //signature 缓存的标志 对象是Key的子类，那Key有一个子类就是ObjectKey，可以根据任意类型创建一个Key对象
                    //区分不同类型的缓存图片
                    .signature(new ObjectKey(UUID.randomUUID().toString()));
        } else {
            options = new RequestOptions()
                    .placeholder(R.color.black) // 正在加载中的图片,在onLoadStarted（加载前）时显示的
                    .error(R.color.black) // 加载失败的图片,在onLoadFailed（加载失败）时显示的
            ;
        }

        // The download is loaded as a File rather than a Drawable, so the non-GIF path can hand a
        // file URI to SubsamplingScaleImageView and the GIF path can decode the same file again.
        SimpleTarget<File> fileTarget = Glide.with(mSubsamplingScaleImageView.getContext())
                .asFile()
                .load(remotepath)
                .apply(options)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        mCircleProgressView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        mCircleProgressView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        String fileName = resource.getPath();
                        // inJustDecodeBounds reads only the image header, so no bitmap is
                        // allocated; the decode is used here to learn the MIME type.
                        final BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(fileName, options);
                        int width = options.outWidth;
                        int height = options.outHeight;
                        String type = options.outMimeType;
                        LogUtil.i("图片类型:", "" + type);
                        boolean mIsGif = false;
                        // An unknown or empty type leaves mIsGif false, and the file goes to the
                        // scalable view.
                        if (!UtilTools.empty(type)) {
                            mIsGif = PictureMimeType.isGif(type);
                        }
                        // The starting scale is computed from the file and passed, with origin
                        // (0,0) and EXIF orientation, as the initial state of the scalable view.
                        float mScale = GlideUtils.getImageScale(mContext, resource.getAbsolutePath());
                        if (mIsGif) {
                            mSubsamplingScaleImageView.setVisibility(View.GONE);
                            mPhotoView.setVisibility(View.VISIBLE);
                            // Only one of the two image views is visible at a time; a GIF is
                            // decoded from the downloaded file through Glide's GIF path into the
                            // PhotoView.
                            Glide.with(mSubsamplingScaleImageView.getContext()).asGif().load(resource).into(mPhotoView);
                        } else {
                            mSubsamplingScaleImageView.setVisibility(View.VISIBLE);
                            mPhotoView.setVisibility(View.GONE);
                            mSubsamplingScaleImageView.setImage(ImageSource.uri(Uri.fromFile(resource)),
                                    new ImageViewState(mScale, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_USE_EXIF));
                        }
                        mCircleProgressView.setVisibility(View.GONE);
                    }
                });
        // The target is stored here so that destroyItem can find and clear it later.
        view.setTag(R.id.progressView, fileTarget);

        return view;

    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

}
