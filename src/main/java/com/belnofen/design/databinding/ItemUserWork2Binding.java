/*
 * Holds references to ten named views of the item_user_work2 layout. They cover a finished work
 * (cover, name, type, date) and generating-state views: a container, an icon, a cover, a shimmer
 * layout, tip text and a failure container. Both inflate overloads build the tree and pass its
 * root to bind. bind looks up the ten ids in field order and constructs the binding only if all
 * are found. A missing id ends in a NullPointerException naming it, so code holding an instance
 * can read every field without null checks.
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
import com.belnofen.design.infra.base.ui.components.AspectRatioImageView;
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView;
import com.belnofen.design.infra.base.ui.components.shimmer.ShimmerFrameLayout;

// 用户作品2项绑定类
public final class ItemUserWork2Binding implements ViewBinding {

    /**
     * bind casts the root to ConstraintLayout only after all ten children are found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    // 生成中状态容器
    public final ConstraintLayout clGenerating;

    @NonNull
    // 生成中状态图标
    public final AppCompatImageView ivGenerating;

    @NonNull
    // 生成失败提示容器
    public final LinearLayout llGenerateFail;

    @NonNull
    // 生成中封面图片
    public final RoundedImageView rivGeneratingCover;

    @NonNull
    // 作品封面图片
    public final AspectRatioImageView rivWorkCover;

    @NonNull
    // 生成中加载动画容器
    public final ShimmerFrameLayout sflGenerating;

    @NonNull
    // 创建日期文本
    public final AppCompatTextView tvCreateDate;

    @NonNull
    // 生成提示文本
    public final AppCompatTextView tvGenerateTips;

    @NonNull
    // 作品名称文本
    public final AppCompatTextView tvWorkName;

    @NonNull
    // 作品类型文本
    public final AppCompatTextView tvWorkType;

    /**
     * Called only from bind once every view is known to be non-null; the fields never change
     * afterwards.
     */
    private ItemUserWork2Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clGenerating,
            @NonNull AppCompatImageView ivGenerating,
            @NonNull LinearLayout llGenerateFail,
            @NonNull RoundedImageView rivGeneratingCover,
            @NonNull AspectRatioImageView rivWorkCover,
            @NonNull ShimmerFrameLayout sflGenerating,
            @NonNull AppCompatTextView tvCreateDate,
            @NonNull AppCompatTextView tvGenerateTips,
            @NonNull AppCompatTextView tvWorkName,
            @NonNull AppCompatTextView tvWorkType) {
        this.rootView = rootView;
        this.clGenerating = clGenerating;
        this.ivGenerating = ivGenerating;
        this.llGenerateFail = llGenerateFail;
        this.rivGeneratingCover = rivGeneratingCover;
        this.rivWorkCover = rivWorkCover;
        this.sflGenerating = sflGenerating;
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
    public static ItemUserWork2Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the root keeps no parent LayoutParams, and the caller must add
        // getRoot() to a container.
        return inflate(inflater, null, false);
    }

    // 创建视图绑定实例
    @NonNull
    public static ItemUserWork2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false keeps the return value as the item root. When
        // attachToParent is true, the explicit addView below does the attaching and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_user_work2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // 绑定视图
    @NonNull
    public static ItemUserWork2Binding bind(@NonNull View rootView) {
        int id;
        // Each null check breaks out of this block to the throw, skipping the remaining lookups;
        // id has already been set to the failing id.
        missingId: {
            id = R.id.cl_generating;
            ConstraintLayout clGenerating = ViewBindings.findChildViewById(rootView, id);
            if (clGenerating == null) {
                break missingId;
            }

            id = R.id.iv_generating;
            AppCompatImageView ivGenerating = ViewBindings.findChildViewById(rootView, id);
            if (ivGenerating == null) {
                break missingId;
            }

            id = R.id.ll_generate_fail;
            LinearLayout llGenerateFail = ViewBindings.findChildViewById(rootView, id);
            if (llGenerateFail == null) {
                break missingId;
            }

            id = R.id.riv_generating_cover;
            RoundedImageView rivGeneratingCover = ViewBindings.findChildViewById(rootView, id);
            if (rivGeneratingCover == null) {
                break missingId;
            }

            id = R.id.riv_work_cover;
            // riv_work_cover is read as an AspectRatioImageView while riv_generating_cover is a
            // RoundedImageView, so the layout must declare each with the matching class or the
            // assignment throws a ClassCastException.
            AspectRatioImageView rivWorkCover = ViewBindings.findChildViewById(rootView, id);
            if (rivWorkCover == null) {
                break missingId;
            }

            id = R.id.sfl_generating;
            // sfl_generating must be a ShimmerFrameLayout, the project's own component imported
            // above.
            ShimmerFrameLayout sflGenerating = ViewBindings.findChildViewById(rootView, id);
            if (sflGenerating == null) {
                break missingId;
            }

            id = R.id.tv_create_date;
            AppCompatTextView tvCreateDate = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateDate == null) {
                break missingId;
            }

            id = R.id.tv_generate_tips;
            AppCompatTextView tvGenerateTips = ViewBindings.findChildViewById(rootView, id);
            if (tvGenerateTips == null) {
                break missingId;
            }

            id = R.id.tv_work_name;
            AppCompatTextView tvWorkName = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkName == null) {
                break missingId;
            }

            id = R.id.tv_work_type;
            AppCompatTextView tvWorkType = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkType == null) {
                break missingId;
            }

            // Four arguments are AppCompatTextViews and two are ConstraintLayouts, so the order
            // must follow the constructor parameters exactly; swapping tvWorkName and tvWorkType
            // would compile and bind the wrong views.
            return new ItemUserWork2Binding((ConstraintLayout) rootView, clGenerating, ivGenerating,
                llGenerateFail, rivGeneratingCover, rivWorkCover, sflGenerating, tvCreateDate,
                tvGenerateTips, tvWorkName, tvWorkType);
        }
        // The id left over from the failed lookup is turned into its resource name, so the message
        // names the exact view, for example id/ll_generate_fail when only that container is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
