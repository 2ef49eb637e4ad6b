/*
 * Holds the string names used when logging analytics: generic event types and property keys,
 * onboarding screen names, screen-time names and profile action names. Each value is the exact
 * name that gets logged, so changing a value changes what is recorded, not only the constant.
 */
package com.ixlevio.core.analytics

/**
 * Event names and property keys.
 */
object AnalyticsEvents {
    /**
     * Event type names come first, then the keys their properties are stored under.
     */
    const val actionEvent = "Action"
    const val screenEvent = "Screen"
    const val sessionEvent = "Session"
    const val eventProperty = "event"
    const val propertiesEvent = "Event_With_Properties"
    const val dualPropertyEvent = "Event_With_Details"
    const val secondaryProperty = "property"
    const val actionProperty = "action"
    const val detailProperty = "detail"

    /**
     * Screen names for the onboarding pages.
     */
    const val gpsScreen = "Onboarding_GPS"
    const val insuranceScreen = "Onboarding_Insurance"
    const val fastagsScreen = "Onboarding_FASTag"
    const val savingsScreen = "Onboarding_Savings"

    const val screenTime = "Screen_Time"
    const val loginScreenTime = "Login_Screen_Time"
    const val profileScreenTime = "Profile_Screen_Time"
    const val forgotPasswordScreenTime = "Forgot_Password_Screen_Time"
    const val signUpScreenTime = "Sign_Up_Screen_Time"
    const val phoneNumberEvent = "Profile_Phone_Number"
    const val logoutEvent = "Profile_Logout"
    const val changePasswordEvent = "Profile_Change_Password"
    const val selectLanguageEvent = "Profile_Select_Language"
    const val selectIconEvent = "Profile_Select_Icon"
    const val editProfileEvent = "Profile_Edit"

    /**
     * These are functions, and the last two are plain vals rather than const. Kotlin callers must
     * call the functions, and Java callers reach all of them through AnalyticsEvents.INSTANCE and
     * getters, not through static fields.
     */
    fun createIssueClick() = "Create_Issue_Click"
    fun existingIssuesClick() = "Existing_Issues_Click"
    fun existingIssuesEvent() = "Existing_Issues_Screen_Time"
    fun reportIssueEvent() = "Report_Issue_Screen_Time"
    fun timeSpentKey() = "time_spent"
    fun vehicleNameKey() = "vehicle_name"

    val editDriver = "Edit_Driver_Screen_Time"
    val addDriver = "Add_Driver_Screen_Time"
}
