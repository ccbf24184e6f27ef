package app.text;

/**
 * Hash step used by value classes: adds a field's hash to the running hash and scales it.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static int combineHash(String value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
