/*
 * Supplies a HistoryDao by asking HistoryStore for its instance on every invocation.
 */
package com.cylerex.master.ui.main

import app.core.master.store.HistoryStore
import app.data.dao.HistoryDao

object RepositoryProvider : () -> HistoryDao {
    override fun invoke(): HistoryDao {
        return HistoryStore.getInstance()
    }
}
