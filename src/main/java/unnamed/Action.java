package unnamed;

/**
 * What a menu item does when its key is pressed.
 */
public interface Action {
    void run();
}
