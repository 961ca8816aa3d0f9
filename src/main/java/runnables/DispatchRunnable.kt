/*
 * Packs a selector and two arguments into a Runnable, so many posted callbacks share one class,
 * from audio capture and media playback to markdown span binding and PDF viewer errors. run casts
 * first and second to the types the chosen branch needs and hands them to a helper; most branches
 * are a single call, while the PDF viewer branches hold their own logic. Only the three
 * constructor fields are stored, so running the same instance again repeats the call with the same
 * arguments. A mismatched argument type surfaces as a ClassCastException only when run executes.
 */
package runnables

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.view.View
import androidx.camera.core.impl.utils.Threads
import androidx.camera.video.internal.BufferProvider
import androidx.camera.video.internal.audio.AudioSource
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.belnofen.design.databinding.FragmentWorkCreationBinding
import com.belnofen.design.infra.common.kts.SystemBarsInfo
import com.belnofen.design.infra.markdown.SeniorImageView
import com.belnofen.design.infra.markdown.SeniorVideoView
import com.belnofen.design.infra.markdown.image.ImageBoxSpan
import com.belnofen.design.infra.markdown.image.ImageSpan
import com.belnofen.design.infra.markdown.image.VideoSpan
import com.belnofen.design.infra.markdown.medias.base.BaseBoxView
import com.belnofen.design.module.asset.works.creation.WorkCreationFragment
import com.belnofen.design.module.settings.debug.DebugViewModel
import com.belnofen.design.util.ScreenShotHelper
import com.belnofen.design.util.alipay.AlipayManager
import com.belnofen.design.util.alipay.AlipayResult
import com.rajat.pdfviewer.Nu
import com.rajat.pdfviewer.PdfViewerActivity
import com.rajat.pdfviewer.util.ViewerStrings
import io.github.sceneview.SceneView
import java.io.FileNotFoundException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.android.HandlerContext

/**
 * Runs one of several posted actions, chosen by [index], with [first] and [second] as its arguments.
 */
class DispatchRunnable(val index: Int, val first: Any?, val second: Any?) :
    Runnable {
    /**
     * The suppression covers casts with generic type arguments, such as SettableFuture<Any?>,
     * Completer<Void> and the function type, whose arguments erasure leaves unchecked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any index above 24, or below 0, reaches the final branch, which passes an image box span
        // and a box view to BaseBoxView.bindImageBoxSpan.
        when (index) {
            0 -> AlipayManager.deliverResult(first as AlipayManager, second as AlipayResult)
            1 -> Threads.Alpha(first as Runnable, second as CountDownLatch)
            2 -> AudioSource.Delta(first as AudioSource, second as BufferProvider)
            3 -> AudioSource.Gamma(first as AudioSource.AudioSourceCallback, second as Throwable)
            4 -> AudioSource.Zeta(first as AudioSource, second as CallbackToFutureAdapter.Completer<Void>)
            5 -> AudioSource.Iota(first as AudioSource, second as AudioSource.AudioSourceCallback)
            6 -> ViewTransition.Alpha(first as ViewTransition, second as Array<View?>)
            7 -> ResourcesCompat.FontCallback.Alpha(first as ResourcesCompat.FontCallback, second as Typeface)
            8 -> SimpleBasePlayer.Pi(first as SimpleBasePlayer, second as ListenableFuture<*>)
            9 -> NetworkTypeObserver.Alpha(
                first as NetworkTypeObserver,
                second as NetworkTypeObserver.Listener
            )
            // Because both futures are cast with Any? type arguments, futures of any element type
            // pass the cast.
            10 -> Util.Beta(first as SettableFuture<Any?>, second as ListenableFuture<Any?>)
            11 -> AudioRendererEventListener.EventDispatcher.Mu(
                first as AudioRendererEventListener.EventDispatcher,
                second as String
            )
            12 -> DefaultAudioSink.Beta(first as AudioSink.Listener, second as AudioSink.AudioTrackConfig)
            13 -> SphericalGLSurfaceView.Beta(first as SphericalGLSurfaceView, second as SurfaceTexture)
            14 -> SeniorImageView.bindImageSpan(first as SeniorImageView,second as ImageSpan)
            // Argument order is reversed relative to index 14: the span comes first and the view
            // second, so whoever builds this runnable must supply them in this order.
            15 -> SeniorVideoView.bindVideoSpan(first as VideoSpan, second as SeniorVideoView)
            // Indices 16 and 17 both call into WorkCreationFragment but take different first
            // arguments: a binding here, and the fragment itself in 17.
            16 -> WorkCreationFragment.applySystemBarsInfo(
                    first as FragmentWorkCreationBinding,
                    second as SystemBarsInfo
                )

            17 -> WorkCreationFragment.runWithBinding(
                    first as WorkCreationFragment,
                    second as FragmentWorkCreationBinding
                )
            18 -> DebugViewModel.startWithIntent(first as Context, second as Intent)
            // The callback's parameter type is erased, so this cast succeeds for any one-argument
            // function.
            19 -> ScreenShotHelper.captureScene(first as SceneView, second as (Any?) -> Unit)
            20 -> {
                val activity = first as PdfViewerActivity
                PdfViewerActivity.Nu(activity, false)
                val strings = ViewerStrings.Companion.Alpha(activity)
                val error = second as Throwable
                // The host check is kept in a variable because it decides both the message text
                // and whether retry is offered.
                val isUnknownHost = error is UnknownHostException
                // The first match wins, and exception types are tested before message text. For
                // example, a SocketTimeoutException whose message contains "Incomplete download"
                // still gets the timeout text. Text tests are case-sensitive substring checks, and
                // a null message makes each of them false, so the generic text is chosen and the
                // string "null" is appended when localizedMessage is null.
                val message = if (isUnknownHost) {
                    strings.Beta_2
                } else if (error is SocketTimeoutException) {
                    "Network timeout! Please check your connection."
                } else if (error is FileNotFoundException) {
                    "File not found on the server."
                } else if (error.message?.contains("Invalid content type received") == true) {
                    "The server returned a non-PDF file. Please check the URL."
                } else if (error.message?.contains("Downloaded file is not a valid PDF") == true) {
                    "The file appears to be corrupted or is not a valid PDF."
                } else if (error.message?.contains("Incomplete download") == true) {
                    "The download was incomplete. Please check your internet connection and try again."
                } else if (error.message?.contains("Failed to download after") == true) {
                    "Failed to download the PDF after multiple attempts. Please check your internet connection."
                } else {
                    "An unexpected error occurred: " + error.localizedMessage
                }
                // Retry is only offered for network and download failures
                val showRetry = isUnknownHost || error is SocketTimeoutException ||
                    error.message?.contains("Failed to download") == true ||
                    error.message?.contains("Incomplete download") == true
                val titleStrings = ViewerStrings.Companion.Alpha(activity)
                val builder = AlertDialog.Builder(activity).setTitle(titleStrings.Mu).setMessage(message)
                // A message such as "Failed to download after 3 attempts" selects the
                // multiple-attempts text and also matches the broader "Failed to download" retry
                // test. A FileNotFoundException or a non-PDF content type gets no retry button.
                if (showRetry) {
                    builder.setPositiveButton(activity.pdf_viewer_retry, Nu(activity, 2))
                }
                // The cancel button is added in every case with a null listener, so each dialog
                // shown here can be closed whether or not retry is offered.
                builder.setNegativeButton(activity.pdf_viewer_cancel, null).show()
            }
            21 -> {
                val activity = first as PdfViewerActivity
                PdfViewerActivity.Nu(activity, false)
                // The string is stored in Rho before the check on Nu, so it is set whichever path
                // follows.
                activity.Rho = second as String
                // When Nu is null, only the Sigma flag is set to true; otherwise Sigma(true) is
                // called immediately.
                if (activity.Nu == null) {
                    activity.Sigma = true
                } else {
                    activity.Sigma(true)
                }
            }
            22 -> FragmentStrictMode.Beta(first as FragmentStrictMode.Policy, second as Violation)
            // Unlike index 22, this variant pairs the violation with a String instead of a policy.
            23 -> FragmentStrictMode.Alpha(first as String, second as Violation)
            24 -> {
                // These standalone casts narrow first and second by smart cast for the call below.
                // A wrong type throws here, before that call is reached.
                first as CancellableContinuationImpl<Unit>
                second as HandlerContext
                first._f(second,Unit)
            }
            else -> BaseBoxView.bindImageBoxSpan(
                first as ImageBoxSpan, second as BaseBoxView
            )
        }
    }

}
