package name.modid.client.mixin;

import com.mojang.brigadier.context.StringRange;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;

import engine.AutocompleteEngine;
import engine.Global;
import engine.MarkovChain;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import name.modid.client.ChatAutocompleteAndAutocorrectClient;

import net.minecraft.client.gui.components.CommandSuggestions;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.input.KeyEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to internally modify the behavior of {@link ChatScreen} when the player edits
 * text components in the chat window.
 * Intercepts keystrokes to parse single words or sentences and
 * injects real-time suggestions directly into the vanilla command dropdown.
 */
@Mixin(ChatScreen.class)
public abstract class ChatScreenMixin {

    /** Shadowed reference to the native vanilla input text field. */
    @Shadow protected EditBox input;

    /** Shadowed reference to the graphical command suggestion overlay. */
    @Shadow private CommandSuggestions commandSuggestions;

    /**
     * Injected right after the text changed to build and render the dropdown menu.
     *
     * @param newText      the string currently typed inside the box
     * @param ci           the mixin callback info holder
     */
    @Inject(method = "onEdited", at = @At("TAIL"))
    private void onTextChanged(String newText, CallbackInfo ci) {
        // Commands are left to vanilla Brigadier suggestions. Clearing the list stops stale word
        // suggestions from showing.
        if (newText == null || newText.isBlank() || newText.startsWith("/")) {
            Global.suggestions = new ArrayList<>();
            return;
        }

        AutocompleteEngine engine = ChatAutocompleteAndAutocorrectClient.getEngine();
        // The chat screen may open before client init has created the engine.
        if (engine == null || engine.dictionaryTrie == null) return;

        // A trailing space switches from completing the current word to predicting the next one.
        boolean endsWithSpace = newText.endsWith(" ");
        String trimmedText = newText.trim();
        // Splits on runs of whitespace, e.g. "hello  wor" gives ["hello", "wor"].
        String[] words = trimmedText.isEmpty() ? new String[0] : trimmedText.split("\\s+");

        String currentPrefix = "";
        List<String> finalSuggestions = new ArrayList<>();

        if (endsWithSpace && words.length > 0) {
            // The user completed a word and pressed space: predict the next word based on context
            String fullContext = String.join(" ", words);

            if (engine.getMarkovPredictor() != null) {
                // The whole typed sentence is passed as context, not just the last word.
                String predicted = engine.getMarkovPredictor().predictNext(fullContext);
                if (predicted != null && !predicted.isBlank()) {
                    finalSuggestions.add(predicted);
                }
            }

        } else if (words.length > 0) {
            // Use the last word typed by the user as a prefix for static dictionary lookups
            currentPrefix = words[words.length - 1];
            // The first word has no context, so the engine returns plain dictionary order for it.
            boolean isFirstWord = (words.length == 1);

            // Join all preceding words to use as context
            String contextText = (!isFirstWord)
                    ? String.join(" ", Arrays.copyOf(words, words.length - 1))
                    : null;

            // Pull all dictionary matches ranked by the engine
            List<String> rawCompletions = engine.getWordCompletions(contextText, currentPrefix);

            if (rawCompletions != null && !rawCompletions.isEmpty()) {
                MarkovChain markov = engine.getMarkovPredictor();

                // Sort by frequency and keep the top 5
                finalSuggestions = rawCompletions.stream()
                        .sorted((w1, w2) -> {
                            // With no chain, every pair compares equal and the stable sort keeps
                            // the engine's order.
                            if (markov == null) return 0;
                            int freq1 = markov.getFrequency(contextText, w1);
                            int freq2 = markov.getFrequency(contextText, w2);
                            // The sort is stable and limit keeps at most 5 suggestions.
                            return Integer.compare(freq2, freq1); // Max frequency first
                        })
                        .limit(5)
                        .toList();
            }
        }

        // Published before the menu update, because updateSuggestionMenu reads Global.suggestions.
        Global.suggestions = finalSuggestions;
        this.updateSuggestionMenu(newText, endsWithSpace);
    }

    /**
     * Trains the Markov model on the message submitted with ENTER.
     *
     * @param keyEvent input key event object
     * @param cir the mixin callback info holder
     */
    @Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
    private void onKeyPressed(KeyEvent keyEvent, CallbackInfoReturnable<Boolean> cir) {
        // These are GLFW key codes: 257 is Enter and 335 is keypad Enter.
        int keyCode = keyEvent.key();

        // Check if the player submitted the text using the ENTER key or NumPad Enter.
        if (keyCode == 257 || keyCode == 335) {
            if (this.input != null) {
                String message = this.input.getValue();
                // Ignore console commands and empty submissions
                if (message != null && !message.startsWith("/") && !message.isBlank()) {
                    AutocompleteEngine engine = ChatAutocompleteAndAutocorrectClient.getEngine();
                    if (engine != null && engine.getMarkovPredictor() != null) {
                        // The injection is not cancelled, so vanilla still processes the key and
                        // sends the message after training.
                        engine.getMarkovPredictor().train(message);
                        // Already learned here, so ChatComponentMixin skips the server's echo of it.
                        Global.lastSentMessage = message.trim().replaceAll("\\s+", " ");
                    }
                }
            }
        }
    }

    /**
     * Constructs and injects a custom completion request directly into Minecraft native suggestion engine
     */
    private void updateSuggestionMenu(String newText, boolean endsWithSpace) {
        // With no suggestions, the vanilla overlay is left as it is.
        if (Global.suggestions.isEmpty()) {
            return;
        }

        if (commandSuggestions == null) return;

        // Calculate word coordinates and extract the matching suggestion box range
        int wordStart = endsWithSpace
                ? newText.length()
                : newText.lastIndexOf(' ') + 1;

        if (wordStart < 0) wordStart = 0;
        // For "hello wor", wordStart is 6 and the range is 6..9, so picking a suggestion replaces
        // "wor". After a trailing space the range is empty and the suggestion is inserted at the
        // end.
        StringRange range = StringRange.between(wordStart, newText.length());

        List<Suggestion> brigadierList = new ArrayList<>();
        for (String word : Global.suggestions) {
            brigadierList.add(new Suggestion(range, word));
        }

        Suggestions brigadierSuggestions = new Suggestions(range, brigadierList);

        if (!brigadierSuggestions.isEmpty()) {
            try {
                // Use reflection to write directly into the private pending suggestions field
                Field pendingField = CommandSuggestions.class.getDeclaredField("pendingSuggestions");
                // The field is private in CommandSuggestions, so access must be forced before
                // writing it.
                pendingField.setAccessible(true);
                // An already completed future lets the overlay read the list right away, without
                // waiting for a request.
                pendingField.set(commandSuggestions, CompletableFuture.completedFuture(brigadierSuggestions));

                // Force the dropdown to draw its frames across the chat box
                commandSuggestions.showSuggestions(false);
            } catch (Exception e) {
                // Fallback to standard refresh if reflection fails
                commandSuggestions.showSuggestions(false);
            }
        }
    }
}
