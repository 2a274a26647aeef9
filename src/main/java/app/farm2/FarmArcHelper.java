/*
 * Holds drawing state for an arc laid out in a given oval of the farm load view: an anti-aliased
 * Paint, a reusable Path, the screen density and a stroke width in pixels. The center getters read
 * the oval on each call, so later changes to the RectF passed in are reflected in them.
 */
package app.farm2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.prirotia.presentation.view.farm.FarmMaxLoadView;

import kotlin.jvm.internal.Intrinsics;

public final class FarmArcHelper {
    public final Context context;
    public final RectF arcOval;
    public final float density;
    public final FarmMaxLoadView farmView;
    public final Paint paint;
    public final Path path;
    public float strokeWidth;

    public final float centerX() {
        return this.arcOval.centerX();
    }

    public final float centerY() {
        return this.arcOval.centerY();
    }

    public FarmArcHelper(Context context, RectF arcOval, FarmMaxLoadView farmMaxLoadView) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(arcOval, "arcOval");
        Intrinsics.checkParameterIsNotNull(farmMaxLoadView, "farmMaxLoadView");
        this.context = context;
        this.arcOval = arcOval;
        this.farmView = farmMaxLoadView;
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
        // Density converts dp to pixels for this screen.
        this.density = resources.getDisplayMetrics().density;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        // A 4 dp stroke: at density 2.0 this is 8 px. The field is not final, so it can be changed
        // after construction.
        this.strokeWidth = 4.0f * this.density;
    }
}
