/*
 * Touch listener with no state that returns the result of the fragment's consumeTouch, which
 * Android treats as whether the event was consumed.
 */
package com.belnofen.design.module.asset.patent.order.detail;

import android.view.MotionEvent;
import android.view.View;

public final class PatentOrderDetailTouchListener implements View.OnTouchListener {

   public final boolean onTouch(View view, MotionEvent event) {
      return PatentOrderDetailFragment.consumeTouch(view, event);
   }
}
