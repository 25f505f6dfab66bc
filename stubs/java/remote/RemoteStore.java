// Stand-in for a realtime database client (not served here): the key tree served over HTTP at a base URL.
package remote;

public final class RemoteStore {
    private static RemoteStore instance;
    private final String baseUrl;

    private RemoteStore(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static void initialize(String baseUrl) {
        instance = new RemoteStore(baseUrl);
    }

    public static RemoteStore getInstance() {
        return instance;
    }

    public RemoteNode getRoot() {
        return new RemoteNode(baseUrl, "");
    }
}
