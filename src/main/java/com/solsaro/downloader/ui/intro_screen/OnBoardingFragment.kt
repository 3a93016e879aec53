/*
 * Builds one onboarding page. newInstance stores an image resource id and a title in the fragment
 * arguments, onCreate reads them back into fields, and the init hook of BaseFragment puts them on
 * the inflated binding.
 */
package com.solsaro.downloader.ui.intro_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.solsaro.downloader.databinding.FragmentOnboardingBinding
import com.solsaro.downloader.ui.BaseFragment

const val ARG_IMG = "param1"
const val ARG_TEXT = "param2"

class OnBoardingFragment : BaseFragment<FragmentOnboardingBinding>(){
    private var mainImg: Int? = null
    private var mainText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are restored when the fragment is recreated, so reading them here keeps the
        // page content after the system rebuilds it.
        arguments?.let {
            mainImg = it.getInt(ARG_IMG)
            mainText = it.getString(ARG_TEXT)
        }
    }

    override fun getBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentOnboardingBinding {
        // Passing false leaves attaching the view to the fragment machinery.
        return FragmentOnboardingBinding.inflate(layoutInflater,container, false )
    }

    override fun init() {
        binding?.txTitle?.text=mainText
        binding?.imgHeader?.setImageResource(mainImg!!)
    }

    override fun listeners() {
    }

    companion object {

        @JvmStatic
        fun newInstance(img: Int, text: String) =
            OnBoardingFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_IMG, img)
                    putString(ARG_TEXT, text)
                }
            }
    }
}
