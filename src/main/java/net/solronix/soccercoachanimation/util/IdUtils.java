package net.solronix.soccercoachanimation.util;

import java.util.UUID;

public class IdUtils {

    /**
     * A new unique id on each call. It holds no space or comma, as script lines split on spaces
     * and Storage joins ids with commas.
     */
    public static String generateId() {
        // A random UUID is 36 characters of hex digits and hyphens.
        return UUID.randomUUID().toString();
    }
}
