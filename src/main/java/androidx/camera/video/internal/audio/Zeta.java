/*
 * Routes many unrelated deferred actions through one Runnable. The constructor stores an untyped
 * target, an int argument and a selector, and run() casts the target to the type the chosen branch
 * expects before passing it the argument. One class therefore serves audio streaming, font
 * loading, side sheets, list adapters, fragments, a PDF viewer and tab indicators. The caller must
 * pair each selector with a target of the matching type, or the cast in run() throws
 * ClassCastException when the task runs rather than when it is built.
 */
package androidx.camera.video.internal.audio;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.belnofen.design.databinding.FragmentPersonalCenterBinding;
import com.belnofen.design.databinding.ItemHonorLevelBinding;
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter;
import com.belnofen.design.infra.base.ui.components.indicator.TabLayoutIndicatorHelper;
import com.belnofen.design.module.asset.works.creation.ProductParametersRcvAdapter;
import com.belnofen.design.module.asset.works.creation.WorkCreationFragment;
import com.belnofen.design.module.user.center.PersonalCenterFragment;
import com.belnofen.design.module.user.info.honor.level.HonorLevelsAdapter;
import com.belnofen.design.module.user.info.points.BuyPointsFragment;
import com.rajat.pdfviewer.PdfRendererView;

/**
 * Runs a deferred action on the target object with an int argument; the action is chosen by {@link #Beta}.
 */
public final class Zeta implements Runnable
{
    public final int Gamma;
    /**
     * Declared as Object because each selector expects a different target class; its real type is
     * checked only by the cast in run().
     */
    public final Object Delta;
    public final int Beta;
    
    public Zeta(final Object target, final int value, final int type) {
        this.Beta = type;
        this.Delta = target;
        this.Gamma = value;
    }
    
    @Override
    public void run() {
        // Selectors 0 through 9 each have their own branch; any other value, including 10 or a
        // negative number, falls to the TabLayout indicator update.
        switch (this.Beta) {
            case 0: {
                BufferedAudioStream.Delta((BufferedAudioStream)this.Delta, this.Gamma);
                break;
            }
            case 1: {
                ResourcesCompat.FontCallback.Beta((ResourcesCompat.FontCallback)this.Delta, this.Gamma);
                break;
            }
            case 2: {
                final SideSheetBehavior sideSheetBehavior = (SideSheetBehavior)this.Delta;
                // If get() on Rho returns null, this branch does nothing; otherwise Iota receives
                // the view, the int argument and false.
                final View view = (View)sideSheetBehavior.Rho.get();
                if (view != null) {
                    sideSheetBehavior.Iota(view, this.Gamma, false);
                    break;
                }
                break;
            }
            case 3: {
                ProductParametersRcvAdapter.handlePostedPosition((ProductParametersRcvAdapter)this.Delta, this.Gamma);
                break;
            }
            case 4: {
                WorkCreationFragment.handlePostedIndex((WorkCreationFragment)this.Delta, this.Gamma);
                break;
            }
            case 5: {
                PersonalCenterFragment.animateProgressTo((FragmentPersonalCenterBinding)this.Delta, this.Gamma);
                break;
            }
            case 6: {
                HonorLevelsAdapter.bindPostedLevel((ItemHonorLevelBinding)this.Delta, this.Gamma);
                break;
            }
            case 7: {
                BuyPointsFragment.handlePostedSelection((BuyPointsFragment)this.Delta, this.Gamma);
                break;
            }
            case 8: {
                final int ignored = PdfRendererView.Omega;
                final PdfRendererView pdfRendererView = (PdfRendererView)this.Delta;
                final RecyclerView.LayoutManager layoutManager = pdfRendererView.getRecyclerView().getLayoutManager();
                // A layout manager that is absent or is not a LinearLayoutManager leaves this
                // null, so nothing is scrolled.
                final LinearLayoutManager linearLayoutManager = (layoutManager instanceof LinearLayoutManager) ? ((LinearLayoutManager)layoutManager) : null;
                if (linearLayoutManager != null) {
                    final RecyclerView.Adapter adapter = pdfRendererView.getRecyclerView().getAdapter();
                    // Scrolling is skipped when there is no adapter or it has zero items, so the
                    // stored position is never requested on an empty list.
                    if (adapter != null && adapter.getItemCount() != 0) {
                        linearLayoutManager.smoothScrollToPosition(pdfRendererView.getRecyclerView(), new RecyclerView.State(), this.Gamma);
                        // After the smooth scroll starts, a follow-up runnable with selector 0 is
                        // posted to the same RecyclerView, so it runs on a later pass of the
                        // view's message queue rather than immediately.
                        pdfRendererView.getRecyclerView().post(new com.rajat.pdfviewer.Epsilon(pdfRendererView, 0));
                    }
                    break;
                }
                break;
            }
            case 9: {
                TIBaseAdapter.handlePostedPosition((TIBaseAdapter)this.Delta, this.Gamma);
                break;
            }
            default: {
                TabLayoutIndicatorHelper.updateIndicator((TabLayout)this.Delta, this.Gamma);
                break;
            }
        }
    }
}
