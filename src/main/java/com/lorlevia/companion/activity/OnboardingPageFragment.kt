/*
 * Builds one page of the onboarding slider. newInstance stores a title and a page index in the
 * fragment's arguments. onCreateView reads them back to set the title and to pick one of four
 * image and description pairs. Pages should be created through newInstance so that the arguments
 * exist.
 */
package com.lorlevia.companion.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lorlevia.companion.R
import com.lorlevia.companion.binding.LaunchItemBinding

/**
 * OnboardingPageFragment displays screens of onboarding slider
 */
class OnboardingPageFragment: Fragment() {
    /**
     * Set only in onCreateView, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LaunchItemBinding
    private var title: String = ""
    private var index: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LaunchItemBinding.inflate(inflater, container, false)
        // When the "titleStr" key is absent, the default "" is returned, so the title shows empty.
        title = arguments?.getString("titleStr", "").toString()
        index = arguments?.getInt("index", 0) ?: 0

        binding.title.text = title

        // An index outside 0 to 3 matches no branch and leaves the layout's own image and
        // description in place; for example, index 4 shows only the title.
        when(index) {
            0 -> {
                binding.imageLaunch.setImageResource(R.drawable.launch_1)
                binding.description.text = "Enjoy a diverse collection of FREE audio to help you focus, find calm, and fall asleep.\n"
            }
            1 -> {
                binding.imageLaunch.setImageResource(R.drawable.launch_2)
                binding.description.text = "Explore the vast library of unique, mesmerizing visuals and enhance your experience.\n"
            }
            2 -> {
                binding.imageLaunch.setImageResource(R.drawable.launch_3)
                binding.description.text = "Track your mood trends over time as you build your practice with Lumora.\n"
            }
            3 -> {
                binding.imageLaunch.setImageResource(R.drawable.launch_4)
                binding.description.text = "Elevate your connection to your Lumora VR experience by uploading meaningful photos into the Lumora VR App."
            }
        }

        return binding.root
    }

    companion object {
        /**
         * Creates a page for the given title and index.
         */
        fun newInstance(titleStr: String, index: Int): OnboardingPageFragment {
            val onboardingPageFragment = OnboardingPageFragment()
            val args = Bundle()
            args.putString("titleStr", titleStr)
            // These keys must match the ones read in onCreateView, and arguments are kept when the
            // system recreates the fragment.
            args.putInt("index", index)

            onboardingPageFragment.arguments = args
            return onboardingPageFragment
        }
    }
}
