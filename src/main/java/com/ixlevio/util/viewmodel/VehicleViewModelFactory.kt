/*
 * Builds the model by reflection through the constructor that takes a primitive long, passing
 * vehicleId. A class without such a constructor makes getConstructor throw NoSuchMethodException.
 */
package com.ixlevio.util.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates view models whose constructor takes the vehicle id.
 */
class VehicleViewModelFactory(private val vehicleId: Long) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.getConstructor(Long::class.java).newInstance(vehicleId)
}
