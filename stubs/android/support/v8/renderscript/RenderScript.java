/*
 * Stand-in for the RenderScript runtime (API of the support library's android.support.v8.renderscript).
 *
 * Why: the photo filters (filter/DefaultFilterService, ContrastFilter, SaturationFilter) ran their kernels
 * on RenderScript, whose runtime is native code (librs*). It cannot run on the JVM under Robolectric, and
 * android.renderscript.* comes from Robolectric's android-all jar at run time, so it cannot be replaced in
 * place. The filters therefore import this package instead of android.renderscript (one import line each),
 * and this plain-Java stand-in holds the pixels so that the app's kernels (filter/filters/ScriptC_*) run on
 * them. Only the members the filters and kernels call are here.
 */
package android.support.v8.renderscript;

import android.content.Context;

/**
 * A RenderScript context. The stand-in keeps no native state, so there is nothing to hold.
 */
public class RenderScript {

    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }
}
