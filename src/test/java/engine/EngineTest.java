package engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The engine as the client wires it: a trie filled from eng.txt and a Markov chain. */
class EngineTest {

    @TempDir
    Path configDir;

    private static AutocompleteEngine loadedEngine(String langCode) {
        AutocompleteEngine engine = new AutocompleteEngine();
        DictionaryLoader.loadLanguage(engine.dictionaryTrie, langCode);
        return engine;
    }

    @Test
    void completionsAreAlphabeticalAndRerankedByWhatFollowedTheContextWord() {
        AutocompleteEngine engine = loadedEngine("eng");
        assertEquals(List.of("car", "card", "care", "carrot", "carry"), engine.getWordCompletions(null, "Car"));

        engine.getMarkovPredictor().train("Take CARE!");
        engine.getMarkovPredictor().train("take care of it, take card");
        assertEquals(List.of("care", "card", "car", "carrot", "carry"), engine.getWordCompletions("Take", "car"));
    }

    @Test
    void correctsToTheClosestDictionaryWordOrKeepsAWordWithNoCloseMatch() {
        AutocompleteEngine engine = loadedEngine("eng");
        assertEquals("diamond", engine.getBestCorrection("DIAMNOD"));
        assertEquals("qwxzkj", engine.getBestCorrection("qwxzkj"));
    }

    @Test
    void predictsTheWordThatMostOftenFollowedTheLastWord() {
        MarkovChain chain = new MarkovChain();
        chain.train("the creeper hissed");
        chain.train("a creeper exploded, then another Creeper exploded!");
        assertEquals("exploded", chain.predictNext("look, a CREEPER"));
        assertNull(chain.predictNext(null));
        assertEquals(0, chain.getFrequency(null, "exploded"));
    }

    @Test
    void aSavedChainIsReadBackIntoANewOne() {
        MarkovChain chain = new MarkovChain();
        chain.train("good morning");
        chain.saveToJson(configDir.resolve("config"));

        MarkovChain loaded = new MarkovChain();
        loaded.loadFromJson(configDir.resolve("config"));
        assertEquals("morning", loaded.predictNext("good"));
        assertEquals(1, loaded.getFrequency("very good", "Morning"));
    }

    @Test
    void aMissingOrDamagedFileLeavesTheChainEmpty() throws Exception {
        MarkovChain chain = new MarkovChain();
        chain.loadFromJson(configDir);
        assertNull(chain.predictNext("good"));

        Files.writeString(configDir.resolve(MarkovChain.FILE_NAME), "{\"good\": {\"morning\": ");
        chain.train("good morning");
        chain.loadFromJson(configDir);
        assertNull(chain.predictNext("good"));
    }

    @Test
    void anUnknownLanguageFallsBackToEnglish() {
        assertEquals(loadedEngine("eng").dictionaryTrie.getAllWords(), loadedEngine("xx").dictionaryTrie.getAllWords());
    }
}
