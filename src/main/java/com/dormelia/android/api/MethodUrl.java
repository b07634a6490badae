/*
 * Holds the server endpoint paths as public static String constants, each written as a relative
 * path with no leading slash. Retrofit resolves such a path against ApiManager's base URL, so
 * "cart/list" lands inside the appser/ directory, while a leading slash would resolve from the
 * host root and drop that directory. The values carry no HTTP method; the caller picks the verb
 * through the ApiManagerService method it uses. That is how identical paths, such as
 * installCerSubmit and isInstallCer or peopleAuth and laseAuthInfo, can serve different calls.
 * Being compile-time constants, the strings are copied into the classes that use them, so changing
 * one requires recompiling those classes.
 */
package com.dormelia.android.api;

/**
 * 接口名称管理
 */
public class MethodUrl {

    //APP更新接口
    public static final String appVersion = "version";
    //缓存清理判断，并清理
    public static final String clearCache = "sys/cache_clean";
    //登录
    public static final String loginAction = "login";
    //临时tokenkey
    public static final String tempToken = "token";
    //刷新tokenkey
    public static final String refreshToken = "token/refresh";
    //获取验证码
    public static final String getSmsCode = "sendSms";
    //显示图形验证码
    public static final String imageCode = "imgcode";
    //图片验证码检查
    public static final String checkImageCode = "secCode/valid";
    //注册用户
    public static final String registerAction = "user/register";
    // 发送注册短信验证码
    public static final String regSms = "sms/reg";
    // 发送短信验证码
    public static final String normalSms = "sms/common";
    //验证码检查
    public static final String checkCode = "verifySmsCode";
    //退出登录
    public static final String logoutAction = "logout";
    //无后缀注册
    public static final String register = "register";
    //获取临时token
    public static final String temtoken = "getTempTokenId";
    //根据邀请码显示客户经理
    public static final String pleaseCode = "saleMan/invite";
    //修改登录密码
    public static final String modifyLoginPass = "secure/modifyPwd";
    //安全码
    public static final String secCode = "secCode";
    //忘记登录密码
    public static final String backPwd = "backPwd";
    //重置登录密码
    public static final String resetPassSubmit = "resetPwd";
    //忘记交易密码
    public static final String forgetTradePass = "sms/forgettrdpwd";
    //获取所有代码项
    public static final String nameCode = "code/all";
    //全局信息
    public static final String globalInfo = "globalInfo";
    //提交姓名验证
    public static final String peopleAuth = "verify/man";
    //提交身份证信息
    public static final String idCardSubmit = "verify/idcard";
    //身份证OCR验证
    public static final String idCardCheck = "verify/ocridcard";
    //提交活体视频
    public static final String liveSubmit = "verify/living";
    //用户认证信息
    public static final String userAuthInfo = "verify/authinfo";
    //提交完善信息
    public static final String submitUserInfo = "user/completeInfo";
    //提交完善信息
    public static final String userMoreInfo = "user/completeInfo";
    //显示用户信息
    public static final String userInfo = "custInfo";
    //最新认证进度信息
    public static final String laseAuthInfo = "verify/man";
    //首页数据
    public static final String mainData = "goods/main";
    //商品种类目录
    public static final String goodsKind = "goods/gategory";
    //商品品牌
    public static final String goodsBrand = "goods/brand";
    //显示商品列表
    public static final String mainGoodsList = "goods/list";
    //显示商品详情
    public static final String goodsDetail = "goods/list/detail";
    //显示合同pdf
    public static final String pdfUrl = "viewer/pdf";
    //上传头像
    public static final String headImg = "headImg";
    //显示购物车列表
    public static final String cartList = "cart/list";
    //添加购物车
    public static final String cartAdd = "cart/add";
    //修改购物车
    public static final String cartModify = "cart/modify";
    //删除购物车
    public static final String cartDelete = "cart/delete";
    //显示地址列表
    public static final String addressList = "profiles";
    //添加地址
    public static final String newAddress = "profile/add";
    //修改地址
    public static final String modifyAddress = "profile/modify";
    //设置默认地址
    public static final String defaultAddress = "profile/setDefault";
    //删除地址
    public static final String deleteAddress = "profile/delete";
    //根据id显示地址详情
    public static final String addressDetail = "profile";
    //上传文件
    public static final String creUploadFile = "uploadFile";

    //显示订单列表
    public static final String orderList = "order/list";
    //显示订单详情
    public static final String orderDetail = "order/detail";
    //删除订单
    public static final String orderDelete = "order/delete";
    //关闭订单
    public static final String orderClose = "order/close";
    //显示用户还款记录
    public static final String repaymentList = "repay/list";
    //提交订单
    public static final String sureOrder = "order/ensure";
    //余额支付
    public static final String yuePay = "order/balancePay";

    //确认收获支付确认验证码
    public static final String paySmsCode = "order/fastPayVerifyCode";
    //确认收获支付
    public static final String payCodeCheck = "order/fastPayVerify";
    //我的客户
    public static final String myCust = "saleMan/myCust";
    //我的统计
    public static final String myStatistical = "saleMan/myStatistical";
    //客户经理信息
    public static final String saleManInfo = "saleMan/myInfo";
    //查询用户资金信息
    public static final String accountMoney = "fund";
    //查询所有的绑卡信息
    public static final String bankCardList = "fund/bankCards";
    //绑卡短信验证码
    public static final String bankCardSms = "fund/bindFastCode";
    //银行卡解绑
    public static final String unBindCard = "fund/deleteCard";
    //绑定银行卡
    public static final String checkBankCard = "fund/openBank";
    //银行卡短信
    public static final String checkBankSms = "fund/bindFastCard";
    //查询列表
    public static final String bankWdList = "fund/openBankWD";
    //所有支持银行列表
    public static final String opnbnk = "custCard/allOpenBank";
    //提现发送短信
    public static final String tixianMsgCode = "sms/withdraw";
    //提交提现信息
    public static final String tixianSubmit = "fund/withdraw";
    //显示交易记录
    public static final String tradeList = "fund/flow";
    //充值验证码
    public static final String chongzhiMoneyCode = "fund/faseVerifyCode";
    //余额充值
    public static final String chongzhiMoneyCodeCheck = "fund/fastPay";
    //第三方支付
    public static final String otherPay = "inmny/union";
    //获取修改手机验证码
    public static final String changePhoneMsgCode = "sms/modtel";
    //校验交易密码
    public static final String checkTradePass = "validTrdPwd";
    //修改手机号码
    public static final String changePhoneSubmit = "modmob";
    //绑定微信联合登陆
    public static final String bindWeixin = "custD/bindWechat";
    //检查是否绑定了微信
    public static final String wxCheckPhone = "custD/wecheckTel";
    //微信联合登陆
    public static final String weixinLogin = "custD/wechatLogin";

    //绑定解绑更换银行卡
    public static final String tiXianBankModify = "fund/bindWithdrawCard";
    //合同签订
    public static final String htSign = "contract/sign";
    //查询合同详情
    public static final String htDetail = "contract/detail";
    //个人认证提交
    public static final String identifyData = "identify/prsnsub";
    //证卷公司提交客户信息
    public static final String identifySure = "identify/prsn";
    //申请借款配置接口
    public static final String jiekuanConfig = "loan/config";
    //开户
    public static final String openAcc = "info/openAcc";
    //安装证书
    public static final String installCerSubmit = "secure/ca";
    //安装证书短信验证码
    public static final String installCode = "sms/ca";
    //还款配置
    public static final String repayConfig = "repay/config";
    //判断是否安装证书
    public static final String isInstallCer = "secure/ca";

    public static final String isTradePass = "secure/trdpwd/state";//交易密码是否存在
    /**
     * Unlike forgetTradePass, whose value goes through sms/forgettrdpwd, this path and the next
     * two have no prefix and resolve directly inside the base directory, next to backPwd and
     * resetPwd.
     */
    public static final String modifyTradePass = "modTrdPwd";//修改交易密码
    /**
     * Retrofit keeps the path exactly as written, including case, so the capitals in backTrdPwd
     * must match what the server expects.
     */
    public static final String resetTradePass = "backTrdPwd";//重置交易密码
    /**
     * Shares the TrdPwd suffix with modifyTradePass and resetTradePass; the three differ only in
     * their leading word, so a slip in that word reaches a different endpoint without any
     * compile-time error.
     */
    public static final String setTradePass = "setTrdPwd";//  设置交易密码

}
