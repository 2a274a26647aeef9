/*
 * Collects a transport PIN in a dialog and hands the typed text to the hosting context. The host
 * is taken as a ValueCallback in onAttach and dropped in onDetach. A text watcher enables the
 * import button only while the field is non-empty. Pressing the button sends the text to the
 * listener and then dismisses the dialog.
 */
package app.wallet.pin

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.textfield.TextInputEditText
import app.ResourceIds
import app.dialog.BaseDialogFragment
import com.prirotia.R

class EnterTransportPinDialog  : BaseDialogFragment() {
    var listener: ValueCallback? = null

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.dialog_enter_transport_pin, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement ValueCallback leaves listener null, so the PIN then goes
        // nowhere when import is pressed.
        listener = context as? ValueCallback
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pinView = requireView().findViewById<TextInputEditText>(ResourceIds.et_pin_enter_transport)
        pinView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val importButton: Button = requireView().findViewById(ResourceIds.btn_import_enter_transport_pin)
                // Elvis binds tighter than the comparison, so this reads as (length or 0) > 0. A
                // null Editable therefore counts as length 0 and disables the button.
                if(s?.length ?: 0 > 0) importButton.isEnabled = true
                else importButton.isEnabled = false
            }
        })
        requireView().findViewById<Button>(ResourceIds.btn_import_enter_transport_pin)
            .setOnClickListener {
                listener?.onValue(requireView().findViewById<TextInputEditText>(ResourceIds.et_pin_enter_transport).text?.toString())
                dismissDialog()
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
