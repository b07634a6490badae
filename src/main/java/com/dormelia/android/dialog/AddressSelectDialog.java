/*
 * Shows a dialog that slides up from the bottom with three linked wheels for province, city and
 * district. The wheels are fed from a nested list loaded from a bundled JSON asset, where each
 * province map holds its cities under "cityList" and each city map holds its districts under the
 * same key. onCreateView builds the wheels from the first province and its first city.
 * setUiBeforShow then links them, so a change on one wheel reloads the wheels below it. The
 * confirm button checks that the three selections still nest before passing a flat result map to
 * the SelectBackListener.
 */
package com.dormelia.android.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.SlideEnter.SlideBottomEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.base.BaseDialog;
import com.dormelia.android.R;
import com.dormelia.android.listener.SelectBackListener;
import com.dormelia.android.mywidget.TipsToast;
import com.dormelia.android.ui.adapter.MyWheelAdapter;
import com.dormelia.android.utils.JSONUtil;
import com.dormelia.android.utils.SelectDataUtil;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 城市选择对话框
 */

public class AddressSelectDialog extends BaseDialog {
    /**
     * 取消按钮
     */
    private TextView mCancleTv;
    /**
     * 提示语
     */
    private String mTitleStr = "";
    /**
     * 标题
     */
    private TextView mTitleTv;
    /**
     * 确定按钮
     */
    private TextView mSureTv;
    /**
     * 已选中的时间
     */
    private String mSelectTime = "";
    /**
     * 年
     */
    private String mYearStr = "";
    /**
     * 月
     */
    private String mMonthStr = "";
    /**
     * 日
     */
    private String mDayStr = "";
    /**
     * 0省市区选择器
     */
    private int mType = 0;
    /**
     * 选中后的结果
     */
    private Map<String, Object> resultMap = new HashMap<>();
    private Context context;
    /**
     * Province, city and district wheels; each later wheel's data is the "cityList" of the item
     * picked on the wheel before it.
     */
    private WheelView mProvince, mCity, mArea;
    /**
     * Province maps parsed from the JSON; stays empty unless the four-argument constructor fills
     * it.
     */
    private List<Map<String, Object>> mList = new ArrayList<>();
    /**
     * 选择回调监听
     */
    private SelectBackListener mSelectBackListener;

    public SelectBackListener getSelectBackListener() {
        return mSelectBackListener;
    }

    public void setSelectBackListener(SelectBackListener mSelectBackListener) {
        this.mSelectBackListener = mSelectBackListener;
    }

    public AddressSelectDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * @param mType 0省市区选择器
     */
    public AddressSelectDialog(Context context, boolean cancel, String title, int mType) {
        super(context, cancel);
        this.context = context;
        this.mTitleStr = title;
        this.mType = mType;
        // Loads the whole province tree at construction so onCreateView can read index 0 straight
        // away; the data needs at least one province with at least one city, or those reads throw.
        mList = JSONUtil.jsonToList(SelectDataUtil.getJson(context, "china_city_data.json"));
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(context, R.layout.dialog_address_select, null);
        mProvince = (WheelView) inflate.findViewById(R.id.one_wheelview);
        mCity = (WheelView) inflate.findViewById(R.id.two_wheelview);
        mArea = (WheelView) inflate.findViewById(R.id.three_wheelview);
        mSureTv = (TextView) inflate.findViewById(R.id.sure_tv);
        mTitleTv = (TextView) inflate.findViewById(R.id.title_tv);
        mCancleTv = (TextView) inflate.findViewById(R.id.cancel_tv);
        mProvince.setWheelAdapter(new MyWheelAdapter(context));
        mProvince.setSkin(WheelView.Skin.Holo);
        mProvince.setWheelData(mList);
        // One style object is shared by all three wheels; the selected row uses the given
        // highlight color and the other rows are gray.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#0288ce");
        style.textColor = Color.GRAY;
        mProvince.setStyle(style);
        // Five rows are visible at a time on each wheel.
        mProvince.setWheelSize(5);

        mCity.setWheelAdapter(new MyWheelAdapter(context)); // 文本数据源
        mCity.setSkin(WheelView.Skin.Holo); // Holo皮肤
        // Starts the city wheel on the first province's cities and the district wheel on that
        // province's first city, matching the wheels' initial positions.
        mCity.setWheelData(getCityData(0));
        mCity.setStyle(style);
        mCity.setWheelSize(5);

        mArea.setWheelAdapter(new MyWheelAdapter(context)); // 文本数据源
        mArea.setSkin(WheelView.Skin.Holo); // Holo皮肤
        mArea.setWheelData(getAreaData(0, 0));
        mArea.setStyle(style);
        mArea.setWheelSize(5);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        //标题
        mTitleTv.setText(mTitleStr);
        //确定
        mSureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the click just closes the dialog without checking the
                // selection.
                if (mSelectBackListener != null) {
                    //选中之后获取选中内容返回
                    boolean str = getSelectAddress();
                    if (str) {
                        mSelectBackListener.onSelectBackListener(resultMap, mType);
                        dismiss();
                    } else {
                        // The selections don't nest yet, which happens while a parent wheel's
                        // change hasn't reached the wheels below it; the dialog stays open so the
                        // user can press again.
                        TipsToast.showToastMsg("正在旋转，请稍后点击");
                        return;
                    }
                }
                dismiss();
            }
        });
        //取消
        mCancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mProvince.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Reloads the cities for the new province, then the districts; mCity's current
                // position may still belong to the old province, and getAreaData clamps it to the
                // new city count.
                mCity.setWheelData(getCityData(position));

                int currentItem = mCity.getCurrentPosition();
                mArea.setWheelData(getAreaData(position, currentItem));
            }
        });

        mCity.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Districts are rebuilt from the province wheel's current position and the newly
                // picked city.
                int currentItem = mProvince.getCurrentPosition();
                mArea.setWheelData(getAreaData(currentItem, position));
            }
        });

        mArea.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {

            }
        });

        // Slides in from the bottom over 200 ms and out over 300 ms, spans the full screen width
        // and dims the background.
        BaseAnimatorSet mBasIn = new SlideBottomEnter();
        mBasIn.duration(200);
        BaseAnimatorSet mBasOut = new SlideBottomExit();
        mBasOut.duration(300);
        widthScale(1f);//屏幕宽度的比例
        dimEnabled(true);//背景是否昏暗
        showAnim(mBasIn).dismissAnim(mBasOut);
    }

    /**
     * 获取选中的地址
     */
    private boolean getSelectAddress() {
        // The casts assume each wheel item is a map, as placed there by setWheelData with the JSON
        // lists.
        Map<String, Object> Province = (Map<String, Object>) mProvince.getSelectionItem();
        Map<String, Object> City = (Map<String, Object>) mCity.getSelectionItem();
        Map<String, Object> Area = (Map<String, Object>) mArea.getSelectionItem();
        List<Map<String, Object>> List1 = (List<Map<String, Object>>) Province.get("cityList");
        List<Map<String, Object>> List2 = (List<Map<String, Object>>) City.get("cityList");
        // contains compares maps by content, so this is true only when the city belongs to the
        // picked province and the district to the picked city; for example, a city left over from
        // the previous province fails the first check.
        if (List1.contains(City) && List2.contains(Area)) {
            resultMap = new HashMap<>();
            //省
            resultMap.put("proname", "" + Province.get("name"));
            resultMap.put("procode", "" + Province.get("id"));
            //市
            resultMap.put("cityname", "" + City.get("name"));
            resultMap.put("citycode", "" + City.get("id"));
            //区县
            resultMap.put("areaname", "" + Area.get("name"));
            resultMap.put("areacode", "" + Area.get("id"));
            //地址
            resultMap.put("name", "" + Province.get("name") + City.get("name") + Area.get("name"));
            return true;
        }
        return false;
    }

    private List<Map<String, Object>> getCityData(int index) {
        // There is no bounds check, so index must be a valid province position.
        return (List<Map<String, Object>>) mList.get(index).get("cityList");
    }

    private List<Map<String, Object>> getAreaData(int proIndex, int cityIndex) {
        List<Map<String, Object>> cityData = (List<Map<String, Object>>) mList.get(proIndex).get("cityList");
        // Clamps a city position carried over from another province: with 3 cities and cityIndex
        // 5, the index becomes 2 and the last city's districts are shown.
        if (cityIndex >= cityData.size()) {
            cityIndex = cityData.size() - 1;
        }
        return (List<Map<String, Object>>) cityData.get(cityIndex).get("cityList");
    }
}
