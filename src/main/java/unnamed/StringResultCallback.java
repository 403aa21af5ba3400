/*
 * Two-step callback: a string result arrives through onResult, and an end signal through
 * onComplete.
 */
package unnamed;

public interface StringResultCallback {

    public void onComplete();

    public void onResult(String data);

}
