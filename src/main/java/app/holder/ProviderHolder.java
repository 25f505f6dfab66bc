/*
 * Pairs a z9.b_2 provider of r7.a_2 with a string key and a public mutable Integer that starts out
 * null.
 */
package app.holder;

import z9.b_2;

public final class ProviderHolder {
    public final String key;
    public final b_2<r7.a_2> provider;
    public Integer cachedValue;

    public ProviderHolder(b_2 provider, String key) {
        this.provider = provider;
        this.key = key;
        this.cachedValue = null;
    }

}
