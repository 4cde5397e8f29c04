/* Stand-in for Minecraft's text field: it holds the text and tells its responder of each change. */
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

public class EditBox {

    private String value = "";

    private Consumer<String> responder = text -> { };

    public String getValue() {
        return value;
    }

    /** Replaces the text, as typing does, and tells the responder. */
    public void setValue(String value) {
        this.value = value;
        responder.accept(value);
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }
}
