/*
 * Serves as a multi-interface callback whose behavior depends on how it was built. c() picks a
 * pipeline by mode: mode 1 builds a campaign fetch chain from an h0_2 owner and h_2 data, and
 * every other mode builds a jc chain from an x0_2 owner and m_2 params. a() uses only its
 * argument, while i() and w() cast owner and payload to their own types. The owner and payload
 * types must match the entry point used, or the casts throw ClassCastException.
 */
package app.fetch;

import android.content.Intent;

import c7.p_2;

import fa.y_2;

import ic.n;
import ic.q_2;

import java.util.Objects;

import jc.j_2;
import jc.k_2;

import o3.s_2;

import u3.l_2;
import u3.o_2;

import u9.c1_2;
import u9.d0_2;
import u9.f0_2;
import u9.h0_2;
import u9.t0_2;
import u9.u0;
import u9.x0_2;
import u9.z;

import wb.h_2;

import y9.m_2;

import z5.i_2;

public final class PipelineStep implements z9.a_2.a_3, bc.c_2, z5.d_2, z5.a_2 {
    public final int mode;
    public final Object owner;
    public final Object payload;

    @Override
    public final Object c(Object value) {
        switch (mode) {
            case 1: {
                h0_2 owner = (h0_2) this.owner;
                h_2 data = (h_2) this.payload;
                ua.b_2 request = (ua.b_2) value;
                h_2 result;
                // When owner.n.a() is false, no fetch is attempted: the message is logged and
                // h_2.g(h0_2.a()) is returned at once.
                if (!owner.n.a()) {
                    y6.e.g("Automatic data collection is disabled, not attempting campaign fetch from service.");
                    result = h_2.g(h0_2.a());
                } else {
                    s_2 scheduler = s_2.u;
                    Objects.requireNonNull(data);
                    ic.e sourceOp = new ic.e<>(data, scheduler);
                    l_2 callback = new l_2(owner, request);
                    // The h_2.g(h0_2.a()) passed to j here is the same value the disabled branch
                    // returns.
                    h_2 fetched = new n<>(sourceOp, callback).j(h_2.g(h0_2.a()));
                    d0_2 mapper = d0_2.a;
                    dc.a_2.c_2 executor;
                    // All later q_2 stages share the dc.a_2.d executor, and each one wraps the
                    // stage before it. The mapper, error handler, journal step and store step are
                    // therefore nested in that order, and reordering them changes the chain.
                    q_2 step1 = new q_2<>(fetched, mapper, executor = dc.a_2.d);
                    u9.e errorHandler = new u9.e(owner, 2);
                    q_2 step2 = new q_2<>(step1, errorHandler, executor);
                    u9.b_2 journal = owner.j;
                    // requireNonNull makes a null owner.j or owner.k fail with
                    // NullPointerException while the chain is being built, not later.
                    Objects.requireNonNull(journal);
                    z journalStep = new z(journal, 1);
                    q_2 step3 = new q_2<>(step2, journalStep, executor);
                    c1_2 store = owner.k;
                    Objects.requireNonNull(store);
                    u9.f_2 storeStep = new u9.f_2(store, 2);
                    q_2 step4 = new q_2<>(step3, storeStep, executor);
                    f0_2 fallback = f0_2.s;
                    result = new q_2<>(step4, executor, fallback).h(ic.d_2.a);
                }
                return result;
            }
            default: {
                x0_2 owner = (x0_2) this.owner;
                m_2 params = (m_2) this.payload;
                u0 source = (u0) value;
                u0 executor = x0_2.d;
                Objects.requireNonNull(owner);
                // owner.c() is called here and again for the second branch below, so it is
                // evaluated twice per call.
                t0_2 mapped = source.H(params.b(), owner.c());
                // A null result from source.H fails here with "The item is null" before any jc
                // stage is built.
                Objects.requireNonNull(mapped, "The item is null");
                j_2 wrapped = new j_2<>(mapped);
                o_2 binder = new o_2(owner, params);
                jc.e first = new jc.e<>(wrapped, binder);
                t0_2 second = owner.c();
                j_2 wrappedSecond = new j_2<>(second);
                jc.n combined = new jc.n<>(first, wrappedSecond);
                u3.m_2 mapper = new u3.m_2(source, params, 3);
                k_2 zipped = new k_2<>(combined, mapper);
                p_2 handler = new p_2(owner);
                return new jc.h_2<>(zipped, handler);
            }
        }
    }

    /**
     * Arguments come in owner, payload, mode order, which differs from the field order.
     */
    public PipelineStep(Object owner, Object payload, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void a(z9.b_2 provider) {
        ((x7.a_2) provider.get()).a();
    }

    @Override
    public final void i(i_2 task) {
        fa.j_2 target = (fa.j_2) this.owner;
        Intent intent = (Intent) this.payload;
        int ignored = fa.j_2.v;
        target.a(intent);
    }

    @Override
    public final Object w(i_2 task) {
        y_2 target = (y_2) this.owner;
        String str = (String) this.payload;
        synchronized (target) {
            target.b.remove(str);
        }
        return task;
    }

}
