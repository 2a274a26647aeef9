package app.farm2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.prirotia.presentation.view.farm.FarmMaxLoadView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds drawing state for the farm load arc around arcOval.
 */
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

    public FarmArcHelper(Context context, RectF rectF, FarmMaxLoadView farmMaxLoadView) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(rectF, "arcOval");
        Intrinsics.checkParameterIsNotNull(farmMaxLoadView, "farmMaxLoadView");
        this.context = context;
        this.arcOval = rectF;
        this.farmView = farmMaxLoadView;
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull((Object) resources, "context.resources");
        this.density = resources.getDisplayMetrics().density;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.paint = new Paint(1);
        this.path = new Path();
        // Stroke is 4dp in pixels; at density 2.0 that gives 8px.
        this.strokeWidth = 4.0f * this.density;
    }
}
