/*
 * Full-screen picture viewer that pages through the "DATA" list of image maps and keeps an
 * "n/total" counter in step with the current page. init reads the extras and builds the page
 * views. It hands them to ViewPagerAdapter, forwarding "UUID" only when the caller sent one. A
 * page-change listener then rewrites the counter, and both back views close the screen.
 */
package com.dormelia.android.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.ui.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 查看大图：extras DATA = 图片列表 [{remotepath}]，UUID = "1" 时不使用缓存
 */
public class ShowDetailPictrue extends BasicActivity {
    private ViewPager mViewPager;
    private TextView mIndexTv;

    @Override
    public int getContentView() {
        return R.layout.activity_show_detail_pictrue;
    }

    @Override
    public void init() {
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mIndexTv = (TextView) findViewById(R.id.index_tv);
        // DATA must be present: imgList.size() is read just below and in the listener, so a
        // missing extra throws NullPointerException.
        final List<Map<String, Object>> imgList = (List<Map<String, Object>>) getIntent().getSerializableExtra("DATA");
        String uuid = getIntent().getStringExtra("UUID");
        // ViewPagerAdapter reuses four page views in turn
        List<View> views = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            views.add(LayoutInflater.from(this).inflate(R.layout.item_big_image, null));
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(this, views, imgList);
        // Without a UUID extra setIsUUID is not called, and the adapter keeps its own default.
        if (uuid != null) {
            adapter.setIsUUID(uuid);
        }
        mViewPager.setAdapter(adapter);
        // The pager opens on position 0, so the counter starts at 1, e.g. "1/3" for three images.
        mIndexTv.setText("1/" + imgList.size());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so selecting the third page of five shows "3/5".
                mIndexTv.setText((position + 1) + "/" + imgList.size());
            }
        });
        ((TextView) findViewById(R.id.title_text)).setText("查看大图");
        // One listener serves both back_img and left_back_lay, so either of them closes the
        // viewer.
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.back_img).setOnClickListener(back);
        findViewById(R.id.left_back_lay).setOnClickListener(back);
    }
}
