// Stand-in for uCrop (the PictureSelector fork): the image engine the crop screens use.
package com.yalantis.ucrop

object UCropDevelopConfig {
    @JvmField
    var imageEngine: UCropImageEngine? = null
}
