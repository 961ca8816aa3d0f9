/*
 * Runnable that carries an int kind and three objects, and on run casts them to the types that
 * kind expects and calls one helper. Kinds 0 to 2 drive surface and image processing, 3 and 4
 * register audio callbacks with executors, and 5 and 6 pass futures to Util helpers. Kinds 7 to 10
 * deliver media renderer, DRM and source events. Kinds 11 and up cover the picture selector,
 * bitmap loading into an image span, and applying an index to a detail fragment.
 */
package androidx.camera.core.processing;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.camera.core.ImageProcessor;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.camera.video.internal.audio.AudioStream;
import androidx.camera.video.internal.audio.BufferedAudioStream;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.Format;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.belnofen.design.databinding.FragmentWorkDetailBinding;
import com.belnofen.design.deps.pic_selector.PicSelectorUtils;
import com.belnofen.design.infra.markdown.SeniorImageView;
import com.belnofen.design.infra.markdown.SeniorImageView$loadImage$1$4;
import com.belnofen.design.infra.markdown.image.ImageSpan;
import com.belnofen.design.module.asset.works.detail.WorkDetailFragment;

import java.util.Map;
import java.util.concurrent.Executor;

public final class Zeta implements Runnable {
    public final int Beta;
    public final Object Gamma;
    public final Object Delta;
    public final Object Epsilon;

    /**
     * The kind is the third constructor argument, while Gamma, Delta and Epsilon keep the first,
     * second and third objects in order; only kind gives them meaning.
     */
    public Zeta(Object first, Object second, int kind, Object third) {
        this.Beta = kind;
        this.Gamma = first;
        this.Delta = second;
        this.Epsilon = third;
    }

    @Override
    public final void run() {
        // Each branch casts at run time, so a mismatch between kind and stored objects throws
        // ClassCastException on the thread that runs the task, not where the task is built.
        switch (this.Beta) {
            case 0:
                // Kind 0 passes the processor and two Runnables to DefaultSurfaceProcessor.Mu.
                DefaultSurfaceProcessor.Mu((DefaultSurfaceProcessor) this.Gamma, (Runnable) this.Delta, (Runnable) this.Epsilon);
                return;
            case 1:
                // Kind 1 gives the image processor its request and the completer for the result.
                InternalImageProcessor.Beta((InternalImageProcessor) this.Gamma, (ImageProcessor.Request) this.Delta, (CallbackToFutureAdapter.Completer) this.Epsilon);
                return;
            case 2:
                // Kind 2 reads the third object as a map entry and pairs it with the input edge
                // for SurfaceProcessorNode.Alpha.
                Map.Entry entry = (Map.Entry) this.Epsilon;
                SurfaceProcessorNode.Alpha((SurfaceProcessorNode) this.Gamma, (SurfaceEdge) this.Delta, entry);
                return;
            case 3:
                // Kinds 3 and 4 store the callback and executor in opposite slots: AudioSource
                // takes the executor and then the callback, while BufferedAudioStream takes the
                // callback and then the executor.
                AudioSource.Beta((AudioSource) this.Gamma, (Executor) this.Delta, (AudioSource.AudioSourceCallback) this.Epsilon);
                return;
            case 4:
                BufferedAudioStream.Epsilon((BufferedAudioStream) this.Gamma, (AudioStream.AudioStreamCallback) this.Delta, (Executor) this.Epsilon);
                return;
            case 5:
                // Kind 5 passes the source future, a SettableFuture and an AsyncFunction together
                // to Util.Gamma.
                SettableFuture settableFuture = (SettableFuture) this.Delta;
                AsyncFunction asyncFunction = (AsyncFunction) this.Epsilon;
                Util.Gamma((ListenableFuture) this.Gamma, settableFuture, asyncFunction);
                return;
            case 6:
                // Kind 6 leaves the third object uncast, so a value of any type may be passed to
                // Util.Alpha.
                Util.Alpha((SettableFuture) this.Gamma, (Runnable) this.Delta, this.Epsilon);
                return;
            case 7:
                // Kinds 7 and 10 take the same format and decoder-reuse pair, for the audio and
                // the video dispatcher.
                AudioRendererEventListener.EventDispatcher.Theta((AudioRendererEventListener.EventDispatcher) this.Gamma, (Format) this.Delta, (DecoderReuseEvaluation) this.Epsilon);
                return;
            case 8:
                // Kinds 8 and 9 expect the listener itself in the second slot, with an exception
                // or load data in the third.
                DrmSessionEventListener.EventDispatcher.Epsilon((DrmSessionEventListener.EventDispatcher) this.Gamma, (DrmSessionEventListener) this.Delta, (Exception) this.Epsilon);
                return;
            case 9:
                MediaSourceEventListener.EventDispatcher.Epsilon((MediaSourceEventListener.EventDispatcher) this.Gamma, (MediaSourceEventListener) this.Delta, (MediaLoadData) this.Epsilon);
                return;
            case 10:
                VideoRendererEventListener.EventDispatcher.Theta((VideoRendererEventListener.EventDispatcher) this.Gamma, (Format) this.Delta, (DecoderReuseEvaluation) this.Epsilon);
                return;
            case 11:
                // Kind 11 passes the context, the result listener and the activity to the picture
                // selector.
                Activity activity = (Activity) this.Epsilon;
                PicSelectorUtils.openSelector((Context) this.Gamma, (OnResultCallbackListener) this.Delta, activity);
                return;
            case 12:
                // Kind 12 hands the span, the bitmap and the target view to applyBitmap.
                Bitmap bitmap = (Bitmap) this.Delta;
                SeniorImageView view = (SeniorImageView) this.Epsilon;
                SeniorImageView$loadImage$1$4.applyBitmap((ImageSpan) this.Gamma, bitmap, view);
                return;
            default:
                // Any other kind, including negative values, ends here and passes the fragment,
                // its binding and a boxed Integer index to applyIndex.
                FragmentWorkDetailBinding binding = (FragmentWorkDetailBinding) this.Delta;
                WorkDetailFragment.applyIndex((WorkDetailFragment) this.Gamma, binding, (Integer) this.Epsilon);
                return;
        }
    }
}
