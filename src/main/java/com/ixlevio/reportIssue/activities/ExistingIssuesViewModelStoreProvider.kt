/*
 * Supplies the given activity's own ViewModelStore when invoked, as the store producer for
 * ViewModelLazy.
 */
package com.ixlevio.reportIssue.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ExistingIssuesViewModelStoreProvider(private val activity: ComponentActivity):()-> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
