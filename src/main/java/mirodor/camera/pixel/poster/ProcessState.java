/*
 * Progress and outcome states: Progress2 carries an integer progress, Failure a throwable and
 * Snapshot the source, result and preview bitmaps with bounds and a path. None of the subclasses
 * overrides equals, so states compare by identity. Subclasses reach the base through the marker
 * constructor, passing null.
 */
package mirodor.camera.pixel.poster;

import android.graphics.Bitmap;
import android.graphics.RectF;

import mirodor.camera.pixel.poster.utils.DefaultConstructorMarker;

 public abstract class ProcessState {
     public ProcessState() {
     }

     public ProcessState(DefaultConstructorMarker marker) {
         this();
     }

     public static final class Progress2 extends ProcessState {
         public final int progress;

         public Progress2(int progress) {
             super(null);
             this.progress = progress;
         }

         public final int getProgress() {
             return this.progress;
         }
     }

     public static final class Failure extends ProcessState {
         public final Throwable throwable;

         /**
          * Unlike FilterState.Error, no null check is made here, so throwable may be null.
          */
         public Failure(Throwable throwable) {
             super(null);
             this.throwable = throwable;
         }
     }

     public static final class Snapshot extends ProcessState {
         public final Bitmap sourceBitmap;
         /**
          * The only non-final field: setResultBitmap can replace it after construction, and every
          * holder of the same Snapshot sees the new bitmap.
          */
         public Bitmap resultBitmap;
         /**
          * previewBitmap has no getter and is reached only through the public field.
          */
         public final Bitmap previewBitmap;
         public final RectF bounds;
         public final String path;

         public Snapshot(Bitmap sourceBitmap, Bitmap resultBitmap, Bitmap previewBitmap, RectF bounds, String path) {
             super(null);
             this.sourceBitmap = sourceBitmap;
             this.resultBitmap = resultBitmap;
             this.previewBitmap = previewBitmap;
             this.bounds = bounds;
             this.path = path;
         }

         public final Bitmap getResultBitmap() {
             return this.resultBitmap;
         }

         public final String getPath() {
             return this.path;
         }

         public final Bitmap getSourceBitmap() {
             return this.sourceBitmap;
         }

         public final RectF getBounds() {
             return this.bounds;
         }

         public final void setResultBitmap(Bitmap bitmap) {
             this.resultBitmap = bitmap;
         }
     }
 }
