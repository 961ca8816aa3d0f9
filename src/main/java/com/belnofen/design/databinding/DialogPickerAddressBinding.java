/*
 * Holds typed references to the dialog_picker_address layout: a ConstraintLayout root with a
 * FrameLayout, a confirm text view and a title. The inflate overloads create the layout and call
 * bind. bind finds the three children in order, then builds the binding, or throws naming the
 * first one missing.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;

public final class DialogPickerAddressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final AppCompatTextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only caller, and it passes views that have already been checked for
     * null.
     */
    private DialogPickerAddressBinding(@NonNull ConstraintLayout rootView,
        @NonNull FrameLayout flContent, @NonNull AppCompatTextView tvConfirm,
        @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPickerAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPickerAddressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. parent only provides layout params, and addView below
        // attaches the root, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_picker_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPickerAddressBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Setting id before each lookup lets a break leave the failing ID in id for the message
        // after the block. With flContent present but tvConfirm absent, id holds R.id.tv_confirm.
        missingId: {
            id = R.id.fl_content;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new DialogPickerAddressBinding((ConstraintLayout) rootView, flContent, tvConfirm,
                tvTitle);
        }
        // Reached only when a lookup returned null. The int ID is converted to its resource name,
        // so the message reads as a name ending in id/tv_confirm rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
