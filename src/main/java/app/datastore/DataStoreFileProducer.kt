/*
 * Builds the store's file path: the holder's name plus ".preferences_pb", in "datastore" under the
 * app's files directory.
 */
package app.datastore

import android.content.Context
import java.io.File

class DataStoreFileProducer(
    val context: Context,
    val holder: DataStoreHolder
) : Function0<File> {
    override fun invoke(): File {
        val fileName = holder.name + ".preferences_pb"
        return File(context.applicationContext.filesDir, "datastore/" + fileName)
    }
}
