/*
 * Turns a pasted link into a post or sound ID and fetches its details through the repository,
 * publishing each stage as a NetworkResourceHolder. validateUrl sorts the link and resolves short
 * links by following their redirect. It then hands the ID to one of two launchers that run in
 * viewModelScope and post loading, success or error. Post results go to one LiveData and sound
 * results to another, while download checks return their own one-shot LiveData.
 */
package com.solsaro.downloader.ui.home.view_model

import android.content.Context
import android.util.Log
import android.webkit.URLUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.solsaro.downloader.Network.Model.NetworkResourceHolder
import com.solsaro.downloader.data.model.DownloadFileModel
import com.solsaro.downloader.data.model.api_models.ApiRootResponse
import com.solsaro.downloader.data.model.api_models.MusicRootResponse
import com.solsaro.downloader.repository.TiktokRepository
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils
import org.apache.commons.text.StringEscapeUtils

/**
 * Internal top-level constant, shared as the log tag by every file in this package.
 */
internal const val TAG = "HomeFragmentViewModel"

class HomeFragmentViewModel(
    private val context: Context, private val repository: TiktokRepository
) : ViewModel() {

    /**
     * Holds the latest state for post-detail lookups, and also receives the invalid-URL and
     * redirect-error states from validateUrl.
     */
    private val _urlResponse =
        MutableLiveData<NetworkResourceHolder<ApiRootResponse>>()
    /**
     * Holds sound lookup results, and only getPostSongDetailsAPI writes here.
     */
    private val _urlSongResponse =
        MutableLiveData<NetworkResourceHolder<MusicRootResponse>>()

    /**
     * Returns the mutable holder itself, so observers could also post to it.
     */
    val getUrlResponse: MutableLiveData<NetworkResourceHolder<ApiRootResponse>>
        get() = _urlResponse

    val getUrlSongResponse: MutableLiveData<NetworkResourceHolder<MusicRootResponse>>
        get() = _urlSongResponse


    /**
     * Starts a coroutine and returns its Job at once, so the caller does not wait and results
     * arrive only through _urlResponse. Any exception from the repository becomes an error state
     * carrying its message or a fallback text.
     */
    private fun getPostDetailsAPI(postID: String) = viewModelScope.launch {
        _urlResponse.postValue(NetworkResourceHolder.loading(null))
        try {
            val response = repository.extractDetailsAPI(postID)
            _urlResponse.postValue(NetworkResourceHolder.success(response))
        } catch (ex: Exception) {
            _urlResponse.postValue(NetworkResourceHolder.error(null, ex.message ?: "Error occurred"))
        }
    }

    private fun getPostSongDetailsAPI(postID: String) = viewModelScope.launch {
        _urlResponse.postValue(NetworkResourceHolder.loading(null))
        try {
            val response = repository.extractDetailsSongAPI(postID)
            _urlSongResponse.postValue(NetworkResourceHolder.success(response))
        } catch (ex: Exception) {
            _urlSongResponse.postValue(
                NetworkResourceHolder.error(data = null, ex.message ?: "Error occurred")
            )
        }
    }


    suspend fun validateUrl(url: String) {
        Log.i(TAG, "validateUrl: $url")
        when {
            !URLUtil.isValidUrl(url) -> {
                _urlResponse.postValue(NetworkResourceHolder.inValidURL())
            }
            url.contains("tiktok") -> {
                val digitsRegex = Regex("\\d+")
                val urlList = url.split("/")
                var mainString = urlList.last()
                // A trailing slash leaves an empty last piece, so the segment before it is used
                // instead. For example, vm.tiktok.com/ZMabc/ gives ZMabc.
                if (mainString.isBlank()) mainString = urlList[urlList.size - 2]
                // Segments shorter than 12 characters are treated as short links, which must be
                // resolved by following the redirect first.
                if (mainString.length < 12) {
                    _urlResponse.postValue(NetworkResourceHolder.loading(null))
                    Log.e(TAG, "validateUrl: SHORT_URL_GET")
                    val secondURL = repository.getRedirectedURL(url)
                    if (secondURL == null) {
                        _urlResponse.postValue(NetworkResourceHolder.error(null, "An Error Occurred!"))
                        return
                    }
                    // Undoes Java-style escapes in the resolved URL before it is searched for
                    // /music/ or split.
                    val thirdURL = StringEscapeUtils.unescapeJava(secondURL.toString())
                    if (thirdURL.contains("/music/")) {
                        val songsList =thirdURL.split("/")
                        // The sound ID is the last path segment, with everything from ?_d onward
                        // dropped.
                        val songID = songsList.last().split("?_d").first()
                        Log.e(TAG, "validateUrl: SONG_URL")
                        getPostSongDetailsAPI(songID)
                    } else {
                        FirebaseCrashlytics.getInstance().log("thirdURL $thirdURL")
                        // Cut the resolved URL at its third dot, if it has one, and validate it again
                        val forthIndex = StringUtils.ordinalIndexOf(thirdURL, ".", 3).takeIf { it >= 0 } ?: thirdURL.length
                        val forthURL = thirdURL.substring(0, forthIndex)
                        Log.i(TAG, "validateUrl: forthURL $forthURL")
                        // The recursive call runs the whole check again on the cut URL, and that
                        // URL may be resolved again if its last segment is still short.
                        validateUrl(thirdURL.substring(0, forthIndex))

                    }
                } else {
                    // The first run of digits in the segment is taken as the ID, so a segment with
                    // no digits is rejected as invalid.
                    val match = digitsRegex.find(mainString)
                    val postID = match?.groupValues?.get(0)
                    print("$postID\n")
                    if (postID.isNullOrEmpty()) {
                        _urlResponse.postValue(NetworkResourceHolder.inValidURL())
                        return
                    }
                    // Here the original URL decides between a sound lookup and a post lookup.
                    if (url.contains("/music/")) {
                        getPostSongDetailsAPI(postID)
                    } else {
                        getPostDetailsAPI(postID)
                    }
                }
            }
            else -> {
                _urlResponse.postValue(NetworkResourceHolder.inValidURL())
            }
        }
    }

    /**
     * Lets the screen push a generic error into the post-details state.
     */
    fun showError() {
        _urlResponse.postValue(NetworkResourceHolder.error(null, "Error occurred"))
    }

    /**
     * The liveData builder runs the check when first observed and emits a single result.
     */
    fun checkDownloadFile(file: DownloadFileModel) = liveData {
        emit(repository.checkDownloadFile(file))
    }

    fun checkDownloadSongFile(file: DownloadFileModel) = liveData {
        emit(repository.checkDownloadSongFile(file))
    }
}
