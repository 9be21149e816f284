/*
 * Represents a transport socket as an immutable protocol buffer message: a name plus at most one
 * of two configuration payloads, a Struct (config) or an Any (typed_config). Parsing runs through
 * PARSER, which fills a fresh TransportSocketBuilder by reading tags in mergeFrom and then calls
 * buildPartial to copy the builder's name and oneof state into a new message. The oneof is kept as
 * a case number (0 unset, 2 config, 3 typed config) plus one Object slot whose type depends on
 * that number. Every accessor, equals, hashCode, size and write path switches on that number.
 * Serialized size and hash are cached on first use, because field values do not change after
 * building.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.Any;
import com.google.protobuf.AnyOrBuilder;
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.Struct;
import com.google.protobuf.StructOrBuilder;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TransportSocket extends
        GeneratedMessageV3 implements
        TransportSocketOrBuilder {
    /**
     * Shared empty message returned by getDefaultInstance; toBuilder and mergeTransportSocket
     * compare against it by identity to skip needless copying.
     */
    private static final TransportSocket DEFAULT_INSTANCE;

    /**
     * Parser used by every static parseFrom overload; on any failure it attaches whatever the
     * builder had read so far to the thrown exception.
     */
    private static final Parser<TransportSocket> PARSER;

    /**
     * Field numbers combine with wire type 2 (length-delimited) to form the tags read in
     * mergeFrom, e.g. 2 * 8 + 2 = 18 for config.
     */
    public static final int CONFIG_FIELD_NUMBER = 2;

    public static final int NAME_FIELD_NUMBER = 1;

    public static final int TYPED_CONFIG_FIELD_NUMBER = 3;
    private static final long serialVersionUID = 0L;

    static {
        DEFAULT_INSTANCE = new TransportSocket();
        PARSER = new AbstractParser<TransportSocket>() {
            @Override
            public TransportSocket parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                // Partial parse: the result is taken from buildPartial, so no initialization check
                // runs here.
                TransportSocketBuilder builder = newBuilder();

                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Each failure type ends as an InvalidProtocolBufferException carrying the
                    // partly filled message, so callers can inspect the fields read before the
                    // error.
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    // A missing-field failure is converted to the same exception type as malformed
                    // input, so callers handle a single exception type.
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }

                return builder.buildPartial();
            }
        };
    }

    /**
     * Oneof selector: 0 means neither payload, 2 means configType_ holds a Struct, 3 means it
     * holds an Any; configType_ is only read when this number matches.
     */
    private int configTypeCase_ = 0;
    private Object configType_;
    /**
     * Holds either a String or a UTF-8 ByteString; getName and getNameBytes each convert once and
     * cache the result here, and volatile makes the swapped value visible to other threads.
     */
    private volatile Object name_;
    /**
     * Tri-state cache for isInitialized: -1 not yet checked, 1 true, 0 false.
     */
    private byte memoizedIsInitialized = -1;

    private TransportSocket(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        // Starts empty; copyNameTo overwrites it only when the builder marked the name as set.
        name_ = "";
    }

    private TransportSocket() {
        name_ = "";
    }

    public static TransportSocket getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BaseProto.descriptor;
    }

    public static TransportSocket parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer);
    }

    public static TransportSocket parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static TransportSocket parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static TransportSocket parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static TransportSocket parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static TransportSocket parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer, extensionRegistry);
    }

    public static TransportSocket parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static TransportSocket parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TransportSocket parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static TransportSocket parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TransportSocket parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static TransportSocket parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static Parser<TransportSocket> parser() {
        return PARSER;
    }

    public static TransportSocketBuilder newBuilder() {
        // A builder from the default instance is a fresh empty builder, because toBuilder skips
        // merging for that instance.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static TransportSocketBuilder newBuilder(TransportSocket prototype) {
        // Merging means an empty name or unset oneof in the prototype leaves the builder's
        // defaults in place.
        return DEFAULT_INSTANCE.toBuilder().mergeTransportSocket(prototype);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof TransportSocket))
            return super.equals(obj);
        else {
            TransportSocket other = (TransportSocket) obj;
            if (!this.getName().equals(other.getName())) {
                return false;
            } else if (!this.getConfigTypeCase().equals(other.getConfigTypeCase())) {
                return false;
            } else {
                // Case 0 has no payload to compare, so control drops through to the unknown-field
                // check.
                switch (this.configTypeCase_) {
                    case 2:
                        Struct lhsConfig = this.getConfig();
                        Struct rhsConfig = other.getConfig();
                        if (!lhsConfig.equals(rhsConfig)) {
                            return false;
                        }
                        break;
                    case 3:
                        Any lhsTypedConfig = this.getTypedConfig();
                        Any rhsTypedConfig = other.getTypedConfig();
                        if (!lhsTypedConfig.equals(rhsTypedConfig)) {
                            return false;
                        }
                }
                // Unknown fields kept from parsing must also match for the messages to be equal.
                return !this.getUnknownFields().equals(other.getUnknownFields()) ? false : true;
            }
        }
    }

    @Override
    public TransportSocket getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Deprecated
    public Struct getConfig() {
        if (this.configTypeCase_ == 2) {
            return (Struct) this.configType_;
        }
        // Returns the empty Struct when the other branch or no branch is set, so only hasConfig
        // tells an unset config from an empty one.
        return Struct.getDefaultInstance();
    }

    @Deprecated
    public StructOrBuilder getConfigOrBuilder() {
        if (this.configTypeCase_ == 2) {
            return (Struct) this.configType_;
        }
        return Struct.getDefaultInstance();
    }

    public TransportSocket.ConfigTypeCase getConfigTypeCase() {
        // forNumber maps 0, 2 and 3 to constants; configTypeCase_ is only ever set to one of those
        // here, so this does not return null.
        return TransportSocket.ConfigTypeCase.forNumber(this.configTypeCase_);
    }

    public String getName() {
        Object ref = this.name_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            // First call after parsing decodes the bytes as UTF-8 and replaces the field with the
            // String so later calls return it directly.
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.name_ = s;
            return s;
        }
    }

    public ByteString getNameBytes() {
        Object ref = this.name_;
        if (ref instanceof String) {
            // Encodes once and caches the bytes; both representations stand for the same name, so
            // caching either is equivalent.
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.name_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public Parser<TransportSocket> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize of -1 means not yet computed; a computed size is reused on later calls.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            // An empty name adds no bytes and is not written. Example: name "tls" costs 1 tag byte
            // + 1 length byte + 3 bytes = 5.
            if (!GeneratedMessageV3.isStringEmpty(this.name_)) {
                size += GeneratedMessageV3.computeStringSize(1, this.name_);
            }

            // At most one of these two branches adds bytes, since the case holds a single value.
            if (this.configTypeCase_ == 2) {
                size += CodedOutputStream.computeMessageSize(2, (Struct) this.configType_);
            }

            if (this.configTypeCase_ == 3) {
                size += CodedOutputStream.computeMessageSize(3, (Any) this.configType_);
            }

            // Unknown fields kept from parsing are counted so the size matches what writeTo emits.
            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    public Any getTypedConfig() {
        if (this.configTypeCase_ == 3) {
            return (Any) this.configType_;
        }
        return Any.getDefaultInstance();
    }

    public AnyOrBuilder getTypedConfigOrBuilder() {
        if (this.configTypeCase_ == 3) {
            return (Any) this.configType_;
        }
        return Any.getDefaultInstance();
    }

    @Deprecated
    public boolean hasConfig() {
        return this.configTypeCase_ == 2;
    }

    public boolean hasTypedConfig() {
        return this.configTypeCase_ == 3;
    }

    @Override
    public int hashCode() {
        // Zero stands for "not yet computed"; any other cached value is returned directly.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            int hash = 41;
            // Mixes in the descriptor, then each present field's number before its value, so the
            // same payload under config or typed_config yields different hashes.
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getName().hashCode();
            switch (this.configTypeCase_) {
                case 2:
                    hash = 37 * hash + 2;
                    hash = 53 * hash + this.getConfig().hashCode();
                    break;
                case 3:
                    hash = 37 * hash + 3;
                    hash = 53 * hash + this.getTypedConfig().hashCode();
            }

            // Unknown fields take part in the hash, matching equals.
            hash = 29 * hash + this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return BaseProto.fieldAccessorTable.ensureFieldAccessorsInitialized(TransportSocket.class, TransportSocketBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        // The message has no required fields, so every path ends with true and caches 1.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public TransportSocketBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new TransportSocket();
    }

    @Override
    public TransportSocketBuilder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        return new TransportSocketBuilder(parent);
    }

    @Override
    public TransportSocketBuilder toBuilder() {
        // The default instance gets a plain new builder; any other message is copied into the new
        // builder through mergeTransportSocket.
        return this == DEFAULT_INSTANCE ? new TransportSocketBuilder() : ((TransportSocketBuilder) (new TransportSocketBuilder()).mergeTransportSocket(this));
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes fields in ascending field-number order, followed by unknown fields, matching the
        // byte count in getSerializedSize.
        if (!GeneratedMessageV3.isStringEmpty(this.name_)) {
            GeneratedMessageV3.writeString(output, 1, this.name_);
        }

        if (this.configTypeCase_ == 2) {
            output.writeMessage(2, (Struct) this.configType_);
        }

        if (this.configTypeCase_ == 3) {
            output.writeMessage(3, (Any) this.configType_);
        }

        this.getUnknownFields().writeTo(output);
    }

    /**
     * Names the oneof's states by their field numbers; CONFIGTYPE_NOT_SET uses 0, which no field
     * can take.
     */
    public enum ConfigTypeCase implements
            Internal.EnumLite, AbstractMessageLite.InternalOneOfEnum {
        @Deprecated
        CONFIG(2),
        TYPED_CONFIG(3),
        CONFIGTYPE_NOT_SET(0);
        private final int value;

        ConfigTypeCase(int value) {
            this.value = value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ConfigTypeCase valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Numbers other than 0, 2 and 3 map to null, so callers passing outside values must handle
         * null.
         */
        public static ConfigTypeCase forNumber(int value) {
            switch (value) {
                case 0:
                    return CONFIGTYPE_NOT_SET;
                case 2:
                    return CONFIG;
                case 3:
                    return TYPED_CONFIG;
                default:
                    return null;
            }
        }

        @Override
        public int getNumber() {
            return this.value;
        }
    }

    public static final class TransportSocketBuilder extends
            GeneratedMessageV3.Builder<TransportSocketBuilder> implements
            TransportSocketOrBuilder {
        /**
         * Bit 0 (value 1) records that the name was set by parsing or merging; buildPartial copies
         * the name only when this bit is set.
         */
        public int bitField0;
        public int configTypeCase_ = 0;
        /**
         * Holds the plain payload while no nested field builder exists for the active branch; once
         * one is created, the value moves into that builder and this slot becomes null.
         */
        public Object configType_;
        public SingleFieldBuilderV3<Struct, Struct.Builder, StructOrBuilder> configFieldBuilder_;
        public SingleFieldBuilderV3<Any, Any.Builder, AnyOrBuilder> typedConfigFieldBuilder_;
        public Object name_ = "";

        /**
         * Lazily creates the nested Struct builder, seeding it with the current Struct when case 2
         * is active, or with an empty Struct otherwise. Calling it also selects case 2, which
         * drops any typed_config payload.
         */
        private SingleFieldBuilderV3<Struct, Struct.Builder, StructOrBuilder> getConfigFieldBuilder() {
            if (this.configFieldBuilder_ == null) {
                if (this.configTypeCase_ != 2) {
                    this.configType_ = Struct.getDefaultInstance();
                }

                // isClean lets the nested builder know whether it must notify this builder when it
                // changes.
                this.configFieldBuilder_ = new SingleFieldBuilderV3<>((Struct) this.configType_, this.getParentForChildren(), this.isClean());
                // Cleared because the nested builder now owns the value; copyConfigTypeTo reads it
                // from there.
                this.configType_ = null;
            }

            this.configTypeCase_ = 2;
            this.onChanged();
            return this.configFieldBuilder_;
        }

        /**
         * Same lazy creation as getConfigFieldBuilder, but for the Any payload; calling it selects
         * case 3.
         */
        private SingleFieldBuilderV3<Any, Any.Builder, AnyOrBuilder> getTypedConfigFieldBuilder() {
            if (this.typedConfigFieldBuilder_ == null) {
                if (this.configTypeCase_ != 3) {
                    this.configType_ = Any.getDefaultInstance();
                }

                this.typedConfigFieldBuilder_ = new SingleFieldBuilderV3<>((Any) this.configType_, this.getParentForChildren(), this.isClean());
                this.configType_ = null;
            }

            this.configTypeCase_ = 3;
            this.onChanged();
            return this.typedConfigFieldBuilder_;
        }

        @Override
        public TransportSocketBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (TransportSocketBuilder) super.addRepeatedField(field, value);
        }

        @Override
        public TransportSocket build() {
            // buildPartial does the copying; the initialization check that follows passes for this
            // message, since isInitialized returns true in every path.
            TransportSocket result = this.buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        @Override
        public TransportSocket buildPartial() {
            TransportSocket result = new TransportSocket(this);
            // With no bits set, the name keeps the empty default from the constructor.
            if (this.bitField0 != 0) {
                this.copyNameTo(result);
            }

            this.copyConfigTypeTo(result);
            this.onBuilt();
            return result;
        }

        public final void copyNameTo(TransportSocket result) {
            int from_bitField0_ = this.bitField0;
            if ((from_bitField0_ & 1) != 0) {
                result.name_ = this.name_;
            }

        }

        /**
         * Copies the case number and raw slot first. If a nested builder exists for the active
         * case, its built value replaces the slot, which that builder left null.
         */
        public final void copyConfigTypeTo(TransportSocket result) {
            result.configTypeCase_ = this.configTypeCase_;
            result.configType_ = this.configType_;
            // Keyed on the case as well as the builder, so a leftover builder for the inactive
            // branch is ignored.
            if (this.configTypeCase_ == 2 && this.configFieldBuilder_ != null) {
                result.configType_ = this.configFieldBuilder_.build();
            }

            if (this.configTypeCase_ == 3 && this.typedConfigFieldBuilder_ != null) {
                result.configType_ = this.typedConfigFieldBuilder_.build();
            }

        }

        @Override
        public TransportSocketBuilder clear() {
            // Resets the name, both nested builders and the oneof. Nested builders are cleared
            // rather than dropped, so they can be reused.
            super.clear();
            this.bitField0 = 0;
            this.name_ = "";
            if (this.configFieldBuilder_ != null) {
                this.configFieldBuilder_.clear();
            }

            if (this.typedConfigFieldBuilder_ != null) {
                this.typedConfigFieldBuilder_.clear();
            }

            // After clearing, the oneof is unset and the slot is empty, as in a new builder.
            this.configTypeCase_ = 0;
            this.configType_ = null;
            return this;
        }

        @Override
        public TransportSocketBuilder clearField(Descriptors.FieldDescriptor field) {
            return (TransportSocketBuilder) super.clearField(field);
        }

        @Override
        public TransportSocketBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (TransportSocketBuilder) super.clearOneof(oneof);
        }

        @Override
        public TransportSocketBuilder clone() {
            return (TransportSocketBuilder) super.clone();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return BaseProto.descriptor;
        }

        @Override
        public TransportSocket getDefaultInstanceForType() {
            return TransportSocket.getDefaultInstance();
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return BaseProto.fieldAccessorTable.ensureFieldAccessorsInitialized(TransportSocket.class, TransportSocket.TransportSocketBuilder.class);
        }

        @Deprecated
        public TransportSocket.TransportSocketBuilder mergeConfig(Struct value) {
            if (this.configFieldBuilder_ == null) {
                // Identity check against the shared empty Struct: only a real existing config is
                // merged field by field. Example: an existing {a:1} merged with {b:2} gives
                // {a:1,b:2}. If typed_config was active, the Any is replaced by value.
                if (this.configTypeCase_ == 2 && this.configType_ != Struct.getDefaultInstance()) {
                    this.configType_ = Struct.newBuilder((Struct) this.configType_).mergeFrom(value).buildPartial();
                } else {
                    this.configType_ = value;
                }

                this.onChanged();
            } else if (this.configTypeCase_ == 2) {
                // With a nested builder already holding config, the merge happens inside it;
                // otherwise setMessage replaces its contents.
                this.configFieldBuilder_.mergeFrom(value);
            } else {
                this.configFieldBuilder_.setMessage(value);
            }

            // Selects config regardless of the previous branch.
            this.configTypeCase_ = 2;
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No required fields, so the builder reports itself initialized in every state.
            return true;
        }

        @Override
        public TransportSocket.TransportSocketBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            if (extensionRegistry == null) {
                // A null registry is rejected before reading any input.
                throw new NullPointerException();
            } else {
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        // wire tags: 10 = name, 18 = config, 26 = typed_config
                        switch (tag) {
                            case 0:
                                // Tag 0 means the end of input has been reached.
                                done = true;
                                break;
                            case 10:
                                // Invalid UTF-8 is rejected here, so name_ only ever holds
                                // decodable text.
                                this.name_ = input.readStringRequireUtf8();
                                // The bit is set even for an empty string on the wire, so
                                // buildPartial copies it.
                                this.bitField0 |= 1;
                                break;
                            case 18:
                                // Reads into the nested builder, so a repeated config field merges
                                // into the earlier one instead of replacing it.
                                input.readMessage(this.getConfigFieldBuilder().getBuilder(), extensionRegistry);
                                this.configTypeCase_ = 2;
                                break;
                            case 26:
                                input.readMessage(this.getTypedConfigFieldBuilder().getBuilder(), extensionRegistry);
                                this.configTypeCase_ = 3;
                                break;
                            default:
                                // Unrecognized tags are kept as unknown fields; a false return, as
                                // for an end-group tag, stops the loop.
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // If the parse error wraps an I/O error, the underlying I/O error is rethrown.
                    throw e.unwrapIOException();
                } finally {
                    // Runs in finally so change listeners are notified even when parsing stops
                    // partway.
                    this.onChanged();
                }

                return this;
            }
        }

        @Override
        public TransportSocket.TransportSocketBuilder mergeFrom(Message other) {
            if (other instanceof TransportSocket) {
                // Takes the typed path for messages of this class; others use the reflective merge
                // in the superclass.
                return this.mergeTransportSocket((TransportSocket) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public TransportSocket.TransportSocketBuilder mergeTransportSocket(TransportSocket other) {
            if (other == TransportSocket.getDefaultInstance()) {
                return this;
            } else {
                // An empty name in other is treated as absent and does not overwrite this
                // builder's name.
                if (!other.getName().isEmpty()) {
                    // Copies the raw representation, whether String or ByteString, avoiding a
                    // conversion.
                    this.name_ = other.name_;
                    this.bitField0 |= 1;
                    this.onChanged();
                }

                // When other has no branch set, this builder's current oneof is left untouched.
                switch (other.getConfigTypeCase()) {
                    case CONFIG:
                        this.mergeConfig(other.getConfig());
                        break;
                    case TYPED_CONFIG:
                        this.mergeTypedConfig(other.getTypedConfig());
                }

                // Unknown fields from other are merged in, so data this class does not model
                // survives the merge.
                this.mergeUnknownFields(other.getUnknownFields());
                this.onChanged();
                return this;
            }
        }

        public TransportSocket.TransportSocketBuilder mergeTypedConfig(Any value) {
            if (this.typedConfigFieldBuilder_ == null) {
                // Mirrors mergeConfig for the Any branch: an existing non-empty Any is merged with
                // value; otherwise value replaces whatever was in the slot.
                if (this.configTypeCase_ == 3 && this.configType_ != Any.getDefaultInstance()) {
                    this.configType_ = Any.newBuilder((Any) this.configType_).mergeFrom(value).buildPartial();
                } else {
                    this.configType_ = value;
                }

                this.onChanged();
            } else if (this.configTypeCase_ == 3) {
                this.typedConfigFieldBuilder_.mergeFrom(value);
            } else {
                this.typedConfigFieldBuilder_.setMessage(value);
            }

            // Selects typed_config, so any previous config payload is no longer used.
            this.configTypeCase_ = 3;
            return this;
        }

        @Override
        public final TransportSocket.TransportSocketBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (TransportSocket.TransportSocketBuilder) super.mergeUnknownFields(unknownFields);
        }

        @Override
        public TransportSocket.TransportSocketBuilder setField(Descriptors.FieldDescriptor field, Object value) {
            return (TransportSocket.TransportSocketBuilder) super.setField(field, value);
        }

        @Override
        public TransportSocket.TransportSocketBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (TransportSocket.TransportSocketBuilder) super.setRepeatedField(field, index, value);
        }

        @Override
        public final TransportSocket.TransportSocketBuilder setUnknownFields(UnknownFieldSet unknownFields) {
            return (TransportSocket.TransportSocketBuilder) super.setUnknownFields(unknownFields);
        }

        public TransportSocketBuilder() {
        }

        public TransportSocketBuilder(GeneratedMessageV3.BuilderParent parent) {
            // A builder with a parent notifies that parent of changes, which is how nested
            // builders such as those from newBuilderForType(parent) take part in an outer
            // message's build.
            super(parent);
        }
    }
}
