/*
 * Provides a process-wide single-thread executor through SingletonHolder.INSTANCE, so tasks run
 * one at a time in the order they are submitted. The queue is unbounded, so the DiscardPolicy
 * drops only tasks rejected after shutdown. Worker threads come from NamedThreadFactory, which
 * names them with pool and thread counters and forces them to be non-daemon threads at normal
 * priority.
 */
package com.tencent.tcmediax.tceffectplayer.j;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class PlayerExecutor   {
    public final ThreadPoolExecutor executor;

    public PlayerExecutor() {
        // A core and maximum size of 1 with zero keep-alive keeps exactly one worker, which does
        // not time out.
        executor = new ThreadPoolExecutor(1,1, 0L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory(), new ThreadPoolExecutor.DiscardPolicy());
    }

    public static class SingletonHolder {
        /**
         * The holder class is loaded on first access, so the executor is created lazily and only
         * once.
         */
        public static final PlayerExecutor INSTANCE = new PlayerExecutor();
    }

    public static class NamedThreadFactory implements ThreadFactory {
        public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        public final ThreadGroup group;
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final String namePrefix;

        public NamedThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            // The thread group comes from the security manager when one is installed, otherwise
            // from the creating thread.
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            namePrefix = "TCEffect-Pool-" + POOL_NUMBER.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 means the platform default.
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            //判断是否是守护线程
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            //判断优先级是否为 NORM_PRIORITY
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }



}
