// Stands for retrofit2.Callback (R8 name): a = onFailure, b = onResponse.
package uh;

public interface d_2 {
    void a(h_2.a_2 call, Throwable error);

    void b(h_2.a_2 call, s_2 response);
}
