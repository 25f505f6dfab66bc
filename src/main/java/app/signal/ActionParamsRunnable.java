/*
 * When run, builds a parameter map holding the action and the given pairs, then passes it to the
 * target's a(map, false).
 */
package app.signal;

import android.text.TextUtils;
import android.util.Pair;

import j5.nx0;
import j5.tx0;
import j5.ux0;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class ActionParamsRunnable implements Runnable {
    public final tx0 target;
    public final nx0 overrides;
    public final String action;
    public final Pair[] pairs;

    public ActionParamsRunnable(tx0 target, nx0 overrides, String action, Pair[] pairs) {
        this.target = target;
        this.overrides = overrides;
        this.action = action;
        this.pairs = pairs;
    }

    @Override
    public final void run() {
        ux0 target = this.target;
        nx0 overrides = this.overrides;
        String action = this.action;
        Pair[] pairs = this.pairs;
        Map map;
        // Without overrides, target.a is copied into a new ConcurrentHashMap, so the target's own
        // map stays unchanged. With overrides, overrides.a is filled in place.
        if (overrides == null) {
            Objects.requireNonNull(target);
            map = new ConcurrentHashMap<>(target.a);
        } else {
            map = overrides.a;
        }
        // The action is stored under "action" only when non-empty, and a later pair with that same
        // key overwrites it.
        if (!TextUtils.isEmpty("action") && !TextUtils.isEmpty(action)) {
            map.put("action", action);
        }
        for (Pair pair : pairs) {
            String first = (String) pair.first;
            String second = (String) pair.second;
            // Null or empty keys and values are skipped, and later duplicates win. Example: pairs
            // ("a","1") and ("b","") add only a=1.
            if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
                map.put(first, second);
            }
        }
        target.a(map, false);
    }

}
