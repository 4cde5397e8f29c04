package engine;

import java.util.List;

/**
 * Utility class computing the Levenshtein edit distance to pick spelling corrections.
 */
public class LevenshteinUtils {

    /**
     * Finds the candidate closest to a word by Levenshtein distance, compared in lowercase.
     *
     * @param word        the word to correct
     * @param candidates  the words to compare against
     * @param maxDistance the largest distance still accepted as a correction
     * @return the closest candidate (the first one in list order on a tie), or the word itself
     *         if none is within maxDistance
     */
    public static String findClosest(String word, List<String> candidates, int maxDistance) {
        String lowerWord = word.toLowerCase();
        String best = word;
        int bestDistance = maxDistance + 1;

        for (String candidate : candidates) {
            int distance = distance(lowerWord, candidate.toLowerCase());
            // Strictly smaller, so the first candidate keeps a tie.
            if (distance < bestDistance) {
                best = candidate;
                bestDistance = distance;
            }
        }
        return best;
    }

    /**
     * Computes the number of single-character insertions, deletions and substitutions
     * needed to turn one string into the other.
     *
     * @param a the first string
     * @param b the second string
     * @return the Levenshtein distance between a and b
     */
    private static int distance(String a, String b) {
        // Only the previous row of the distance matrix is kept.
        int[] previous = new int[b.length() + 1];
        int[] current = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) previous[j] = j;

        for (int i = 1; i <= a.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost);
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return previous[b.length()];
    }
}
