/*
 * Converts NIO paths to File objects so deleteRecursively can pass them to FileDeleter.
 */
package app.cards;

import java.io.File;
import java.nio.file.Path;
import java.util.function.Function;

public final class PathToFileFunction implements Function<Path, File> {
    @Override
    public File apply(Path path) {
        return path.toFile();
    }
}
