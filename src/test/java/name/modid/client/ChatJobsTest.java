package name.modid.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import engine.MarkovChain;

import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The chat jobs as a player meets them: the stand-in loader and client run in a child JVM. */
class ChatJobsTest {

    @TempDir
    Path gameDir;

    /** Starts the client in the game folder, plays the input lines, and returns what it printed. */
    private List<String> play(String... lines) throws Exception {
        Process client = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "standin.loader.Launcher")
                .directory(gameDir.toFile())
                .redirectError(ProcessBuilder.Redirect.INHERIT)
                .start();
        try (Writer input = client.outputWriter(StandardCharsets.UTF_8)) {
            for (String line : lines) input.write(line + "\n");
        }
        List<String> output = client.inputReader(StandardCharsets.UTF_8).lines().toList();
        assertEquals(0, client.waitFor());
        return output;
    }

    @Test
    void completesTheWordBeingTypedButNotInACommand() throws Exception {
        assertEquals(List.of("suggestions: held, hello, helmet, help", "suggestions: word, work, world"),
                play("type hel", "type /tp hel", "type hello  wor"));
    }

    @Test
    void predictsTheNextWordAfterASpace() throws Exception {
        assertEquals(List.of("[CHAT] <Steve> good morning", "suggestions: good", "suggestions: morning"),
                play("chat <Steve> good morning", "type good", "type good "));
    }

    @Test
    void learnsFromChatLinesButNotFromCommands() throws Exception {
        assertEquals(List.of("[CHAT] <Bob> /give diamond block", "[CHAT] <Steve> diamond sword",
                        "[CHAT] Alex : iron armor", "suggestions: sword", "suggestions: armor"),
                play("chat <Bob> /give diamond block", "chat <Steve> diamond sword", "chat Alex : iron armor",
                        "type diamond ", "type iron ", "type steve ", "type alex "));
    }

    @Test
    void learnsFromMessagesSentWithEnterOrKeypadEnter() throws Exception {
        assertEquals(List.of("[SENT] golden apples", "suggestions: apples", "[SENT] red stones", "suggestions: stones"),
                play("type golden apples", "key 257", "type golden ", "type red stones", "key 335", "type red "));
    }

    @Test
    void theServersEchoOfASentMessageIsNotLearnedTwice() throws Exception {
        assertEquals(List.of("[SENT] golden apples", "[CHAT] <Steve> golden apples", "[CHAT] <Alex> golden carrots",
                        "[CHAT] <Alex> golden carrots", "suggestions: carrots"),
                play("type golden apples", "key 257", "chat <Steve> golden apples", "chat <Alex> golden carrots",
                        "chat <Alex> golden carrots", "type golden "));
    }

    @Test
    void theChainIsSavedOnStopAndUsedAtTheNextStart() throws Exception {
        play("chat <Steve> nether portal");
        assertTrue(Files.exists(gameDir.resolve("config").resolve(MarkovChain.FILE_NAME)));
        assertEquals(List.of("suggestions: portal"), play("type nether "));
    }
}
