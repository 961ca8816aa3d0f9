/*
 * Empty view model that gives the asset tab screen its base view model.
 */
package com.belnofen.design.module.asset

import com.belnofen.design.infra.base.ui.TIBaseViewModel

class UserAssetsTabViewModel : TIBaseViewModel() {
}
