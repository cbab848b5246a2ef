/*
 * Base for buffer-backed shapes: subclasses supply the float buffer, coordinates per vertex and
 * drawing, while stride (four bytes per float) and vertex count derive from these.
 */
package graphics.shape

import opengl.util.GlUtils
import section.PositionState
import glutil.copyVertexCoords
import java.nio.FloatBuffer

@Suppress("unused")
abstract class VertexShape : PositionState() {
    var drawMode: Int = 0
    val vertices: FloatArray = GlUtils.DEFAULT_VERTICES.copyVertexCoords()
    open fun getVertexStride(): Int {
        return coordsPerVertex * 4
    }

    open fun getVertexCount(): Int {
        return getBuffer().limit() / coordsPerVertex
    }

    abstract fun getBuffer(): FloatBuffer
    abstract val coordsPerVertex: Int
    abstract fun draw()
}
