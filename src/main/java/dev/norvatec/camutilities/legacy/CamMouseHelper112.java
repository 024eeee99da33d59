/*
 * Wraps an existing MouseHelper and passes each call on to it, or to the superclass when none is
 * given. After each delta update, both deltas are divided by the current zoom, which makes mouse
 * sensitivity drop as zoom increases.
 */
package dev.norvatec.camutilities.legacy;

import dev.norvatec.camutilities.state.CameraStateManager;

import net.minecraft.util.MouseHelper;

public class CamMouseHelper112 extends MouseHelper {

    private final MouseHelper original;

    public CamMouseHelper112(MouseHelper original) {
        this.original = original;
    }

    @Override
    public void func_74372_a() {
        if (original != null) original.func_74372_a();
        else super.func_74372_a();
    }

    @Override
    public void func_74373_b() {
        if (original != null) original.func_74373_b();
        else super.func_74373_b();
    }

    @Override
    public void func_74374_c() {
        if (original != null) {
            // The wrapped helper computes the deltas, and the two fields are copied so callers of
            // this wrapper read the same values.
            original.func_74374_c(); // Update deltas

            // Sync our public fields with the original's
            this.field_74377_a = original.field_74377_a;
            this.field_74375_b = original.field_74375_b;
        } else {
            super.func_74374_c();
        }

        // Apply Zoom Attenuation (reduce sensitivity proportionally to zoom)
        double zoom = CameraStateManager.getInstance().getInterpolatedZoom(1.0f);
        // Deltas stay unchanged at a zoom of 1.001 or less. At zoom 2, a delta of 7 becomes 3.5,
        // which rounds to 4.
        if (zoom > 1.001) {
            this.field_74377_a = (int) Math.round(this.field_74377_a / zoom);
            this.field_74375_b = (int) Math.round(this.field_74375_b / zoom);
        }
    }
}
