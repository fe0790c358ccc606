/*
 * Adds no behavior to c_2 and only forwards both constructor arguments to it.
 */
package app.json;

import app.json.c_2;
import app.json.j_2;

public final class NumberValue extends c_2 {

    public NumberValue(j_2 decoder, s3.j_2 encoder) {
        super(decoder,encoder);
    }
}
