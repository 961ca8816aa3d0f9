/*
 * Animates text into an EditText or TextView one character at a time on a lifecycle-bound
 * coroutine, optionally deleting it again and repeating according to a LoopMode. The object keeps
 * one typing job and one cursor-blink job for the whole app, so a new call, or cancel(), stops
 * whatever animation was running in any view. For EditText, the typing coroutine records the
 * view's enabled and cursor state, starts the blink job, runs the type and delete loop, and puts
 * that state back in a finally block. When scrolling is enabled, each step also posts
 * scrollToBottom.
 */
package com.belnofen.design.infra.common.utils

import android.os.Handler
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object TypeWriterUtils {

    // 播放模式
    enum class LoopMode {
        ONCE,       // 播放一次
        LOOP,       // 循环播放
        /**
         * Types the text once, deletes it, and then ends with the full text shown again.
         */
        LOOP_AND_CLEAR // 循环播放并清空
    }

    /**
     * Shared by both typeWriterText overloads, so starting either one cancels the animation of the
     * other.
     */
    private var typeWriterJob: Job? = null
    /**
     * Set only by startCursorBlink and cleared by stopCursorBlink, which both cancel() and the
     * typing job's finally block call.
     */
    private var cursorBlinkJob: Job? = null
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Delays are in milliseconds; delay paces typed and deleted characters, while punctuationDelay
     * is used after punctuation and also sets the pauses between rounds when looping.
     */
    data class Config(
        val delay: Long = 80,
        val punctuationDelay: Long = 150,
        val enablePunctuationEffect: Boolean = true,
        val disableEditDuringAnimation: Boolean = false,
        val scrollToEnd: Boolean = false,
        val loopMode: LoopMode = LoopMode.ONCE,
        val cursorBlinkEnabled: Boolean = true // 光标闪烁配置
    )

    /**
     * 滚动到底部，但只有当用户不在底部时才滚动
     * @param editText 要滚动的EditText
     */
    private fun scrollToBottom(editText: EditText) {
        // Posted so the measurements are taken after the view has laid out the newly set text; a
        // null layout means nothing has been measured yet, so the step is skipped.
        editText.post {
            try {
                val layout = editText.layout ?: return@post

                // 获取内容总高度
                val contentHeight = layout.height + editText.paddingBottom

                // 获取可视区域高度
                val viewHeight = editText.height

                // 获取当前滚动位置
                val scrollY = editText.scrollY

                // 计算最大滚动位置
                val maxScrollY = contentHeight - viewHeight

                // 计算单行文本高度（近似值）
                val lineHeight = if (layout.lineCount > 0) {
                    // Average line height, e.g. a 600px layout with 10 lines gives 60, which makes
                    // the threshold below 90.
                    layout.height / layout.lineCount
                } else {
                    0
                }

                // 设置阈值：允许用户向上滚动1.5行文本高度而不触发自动滚动
                val threshold = (lineHeight * 1.5).toInt()

                // 只有当当前位置距离底部超过阈值时才自动滚动
                if (maxScrollY > 0 && maxScrollY - scrollY > threshold) {
                    editText.scrollTo(0, maxScrollY + editText.paddingBottom)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 启动光标闪烁
     * @param lifecycleOwner 用于获取生命周期作用域
     * @param editText 要控制光标闪烁的EditText
     */
    private fun startCursorBlink(lifecycleOwner: LifecycleOwner, editText: EditText) {
        // Cancels any earlier blink loop so that only one coroutine toggles the cursor.
        stopCursorBlink()

        // 确保EditText可以接收焦点和显示光标
        editText.isCursorVisible = true
        // Focus is requested because an EditText draws its cursor only while focused.
        editText.requestFocus()

        // 光标闪烁逻辑
        cursorBlinkJob = lifecycleOwner.lifecycleScope.launch {
            var cursorVisible = true
            // Runs until cancelled or until the lifecycle scope ends, flipping visibility every
            // 500 ms, so one on/off cycle takes a second.
            while (isActive) {
                delay(500) // 每500ms闪烁一次
                cursorVisible = !cursorVisible
                editText.isCursorVisible = cursorVisible
            }
        }
    }

    /**
     * 停止光标闪烁
     */
    private fun stopCursorBlink() {
        cursorBlinkJob?.cancel()
        cursorBlinkJob = null
    }


    /**
     * 取消打字机动画
     */
    fun cancel() {
        // Cancellation takes effect at the job's next delay, where the EditText job's finally
        // block restores the view.
        typeWriterJob?.cancel()
        typeWriterJob = null
        stopCursorBlink()
    }

    /**
     * 多功能打字机效果 - 支持多次播放功能（带光标闪烁）
     * @param lifecycleOwner 用于获取生命周期作用域
     * @param editText 要显示动画的EditText
     * @param text 要显示的文本
     * @param config 动画配置
     * @param onProgress 可选的进度回调 (currentChar, index, total, isTyping)
     * @param onCompletion 动画完成回调
     */
    fun typeWriterText(
        lifecycleOwner: LifecycleOwner,
        editText: EditText,
        text: String,
        config: Config = Config(),
        onProgress: ((Char?, Int, Int, Boolean) -> Unit)? = null,
        onCompletion: (() -> Unit)? = null
    ) {
        // 取消之前的动画
        val previousJob = typeWriterJob
        // The old job is captured before cancel() clears the field, so the new coroutine can still
        // wait for it.
        cancel()

        // Empty text clears the view and reports completion at once, without launching a job.
        if (text.isEmpty()) {
            editText.text.clear()
            onCompletion?.invoke()
            return
        }
        // Waiting for the previous job lets its finally block stop the shared blink job and
        // restore the view first; otherwise that late cleanup could cancel this job's new blink
        // loop.
        typeWriterJob = lifecycleOwner.lifecycleScope.launch {
            // Waits until the previous animation has finished its cleanup before setting up.
            withContext(NonCancellable) { previousJob?.join() }
            // Stops here if this job was itself cancelled while waiting, for example by yet
            // another call, before it touches the view.
            ensureActive()
            // 清空EditText
            editText.text.clear()
            // 获取EditText原有的光标设置
            val originalCursorVisible = editText.isCursorVisible
            // These values are read before startCursorBlink forces the cursor visible, so the
            // finally block can put back the caller's own settings.
            val originalEnabled = editText.isEnabled

            // 状态变量
            var currentIndex = 0
            var isIncreasing = true // true: 正向输入, false: 反向删除
            var loopCount = 0 // 循环次数计数
            val currentText = StringBuilder()

            // 启动光标闪烁（如果配置启用）
            if (config.cursorBlinkEnabled) {
                startCursorBlink(lifecycleOwner, editText)
            }
            // 动画期间禁止编辑
            if (config.disableEditDuringAnimation) {
                editText.isEnabled = false
            }

            try {
                do {
                    if (isIncreasing) {
                        // 正向输入逻辑
                        while (currentIndex < text.length) {
                            val currentChar = text[currentIndex]
                            currentText.append(currentChar)

                            editText.setText(currentText.toString())
                            // setText moves the caret to the start, so it is placed at the end
                            // again after every step.
                            editText.setSelection(editText.text.length)
                            // 滚动到底部
                            if (config.scrollToEnd) {
                                scrollToBottom(editText)
                            }
                            // 调用进度回调
                            onProgress?.invoke(currentChar, currentIndex + 1, text.length, true)

                            // 计算延迟时间
                            val delayTime = if (config.enablePunctuationEffect) {
                                // Full-width and ASCII commas, periods, exclamation and question
                                // marks, semicolons and colons get punctuationDelay; with
                                // typeWriterTextSimple at charDelay 80 that is 160 ms instead of
                                // 80.
                                val isPunctuation = currentChar in listOf('，', '。', '！', '？', ',', '.', '!', '?', '；', ';', '：', ':')
                                if (isPunctuation) config.punctuationDelay else config.delay
                            } else {
                                config.delay
                            }

                            // 模拟延迟
                            delay(delayTime)
                            currentIndex++
                        }

                        // 到达末尾，切换到删除模式
                        isIncreasing = false

                        // In ONCE mode the typed text stays and the loop ends; the other modes
                        // report a finished round, pause for punctuationDelay * 2 and then start
                        // deleting.
                        if (config.loopMode == LoopMode.ONCE) {
                            // 只播放一次，结束动画
                            break
                        }

                        // 每轮输入完成时调用完成回调
                        onCompletion?.invoke()

                        // 添加延迟后再开始删除
                        delay(config.punctuationDelay * 2)
                    } else {
                        // 反向删除逻辑
                        while (currentIndex > 0) {
                            // Removes one character from the end per step; progress then reports a
                            // null char and the count before removal, so "abc" reports 3, 2, 1.
                            currentText.deleteCharAt(currentText.length - 1)
                            editText.setText(currentText.toString())
                            editText.setSelection(editText.text.length)

                            // 滚动到底部
                            if (config.scrollToEnd) {
                                scrollToBottom(editText)
                            }

                            // 调用进度回调
                            onProgress?.invoke(null, currentIndex, text.length, false)

                            // 删除延迟
                            delay(config.delay)
                            currentIndex--
                        }

                        // 删除完成，准备新一轮
                        isIncreasing = true

                        // In LOOP_AND_CLEAR the count reaches 1 after the first delete pass, so
                        // this always breaks there, and the while condition only carries it past
                        // the first typing pass; in LOOP the rounds repeat until the job is
                        // cancelled.
                        if (config.loopMode == LoopMode.LOOP_AND_CLEAR) {
                            loopCount++
                            if (loopCount >= 1) {
                                // 循环并清空模式：只播放一次
                                break
                            }
                        }
                        // 继续下一轮前的延迟
                        delay(config.punctuationDelay)
                    }
                } while (config.loopMode == LoopMode.LOOP ||
                    (config.loopMode == LoopMode.LOOP_AND_CLEAR && loopCount < 1)
                )

                // 动画完成
                if (config.loopMode == LoopMode.ONCE || config.loopMode == LoopMode.LOOP_AND_CLEAR) {
                    // For LOOP_AND_CLEAR the text has just been deleted, so it is written out in
                    // full again; in that mode onCompletion runs twice, once after typing and once
                    // below.
                    editText.setText(text) // 恢复完整文本
                    editText.setSelection(text.length)
                }
                onCompletion?.invoke()

            } catch (e: Exception) {
                // A cancellation raised by delay also arrives here before the finally block runs.
                e.printStackTrace()
            } finally {
                // 停止光标闪烁
                stopCursorBlink()
                // 恢复原有的编辑状态
                if (config.disableEditDuringAnimation) {
                    editText.isEnabled = originalEnabled
                }
                // 恢复原有的光标设置
                editText.isCursorVisible = originalCursorVisible
                // Runs after a normal end and after cancellation alike, leaving the caret after
                // whatever text remains.
                editText.setSelection(editText.text.length)
            }
        }
    }

    /**
     * 简化的多功能打字机 - 支持循环播放
     */
    fun typeWriterTextSimple(
        lifecycleOwner: LifecycleOwner,
        editText: EditText,
        text: String,
        charDelay: Long = 80,
        loopMode: LoopMode = LoopMode.ONCE,
        onCompletion: (() -> Unit)? = null
    ) {
        // Punctuation waits twice the character delay, editing is disabled, and auto-scroll and
        // blinking are on; no progress callback is passed.
        val config = Config(
            delay = charDelay,
            punctuationDelay = charDelay * 2,
            enablePunctuationEffect = true,
            disableEditDuringAnimation = true,
            scrollToEnd = true,
            loopMode = loopMode,
            cursorBlinkEnabled = true
        )
        // Goes through the full EditText path, so it also replaces any animation that is already
        // running.
        typeWriterText(lifecycleOwner, editText, text, config, onCompletion = onCompletion)
    }

    // TextView的简化输入动画
    fun typeWriterText(
        lifecycleOwner: LifecycleOwner,
        textView: TextView,
        text: String,
        delay: Long = 80,
        onCompletion: (() -> Unit)? = null
    ) {
        // Stops any running EditText or TextView animation first; unlike the EditText path, it
        // does not wait for the old job to finish.
        cancel()

        if (text.isEmpty()) {
            textView.text = ""
            onCompletion?.invoke()
            return
        }

        textView.text = ""
        val sb = StringBuilder()

        typeWriterJob = lifecycleOwner.lifecycleScope.launch {
            try {
                // Every character, punctuation included, waits the same delay, and no cursor,
                // scrolling or looping is applied.
                for (currentChar in text) {
                    sb.append(currentChar)
                    textView.text = sb.toString()

                    delay(delay)
                }

                // Runs only if every character was shown; a cancelled job stops at its delay and
                // skips this call.
                onCompletion?.invoke()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
