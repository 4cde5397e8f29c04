package engine;

import java.util.List;

/**
 * Central engine responsible for providing autocomplete suggestions and autocorrection
 * by combining static dictionary matching via a TrieTree with dynamic contextual ranking using a MarkovChain.
 */
public class AutocompleteEngine {

    /** Tree structure storing the static dictionary wordlists for lightning-fast prefix lookups. */
    public TrieTree dictionaryTrie;

    /** The probability-based engine that learns word relationships over time to rank suggestions. */
    public MarkovChain markovPredictor;

    /**
     * Initializes a new autocomplete engine with an empty dictionary tree and markov chain.
     */
    public AutocompleteEngine() {
        dictionaryTrie = new TrieTree();
        markovPredictor = new MarkovChain();
    }

    /**
     * Retrieves a list of completions for a typed word based on its current prefix.
     * If the player has a previous word context, the list is re-ranked based on learned Markov frequencies.
     *
     * @param previousWord the previous word used by the player (context)
     * @param currentPrefix the exact prefix string typed by the user so far
     * @return a list of matching completion suggestions sorted by contextual relevance
     */
    public List<String> getWordCompletions(String previousWord, String currentPrefix) {
        // currentPrefix must be non-null, since it is lowercased before any check. searchPrefix
        // returns a new list each call, so sorting it in place below leaves the trie untouched.
        List<String> trieCandidates = dictionaryTrie.searchPrefix(currentPrefix.toLowerCase());

        // With no context, or nothing to rank, candidates come back in the order the trie
        // traversal produced them.
        if (previousWord == null || previousWord.isBlank() || trieCandidates.isEmpty()) {
            return trieCandidates;
        }

        // Context is reduced to ASCII lowercase letters and digits, e.g. "Don't!" becomes "dont",
        // so it matches how the Markov keys are looked up here.
        String cleanPrevious = previousWord.toLowerCase().replaceAll("[^a-z0-9]", "");

        // Sort the retrieved candidates using the Markov chain transition frequencies dynamically
        trieCandidates.sort((word1, word2) -> {
            // List.sort is stable, so candidates with equal frequency keep their trie order.
            int freq1 = markovPredictor.getFrequency(cleanPrevious, word1.toLowerCase());
            int freq2 = markovPredictor.getFrequency(cleanPrevious, word2.toLowerCase());
            // Sort descending: words with higher frequency context match appear first
            return Integer.compare(freq2, freq1);
        });

        return trieCandidates;
    }

    /**
     * Scans the entire wordlist to find the closest matching word using Levenshtein distance.
     *
     * @param misspelledWord the invalid word the user typed
     * @return the suggested correction, or the original word if it is null or blank
     */
    public String getBestCorrection(String misspelledWord) {
        // Null or blank input is returned unchanged instead of being corrected.
        if (misspelledWord == null || misspelledWord.isBlank()) {
            return misspelledWord;
        }

        // Levenshtein distance is never smaller than the length difference. A word 3 or more
        // characters longer or shorter, such as "cat" (3) against "cattle" (6), needs at least 3
        // edits.
        int targetLen = misspelledWord.length();

        // This walks the whole trie on every call, so its cost grows with dictionary size.
        List<String> candidates = dictionaryTrie.getAllWords().stream()
                .filter(word -> Math.abs(word.length() - targetLen) <= 2)
                .toList();

        return LevenshteinUtils.findClosest(misspelledWord, candidates, 2);
    }

    /**
     * Replaces the predictor built by the constructor. The client swaps in a chain loaded from
     * disk.
     */
    public void setMarkovPredictor(MarkovChain markov) { this.markovPredictor = markov; }
    public MarkovChain getMarkovPredictor() { return markovPredictor; }

}
