/*
 * Receives farm info for the license check screen, turns it into a license state through the
 * activity's state factory, and then continues with proceed().
 */
package app.license.rx;

import com.prirotia.network.models.v3.entity.FarmInfo;
import com.prirotia.presentation.license.LicenseCheckActivity;

import io.reactivex.functions.Consumer;

public final class FarmInfoConsumer<T> implements Consumer<FarmInfo> {
    public final LicenseCheckActivity activity;

    public FarmInfoConsumer(LicenseCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(FarmInfo farmInfo) {
        LicenseCheckActivity licenseActivity = activity;
        // The state is set before proceed(), so proceed() sees the new license state.
        licenseActivity.setState(LicenseCheckActivity.getLicenseStateFactory(licenseActivity).create(farmInfo));
        activity.proceed();
    }
}
