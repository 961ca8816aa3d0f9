/*
 * Holds typed references to the views of the dialog_memeber_expiration_reminder layout, with a
 * LinearLayout root. The inflate overloads create the layout and delegate to bind. bind looks up
 * seven required children in a fixed order. It builds the binding only if all seven are found;
 * otherwise it throws, naming the first missing ID.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;

public final class DialogMemeberExpirationReminderBinding implements ViewBinding {
    /**
     * The layout's root view, returned by getRoot. Unlike the children, bind does not look it up;
     * it casts it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final AppCompatImageView ivBg;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatTextView tvExpirReminder;

    @NonNull
    public final AppCompatTextView tvRemainingDays;

    @NonNull
    public final AppCompatTextView tvRenewMember;

    @NonNull
    public final AppCompatTextView tvTips;

    /**
     * Private, so bind is the only way to get an instance. That guarantees every field was found
     * before it is assigned.
     */
    private DialogMemeberExpirationReminderBinding(@NonNull LinearLayout rootView,
        @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivBg,
        @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvExpirReminder,
        @NonNull AppCompatTextView tvRemainingDays, @NonNull AppCompatTextView tvRenewMember,
        @NonNull AppCompatTextView tvTips) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.tvExpirReminder = tvExpirReminder;
        this.tvRemainingDays = tvRemainingDays;
        this.tvRenewMember = tvRenewMember;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment. The returned root is unattached,
     * and its own layout_ attributes are not turned into layout params.
     */
    @NonNull
    public static DialogMemeberExpirationReminderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMemeberExpirationReminderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params that match it. The third
        // argument is always false, and attachment is done separately with addView, which requires
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_memeber_expiration_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMemeberExpirationReminderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before every search, so breaking out of this block at any null leaves id
        // holding the ID of the view that was not found.
        missingId: {
            id = R.id.cl_content;
            // The search covers rootView's descendants only. A view with this ID but a different
            // class throws ClassCastException on the implicit cast rather than producing null.
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_expir_reminder;
            AppCompatTextView tvExpirReminder = ViewBindings.findChildViewById(rootView, id);
            if (tvExpirReminder == null) {
                break missingId;
            }

            id = R.id.tv_remaining_days;
            AppCompatTextView tvRemainingDays = ViewBindings.findChildViewById(rootView, id);
            if (tvRemainingDays == null) {
                break missingId;
            }

            id = R.id.tv_renew_member;
            AppCompatTextView tvRenewMember = ViewBindings.findChildViewById(rootView, id);
            if (tvRenewMember == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout, even
            // when all seven children were found.
            return new DialogMemeberExpirationReminderBinding((LinearLayout) rootView, clContent,
                ivBg, ivClose, tvExpirReminder, tvRemainingDays, tvRenewMember, tvTips);
        }
        // Runs only when a lookup failed. The message uses the resource name rather than the raw
        // int, for example a name ending in id/tv_tips.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
