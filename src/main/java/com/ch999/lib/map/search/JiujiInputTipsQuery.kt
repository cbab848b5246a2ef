/*
 * Builds the input-tips implementation that MapManagerLoader supplies through its (Context)
 * constructor and passes each query and listener straight to it. Construction throws when no
 * usable class exists, so query always reaches the delegate.
 */
package com.ch999.lib.map.search

import android.content.Context
import com.ch999.lib.map.core.data.InputTipsQuery
import com.ch999.lib.map.core.interfaces.IInputTipsQuery
import mapapi.InputTipsListener
import app.map.MapManagerLoader

class JiujiInputTipsQuery(context: Context):IInputTipsQuery {

    private var inputTipsQuery : IInputTipsQuery? = null

    init {

        val implClass = MapManagerLoader.mapImplClass
        if (implClass != null) {
            // Requires IInputTipsQuery among directly declared interfaces.
            if(implClass.inputTipsQueryClass.interfaces.contains(IInputTipsQuery::class.java)){
                val cons = implClass.inputTipsQueryClass.getDeclaredConstructor(Context::class.java)
                inputTipsQuery = cons?.newInstance(context) as IInputTipsQuery
            }
        }
        if (inputTipsQuery == null){
            throw Exception("Can't find InputTipsQuery Implement")
        }
    }

    override fun query(params: InputTipsQuery, listener: InputTipsListener) {
        inputTipsQuery?.query(params, listener)
    }

}
