/*
 * Holds one reference to each named view in the item_user_cert layout, so other code reads them as
 * fields instead of searching the tree. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up sixteen child ids in a fixed order and hands the results, with the
 * root, to the private constructor. It throws a NullPointerException naming the first id it cannot
 * find, so an instance exists only when all sixteen views are present. Every field is final and
 * set once, which ties a binding to the single tree it was built from.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView;

// 用户证书项绑定类
public final class ItemUserCertBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot. bind casts the incoming view to ConstraintLayout
     * only after all children are found, so a layout whose root is another type still fails, but
     * with a ClassCastException rather than the missing-id error.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    // 第二行证书信息容器
    public final ConstraintLayout clCerInfo2;

    @NonNull
    // 第一行证书信息容器
    public final LinearLayout llCerInfo1;

    @NonNull
    // 2D证书结果卡片
    public final MaterialCardView mcvCer2dResult;

    @NonNull
    // 3D证书结果卡片
    public final MaterialCardView mcvCer3dResult;

    @NonNull
    // 2D证书结果图片
    public final RoundedImageView rivCer2dResult;

    @NonNull
    // 3D证书结果图片
    public final RoundedImageView rivCer3dResult;

    @NonNull
    // 作品封面图片
    public final RoundedImageView rivWorkCover;

    @NonNull
    // 2D证书预览文本
    public final TextView tvCer2dPreview;

    @NonNull
    // 3D证书预览文本
    public final TextView tvCer3dPreview;

    @NonNull
    // 证书所有者1文本
    public final TextView tvCerOwner1;

    @NonNull
    // 证书所有者2文本
    public final TextView tvCerOwner2;

    @NonNull
    // 创建日期1文本
    public final TextView tvCreateDate1;

    @NonNull
    // 创建日期2文本
    public final TextView tvCreateDate2;

    @NonNull
    // 作品名称1文本
    public final TextView tvWorkName1;

    @NonNull
    // 作品名称2文本
    public final TextView tvWorkName2;

    @NonNull
    // 分割线视图
    public final View viewLine;

    private ItemUserCertBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clCerInfo2,
            @NonNull LinearLayout llCerInfo1,
            @NonNull MaterialCardView mcvCer2dResult,
            @NonNull MaterialCardView mcvCer3dResult,
            @NonNull RoundedImageView rivCer2dResult,
            @NonNull RoundedImageView rivCer3dResult,
            @NonNull RoundedImageView rivWorkCover,
            @NonNull TextView tvCer2dPreview,
            @NonNull TextView tvCer3dPreview,
            @NonNull TextView tvCerOwner1,
            @NonNull TextView tvCerOwner2,
            @NonNull TextView tvCreateDate1,
            @NonNull TextView tvCreateDate2,
            @NonNull TextView tvWorkName1,
            @NonNull TextView tvWorkName2,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.clCerInfo2 = clCerInfo2;
        this.llCerInfo1 = llCerInfo1;
        this.mcvCer2dResult = mcvCer2dResult;
        this.mcvCer3dResult = mcvCer3dResult;
        this.rivCer2dResult = rivCer2dResult;
        this.rivCer3dResult = rivCer3dResult;
        this.rivWorkCover = rivWorkCover;
        this.tvCer2dPreview = tvCer2dPreview;
        this.tvCer3dPreview = tvCer3dPreview;
        this.tvCerOwner1 = tvCerOwner1;
        this.tvCerOwner2 = tvCerOwner2;
        this.tvCreateDate1 = tvCreateDate1;
        this.tvCreateDate2 = tvCreateDate2;
        this.tvWorkName1 = tvWorkName1;
        this.tvWorkName2 = tvWorkName2;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that was passed to bind, which is the one a caller adds to a
        // container or displays.
        return rootView;
    }

    // 创建视图绑定实例
    @NonNull
    public static ItemUserCertBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false means the root's layout_* attributes get no LayoutParams from a
        // parent and nothing is attached, so the caller must place getRoot() itself.
        return inflate(inflater, null, false);
    }

    // 创建视图绑定实例
    @NonNull
    public static ItemUserCertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so LayoutInflater can build LayoutParams of the parent's type
        // for the root. Attaching is left to the addView below because inflating with true would
        // return the parent instead of the item root.
        View root = inflater.inflate(R.layout.item_user_cert, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so when an id is missing the exception is thrown with the
        // root already inside the parent.
        return bind(root);
    }

    // 绑定视图
    @NonNull
    public static ItemUserCertBinding bind(@NonNull View rootView) {
        // id is updated before every lookup, so when a lookup fails it still holds that id for the
        // error message after the block.
        int id;
        // Each break missingId skips the remaining lookups and the return and lands on the throw;
        // control leaves through the return only when all sixteen lookups succeed.
        missingId: {
            id = R.id.cl_cer_info2;
            // findChildViewById searches the views under rootView, and the lookup order decides
            // which id is reported. For example, with both cl_cer_info2 and view_line absent, the
            // message names cl_cer_info2 and view_line is never checked.
            ConstraintLayout clCerInfo2 = ViewBindings.findChildViewById(rootView, id);
            if (clCerInfo2 == null) {
                break missingId;
            }

            id = R.id.ll_cer_info1;
            LinearLayout llCerInfo1 = ViewBindings.findChildViewById(rootView, id);
            if (llCerInfo1 == null) {
                break missingId;
            }

            id = R.id.mcv_cer_2d_result;
            MaterialCardView mcvCer2dResult = ViewBindings.findChildViewById(rootView, id);
            if (mcvCer2dResult == null) {
                break missingId;
            }

            id = R.id.mcv_cer_3d_result;
            MaterialCardView mcvCer3dResult = ViewBindings.findChildViewById(rootView, id);
            if (mcvCer3dResult == null) {
                break missingId;
            }

            id = R.id.riv_cer_2d_result;
            RoundedImageView rivCer2dResult = ViewBindings.findChildViewById(rootView, id);
            if (rivCer2dResult == null) {
                break missingId;
            }

            id = R.id.riv_cer_3d_result;
            RoundedImageView rivCer3dResult = ViewBindings.findChildViewById(rootView, id);
            if (rivCer3dResult == null) {
                break missingId;
            }

            id = R.id.riv_work_cover;
            RoundedImageView rivWorkCover = ViewBindings.findChildViewById(rootView, id);
            if (rivWorkCover == null) {
                break missingId;
            }

            id = R.id.tv_cer_2d_preview;
            TextView tvCer2dPreview = ViewBindings.findChildViewById(rootView, id);
            if (tvCer2dPreview == null) {
                break missingId;
            }

            id = R.id.tv_cer_3d_preview;
            TextView tvCer3dPreview = ViewBindings.findChildViewById(rootView, id);
            if (tvCer3dPreview == null) {
                break missingId;
            }

            id = R.id.tv_cer_owner1;
            TextView tvCerOwner1 = ViewBindings.findChildViewById(rootView, id);
            if (tvCerOwner1 == null) {
                break missingId;
            }

            id = R.id.tv_cer_owner2;
            TextView tvCerOwner2 = ViewBindings.findChildViewById(rootView, id);
            if (tvCerOwner2 == null) {
                break missingId;
            }

            id = R.id.tv_create_date1;
            TextView tvCreateDate1 = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateDate1 == null) {
                break missingId;
            }

            id = R.id.tv_create_date2;
            TextView tvCreateDate2 = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateDate2 == null) {
                break missingId;
            }

            id = R.id.tv_work_name1;
            TextView tvWorkName1 = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkName1 == null) {
                break missingId;
            }

            id = R.id.tv_work_name2;
            TextView tvWorkName2 = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkName2 == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Several arguments share a type, such as the eight TextViews, so the order here must
            // match the constructor's parameters exactly; a swapped pair would still compile and
            // bind the wrong views.
            return new ItemUserCertBinding((ConstraintLayout) rootView, clCerInfo2, llCerInfo1,
                mcvCer2dResult, mcvCer3dResult, rivCer2dResult, rivCer3dResult, rivWorkCover,
                tvCer2dPreview, tvCer3dPreview, tvCerOwner1, tvCerOwner2, tvCreateDate1,
                tvCreateDate2, tvWorkName1, tvWorkName2, viewLine);
        }
        // getResourceName turns the numeric id into its full package:type/entry name so the
        // message is readable; an id it cannot resolve raises Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
