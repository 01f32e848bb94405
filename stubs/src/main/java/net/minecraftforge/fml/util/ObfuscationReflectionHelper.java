/* Stand-in for Forge's net.minecraftforge.fml.util.ObfuscationReflectionHelper (not the real class): only the members SpeedsCore calls. Real reflection on the named member declared by the class itself (the stand-ins declare the SRG names), made accessible. */
package net.minecraftforge.fml.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ObfuscationReflectionHelper {
    /**
     * The field of that name declared by the class, made accessible.
     * @throws UnableToFindFieldException when the class declares no such field
     */
    public static <T> Field findField(Class<? super T> classIn, String fieldNameIn) {
        try {
            Field field = classIn.getDeclaredField(fieldNameIn);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new UnableToFindFieldException(e);
        }
    }

    /**
     * The method of that name and parameter types declared by the class, made accessible.
     * @throws UnableToFindMethodException when the class declares no such method
     */
    public static Method findMethod(Class<?> classIn, String methodNameIn, Class<?>... parameterTypesIn) {
        try {
            Method method = classIn.getDeclaredMethod(methodNameIn, parameterTypesIn);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            throw new UnableToFindMethodException(e);
        }
    }

    /**
     * Thrown when a field is not found.
     */
    public static class UnableToFindFieldException extends RuntimeException {
        UnableToFindFieldException(Exception causeIn) {
            super(causeIn);
        }
    }

    /**
     * Thrown when a method is not found.
     */
    public static class UnableToFindMethodException extends RuntimeException {
        UnableToFindMethodException(Exception causeIn) {
            super(causeIn);
        }
    }
}
