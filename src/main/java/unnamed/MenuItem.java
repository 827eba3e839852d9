package unnamed;

/**
 * A soft-key or fire-key entry: the label drawn at the bottom of the screen and the action that
 * its key runs.
 */
public final class MenuItem {
    public MenuItem(String label, Action action) {
        this.label = label;
        this.action = action;
    }

    public final String label;
    public final Action action;
}
