/*
 * Shows the rate screen: it builds its binding on first use, wires the three buttons to listener
 * classes, and exposes saveRated and close for the answer.
 */
package dev.obbevo.creach.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import app.squid.game.roblox.R

import databinding.FragmentRateAppBinding

import listeners.RateAppClickListener
import listeners.RateAppLaterClickListener

/**
 * Asks for a rating between game taps until the app is rated.
 */
class RateAppFragment : Fragment() {
    /**
     * Inflated lazily with a null parent, so the inflater and container passed to onCreateView go
     * unused; the layout's root must be a LinearLayout or the cast throws.
     */
    val binding: FragmentRateAppBinding by lazy {
        val view = layoutInflater.inflate(R.layout.fragment_rate_app, null, false)
        FragmentRateAppBinding(
            view as LinearLayout, view.findViewById(R.id.laterBtn), view.findViewById(R.id.rateBtn),
            view.findViewById(R.id.ratedBtn), view.findViewById(R.id.ratingBar)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // rateBtn and ratedBtn share RateAppClickListener and differ only by 0 and 1.
        binding.rateBtn.setOnClickListener(RateAppClickListener(this, 0))
        binding.ratedBtn.setOnClickListener(RateAppClickListener(this, 1))
        binding.laterBtn.setOnClickListener(RateAppLaterClickListener(this))
        return binding.root
    }

    // Read back by MainActivity at the next start
    fun saveRated() {
        // apply writes to disk in the background; the in-memory preferences hold the new value at
        // once.
        requireContext().getSharedPreferences("creachPref", Context.MODE_PRIVATE).edit()
            .putBoolean("apprated", true).apply()
    }

    // Back to the screen the rate screen was opened from
    fun close() {
        NavHostFragment.findNavController(this).popBackStack()
    }

    companion object {
        /**
         * JvmField exposes rated as a plain static field; unlike the stored apprated flag, it
         * resets with the process.
         */
        @JvmField
        var rated: Boolean = false
    }
}
