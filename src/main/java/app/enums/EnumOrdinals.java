package app.enums;

/**
 * Enums the build turned into ints: constant n of an enum is the int n + 1.
 * values(kind) lists the constants of one such enum.
 */
public abstract class EnumOrdinals {
    /** Constant counts by kind: 3 the seat user's suspend status, 4 the call participant status. */
    private static final int[] SIZES = {0, 0, 0, 2, 4};

    public static int[] values(int kind) {
        int[] values = new int[SIZES[kind]];
        for (int i = 0; i < values.length; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinal(int value) {
        return value - 1;
    }

    public static boolean matches(int a, int b) {
        return a == b;
    }
}
