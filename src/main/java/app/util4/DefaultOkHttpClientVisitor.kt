package app.util4

import ui.callback.OkHttpClientVisitor

/** The app's visitor of the built OkHttpClient: the client is used as built. */
class DefaultOkHttpClientVisitor : OkHttpClientVisitor
