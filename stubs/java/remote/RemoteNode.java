// Stand-in for a realtime database client (not served here): one node of the key tree, read once per listener (GET <base>/<path>.json).
package remote;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class RemoteNode {
    private final String baseUrl;
    private final String path;
    private final List<RemoteListener> listeners = new ArrayList<>();

    RemoteNode(String baseUrl, String path) {
        this.baseUrl = baseUrl;
        this.path = path;
    }

    public RemoteNode child(String name) {
        return new RemoteNode(baseUrl, path.isEmpty() ? name : path + "/" + name);
    }

    /**
     * Reads the node on a background thread and hands its value to the listener on the main thread,
     * unless it was removed meanwhile. A failed read is logged and delivers nothing.
     */
    public void addListener(RemoteListener listener) {
        listeners.add(listener);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection =
                        (HttpURLConnection) new URL(baseUrl + "/" + path + ".json").openConnection();
                JsonElement json;
                try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    json = JsonParser.parseReader(reader);
                } finally {
                    connection.disconnect();
                }
                String value = json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()
                        ? json.getAsString() : json.toString();
                mainHandler.post(() -> {
                    if (listeners.contains(listener)) {
                        listener.onValue(value);
                    }
                });
            } catch (Exception e) {
                Log.w("RemoteNode", "Cannot read " + path, e);
            }
        }).start();
    }

    public void removeListener(RemoteListener listener) {
        listeners.remove(listener);
    }
}
