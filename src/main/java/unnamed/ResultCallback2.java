package unnamed;

/**
 * onResult carries a string payload, and onComplete carries none.
 */
public interface ResultCallback2 {

    public void onComplete();

    public void onResult(String data);

}
