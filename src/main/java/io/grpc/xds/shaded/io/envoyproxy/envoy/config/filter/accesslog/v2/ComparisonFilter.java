/*
 * Holds an immutable message that pairs a comparison operator with a RuntimeUInt32 value to
 * compare against, and converts it to and from the protocol buffer wire format. Bytes go through
 * PARSER, which runs the builder's mergeFrom tag loop and then buildPartial, and buildPartial
 * copies the builder's set fields into a new message through e. The builder records which fields
 * were set as bits in a, while the built message keeps a presence bit in bitField0_ for the value
 * only. Serialization writes op only when it is non-zero and writes value only when its presence
 * bit is set, and it caches the computed size.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import f20.z_2;

import io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.RuntimeUInt32;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import p20.a_2;

public final class ComparisonFilter extends
    GeneratedMessageV3 implements
    c_2 {
  private static final long serialVersionUID = 0L;

  // Use ComparisonFilter.newBuilder() to construct.
  private ComparisonFilter(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
    // op_ starts at 0, which is EQ; e overwrites it only when the builder's op bit is set.
    op_ = 0;
    // -1 means the initialization check has not been computed yet.
    this.memoizedIsInitialized = -1;
  }

  private ComparisonFilter() {
    memoizedIsInitialized = -1;
    op_ = 0;
  }

  @Override
  @SuppressWarnings({"unused"})
  public Object newInstance(
      UnusedPrivateParameter unused) {
    return new ComparisonFilter();
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return a_2.e;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    return a_2.f_3
        .ensureFieldAccessorsInitialized(
            ComparisonFilter.class, b_2.class);
  }

  public enum Op
      implements ProtocolMessageEnum {
    /**
     * <pre>
     * =
     * </pre>
     *
     * <code>EQ = 0;</code>
     */
    EQ(0),
    /**
     * <pre>
     * &gt;=
     * </pre>
     *
     * <code>GE = 1;</code>
     */
    GE(1),
    /**
     * <pre>
     * &lt;=
     * </pre>
     *
     * <code>LE = 2;</code>
     */
    LE(2),
    /**
     * UNRECOGNIZED stands for any wire number other than 0, 1 or 2; getOp returns it instead of
     * null, and getNumber and getValueDescriptor throw on it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     * =
     * </pre>
     *
     * <code>EQ = 0;</code>
     */
    public static final int EQ_VALUE = 0;
    /**
     * <pre>
     * &gt;=
     * </pre>
     *
     * <code>GE = 1;</code>
     */
    public static final int GE_VALUE = 1;
    /**
     * <pre>
     * &lt;=
     * </pre>
     *
     * <code>LE = 2;</code>
     */
    public static final int LE_VALUE = 2;


    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    @Deprecated
    public static Op valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for numbers such as 7; getOp turns that null into
     * UNRECOGNIZED.
     */
    public static Op forNumber(int value) {
      switch (value) {
        case 0: return EQ;
        case 1: return GE;
        case 2: return LE;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<Op>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lets library code resolve wire numbers to constants through forNumber.
     */
    private static final Internal.EnumLiteMap<
        Op> internalValueMap =
          new Internal.EnumLiteMap<Op>() {
            @Override
            public Op findValueByNumber(int number) {
              return Op.forNumber(number);
            }
          };

    @Override
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      // Uses the ordinal as the descriptor index, so EQ, GE, LE must stay in the same order as the
      // descriptor's values; UNRECOGNIZED is rejected above because it has no descriptor entry.
      return getDescriptor().getValues().get(ordinal());
    }
    @Override
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // The operator enum is the first enum type nested in this message's descriptor.
      return ComparisonFilter.getDescriptor().getEnumTypes().get(0);
    }

    private static final Op[] VALUES = values();

    public static Op valueOf(
        Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // An index of -1 marks a descriptor for an unknown number, which maps to UNRECOGNIZED.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private Op(int value) {
      this.value = value;
    }
  }

  public static final int OP_FIELD_NUMBER = 1;
  /**
   * Keeps the raw wire number, so an unknown operator such as 5 survives a parse and is written
   * back unchanged; getOpValue returns it as is.
   */
  private int op_;
  /**
   * <pre>
   * Comparison operator.
   * </pre>
   *
   * @return The enum numeric value on the wire for op.
   */
  public int getOpValue() {
    return op_;
  }
  /**
   * <pre>
   * Comparison operator.
   * </pre>
   *
   * @return The op.
   */
  public Op getOp() {
    Op result = Op.forNumber(op_);
    // For example op_ = 5 gives null from forNumber, so the result is UNRECOGNIZED.
    return result == null ? Op.UNRECOGNIZED : result;
  }

  public static final int VALUE_FIELD_NUMBER = 2;
  private RuntimeUInt32 value_;
  /**
   * <pre>
   * Value to compare against.
   * </pre>
   *
   * @return Whether the value field is set.
   */
  public boolean hasValue() {
    // Bit 0x1 is set only by the builder's e, and only when the builder had its value bit 0x2 set.
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <pre>
   * Value to compare against.
   * </pre>
   *
   * @return The value.
   */
  public RuntimeUInt32 getValue() {
    // Never returns null: an unset value reads as the default instance, so only hasValue tells
    // unset apart from a value set to the default.
    return value_ == null ? RuntimeUInt32.getDefaultInstance() : value_;
  }
  /**
   * <pre>
   * Value to compare against.
   * </pre>
   */
  public z_2 getValueOrBuilder() {
    return value_ == null ? RuntimeUInt32.getDefaultInstance() : value_;
  }

  private int bitField0_;

  private byte memoizedIsInitialized;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    // 1 means true, 0 means false, -1 means not yet computed; with no required fields the check
    // always ends in true.
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // EQ is the default and is not written, so a message with op EQ and no value serializes to
    // nothing beyond its unknown fields.
    if (op_ != Op.EQ.getNumber()) {
      output.writeEnum(1, op_);
    }
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(2, getValue());
    }
    // Unknown fields kept from parsing are written back so they round-trip.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    // Cached after the first call; -1 means not computed, and the fields are only assigned while
    // the builder builds the message.
    if (size != -1) return size;

    size = 0;
    if (op_ != Op.EQ.getNumber()) {
      // For example op_ = 1 costs one tag byte for field 1 plus one varint byte, adding 2.
      size += CodedOutputStream
        .computeEnumSize(1, op_);
    }
    if (((bitField0_ & 0x00000001) != 0)) {
      size += CodedOutputStream
        .computeMessageSize(2, getValue());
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
    if (!(obj instanceof ComparisonFilter)) {
      // Objects of other types are handed to the superclass comparison.
      return super.equals(obj);
    }
    ComparisonFilter other = (ComparisonFilter) obj;

    // Raw numbers are compared, so two messages holding different unknown operators are unequal
    // even though both report UNRECOGNIZED.
    if (op_ != other.op_) return false;
    if (hasValue() != other.hasValue()) return false;
    if (hasValue()) {
      if (!getValue()
          .equals(other.getValue())) return false;
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not computed, so a hash that really comes out as 0 is recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixes descriptor, field numbers and field values with distinct multipliers; the value's
    // field number and hash are mixed in only when present, matching equals.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + OP_FIELD_NUMBER;
    hash = (53 * hash) + op_;
    if (hasValue()) {
      hash = (37 * hash) + VALUE_FIELD_NUMBER;
      hash = (53 * hash) + getValue().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static ComparisonFilter parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Every parseFrom overload delegates to PARSER; the stream overloads go through
    // parseWithIOException so stream errors surface as IOException.
    return PARSER.parseFrom(data);
  }
  public static ComparisonFilter parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ComparisonFilter parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ComparisonFilter parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ComparisonFilter parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ComparisonFilter parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ComparisonFilter parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ComparisonFilter parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static ComparisonFilter parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix first and then parses exactly that many bytes as one message.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ComparisonFilter parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ComparisonFilter parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ComparisonFilter parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public b_2 newBuilderForType() { return newBuilder(); }
  public static b_2 newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static b_2 newBuilder(ComparisonFilter prototype) {
    // Starts from an empty builder and merges the prototype's set fields through o.
    return DEFAULT_INSTANCE.toBuilder().o(prototype);
  }
  @Override
  public b_2 toBuilder() {
    // The default instance gets a bare builder, since merging it through o would change nothing.
    return this == DEFAULT_INSTANCE
        ? new b_2() : new b_2().o(this);
  }

  @Override
  public b_2 newBuilderForType(
      BuilderParent parent) {
    // The parent builder is kept so changes made here are reported to it.
    b_2 builder = new b_2(parent);
    return builder;
  }

  /**
   * Mutable builder: a holds set bits (0x1 op, 0x2 value), b holds the op number, c holds the
   * value until d, the nested field builder, takes over.
   */
  public static final class b_2 extends
      GeneratedMessageV3.Builder<b_2> implements
      c_2 {

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return a_2.f_3
          .ensureFieldAccessorsInitialized(
              ComparisonFilter.class, b_2.class);
    }

    // Construct using io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.ComparisonFilter.newBuilder()
    public b_2() {
      maybeForceBuilderInitialization();
    }

    public b_2(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // With the library's alwaysUseFieldBuilders flag set, d is created eagerly instead of on
      // first use.
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getValueFieldBuilder();
      }
    }
    @Override
    public b_2 clear() {
      super.clear();
      // Resets set bits, op and value; d is disposed so it no longer reports to this builder.
      a = 0;
      b = 0;
      c = null;
      if (d != null) {
        d.dispose();
        d = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return a_2.e;
    }

    @Override
    public ComparisonFilter getDefaultInstanceForType() {
      return ComparisonFilter.getDefaultInstance();
    }

    @Override
    public ComparisonFilter build() {
      ComparisonFilter result = buildPartial();
      // isInitialized on the message always ends true, so this exception is not reached with the
      // shown fields.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ComparisonFilter buildPartial() {
      ComparisonFilter result = new ComparisonFilter(this);
      // With no bits set nothing is copied and the constructor defaults stay.
      if (a != 0) { e(result); }
      onBuilt();
      return result;
    }

    // Copies the fields set on this builder into the built message.
    public final void e(ComparisonFilter result) {
      int from_bitField0_ = a;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        // The builder's op bit 0x1 maps to op_, while its value bit 0x2 maps to the message's bit
        // 0x1.
        result.op_ = b;
      }
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000002) != 0)) {
        // When d exists it holds the current value and is built; otherwise c is used directly.
        result.value_ = d == null
            ? c
            : d.build();
        to_bitField0_ |= 0x00000001;
      }
      // ORed in so any bits already on the result are kept.
      result.bitField0_ |= to_bitField0_;
    }

    @Override
    public b_2 clone() {
      return super.clone();
    }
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
      if (other instanceof ComparisonFilter) {
        // Same-type messages take the typed merge; anything else goes through the superclass's
        // generic field merge.
        return o((ComparisonFilter)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    // Merges the fields set in the given filter into this builder.
    public b_2 o(ComparisonFilter other) {
      // Merging the default instance changes nothing, so it returns early.
      if (other == ComparisonFilter.getDefaultInstance()) return this;
      // op is copied only when non-zero, so merging a message with EQ never overwrites an operator
      // already set here.
      if (other.op_ != 0) {
        t(other.getOpValue());
      }
      if (other.hasValue()) {
        // Goes through r, so a non-default value already held is not simply replaced.
        r(other.getValue());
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
          int tag = input.readTag();
          switch (tag) {
            // Tag 0 means end of input.
            case 0:
              done = true;
              break;
            // Tag 8 is field 1 with varint wire type (1 << 3 | 0); the raw number is stored even
            // if no constant matches it.
            case 8: {
              b = input.readEnum();
              a |= 0x00000001;
              break;
            } // case 8
            // Tag 18 is field 2 with length-delimited wire type (2 << 3 | 2); reading into the
            // field builder means a repeated occurrence merges into the earlier one.
            case 18: {
              input.readMessage(
                  getValueFieldBuilder().getBuilder(),
                  extensionRegistry);
              a |= 0x00000002;
              break;
            } // case 18
            default: {
              // Other fields are kept as unknown fields; false, which ends the loop, comes back
              // for an end-group tag.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // If the failure wraps a stream IOException, that underlying exception is rethrown.
        throw e.unwrapIOException();
      } finally {
        // Runs even after a failure, so changes already made are reported.
        onChanged();
      } // finally
      return this;
    }
    // Bits of the fields set on this builder.
    public int a;

    // Numeric value of the comparison operator.
    public int b = 0;
    /**
     * <pre>
     * Comparison operator.
     * </pre>
     *
     * @param value The enum numeric value on the wire for op to set.
     * @return This builder for chaining.
     */
    public b_2 t(int value) {
      // Any int is accepted without checking it against EQ, GE or LE; getOp later reports unknown
      // numbers as UNRECOGNIZED.
      b = value;
      a |= 0x00000001;
      onChanged();
      return this;
    }

    // Value to compare against, while no field builder is in use.
    public RuntimeUInt32 c;
    // Field builder for the value, created on demand.
    public SingleFieldBuilderV3<
        RuntimeUInt32, RuntimeUInt32.b_2, z_2> d;
    /**
     * <pre>
     * Value to compare against.
     * </pre>
     *
     * @return The value.
     */
    public RuntimeUInt32 k() {
      // Once d exists it is the only holder of the value; before that c is read, or the default
      // instance when c is null.
      if (d == null) {
        return c == null ? RuntimeUInt32.getDefaultInstance() : c;
      } else {
        return d.getMessage();
      }
    }
    /**
     * <pre>
     * Value to compare against.
     * </pre>
     */
    public b_2 r(RuntimeUInt32 value) {
      // Without d, a non-default value already held in c is handed to the nested builder from l()
      // instead of being replaced; otherwise c is replaced. With d, the value is merged into d.
      if (d == null) {
        if (((a & 0x00000002) != 0) &&
          c != null &&
          c != RuntimeUInt32.getDefaultInstance()) {
          l().m(value);
        } else {
          c = value;
        }
      } else {
        d.mergeFrom(value);
      }
      if (c != null) {
        a |= 0x00000002;
        onChanged();
      }
      return this;
    }
    /**
     * <pre>
     * Value to compare against.
     * </pre>
     */
    public RuntimeUInt32.b_2 l() {
      // Marks the value as set even if the caller never edits the returned builder, so the built
      // message reports hasValue true.
      a |= 0x00000002;
      onChanged();
      return getValueFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Value to compare against.
     * </pre>
     */
    private SingleFieldBuilderV3<
        RuntimeUInt32, RuntimeUInt32.b_2, z_2>
        getValueFieldBuilder() {
      // Created lazily and seeded with the current value from k; c is cleared because d now holds
      // the value.
      if (d == null) {
        d = new SingleFieldBuilderV3<
            RuntimeUInt32, RuntimeUInt32.b_2, z_2>(
                k(),
                getParentForChildren(),
                isClean());
        c = null;
      }
      return d;
    }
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

  private static final ComparisonFilter DEFAULT_INSTANCE;
  static {
    // Shared instance with op EQ, no value and no unknown fields.
    DEFAULT_INSTANCE = new ComparisonFilter();
  }

  public static ComparisonFilter getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<ComparisonFilter>
      PARSER = new AbstractParser<ComparisonFilter>() {
    @Override
    public ComparisonFilter parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // A fresh builder per call, so parses do not share state.
      b_2 builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On any failure the fields read so far are attached as the unfinished message for callers
        // to inspect.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial skips the initialization check that build performs.
      return builder.buildPartial();
    }
  };

  public static Parser<ComparisonFilter> parser() {
    return PARSER;
  }

  @Override
  public Parser<ComparisonFilter> getParserForType() {
    return PARSER;
  }

  @Override
  public ComparisonFilter getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
