/*
 * Static holder for a fixed array of integer attribute IDs; the class is abstract, so it cannot be
 * instantiated directly.
 */
package ui.styles;

public abstract class AttributeIds {
    public static final int[] attributeIds = {16842948, 16842987, 16842993, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969263, 2130969596, 2130969677, 2130969688};
}
