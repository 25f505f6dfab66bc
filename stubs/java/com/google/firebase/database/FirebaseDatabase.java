// Stand-in for Firebase Realtime Database (not served here): the key tree served over HTTP by the database server that useEmulator names.
package com.google.firebase.database;

public final class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    private String baseUrl;

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public void useEmulator(String host, int port) {
        baseUrl = "http://" + host + ":" + port;
    }

    /**
     * Without an earlier call to useEmulator the base address is null, so every read fails and is
     * only logged.
     */
    public DatabaseReference getReference() {
        return new DatabaseReference(baseUrl, "");
    }
}
