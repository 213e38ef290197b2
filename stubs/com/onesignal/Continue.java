// Stand-in for OneSignal, a push service that works only with its maker's servers: a callback for
// an asynchronous SDK call, answered once with its outcome.
package com.onesignal;

import java.util.function.Consumer;

public class Continue<R> {
    private final Consumer<ContinueResult<R>> onFinished;

    private Continue(Consumer<ContinueResult<R>> onFinished) {
        this.onFinished = onFinished;
    }

    public static <R> Continue<R> with(Consumer<ContinueResult<R>> onFinished) {
        return new Continue<>(onFinished);
    }

    void resume(R data) {
        onFinished.accept(new ContinueResult<>(true, data));
    }
}
