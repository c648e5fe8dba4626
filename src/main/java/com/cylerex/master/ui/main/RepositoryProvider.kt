package com.cylerex.master.ui.main

import app.core.master.store.HistoryStore

/**
 * Returns what HistoryStore.getInstance() gives instead of constructing a store.
 */
object RepositoryProvider : () -> @JvmSuppressWildcards Any {
    override fun invoke(): Any {
        return HistoryStore.Companion.getInstance()
    }
}
