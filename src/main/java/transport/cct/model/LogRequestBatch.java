/*
 * Concrete BatchedLogRequest that holds a batch of LogRequest entries in a final field. It exposes
 * the batch to the encoder through the annotated getter, and it compares and hashes by that list
 * alone.
 */
package transport.cct.model;

import androidx.annotation.NonNull;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.cct.internal.LogRequest;
import com.google.firebase.encoders.annotations.Encodable;

import java.util.List;

public final class LogRequestBatch extends BatchedLogRequest {

    public final List<LogRequest> logRequests;

    /**
     * Rejecting a null list here lets equals, hashCode and toString dereference logRequests
     * without checks.
     */
    public LogRequestBatch(List<LogRequest> logRequests) {
        if (logRequests == null) {
            throw new NullPointerException("Null logRequests");
        }
        this.logRequests = logRequests;
    }

    /**
     * The encoder writes this list under the singular field name logRequest.
     */
    @Encodable.Field(name = "logRequest")
    @NonNull
    @Override
    public List<LogRequest> getLogRequests() {
        return logRequests;
    }

    @Override
    public String toString() {
        // Prints the superclass name, so log output doesn't tell this class apart from other
        // BatchedLogRequest types.
        return "BatchedLogRequest{"
                + "logRequests=" + logRequests
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any BatchedLogRequest, not only this class, and compares the two lists element
        // by element.
        if (o instanceof BatchedLogRequest) {
            BatchedLogRequest that = (BatchedLogRequest) o;
            return this.logRequests.equals(that.getLogRequests());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, multiplies by 1000003 and XORs in the list hash. For an empty list the hash
        // is 1, giving 1000003 ^ 1 = 1000002.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.logRequests.hashCode();
        return h$;
    }

}
