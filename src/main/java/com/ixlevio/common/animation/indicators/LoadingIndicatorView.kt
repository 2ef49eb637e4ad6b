/*
 * A plain ProgressBar that can be inflated from XML through its context-and-attributes
 * constructor.
 */
package com.ixlevio.common.animation.indicators

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class LoadingIndicatorView(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs)
