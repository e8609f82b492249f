/*
 * Publishes one int constant, view_tree_lifecycle_owner, in a class that cannot be instantiated.
 */
package app.ids.lifecycle;

/**
 * Lifecycle-related resource ID constants.
 */
public final class LifecycleIds {

    private LifecycleIds() {
    }

    public static final int view_tree_lifecycle_owner = R.id.view_tree_lifecycle_owner;
}
