/*
 * Wraps one of nine PatentOrderDetailFragment handlers as a Kotlin one-argument callback. Indices
 * 0 to 5 are view clicks, 6 receives a raw List and 7 receives the loaded ParentOrderDetail. Every
 * other index receives a PatentProxyAgreementSignInfo. The handler's return value is passed
 * straight back from invoke.
 */
package com.belnofen.design.module.asset.patent.order.detail;

import android.view.View;

import com.belnofen.design.deps.service.model.response.ParentOrderDetail;
import com.belnofen.design.deps.service.model.response.PatentProxyAgreementSignInfo;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a callback to the {@link PatentOrderDetailFragment} handler selected by {@code index}.
 */
public final class PatentOrderDetailAction implements Function1 {
   public final int index;
   public final PatentOrderDetailFragment fragment;

   public PatentOrderDetailAction(PatentOrderDetailFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   public final Object invoke(Object value) {
      switch (this.index) {
         case 0:
            return PatentOrderDetailFragment.onRefreshClick(this.fragment, (View)value);
         case 1:
            return PatentOrderDetailFragment.onModifyInfoClick(this.fragment, (View)value);
         case 2:
            return PatentOrderDetailFragment.onCopyClick(this.fragment, (View)value);
         case 3:
            return PatentOrderDetailFragment.onCancelOrderClick(this.fragment, (View)value);
         case 4:
            return PatentOrderDetailFragment.onContactClick(this.fragment, (View)value);
         case 5:
            return PatentOrderDetailFragment.onPayClick(this.fragment, (View)value);
         case 6:
            // The raw List cast checks only that the value is a List, not the type of its
            // elements.
            return PatentOrderDetailFragment.onItemsUpdated(this.fragment, (List)value);
         case 7:
            return PatentOrderDetailFragment.onOrderLoaded(this.fragment, (ParentOrderDetail)value);
         // Index 8 and any index outside 0 to 7 reach this branch. For example, index 9 still
         // expects a sign info.
         default:
            return PatentOrderDetailFragment.onSignInfoChanged(this.fragment, (PatentProxyAgreementSignInfo)value);
      }
   }
}
