/*
 * Runnable that carries two objects and a long, and on run dispatches by an int kind to one of
 * three tasks. It can complete a deferrable-surface future through DeferrableSurfaces.Gamma,
 * forward a video renderer event, or report PDF download progress. The four-argument constructor
 * serves any kind, while the PdfDownloader constructor fixes kind 2 and stores the bytes
 * downloaded so far together with the response body.
 */
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.google.common.util.concurrent.ListenableFuture;
import com.rajat.pdfviewer.PdfDownloadCallback;
import com.rajat.pdfviewer.PdfDownloader;

import okhttp3.ResponseBody;

public final class Zeta implements Runnable {
    public final int Beta;
    public final Object Delta;
    public final long Gamma;
    public final Object Epsilon;

    /**
     * The kind must match the objects passed, because they are cast only when run executes.
     */
    public Zeta(Object first, Object second, long value, int kind) {
        this.Beta = kind;
        this.Delta = first;
        this.Epsilon = second;
        this.Gamma = value;
    }

    @Override
    public final void run() {
        switch (this.Beta) {
            case 0:
                DeferrableSurfaces.Gamma((ListenableFuture) this.Delta, (CallbackToFutureAdapter.Completer) this.Epsilon, this.Gamma);
                return;
            case 1:
                VideoRendererEventListener.EventDispatcher.Kappa((VideoRendererEventListener.EventDispatcher) this.Delta, this.Epsilon, this.Gamma);
                return;
            default:
                // The callback is read from the downloader's Epsilon field when the task runs, not
                // when the task is built.
                PdfDownloadCallback callback = ((PdfDownloader) this.Delta).Epsilon;
                // The total comes from the response body each time the task runs.
                long contentLength = ((ResponseBody) this.Epsilon).contentLength();
                long downloaded = this.Gamma;
                // Progress in percent, capped at 100
                int percent = (int) ((float) downloaded / contentLength * 100.0F);
                // Example: 512 of 1024 bytes gives 50. With contentLength 0 and some bytes
                // downloaded, the float division gives infinity, which casts to Integer.MAX_VALUE
                // and is capped to 100. 0 of 0 gives NaN, which casts to 0.
                Integer progress = percent > 100 ? 100 : percent;
                Long downloadedBytes = downloaded;
                Long totalBytes = contentLength;
                // The callback's Gamma function receives the percent, the bytes so far and the
                // total, all boxed.
                callback.Gamma.invoke(progress, downloadedBytes, totalBytes);
                return;
        }
    }

    public Zeta(PdfDownloader pdfDownloader, long downloaded, ResponseBody responseBody) {
        this.Beta = 2;
        this.Delta = pdfDownloader;
        this.Gamma = downloaded;
        this.Epsilon = responseBody;
    }
}
