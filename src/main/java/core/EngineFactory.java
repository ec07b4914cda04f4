package core;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

/**
 * Makes a JCA engine (a Mac, a Cipher, ...) for an algorithm, from the given provider or, with null, the
 * default lookup.
 */
public interface EngineFactory {
    Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
