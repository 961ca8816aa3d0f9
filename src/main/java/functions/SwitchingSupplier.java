/*
 * A Kotlin Function0 whose invoke returns the result of one of thirty static calls, chosen by an
 * integer fixed at construction. These calls include creators for the Retrofit client, storage,
 * repositories, JSON and image request options, defaults for dialog and click handlers, and
 * several Prettify and lifecycle helpers. The supplier keeps no cache, so each invoke calls the
 * chosen method again, and whether results are shared depends only on that method.
 */
package functions;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.savedstate.internal.SavedStateRegistryImpl;

import com.belnofen.design.deps.pic_selector.PicSelectorUtils;
import com.belnofen.design.deps.service.repository.RepositoryFactory;
import com.belnofen.design.infra.base.ui.components.dialog.TIAlertDialogKt;
import com.belnofen.design.infra.base.ui.components.dialog.TISingleOperateDialogKt;
import com.belnofen.design.infra.base.ui.components.topbar.ActionItem;
import com.belnofen.design.infra.base.ui.components.topbar.ClickableActionItem;
import com.belnofen.design.infra.common.kts.ViewKtKt;
import com.belnofen.design.infra.common.utils.Json;
import com.belnofen.design.infra.glide.ImageLoadUtilKt;
import com.belnofen.design.infra.highlight.parser.Prettify;
import com.belnofen.design.infra.network.RetrofitClient;
import com.belnofen.design.infra.storage.StorageManager;

import kotlin.jvm.functions.Function0;

/**
 * Shared no-argument function whose result is chosen by {@code kind}.
 */
public final class SwitchingSupplier implements Function0 {
    /**
     * Fixed for the supplier's lifetime; the values 0 through 28 each select a distinct call, and
     * any other value selects the fallback.
     */
    public final int kind;

    public SwitchingSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Each invoke re-runs the selected call; for example, kind 6 asks RepositoryFactory for a
        // user repository again every time it is invoked.
        switch (this.kind) {
            case 0:
                return RetrofitClient.createRetrofit();
            case 1:
                return StorageManager.createStorage();
            case 2:
                return ViewModelLazy.Alpha();
            case 3:
                return LocalLifecycleOwnerKt.Alpha();
            case 4:
                return SavedStateRegistryImpl.Beta();
            case 5:
                return PicSelectorUtils.createImageEngine();
            case 6:
                return RepositoryFactory.createUserRepository();
            case 7:
                return RepositoryFactory.createAssetRepository();
            case 8:
                return RepositoryFactory.createHomeRepository();
            case 9:
                return RepositoryFactory.createCommonRepository();
            case 10:
                return TIAlertDialogKt.defaultOnConfirm();
            case 11:
                return TIAlertDialogKt.defaultOnDismiss();
            case 12:
                return TISingleOperateDialogKt.defaultOnOperate();
            case 13:
                return TISingleOperateDialogKt.defaultOnDismiss();
            case 14:
                return ActionItem.defaultOnClick();
            case 15:
                return ClickableActionItem.defaultOnClick();
            case 16:
                return ViewKtKt.defaultOnClick();
            case 17:
                return ViewKtKt.defaultOnLongClick();
            case 18:
                return Json.createJson();
            case 19:
                return ImageLoadUtilKt.createRequestOptions();
            case 20:
                return Prettify.Omega();
            case 21:
                return Prettify._f();
            case 22:
                return Prettify.Chi();
            case 23:
                return Prettify.Eta();
            case 24:
                return Prettify.d();
            case 25:
                return Prettify.Phi();
            case 26:
                return Prettify._d();
            case 27:
                return Prettify.g();
            case 28:
                return Prettify._e();
            // Reached by every unlisted kind, including negative values and values above 28, for
            // example 29 or -1.
            default:
                return Prettify.Omicron();
        }
    }
}
