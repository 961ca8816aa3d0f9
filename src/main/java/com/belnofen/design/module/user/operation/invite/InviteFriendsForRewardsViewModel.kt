/*
 * Empty view model for the invite screen, adding nothing to TIBaseViewModel.
 */
package com.belnofen.design.module.user.operation.invite

import com.belnofen.design.infra.base.ui.TIBaseViewModel

class InviteFriendsForRewardsViewModel : TIBaseViewModel() {}
