/*
 * Declares the app's HTTP API as a Retrofit interface. Retrofit turns each abstract method into a
 * request: it fills the {placeholders} in the relative path from @Path arguments, appends @Query
 * arguments to the URL, and serializes @Body, @Part and @PartMap arguments through the converters
 * the Retrofit instance was built with. Calling a method only builds a Call; nothing is sent until
 * the caller runs execute() or enqueue(), and each Call runs once, so a retry needs clone(). Paths
 * have no leading slash, so they resolve against the base URL, and the v2 or v5 prefix belongs to
 * each path. Several methods share one endpoint and differ only in the Java types used to write
 * the request or read the reply.
 */
package com.ixlevio.network.api.service;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.JsonObject;
import com.ixlevio.assetlocator.model.VehicleLocation;
import com.ixlevio.cards.model.CardDetailResponse;
import com.ixlevio.cards.model.CardPassbook;
import com.ixlevio.cards.model.CardTransactionRequest;
import com.ixlevio.cards.model.MobileNumberChangeRequest;
import com.ixlevio.cards.service.CardDefaultResponse;
import com.ixlevio.cards.service.CardVehicleAssociationRequest;
import com.ixlevio.common.model.RatingPostReqModel;
import com.ixlevio.common.model.RatingPostResModel;
import com.ixlevio.dashboard.model.FuelTransactionDetails;
import com.ixlevio.dashboard.model.IxlevioDetails;
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.ConvenienceFeeResponse;
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusBody;
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse;
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgResponseNew;
import com.ixlevio.dashboard.moneyrequestlist.model.RequesList;
import com.ixlevio.document.model.Document;
import com.ixlevio.document.service.model.DocumentCategoryRequest;
import com.ixlevio.document.service.model.DocumentCategoryResponse;
import com.ixlevio.drivers.model.base.DriverModel;
import com.ixlevio.drivers.model.creation.ChangeDriverRequest;
import com.ixlevio.drivers.model.creation.DriverCreateRequest;
import com.ixlevio.drivers.model.creation.DriverCreateResponse;
import com.ixlevio.fastag.limit.FastagLimitRequest;
import com.ixlevio.fastag.limit.FastagLimitResponse;
import com.ixlevio.fastag.model.FasTag;
import com.ixlevio.fastag.model.FastCertficateUserDetails;
import com.ixlevio.fastag.model.FastagBulkResponse;
import com.ixlevio.fastag.model.FastagCertiDownloadResponse;
import com.ixlevio.fastag.model.FastagCertiExists;
import com.ixlevio.fastag.model.FastagGenerateCerti;
import com.ixlevio.fastag.model.SuccessMessageResponse;
import com.ixlevio.fuel.SendFastagApplication;
import com.ixlevio.fuel.CardDetailsModel;
import com.ixlevio.fuel.CardModel;
import com.ixlevio.fuel.FastagConfirmResponse;
import com.ixlevio.fuel.widget.model.Article;
import com.ixlevio.fuel.widget.prices.FuelPriceEntry;
import com.ixlevio.initlializer.model.InitialDataModel;
import com.ixlevio.landing.dashboard.model.InAppNotifResponse;
import com.ixlevio.landing.dashboard.model.performance.DashboardVehicleCard;
import com.ixlevio.landing.dashboard.model.performance.DashboardDynamicCardsModel;
import com.ixlevio.landing.dashboard.model.wallet.Wallet;
import com.ixlevio.landing.landingdashboard.model.ContactInfo;
import com.ixlevio.landing.landingdashboard.model.DashboardBanners;
import com.ixlevio.landing.updater.model.UpdateResponse;
import com.ixlevio.landing.vehiclefragment.model.Location;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;
import com.ixlevio.language.Model.UserLanguageModel;
import com.ixlevio.notification.model.NotificationEventDTO;
import com.ixlevio.notification.model.RegisterFCMDeviceIdConfig;
import com.ixlevio.reminder.model.Reminder;
import com.ixlevio.reminder.service.model.otherexpiry.ReminderAddUpdateRequest;
import com.ixlevio.reminder.service.model.otherexpiry.ReminderEditUpdateRequest;
import com.ixlevio.reminder.service.model.otherexpiry.ReminderUpdateResponse;
import com.ixlevio.reminder.service.model.service.ServiceReminderAddRequest;
import com.ixlevio.reminder.service.model.service.ServiceReminderUpdateRequest;
import com.ixlevio.reminder.service.model.service.request.ServiceReminderCreateTypeA;
import com.ixlevio.reminder.service.model.service.request.ServiceReminderCreateTypeB;
import com.ixlevio.reportIssue.models.ExistingIssuesModel;
import com.ixlevio.reportIssue.models.SelectIssuesModel;
import com.ixlevio.reports.asset.model.AssetInputResponse;
import com.ixlevio.reports.hourly.HourlyReportRequestResponse;
import com.ixlevio.reports.input.InputRequestResponse;
import com.ixlevio.reports.model.ReportCardData;
import com.ixlevio.reports.movement.model.MovementRequestResponse;
import com.ixlevio.reports.speed.SpeedReportRequestResponse;
import com.ixlevio.reports.stoppage.StoppageReportRequestResponse;
import com.ixlevio.requestform.model.SupportRequestForm;
import com.ixlevio.track.model.VehicleTrackModel;
import com.ixlevio.support.model.SupportRequestModel;
import com.ixlevio.user.data.model.AddNumberResponse;
import com.ixlevio.user.data.model.ResetResponse;
import com.ixlevio.user.data.model.UserDataResponse;
import com.ixlevio.user.data.model.UserInfo;
import com.ixlevio.user.data.model.UserUpdateResponse;
import com.ixlevio.user.data.model.ValidateNumberResponse;
import com.ixlevio.user.geofence.model.CreateGeofenceRes;
import com.ixlevio.user.geofence.model.Geofence;
import com.ixlevio.user.geofence.model.GeofenceBuilder;
import com.ixlevio.user.login.model.ChangePasswordRequest;
import com.ixlevio.user.login.model.Credentials;
import com.ixlevio.user.login.model.LoginData;
import com.ixlevio.user.login.model.SignInOtpResponse;
import com.ixlevio.user.login.model.UserExistResponse;
import com.ixlevio.onboarding.model.OnboardRequest;
import com.ixlevio.contacts.model.ContactsBulkUploadRequest;
import com.ixlevio.vehicle1.duty.model.Company;
import com.ixlevio.vehicle1.duty.model.DutyResponse;
import com.ixlevio.vehicle1.eta.model.ETAResposne;
import com.ixlevio.vehicle1.history.GetCoordinateAddress;
import com.ixlevio.vehicle1.history.HistoryData;
import com.ixlevio.vehicle1.history.PolylineList;
import com.ixlevio.vehicle1.history.geofencehistorymodel.GeofenceHistory;
import com.ixlevio.vehicle1.history.timelineresponsemodel.TimeLineResponse;
import com.ixlevio.vehicle1.immoblise.model.MobilizerResponse;
import com.ixlevio.vehicle1.model.V5VehiclePassbook;
import com.ixlevio.vehicle1.performance.model.PerformanceResponse;
import com.ixlevio.vehicle1.sharelocation.model.ShareLocationResponse;
import com.ixlevio.wallet.model.NewPassbookData;
import com.ixlevio.wallet.model.WalletModel;
import com.ixlevio.wallet.model.WalletPassbookData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.Body;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.DELETE;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * No class implements this by hand; Retrofit.create returns a proxy whose methods each build a new
 * Call.
 */
public interface ApiService {

    /**
     * On a 2xx reply the body decodes into LoginData; on any other status Response.body() is null
     * and the server's payload is only in errorBody().
     */
    @POST("v2/login")
    Call<LoginData> login(@Body Credentials credentials);

    /**
     * Returns the raw ResponseBody, so the caller reads the bytes itself and must close the body
     * to release the connection.
     */
    @POST("v2/onboard")
    Call<ResponseBody> onboardUser(@Body OnboardRequest onboardRequest);

    @PUT("v2/user/update")
    Call<UserUpdateResponse> updateUser(@Body UserDataResponse user);

    /**
     * The int is sent as its decimal text, for example current_version=42.
     */
    @GET("v2/version_info")
    Call<UpdateResponse> getVersionInfo(@Query("current_version") int current_version);

    /**
     * Registers a messaging device; deleteFcmDevice further down removes it by putting the token
     * in the path.
     */
    @POST("v2/fcm_devices")
    Call<ResponseBody> registerFcmDevice(@Body RegisterFCMDeviceIdConfig registerFCMDeviceIdConfig);

    /**
     * A null email omits the parameter entirely instead of sending an empty value.
     */
    @GET("v2/user_exists")
    Call<UserExistResponse> checkUserExists(@Query("email") String email);

    @PUT("v2/user/change_password")
    Call<ResponseBody> changePassword(@Body ChangePasswordRequest changePasswordRequest);

    @POST("v2/password_reset")
    Call<ResetResponse> resetPassword(@Body UserInfo userInfo);

    @POST("v2/phone_login")
    Call<ValidateNumberResponse> phoneLogin(@Query("phone_number") String phoneNumber);

    /**
     * The String id is percent-encoded into the path segment before the request is built.
     */
    @GET("v2/expense_engine/fastag/{id}")
    Call<FasTag> getFastagById(@Path(value = "id") String id);

    /**
     * A list parameter repeats the key once per element, so ids ["a","b"] yields ids[]=a&ids[]=b;
     * an empty list adds no ids parameter at all.
     */
    @GET("v2/expense_engine/fastags")
    Call<List<FasTag>> getFastagsByIds(@Query(value = "ids[]") List<String> ids);

    @PUT("v2/expense_engine/fastag/{id}")
    Call<ResponseBody> updateFastagApplication(@Path(value = "id") String id, @Body SendFastagApplication sendFastagApplication);

    /**
     * start_index and end_index page the result; both are primitives, so both are always sent.
     */
    @GET("v2/expense_engine/fastag/{id}/limit")
    Call<FastagLimitResponse> getFastagLimit(@Path(value = "id") String id, @Query("start_index") int startIndex, @Query("end_index") int endIndex);

    /**
     * Sends exactly the same request as updateFastagLimit below: same verb, path and body type, so
     * choosing one or the other changes nothing on the wire.
     */
    @POST("v2/expense_engine/fastag/{id}/limit")
    Call<ResponseBody> setFastagLimit(@Path(value = "id") String id, @Body FastagLimitRequest limitRequest);

    @POST("v2/expense_engine/fastag/{id}/limit")
    Call<ResponseBody> updateFastagLimit(@Path(value = "id") String id, @Body FastagLimitRequest limitRequest);

    @PUT("v2/expense_engine/fastag/{id}/limit")
    Call<ResponseBody> resetFastagLimit(@Path(value = "id") String id);

    /**
     * Block and unblock for a FasTag use PUT with an empty body, while the card equivalents
     * further down use POST.
     */
    @PUT("v2/expense_engine/fastag/{id}/block")
    Call<ResponseBody> blockFastag(@Path(value = "id") String id);

    @PUT("v2/expense_engine/fastag/{id}/unblock")
    Call<ResponseBody> unblockFastag(@Path(value = "id") String id);

    /**
     * Confirms with only the id in the path; the reply decodes into FastagConfirmResponse.
     */
    @POST("v2/expense_engine/fastag/{id}/confirm")
    Call<FastagConfirmResponse> confirmFastag(@Path(value = "id") String id);

    /**
     * Pages the FasTag's transactions with the same start_index/end_index pair used by the other
     * list endpoints.
     */
    @GET("v2/expense_engine/fastag/{id}/txns")
    Call<List<NewPassbookData>> getFastagTransactions(@Path(value = "id") String id, @Query("start_index") int startIndex, @Query("end_index") int endIndex);

    /**
     * Both values go in the query; the boolean is sent as the text true or false. The phone id
     * from the reply is what sendOtp and verifySignInOtp take.
     */
    @POST("v2/user/create_phone_number")
    Call<AddNumberResponse> createPhoneNumber(@Query("send_otp") boolean sendOtp, @Query("number") String number);

    @GET("v2/vehicles")
    Call<List<Vehicle>> getVehicles();

    /**
     * Same endpoint as getVehicles; with ids [3, 7] the query becomes ids[]=3&ids[]=7, and an
     * empty list sends the same request as getVehicles.
     */
    @GET("v2/vehicles")
    Call<List<Vehicle>> getVehiclesByIds(@Query("ids[]") List<Long> ids);

    /**
     * A null Long makes Retrofit throw IllegalArgumentException while building the request,
     * because path values must not be null.
     */
    @GET("v2/vehicle/{id}")
    Call<Vehicle> getVehicle(@Path("id") Long id);

    @GET("v2/dashboard_cards/dynamic_cards")
    Call<DashboardDynamicCardsModel> getDynamicDashboardCards();

    /**
     * Nine query parameters; the ints and longs are always sent, while a null timeframe, sortKey
     * or filter is left out of the URL.
     */
    @GET("v2/dashboard_cards/all_vehicles")
    Call<List<DashboardVehicleCard>> getDashboardVehicleCards(@Query("type") int type, @Query("timeframe") String timeframe, @Query("start_time") long startTime, @Query("end_time") long endTime, @Query("sort_key") String sortKey, @Query("sort_order") int sortOrder, @Query("filter") String filter, @Query("start_index") int startIndex, @Query("end_index") int endIndex);

    @POST("v2/support_request")
    Call<ResponseBody> createSupportRequest(@Body SupportRequestForm supportRequestForm);

    @GET("v2/user")
    Call<UserDataResponse> getUser();

    @GET("v2/contact_info")
    Call<ContactInfo> getContactInfo();

    @POST("v2/notifications/track")
    Call<ResponseBody> trackNotification(@Body NotificationEventDTO notificationEventDTO);

    /**
     * The longitude goes out under the key long; the boxed Doubles may be null, which drops that
     * parameter.
     */
    @GET("v2/vehicles/asset_locator")
    Call<List<VehicleLocation>> getAssetLocator(@Query("lat") Double lat, @Query("long") Double lng, @Query("max_items") int maxItems);

    @GET("v2/all_resources")
    Call<InitialDataModel> getAllResources();

    /**
     * Returns one vehicle's current Location, while getVehiclesTrack returns a list of
     * VehicleTrackModel for every vehicle.
     */
    @GET("v2/vehicle/{id}/track")
    Call<Location> getVehicleTrack(@Path("id") Long id);

    @GET("v2/vehicles/track")
    Call<List<VehicleTrackModel>> getVehiclesTrack();

    /**
     * Lists the companies whose int id assignDutyCompany sends as company_id; endVehicleDuty ends
     * the duty by vehicle id alone.
     */
    @GET("v2/duty/companies")
    Call<List<Company>> getDutyCompanies();

    @GET("v2/drivers")
    Call<List<DriverModel>> getDrivers();

    /**
     * Same endpoint as getDrivers, narrowed by a repeated ids[] parameter; an empty list sends the
     * unfiltered request.
     */
    @GET("v2/drivers")
    Call<List<DriverModel>> getDriversByIds(@Query("ids[]") List<Long> ids);

    /**
     * A primitive long, so unlike the boxed ids elsewhere it cannot be null.
     */
    @GET("v2/driver/{id}")
    Call<DriverModel> getDriver(@Path("id") long id);

    @POST("v2/driver")
    Call<DriverCreateResponse> createDriver(@Body DriverCreateRequest driverCreateRequest);

    /**
     * Reuses the create request body; the driver to change is chosen by the driver_id path
     * segment.
     */
    @PUT("v2/driver/{driver_id}")
    Call<DriverCreateResponse> updateDriver(@Path("driver_id") Long id, @Body DriverCreateRequest driverCreateRequest);

    /**
     * Assign and unassign both put the vehicle id in the path and a ChangeDriverRequest in the
     * body; only the last path segment differs.
     */
    @PUT("v2/vehicle/{vehicle_id}/assign_driver")
    Call<DriverCreateResponse> assignDriver(@Path("vehicle_id") long id, @Body ChangeDriverRequest changeDriverRequest);

    @PUT("v2/vehicle/{vehicle_id}/unassign_driver")
    Call<DriverCreateResponse> unassignDriver(@Path("vehicle_id") long id, @Body ChangeDriverRequest changeDriverRequest);

    @GET("v2/vehicle/{id}/mi_cards")
    Call<List<ReportCardData>> getVehicleMiCards(@Path("id") Long vehicleId);

    /**
     * company_id is a query parameter on a POST that otherwise has no body.
     */
    @POST("v2/vehicle/{id}/duty/assign")
    Call<DutyResponse> assignDutyCompany(@Path("id") Long id, @Query("company_id") int companyId);

    /**
     * Same GET path as getCardDetails; the two differ only in the model the reply is decoded into.
     * The Long argument is substituted as the card path id.
     */
    @GET("v2/expense_engine/card/{id}")
    Call<CardModel> getCardInfo(@Path("id") Long vehicleId);

    /**
     * Same request as getCardDetailsByIds, decoded into CardModel instead of CardDetailsModel.
     */
    @GET("v2/expense_engine/cards")
    Call<List<CardModel>> getCardsByIds(@Query(value = "ids[]") List<Long> cardIds);

    @POST("v2/vehicle/{id}/duty/end")
    Call<DutyResponse> endVehicleDuty(@Path("id") Long id);

    @GET("v2/polygons")
    Call<List<Geofence>> getPolygons(@Query("filter") String filter, @Query("start_index") int startIndex, @Query("end_index") int endIndex);

    @POST("v2/polygon")
    Call<CreateGeofenceRes> createGeofence(@Body GeofenceBuilder polygon);

    @PUT("v2/polygon/{id}")
    Call<CreateGeofenceRes> updateGeofence(@Path("id") int id, @Body GeofenceBuilder polygon);

    @GET("v2/expense_engine/card/{id}")
    Call<CardDetailsModel> getCardDetails(@Path("id") Long id);

    @GET("v2/expense_engine/cards")
    Call<List<CardDetailsModel>> getCardDetailsByIds(@Query(value = "ids[]") List<Long> cardIds);

    /**
     * Pages the card passbook through start_index and end_index; the Long is the card path id.
     */
    @GET("v2/expense_engine/card/{id}/passbook")
    Call<CardPassbook> getCardPassbook(@Path("id") Long vehicleId, @Query("start_index") int startIndex, @Query("end_index") int endIndex);

    /**
     * Block and unblock here are POSTs with an empty body, and both decode the reply into
     * CardDetailResponse.
     */
    @POST("v2/expense_engine/card/{id}/block")
    Call<CardDetailResponse> blockCard(@Path("id") Long id);

    @POST("v2/expense_engine/card/{id}/unblock")
    Call<CardDetailResponse> unblockCard(@Path("id") Long id);

    /**
     * Adding and withdrawing money share the CardTransactionRequest body type and the reply type;
     * only the last path segment differs.
     */
    @POST("v2/expense_engine/card/{id}/add_money")
    Call<CardDetailResponse> addCardMoney(@Path("id") Long id, @Body CardTransactionRequest cardTransactionRequest);

    @POST("v2/expense_engine/card/{id}/withdraw_money")
    Call<CardDetailResponse> withdrawCardMoney(@Path("id") Long id, @Body CardTransactionRequest cardTransactionRequest);

    @POST("v2/expense_engine/card/{id}/change_notifying_msisdn")
    Call<CardDefaultResponse> changeCardNotifyingNumber(@Path("id") Long id, @Body MobileNumberChangeRequest mobileNumberChangeRequest);

    /**
     * Links the card to a vehicle named in the body; disassociateCardVehicle undoes it with the id
     * alone.
     */
    @POST("v2/expense_engine/card/{id}/update_associated_vehicle")
    Call<CardDefaultResponse> associateCardVehicle(@Path("id") Long id, @Body CardVehicleAssociationRequest cardVehicleAssociationRequest);

    @POST("v2/expense_engine/card/{id}/disassociate_vehicle")
    Call<CardDefaultResponse> disassociateCardVehicle(@Path("id") Long id);

    /**
     * The v5 endpoint decodes into a typed ConvenienceFeeResponse; the v2 twin below returns a
     * Gson JsonObject tree for the same amount parameter.
     */
    @GET("v5/expense_engine/payments/convenience_fee")
    Call<ConvenienceFeeResponse> getConvenienceFee(@Query("amount") long amount);

    @GET("v2/expense_engine/payments/convenience_fee")
    Call<JsonObject> getConvenienceFeeDetails(@Query("amount") long amount);

    /**
     * Takes no arguments; the v5 preferences reply decodes into PgResponseNew.
     */
    @GET("v5/expense_engine/payments/preferences")
    Call<PgResponseNew> getPaymentPreferences();

    // Vehicle navigation endpoints
    @GET("v2/vehicle/{id}/trace_route")
    Call<HistoryData> getVehicleTraceRoute(@Path("id") Long vehicleId, @Query("start_time") long startTimestamp, @Query("end_time") long endTimestamp);

    /**
     * The query keys contain brackets, so the range is sent as time_range[start_time] and
     * time_range[end_time], unlike the flat start_time/end_time keys of the v2 reports.
     */
    @GET("v5/trucks/{id}/polyline")
    Call<PolylineList> getVehiclePolyline(@Path("id") Long vehicleId, @Query("time_range[start_time]") long startTimestamp, @Query("time_range[end_time]") long endTimestamp);

    /**
     * Takes the same bracketed time range as the polyline call plus an int transition_type filter.
     */
    @GET("v5/trucks/{id}/timeline")
    Call<TimeLineResponse> getVehicleTimeline(@Path("id") Long vehicleId, @Query("time_range[start_time]") long startTimestamp, @Query("time_range[end_time]") long endTimestamp, @Query("transition_type") int transitionType);

    /**
     * A primitive long id and an int alert_type; the reply is decoded as GeofenceHistory.
     */
    @GET("v5/trucks/{id}/alerts")
    Call<GeofenceHistory> getVehicleAlerts(@Path("id") long vehicleId, @Query("time_range[start_time]") long startTimestamp, @Query("time_range[end_time]") long endTimestamp, @Query("alert_type") int alertType);

    /**
     * Sends the same request as getAssetInputReport at the end of this interface; only the reply
     * type differs, InputRequestResponse here and AssetInputResponse there.
     */
    @GET("v2/vehicle/{id}/report/input_report")
    Call<InputRequestResponse> getVehicleInputReport(@Path("id") Long vehicleId, @Query("input_type") int reportType, @Query("start_time") long startTimestamp, @Query("end_time") long endTimestamp);

    @GET("v2/vehicle/{id}/performance_cards")
    Call<PerformanceResponse> getVehiclePerformanceCards(@Path("id") Long vehicleId);

    /**
     * The hourly, trip, speed and stoppage reports all take the vehicle id in the path and a
     * start_time/end_time pair of longs, and each returns a list.
     */
    @GET("v2/vehicle/{id}/report/hourly_report")
    Call<List<HourlyReportRequestResponse>> getVehicleHourlyReport(@Path("id") Long id, @Query("start_time") long from, @Query("end_time") long to);

    @GET("v2/vehicle/{id}/report/trip_report")
    Call<List<MovementRequestResponse>> getVehicleTripReport(@Path("id") Long id, @Query("start_time") long startTime, @Query("end_time") long endTime);

    @GET("v2/vehicle/{id}/report/speed_distance_report")
    Call<List<SpeedReportRequestResponse>> getVehicleSpeedReport(@Path("id") Long id, @Query("start_time") long startTime, @Query("end_time") long endTime);

    @GET("v2/vehicle/{id}/report/stoppage_report")
    Call<List<StoppageReportRequestResponse>> getVehicleStoppageReport(@Path("id") Long id, @Query("start_time") long startTime, @Query("end_time") long endTime);

    /**
     * The destination is sent as lat and long; either boxed Double may be null, which drops it
     * from the query.
     */
    @GET("v2/vehicle/{id}/eta")
    Call<ETAResposne> getVehicleEta(@Path("id") Long id, @Query("lat") Double lat, @Query("long") Double lng);

    /**
     * Four create methods target this same POST path; they differ only in the body class
     * serialized, so the server can tell the reminder kinds apart only by the body's contents.
     */
    @POST("v2/vehicle/{id}/reminder/create")
    Call<ReminderUpdateResponse> createVehicleReminder(@Path("id") Long id, @Body ReminderAddUpdateRequest reminderUpdateRequest);

    @POST("v2/vehicle/{id}/reminder/create")
    Call<ReminderUpdateResponse> createServiceReminder(@Path("id") Long id, @Body ServiceReminderAddRequest reminderUpdateRequest);

    @POST("v2/vehicle/{id}/reminder/create")
    Call<ReminderUpdateResponse> createServiceReminderTypeA(@Path("id") Long id, @Body ServiceReminderCreateTypeA reminderUpdateRequest);

    @POST("v2/vehicle/{id}/reminder/create")
    Call<ReminderUpdateResponse> createServiceReminderTypeB(@Path("id") Long id, @Body ServiceReminderCreateTypeB reminderUpdateRequest);

    /**
     * Returns every reminder of the vehicle as one unpaged list.
     */
    @GET("v2/vehicle/{id}/reminders")
    Call<List<Reminder>> getVehicleReminders(@Path("id") Long id);

    /**
     * Two path placeholders; a null in either Long throws before any request is made.
     */
    @DELETE("v2/vehicle/{id}/reminder/{reminder_id}")
    Call<ReminderUpdateResponse> deleteVehicleReminder(@Path("id") Long id, @Path("reminder_id") Long reminderId);

    /**
     * Two update methods share this PUT path and differ only in body type:
     * ReminderEditUpdateRequest here, ServiceReminderUpdateRequest in the next one.
     */
    @PUT("v2/vehicle/{id}/reminder/{reminder_id}/update")
    Call<ReminderUpdateResponse> updateVehicleReminder(@Path("id") Long id, @Path("reminder_id") Long reminderId, @Body ReminderEditUpdateRequest updateRequest);

    @PUT("v2/vehicle/{id}/reminder/{reminder_id}/update")
    Call<ReminderUpdateResponse> updateServiceReminder(@Path("id") Long id, @Path("reminder_id") Long reminderId, @Body ServiceReminderUpdateRequest updateRequest);

    // Document create and update endpoints
    @GET("v2/vehicle/{id}/document/{document_id}")
    Call<Document> getVehicleDocument(@Path("id") Long vehicleId, @Path("document_id") String documentId);

    /**
     * Returns the vehicle's documents in one unpaged list; the document id used by the other calls
     * is a String, unlike the Long vehicle id.
     */
    @GET("v2/vehicle/{id}/documents")
    Call<List<Document>> getVehicleDocuments(@Path("id") Long vehicleId);

    /**
     * Creates a document category; nothing here ties it to a vehicle.
     */
    @POST("v2/documents/document_type/create")
    Call<DocumentCategoryResponse> createDocumentCategory(@Body DocumentCategoryRequest documentCategoryRequest);

    /**
     * Multipart request: the document text goes in a part named d through the converter, and each
     * MultipartBody.Part in the list is added as-is with its own name and headers. The reply is an
     * untyped Object the caller must inspect.
     */
    @Multipart
    @POST("v2/vehicle/{id}/document/create")
    Call<Object> createVehicleDocument(@Path("id") Long vehicleId, @Part("d") String document, @Part List<MultipartBody.Part> attachments);

    /**
     * Same path as updateVehicleDocumentFiles but also sends the d part, so the text fields and
     * the attachments travel together.
     */
    @Multipart
    @PUT("v2/vehicle/{id}/document/{document_id}/update")
    Call<Object> updateVehicleDocumentMultipart(@Path("id") Long vehicleId, @Path("document_id") String documentId, @Part("d") String document, @Part List<MultipartBody.Part> attachments);

    /**
     * Sends only attachment parts; with an empty list the multipart body has no parts at all, and
     * OkHttp rejects building such a body with IllegalStateException.
     */
    @Multipart
    @PUT("v2/vehicle/{id}/document/{document_id}/update")
    Call<Object> updateVehicleDocumentFiles(@Path("id") Long vehicleId, @Path("document_id") String documentId, @Part List<MultipartBody.Part> attachments);

    /**
     * Call<Void> discards any reply body; success is read from the status code alone.
     */
    @DELETE("v2/vehicle/{id}/document/{document_id}/attachment/{attachment_id}")
    Call<Void> deleteDocumentAttachment(@Path("id") Long vehicleId, @Path("document_id") String documentId, @Path("attachment_id") String attachmentId);

    /**
     * The reply is a Gson LinkedTreeMap from a String key to a list of price entries; it iterates
     * in insertion order.
     */
    @GET("v2/fuel_prices")
    Call<LinkedTreeMap<String, List<FuelPriceEntry>>> getFuelPrices();

    @GET("v2/content/fuel_articles")
    Call<List<Article>> getFuelArticles();

    /**
     * wallet_type is an int placed in the path, for example 2 gives
     * v2/expense_engine/wallet/2/add_money; Call<Void> keeps only the status.
     */
    @POST("v2/expense_engine/wallet/{wallet_type}/add_money")
    Call<Void> addMoneyToWallet(@Path("wallet_type") int walletType, @Body FuelTransactionDetails fuelTransactionDetails);

    @GET("v2/expense_engine/wallet/{wallet_type}/passbook")
    Call<List<WalletPassbookData>> getWalletPassbook(@Path("wallet_type") int walletType, @Query("start_index") int startIndex, @Query("end_index") int endIndex);

    /**
     * Each map entry becomes one more query parameter next to the paging pair; Retrofit rejects a
     * null map, key or value with IllegalArgumentException.
     */
    @GET("v2/expense_engine/wallet/{wallet_type}/txns")
    Call<WalletModel> getWalletTransactions(@Path("wallet_type") int walletType, @Query("start_index") int startIndex, @Query("end_index") int endIndex, @QueryMap HashMap<String, String> reqDatesMap);

    /**
     * The same int wallet_type path segment selects the wallet for the request list and for the
     * account details below.
     */
    @GET("v2/expense_engine/wallet/{wallet_type}/add_money_requests")
    Call<List<RequesList>> getAddMoneyRequests(@Path("wallet_type") int walletType);

    @GET("v2/expense_engine/wallet/{wallet_type}/ixlevio_account_details")
    Call<IxlevioDetails> getWalletAccountDetails(@Path("wallet_type") int walletType);

    /**
     * Same path as createSupportIssueWithAttachments, but this one sends a single serialized body
     * and asks for an org.json JSONObject in reply.
     */
    @POST("v2/support_issue")
    Call<JSONObject> createSupportIssue(@Body SupportRequestModel supportRequestModel);

    /**
     * truck_id scopes the list and start_index/end_index page it; the categories call below takes
     * the same truck_id.
     */
    @GET("v2/support_issues")
    Call<List<ExistingIssuesModel>> getExistingSupportIssues(@Query(value = "truck_id") long truckId, @Query("start_index") int startIndex, @Query("end_index") int endIndex);

    @GET("v2/support_issue_categories")
    Call<List<SelectIssuesModel>> getSupportIssueCategories(@Query(value = "truck_id") long truckId);

    /**
     * Here the wallet type is a String path segment, while the other wallet endpoints take an int.
     */
    @GET("v2/expense_engine/wallet/{type}")
    Call<Wallet> getWalletByType(@Path("type") String type);

    @GET("v2/dashboard_cards/banners")
    Call<DashboardBanners> getDashboardBanners();

    /**
     * Each map key becomes a part name with its RequestBody as content, and the attachment parts
     * are appended after them.
     */
    @Multipart
    @POST("v2/support_issue")
    Call<SuccessMessageResponse> createSupportIssueWithAttachments(@PartMap Map<String, RequestBody> partMap, @Part List<MultipartBody.Part> attachments);

    @PUT("v2/user/language")
    Call<ResponseBody> updateUserLanguage(@Body UserLanguageModel userLanguageModel);

    /**
     * Verification is a POST with all three values in the query and no body; a null phoneId or
     * deviceIdentifier is left out of the URL.
     */
    @POST("v2/otp/verify")
    Call<SignInOtpResponse> verifySignInOtp(@Query("phone_id") Long phoneId, @Query("otp") String otp, @Query("device_identifier") String deviceIdentifier);

    /**
     * Sends an OTP for the phone id returned by createPhoneNumber; the reply reuses
     * AddNumberResponse.
     */
    @POST("v2/otp/send")
    Call<AddNumberResponse> sendOtp(@Query("phone_id") Long phoneId);

    /**
     * A GET with a nullable valid_upto; passing null sends the request without that parameter.
     */
    @GET("v2/vehicle/{id}/temporary_tracking_url")
    Call<ShareLocationResponse> createTemporaryTrackingUrl(@Path("id") Long vehicleId, @Query("valid_upto") Long validUpto);

    /**
     * Reads the status of a pending request; the two POSTs below start immobilizing or mobilizing
     * and return org.json JSONObjects.
     */
    @GET("v2/vehicle/{id}/check_mobilization_request_status")
    Call<MobilizerResponse> getMobilizationStatus(@Path("id") long id);

    @POST("v2/vehicle/{id}/immobilize")
    Call<JSONObject> immobilizeVehicle(@Path("id") long id);

    @POST("v2/vehicle/{id}/mobilize")
    Call<JSONObject> mobilizeVehicle(@Path("id") long id);

    /**
     * The doubled parentheses around the path are just a parenthesized string constant.
     */
    @POST(("v5/rating"))
    Call<RatingPostResModel> postRating(@Body RatingPostReqModel ratingPostReqModel);

    /**
     * Starts the FasTag certificate flow; checkFastagCertificateExists, downloadFastagCertificate
     * and getFastagCertificateUserDetails below use the same String id.
     */
    @POST("v2/expense_engine/fastag/{id}/certificate/generate")
    Call<SuccessMessageResponse> generateFastagCertificate(@Path(value = "id") String id,
                                                           @Body FastagGenerateCerti fastagRequestModel);

    /**
     * quantity is a primitive int in the query of an otherwise bodiless POST.
     */
    @POST("v2/gps/application")
    Call<ResponseBody> requestGpsApplication(@Query(value = "quantity") int quantity);

    @POST("v2/contacts/bulk_upload")
    Call<ResponseBody> uploadContactsBulk(@Body ContactsBulkUploadRequest contactsBulkUploadRequest);

    /**
     * Each string in the list is sent as a separate coordinates[] parameter, in list order.
     */
    @GET("v5/reverse_geocode")
    Call<GetCoordinateAddress> getReverseGeocode(@Query("coordinates[]") ArrayList<String> coordinateList);

    /**
     * The string placed in {id} is the device token.
     */
    @DELETE("v2/fcm_device/{id}")
    Call<ResponseBody> deleteFcmDevice(@Path("id") String deviceToken);

    /**
     * Both progress checks decode into PgCheckStatusResponse; this v2 one is a GET by payment id,
     * the v5 UPI one a POST carrying a PgCheckStatusBody.
     */
    @GET("v2/expense_engine/payments/{id}/check_progress")
    Call<PgCheckStatusResponse> checkPaymentProgress(@Path("id") String id);

    @POST("v5/expense_engine/payments/upi/{unique_id}/progress")
    Call<PgCheckStatusResponse> checkUpiPaymentProgress(@Path("unique_id") String unique_id, @Body PgCheckStatusBody progressBody);

    @GET("v2/expense_engine/fastag/{id}/certificate/exists")
    Call<FastagCertiExists> checkFastagCertificateExists(@Path(value = "id") String id);

    @GET("v2/expense_engine/fastag/{id}/certificate/download")
    Call<FastagCertiDownloadResponse> downloadFastagCertificate(@Path(value = "id") String id);

    @GET("v2/expense_engine/fastag/{id}/certificate/user_details")
    Call<FastCertficateUserDetails> getFastagCertificateUserDetails(@Path(value = "id") String id);

    /**
     * Returns the currently active in-app campaign as InAppNotifResponse.
     */
    @GET("v5/campaigns/active_campaign")
    Call<InAppNotifResponse> getActiveCampaign();

    /**
     * Vehicle numbers are sent as repeated vehicle_numbers[] query parameters on a POST with no
     * body; an empty list sends none.
     */
    @POST("v2/expense_engine/fastags/application/bulk")
    Call<FastagBulkResponse> applyBulkFastags(@Query(value = "vehicle_numbers[]") List<String> vehicleNumbers);

    //PASSBOOK V5-----------------------------------
    @GET("v5/vehicle/{id}/passbook")
    Call<List<V5VehiclePassbook>> getVehiclePassbookV5(@Path("id") Long vehicleId, @Query("start_index") int startIndex, @Query("end_index") int endIndex, @Query("start_time") long startTime, @Query("end_time") long endTime);

    /**
     * Same path as getVehiclePassbookV5 but without start_time and end_time, so only the paging
     * pair reaches the server.
     */
    @GET("v5/vehicle/{id}/passbook")
    Call<List<V5VehiclePassbook>> getVehiclePassbookV5Paged(@Path("id") Long vehicleId, @Query("start_index") int startIndex, @Query("end_index") int endIndex);

    /**
     * Same request as getVehicleInputReport above; only the reply type differs.
     */
    @GET("v2/vehicle/{id}/report/input_report")
    Call<AssetInputResponse> getAssetInputReport(@Path("id") Long vehicleId, @Query("input_type") int reportType, @Query("start_time") long startTimestamp, @Query("end_time") long endTimestamp);
}
