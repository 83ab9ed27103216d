/*
 * Base for background tasks that produce a T with no work before start. Subclasses supply
 * doInBackground and onFinish, and onFinish gets the result on the main thread.
 */
package com.yanzhenjie.permission.task;

import android.content.Context;
import android.os.AsyncTask;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class TaskNoDialogExecutor<T> extends AsyncTask<Void, Void, T> {

    /**
     * SingleThread.
     */
    private static Executor sExecutor = Executors.newSingleThreadExecutor();

    /**
     * Create a task.
     *
     * @param context {@link Context} of application.
     */
    public TaskNoDialogExecutor(Context context) {
    }

    protected abstract void onFinish(T result);

    @Override
    protected final void onPreExecute() {
    }

    @Override
    protected final void onPostExecute(T result) {
        onFinish(result);
    }

    /**
     * Execute the current task.
     */
    public final void execute() {
        // Uses a single static thread, so tasks from all instances run one at a time in submission
        // order.
        executeOnExecutor(sExecutor);
    }

}
