// Stand-in for BGABanner (cn.bingoogolapple.bgabanner): a ViewPager of banner pages, one page per model, each
// inflated from the layout given to setData and filled by the Adapter.
// With auto play on and two or more pages, it moves to the next page (after the last: the first) every 3 s while
// shown. The tips list is not shown.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the real BGABanner, which draws indicator points over its pages, this stub draws no page
 * indicator of any kind, so the pages and their auto play are all it shows.
 */
public class BGABanner extends FrameLayout {

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    private static final long INTERVAL = 3000;
    private final ViewPager mPager;
    private final List<View> mViews = new ArrayList<>();
    private List<?> mModels = new ArrayList<>();
    private Adapter mAdapter;
    private boolean mAutoPlayAble = true;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mViews.size() > 1) mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mViews.size());
            startAutoPlay();
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = mViews.get(position);
                if (v.getParent() == null) container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        mAutoPlayAble = autoPlayAble;
        startAutoPlay();
    }

    /** One page per model, inflated from layoutResId; tips is not used. */
    public void setData(int layoutResId, List<? extends Object> models, List<String> tips) {
        mModels = models == null ? new ArrayList<>() : models;
        mViews.clear();
        for (int i = 0; i < mModels.size(); i++) {
            mViews.add(LayoutInflater.from(getContext()).inflate(layoutResId, mPager, false));
        }
        fill();
        mPager.getAdapter().notifyDataSetChanged();
        mPager.setCurrentItem(0, false);
        startAutoPlay();
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        fill();
    }

    @SuppressWarnings("unchecked")
    private void fill() {
        for (int i = 0; mAdapter != null && i < mViews.size(); i++) mAdapter.fillBannerItem(this, mViews.get(i), mModels.get(i), i);
    }

    private void startAutoPlay() {
        removeCallbacks(mNext);
        if (mAutoPlayAble && mViews.size() > 1 && isAttachedToWindow()) postDelayed(mNext, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
