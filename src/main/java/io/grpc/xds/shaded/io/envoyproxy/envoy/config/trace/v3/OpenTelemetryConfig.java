/*
 * Holds an immutable protobuf message with five fields: a gRPC service, a service name, an HTTP
 * service, a repeated list of resource detector configs and a sampler config. It also defines its
 * builder b_2 and a parser. Parsing runs through PARSER, which gets a fresh builder from
 * newBuilder, feeds the stream to the builder's tag loop in mergeFrom, and then calls
 * buildPartial. buildPartial moves the detector list with f and copies the singular fields with e,
 * remapping the builder's presence bits onto the message's bitField0_. The detector list can be
 * shared between builders and messages, so the builder's 0x8 bit controls when a copy is taken
 * before appending.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.config.trace.v3;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import descriptors.ProtoDescriptors;

import io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.GrpcService;
import io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.GrpcServiceOrBuilder;
import io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HttpService;
import io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.TypedExtensionConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import orbuilders.HttpServiceOrBuilder;
import orbuilders.TypedExtensionConfigOrBuilder;

public final class OpenTelemetryConfig extends
    GeneratedMessageV3 implements
    MessageOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use OpenTelemetryConfig.newBuilder() to construct.
  private OpenTelemetryConfig(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Used by DEFAULT_INSTANCE and newInstance. It starts the name as an empty string and the
   * detector list as the shared immutable empty list, so the getters never see null.
   */
  private OpenTelemetryConfig() {
    serviceName_ = "";
    resourceDetectors_ = Collections.emptyList();
  }

  @Override
  @SuppressWarnings({"unused"})
  public Object newInstance(
      UnusedPrivateParameter unused) {
    return new OpenTelemetryConfig();
  }

  /**
   * The message and its builder both return this shared descriptor, and hashCode mixes its hash
   * into every message hash.
   */
  public static final Descriptors.Descriptor getDescriptor() {
    return ProtoDescriptors.descriptor;
  }

  /**
   * Binds reflective field access to this class and to builder b_2.
   * ensureFieldAccessorsInitialized prepares the table on first use.
   */
  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    return ProtoDescriptors.fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            OpenTelemetryConfig.class, OpenTelemetryConfig.b_2.class);
  }

  /**
   * Message presence bits: 0x1 grpc service, 0x2 http service, 0x4 sampler. Only the builder's e
   * method sets them. Service name and the detector list have no bit, and an empty value counts as
   * unset.
   */
  private int bitField0_;
  public static final int GRPC_SERVICE_FIELD_NUMBER = 1;
  private GrpcService grpcService_;

  /**
   * <pre>
   *gRPC service configuration.
   * </pre>
   *
   * <code>.envoy.config.core.v3.GrpcService grpc_service = 1;</code>
   * @return Whether the grpcService field is set.
   */
  public boolean hasGrpcService() {
    return ((bitField0_ & 0x00000001) != 0);
  }

  /**
   * <pre>
   *gRPC service configuration.
   * </pre>
   *
   * <code>.envoy.config.core.v3.GrpcService grpc_service = 1;</code>
   * @return The grpcService.
   */
  public GrpcService getGrpcService() {
    // An unset field yields the shared default GrpcService rather than null, so getter chains
    // don't fail. hasGrpcService is the only way to tell unset from set-to-default.
    return grpcService_ == null ? GrpcService.getDefaultInstance() : grpcService_;
  }

  /**
   * <pre>
   *gRPC service configuration.
   * </pre>
   *
   * <code>.envoy.config.core.v3.GrpcService grpc_service = 1;</code>
   */
  public GrpcServiceOrBuilder getGrpcServiceOrBuilder() {
    return grpcService_ == null ? GrpcService.getDefaultInstance() : grpcService_;
  }

  /**
   * Field numbers don't follow declaration order here: http service is 3 and service name is 2.
   * writeTo and the parse loop follow the numbers, not this order.
   */
  public static final int HTTP_SERVICE_FIELD_NUMBER = 3;
  private HttpService httpService_;

  /**
   * <pre>
   * HTTP endpoint configuration.
   * </pre>
   *
   * <code>.envoy.config.core.v3.HttpService http_service = 3;</code>
   * @return Whether the httpService field is set.
   */
  public boolean hasHttpService() {
    return ((bitField0_ & 0x00000002) != 0);
  }

  /**
   * <pre>
   * HTTP endpoint configuration.
   * </pre>
   *
   * <code>.envoy.config.core.v3.HttpService http_service = 3;</code>
   * @return The httpService.
   */
  public HttpService getHttpService() {
    return httpService_ == null ? HttpService.getDefaultInstance() : httpService_;
  }

  /**
   * <pre>
   * HTTP endpoint configuration.
   * </pre>
   *
   * <code>.envoy.config.core.v3.HttpService http_service = 3;</code>
   */
  public HttpServiceOrBuilder getHttpServiceOrBuilder() {
    return httpService_ == null ? HttpService.getDefaultInstance() : httpService_;
  }

  public static final int SERVICE_NAME_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString. It is volatile, so a conversion cached by one getter is
   * visible to other threads.
   */
  @SuppressWarnings("serial")
  private volatile Object serviceName_ = "";

  /**
   * <pre>
   * The name for the service.
   * </pre>
   *
   * <code>string service_name = 2;</code>
   * @return The serviceName.
   */
  public String getServiceName() {
    // A ByteString left by parsing is decoded as UTF-8 and stored back, so later calls return the
    // String without decoding again.
    Object ref = serviceName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      serviceName_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * The name for the service.
   * </pre>
   *
   * <code>string service_name = 2;</code>
   * @return The bytes for serviceName.
   */
  @SuppressWarnings("unused")
  public ByteString
      getServiceNameBytes() {
    // Does the reverse of getServiceName: a String is encoded to UTF-8 and the ByteString is
    // cached. Either getter may flip the stored form, but the value it stands for stays the same.
    Object ref = serviceName_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      serviceName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int RESOURCE_DETECTORS_FIELD_NUMBER = 4;
  /**
   * Set only by the builder's f. It gets either an unmodifiable view of the builder's list,
   * another message's list reused by z, or the list produced by the repeated field builder.
   */
  @SuppressWarnings("serial")
  private List<TypedExtensionConfig> resourceDetectors_;

  /**
   * <pre>
   * The resource detectors.
   * </pre>
   *
   * <code>repeated .envoy.config.core.v3.TypedExtensionConfig resource_detectors = 4;</code>
   */
  public List<TypedExtensionConfig> getResourceDetectorsList() {
    // Returns the stored list itself, not a copy. The OrBuilder variant below returns the same
    // object.
    return resourceDetectors_;
  }
  /**
   * <pre>
   * The resource detectors.
   * </pre>
   *
   * <code>repeated .envoy.config.core.v3.TypedExtensionConfig resource_detectors = 4;</code>
   */
  public List<? extends TypedExtensionConfigOrBuilder>
      getResourceDetectorsOrBuilderList() {
    return resourceDetectors_;
  }
  /**
   * <pre>
   * The resource detectors.
   * </pre>
   *
   * <code>repeated .envoy.config.core.v3.TypedExtensionConfig resource_detectors = 4;</code>
   */
  public int getResourceDetectorsCount() {
    return resourceDetectors_.size();
  }
  /**
   * <pre>
   * The resource detectors.
   * </pre>
   *
   * <code>repeated .envoy.config.core.v3.TypedExtensionConfig resource_detectors = 4;</code>
   */
  public TypedExtensionConfig getResourceDetectors(int index) {
    // There is no bounds check here: an index outside 0 to count-1 throws
    // IndexOutOfBoundsException from the list.
    return resourceDetectors_.get(index);
  }
  /**
   * <pre>
   * The resource detectors.
   * </pre>
   *
   * <code>repeated .envoy.config.core.v3.TypedExtensionConfig resource_detectors = 4;</code>
   */
  public TypedExtensionConfigOrBuilder getResourceDetectorsOrBuilder(
      int index) {
    return resourceDetectors_.get(index);
  }

  public static final int SAMPLER_FIELD_NUMBER = 5;
  private TypedExtensionConfig sampler_;

  /**
   * <pre>
   * The sampler configuration.
   * </pre>
   *
   * <code>.envoy.config.core.v3.TypedExtensionConfig sampler = 5;</code>
   * @return Whether the sampler field is set.
   */
  public boolean hasSampler() {
    return ((bitField0_ & 0x00000004) != 0);
  }

  /**
   * <pre>
   * The sampler configuration.
   * </pre>
   *
   * <code>.envoy.config.core.v3.TypedExtensionConfig sampler = 5;</code>
   * @return The sampler.
   */
  public TypedExtensionConfig getSampler() {
    return sampler_ == null ? TypedExtensionConfig.getDefaultInstance() : sampler_;
  }

  /**
   * <pre>
   * The sampler configuration.
   * </pre>
   *
   * <code>.envoy.config.core.v3.TypedExtensionConfig sampler = 5;</code>
   */
  public TypedExtensionConfigOrBuilder getSamplerOrBuilder() {
    return sampler_ == null ? TypedExtensionConfig.getDefaultInstance() : sampler_;
  }

  /**
   * Cache for isInitialized: -1 means unknown, 0 false, 1 true. This message has no required
   * fields, so the first call stores 1 and every call returns true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes the present fields in field-number order. Singular messages are written only when their
   * bit is set, the name only when it is non-empty, and each detector as its own field-4 record.
   * Unknown fields kept from parsing go last, so they round-trip.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(1, getGrpcService());
    }
    // isStringEmpty works on either stored form without converting it.
    if (!GeneratedMessageV3.isStringEmpty(serviceName_)) {
      GeneratedMessageV3.writeString(output, 2, serviceName_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeMessage(3, getHttpService());
    }
    for (int i = 0; i < resourceDetectors_.size(); i++) {
      output.writeMessage(4, resourceDetectors_.get(i));
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      output.writeMessage(5, getSampler());
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed. The message is immutable, so the cached size stays valid. The
    // size logic must mirror writeTo field for field, or length prefixes written by enclosing
    // messages would be wrong.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      size += CodedOutputStream.computeMessageSize(1, getGrpcService());
    }
    if (!GeneratedMessageV3.isStringEmpty(serviceName_)) {
      size += GeneratedMessageV3.computeStringSize(2, serviceName_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += CodedOutputStream.computeMessageSize(3, getHttpService());
    }
    for (int i = 0; i < resourceDetectors_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(4, resourceDetectors_.get(i));
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += CodedOutputStream.computeMessageSize(5, getSampler());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Presence is compared before values, so a field set to its default differs from an unset one.
   * The name and list are compared by value, then unknown fields.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof OpenTelemetryConfig)) {
      // Objects that are not OpenTelemetryConfig are handed to the superclass comparison.
      return super.equals(obj);
    }
    OpenTelemetryConfig other = (OpenTelemetryConfig) obj;

    if (hasGrpcService() != other.hasGrpcService()) return false;
    if (hasGrpcService()) {
      if (!getGrpcService()
          .equals(other.getGrpcService())) return false;
    }
    if (hasHttpService() != other.hasHttpService()) return false;
    if (hasHttpService()) {
      if (!getHttpService()
          .equals(other.getHttpService())) return false;
    }
    if (!getServiceName()
        .equals(other.getServiceName())) return false;
    if (!getResourceDetectorsList()
        .equals(other.getResourceDetectorsList())) return false;
    if (hasSampler() != other.hasSampler()) return false;
    if (hasSampler()) {
      if (!getSampler()
          .equals(other.getSampler())) return false;
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed. If the real hash happens to be 0, it is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasGrpcService()) {
      // Each present field mixes in its field number (factor 37) and then its value (factor 53),
      // so equal values at different field numbers still change the hash differently.
      hash = (37 * hash) + GRPC_SERVICE_FIELD_NUMBER;
      hash = (53 * hash) + getGrpcService().hashCode();
    }
    if (hasHttpService()) {
      hash = (37 * hash) + HTTP_SERVICE_FIELD_NUMBER;
      hash = (53 * hash) + getHttpService().hashCode();
    }
    // The name is mixed in even when empty, which matches equals always comparing it.
    hash = (37 * hash) + SERVICE_NAME_FIELD_NUMBER;
    hash = (53 * hash) + getServiceName().hashCode();
    if (getResourceDetectorsCount() > 0) {
      hash = (37 * hash) + RESOURCE_DETECTORS_FIELD_NUMBER;
      hash = (53 * hash) + getResourceDetectorsList().hashCode();
    }
    if (hasSampler()) {
      hash = (37 * hash) + SAMPLER_FIELD_NUMBER;
      hash = (53 * hash) + getSampler().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload delegates to PARSER. The byte-based ones throw
   * InvalidProtocolBufferException, and the stream-based ones surface plain IOException through
   * parseWithIOException.
   */
  public static OpenTelemetryConfig parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static OpenTelemetryConfig parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static OpenTelemetryConfig parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static OpenTelemetryConfig parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static OpenTelemetryConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static OpenTelemetryConfig parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static OpenTelemetryConfig parseFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static OpenTelemetryConfig parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first and then exactly that many bytes, so several messages can
   * be read in sequence from one stream.
   */
  public static OpenTelemetryConfig parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static OpenTelemetryConfig parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static OpenTelemetryConfig parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static OpenTelemetryConfig parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public b_2 newBuilderForType() { return newBuilder(); }
  public static b_2 newBuilder() {
    // DEFAULT_INSTANCE.toBuilder() takes the identity branch below and returns an empty b_2
    // without merging.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static b_2 newBuilder(OpenTelemetryConfig prototype) {
    // Starts empty and merges every set field of the prototype through z.
    return DEFAULT_INSTANCE.toBuilder()
        .z(prototype);
  }
  @Override
  public b_2 toBuilder() {
    // The default instance has nothing to copy, so it skips the z merge. Any other message gets a
    // fresh builder merged with itself.
    return this == DEFAULT_INSTANCE
        ? new b_2() : new b_2().z(this);
  }

  @Override
  public b_2 newBuilderForType(
      BuilderParent parent) {
    // A builder with a parent reports its changes upward through onChanged, so the enclosing
    // builder sees edits to this nested one.
    b_2 builder = new b_2(parent);
    return builder;
  }

  /**
   * Builder for {@link OpenTelemetryConfig}.
   */
  public static final class b_2 extends
      GeneratedMessageV3.Builder<b_2> implements
      MessageOrBuilder {

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ProtoDescriptors.fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              OpenTelemetryConfig.class, OpenTelemetryConfig.b_2.class);
    }

    // Construct using OpenTelemetryConfig.newBuilder()
    public b_2() {
      // When the runtime flag alwaysUseFieldBuilders is set, all four nested field builders are
      // created up front. Otherwise o, s, t and w create them on first use.
      maybeForceBuilderInitialization();
    }

    public b_2(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        o();
        s();
        t();
        w();
      }
    }
    @Override
    public b_2 clear() {
      // Resets every presence bit and drops the plain values. Nested field builders are disposed
      // so they detach from this parent. The detector list goes back to the shared empty list, or,
      // if a repeated builder exists, that builder is kept and cleared.
      super.clear();
      a = 0;
      b = null;
      if (c != null) {
        c.dispose();
        c = null;
      }
      d = null;
      if (e != null) {
        e.dispose();
        e = null;
      }
      f_3 = "";
      if (h == null) {
        g = Collections.emptyList();
      } else {
        g = null;
        h.clear();
      }
      a = (a & ~0x00000008);
      i = null;
      if (j != null) {
        j.dispose();
        j = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return ProtoDescriptors.descriptor;
    }

    @Override
    public OpenTelemetryConfig getDefaultInstanceForType() {
      return OpenTelemetryConfig.getDefaultInstance();
    }

    @Override
    public OpenTelemetryConfig build() {
      // This relies on isInitialized, which returns true for every message of this type as shown
      // above.
      OpenTelemetryConfig result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public OpenTelemetryConfig buildPartial() {
      // The message constructor takes the unknown fields from this builder. f then moves the list
      // and e copies the singular fields. When a is 0 nothing was set, so e is skipped. onBuilt is
      // the runtime hook called after each build.
      OpenTelemetryConfig result = new OpenTelemetryConfig(this);
      f(result);
      if (a != 0) { e(result); }
      onBuilt();
      return result;
    }

    // Hands the resource detector list over to the built message.
    public final void f(OpenTelemetryConfig result) {
      // Without a repeated builder, a list this builder owns (bit 0x8) is wrapped as unmodifiable
      // and the bit is cleared. Example: two adds make k copy the list and set 0x8. Building then
      // wraps the list and clears 0x8. A third add calls k again, which copies into a new
      // ArrayList, so the built message's list never changes.
      if (h == null) {
        if (((a & 0x00000008) != 0)) {
          g = Collections.unmodifiableList(g);
          a = (a & ~0x00000008);
        }
        result.resourceDetectors_ = g;
      } else {
        result.resourceDetectors_ = h.build();
      }
    }

    // Copies the set singular fields into the built message and maps the presence bits.
    public final void e(OpenTelemetryConfig result) {
      // Builder bits differ from message bits: builder 0x10 (sampler) becomes message 0x4, and
      // builder 0x4 (name) has no message bit. Example: a = 0x13, meaning grpc, http and sampler
      // are set, produces to_bitField0_ = 0x7.
      int from_bitField0_ = a;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        // Uses the plain value while no field builder exists; otherwise builds the nested message
        // from the field builder.
        result.grpcService_ = c == null
            ? b
            : c.build();
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.httpService_ = e == null
            ? d
            : e.build();
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.serviceName_ = f_3;
      }
      if (((from_bitField0_ & 0x00000010) != 0)) {
        result.sampler_ = j == null
            ? i
            : j.build();
        to_bitField0_ |= 0x00000004;
      }
      // OR keeps any bits already on the result. The result is fresh, so this ends up equal to
      // assignment.
      result.bitField0_ |= to_bitField0_;
    }

    @Override
    public b_2 clone() {
      return super.clone();
    }
    /**
     * This override and the ones around it only narrow the return type to b_2 for chaining. The
     * behaviour is the superclass's.
     */
    @Override
    public b_2 setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public b_2 clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public b_2 clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public b_2 setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public b_2 addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }

    @Override
    public b_2 mergeFrom(Message other) {
      // The same message type takes the typed z path. Any other Message goes through the
      // superclass's descriptor-based merge.
      if (other instanceof OpenTelemetryConfig) {
        return z((OpenTelemetryConfig)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    // Merges all set fields of the given message into this builder.
    public b_2 z(OpenTelemetryConfig other) {
      // The default instance has no set fields, so merging it would change nothing.
      if (other == OpenTelemetryConfig.getDefaultInstance()) return this;
      // Singular message fields are merged field by field through B, D and E, not replaced.
      if (other.hasGrpcService()) {
        B(other.getGrpcService());
      }
      if (other.hasHttpService()) {
        D(other.getHttpService());
      }
      // A non-empty name replaces ours, and an empty one never overwrites. The stored form, String
      // or ByteString, is copied without conversion.
      if (!other.getServiceName().isEmpty()) {
        f_3 = other.serviceName_;
        a |= 0x00000004;
        onChanged();
      }
      // With no repeated builder: if our list is empty, we share the other message's list and
      // clear 0x8, so a later add copies first through k. Otherwise k makes our list owned and the
      // other list is appended.
      if (h == null) {
        if (!other.resourceDetectors_.isEmpty()) {
          if (g.isEmpty()) {
            g = other.resourceDetectors_;
            a = (a & ~0x00000008);
          } else {
            k();
            g.addAll(other.resourceDetectors_);
          }
          onChanged();
        }
      } else {
        if (!other.resourceDetectors_.isEmpty()) {
          // If the repeated builder is empty, it is dropped and the other list is shared as above.
          // A new builder is made only when alwaysUseFieldBuilders is set. Otherwise the other
          // list is appended to the builder.
          if (h.isEmpty()) {
            h.dispose();
            h = null;
            g = other.resourceDetectors_;
            a = (a & ~0x00000008);
            h =
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 t() : null;
          } else {
            h.addAllMessages(other.resourceDetectors_);
          }
        }
      }
      if (other.hasSampler()) {
        E(other.getSampler());
      }
      // Unknown fields from the other message are merged in, so data this type doesn't know about
      // survives.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public b_2 mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // A null registry is rejected before any input is read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // Each tag is the field number shifted left by 3, ORed with the wire type, and type 2
          // means length-delimited. So 10 is field 1, 18 field 2, 26 field 3, 34 field 4 and 42
          // field 5. A tag of 0 marks the end of input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // Parses straight into the field builder from o(), merging with any earlier value,
              // so repeated occurrences of field 1 combine rather than replace.
              input.readMessage(
                  o().getBuilder(),
                  extensionRegistry);
              a |= 0x00000001;
              break;
            } // case 10
            case 18: {
              // readStringRequireUtf8 rejects invalid UTF-8 with InvalidProtocolBufferException. A
              // later occurrence of field 2 replaces an earlier one.
              f_3 = input.readStringRequireUtf8();
              a |= 0x00000004;
              break;
            } // case 18
            case 26: {
              input.readMessage(
                  s().getBuilder(),
                  extensionRegistry);
              a |= 0x00000002;
              break;
            } // case 26
            case 34: {
              // Each tag-34 record appends one detector. It is parsed as a standalone message,
              // then added to the owned list (k copies first if needed) or to the repeated
              // builder.
              TypedExtensionConfig m =
                  input.readMessage(
                      TypedExtensionConfig.parser(),
                      extensionRegistry);
              if (h == null) {
                k();
                g.add(m);
              } else {
                h.addMessage(m);
              }
              break;
            } // case 34
            case 42: {
              input.readMessage(
                  w().getBuilder(),
                  extensionRegistry);
              a |= 0x00000010;
              break;
            } // case 42
            default: {
              // An unrecognised tag is kept among the unknown fields. A false return, as for an
              // end-group tag, stops the loop.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // If the exception wraps an IOException, that IOException is rethrown instead.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails, so parent builders are notified of any partial data
        // already merged.
        onChanged();
      } // finally
      return this;
    }
    // Presence bits: 0x1 grpc service, 0x2 http service, 0x4 service name,
    // 0x8 resource detector list is mutable, 0x10 sampler.
    public int a;

    /**
     * Plain grpc value, used only while c is null. Once o() creates c, b is set to null and c
     * holds the value.
     */
    public GrpcService b;
    public SingleFieldBuilderV3<
        GrpcService, GrpcService.Builder, GrpcServiceOrBuilder> c;
    // Lazily creates the grpc service field builder.
    private SingleFieldBuilderV3<
        GrpcService, GrpcService.Builder, GrpcServiceOrBuilder> o() {
      if (c == null) {
        // The field builder is seeded with the current value from m(). getParentForChildren routes
        // its change notices to this builder.
        c = new SingleFieldBuilderV3<>(
                m(), getParentForChildren(), isClean());
        b = null;
      }
      return c;
    }

    /**
     * <pre>
     *gRPC service configuration.
     * </pre>
     *
     * @return The grpcService.
     */
    public GrpcService m() {
      // Returns the default instance rather than null when the field is unset, and reads from
      // whichever of b or c currently holds the value.
      if (c == null) {
        return b == null ? GrpcService.getDefaultInstance() : b;
      } else {
        return c.getMessage();
      }
    }

    /**
     * <pre>
     * Merges the given value into the grpc service field.
     * </pre>
     */
    public b_2 B(GrpcService value) {
      if (c == null) {
        // If the field is already set to a non-default value, the new value is merged into it
        // field by field through n(). Otherwise it simply replaces b. Example: a field holding the
        // default instance is replaced outright.
        if (((a & 0x00000001) != 0) &&
          b != null &&
          b != GrpcService.getDefaultInstance()) {
          n().mergeFrom(value);
        } else {
          b = value;
        }
      } else {
        c.mergeFrom(value);
      }
      if (b != null) {
        a |= 0x00000001;
        onChanged();
      }
      return this;
    }

    /**
     * <pre>
     * Marks the grpc service field as set and returns its builder.
     * </pre>
     */
    public GrpcService.Builder n() {
      // The field is marked set before its builder is returned, because edits through that builder
      // never pass through B. Calling n() with no edits still leaves a present, default
      // GrpcService.
      a |= 0x00000001;
      onChanged();
      return o().getBuilder();
    }

    /**
     * Plain http service value, used only while e is null. s() moves it into e and nulls this
     * field.
     */
    public HttpService d;
    public SingleFieldBuilderV3<
        HttpService, HttpService.Builder, HttpServiceOrBuilder> e;
    // Lazily creates the http service field builder.
    public final SingleFieldBuilderV3<
        HttpService, HttpService.Builder, HttpServiceOrBuilder> s() {
      if (e == null) {
        // Seeded with the current value from q(). After this, q and e read only from the field
        // builder.
        e = new SingleFieldBuilderV3<>(
                q(), getParentForChildren(), isClean());
        d = null;
      }
      return e;
    }

    /**
     * <pre>
     * HTTP endpoint configuration.
     * </pre>
     *
     * @return The httpService.
     */
    public HttpService q() {
      // Returns the default HttpService when unset, from whichever of d or e holds the value.
      if (e == null) {
        return d == null ? HttpService.getDefaultInstance() : d;
      } else {
        return e.getMessage();
      }
    }

    /**
     * <pre>
     * Merges the given value into the http service field.
     * </pre>
     */
    public b_2 D(HttpService value) {
      if (e == null) {
        // Same merge rule as B: a set non-default value is merged into through r(), and anything
        // else is replaced.
        if (((a & 0x00000002) != 0) &&
          d != null &&
          d != HttpService.getDefaultInstance()) {
          r().mergeFrom(value);
        } else {
          d = value;
        }
      } else {
        e.mergeFrom(value);
      }
      if (d != null) {
        a |= 0x00000002;
        onChanged();
      }
      return this;
    }

    /**
     * <pre>
     * Marks the http service field as set and returns its builder.
     * </pre>
     */
    public HttpService.Builder r() {
      // Marks the http service present before handing out its builder, so edits made through it
      // are kept by e.
      a |= 0x00000002;
      onChanged();
      return s().getBuilder();
    }

    // Service name, held as String or ByteString.
    public Object f_3 = "";

    /**
     * Detector list used while h is null. It starts as the shared immutable empty list, so k must
     * run before any add.
     */
    public List<TypedExtensionConfig> g =
      Collections.emptyList();
    // Replaces the resource detector list with a mutable copy once.
    public final void k() {
      // Copies the list only once. Bit 0x8 then marks g as owned by this builder, so repeated adds
      // don't copy again until f or z clears the bit.
      if (!((a & 0x00000008) != 0)) {
        g = new ArrayList<TypedExtensionConfig>(g);
        a |= 0x00000008;
      }
    }

    /**
     * Repeated field builder for detectors. When it exists, g is null and the elements live here.
     */
    public RepeatedFieldBuilderV3<
        TypedExtensionConfig, TypedExtensionConfig.Builder, TypedExtensionConfigOrBuilder> h;

    // Lazily creates the resource detector list builder.
    public final RepeatedFieldBuilderV3<
        TypedExtensionConfig, TypedExtensionConfig.Builder, TypedExtensionConfigOrBuilder>
        t() {
      if (h == null) {
        // Hands over g together with its ownership bit, so the repeated builder knows whether it
        // may modify the list in place or must copy it first. g is then set to null.
        h = new RepeatedFieldBuilderV3<>(
                g,
                ((a & 0x00000008) != 0),
                getParentForChildren(),
                isClean());
        g = null;
      }
      return h;
    }

    /**
     * Plain sampler value, used only while j is null. w() moves it into j and nulls this field.
     */
    public TypedExtensionConfig i;
    public SingleFieldBuilderV3<
        TypedExtensionConfig, TypedExtensionConfig.Builder, TypedExtensionConfigOrBuilder> j;
    // Lazily creates the sampler field builder.
    public final SingleFieldBuilderV3<
        TypedExtensionConfig, TypedExtensionConfig.Builder, TypedExtensionConfigOrBuilder> w() {
      if (j == null) {
        // Seeded with the current sampler from u(). From here on, u and e read the value through
        // j.
        j = new SingleFieldBuilderV3<>(
                u(), getParentForChildren(), isClean());
        i = null;
      }
      return j;
    }

    /**
     * <pre>
     * The sampler configuration.
     * </pre>
     *
     * @return The sampler.
     */
    public TypedExtensionConfig u() {
      // Returns the default TypedExtensionConfig when unset, from whichever of i or j holds the
      // value.
      if (j == null) {
        return i == null ? TypedExtensionConfig.getDefaultInstance() : i;
      } else {
        return j.getMessage();
      }
    }

    /**
     * <pre>
     * Merges the given value into the sampler field.
     * </pre>
     */
    public b_2 E(TypedExtensionConfig value) {
      if (j == null) {
        // Same merge rule as B, checked against builder bit 0x10: a set non-default sampler is
        // merged into through v(), and anything else is replaced.
        if (((a & 0x00000010) != 0) &&
          i != null &&
          i != TypedExtensionConfig.getDefaultInstance()) {
          v().mergeFrom(value);
        } else {
          i = value;
        }
      } else {
        j.mergeFrom(value);
      }
      if (i != null) {
        a |= 0x00000010;
        onChanged();
      }
      return this;
    }

    /**
     * <pre>
     * Marks the sampler field as set and returns its builder.
     * </pre>
     */
    public TypedExtensionConfig.Builder v() {
      // Sets builder bit 0x10, which e maps to message bit 0x4, before handing out the sampler
      // builder.
      a |= 0x00000010;
      onChanged();
      return w().getBuilder();
    }

    /**
     * Like the overrides above, these two only narrow the return type to b_2.
     */
    @Override
    public final b_2 setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final b_2 mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Created once in the static block, with every field empty. getDefaultInstance returns it, and
   * toBuilder and z use it as an identity check.
   */
  private static final OpenTelemetryConfig DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new OpenTelemetryConfig();
  }

  public static OpenTelemetryConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<OpenTelemetryConfig>
      PARSER = new AbstractParser<OpenTelemetryConfig>() {
    @Override
    public OpenTelemetryConfig parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // On any failure, whatever was parsed so far is built and attached to the exception with
      // setUnfinishedMessage, so callers can inspect it. UninitializedMessageException and plain
      // IOException are both turned into InvalidProtocolBufferException.
      b_2 builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // Returns through buildPartial, which skips the isInitialized check that build performs.
      return builder.buildPartial();
    }
  };

  public static Parser<OpenTelemetryConfig> parser() {
    return PARSER;
  }

  @Override
  public Parser<OpenTelemetryConfig> getParserForType() {
    return PARSER;
  }

  @Override
  public OpenTelemetryConfig getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
