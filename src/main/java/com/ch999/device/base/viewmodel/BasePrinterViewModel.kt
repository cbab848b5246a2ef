/*
 * Base ViewModel holding a repository; its Factory builds any subclass by reflection.
 */
package com.ch999.device.base.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ch999.device.printer.model.repository.IPrinterRepository

/**
 * @description：基础的打印机ViewModel
 */
open class BasePrinterViewModel<T>(val repository: T) : ViewModel() {
    class Factory<V : BasePrinterViewModel<*>>(private val repository: IPrinterRepository, private val cls: Class<V> ): ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored; cls must declare a constructor taking exactly one
            // IPrinterRepository, or NoSuchMethodException is thrown.
            return cls.getDeclaredConstructor(IPrinterRepository::class.java).newInstance(repository) as T
        }
    }
}
