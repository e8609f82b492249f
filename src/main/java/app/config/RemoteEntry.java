package app.config;

/** One lane of the road ahead: its lane type. */
public class RemoteEntry {
    public int top;

    public RemoteEntry(int top) {
        this.top = top;
    }
}
