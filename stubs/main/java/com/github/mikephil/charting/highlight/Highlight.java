// Stands in for MPAndroidChart's Highlight (the library is not served here): the type the app passes.
package com.github.mikephil.charting.highlight;

/**
 * Empty, unlike the library's Highlight, which holds x, y and a data set index.
 */
public class Highlight {
}
