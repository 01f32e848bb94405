/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.StringReader (not the real class): only the members SpeedsCore calls.
 * A cursor over a command line. An unquoted string is made of 0-9 A-Z a-z _ - . + only, so readString() stops at ':'. */
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    /** Stand-in only: a reader at the start of {@code stringIn}. */
    public StringReader(String stringIn) {
        this.string = stringIn;
    }

    /** Stand-in only: a reader at the same text and cursor as {@code otherIn}. */
    public StringReader(StringReader otherIn) {
        this.string = otherIn.string;
        this.cursor = otherIn.cursor;
    }

    /** Stand-in only: the whole text (getString). */
    public String getString() {
        return this.string;
    }

    /** Stand-in only: getCursor. */
    public int getCursor() {
        return this.cursor;
    }

    /** Stand-in only: setCursor. */
    public void setCursor(int cursorIn) {
        this.cursor = cursorIn;
    }

    /** Stand-in only: the text from the cursor on (getRemaining). */
    public String getRemaining() {
        return this.string.substring(this.cursor);
    }

    /** Stand-in only: whether {@code lengthIn} more characters are left (canRead). */
    public boolean canRead(int lengthIn) {
        return this.cursor + lengthIn <= this.string.length();
    }

    /** Stand-in only: whether a character is left (canRead). */
    public boolean canRead() {
        return this.canRead(1);
    }

    /** Stand-in only: the character at the cursor (peek). */
    public char peek() {
        return this.string.charAt(this.cursor);
    }

    /** Stand-in only: the character at the cursor, moving past it (read). */
    public char read() {
        return this.string.charAt(this.cursor++);
    }

    /** Moves past one character. */
    public void skip() {
        this.cursor++;
    }

    /** Stand-in only: whether {@code cIn} may appear in an unquoted string (isAllowedInUnquotedString). */
    public static boolean isAllowedInUnquotedString(char cIn) {
        return cIn >= '0' && cIn <= '9' || cIn >= 'A' && cIn <= 'Z' || cIn >= 'a' && cIn <= 'z' || cIn == '_' || cIn == '-' || cIn == '.' || cIn == '+';
    }

    private String readNumber() {
        int start = this.cursor;
        while (this.canRead() && (this.peek() >= '0' && this.peek() <= '9' || this.peek() == '.' || this.peek() == '-')) {
            this.skip();
        }
        return this.string.substring(start, this.cursor);
    }

    /** Stand-in only: reads an integer (readInt). */
    public int readInt() throws CommandSyntaxException {
        int start = this.cursor;
        String number = this.readNumber();
        if (number.isEmpty()) {
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerExpectedInt().createWithContext(this);
        }
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException exception) {
            this.cursor = start;
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerInvalidInt().createWithContext(this, number);
        }
    }

    /** Stand-in only: reads a float (readFloat). */
    public float readFloat() throws CommandSyntaxException {
        int start = this.cursor;
        String number = this.readNumber();
        if (number.isEmpty()) {
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerExpectedFloat().createWithContext(this);
        }
        try {
            return Float.parseFloat(number);
        } catch (NumberFormatException exception) {
            this.cursor = start;
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerInvalidFloat().createWithContext(this, number);
        }
    }

    /** Stand-in only: reads a double (readDouble). */
    public double readDouble() throws CommandSyntaxException {
        int start = this.cursor;
        String number = this.readNumber();
        if (number.isEmpty()) {
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerExpectedDouble().createWithContext(this);
        }
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException exception) {
            this.cursor = start;
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerInvalidDouble().createWithContext(this, number);
        }
    }

    /** Stand-in only: reads the characters allowed unquoted, possibly none (readUnquotedString). */
    public String readUnquotedString() {
        int start = this.cursor;
        while (this.canRead() && isAllowedInUnquotedString(this.peek())) {
            this.skip();
        }
        return this.string.substring(start, this.cursor);
    }

    /** Stand-in only: reads a string in double or single quotes, with backslash escapes (readQuotedString). */
    public String readQuotedString() throws CommandSyntaxException {
        if (!this.canRead()) {
            return "";
        }
        char quote = this.peek();
        if (quote != '"' && quote != '\'') {
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerExpectedStartOfQuote().createWithContext(this);
        }
        this.skip();
        StringBuilder result = new StringBuilder();
        boolean escaped = false;
        while (this.canRead()) {
            char c = this.read();
            if (escaped) {
                if (c != quote && c != '\\') {
                    this.cursor--;
                    throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerInvalidEscape().createWithContext(this, String.valueOf(c));
                }
                result.append(c);
                escaped = false;
            } else if (c == '\\') {
                escaped = true;
            } else if (c == quote) {
                return result.toString();
            } else {
                result.append(c);
            }
        }
        throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerExpectedEndOfQuote().createWithContext(this);
    }

    /** readString(): "" at or past the end, a quoted string, or the unquoted characters 0-9 A-Z a-z _ - . + (so it stops at ':'). */
    public String readString() throws CommandSyntaxException {
        if (!this.canRead()) {
            return "";
        }
        if (this.peek() == '"' || this.peek() == '\'') {
            return this.readQuotedString();
        }
        return this.readUnquotedString();
    }
}
