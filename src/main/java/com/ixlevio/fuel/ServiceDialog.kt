/*
 * Builds a one-button dialog from dialog_service. The setters only store text, icon and listener
 * in fields, and updateViews copies them into the views. onViewCreated wires the close button and
 * then calls setupDialog, which is where a subclass calls the setters and updateViews. The close
 * button runs onDialogClose before dismiss.
 */
package com.ixlevio.fuel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.faveotrack.R

/**
 * Dialog with an icon, title, description and one action button. Subclasses fill it in
 * setupDialog and then call updateViews.
 */
open class ServiceDialog : DialogFragment() {
    private var titleText = ""
    private var descriptionText = ""
    private var iconRes = 0
    private var actionText = ""
    private var actionListener: View.OnClickListener? = null

    open fun setupDialog() {}

    open fun onDialogClose() {}

    fun setTitle(title: String) {
        titleText = title
    }

    fun setDescription(description: String) {
        descriptionText = description
    }

    fun setIcon(icon: Int) {
        iconRes = icon
    }

    fun setActionButton(text: String, listener: View.OnClickListener) {
        actionText = text
        actionListener = listener
    }

    fun updateViews() {
        // view!! throws before onCreateView has returned a view and after it is destroyed, so call
        // this from setupDialog or later.
        val root = view!!
        root.findViewById<TextView>(R.id.service_title).text = titleText
        root.findViewById<TextView>(R.id.service_description).text = descriptionText
        // With no setIcon call, iconRes is 0, and the icon view then shows no image.
        root.findViewById<ImageView>(R.id.service_icon).setImageResource(iconRes)
        val action = root.findViewById<Button>(R.id.service_action)
        action.text = actionText
        // If setActionButton was never called, the listener is null and a tap does nothing.
        action.setOnClickListener(actionListener)
    }

    fun dismissDialog(allowStateLoss: Boolean) {
        // dismissAllowingStateLoss still works after the activity has saved its state, where
        // dismiss would throw.
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    fun showDialog(fragmentManager: FragmentManager, tag: String) {
        show(fragmentManager, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_service, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.service_close).setOnClickListener {
            onDialogClose()
            dismiss()
        }
        setupDialog()
    }
}
