/* Stand-in for Minecraft's net.minecraft.client.gui.Font (not the real class): only the members SpeedsCore calls. A simple fixed font: each character has a width in GUI pixels (6 for most, less for narrow ones), lines are 9 high; split wraps at spaces into lines whose toString() is their text. */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import org.joml.Matrix4f;

public class Font {
    /** Stand-in only: the height of a line of text. */
    public final int lineHeight = 9;

    private int width(char characterIn) {
        if (characterIn == ' ' || characterIn == 'I' || characterIn == 't' || characterIn == '[' || characterIn == ']') {
            return 4;
        }
        if (characterIn == 'l' || characterIn == '`') {
            return 3;
        }
        if ("!',.:;i|".indexOf(characterIn) >= 0) {
            return 2;
        }
        return 6;
    }

    /** Stand-in only: the width of a string (the sum of its characters). */
    public int width(String textIn) {
        int width = 0;
        for (int i = 0; i < textIn.length(); i++) {
            width += this.width(textIn.charAt(i));
        }
        return width;
    }

    /** width(FormattedText): the width of the component's text. */
    public int m_92852_(Component textIn) {
        return this.width(textIn.getString());
    }

    /** split(FormattedText, int): the component's text wrapped into lines no wider than maxWidthIn (at spaces when it can, at line breaks always). */
    public List<FormattedCharSequence> m_92923_(Component textIn, int maxWidthIn) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : textIn.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ", -1)) {
                String candidate = line.length() == 0 ? word : line + " " + word;
                if (line.length() > 0 && this.width(candidate) > maxWidthIn) {
                    lines.add(new TextLine(line.toString()));
                    line = new StringBuilder(word);
                } else {
                    line = new StringBuilder(candidate);
                }
                while (this.width(line.toString()) > maxWidthIn && line.length() > 1) {
                    int cut = line.length() - 1;
                    while (cut > 1 && this.width(line.substring(0, cut)) > maxWidthIn) {
                        cut--;
                    }
                    lines.add(new TextLine(line.substring(0, cut)));
                    line = new StringBuilder(line.substring(cut));
                }
            }
            lines.add(new TextLine(line.toString()));
        }
        return lines;
    }

    /** drawInBatch(Component, x, y, colour, shadow, matrix, buffers, displayMode, background colour, light): draws text in the world (no GPU: nothing); returns the x after the text. */
    public int m_272077_(Component textIn, float xIn, float yIn, int colorIn, boolean dropShadowIn, Matrix4f matrixIn, MultiBufferSource bufferSourceIn, DisplayMode displayModeIn, int backgroundColorIn, int packedLightIn) {
        return (int) xIn + this.m_92852_(textIn) + (dropShadowIn ? 1 : 0);
    }

    private static final class TextLine implements FormattedCharSequence {
        private final String text;

        TextLine(String textIn) {
            this.text = textIn;
        }

        @Override
        public String toString() {
            return this.text;
        }
    }

    public enum DisplayMode {
        NORMAL,
        SEE_THROUGH
    }
}
