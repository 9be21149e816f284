/*
 * Detects objects that stay reachable after garbage collection. Watched HeapReferences sit in the
 * static watchedRefs map under their key and share one static ReferenceQueue, so every instance
 * sees the same set. cleanTask and dumpTask wrap removeLeaked and dumpHeap so a scheduler can post
 * them. Detection depends on lastGcUptime being set by other code; while it is 0, a reference
 * watched at a positive uptime never qualifies.
 */
package app.leak;

import com.lanlatix.frame.apm.plugins.memory.memoryleak.LeakStat;

import debug.DebugFlags;
import diagnostics.UptimeClock;
import monitor.BaseMonitor;

import java.lang.ref.ReferenceQueue;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LeakWatcher extends BaseMonitor {

  public final LeakConfig config;

  public static final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
  public static final Map<String, HeapReference> watchedRefs = new ConcurrentHashMap<>();
  public static boolean enabled = false;
  public volatile long lastGcUptime;
  
  public LeakWatcher(LeakConfig config) {
    this.config = config;
  }


  public Runnable dumpTask = new Runnable() {
    @Override
    public void run() {
      runDump();
    }
  };

  public Runnable cleanTask = new Runnable() {
    @Override
    public void run() {
      runClean();
    }
  };

  private void runClean() {
    removeLeaked();
  }

  private void runDump() {
    dumpHeap();
  }

  public final void removeLeaked() {
    // Draining first drops references the collector has already enqueued, so only still-live ones
    // are examined.
    drainQueue();
    if (watchedRefs.isEmpty()) {
      return;
    }
    final long now = UptimeClock.uptimeMillis();

    // Example: now = 20000 gives 15000; with lastGcUptime 16000, a reference watched at 14000 is
    // reported and one watched at 16000 is kept.
    final long delay = now - 5000;

    List<HeapReference> removedLeakList = new LinkedList<>();

    Iterator<Map.Entry<String, HeapReference>> iterator = watchedRefs.entrySet().iterator();
    while (iterator.hasNext()) {
      HeapReference ref = iterator.next().getValue();
      if (ref == null) {
        iterator.remove();
        continue;
      }

      /**
       * 判断是否迟滞的策略是： 如果说 一个弱引用的被观察的毫米数 早于 上次gc的毫秒时间， 并且 当前时间 减去设置弱引用的时间 最终 大于  给定的一个上限阈值（5秒）。
       * 可简化理解为： 至少经过一次gc以后仍然没有被回收。 并且 你给gc（你+系统） 一定的时间能够完成。
       * */
      if (lastGcUptime > ref.watchUptimeMillis
          && delay > ref.watchUptimeMillis) {
        iterator.remove();
        removedLeakList.add(ref);
      }

    }
    Iterator<HeapReference> leakIterator = removedLeakList.iterator();
    if (!leakIterator.hasNext()) {
      return;
    }
    // Every matching reference has already left watchedRefs, but only the first in the list is
    // stamped with now and handed to LeakStat before DebugFlags.report.
    HeapReference leak = leakIterator.next();
    leak.retainedUptimeMillis = now;
    new LeakStat(leak);
    DebugFlags.report();
    return;
  }

  /**
   * Empties the shared queue without blocking, removing each enqueued reference from watchedRefs
   * by its key.
   */
  public final void drainQueue() {
    while (true) {
      HeapReference ref = (HeapReference) referenceQueue.poll();
      if (ref == null) {
        break;
      }
      new StringBuilder().append("remove ").append(ref.name);
      watchedRefs.remove(ref.key);
    }
  }

  public final void dumpHeap() {
    AppLifecycleListener.instance.dump();
  }
}
