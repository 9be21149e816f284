/*
 * Holds an immutable protocol-buffer message with two fields: an enum match type in field 1 and a
 * packed list of unsigned 32-bit TLV type numbers in field 2. It also keeps any unknown fields met
 * while parsing. Every static parse method passes its input to PARSER, which fills a fresh Builder
 * through its stream mergeFrom and returns the result of buildPartial. The Builder records which
 * fields were set in bitField0_, and on build it hands its list to the message after marking the
 * list immutable. Writing depends on call order: writeTo runs getSerializedSize first, because it
 * reuses the packed-list byte length that the size pass stores.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import proto.config.core.ProxyProtocolProto;

/**
 * Equality and hashing cover both fields and the unknown fields. A match type of 0 and an empty
 * list are the defaults, and neither is written to the wire.
 */
public final class ProxyProtocolPassThroughTLVs extends
        GeneratedMessageV3 implements PassTLVsOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Called only from Builder.buildPartial. Fields keep their declared defaults until
     * buildPartialFields copies the set ones in.
     */
    private ProxyProtocolPassThroughTLVs(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Backs DEFAULT_INSTANCE and newInstance, leaving match type 0 (INCLUDE_ALL) and an empty
     * list.
     */
    private ProxyProtocolPassThroughTLVs() {
        matchType_ = 0;
        tlvType_ = emptyIntList();
    }

    public static ProxyProtocolPassThroughTLVs getDefaultInstance() {
        return ProxyProtocolPassThroughTLVs.DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ProxyProtocolProto.passThroughTlvsDescriptor;
    }

    /**
     * Starts from the default instance, whose toBuilder returns a blank Builder without merging
     * anything.
     */
    public static Builder newBuilder() {
        return ProxyProtocolPassThroughTLVs.DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the prototype's non-default fields and its unknown fields into a blank Builder
     * through mergeFrom(ProxyProtocolPassThroughTLVs).
     */
    public static Builder newBuilder(final ProxyProtocolPassThroughTLVs prototype) {
        return ProxyProtocolPassThroughTLVs.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix and then only that many bytes, so several messages can follow
     * one another on one stream.
     */
    public static ProxyProtocolPassThroughTLVs parseDelimitedFrom(final InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(ProxyProtocolPassThroughTLVs.PARSER, input);
    }

    public static ProxyProtocolPassThroughTLVs parseDelimitedFrom(final InputStream input,
                                                                  final ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(ProxyProtocolPassThroughTLVs.PARSER, input,
                extensionRegistry);
    }

    /**
     * Each parseFrom overload delegates to PARSER, and malformed bytes surface as
     * InvalidProtocolBufferException.
     */
    public static ProxyProtocolPassThroughTLVs parseFrom(final ByteBuffer data)
            throws InvalidProtocolBufferException {
        return ProxyProtocolPassThroughTLVs.PARSER.parseFrom(data);
    }

    public static ProxyProtocolPassThroughTLVs parseFrom(final ByteBuffer data,
                                                         final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return ProxyProtocolPassThroughTLVs.PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProxyProtocolPassThroughTLVs parseFrom(final ByteString data)
            throws InvalidProtocolBufferException {
        return ProxyProtocolPassThroughTLVs.PARSER.parseFrom(data);
    }

    public static ProxyProtocolPassThroughTLVs parseFrom(final ByteString data,
                                                         final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return ProxyProtocolPassThroughTLVs.PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProxyProtocolPassThroughTLVs parseFrom(final byte[] data)
            throws InvalidProtocolBufferException {
        return ProxyProtocolPassThroughTLVs.PARSER.parseFrom(data);
    }

    public static ProxyProtocolPassThroughTLVs parseFrom(final byte[] data,
                                                         final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return ProxyProtocolPassThroughTLVs.PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProxyProtocolPassThroughTLVs parseFrom(final InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(ProxyProtocolPassThroughTLVs.PARSER, input);
    }

    public static ProxyProtocolPassThroughTLVs parseFrom(final InputStream input,
                                                         final ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(ProxyProtocolPassThroughTLVs.PARSER, input, extensionRegistry);
    }

    public static ProxyProtocolPassThroughTLVs parseFrom(final CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(ProxyProtocolPassThroughTLVs.PARSER, input);
    }

    public static ProxyProtocolPassThroughTLVs parseFrom(final CodedInputStream input,
                                                         final ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(ProxyProtocolPassThroughTLVs.PARSER, input, extensionRegistry);
    }

    public static Parser<ProxyProtocolPassThroughTLVs> parser() {
        return ProxyProtocolPassThroughTLVs.PARSER;
    }

    /**
     * Objects of any other type fall back to the superclass comparison instead of returning false
     * outright. Match types are compared by raw number, so two messages holding the same
     * unrecognized number are equal.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProxyProtocolPassThroughTLVs)) {
            return super.equals(obj);
        }
        final ProxyProtocolPassThroughTLVs other = (ProxyProtocolPassThroughTLVs) obj;

        if (matchType_ != other.matchType_) {
            return false;
        }
        // Lists are compared element by element in order, so [1, 2] and [2, 1] are not equal.
        if (!getTlvTypeList()
                .equals(other.getTlvTypeList())) {
            return false;
        }
        if (!getUnknownFields().equals(other.getUnknownFields())) {
            return false;
        }
        return true;
    }

    @Override
    public ProxyProtocolPassThroughTLVs getDefaultInstanceForType() {
        return ProxyProtocolPassThroughTLVs.DEFAULT_INSTANCE;
    }

    /**
     * forNumber gives null for any number other than 0 or 1, and that case is reported as
     * UNRECOGNIZED. getMatchTypeValue still returns the raw number, for example 7.
     */
    public PassTLVsMatchType getMatchType() {
        PassTLVsMatchType result = PassTLVsMatchType.forNumber(matchType_);
        return result == null ? PassTLVsMatchType.UNRECOGNIZED : result;
    }

    public int getMatchTypeValue() {
        return matchType_;
    }

    @Override
    public Parser<ProxyProtocolPassThroughTLVs> getParserForType() {
        return ProxyProtocolPassThroughTLVs.PARSER;
    }

    /**
     * The total is cached in memoizedSize, where -1 means not yet computed. The cache stays valid
     * because fields are assigned only while the builder finishes the message.
     */
    @Override
    public int getSerializedSize() {
        final int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        int dataSize = 0;
        int serializedSize = 0;
        // Field 1 is skipped when it holds 0, so INCLUDE_ALL costs no bytes. INCLUDE costs two:
        // one tag byte and one varint byte.
        if (matchType_ != PassTLVsMatchType.INCLUDE_ALL.getNumber()) {
            serializedSize += CodedOutputStream.computeEnumSize(1, matchType_);
        }
        {
            // Sums the varint length of each element; for [1, 300] that is 1 + 2 = 3 bytes.
            int dataSize2 = 0;
            for (int i = 0; i < tlvType_.size(); i++) {
                dataSize2 += CodedOutputStream.computeUInt32SizeNoTag(tlvType_.getInt(i));
            }
            dataSize += dataSize2;
            // A non-empty list adds a one-byte tag plus the varint of the payload length, so [1,
            // 300] takes 1 + 1 + 3 = 5 bytes. An empty list takes none.
            if (!getTlvTypeList().isEmpty()) {
                serializedSize++;
                serializedSize += CodedOutputStream.computeInt32SizeNoTag(dataSize2);
            }
            // Stored for writeTo, which writes this payload length in the packed header instead of
            // recomputing it.
            tlvTypeMemoizedSerializedSize = dataSize2;
        }
        serializedSize += dataSize;
        // Unknown fields kept from parsing count toward the size and are written back out
        // unchanged.
        serializedSize += getUnknownFields().getSerializedSize();
        memoizedSize = serializedSize;
        return serializedSize;
    }

    public int getTlvType(final int index) {
        return tlvType_.getInt(index);
    }

    public int getTlvTypeCount() {
        return tlvType_.size();
    }

    public List<Integer> getTlvTypeList() {
        return tlvType_;
    }

    /**
     * A memo of 0 means not yet computed, so a hash that comes out as exactly 0 is recomputed on
     * every call. Each field number is mixed in before its value; the match type always
     * contributes, but the list contributes only when it is non-empty.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = 19 * hash + getDescriptor().hashCode();
        hash = 37 * hash + MATCH_TYPE_FIELD_NUMBER;
        hash = 53 * hash + matchType_;
        if (getTlvTypeCount() > 0) {
            hash = 37 * hash + TLV_TYPE_FIELD_NUMBER;
            hash = 53 * hash + getTlvTypeList().hashCode();
        }
        hash = 29 * hash + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Binds the shared accessor table to this class and its Builder the first time it is needed.
     */
    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProxyProtocolProto.passThroughTlvsFieldAccessorTable
                .ensureFieldAccessorsInitialized(ProxyProtocolPassThroughTLVs.class, Builder.class);
    }

    /**
     * No field is required, so the first call stores 1 in the memo and returns true.
     */
    @Override
    public final boolean isInitialized() {
        final byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public Object newInstance(final GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new ProxyProtocolPassThroughTLVs();
    }

    @Override
    public ProxyProtocolPassThroughTLVs.Builder newBuilderForType() {
        return ProxyProtocolPassThroughTLVs.newBuilder();
    }

    @Override
    public ProxyProtocolPassThroughTLVs.Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
        return new ProxyProtocolPassThroughTLVs.Builder(parent);
    }

    /**
     * The default instance yields a blank Builder, since it has nothing to copy.
     */
    @Override
    public ProxyProtocolPassThroughTLVs.Builder toBuilder() {
        return this == ProxyProtocolPassThroughTLVs.DEFAULT_INSTANCE ? new ProxyProtocolPassThroughTLVs.Builder()
                : new ProxyProtocolPassThroughTLVs.Builder().mergeFrom(this);
    }

    /**
     * getSerializedSize is called for its side effect: it fills tlvTypeMemoizedSerializedSize,
     * which the packed header below needs. Without that call the header would carry the initial
     * -1. Fields are written in order: field 1, then field 2, then unknown fields.
     */
    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        final int serializedSize = getSerializedSize();
        if (matchType_ != PassTLVsMatchType.INCLUDE_ALL.getNumber()) {
            output.writeEnum(1, matchType_);
        }
        // Packed repeated field: tag 18 (field 2, length-delimited), then the byte length.
        if (getTlvTypeList().size() > 0) {
            output.writeUInt32NoTag(18);
            output.writeUInt32NoTag(tlvTypeMemoizedSerializedSize);
        }
        // Elements are written bare, with no tag of their own, matching the packed layout counted
        // by getSerializedSize.
        for (int i = 0; i < tlvType_.size(); i++) {
            output.writeUInt32NoTag(tlvType_.getInt(i));
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * Collects field values. Bit 0x1 of bitField0_ marks the match type as set and bit 0x2 marks
     * the list as set, and only marked fields are copied into the built message.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<ProxyProtocolPassThroughTLVs.Builder>
            implements PassTLVsOrBuilder {
        public int bitField0_;
        public int matchType_ = 0;
        /**
         * Can point at a list shared with a built message or a merged source, so
         * ensureTlvTypeIsMutable copies it before any write.
         */
        public Internal.IntList tlvType_ = emptyIntList();

        public Builder() {
        }

        public Builder(final GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public ProxyProtocolPassThroughTLVs.Builder addRepeatedField(
                final Descriptors.FieldDescriptor field, final Object value) {
            return (ProxyProtocolPassThroughTLVs.Builder) super.addRepeatedField(field, value);
        }

        /**
         * In practice this acts like buildPartial, since the message's isInitialized returns true
         * for every instance.
         */
        @Override
        public ProxyProtocolPassThroughTLVs build() {
            final ProxyProtocolPassThroughTLVs result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * When no bit is set, buildPartialFields is skipped and the message keeps its defaults.
         */
        @Override
        public ProxyProtocolPassThroughTLVs buildPartial() {
            final ProxyProtocolPassThroughTLVs result = new ProxyProtocolPassThroughTLVs(this);
            if (bitField0_ != 0) {
                buildPartialFields(result);
            }
            onBuilt();
            return result;
        }

        /**
         * Swaps in the shared empty list instead of clearing in place, because the current list
         * may already belong to a built message.
         */
        @Override
        public ProxyProtocolPassThroughTLVs.Builder clear() {
            super.clear();
            bitField0_ = 0;
            matchType_ = 0;
            tlvType_ = emptyIntList();
            return this;
        }

        @Override
        public ProxyProtocolPassThroughTLVs.Builder clearField(final Descriptors.FieldDescriptor field) {
            return (ProxyProtocolPassThroughTLVs.Builder) super.clearField(field);
        }

        @Override
        public ProxyProtocolPassThroughTLVs.Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
            return (ProxyProtocolPassThroughTLVs.Builder) super.clearOneof(oneof);
        }

        @Override
        public ProxyProtocolPassThroughTLVs.Builder clone() {
            return (ProxyProtocolPassThroughTLVs.Builder) super.clone();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return ProxyProtocolProto.passThroughTlvsDescriptor;
        }

        @Override
        public ProxyProtocolPassThroughTLVs getDefaultInstanceForType() {
            return ProxyProtocolPassThroughTLVs.getDefaultInstance();
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ProxyProtocolProto.passThroughTlvsFieldAccessorTable.ensureFieldAccessorsInitialized(ProxyProtocolPassThroughTLVs.class,
                    Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Reads tags until tag 0 (end of input) or a tag that parseUnknownField declines. A match
         * type read here overwrites the builder's value, and list elements are appended. Tag 8 is
         * field 1 as a varint, 16 is field 2 as a single varint, and 18 is field 2 as a packed
         * block.
         */
        @Override
        public ProxyProtocolPassThroughTLVs.Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // A null registry is rejected before any byte is read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            // Stored as the raw number, so an unknown number such as 5 is kept and
                            // later reads as UNRECOGNIZED.
                            matchType_ = input.readEnum();
                            bitField0_ |= 0x00000001;
                            break;
                        // Accepts the unpacked form, one tagged varint per element, so both
                        // encodings end up in the same list.
                        case 16:
                            final int v = input.readUInt32();
                            ensureTlvTypeIsMutable();
                            tlvType_.addInt(v);
                            break;
                        case 18:
                            // pushLimit confines reads to the packed payload. For a 3-byte payload
                            // holding 1 and 300, the loop adds two elements and stops when no
                            // bytes remain before the limit. popLimit then restores the outer
                            // limit.
                            final int length = input.readRawVarint32();
                            final int limit = input.pushLimit(length);
                            ensureTlvTypeIsMutable();
                            while (input.getBytesUntilLimit() > 0) {
                                tlvType_.addInt(input.readUInt32());
                            }
                            input.popLimit(limit);
                            break;
                        default:
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (final InvalidProtocolBufferException e) {
                throw e.unwrapIOException();
            } finally {
                // onChanged runs even when parsing fails, since fields read before the failure
                // stay in the builder.
                onChanged();
            }
            return this;
        }

        @Override
        public ProxyProtocolPassThroughTLVs.Builder mergeFrom(final Message other) {
            if (other instanceof ProxyProtocolPassThroughTLVs) {
                return mergeFrom((ProxyProtocolPassThroughTLVs) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Merging the default instance changes nothing. A match type of 0 in other counts as unset
         * and does not overwrite a non-zero value already here.
         */
        public ProxyProtocolPassThroughTLVs.Builder mergeFrom(final ProxyProtocolPassThroughTLVs other) {
            if (other == ProxyProtocolPassThroughTLVs.getDefaultInstance()) {
                return this;
            }
            if (other.matchType_ != 0) {
                setMatchTypeValue(other.getMatchTypeValue());
            }
            if (!other.tlvType_.isEmpty()) {
                // An empty builder list adopts other's list directly after marking it immutable,
                // which avoids a copy. Bit 0x2 is set so that build hands it on, and any later add
                // copies it first.
                if (tlvType_.isEmpty()) {
                    tlvType_ = other.tlvType_;
                    tlvType_.makeImmutable();
                    bitField0_ |= 0x00000002;
                } else {
                    // Otherwise other's elements are appended: [1] merged with [2, 3] gives [1, 2,
                    // 3].
                    ensureTlvTypeIsMutable();
                    tlvType_.addAll(other.tlvType_);
                }
                onChanged();
            }
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final ProxyProtocolPassThroughTLVs.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return (ProxyProtocolPassThroughTLVs.Builder) super.mergeUnknownFields(unknownFields);
        }

        @Override
        public ProxyProtocolPassThroughTLVs.Builder setField(final Descriptors.FieldDescriptor field,
                                                             final Object value) {
            return (ProxyProtocolPassThroughTLVs.Builder) super.setField(field, value);
        }

        /**
         * Accepts any int, including numbers with no enum constant.
         */
        public ProxyProtocolPassThroughTLVs.Builder setMatchTypeValue(final int value) {
            matchType_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        @Override
        public ProxyProtocolPassThroughTLVs.Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index,
                                                                     final Object value) {
            return (ProxyProtocolPassThroughTLVs.Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public final ProxyProtocolPassThroughTLVs.Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            return (ProxyProtocolPassThroughTLVs.Builder) super.setUnknownFields(unknownFields);
        }

        /**
         * The list is marked immutable before being handed over, so the message and the builder
         * share it. Any later change in the builder goes through ensureTlvTypeIsMutable, which
         * copies it first.
         */
        public final void buildPartialFields(final ProxyProtocolPassThroughTLVs result) {
            int from_bitField0_ = bitField0_;
            if ((from_bitField0_ & 0x00000001) != 0) {
                result.matchType_ = matchType_;
            }
            if ((from_bitField0_ & 0x00000002) != 0) {
                tlvType_.makeImmutable();
                result.tlvType_ = tlvType_;
            }
        }

        /**
         * Copies only when the current list is not modifiable. It marks the list as set either
         * way, so even an empty list is passed to the next built message after this call.
         */
        public final void ensureTlvTypeIsMutable() {
            if (!tlvType_.isModifiable()) {
                tlvType_ = makeMutableCopy(tlvType_);
            }
            bitField0_ |= 0x00000002;
        }
    } // End of class Builder.

    /**
     * One shared instance returned by getDefaultInstance and getDefaultInstanceForType, and used
     * as the starting point of newBuilder.
     */
    private static final ProxyProtocolPassThroughTLVs DEFAULT_INSTANCE = new ProxyProtocolPassThroughTLVs();

    /**
     * Every failure path attaches the partly built message through setUnfinishedMessage. Plain
     * IOExceptions and uninitialized-message errors are converted to
     * InvalidProtocolBufferException.
     */
    private static final Parser<ProxyProtocolPassThroughTLVs> PARSER = new AbstractParser<ProxyProtocolPassThroughTLVs>() {
        @Override
        public ProxyProtocolPassThroughTLVs parsePartialFrom(final CodedInputStream input,
                                                                      final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            final ProxyProtocolPassThroughTLVs.Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (final InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (final UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException()
                        .setUnfinishedMessage(builder.buildPartial());
            } catch (final IOException e) {
                throw new InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(builder.buildPartial());
            }
            return builder.buildPartial();
        }
    };

    /**
     * Protobuf enum {@code io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.ProxyProtocolPassThroughTLVs.PassTLVsMatchType}
     */
    public enum PassTLVsMatchType implements ProtocolMessageEnum {
        /**
         * <code>INCLUDE_ALL = 0;</code>
         */
        INCLUDE_ALL(0),
        /**
         * <code>INCLUDE = 1;</code>
         */
        INCLUDE(1),
        /**
         * Stands for any wire number other than 0 or 1. getNumber and getValueDescriptor throw for
         * it.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>INCLUDE_ALL = 0;</code>
         */
        public static final int INCLUDE_ALL_VALUE = 0;
        /**
         * <code>INCLUDE = 1;</code>
         */
        public static final int INCLUDE_VALUE = 1;
        /**
         * Number-to-constant lookup for the protobuf runtime; like forNumber, it gives null for
         * unknown numbers.
         */
        private static final Internal.EnumLiteMap<PassTLVsMatchType> internalValueMap =
                new Internal.EnumLiteMap<PassTLVsMatchType>() {
                    @Override
                    public PassTLVsMatchType findValueByNumber(final int number) {
                        return PassTLVsMatchType.forNumber(number);
                    }
                };
        /**
         * Cached result of values(), indexed by descriptor index in valueOf.
         */
        private static final PassTLVsMatchType[] VALUES = values();

        private final int value;

        PassTLVsMatchType(final int value) {
            this.value = value;
        }

        /**
         * Returns null, not UNRECOGNIZED, for unknown numbers, so callers such as getMatchType
         * must map null themselves.
         */
        public static PassTLVsMatchType forNumber(final int value) {
            switch (value) {
                case 0:
                    return INCLUDE_ALL;
                case 1:
                    return INCLUDE;
                default:
                    return null;
            }
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            // This enum is the first enum type declared inside the message descriptor.
            return ProxyProtocolPassThroughTLVs.getDescriptor().getEnumTypes().get(0);
        }

        public static Internal.EnumLiteMap<PassTLVsMatchType> internalGetValueMap() {
            return ProxyProtocolPassThroughTLVs.PassTLVsMatchType.internalValueMap;
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException(
                        "Can't get the descriptor of an unrecognized enum value.");
            }
            // Depends on the constant order matching the descriptor's value order, so ordinal 0 is
            // INCLUDE_ALL and ordinal 1 is INCLUDE.
            return getDescriptor().getValues().get(ordinal());
        }

        @Deprecated
        public static PassTLVsMatchType valueOf(final int value) {
            return forNumber(value);
        }

        /**
         * Rejects descriptors that belong to another enum type, and maps index -1 to UNRECOGNIZED.
         */
        public static PassTLVsMatchType valueOf(final Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

    } // End of class PassTLVsMatchType.

    /**
     * Mixed into hashCode ahead of the match type; on the wire this field's tag is 8.
     */
    public static final int MATCH_TYPE_FIELD_NUMBER = 1;
    /**
     * <code>.envoy.config.core.v3.ProxyProtocolPassThroughTLVs.PassTLVsMatchType match_type = 1;</code>
     */
    private int matchType_ = 0;
    /**
     * On the wire this field appears as tag 16 (one element) or tag 18 (packed block).
     */
    public static final int TLV_TYPE_FIELD_NUMBER = 2;
    private Internal.IntList tlvType_ = emptyIntList();

    /**
     * Holds -1 until getSerializedSize runs; writeTo reads it as the packed payload length.
     */
    private int tlvTypeMemoizedSerializedSize = -1;
    /**
     * -1 means not yet checked and 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;
}
