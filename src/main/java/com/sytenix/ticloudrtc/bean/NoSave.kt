/*
 * Marks properties; runtime retention lets reflection read the mark.
 */
package com.sytenix.ticloudrtc.bean

@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class NoSave
