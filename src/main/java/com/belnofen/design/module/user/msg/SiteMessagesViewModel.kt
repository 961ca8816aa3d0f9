/*
 * Holds the extra keys for the tab indexes, which the activity writes and the fragment reads.
 */
package com.belnofen.design.module.user.msg

import com.belnofen.design.infra.base.ui.TIBaseViewModel

class SiteMessagesViewModel : TIBaseViewModel() {
    companion object {
        const val EXTRA_TAB_INDEX = "extra_tab_index"
        const val SECOND_TAB_INDEX = "second_tab_index"
    }
}
