/*
 * Merges the latest email, password and agreement values into one flag. The flag is true only when
 * both of the activity's validators return ValidResult.INSTANCE and agree is true.
 */
package app.auth;

import e.a.a.ui.validation.ValidResult;

import com.prirotia.presentation.login.AuthenticationActivity;

import io.reactivex.functions.Function3;

import java.util.Objects;

public final class LoginFormValidator<T1, T2, T3, R> implements Function3<String, String, Boolean, Boolean> {
    public final AuthenticationActivity activity;

    public LoginFormValidator(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean apply(String email, String password, Boolean agree) {
        // The && operators short-circuit, so the password validator never runs when the email is
        // invalid.
        return Objects.equals(activity.emailValidator.validate(email), ValidResult.INSTANCE)
                && Objects.equals(activity.passwordValidator.validate(password), ValidResult.INSTANCE)
                && agree;
    }
}
