/*
 * Builds HomeFragmentViewModel for a ViewModelProvider from the stored repository and context,
 * passing them in the constructor's context-first order. Requests for any class not assignable
 * from it throw IllegalArgumentException.
 */
package com.solsaro.downloader.ui.home.view_model

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solsaro.downloader.repository.TiktokRepository

class HomeFragmentViewModelFactory (
    private val repository: TiktokRepository,
    private val context: Context
    ): ViewModelProvider.Factory {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(HomeFragmentViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return HomeFragmentViewModel(context, repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
}
