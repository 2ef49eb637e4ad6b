/*
 * A Fragment that overrides nothing, so every lifecycle step keeps its default behaviour.
 */
package com.ixlevio.onboardingflow.fragments

import androidx.fragment.app.Fragment

class FleetSizeFragment : Fragment()
