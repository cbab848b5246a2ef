/*
 * Gathers GL enum values under short names, mostly aliases of GLES20 fields plus the external OES
 * texture target, so shader, texture and framebuffer code can share one import.
 */
package opengl.util

import android.opengl.GLES11Ext
import android.opengl.GLES20

/**
 * GL 常量集中管理。
 */
object GlConstants {
    const val ZERO = 0
    const val ONE = 1

    /**
     * A literal value, not taken from GLES20.
     */
    const val SHADER_STORAGE_BUFFER = 37074
    const val VIEWPORT = GLES20.GL_VIEWPORT
    const val UNSIGNED_BYTE = GLES20.GL_UNSIGNED_BYTE
    const val FLOAT = GLES20.GL_FLOAT
    const val RGBA = GLES20.GL_RGBA
    const val TRIANGLES = GLES20.GL_TRIANGLES
    const val TRIANGLE_FAN = GLES20.GL_TRIANGLE_FAN
    const val TRIANGLE_STRIP = GLES20.GL_TRIANGLE_STRIP
    const val TEXTURE0 = GLES20.GL_TEXTURE0

    /**
     * Taken from GLES11Ext; textures bound to this target are sampled with samplerExternalOES in
     * shaders.
     */
    const val TEXTURE_EXTERNAL_OES = GLES11Ext.GL_TEXTURE_EXTERNAL_OES
    const val TEXTURE_MIN_FILTER = GLES20.GL_TEXTURE_MIN_FILTER
    const val TEXTURE_MAG_FILTER = GLES20.GL_TEXTURE_MAG_FILTER
    const val TEXTURE_WRAP_S = GLES20.GL_TEXTURE_WRAP_S
    const val TEXTURE_WRAP_T = GLES20.GL_TEXTURE_WRAP_T
    const val CLAMP_TO_EDGE = GLES20.GL_CLAMP_TO_EDGE
    /**
     * NEAREST and LINEAR are Float, unlike their Int neighbours, so they fit glTexParameterf;
     * where an Int is expected they need converting.
     */
    const val NEAREST = GLES20.GL_NEAREST.toFloat()
    const val LINEAR = GLES20.GL_LINEAR.toFloat()

    const val FRAMEBUFFER = GLES20.GL_FRAMEBUFFER
    const val FRAMEBUFFER_COMPLETE = GLES20.GL_FRAMEBUFFER_COMPLETE
    const val COLOR_ATTACHMENT0 = GLES20.GL_COLOR_ATTACHMENT0

    const val COMPILE_STATUS = GLES20.GL_COMPILE_STATUS
    const val LINK_STATUS = GLES20.GL_LINK_STATUS
    const val VERTEX_SHADER = GLES20.GL_VERTEX_SHADER
    const val FRAGMENT_SHADER = GLES20.GL_FRAGMENT_SHADER
}
