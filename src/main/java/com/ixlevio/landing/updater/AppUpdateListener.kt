package com.ixlevio.landing.updater

/**
 * A marker interface with no methods; implementing it adds no behaviour.
 */
interface AppUpdateListener
