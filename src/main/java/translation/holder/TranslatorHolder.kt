/*
 * Holds a fixed list of Translator objects and returns that same list on request.
 */
package translation.holder

import types.Translator

class TranslatorHolder(private val translators: List<Translator>) {

    fun getTranslators(): List<Translator> = translators

}
