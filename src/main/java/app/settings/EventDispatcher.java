/*
 * Wraps a code and a value in a CommandEvent and posts it on EventBus's default bus; each
 * subscriber's thread mode decides which thread it runs on.
 */
package app.settings;

import org.greenrobot.eventbus.EventBus;

import app.event.CommandEvent;

/** Posts a {@link CommandEvent} to every subscriber on the default EventBus. */
public final class EventDispatcher {

    private EventDispatcher() {
    }

    public static void dispatch(int code, String value) {
        EventBus.getDefault().post(new CommandEvent(code, value));
    }
}
