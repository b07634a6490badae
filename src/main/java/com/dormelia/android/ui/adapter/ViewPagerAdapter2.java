/*
 * Shows one fixed View per page, each an ImageView filled through GlideUtils from the
 * "filefullname" entry of the image map at the same position.
 */
package com.dormelia.android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dormelia.android.imageload.GlideUtils;

import java.util.List;
import java.util.Map;

public class ViewPagerAdapter2 extends PagerAdapter {
    private Context mContext;
    private List<View> mViews;
    private List<Map<String, Object>> mImgList;

    public ViewPagerAdapter2(Context context, List<View> views, List<Map<String, Object>> imgList) {
        this.mContext = context;
        this.mViews = views;
        this.mImgList = imgList;
    }

    // 重写父类,获得数量
    @Override
    public int getCount() {
        // The count follows mViews, while instantiateItem reads mImgList at the same position, so
        // the image list must be at least as long as the View list.
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    // 销毁ViewPager中的View
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(mViews.get(position));
    }

    // 创建ViewPager中的View
    @Override
    public Object instantiateItem(View container, int position) {
        // Views are not recycled: position n always uses View n, so the same View comes back when
        // a page is rebuilt.
        View view = mViews.get(position);
        Map<String, Object> iamgeMap = mImgList.get(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ((ViewPager) container).addView(mViews.get(position),0);

        // Every page View must be an ImageView for this cast to succeed; a missing filefullname
        // becomes the text "null".
        GlideUtils.loadImage(mContext, "" + iamgeMap.get("filefullname"), (ImageView) mViews.get(position));
        return mViews.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

}
