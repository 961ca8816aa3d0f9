/*
 * Binds the toast_top_innovation layout to a typed holder: inflate builds the view tree and passes
 * its root to bind, which finds the toast_message TextView under it and wraps both in a new
 * binding. Callers either inflate a fresh tree or call bind on a view they already have, and both
 * routes end in bind, which throws if the text view is absent.
 */
package com.belnofen.design.infra.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.infra.base.ui.R;

/**
 * ViewBinding/Data-binding - Toast_Top_Innovation for XML file res/layout/toast_top_innovation.xml
 */
public final class ToastTopInnovationBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot; bind casts the view it is given to FrameLayout, so
     * the layout's top element must be one or the cast throws ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView toastMessage;

    private ToastTopInnovationBinding(@NonNull FrameLayout rootView,
            @NonNull TextView toastMessage) {
        this.rootView = rootView;
        this.toastMessage = toastMessage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastTopInnovationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastTopInnovationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the new root rather than the
        // parent, which bind needs; the parent still supplies layout params. Attaching is done by
        // hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.toast_top_innovation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastTopInnovationBinding bind(@NonNull View rootView) {
        // Looks up each required child view; a missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.toast_message;
            TextView toastMessage = ViewBindings.findChildViewById(rootView, id);
            if (toastMessage == null) {
                break missingId;
            }

            return new ToastTopInnovationBinding((FrameLayout) rootView, toastMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
