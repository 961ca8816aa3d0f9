/*
 * Holds typed references to the views of the dialog_open_and_buy_work_cer layout: check boxes, row
 * layouts, a TISwitch and several text views under a LinearLayout root. The inflate overloads
 * create the view tree and pass its root to bind. bind finds fifteen required children one by one
 * and constructs the binding only when all are present. A missing child ends binding with a
 * NullPointerException that carries the resource name of the first absent ID in lookup order.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.components.TISwitch;

public final class DialogOpenAndBuyWorkCerBinding implements ViewBinding {
    /**
     * The root of the inflated tree, returned by getRoot. bind does not look it up; it casts it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialCheckBox cbAliPay;

    @NonNull
    public final MaterialCheckBox cbWechatPay;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final LinearLayout llAliPay;

    @NonNull
    public final LinearLayout llOpenWork;

    @NonNull
    public final LinearLayout llOption;

    @NonNull
    public final LinearLayout llPayType;

    @NonNull
    public final LinearLayout llWechatPay;

    @NonNull
    public final TISwitch switchOpen;

    @NonNull
    public final AppCompatTextView tvCancel;

    @NonNull
    public final AppCompatTextView tvGenerate1;

    @NonNull
    public final TextView tvGenerate2;

    @NonNull
    public final AppCompatTextView tvRemark;

    @NonNull
    public final AppCompatTextView tvTips;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Private: only bind creates instances, and only after all fifteen lookups have returned
     * views, so every public field is non-null and final.
     */
    private DialogOpenAndBuyWorkCerBinding(@NonNull LinearLayout rootView,
        @NonNull MaterialCheckBox cbAliPay, @NonNull MaterialCheckBox cbWechatPay,
        @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llAliPay,
        @NonNull LinearLayout llOpenWork, @NonNull LinearLayout llOption,
        @NonNull LinearLayout llPayType, @NonNull LinearLayout llWechatPay,
        @NonNull TISwitch switchOpen, @NonNull AppCompatTextView tvCancel,
        @NonNull AppCompatTextView tvGenerate1, @NonNull TextView tvGenerate2,
        @NonNull AppCompatTextView tvRemark, @NonNull AppCompatTextView tvTips,
        @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.cbAliPay = cbAliPay;
        this.cbWechatPay = cbWechatPay;
        this.ivClose = ivClose;
        this.llAliPay = llAliPay;
        this.llOpenWork = llOpenWork;
        this.llOption = llOption;
        this.llPayType = llPayType;
        this.llWechatPay = llWechatPay;
        this.switchOpen = switchOpen;
        this.tvCancel = tvCancel;
        this.tvGenerate1 = tvGenerate1;
        this.tvGenerate2 = tvGenerate2;
        this.tvRemark = tvRemark;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. The root is not attached, and the layout_ attributes on its root
     * element get no parent to build layout params from.
     */
    @NonNull
    public static DialogOpenAndBuyWorkCerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOpenAndBuyWorkCerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed, so inflate never attaches the view itself. parent only supplies
        // layout params, and the explicit addView below does the attaching, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_open_and_buy_work_cer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOpenAndBuyWorkCerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every step sets id before searching, and the break skips straight to the throw. After
        // the block, id therefore names the first view in this sequence that could not be found.
        missingId: {
            id = R.id.cb_ali_pay;
            // findChildViewById searches below rootView and returns its generic result cast to
            // MaterialCheckBox. If the layout gives this ID to another class, the cast throws
            // ClassCastException rather than taking the break.
            MaterialCheckBox cbAliPay = ViewBindings.findChildViewById(rootView, id);
            if (cbAliPay == null) {
                break missingId;
            }

            id = R.id.cb_wechat_pay;
            MaterialCheckBox cbWechatPay = ViewBindings.findChildViewById(rootView, id);
            if (cbWechatPay == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_ali_pay;
            LinearLayout llAliPay = ViewBindings.findChildViewById(rootView, id);
            if (llAliPay == null) {
                break missingId;
            }

            id = R.id.ll_open_work;
            LinearLayout llOpenWork = ViewBindings.findChildViewById(rootView, id);
            if (llOpenWork == null) {
                break missingId;
            }

            id = R.id.ll_option;
            LinearLayout llOption = ViewBindings.findChildViewById(rootView, id);
            if (llOption == null) {
                break missingId;
            }

            id = R.id.ll_pay_type;
            LinearLayout llPayType = ViewBindings.findChildViewById(rootView, id);
            if (llPayType == null) {
                break missingId;
            }

            id = R.id.ll_wechat_pay;
            LinearLayout llWechatPay = ViewBindings.findChildViewById(rootView, id);
            if (llWechatPay == null) {
                break missingId;
            }

            id = R.id.switch_open;
            // The found view must be a TISwitch or a subclass. Any other class under this ID fails
            // the cast before the null check is reached.
            TISwitch switchOpen = ViewBindings.findChildViewById(rootView, id);
            if (switchOpen == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_generate1;
            AppCompatTextView tvGenerate1 = ViewBindings.findChildViewById(rootView, id);
            if (tvGenerate1 == null) {
                break missingId;
            }

            id = R.id.tv_generate2;
            // Declared as a plain TextView, while its neighbours are AppCompatTextView. The
            // local's type must match or be a superclass of the view the layout holds, or the cast
            // fails.
            TextView tvGenerate2 = ViewBindings.findChildViewById(rootView, id);
            if (tvGenerate2 == null) {
                break missingId;
            }

            id = R.id.tv_remark;
            AppCompatTextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            // Argument order must match the constructor's parameter order, since several
            // parameters share a type and a swap would still compile.
            return new DialogOpenAndBuyWorkCerBinding((LinearLayout) rootView, cbAliPay,
                cbWechatPay, ivClose, llAliPay, llOpenWork, llOption, llPayType, llWechatPay,
                switchOpen, tvCancel, tvGenerate1, tvGenerate2, tvRemark, tvTips, tvTitle);
        }
        // Reached only by a break. getResourceName gives the full name, for example one ending in
        // id/switch_open when the switch is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
