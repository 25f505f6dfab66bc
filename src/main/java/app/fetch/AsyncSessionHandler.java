/*
 * Exposes an x7.a_2 from a provider through j0_2. The constructor registers an s_2 with the
 * provider. a() registers a mode-0 PipelineStep, whose provider callback calls a() on the provided
 * value. b() reads the cached reference and answers the callback with null while it is empty.
 */
package app.fetch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import s8.j0_2;

import u3.h_2;

import v3.s_2;

public final class AsyncSessionHandler implements j0_2 {
    public final z9.a_2<x7.a_2> provider;
    public final AtomicReference<x7.a_2> cache;

    public AsyncSessionHandler(z9.a_2<x7.a_2> provider) {
        this.provider = provider;
        this.cache = new AtomicReference<>();
        provider.a(new s_2(this, 2));
    }

    @Override
    public final void a(ExecutorService service, j0_2.b_2 callback) {
        provider.a(new PipelineStep(service, callback, 0));
    }

    @Override
    public final void b(boolean ready, j0_2.a_2 callback) {
        x7.a_2 value = cache.get();
        if (value != null) {
            value.b().g(new a8.a_2(callback)).e(new h_2(callback, 3));
        } else {
            ((s8.d_2) callback).a(null);
        }
    }

}
