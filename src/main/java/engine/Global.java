package engine;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for containing global variables for the mod.
 */
public class Global {
    /** List of suggestions offered while writing, sorted by relevance. */
    public static List<String> suggestions = new ArrayList<>();

    /** The last message sent from the chat box, whitespace normalized, until the server echoes it back. */
    public static String lastSentMessage;
}
