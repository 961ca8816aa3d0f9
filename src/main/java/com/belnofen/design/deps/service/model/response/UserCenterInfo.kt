package com.belnofen.design.deps.service.model.response

/**
 * 用户个人中心主页模型
 * @property avatar String      用户头像
 * @property count2d Int        用户2d数量
 * @property count3d Int        用户3d数量
 * @property createTime String     用户注册时间
 * @property hasReceiveTodayLoginIntegral Boolean   用户今天是否已经领取签到积分
 * @property id Int             用户ID
 * @property integral Int?      用户总积分
 * @property level Int?         用户等级
 * @property levelCode String?  用户等级编码
 * @property memberEndTime String?      用户会员到期时间
 * @property memberLevelIcon String?    用户当前会员等级icon
 * @property memberLevelId Int?         用户当前会员等级id
 * @property memberLevelName String?    用户当前会员等级名称
 * @property memberRemainingDays Int?   用户当前会员剩余天数
 * @property memberStartTime String    用户成为会员的开始时间
 * @property memberStatus String?       用户当前会员状态
 * @property nickname String    用户昵称
 * @property phone String?      用户绑定手机号信息
 * @property userLevelTitleIcon String?     用户等级头像上面的图标(等级图标)
 * @property userLevelIcon String         用户等级主头像
 * @property userLevelName String      用户等级名称
 * @property isMember Boolean           用户是否还是会员
 * @property isBindingWechat Boolean    用户是否绑定微信
 * @property isRealNameAuthentication Boolean? 用户是否已经实名认证
 * @property memberLevelType Int?       用户等级类型
 * @property ideaNum Int                创意数量
 * @property certNum Int                证书数量
 * @property patentNum Int              专利数量
 * @property hasUnreadNotification Boolean      是否有未读通知
 * @property isSubscribe Boolean        是否为公众号用户
 * @property signature String?          用户签名
 * @property isStaff Boolean            是否为工作人员
 * @property isFocus Boolean            当前账号是否被关注（其他人角度）
 * @property userFansCount Int          粉丝数量
 * @property userFocusCount Int         关注数量
 * @property ideaLikeCount Int          点赞数量
 * @property ideaCollectCount Int       收藏数量
 * @property realNameAuth [RealNameAuth]?   实名认证信息
 */
data class UserCenterInfo(
    var avatar: String,
    val count2d: Int,
    val count3d: Int,
    val createTime: String,
    val hasReceiveTodayLoginIntegral: Boolean,
    val id: Int,
    val integral: Int?,
    val level: Int?,
    val levelCode: String?,
    val memberEndTime: String?,
    val memberLevelIcon: String?,
    val memberLevelId: Int?,
    val memberLevelName: String?,
    val memberRemainingDays: Int?,
    val memberStartTime: String,
    val memberStatus: String?,
    var nickname: String,
    var phone: String?=null,
    val userLevelTitleIcon: String?,
    val userLevelIcon: String,
    val userLevelName: String,
    val isMember: Boolean,
    val isBindingWechat: Boolean,
    var isRealNameAuthentication: Boolean?,
    var realNameAuth: RealNameAuth? = null,
    val memberLevelType: Int? = null,
    val ideaNum: Int = 0,
    val certNum: Int = 0,
    val patentNum: Int = 0,
 val hasUnreadNotification: Boolean = false,
 val isSubscribe: Boolean = false,
 val signature: String? = null,
    var isStaff: Boolean,
    var isFocus: Boolean = false,
    val userFansCount: Int = 0,
    val userFocusCount: Int = 0,
    val ideaLikeCount: Int = 0,
    val ideaCollectCount: Int = 0,
)
