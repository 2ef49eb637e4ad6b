/*
 * Builds the form in onCreateView. Reading ProfileViewModel.userData starts a fresh fetch, and its
 * result fills both fields once it arrives. Save sends a new UserDataResponse with only name and
 * alertEmail set. Both callback outcomes are posted onto the view, so they run on the main thread.
 */
package com.ixlevio.user.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.faveotrack.R
import com.ixlevio.core.utils.ToastUtils
import com.ixlevio.network.api.ApiClient
import com.ixlevio.network.api.BaseCallback
import com.ixlevio.user.data.model.UserDataResponse
import com.ixlevio.user.data.model.UserUpdateResponse
import com.ixlevio.user.profile.viewmodel.ProfileViewModel
import retrofit2.Call
import retrofit2.Response

/**
 * Name and alert email, prefilled with the user's current ones, sent to v2/user/update. On success it
 * goes back to the profile, whose view is then rebuilt and reloads the user.
 */
class EditProfileFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_edit_profile, container, false)
        val name = view.findViewById<EditText>(R.id.edit_name)
        val email = view.findViewById<EditText>(R.id.edit_email)
        // Scoped to this fragment, so this is its own view model and its own request. Text typed
        // before the reply arrives is overwritten; an error resource carries no data and leaves
        // the fields untouched.
        ViewModelProvider(this).get(ProfileViewModel::class.java).userData.observe(viewLifecycleOwner) { resource ->
            resource.data?.let {
                name.setText(it.name)
                email.setText(it.alertEmail)
            }
        }
        view.findViewById<View>(R.id.save_button).setOnClickListener {
            // Every field other than the two set below keeps UserDataResponse's defaults in the
            // request.
            val user = UserDataResponse()
            user.name = name.text.toString()
            user.alertEmail = email.text.toString()
            ApiClient.getApiService().updateUser(user).enqueue(object : BaseCallback<UserUpdateResponse>() {
                override fun handleSuccess(call: Call<UserUpdateResponse>, response: Response<UserUpdateResponse>) {
                    // Posted so the back-stack pop runs on the main thread.
                    view.post { parentFragmentManager.popBackStack() }
                }

                override fun handleFailure(call: Call<UserUpdateResponse>, t: Throwable) {
                    // A throwable without a message shows an empty toast.
                    view.post { ToastUtils.showToast(t.message ?: "") }
                }
            })
        }
        return view
    }

    companion object {
        fun newInstance() = EditProfileFragment()
    }
}
