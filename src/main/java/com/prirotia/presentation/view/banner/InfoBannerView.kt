/*
 * Slides an info banner up into view or down out of it, filling it from whatever action the
 * UpdateChecker callback supplies. bindBannerState starts hidden and shows the banner only when a
 * non-null action arrives, wiring its button to a ButtonClickListener.
 */
package com.prirotia.presentation.view.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import com.prirotia.R
import app.update.UpdateChecker
import e.a.a.ui.click.ButtonClickListener
import kotlinx.android.synthetic.main.view_info_banner.view.*

class InfoBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {


    // Created on first use, which is the first bindBannerState call.
    private val infoBannerStateProvider by lazy {
        UpdateChecker()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_info_banner, this)
    }

    fun hide() {
        visibility = GONE
        // Moves the content down by its own height, read at call time; before layout the height is
        // 0, so nothing moves.
        startTranslation(0f, 0f, 0f, height.toFloat())
    }

    fun show() {
        visibility = VISIBLE
        startTranslation(0f, 0f, height.toFloat(), 0f)
    }

    fun startTranslation(fromX: Float, toX: Float, fromY: Float, toY: Float) {
        TranslateAnimation(fromX, toX, fromY, toY).apply {
            duration = 200L
            // Keeps the view at the end offset once the 200 ms animation stops.
            fillAfter = true
        }.also {
            startAnimation(it)
        }
    }

    fun bindBannerState() {
        // Hiding first means a null action leaves the banner hidden.
        hide()
        infoBannerStateProvider.checkForUpdate { action ->
            action?.let {
                iv_logo_info_banner?.setImageDrawable(it.icon)
                tv_msg_info_banner?.text = it.message
                btn_action_info_banner?.apply {
                    text = it.buttonLabel
                    setOnClickListener(
                        ButtonClickListener(
                            this,
                            it
                        )
                    )
                }
                show()
            }
        }
    }


}
