/*
 * Fills the goods-detail page from the "DATA" argument in a single pass in init. The name comes
 * from listInfo.listedinfo. One text block holds retail price, rebate, term and rate. Each entry
 * of fileList adds a full-width ImageView to mImgLay, and GlideUtils loads the picture into it.
 */
package com.dormelia.android.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicFragment;
import com.dormelia.android.imageload.GlideUtils;
import com.dormelia.android.utils.UtilTools;

import java.util.List;
import java.util.Map;

/**
 * 功能描述: 商品详情. The second page of DetailManagerActivity; args "DATA" is the "goods/list/detail"
 * reply. It shows the goods' facts from "listInfo" and every picture of "fileList", one under another.
 */
public class DetailInfoFragment extends BasicFragment {
    @BindView(R.id.info_name_tv)
    TextView mNameTv;
    @BindView(R.id.info_text_tv)
    TextView mInfoTv;
    @BindView(R.id.info_img_lay)
    LinearLayout mImgLay;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_info;
    }

    @Override
    public void init() {
        // DATA, its "listInfo" map and its "fileList" list are all required; if any one is
        // missing, its first use throws NullPointerException.
        Map<String, Object> dataMap = (Map<String, Object>) getArguments().getSerializable("DATA");
        Map<String, Object> listInfo = (Map<String, Object>) dataMap.get("listInfo");
        mNameTv.setText(listInfo.get("listedinfo") + "");
        // Builds four lines of text; for example, term 12 and rate 5 end the block with
        // "返利周期：12个月" and "返点：5%".
        mInfoTv.setText("零售价：" + UtilTools.getRMBMoney(listInfo.get("retailprice") + "")
                + "\n返利：" + UtilTools.getRMBMoney(listInfo.get("rebateprice") + "")
                + "\n返利周期：" + listInfo.get("term") + "个月\n返点：" + listInfo.get("rate") + "%");
        List<Map<String, Object>> fileList = (List<Map<String, Object>>) dataMap.get("fileList");
        // Pictures are added in list order; an empty fileList leaves the picture area empty.
        for (Map<String, Object> file : fileList) {
            ImageView imageView = new ImageView(getActivity());
            // With full width and wrap_content height, adjustViewBounds lets each picture keep its
            // aspect ratio.
            imageView.setAdjustViewBounds(true);
            mImgLay.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The address is filefullname turned into text, so a missing key passes the text
            // "null".
            GlideUtils.loadImage(getActivity(), file.get("filefullname") + "", imageView);
        }
    }

}
