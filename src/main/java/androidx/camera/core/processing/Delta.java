/*
 * Bundles one object with two ints for two roles. As a future resolver, the object is a
 * DefaultSurfaceProcessor, and the ints and completer go to DefaultSurfaceProcessor.Beta, whose
 * result is returned. As a ListenerSet event, the object is an AnalyticsListener.EventTime, and
 * DefaultAnalyticsCollector.y delivers the two ints to the listener passed in.
 */
package androidx.camera.core.processing;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class Delta implements CallbackToFutureAdapter.Resolver, ListenerSet.Event {
    public final Object Delta;
    public final int Beta;
    public final int Gamma;

    public Delta(Object target, int first, int second) {
        this.Delta = target;
        this.Beta = first;
        this.Gamma = second;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return DefaultSurfaceProcessor.Beta((DefaultSurfaceProcessor) this.Delta, this.Beta, this.Gamma, completer);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        // The ListenerSet calls this once per listener, so every listener sees the same event time
        // and the same two ints.
        DefaultAnalyticsCollector.y((AnalyticsListener.EventTime) this.Delta, this.Beta, this.Gamma, (AnalyticsListener) listener);
    }
}
