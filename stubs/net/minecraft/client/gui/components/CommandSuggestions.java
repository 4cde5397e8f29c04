/* Stand-in for Minecraft's suggestion dropdown: showing it prints its entries as one line. */
package net.minecraft.client.gui.components;

import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;

import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

public class CommandSuggestions {

    /** The suggestions the dropdown shows once they are ready. */
    private CompletableFuture<Suggestions> pendingSuggestions;

    /** Shows the dropdown, if its suggestions are ready and not empty. */
    public void showSuggestions(boolean narrateFirstSuggestion) {
        if (pendingSuggestions == null || !pendingSuggestions.isDone()) return;
        Suggestions suggestions = pendingSuggestions.join();
        if (suggestions.isEmpty()) return;
        System.out.println("suggestions: " + suggestions.list().stream()
                .map(Suggestion::text).collect(Collectors.joining(", ")));
    }
}
