/*
 * Holds a set of response flags as a protocol buffer message: twenty-six boolean flags on field
 * numbers 1 to 12 and 14 to 27, plus one optional nested Unauthorized message on field 13 that
 * carries an enum reason. Values enter through a Builder, either from setters or from the
 * tag-switch parser in its mergeFrom, and buildPartial copies them into an immutable message. The
 * message then writes itself, sizes itself and compares itself field by field, in field-number
 * order. A builder bit word records which builder fields were touched. A separate bit word on the
 * message records only whether the nested Unauthorized message is present. Serialized size, hash
 * code and the initialization check are each computed once per instance and then reused.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.data.accesslog.v3;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Immutable once built; every setter lives on the nested Builder, and a message shares nothing
 * mutable with the builder it came from except the nested Unauthorized instance it holds.
 */
public final class ResponseFlags extends
    GeneratedMessageV3 implements
    ResponseFlagsOrBuilder {
private static final long serialVersionUID = 0L;
  /**
   * Only bit 0x00000001 is used here, and it marks that unauthorizedDetails_ was present. The
   * boolean flags have no presence: a flag that was never set and one set to false look the same.
   */
  private int bitField0_;
  // Use ResponseFlags.newBuilder() to construct.
  private ResponseFlags(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Used for the default instance and for newInstance. Every flag starts false and
   * unauthorizedDetails_ starts null, so the message reads as empty.
   */
  private ResponseFlags() {
  }

  /**
   * Called through the library's reflection paths to get a blank instance. The unused parameter
   * only restricts who can reach the call.
   */
  @Override
  @SuppressWarnings({"unused"})
  public Object newInstance(
      UnusedPrivateParameter unused) {
    return new ResponseFlags();
  }

  /**
   * Returns the shared descriptor for this message type. The reflection table and hashCode rely on
   * it, and the nested Reason enum finds its own descriptor through the Unauthorized descriptor.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return protoDescriptors.AccessLogDescriptors.responseFlagsDescriptor;
  }

  /**
   * The accessor table is set up lazily on first use, then backs descriptor-driven calls such as
   * getField and setField for both this class and its Builder.
   */
  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    return protoDescriptors.AccessLogDescriptors.responseFlagsFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ResponseFlags.class, Builder.class);
  }

  /**
   * Each flag getter returns the stored boolean as it is. With no has-method, an absent flag reads
   * false, exactly like a flag written as false.
   */
  public boolean getFailedLocalHealthcheck() {
    return failedLocalHealthcheck_;
  }

  /**
   * The field number fixes the wire tag as number shifted left by three, OR the wire type. For
   * field 1, a varint, that gives 1 << 3 | 0 = 8, the case that mergeFrom switches on.
   */
  public static final int FAILED_LOCAL_HEALTHCHECK_FIELD_NUMBER = 1;
  private boolean failedLocalHealthcheck_ = false;

  public boolean getNoHealthyUpstream() {
    return noHealthyUpstream_;
  }

  public static final int NO_HEALTHY_UPSTREAM_FIELD_NUMBER = 2;
  private boolean noHealthyUpstream_ = false;

  public boolean getUpstreamRequestTimeout() {
    return upstreamRequestTimeout_;
  }

  public static final int UPSTREAM_REQUEST_TIMEOUT_FIELD_NUMBER = 3;
  private boolean upstreamRequestTimeout_ = false;

  public boolean getLocalReset() {
    return localReset_;
  }

  public static final int LOCAL_RESET_FIELD_NUMBER = 4;
  private boolean localReset_ = false;

  public boolean getUpstreamRemoteReset() {
    return upstreamRemoteReset_;
  }

  public static final int UPSTREAM_REMOTE_RESET_FIELD_NUMBER = 5;
  private boolean upstreamRemoteReset_ = false;

  public boolean getUpstreamConnectionFailure() {
    return upstreamConnectionFailure_;
  }

  public static final int UPSTREAM_CONNECTION_FAILURE_FIELD_NUMBER = 6;
  private boolean upstreamConnectionFailure_ = false;

  public boolean getUpstreamConnectionTermination() {
    return upstreamConnectionTermination_;
  }

  public static final int UPSTREAM_CONNECTION_TERMINATION_FIELD_NUMBER = 7;
  private boolean upstreamConnectionTermination_ = false;

  public boolean getUpstreamOverflow() {
    return upstreamOverflow_;
  }

  public static final int UPSTREAM_OVERFLOW_FIELD_NUMBER = 8;
  private boolean upstreamOverflow_ = false;

  public boolean getNoRouteFound() {
    return noRouteFound_;
  }

  public static final int NO_ROUTE_FOUND_FIELD_NUMBER = 9;
  private boolean noRouteFound_ = false;

  public boolean getDelayInjected() {
    return delayInjected_;
  }

  public static final int DELAY_INJECTED_FIELD_NUMBER = 10;
  private boolean delayInjected_ = false;

  public boolean getFaultInjected() {
    return faultInjected_;
  }

  public static final int FAULT_INJECTED_FIELD_NUMBER = 11;
  private boolean faultInjected_ = false;

  public boolean getRateLimited() {
    return rateLimited_;
  }

  public static final int RATE_LIMITED_FIELD_NUMBER = 12;
  private boolean rateLimited_ = false;

  /**
   * Presence comes from bit 0x1 of bitField0_, which buildPartial0 copies from builder bit 0x1000.
   * It does not come from whether unauthorizedDetails_ is null.
   */
  public boolean hasUnauthorizedDetails() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * Never returns null: when no value was stored, it returns the shared default Unauthorized,
   * whose reason is 0.
   */
  public Unauthorized getUnauthorizedDetails() {
    return unauthorizedDetails_ == null ? Unauthorized.getDefaultInstance() : unauthorizedDetails_;
  }
  /**
   * Returns the same object as getUnauthorizedDetails, because a built message holds no nested
   * builder.
   */
  public UnauthorizedOrBuilder getUnauthorizedDetailsOrBuilder() {
    return unauthorizedDetails_ == null ? Unauthorized.getDefaultInstance() : unauthorizedDetails_;
  }

  public static final int UNAUTHORIZED_DETAILS_FIELD_NUMBER = 13;
  /**
   * Null whenever field 13 was absent from the builder. Readers go through getUnauthorizedDetails
   * so they see the default instance instead.
   */
  private Unauthorized unauthorizedDetails_;

  public boolean getRateLimitServiceError() {
    return rateLimitServiceError_;
  }

  public static final int RATE_LIMIT_SERVICE_ERROR_FIELD_NUMBER = 14;
  private boolean rateLimitServiceError_ = false;

  public boolean getDownstreamConnectionTermination() {
    return downstreamConnectionTermination_;
  }

  public static final int DOWNSTREAM_CONNECTION_TERMINATION_FIELD_NUMBER = 15;
  private boolean downstreamConnectionTermination_ = false;

  public boolean getUpstreamRetryLimitExceeded() {
    return upstreamRetryLimitExceeded_;
  }

  public static final int UPSTREAM_RETRY_LIMIT_EXCEEDED_FIELD_NUMBER = 16;
  private boolean upstreamRetryLimitExceeded_ = false;

  public boolean getStreamIdleTimeout() {
    return streamIdleTimeout_;
  }

  public static final int STREAM_IDLE_TIMEOUT_FIELD_NUMBER = 17;
  private boolean streamIdleTimeout_ = false;

  public boolean getInvalidEnvoyRequestHeaders() {
    return invalidEnvoyRequestHeaders_;
  }

  public static final int INVALID_ENVOY_REQUEST_HEADERS_FIELD_NUMBER = 18;
  private boolean invalidEnvoyRequestHeaders_ = false;

  public boolean getDownstreamProtocolError() {
    return downstreamProtocolError_;
  }

  public static final int DOWNSTREAM_PROTOCOL_ERROR_FIELD_NUMBER = 19;
  private boolean downstreamProtocolError_ = false;

  public boolean getUpstreamMaxStreamDurationReached() {
    return upstreamMaxStreamDurationReached_;
  }

  public static final int UPSTREAM_MAX_STREAM_DURATION_REACHED_FIELD_NUMBER = 20;
  private boolean upstreamMaxStreamDurationReached_ = false;

  public boolean getResponseFromCacheFilter() {
    return responseFromCacheFilter_;
  }

  public static final int RESPONSE_FROM_CACHE_FILTER_FIELD_NUMBER = 21;
  private boolean responseFromCacheFilter_ = false;

  public boolean getNoFilterConfigFound() {
    return noFilterConfigFound_;
  }

  public static final int NO_FILTER_CONFIG_FOUND_FIELD_NUMBER = 22;
  private boolean noFilterConfigFound_ = false;

  public boolean getDurationTimeout() {
    return durationTimeout_;
  }

  public static final int DURATION_TIMEOUT_FIELD_NUMBER = 23;
  private boolean durationTimeout_ = false;

  public boolean getUpstreamProtocolError() {
    return upstreamProtocolError_;
  }

  public static final int UPSTREAM_PROTOCOL_ERROR_FIELD_NUMBER = 24;
  private boolean upstreamProtocolError_ = false;

  public boolean getNoClusterFound() {
    return noClusterFound_;
  }

  public static final int NO_CLUSTER_FOUND_FIELD_NUMBER = 25;
  private boolean noClusterFound_ = false;

  public boolean getOverloadManager() {
    return overloadManager_;
  }

  public static final int OVERLOAD_MANAGER_FIELD_NUMBER = 26;
  private boolean overloadManager_ = false;

  public boolean getDnsResolutionFailure() {
    return dnsResolutionFailure_;
  }

  public static final int DNS_RESOLUTION_FAILURE_FIELD_NUMBER = 27;
  private boolean dnsResolutionFailure_ = false;

  /**
   * Cache for isInitialized: -1 means not yet computed, 1 means true, 0 means false.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * There are no required fields and no nested checks, so the first call stores 1 and every later
   * call returns true at once. The branch that returns false is never reached here.
   */
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes present fields in ascending field-number order and skips every flag that is false. An
   * all-false message with no nested details writes only its unknown fields, which may be zero
   * bytes.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (failedLocalHealthcheck_ != false) {
      output.writeBool(1, failedLocalHealthcheck_);
    }
    if (noHealthyUpstream_ != false) {
      output.writeBool(2, noHealthyUpstream_);
    }
    if (upstreamRequestTimeout_ != false) {
      output.writeBool(3, upstreamRequestTimeout_);
    }
    if (localReset_ != false) {
      output.writeBool(4, localReset_);
    }
    if (upstreamRemoteReset_ != false) {
      output.writeBool(5, upstreamRemoteReset_);
    }
    if (upstreamConnectionFailure_ != false) {
      output.writeBool(6, upstreamConnectionFailure_);
    }
    if (upstreamConnectionTermination_ != false) {
      output.writeBool(7, upstreamConnectionTermination_);
    }
    if (upstreamOverflow_ != false) {
      output.writeBool(8, upstreamOverflow_);
    }
    if (noRouteFound_ != false) {
      output.writeBool(9, noRouteFound_);
    }
    if (delayInjected_ != false) {
      output.writeBool(10, delayInjected_);
    }
    if (faultInjected_ != false) {
      output.writeBool(11, faultInjected_);
    }
    if (rateLimited_ != false) {
      output.writeBool(12, rateLimited_);
    }
    // Presence, not content, decides this write. A present but default Unauthorized still costs
    // two bytes: tag 106, then length 0.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(13, getUnauthorizedDetails());
    }
    if (rateLimitServiceError_ != false) {
      output.writeBool(14, rateLimitServiceError_);
    }
    if (downstreamConnectionTermination_ != false) {
      output.writeBool(15, downstreamConnectionTermination_);
    }
    if (upstreamRetryLimitExceeded_ != false) {
      output.writeBool(16, upstreamRetryLimitExceeded_);
    }
    if (streamIdleTimeout_ != false) {
      output.writeBool(17, streamIdleTimeout_);
    }
    if (invalidEnvoyRequestHeaders_ != false) {
      output.writeBool(18, invalidEnvoyRequestHeaders_);
    }
    if (downstreamProtocolError_ != false) {
      output.writeBool(19, downstreamProtocolError_);
    }
    if (upstreamMaxStreamDurationReached_ != false) {
      output.writeBool(20, upstreamMaxStreamDurationReached_);
    }
    if (responseFromCacheFilter_ != false) {
      output.writeBool(21, responseFromCacheFilter_);
    }
    if (noFilterConfigFound_ != false) {
      output.writeBool(22, noFilterConfigFound_);
    }
    if (durationTimeout_ != false) {
      output.writeBool(23, durationTimeout_);
    }
    if (upstreamProtocolError_ != false) {
      output.writeBool(24, upstreamProtocolError_);
    }
    if (noClusterFound_ != false) {
      output.writeBool(25, noClusterFound_);
    }
    if (overloadManager_ != false) {
      output.writeBool(26, overloadManager_);
    }
    if (dnsResolutionFailure_ != false) {
      output.writeBool(27, dnsResolutionFailure_);
    }
    // Unknown fields go out last, so anything parsed from a newer schema is carried through
    // unchanged.
    getUnknownFields().writeTo(output);
  }

  /**
   * Must give exactly the byte count that writeTo produces, so any change to one method needs the
   * same change to the other. For example, flags 1 and 16 true give 2 bytes for field 1 (a
   * one-byte tag plus a one-byte value) and 3 bytes for field 16, whose tag 128 needs a two-byte
   * varint, 5 in all.
   */
  @Override
  public int getSerializedSize() {
    // memoizedSize holds -1 until the first computation, so a real size of 0 is still cached
    // correctly.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (failedLocalHealthcheck_ != false) {
      size += CodedOutputStream
        .computeBoolSize(1, failedLocalHealthcheck_);
    }
    if (noHealthyUpstream_ != false) {
      size += CodedOutputStream
        .computeBoolSize(2, noHealthyUpstream_);
    }
    if (upstreamRequestTimeout_ != false) {
      size += CodedOutputStream
        .computeBoolSize(3, upstreamRequestTimeout_);
    }
    if (localReset_ != false) {
      size += CodedOutputStream
        .computeBoolSize(4, localReset_);
    }
    if (upstreamRemoteReset_ != false) {
      size += CodedOutputStream
        .computeBoolSize(5, upstreamRemoteReset_);
    }
    if (upstreamConnectionFailure_ != false) {
      size += CodedOutputStream
        .computeBoolSize(6, upstreamConnectionFailure_);
    }
    if (upstreamConnectionTermination_ != false) {
      size += CodedOutputStream
        .computeBoolSize(7, upstreamConnectionTermination_);
    }
    if (upstreamOverflow_ != false) {
      size += CodedOutputStream
        .computeBoolSize(8, upstreamOverflow_);
    }
    if (noRouteFound_ != false) {
      size += CodedOutputStream
        .computeBoolSize(9, noRouteFound_);
    }
    if (delayInjected_ != false) {
      size += CodedOutputStream
        .computeBoolSize(10, delayInjected_);
    }
    if (faultInjected_ != false) {
      size += CodedOutputStream
        .computeBoolSize(11, faultInjected_);
    }
    if (rateLimited_ != false) {
      size += CodedOutputStream
        .computeBoolSize(12, rateLimited_);
    }
    if (((bitField0_ & 0x00000001) != 0)) {
      size += CodedOutputStream
        .computeMessageSize(13, getUnauthorizedDetails());
    }
    if (rateLimitServiceError_ != false) {
      size += CodedOutputStream
        .computeBoolSize(14, rateLimitServiceError_);
    }
    if (downstreamConnectionTermination_ != false) {
      size += CodedOutputStream
        .computeBoolSize(15, downstreamConnectionTermination_);
    }
    if (upstreamRetryLimitExceeded_ != false) {
      size += CodedOutputStream
        .computeBoolSize(16, upstreamRetryLimitExceeded_);
    }
    if (streamIdleTimeout_ != false) {
      size += CodedOutputStream
        .computeBoolSize(17, streamIdleTimeout_);
    }
    if (invalidEnvoyRequestHeaders_ != false) {
      size += CodedOutputStream
        .computeBoolSize(18, invalidEnvoyRequestHeaders_);
    }
    if (downstreamProtocolError_ != false) {
      size += CodedOutputStream
        .computeBoolSize(19, downstreamProtocolError_);
    }
    if (upstreamMaxStreamDurationReached_ != false) {
      size += CodedOutputStream
        .computeBoolSize(20, upstreamMaxStreamDurationReached_);
    }
    if (responseFromCacheFilter_ != false) {
      size += CodedOutputStream
        .computeBoolSize(21, responseFromCacheFilter_);
    }
    if (noFilterConfigFound_ != false) {
      size += CodedOutputStream
        .computeBoolSize(22, noFilterConfigFound_);
    }
    if (durationTimeout_ != false) {
      size += CodedOutputStream
        .computeBoolSize(23, durationTimeout_);
    }
    if (upstreamProtocolError_ != false) {
      size += CodedOutputStream
        .computeBoolSize(24, upstreamProtocolError_);
    }
    if (noClusterFound_ != false) {
      size += CodedOutputStream
        .computeBoolSize(25, noClusterFound_);
    }
    if (overloadManager_ != false) {
      size += CodedOutputStream
        .computeBoolSize(26, overloadManager_);
    }
    if (dnsResolutionFailure_ != false) {
      size += CodedOutputStream
        .computeBoolSize(27, dnsResolutionFailure_);
    }
    size += getUnknownFields().getSerializedSize();
    // Caching is sound only because a built message never changes after buildPartial returns it.
    memoizedSize = size;
    return size;
  }

  /**
   * Compares flag by flag, then the nested message, then the unknown fields, and returns false at
   * the first difference.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // For any object that is not a ResponseFlags, the base class decides equality.
    if (!(obj instanceof ResponseFlags)) {
      return super.equals(obj);
    }
    ResponseFlags other = (ResponseFlags) obj;

    if (getFailedLocalHealthcheck()
        != other.getFailedLocalHealthcheck()) return false;
    if (getNoHealthyUpstream()
        != other.getNoHealthyUpstream()) return false;
    if (getUpstreamRequestTimeout()
        != other.getUpstreamRequestTimeout()) return false;
    if (getLocalReset()
        != other.getLocalReset()) return false;
    if (getUpstreamRemoteReset()
        != other.getUpstreamRemoteReset()) return false;
    if (getUpstreamConnectionFailure()
        != other.getUpstreamConnectionFailure()) return false;
    if (getUpstreamConnectionTermination()
        != other.getUpstreamConnectionTermination()) return false;
    if (getUpstreamOverflow()
        != other.getUpstreamOverflow()) return false;
    if (getNoRouteFound()
        != other.getNoRouteFound()) return false;
    if (getDelayInjected()
        != other.getDelayInjected()) return false;
    if (getFaultInjected()
        != other.getFaultInjected()) return false;
    if (getRateLimited()
        != other.getRateLimited()) return false;
    // Presence is compared before content. A message holding a default Unauthorized therefore
    // differs from one with none, even though both getters return an Unauthorized with reason 0.
    if (hasUnauthorizedDetails() != other.hasUnauthorizedDetails()) return false;
    if (hasUnauthorizedDetails()) {
      if (!getUnauthorizedDetails()
          .equals(other.getUnauthorizedDetails())) return false;
    }
    if (getRateLimitServiceError()
        != other.getRateLimitServiceError()) return false;
    if (getDownstreamConnectionTermination()
        != other.getDownstreamConnectionTermination()) return false;
    if (getUpstreamRetryLimitExceeded()
        != other.getUpstreamRetryLimitExceeded()) return false;
    if (getStreamIdleTimeout()
        != other.getStreamIdleTimeout()) return false;
    if (getInvalidEnvoyRequestHeaders()
        != other.getInvalidEnvoyRequestHeaders()) return false;
    if (getDownstreamProtocolError()
        != other.getDownstreamProtocolError()) return false;
    if (getUpstreamMaxStreamDurationReached()
        != other.getUpstreamMaxStreamDurationReached()) return false;
    if (getResponseFromCacheFilter()
        != other.getResponseFromCacheFilter()) return false;
    if (getNoFilterConfigFound()
        != other.getNoFilterConfigFound()) return false;
    if (getDurationTimeout()
        != other.getDurationTimeout()) return false;
    if (getUpstreamProtocolError()
        != other.getUpstreamProtocolError()) return false;
    if (getNoClusterFound()
        != other.getNoClusterFound()) return false;
    if (getOverloadManager()
        != other.getOverloadManager()) return false;
    if (getDnsResolutionFailure()
        != other.getDnsResolutionFailure()) return false;
    // Unknown fields count, so two messages with the same known flags but different unrecognized
    // data are not equal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  /**
   * Uses 0 as the "not computed" marker. A hash that really comes out as 0 is recomputed on each
   * call but still gives the same value.
   */
  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes in the descriptor, then for each field its number times 37 and its value times 53. For
    // example, the first step gives 19 * 41 + the descriptor hash, keeping the result consistent
    // with equals.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + FAILED_LOCAL_HEALTHCHECK_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getFailedLocalHealthcheck());
    hash = (37 * hash) + NO_HEALTHY_UPSTREAM_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getNoHealthyUpstream());
    hash = (37 * hash) + UPSTREAM_REQUEST_TIMEOUT_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getUpstreamRequestTimeout());
    hash = (37 * hash) + LOCAL_RESET_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getLocalReset());
    hash = (37 * hash) + UPSTREAM_REMOTE_RESET_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getUpstreamRemoteReset());
    hash = (37 * hash) + UPSTREAM_CONNECTION_FAILURE_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getUpstreamConnectionFailure());
    hash = (37 * hash) + UPSTREAM_CONNECTION_TERMINATION_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getUpstreamConnectionTermination());
    hash = (37 * hash) + UPSTREAM_OVERFLOW_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getUpstreamOverflow());
    hash = (37 * hash) + NO_ROUTE_FOUND_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getNoRouteFound());
    hash = (37 * hash) + DELAY_INJECTED_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getDelayInjected());
    hash = (37 * hash) + FAULT_INJECTED_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getFaultInjected());
    hash = (37 * hash) + RATE_LIMITED_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getRateLimited());
    // The nested message adds its field number and hash only when present, the same rule equals
    // uses.
    if (hasUnauthorizedDetails()) {
      hash = (37 * hash) + UNAUTHORIZED_DETAILS_FIELD_NUMBER;
      hash = (53 * hash) + getUnauthorizedDetails().hashCode();
    }
    hash = (37 * hash) + RATE_LIMIT_SERVICE_ERROR_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getRateLimitServiceError());
    hash = (37 * hash) + DOWNSTREAM_CONNECTION_TERMINATION_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getDownstreamConnectionTermination());
    hash = (37 * hash) + UPSTREAM_RETRY_LIMIT_EXCEEDED_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getUpstreamRetryLimitExceeded());
    hash = (37 * hash) + STREAM_IDLE_TIMEOUT_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getStreamIdleTimeout());
    hash = (37 * hash) + INVALID_ENVOY_REQUEST_HEADERS_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getInvalidEnvoyRequestHeaders());
    hash = (37 * hash) + DOWNSTREAM_PROTOCOL_ERROR_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getDownstreamProtocolError());
    hash = (37 * hash) + UPSTREAM_MAX_STREAM_DURATION_REACHED_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getUpstreamMaxStreamDurationReached());
    hash = (37 * hash) + RESPONSE_FROM_CACHE_FILTER_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getResponseFromCacheFilter());
    hash = (37 * hash) + NO_FILTER_CONFIG_FOUND_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getNoFilterConfigFound());
    hash = (37 * hash) + DURATION_TIMEOUT_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getDurationTimeout());
    hash = (37 * hash) + UPSTREAM_PROTOCOL_ERROR_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getUpstreamProtocolError());
    hash = (37 * hash) + NO_CLUSTER_FOUND_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getNoClusterFound());
    hash = (37 * hash) + OVERLOAD_MANAGER_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getOverloadManager());
    hash = (37 * hash) + DNS_RESOLUTION_FAILURE_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getDnsResolutionFailure());
    // Unknown fields are folded in last, matching the last comparison in equals.
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each parseFrom overload hands its input to PARSER. Malformed bytes raise
   * InvalidProtocolBufferException.
   */
  public static ResponseFlags parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ResponseFlags parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ResponseFlags parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ResponseFlags parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ResponseFlags parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ResponseFlags parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream overloads go through parseWithIOException so that read failures come out as
   * IOException rather than wrapped.
   */
  public static ResponseFlags parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ResponseFlags parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first, then parses exactly that many bytes. This lets several
   * messages share one stream.
   */
  public static ResponseFlags parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static ResponseFlags parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ResponseFlags parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ResponseFlags parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Every new builder starts from the default instance, which toBuilder turns into a plain empty
   * Builder.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies the prototype into a fresh builder using the same rules as mergeResponseFlags, so only
   * true flags and a present nested message carry over.
   */
  public static Builder newBuilder(ResponseFlags prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeResponseFlags(prototype);
  }
  /**
   * The default instance has nothing to copy, so it skips the merge. Any other instance is merged
   * into an empty Builder.
   */
  @Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeResponseFlags(this);
  }

  /**
   * A builder made with a parent reports its changes to that parent, which lets an enclosing
   * builder know when this nested value was edited.
   */
  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of the message. bitField0_ records which fields were touched, and only
   * those fields are copied when building.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      ResponseFlagsOrBuilder {
    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return protoDescriptors.AccessLogDescriptors.responseFlagsFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ResponseFlags.class, Builder.class);
    }

    // Construct using io.grpc.xds.shaded.io.envoyproxy.envoy.data.accesslog.v3.ResponseFlags.newBuilder()
    public Builder() {
      // Optionally creates the nested-field builder straight away; see
      // maybeForceBuilderInitialization.
      maybeForceBuilderInitialization();
    }

    /**
     * Child builder constructor: the parent passed in receives onChanged notifications from this
     * builder.
     */
    public Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When the library-wide alwaysUseFieldBuilders switch is on, the nested builder for field 13
     * is created eagerly instead of on first use.
     */
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        getUnauthorizedDetailsFieldBuilder();
      }
    }
    /**
     * Resets every flag, the touched-bits word and both holders of the nested message, so a reused
     * builder builds the same message as a fresh one.
     */
    @Override
    public Builder clear() {
      super.clear();
      bitField0_ = 0;
      failedLocalHealthcheck_ = false;
      noHealthyUpstream_ = false;
      upstreamRequestTimeout_ = false;
      localReset_ = false;
      upstreamRemoteReset_ = false;
      upstreamConnectionFailure_ = false;
      upstreamConnectionTermination_ = false;
      upstreamOverflow_ = false;
      noRouteFound_ = false;
      delayInjected_ = false;
      faultInjected_ = false;
      rateLimited_ = false;
      // Both the plain value and the nested builder are dropped. Disposing the builder detaches it
      // from this parent, so later edits to it no longer reach this builder.
      unauthorizedDetails_ = null;
      if (unauthorizedDetailsBuilder_ != null) {
        unauthorizedDetailsBuilder_.dispose();
        unauthorizedDetailsBuilder_ = null;
      }
      rateLimitServiceError_ = false;
      downstreamConnectionTermination_ = false;
      upstreamRetryLimitExceeded_ = false;
      streamIdleTimeout_ = false;
      invalidEnvoyRequestHeaders_ = false;
      downstreamProtocolError_ = false;
      upstreamMaxStreamDurationReached_ = false;
      responseFromCacheFilter_ = false;
      noFilterConfigFound_ = false;
      durationTimeout_ = false;
      upstreamProtocolError_ = false;
      noClusterFound_ = false;
      overloadManager_ = false;
      dnsResolutionFailure_ = false;
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return protoDescriptors.AccessLogDescriptors.responseFlagsDescriptor;
    }

    @Override
    public ResponseFlags getDefaultInstanceForType() {
      return ResponseFlags.getDefaultInstance();
    }

    /**
     * Throws only when the built message reports itself uninitialized, which cannot happen for
     * this type, so build and buildPartial return equal results.
     */
    @Override
    public ResponseFlags build() {
      ResponseFlags result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * The new message starts with default values. When no field was touched, the copy step is
     * skipped, and onBuilt lets the base builder record that a message was taken from it.
     */
    @Override
    public ResponseFlags buildPartial() {
      ResponseFlags result = new ResponseFlags(this);
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    /**
     * Builder bit 1 << (n - 1) belongs to field n: 0x1 is field 1, 0x1000 is field 13, 0x04000000
     * is field 27. A touched field is copied even if its value is false, which leaves the default
     * unchanged.
     */
    public final void buildPartial0(ResponseFlags result) {
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.failedLocalHealthcheck_ = failedLocalHealthcheck_;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.noHealthyUpstream_ = noHealthyUpstream_;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.upstreamRequestTimeout_ = upstreamRequestTimeout_;
      }
      if (((from_bitField0_ & 0x00000008) != 0)) {
        result.localReset_ = localReset_;
      }
      if (((from_bitField0_ & 0x00000010) != 0)) {
        result.upstreamRemoteReset_ = upstreamRemoteReset_;
      }
      if (((from_bitField0_ & 0x00000020) != 0)) {
        result.upstreamConnectionFailure_ = upstreamConnectionFailure_;
      }
      if (((from_bitField0_ & 0x00000040) != 0)) {
        result.upstreamConnectionTermination_ = upstreamConnectionTermination_;
      }
      if (((from_bitField0_ & 0x00000080) != 0)) {
        result.upstreamOverflow_ = upstreamOverflow_;
      }
      if (((from_bitField0_ & 0x00000100) != 0)) {
        result.noRouteFound_ = noRouteFound_;
      }
      if (((from_bitField0_ & 0x00000200) != 0)) {
        result.delayInjected_ = delayInjected_;
      }
      if (((from_bitField0_ & 0x00000400) != 0)) {
        result.faultInjected_ = faultInjected_;
      }
      if (((from_bitField0_ & 0x00000800) != 0)) {
        result.rateLimited_ = rateLimited_;
      }
      // Field 13 is taken from the nested builder if one exists, otherwise from the plain value.
      // Its builder bit 0x1000 becomes message presence bit 0x1.
      if (((from_bitField0_ & 0x00001000) != 0)) {
        result.unauthorizedDetails_ = unauthorizedDetailsBuilder_ == null
            ? unauthorizedDetails_
            : unauthorizedDetailsBuilder_.build();
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00002000) != 0)) {
        result.rateLimitServiceError_ = rateLimitServiceError_;
      }
      if (((from_bitField0_ & 0x00004000) != 0)) {
        result.downstreamConnectionTermination_ = downstreamConnectionTermination_;
      }
      if (((from_bitField0_ & 0x00008000) != 0)) {
        result.upstreamRetryLimitExceeded_ = upstreamRetryLimitExceeded_;
      }
      if (((from_bitField0_ & 0x00010000) != 0)) {
        result.streamIdleTimeout_ = streamIdleTimeout_;
      }
      if (((from_bitField0_ & 0x00020000) != 0)) {
        result.invalidEnvoyRequestHeaders_ = invalidEnvoyRequestHeaders_;
      }
      if (((from_bitField0_ & 0x00040000) != 0)) {
        result.downstreamProtocolError_ = downstreamProtocolError_;
      }
      if (((from_bitField0_ & 0x00080000) != 0)) {
        result.upstreamMaxStreamDurationReached_ = upstreamMaxStreamDurationReached_;
      }
      if (((from_bitField0_ & 0x00100000) != 0)) {
        result.responseFromCacheFilter_ = responseFromCacheFilter_;
      }
      if (((from_bitField0_ & 0x00200000) != 0)) {
        result.noFilterConfigFound_ = noFilterConfigFound_;
      }
      if (((from_bitField0_ & 0x00400000) != 0)) {
        result.durationTimeout_ = durationTimeout_;
      }
      if (((from_bitField0_ & 0x00800000) != 0)) {
        result.upstreamProtocolError_ = upstreamProtocolError_;
      }
      if (((from_bitField0_ & 0x01000000) != 0)) {
        result.noClusterFound_ = noClusterFound_;
      }
      if (((from_bitField0_ & 0x02000000) != 0)) {
        result.overloadManager_ = overloadManager_;
      }
      if (((from_bitField0_ & 0x04000000) != 0)) {
        result.dnsResolutionFailure_ = dnsResolutionFailure_;
      }
      // ORed rather than assigned, so presence bits already in the result are kept.
      result.bitField0_ |= to_bitField0_;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    /**
     * Another ResponseFlags takes the typed path. Any other message goes to the base class's
     * descriptor-driven merge.
     */
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      if (other instanceof ResponseFlags) {
        return mergeResponseFlags((ResponseFlags)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Proto3 merge rules: a true flag in other sets the same flag here, and a false flag leaves
     * the current value alone. For example, merging {localReset=false} into {localReset=true}
     * keeps true. A present nested message is merged, not replaced.
     */
    public Builder mergeResponseFlags(ResponseFlags other) {
      // Merging the default instance would change nothing, so it returns at once. This test is by
      // identity, not by equals.
      if (other == ResponseFlags.getDefaultInstance()) return this;
      if (other.getFailedLocalHealthcheck() != false) {
        setFailedLocalHealthcheck(other.getFailedLocalHealthcheck());
      }
      if (other.getNoHealthyUpstream() != false) {
        setNoHealthyUpstream(other.getNoHealthyUpstream());
      }
      if (other.getUpstreamRequestTimeout() != false) {
        setUpstreamRequestTimeout(other.getUpstreamRequestTimeout());
      }
      if (other.getLocalReset() != false) {
        setLocalReset(other.getLocalReset());
      }
      if (other.getUpstreamRemoteReset() != false) {
        setUpstreamRemoteReset(other.getUpstreamRemoteReset());
      }
      if (other.getUpstreamConnectionFailure() != false) {
        setUpstreamConnectionFailure(other.getUpstreamConnectionFailure());
      }
      if (other.getUpstreamConnectionTermination() != false) {
        setUpstreamConnectionTermination(other.getUpstreamConnectionTermination());
      }
      if (other.getUpstreamOverflow() != false) {
        setUpstreamOverflow(other.getUpstreamOverflow());
      }
      if (other.getNoRouteFound() != false) {
        setNoRouteFound(other.getNoRouteFound());
      }
      if (other.getDelayInjected() != false) {
        setDelayInjected(other.getDelayInjected());
      }
      if (other.getFaultInjected() != false) {
        setFaultInjected(other.getFaultInjected());
      }
      if (other.getRateLimited() != false) {
        setRateLimited(other.getRateLimited());
      }
      // Presence is what counts: a present but empty Unauthorized is still merged, which sets the
      // presence bit here.
      if (other.hasUnauthorizedDetails()) {
        mergeUnauthorizedDetails(other.getUnauthorizedDetails());
      }
      if (other.getRateLimitServiceError() != false) {
        setRateLimitServiceError(other.getRateLimitServiceError());
      }
      if (other.getDownstreamConnectionTermination() != false) {
        setDownstreamConnectionTermination(other.getDownstreamConnectionTermination());
      }
      if (other.getUpstreamRetryLimitExceeded() != false) {
        setUpstreamRetryLimitExceeded(other.getUpstreamRetryLimitExceeded());
      }
      if (other.getStreamIdleTimeout() != false) {
        setStreamIdleTimeout(other.getStreamIdleTimeout());
      }
      if (other.getInvalidEnvoyRequestHeaders() != false) {
        setInvalidEnvoyRequestHeaders(other.getInvalidEnvoyRequestHeaders());
      }
      if (other.getDownstreamProtocolError() != false) {
        setDownstreamProtocolError(other.getDownstreamProtocolError());
      }
      if (other.getUpstreamMaxStreamDurationReached() != false) {
        setUpstreamMaxStreamDurationReached(other.getUpstreamMaxStreamDurationReached());
      }
      if (other.getResponseFromCacheFilter() != false) {
        setResponseFromCacheFilter(other.getResponseFromCacheFilter());
      }
      if (other.getNoFilterConfigFound() != false) {
        setNoFilterConfigFound(other.getNoFilterConfigFound());
      }
      if (other.getDurationTimeout() != false) {
        setDurationTimeout(other.getDurationTimeout());
      }
      if (other.getUpstreamProtocolError() != false) {
        setUpstreamProtocolError(other.getUpstreamProtocolError());
      }
      if (other.getNoClusterFound() != false) {
        setNoClusterFound(other.getNoClusterFound());
      }
      if (other.getOverloadManager() != false) {
        setOverloadManager(other.getOverloadManager());
      }
      if (other.getDnsResolutionFailure() != false) {
        setDnsResolutionFailure(other.getDnsResolutionFailure());
      }
      // Unknown fields from other are added to this builder's own, and the parent is then notified
      // once for the whole merge.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    /**
     * A builder with no required fields is always complete.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Reads tags until end of input or an end-group tag. Each known tag stores its value and sets
     * that field's touched bit. A repeated tag simply overwrites, so the last occurrence wins.
     */
    @Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // A null registry is rejected up front, even though only the nested message read would use
      // it.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of input, which case 0 turns into loop exit.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 8 is field 1 with wire type 0 (varint). Each later flag adds 8: field 2 is 16,
            // and field 12 is 96.
            case 8: {
              failedLocalHealthcheck_ = input.readBool();
              bitField0_ |= 0x00000001;
              break;
            } // case 8
            case 16: {
              noHealthyUpstream_ = input.readBool();
              bitField0_ |= 0x00000002;
              break;
            } // case 16
            case 24: {
              upstreamRequestTimeout_ = input.readBool();
              bitField0_ |= 0x00000004;
              break;
            } // case 24
            case 32: {
              localReset_ = input.readBool();
              bitField0_ |= 0x00000008;
              break;
            } // case 32
            case 40: {
              upstreamRemoteReset_ = input.readBool();
              bitField0_ |= 0x00000010;
              break;
            } // case 40
            case 48: {
              upstreamConnectionFailure_ = input.readBool();
              bitField0_ |= 0x00000020;
              break;
            } // case 48
            case 56: {
              upstreamConnectionTermination_ = input.readBool();
              bitField0_ |= 0x00000040;
              break;
            } // case 56
            case 64: {
              upstreamOverflow_ = input.readBool();
              bitField0_ |= 0x00000080;
              break;
            } // case 64
            case 72: {
              noRouteFound_ = input.readBool();
              bitField0_ |= 0x00000100;
              break;
            } // case 72
            case 80: {
              delayInjected_ = input.readBool();
              bitField0_ |= 0x00000200;
              break;
            } // case 80
            case 88: {
              faultInjected_ = input.readBool();
              bitField0_ |= 0x00000400;
              break;
            } // case 88
            case 96: {
              rateLimited_ = input.readBool();
              bitField0_ |= 0x00000800;
              break;
            } // case 96
            // Tag 106 is 13 << 3 | 2, a length-delimited field. The bytes are merged into the
            // nested builder, so two occurrences combine instead of replacing each other.
            case 106: {
              input.readMessage(
                  getUnauthorizedDetailsFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00001000;
              break;
            } // case 106
            case 112: {
              rateLimitServiceError_ = input.readBool();
              bitField0_ |= 0x00002000;
              break;
            } // case 112
            case 120: {
              downstreamConnectionTermination_ = input.readBool();
              bitField0_ |= 0x00004000;
              break;
            } // case 120
            // Tag 128 is field 16, the first tag whose varint encoding takes two bytes. readTag
            // hides this and returns the plain int.
            case 128: {
              upstreamRetryLimitExceeded_ = input.readBool();
              bitField0_ |= 0x00008000;
              break;
            } // case 128
            case 136: {
              streamIdleTimeout_ = input.readBool();
              bitField0_ |= 0x00010000;
              break;
            } // case 136
            case 144: {
              invalidEnvoyRequestHeaders_ = input.readBool();
              bitField0_ |= 0x00020000;
              break;
            } // case 144
            case 152: {
              downstreamProtocolError_ = input.readBool();
              bitField0_ |= 0x00040000;
              break;
            } // case 152
            case 160: {
              upstreamMaxStreamDurationReached_ = input.readBool();
              bitField0_ |= 0x00080000;
              break;
            } // case 160
            case 168: {
              responseFromCacheFilter_ = input.readBool();
              bitField0_ |= 0x00100000;
              break;
            } // case 168
            case 176: {
              noFilterConfigFound_ = input.readBool();
              bitField0_ |= 0x00200000;
              break;
            } // case 176
            case 184: {
              durationTimeout_ = input.readBool();
              bitField0_ |= 0x00400000;
              break;
            } // case 184
            case 192: {
              upstreamProtocolError_ = input.readBool();
              bitField0_ |= 0x00800000;
              break;
            } // case 192
            case 200: {
              noClusterFound_ = input.readBool();
              bitField0_ |= 0x01000000;
              break;
            } // case 200
            case 208: {
              overloadManager_ = input.readBool();
              bitField0_ |= 0x02000000;
              break;
            } // case 208
            case 216: {
              dnsResolutionFailure_ = input.readBool();
              bitField0_ |= 0x04000000;
              break;
            } // case 216
            // Unrecognized tags are kept as unknown fields. A false result means an end-group tag
            // was read, which ends this message.
            default: {
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // If the parse error wraps an underlying I/O failure, that IOException is rethrown in its
        // place. Otherwise the parse error itself propagates.
        throw e.unwrapIOException();
      } finally {
        // Runs on failure as well, so a parent builder learns about the fields that were read
        // before the error.
        onChanged();
      }
      return this;
    }
    /**
     * Touched bits, one per field, using the layout explained at buildPartial0. Unlike the message
     * word, it tracks the boolean fields as well.
     */
    public int bitField0_;

    public boolean failedLocalHealthcheck_ ;
    /**
     * Each setter stores the value, sets the field's touched bit and notifies any parent. Setting
     * false still marks the field touched.
     */
    public Builder setFailedLocalHealthcheck(boolean value) {

      failedLocalHealthcheck_ = value;
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }

    public boolean noHealthyUpstream_ ;
    public Builder setNoHealthyUpstream(boolean value) {

      noHealthyUpstream_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }

    public boolean upstreamRequestTimeout_ ;
    public Builder setUpstreamRequestTimeout(boolean value) {

      upstreamRequestTimeout_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }

    public boolean localReset_ ;
    public Builder setLocalReset(boolean value) {

      localReset_ = value;
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }

    public boolean upstreamRemoteReset_ ;
    public Builder setUpstreamRemoteReset(boolean value) {

      upstreamRemoteReset_ = value;
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }

    public boolean upstreamConnectionFailure_ ;
    public Builder setUpstreamConnectionFailure(boolean value) {

      upstreamConnectionFailure_ = value;
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }

    public boolean upstreamConnectionTermination_ ;
    public Builder setUpstreamConnectionTermination(boolean value) {

      upstreamConnectionTermination_ = value;
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }

    public boolean upstreamOverflow_ ;
    public Builder setUpstreamOverflow(boolean value) {

      upstreamOverflow_ = value;
      bitField0_ |= 0x00000080;
      onChanged();
      return this;
    }

    public boolean noRouteFound_ ;
    public Builder setNoRouteFound(boolean value) {

      noRouteFound_ = value;
      bitField0_ |= 0x00000100;
      onChanged();
      return this;
    }

    public boolean delayInjected_ ;
    public Builder setDelayInjected(boolean value) {

      delayInjected_ = value;
      bitField0_ |= 0x00000200;
      onChanged();
      return this;
    }

    public boolean faultInjected_ ;
    public Builder setFaultInjected(boolean value) {

      faultInjected_ = value;
      bitField0_ |= 0x00000400;
      onChanged();
      return this;
    }

    public boolean rateLimited_ ;
    public Builder setRateLimited(boolean value) {

      rateLimited_ = value;
      bitField0_ |= 0x00000800;
      onChanged();
      return this;
    }

    /**
     * At most one holder is in use: once the nested builder exists, the plain value is cleared to
     * null and the builder becomes the source of truth.
     */
    public Unauthorized unauthorizedDetails_;
    public SingleFieldBuilderV3<
        Unauthorized, Unauthorized.Builder, UnauthorizedOrBuilder> unauthorizedDetailsBuilder_;
    /**
     * Before a nested builder exists, this returns the plain value or the default instance. After
     * that, it returns the builder's current message.
     */
    public Unauthorized getUnauthorizedDetails() {
      if (unauthorizedDetailsBuilder_ == null) {
        return unauthorizedDetails_ == null ? Unauthorized.getDefaultInstance() : unauthorizedDetails_;
      } else {
        return unauthorizedDetailsBuilder_.getMessage();
      }
    }
    /**
     * With no nested builder, an existing non-default value that is already marked present gets
     * the new value merged into it through a new nested builder; otherwise the new value simply
     * replaces it. With a nested builder, the value is merged into that builder.
     */
    public Builder mergeUnauthorizedDetails(Unauthorized value) {
      if (unauthorizedDetailsBuilder_ == null) {
        if (((bitField0_ & 0x00001000) != 0)
          && unauthorizedDetails_ != null
          && unauthorizedDetails_ != Unauthorized.getDefaultInstance()) {
          getUnauthorizedDetailsBuilder().mergeUnauthorized(value);
        } else {
          unauthorizedDetails_ = value;
        }
      } else {
        unauthorizedDetailsBuilder_.mergeFrom(value);
      }
      // The presence bit and notification here depend on the plain value being non-null. On the
      // first merge path the bit was already set by getUnauthorizedDetailsBuilder.
      if (unauthorizedDetails_ != null) {
        bitField0_ |= 0x00001000;
        onChanged();
      }
      return this;
    }
    /**
     * Asking for the mutable nested builder marks field 13 present at once, even if the caller
     * never changes it.
     */
    public Unauthorized.Builder getUnauthorizedDetailsBuilder() {
      bitField0_ |= 0x00001000;
      onChanged();
      return getUnauthorizedDetailsFieldBuilder().getBuilder();
    }
    /**
     * Created on first use, seeded with the current value, linked to this builder for change
     * notices, and told whether this builder is clean. The plain value is then nulled to keep the
     * single-holder rule.
     */
    public final SingleFieldBuilderV3<
        Unauthorized, Unauthorized.Builder, UnauthorizedOrBuilder>
        getUnauthorizedDetailsFieldBuilder() {
      if (unauthorizedDetailsBuilder_ == null) {
        unauthorizedDetailsBuilder_ = new SingleFieldBuilderV3<>(
            getUnauthorizedDetails(),
            getParentForChildren(),
            isClean());
        unauthorizedDetails_ = null;
      }
      return unauthorizedDetailsBuilder_;
    }

    public boolean rateLimitServiceError_ ;
    public Builder setRateLimitServiceError(boolean value) {

      rateLimitServiceError_ = value;
      bitField0_ |= 0x00002000;
      onChanged();
      return this;
    }

    public boolean downstreamConnectionTermination_ ;
    public Builder setDownstreamConnectionTermination(boolean value) {

      downstreamConnectionTermination_ = value;
      bitField0_ |= 0x00004000;
      onChanged();
      return this;
    }

    public boolean upstreamRetryLimitExceeded_ ;
    public Builder setUpstreamRetryLimitExceeded(boolean value) {

      upstreamRetryLimitExceeded_ = value;
      bitField0_ |= 0x00008000;
      onChanged();
      return this;
    }

    public boolean streamIdleTimeout_ ;
    public Builder setStreamIdleTimeout(boolean value) {

      streamIdleTimeout_ = value;
      bitField0_ |= 0x00010000;
      onChanged();
      return this;
    }

    public boolean invalidEnvoyRequestHeaders_ ;
    public Builder setInvalidEnvoyRequestHeaders(boolean value) {

      invalidEnvoyRequestHeaders_ = value;
      bitField0_ |= 0x00020000;
      onChanged();
      return this;
    }

    public boolean downstreamProtocolError_ ;
    public Builder setDownstreamProtocolError(boolean value) {

      downstreamProtocolError_ = value;
      bitField0_ |= 0x00040000;
      onChanged();
      return this;
    }

    public boolean upstreamMaxStreamDurationReached_ ;
    public Builder setUpstreamMaxStreamDurationReached(boolean value) {

      upstreamMaxStreamDurationReached_ = value;
      bitField0_ |= 0x00080000;
      onChanged();
      return this;
    }

    public boolean responseFromCacheFilter_ ;
    public Builder setResponseFromCacheFilter(boolean value) {

      responseFromCacheFilter_ = value;
      bitField0_ |= 0x00100000;
      onChanged();
      return this;
    }

    public boolean noFilterConfigFound_ ;
    public Builder setNoFilterConfigFound(boolean value) {

      noFilterConfigFound_ = value;
      bitField0_ |= 0x00200000;
      onChanged();
      return this;
    }

    public boolean durationTimeout_ ;
    public Builder setDurationTimeout(boolean value) {

      durationTimeout_ = value;
      bitField0_ |= 0x00400000;
      onChanged();
      return this;
    }

    public boolean upstreamProtocolError_ ;
    public Builder setUpstreamProtocolError(boolean value) {

      upstreamProtocolError_ = value;
      bitField0_ |= 0x00800000;
      onChanged();
      return this;
    }

    public boolean noClusterFound_ ;
    public Builder setNoClusterFound(boolean value) {

      noClusterFound_ = value;
      bitField0_ |= 0x01000000;
      onChanged();
      return this;
    }

    public boolean overloadManager_ ;
    public Builder setOverloadManager(boolean value) {

      overloadManager_ = value;
      bitField0_ |= 0x02000000;
      onChanged();
      return this;
    }

    public boolean dnsResolutionFailure_ ;
    public Builder setDnsResolutionFailure(boolean value) {

      dnsResolutionFailure_ = value;
      bitField0_ |= 0x04000000;
      onChanged();
      return this;
    }
    /**
     * Kept final so subclasses cannot alter how unknown fields are replaced.
     */
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    /**
     * Kept final for the same reason. mergeResponseFlags and the parser both depend on this merge.
     */
    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * Created once when the class loads, with every flag false and no nested message. It is used by
   * identity in toBuilder and mergeResponseFlags.
   */
  private static final ResponseFlags DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ResponseFlags();
  }

  public static ResponseFlags getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Parses into a fresh builder. On any failure, the fields read so far are attached to the
   * exception as an unfinished message before it propagates.
   */
  private static final com.google.protobuf.Parser<ResponseFlags>
      PARSER = new com.google.protobuf.AbstractParser<ResponseFlags>() {
    @Override
    public ResponseFlags parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (com.google.protobuf.UninitializedMessageException e) {
        // Cannot be triggered by this type's own checks, since build is not called here. The
        // exception is still turned into a parse error carrying the partial message.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial is used rather than build, because there are no required fields to check.
      return builder.buildPartial();
    }
  };

  /**
   * The same parser instance that every static parseFrom overload uses.
   */
  public static com.google.protobuf.Parser<ResponseFlags> parser() {
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<ResponseFlags> getParserForType() {
    return PARSER;
  }

  @Override
  public ResponseFlags getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Adds no accessors of its own beyond the generic message interface, so callers read the reason
   * through Unauthorized itself.
   */
  public interface UnauthorizedOrBuilder extends
      com.google.protobuf.MessageOrBuilder {
  }
  /**
   * Nested message with a single enum field, reason, on field number 1. Like the outer class, it
   * is built through its own Builder and cached default instance.
   */
  public static final class Unauthorized extends
      GeneratedMessageV3 implements
      UnauthorizedOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use Unauthorized.newBuilder() to construct.
    private Unauthorized(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Sets reason_ explicitly to 0, the REASON_UNSPECIFIED number, so the default instance
     * serializes to zero bytes.
     */
    private Unauthorized() {
      reason_ = 0;
    }

    @Override
    @SuppressWarnings({"unused"})
    public Object newInstance(
        UnusedPrivateParameter unused) {
      return new Unauthorized();
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return protoDescriptors.AccessLogDescriptors.unauthorizedDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return protoDescriptors.AccessLogDescriptors.unauthorizedFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Unauthorized.class, Builder.class);
    }

    /**
     * Wire numbers are fixed per constant. UNRECOGNIZED stands for any number that forNumber does
     * not know.
     */
    public enum Reason
        implements com.google.protobuf.ProtocolMessageEnum {
      /**
       * <code>REASON_UNSPECIFIED = 0;</code>
       */
      REASON_UNSPECIFIED(0),
      /**
       * <code>EXTERNAL_SERVICE = 1;</code>
       */
      EXTERNAL_SERVICE(1),
      /**
       * Has no wire number; getNumber and getValueDescriptor both throw for it.
       */
      UNRECOGNIZED(-1),
      ;

      /**
       * <code>REASON_UNSPECIFIED = 0;</code>
       */
      public static final int REASON_UNSPECIFIED_VALUE = 0;
      /**
       * <code>EXTERNAL_SERVICE = 1;</code>
       */
      public static final int EXTERNAL_SERVICE_VALUE = 1;


      /**
       * Returns the wire number. It is used by writeTo to compare reason_ against
       * REASON_UNSPECIFIED.
       */
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static Reason valueOf(int value) {
        // Same mapping as forNumber, including null for unknown numbers.
        return forNumber(value);
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       */
      public static Reason forNumber(int value) {
        // Maps 0 and 1 to their constants. Any other number, for example 7, gives null rather than
        // UNRECOGNIZED, and callers such as getReason make that substitution themselves.
        switch (value) {
          case 0: return REASON_UNSPECIFIED;
          case 1: return EXTERNAL_SERVICE;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<Reason>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Adapter that lets library code look up constants by number through forNumber.
       */
      private static final com.google.protobuf.Internal.EnumLiteMap<
          Reason> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<Reason>() {
              @Override
              public Reason findValueByNumber(int number) {
                return Reason.forNumber(number);
              }
            };

      /**
       * Indexes the descriptor's values by ordinal(). This is correct only while the declared
       * order of the known constants matches the descriptor's value order, which is why
       * UNRECOGNIZED, the last constant, is refused first.
       */
      public final com.google.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        if (this == UNRECOGNIZED) {
          throw new IllegalStateException(
              "Can't get the descriptor of an unrecognized enum value.");
        }
        return getDescriptor().getValues().get(ordinal());
      }
      @Override
      public final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptor() {
        // The only enum declared inside Unauthorized, so index 0 is taken.
        return Unauthorized.getDescriptor().getEnumTypes().get(0);
      }

      /**
       * values() copies the array on each call, so it is cached once here for valueOf.
       */
      private static final Reason[] VALUES = values();

      /**
       * Rejects descriptors of another enum type. Index -1 marks an unknown value and maps to
       * UNRECOGNIZED; any other index picks the constant in declaration order.
       */
      public static Reason valueOf(
          com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        if (desc.getIndex() == -1) {
          return UNRECOGNIZED;
        }
        return VALUES[desc.getIndex()];
      }

      private final int value;

      private Reason(int value) {
        this.value = value;
      }
    }

    public static final int REASON_FIELD_NUMBER = 1;
    /**
     * Holds the raw wire number, even unknown ones, so a reason from a newer schema survives being
     * parsed and written back.
     */
    private int reason_ = 0;
    public int getReasonValue() {
      return reason_;
    }
    /**
     * For reason_ 7, this returns UNRECOGNIZED while getReasonValue still returns 7.
     */
    public Reason getReason() {
      Reason result = Reason.forNumber(reason_);
      return result == null ? Reason.UNRECOGNIZED : result;
    }

    private byte memoizedIsInitialized = -1;
    /**
     * Same caching scheme as the outer message: no required fields, so the result is always true.
     */
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes the raw number whenever it is not 0, so unknown numbers are written back unchanged.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (reason_ != Reason.REASON_UNSPECIFIED.getNumber()) {
        output.writeEnum(1, reason_);
      }
      getUnknownFields().writeTo(output);
    }

    /**
     * Mirrors writeTo. For example, reason 1 costs 2 bytes: a one-byte tag 8 and a one-byte value.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (reason_ != Reason.REASON_UNSPECIFIED.getNumber()) {
        size += CodedOutputStream
          .computeEnumSize(1, reason_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof Unauthorized)) {
        return super.equals(obj);
      }
      Unauthorized other = (Unauthorized) obj;

      // Compares raw numbers, so two unknown reasons are equal only if their numbers match.
      if (reason_ != other.reason_) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + REASON_FIELD_NUMBER;
      // Hashes the raw number rather than the enum constant, in line with equals.
      hash = (53 * hash) + reason_;
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Each overload hands its input to this class's PARSER, in the same way as the outer message's
     * parseFrom methods.
     */
    public static Unauthorized parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Unauthorized parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Unauthorized parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Unauthorized parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Unauthorized parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Unauthorized parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Unauthorized parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static Unauthorized parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Unauthorized parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static Unauthorized parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static Unauthorized parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static Unauthorized parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from the default instance, which toBuilder turns into an empty builder.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Unauthorized prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeUnauthorized(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance skips the merge, since it holds only reason 0.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeUnauthorized(this);
    }

    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Builder with a single touched bit, 0x1, for reason.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        UnauthorizedOrBuilder {
      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return protoDescriptors.AccessLogDescriptors.unauthorizedFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Unauthorized.class, Builder.class);
      }

      // Construct using io.grpc.xds.shaded.io.envoyproxy.envoy.data.accesslog.v3.ResponseFlags.Unauthorized.newBuilder()
      public Builder() {

      }

      public Builder(
          BuilderParent parent) {
        super(parent);

      }
      /**
       * Clears the touched bit along with the value, so buildPartial then skips the copy step.
       */
      @Override
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        reason_ = 0;
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return protoDescriptors.AccessLogDescriptors.unauthorizedDescriptor;
      }

      @Override
      public Unauthorized getDefaultInstanceForType() {
        return Unauthorized.getDefaultInstance();
      }

      @Override
      public Unauthorized build() {
        Unauthorized result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public Unauthorized buildPartial() {
        // The copy step runs only when reason was set, by a setter or by the parser.
        Unauthorized result = new Unauthorized(this);
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      /**
       * A reason that was set is copied even when it is 0, which matches the message's default
       * anyway.
       */
      public final void buildPartial0(Unauthorized result) {
        int from_bitField0_ = bitField0_;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.reason_ = reason_;
        }
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof Unauthorized) {
          return mergeUnauthorized((Unauthorized)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Copies the raw reason number only when it is non-zero, so merging a message with reason 0
       * never clears a reason already set here.
       */
      public Builder mergeUnauthorized(Unauthorized other) {
        // Identity test against the shared default instance, which has nothing to merge.
        if (other == Unauthorized.getDefaultInstance()) return this;
        if (other.reason_ != 0) {
          setReasonValue(other.getReasonValue());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Reads the single known field and keeps every other tag as an unknown field. For repeated
       * tag 8, the last value wins.
       */
      @Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tag 8 is field 1 with varint wire type. readEnum keeps the raw number even if it
              // has no constant.
              case 8: {
                reason_ = input.readEnum();
                bitField0_ |= 0x00000001;
                break;
              } // case 8
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          onChanged();
        }
        return this;
      }
      /**
       * Touched bits; bit 0x1 is reason.
       */
      public int bitField0_;

      public int reason_ = 0;
      /**
       * Accepts any int, including numbers with no constant. Those read back as UNRECOGNIZED
       * through getReason.
       */
      public Builder setReasonValue(int value) {

        reason_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }

      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }
    }

    /**
     * Created once when the class loads with reason 0. It is returned by the outer
     * getUnauthorizedDetails whenever no value is stored.
     */
    private static final Unauthorized DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Unauthorized();
    }

    public static Unauthorized getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Same partial-message error handling as the outer parser. It is also what the outer mergeFrom
     * relies on, indirectly, when it reads field 13 into the nested builder.
     */
    private static final com.google.protobuf.Parser<Unauthorized>
        PARSER = new com.google.protobuf.AbstractParser<Unauthorized>() {
      @Override
      public Unauthorized parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (com.google.protobuf.UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (java.io.IOException e) {
          throw new com.google.protobuf.InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    /**
     * Exposed so callers can parse Unauthorized on its own, outside a ResponseFlags.
     */
    public static com.google.protobuf.Parser<Unauthorized> parser() {
      return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<Unauthorized> getParserForType() {
      return PARSER;
    }

    @Override
    public Unauthorized getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }
}
