/*
 * Holds the client's server addresses as static strings: two base URLs and many endpoints, each
 * built by appending a relative path to one of them. Static pages, templates, images and the
 * statistics page hang off resBaseUrl, while request handlers hang off apiBaseUrl. Each derived
 * string is concatenated once, when the class is initialized on first use, so it keeps the base
 * value that existed at that moment. Callers read the fields directly; for example, the wallet and
 * withdraw help buttons both open rechargeHelpPageUrl.
 */
package unnamed;

/**
 * Static initializers run in textual order, so a base must be declared above every field built
 * from it. A simple-name forward reference will not compile, and a qualified one placed above the
 * base would read null. The fields are public and not final, so any code can reassign one, but
 * that changes only that field; endpoints already concatenated from a base keep the old value.
 * shareQueryFormat has four %s slots, filled in s, p, t, q order, and statisticsUrlFormat has one
 * for the id. String.format needs at least that many arguments or it throws
 * MissingFormatArgumentException, and extra arguments are ignored.
 */
public class ServerUrls {
	
	/**
	 * Root of the API handlers. It ends with a slash and each relative path has no leading one, so
	 * concatenation gives exactly one separator: apiBaseUrl + "user/login.ashx" yields the base
	 * followed directly by user/login.ashx. The wallet fields further down write
	 * ServerUrls.apiBaseUrl in full, which reads this same value because they come after it.
	 */
	public static String apiBaseUrl = "http://api.travelapp.example:8071/";
	/**
	 * Root of the static resources: the html rule and help pages, the statistics template and the
	 * template images. Like apiBaseUrl it ends with a slash. These pages are opened by passing the
	 * full string as the "url" extra to WebViewActivity, as both help listeners do with
	 * rechargeHelpPageUrl.
	 */
	public static String resBaseUrl = "http://res.travelapp.example/";
	
	/**
	 * 帮助页面
	 */
	public static String helpPageUrl = resBaseUrl + "html/help.html";
	
	/**
	 * 积分规则
	 */
	public static String scoreRulePageUrl = resBaseUrl + "html/jfgzjs.html";
	
	/**
	 * 贸币规则
	 */
	public static String moneyRulePageUrl = resBaseUrl + "html/mbgzjs.html";
	
	/**
	 * 用户充值、提现规则
	 */
	public static String rechargeHelpPageUrl = resBaseUrl + "html/mbcztx.html";
	
	/**
	 * 使用规范
	 */
	public static String userAgreementPageUrl = resBaseUrl + "html/yhxy.html";
	
	/**
	 * 自驾队员招募计划和协议
	 */
	public static String applyAgreementPageUrl = resBaseUrl + "html/sqyzzz.html";
	
	/**
	 * 自驾会员评价规则和体系
	 */
	public static String evaluationRulePageUrl = resBaseUrl + "html/yzzzkhbz.html";
	
	/**
	 * 使用说明
	 */
	public static String userGuidePageUrl = resBaseUrl + "html/yhdjsm.html";
	
	/**
	 * 指点规则
	 */
	public static String directoryRulesPageUrl = resBaseUrl + "html/zdgzjs.html";
	
	/**
	 * 分享的查询格式：s、p、t、q 四个参数
	 */
	public static String shareQueryFormat = "?s=%s&p=%s&t=%s&q=%s";
	
	/**
	 * 攻略统计
	 * /strategy/statistics?id=xx
	 */
	public static String statisticsUrlFormat = resBaseUrl + "strategy/statistics?id=%s";
	
	/**
	 * 职务图片
	 */
	public static String stageImageUrl = resBaseUrl + "images/template/stage.jpg";
	/**
	 * This and clubImageUrl share the image note above with stageImageUrl. They are fixed jpg
	 * files under images/template on the resource host rather than API handlers, so they carry no
	 * query parameters.
	 */
	public static String svipImageUrl = resBaseUrl + "images/template/svip.jpg";
	/**
	 * The third template image, beside stage and svip; each kind has its own jpg field, built from
	 * resBaseUrl like the pages above.
	 */
	public static String clubImageUrl = resBaseUrl + "images/template/club.jpg";
	
	/**
	 * 七牛云存储
	 */
	public static String qiniuUrl = apiBaseUrl + "system/qiniu.ashx";
	
	/**
	 * 版本信息
	 */
	public static String versionUrl = apiBaseUrl + "system/version.ashx";
	
	/**
	 * 提交反馈
	 */
	public static String feedbackUrl = apiBaseUrl + "system/feedback.ashx";
	
	/**
	 * 开屏广告
	 */
	public static String splashUrl = apiBaseUrl + "system/splash.ashx";
	
	/**
	 * 首页
	 */
	public static String initDataUrl = apiBaseUrl + "system/initdata.ashx";
	
	/**
	 * 品牌细分【首页】
	 */
	public static String brandUrl = apiBaseUrl + "system/brand.ashx";
	
	/**
	 * 分享
	 */
	public static String shareDoUrl = apiBaseUrl + "share/doshare.ashx";
	
	/**
	 * 城市列表【首页】
	 */
	public static String cityListUrl = apiBaseUrl + "city/list.ashx";
	
	/**
	 * 城市详情【首页】
	 */
	public static String cityInfoUrl = apiBaseUrl + "city/info.ashx";
	
	/**
	 * 城市攻略【首页】
	 */
	public static String cityStrategyUrl = apiBaseUrl + "city/strategy.ashx";
	
	/**
	 * 城市最近的用户【首页】
	 */
	public static String cityLastUserUrl = apiBaseUrl + "city/lastuser.ashx";
	
	/**
	 * 系统消息
	 */
	public static String systemMessageUrl = apiBaseUrl + "message/system.ashx";
	
	/**
	 * 我关注的人消息
	 */
	public static String followMessageUrl = apiBaseUrl + "message/follow.ashx";
	
	/**
	 * 未读消息统计
	 */
	public static String unreadMessageUrl = apiBaseUrl + "message/unread.ashx";
	
	/**
	 * 删除信息
	 */
	public static String removeMessageUrl = apiBaseUrl + "message/remove.ashx";
	
	/**
	 * 消息详情
	 */
	public static String messageDetailUrl = apiBaseUrl + "message/detail.ashx";
	
	/**
	 * 标记为已读
	 */
	public static String markMessageReadUrl = apiBaseUrl + "message/markread.ashx";
	
	/**
	 * 全部标记为已读
	 */
	public static String markAllReadUrl = apiBaseUrl + "message/markreadall.ashx";
	
	/**
	 * 【导航】分享
	 */
	public static String shareAppUrl = apiBaseUrl + "share/app.ashx";
	/**
	 * Along with shareAppUrl above and the two fields below, this gives one handler per shared
	 * kind under share/: app, navigate, strategy and team. They differ from shareDoUrl
	 * (share/doshare.ashx) and from strategyShareUrl and teamShareUrl, which call doshare handlers
	 * under strategy/ and team/. Choose the field by its path, since the names are alike.
	 */
	public static String shareNavigateUrl = apiBaseUrl + "share/navigate.ashx";
	/**
	 * Strategy sharing under share/. strategyShareUrl, further down, targets
	 * strategy/doshare.ashx, a different handler.
	 */
	public static String shareStrategyUrl = apiBaseUrl + "share/strategy.ashx";
	/**
	 * Team sharing under share/. teamShareUrl, further down, targets team/doshare.ashx, a
	 * different handler.
	 */
	public static String shareTeamUrl = apiBaseUrl + "share/team.ashx";
	
	/**
	 * 用户积分记录
	 */
	public static String scoreHistoryUrl = apiBaseUrl + "wallet/score/history.ashx";
	
	/**
	 * 用户积分排名
	 */
	public static String scoreRankingUrl = apiBaseUrl + "wallet/score/ranking.ashx";
	
	/**
	 * 用户贸币提取记录
	 */
	public static String moneyHistoryUrl = apiBaseUrl + "wallet/money/history.ashx";
	
	/**
	 * 获取用户贸币余额
	 */
	public static String balanceUrl = ServerUrls.apiBaseUrl + "wallet/balance.ashx";
	
	/**
	 * 微信充值
	 */
	public static String tenpayUrl = ServerUrls.apiBaseUrl + "wallet/pay/tenpay.ashx";
	
	/**
	 * 支付宝充值
	 */
	public static String alipayUrl = ServerUrls.apiBaseUrl + "wallet/pay/alipay.ashx";
	
	/**
	 * 钱包支付
	 */
	public static String moneyPayUrl = ServerUrls.apiBaseUrl + "wallet/pay/money.ashx";
	
	/**
	 * 提取到支付宝
	 */
	public static String withdrawAlipayUrl = ServerUrls.apiBaseUrl + "wallet/withdraw/alipay.ashx";
	
	/**
	 * 跟随用户
	 */
	public static String addFollowUrl = apiBaseUrl + "relation/addfollow.ashx";
	
	/**
	 * 取消跟随用户
	 */
	public static String removeFollowUrl = apiBaseUrl + "relation/removefollow.ashx";
	
	/**
	 * 提交通讯录
	 */
	public static String teleBookUrl = apiBaseUrl + "relation/telebook.ashx";
	
	/**
	 * 朋友
	 */
	public static String friendsUrl = apiBaseUrl + "relation/friends.ashx";
	
	/**
	 * 个人贡献排行榜
	 */
	public static String relationRankingUrl = apiBaseUrl + "relation/ranking.ashx";
	
	/**
	 * 登录
	 */
	public static String loginUrl = apiBaseUrl + "user/login.ashx";

	/**
	 * 注册
	 */
	public static String registerUrl = apiBaseUrl + "user/regist.ashx";

	/**
	 * 重置密码
	 */
	public static String findPasswordUrl = apiBaseUrl + "user/findpwd.ashx";

	/**
	 * 修改密码
	 */
	public static String changePasswordUrl = apiBaseUrl + "user/chgpwd.ashx";

	/**
	 * 个人资料
	 */
	public static String getInfoUrl = apiBaseUrl + "user/getinfo.ashx";

	/**
	 * 更新资料
	 */
	public static String updateInfoUrl = apiBaseUrl + "user/updateinfo.ashx";
	
	/**
	 * 他人资料
	 */
	public static String getHisInfoUrl = apiBaseUrl + "user/gethisinfo.ashx";
	
	/**
	 * 获取开关值
	 */
	public static String getSettingUrl = apiBaseUrl + "user/getsetting.ashx";
	
	/**
	 * 更新开关值
	 */
	public static String updateSettingUrl = apiBaseUrl + "user/updatesetting.ashx";
	
	/**
	 * 添加兴趣标签
	 */
	public static String addLabelUrl = apiBaseUrl + "user/label/add.ashx";
	
	/**
	 * 喜欢兴趣标签
	 */
	public static String likeLabelUrl = apiBaseUrl + "user/label/like.ashx";
	
	/**
	 * 不喜欢兴趣标签
	 */
	public static String hateLabelUrl = apiBaseUrl + "user/label/hate.ashx";
	
	/**
	 * 是否可以申请队员
	 */
	public static String canStageUrl = apiBaseUrl + "user/apply/canstage.ashx";
	
	/**
	 * 是否可以申请俱乐部
	 */
	public static String canClubUrl = apiBaseUrl + "user/apply/canclub.ashx";
	
	/**
	 * 是否可以申请vip队员
	 */
	public static String canVipUrl = apiBaseUrl + "user/apply/canvip.ashx";
	
	/**
	 * 是否可以申请svip队员
	 */
	public static String canSvipUrl = apiBaseUrl + "user/apply/cansvip.ashx";
	
	/**
	 * 获取队员申请详细信息
	 */
	public static String getStageUrl = apiBaseUrl + "user/apply/getstage.ashx";
	
	/**
	 * 修改队员信息
	 */
	public static String updateStageUrl = apiBaseUrl + "user/apply/updatestage.ashx";
	
	/**
	 * 获取svip队员申请详细信息
	 */
	public static String getSvipUrl = apiBaseUrl + "user/apply/getsvip.ashx";
	
	/**
	 * 修改svip队员信息
	 */
	public static String updateSvipUrl = apiBaseUrl + "user/apply/updatesvip.ashx";
	
	/**
	 * 获取俱乐部申请详细信息
	 */
	public static String getClubUrl = apiBaseUrl + "user/apply/getclub.ashx";
	
	/**
	 * 	修改俱乐部信息
	 */
	public static String updateClubUrl = apiBaseUrl + "user/apply/updateclub.ashx";
	
	/**
	 * 修改绑定手机号（ApiClient.changePhone）
	 */
	public static String changePhoneUrl = apiBaseUrl + "user/chgphone.ashx";
	
	/**
	 * 扫码登录：检查二维码（ApiClient.checkQrLogin）
	 */
	public static String qrLoginCheckUrl = apiBaseUrl + "user/qrlogin/check.ashx";
	
	/**
	 * 扫码登录：确认或拒绝（ApiClient.qrLogin）
	 */
	public static String qrLoginUrl = apiBaseUrl + "user/qrlogin/confirm.ashx";
	
	/**
	 * 认证中心信息（ApiClient.getAuthInfo）
	 */
	public static String authInfoUrl = apiBaseUrl + "user/auth/info.ashx";
	
	/**
	 * 签到
	 */
	public static String signUrl = apiBaseUrl + "user/sign.ashx";
	
	/**
	 * 排行
	 */
	public static String levelRankingUrl = apiBaseUrl + "level/ranking.ashx";
	
	/**
	 * 附近用户
	 */
	public static String nearbySearchUrl = apiBaseUrl + "nearby/search.ashx";
	
	/**
	 * 上传实时位置
	 */
	public static String locationUploadUrl = apiBaseUrl + "location/upload.ashx";
	
	/**
	 * 批量上传实时位置
	 */
	public static String locationBatchUploadUrl = apiBaseUrl + "location/uploadbatch.ashx";
	
	/**
	 * 我的导航列表
	 */
	public static String navigateListUrl = apiBaseUrl + "navigate/list.ashx";
	
	/**
	 * 删除我的导航
	 */
	public static String navigateRemoveUrl = apiBaseUrl + "navigate/remove.ashx";
	
	/**
	 * 开始小导航
	 */
	public static String navigateStartUrl = apiBaseUrl + "navigate/start.ashx";
	
	/**
	 * 结束小导航
	 */
	public static String navigateEndUrl = apiBaseUrl + "navigate/end.ashx";
	
	/**
	 * 推荐导航
	 */
	public static String navigateRecommendUrl = apiBaseUrl + "navigate/recommend.ashx";
	
	/**
	 * 导航详情
	 */
	public static String navigateDetailUrl = apiBaseUrl + "navigate/detail.ashx";
	
	/**
	 * 上传轨迹图片
	 */
	public static String locationUploadPicUrl = apiBaseUrl + "location/uploadpic.ashx";
	
	/**
	 * 攻略类型表
	 */
	public static String strategyCategoryUrl = apiBaseUrl + "strategy/category.ashx";
	
	/**
	 * 收藏列表
	 */
	public static String favListUrl = apiBaseUrl + "user/fav/list.ashx";
	
	/**
	 * 添加攻略收藏
	 */
	public static String favAddUrl = apiBaseUrl + "user/fav/add.ashx";
	
	/**
	 * 移除攻略收藏
	 */
	public static String favRemoveUrl = apiBaseUrl + "user/fav/remove.ashx";
	
	/**
	 * 各功能列表接口
	 */
	public static String strategyListUrl = apiBaseUrl + "strategy/list.ashx";
	
	/**
	 * 搜索攻略
	 */
	public static String strategySearchUrl = apiBaseUrl + "strategy/search.ashx";
	
	/**
	 * 攻略详情
	 */
	public static String strategyDetailUrl = apiBaseUrl + "strategy/detail.ashx";
	
	/**
	 * 获取点赞列表
	 */
	public static String praiseListUrl = apiBaseUrl + "strategy/praise/list.ashx";
	
	/**
	 * 添加攻略点赞
	 */
	public static String praiseAddUrl = apiBaseUrl + "strategy/praise/add.ashx";
	
	/**
	 * 移除攻略点赞
	 */
	public static String praiseRemoveUrl = apiBaseUrl + "strategy/praise/remove.ashx";
	
	/**
	 * 为攻略添加评论
	 */
	public static String commentAddUrl = apiBaseUrl + "strategy/comment/add.ashx";
	
	/**
	 * 为评论添加点赞
	 */
	public static String commentPraiseAddUrl = apiBaseUrl + "strategy/comment/praise/add.ashx";
	
	/**
	 * 为评论移除点赞
	 */
	public static String commentPraiseRemoveUrl = apiBaseUrl + "strategy/comment/praise/remove.ashx";
	
	/**
	 * 删除评论
	 */
	public static String commentRemoveUrl = apiBaseUrl + "strategy/comment/remove.ashx";
	
	/**
	 * 举报
	 */
	public static String impeachUrl = apiBaseUrl + "strategy/impeach.ashx";
	
	/**
	 * 获取评论列表
	 */
	public static String commentListUrl = apiBaseUrl + "strategy/comment/list.ashx";
	
	/**
	 * 我的创作
	 */
	public static String userStrategyListUrl = apiBaseUrl + "user/strategy/list.ashx";
	
	/**
	 * Has no note of its own. It sits in the user/strategy group beside the creation list and
	 * calls the costlist handler in that folder, built from apiBaseUrl as it stood at class
	 * initialization.
	 */
	public static String userStrategyCostListUrl = apiBaseUrl + "user/strategy/costlist.ashx";
	
	/**
	 * Calls user/strategy/markreadall.ashx, a different handler from markAllReadUrl, which targets
	 * message/markreadall.ashx. The two paths differ only by folder, so swapping the fields sends
	 * the request to the other group.
	 */
	public static String userStrategyMarkAllReadUrl = apiBaseUrl + "user/strategy/markreadall.ashx";
	
	/**
	 * 我的历史导航攻略列表
	 */
	public static String userStrategyHisListUrl = apiBaseUrl + "user/strategy/hislist.ashx";
	
	/**
	 * 删除我的创作
	 */
	public static String userStrategyRemoveUrl = apiBaseUrl + "user/strategy/remove.ashx";
	
	/**
	 * 攻略模板
	 */
	public static String strategyTemplateUrl = apiBaseUrl + "strategy/template.ashx";
	
	/**
	 * 攻略的背景音乐
	 */
	public static String strategyMusicUrl = apiBaseUrl + "strategy/music.ashx";
	
	/**
	 * Heads the strategy/publish group and has no note of its own. Most of the later publish
	 * fields repeat one editing note, yet each targets a separate handler: fromnavi, chgtemplate,
	 * paragraph, generate, moments and publish. The field name, not the note, tells them apart.
	 */
	public static String publishDetailUrl = apiBaseUrl + "strategy/publish/detail.ashx";
	
	/**
	 * 轨迹列表
	 */
	public static String publishFromNaviUrl = apiBaseUrl + "strategy/publish/fromnavi.ashx";
	
	/**
	 * 攻略编辑
	 */
	public static String publishChgTemplateUrl = apiBaseUrl + "strategy/publish/chgtemplate.ashx";
	
	/**
	 * 攻略编辑
	 */
	public static String publishParagraphUrl = apiBaseUrl + "strategy/publish/paragraph.ashx";
	
	/**
	 * 攻略编辑
	 */
	public static String publishGenerateUrl = apiBaseUrl + "strategy/publish/generate.ashx";
	
	/**
	 * 攻略编辑
	 */
	public static String publishMomentsUrl = apiBaseUrl + "strategy/publish/moments.ashx";
	
	/**
	 * 攻略编辑
	 */
	public static String publishUrl = apiBaseUrl + "strategy/publish/publish.ashx";
	
	/**
	 * 用户某攻略的所有浏览攻略的用户信息
	 */
	public static String userStrategyVisitLogUrl = apiBaseUrl + "user/strategy/visitlog.ashx";
	
	/**
	 * 分享攻略
	 */
	public static String strategyShareUrl = apiBaseUrl + "strategy/doshare.ashx";
	
	/**
	 * 我的车队列表
	 */
	public static String teamListUrl = apiBaseUrl + "team/list.ashx";
	
	/**
	 * 搜索车队
	 */
	public static String teamSearchUrl = apiBaseUrl + "team/search.ashx";
	
	/**
	 * 车队添加
	 */
	public static String teamAddUrl = apiBaseUrl + "team/add.ashx";
	
	/**
	 * 车队修改
	 */
	public static String teamEditUrl = apiBaseUrl + "team/edit.ashx";
	
	/**
	 * 车队信息
	 */
	public static String teamDetailUrl = apiBaseUrl + "team/detail.ashx";
	
	/**
	 * 车队地图（队员位置）
	 */
	public static String teamLocationsUrl = apiBaseUrl + "team/locations.ashx";
	
	/**
	 * 车队上次导航时的的队员
	 */
	public static String teamPrevUrl = apiBaseUrl + "team/prev.ashx";
	
	/**
	 * 解散车队
	 */
	public static String teamDissolveUrl = apiBaseUrl + "team/dissolve.ashx";
	
	/**
	 * 我参与的车队列表
	 */
	public static String userTeamListUrl = apiBaseUrl + "user/team/list.ashx";
	
	/**
	 * 升级车队
	 */
	public static String teamPayMoneyUrl = apiBaseUrl + "team/pay/money.ashx";
	
	/**
	 * Has no note of its own. It opens the team/member group that follows (applyjoin, applyhandle,
	 * invitejoin, invitehandle, kick, quit) and calls the friends handler in that folder, not
	 * relation/friends.ashx, which friendsUrl holds.
	 */
	public static String teamFriendsUrl = apiBaseUrl + "team/member/friends.ashx";
	
	/**
	 * 申请加入车队
	 */
	public static String teamApplyJoinUrl = apiBaseUrl + "team/member/applyjoin.ashx";
	
	/**
	 * 处理申请加入队
	 */
	public static String teamApplyHandleUrl = apiBaseUrl + "team/member/applyhandle.ashx";
	
	/**
	 * 邀请用户加入到车队
	 */
	public static String teamInviteJoinUrl = apiBaseUrl + "team/member/invitejoin.ashx";
	
	/**
	 * 处理车队邀请
	 */
	public static String teamInviteHandleUrl = apiBaseUrl + "team/member/invitehandle.ashx";
	
	/**
	 * 踢人
	 */
	public static String teamKickUrl = apiBaseUrl + "team/member/kick.ashx";
	
	/**
	 * 队员离队
	 */
	public static String teamQuitUrl = apiBaseUrl + "team/member/quit.ashx";
	
	/**
	 * 车队信息分享
	 */
	public static String teamShareUrl = apiBaseUrl + "team/doshare.ashx";
	
	/**
	 * 开始车队导航
	 */
	public static String teamNavigateStartUrl = apiBaseUrl + "team/navigate/start.ashx";
	
	/**
	 * 加入车队导航
	 */
	public static String teamNavigateJoinUrl = apiBaseUrl + "team/navigate/join.ashx";
	
	/**
	 * 结束车队导航
	 */
	public static String teamNavigateEndUrl = apiBaseUrl + "team/navigate/end.ashx";
	
	/**
	 * 变更车队导航状态
	 */
	public static String teamNavigateStatusUrl = apiBaseUrl + "team/navigate/status.ashx";

	/**
	 * 商城：商品列表（page, size）
	 */
	public static String productListUrl = apiBaseUrl + "shop/product/list.ashx";

	/**
	 * 商城：商品详情（id）
	 */
	public static String productDetailUrl = apiBaseUrl + "shop/product/detail.ashx";

	/**
	 * 商城：购物车商品（ids）
	 */
	public static String cartListUrl = apiBaseUrl + "shop/cart/list.ashx";

	/**
	 * 商城：结算预览（products）
	 */
	public static String orderSettleUrl = apiBaseUrl + "shop/order/settle.ashx";

	/**
	 * 商城：提交订单（products, name, tele, addr, remark）
	 */
	public static String orderCreateUrl = apiBaseUrl + "shop/order/create.ashx";

	/**
	 * 商城：我的订单（page, size）
	 */
	public static String orderListUrl = apiBaseUrl + "shop/order/list.ashx";

	/**
	 * 商城：订单详情（orderid）
	 */
	public static String orderDetailUrl = apiBaseUrl + "shop/order/detail.ashx";

	/**
	 * 商城：变更订单状态（orderid, status）
	 */
	public static String orderStatusUrl = apiBaseUrl + "shop/order/status.ashx";

	/**
	 * 商城：余额支付订单（orderid）
	 */
	public static String orderPayUrl = apiBaseUrl + "shop/order/pay.ashx";

	/**
	 * 评测列表（page, size, subtype, code）
	 */
	public static String evaluateListUrl = apiBaseUrl + "strategy/evaluate/list.ashx";

	/**
	 * 评测详情（strategyid）
	 */
	public static String evaluateDetailUrl = apiBaseUrl + "strategy/evaluate/detail.ashx";

	/**
	 * 提交评测（data：评测JSON）
	 */
	public static String evaluateSubmitUrl = apiBaseUrl + "strategy/evaluate/submit.ashx";

	/**
	 * 评测字段提示与选项（subtype）
	 */
	public static String evaluateHintsUrl = apiBaseUrl + "strategy/evaluate/hints.ashx";

}
