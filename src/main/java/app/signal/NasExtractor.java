/*
 * Shared stateless mapper that returns the "nas" field of a JSONObject via optString, which gives
 * a default instead of throwing when the field is absent.
 */
package app.signal;

import j5.er1;

import java.util.ArrayList;

import app.signal.c_2;

import org.json.JSONObject;

public final class NasExtractor implements er1 {
    public static final NasExtractor INSTANCE = new NasExtractor();

    @Override
    public final Object c(Object value) {
        JSONObject json = (JSONObject) value;
        ArrayList list = c_2.U;
        return json.optString("nas");
    }

}
