/*
 * A character-trie node whose children map holds TrieNode values keyed by Character. Only a
 * depth-0 node refers to itself as rootNode, so findChild's fallback applies only on the root.
 */
package app.range.index;

import java.util.HashMap;
import java.util.TreeSet;

public final class TrieNode {
    public final int depth;
    public TrieNode fallback = null;
    public final HashMap children = new HashMap();
    public final TrieNode rootNode;
    public TreeSet sortedValues = null;

    public TrieNode(int depth) {
        this.depth = depth;
        this.rootNode = depth == 0 ? this : null;
    }

    public final TrieNode findChild(Character ch, boolean noFallback) {
        TrieNode childNode = (TrieNode) this.children.get(ch);
        // On the root, a missing child returns the root itself. On deeper nodes, a missing child
        // returns null.
        if (!noFallback && childNode == null && this.rootNode != null) {
            childNode = this.rootNode;
        }
        return childNode;
    }
}
