/*
 * Works like the other fragment callbacks but also binds one PatentProxyAgreementSignInfo at
 * construction. The clicked View is the only value supplied to invoke, and the stored info is
 * passed along with it. Index 0 selects onSignAgreement1Click and every other index selects
 * onSignAgreementClick.
 */
package com.belnofen.design.module.asset.patent.order.detail;

import android.view.View;

import com.belnofen.design.deps.service.model.response.PatentProxyAgreementSignInfo;

import kotlin.jvm.functions.Function1;

/**
 * Click callback bound to a sign info, forwarded to the {@link PatentOrderDetailFragment} handler selected by {@code index}.
 */
public final class PatentOrderDetailSignAction implements Function1 {
   public final int index;
   public final PatentOrderDetailFragment fragment;
   public final PatentProxyAgreementSignInfo info;

   public PatentOrderDetailSignAction(PatentOrderDetailFragment fragment, PatentProxyAgreementSignInfo info, int index) {
      this.index = index;
      this.fragment = fragment;
      this.info = info;
   }

   public final Object invoke(Object value) {
      switch(this.index) {
      case 0:
         return PatentOrderDetailFragment.onSignAgreement1Click(this.fragment, this.info, (View)value);
      default:
         return PatentOrderDetailFragment.onSignAgreementClick(this.fragment, this.info, (View)value);
      }
   }
}
