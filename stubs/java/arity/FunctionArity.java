// Stand-in for kotlin.jvm.internal.TypeIntrinsics: check = beforeCheckcastToFunctionOfArity, handed on.
package arity;

import kotlin.jvm.internal.TypeIntrinsics;

public final class FunctionArity {
    public static void check(Object function, int arity) {
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }
}
