package name.modid.client;

import engine.AutocompleteEngine;
import engine.DictionaryLoader;
import engine.MarkovChain;

import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Initializer for the Chat Autocomplete and Autocorrect mod on the client side.
 */
public class ChatAutocompleteAndAutocorrectClient implements ClientModInitializer {

    /** Standard logger for the mod, named "Chat_Autocomplete". */
    public static final Logger LOGGER = LoggerFactory.getLogger("Chat_Autocomplete");

    /** Single unified engine instance that serves as the source of truth for the suggestions. */
    private static AutocompleteEngine engine;

    /**
     * Initializes the client-side systems, loads local configuration data, and registers lifecycle events.
     */
    @Override
    public void onInitializeClient() {
        // Logged through slf4j, while the dictionary loader reports missing files to System.err.
        LOGGER.info("[Chat_Autocomplete] INITIALIZING MOD...");
        LOGGER.info("Initializing engine and resources...");

        // Initialize the engine object
        engine = new AutocompleteEngine();

        // Load the previously saved Markov chain train data from the local config folder
        Path configDir = FabricLoader.getInstance().getConfigDir();
        // A fresh chain is filled from the config folder and replaces the empty one made by the
        // engine constructor.
        MarkovChain markov = new MarkovChain();
        markov.loadFromJson(configDir);
        engine.setMarkovPredictor(markov);

        // Bootstrap the static dictionary lexicon into the engine's internal TrieTree
        // Resolves to "/eng.txt" on the classpath. Loading runs synchronously during client init.
        DictionaryLoader.loadLanguage(engine.dictionaryTrie, "eng");

        LOGGER.info("Mod successfully initialized!");

        // Save the accumulated Markov chain data into the JSON config file on game termination
        ClientLifecycleEvents.CLIENT_STOPPING.register(client -> {
            // Guards against the stop event firing when the engine or predictor was never set.
            if (engine != null && engine.getMarkovPredictor() != null) {
                // Chain data is written when the client stops, so training from a run that ends
                // without this event is not saved here.
                engine.getMarkovPredictor().saveToJson(configDir);
                LOGGER.info("[Markov] Saved data at game termination");
            }
        });
    }

    /**
     * Retrieves the active autocomplete engine instance.
     * @return the AutocompleteEngine instance used by this mod
     */
    public static AutocompleteEngine getEngine() {
        // Returns null until onInitializeClient has run, so callers null-check it.
        return engine;
    }
}
