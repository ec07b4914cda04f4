/*
 * Maps each given pagination key to a starting value of 0 and rejects an empty key list; repeated
 * keys collapse into one entry.
 */
package net.rentarex;

import java.util.HashMap;

public final class PaginationParams {
    public HashMap<String, Integer> pageKeys = new HashMap<>();

    public PaginationParams(String ... keys) {
        if (keys.length == 0) {
            throw new IllegalArgumentException("Pagination keys cannot be empty");
        }

        for (String str : keys) {
            pageKeys.put(str, 0);
        }
    }
}
