package com.belnofen.design.infra.base.ui.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

// Forwards a view click to one of the dialog's handlers, chosen by id.
public final class ThirdWebsiteDialogFunction implements Function1 {
  public final int id;
  public final ToThirdWebsiteDialog dialog;

  public ThirdWebsiteDialogFunction(ToThirdWebsiteDialog dialog, int id) {
    this.id = id;
    this.dialog = dialog;
  }

  @Override
  public final Object invoke(Object o) {
    // Id 0 routes to cancel, and every other id, not just 1, routes to confirm. The argument must
    // be a View.
    switch (id) {
      case 0:
        return ToThirdWebsiteDialog.onCancelClick(dialog, (View) o);
      default:
        return ToThirdWebsiteDialog.onConfirmClick(dialog, (View) o);
    }
  }
}
