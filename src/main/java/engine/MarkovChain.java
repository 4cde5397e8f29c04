package engine;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * First-order Markov chain that counts which word followed which in the chat messages
 * it was trained on, to rank completions and predict the next word.
 */
public class MarkovChain {

    /** Name of the file in the config folder that holds the learned counts. */
    public static final String FILE_NAME = "chat_autocomplete_markov.json";

    /** JSON type of the counts: previous word to (next word to count). */
    private static final Type COUNTS_TYPE = new TypeToken<Map<String, Map<String, Integer>>>() {}.getType();

    /** How often each word followed each previous word, in the order they were first learned. */
    private final Map<String, Map<String, Integer>> transitions = new LinkedHashMap<>();

    /**
     * Learns every pair of consecutive words of a message.
     *
     * @param message the chat message to learn from
     */
    public void train(String message) {
        if (message == null) return;
        String previous = null;
        for (String raw : message.trim().split("\\s+")) {
            String word = clean(raw);
            // Words with no letter or digit, such as "!!", are dropped and do not break the pair.
            if (word.isEmpty()) continue;
            if (previous != null) {
                transitions.computeIfAbsent(previous, k -> new LinkedHashMap<>()).merge(word, 1, Integer::sum);
            }
            previous = word;
        }
    }

    /**
     * Returns how often a word followed the last word of the context.
     *
     * @param context the text typed before the word; null for a message's first word
     * @param word    the candidate word
     * @return the learned count, or 0 if there is no context or nothing was learned
     */
    public int getFrequency(String context, String word) {
        String previous = lastWord(context);
        if (previous == null || word == null) return 0;
        return transitions.getOrDefault(previous, Map.of()).getOrDefault(clean(word), 0);
    }

    /**
     * Predicts the word that most often followed the last word of the context.
     *
     * @param context the text typed so far
     * @return the most frequent next word (the first learned on a tie), or null if there is none
     */
    public String predictNext(String context) {
        String previous = lastWord(context);
        if (previous == null) return null;

        String best = null;
        int bestCount = 0;
        for (Map.Entry<String, Integer> entry : transitions.getOrDefault(previous, Map.of()).entrySet()) {
            if (entry.getValue() > bestCount) {
                best = entry.getKey();
                bestCount = entry.getValue();
            }
        }
        return best;
    }

    /**
     * Writes the learned counts as JSON into the config folder, creating the folder if needed.
     *
     * @param configDir the folder to write into
     */
    public void saveToJson(Path configDir) {
        try {
            Files.createDirectories(configDir);
            try (Writer writer = Files.newBufferedWriter(configDir.resolve(FILE_NAME), StandardCharsets.UTF_8)) {
                new Gson().toJson(transitions, COUNTS_TYPE, writer);
            }
        } catch (Exception e) {
            // Failures are only printed, like the dictionary loader's, so the client still stops.
            e.printStackTrace();
        }
    }

    /**
     * Reads the counts saved by saveToJson from the config folder. A missing file leaves the
     * chain empty; a damaged one is reported and leaves it empty too.
     *
     * @param configDir the folder to read from
     */
    public void loadFromJson(Path configDir) {
        Path file = configDir.resolve(FILE_NAME);
        // On the first start nothing was saved yet.
        if (!Files.exists(file)) return;

        transitions.clear();
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            Map<String, Map<String, Integer>> loaded = new Gson().fromJson(reader, COUNTS_TYPE);
            if (loaded != null) transitions.putAll(loaded);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reduces a word the way AutocompleteEngine reduces its context.
     *
     * @param word the raw word
     * @return the word in lowercase with only a-z and 0-9 kept
     */
    private static String clean(String word) {
        return word.toLowerCase().replaceAll("[^a-z0-9]", "");
    }

    /**
     * Returns the last word of a context, reduced.
     *
     * @param context the text typed so far, possibly null
     * @return the reduced last word, or null if the context has none
     */
    private static String lastWord(String context) {
        if (context == null || context.isBlank()) return null;
        String[] words = context.trim().split("\\s+");
        String word = clean(words[words.length - 1]);
        return word.isEmpty() ? null : word;
    }
}
