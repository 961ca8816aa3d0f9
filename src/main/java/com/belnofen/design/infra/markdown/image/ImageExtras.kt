/*
 * Holds display settings for an image: tip texts, text and background styling, margin, icon and
 * width values. equals and hashCode cover every field except imgShowBackground, so two instances
 * that differ only there compare equal and hash alike.
 */
package com.belnofen.design.infra.markdown.image

class ImageExtras() {
    var failTips: String = ""
    var loadingTips: String = ""
    var textSize: Float = 0.0F
    var textColor: Int = 0
    var backgroundColor: Int = 0
    var imgMargin: Float = 0.0F
    var imgShowBackground: Boolean = false
    var iconSize: Int = 0;
    var faliIcon: Int = 0;
    var maxWidth: Int = 0;
    override fun hashCode(): Int {
        return arrayOf<Any>(textSize, textColor, backgroundColor, imgMargin, iconSize, maxWidth, failTips, loadingTips, faliIcon).contentHashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        // Cheap rejection first, since unequal hashes mean some compared field differs.
        if (hashCode() != other.hashCode()) {
            return false;
        }
        return if (other is ImageExtras) {
            (textSize == other.textSize) && (textColor == other.textColor) && (backgroundColor == other.backgroundColor) && (imgMargin == other.imgMargin) && (iconSize == other.iconSize) && (maxWidth == other.maxWidth) && (failTips == other.failTips) && (loadingTips == other.loadingTips) && (faliIcon == other.faliIcon)

        } else {
            // Reached only when other is not an ImageExtras, where the identity check of
            // Any.equals yields false.
            super.equals(other)
        }
    }

}
