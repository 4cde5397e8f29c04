package engine;

import java.util.Map;
import java.util.TreeMap;

/**
 * A single node of the TrieTree, holding one child per next character of the stored words.
 */
public class TrieNode {

    /** Child nodes by character, kept in character order so words are collected alphabetically. */
    private final Map<Character, TrieNode> children = new TreeMap<>();

    /** Whether the path from the root to this node spells a stored word. */
    private boolean endOfWord;

    /**
     * Returns the mutable map of child nodes, in character order.
     *
     * @return the children of this node by character
     */
    public Map<Character, TrieNode> getChildren() {
        return children;
    }

    /**
     * Tells whether a stored word ends at this node.
     *
     * @return true if this node marks the end of a word
     */
    public boolean isEndOfWord() {
        return endOfWord;
    }

    /**
     * Marks or unmarks this node as the end of a stored word.
     *
     * @param endOfWord true if a word ends here
     */
    public void setEndOfWord(boolean endOfWord) {
        this.endOfWord = endOfWord;
    }
}
