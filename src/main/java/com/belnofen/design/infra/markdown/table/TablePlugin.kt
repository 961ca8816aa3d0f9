/*
 * Registers GFM table parsing and the table visitor with Markwon. Before parsing, it rewrites the
 * source so a table that is not already preceded by two newlines gets an extra newline ahead of
 * it. beforeRender clears the visitor's per-render state.
 */
package com.belnofen.design.infra.markdown.table

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonVisitor
import java.util.regex.Matcher
import java.util.regex.Pattern
import org.commonmark.Extension
import org.commonmark.ext.gfm.tables.TablesExtension
import org.commonmark.node.Node
import org.commonmark.parser.Parser

/**
 * 表格插件
 */
class TablePlugin : AbstractMarkwonPlugin() {
    private val visitor = TableVisitor()
    /**
     * Matches two or more newline-joined segments that each begin and end with '|'; with no
     * anchors, a match can start in the middle of a line.
     */
    val      pattern    = Pattern.compile("\\|(.+)\\|\\n\\|(.+)\\|(\\n\\|(.+)\\|)*",Pattern.MULTILINE)
    /**
     * Checks whether the text ends in two newlines.
     */
    val      pattern1 = Pattern.compile("\\n{2}$")

    private fun fixAllTables(markdown: String): String {
        return try {
            val matcher = pattern.matcher(markdown)
            val sb = StringBuffer()
            while (matcher.find()){
                var s = matcher.group()
                //表格前面没有空行时，补全换行符号
                if (!pattern1.matcher(markdown.substring(0, matcher.start())).find()) {
                    s =  "\n".repeat(1) + s.toString()
                }
                // quoteReplacement keeps '$' and '\' in table text from being read as group
                // references.
                matcher.appendReplacement(sb, Matcher.quoteReplacement(s))
            }
            matcher.appendTail(sb)
            sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            markdown
        }
    }

    override fun beforeRender(node: Node) {
        super.beforeRender(node)
        visitor.beforeRender()
    }

    override fun configureParser(builder: Parser.Builder) {
        // Only the tables extension is applied, through its parser-extension hook.
        val extensions = setOf<Extension>(TablesExtension.create())
        for (extension in extensions) {
            if (extension is Parser.ParserExtension) {
                extension.extend(builder)
            }
        }
    }

    override fun configureVisitor(builder: MarkwonVisitor.Builder) {
        visitor.configure(builder)
    }


    override fun processMarkdown(markdown: String): String {
        val str = super.processMarkdown(fixAllTables(markdown))
        return str
    }

    companion object {
        fun create(): TablePlugin = TablePlugin()
    }
}
