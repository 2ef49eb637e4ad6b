/*
 * Builds an AlertDialog whose items are the codes' own-language names, in the same order as the
 * codes, so the clicked index selects the matching code.
 */
package com.ixlevio.languagedialog.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.faveotrack.R
import com.ixlevio.core.utils.LocaleUtils
import com.ixlevio.error.MessageException
import com.ixlevio.languagedialog.bus.LanguageDialogBus
import org.greenrobot.eventbus.EventBus
import java.util.Locale

/**
 * Lists every language of R.array.language_array (language codes), each in its own script.
 * Picking one applies it and tells the screens behind the dialog.
 */
class LanguageDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val codes = resources.getStringArray(R.array.language_array)
        // Each name is written in its own language; "de" yields "Deutsch".
        val names = codes.map { Locale(it).getDisplayLanguage(Locale(it)) }.toTypedArray()
        return AlertDialog.Builder(requireContext())
                .setTitle(R.string.select_language_title)
                .setItems(names) { _, which ->
                    LocaleUtils.setLocale(requireContext(), codes[which])
                    // The locale is set before these posts, so receivers already see it. The first
                    // event carries the chosen code; the second carries only a message.
                    EventBus.getDefault().post(MessageException("language_changed_from_dialog", codes[which]))
                    EventBus.getDefault().post(LanguageDialogBus("Language_change_event"))
                }
                .create()
    }
}
