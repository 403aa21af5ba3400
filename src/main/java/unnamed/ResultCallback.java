/*
 * Callback that receives a single FloatingView result through onResult.
 */
package unnamed;

public interface ResultCallback {

    void onResult(FloatingView result);
}
