package app.ids.viewmodel;

/**
 * View-model related resource ID constants.
 */
public final class ViewModelIds {

    private ViewModelIds() {
    }

    public static final int view_tree_view_model_store_owner = R.id.view_tree_view_model_store_owner;
}
