/*
 * Holds a type and two captured values whose classes depend on the type. It forwards the single
 * argument to certificate adapter handlers for types 0 and 1, or to detail fragment handlers
 * otherwise. The meaning of first and second shifts between branches: for type 2, first is an
 * image check result and second the fragment, while for types 4 and above first is the fragment.
 * Callers must order the values to match.
 */
package com.belnofen.design.module.asset.deepen.detail;

import android.view.View;

import com.belnofen.design.common.model.ImageCheckResult;
import com.belnofen.design.databinding.FragmentDeepenDesignDetailBinding;
import com.belnofen.design.deps.service.model.response.Certificate;
import com.belnofen.design.deps.service.model.response.ParentOrderDetail;

import kotlin.jvm.functions.Function1;

/**
 * 按类型把单参数回调分派到证书适配器或深化设计详情页的处理方法。
 */
public final class DeepenDesignDetailSelectFunction implements Function1 {
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * Nothing is checked here; a wrong pairing of type and values surfaces only as
     * ClassCastException when invoked.
     */
    public DeepenDesignDetailSelectFunction(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.type) {
            case 0:
                Certificate certificate = (Certificate) this.second;
                return DeepenDesignCertPreviewAdapter.onCertificateItemClick((DeepenDesignCertPreviewAdapter) this.first, certificate, (View) p1);
            case 1:
                Certificate certificate2 = (Certificate) this.second;
                return DeepenDesignCertViewPagerAdapter.CertViewHolder.onCertViewClick((DeepenDesignCertViewPagerAdapter) this.first, certificate2, (View) p1);
            case 2:
                return DeepenDesignDetailFragment.onImageCheckDialogResult((ImageCheckResult) this.first, (DeepenDesignDetailFragment) this.second, ((Boolean) p1).booleanValue());
            case 3:
                // Type 3 uses only the binding and a captured String, with the argument as a
                // Boolean state.
                return DeepenDesignDetailFragment.updateBindingState((FragmentDeepenDesignDetailBinding) this.first, (String) this.second, ((Boolean) p1).booleanValue());
            case 4:
                ParentOrderDetail parentOrderDetail = (ParentOrderDetail) this.second;
                return DeepenDesignDetailFragment.onDetailItemClick((DeepenDesignDetailFragment) this.first, parentOrderDetail, (View) p1);
            default:
                // Here the captured String is passed after the argument, which must be an Integer.
                return DeepenDesignDetailFragment.onDetailOptionSelected((DeepenDesignDetailFragment) this.first, ((Integer) p1).intValue(), (String) this.second);
        }
    }
}
