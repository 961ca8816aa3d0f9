/*
 * Implements TITabLayoutMediator's tab configuration strategy for six fragments. The constructor
 * captures a list of titles and a kind, and each onConfigureTab call forwards the list, the tab
 * and its position to the chosen fragment's static setTabTitle.
 */
package com.belnofen.design.module.asset;

import com.google.android.material.tabs.TabLayout;
import com.belnofen.design.infra.base.ui.components.TITabLayoutMediator;
import com.belnofen.design.module.asset.works.WorksTabFragment;
import com.belnofen.design.module.user.center.PersonalCenterFragment;
import com.belnofen.design.module.user.home.UserHomeFragment;
import com.belnofen.design.module.user.msg.SiteMessagesFragment;
import com.belnofen.design.module.user.msg.interaction.InteractionTabFragment;

import java.util.ArrayList;

public final class TabTitleConfigurator implements TITabLayoutMediator.TabConfigurationStrategy {
    // Chosen by the constructor; selects which fragment configures the tab.
    public final int kind;
    /**
     * Raw, untyped list passed unchanged to every setTabTitle call; this class never reads or
     * checks it.
     */
    public final ArrayList titles;

    public TabTitleConfigurator(ArrayList arrayList, int i) {
        this.kind = i;
        this.titles = arrayList;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        // Kinds map as 0 user assets, 1 works, 2 personal center, 3 user home and 4 site messages,
        // and every other value goes to interaction tabs. This numbering differs from
        // TabLongClickListener, where 2 means home.
        switch (this.kind) {
            case 0:
                UserAssetsTabFragment.setTabTitle(this.titles, tab, i);
                break;
            case 1:
                WorksTabFragment.setTabTitle(this.titles, tab, i);
                break;
            case 2:
                PersonalCenterFragment.setTabTitle(this.titles, tab, i);
                break;
            case 3:
                UserHomeFragment.setTabTitle(this.titles, tab, i);
                break;
            case 4:
                SiteMessagesFragment.setTabTitle(this.titles, tab, i);
                break;
            default:
                InteractionTabFragment.setTabTitle(this.titles, tab, i);
                break;
        }
    }
}
