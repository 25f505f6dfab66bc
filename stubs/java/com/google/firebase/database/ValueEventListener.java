// Stand-in for Firebase Realtime Database (not served here): receives the value of a node.
package com.google.firebase.database;

public interface ValueEventListener {

    /** Called on the main thread with the node's value. */
    void onDataChange(DataSnapshot snapshot);

    /** Not called by this stand-in: a failed read is logged. */
    void onCancelled(DatabaseError error);
}
