// Stands for Retrofit's DefaultCallAdapterFactory (R8 name); a_2 is its ExecutorCallbackCall, C the served Call it wraps.
package uh;

import retrofit2.Call;

public final class h_2 {
    public static final class a_2 {
        public final Call<?> C;

        public a_2(Call<?> delegate) {
            this.C = delegate;
        }
    }
}
