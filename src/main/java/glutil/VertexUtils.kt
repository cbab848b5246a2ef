package glutil

import opengl.util.GlConstants

/** Draw mode of a quad drawn as two triangles. */
val triangleStrip: Int = GlConstants.TRIANGLE_STRIP

/** A copy of the vertex coordinates, so a shape can change its own without touching the source. */
fun FloatArray.copyVertexCoords(): FloatArray = copyOf()
