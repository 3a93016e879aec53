/*
 * Builds HomeActivityViewModel for a ViewModelProvider, passing the stored repository and then the
 * context. Requests for any class not assignable from it throw IllegalArgumentException, so this
 * factory serves only that one view model.
 */
package com.solsaro.downloader.ui.home.view_model

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solsaro.downloader.repository.TiktokRepository

class MainActivityViewModelFactory (
    private val repository: TiktokRepository,
    private val context: Context
    ): ViewModelProvider.Factory {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(HomeActivityViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return HomeActivityViewModel(repository, context) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
}
