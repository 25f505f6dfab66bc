/*
 * Exposes a v7.a_2 from a provider through j0_2. The constructor registers a u9.f_2 with the
 * provider, and a() registers a q_2 built from the executor and callback. b() runs value.a() with
 * p_2 and a0.c_2 handlers, or calls the callback with null when nothing is cached.
 */
package app.fetch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import s8.j0_2;

import u3.p_2;

import v3.q_2;

public final class AsyncStateHandler implements j0_2 {
    public final z9.a_2<v7.a_2> provider;
    public final AtomicReference<v7.a_2> cache;

    public AsyncStateHandler(z9.a_2<v7.a_2> provider) {
        this.provider = provider;
        this.cache = new AtomicReference<>();
        provider.a(new u9.f_2(this, 1));
    }

    @Override
    public final void a(ExecutorService service, j0_2.b_2 callback) {
        provider.a(new q_2(service, callback, 1));
    }

    @Override
    public final void b(boolean ready, j0_2.a_2 callback) {
        v7.a_2 value = cache.get();
        if (value != null) {
            value.a().g(new p_2(callback)).e(new a0.c_2(callback, 3));
        } else {
            ((s8.d_2) callback).a(null);
        }
    }

}
