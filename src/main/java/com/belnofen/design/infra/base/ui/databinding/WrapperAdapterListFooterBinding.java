/*
 * Binds the wrapper_adapter_list_footer layout, a message TextView and a ProgressBar under a
 * FrameLayout root, to typed fields. Both inflate overloads end in bind; the one-argument form
 * passes a null parent and never attaches. bind finds both children before it builds the binding,
 * so a binding it returns never holds a null view.
 */
package com.belnofen.design.infra.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.infra.base.ui.R;

/**
 * ViewBinding/Data-binding - Wrapper_Adapter_List_Footer for XML file
 * res/layout/wrapper_adapter_list_footer.xml
 */
public final class WrapperAdapterListFooterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView wrapperAdapterIdItemMsgTv;

    @NonNull
    public final ProgressBar wrapperAdapterIdItemPb;

    private WrapperAdapterListFooterBinding(@NonNull FrameLayout rootView,
            @NonNull TextView wrapperAdapterIdItemMsgTv, @NonNull ProgressBar wrapperAdapterIdItemPb) {
        this.rootView = rootView;
        this.wrapperAdapterIdItemMsgTv = wrapperAdapterIdItemMsgTv;
        this.wrapperAdapterIdItemPb = wrapperAdapterIdItemPb;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WrapperAdapterListFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WrapperAdapterListFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the footer root itself, not the parent; when
        // attaching is asked for, the root is added below and parent must be non-null.
        View root = inflater.inflate(R.layout.wrapper_adapter_list_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WrapperAdapterListFooterBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // The lookups run in order and share id, so a break leaves id set to the view that was not
        // found. For example, with the text view present and the progress bar absent, the block
        // breaks after the second lookup and the message ends in a name of the form
        // package:id/wrapper_adapter_id_item_pb.
        missingId: {
            id = R.id.wrapper_adapter_id_item_msg_tv;
            TextView wrapperAdapterIdItemMsgTv = ViewBindings.findChildViewById(rootView, id);
            if (wrapperAdapterIdItemMsgTv == null) {
                break missingId;
            }

            id = R.id.wrapper_adapter_id_item_pb;
            ProgressBar wrapperAdapterIdItemPb = ViewBindings.findChildViewById(rootView, id);
            if (wrapperAdapterIdItemPb == null) {
                break missingId;
            }

            // Reached only after both lookups succeed; the cast means the root passed to bind must
            // be a FrameLayout.
            return new WrapperAdapterListFooterBinding((FrameLayout) rootView,
                    wrapperAdapterIdItemMsgTv, wrapperAdapterIdItemPb);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
