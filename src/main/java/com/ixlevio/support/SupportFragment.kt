/*
 * Inflates the support layout, hands it to SupportFragmentController, and listens on the default
 * EventBus while its view exists. Registering in onCreateView and unregistering in onDestroyView
 * bracket the view's life, so events arrive only while the controller is alive.
 */
package com.ixlevio.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.faveotrack.R
import com.ixlevio.core.navigation.ActivityNavigator
import com.ixlevio.core.preferences.PreferenceHelper
import com.ixlevio.support.event.SupportEventBus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hosts the helpdesk form and dials the stored contact number on CALL_US.
 */
class SupportFragment : Fragment() {

    private var controller: SupportFragmentController? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_support, container, false)
        controller = SupportFragmentController(view).apply { initDialog(requireContext()) }
        EventBus.getDefault().register(this)
        return view
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSupportEvent(event: SupportEventBus) {
        if (event.message == SupportEventBus.CALL_US) {
            // When no "phone_number" preference is stored, the app's own phone-number string is
            // dialled instead. Other SupportEventBus messages are ignored here.
            ActivityNavigator().dial(context, PreferenceHelper.getInstance().getString("phone_number", getString(R.string.ixlevio_phone_number)))
        }
    }

    override fun onDestroyView() {
        // Unregister before destroying the controller so that no event lands on a torn-down view.
        EventBus.getDefault().unregister(this)
        controller?.destroy()
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance() = SupportFragment()
    }
}
