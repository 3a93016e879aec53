/*
 * Hosts a four-page ViewPager (home 0, library 1, trending 2, explore 3) driven by a bottom
 * navigation bar, and exposes itself, its view model and its repository through companion fields
 * that other classes can read. onCreate inflates the layout, asks for any missing permission
 * listed in Constants, then runs initTasks. initTasks builds the repository and view model, wires
 * the listeners and registers a connectivity receiver, and runs again from
 * onRequestPermissionsResult for each granted result. A nav tap sets the pager's current item, and
 * onPageSelected then checks the matching nav item, sizes the app bar and pauses or resumes the
 * two web pages. Values in the default SharedPreferences feed the view model's theme and autosave
 * LiveData, whose observers apply night mode and the autosave switch.
 */
package com.solsaro.downloader.ui.home

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.solsaro.downloader.Constant.Constants
import com.solsaro.downloader.R
import com.solsaro.downloader.callback.DialogCallback
import com.solsaro.downloader.callback.ISnackbarCallback
import com.solsaro.downloader.data.db.TikTokDatabase
import com.solsaro.downloader.data.remote.TiktokDownloadApi
import com.solsaro.downloader.databinding.ActivityMainBinding
import com.solsaro.downloader.dialog.BaseAlertDialog
import com.solsaro.downloader.dialog.DisclaimerDialog
import com.solsaro.downloader.Network.ApiClient
import com.solsaro.downloader.receiver.NetworkChangeReceiver
import com.solsaro.downloader.repository.TiktokRepository
import com.solsaro.downloader.ui.BaseApplication
import com.solsaro.downloader.ui.home.adapter.PagerAdapter
import com.solsaro.downloader.ui.home.callback.IToolbarCallback
import com.solsaro.downloader.ui.home.fragments.ExploreFragment
import com.solsaro.downloader.ui.home.fragments.TendingFragment
import com.solsaro.downloader.ui.home.fragments.library.LibraryFragment
import com.solsaro.downloader.ui.home.view_model.HomeActivityViewModel
import com.solsaro.downloader.ui.home.view_model.MainActivityViewModelFactory
import com.solsaro.downloader.ui.setting.SettingActivity
import com.solsaro.downloader.utils.Helper

/**
 * This class use for controlling the fragment
 * and this will act as a main activity and
 * implement some call-back methods
 */
@Suppress("DEPRECATION")
class HomeActivity : AppCompatActivity(),  IToolbarCallback,ISnackbarCallback,ViewPager.OnPageChangeListener {
    /**
     * Resolved the first time it is read, which happens when the repository is built.
     */
    private val tiktokApi :TiktokDownloadApi  by lazy {
       ApiClient.client
    }
    private lateinit var database: TikTokDatabase
    /**
     * Created and registered in registerBroadcast and unregistered in onDestroy; the isInitialized
     * check there keeps a second initTasks run from leaving two receivers registered.
     */
    private lateinit var networkMonitor: NetworkChangeReceiver
    private lateinit var pagerAdapter: PagerAdapter
    private var myApplication: BaseApplication? = null
    /**
     * Set by a tap on the explore item and cleared 2000 ms later, so a second tap inside that
     * window refreshes the explore web view.
     */
    private var doubleTapExplore = false
    /**
     * Same two-second window as doubleTapExplore, for the trending item.
     */
    private var doubleTapTrending = false
    /**
     * Armed by a back press on the home page and cleared after 2000 ms; a second press while armed
     * opens the exit dialog.
     */
    private var doubleBackToExitPressedOnce = false
    /**
     * True while the library edit toolbar is shown; it decides whether btnExtractCancel starts
     * selection or cancels it.
     */
    private var librarySelectionMode = false
    private val connIntentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
    lateinit var sharedPref: SharedPreferences
    lateinit var binding:ActivityMainBinding
    /**
     * Assigned on every run of myInit, so they refer to the most recently initialised activity;
     * reading one before myInit has run throws UninitializedPropertyAccessException.
     */
    companion object{
        lateinit var snackBarCallback: ISnackbarCallback
        lateinit var callback: IToolbarCallback
        lateinit var viewModel: HomeActivityViewModel
        lateinit var repository: TiktokRepository
        /**
         * Written by the autosave switch listener. When the observer sets the switch from the
         * stored preference and the state changes, that listener fires and updates this field too.
         */
        var isAutosaveEnable:Boolean= false
    }
    /*
        main initializer
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    // set content view
        binding = ActivityMainBinding.inflate(layoutInflater)
    // set view
        setContentView(binding.root)
    // check permission
        if(!checkPermissions()){
    // request permission
            requestPermissions()
        }
    // initialize all task
        initTasks()
    }

    /**
     * Order matters: myInit creates the view model that setupPreference (called at the end of
     * listeners) observes, so myInit must run first.
     */
    private fun initTasks(){
        myInit()
        listeners()
        registerBroadcast()
    }
    /*
        register network broadcast to get
        internet availability
     */
    private fun registerBroadcast() {
        // initTasks runs again once permissions are granted: the earlier receiver goes first.
        if (::networkMonitor.isInitialized) unregisterReceiver(networkMonitor)
        networkMonitor = NetworkChangeReceiver()
        // The receiver stays registered until onDestroy.
        registerReceiver(networkMonitor, connIntentFilter)
    }
    /*
        initialize all components
     */
    private fun myInit() {
        // These static callbacks point at this instance, so other classes can reach the toolbar
        // and snackbar methods below.
        callback = this
        snackBarCallback = this
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this)
    /*
       Set view pager adapter this pager adapter can access all fragment
    */
        pagerAdapter = PagerAdapter(supportFragmentManager)
        binding.mPager.adapter = pagerAdapter
        // Keeps pages up to four positions from the current one attached, so none of the four
        // pages here is torn down when switching.
        binding.mPager.offscreenPageLimit = 4
    /*
        Database init and view model + factory
     */
        database = TikTokDatabase.getInstance(this)
        // First read of tiktokApi, which resolves ApiClient.client.
        repository = TiktokRepository(tiktokApi, database.downloadedFileDao())
        // The factory is only used when no view model exists yet for this activity; a recreated
        // activity gets the same instance back.
        viewModel = ViewModelProvider(this, MainActivityViewModelFactory(repository, this)).get(HomeActivityViewModel::class.java)
    /*
        show disclaimer dialog in first launch
     */
        if (sharedPref.getBoolean(resources.getString(R.string.key_is_first_time), true)) {
            val disclaimerDialog = DisclaimerDialog(this@HomeActivity)
            disclaimerDialog.show(supportFragmentManager, "HomeActivity")
            // The flag is cleared as soon as the dialog is shown, not when it is dismissed, so it
            // appears on one launch only.
            val editor = sharedPref.edit()
            editor.putBoolean(resources.getString(R.string.key_is_first_time), false)
            editor.apply()
        }
    }
    /*
      click event listeners
    */
    private fun listeners() {
    /* view pager for change fragment */
        binding.mPager.removeOnPageChangeListener(this)
        // Removing first keeps a repeated initTasks run from registering this activity twice.
        binding.mPager.addOnPageChangeListener(this)
    /* show library edit toolbar and extract all videos */
        binding.btnExtractCancel.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view:View?) {
                // librarySelectionMode is set true only by showLibraryEditToolbar and false only
                // by hideLibraryEditToolbar.
                if (!librarySelectionMode) {
                    LibraryFragment.callback.onSelectClick() // from library fragment
                } else {
                    LibraryFragment.callback.onClickExtractCancel() // from library fragment
                    hideLibraryEditToolbar()
                }
            }

        })
    // click select all
        binding.btnSelectAll.setOnClickListener { LibraryFragment.callback.onClickSelectAll() } // library fragment
    // click delete
        binding.btnDelete.setOnClickListener { LibraryFragment.callback.onClickDelete() }// library fragment
    // click settings
        binding.btnSettings.setOnClickListener { startActivity(Intent(this, SettingActivity::class.java)) }
    // bottom navigation listener
        binding.bottomNav.setOnNavigationItemSelectedListener(object: BottomNavigationView.OnNavigationItemSelectedListener{
           @SuppressLint("NonConstantResourceId")
           override fun onNavigationItemSelected(it:MenuItem): Boolean {
               // Any nav tap first hides the soft keyboard.
               Helper.hideKeyboard(this@HomeActivity)
               when(it.itemId){
                   R.id.bn_explore -> {
                       // Example: a tap at 0 s sets the flag, and a tap at 1.5 s sees it and
                       // refreshes. Each tap posts its own reset, so the reset from an earlier tap
                       // can clear the flag sooner than two seconds after a later one.
                       if(doubleTapExplore){
                           ExploreFragment.callback.webViewRefresh()
                       }
                       doubleTapExplore = true
                       Handler(Looper.getMainLooper()).postDelayed(object : Runnable{
                           override fun run() {
                               doubleTapExplore = false
                           }
                       }, 2000)
                       binding.mPager.currentItem = 3
                   }
                   // Home and library only switch pages; double tap handling exists for trending
                   // and explore alone.
                   R.id.bn_home ->  binding.mPager.currentItem = 0
                   R.id.bn_library ->  binding.mPager.currentItem = 1
                   R.id.bn_trend  ->  {
                       if(doubleTapTrending){
                           TendingFragment.callback.webViewRefresh()
                       }
                       doubleTapTrending= true
                       Handler(Looper.getMainLooper()).postDelayed(object : Runnable{
                           override fun run() {
                               doubleTapTrending = false
                           }
                       }, 2000)
                       binding.mPager.currentItem = 2
                   }
               }
                // Returning true lets the tapped item be shown as selected.
                return true
            }
        })
    // when user pressed settings switch autosave
        binding.swtAutoSave.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                Log.e("HomeActivity","SWITCH_: $isChecked")
                val editor = sharedPref.edit()
                // Stored under the same key setupPreference reads at startup.
                editor.putBoolean(resources.getString(R.string.key_auto_save), isChecked)
                editor.apply()
                isAutosaveEnable=isChecked
            }

        })
        //Preference CallBack
        setupPreference()
    }
    /*
        bottom navigation checked controller
     */
    @SuppressLint("RestrictedApi")
    private fun setBottomNavCheck(position: Int) {
        // Pages 0 and 1 restore the app bar and switch between the main and secondary toolbars.
        // Pages 2 and 3 collapse the app bar to zero height and leave toolbar visibility as it
        // was. Only the web page being shown is resumed and the other is paused; positions outside
        // 0 to 3 do nothing.
        when (position) {
            0->{
                binding.bottomNav.menu.findItem(R.id.bn_home).isChecked = true
                setUpAppBar(false)
                binding.toolbarMain.visibility = View.VISIBLE
                binding.toolbarSecondary.visibility = View.GONE
                /* on web pause */
                ExploreFragment.callback.onWebPause()
                TendingFragment.callback.onWebPause()
            }
            1->{
                binding.bottomNav.menu.findItem(R.id.bn_library).isChecked = true
                setUpAppBar(false)
                binding.toolbarMain.visibility = View.GONE
                binding.toolbarSecondary.visibility = View.VISIBLE
                /* on web pause */
                ExploreFragment.callback.onWebPause()
                TendingFragment.callback.onWebPause()
            }
            2->{
                binding.bottomNav.menu.findItem(R.id.bn_trend).isChecked= true
                setUpAppBar(true)
                /* web resume */
                ExploreFragment.callback.onWebPause()
                TendingFragment.callback.onWebResume()
            }
            3->{
                setUpAppBar(true)
                binding.bottomNav.menu.findItem(R.id.bn_explore).isChecked = true
                /* web resume */
                ExploreFragment.callback.onWebResume()
                TendingFragment.callback.onWebPause()
            }
        }
    }
    /*
        set observer
    */
    private fun setupPreference() {
        // setDefaultNightMode applies app-wide and may recreate the activity, which runs onCreate
        // again.
        viewModel.settingsTheme.observe(this, Observer{isDarkMode ->
                if (isDarkMode) {
                    AppCompatDelegate.setDefaultNightMode(
                            AppCompatDelegate.MODE_NIGHT_YES)
                } else {
                    AppCompatDelegate.setDefaultNightMode(
                            AppCompatDelegate.MODE_NIGHT_NO)
                }

        })
        viewModel.settingsAutoSave.observe(this, object : Observer<Boolean>{
            override fun onChanged(isAutoSave: Boolean) {
                // Setting the switch here fires its change listener when the state differs, which
                // writes the value back to preferences and isAutosaveEnable.
                binding.swtAutoSave.isChecked = isAutoSave
            }

        })
        // The dark mode switch of the settings screen, off when nothing is stored.
        viewModel.settingsTheme.postValue(sharedPref.getBoolean("dark_mode", false))
        // postValue queues the update on the main thread; the observers registered above receive
        // it once the activity is at least started.
        viewModel.settingsAutoSave.postValue(sharedPref.getBoolean(resources.getString(R.string.key_auto_save), false))
        val location = sharedPref.getString(resources.getString(R.string.key_download_location), "")
        Log.e("HomeActivity", "setupPreference_Location: $location")
    }

    /**
     * Hiding reuses the existing params with height 0. Showing replaces them with new
     * CoordinatorLayout params of full width and wrap height, so other settings on the previous
     * params are not carried over.
     */
    private fun setUpAppBar(isHide: Boolean) {
        if (isHide) {
            val layoutParams = binding.appBar.layoutParams
            layoutParams.height = 0
            binding.appBar.layoutParams = layoutParams
        } else {
            binding.appBar.layoutParams = CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT)
        }
    }
    /*
        hide library edit layout
    */
    override fun hideLibraryEditToolbar() {
        Log.i("HomeActivity", "hideLibraryEditToolbar: ")
        librarySelectionMode = false
        // Resets the button text to select, matching the non-selection branch of its click
        // listener.
        binding.holderLibEdit.visibility = View.GONE
        binding.btnExtractCancel.text = resources.getString(R.string.select)

    }
    /*
        show library edit layout with button
    */
    override fun showLibraryEditToolbar() {
        Log.i("HomeActivity", "showLibraryEditToolbar: ")
        librarySelectionMode = true
        // The same button now reads cancel, and its next click takes the cancel branch.
        binding.holderLibEdit.visibility = View.VISIBLE
        binding.btnExtractCancel.text = resources.getString(R.string.cancel)

    }
    /*
        show simple snack-bar
    */
    override fun showSnackbar(msg: String) {
        // Public entry for ISnackbarCallback; the message is shown short and anchored to the root
        // view.
        showSnackBar(msg)
    }
    private fun showSnackBar(msg: String) {
        Snackbar.make(binding.root, msg, Snackbar.LENGTH_SHORT).show()
    }
    /*
       unregister broadcast receiver and view pager listener
    */
    override fun onDestroy() {
        // networkMonitor is always set here, since onCreate always reaches registerBroadcast.
        unregisterReceiver(networkMonitor)
        binding.mPager.removeOnPageChangeListener(this)
        super.onDestroy()
    }
    /*
     perform on back event
    */
    override fun onBackPressed() {
        // Home needs two presses within two seconds before the exit dialog appears. Trending and
        // explore first let their web page go back, and library steps to home.
        if (binding.mPager.currentItem == 0) {
            if (doubleBackToExitPressedOnce) {
                // After the dialog is shown, the lines below still run, re-arming the flag and
                // showing the toast again.
                BaseAlertDialog(this,resources.getString(R.string.exit_app), "QUIT", resources.getString(R.string.cancel), object : DialogCallback{
                    override fun onClickOk() {
                        finish()
                    }

                    override fun onClickCancel() {

                    }

                }).show(this.supportFragmentManager, "HomeActivity")
            }

            this.doubleBackToExitPressedOnce = true
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show()
            Handler(Looper.getMainLooper()).postDelayed(Runnable { doubleBackToExitPressedOnce = false }, 2000)
        } else if (binding.mPager.currentItem == 2) {
            // A false result means the web page could not go back, so the pager moves from
            // trending (2) to library (1).
            if (!TendingFragment.callback.onWebCanGoBack()) {
                binding.mPager.currentItem = binding.mPager.currentItem - 1
            }
        } else if (binding.mPager.currentItem == 3) {
            if (!ExploreFragment.callback.onWebCanGoBack()) {
                // Same rule for explore, moving from page 3 to trending (2).
                binding.mPager.currentItem = binding.mPager.currentItem - 1
            }
        } else {
            // Only page 1 reaches here, so this goes to home (0).
            binding.mPager.currentItem = binding.mPager.currentItem - 1
        }
    }
    private fun setUpTracker() {

    }
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    /**
     * Swipes and nav taps both arrive here, since a tap sets currentItem; this keeps the nav check
     * and toolbars in step with the page.
     */
    override fun onPageSelected(position: Int) {
        setBottomNavCheck(position)
    }
    override fun onPageScrollStateChanged(state: Int) {}
    /*
     select the home page
   */
    fun selectHomeFragment() {
        binding.mPager.currentItem = 0
    }
    /*
     permission granted result
     called when perm granted.
    */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The request code is the one requestPermissions() sends. Any result other than
        // PERMISSION_GRANTED counts as a denial: the request is asked again,
        // unless the user chose not to be asked again, and the remaining results are skipped.
        if(requestCode == Constants.PERMISSION_REQUEST_CODE){
            // Each granted result triggers initTasks, so two granted permissions run it twice. A
            // denial returns at once, after any runs already triggered by earlier grants.
            for(grantResult in grantResults){
                if(grantResult!= PackageManager.PERMISSION_GRANTED){
                    if (permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }) requestPermissions()
                    Toast.makeText(this, "Permission Required!", Toast.LENGTH_SHORT).show()
                    Log.e("PERMISSION_NOT","GRANTED")
                    return
                }else {
                    // Already on the main thread, so runOnUiThread runs initTasks immediately.
                    runOnUiThread(object : Runnable {
                        override fun run() {
                            initTasks()
                        }
                    })
                }
            }
        }
        // Reached only when no denial returned early.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
    private fun requestPermissions() {
        // The request code is the one onRequestPermissionsResult matches.
        ActivityCompat.requestPermissions(this@HomeActivity, Constants.permissions.toTypedArray(), Constants.PERMISSION_REQUEST_CODE)
    }
    private fun checkPermissions():Boolean{
        // Returns false at the first denied permission; an empty list passes as true.
        for(pm in Constants.permissions){
            if(ContextCompat.checkSelfPermission(applicationContext,pm)==PackageManager.PERMISSION_DENIED){
             return false
            }
        }
        return true
    }
}
