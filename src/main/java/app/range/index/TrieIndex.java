/*
 * Holds one mutable TrieNode reference, which is null until assigned.
 */
package app.range.index;

public final class TrieIndex {
    public TrieNode trie;
}
