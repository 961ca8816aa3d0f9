package com.belnofen.design.infra.base.ui.popup;

import android.view.View;

import kotlin.jvm.functions.Function1;

// Forwards a view click to one of the popup's handlers, chosen by id.
public final class AlertPopupFunction implements Function1 {
  public final int id;
  public final AlertPopup popup;

  public AlertPopupFunction(AlertPopup popup, int id) {
    this.id = id;
    this.popup = popup;
  }

  @Override
  public final Object invoke(Object o) {
    // Id 0 cancels and 1 confirms, and any other id falls through to close. The argument must be a
    // View.
    switch (id) {
      case 0:
        return AlertPopup.onCancelClick(popup, (View) o);
      case 1:
        return AlertPopup.onConfirmClick(popup, (View) o);
      default:
        return AlertPopup.onCloseClick(popup, (View) o);
    }
  }
}
