/*
 * Routes one-argument callbacks that need two captured values through a single Function1 class:
 * each instance holds a case number and two objects, and invoke casts both captures and the
 * incoming argument to the types the chosen case expects before calling that case's static
 * handler. The captures vary by case, for example a popup or fragment with its binding, a Context
 * with a view, two Function0 callbacks, or a fragment with a list item. The argument is usually a
 * clicked View, a Boolean result or a SystemBarsInfo. Only the last case calls no handler
 * directly; it posts work to the main thread and returns Unit.INSTANCE.
 */
package com.belnofen.design.infra.base.ui.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.camera.core.impl.Zeta;

import com.belnofen.design.common.model.ImageCheckResult;
import com.belnofen.design.databinding.DialogDeepenReferenceImageGuideBinding;
import com.belnofen.design.databinding.DialogEditCreationPicBinding;
import com.belnofen.design.databinding.DialogEditProductParamBinding;
import com.belnofen.design.databinding.FragmentApplyEnterpriseInfoBinding;
import com.belnofen.design.databinding.FragmentBindPhoneBinding;
import com.belnofen.design.databinding.FragmentDebugBinding;
import com.belnofen.design.databinding.FragmentFillInEnterpriseBasicInfoBinding;
import com.belnofen.design.databinding.FragmentMemberCenterBinding;
import com.belnofen.design.databinding.FragmentMessageSettingsBinding;
import com.belnofen.design.databinding.FragmentRealNameAuthBinding;
import com.belnofen.design.databinding.FragmentRefreshListBinding;
import com.belnofen.design.databinding.FragmentWorkCreationBinding;
import com.belnofen.design.deps.service.model.response.CertificatePackage;
import com.belnofen.design.deps.service.model.response.TeamSubAccount;
import com.belnofen.design.deps.service.model.response.UserCenterInfo;
import com.belnofen.design.deps.service.model.response.UserCertificateWork;
import com.belnofen.design.deps.service.model.response.UserFollowOrFans;
import com.belnofen.design.infra.base.ui.databinding.DialogCenterInputBinding;
import com.belnofen.design.infra.base.ui.databinding.DialogPickerOptionBinding;
import com.belnofen.design.infra.base.ui.webview.ui.CommonWebFragment;
import com.belnofen.design.infra.common.kts.SystemBarsInfo;
import com.belnofen.design.infra.markdown.DescExtras;
import com.belnofen.design.infra.markdown.MarkdownView;
import com.belnofen.design.infra.permissions.RequestPermission;
import com.belnofen.design.module.asset.cert.eligible.EligibleApplyCertWorkListFragment;
import com.belnofen.design.module.asset.cert.list.UserCertListFragment;
import com.belnofen.design.module.asset.deepen.DeepenDesignTabFragment;
import com.belnofen.design.module.asset.patent.PatentListFragment;
import com.belnofen.design.module.asset.patent.enterprise.ApplyEnterpriseInfoFragment;
import com.belnofen.design.module.asset.patent.enterprise.FillInEnterpriseBasicInfoFragment;
import com.belnofen.design.module.asset.works.creation.WorkCreationFragment;
import com.belnofen.design.module.preview.img.PreviewImagesFragment;
import com.belnofen.design.module.settings.SettingsFragment;
import com.belnofen.design.module.settings.account.AccountManagementFragment;
import com.belnofen.design.module.settings.debug.DebugFragment;
import com.belnofen.design.module.user.account.auth.RealNameAuthFragment;
import com.belnofen.design.module.user.account.bind.update.BindPhoneFragment;
import com.belnofen.design.module.user.info.member.MemberCenterFragment;
import com.belnofen.design.module.user.msg.set.MessageSettingsFragment;
import com.belnofen.design.module.user.social.fans.UserFansFragment;
import com.belnofen.design.module.user.social.follow.UserFollowFragment;
import com.belnofen.design.module.user.team.list.TeamManageFragment;
import com.belnofen.design.ui.dialog.DeepenReferenceImageGuidePopup;
import com.belnofen.design.ui.dialog.EditCreationPicPopup;
import com.belnofen.design.ui.dialog.EditProductParamPopup;
import com.belnofen.design.util.glb.CustomViewer;
import com.rajat.pdfviewer.PdfDownloader;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

// Shared single-argument callback with two captured values; the id selects the handler.
public final class ParameterizedFunction1 implements Function1 {
  /**
   * Chosen at construction and never changed; ids 0 to 28 select their own case and any other
   * value runs the PdfDownloader branch.
   */
  public final int id;
  /**
   * First captured value; its type depends on id: the object owning the handler in many cases, a
   * view binding in cases 0, 6, 8, 11, 19 and 27, and a Context, Function0, ImageCheckResult or
   * String in others.
   */
  public final Object first;

  /**
   * Second captured value, paired with first for each case: often the view binding or data item
   * the handler needs, such as a UserFollowOrFans row or a TeamSubAccount.
   */
  public final Object second;

  /**
   * Every handler call below receives first before second, and the argument comes last in every
   * case but the default.
   */
  public ParameterizedFunction1(int id, Object first, Object second) {
    this.id = id;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object invoke(Object o) {
    // No cast is checked before it runs, so a capture or argument of the wrong type for this id
    // throws ClassCastException at invoke time, not when the instance is built.
    switch (id) {
      case 0:
        {
          // Here the binding is first and the popup second, as in case 27; cases 1, 25 and 26
          // capture them the other way round, so swapping the constructor arguments would make the
          // casts fail.
          CenterInputPopup popup = (CenterInputPopup) second;
          View view = (View) o;
          return CenterInputPopup.onConfirmClick((DialogCenterInputBinding) first, popup, view);
        }
      case 1:
        {
          DialogPickerOptionBinding binding = (DialogPickerOptionBinding) second;
          View view = (View) o;
          return PickerOptionPopup.onConfirmClick((PickerOptionPopup) first, binding, view);
        }
      case 2:
        {
          // Boolean results are unboxed before the call, so a null argument throws
          // NullPointerException here; the same holds in cases 4, 7, 15 and 22 to 24.
          boolean booleanValue = (Boolean) o;
          return CommonWebFragment.onPermissionResult((CommonWebFragment) first, (String) second,
              booleanValue);
        }
      case 3:
        {
          MarkdownView view = (MarkdownView) second;
          DescExtras extras = (DescExtras) o;
          return MarkdownView.onDescExtrasClick((Context) first, view, extras);
        }
      case 4:
        {
          boolean booleanValue = (Boolean) o;
          return RequestPermission.onPermissionResult((Function0) first, (Function0) second, booleanValue);
        }
      case 5:
        {
          CertificatePackage cp = (CertificatePackage) o;
          // The CertificatePackage is the runtime argument, while the UserCertificateWork was
          // fixed when the callback was built, so one instance serves one work item.
          return EligibleApplyCertWorkListFragment.onPackageSelected(
              (EligibleApplyCertWorkListFragment) first, (UserCertificateWork) second, cp);
        }
      case 6:
        {
          UserCertListFragment fragment = (UserCertListFragment) second;
          SystemBarsInfo info = (SystemBarsInfo) o;
          // Cases 6 and 8 share a shape: a FragmentRefreshListBinding first, the fragment second
          // and the insets as the argument.
          return UserCertListFragment.applySystemBarsInsets((FragmentRefreshListBinding) first, fragment,
              info);
        }
      case 7:
        {
          boolean booleanValue = (Boolean) o;
          return DeepenDesignTabFragment.onImageCheckConfirm((ImageCheckResult) first,
              (DeepenDesignTabFragment) second, booleanValue);
        }
      case 8:
        {
          PatentListFragment fragment = (PatentListFragment) second;
          SystemBarsInfo info = (SystemBarsInfo) o;
          return PatentListFragment.applySystemBarsInsets((FragmentRefreshListBinding) first, fragment,
              info);
        }
      case 9:
        {
          FragmentApplyEnterpriseInfoBinding binding = (FragmentApplyEnterpriseInfoBinding) second;
          View view = (View) o;
          return ApplyEnterpriseInfoFragment.onViewClick((ApplyEnterpriseInfoFragment) first, binding,
              view);
        }
      case 10:
        {
          FragmentFillInEnterpriseBasicInfoBinding binding =
              (FragmentFillInEnterpriseBasicInfoBinding) second;
          View view = (View) o;
          return FillInEnterpriseBasicInfoFragment.onViewClick((FillInEnterpriseBasicInfoFragment) first,
              binding, view);
        }
      case 11:
        {
          WorkCreationFragment fragment = (WorkCreationFragment) second;
          View view = (View) o;
          // Case 11 captures the binding first and the fragment second, the reverse of cases 9, 10
          // and 16 to 18, which capture the fragment first.
          return WorkCreationFragment.onViewClick((FragmentWorkCreationBinding) first, fragment, view);
        }
      case 12:
        {
          WorkCreationFragment fragment = (WorkCreationFragment) second;
          Bitmap bitmap = (Bitmap) o;
          // Case 12 pairs a String capture with the loaded Bitmap; cases 11 and 12 both capture
          // the WorkCreationFragment as second.
          return WorkCreationFragment.onBitmapLoaded((String) first, fragment, bitmap);
        }
      case 13:
        {
          int intValue = (Integer) o;
          // The Integer argument is unboxed to an int, so a null argument throws before
          // onImageOptionSelected runs; case 19 unboxes the same way.
          return PreviewImagesFragment.onImageOptionSelected((PreviewImagesFragment) first,
              (String) second, intValue);
        }
      case 14:
        {
          View view = (View) o;
          return SettingsFragment.onViewClick((SettingsFragment) first, (String) second, view);
        }
      case 15:
        {
          boolean booleanValue = (Boolean) o;
          return AccountManagementFragment.onConfirmResult((AccountManagementFragment) first,
              (String) second, booleanValue);
        }
      case 16:
        {
          FragmentDebugBinding binding = (FragmentDebugBinding) second;
          View view = (View) o;
          return DebugFragment.onViewClick((DebugFragment) first, binding, view);
        }
      case 17:
        {
          FragmentRealNameAuthBinding binding = (FragmentRealNameAuthBinding) second;
          View view = (View) o;
          return RealNameAuthFragment.onViewClick((RealNameAuthFragment) first, binding, view);
        }
      case 18:
        {
          FragmentBindPhoneBinding binding = (FragmentBindPhoneBinding) second;
          View view = (View) o;
          return BindPhoneFragment.onViewClick((BindPhoneFragment) first, binding, view);
        }
      case 19:
        {
          int intValue = (Integer) o;
          // The List capture is a raw type, so its element types are checked only where the
          // handler reads them.
          return MemberCenterFragment.onPageSelected((FragmentMemberCenterBinding) first, (List) second,
              intValue);
        }
      case 20:
        {
          UserCenterInfo info = (UserCenterInfo) second;
          View view = (View) o;
          return MemberCenterFragment.onViewClick((MemberCenterFragment) first, info, view);
        }
      case 21:
        {
          FragmentMessageSettingsBinding binding = (FragmentMessageSettingsBinding) second;
          View view = (View) o;
          return MessageSettingsFragment.onViewClick((MessageSettingsFragment) first, binding, view);
        }
      case 22:
        {
          boolean booleanValue = (Boolean) o;
          return UserFansFragment.onFollowResult((UserFansFragment) first, (UserFollowOrFans) second,
              booleanValue);
        }
      case 23:
        {
          boolean booleanValue = (Boolean) o;
          return UserFollowFragment.onFollowResult((UserFollowFragment) first, (UserFollowOrFans) second,
              booleanValue);
        }
      case 24:
        {
          boolean booleanValue = (Boolean) o;
          return TeamManageFragment.onSubAccountResult((TeamManageFragment) first, (TeamSubAccount) second,
              booleanValue);
        }
      case 25:
        {
          DialogDeepenReferenceImageGuideBinding binding = (DialogDeepenReferenceImageGuideBinding) second;
          View view = (View) o;
          return DeepenReferenceImageGuidePopup.onViewClick((DeepenReferenceImageGuidePopup) first,
              binding, view);
        }
      case 26:
        {
          DialogEditCreationPicBinding binding = (DialogEditCreationPicBinding) second;
          View view = (View) o;
          return EditCreationPicPopup.onViewClick((EditCreationPicPopup) first, binding, view);
        }
      case 27:
        {
          EditProductParamPopup popup = (EditProductParamPopup) second;
          View view = (View) o;
          return EditProductParamPopup.onViewClick((DialogEditProductParamBinding) first, popup, view);
        }
      case 28:
        {
          Context context = (Context) second;
          String s = (String) o;
          return CustomViewer.onModelFileReady((CustomViewer) first, context, s);
        }
      default:
        {
          // Hands the downloaded body and its value back to the main thread.
          long longValue = (Long) o;
          Looper mainLooper = Looper.getMainLooper();
          // A new Handler is created on each call and bound to the main Looper, so it works even
          // when invoke runs on a thread without a Looper of its own.
          Handler handler = new Handler(mainLooper);
          ResponseBody body = (ResponseBody) second;
          PdfDownloader downloader = (PdfDownloader) first;
          // post only queues the work, so invoke returns before the Zeta built from the
          // downloader, the value and the body is run.
          handler.post(new Zeta(downloader, longValue, body));
          // Returns Unit.INSTANCE because nothing is computed here; the caller gets no result from
          // the posted work.
          return Unit.INSTANCE;
        }
    }
  }
}
