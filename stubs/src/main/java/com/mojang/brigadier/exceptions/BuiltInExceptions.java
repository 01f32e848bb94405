/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.exceptions.BuiltInExceptions (not the real class): the parser's own
 * errors, worded as the game shows them (the game replaces Brigadier's wording with its translations). */
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.LiteralMessage;

public class BuiltInExceptions {
    private static final Dynamic2CommandExceptionType DOUBLE_TOO_LOW = tooLow("Double");
    private static final Dynamic2CommandExceptionType DOUBLE_TOO_HIGH = tooHigh("Double");
    private static final Dynamic2CommandExceptionType FLOAT_TOO_LOW = tooLow("Float");
    private static final Dynamic2CommandExceptionType FLOAT_TOO_HIGH = tooHigh("Float");
    private static final Dynamic2CommandExceptionType INTEGER_TOO_LOW = tooLow("Integer");
    private static final Dynamic2CommandExceptionType INTEGER_TOO_HIGH = tooHigh("Integer");
    private static final DynamicCommandExceptionType LITERAL_INCORRECT = dynamic("Expected literal %s");
    private static final SimpleCommandExceptionType READER_EXPECTED_START_OF_QUOTE = simple("Expected quote to start a string");
    private static final SimpleCommandExceptionType READER_EXPECTED_END_OF_QUOTE = simple("Unclosed quoted string");
    private static final DynamicCommandExceptionType READER_INVALID_ESCAPE = dynamic("Invalid escape sequence '\\%s' in quoted string");
    private static final DynamicCommandExceptionType READER_INVALID_INT = dynamic("Invalid integer '%s'");
    private static final SimpleCommandExceptionType READER_EXPECTED_INT = simple("Expected integer");
    private static final DynamicCommandExceptionType READER_INVALID_FLOAT = dynamic("Invalid float '%s'");
    private static final SimpleCommandExceptionType READER_EXPECTED_FLOAT = simple("Expected float");
    private static final DynamicCommandExceptionType READER_INVALID_DOUBLE = dynamic("Invalid double '%s'");
    private static final SimpleCommandExceptionType READER_EXPECTED_DOUBLE = simple("Expected double");
    private static final SimpleCommandExceptionType DISPATCHER_UNKNOWN_COMMAND = simple("Unknown or incomplete command, see below for error");
    private static final SimpleCommandExceptionType DISPATCHER_UNKNOWN_ARGUMENT = simple("Incorrect argument for command");
    private static final SimpleCommandExceptionType DISPATCHER_EXPECTED_ARGUMENT_SEPARATOR = simple("Expected whitespace to end one argument, but found trailing data");
    private static final DynamicCommandExceptionType DISPATCHER_PARSE_EXCEPTION = dynamic("Could not parse command: %s");

    private static SimpleCommandExceptionType simple(String messageIn) {
        return new SimpleCommandExceptionType(new LiteralMessage(messageIn));
    }

    private static DynamicCommandExceptionType dynamic(String formatIn) {
        return new DynamicCommandExceptionType(valueIn -> new LiteralMessage(String.format(formatIn, valueIn)));
    }

    private static Dynamic2CommandExceptionType tooLow(String typeIn) {
        return new Dynamic2CommandExceptionType((foundIn, minIn) -> new LiteralMessage(typeIn + " must not be less than " + minIn + ", found " + foundIn));
    }

    private static Dynamic2CommandExceptionType tooHigh(String typeIn) {
        return new Dynamic2CommandExceptionType((foundIn, maxIn) -> new LiteralMessage(typeIn + " must not be more than " + maxIn + ", found " + foundIn));
    }

    /** A double below the minimum: created with (found, min). */
    public Dynamic2CommandExceptionType doubleTooLow() {
        return DOUBLE_TOO_LOW;
    }

    /** A double above the maximum: created with (found, max). */
    public Dynamic2CommandExceptionType doubleTooHigh() {
        return DOUBLE_TOO_HIGH;
    }

    /** A float below the minimum: created with (found, min). */
    public Dynamic2CommandExceptionType floatTooLow() {
        return FLOAT_TOO_LOW;
    }

    /** A float above the maximum: created with (found, max). */
    public Dynamic2CommandExceptionType floatTooHigh() {
        return FLOAT_TOO_HIGH;
    }

    /** An integer below the minimum: created with (found, min). */
    public Dynamic2CommandExceptionType integerTooLow() {
        return INTEGER_TOO_LOW;
    }

    /** An integer above the maximum: created with (found, max). */
    public Dynamic2CommandExceptionType integerTooHigh() {
        return INTEGER_TOO_HIGH;
    }

    /** Another word where a literal was expected. */
    public DynamicCommandExceptionType literalIncorrect() {
        return LITERAL_INCORRECT;
    }

    /** No opening quote. */
    public SimpleCommandExceptionType readerExpectedStartOfQuote() {
        return READER_EXPECTED_START_OF_QUOTE;
    }

    /** No closing quote. */
    public SimpleCommandExceptionType readerExpectedEndOfQuote() {
        return READER_EXPECTED_END_OF_QUOTE;
    }

    /** A backslash before another character than a quote or a backslash. */
    public DynamicCommandExceptionType readerInvalidEscape() {
        return READER_INVALID_ESCAPE;
    }

    /** Number characters that make no integer. */
    public DynamicCommandExceptionType readerInvalidInt() {
        return READER_INVALID_INT;
    }

    /** No integer at all. */
    public SimpleCommandExceptionType readerExpectedInt() {
        return READER_EXPECTED_INT;
    }

    /** Number characters that make no float. */
    public DynamicCommandExceptionType readerInvalidFloat() {
        return READER_INVALID_FLOAT;
    }

    /** No float at all. */
    public SimpleCommandExceptionType readerExpectedFloat() {
        return READER_EXPECTED_FLOAT;
    }

    /** Number characters that make no double. */
    public DynamicCommandExceptionType readerInvalidDouble() {
        return READER_INVALID_DOUBLE;
    }

    /** No double at all. */
    public SimpleCommandExceptionType readerExpectedDouble() {
        return READER_EXPECTED_DOUBLE;
    }

    /** No command matches, or the command stops before anything runs. */
    public SimpleCommandExceptionType dispatcherUnknownCommand() {
        return DISPATCHER_UNKNOWN_COMMAND;
    }

    /** The command matched up to an argument that does not parse. */
    public SimpleCommandExceptionType dispatcherUnknownArgument() {
        return DISPATCHER_UNKNOWN_ARGUMENT;
    }

    /** An argument followed by something else than a space. */
    public SimpleCommandExceptionType dispatcherExpectedArgumentSeparator() {
        return DISPATCHER_EXPECTED_ARGUMENT_SEPARATOR;
    }

    /** An argument type failed with an unexpected error. */
    public DynamicCommandExceptionType dispatcherParseException() {
        return DISPATCHER_PARSE_EXCEPTION;
    }
}
