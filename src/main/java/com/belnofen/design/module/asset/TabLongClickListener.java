/*
 * Serves as one View.OnLongClickListener for nine screens. The kind passed to the constructor
 * picks which fragment's static long-click handler receives the view, and that handler's boolean
 * is returned to Android, where true marks the long click as consumed.
 */
package com.belnofen.design.module.asset;

import android.view.View;

import com.belnofen.design.module.asset.works.WorksTabFragment;
import com.belnofen.design.module.home.HomeFragment;
import com.belnofen.design.module.inspiration.InspirationTabFragment;
import com.belnofen.design.module.user.center.PersonalCenterFragment;
import com.belnofen.design.module.user.home.UserHomeFragment;
import com.belnofen.design.module.user.info.member.MemberCenterFragment;
import com.belnofen.design.module.user.msg.SiteMessagesFragment;
import com.belnofen.design.module.user.msg.interaction.InteractionTabFragment;

public final class TabLongClickListener implements View.OnLongClickListener {
    // Chosen by the constructor; selects which fragment handles the long click.
    public final int kind;

    public TabLongClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Kinds map in order: 0 user assets, 1 works, 2 home, 3 inspiration, 4 personal center, 5
        // user home, 6 member center, 7 site messages.
        switch (this.kind) {
            case 0:
                return UserAssetsTabFragment.consumeLongClick(view);
            case 1:
                return WorksTabFragment.consumeLongClick(view);
            case 2:
                return HomeFragment.consumeLongClick(view);
            case 3:
                return InspirationTabFragment.consumeLongClick(view);
            case 4:
                return PersonalCenterFragment.consumeLongClick(view);
            case 5:
                return UserHomeFragment.consumeLongClick(view);
            case 6:
                return MemberCenterFragment.onLongClickConsumed(view);
            case 7:
                return SiteMessagesFragment.consumeLongClick(view);
            default:
                // Kind 8 and any value outside 0 to 7 reach the interaction tab handler.
                return InteractionTabFragment.consumeLongClick(view);
        }
    }
}
