/*
 * Asks the user to confirm logging out and notifies a listener when they agree. onAttach picks the
 * listener: the host activity if it implements Refreshable, otherwise the parent fragment if that
 * does, otherwise none. OK calls the listener's refresh and then dismisses the dialog, while
 * Cancel only dismisses it.
 */
package app.dialog.listener

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.dialog.BaseDialogFragment
import com.prirotia.R

class LogoutDialog : BaseDialogFragment() {

    private var logoutListener: Refreshable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_logout, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked first, so it wins when both the activity and the parent fragment
        // qualify.
        logoutListener = when {
            context is Refreshable -> context
            parentFragment is Refreshable -> parentFragment as Refreshable?
            else -> null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<Button>(R.id.btn_ok_logout).setOnClickListener {
            // With no listener found, OK just closes the dialog.
            logoutListener?.refresh()
            dismissDialog()
        }
        requireView().findViewById<Button>(R.id.btn_cancel_logout).setOnClickListener {
            dismissDialog()
        }
    }
}
