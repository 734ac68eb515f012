/*
 * Static helpers for null checks, null-safe equality and a few fixed exceptions. Most throwing
 * helpers pass the new exception through sanitize, which trims the stack trace so it begins at the
 * code that called into this class. Parameter checks build their message by reading the calling
 * method's name from the current thread's stack.
 */
package mirodor.camera.pixel.poster;

import java.util.Arrays;

import kotlin.KotlinNullPointerException;
import kotlin.UninitializedPropertyAccessException;

public class NullChecksKt {
    /**
     * Finds the last frame whose class name equals className and drops it and every frame above
     * it; frames [X, NullChecksKt, NullChecksKt, Y, Z] give lastIntrinsic 2 and leave [Y, Z]. With
     * no match lastIntrinsic stays -1 and the full trace is kept.
     */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String className) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int size = stackTrace.length;

        int lastIntrinsic = -1;
        for (int i = 0; i < size; i++) {
            if (className.equals(stackTrace[i].getClassName()))
                lastIntrinsic = i;
        }

        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, lastIntrinsic + 1, size));
        return throwable;
    }

    public static <T extends Throwable> T sanitize(T throwable) {
        return sanitizeStackTrace(throwable, NullChecksKt.class.getName());
    }

    public static void throwKotlinNpe() {
        throw sanitize(new KotlinNullPointerException());
    }

    public static int compareInts(int i, int j) {
        return i < j ? -1 : (i == j ? 0 : 1);
    }

    public static void throwNpe() {
        throw sanitize(new NullPointerException());
    }

    /**
     * Null-safe equality: two nulls are equal, a null and a non-null are not, otherwise
     * first.equals(second) decides.
     */
    public static boolean areEqual(Object first, Object second) {
        if (first == null) {
            return second == null;
        }

        return first.equals(second);
    }
    /**
     * A null first returns false; otherwise primitive float comparison applies, so NaN never
     * equals itself and 0.0f equals -0.0f.
     */
    public static boolean equalsFloat(Float first, float second) {
        if (first == null) {
            return false;
        }

        return first.floatValue() == second;
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        if (value == null) {
            throwParameterNpe(paramName);
        }
    }

    /**
     * Same check as checkParameterNotNull but throws IllegalArgumentException instead of
     * NullPointerException.
     */
    public static void checkParameterNotNullIllegal(Object value, String paramName) {
        if (value == null) {
            throwParameterIllegalArgument(paramName);
        }
    }

    public static void throwParameterIllegalArgument(String paramName) {
        throw sanitize(new IllegalArgumentException(parameterNotNullMessage(paramName)));
    }

    public static void throwParameterNpe(String paramName) {
        throw sanitize(new NullPointerException(parameterNotNullMessage(paramName)));
    }

    public static String parameterNotNullMessage(String paramName) {
        // Reads the frame at a fixed depth, so the reported method depends on the exact chain of
        // helper calls leading here; adding or removing a wrapper between the caller and this
        // method shifts which frame is named.
        StackTraceElement e = Thread.currentThread().getStackTrace()[4];
        return "Parameter specified as non-null is null: method " + e.getClassName() + "." +
                e.getMethodName() + ", parameter " + paramName;
    }

    /**
     * Both arguments are ignored; the call always ends in an UnsupportedOperationException.
     */
    public static void reifiedCallFailed(int i, String typeParameter) {
        throwReifiedError();
    }

    public static void throwUninitialized(String propertyName) {
        throw sanitize(new UninitializedPropertyAccessException(propertyName));
    }

    public static void throwLateinit(String propertyName) {
        throwUninitialized("lateinit property " + propertyName + " has not been initialized");
    }

    public static String stringPlus(String str, Object other) {
        return str + other;
    }

    /**
     * Unlike the one-argument overload, this throws IllegalStateException with the message "<type>
     * must not be null".
     */
    public static void checkNotNull(Object value, String type) {
        if (value == null) throw sanitize(new IllegalStateException(type + " must not be null"));
    }

    public static void checkNotNull(Object value) {
        if (value == null) throwNpe();
    }

    public static void checkNotNullMessage(Object object, String fieldName) {
        if (object == null) {
            throw sanitize(new NullPointerException(fieldName + " must not be null"));
        }
    }

    public static void throwReifiedError() {
        throwUnsupported("This function has a reified type parameter and thus can only be inlined " +
                "at compilation time, not called directly.");
    }

    /**
     * This exception is not passed through sanitize, so its trace keeps the frames from this
     * class.
     */
    public static void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }
}
