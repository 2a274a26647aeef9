/*
 * Base screen that shows a title and a message supplied by subclasses, plus an action button that
 * starts the initial PIN screen. The second, logout button stays hidden unless a subclass
 * overrides logoutVisibility. When shown, that button calls logout and then finishScreen.
 */
package app.ui.stub

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.navigation.Navigator
import app.navigation.Screen
import com.prirotia.R
import com.prirotia.presentation.base.BaseActivity

abstract class StubActivity : BaseActivity() {

    /**
     * Holds a View visibility constant such as View.VISIBLE or View.GONE, applied to the logout
     * button.
     */
    open val logoutVisibility: Int = View.GONE

    abstract fun getTitleText(): String

    abstract fun getMessageText(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_stub)

        findViewById<TextView>(R.id.tv_title_stub).text = getTitleText()
        findViewById<TextView>(R.id.tv_msg_stub).text = getMessageText()

        findViewById<Button>(R.id.btn_action_stub).setOnClickListener {
            Navigator.startScreen(Screen.PIN_INITIAL, this)
        }

        findViewById<Button>(R.id.btn_logout_action_stub).apply {
            visibility = logoutVisibility
            setOnClickListener {
                logout()
                finishScreen()
            }
        }
    }
}
