/*
 * Asks a user who signed in through WeChat for a password, then binds that WeChat profile to the
 * phone number passed in. init reads the profile map and phone from the intent extras, shows the
 * avatar and nickname, and keeps the login button enabled only while the password field has text.
 * Pressing the button AES-encrypts the password and posts it with the openid, avatar, nickname and
 * phone under the "custD/bindWechat" tag. loadDataSuccess then chains by tag: it stores the access
 * token and calls getRefreshToken, stores the refresh token and calls getUserInfoAction, and
 * finally saves the user map and opens either the ID card check or the main screen.
 */
package com.dormelia.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.imageload.GlideUtils;
import com.dormelia.android.mvp.presenter.RequestPresenterImp;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.secret.AESHelper;
import com.dormelia.android.utils.JSONUtil;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.SPUtils;
import com.dormelia.android.utils.UtilTools;
import com.jaeger.library.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信密码验证
 */
public class WeixinLoginPassActivity extends BasicActivity implements CompoundButton.OnCheckedChangeListener, RequestView {

	@BindView(R.id.back_img)
	ImageView mBackImg;
	@BindView(R.id.title_text)
	TextView mTitleText;
	@BindView(R.id.tv_top)
	TextView mTvTop;
	@BindView(R.id.rv_my_image)
	ImageView mRvMyImage;
	@BindView(R.id.tv_nicheng)
	TextView mTvNicheng;
	@BindView(R.id.et_pass)
	EditText mEditPass;
	@BindView(R.id.img_login_clear_uid)
	ImageView mImgLoginClearUid;
	@BindView(R.id.tv_tip_message)
	TextView mTvTipMessage;
	@BindView(R.id.btn_weiin_login)
	Button mBtnWeiinLogin;
	@BindView(R.id.togglePwd)
	ToggleButton mTogglePwd;
	@BindView(R.id.back_text)
	TextView mBackText;
	@BindView(R.id.left_back_lay)
	LinearLayout mLeftBackLay;
	/**
	 * Profile read from the "DATA" extra; the keys used here are headimgurl, nickname and openid.
	 */
	private Map<String, Object> mWeixinMap;
	private String mRequestTag="";
	/**
	 * Prefixing "" turns a missing "phone" extra into the text "null" rather than a null
	 * reference.
	 */
	private String mPhone="";
	
	@Override
	public void init() {
		StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
		mTitleText.setText(getResources().getString(R.string.weixin_login));

		Bundle mData = getIntent().getExtras();
		if(mData!=null){
			mWeixinMap = (Map<String, Object>) mData.getSerializable("DATA");
			mPhone=""+mData.getString("phone");
		}
		
		// Map values are Objects; appending "" makes them Strings, so a missing key shows as
		// "null".
		GlideUtils.loadImage(this, mWeixinMap.get("headimgurl")+"", mRvMyImage);
		mTvNicheng.setText(mWeixinMap.get("nickname")+"");

		mEditPass.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Any text enables the button and shows the clear icon; deleting back to zero
				// characters disables it, and INVISIBLE keeps the icon's layout space.
				if(mEditPass.getText().toString().length()>0){
					mImgLoginClearUid.setVisibility(View.VISIBLE);
					mBtnWeiinLogin.setEnabled(true);
				}else{
					mBtnWeiinLogin.setEnabled(false);
					mImgLoginClearUid.setVisibility(View.INVISIBLE);
				}
			}
			
			@Override
			public void afterTextChanged(Editable editable) {}
			
		});
		
		// 设置checkBox监听
		mTogglePwd.setOnCheckedChangeListener(this);
		// The watcher fires only on changes, so the button is disabled here to match the empty
		// field at start.
		mBtnWeiinLogin.setEnabled(false);
	}

	/**
	 * 微信账号绑定
	 */
	private void bindWxAction() {
		// Appending to "" gives a String copy of the Editable's current text.
		String mWxPass="" + mEditPass.getText();

		// On empty input it toasts and returns before any request is built.
		if (UtilTools.empty(mWxPass)) {
			showToastMsg("密码不能为空");
			mBtnWeiinLogin.setEnabled(true);
			return;
		}

		// Only the AESHelper ciphertext goes into the request body; the plain password is not put
		// in mTags.
		String mPass= AESHelper.encrypt(mWxPass,"YOUR_AES_KEY_16B");

		// The tag is passed to the presenter with the request and is also the key loadDataSuccess
		// switches on, so it must match the "custD/bindWechat" case.
		mRequestTag = "custD/bindWechat";
		// A presenter is created on each submit with this activity as its RequestView, so results
		// come back to the callbacks below.
		mRequestPresenterImp = new RequestPresenterImp(WeixinLoginPassActivity.this, this);
		Map<String, Object> mTags = new HashMap<>();
		mTags.put("weOpenid", mWeixinMap.get("openid") + "");
		mTags.put("weHeadPic",mWeixinMap.get("headimgurl") + "");
		mTags.put("weNickname",mWeixinMap.get("nickname") + "");
		mTags.put("telephone",mPhone+"");
		mTags.put("password",mPass);
		Map<String, String> mHeaders = new HashMap<>();
		mRequestPresenterImp.requestPostMapData(mHeaders, mRequestTag, mTags);
	}
	
	@Override
	public void showProgress() {
		showProgressDialog();
	}
	
	@Override
	public void disimissProgress() {
		dismissProgressDialog();
	}
	
	@Override
	public void loadDataSuccess(Map<String, Object> returnMap, String requestTag) {
		// Tags not listed here are ignored.
		switch (requestTag) {
			case "token/refresh":
				//刷新令牌
				MbsConstans.REFRESH_TOKEN=returnMap.get("refresh_token")+"";
				mIsRefreshToken=false;
				SPUtils.put(WeixinLoginPassActivity.this, MbsConstans.SharedInfoConstans.REFRESH_TOKEN,MbsConstans.REFRESH_TOKEN);
				getUserInfoAction();
				break;
			case "custD/bindWechat":
				// Re-enabled as soon as the bind call succeeds.
				mBtnWeiinLogin.setEnabled(true);
				// ACCESS_TOKEN is saved before getRefreshToken() runs: the presenter reloads the
				// tokens from SPUtils while the refresh token is still empty.
				MbsConstans.ACCESS_TOKEN=returnMap.get("access_token")+"";
				SPUtils.put(WeixinLoginPassActivity.this, MbsConstans.SharedInfoConstans.ACCESS_TOKEN,MbsConstans.ACCESS_TOKEN);
				//刷新票证
				getRefreshToken();
				break;
			case "custInfo":
				//用户信息
				MbsConstans.USER_MAP = returnMap;
				SPUtils.put(WeixinLoginPassActivity.this, MbsConstans.SharedInfoConstans.LOGIN_INFO, JSONUtil.objectToJson(MbsConstans.USER_MAP));
				// A missing "verify" becomes "null", which is not "0", so that user goes to the
				// main screen.
				String verify=""+returnMap.get("verify");
				String kind=""+returnMap.get("kind");
				if(verify.equals("0")){
					// 未认证时按用户类型进入认证页
					Intent mIntent = new Intent(WeixinLoginPassActivity.this, IdCardCheckActivity.class);
					// A kind other than "0" or "1" opens the check page with no "type" extra.
					if (kind.equals("0")) {
						mIntent.putExtra("type", "0");
					} else if (kind.equals("1")) {
						mIntent.putExtra("type", "1");
					}
					// This branch does not finish this screen, so back returns here; the verified
					// branch closes it.
					startActivity(mIntent);
				}else{
					closeActivity();
					startActivity(new Intent(WeixinLoginPassActivity.this,MainActivity.class));
					finish();
				}
				break;
		}
	}
	
	@Override
	public void loadDataError(Map<String, Object> returnMap, String requestTag) {
		// Every failed request re-enables the button so the user can retry; a missing errmsg shows
		// "null".
		mBtnWeiinLogin.setEnabled(true);
		showToastMsg(returnMap.get("errmsg") + "");
	}
	
	@Override
	public int getContentView() {
		return R.layout.activity_weixin_pass;
	}

	
	@OnClick({R.id.rv_my_image, R.id.btn_weiin_login, R.id.img_login_clear_uid, R.id.left_back_lay})
	public void onViewClicked(View view) {
		// rv_my_image is routed here but matches no case, so tapping the avatar does nothing.
		switch (view.getId()) {
			case R.id.left_back_lay:
				finish();
				break;
			case R.id.img_login_clear_uid:
				//清空数据
				mEditPass.setText("");
				break;
			case R.id.btn_weiin_login:
				//微信登录
				bindWxAction();
				// Runs after bindWxAction returns, so the button stays disabled while the request
				// is in flight until a result callback re-enables it.
				mBtnWeiinLogin.setEnabled(false);
				break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// HideReturnsTransformationMethod shows the characters; PasswordTransformationMethod masks
		// them.
		if (isChecked) {
			// 如果选中，显示密码
			Log.i("show", "show");
			mEditPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			// 否则隐藏密码
			Log.i("show", "hide");
			mEditPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}

	/**
	 * Receives the toggle's click; showing or hiding the password happens in onCheckedChanged
	 * instead.
	 */
	@OnClick(R.id.togglePwd)
	public void onViewClicked() {
	}
}
