package com.belnofen.design.common.kts

import android.content.Context
import com.belnofen.design.deps.service.model.response.UserCenterInfo
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.module.user.info.member.MemberCenterActivity
import com.belnofen.design.module.user.info.points.BuyPointsActivity

/**
 * Handles different insufficient points actions based on member level type
 * @param userCenterInfo Current user info containing member level type
 * @param context Context used to open the target page
 * @param requiredPoints Required points amount
 * @param shortTitle Action description
 */
fun handleInsufficientPointsAction(
    userCenterInfo: UserCenterInfo,
    context: Context?,
    requiredPoints: Int? = null,
    shortTitle: String? = null
) {
    // Without a context no page can open, so this returns with no toast.
    if (context == null) {
        return
    }
    val memberType = userCenterInfo.memberLevelType
    // When memberLevelType is null, jump to member subscription page
    if (memberType == null) {
        MemberCenterActivity.start(context = context)
        return
    }
    
    // Runs before the staff check, so an unknown type shows the update toast even for staff.
    if (!memberCompatibleTypes(memberType)) {
        showToast("未知会员类型，请更新APP到最新版本！")
        return
    }

    if (userCenterInfo.isStaff) {
        showToast("暂不支持子账号操作，请联系主账号购买或分配更多积分！")
        return
    }

    // Only the exact string "effective" opens the purchase page. Null or any other status opens
    // the member page.
    when (userCenterInfo.memberStatus) {
        "effective" -> {
            // Active member goes to points purchase page
            BuyPointsActivity.start(
                context,
                requiredPoints,
                shortTitle
            )
        }

        else -> {
            // All other cases go to member subscription page
            MemberCenterActivity.start(context = context)
        }
    }
}

/**
 * The range is inclusive: 1 and 4 pass, while 0, 5 and null fail.
 */
fun memberCompatibleTypes(memberType: Int?): Boolean {
    return memberType in 1..4
}
