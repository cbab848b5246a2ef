/*
 * Multi-type chat adapter that registers one provider for received question items and one for sent
 * answer items.
 */
package ai.qa.ui

import app.multitype.DefaultMultiTypeAdapter

/**
 * AI智能答题
 */
class QaMessageAdapter : DefaultMultiTypeAdapter() {

    init {
        addProvider(QaReceiveDelegate())
        addProvider(QaSendDelegate())
    }
}
