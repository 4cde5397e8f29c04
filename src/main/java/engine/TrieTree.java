package engine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Custom TrieTree for strings to build and search the dictionary lexicon.
 */
public class TrieTree {

    /** The root node of the TrieTree data structure. */
    private final TrieNode root;

    /**
     * Initialize new empty TrieTree.
     */
    public TrieTree() {
        // The root never marks a word end, because blank words are rejected on insert.
        root = new TrieNode();
    }

    /**
     * Inserts a new word into the TrieTree.
     *
     * @param word the string to store
     */
    public void insert(String word) {
        // Null and blank words are ignored, so the empty string is never stored.
        if (word == null || word.isBlank()) return;
        TrieNode current = root;
        // Words are stored lowercased and trimmed. Inner spaces would become ordinary path
        // characters.
        String normalizedWord = word.toLowerCase().trim();

        for (char ch : normalizedWord.toCharArray()) {
            // Creates the missing nodes along the path, so a word that shares a prefix with an
            // existing one reuses those nodes.
            current = current.getChildren().computeIfAbsent(ch, c -> new TrieNode());
        }
        // Inserting a duplicate only sets the flag again, so repeated words are stored once.
        current.setEndOfWord(true);
    }

    /**
     * Searches the TrieTree and returns all words matching the given prefix.
     *
     * @param prefix the lowercase prefix entered
     * @return a ordered list containing all matching words
     */
    public List<String> searchPrefix(String prefix) {
        List<String> results = new ArrayList<>();
        // A blank prefix yields an empty list rather than the whole dictionary.
        if (prefix == null || prefix.isBlank()) return results;

        TrieNode current = root;
        String normalizedPrefix = prefix.toLowerCase().trim();

        for (char ch : normalizedPrefix.toCharArray()) {
            TrieNode node = current.getChildren().get(ch);
            // If the prefix does not exist in the trie, the result is an empty list.
            if (node == null) return results;
            current = node;
        }

        // Use a mutable StringBuilder to accumulate characters during recursion
        collectWords(current, new StringBuilder(normalizedPrefix), results, 10000);
        // The prefix itself is included when it is a stored word, and there are at most 10000
        // results.
        return results;
    }

    /**
     * Retrieves every single word stored inside the TrieTree
     * Used by the global alghorithm for spelling corrections (Levenshtein)
     *
     * @return a list containing every word loaded inside the TrieTree
     */
    public List<String> getAllWords() {
        // Unlike searchPrefix, there is no result cap here.
        List<String> allWords = new ArrayList<>();

        // Start from root with an empty StringBuilder
        collectAllWords(root, new StringBuilder(), allWords);
        return allWords;
    }

    /**
     * Traverses all nodes from a starting point to build words whose the prefix matches,
     * to collect up to the max limit allowed,.
     *
     * @param node       parent node to start exploring
     * @param currentWord StringBuilder accumulates current word characters
     * @param results    result list where valid words are collected and added
     * @param maxResults limit of results to prevent performance slowdown
     */
    private void collectWords(TrieNode node, StringBuilder currentWord, List<String> results, int maxResults) {
        // The cap is checked before adding, so the list never grows past maxResults.
        if (results.size() >= maxResults) return;
        // A word is added before its extensions, so "car" comes before "cart".
        if (node.isEndOfWord()) results.add(currentWord.toString());

        // Iterate through entries to get both key and value using Map.Entry
        for (Map.Entry<Character, TrieNode> entry : node.getChildren().entrySet()) {
            // Append key to builder, explore child node, and remove character (backtracking)
            currentWord.append(entry.getKey());
            collectWords(entry.getValue(), currentWord, results, maxResults);
            // Backtracking restores the builder, so every sibling branch starts from the same
            // prefix.
            currentWord.deleteCharAt(currentWord.length() - 1);
        }
    }

    /**
     * Explores every possible path from a node and executes backtracking using a StringBuilder
     * to collect words and efficiently removing character after exploring a word
     *
     * @param node the current TrieNode being visited
     * @param currentWord the StringBuilder accumulating the path characters
     * @param results the target list containing found words
     */
    private void collectAllWords(TrieNode node, StringBuilder currentWord, List<String> results) {
        // If current node marks the termint of a valid word, add it to the results
        if (node.isEndOfWord()) {
            // The root is never a word end, so the empty string is never collected.
            results.add(currentWord.toString());
        }

        // Iterate through the adjacency Map using Map.Entry to get both key and value
        for (Map.Entry<Character, TrieNode> entry : node.getChildren().entrySet()) {
            // Append the current key character to the builder
            currentWord.append(entry.getKey());

            // Recursive backtracking step using the entry's child node value
            collectAllWords(entry.getValue(), currentWord, results);

            // Cleanup and backtrack to try the next path
            currentWord.deleteCharAt(currentWord.length() - 1);
        }
    }

}
