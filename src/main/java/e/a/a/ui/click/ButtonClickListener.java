/*
 * Click listener that hands a button click to the action held by a ButtonAction, passing it the
 * button's own Context.
 */
package e.a.a.ui.click;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.contract.farm.ButtonAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {

    public final Button button;
    public final ButtonAction handler;
    public ButtonClickListener(Button button, ButtonAction buttonAction) {
        this.button = button;
        this.handler = buttonAction;
    }

    @Override
    public final void onClick(View view) {
        Function1<Context, Unit> action = handler.action;
        // The stored button's context is used, not that of the clicked view; they match when this
        // listener is set on that button.
        Context context = button.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // The action's Unit result is discarded.
        action.invoke(context);
    }
}
