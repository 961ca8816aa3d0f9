/*
 * Maps short token-class keys such as "kwd" or "str" to colors from one SyntaxColors set, giving
 * each theme a lookup from token class to color.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import com.belnofen.design.infra.highlight.theme.SyntaxColors

abstract class CodeTheme(colors: SyntaxColors) {
  val syntaxColors: SyntaxColors = colors

  /**
   * A key that is not listed returns null from get.
   */
  val colorMap: HashMap<String, Color> =
    hashMapOf(
      "typ" to colors.type,
      "kwd" to colors.keyword,
      "lit" to colors.literal,
      "com" to colors.comment,
      "str" to colors.string,
      "pun" to colors.punctuation,
      "pln" to colors.plain,
      "tag" to colors.tag,
      "dec" to colors.declaration,
      "src" to colors.source,
      "atn" to colors.attrName,
      "atv" to colors.attrValue,
      "nocode" to colors.nocode,
    )
}
