/*
 * Declares a string lookup by key and resource type.
 */
package config;

public interface StringLookup {
    String getString(String key, String resourceType);
}
