/*
 * Deletes each file it is given and ignores whether the deletion succeeded.
 */
package app.cards;

import java.io.File;
import java.util.function.Consumer;

public final class FileDeleter implements Consumer<File> {
    public FileDeleter() {
    }

    @Override
    public void accept(File file) {
        file.delete();
    }
}
