// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, JitPack only): a layout placed beside a highlight.
package com.hubert.guide.model

open class RelativeGuide(val layout: Int, val gravity: Int)
