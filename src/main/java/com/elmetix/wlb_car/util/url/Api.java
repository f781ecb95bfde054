/*
 * Holds the app's network endpoints as string constants in static nested classes grouped by
 * resource, plus a few app-wide settings. Url is an absolute base. Most group members are paths
 * that start with a slash, and the webUrl group mixes complete pages with relative paths that end
 * in a slash. Nothing here builds a request. Because each member is a static final String or int,
 * its value is copied into every class that reads it at compile time, so changing a value means
 * recompiling those classes.
 */
package com.elmetix.wlb_car.util.url;

/**
 * api地址
 */
public class Api {
    /**
     * Has no trailing slash while the paths below start with one, so joining the two strings gives
     * a single separator between host and path.
     */
    public static final String Url = "https://a.freightapp.example";//完整Url
    public static final String XcxKey = "YOUR_MINI_PROGRAM_ID";//小程序
    public static final String signKey = "YOUR_SIGN_KEY";
    public static final int APPTYPE = 2;
    /**
     * As an int constant it can be passed straight to any call that takes a page size.
     */
    public static final int PageSize = 20;//单页数量

    /**
     * 短信验证码
     */
    public static class sms {
        public static final String getParameter = "/api/v1/appStart/getParameter";//启动参数
        public static final String registerend = "/api/sms/send";//注册和修改密码
        /**
         * Differs from registerend only by the v1 segment, so the two send paths reach different
         * endpoints and can't be swapped.
         */
        public static final String send = "/api/v1/sms/send";//发送
        public static final String verify = "/api/sms/verify";//核对
        public static final String login = "/api/login";//登入
    }

    /**
     * 车辆信息
     */
    public static class vehicle {
        public static final String create = "/api/v1/vehicle/create";//车辆认证 审核车辆
        public static final String driverInfo = "/api/v1/vehicle/driverInfo";//我的
        public static final String query = "/api/v1/vehicle/query";//车辆查询
    }

    /**
     * 意见反馈
     */
    public static class feedback {
        public static final String create = "/api/v1/feedback/create";//意见反馈
    }

    /**
     * 图片上传
     */
    public static class uploadImage {
        public static final String upload = "/api/v1/uploadImage/upload";//用户图片上传
        public static final String carupload = "/api/v1/vehicleImage/upload";//车辆上传图片
        public static final String fileUpload = "/api/v1/file/fileUpload";//用户图片上传(合并之前的图片)
        public static final String getIdImgTxt = "/api/v1/uploadImage/getIdImgTxt";//身份证照片解析
        public static final String list = "/api/v1/companyImage/list";//查询营业执照图片
        public static final String compupload = "/api/v1/companyImage/upload";//营业执照上传
    }

    /**
     * 登入历史
     */
    public static class loginHistory {
        public static final String create = "/api/v1/loginHistory/create";//创建登入时间
    }

    /**
     * 版本更新
     */
    public static class appVersion {
        public static final String get = "/api/v1/appVersion/get";//版本信息

        public static final String checkUpdate = "/api/v1/appVersion/checkUpdate";//版本检测
    }

    //公告
    public static class bulletin {
        public static final String getStartBulletin = "/api/v1/bulletin/getStartBulletin";//启动公告
    }

    /**
     * 货源 常用地址
     */
    public static class cargoFavorite {
        public static final String delete = "/api/v1/cargoFavorite/delete";//删除常用地址
        public static final String list = "/api/v1/cargoFavorite/list";//常用地址列表
        public static final String queryUsualCity = "/api/v1/cargoFavorite/queryUsualCity";//查询常用起始地点
    }

    /**
     * 常用地址
     */
    public static class Address {
        public static final String countAddr = "/api/v1/address/countAddr";//获取地址最大可添加数量
        public static final String create = "/api/v1/address/create";//添加常用地址
        public static final String delete = "/api/v1/address/delete";//删除常用地址
        public static final String query = "/api/v1/address/query";//常用地址列表
        public static final String save = "/api/v1/address/save";//修改常用地址
    }

    /**
     * 线路关注
     */
    public static class LineFllow {
        public static final String clear = "/api/v1/lineFollow/clear";//一键删除
        public static final String create = "/api/v1/lineFollow/create";//线路关注创建
        public static final String delete = "/api/v1/lineFollow/delete";//删除线路关注
        public static final String list = "/api/v1/lineFollow/list";//线路关注列表
        public static final String save = "/api/v1/lineFollow/save";//修改线路关注(现修改声音)
        public static final String toggleSound = "/api/v1/lineFollow/toggleSound";//关注线路开启或关闭声音
    }

    public static class lineSpecialOffer {//特价线路
        public static final String create = "/api/v1/lineSpecialOffer/create";//特价线路新建
        public static final String delete = "/api/v1/lineSpecialOffer/delete";//特价线路删除
        public static final String list = "/api/v1/lineSpecialOffer/list";
        /**
         * Served from the line resource, unlike the other four entries, which use
         * lineSpecialOffer.
         */
        public static final String listWithSpecialOffer = "/api/v1/line/listWithSpecialOffer";//含有特价的线路列表信息
        public static final String save = "/api/v1/lineSpecialOffer/save";//特价线路修改
    }

    /**
     * 线路变更
     */
    public static class lineChange {
        public static final String create = "/api/v1/line/change/create";//新建路线变更
        public static final String get = "/api/v1/line/change/get";//新建路线变更信息
        public static final String list = "/api/v1/line/change/list";//最新更新记录
        public static final String promotion = "/api/v1/line/change/promotion";//首次推广
    }

    /**
     * 线路(途径)
     */
    public static class Line {
        public static final String create = "/api/v1/line/create";//新建线路
        public static final String delete = "/api/v1/line/delete";//删除线路
        public static final String detail = "/api/v1/line/detail";//线路详情
        public static final String list = "/api/v1/line/list";//线路列表
        public static final String query = "/api/v1/line/query";//货源信息发布 去往城列表
        public static final String search = "/api/v1/line/search";//线路查询
    }

    /**
     * 货源需求-历史记录
     */
    public static class demandHistory {
        public static final String list = "/api/v1/cargoHistory/list";//货源历史列表更新,
    }

    /**
     * 电话拨打
     */
    public static class phoneCall {
        public static final String create = "/api/v1/phoneCall/create";//创建拨打电话记录,
        public static final String delete = "/api/v1/phoneCall/delete";//删除拨打电话记录,
        public static final String list = "/api/v1/phoneCall/list";//查询拨打列表
        public static final String myCargoCall = "/api/v1/phoneCall/myCargoCall";//查询拨打信息
    }


    /**
     * 货源 --竞价
     */
    public static class cargoOffer {
        public static final String create = "/api/v1/cargoOffer/create";
        public static final String delete = "/api/v1/cargoOffer/delete";
        public static final String list = "/api/v1/cargoOffer/list";
        public static final String save = "/api/v1/cargoOffer/save";
    }


    /**
     * 货源信息发布
     */
    public static class demand {
        public static final String clearHint = "/api/v1/cargo/clearHint";//清除提示
        public static final String create = "/api/v1/cargo/create";//货源信息发布
        public static final String delete = "/api/v1/cargo/delete";//货源 --删除
        public static final String find = "/api/v1/cargo/query";//货源 --查找
        public static final String freshCargo = "/api/v1/cargo/freshCargo";//新增或者提升线路,发布货源
        public static final String get = "/api/v1/cargo/get";//获取从货源 详情
        public static final String getMyCargo = "/api/v1/cargo/getMyCargo";//(用户)获取个人最新货源
        public static final String list = "/api/v1/cargo/list";//货源 --列表
        public static final String listMyHistory = "/api/v1/cargo/listMyHistory";//获取历史货源
        /**
         * Separate from cargoFavorite.queryUsualCity, which also queries start locations but on
         * the cargoFavorite resource.
         */
        public static final String queryTarget = "/api/v1/cargo/queryTarget";//查询起始地点
        public static final String shipperInfo = "/api/v1/cargo/shipperInfo";
    }

    public static class scrollMessage {
        public static final String list = "/api/v1/scrollMessage/list";
    }

    //我的车路
    public static class vehicleLine {
        public static final String create = "/api/v1/vehicleLine/create";
        public static final String delete = "/api/v1/vehicleLine/delete";
        public static final String list = "/api/v1/vehicleLine/list";
        public static final String save = "/api/v1/vehicleLine/save";
    }

    /**
     * web链接地址
     */
    public static class webUrl {
        public static final String userIvite = "/api/web/userInvite/";//用户邀请 注册分享
        public static final String coupon = "/api/web/coupon/";
        public static final String yaoqing = "/api/web/invite/";
        public static final String shareApp = "https://www.freightapp.example/dl.htm";
        public static final String help = "http://www.freightapp.example/help.html";
        public static final String register = "http://www.freightapp.example/zhucheInfo_driver.html";
        public static final String downUpload = "https://www.freightapp.example/dl.html";
        public static final String user_agreement = "https://www.freightapp.example/rule/user_agreement_driver.html";//用户协议
        public static final String privacy_protocol = "https://www.freightapp.example/rule/privacy_protocol_driver.html";//隐私政策
        public static final String deposit_clause = "https://www.freightapp.example/rule/deposit_clause.html";
        public static final String freight_agreement = "https://www.freightapp.example/rule/freight_agreement.html";
        public static final String order_guize = "https://www.freightapp.example/rule/rule_order.html";

        public static final String jifenGuize = "https://www.freightapp.example/rule/rule_jifen.html";//积分规则
        public static final String getJifen = "https://www.freightapp.example/rule/rule_get.html";//获取积分说明
        public static final String pricelist = "https://www.freightapp.example/pricelist.html";

        public static final String zhidinTips = "https://www.freightapp.example/rule/chengyun_rule.html";
        public static final String zengpiaoTips = "https://www.freightapp.example/rule/piao_rule.html";
        public static final String hongbaoTips = "https://www.freightapp.example/rule/rule_hongbao.html";
        public static final String fuwuTips = "http://service.freightapp.example/service_list.html";//服务找车说明
        public static final String supportBankList = "https://www.freightapp.example/supportBankList.html";
        public static final String companyImageTips = "https://freightapp.example/companyImgRule.html";//附件图片注意事项
        public static final String rule_baozhang = "https://www.freightapp.example/rule/rule_baozhang.html";//保障说明

        public static final String rule_insurance_yongjin = "https://www.freightapp.example/rule/rule_insurance_yongjin.html";//保险下单佣金规则
        public static final String rule_yongjin = "https://www.freightapp.example/rule/rule_yongjin.html";//下单佣金规则
        public static final String onLineTips = "https://freightapp.example/pay_online.html";//在线支付说明
    }

    /**
     * 分享和海报
     */
    public static class share {
        public static final String cargo = "/api/web/share/cargo/";
        public static final String shareline = "/api/web/share/line/";
        /**
         * This is a String field, not the nested class Api.vehicle; inside share, the bare name
         * vehicle refers to this field.
         */
        public static final String vehicle = "/api/web/share/vehicle/";
        /**
         * line and cargoOrder sit directly under /api/web/, while cargo, shareline and vehicle add
         * a share segment.
         */
        public static final String line = "/api/web/line/";
        public static final String cargoOrder = "/api/web/cargoOrder/";
        /**
         * Uses the warehouse segment, which matches the warehouse group's API paths.
         */
        public static final String sanfang = "/api/web/warehouse/";
    }


    /**
     * 佣金信息
     */
    public static class yongjin {
        public static final String detail = "/api/v1/commission/detail";
        public static final String listCompleteUser = "/api/v1/commission/listCompleteUser";
        public static final String listInsuranceOrder = "/api/v1/commission/listInsuranceOrder";
        public static final String listLevel1Member = "/api/v1/commission/listLevel1Member";//1级好友
        public static final String listLevel2Member = "/api/v1/commission/listLevel2Member";//2级好友
        public static final String listOrder = "/api/v1/commission/listOrder";//佣金账单
        public static final String listUser = "/api/v1/commission/listUser";//推广佣金账单
    }

    /**
     * 推广金信息 优惠券
     */
    public static class accountCoupon {
        public static final String claim = "/api/v1/coupon/claim";//领取优惠券
        public static final String list = "/api/v1/accountCoupon/list";//优惠券
        public static final String listHistory = "/api/v1/accountCoupon/listHistory";//历史优惠券列表
        public static final String listPayable = "/api/v1/accountCoupon/listPayable";//可用优惠券
    }

    /**
     * 优惠券
     */
    public static class youhuiquan {
        public static final String create = "/api/v1/coupon/create";//新建优惠券
        public static final String delete = "/api/v1/coupon/delete";//删除优惠券
        public static final String list = "/api/v1/coupon/list";//优惠券列表
        public static final String listUser = "/api/v1/coupon/listUser";//选择的人
        public static final String save = "/api/v1/coupon/save";//修改优惠券
    }

    /** 车主 上申诉*/
    public static class shensu{
        public static final String create = "/api/v1/cargoOrderAppeal/create";
        public static final String get = "/api/v1/cargoOrderAppeal/get";
        public static final String save = "/api/v1/cargoOrderAppeal/save";
    }

    /**
     * 订单
     */
    public static class cargoOrder {
        public static final String get = "/api/v1/cargoOrder/get";//订单信息
        public static final String getShareOrderNO = "/api/v1/cargoOrder/getShareOrderNO";//分享订单号
        public static final String list = "/api/v1/cargoOrder/list";//全部订单
        public static final String unreadCount = "/api/v1/cargoOrder/unreadCount";//未读数量
        public static final String update = "/api/v1/cargoOrder/update";//打开提示 tips
    }

    /**
     * 财务饮用
     */
    public static class accountChangeFlow {
        public static final String list = "/api/v1/accountChangeFlow/list";//流水记录
    }

    /**
     * 生成支付订单
     */
    public static class payOrder {
        public static final String create = "/api/pay/payOrder/create";//创建订单号
        public static final String starRatingPay = "/api/pay/payOrder/starRatingPay";//星级未付款货主
        public static final String cargoFreightPay = "/api/pay/payOrder/cargoFreightPay";//支付运费
        public static final String cargoDepositPay = "/api/pay/payOrder/cargoDepositPay";//支付押金
        public static final String refund = "/api/pay/payOrder/refund";//提交退款申请
        public static final String withdrawCommissionPay = "/api/pay/payOrder/withdrawCommissionPay";//提现佣金
        public static final String accountDepositPay = "/api/pay/payOrder/accountDepositPay";//平台押金

        public static final String depositAndCommissionPay = "/api/pay/payOrder/depositAndCommissionPay";//安全认准。
        public static final String getStarRatingMoney = "/api/pay/payOrder/getStarRatingMoney";//安全认准币
        public static final String rechargePay = "/api/pay/payOrder/rechargePay";
        public static final String withdrawPay = "/api/pay/payOrder/withdrawPay";//提现
    }


    public static class accountpay {//支付跳转
        public static final String get = "/api/pay/account/get";
        /**
         * Setting, updating and validating the password are three separate paths under
         * account/password.
         */
        public static final String setPwd = "/api/pay/account/password/set";
        public static final String updPwd = "/api/pay/account/password/update";
        public static final String validPwd = "/api/pay/account/password/valid";
    }

    public static class bankCard {//银行卡绑定
        public static final String create = "/api/v1/bankCard/create";
        public static final String delete = "/api/v1/bankCard/delete";
        public static final String list = "/api/v1/bankCard/list";
        public static final String queryBankCardBin = "/api/v1/bankCard/queryBankCardBin";
    }

    /**
     * 发票
     */
    public static class invoice {
        public static final String create = "/api/v1/invoice/create";
    }

    /**
     * 提交资质
     */
    public static class znegpiao {
        public static final String create = "/api/v1/invoiceQualification/qualification/create";
        public static final String delete = "/api/v1/invoiceQualification/qualification/delete";
        public static final String get = "/api/v1/invoiceQualification/qualification/get";
        public static final String list = "/api/v1/accountMemberRechargeHistory/list";
        public static final String update = "/api/v1/invoiceQualification/qualification/update";
    }

    /**
     * 现金券
     */
    public static class accountCashCoupon {
        public static final String claimNewUserCoupon = "/api/v1/accountCashCoupon/claimNewUserCoupon";//领新用户优惠券
        /**
         * Resolves under accountCoupon, not accountCashCoupon like its five siblings.
         */
        public static final String countPayable = "/api/v1/accountCoupon/countPayable";//可使用优惠券数量
        public static final String list = "/api/v1/accountCashCoupon/list";//优惠券列表
        public static final String listAcquired = "/api/v1/accountCashCoupon/listAcquired";//获取优惠券列表
        public static final String listInvited = "/api/v1/accountCashCoupon/listInvited";//邀请的好友
        public static final String listPayable = "/api/v1/accountCashCoupon/listPayable";//可用优惠券列表
    }

    /**
     * 积分兑换商城
     */
    public static class exchangeGift {
        public static final String affordable = "/api/v1/exchangeGift/affordable";//获取可以兑换的商品列表
        public static final String list = "/api/v1/exchangeGift/list";//礼品列表
        public static final String real = "/api/v1/exchangeGift/real";//实物礼品详情
        public static final String virtual = "/api/v1/exchangeGift/virtual";//虚礼礼品信息
    }

    /**
     * 积分兑换
     */
    public static class accountPointExchange {//兑换记录
        public static final String create = "/api/v1/accountPointExchange/create";
        public static final String list = "/api/v1/accountPointExchange/list";
    }

    /**
     * 积分
     */
    public static class accountPoint {
        public static final String detail = "/api/v1/accountPoint/detail";//详情
        public static final String myPoint = "/api/v1/accountPoint/myPoint";//我的积分
        public static final String signIn = "/api/v1/accountPoint/signIn";//签到
        public static final String task = "/api/v1/accountPoint/task";
    }

    /**
     * 主页 车主订单评价
     */
    public static class cargoOrderComment {//车主订单评价
        public static final String create = "/api/v1/cargoOrderComment/create";//创建订单评论
        public static final String list = "/api/v1/cargoOrderComment/list";
    }

    /**
     * 我的关注
     */
    public static class myFavorite {
        public static final String listMyFavoriteCar = "/api/v1/myFavorite/listMyFavoriteCar";//关注的车辆
        public static final String listMyFavoriteLine = "/api/v1/myFavorite/listMyFavoriteLine";
        public static final String toggle = "/api/v1/myFavorite/toggle";//新建/取消Myfavorite
    }

    /**
     * 位置
     */
    public static class companyLocation {//获取位置
        public static final String create = "/api/v1/companyLocation/create";
        public static final String delete = "/api/v1/companyLocation/delete";
        public static final String save = "/api/v1/companyLocation/save";
    }

    /**
     * 公司介绍
     */
    public static class companyIntroduction {//公司介绍
        public static final String create = "/api/v1/companyIntroduction/create";
        public static final String get = "/api/v1/companyIntroduction/get";//获取公司介绍
        /**
         * Resolves under companyLocation, the same resource as the create, delete and save paths
         * of the companyLocation group.
         */
        public static final String list = "/api/v1/companyLocation/list";//位置列表
    }

    /**
     * 公司
     */
    public static class company {
        public static final String create = "/api/v1/company/create";//公司
    }


    /**
     * 用户数据编辑
     */
    public static class account {//用户数据编辑
        public static final String changeData = "/api/v1/account/changeData";//修改昵称
        public static final String detail = "/api/v1/account/detail";//用户详情
        public static final String qrCode = "/api/v1/account/qrCode";//二维码个人名片
        public static final String remindCompleteInfo = "/api/v1/account/remindCompleteInfo";//提醒完善信息
        public static final String toggleSound = "/api/v1/account/toggleSound";
        public static final String toggleStatus = "/api/v1/account/toggleStatus";//暂停推送的货源信息

        public static final String createUserChange = "/api/v1/account/createUserChange";//车主资质更换申请
        public static final String createSubUser = "/api/v1/account/createSubUser";//创建子账号

        public static final String listSubUser = "/api/v1/account/listSubUser";
    }

    /**
     * 消息
     */
    public static class message {
        public static final String toggle = "/api/v1/account/pushType/toggle";//推送设置
        public static final String list = "/api/v1/account/pushType/list";//已有推送设置
        /**
         * Grouped here although its path is /api/v1/account/remove, outside pushType.
         */
        public static final String account_remove = "/api/v1/account/remove";//用户注销
    }


    /**
     * 外部 仓库信息
     */
    public static class warehouse {
        public static final String create = "/api/v1/warehouse/create";
        public static final String delete = "/api/v1/warehouse/delete";
        public static final String get = "/api/v1/warehouse/get";
        public static final String query = "/api/v1/warehouse/query";
        public static final String save = "/api/v1/warehouse/save";
        /**
         * query and search are separate endpoints, as they are in the Line group.
         */
        public static final String search = "/api/v1/warehouse/search";
    }

    /**
     * 货源收据
     */
    public static class cargoOrderReceipt {//收据
        public static final String get = "/api/v1/cargoOrderReceipt/get";
        public static final String create = "/api/v1/cargoOrderReceipt/create";
        public static final String save = "/api/v1/cargoOrderReceipt/save";
    }

    /**
     * 调货单
     */
    public static class cargoOrderAdjustment {//调货单
        public static final String agree = "/api/v1/cargoOrderAdjustment/agree";
        public static final String create = "/api/v1/cargoOrderAdjustment/create";
        public static final String get = "/api/v1/cargoOrderAdjustment/get";
        public static final String reject = "/api/v1/cargoOrderAdjustment/reject";
    }

    /**
     * 合同
     */
    public static class cargoContract {//合同
        public static final String agree = "/api/v1/cargoContract/agree";
        public static final String create = "/api/v1/cargoContract/create";
        public static final String get = "/api/v1/cargoContract/get";
        public static final String reject = "/api/v1/cargoContract/reject";
    }

}
