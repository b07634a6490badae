/*
 * Shows bank cards in a RecyclerView and lets the user act on them. An optional header row, footer
 * row and empty-view row can surround the data rows. Each data row is a map: binding paints a
 * rounded gradient card background and loads the bank logo with Glide. When the logo arrives, the
 * background is recolored from the logo's most populous Palette swatch, and a whitened copy of the
 * logo is shown as a watermark. The "accsn" value decides which tags and action button are shown.
 * When a header is set, adapter positions are one above data indices, and every mutator and bind
 * step converts between the two.
 */
package com.dormelia.android.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dormelia.android.R;
import com.dormelia.android.ui.activity.ChangeTixianActivity;
import com.dormelia.android.utils.LogUtil;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.UtilTools;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class BankCardAdapter1 extends RecyclerView.Adapter<BankCardAdapter1.MyHolder> {

    private Context mContext;
    /**
     * Owned by the adapter: setDataList copies into it rather than keeping the caller's
     * collection. getDataList returns this live list, so changes made through it reach no notify
     * call.
     */
    private List<Map<String, Object>> mDataList = new ArrayList<>();
    private View mHeaderView;
    private View mFooterView;
    private View mEmptyView;
    /**
     * Row kinds used by getItemViewType, onCreateViewHolder and MyHolder. Header is 1, footer 2,
     * empty 3, and every data row is 0.
     */
    private final int ITEM_TYPE_NORMAL = 0;
    private final int ITEM_TYPE_HEADER = 1;
    private final int ITEM_TYPE_FOOTER = 2;
    private final int ITEM_TYPE_EMPTY = 3;

    private OnBindActionListener mOnBindActionListener;

    public OnBindActionListener getOnBindActionListener() {
        return mOnBindActionListener;
    }

    public void setOnBindActionListener(OnBindActionListener onBindActionListener) {
        mOnBindActionListener = onBindActionListener;
    }

    /**
     * Receives the data index, not the adapter position, together with the row's map.
     */
    public interface OnBindActionListener{
        void onBindActionListener(int position, Map<String, Object> map);
    }

    /**
     * The argument is a data index. With a header in slot 0 the removed row's adapter position is
     * one higher: for example, delete(2) removes mDataList[2] and notifies position 3.
     */
    public void delete(int position) {
        mDataList.remove(position);
        notifyItemRemoved(mHeaderView != null ? position + 1 : position);
    }

    public void clear() {
        mDataList.clear();
    }

    public List<Map<String, Object>> getDataList() {
        return mDataList;
    }

    public void setDataList(Collection<Map<String, Object>> list) {
        this.mDataList.clear();
        this.mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Size is taken before adding so the inserted range starts at the old end. If the empty view
     * was showing (list was empty), its row must disappear, so a full refresh is used instead of a
     * range insert. Example with a header and 5 items, adding 3: notifyItemRangeInserted(6, 3). If
     * nothing is added, addAll returns false and nothing is notified.
     */
    public void addAll(Collection<Map<String, Object>> list) {
        int lastIndex = this.mDataList.size();
        if (this.mDataList.addAll(list)) {
            if (mEmptyView != null && lastIndex == 0) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeInserted(mHeaderView != null ? lastIndex + 1 : lastIndex, list.size());
            }
        }
    }

    /**
     * Data rows plus one each for header and footer. The empty row is counted only while the data
     * list is empty and an empty view is set. For example, header, footer and empty view with no
     * data gives 3.
     */
    public  int getItemCount(){
        int itemCount = mDataList.size();
        if ((mEmptyView != null) && (itemCount == 0)) {
            itemCount++;
        }
        if (mHeaderView != null) {
            itemCount++;
        }
        if (mFooterView != null) {
            itemCount++;
        }

        return itemCount;
    }

    /**
     * Order matters: slot 0 is the header, the last slot is the footer, and only then is the empty
     * case tested. With header, footer and no data, position 1 is therefore the empty row.
     */
    @Override
    public int getItemViewType(int position) {
        int dataItemCount = mDataList.size();
        if (mHeaderView != null && position == 0) {
            return ITEM_TYPE_HEADER;
        }
        if (mFooterView != null && position == getItemCount() - 1) {
            return ITEM_TYPE_FOOTER;
        }
        if (mEmptyView != null && dataItemCount == 0) {
            return ITEM_TYPE_EMPTY;
        }
        return ITEM_TYPE_NORMAL;
    }

    public void addHeaderView(View headerView) {
        mHeaderView = headerView;
        // Announcing an insert at 0 makes RecyclerView shift every existing row down by one,
        // matching the +1 offset used elsewhere.
        notifyItemInserted(0);
    }

    public void addFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already counts the new footer here, so its last index is the footer's slot.
        notifyItemInserted(getItemCount() - 1);
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        // A full refresh is needed because the empty row may appear or vanish depending on the
        // current data size.
        notifyDataSetChanged();
    }

    public BankCardAdapter1(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        int viewType = getItemViewType(position);
        // The value is the adapter position less the header row, if any. It is used as the
        // mDataList index and is passed to the listener.
        final int REAL_POSITION;
        // The header occupies adapter slot 0, so data index = position - 1. The header row itself
        // has no data and returns early.
        if(mHeaderView != null) {
            REAL_POSITION = position - 1;
            if (viewType == ITEM_TYPE_HEADER) {
                holder.mBankBindTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                return;
            }
        } else {
            REAL_POSITION = position;
        }
        // Footer and empty rows must return before mDataList.get below. For example, with a header
        // and 4 items the footer is at position 5, giving REAL_POSITION 4, which is past the end
        // of the list.
        if(viewType == ITEM_TYPE_FOOTER) {
            holder.mBindLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            return;
        } else if (viewType == ITEM_TYPE_EMPTY) {
            return;
        }

        // Default gradient, left to right: the dark bank color at 70% alpha, then fully opaque. It
        // is set before loading so a recycled holder never shows the previous card's logo-derived
        // colors.
        int[] colors = new int[] {BankCardAdapter1.getColorWithAlpha(0.7f, ContextCompat.getColor(mContext,R.color.bank_bg_dark)),ContextCompat.getColor(mContext,R.color.bank_bg_dark)};
        GradientDrawable gradientDrawable1 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gradientDrawable1.setCornerRadius(UtilTools.dip2px(mContext, 8));
        holder.mBankCardLay.setBackground(gradientDrawable1);

        // A plain color fills the logo view while loading; the default bank drawable is shown if
        // loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.body_bg)
                .error(R.drawable.default_bank);

        final Map<String,Object> map = mDataList.get(REAL_POSITION);
        // String concatenation turns a missing value into the text "null". Paths without "http"
        // are treated as relative and prefixed with the fixed image host.
        String logopath = map.get("logopath")+"";
        if(!logopath.contains("http")){
            logopath = "http://images.example/"  + logopath;
        }
        // Cancels the load still pending for whatever row this holder showed before. The new
        // target is stored on the holder so later callbacks can tell whether they are still
        // current.
        Glide.with(mContext).clear(holder.mLogoTarget);
        holder.mLogoTarget = Glide.with(mContext).load(logopath)
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // On failure the card falls back to the same default gradient as the
                        // initial bind, and the logo view shows Glide's error drawable.
                        int[] colors = new int[] {BankCardAdapter1.getColorWithAlpha(0.7f, ContextCompat.getColor(mContext,R.color.bank_bg_dark)),ContextCompat.getColor(mContext,R.color.bank_bg_dark)};
                        GradientDrawable gradientDrawable1 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                        gradientDrawable1.setCornerRadius(UtilTools.dip2px(mContext, 8));
                        holder.mBankCardLay.setBackground(gradientDrawable1);
                        holder.mImageView.setImageDrawable(errorDrawable);

                    }
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // Requires the loaded resource to be a BitmapDrawable; any other Drawable
                        // type throws ClassCastException here.
                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                        // Captured so the asynchronous Palette callback can compare it with the
                        // holder's current target.
                        final SimpleTarget<Drawable> self = this;
                        Palette.from(bitmap).maximumColorCount(10).generate(new Palette.PaletteAsyncListener() {
                            @Override
                            public void onGenerated(Palette palette) {
                                // Palette.generate runs off the UI thread. If the holder was
                                // rebound meanwhile, its target is a different object and this
                                // stale result is dropped.
                                if (holder.mLogoTarget != self) {
                                    return;
                                }
                                List<Palette.Swatch> swatches = palette.getSwatches();
                                // Finds the swatch with the largest pixel population. Because temp
                                // starts at 0, a swatch with population 0 never wins; if none
                                // qualifies, swatch stays null and the default gradient remains.
                                int temp = 0;
                                Palette.Swatch swatch = null;
                                //通过遍历得到最大的swatch
                                for (int i = 0; i < swatches.size(); i++) {
                                    Palette.Swatch item = swatches.get(i);
                                    if (item != null && temp < item.getPopulation()) {
                                        temp = item.getPopulation();
                                        swatch = item;
                                    }
                                }
                                // The six named swatches are read only for the log line below; the
                                // color choice uses the population winner.
                                Palette.Swatch s = palette.getVibrantSwatch();//获取到交替样本 但不一定有
                                Palette.Swatch s2 = palette.getDarkVibrantSwatch();//获取到比较黑的交替样本 但不一定有
                                Palette.Swatch s3 = palette.getLightVibrantSwatch();//获取到比较亮的交替样本 但不一定有
                                Palette.Swatch s4 = palette.getMutedSwatch();//获取到柔和的交替样本 但不一定有
                                Palette.Swatch s5 = palette.getDarkMutedSwatch();//获取到比较黑的柔和的交替样本 但不一定有
                                Palette.Swatch s6 = palette.getLightMutedSwatch();//获取到比较亮的柔和的交替样本 但不一定有
                                LogUtil.i("----------------------------------------", " " +
                                        "s" + s +
                                        "   s2" + s2 +
                                        "   s3" + s3 +
                                        "   s4" + s4 +
                                        "   s5" + s5 +
                                        "   s6" + s6);
                                if (swatch != null) {
                                    // Same 70%-alpha-to-opaque gradient as the default, built from
                                    // the dominant color. For example, rgb 0xFF3366CC gives
                                    // 0xB23366CC on the left and 0xFF3366CC on the right.
                                    int[] colors = new int[]{BankCardAdapter1.getColorWithAlpha(0.7f, swatch.getRgb()), swatch.getRgb()};
                                    GradientDrawable gradientDrawable1 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                                    gradientDrawable1.setCornerRadius(UtilTools.dip2px(mContext, 8));
                                    holder.mBankCardLay.setBackground(gradientDrawable1);
                                }
                            }
                        });


                        ColorMatrix cMatrix = new ColorMatrix();
                        cMatrix.setSaturation(0);

                        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cMatrix);
                        Bitmap ibitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth() * 3/4,bitmap.getHeight() / 2);
                        // Watermark: a second drawable over the same bitmap. LightingColorFilter
                        // computes channel × multiply / 255 + add, clamped to 255. With the white
                        // resource as both factors, every RGB channel saturates while alpha is
                        // kept, leaving a solid silhouette of the logo.
                        Drawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
                        drawable.setColorFilter(new LightingColorFilter(ContextCompat.getColor(mContext,R.color.white),ContextCompat.getColor(mContext,R.color.white)));
                        holder.mShuiyinView.setImageDrawable(drawable);

                        holder.mImageView.setImageBitmap(bitmap);

                    }
                });
        holder.mBankCardValueTv.setText(UtilTools.getIDCardXing(map.get("accid")+""));
        // The holder name comes from the global USER_MAP, not from the row, so every card shows
        // the same name.
        holder.mUserNameTv.setText(""+ MbsConstans.USER_MAP.get("bcustname"));
        // "1": first tag and the first button, which calls the listener. "2": second tag and the
        // second button, which opens ChangeTixianActivity. "3": both tags and the second button.
        // Any other value changes no visibility, so a recycled holder keeps whatever its previous
        // row set.
        switch (map.get("accsn")+""){
            case "1":{
                holder.mTypeTv1.setVisibility(View.VISIBLE);
                holder.mTypeTv2.setVisibility(View.GONE);
                holder.mModifyBankCardTv.setText("删除");
                holder.mModifyBankCardTv2.setText("绑定提现");
                holder.mTixianTv.setVisibility(View.GONE);
                holder.mModifyBankCardTv.setVisibility(View.VISIBLE);
                holder.mModifyBankCardTv2.setVisibility(View.GONE);
                holder.mModifyBankCardTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mOnBindActionListener!=null){
                            // Passes the data index computed at bind time and the row map, so the
                            // listener can remove the row with delete(REAL_POSITION).
                            mOnBindActionListener.onBindActionListener(REAL_POSITION, map);
                        }
                    }
                });
                holder.mModifyBankCardTv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ChangeTixianActivity.class);
                        // The cast requires the row map's runtime class to implement Serializable,
                        // as HashMap does; otherwise this throws ClassCastException when clicked.
                        intent.putExtra("DATA", (Serializable) map);
                        intent.putExtra("BACKTYPE", "10");
                        intent.putExtra("title", "绑定提现");
                        mContext.startActivity(intent);
                    }
                });
                break;
            }

            case "2":{
                holder.mTypeTv1.setVisibility(View.GONE);
                holder.mTypeTv2.setVisibility(View.VISIBLE);
                holder.mModifyBankCardTv.setText("取消提现");
                holder.mModifyBankCardTv2.setText("变更");
                holder.mTixianTv.setVisibility(View.GONE);
                holder.mModifyBankCardTv.setVisibility(View.GONE);
                holder.mModifyBankCardTv2.setVisibility(View.VISIBLE);
                holder.mModifyBankCardTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mOnBindActionListener!=null){
                            mOnBindActionListener.onBindActionListener(REAL_POSITION, map);
                        }
                    }
                });
                holder.mModifyBankCardTv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ChangeTixianActivity.class);
                        intent.putExtra("DATA", (Serializable) map);
                        intent.putExtra("BACKTYPE", "10");
                        intent.putExtra("title", "变更");
                        mContext.startActivity(intent);
                    }
                });
                break;
            }

            case "3":{
                holder.mTypeTv1.setVisibility(View.VISIBLE);
                holder.mTypeTv2.setVisibility(View.VISIBLE);
                holder.mModifyBankCardTv.setText("取消提现");
                holder.mModifyBankCardTv2.setText("变更");
                holder.mModifyBankCardTv.setVisibility(View.GONE);
                holder.mTixianTv.setVisibility(View.GONE);
                holder.mModifyBankCardTv2.setVisibility(View.VISIBLE);
                holder.mModifyBankCardTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mOnBindActionListener!=null){
                            mOnBindActionListener.onBindActionListener(REAL_POSITION, map);
                        }
                    }
                });
                holder.mModifyBankCardTv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ChangeTixianActivity.class);
                        intent.putExtra("DATA", (Serializable) map);
                        intent.putExtra("BACKTYPE", "10");
                        intent.putExtra("title", "变更");
                        mContext.startActivity(intent);
                    }
                });
                break;
            }

            default:
                break;
        }
        holder.mBankNameTv.setText(""+map.get("opnbnknm"));

    }

    public static int getColorWithAlpha(float alpha, int baseColor) {
        // alpha × 255 is truncated and clamped to 0..255, then moved into the top byte. For 0.7:
        // 178.5 becomes 178 = 0xB2. Masking baseColor leaves only RGB, so the addition cannot
        // carry into the alpha byte: 0xB2000000 + 0x3366CC = 0xB23366CC.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        return a + rgb;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header, empty and footer holders wrap the single view supplied by the setters, so each
        // kind can be shown by only one holder at a time.
        if (viewType == ITEM_TYPE_HEADER) {
            return new MyHolder(mHeaderView, ITEM_TYPE_HEADER);
        }
        if (viewType == ITEM_TYPE_EMPTY) {
            return new MyHolder(mEmptyView, ITEM_TYPE_EMPTY);
        }
        if (viewType == ITEM_TYPE_FOOTER) {
            return new MyHolder(mFooterView, ITEM_TYPE_FOOTER);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bank_card_child, null);
        return new MyHolder(view, ITEM_TYPE_NORMAL);
    }


    /**
     * Only the views belonging to the holder's type are looked up; every other field stays null.
     * Binding must therefore touch only the fields of the type it checked.
     */
    class MyHolder extends RecyclerView.ViewHolder{
        CircleImageView mImageView;
        TextView mBankNameTv;
        TextView mModifyBankCardTv;
        TextView mModifyBankCardTv2;
        TextView mBankBindTv;
        TextView mBankCardValueTv;
        LinearLayout mBankCardLay;
        ImageView mShuiyinView;
        CardView mBindLay;
        TextView mTypeTv1;
        TextView mTypeTv2;
        TextView mUserNameTv;
        TextView mTixianTv;
        /**
         * The Glide target currently loading into this holder. The bind step replaces it on every
         * normal bind and compares against it in the Palette callback.
         */
        SimpleTarget<Drawable> mLogoTarget;

        public MyHolder(@NonNull View itemView, int type) {
            super(itemView);
            switch (type){
                case ITEM_TYPE_NORMAL:{
                    mImageView = (CircleImageView) itemView.findViewById(R.id.image_view);
                    mBankNameTv = (TextView) itemView.findViewById(R.id.bank_name_tv);
                    mModifyBankCardTv = (TextView) itemView.findViewById(R.id.modify_bank_tv);
                    mModifyBankCardTv2 = (TextView) itemView.findViewById(R.id.modify_bank_tv2);
                    mTixianTv = (TextView) itemView.findViewById(R.id.tixian_sign_tv);
                    mBankCardValueTv = (TextView) itemView.findViewById(R.id.bank_card_value_tv);
                    mBankCardLay = (LinearLayout) itemView.findViewById(R.id.bank_card_lay);
                    mShuiyinView = (ImageView) itemView.findViewById(R.id.shuiyin_view);
                    mTypeTv1 = (TextView) itemView.findViewById(R.id.bank_type_tv1);
                    mTypeTv2 = (TextView) itemView.findViewById(R.id.bank_type_tv2);
                    mUserNameTv = (TextView) itemView.findViewById(R.id.name_tv);
                    break;
                }
                case ITEM_TYPE_HEADER:{
                    mBankBindTv = (TextView) itemView.findViewById(R.id.bind_tv);
                    break;
                }
                case ITEM_TYPE_FOOTER:{
                    mBankBindTv = (TextView) itemView.findViewById(R.id.bind_tv);
                    mBindLay = (CardView) itemView.findViewById(R.id.bind_tv_lay);
                    break;
                }
                case ITEM_TYPE_EMPTY:{

                    break;
                }

                default:
                    break;

            }
        }
    }

    /**
     * Draws the input onto a new ARGB_8888 bitmap of the same size through a zero-saturation color
     * matrix, returning a grayscale copy and leaving the input unchanged.
     */
    public static Bitmap grey(Bitmap bm) {
        int w = bm.getWidth();
        int h = bm.getHeight();
        Bitmap faceIconGreyBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(faceIconGreyBitmap);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(
                colorMatrix);
        paint.setColorFilter(colorMatrixFilter);
        canvas.drawBitmap(bm, 0, 0, paint);
        return faceIconGreyBitmap;
    }


}
