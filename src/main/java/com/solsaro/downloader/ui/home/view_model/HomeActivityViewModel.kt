/*
 * Connects the home screen to the repository. The three lists are repository flows exposed as
 * LiveData. The insert and delete methods run repository calls in viewModelScope, so they finish
 * asynchronously and are cancelled when the ViewModel is cleared. Deletes remove the database
 * record before the file on disk.
 */
package com.solsaro.downloader.ui.home.view_model

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.solsaro.downloader.data.model.DownloadFileModel
import com.solsaro.downloader.repository.TiktokRepository
import com.solsaro.downloader.utils.Helper
import java.io.File
import kotlinx.coroutines.launch

class HomeActivityViewModel(private val repo: TiktokRepository, private val context: Context) :
    ViewModel() {
    /**
     * Created without a value, so both settings read null until something sets them.
     */
    var settingsTheme = MutableLiveData<Boolean>()
    var settingsAutoSave = MutableLiveData<Boolean>()
    /**
     * asLiveData collects the flow only while the LiveData is observed.
     */
    val allVideos: LiveData<List<DownloadFileModel>> = repo.getAllVideos().asLiveData()
    val allFiles: LiveData<List<DownloadFileModel>> =
        repo.getAllDownloadedVideos().asLiveData()
    val allSongs: LiveData<List<DownloadFileModel>> = repo.getAllSongs().asLiveData()

    fun insertFile(downloadFileModel: DownloadFileModel) {
        viewModelScope.launch {
            Log.e(TAG, "insertFile: $downloadFileModel")
            val id = repo.addDownloadFile(downloadFileModel)
            Log.e(TAG, "******inserteddddddddddFile: $id")
        }
    }

    fun deleteFile(downloadFileModel: DownloadFileModel) {
        viewModelScope.launch {
            Log.e(TAG, "deleteFile: ${downloadFileModel.videoId}")
            repo.deleteDownloadFile(downloadFileModel)
            Helper.deleteFile(File(downloadFileModel.pathToDownload), context)
        }
    }

    /**
     * One coroutine deletes the files one after another, so a failure stops the remaining ones.
     */
    fun deleteFiles(files: List<DownloadFileModel>) {
        viewModelScope.launch {
            for (file in files) {
                repo.deleteDownloadFile(file)
                Log.e(TAG, "deleteFiles: ${file.videoId}")
                Helper.deleteFile(File(file.pathToDownload), context)
            }
        }
    }

    /**
     * The liveData block runs only once observed. Each call builds a new LiveData, so every
     * observed call repeats the delete and emits the count the repository returns.
     */
    fun deleteAllVideos(): LiveData<Int> {
        return liveData { emit(repo.deleteAllVideos()) }
    }

    fun deleteAllSongs(): LiveData<Int> {
        return liveData { emit(repo.deleteAllSongs()) }
    }
}
