/*
 * Holds the two AppCompatTextViews of the item_work_quality_type layout, quality and type, under a
 * LinearLayout root. inflate builds the tree, and bind looks up tv_quality and then tv_type. bind
 * throws a NullPointerException with the first missing id's resource name, so a binding exists
 * only when both views are present.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;

// 作品质量类型项绑定类
public final class ItemWorkQualityTypeBinding implements ViewBinding {

    /**
     * The root is a LinearLayout, unlike the ConstraintLayout roots of the other item bindings,
     * and bind's cast fails with a ClassCastException if the layout changes its root type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    // 质量文本视图
    public final AppCompatTextView tvQuality;

    @NonNull
    // 类型文本视图
    public final AppCompatTextView tvType;

    private ItemWorkQualityTypeBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView tvQuality,
            @NonNull AppCompatTextView tvType) {
        this.rootView = rootView;
        this.tvQuality = tvQuality;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    // 创建视图绑定实例
    @NonNull
    public static ItemWorkQualityTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // 创建视图绑定实例
    @NonNull
    public static ItemWorkQualityTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by addView below rather than by inflate, so the returned view is the
        // item root; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_work_quality_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // 绑定视图
    @NonNull
    public static ItemWorkQualityTypeBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks to the throw after this block with id still set to that lookup's
        // id.
        missingId: {
            id = R.id.tv_quality;
            AppCompatTextView tvQuality = ViewBindings.findChildViewById(rootView, id);
            if (tvQuality == null) {
                break missingId;
            }

            id = R.id.tv_type;
            AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            return new ItemWorkQualityTypeBinding((LinearLayout) rootView, tvQuality, tvType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
