// Stand-in for Play Core's tasks (Play Core is not served here): a task that is already done,
// handing its result to the listeners added to it.
package com.google.android.play.core.tasks;

public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public boolean isSuccessful() { return true; }

    public T getResult() { return result; }

    /**
     * Calls listener synchronously; Play Core posts to the main thread.
     */
    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        listener.onSuccess(result);
        return this;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
