/*
 * One onboarding page: a title, styled text, a drawable resource id and one of four categories.
 */
package com.ixlevio.onboardingflow.models

import android.text.Spanned
import androidx.annotation.DrawableRes

class OnboardingItem(val title: String, val text: Spanned, @DrawableRes val picture: Int, val category: Category) {
    enum class Category { GPS, INSURANCE, FASTAGS, SAVINGS }
}
