/*
 * A plain AppCompatButton that can be inflated from XML layouts.
 */
package com.ixlevio.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class LocoButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs)
