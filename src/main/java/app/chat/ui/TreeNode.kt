/*
 * Holds a code and name together with child nodes, forming a recursive tree.
 */
package app.chat.ui

data class TreeNode(
    val code: String,
    val name: String,
    val children: List<TreeNode>
) {
    override fun toString(): String =
        "Node(code=" + code + ", name=" + name + ", children=" + children + ")"
}
