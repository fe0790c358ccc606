/*
 * Checked exception carrying only a message, with serialVersionUID fixed at 1.
 */
package exceptions;

public final class App2 extends Exception {

    private static final long serialVersionUID = 1;

    public App2(String str) {
        super(str);
    }
}
