package name.modid.client.mixin;

import engine.AutocompleteEngine;
import engine.Global;

import name.modid.client.ChatAutocompleteAndAutocorrectClient;

import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.multiplayer.chat.GuiMessageSource;
import net.minecraft.client.multiplayer.chat.GuiMessageTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MessageSignature;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to inject into the {@link ChatComponent} to intercept incoming chat messages
 * from other players on the server.
 * This data is used to dynamically train the Markov Chain engine.
 */
@Mixin(ChatComponent.class)
public class ChatComponentMixin {

    /**
     * Intercepts chat messages before they are rendered on the HUD.
     * Extracts the text payload, cleans out server prefixes, and feeds it to the engine for training.
     *
     * @param message the parsed chat component (holds raw text and styles)
     * @param signature  the cryptographic signature of the message
     * @param source the message source type (player or system)
     * @param tag the graphical message tag flags
     * @param ci the mixin callback info holder
     */
    @Inject(
            method = "addMessage(Lnet/minecraft/network/chat/Component;Lnet/minecraft/network/chat/MessageSignature;Lnet/minecraft/client/multiplayer/chat/GuiMessageSource;Lnet/minecraft/client/multiplayer/chat/GuiMessageTag;)V",
            at = @At("HEAD")
    )
    private void onReceiveChatMessage(
            Component message,
            MessageSignature signature,
            GuiMessageSource source,
            GuiMessageTag tag,
            CallbackInfo ci) {

        // Injected at HEAD, so this runs before vanilla stores the message, and returning here
        // leaves vanilla handling unchanged.
        if (message == null) return;

        // getString flattens the styled component to plain text, dropping colours and formatting.
        String rawText = message.getString();
        // Blank messages give nothing to train on.
        if (rawText == null || rawText.isBlank()) return;

        // Parse the actual sentence by cutting out common server name and rank prefixes
        String playerMessage = rawText;

        // If the current server returns the style "<Username> Sentence"
        if (rawText.contains("> ")) {
            // Cuts at the first "> " anywhere in the text, e.g. "<Steve> hello there" becomes
            // "hello there".
            playerMessage = rawText.substring(rawText.indexOf("> ") + 2);
        }
        // If the current server returns the style "Username : Sentence"
        else if (rawText.contains(" : ")) {
            // Checked only when no "> " is present, e.g. "Steve : hi" becomes "hi".
            playerMessage = rawText.substring(rawText.indexOf(" : ") + 3);
        }

        // Ignore server technical commands (usually starting with /) or empty packets
        if (playerMessage.startsWith("/") || playerMessage.isBlank()) {
            // Messages that are still starting with "/" or empty after prefix removal are not used
            // for training.
            return;
        }

        // The server's echo of the player's own message was learned when it was sent.
        if (playerMessage.equals(Global.lastSentMessage)) {
            Global.lastSentMessage = null;
            return;
        }

        // Feed the parsed cleaner message into the markov training pipeline
        AutocompleteEngine engine = ChatAutocompleteAndAutocorrectClient.getEngine();
        // Messages can arrive before the engine is built, so both references are checked.
        if (engine != null && engine.getMarkovPredictor() != null) {
            engine.getMarkovPredictor().train(playerMessage);
        }
    }
}
