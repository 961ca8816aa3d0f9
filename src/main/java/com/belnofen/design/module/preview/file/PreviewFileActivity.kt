/*
 * Hosts PreviewFileFragment in a container activity, and its start() packs the scene, the file URL
 * and an optional image URL into the Intent under the same keys PreviewFileModel reads from its
 * SavedStateHandle.
 */
package com.belnofen.design.module.preview.file

import android.content.Context
import android.content.Intent
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class PreviewFileActivity : TIBaseContainerActivity() {
    override fun createFragment(): TIBaseFragment {
        return PreviewFileFragment()
    }

    companion object {
        fun start(context: Context, scene: String, fileUrl: String, imgUrl: String? = null) {
            val intent = Intent(context, PreviewFileActivity::class.java)
            intent.putExtra(PreviewFileModel.KEY_SCENE, scene)
            intent.putExtra(PreviewFileModel.KEY_FILE_URL, fileUrl)
            // The image URL extra is written only when given, so without it the key is absent
            // rather than stored as null.
            if (imgUrl != null) {
                intent.putExtra(PreviewFileModel.KEY_IMG_URL, imgUrl)
            }
            context.startActivity(intent)
        }
    }
}
