/*
 * Each b() call takes a tx0 from the qe2 source and wraps it in a new s_2.
 */
package app.signal;

import j5.ie2;
import j5.qe2;
import j5.tx0;

import app.signal.s_2;

public final class SessionSupplier implements ie2 {
    public final qe2 source;

    public SessionSupplier(qe2 source) {
        this.source = source;
    }

    @Override
    public final Object b() {
        tx0 tx = (tx0) source.b();
        return new s_2(tx);
    }

}
