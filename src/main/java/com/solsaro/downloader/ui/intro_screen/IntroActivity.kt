/*
 * Shows the onboarding pages in a pager linked to a dots indicator and moves through them only
 * with the start button, counting clicks in currentStep. After the last page it opens HomeActivity
 * and finishes itself.
 */
package com.solsaro.downloader.ui.intro_screen

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.solsaro.downloader.R
import com.solsaro.downloader.databinding.ActivityIntroBinding
import com.solsaro.downloader.ui.home.HomeActivity
import com.solsaro.downloader.ui.intro_screen.adapter.OnBoardingFragmentAdapter

private const val TAG = "IntroActivity"

class IntroActivity : AppCompatActivity() {
    private lateinit var binding: ActivityIntroBinding
    private lateinit var adapter: OnBoardingFragmentAdapter
    /**
     * Index of the next page to show. It starts at 1 because the pager opens on page 0, so the
     * first click moves to page 1.
     */
    private var currentStep = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
        listeners()
    }


    private fun listeners() {
        binding.btnStart.setOnClickListener {
            // With currentStep at 1, 2 and 3, the clicks show pages 1, 2 and 3, and the third
            // click also relabels the button; the next click, at 4, goes to home.
            if (currentStep == 3) {
                binding.btnStart.text = getString(R.string.get_started)
            }
            if (currentStep >= 4) {
                moveToHome()
            } else {
                binding.pager2.setCurrentItem(currentStep)
            }
            currentStep++
        }
    }

    private fun moveToHome() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    private fun init() {
        adapter = OnBoardingFragmentAdapter(this)
        binding.pager2.adapter = adapter
        binding.dotsIndicator.setViewPager2(binding.pager2)
        // A swipe would change the page without updating currentStep, so only the button may move
        // the pager.
        binding.pager2.isUserInputEnabled = false
    }

}
