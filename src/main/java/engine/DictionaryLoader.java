package engine;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class for reading dictionary resources from the classpath
 * and feeding the valid words into a TrieTree.
 */
public class DictionaryLoader {

    /** Standard logger for tracking dictionary loading metrics and INIT status. */
    public static final Logger LOGGER = LoggerFactory.getLogger("Chat_Autocomplete");

    /**
     * Loads a specific language dictionary from the classpath root
     * into the provided TrieTree. Falls back to English if the
     * requested language code is missing.
     *
     * @param trie     the TrieTree where words will be inserted
     * @param langCode the language code used as the dictionary file name (e.g., "eng")
     */
    public static void loadLanguage(TrieTree trie, String langCode) {
        // Builds the classpath-root path of the dictionary file
        String resourcePath = "/" + langCode.toLowerCase() + ".txt";
        // The leading "/" makes the path absolute from the classpath root rather than relative to
        // this class's package.
        InputStream stream = DictionaryLoader.class.getResourceAsStream(resourcePath);

        // An unknown language code falls back to the English list instead of leaving the trie
        // empty.
        if (stream == null) {
            System.err.println("[Chat_Autocomplete] Dictionary not found for " + langCode + ", loading eng as default.");
            stream = DictionaryLoader.class.getResourceAsStream("/eng.txt");
        }

        // If neither file exists, the trie stays empty and nothing is thrown.
        if (stream == null) {
            System.err.println("[Chat_Autocomplete] Default not found.");
            return;
        }

        // try-with-resources closes the stream even when reading fails.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            String line;
            int wordCount = 0;

            while ((line = reader.readLine()) != null) {
                String word = line.trim();

                // Skips comment lines, blank lines and words of 2 characters or fewer, such as
                // "is" or "a".
                if (!word.startsWith("#") && word.length() > 2) {
                    trie.insert(word);
                    wordCount++;
                }
            }
            // The count includes duplicate lines, because each accepted line is counted even if
            // the word is already in the trie.
            LOGGER.info("[Chat_Autocomplete] Dictionary " + langCode + " loaded (" + wordCount + " words).");
        } catch (Exception e) {
            // Failures are only printed. Words inserted before the error stay in the trie.
            e.printStackTrace();
        }
    }
}
