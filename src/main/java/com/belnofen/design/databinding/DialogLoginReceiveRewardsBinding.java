/*
 * Holds typed references to the views of the dialog_login_receive_rewards layout so callers can
 * reach them without repeated lookups. Both inflate overloads build the layout and pass its root
 * to bind. bind resolves each required child by ID and calls the private constructor only after
 * every lookup succeeds. If a child is missing, binding stops with an exception that names its ID.
 * The root, a LinearLayout, is also exposed as llBg, so rootView and llBg refer to the same view
 * object.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;

public final class DialogLoginReceiveRewardsBinding implements ViewBinding {
    /**
     * Returned by getRoot. This is the same object as llBg, because bind passes the one cast root
     * view for both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final AppCompatImageView ivBg;

    @NonNull
    public final AppCompatImageView ivLogo;

    @NonNull
    public final LinearLayout llBg;

    @NonNull
    public final TextView tvClaim;

    @NonNull
    public final TextView tvClaim1;

    @NonNull
    public final TextView tvMember;

    @NonNull
    public final AppCompatTextView tvRewardGuide;

    @NonNull
    public final AppCompatTextView tvRewardTips;

    @NonNull
    public final AppCompatTextView tvRewardTips1;

    /**
     * Only bind calls this, and only after every lookup has returned a view, so each field is
     * non-null and stays fixed for the binding's lifetime.
     */
    private DialogLoginReceiveRewardsBinding(@NonNull LinearLayout rootView,
        @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivBg,
        @NonNull AppCompatImageView ivLogo, @NonNull LinearLayout llBg, @NonNull TextView tvClaim,
        @NonNull TextView tvClaim1, @NonNull TextView tvMember,
        @NonNull AppCompatTextView tvRewardGuide, @NonNull AppCompatTextView tvRewardTips,
        @NonNull AppCompatTextView tvRewardTips1) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.ivBg = ivBg;
        this.ivLogo = ivLogo;
        this.llBg = llBg;
        this.tvClaim = tvClaim;
        this.tvClaim1 = tvClaim1;
        this.tvMember = tvMember;
        this.tvRewardGuide = tvRewardGuide;
        this.tvRewardTips = tvRewardTips;
        this.tvRewardTips1 = tvRewardTips1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. The root therefore gets no layout params from a container and is
     * attached nowhere, and the caller must place it, for example as a dialog's content view.
     */
    @NonNull
    public static DialogLoginReceiveRewardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoginReceiveRewardsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed here, so the inflater uses parent only to build the root's layout
        // params. Attaching happens through the explicit addView below, which needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_login_receive_rewards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoginReceiveRewardsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its ID in id before searching. When a lookup returns null, the break
        // leaves id naming that view, and the code after the block reports it. Because the lookups
        // run in this order, the first absent view in the sequence is the one reported.
        missingId: {
            id = R.id.cl_content;
            // findChildViewById searches only the descendants of rootView, not rootView itself.
            // Its generic result is cast to the local's declared type, so a view with this ID but
            // a different class fails with ClassCastException instead of the missing-view error.
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            // There is no lookup here because the root itself is this view. The cast throws
            // ClassCastException if the layout's root is not a LinearLayout.
            LinearLayout llBg = (LinearLayout) rootView;

            id = R.id.tv_claim;
            TextView tvClaim = ViewBindings.findChildViewById(rootView, id);
            if (tvClaim == null) {
                break missingId;
            }

            id = R.id.tv_claim1;
            TextView tvClaim1 = ViewBindings.findChildViewById(rootView, id);
            if (tvClaim1 == null) {
                break missingId;
            }

            id = R.id.tv_member;
            TextView tvMember = ViewBindings.findChildViewById(rootView, id);
            if (tvMember == null) {
                break missingId;
            }

            id = R.id.tv_reward_guide;
            AppCompatTextView tvRewardGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardGuide == null) {
                break missingId;
            }

            id = R.id.tv_reward_tips;
            AppCompatTextView tvRewardTips = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardTips == null) {
                break missingId;
            }

            id = R.id.tv_reward_tips1;
            AppCompatTextView tvRewardTips1 = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardTips1 == null) {
                break missingId;
            }

            return new DialogLoginReceiveRewardsBinding((LinearLayout) rootView, clContent, ivBg,
                ivLogo, llBg, tvClaim, tvClaim1, tvMember, tvRewardGuide, tvRewardTips,
                tvRewardTips1);
        }
        // Reached only through a break. getResourceName turns the int ID into its full name, so a
        // missing iv_logo produces a message ending in a name of the form package:id/iv_logo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
