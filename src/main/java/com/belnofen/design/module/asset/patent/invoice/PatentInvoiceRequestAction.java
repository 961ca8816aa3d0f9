/*
 * Wraps one of six PatentInvoiceRequestFragment handlers as a Kotlin one-argument callback,
 * covering both view clicks and data results. Indices 0 to 3 expect a View and index 4 expects an
 * Integer. Any other index expects a CreateParentOrderInvoice. The cast happens on each invoke
 * call, so a mismatch between index and value fails only at call time.
 */
package com.belnofen.design.module.asset.patent.invoice;

import android.view.View;

import com.belnofen.design.deps.service.model.request.CreateParentOrderInvoice;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a callback to the {@link PatentInvoiceRequestFragment} handler selected by {@code index}.
 */
public final class PatentInvoiceRequestAction implements Function1 {
   public final int index;
   public final PatentInvoiceRequestFragment fragment;

   public PatentInvoiceRequestAction(PatentInvoiceRequestFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   public final Object invoke(Object value) {
      switch (this.index) {
         case 0:
            return PatentInvoiceRequestFragment.onHeaderClick(this.fragment, (View)value);
         case 1:
            return PatentInvoiceRequestFragment.selectNormalInvoice(this.fragment, (View)value);
         case 2:
            return PatentInvoiceRequestFragment.onTitleClick(this.fragment, (View)value);
         case 3:
            return PatentInvoiceRequestFragment.onConfirmClick(this.fragment, (View)value);
         case 4:
            // This is a cast to the boxed Integer, so a null value passes the cast and reaches the
            // handler as null.
            return PatentInvoiceRequestFragment.onInvoiceTypeChanged(this.fragment, (Integer)value);
         default:
            return PatentInvoiceRequestFragment.onInvoiceCreated(this.fragment, (CreateParentOrderInvoice)value);
      }
   }
}
