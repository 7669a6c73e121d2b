// Stands for Retrofit's ExecutorCallbackCall$1 (R8 name): the callback that delivers on the executor; this$0 is its call.
package uh;

public final class h_2$a_2$a {
    public final h_2.a_2 this$0;

    public h_2$a_2$a(h_2.a_2 call) {
        this.this$0 = call;
    }
}
