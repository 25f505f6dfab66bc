/*
 * Collects view signals as JSON and passes them to a renderer. e() records the incoming renderer
 * in the shared renderers array. It builds asset-view, ad-view, scroll-view and lock-screen
 * signals from the owner's context s and settings y, adds a click signal for one specific action
 * name, and returns the renderer's a() result for that action.
 */
package app.signal;

import android.content.Context;

import i4.n0_2;

import j5.dw1;
import j5.rv0;
import j5.s20;
import j5.xw1;

import java.util.Map;
import java.util.Objects;

import app.signal.c_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignalCollector implements dw1 {
    public final c_2 owner;
    public final rv0[] renderers;
    public final String actionName;

    public SignalCollector(c_2 owner, rv0[] renderers, String actionName) {
        this.owner = owner;
        this.renderers = renderers;
        this.actionName = actionName;
    }

    @Override
    public final xw1 e(Object value) throws JSONException {
        c_2 owner = this.owner;
        rv0[] renderers = this.renderers;
        String actionName = this.actionName;
        rv0 rv = (rv0) value;
        Objects.requireNonNull(owner);
        // Storing rv in slot 0 lets any holder of the same array reach this renderer after the
        // call. The array needs at least one slot, or this throws.
        renderers[0] = rv;
        Context context = owner.s;
        s20 settings = owner.y;
        Map extras = settings.r;
        JSONObject assetViewSignal = n0_2.d(context, extras, extras, settings.a, null);
        JSONObject adViewSignal = n0_2.g(owner.s, owner.y.a);
        JSONObject scrollViewSignal = n0_2.f(owner.y.a);
        JSONObject lockScreenSignal = n0_2.e(owner.s, owner.y.a);
        JSONObject signals = new JSONObject();
        signals.put("asset_view_signal", assetViewSignal);
        signals.put("ad_view_signal", adViewSignal);
        signals.put("scroll_view_signal", scrollViewSignal);
        signals.put("lock_screen_signal", lockScreenSignal);
        // The click signal is added only on an exact, case-sensitive match of the action name.
        // Other actions get just the four view signals.
        if ("google.afma.nativeAds.getPublisherCustomRenderedClickSignals".equals(actionName)) {
            signals.put("click_signal", n0_2.c(null, owner.s, owner.A, owner.z));
        }
        // A JSONException from any put above propagates out of e() before the renderer is called.
        return rv.a(actionName, signals);
    }

}
