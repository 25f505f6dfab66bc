// Stand-in for Firebase Realtime Database (not served here): one node of the key tree, read once per listener (GET <base>/<path>.json).
package com.google.firebase.database;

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

public final class DatabaseReference {
    private final String baseUrl;
    private final String path;
    private final List<ValueEventListener> listeners = new ArrayList<>();

    DatabaseReference(String baseUrl, String path) {
        this.baseUrl = baseUrl;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(baseUrl, path.isEmpty() ? name : path + "/" + name);
    }

    /**
     * Reads the node on a background thread and hands its value to the listener on the main thread,
     * unless it was removed meanwhile. A failed read is logged and delivers nothing.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        listeners.add(listener);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection =
                        (HttpURLConnection) new URL(baseUrl + "/" + path + ".json").openConnection();
                JsonElement json;
                // A status of 400 or above makes getInputStream throw, so a missing node delivers
                // nothing here; the real SDK reports it as a snapshot whose value is null.
                try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    json = JsonParser.parseReader(reader);
                } finally {
                    connection.disconnect();
                }
                DataSnapshot snapshot = new DataSnapshot(json);
                mainHandler.post(() -> {
                    if (listeners.contains(listener)) {
                        listener.onDataChange(snapshot);
                    }
                });
            } catch (Exception e) {
                Log.w("DatabaseReference", "Cannot read " + path, e);
            }
        }).start();
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }
}
