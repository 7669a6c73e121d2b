// Stands for retrofit2.Response (R8 name): holds the served Response.
package uh;

import retrofit2.Response;

public final class s_2 {
    public final Response<?> response;

    public s_2(Response<?> response) {
        this.response = response;
    }
}
