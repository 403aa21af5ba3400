/*
 * load takes no input and onLoaded takes a single String.
 */
package unnamed;

public interface LoadableView {
    void load();

    void onLoaded(String s);
}
