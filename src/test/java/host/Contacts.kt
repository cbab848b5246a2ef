package host

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.binding8.ConstraintImagesTextBinding
import app.binding8.FrameToolbarBinding
import app.binding8.SwipeContactItemBinding
import app.contacts.config.ContactCacheConfig
import app.contacts2.ContactsListCallback
import com.ch999.soldalin.contacts.list.model.data.ContactsSubDepartmentItemData
import com.ch999.soldalin.contacts.list.model.data.ContactsUserItemData
import com.ch999.soldalin.contacts.offline.model.data.OfflineContactsDatabase
import decoration.ContactsItemDecorator
import server.BackendStandIn
import server.ContactsStandIn

/**
 * The address-book cache a process keeps (ContactCacheConfig's switch, loader and refresh scheduler, the offline contacts
 * database), as a new run of the program has it: a test's app must not read an earlier test's directory.
 */
fun freshContactCacheState() {
    fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }
    fun delegate(name: String) = field(ContactCacheConfig::class.java, "$name\$delegate").get(ContactCacheConfig) as Lazy<*>
    ContactCacheConfig.version = null
    if (delegate("switch").isInitialized()) ContactCacheConfig.setEnable(0)
    listOf("loader", "refreshScheduler").map(::delegate).filter { it.isInitialized() }.map { it.value!! }.forEach { holder ->
        holder.javaClass.declaredFields.firstOrNull { it.name == "started" }?.apply { isAccessible = true }?.setBoolean(holder, false)
        val repository = field(holder.javaClass, "cache").get(holder)
        listOf("cachedResponse", "cachedDepartTree").forEach { field(repository.javaClass, it).set(repository, null) }
    }
    field(OfflineContactsDatabase::class.java, "instance").set(null, null)
}

/** Starts the app against [server] holding the demo address book (with [more] of it) and returns the address book's stand-in. */
fun startWithDemoContacts(server: BackendStandIn, more: ContactsStandIn.() -> Unit = {}): ContactsStandIn {
    startManifestProviders()
    val contacts = ContactsStandIn.withDemoData(server).apply(more)
    startTenantBackend(server)
    return contacts
}

/** Registers selection marks that mark nothing, in place of those the app registers at start (app.init.AppInitializer.initServices). */
fun registerNoContactMarks() = ContactsItemDecorator.register(object : ContactsItemDecorator {
    override val isDebug = false
    override val isLogExecutionTime = false
    override fun logMessage(o: Any?) {}
    override fun bindDepartment(binding: ConstraintImagesTextBinding, item: ContactsSubDepartmentItemData, o: Any?) {}
    override fun bindUser(binding: SwipeContactItemBinding, item: ContactsUserItemData, o: Any?) {}
    override fun createPresenter(activity: AppCompatActivity, binding: FrameToolbarBinding): ContactsListCallback =
        throw UnsupportedOperationException()
})

/** The texts shown under [view] laid out 1080 wide and 4000 tall, so that a long list shows all its rows. */
fun shownAllRows(view: View): List<String> {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 1080, 4000)
    return shownTexts(view)
}
