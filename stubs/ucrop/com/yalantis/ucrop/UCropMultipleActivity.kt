// Stand-in for uCrop (the PictureSelector fork): the crop screen for several images; as
// UCropActivity, it hands the current input back as the output.
package com.yalantis.ucrop

class UCropMultipleActivity : UCropActivity()
