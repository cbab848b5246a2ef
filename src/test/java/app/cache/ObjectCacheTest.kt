package app.cache

import org.robolectric.RuntimeEnvironment
import android.content.Context
import app.json.GsonJsonConverter
import app.storage.TypedStringStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The object cache: TypedStringStore over the Room string table. */
@RunWith(RobolectricTestRunner::class)
class ObjectCacheTest {

    class Area(var id: Int = 0, var name: String? = null)

    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun stringIsStoredUpdatedAndRemoved() {
        val room = RoomStringCacheImpl(context)
        assertEquals("none", room.getString("token", "none"))
        room.putString("token", "abc")
        assertEquals("abc", room.getString("token", "none"))
        room.putString("token", "def")
        assertEquals("def", RoomStringCacheImpl(context).getString("token", "none"))
        room.remove("token")
        assertEquals("none", room.getString("token", "none"))
    }

    @Test
    fun objectIsReadBackAsItsType() {
        val store = TypedStringStore(RoomStringCacheImpl(context), GsonJsonConverter())
        store.put("area", Area(7, "总部"))
        val area = store.get("area", Area::class.java)!!
        assertEquals(7, area.id)
        assertEquals("总部", area.name)
        store.put<Area?>("area", null)
        assertNull(store.get("area", Area::class.java))
    }
}
