/*
 * Abstract base declaring two accessors, getConfig returning an il1 and getState returning an xw1.
 */
package app.signal;

import j5.il1;
import j5.xw1;

public abstract class SignalProvider {
    public abstract il1 getConfig();

    public abstract xw1 getState();

}
