/*
 * Shared stateless handler: casts its input to Exception, passes it to b80.e with an empty string,
 * and returns null.
 */
package app.signal;

import j5.b80;
import j5.er1;

import java.util.ArrayList;

import app.signal.c_2;

public final class FailureLogger implements er1 {
    public static final FailureLogger INSTANCE = new FailureLogger();

    @Override
    public final Object c(Object value) {
        Exception e = (Exception) value;
        ArrayList list = c_2.U;
        b80.e("", e);
        return null;
    }

}
