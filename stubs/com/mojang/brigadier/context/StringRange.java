/* Stand-in for Brigadier's range of characters in the typed text. */
package com.mojang.brigadier.context;

public record StringRange(int start, int end) {

    public static StringRange between(int start, int end) {
        return new StringRange(start, end);
    }
}
