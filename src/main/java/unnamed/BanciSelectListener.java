package unnamed;

/**
 * Receives the colour value (such as "#FF0000") picked for a shift rule.
 */
public interface BanciSelectListener {
    void onColorSelected(String colorValue);
}
