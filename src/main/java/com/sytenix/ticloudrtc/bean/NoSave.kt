package com.sytenix.ticloudrtc.bean

@Target
@Retention(AnnotationRetention.RUNTIME)
annotation class NoSave
