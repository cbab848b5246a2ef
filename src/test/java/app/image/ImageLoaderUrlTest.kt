package app.image

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ImageLoaderUrlTest {

    @Test
    fun trustedImagesGetWebpAndWidth() {
        val url = "https://img2.images.example/pic/a.jpg"
        assertEquals("$url.webp", ImageLoader.buildImageUrl(url))
        assertEquals("$url.webp?width=300", ImageLoader.buildImageUrl(url, 300))
        // A query keeps the suffix on the path and adds width to the query.
        assertEquals(
            "https://img.assets.example/b.PNG.webp?x=1&width=120",
            ImageLoader.buildImageUrl("https://img.assets.example/b.PNG?x=1", 120)
        )
    }

    @Test
    fun otherUrlsStayAsGiven() {
        assertEquals("https://other.example/a.jpg", ImageLoader.buildImageUrl("https://other.example/a.jpg", 300))
        assertEquals("https://img2.images.example/FServer/a.jpg",
            ImageLoader.buildImageUrl("https://img2.images.example/FServer/a.jpg"))
        assertEquals("", ImageLoader.buildImageUrl(null))
    }
}
