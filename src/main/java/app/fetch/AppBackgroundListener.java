/*
 * Sends the background flag to the monitor, cast to m_2: c with the "app_in_background" key when
 * true, h with the same key when false.
 */
package app.fetch;

import q8.m_2;

public final class AppBackgroundListener implements n7.e.a_2 {
    public final q8.e monitor;

    public AppBackgroundListener(q8.e monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void a(boolean background) {
        if (background) {
            ((m_2) monitor).c("app_in_background");
        } else {
            ((m_2) monitor).h("app_in_background");
        }
    }

}
