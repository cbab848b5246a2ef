/*
 * Supplies a quad spanning -1 to 1 on both axes as a four-vertex triangle strip, held in one float
 * buffer that the inherited vertex count and bounds code read.
 */
package graphics.shape

import android.opengl.GLES20
import buffers.createFloatBuffer
import opengl.util.GlUtils
import glutil.triangleStrip
import java.nio.FloatBuffer

open class FullScreenQuad : CoordinateShape() {
    @Suppress("VariableNaming")
    private var vertexBuffer = createFloatBuffer(FULL_RECT_COORDS.size).apply {
        put(FULL_RECT_COORDS)
        // After put, clear resets position to zero and limit to capacity, so readers see all eight
        // floats.
        clear()
    }

    override fun getBuffer(): FloatBuffer {
        return vertexBuffer
    }

    override fun draw() {
        GlUtils.checkError("glDrawArrays start")
        GLES20.glDrawArrays(triangleStrip, 0, getVertexCount())
        GlUtils.checkError("glDrawArrays end")
    }

    companion object {

        @Deprecated("")
        val FULL_RECT_COORDS = floatArrayOf(
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f
        )
    }
}
