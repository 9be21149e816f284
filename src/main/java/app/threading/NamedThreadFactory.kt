package app.threading

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

// 定义一个自定义的线程工厂类，用于创建指定名称和优先级的线程
class NamedThreadFactory(private val baseName: String, private val priority: Int) : ThreadFactory {
    // 使用系统默认的线程工厂
    private val factory: ThreadFactory = Executors.defaultThreadFactory()
    // 使用原子整数来生成线程名称的唯一后缀
    private val threadCounter = AtomicInteger(0)

    // 重写newThread方法，创建并返回一个新的线程
    override fun newThread(runnable: Runnable?): Thread {
        // 使用默认工厂创建线程
        val thread: Thread = factory.newThread(runnable)
        // 为新线程设置一个唯一的名称，基于基本名称和计数器的值
        thread.name = "$baseName-${threadCounter.getAndIncrement()}"
        // 为新线程设置优先级
        thread.priority = priority
        // 返回配置好的线程
        return thread
    }
}
