package keyboard;

/**
 * A panel shown below the chat input in place of the soft keyboard (expressions, common words,
 * more actions, blank): the height it takes and how it goes back to its first state.
 */
public interface PanelInterface {
    int getPanelHeight();

    void reset();
}
