/*
 * A base ViewModel that holds a repository, plus a Factory that builds any subclass by reflection
 * so a VisitService can be passed in through ViewModelProvider.
 */
package com.ch999.lib.visit.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import visit.VisitService

open class BaseVisitViewModel<T>(val repository: T): ViewModel() {

    class Factory<V: BaseVisitViewModel<*>>(private val repository: VisitService, private val cls: Class<V>) : ViewModelProvider.Factory{
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored and cls is always built; cls must declare a constructor taking
            // exactly one VisitService.
            val clazz = cls.getDeclaredConstructor(VisitService::class.java)
            return clazz.newInstance(repository) as T
        }

    }
}
