// Stand-in for utilcode's ThreadUtils: an IO pool, simple background tasks and the main thread.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static ExecutorService ioPool;
    private static final Map<ExecutorService, Set<Task<?>>> TASKS = new WeakHashMap<>();

    private ThreadUtils() {
    }

    public static synchronized ExecutorService getIoPool() {
        if (ioPool == null) ioPool = Executors.newFixedThreadPool(2 * Runtime.getRuntime().availableProcessors() + 1);
        return ioPool;
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else MAIN.post(runnable);
    }

    public static <T> void executeByIo(Task<T> task) {
        ExecutorService pool = getIoPool();
        synchronized (TASKS) {
            Set<Task<?>> set = TASKS.get(pool);
            if (set == null) TASKS.put(pool, set = ConcurrentHashMap.newKeySet());
            set.add(task);
            task.owner = set;
        }
        task.future = pool.submit(task::run);
    }

    /** Cancels the tasks that executeByIo started on this pool. */
    public static void cancel(ExecutorService executorService) {
        Set<Task<?>> set;
        synchronized (TASKS) {
            set = TASKS.remove(executorService);
        }
        if (set != null) for (Task<?> t : set) t.cancel();
    }

    public abstract static class Task<T> {
        private volatile boolean cancelled;
        private volatile Future<?> future;
        private Set<Task<?>> owner;

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public abstract void onCancel();

        public abstract void onFail(Throwable t);

        public void cancel() {
            if (cancelled) return;
            cancelled = true;
            if (future != null) future.cancel(true);
            MAIN.post(this::onCancel);
        }

        private void run() {
            try {
                final T result = doInBackground();
                if (!cancelled) MAIN.post(() -> { if (!cancelled) onSuccess(result); });
            } catch (final Throwable t) {
                if (!cancelled) MAIN.post(() -> onFail(t));
            } finally {
                if (owner != null) owner.remove(this);
            }
        }
    }

    public abstract static class SimpleTask<T> extends Task<T> {
        @Override
        public void onCancel() {
            Log.e("ThreadUtils", "onCancel: " + Thread.currentThread());
        }

        @Override
        public void onFail(Throwable t) {
            Log.e("ThreadUtils", "onFail: ", t);
        }
    }
}
