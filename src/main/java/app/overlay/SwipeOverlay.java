/*
 * Eager singleton whose clear does nothing, so board code can call it at any time; the instance
 * exists from the moment the class loads.
 */
package app.overlay;

/** The swipe overlay that the board clears when it shows. No code of the app draws one yet. */
public final class SwipeOverlay {
    private static final SwipeOverlay instance = new SwipeOverlay();

    public static SwipeOverlay getInstance() {
        return instance;
    }

    public void clear() {
        // nothing drawn, nothing to clear
    }
}
