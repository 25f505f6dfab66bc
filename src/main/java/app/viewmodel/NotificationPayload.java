/*
 * Holds one data object plus an int type tag and implements many single-method interfaces. Each
 * method casts data to the type it expects, so only the methods that fit the way the instance was
 * built can run without a ClassCastException. The Bundle constructor supports notification
 * parsing: getString finds a key in its short gcm.n. form or its long gcm.notification. form, and
 * getBoolean, getInteger, getJsonArray and getLocalizedString build on it. Other groups of methods
 * handle a flag list (addFlag, addAll, toArray), JSON output of byte bodies and status codes on a
 * task.
 */
package app.viewmodel;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonWriter;
import android.util.Log;

import androidx.activity.k_2;

import f4.h_2;

import j5.a80;
import j5.co2;
import j5.dk0;
import j5.eo1;
import j5.f50;
import j5.fg2;
import j5.fm0;
import j5.fo0;
import j5.gd0;
import j5.gi1;
import j5.j40;
import j5.jf2;
import j5.kg1;
import j5.l40;
import j5.lr1;
import j5.n80;
import j5.ns0;
import j5.p50;
import j5.pr1;
import j5.pw1;
import j5.qr1;
import j5.qw1;
import j5.r80;
import j5.s40;
import j5.w70;
import j5.y30;
import j5.yo0;
import j5.z70;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.MissingFormatArgumentException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;

import z5.i_2;
import z5.l_2;

public class NotificationPayload implements eo1, z70, pw1, yo0, gd0, kg1, pr1, qr1, ns0, z5.a_2, c8.a_2 {

    /**
     * Set by the constructor; only e branches on it (6, 8, or anything else), and the int
     * constructors also use it to choose what data holds.
     */
    public final int type;
    /**
     * Its runtime type depends on the constructor: a copied Bundle, a LinkedHashMap, an ArrayList,
     * a qw1, fm0.a or the caller's object.
     */
    public final Object data;

    public NotificationPayload(Object obj, int obj_type) {
        this.type = obj_type;
        this.data = obj;
    }

    /**
     * Settles the held n80 one of two ways: a(null) when z is true, or b with a fixed-message
     * exception otherwise.
     */
    @Override
    public final void E(boolean z) {
        n80 future = (n80) this.data;
        if (z) {
            future.a(null);
        } else {
            future.b(new Exception("Ad Web View failed to load."));
        }
    }

    @Override
    public final void b(Bundle bundle) {
        ((r7.a_2) this.data).c("clx", "_ae", bundle);
    }

    /**
     * Passes i and the milliseconds elapsed since j to c.x, so j must come from
     * System.currentTimeMillis; e.g. a j taken 1000 ms earlier gives 1000.
     */
    @Override
    public final void c(int i, long j) {
        h_2 c = ((h_2) this.data);
        c.x.d(i, System.currentTimeMillis() - j);
    }

    @Override
    public final Iterator d(dk0 splitter, CharSequence charSequence) {
        return new lr1(this, splitter, charSequence);
    }

    @Override
    public final void e(Object obj) {
        // The tag picks how data and obj are cast; a tag that does not fit data's real class
        // throws ClassCastException.
        switch (this.type) {
            case 6:
                gi1 payload = (gi1) this.data;
                ((fo0) obj).I0(payload);
                break;
            case 8:
                l40 payload8 = (l40) this.data;
                j40 source = (j40) payload8;
                ((f50) obj).g2(new p50(source.a, source.r));
                break;
            default:
                fg2 payload_def = (fg2) this.data;
                s40 target = (s40) obj;
                int ignored = jf2.Y;
                target.k(payload_def.g);
                break;
        }
    }

    /**
     * Writes a params object holding either the body or its digest, plus bodylength. For example,
     * 12000 bytes give bodydigest and bodylength 12000, and a null digest leaves only bodylength.
     */
    @Override
    public final void f(JsonWriter jsonWriter) throws IOException {
        byte[] bytes = (byte[]) this.data;
        Object ignored = a80.b;
        jsonWriter.name("params").beginObject();

        int length = bytes.length;
        // Flag 0 is Base64.DEFAULT, which inserts line breaks; the size test below uses the raw
        // byte count, not the longer length of this string.
        String body = Base64.encodeToString(bytes, 0);

        // Small bodies are sent as-is, larger ones only as a digest.
        if (length < 10000) {
            jsonWriter.name("body").value(body);
        } else {
            body = w70.f(body);
            if (body != null) {
                jsonWriter.name("bodydigest").value(body);
            }
        }

        // Written in both branches, always as the raw byte count.
        jsonWriter.name("bodylength").value(length);
        jsonWriter.endObject();
    }

    /**
     * Works like c but also passes str along with two nulls.
     */
    @Override
    public final void g(int i, long j, String str) {
        h_2 c = ((h_2) this.data);
        c.x.f(i, System.currentTimeMillis() - j, null, null, str);
    }

    /**
     * h stores 1 and t stores -1 in the same AtomicInteger, so whoever reads it can tell which of
     * the two ran last.
     */
    @Override
    public final void h(Object obj) {
        ((AtomicInteger) ((r80) this.data).r).set(1);
    }

    @Override
    public final void t(Throwable th) {
        ((AtomicInteger) ((r80) this.data).r).set(-1);
    }

    /**
     * Applies only when neither task.q() nor task.o() holds and the exception is a y4.b_2. Its
     * status code a.r then decides: 43001 to 43003 or 17 return client.b.a(); 43000 and 15 return
     * l_2.d with a new exception carrying a clearer message. Any other code, or any other case,
     * returns task unchanged.
     */
    @Override
    public final Object w(i_2 task) {
        l5.k_2 client = (l5.k_2) this.data;
        if (!task.q() && !task.o()) {
            Exception exception = task.l();
            if (exception instanceof y4.b_2) {
                int statusCode = ((y4.b_2) exception).a.r;
                if (statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17) {
                    return client.b.a();
                }
                if (statusCode == 43000) {
                    exception = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                } else {
                    if (statusCode != 15) {
                        return task;
                    }
                    exception = new Exception("The operation to get app set ID timed out. Please try again later.");
                }
                return l_2.d(exception);
            }
        }
        return task;
    }

    @Override
    public final Object a_7() {
        return (co2) this.data;
    }

    /**
     * Appends every flag of source, in index order, to the qw1 in data; this is only valid when
     * data is a qw1 (type 3), and it returns this for chaining.
     */
    public final NotificationPayload addAll(y30 source) {
        qw1 list = (qw1) this.data;
        j5.a_2 flags = source.a;
        for (int i = 0; i < flags.b(); i++) {
            list.a(flags.a(i));
        }
        return this;
    }

    /**
     * Adds flag only when condition holds, so callers can chain conditional flags without if
     * statements.
     */
    public final NotificationPayload addFlag(int flag, boolean condition) {
        qw1 list = (qw1) this.data;
        if (condition) {
            list.a(flag);
        }
        return this;
    }

    public final y30 toArray() {
        return new y30(((qw1) this.data).c());
    }

    /**
     * True when gcm.n.e or its long form gcm.notification.e equals "1"; any other value, including
     * "true" or a missing key, gives false.
     */
    public static boolean hasNotificationFlag(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e"))
                || "1".equals(
                bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    /**
     * Removes only a leading gcm.n., e.g. gcm.n.title becomes title while gcm.notification.title
     * comes back unchanged; the lookups here use it to shorten keys in log messages.
     */
    public static String stripGcmPrefix(String str) {
        String gcmPrefix = "gcm.n.";
        return str.startsWith(gcmPrefix) ? str.substring(gcmPrefix.length()) : str;
    }

    /**
     * Keys are removed from a copy while the original's key set is iterated, so the loop never
     * changes the set it walks. Only keys starting with google.c.a. and the from key survive.
     */
    public final Bundle getFilteredBundle() {
        Bundle bundle = new Bundle((Bundle) this.data);
        for (String key : ((Bundle) this.data).keySet()) {
            boolean exclude =
                    (!key.startsWith("google.c.a.") && !key.equals("from"));
            if (exclude) {
                bundle.remove(key);
            }
        }
        return bundle;
    }

    /**
     * A non-empty literal value wins. Otherwise str_loc_key names a string resource in
     * packageName, formatted with str_loc_args when present. Returns null when there is no key, no
     * resource (identifier 0) or a missing format argument, and logs the last two cases.
     */
    public final String getLocalizedString(Resources resources, String packageName, String str) {
        String localizedString = getString(str);

        if (!TextUtils.isEmpty(localizedString)) {
            return localizedString;
        }

        localizedString = getString(str + "_loc_key");

        if (TextUtils.isEmpty(localizedString)) {
            return null;
        }

        int identifier = resources.getIdentifier(localizedString, "string", packageName);
        if (identifier == 0) {
            Log.w(
                    "NotificationParams",
                    stripGcmPrefix(str + "_loc_key")
                            + " resource not found: "
                            + str
                            + " Default value will be used.");
            return null;
        }

        // Each JSON element becomes a string through optString, e.g. ["a",3] gives the format
        // arguments "a" and "3".
        JSONArray jsonArray = getJsonArray(str + "_loc_args");
        String[] otherwise = null;
        if (jsonArray == null) {
            otherwise = null;
        } else {
            int length = jsonArray.length();
            otherwise = new String[length];
            for (int i = 0; i < length; i++) {
                otherwise[i] = jsonArray.optString(i);
            }
        }
        if (otherwise == null) {
            return resources.getString(identifier);
        }
        // Too few arguments for the resource's placeholders throws MissingFormatArgumentException,
        // which is caught so the caller gets null.
        try {
            return resources.getString(identifier, (Object[]) otherwise);
        } catch (MissingFormatArgumentException e) {
            Log.w(
                    "NotificationParams",
                    "Missing format argument for "
                            + stripGcmPrefix(str)
                            + ": "
                            + Arrays.toString(otherwise)
                            + " Default value will be used.",
                    e);
            return null;
        }
    }

    /**
     * Returns null for a missing, empty or malformed value; only the malformed case is logged.
     */
    public final JSONArray getJsonArray(String str) {
        String string = getString(str);
        if (!TextUtils.isEmpty(string)) {
            try {
                return new JSONArray(string);
            } catch (JSONException unused) {
                Log.w(
                        "NotificationParams",
                        "Malformed JSON for key "
                                + stripGcmPrefix(str)
                                + ": "
                                + string
                                + ", falling back to default");
            }
        }
        return null;
    }

    /**
     * Accepts "1" or "true" in any case; null or any other text gives false, because
     * Boolean.parseBoolean returns false for null.
     */
    public final boolean getBoolean(String str) {
        String string = getString(str);
        return "1".equals(string) || Boolean.parseBoolean(string);
    }

    /**
     * The exact key wins when present. The long form is tried only for keys starting with gcm.n.,
     * e.g. gcm.n.title falls back to gcm.notification.title. When neither exists, the exact key is
     * read and gives null.
     */
    public final String getString(String str) {
        Bundle bundle = (Bundle) this.data;
        String key = "gcm.n.";
        // Falls back to the long "gcm.notification." form of a short key.
        if (!bundle.containsKey(str) && str.startsWith(key)) {
            String str2;
            if (!str.startsWith(key)) {
                str2 = str;
            } else {
                str2 = str.replace(key, "gcm.notification.");
            }
            if (bundle.containsKey(str2)) {
                str = str2;
            }
        }
        return bundle.getString(str);
    }

    /**
     * Null for a missing, empty or non-integer value, e.g. "12" gives 12 while "1.5" is logged and
     * gives null.
     */
    public final Integer getInteger(String str) {
        String string = getString(str);
        if (!TextUtils.isEmpty(string)) {
            try {
                return Integer.parseInt(string);
            } catch (NumberFormatException unused) {
                Log.w(
                        "NotificationParams",
                        "Couldn't parse value of "
                                + stripGcmPrefix(str)
                                + "("
                                + string
                                + ") into an int");
            }
        }
        return null;
    }

    /**
     * Copies the Bundle, so later additions or removals in the caller's Bundle do not affect the
     * lookups here.
     */
    public NotificationPayload(Bundle data) {
        type = 18;
        this.data = new Bundle(data);
    }

    /**
     * Holds an empty LinkedHashMap whose initial capacity is k_2.N(j).
     */
    public NotificationPayload(int j) {
        super();
        type = 13;
        this.data = new LinkedHashMap(k_2.N(j));
    }

    /**
     * Type 3 gets an empty qw1 for the flag methods, type 15 gets the shared fm0.a, and any other
     * type gets an empty ArrayList.
     */
    public NotificationPayload(int i, android.support.v4.media.a_2 a2VarA) {
        this.type = i;
        if (i != 3) {
            if (i != 15) {
                this.data = new ArrayList();
            } else {
                this.data = fm0.a;
            }
        } else {
            this.data = new qw1();
        }
    }

}
