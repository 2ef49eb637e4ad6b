/*
 * Drives a support request form bound to a view. It checks the issue, phone and vehicle fields,
 * sends a request through the injected API service, then resets the form or shows an error when a
 * result event arrives on the default EventBus. The init block registers with the bus, injects
 * dependencies, wires the listeners, opens the keyboard and builds the vehicle suggestions
 * adapter. initDialog must be called before any submit or result event, because the submit, reset
 * and error paths all use the lateinit progress dialog. vehicleId is set only by a picked
 * suggestion and is cleared by any edit to the vehicle text.
 */
package com.ixlevio.support

import android.app.ProgressDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatButton
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.faveotrack.R
import com.google.android.material.textfield.TextInputEditText
import com.ixlevio.common.widget.InstantAutoComplete
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.reports.adapter.SuggestionsAdapter
import com.ixlevio.support.api.SupportHttpApiService
import com.ixlevio.support.event.SupportEventBus
import com.ixlevio.support.model.SupportRequestModel
import com.ixlevio.common.utils.StringUtils
import com.ixlevio.core.analytics.AnalyticsLogger
import com.ixlevio.core.di.component.ComponentFactory
import com.ixlevio.core.ui.KeyboardUtils
import com.ixlevio.core.utils.ToastUtils
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SupportFragmentController(view: View) {

    private val rootView: View = view
    private val unbinder: Unbinder = ButterKnife.bind(this, view)

    private val submitClickListener: View.OnClickListener =
        object : View.OnClickListener {
            override fun onClick(view: View) {
                // isValid is a getter, so each tap runs the checks again and may show a toast.
                if (isValid) {
                    val supportRequestModel = SupportRequestModel()
                    supportRequestModel.title = whatText.text.toString()
                    supportRequestModel.description = whereText.text.toString()
                    supportRequestModel.phoneNumber = phoneNumber.text.toString()
                    // Comes only from a picked suggestion. It is null if the number was typed or
                    // changed by hand.
                    supportRequestModel.vehicleId = vehicleId
                    supportHttpApiService.createSupportRequest(supportRequestModel)
                    // The dialog cannot be cancelled by the user and is dismissed only in
                    // resetForm or showErrorMessage, so it stays up until a REQUEST_SUCCESS or
                    // REQUEST_FAILED event arrives.
                    progressDialog.show()
                    AnalyticsLogger.logEvent("Helpdesk_Submit")
                }
            }
        }
    private val callUsClickListener: View.OnClickListener =
        CallUsClickListener
    lateinit var adapter: SuggestionsAdapter

    @BindView(R.id.whatText)
    lateinit var whatText: TextInputEditText

    @BindView(R.id.whereText)
    lateinit var whereText: TextInputEditText

    @BindView(R.id.phoneNumber)
    lateinit var phoneNumber: TextInputEditText

    @BindView(R.id.vehicleNumberComplete)
    lateinit var vehicleNumberAutoComplete: InstantAutoComplete

    @BindView(R.id.callUs)
    lateinit var callUsButton: AppCompatButton

    @BindView(R.id.submitButton)
    lateinit var submitButton: AppCompatButton

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var supportHttpApiService: SupportHttpApiService

    private var vehicleId: Long? = null
    private lateinit var progressDialog: ProgressDialog

    // Shows a toast for the first failing field and returns whether the form can be sent
    private val isValid: Boolean
        get() {
            // Only the first matching branch runs, so at most one toast is shown per check. For
            // example, an empty issue with a 9-character phone shows only the issue toast.
            var valid = false
            when {
                StringUtils.isEmpty(whatText.text!!.toString()) -> ToastUtils.showToast(R.string.issue_cannot_be_empty)
                StringUtils.isEmpty(phoneNumber.text!!.toString()) -> ToastUtils.showToast(R.string.phone_cannot_be_empty)
                // Only the length is checked here, so 12345 gets the valid-number toast.
                phoneNumber.text!!.toString().length != 10 -> ToastUtils.showToast(R.string.enter_valid_phone_number)
                StringUtils.isEmpty(vehicleNumberAutoComplete.text.toString()) -> ToastUtils.showToast(R.string.vehicle_number_cannot_be_empty)
                !StringUtils.isEmpty(vehicleNumberAutoComplete.text.toString()) -> {
                    // valid becomes true only when the adapter's containsVehicleNumber accepts the
                    // typed vehicle text.
                    valid = adapter.containsVehicleNumber(vehicleNumberAutoComplete.text.toString())
                    if (!valid) {
                        ToastUtils.showToast(R.string.enter_correct_vehicle_number)
                    }
                }
                else -> valid = true
            }
            return valid
        }


    init {
        // Registers so onEventMainThread receives result events. destroy undoes this.
        EventBus.getDefault().register(this)
        // Fills context and supportHttpApiService, which showKeyboard and setupVehicleAutoComplete
        // use, so it must stay before those calls.
        ComponentFactory.getInstance().getAppComponent().inject(this)
        setClickListeners()
        showKeyboard()
        setupVehicleAutoComplete()
    }

    private fun setClickListeners() {
        submitButton.setOnClickListener(submitClickListener)
        callUsButton.setOnClickListener(callUsClickListener)
    }

    private fun setupVehicleAutoComplete() {
        // Built during init, so the adapter that isValid reads exists before any tap.
        adapter = SuggestionsAdapter(context, null)

        vehicleNumberAutoComplete.setAdapter(adapter)
        // Any change to the text, a reset included, drops the earlier pick's id.
        vehicleNumberAutoComplete.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                vehicleId = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        vehicleNumberAutoComplete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                vehicleNumberAutoComplete.setCursorVisible(true)
                if (vehicleNumberAutoComplete.text.length == 0) {
                    // Setting empty text fires the text watcher, so vehicleId is cleared here as
                    // well.
                    vehicleNumberAutoComplete.setText("")
                }
            }
        })
        vehicleNumberAutoComplete.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val obj = parent.getItemAtPosition(position)
                // A null item is ignored, which leaves the text and vehicleId unchanged.
                if (obj != null) {
                    vehicleNumberAutoComplete.setText((obj as Vehicle).vehicleNumber)
                    // Assigned after setText because setText fires the watcher that nulls
                    // vehicleId; swapping the two lines would lose the id. parseLong throws if
                    // uniqueId is not numeric.
                    vehicleId = java.lang.Long.parseLong(obj.uniqueId)
                    vehicleNumberAutoComplete.setCursorVisible(false)
                }
            }
        })

    }

    private fun resetForm() {
        progressDialog.cancel()
        ToastUtils.showToast(context.getString(R.string.request_received_issue))
        whereText.setText(null)
        whatText.setText(null)
        phoneNumber.setText(null)
        // Clearing the vehicle text also clears vehicleId through the text watcher.
        vehicleNumberAutoComplete.setText(null)
    }

    private fun showKeyboard() {
        KeyboardUtils.showKeyboard(context, whatText)
    }

    fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(rootView, context)
    }

    fun destroy() {
        // After this the bound views are released and no further events arrive, so the controller
        // should not be used again.
        unbinder.unbind()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery runs the view and dialog updates below on the UI thread, whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(supportEventBus: SupportEventBus) {
        // Other messages, such as the CALL_US event posted by CallUsClickListener, also reach this
        // subscriber and match neither branch.
        if (supportEventBus.message == SupportEventBus.REQUEST_SUCCESS) {
            resetForm()
        } else if (supportEventBus.message == SupportEventBus.REQUEST_FAILED) {
            // For failures the event's object is cast to String, and a non-String value throws
            // ClassCastException.
            showErrorMessage(supportEventBus.`object` as String)

        }
    }

    /**
     * The dialog uses the context passed here, not the injected one. Until this runs, any access
     * to progressDialog throws UninitializedPropertyAccessException.
     */
    fun initDialog(context: Context) {
        progressDialog = ProgressDialog(context)
        progressDialog.setMessage(context.getString(R.string.sending_progress))
        progressDialog.setCancelable(false)
    }

    private fun showErrorMessage(errorMessage: String) {
        progressDialog.cancel()
        ToastUtils.showErrorToast(errorMessage)
    }
}
