package com.huawei.hms.push;

/**
 * A string helper the minified build placed under this package (not a class of the Huawei push SDK):
 * app.pet.StatusOption's toString appends four parts at once through it.
 */
public final class PushPrefsWriter {
    private PushPrefsWriter() {
    }

    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }
}
