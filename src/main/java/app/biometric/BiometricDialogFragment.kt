package app.biometric

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.BaseDialogFragment
import app.secure.SecurePrefs
import com.prirotia.R
import e.d.c.a.c0.AppHelpers
import kotlinx.android.synthetic.main.dialog_set_biometric_login.*

/**
 * The <code>BiometricDialogFragment</code> class encapsulated logic related to
 * show dialog with Biometric.
 */
class BiometricDialogFragment : BaseDialogFragment() {

    private var listener: ActionListener? = null

    /**
     * This method will connect dialog layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.dialog_set_biometric_login, container, false)

    /**
     * Here we trying to get one of supported <code>ActionListener</code>
     * interfaces for handle user actions.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is tried first, then the parent fragment, so the dialog works under
        // either host.
        listener = (context as? ActionListener)
        if (listener == null) {
            listener = (parentFragment as? ActionListener)
        }
    }

    /**
     * This method clearing listener, which can be handled
     * <code>ActionListener</code> interface.
     */
    override fun onDetach() {
        super.onDetach()
        // The listener is dropped on detach so the dialog keeps no reference to a host that is
        // going away.
        listener = null
    }

    /**
     * Sets up the dialog buttons.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        btn_yes_set_biometric_login
            .setOnClickListener(BiometricDialogClickListener(0, this))

        btn_no_set_biometric_login
            .setOnClickListener(BiometricDialogClickListener(1, this))
    }


    // The type selects the button: 0 is yes and 1 is no. Any other value throws.
    class BiometricDialogClickListener(val type: Int, val fragment: BiometricDialogFragment) : View.OnClickListener {

        override fun onClick(v: View?) {
            when (type) {
                0 -> {
                    // The flag is stored before the listener is called, so the host reads the new
                    // value.
                    SecurePrefs.putBoolean(
                        AppHelpers.appContext()
                        , "is_biometric_used", true
                    )
                    fragment.listener?.onSuccess()
                    // The dialog is closed after the listener runs, whichever button was pressed.
                    fragment.dismiss()
                }
                1 -> {
                    fragment.listener?.onFailure()
                    fragment.dismiss()
                }
                else -> throw NullPointerException()
            }
        }
    }
}
