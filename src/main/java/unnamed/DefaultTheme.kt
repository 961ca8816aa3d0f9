/*
 * A concrete theme that uses the given SyntaxColors unchanged.
 */
package unnamed

import com.belnofen.design.infra.highlight.theme.SyntaxColors

class DefaultTheme(colors: SyntaxColors) : CodeTheme(colors)
