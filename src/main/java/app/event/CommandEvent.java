/*
 * Immutable pair of an int command code and a string value; EventDispatcher builds these and posts
 * them.
 */
package app.event;

/** An event on EventBus: a command code and its value. */
public class CommandEvent {
    public final int code;
    public final String value;

    public CommandEvent(int code, String value) {
        this.code = code;
        this.value = value;
    }
}
