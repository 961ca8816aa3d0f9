/*
 * Shares one child-click listener class across six screens. The fragment is stored as a
 * TIBaseVBFragment, and $classId decides which fragment class it is cast to and which static
 * handler receives the adapter, view and position. Ids 0 to 4 cover the deepen-design, patent
 * application, work creation, work detail and fans screens, and any other id is handled as the
 * follow list.
 */
package com.belnofen.design.module.asset.deepen;

import com.belnofen.design.infra.base.ui.TIBaseVBFragment;
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter;
import com.belnofen.design.module.asset.patent.apply.ApplyPatentFragment;
import com.belnofen.design.module.asset.works.creation.WorkCreationFragment;
import com.belnofen.design.module.asset.works.detail.WorkDetailFragment;
import com.belnofen.design.module.user.social.fans.UserFansFragment;
import com.belnofen.design.module.user.social.follow.UserFollowFragment;

public final class DeepenItemChildListener
        implements com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter.OnItemChildClickListener {

    public final int $classId;
    /**
     * Held as the common base type, so the caller must pass a fragment whose class matches
     * $classId. A mismatch shows up as ClassCastException on the first click, not at construction.
     */
    public final com.belnofen.design.infra.base.ui.TIBaseVBFragment fragment;

    public DeepenItemChildListener(TIBaseVBFragment fragment, int classId) {
        this.$classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(TIBaseAdapter adapter, android.view.View view, int position) {
        switch ($classId) {
            case 0:
                DeepenDesignTabFragment.onProductItemChildClick((DeepenDesignTabFragment) fragment, adapter, view, position);
                break;
            case 1:
                ApplyPatentFragment.onPatentItemChildClick((ApplyPatentFragment) fragment, adapter, view, position);
                break;
            case 2:
                WorkCreationFragment.onCreationItemChildClick((WorkCreationFragment) fragment, adapter, view, position);
                break;
            case 3:
                WorkDetailFragment.onDetailItemChildClick((WorkDetailFragment) fragment, adapter, view, position);
                break;
            case 4:
                UserFansFragment.onFollowClick((UserFansFragment) fragment, adapter, view, position);
                break;
            default:
                UserFollowFragment.onFollowButtonClick((UserFollowFragment) fragment, adapter, view, position);
        }
    }

}
