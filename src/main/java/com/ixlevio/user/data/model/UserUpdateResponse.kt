package com.ixlevio.user.data.model

/**
 * Carries no fields; EditProfileFragment's save only checks whether updateUser succeeded.
 */
class UserUpdateResponse
