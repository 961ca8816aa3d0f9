/*
 * Serves nine one-argument callbacks of a DeepenDesignTabFragment from one class, and $classId
 * picks which static handler invoke calls. The argument arrives as Object and is cast per branch.
 * Image-check errors get an ImageCheckResult, and the upload-enabled flag and reference-image
 * guide result get a Boolean. Count changes get an Integer, the four upload clicks get a View, and
 * the design list result gets a Resource.
 */
package com.belnofen.design.module.asset.deepen;

import com.belnofen.design.deps.service.model.Resource;

public final class DeepenDesignCallback
        implements kotlin.jvm.functions.Function1 {

    public final int $classId;
    public final com.belnofen.design.module.asset.deepen.DeepenDesignTabFragment fragment;

    public DeepenDesignCallback(DeepenDesignTabFragment fragment, int classId) {
        this.$classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object p1) {
        switch ($classId) {
            case 0:
                return DeepenDesignTabFragment.onImageCheckError(fragment, ((com.belnofen.design.common.model.ImageCheckResult) p1));
            case 1:
                // The Boolean branches unbox p1, so a null argument throws NullPointerException.
                // The Integer in case 2 is passed still boxed, so it is not unboxed here.
                return DeepenDesignTabFragment.onUploadEnabled(fragment, ((java.lang.Boolean) p1).booleanValue());
            case 2:
                return DeepenDesignTabFragment.onCountChanged(fragment, ((java.lang.Integer) p1));
            case 3:
                return DeepenDesignTabFragment.onEmptyUploadClick(fragment, ((android.view.View) p1));
            case 4:
                return DeepenDesignTabFragment.onUploadCloudClick(fragment, ((android.view.View) p1));
            case 5:
                return DeepenDesignTabFragment.onDesignListResult(fragment, ((Resource) p1));
            case 6:
                return DeepenDesignTabFragment.onReferenceImageGuideResult(fragment, ((java.lang.Boolean) p1).booleanValue());
            case 7:
                return DeepenDesignTabFragment.onUpload2dImageClick(fragment, ((android.view.View) p1));
            default:
                return DeepenDesignTabFragment.onUploadSketchClick(fragment, ((android.view.View) p1));
        }
    }

}
