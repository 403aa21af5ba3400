/*
 * Supplies fkId and receive values for the read call and receives the outcome.
 */
package unnamed;

public interface ReadMessageView {
    String getFkId();

    String getReceive();

    void setReadSuccess(boolean success);
}
