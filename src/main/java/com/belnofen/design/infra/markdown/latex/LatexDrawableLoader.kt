/*
 * Renders LaTeX into JLatexMathDrawable objects for Markwon's async drawables. load starts an
 * IOScope coroutine that builds the drawable. A second coroutine on AppScope then caches the
 * drawable under its destination and sets it as the result. jobs lets a later load or cancel stop
 * an earlier render of the same drawable.
 */
package com.belnofen.design.infra.markdown.latex

import android.graphics.drawable.Drawable
import com.belnofen.design.infra.common.kts.AppScope
import com.belnofen.design.infra.common.kts.IOScope
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.log.TILog
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.AsyncDrawableLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.noties.jlatexmath.JLatexMathDrawable

class LatexDrawableLoader : AsyncDrawableLoader() {
    private val cache = LatexDrawableCache()
    /**
     * The latest load's job is kept in job; jobs maps each drawable to its own job, so cancel
     * stops only the render of the drawable it gets.
     */
    private var job: Job? = null
    private val jobs = HashMap<AsyncDrawable, Job>()
    /**
     * Unknown drawables return early. job is cleared only when it was this drawable's job.
     */
    override fun cancel(drawable: AsyncDrawable) {
        val cancelled = jobs.remove(drawable) ?: return
        cancelled.cancel()
        if (job === cancelled) job = null
    }

    /**
     * Looks up by destination, the LaTeX source itself; load never consults this cache on its own.
     */
    fun getCacheDrawable(drawable: AsyncDrawable): Drawable? {
        return cache[drawable.destination]
    }

    /**
     * The text size is 16 dp converted to pixels.
     */
    private fun drawable(latexDrawable: LatexDrawable): JLatexMathDrawable {
        val b =
            JLatexMathDrawable.builder(latexDrawable.destination)
                .textSize(16f.dp2px())
                .align(1)
        return b.build()
    }

    /**
     * The drawable is built inside the load's coroutine. The isActive check drops results of
     * cancelled loads before they reach the cache. Caching and setResult run in a separate
     * AppScope coroutine, so a cancel after that point no longer stops them. Drawables that aren't
     * LatexDrawable are ignored. A render exception is logged, and the drawable is left without a
     * result.
     */
    private fun execute(scope: CoroutineScope, asyncDrawable: AsyncDrawable) {
        try {
            val latexDrawable = asyncDrawable as? LatexDrawable
            if (latexDrawable != null) {
                val jLatexMathDrawable = drawable(latexDrawable)
                if (scope.isActive) {
                    AppScope.launch {
                        val destination = latexDrawable.destination
                        cache.put(destination, jLatexMathDrawable)
                        asyncDrawable.setResult(jLatexMathDrawable)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TILog.i("LatexDrawableLoader", "execute error: ${e.message}")
        }
    }

    override fun load(drawable: AsyncDrawable) {
        // The new job is registered after the old one for the same drawable is cancelled, so a
        // stale render stops at its isActive check.
        val newJob = IOScope.launch { execute(this, drawable) }
        jobs.remove(drawable)?.cancel()
        jobs[drawable] = newJob
        job = newJob
    }

    /**
     * There is no placeholder; nothing shows until setResult.
     */
    override fun placeholder(drawable: AsyncDrawable): Drawable? {
        return null
    }
}
