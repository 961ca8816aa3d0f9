/*
 * Defers one of eight no-argument actions until invoke, holding two captured objects and a variant
 * that picks the action. Variants 0 to 6 pass the cast pair to static handlers for product
 * requests, dialog actions, list and markdown code-copy events, and text on the work-creation
 * screen. Every other variant builds an enum serial descriptor from an EnumSerializer and a serial
 * name. For that reason, first and second must match the types that the chosen branch casts to.
 */
package com.belnofen.design.deps.service.repository;

import androidx.compose.runtime.MutableState;
import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.design.databinding.FragmentWorkCreationBinding;
import com.belnofen.design.infra.base.ui.components.dialog.HYSingleDialogItem;
import com.belnofen.design.infra.base.ui.components.dialog.TIAlertDialogKt;
import com.belnofen.design.infra.base.ui.components.dialog.TISingleOperateDialog;
import com.belnofen.design.infra.base.ui.components.dialog.TISingleOperateDialogKt;
import com.belnofen.design.infra.common.kts.ViewKtKt;
import com.belnofen.design.infra.markdown.MarkdownView2;
import com.belnofen.design.infra.markdown.OnCodeCopyListener;
import com.belnofen.design.infra.markdown.code.CodeSpan;
import com.belnofen.design.infra.markdown.view.CodeMarkdownKt;
import com.belnofen.design.module.asset.works.creation.WorkCreationFragment;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.EnumDescriptor;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class RepositoryAction implements Function0 {
    // selects which captured action runs in invoke
    public final int variant;
    public final Object first;
    public final Object second;

    public RepositoryAction(int i, Object first, Object second) {
        this.variant = i;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ProductsRepository.requestProducts((ProductsRepository) this.first, (String) this.second);
            case 1:
                return TIAlertDialogKt.onDialogAction((MutableState) this.first, (Function0) this.second);
            case 2:
                return TISingleOperateDialogKt.onItemClick((HYSingleDialogItem) this.first, (TISingleOperateDialog) this.second);
            case 3:
                return ViewKtKt.onRecyclerViewAction((RecyclerView) this.first, (Function0) this.second);
            case 4:
                return MarkdownView2.onCodeCopy((MarkdownView2) this.first, (CodeSpan) this.second);
            case 5:
                return CodeMarkdownKt.notifyCodeCopy((OnCodeCopyListener) this.first, (CodeSpan) this.second);
            case 6:
                return WorkCreationFragment.onTextAction((FragmentWorkCreationBinding) this.first, (String) this.second);
            default:
                // The default branch sizes the descriptor by the serializer's values array and
                // then passes each constant's name to Theta in array order. For example, an enum
                // with three constants gives a descriptor created with 3 and three Theta calls.
                EnumSerializer enumSerializer = (EnumSerializer) this.first;
                // getClass() makes a null first fail with NullPointerException before any
                // descriptor is built.
                enumSerializer.getClass();
                PluginGeneratedSerialDescriptor enumDescriptor = new EnumDescriptor((String) this.second, enumSerializer.values.length);
                for (Enum entry : enumSerializer.values) {
                    enumDescriptor.Theta(entry.name());
                }
                return enumDescriptor;
        }
    }
}
