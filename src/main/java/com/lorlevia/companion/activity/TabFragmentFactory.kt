/*
 * Shows a single promo. newInstance stores a serializable PromoModel under "PROMO", and bindPromo
 * copies its fields into the views. Its button opens promo.url with an ACTION_VIEW intent in
 * whichever installed app handles it.
 */
package com.lorlevia.companion.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lorlevia.companion.binding.PromoViewPagerBinding
import com.lorlevia.companion.extensions.PromoModel

/**
 * Simple Fragment showing a single promo.
 */
class TabFragmentFactory: Fragment() {
    lateinit var binding: PromoViewPagerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PromoViewPagerBinding.inflate(inflater, container, false)
        bindPromo()
        return binding.root
    }

    /**
     * Populate the views on this screen with appropriate contents
     * for the given promo.
     */
    private fun bindPromo() {
        val arguments = arguments
        // The cast is to a non-null type, so a fragment created without a "PROMO" argument throws
        // here instead of showing an empty page.
        val promo = arguments?.getSerializable("PROMO") as PromoModel

        binding.titlePage.text = promo.titleGreen
        binding.titleV2Page.text = promo.title
        binding.subtitlePage.text = promo.subtitle
        binding.imagePage.setImageResource(promo.image)

        // If no installed app can handle the link, startActivity throws ActivityNotFoundException,
        // and the catch turns the tap into a no-op.
        binding.buttonPage.setOnClickListener {
            try {
                val webpage = Uri.parse(promo.url)
                val intent = Intent(Intent.ACTION_VIEW, webpage)
                startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                // links that no app can open are ignored
            }
        }
    }

    companion object {
        fun newInstance(promo: PromoModel): TabFragmentFactory {
            val fragment = TabFragmentFactory()
            val args = Bundle()
            // The key must match the "PROMO" read in bindPromo.
            args.putSerializable("PROMO", promo)
            fragment.arguments = args
            return fragment
        }
    }
}
