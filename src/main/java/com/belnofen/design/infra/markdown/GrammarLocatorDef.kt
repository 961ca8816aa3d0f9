/*
 * Answers Prism4j's grammar lookups from one fixed set of lowercase language names. Every name in
 * the set resolves to the same lazily built grammar instance, and the set itself is reported as
 * the supported languages.
 */
package com.belnofen.design.infra.markdown

import io.noties.prism4j.GrammarLocator
import io.noties.prism4j.Prism4j
import io.noties.prism4j.Prism4j.pattern
import io.noties.prism4j.Prism4j.token
import java.util.regex.Pattern

/**
 * The grammars the code blocks are highlighted with: one C-like grammar (comments, strings,
 * keywords, numbers, functions, operators) serves the common languages; other names get none.
 */
class GrammarLocatorDef : GrammarLocator {

    /**
     * Built on the first lookup and then reused for every matching language. In the comment
     * patterns, the first flag marks the leading group as lookbehind, so the character before the
     * comment is not coloured with it.
     */
    private val grammar: Prism4j.Grammar by lazy {
        Prism4j.grammar(
            "clike",
            token("comment", pattern(Pattern.compile("(^|[^\\\\])/\\*[\\s\\S]*?(?:\\*/|$)"), true),
                pattern(Pattern.compile("(^|[^\\\\:])(?://|#(?!include|define|import)).*"), true, true)),
            token("string", pattern(Pattern.compile("([\"'`])(?:\\\\(?:\\r\\n|[\\s\\S])|(?!\\1)[^\\\\\\r\\n])*\\1"), false, true)),
            token("keyword", pattern(Pattern.compile("\\b(?:abstract|as|async|await|break|case|catch|class|const|continue|def|default|do|else|enum|export|extends|final|finally|for|from|fun|func|function|if|implements|import|in|interface|is|let|new|object|override|package|private|protected|public|return|static|struct|super|switch|this|throw|throws|try|typeof|val|var|void|when|while|with|yield)\\b"))),
            token("boolean", pattern(Pattern.compile("\\b(?:true|false|null|nil|None|True|False)\\b"))),
            token("function", pattern(Pattern.compile("\\w+(?=\\()"))),
            token("number", pattern(Pattern.compile("\\b0x[\\da-f]+\\b|(?:\\b\\d+\\.?\\d*|\\B\\.\\d+)(?:e[+-]?\\d+)?", Pattern.CASE_INSENSITIVE))),
            token("operator", pattern(Pattern.compile("--?|\\+\\+?|!=?=?|<=?|>=?|==?=?|&&?|\\|\\|?|\\?|\\*|/|~|\\^|%"))),
            token("punctuation", pattern(Pattern.compile("[{}\\[\\];(),.:]")))
        )
    }

    /**
     * The requested name is lowercased before the lookup, so "Kotlin" and "KT" both match. A name
     * outside the set returns null, meaning no grammar for that block.
     */
    override fun grammar(prism4j: Prism4j, language: String): Prism4j.Grammar? {
        return if (LANGUAGES.contains(language.lowercase())) grammar else null
    }

    /**
     * Reports the same set that grammar() checks against.
     */
    override fun languages(): Set<String> = LANGUAGES

    companion object {
        /**
         * Entries must stay lowercase, because grammar() compares them with the lowercased
         * request.
         */
        private val LANGUAGES = setOf(
            "clike", "c", "cpp", "c++", "csharp", "cs", "java", "kotlin", "kt", "javascript", "js",
            "typescript", "ts", "json", "go", "swift", "dart", "php", "python", "py", "rust", "shell",
            "bash", "sh", "groovy", "scala", "objc", "sql"
        )
    }
}
