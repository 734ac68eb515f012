/*
 * Three result states modelled as a closed set of value classes: Success carries a bitmap, Running
 * an integer progress and Error a non-null throwable. Each subclass defines equals, hashCode and
 * toString from its single field, so two states with equal content compare equal. Subclasses reach
 * the base through the marker constructor with a null argument.
 */
package mirodor.camera.pixel.poster;

import android.graphics.Bitmap;

import mirodor.camera.pixel.poster.utils.DefaultConstructorMarker;

public abstract class FilterState {
    public FilterState() {

    }

    /**
     * The marker argument is ignored and the call only delegates to the no-arg constructor, so
     * passing null is allowed.
     */
    public FilterState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Success extends FilterState {
        public final Bitmap filterAppliedBitmap;

        public Success(Bitmap filterAppliedBitmap) {
            super((DefaultConstructorMarker) null);
            this.filterAppliedBitmap = filterAppliedBitmap;
        }

        public final Bitmap getFilterAppliedBitmap() {
            return filterAppliedBitmap;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // areEqual treats two null bitmaps as equal, which matches hashCode returning 0 for a
            // null bitmap.
            return other instanceof Success
                    && NullChecksKt.areEqual(filterAppliedBitmap, ((Success) other).filterAppliedBitmap);
        }

        @Override
        public int hashCode() {
            Bitmap bitmap = this.filterAppliedBitmap;
            if (bitmap == null) {
                return 0;
            }
            return bitmap.hashCode();
        }

        @Override
        public String toString() {
            return "Success(filterAppliedBitmap=" + filterAppliedBitmap + ")";
        }
    }

    public static final class Running extends FilterState {
        
        public final int progress;
        
        public Running(int progress) {
            super((DefaultConstructorMarker) null);
            this.progress = progress;
        }
        
        public final int getProgress() {
            return this.progress;
        }
        
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Progress is compared by value and is also used directly as the hash, so Running(40)
            // hashes to 40.
            return other instanceof Running && progress == ((Running) other).progress;
        }
        
        @Override
        public int hashCode() {
            return progress;
        }
        
        @Override
        public String toString() {
            return "Running(progress=" + progress + ")";
        }
    }
    
    public static final class Error extends FilterState {
        public final Throwable throwable;
        
        public Error(Throwable throwable) {
            super((DefaultConstructorMarker) null);
            // A null throwable is rejected here with a NullPointerException naming the parameter,
            // which lets hashCode call throwable.hashCode() without a null check.
            NullChecksKt.checkParameterNotNull(throwable, "throwable");
            this.throwable = throwable;
        }
        
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Throwable does not override equals, so two Error states are equal only when they
            // wrap the same throwable instance.
            return other instanceof Error && NullChecksKt.areEqual(throwable, ((Error) other).throwable);
        }
        
        @Override
        public int hashCode() {
            return throwable.hashCode();
        }
        
        @Override
        public String toString() {
            return "Error(throwable=" + throwable + ")";
        }
    }
}
