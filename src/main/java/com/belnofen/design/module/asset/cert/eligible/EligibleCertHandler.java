/*
 * Turns a one-argument callback into a call to one of four static handlers in different classes,
 * picked by the $classId fixed at construction. Each instance holds a receiver, a position and an
 * extra argument. invoke casts these, together with its own argument, to the types the chosen
 * handler expects. The handlers are for generated certificate confirmation, feature item clicks,
 * attachment clicks and full-screen bitmap copying.
 */
package com.belnofen.design.module.asset.cert.eligible;

import com.luck.picture.lib.entity.LocalMedia;
import com.belnofen.design.deps.service.model.response.CertificatePackage;
import com.belnofen.design.module.asset.works.creation.ProductFeaturesRcvAdapter;
import com.belnofen.design.module.settings.feedback.FeedbackAttachmentsAdapter;
import com.belnofen.design.util.ScreenShotHelper;

public final class EligibleCertHandler
        implements kotlin.jvm.functions.Function1 {

    /**
     * Any value other than 0, 1 or 2 falls to the bitmap branch, so an unknown id runs that code
     * instead of failing.
     */
    public final int $classId;
    public final java.lang.Object receiver$0;
    public final int position$0;
    public final java.lang.Object arg$0;

    /**
     * Takes position before arg; the constructor below takes them the other way round but fills
     * the same fields.
     */
    public EligibleCertHandler(java.lang.Object receiver$0, int position, java.lang.Object arg, int classId) {
        this.$classId = classId;
        this.receiver$0 = receiver$0;
        this.position$0 = position;
        this.arg$0 = arg;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object p1) {
        // Nothing checks the stored objects until here: a receiver, arg or p1 of the wrong type
        // for the chosen case throws ClassCastException when invoke runs, not at construction.
        switch ($classId) {
            case 0:
                // p1 is unboxed, so a null argument throws NullPointerException.
                return EligibleApplyCertWorkListFragment.onGenerateWorkCerConfirmed((EligibleApplyCertWorkListFragment) receiver$0, ((CertificatePackage) arg$0), position$0, ((java.lang.Boolean) p1).booleanValue());
            case 1:
                return ProductFeaturesRcvAdapter.onFeatureItemClick((com.belnofen.design.deps.service.model.response.WorkFeature) receiver$0, (ProductFeaturesRcvAdapter) arg$0, position$0, (android.view.View) p1);
            case 2:
                return FeedbackAttachmentsAdapter.onAttachmentClick((com.belnofen.design.module.settings.feedback.FeedbackAttachmentsAdapter) receiver$0, position$0, ((LocalMedia) arg$0), (android.view.View) p1);
            default:
                return ScreenShotHelper.copyFullScreenBitmap((io.github.sceneview.SceneView) receiver$0, position$0, (kotlin.jvm.functions.Function1) arg$0, (android.graphics.Bitmap) p1);
        }
    }

    public EligibleCertHandler(java.lang.Object receiver$0, java.lang.Object arg, int position, int classId) {
        this.$classId = classId;
        this.receiver$0 = receiver$0;
        this.arg$0 = arg;
        this.position$0 = position;
    }

}
