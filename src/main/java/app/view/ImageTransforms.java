package app.view;

import android.graphics.Matrix;
import android.graphics.RectF;

import androidx.annotation.NonNull;


public final class ImageTransforms {
   public static final RectF UNIT_RECT;

   static {
      UNIT_RECT = new RectF(-1.0F, -1.0F, 1.0F, 1.0F);
   }

   /**
    * Creates a transformation matrix that converts between two rectangular spaces.
    *
    * @param rotationDegrees rotation to apply in the normalized space
    * @param originalRect the original rectangle
    * @param transformedRect the transformed rectangle
    * @param mirror when set true, the result is mirrored horizontally
    * @return a transformation matrix mapping the original rectangle to the transformed one
    */
   @NonNull
   public static Matrix createTransformMatrix(
           int rotationDegrees, @NonNull RectF originalRect, @NonNull RectF transformedRect,
           boolean mirror) {
      Matrix matrix = new Matrix();
      RectF unitRect = UNIT_RECT;
      // Mapping into the [-1, 1] square puts the rectangle's centre at the origin, so the rotation
      // and mirror pivot on the centre.
      matrix.setRectToRect(originalRect, unitRect, Matrix.ScaleToFit.FILL);
      matrix.postRotate(rotationDegrees);
      if (mirror) {
         // The mirror comes after the rotation, so it flips the already rotated image.
         matrix.postScale(-1.0F, 1.0F);
      }
      Matrix normalizationMatrix = new Matrix();
      // FILL stretches each axis on its own, so the aspect ratio is not kept.
      normalizationMatrix.setRectToRect(unitRect, transformedRect, Matrix.ScaleToFit.FILL);
      matrix.postConcat(normalizationMatrix);
      return matrix;
   }

   /** Returns true if rotationDegrees can make the rectangle sideways. */
   public static boolean isSideways(int rotationDegrees) {
      // Only these four exact values are accepted; -90 or 360 throw.
      switch (rotationDegrees) {
         case 0:
         case 180:
            return false;
         case 90:
         case 270:
            return true;
         default:
            throw new IllegalArgumentException("Invalid rotation degrees: " + rotationDegrees);
      }
   }
}
