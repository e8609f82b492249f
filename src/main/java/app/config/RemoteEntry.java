/*
 * Holds one lane type integer for RemoteConfig; the field stays writable after construction.
 */
package app.config;

/** One lane of the road ahead: its lane type. */
public class RemoteEntry {
    public int laneType;

    public RemoteEntry(int laneType) {
        this.laneType = laneType;
    }
}
