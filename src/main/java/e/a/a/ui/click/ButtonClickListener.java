package e.a.a.ui.click;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.contract.farm.ButtonAction;

import k.s_2;
import k.y.b.l;
import k.y.c.j;

public final class ButtonClickListener implements View.OnClickListener {

    public final Button button;
    public final ButtonAction handler;
    public ButtonClickListener(Button button, ButtonAction buttonAction) {
        this.button = button;
        this.handler = buttonAction;
    }

    @Override
    public final void onClick(View view) {
        // The action receives the button's context, not the clicked view's.
        l<Context, s_2> action = handler.action;
        Context context = button.getContext();
        j.a((Object) context, "context");
        action.b(context);
    }
}
