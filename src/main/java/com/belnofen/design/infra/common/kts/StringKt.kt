/*
 * Gathers String extensions and top-level helpers for encoding (Base64, MD5, data URI headers),
 * validating China phone numbers, 18-character ID numbers and flight codes, stripping Markdown,
 * styling spans for colored ranges and prices, formatting durations and versions, and deriving
 * pinyin initials. Helpers that reach Android services without a Context parameter get one from
 * App.getContext(). Many of them catch failures and return a fallback such as an empty string, 0,
 * null or a default MIME type; readAssetsFile instead lets IOException through. The ID check runs
 * its regex, checksum and calendar steps in order and stops at the first failure.
 */
package com.belnofen.design.infra.common.kts

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Base64
import androidx.annotation.ColorRes
import com.belnofen.design.infra.common.App
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Locale
import java.util.regex.Pattern
import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination

/**
 * Matches Markdown image syntax, either "![alt](url)" or a bare "![alt]"; the lazy quantifiers
 * keep each match to a single image instead of spanning to a later bracket.
 */
val pattern = "!\\[.*?\\]\\((.*?)\\)|!\\[.*?\\]".toRegex()

/**
 * Builds a data URI, so "abc".appendBase64Header("image/png") gives "data:image/png;base64,abc";
 * the receiver is expected to be Base64 already.
 */
fun String.appendBase64Header(mimeType: String) = "data:$mimeType;base64,$this"

fun String.base64(): String {
    try {
        val buffer = toByteArray(Charset.forName("UTF-8"))
        // Base64.DEFAULT wraps output lines and ends with a newline, so the result may contain
        // line breaks.
        return Base64.encodeToString(buffer, Base64.DEFAULT)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}

fun String.commandID(): String {
    // A limit of 6 lets a sixth, unsplit remainder appear, so inputs with more than five parts
    // fail the size check.
    val list = split(" ", limit = 6)
    if (list.size != 5) return ""
    if (!list[1].isHttpUrl() || !list[2].isFlightNumber()) return ""
    return list[3]
}

/**
 * Chooses the conversion from the scheme prefix: content URIs go through the resolver-based
 * helper, file URIs and bare paths through the File helper, and any exception, including a null
 * path at the !! on file URIs, yields "".
 */
fun String.contentToBase64(context: Context): String {
    var result = ""
    if (startsWith("content://")) {
        val uri = Uri.parse(this)
        result = kotlin.runCatching {
            uri.uriToBase64(context)
        }.getOrDefault("")
    } else if (startsWith("file://")) {
        result = kotlin.runCatching {
            val file = File(Uri.parse(this).path!!)
            file.fileToBase64()
        }.getOrDefault("")
    } else {
        val file = File(this)
        result = kotlin.runCatching {
            file.fileToBase64()
        }.getOrDefault("")
    }
    return result
}

/**
 * Empty text is skipped so the clipboard is never overwritten with nothing.
 */
fun String.copyToClipboard(label: String = "label") {
    if (isEmpty()) return
    val clipboard = App.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(label, this)
    clipboard.setPrimaryClip(clip)
}

fun String.isChinaPhoneLegal(): Boolean {
    // Accepts exactly 11 digits whose first is 1 and second is 3 to 9, e.g. "13812345678".
    val regExp = "^1[3-9]\\d{9}\$"
    return matches(regExp.toRegex())
}


/**
 * Only 18-character values can pass; any other length returns false.
 */
fun String.isChinaIdCardLegal(): Boolean {
    if (isEmpty()) return false

    return when (length) {
        18 -> {
            if (!Pattern.matches(
                    "^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$",
                    this
                )
            ) return false
            if (!validateCheckCode18(this)) return false

            // The regex lets through days like 31 in any month, so the real calendar check runs
            // here.
            if (!validateBirthDate18(this)) return false

            true
        }

        else -> false
    }
}

fun String.isFlightNumber(): Boolean {
    // Two uppercase ASCII letters followed by four digits, e.g. "AB1234"; lowercase or three-digit
    // numbers fail.
    val regExp = "^[A-Z]{2}\\d{4}\$"
    return matches(regExp.toRegex())
}

fun String.isHttpUrl() = this.startsWith("http://") || this.startsWith("https://")

fun String.md5(): String {
    try {
        val messageDigest: MessageDigest
        val digest: ByteArray
        val sb = StringBuilder()

        messageDigest = MessageDigest.getInstance("MD5")
        // toByteArray() uses UTF-8 by default in Kotlin.
        digest = messageDigest.digest(toByteArray())
        for (b in digest) {
            val bi = b.toInt() and 0xff
            // OR-ing with 0x100 forces three hex digits so the substring keeps a leading zero:
            // byte 5 becomes "105" then "05", byte -1 becomes 0xff, "1ff", then "ff".
            var hex = Integer.toHexString(0x100 or bi)
            hex = hex.substring(1, 3)
            sb.append(hex)
        }
        return sb.toString()
    } catch (e: Exception) {
        return ""
    }
}

/**
 * Returns the resolver's type for the URI, falling back to "application/octet-stream" when the
 * type is null or parsing or lookup throws.
 */
fun String.mimeType(context: Context) =
    runCatching { context.contentResolver.getType(Uri.parse(this)) ?: "application/octet-stream" }
        .getOrDefault("application/octet-stream")

fun notNull(text: String?): String {
    return text ?: ""
}

fun String.openBrowser() {
    if (isEmpty()) return
    val intent = Intent()
    intent.action = Intent.ACTION_VIEW
    intent.data = Uri.parse(this)
    // NEW_TASK is required because the activity is started from the application context rather
    // than an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    App.getContext().startActivity(intent)
}

@Throws(IOException::class)
fun String.readAssetsFile(): String {
    // use closes the reader and the asset stream even if reading fails; a missing asset throws
    // IOException to the caller.
    return App.getContext().assets.open(this).bufferedReader().use { it.readText() }
}

fun String.readAssetsInputStream(): InputStream? {
   try {
       // The caller owns the returned stream and must close it; null means the asset could not be
       // opened.
       return App.getContext().assets.open(this)
   }catch (e:Exception){
       e.printStackTrace()
       return null
   }
}

/**
 * Strips start from original at most once and end at most once, e.g. original "[abc]" with "[" and
 * "]" gives "abc"; both checks look at the unmodified original.
 */
fun String.removeStartAndEnd(original: String, start: String, end: String): String {
    var result = original
    if (original.startsWith(start))
        result = result.removePrefix(start)
    if (original.endsWith(end))
        result = result.removeSuffix(end)
    return result
}

fun String.replaceImages() = replace(pattern, "")

fun String.replaceImagesWithText(text: String = "") = replace(pattern, text)

/**
 * Reference and replace markers are removed before the general link rule runs, so their text is
 * dropped instead of being kept as link text.
 */
fun String.replaceLinkx() = replaceRef().replaceReplace().replaceLinks()

/**
 * Patterns run in list order, each deleting its matches: heading hashes, fenced code blocks
 * (closed ones, then an unclosed opening fence to the end, then anything up to a trailing closing
 * fence), table rows and stray pipes, replace markers, whole links with their text, then leftover
 * "[", "](", "]" and any run on a line ending in ")".
 */
fun String.replaceMD(): String {
    var text = this
    for (key in listOf<Regex>(
        "#+".toRegex(),
        "((?<!\\\\)`{3}[\\s\\S]+?(?<!\\\\)`{3}([ \\t\\n]*)(?!\\S))".toRegex(),
        "(?<!\\\\)`{3}[\\s\\S]*".toRegex(),
        "[\\s\\S]*(?<!\\\\)`{3}([ \\t\\n]*)(?!\\S)".toRegex(),
        "(\\|.+\\|\\n?)+".toRegex(),
        "(?<!`)\\|(?!`).*".toRegex(),
        "\\|\\n[^|]|\\|\\n$".toRegex(),
        "\\[\\]\\(@replace=.*\\)".toRegex(),
        "\\[([\\s\\S]*?)\\]\\((.*?)\\)".toRegex(),
        "\\[[\\s\\S]*?".toRegex(),
        "\\]\\(".toRegex(),
        "\\](?!\\()".toRegex(),
        ".*?\\)".toRegex()
    )) {
        text = text.replace(key) { _ -> "" }
    }
    // Bold markers are unwrapped last and keep their text, e.g. "**hi**" becomes "hi"; (?s) lets
    // bold span lines.
    text = "(?s)\\*\\*(.+?)\\*\\*".toRegex().replace(text, "$1")
    return text
}

fun String.replaceRef() = replace("\\[([^\\]]+)\\]\\(@ref\\)".toRegex()) { _ -> "" }

fun String.replaceReplace() = replace("\\[\\]\\(@replace=.*\\)".toRegex()) { _ -> "" }

fun String.replaceLinks(): String {
    return "\\[([^\\]]+)\\]\\(([^)]+)\\)".toRegex().replace(this) { match ->
        val linkText = match.groupValues[1]
        linkText
    }
}

fun resId2String(resId : Int):String {
    return App.getContext().getString(resId)
}

/**
 * 设置颜色
 */
fun String.setColorForRange(@ColorRes colorRes: Int, vararg ranges: Pair<Int, Int>): SpannableString {
    val spannableString = SpannableString(this)
    val color = App.getContext().getColor(colorRes)

    // Bounds are clamped to the text: on "hello", (3, 10) colors "lo" and (4, 2) collapses to an
    // empty range and is skipped.
    ranges.forEach { (start, end) ->
        val validStart = start.coerceIn(0, length)
        val validEnd = end.coerceIn(validStart, length)

        if (validStart < validEnd) {
            spannableString.setSpan(
                ForegroundColorSpan(color),
                validStart,
                validEnd,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }
    return spannableString
}

fun String.toAssetsPath() = "file:///android_asset/$this"

/**
 * 1.10.2 - > 1010002
 */
fun String.toVersionLong(): Long {
    // "1.10.2" gives 2 + 10 * 1000 + 1 * 1000000 = 1010002; fewer than three parts gives 0 and a
    // non-numeric part is caught and also gives 0.
    val words = split(".",limit = 6)
    try {
        var value = 0L
        if (words.size >= 3) {
            value = words[2].toLong() + words[1].toLong() * 1000 + words[0].toLong() * 1000000
        }
        return value
    } catch (err: Exception) {
        err.printStackTrace()
        return 0L
    }
}

/**
 * Shortens text longer than maxLength while keeping everything from the first dot as the suffix,
 * masking the middle of the base name.
 */
fun String.truncateWithAsterisks(
    maxLength: Int = 20,
    headLength: Int = 8,
    tailLength: Int = 8
): String {
    if(isEmpty()||length<=maxLength){
        return this
    }
    val dotIndex = indexOf('.')
    val suffix = if (dotIndex != -1) substring(dotIndex) else ""
    val baseName = if (dotIndex != -1) substring(0, dotIndex) else this

    val remainingLength = maxLength - suffix.length
    if (remainingLength <= 0) {
        // When the suffix alone fills maxLength, only its first maxLength characters are returned.
        return suffix.substring(0, maxLength)
    }

    val halfLength = remainingLength / 2
    val actualHead = Math.min(headLength, halfLength)
    val actualTail = Math.min(tailLength, halfLength)
    val requiredAsterisks = remainingLength - actualHead - actualTail

    // With the defaults an even remaining length leaves no room for asterisks, e.g. 26 letters
    // plus ".txt" gives 16 left, so the result is the first 8 letters, "...", the last 8 letters
    // and ".txt".
    if (requiredAsterisks <= 0) {
        val availableSpace = remainingLength
        val headActual = if (availableSpace % 2 == 0) availableSpace / 2 else availableSpace / 2 + 1
        val tailActual = availableSpace - headActual
        return "${baseName.take(headActual)}...${baseName.takeLast(tailActual)}$suffix"
    }

    // With 17 left, head and tail stay 8 and one asterisk fills the gap; a base name no longer
    // than head plus tail is kept unchanged.
    val truncatedName = if (baseName.length > (actualHead + actualTail)) {
        "${baseName.take(actualHead)}${"*".repeat(requiredAsterisks)}${baseName.takeLast(actualTail)}"
    } else {
        baseName
    }

    return "$truncatedName$suffix"
}

/**
 * Reads year, month and day from positions 6 to 13 of the ID; a parse error counts as invalid.
 */
private fun validateBirthDate18(idcards: String): Boolean {
    try {
        val year: Int = idcards.substring(6, 10).toInt()
        val month: Int = idcards.substring(10, 12).toInt()
        val date: Int = idcards.substring(12, 14).toInt()
        return validateDate(year, month, date)
    } catch (e: Exception) {
        return false
    }
}

/**
 * Each of the first 17 digits is multiplied by its weight, the sum modulo 11 indexes the
 * check-character table, and it is compared with the uppercased last character, so a trailing "x"
 * matches "X".
 */
private fun validateCheckCode18(idcards: String): Boolean {
    val Wi = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    val chars = charArrayOf('1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2')

    var sum = 0
    try {
        for (i in 0..16) {
            val ch = idcards[i]
            val c = if (Character.isDigit(ch)) ch.digitToInt() else return false
            sum = sum + c * Wi[i]
        }
        val mod = sum % 11
        val checkCode = chars.get(mod)
        val lastChar = Character.toUpperCase(idcards[17])
        return checkCode == lastChar
    } catch (e: Exception) {
        return false
    }
}

private fun validateDate(year: Int, month: Int, date: Int): Boolean {
    // Years outside 1900 to 2099 fail; February has 29 days only in Gregorian leap years, so
    // 2000-02-29 passes and 1900-02-29 fails.
    return year in 1900..2099 && month in 1..12 && date in 1..when (month) {
        2 -> if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) 29 else 28
        4, 6, 9, 11 -> 30
        else -> 31
    }
}

fun createPriceSpannable(priceText: String, scale: Float = 0.7f): SpannableString {
    val spannable = SpannableString(priceText)

    // 找到小数点的位置
    val decimalIndex = priceText.indexOf(".")
    // The currency sign is shrunk only when a decimal point is found, e.g. "¥12.50" shrinks "¥"
    // and ".50" while "12" keeps full size.
    if (decimalIndex != -1) {
        // 设置小数点及之后的字体大小
        spannable.setSpan(
            RelativeSizeSpan(scale),   // 按 scale 缩小
            decimalIndex,              // 从小数点位置开始
            priceText.length,          // 到整个字符串结束
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 如果本身以 ¥ 符号开始，则单独调整钱符号大小
        if (priceText.startsWith("¥")) {
            spannable.setSpan(
                RelativeSizeSpan(scale),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    return spannable
}

/**
 * 3.5f is formatted as "¥3.50" before the spans are applied.
 */
@SuppressLint("DefaultLocale")
fun formatPrice(price: Float, scale: Float = 0.7f): SpannableString {
    // The format uses Locale.US, so the decimal separator found by createPriceSpannable
    // is always '.'.
    return createPriceSpannable(String.format(Locale.US, "¥%.2f",price), scale)
}

/**
 * 转换为首字母
 */
fun String.getFirstCharPinyinOrUpperCase(): String {
    if (TextUtils.isEmpty(this)){
        return "#"
    }
    val char = this[0]

    return if (isChinese(char)) {
        getFirstPinyinUpperCase(char)
    } else {
        char.toString().uppercase(Locale.ROOT)
    }
}

/**
 * Splits whole seconds into zero-padded hours, minutes and seconds: 3725 gives "01:02:05"; hours
 * of 100 or more print unpadded at full width.
 */
fun formatCSeconds(duration: Int): String {
    val d = duration
    val hour = d / (60 * 60)
    val minute = d % (60 * 60) / 60
    val second = d % (60 * 60) % 60
    var hStr = "$hour:"
    if (hour < 10) {
        hStr = "0$hour:"
    }
    var mStr = "$minute:"
    if (minute < 10) {
        mStr = "0$minute:"
    }
    var sStr = "$second"
    if (second < 10) {
        sStr = "0$second"
    }
    return "$hStr$mStr$sStr"
}

fun formatCSeconds(duration: Long): String {
    val d = duration
    val hour = d / (60 * 60)
    val minute = d % (60 * 60) / 60
    val second = d % (60 * 60) % 60
    var hStr = "$hour:"
    if (hour < 10) {
        hStr = "0$hour:"
    }
    var mStr = "$minute:"
    if (minute < 10) {
        mStr = "0$minute:"
    }
    var sStr = "$second"
    if (second < 10) {
        sStr = "0$second"
    }
    return "$hStr$mStr$sStr"
}


/**
 * Shows only minutes and seconds of a millisecond duration, with whole hours discarded by the
 * modulo: 65000 gives "01:05" and 3600000 gives "00:00".
 */
fun formatMSecond(duration: Int): String {
    val d = duration
    val minute = d % (60 * 60 * 1000) / (60*1000)
    val second = d % (60 * 60000) % 60000/1000
    var mStr = "$minute:"
    if (minute < 10) {
        mStr = "0$minute:"
    }
    var sStr = "$second"
    if (second < 10) {
        sStr = "0$second"
    }
    return "$mStr$sStr"
}

private fun isChinese(char: Char): Boolean {
    // Covers only U+4E00 to U+9FA5, so characters outside that block count as non-Chinese.
    val pattern = "[\\u4E00-\\u9FA5]"
    return char.toString().matches(pattern.toRegex())
}

private fun getFirstPinyinUpperCase(char: Char): String {
    val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.LOWERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
        vCharType = HanyuPinyinVCharType.WITH_V
    }

    return try {
        // For characters with several readings, the first returned reading decides the letter.
        val pinyinStringArray = PinyinHelper.toHanyuPinyinStringArray(char, format)
        if (pinyinStringArray.isNotEmpty()) {
            pinyinStringArray[0].first().uppercase()
        } else {char.toString().uppercase(Locale.ROOT)}
    } catch (e: BadHanyuPinyinOutputFormatCombination) {
        e.printStackTrace()
        char.toString().uppercase(Locale.ROOT)
    }
}

/**
 * 获取目标key的值，如果没有，返回@param defaultValue
 */
fun String?.getQueryParam(key: String, defaultValue: String = ""): String {
    if (this.isNullOrEmpty()) {
        return defaultValue
    }
    val uri = Uri.parse(this)
    try {
        return uri.getQueryParameter(key) ?: defaultValue
    } catch (err: Exception) {
        return defaultValue
    }
}

fun String?.containsChinese(): Boolean {
    if (this.isNullOrEmpty()) {
        return false
    }
    val chinesePattern = "[\\u4e00-\\u9fa5]".toPattern()
    val matcher = chinesePattern.matcher(this)
    // find() succeeds on any single character in the range anywhere in the text.
    return matcher.find()
}
