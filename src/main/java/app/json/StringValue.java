/*
 * Adds no behavior to c_2 and only forwards both constructor arguments to it.
 */
package app.json;

import app.json.c_2;
import app.json.j_2;

public final class StringValue extends c_2 {

    public StringValue(j_2 jsonStringParser, s3.j_2 parser) {
        super(jsonStringParser,parser);
    }
}
