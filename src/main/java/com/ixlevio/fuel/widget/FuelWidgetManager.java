package com.ixlevio.fuel.widget;

/** The fuel widget's shared service, injected into TopStoryController; it holds nothing yet. */
public class FuelWidgetManager {
}
