/*
 * Holds a least-request load-balancing configuration as a read-only protobuf message with five
 * optional nested settings: a choice count, an active-request bias, slow-start settings, locality
 * settings and a full-scan flag. It also converts that message to and from the protobuf wire
 * format. Presence of each setting is one bit in bitField0_, and that bit, not the value, decides
 * what writeTo, getSerializedSize, equals and hashCode include. Values are assembled in the nested
 * Builder, through merge methods or by mergeFrom reading tagged fields from a CodedInputStream,
 * and buildPartial copies the flagged fields and bits into a new message. PARSER drives that same
 * builder for every static parseFrom overload, and getters on both classes return the type's
 * default instance instead of null for unset fields.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MessageOrBuilder;

import coreconfig.RuntimeDoubleOrBuilder;
import lbcommon.SlowStartConfigOrBuilder;
import leastrequest.LeastRequestOuterClass;

/**
 * Least request load balancing config message.
 */
public final class LeastRequest extends
    GeneratedMessageV3 implements
    MessageOrBuilder {
private static final long serialVersionUID = 0L;
  // Use LeastRequest.newBuilder() to construct.
  private LeastRequest(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // The base constructor takes the builder's unknown fields; the five field values and their
    // presence bits are filled in afterwards by Builder.buildPartial0.
    super(builder);
  }
  /**
   * Leaves every field null and every presence bit zero; DEFAULT_INSTANCE and newInstance are
   * built this way.
   */
  private LeastRequest() {
  }

  /**
   * Lets the protobuf runtime create an empty instance; the argument only selects this overload
   * and is ignored.
   */
  @java.lang.Override
  @SuppressWarnings({"unused"})
  public java.lang.Object newInstance(
      UnusedPrivateParameter unused) {
    return new LeastRequest();
  }

  /**
   * Schema descriptor shared with the Builder; hashCode also folds its hash into every result.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return LeastRequestOuterClass.leastRequestDescriptor;
  }

  /**
   * Binds the descriptor's fields to the accessor methods of this class and its Builder for
   * reflective access; the table is initialized on first use and reused afterwards.
   */
  @java.lang.Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    return LeastRequestOuterClass.leastRequestFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest.class, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest.Builder.class);
  }

  /**
   * Presence bits: 0x01 choice count, 0x02 active request bias, 0x04 slow start, 0x08 locality,
   * 0x10 full scan. A field counts as present exactly when its bit is set, even if its value
   * equals the default instance.
   */
  private int bitField0_;
  public static final int CHOICE_COUNT_FIELD_NUMBER = 1;
  /**
   * Null when unset; getChoiceCount then substitutes UInt32Value's default instance, so callers
   * must use hasChoiceCount to tell an unset field from one explicitly set to 0, since both read
   * back a value of 0.
   */
  private com.google.protobuf.UInt32Value choiceCount_;
  public boolean hasChoiceCount() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  public com.google.protobuf.UInt32Value getChoiceCount() {
    return choiceCount_ == null ? com.google.protobuf.UInt32Value.getDefaultInstance() : choiceCount_;
  }
  /**
   * Returns the same object as getChoiceCount; the message is read-only, so no builder is involved
   * here.
   */
  public com.google.protobuf.UInt32ValueOrBuilder getChoiceCountOrBuilder() {
    return choiceCount_ == null ? com.google.protobuf.UInt32Value.getDefaultInstance() : choiceCount_;
  }

  public static final int ACTIVE_REQUEST_BIAS_FIELD_NUMBER = 2;
  /**
   * Same null-to-default rule as choiceCount_, with presence under bit 0x02.
   */
  private io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeDouble activeRequestBias_;
  public boolean hasActiveRequestBias() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeDouble getActiveRequestBias() {
    return activeRequestBias_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeDouble.getDefaultInstance() : activeRequestBias_;
  }
  public RuntimeDoubleOrBuilder getActiveRequestBiasOrBuilder() {
    return activeRequestBias_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeDouble.getDefaultInstance() : activeRequestBias_;
  }

  public static final int SLOW_START_CONFIG_FIELD_NUMBER = 3;
  /**
   * Same null-to-default rule as choiceCount_, with presence under bit 0x04.
   */
  private io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig slowStartConfig_;
  public boolean hasSlowStartConfig() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig getSlowStartConfig() {
    return slowStartConfig_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig.getDefaultInstance() : slowStartConfig_;
  }
  public SlowStartConfigOrBuilder getSlowStartConfigOrBuilder() {
    return slowStartConfig_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig.getDefaultInstance() : slowStartConfig_;
  }

  public static final int LOCALITY_LB_CONFIG_FIELD_NUMBER = 4;
  /**
   * Same null-to-default rule as choiceCount_, with presence under bit 0x08.
   */
  private io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig localityLbConfig_;
  public boolean hasLocalityLbConfig() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig getLocalityLbConfig() {
    return localityLbConfig_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig.getDefaultInstance() : localityLbConfig_;
  }
  public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfigOrBuilder getLocalityLbConfigOrBuilder() {
    return localityLbConfig_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig.getDefaultInstance() : localityLbConfig_;
  }

  public static final int ENABLE_FULL_SCAN_FIELD_NUMBER = 5;
  /**
   * Same null-to-default rule as choiceCount_, with presence under bit 0x10; an unset flag and one
   * set to false both read back false.
   */
  private com.google.protobuf.BoolValue enableFullScan_;
  public boolean hasEnableFullScan() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  public com.google.protobuf.BoolValue getEnableFullScan() {
    return enableFullScan_ == null ? com.google.protobuf.BoolValue.getDefaultInstance() : enableFullScan_;
  }
  public com.google.protobuf.BoolValueOrBuilder getEnableFullScanOrBuilder() {
    return enableFullScan_ == null ? com.google.protobuf.BoolValue.getDefaultInstance() : enableFullScan_;
  }

  /**
   * Cache for isInitialized where -1 means not yet checked and 1 means complete. The type has no
   * required fields and only 1 is ever stored, so every call returns true.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Emits only fields whose presence bit is set, in ascending field number from 1 to 5, each as a
   * length-delimited nested message.
   */
  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(1, getChoiceCount());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeMessage(2, getActiveRequestBias());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      output.writeMessage(3, getSlowStartConfig());
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      output.writeMessage(4, getLocalityLbConfig());
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      output.writeMessage(5, getEnableFullScan());
    }
    // Re-emits unknown fields kept from parsing, so data this type does not define survives a
    // parse and write round trip.
    getUnknownFields().writeTo(output);
  }

  /**
   * memoizedSize holds -1 until computed; the first call sums exactly what writeTo emits, under
   * the same bit checks, and caches it. Example: only choice count set to 5 gives inner bytes tag
   * 8 plus varint 5 (2 bytes), wrapped as tag 10 plus length 2, so 4 bytes in total.
   */
  @java.lang.Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, getChoiceCount());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, getActiveRequestBias());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, getSlowStartConfig());
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, getLocalityLbConfig());
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(5, getEnableFullScan());
    }
    // Unknown fields are counted too, because writeTo writes them after the known fields.
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Compares presence before values, so a message with choiceCount explicitly 0 differs from one
   * with it unset. Objects of any other class fall back to super.equals.
   */
  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest)) {
      return super.equals(obj);
    }
    io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest other = (io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest) obj;

    if (hasChoiceCount() != other.hasChoiceCount()) return false;
    if (hasChoiceCount()) {
      if (!getChoiceCount()
          .equals(other.getChoiceCount())) return false;
    }
    if (hasActiveRequestBias() != other.hasActiveRequestBias()) return false;
    if (hasActiveRequestBias()) {
      if (!getActiveRequestBias()
          .equals(other.getActiveRequestBias())) return false;
    }
    if (hasSlowStartConfig() != other.hasSlowStartConfig()) return false;
    if (hasSlowStartConfig()) {
      if (!getSlowStartConfig()
          .equals(other.getSlowStartConfig())) return false;
    }
    if (hasLocalityLbConfig() != other.hasLocalityLbConfig()) return false;
    if (hasLocalityLbConfig()) {
      if (!getLocalityLbConfig()
          .equals(other.getLocalityLbConfig())) return false;
    }
    if (hasEnableFullScan() != other.hasEnableFullScan()) return false;
    if (hasEnableFullScan()) {
      if (!getEnableFullScan()
          .equals(other.getEnableFullScan())) return false;
    }
    // Two messages with equal known fields but different unknown bytes are not equal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  /**
   * Cached in memoizedHashCode, where 0 means not computed; a hash that happens to be 0 is simply
   * recomputed on each call.
   */
  @java.lang.Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Example trace: 41 becomes 19 * 41 = 779 plus the descriptor hash, and each present field
    // then mixes in its number times 37 and its value hash times 53.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasChoiceCount()) {
      // Mixing the field number keeps equal values in different fields from hashing alike; absent
      // fields add nothing, matching equals.
      hash = (37 * hash) + CHOICE_COUNT_FIELD_NUMBER;
      hash = (53 * hash) + getChoiceCount().hashCode();
    }
    if (hasActiveRequestBias()) {
      hash = (37 * hash) + ACTIVE_REQUEST_BIAS_FIELD_NUMBER;
      hash = (53 * hash) + getActiveRequestBias().hashCode();
    }
    if (hasSlowStartConfig()) {
      hash = (37 * hash) + SLOW_START_CONFIG_FIELD_NUMBER;
      hash = (53 * hash) + getSlowStartConfig().hashCode();
    }
    if (hasLocalityLbConfig()) {
      hash = (37 * hash) + LOCALITY_LB_CONFIG_FIELD_NUMBER;
      hash = (53 * hash) + getLocalityLbConfig().hashCode();
    }
    if (hasEnableFullScan()) {
      hash = (37 * hash) + ENABLE_FULL_SCAN_FIELD_NUMBER;
      hash = (53 * hash) + getEnableFullScan().hashCode();
    }
    // Unknown fields are hashed last, consistent with equals comparing them.
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload delegates to PARSER, which fills a Builder through mergeFrom and then
   * checks isInitialized; since that check always passes here, malformed bytes are the only
   * failure.
   */
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  /**
   * The registry is handed to each nested readMessage; Builder.mergeFrom throws
   * NullPointerException if it is null.
   */
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream overloads use parseWithIOException, so a failure of the stream itself surfaces as its
   * own IOException rather than wrapped in a parse exception.
   */
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes as one message, so several
   * messages can be read back to back from one stream; at end of stream before any byte it returns
   * null.
   */
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads from the stream's current position until tag 0, which marks end of input, or an
   * end-group tag.
   */
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from the default instance, so toBuilder takes its short path and returns an empty
   * Builder.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies the prototype's set fields and unknown fields into an empty builder; the prototype
   * itself stays unchanged.
   */
  public static Builder newBuilder(io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * The default instance has nothing to copy, so it skips mergeFrom; any other message is merged
   * field by field into a fresh builder.
   */
  @java.lang.Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Used when this message is edited as a nested field of another builder; the parent is then told
   * about changes through onChanged.
   */
  @java.lang.Override
  public Builder newBuilderForType(
      com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Builder for {@link LeastRequest}.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      MessageOrBuilder {

    /**
     * Same table as the message's, so reflective get and set also work on the builder.
     */
    @java.lang.Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return LeastRequestOuterClass.leastRequestFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest.class, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest.Builder.class);
    }

    // Construct using LeastRequest.newBuilder()
    public Builder() {
      // Nested field builders normally stay null until first needed; see
      // maybeForceBuilderInitialization.
      maybeForceBuilderInitialization();
    }

    public Builder(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      // Registers the enclosing builder so edits here can invalidate its cached copy of this
      // message.
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // alwaysUseFieldBuilders is a runtime-wide switch; when on, each nested field is held
      // through its SingleFieldBuilderV3 from construction, seeded with the default instance.
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getChoiceCountFieldBuilder();
        getActiveRequestBiasFieldBuilder();
        getSlowStartConfigFieldBuilder();
        getLocalityLbConfigFieldBuilder();
        getEnableFullScanFieldBuilder();
      }
    }
    /**
     * Resets all presence bits and drops every plain value and field builder.
     */
    @java.lang.Override
    public Builder clear() {
      super.clear();
      bitField0_ = 0;
      choiceCount_ = null;
      if (choiceCountBuilder_ != null) {
        // dispose detaches the field builder from this builder, so a nested builder handed out
        // earlier no longer reports edits here.
        choiceCountBuilder_.dispose();
        choiceCountBuilder_ = null;
      }
      activeRequestBias_ = null;
      if (activeRequestBiasBuilder_ != null) {
        activeRequestBiasBuilder_.dispose();
        activeRequestBiasBuilder_ = null;
      }
      slowStartConfig_ = null;
      if (slowStartConfigBuilder_ != null) {
        slowStartConfigBuilder_.dispose();
        slowStartConfigBuilder_ = null;
      }
      localityLbConfig_ = null;
      if (localityLbConfigBuilder_ != null) {
        localityLbConfigBuilder_.dispose();
        localityLbConfigBuilder_ = null;
      }
      enableFullScan_ = null;
      if (enableFullScanBuilder_ != null) {
        enableFullScanBuilder_.dispose();
        enableFullScanBuilder_ = null;
      }
      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return LeastRequestOuterClass.leastRequestDescriptor;
    }

    @java.lang.Override
    public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest getDefaultInstanceForType() {
      return io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest.getDefaultInstance();
    }

    /**
     * Same as buildPartial plus the isInitialized check, which always passes for this type, so
     * build never throws for missing fields.
     */
    @java.lang.Override
    public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest build() {
      io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * The message constructor takes the unknown fields; fields are copied only when some presence
     * bit is set. Example: choice count and full scan set gives bits 0x01 | 0x10 = 0x11, so
     * buildPartial0 copies just those two.
     */
    @java.lang.Override
    public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest buildPartial() {
      io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest result = new io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest(this);
      if (bitField0_ != 0) { buildPartial0(result); }
      // onBuilt records that the builder's state has been captured, which the runtime uses to
      // decide when later edits must notify a parent.
      onBuilt();
      return result;
    }

    // Copies every set field into the message and marks it as present there.
    public final void buildPartial0(io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest result) {
      // Bits are read once; for each set bit the value comes from the field builder when one
      // exists, by building it, and otherwise from the plain field, possibly the very object last
      // passed in.
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.choiceCount_ = choiceCountBuilder_ == null
            ? choiceCount_
            : choiceCountBuilder_.build();
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.activeRequestBias_ = activeRequestBiasBuilder_ == null
            ? activeRequestBias_
            : activeRequestBiasBuilder_.build();
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.slowStartConfig_ = slowStartConfigBuilder_ == null
            ? slowStartConfig_
            : slowStartConfigBuilder_.build();
        to_bitField0_ |= 0x00000004;
      }
      if (((from_bitField0_ & 0x00000008) != 0)) {
        result.localityLbConfig_ = localityLbConfigBuilder_ == null
            ? localityLbConfig_
            : localityLbConfigBuilder_.build();
        to_bitField0_ |= 0x00000008;
      }
      if (((from_bitField0_ & 0x00000010) != 0)) {
        result.enableFullScan_ = enableFullScanBuilder_ == null
            ? enableFullScan_
            : enableFullScanBuilder_.build();
        to_bitField0_ |= 0x00000010;
      }
      // result starts with zero bits, so the OR leaves exactly the builder's set bits; builder
      // bits 0x05 make only hasChoiceCount and hasSlowStartConfig true.
      result.bitField0_ |= to_bitField0_;
    }

    @java.lang.Override
    public Builder clone() {
      return super.clone();
    }
    /**
     * These overrides only narrow the return type to Builder for call chaining; behavior is the
     * base class's.
     */
    @java.lang.Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      return super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @java.lang.Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @java.lang.Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, java.lang.Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      return super.addRepeatedField(field, value);
    }
    /**
     * A LeastRequest goes to the typed overload below; any other message is merged by the base
     * class through descriptors.
     */
    @java.lang.Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      if (other instanceof io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest) {
        return mergeFrom((io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Fields set in other are merged into or replace this builder's; fields unset in other leave
     * this builder's values alone. Example: this has only the bias set and other only the choice
     * count, so the result has both.
     */
    public Builder mergeFrom(io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest other) {
      // The default instance is matched by identity; it has no set fields and no unknown fields,
      // so merging it would change nothing.
      if (other == io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest.getDefaultInstance()) return this;
      if (other.hasChoiceCount()) {
        mergeChoiceCount(other.getChoiceCount());
      }
      if (other.hasActiveRequestBias()) {
        mergeActiveRequestBias(other.getActiveRequestBias());
      }
      if (other.hasSlowStartConfig()) {
        mergeSlowStartConfig(other.getSlowStartConfig());
      }
      if (other.hasLocalityLbConfig()) {
        mergeLocalityLbConfig(other.getLocalityLbConfig());
      }
      if (other.hasEnableFullScan()) {
        mergeEnableFullScan(other.getEnableFullScan());
      }
      // Unknown fields are combined, not replaced, so both sides' unrecognized data is kept.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    /**
     * With no required fields a builder is always complete, so build only needs the check for
     * form.
     */
    @java.lang.Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Each tag is the field number shifted left by 3, ORed with wire type 2 for a length-delimited
     * nested message: field 1 gives 8 | 2 = 10, field 2 gives 18, up to field 5 at 42.
     */
    @java.lang.Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // Fails before consuming any input when the registry is null.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of input or of a length-limited nested region, which
            // ends this message.
            case 0:
              done = true;
              break;
            // A repeated occurrence of field 1 is read into the same nested builder, merging onto
            // the value read so far, as protobuf requires for singular message fields.
            case 10: {
              input.readMessage(
                  getChoiceCountFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000001;
              break;
            } // case 10
            case 18: {
              input.readMessage(
                  getActiveRequestBiasFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000002;
              break;
            } // case 18
            case 26: {
              input.readMessage(
                  getSlowStartConfigFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000004;
              break;
            } // case 26
            case 34: {
              input.readMessage(
                  getLocalityLbConfigFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000008;
              break;
            } // case 34
            case 42: {
              input.readMessage(
                  getEnableFullScanFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000010;
              break;
            } // case 42
            // Tags of fields this type does not define are kept in the unknown-field set so
            // writeTo re-emits them; parseUnknownField returns false only for an end-group tag,
            // which ends this message.
            default: {
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // unwrapIOException rethrows the original IOException when the parse error came from the
        // stream itself, and otherwise the parse error.
        throw e.unwrapIOException();
      } finally {
        // Runs even on failure, because fields read before the error have already changed the
        // builder.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Same bit layout as the message's; raised by merges, by the getXBuilder methods and by
     * parsing, and copied into the result by buildPartial0.
     */
    public int bitField0_;

    /**
     * Field 1 lives either here as a plain value or, once getChoiceCountFieldBuilder has run,
     * inside choiceCountBuilder_, with choiceCount_ then null; reads check the field builder
     * first.
     */
    public com.google.protobuf.UInt32Value choiceCount_;
    public com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.UInt32Value, com.google.protobuf.UInt32Value.Builder, com.google.protobuf.UInt32ValueOrBuilder> choiceCountBuilder_;
    /**
     * Never null: unset and not yet moved to a field builder, it returns the default instance.
     */
    public com.google.protobuf.UInt32Value getChoiceCount() {
      if (choiceCountBuilder_ == null) {
        return choiceCount_ == null ? com.google.protobuf.UInt32Value.getDefaultInstance() : choiceCount_;
      } else {
        return choiceCountBuilder_.getMessage();
      }
    }
    // Merges into the current value when one is already set, otherwise replaces it.
    public Builder mergeChoiceCount(com.google.protobuf.UInt32Value value) {
      if (choiceCountBuilder_ == null) {
        // Merging needs the bit set and a value other than the default instance object; otherwise
        // value simply replaces the field. Example: set to 3 then merge 7 gives 7, while merging 0
        // leaves 3, since a zero scalar does not overwrite.
        if (((bitField0_ & 0x00000001) != 0) &&
          choiceCount_ != null &&
          choiceCount_ != com.google.protobuf.UInt32Value.getDefaultInstance()) {
          getChoiceCountBuilder().mergeFrom(value);
        } else {
          choiceCount_ = value;
        }
      } else {
        choiceCountBuilder_.mergeFrom(value);
      }
      // choiceCount_ is non-null only in the plain-value path, so presence and the change notice
      // are recorded here for that path.
      if (choiceCount_ != null) {
        bitField0_ |= 0x00000001;
        onChanged();
      }
      return this;
    }
    /**
     * Marks the field present before handing out the mutable nested builder; even untouched, the
     * field then builds as present with value 0 and serializes as tag 10 plus length 0, 2 bytes.
     */
    public com.google.protobuf.UInt32Value.Builder getChoiceCountBuilder() {
      bitField0_ |= 0x00000001;
      onChanged();
      return getChoiceCountFieldBuilder().getBuilder();
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.UInt32Value, com.google.protobuf.UInt32Value.Builder, com.google.protobuf.UInt32ValueOrBuilder> 
        getChoiceCountFieldBuilder() {
      // Created lazily, seeded with the current value or the default and the builder's clean
      // state; choiceCount_ is then cleared so the field builder is the single owner until clear
      // disposes it.
      if (choiceCountBuilder_ == null) {
        choiceCountBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.UInt32Value, com.google.protobuf.UInt32Value.Builder, com.google.protobuf.UInt32ValueOrBuilder>(
                getChoiceCount(),
                getParentForChildren(),
                isClean());
        choiceCount_ = null;
      }
      return choiceCountBuilder_;
    }

    /**
     * Same plain-value-or-field-builder pairing as choiceCount_, for field 2 under bit 0x02.
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeDouble activeRequestBias_;
    public com.google.protobuf.SingleFieldBuilderV3<
        io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeDouble, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeDouble.Builder, RuntimeDoubleOrBuilder> activeRequestBiasBuilder_;
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeDouble getActiveRequestBias() {
      if (activeRequestBiasBuilder_ == null) {
        return activeRequestBias_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeDouble.getDefaultInstance() : activeRequestBias_;
      } else {
        return activeRequestBiasBuilder_.getMessage();
      }
    }
    public Builder mergeActiveRequestBias(io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeDouble value) {
      if (activeRequestBiasBuilder_ == null) {
        // Same rule as mergeChoiceCount: a set RuntimeDouble other than the default instance is
        // merged field by field through its builder, otherwise value replaces it.
        if (((bitField0_ & 0x00000002) != 0) &&
          activeRequestBias_ != null &&
          activeRequestBias_ != io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeDouble.getDefaultInstance()) {
          getActiveRequestBiasBuilder().mergeFrom(value);
        } else {
          activeRequestBias_ = value;
        }
      } else {
        activeRequestBiasBuilder_.mergeFrom(value);
      }
      if (activeRequestBias_ != null) {
        bitField0_ |= 0x00000002;
        onChanged();
      }
      return this;
    }
    /**
     * Raises bit 0x02 before handing out the nested builder, so just calling this makes the bias
     * present.
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeDouble.Builder getActiveRequestBiasBuilder() {
      bitField0_ |= 0x00000002;
      onChanged();
      return getActiveRequestBiasFieldBuilder().getBuilder();
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeDouble, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeDouble.Builder, RuntimeDoubleOrBuilder> 
        getActiveRequestBiasFieldBuilder() {
      // Moving the value into the new field builder and nulling activeRequestBias_ keeps one
      // source for field 2.
      if (activeRequestBiasBuilder_ == null) {
        activeRequestBiasBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeDouble, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeDouble.Builder, RuntimeDoubleOrBuilder>(
                getActiveRequestBias(),
                getParentForChildren(),
                isClean());
        activeRequestBias_ = null;
      }
      return activeRequestBiasBuilder_;
    }

    /**
     * Same plain-value-or-field-builder pairing as choiceCount_, for field 3 under bit 0x04.
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig slowStartConfig_;
    public com.google.protobuf.SingleFieldBuilderV3<
        io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig.Builder, SlowStartConfigOrBuilder> slowStartConfigBuilder_;
    public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig getSlowStartConfig() {
      if (slowStartConfigBuilder_ == null) {
        return slowStartConfig_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig.getDefaultInstance() : slowStartConfig_;
      } else {
        return slowStartConfigBuilder_.getMessage();
      }
    }
    public Builder mergeSlowStartConfig(io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig value) {
      if (slowStartConfigBuilder_ == null) {
        // A set, non-default slow-start config is merged through its builder, so fields unset in
        // value keep their current settings; otherwise value replaces it.
        if (((bitField0_ & 0x00000004) != 0) &&
          slowStartConfig_ != null &&
          slowStartConfig_ != io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig.getDefaultInstance()) {
          getSlowStartConfigBuilder().mergeFrom(value);
        } else {
          slowStartConfig_ = value;
        }
      } else {
        slowStartConfigBuilder_.mergeFrom(value);
      }
      if (slowStartConfig_ != null) {
        bitField0_ |= 0x00000004;
        onChanged();
      }
      return this;
    }
    /**
     * Raises bit 0x04 first, so an untouched nested builder still makes slow start present with
     * all its inner fields at defaults.
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig.Builder getSlowStartConfigBuilder() {
      bitField0_ |= 0x00000004;
      onChanged();
      return getSlowStartConfigFieldBuilder().getBuilder();
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig.Builder, SlowStartConfigOrBuilder> 
        getSlowStartConfigFieldBuilder() {
      // Seeded with the current value or the default; after this, slowStartConfig_ stays null and
      // reads go through the field builder.
      if (slowStartConfigBuilder_ == null) {
        slowStartConfigBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig.Builder, SlowStartConfigOrBuilder>(
                getSlowStartConfig(),
                getParentForChildren(),
                isClean());
        slowStartConfig_ = null;
      }
      return slowStartConfigBuilder_;
    }

    /**
     * Same plain-value-or-field-builder pairing as choiceCount_, for field 4 under bit 0x08.
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig localityLbConfig_;
    public com.google.protobuf.SingleFieldBuilderV3<
        io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfigOrBuilder> localityLbConfigBuilder_;
    public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig getLocalityLbConfig() {
      if (localityLbConfigBuilder_ == null) {
        return localityLbConfig_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig.getDefaultInstance() : localityLbConfig_;
      } else {
        return localityLbConfigBuilder_.getMessage();
      }
    }
    public Builder mergeLocalityLbConfig(io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig value) {
      if (localityLbConfigBuilder_ == null) {
        // Same merge-or-replace rule as the other fields, keyed on bit 0x08 and LocalityLbConfig's
        // default instance.
        if (((bitField0_ & 0x00000008) != 0) &&
          localityLbConfig_ != null &&
          localityLbConfig_ != io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig.getDefaultInstance()) {
          getLocalityLbConfigBuilder().mergeFrom(value);
        } else {
          localityLbConfig_ = value;
        }
      } else {
        localityLbConfigBuilder_.mergeFrom(value);
      }
      if (localityLbConfig_ != null) {
        bitField0_ |= 0x00000008;
        onChanged();
      }
      return this;
    }
    /**
     * Raises bit 0x08 before returning the nested builder, so callers editing it need no separate
     * set call.
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig.Builder getLocalityLbConfigBuilder() {
      bitField0_ |= 0x00000008;
      onChanged();
      return getLocalityLbConfigFieldBuilder().getBuilder();
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfigOrBuilder> 
        getLocalityLbConfigFieldBuilder() {
      // Lazily creates the field builder from the current value and hands ownership to it by
      // nulling localityLbConfig_.
      if (localityLbConfigBuilder_ == null) {
        localityLbConfigBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfigOrBuilder>(
                getLocalityLbConfig(),
                getParentForChildren(),
                isClean());
        localityLbConfig_ = null;
      }
      return localityLbConfigBuilder_;
    }

    /**
     * Same plain-value-or-field-builder pairing as choiceCount_, for field 5 under bit 0x10.
     */
    public com.google.protobuf.BoolValue enableFullScan_;
    public com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.BoolValue, com.google.protobuf.BoolValue.Builder, com.google.protobuf.BoolValueOrBuilder> enableFullScanBuilder_;
    public com.google.protobuf.BoolValue getEnableFullScan() {
      if (enableFullScanBuilder_ == null) {
        return enableFullScan_ == null ? com.google.protobuf.BoolValue.getDefaultInstance() : enableFullScan_;
      } else {
        return enableFullScanBuilder_.getMessage();
      }
    }
    public Builder mergeEnableFullScan(com.google.protobuf.BoolValue value) {
      if (enableFullScanBuilder_ == null) {
        // Merge-or-replace as for the other fields. Example: the flag set to true then merged with
        // false stays true, because a false scalar does not overwrite during a merge.
        if (((bitField0_ & 0x00000010) != 0) &&
          enableFullScan_ != null &&
          enableFullScan_ != com.google.protobuf.BoolValue.getDefaultInstance()) {
          getEnableFullScanBuilder().mergeFrom(value);
        } else {
          enableFullScan_ = value;
        }
      } else {
        enableFullScanBuilder_.mergeFrom(value);
      }
      if (enableFullScan_ != null) {
        bitField0_ |= 0x00000010;
        onChanged();
      }
      return this;
    }
    /**
     * Raises bit 0x10 first, so the flag becomes present even if the returned builder is never
     * edited, reading back false.
     */
    public com.google.protobuf.BoolValue.Builder getEnableFullScanBuilder() {
      bitField0_ |= 0x00000010;
      onChanged();
      return getEnableFullScanFieldBuilder().getBuilder();
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.BoolValue, com.google.protobuf.BoolValue.Builder, com.google.protobuf.BoolValueOrBuilder> 
        getEnableFullScanFieldBuilder() {
      // Seeded with the current flag or BoolValue's default; enableFullScan_ is then cleared so
      // the field builder owns field 5.
      if (enableFullScanBuilder_ == null) {
        enableFullScanBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.BoolValue, com.google.protobuf.BoolValue.Builder, com.google.protobuf.BoolValueOrBuilder>(
                getEnableFullScan(),
                getParentForChildren(),
                isClean());
        enableFullScan_ = null;
      }
      return enableFullScanBuilder_;
    }
    /**
     * Replaces the whole unknown-field set, unlike mergeUnknownFields below, which combines it
     * with the current one.
     */
    @java.lang.Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * Shared empty message with no bits set; toBuilder and mergeFrom recognize it by identity to
   * skip copying.
   */
  private static final io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest();
  }

  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Holds no state of its own; each parse creates its own builder, so concurrent parses share
   * nothing.
   */
  private static final com.google.protobuf.Parser<LeastRequest>
      PARSER = new com.google.protobuf.AbstractParser<LeastRequest>() {
    @java.lang.Override
    public LeastRequest parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // A fresh builder per call; buildPartial skips the initialization check, which PARSER's
      // parseFrom applies afterwards.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaches the fields read before the error as the unfinished message, so callers can
        // inspect partial data.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (com.google.protobuf.UninitializedMessageException e) {
        // Converted to the parse exception type, so callers of the parser handle one exception
        // type.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (java.io.IOException e) {
        // Plain I/O errors are wrapped too, keeping the parser's declared
        // InvalidProtocolBufferException, again with the partial message attached.
        throw new com.google.protobuf.InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };

  public static com.google.protobuf.Parser<LeastRequest> parser() {
    return PARSER;
  }

  /**
   * Same shared PARSER instance as parser(), for callers that hold only a message object.
   */
  @java.lang.Override
  public com.google.protobuf.Parser<LeastRequest> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3.LeastRequest getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
