/*
 * Routes OpenWorkDetailFragment events: each instance is fixed by $type to one of eighteen
 * callbacks and forwards the single argument it receives. The cases cover report options and
 * submission, error and retry handling, work-info, load-error, favorite, like and follow state
 * updates, tab, share, author, more and use-idea clicks, unfollow confirmation, and share-poster
 * visibility. The last two call into OpenWorkDetailFragment$showSharePosterDialog$2 rather than
 * the fragment, still passing the captured fragment. Each case casts to its own argument type, so
 * a $type only works with a source that produces that type.
 */
package com.belnofen.design.module.asset.works.operation.detail;

import android.view.View;

import com.belnofen.design.deps.service.model.response.WorkInfoDetail;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class OpenWorkDetailDispatcher implements Function1 {
    public final OpenWorkDetailFragment $this;
    // Selects which fragment callback invoke() forwards to.
    public final int $type;

    public OpenWorkDetailDispatcher(OpenWorkDetailFragment openWorkDetailFragment, int i) {
        this.$type = i;
        this.$this = openWorkDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Integers 0 through 16 match explicit cases; 17, or an unmatched value such as -1 or 99,
        // lands on onSharePosterChanged. Cases 9, 10, 16 and the default unbox a Boolean and throw
        // NullPointerException on null, while 4, 5 and 6 only cast to Boolean, so a null state
        // reaches the fragment callback unchanged.
        switch (this.$type) {
            case 0:
                return OpenWorkDetailFragment.showReportOptionsDialog$lambda$20(this.$this, (List) obj);
            case 1:
                return OpenWorkDetailFragment.onErrorBackClicked$lambda$51(this.$this, (View) obj);
            case 2:
                return OpenWorkDetailFragment.onWorkInfoChanged$lambda$61(this.$this, (WorkInfoDetail) obj);
            case 3:
                return OpenWorkDetailFragment.onLoadErrorChanged$lambda$62(this.$this, (String) obj);
            case 4:
                return OpenWorkDetailFragment.onFavoriteStatusChanged$lambda$63(this.$this, (Boolean) obj);
            case 5:
                return OpenWorkDetailFragment.onLikeStatusChanged$lambda$64(this.$this, (Boolean) obj);
            case 6:
                return OpenWorkDetailFragment.onFollowStatusChanged$lambda$65(this.$this, (Boolean) obj);
            case 7:
                return OpenWorkDetailFragment.onThreeDTabClicked$lambda$68(this.$this, (View) obj);
            case 8:
                return OpenWorkDetailFragment.onShareClicked$lambda$4(this.$this, (View) obj);
            case 9:
                return OpenWorkDetailFragment.onUnFollowConfirmed$lambda$6(this.$this, ((Boolean) obj).booleanValue());
            case 10:
                return OpenWorkDetailFragment.onReportSubmitted$lambda$21(this.$this, ((Boolean) obj).booleanValue());
            case 11:
                return OpenWorkDetailFragment.onReportClicked$lambda$22(this.$this, (View) obj);
            case 12:
                return OpenWorkDetailFragment.onAuthorClicked$lambda$31(this.$this, (View) obj);
            case 13:
                return OpenWorkDetailFragment.onMoreClicked$lambda$36(this.$this, (View) obj);
            case 14:
                return OpenWorkDetailFragment.onUseIdeaClicked$lambda$55(this.$this, (View) obj);
            case 15:
                return OpenWorkDetailFragment.onRetryClicked$lambda$47(this.$this, (View) obj);
            case 16:
                // Case 16 and the default both unbox a Boolean but go to different handlers in the
                // share-poster dialog code.
                return OpenWorkDetailFragment$showSharePosterDialog$2.setSharePosterVisible$lambda$61(this.$this, ((Boolean) obj).booleanValue());
            default:
                return OpenWorkDetailFragment$showSharePosterDialog$2.onSharePosterChanged$lambda$62(this.$this, ((Boolean) obj).booleanValue());
        }
    }
}
