/*
 * Holds references to the five named views of the item_user_follow_or_fans layout: an avatar
 * image, a name, a description, a follow-status label and a mutual-follow tag. Both inflate
 * overloads build the tree and hand its root to bind. bind looks up each id in turn and throws a
 * NullPointerException naming the first one missing, so a constructed binding always has all five
 * views.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView;

// 用户关注或粉丝项绑定类
public final class ItemUserFollowOrFansBinding implements ViewBinding {

    /**
     * bind casts the root to ConstraintLayout after the five lookups, so a different root type
     * fails with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    // 用户头像图片
    public final RoundedImageView rivAvatar;

    @NonNull
    // 描述文本
    public final TextView tvDesc;

    @NonNull
    // 关注状态文本
    public final TextView tvFollowStatus;

    @NonNull
    // 互相关注标签文本
    public final TextView tvMutualFollowTag;

    @NonNull
    // 用户名称文本
    public final AppCompatTextView tvName;

    private ItemUserFollowOrFansBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView rivAvatar,
            @NonNull TextView tvDesc,
            @NonNull TextView tvFollowStatus,
            @NonNull TextView tvMutualFollowTag,
            @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.rivAvatar = rivAvatar;
        this.tvDesc = tvDesc;
        this.tvFollowStatus = tvFollowStatus;
        this.tvMutualFollowTag = tvMutualFollowTag;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // 创建视图绑定实例
    @NonNull
    public static ItemUserFollowOrFansBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // 创建视图绑定实例
    @NonNull
    public static ItemUserFollowOrFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches directly, so the returned view is the item root even when
        // attachToParent is true. The parent, if given, only supplies LayoutParams, and a true
        // flag requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_user_follow_or_fans, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // 绑定视图
    @NonNull
    public static ItemUserFollowOrFansBinding bind(@NonNull View rootView) {
        int id;
        // Every failed check breaks to the throw after the block, where id still holds the id that
        // was just looked up.
        missingId: {
            id = R.id.riv_avatar;
            RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_follow_status;
            TextView tvFollowStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowStatus == null) {
                break missingId;
            }

            id = R.id.tv_mutual_follow_tag;
            TextView tvMutualFollowTag = ViewBindings.findChildViewById(rootView, id);
            if (tvMutualFollowTag == null) {
                break missingId;
            }

            id = R.id.tv_name;
            // tv_name must be an AppCompatTextView, unlike the other text fields, which are typed
            // as TextView; a plain TextView there fails the assignment with a ClassCastException.
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemUserFollowOrFansBinding((ConstraintLayout) rootView, rivAvatar, tvDesc,
                tvFollowStatus, tvMutualFollowTag, tvName);
        }
        // getResourceName yields the full resource name of the missing id, for example one ending
        // in id/tv_desc when only the description view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
