/*
 * A CodeTheme subclass whose only constructor is protected.
 */
package unnamed

import com.belnofen.design.infra.highlight.theme.SyntaxColors

class MonokaiTheme protected constructor() : CodeTheme(null as SyntaxColors)
