/*
 * Shows an untitled dialog with a black background that cannot be cancelled and can be closed only
 * through its button; it lists the announcements that AnnouncementUtil builds. onCreateDialog
 * first injects AnnouncementUtil, then inflates the layout and binds its views. Only after that
 * does it wire the button and fill the recycler view, because both of those steps read the
 * injected util or the bound views. Running them earlier would hit lateinit properties that are
 * not yet set.
 */
package com.ixlevio.announcement

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.faveotrack.R
import com.ixlevio.common.base.BaseDialogFragment
import com.ixlevio.core.di.component.ComponentFactory
import javax.inject.Inject

class AnnouncementDialog : BaseDialogFragment() {
    @BindView(R.id.button)
    lateinit var button: LinearLayout

    @BindView(R.id.recycler_view)
    lateinit var recyclerView : RecyclerView

    @Inject
    lateinit var announcementUtil : AnnouncementUtil

    companion object {
        fun newInstance(): AnnouncementDialog {
            return AnnouncementDialog()
        }
    }

    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL,false)
        val announcementList = announcementUtil.buildAnnouncementList()
        val adapter = AnnouncementAdapter(announcementList)

        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
    }

    private fun setupClickListeners() {
        button.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Sets up the component and injects this dialog
     */
    private fun setupComponent(){
        val component = ComponentFactory.getInstance().getComponent()
        component.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setupComponent()
        // Throws if the fragment has no activity. The LinearLayout passed as root only supplies
        // layout params for the inflated view, which is not attached to it.
        val layoutInflater = activity!!.layoutInflater
        val dialogLayout = layoutInflater.inflate(R.layout.dialog_announcement, LinearLayout(activity),false)
        ButterKnife.bind(this,dialogLayout)
        // Blocks dismissal by the back key or a touch outside, so the button's dismiss call is the
        // way out.
        isCancelable = false

        val dialog = Dialog(activity!!)
        with(dialog){
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
            setContentView(dialogLayout)
        }
        setupClickListeners()
        setupRecyclerView()
        return dialog
    }

    override fun getScreenName(): String? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
