/*
 * Gives the app its own named subclass of JCommonService with all behaviour inherited.
 */
package com.belnofen.design.sdk.jpush

import cn.jpush.android.service.JCommonService

class TIPushService : JCommonService()
