package installation.support;

import com.google.firebase.installations.local.PersistedInstallationEntry;

/** Receives changes of the persisted installation state. */
public interface InstallationStateHandler {

  /**
   * Called with the current persisted installation entry.
   *
   * @return true if this state handler has received all of the info it needs, otherwise false
   */
  boolean onStateReceived(PersistedInstallationEntry persistedInstallationEntry);

  /**
   * Called when an exception occurred.
   *
   * @return true if this state handler has received all of the info it needs, otherwise false
   */
  boolean onException(Exception exception);
}
