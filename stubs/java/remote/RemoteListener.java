// Stand-in for a realtime database client (not served here): gets the value of a node.
package remote;

public interface RemoteListener {

    /** Called on the main thread with the node's JSON value: a JSON string's content, other JSON as its text. */
    void onValue(String value);
}
