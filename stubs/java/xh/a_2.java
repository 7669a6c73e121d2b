// Stand-in for timber.log.Timber (R8 name xh.a_2): a = the real Timber.Forest.
package xh;

import timber.log.Timber;

public final class a_2 {
    public static final Timber.Forest a = Timber.Forest;
}
