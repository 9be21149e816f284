/*
 * Defines an immutable protobuf message with two fields: a string name and an optional nested
 * DynamicParameterConstraints message. The name is kept as either a String or a UTF-8 ByteString
 * and is converted lazily, with the converted form cached back into the field. Only the nested
 * field has a presence bit; an empty name counts as unset and is neither written nor merged.
 * Instances come from the nested builder or from PARSER, which drives builder.mergeFrom over tags
 * 10 and 18 and then calls buildPartial. In buildPartial0 the builder's bit layout (0x1 name, 0x2
 * constraints) is remapped to the message's single bit (0x1 constraints). Serialized size and hash
 * code are computed once per instance and memoized.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.service.discovery.v3;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import discovery.DiscoveryDescriptors;
import xds.discovery.ProtoOrBuilderSix;

import java.io.IOException;
import java.io.InputStream;

/**
 * Protobuf message holding a resource name (field 1) and optional
 * dynamic parameter constraints (field 2).
 */
public final class ResourceName extends
    GeneratedMessageV3 implements
    ProtoOrBuilderSix {
private static final long serialVersionUID = 0L;
  // Use ResourceName.newBuilder() to construct.
  private ResourceName(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private ResourceName() {
    // Starts the name as empty so a freshly made instance, including DEFAULT_INSTANCE, reports an
    // empty name and no constraints.
    name_ = "";
  }

  @SuppressWarnings("unused")
  @Override
  public Object newInstance(
      UnusedPrivateParameter unused) {
    // Returns a fresh empty instance; the parameter exists only to select this overload.
    return new ResourceName();
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return DiscoveryDescriptors.resourceNameDescriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds reflective field access to this class and its builder; the table is filled in on first
    // use and reused after that.
    return DiscoveryDescriptors.resourceNameAccessorTable
        .ensureFieldAccessorsInitialized(
            ResourceName.class, ResourceNameBuilder.class);
  }

  /**
   * Bit 0x1 marks that dynamic_parameter_constraints was set; the name has no bit because an empty
   * string stands for unset.
   */
  private int bitField0_;
  public static final int NAME_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; each getter swaps in the form it returns, and volatile
   * makes that swap visible to other threads.
   */
  private volatile Object name_ = "";
  /**
   * <code>string name = 1;</code>
   * @return The name.
   */
  public String getName() {
    // On the first call after parsing, the field holds bytes, which are decoded once and cached,
    // so later calls take the String branch.
    Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      name_ = s;
      return s;
    }
  }
  /**
   * <code>string name = 1;</code>
   * @return The bytes for name.
   */
  public ByteString
      getNameBytes() {
    // The reverse of getName: encodes the String to UTF-8 once and caches the bytes for later
    // writes and size computations.
    Object ref = name_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      name_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int DYNAMIC_PARAMETER_CONSTRAINTS_FIELD_NUMBER = 2;
  private DynamicParameterConstraints dynamicParameterConstraints_;
  /**
   * <code>.envoy.service.discovery.v3.DynamicParameterConstraints dynamic_parameter_constraints = 2;</code>
   * @return Whether the dynamicParameterConstraints field is set.
   */
  public boolean hasDynamicParameterConstraints() {
    // Presence comes from the bit, not a null check, so an explicitly set default-valued message
    // still counts as present.
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>.envoy.service.discovery.v3.DynamicParameterConstraints dynamic_parameter_constraints = 2;</code>
   * @return The dynamicParameterConstraints.
   */
  public DynamicParameterConstraints getDynamicParameterConstraints() {
    // Never returns null; when the field is unset the shared default instance is returned instead.
    return dynamicParameterConstraints_ == null ? DynamicParameterConstraints.getDefaultInstance() : dynamicParameterConstraints_;
  }
  /**
   * <code>.envoy.service.discovery.v3.DynamicParameterConstraints dynamic_parameter_constraints = 2;</code>
   */
  public io.grpc.xds.shaded.io.envoyproxy.envoy.service.discovery.v3.DynamicParameterConstraintsOrBuilder getDynamicParameterConstraintsOrBuilder() {
    return dynamicParameterConstraints_ == null ? DynamicParameterConstraints.getDefaultInstance() : dynamicParameterConstraints_;
  }

  /**
   * -1 means not yet checked; the first call stores 1 and returns true, since this message has no
   * fields that need a check.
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

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Names are written only when nonempty, constraints only when their bit is set (even if equal
    // to the default), and unknown fields go last so they survive a round trip.
    if (!isStringEmpty(name_)) {
      GeneratedMessageV3.writeString(output, 1, name_);
    }
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(2, getDynamicParameterConstraints());
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed; the conditions below must match writeTo exactly or the size would
    // disagree with the bytes written.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!isStringEmpty(name_)) {
      size += GeneratedMessageV3.computeStringSize(1, name_);
    }
    if (((bitField0_ & 0x00000001) != 0)) {
      size += CodedOutputStream
        .computeMessageSize(2, getDynamicParameterConstraints());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Names are compared as decoded strings, so a String-backed and a ByteString-backed instance
    // with the same text are equal; presence is compared before values, so unset and an explicitly
    // set default differ.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof ResourceName)) {
      return super.equals(obj);
    }
    ResourceName other = (ResourceName) obj;

    if (!getName()
        .equals(other.getName())) return false;
    if (hasDynamicParameterConstraints() != other.hasDynamicParameterConstraints()) return false;
    if (hasDynamicParameterConstraints()) {
      if (!getDynamicParameterConstraints()
          .equals(other.getDynamicParameterConstraints())) return false;
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero marks the hash as not yet computed, so a message whose hash really is 0 is recomputed
    // on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // The field number of the constraints field is mixed in only when it is present, so an unset
    // field and a set default field hash differently.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + NAME_FIELD_NUMBER;
    hash = (53 * hash) + getName().hashCode();
    if (hasDynamicParameterConstraints()) {
      hash = (37 * hash) + DYNAMIC_PARAMETER_CONSTRAINTS_FIELD_NUMBER;
      hash = (53 * hash) + getDynamicParameterConstraints().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The parseFrom overloads all delegate to PARSER; the InputStream and CodedInputStream forms go
   * through parseWithIOException so plain I/O errors surface as IOException.
   */
  public static ResourceName parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ResourceName parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ResourceName parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ResourceName parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ResourceName parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ResourceName parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ResourceName parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ResourceName parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first and then parses only that many bytes, so several messages
   * can share one stream.
   */
  public static ResourceName parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static ResourceName parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ResourceName parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ResourceName parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public ResourceNameBuilder newBuilderForType() { return newBuilder(); }
  public static ResourceNameBuilder newBuilder() {
    // The builder comes from the default instance, so it starts empty with no bits set.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static ResourceNameBuilder newBuilder(ResourceName prototype) {
    // Only the prototype's nonempty name and present constraints are copied, following
    // mergeResource.
    return DEFAULT_INSTANCE.toBuilder().mergeResource(prototype);
  }
  @Override
  public ResourceNameBuilder toBuilder() {
    // The default instance needs nothing merged, so a bare builder is returned.
    return this == DEFAULT_INSTANCE
        ? new ResourceNameBuilder() : new ResourceNameBuilder().mergeResource(this);
  }

  @Override
  public ResourceNameBuilder newBuilderForType(
      BuilderParent parent) {
    // The parent builder is told about changes made through this child builder.
    ResourceNameBuilder builder = new ResourceNameBuilder(parent);
    return builder;
  }
  /**
   * Builder for {@link ResourceName}.
   */
  public static final class ResourceNameBuilder extends
      GeneratedMessageV3.Builder<ResourceNameBuilder> implements
      ProtoOrBuilderSix {
    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return DiscoveryDescriptors.resourceNameAccessorTable
          .ensureFieldAccessorsInitialized(
              ResourceName.class, ResourceNameBuilder.class);
    }

    // Construct using ResourceName.newBuilder()
    public ResourceNameBuilder() {
      maybeForceBuilderInitialization();
    }

    public ResourceNameBuilder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // When the runtime's alwaysUseFieldBuilders flag is on, the nested field builder is created
      // eagerly; otherwise it is made on first need.
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getDynamicParameterConstraintsFieldBuilder();
      }
    }
    @Override
    public ResourceNameBuilder clear() {
      // Disposing the nested builder detaches it from this parent before it is dropped, so later
      // edits to it no longer mark this builder changed.
      super.clear();
      bitField0_ = 0;
      name_ = "";
      dynamicParameterConstraints_ = null;
      if (dynamicParameterConstraintsBuilder != null) {
        dynamicParameterConstraintsBuilder.dispose();
        dynamicParameterConstraintsBuilder = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return DiscoveryDescriptors.resourceNameDescriptor;
    }

    @Override
    public ResourceName getDefaultInstanceForType() {
      return ResourceName.getDefaultInstance();
    }

    @Override
    public ResourceName build() {
      // isInitialized is always true for this message, so the exception path is not taken for any
      // built value.
      ResourceName result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ResourceName buildPartial() {
      ResourceName result = new ResourceName(this);
      // With no bits set, every field keeps the empty default set by the constructor.
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    public final void buildPartial0(ResourceName result) {
      // Example: bitField0_ 0x3 copies the name, builds the constraints, and leaves
      // result.bitField0_ at 0x1, because only the constraints field has a presence bit in the
      // message.
      int from_bitField0_ = bitField0_;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.name_ = name_;
      }
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000002) != 0)) {
        // A live nested builder is built here so the result holds an immutable snapshot rather
        // than the builder's mutable state.
        result.dynamicParameterConstraints_ = dynamicParameterConstraintsBuilder == null
            ? dynamicParameterConstraints_
            : dynamicParameterConstraintsBuilder.build();
        to_bitField0_ |= 0x00000001;
      }
      result.bitField0_ |= to_bitField0_;
    }

    @Override
    public ResourceNameBuilder clone() {
      return super.clone();
    }
    @Override
    public ResourceNameBuilder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public ResourceNameBuilder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public ResourceNameBuilder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public ResourceNameBuilder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public ResourceNameBuilder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public ResourceNameBuilder mergeFrom(Message other) {
      // Another ResourceName takes the typed path; other messages go through the descriptor-based
      // merge in the superclass.
      if (other instanceof ResourceName) {
        return mergeResource((ResourceName)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public ResourceNameBuilder mergeResource(ResourceName other) {
      // The default instance has nothing to contribute, so the merge stops at this identity check.
      if (other == ResourceName.getDefaultInstance()) return this;
      // An empty name in other never clears a name already set here; the raw field is copied, so
      // either form carries over without conversion.
      if (!other.getName().isEmpty()) {
        name_ = other.name_;
        bitField0_ |= 0x00000001;
        onChanged();
      }
      // A present nested message is merged field by field into any existing value rather than
      // replacing it.
      if (other.hasDynamicParameterConstraints()) {
        mergeDynamicParameterConstraints(other.getDynamicParameterConstraints());
      }
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public ResourceNameBuilder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Reading below passes the registry on, so a null one is rejected before any input is
      // consumed.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number shifted left by three ORed with the wire type: 10 is field 1
          // and 18 is field 2, both length-delimited (type 2); 0 means end of input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // Bytes that are not valid UTF-8 throw InvalidProtocolBufferException instead of
              // being stored.
              name_ = input.readStringRequireUtf8();
              bitField0_ |= 0x00000001;
              break;
            } // case 10
            case 18: {
              // A repeated occurrence of field 2 merges into the same nested builder, so later
              // values combine with earlier ones.
              input.readMessage(
                  getDynamicParameterConstraintsFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000002;
              break;
            } // case 18
            default: {
              // Unrecognized fields are kept as unknown fields; a false return means an end-group
              // tag, which ends this message.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // An I/O error that was wrapped while reading is rethrown as the original IOException.
        throw e.unwrapIOException();
      } finally {
        // Runs even on failure, since fields read before the error have already changed this
        // builder.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Builder layout: 0x1 means name set, 0x2 means constraints set; this differs from the
     * message's layout.
     */
    public int bitField0_;

    public Object name_ = "";

    /**
     * At most one of this field and the field builder holds the value: once the builder exists,
     * this field is nulled.
     */
    public DynamicParameterConstraints dynamicParameterConstraints_;
    public SingleFieldBuilderV3<
        DynamicParameterConstraints, DynamicParameterConstraints.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.service.discovery.v3.DynamicParameterConstraintsOrBuilder> dynamicParameterConstraintsBuilder;
    /**
     * <code>.envoy.service.discovery.v3.DynamicParameterConstraints dynamic_parameter_constraints = 2;</code>
     * @return The dynamicParameterConstraints.
     */
    public DynamicParameterConstraints getDynamicParameterConstraints() {
      // The field builder, when present, owns the current value, so it is checked before the plain
      // field.
      if (dynamicParameterConstraintsBuilder == null) {
        return dynamicParameterConstraints_ == null ? DynamicParameterConstraints.getDefaultInstance() : dynamicParameterConstraints_;
      } else {
        return dynamicParameterConstraintsBuilder.getMessage();
      }
    }
    /**
     * <code>.envoy.service.discovery.v3.DynamicParameterConstraints dynamic_parameter_constraints = 2;</code>
     */
    public ResourceNameBuilder mergeDynamicParameterConstraints(DynamicParameterConstraints value) {
      // Without a field builder, an already set non-default value is merged through a new nested
      // builder; otherwise value simply replaces the field, as when the field was unset.
      if (dynamicParameterConstraintsBuilder == null) {
        if (((bitField0_ & 0x00000002) != 0) &&
          dynamicParameterConstraints_ != null &&
          dynamicParameterConstraints_ != DynamicParameterConstraints.getDefaultInstance()) {
          getDynamicParameterConstraintsBuilder().mergeFrom(value);
        } else {
          dynamicParameterConstraints_ = value;
        }
      } else {
        dynamicParameterConstraintsBuilder.mergeFrom(value);
      }
      if (dynamicParameterConstraints_ != null) {
        bitField0_ |= 0x00000002;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.envoy.service.discovery.v3.DynamicParameterConstraints dynamic_parameter_constraints = 2;</code>
     */
    public DynamicParameterConstraints.Builder getDynamicParameterConstraintsBuilder() {
      // Asking for the nested builder marks the field present even if nothing is then changed
      // through it.
      bitField0_ |= 0x00000002;
      onChanged();
      return getDynamicParameterConstraintsFieldBuilder().getBuilder();
    }
    /**
     * <code>.envoy.service.discovery.v3.DynamicParameterConstraints dynamic_parameter_constraints = 2;</code>
     */
    public final SingleFieldBuilderV3<
        DynamicParameterConstraints, DynamicParameterConstraints.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.service.discovery.v3.DynamicParameterConstraintsOrBuilder> 
        getDynamicParameterConstraintsFieldBuilder() {
      // Created lazily, seeded with the current value, and linked to this builder so edits to the
      // child reach this builder's parent.
      if (dynamicParameterConstraintsBuilder == null) {
        dynamicParameterConstraintsBuilder = new SingleFieldBuilderV3<
            DynamicParameterConstraints, DynamicParameterConstraints.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.service.discovery.v3.DynamicParameterConstraintsOrBuilder>(
                getDynamicParameterConstraints(),
                getParentForChildren(),
                isClean());
        // The field builder now owns the value, so the plain field is cleared to keep one owner.
        dynamicParameterConstraints_ = null;
      }
      return dynamicParameterConstraintsBuilder;
    }
    @Override
    public final ResourceNameBuilder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final ResourceNameBuilder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared empty instance returned by getDefaultInstance and used as the starting point of
   * newBuilder.
   */
  private static final ResourceName DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ResourceName();
  }

  public static ResourceName getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<ResourceName>
      PARSER = new AbstractParser<ResourceName>() {
    @Override
    public ResourceName parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // On each failure path, the exception carries a partial message built from whatever fields
      // were read before the error.
      ResourceNameBuilder builder = newBuilder();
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
      // buildPartial skips the initialization check; for this message that check would pass
      // anyway.
      return builder.buildPartial();
    }
  };

  public static Parser<ResourceName> parser() {
    // Gives callers the same shared PARSER instance that the static parseFrom methods use.
    return PARSER;
  }

  @Override
  public Parser<ResourceName> getParserForType() {
    return PARSER;
  }

  @Override
  public ResourceName getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
