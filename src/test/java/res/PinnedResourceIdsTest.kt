package res

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The numbers the holder classes pin resolve, through the app's Resources, to a resource of the type the code uses. */
@RunWith(RobolectricTestRunner::class)
class PinnedResourceIdsTest {
    private val res = RuntimeEnvironment.getApplication().resources

    @Test
    fun pinnedNumbersHaveTheirTypes() {
        mapOf(
            app.ViewIds.viewId04fb to "id",
            app.res2.ResourceIds.ID_7F0A01B2 to "id",
            app.resid.LayoutIds.LAYOUT_ITEM to "layout",
            app.preview.DrawableRes.PLACEHOLDER_ICON to "drawable",
            app.preview.ColorRes.BACKGROUND_COLOR to "color",
            app.resources.ids.DimenIds.dimenFirst to "dimen",
            ui.base.ResIdsStrings.firstStringId to "mipmap",
            app.res2.StringResourceIds.ID_7F120047 to "string",
            app.scan2.DialogResources.DIALOG_STYLE to "style",
        ).forEach { (id, type) -> assertEquals("0x" + Integer.toHexString(id), type, res.getResourceTypeName(id)) }
        res.getString(app.res2.StringResourceIds.ID_7F120047)
        res.getLayout(app.resid.LayoutIds.LAYOUT_ITEM).close()
    }

    @Test
    fun holderAliasesMatchR() {
        assertEquals(com.ch999.soldalin.R.id.avatar_image, app.ViewIds.avatar_image)
        assertEquals("avatar_image", res.getResourceEntryName(app.ViewIds.avatar_image))
    }
}
