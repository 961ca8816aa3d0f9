/*
 * Gives typed access to the eighteen controls of the layout_3d_control_panel layout, whose root is
 * a ScrollView. Both inflate methods build the view tree and pass it to bind, and bind can also be
 * called alone on a view that is already inflated. bind resolves every control by id under the
 * root and constructs the binding only when all of them are present; otherwise it throws with the
 * name of the first id not found. The references are final and set once, so a binding stays tied
 * to the view tree it was made from.
 */
package com.belnofen.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;

public final class Layout3dControlPanelBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the given root to that type, and getRoot hands it back
   * with the narrower type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below is non-null in any constructed binding, since bind rejects a null
   * lookup before calling the constructor; seven are SeekBar, three EditText, one Spinner and
   * seven Button.
   */
  @NonNull
  public final SeekBar animationSpeedSlider;

  @NonNull
  public final EditText assetPathInput;

  @NonNull
  public final SeekBar cameraFarSlider;

  @NonNull
  public final SeekBar cameraFovSlider;

  @NonNull
  public final SeekBar cameraNearSlider;

  @NonNull
  public final Spinner environmentSpinner;

  @NonNull
  public final EditText externalPathInput;

  @NonNull
  public final SeekBar lightIntensitySlider;

  @NonNull
  public final Button loadAssetButton;

  @NonNull
  public final Button loadExternalButton;

  @NonNull
  public final Button loadUrlButton;

  @NonNull
  public final SeekBar metallicSlider;

  @NonNull
  public final Button randomColorButton;

  @NonNull
  public final SeekBar roughnessSlider;

  @NonNull
  public final Button screenshotButton;

  @NonNull
  public final Button switchEnvironmentButton;

  @NonNull
  public final Button toggleAnimationButton;

  @NonNull
  public final EditText urlInput;

  /**
   * Private, so bind is the only route to an instance; parameters are positional and bind passes
   * them in the same alphabetical order, so adding a control means updating the field, this list
   * and that call together.
   */
  private Layout3dControlPanelBinding(@NonNull ScrollView rootView,
      @NonNull SeekBar animationSpeedSlider, @NonNull EditText assetPathInput,
      @NonNull SeekBar cameraFarSlider, @NonNull SeekBar cameraFovSlider,
      @NonNull SeekBar cameraNearSlider, @NonNull Spinner environmentSpinner,
      @NonNull EditText externalPathInput, @NonNull SeekBar lightIntensitySlider,
      @NonNull Button loadAssetButton, @NonNull Button loadExternalButton,
      @NonNull Button loadUrlButton, @NonNull SeekBar metallicSlider,
      @NonNull Button randomColorButton, @NonNull SeekBar roughnessSlider,
      @NonNull Button screenshotButton, @NonNull Button switchEnvironmentButton,
      @NonNull Button toggleAnimationButton, @NonNull EditText urlInput) {
    this.rootView = rootView;
    this.animationSpeedSlider = animationSpeedSlider;
    this.assetPathInput = assetPathInput;
    this.cameraFarSlider = cameraFarSlider;
    this.cameraFovSlider = cameraFovSlider;
    this.cameraNearSlider = cameraNearSlider;
    this.environmentSpinner = environmentSpinner;
    this.externalPathInput = externalPathInput;
    this.lightIntensitySlider = lightIntensitySlider;
    this.loadAssetButton = loadAssetButton;
    this.loadExternalButton = loadExternalButton;
    this.loadUrlButton = loadUrlButton;
    this.metallicSlider = metallicSlider;
    this.randomColorButton = randomColorButton;
    this.roughnessSlider = roughnessSlider;
    this.screenshotButton = screenshotButton;
    this.switchEnvironmentButton = switchEnvironmentButton;
    this.toggleAnimationButton = toggleAnimationButton;
    this.urlInput = urlInput;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static Layout3dControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Layout3dControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_3d_control_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Layout3dControlPanelBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so a layout lacking several
      // controls reports only the earliest; missing both cameraFovSlider and urlInput yields an
      // error naming cameraFovSlider.
      id = R.id.animationSpeedSlider;
      SeekBar animationSpeedSlider = ViewBindings.findChildViewById(rootView, id);
      if (animationSpeedSlider == null) {
        break missingId;
      }

      id = R.id.assetPathInput;
      EditText assetPathInput = ViewBindings.findChildViewById(rootView, id);
      if (assetPathInput == null) {
        break missingId;
      }

      id = R.id.cameraFarSlider;
      SeekBar cameraFarSlider = ViewBindings.findChildViewById(rootView, id);
      if (cameraFarSlider == null) {
        break missingId;
      }

      id = R.id.cameraFovSlider;
      SeekBar cameraFovSlider = ViewBindings.findChildViewById(rootView, id);
      if (cameraFovSlider == null) {
        break missingId;
      }

      id = R.id.cameraNearSlider;
      SeekBar cameraNearSlider = ViewBindings.findChildViewById(rootView, id);
      if (cameraNearSlider == null) {
        break missingId;
      }

      id = R.id.environmentSpinner;
      Spinner environmentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (environmentSpinner == null) {
        break missingId;
      }

      id = R.id.externalPathInput;
      EditText externalPathInput = ViewBindings.findChildViewById(rootView, id);
      if (externalPathInput == null) {
        break missingId;
      }

      id = R.id.lightIntensitySlider;
      SeekBar lightIntensitySlider = ViewBindings.findChildViewById(rootView, id);
      if (lightIntensitySlider == null) {
        break missingId;
      }

      id = R.id.loadAssetButton;
      Button loadAssetButton = ViewBindings.findChildViewById(rootView, id);
      if (loadAssetButton == null) {
        break missingId;
      }

      id = R.id.loadExternalButton;
      Button loadExternalButton = ViewBindings.findChildViewById(rootView, id);
      if (loadExternalButton == null) {
        break missingId;
      }

      id = R.id.loadUrlButton;
      Button loadUrlButton = ViewBindings.findChildViewById(rootView, id);
      if (loadUrlButton == null) {
        break missingId;
      }

      id = R.id.metallicSlider;
      SeekBar metallicSlider = ViewBindings.findChildViewById(rootView, id);
      if (metallicSlider == null) {
        break missingId;
      }

      id = R.id.randomColorButton;
      Button randomColorButton = ViewBindings.findChildViewById(rootView, id);
      if (randomColorButton == null) {
        break missingId;
      }

      id = R.id.roughnessSlider;
      SeekBar roughnessSlider = ViewBindings.findChildViewById(rootView, id);
      if (roughnessSlider == null) {
        break missingId;
      }

      id = R.id.screenshotButton;
      Button screenshotButton = ViewBindings.findChildViewById(rootView, id);
      if (screenshotButton == null) {
        break missingId;
      }

      id = R.id.switchEnvironmentButton;
      Button switchEnvironmentButton = ViewBindings.findChildViewById(rootView, id);
      if (switchEnvironmentButton == null) {
        break missingId;
      }

      id = R.id.toggleAnimationButton;
      Button toggleAnimationButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleAnimationButton == null) {
        break missingId;
      }

      id = R.id.urlInput;
      EditText urlInput = ViewBindings.findChildViewById(rootView, id);
      if (urlInput == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned views; the arguments must line up with the
      // constructor's parameter order.
      return new Layout3dControlPanelBinding((ScrollView) rootView, animationSpeedSlider,
          assetPathInput, cameraFarSlider, cameraFovSlider, cameraNearSlider, environmentSpinner,
          externalPathInput, lightIntensitySlider, loadAssetButton, loadExternalButton, loadUrlButton,
          metallicSlider, randomColorButton, roughnessSlider, screenshotButton, switchEnvironmentButton,
          toggleAnimationButton, urlInput);
    }
    // id still holds the lookup that failed; getResourceName renders it as package:type/entry for
    // the message, and the method throws rather than returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
