/*
 * Weak reference that carries a string key, a name and description, and the uptime timestamps
 * recorded when it is watched and when it is judged retained.
 */
package app.leak;

import java.lang.ref.WeakReference;

public final class HeapReference extends WeakReference<Object> {

  public String key;
  public String name;
  public String description;
  public long watchUptimeMillis;
  public volatile long retainedUptimeMillis;

  @Override
  public String toString() {
    return "KeyedWeakReference{" +
        "key='" + key + '\'' +
        ", name='" + name + '\'' +
        ", description='" + description + '\'' +
        ", watchUptimeMillis=" + watchUptimeMillis +
        ", retainedUptimeMillis=" + retainedUptimeMillis +
        '}';
  }

  protected HeapReference() {
    super(null);
  }
}
