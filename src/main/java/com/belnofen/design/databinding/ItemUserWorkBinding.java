/*
 * Holds references to the six named views of the item_user_work layout: a cover image, a shimmer
 * layout, and four text views for date, generate tips, name and type. Both inflate overloads build
 * the tree and pass its root to bind. bind looks each id up in turn and builds the binding only
 * when all six exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.AspectRatioImageView;
import com.belnofen.design.infra.base.ui.components.shimmer.ShimmerFrameLayout;

// 用户作品项绑定类
public final class ItemUserWorkBinding implements ViewBinding {

    /**
     * Set from the view given to bind, cast to ConstraintLayout after the six lookups succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    // 作品封面图片
    public final AspectRatioImageView rivWorkCover;

    @NonNull
    // 封面加载动画容器
    public final ShimmerFrameLayout sflCover;

    @NonNull
    // 创建日期文本
    public final TextView tvCreateDate;

    @NonNull
    // 生成提示文本
    public final TextView tvGenerateTips;

    @NonNull
    // 作品名称文本
    public final TextView tvWorkName;

    @NonNull
    // 作品类型标签文本
    public final TextView tvWorkType;

    private ItemUserWorkBinding(@NonNull ConstraintLayout rootView,
            @NonNull AspectRatioImageView rivWorkCover,
            @NonNull ShimmerFrameLayout sflCover,
            @NonNull TextView tvCreateDate,
            @NonNull TextView tvGenerateTips,
            @NonNull TextView tvWorkName,
            @NonNull TextView tvWorkType) {
        this.rootView = rootView;
        this.rivWorkCover = rivWorkCover;
        this.sflCover = sflCover;
        this.tvCreateDate = tvCreateDate;
        this.tvGenerateTips = tvGenerateTips;
        this.tvWorkName = tvWorkName;
        this.tvWorkType = tvWorkType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // 创建视图绑定实例
    @NonNull
    public static ItemUserWorkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // 创建视图绑定实例
    @NonNull
    public static ItemUserWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, only supplies LayoutParams. Attaching happens through addView, so
        // bind receives the item root rather than the parent, and a true attachToParent requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_user_work, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // 绑定视图
    @NonNull
    public static ItemUserWorkBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves the failing id for the message built
        // after the block.
        missingId: {
            id = R.id.riv_work_cover;
            // The cover is read as an AspectRatioImageView here, while the cover in the
            // certificate item is a RoundedImageView; the layout must use the matching class or
            // the assignment throws a ClassCastException.
            AspectRatioImageView rivWorkCover = ViewBindings.findChildViewById(rootView, id);
            if (rivWorkCover == null) {
                break missingId;
            }

            id = R.id.sfl_cover;
            ShimmerFrameLayout sflCover = ViewBindings.findChildViewById(rootView, id);
            if (sflCover == null) {
                break missingId;
            }

            id = R.id.tv_create_date;
            TextView tvCreateDate = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateDate == null) {
                break missingId;
            }

            id = R.id.tv_generate_tips;
            TextView tvGenerateTips = ViewBindings.findChildViewById(rootView, id);
            if (tvGenerateTips == null) {
                break missingId;
            }

            id = R.id.tv_work_name;
            TextView tvWorkName = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkName == null) {
                break missingId;
            }

            id = R.id.tv_work_type;
            TextView tvWorkType = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkType == null) {
                break missingId;
            }

            // The four TextView arguments share a type, so their order must match the
            // constructor's parameters or the wrong views would be bound without a compile error.
            return new ItemUserWorkBinding((ConstraintLayout) rootView, rivWorkCover, sflCover,
                tvCreateDate, tvGenerateTips, tvWorkName, tvWorkType);
        }
        // Resolves the failing id to its full resource name; for example, an absent tv_work_type
        // yields a message ending in id/tv_work_type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
