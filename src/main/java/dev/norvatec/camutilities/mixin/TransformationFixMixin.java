/*
 * Mixes two methods into TransformationMatrix that each forward to the matrix's own inverse or
 * compose operation.
 */
package dev.norvatec.camutilities.mixin;

import net.minecraft.util.math.vector.TransformationMatrix;
import net.minecraftforge.client.extensions.IForgeTransformationMatrix;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(TransformationMatrix.class)
public abstract class TransformationFixMixin implements IForgeTransformationMatrix {

    /**
     * Returns the result of inverse() on this matrix unchanged.
     */
    public TransformationMatrix func_227987_b_() {
        return this.inverse();
    }

    /**
     * Passes m1 straight to compose, keeping this matrix as the receiver.
     */
    public TransformationMatrix func_227985_a_(final TransformationMatrix m1) {
        return this.compose(m1);
    }
}
