package installation.support;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.local.PersistedInstallationEntry;

/**
 * Sets the installation id on the provided {@link TaskCompletionSource} once the entry is
 * unregistered, registered or errored.
 */
public class InstallationResultHandler implements InstallationStateHandler {

  public final TaskCompletionSource<String> completionSource;

  public InstallationResultHandler(TaskCompletionSource<String> completionSource) {
    this.completionSource = completionSource;
  }

  /**
   * An exception never completes this handler, so it keeps waiting for a later state.
   */
  @Override
  public boolean onException(Exception exception) {
    return false;
  }

  @Override
  public boolean onStateReceived(PersistedInstallationEntry installationEntry) {
    // An errored entry still yields its installation id, not a failure. trySetResult keeps the
    // first result, so repeated states do not throw.
    if (installationEntry.isUnregistered() || installationEntry.isRegistered() || installationEntry.isErrored()) {
      // We have a response.
      this.completionSource.trySetResult(installationEntry.getFirebaseInstallationId());
      return true;
    }
    return false;
  }
}
