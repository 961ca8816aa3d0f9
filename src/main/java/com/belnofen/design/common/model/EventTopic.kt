/*
 * Names each event topic as a compile-time string constant in one object, so code that raises an
 * event and code that reacts to it can share a single key instead of repeating the literal. Every
 * value equals its constant's name except the two patent topics, whose strings drop the TOPIC_
 * prefix. Because const values are inlined where they are used, changing a string requires
 * recompiling every caller. Values must also stay distinct, since two constants with the same
 * string would act as one topic.
 */
package com.belnofen.design.common.model

/**
 * 主题定义
 *
 */
object EventTopic {

    // 登录成功
    const val LOGIN_SUCCESSFUL = "LOGIN_SUCCESSFUL"

    // 退出登录
    const val LOGIN_OUT = "LOGIN_OUT"

    // 切换账号
    const val SWITCH_ACCOUNT = "SWITCH_ACCOUNT"

    // 主TAB选中索引
    const val MAIN_TAB_SELECTED_INDEX = "MAIN_TAB_SELECTED_INDEX"

    // 微信授权结果
    const val WECHAT_AUTH_RESULT = "WECHAT_AUTH_RESULT"

    // 微信支付结果
    const val WECHAT_PAY_RESULT = "WECHAT_PAY_RESULT"

    // 微信中断结果
    const val WECHAT_TERMINATE_RESULT = "WECHAT_TERMINATE_RESULT"

    // 订单支付结果
    const val ORDER_PAY_RESULT = "ORDER_PAY_RESULT"

    // 作品生成状态变更
    const val WORK_GENERATE_STATUS_CHANGE = "WORK_GENERATE_STATUS_CHANGE"

    // 作品隐藏
    const val WORK_HIDDEN = "WORK_HIDDEN"

    // 智能体作品生成状态变更
    const val DEEPEN_GENERATE_STATUS_CHANGE = "DEEPEN_GENERATE_STATUS_CHANGE"

    // 3D二创内容成功使用
    const val USE_IDEA_WORK_DATA = "USE_IDEA_WORK_DATA"

    // 2D二创(用作3D)重新生成结果
    const val REGENERATE_USE_2D_RESULT = "REGENERATE_USE_2D_RESULT"

    // 3D模版内容成功使用
    const val USE_TEMPLATES_DATA = "USE_TEMPLATES_DATA"

    // 创建3D二创作品成功
    const val WORK_CREATE_SUCCESS_RESULT = "WORK_CREATE_SUCCESS_RESULT"

    // 3D二创作品设置选中 结果
    const val WORK_SETTINGS_SUCCESS_RESULT = "WORK_SETTINGS_SUCCESS_RESULT"

    // 3D二创作品删除 结果
    const val WORK_DELETE_SUCCESS_RESULT = "WORK_DELETE_SUCCESS_RESULT"

    // 智能体作品删除成功
    const val DEEPEN_DELETE_SUCCESS_RESULT = "DEEPEN_DELETE_SUCCESS_RESULT"

    // 子账号添加成功
    const val ADD_SUB_ACCOUNT_SUCCESS_RESULT = "ADD_SUB_ACCOUNT_SUCCESS_RESULT"

    // 子账号修改成功
    const val EDIT_SUB_ACCOUNT_SUCCESS_RESULT = "EDIT_SUB_ACCOUNT_SUCCESS_RESULT"

    // 子账号删除成功
    const val DELETE_SUB_ACCOUNT_SUCCESS_RESULT = "DELETE_SUB_ACCOUNT_SUCCESS_RESULT"

    // 用户关注成功
    const val FOLLOW_USER_SUCCESS_RESULT = "FOLLOW_USER_SUCCESS_RESULT"

    // 会员等级变更
    const val MEMBER_LEVEL_CHANGE = "MEMBER_LEVEL_CHANGE"

    // 用户协议已签署
    const val UPDATE_SIGN_AGREEMENT_STATUS = "UPDATE_SIGN_AGREEMENT_STATUS"

    // 会员发票申请成功
    const val MEMBER_INVOICE_APPLY_SUCCESS_RESULT = "MEMBER_INVOICE_APPLY_SUCCESS_RESULT"

    // 积分扣除成功
    const val DEDUCT_POINTS = "DEDUCT_POINTS"

    // 拖动视图变更
    const val DRAG_VIEW_CHANGE = "DRAG_VIEW_CHANGE"

    // 网络连接变更
    const val TOPIC_NETWORK_CHANGE = "TOPIC_NETWORK_CHANGE"
    /**
     * Patent application submitted; the string lacks the TOPIC_ prefix, so anything matching on
     * the raw text must use PATENT_APPLY_SUBMIT.
     */
    const val TOPIC_PATENT_APPLY_SUBMIT = "PATENT_APPLY_SUBMIT"
    /**
     * Patent order cancelled, with the same prefix-free string form as the submit topic.
     */
    const val TOPIC_PATENT_ORDER_CANCEL = "PATENT_ORDER_CANCEL"

    // 更新用户信息
    const val UPDATE_USER_INFO = "UPDATE_USER_INFO"

    // 优化使用二创数据
    const val OPTIMIZE_USE_2D_RESULT = "OPTIMIZE_USE_2D_RESULT"

    /**
     * Preview image index changed.
     */
    const val PREVIEW_IMAGE_INDEX_CHANGE = "PREVIEW_IMAGE_INDEX_CHANGE"
}
