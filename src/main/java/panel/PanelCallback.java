package panel;

/**
 * Opens and closes the control panel; SwipeGestureListener calls it.
 */
public interface PanelCallback {
    void expandPanel();

    void collapsePanel();
}
