/*
 * Makes a deep copy by writing the object graph with Java serialization into an in-memory byte
 * array and reading it back. Any exception, such as a non-serializable member, gives null.
 */
package app.util4

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

object DeepCopier {

    fun <T : Serializable> deepCopy(data: T): T? {
        return try {
            // The ObjectOutputStream is closed before toByteArray, so its buffered data is flushed
            // into the array.
            ByteArrayOutputStream().use { byteArrayOutputStream ->
                ObjectOutputStream(byteArrayOutputStream).use { oos ->
                    oos.writeObject(data)
                }

                ByteArrayInputStream(byteArrayOutputStream.toByteArray()).use { byteArrayInputStream ->
                    ObjectInputStream(byteArrayInputStream).use { ois ->
                        @Suppress("UNCHECKED_CAST")
                        ois.readObject() as T
                    }
                }
            }
        } catch (e: Exception) {
            null
        }
    }
}
