/*
 * Declares one method that returns an android Pair; T is bounded to Throwable types.
 */
package bundle.media;

import android.util.Pair;

public interface ErrorPairProvider<T extends Throwable> {
   Pair toPair();
}
