package com.ixlevio.user.geofence.model

/**
 * Declares no fields or members, so an instance holds no data.
 */
class BoundingBox
