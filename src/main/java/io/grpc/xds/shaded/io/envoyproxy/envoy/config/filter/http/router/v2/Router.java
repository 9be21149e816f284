/*
 * Holds an immutable router filter configuration with six numbered fields: an optional wrapped
 * boolean, three plain booleans, a list of upstream access-log messages and a list of header-name
 * strings. It converts them to and from the protobuf wire format. Values are collected in the
 * nested Builder, which tracks per-field state in its own bitField0_; buildPartial then hands the
 * values and lists to a new message. Parsing goes through PARSER, which runs the Builder's
 * stream-reading mergeFrom and builds the result. The message caches its serialized size, hash
 * code and initialization state, so it must not change once built. Lists may be shared between a
 * builder and a message, and the builder copies a list before adding to it unless it knows the
 * list is its own.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.http.router.v2;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.BoolValue;
import com.google.protobuf.BoolValueOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.AccessLog;

import proto.RouterProto;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Router
        extends GeneratedMessageV3 implements
        MessageOrBuilder {

    private static final long serialVersionUID = 0L;

    // Use Router.newBuilder() to construct.
    private Router(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Starts with empty immutable lists and default scalars; used for DEFAULT_INSTANCE and by
     * newInstance, so every list getter returns a non-null list.
     */
    private Router() {
        upstreamLog_ = java.util.Collections.emptyList();
        strictCheckHeaders_ = LazyStringArrayList.emptyList();
    }

    @Override
    public Object newInstance(UnusedPrivateParameter unused) {
        return new Router();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return RouterProto.descriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return RouterProto.fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Router.class, Builder.class);
    }

    /**
     * In the message only bit 0x01 is used: it records that dynamicStats was set, even when the
     * wrapped value is false.
     */
    private int bitField0_;

    public static final int DYNAMIC_STATS_FIELD_NUMBER = 1;
    /**
     * Null when absent; the getters substitute BoolValue's default instance, so callers must use
     * hasDynamicStats to tell absent from present-but-false.
     */
    private BoolValue dynamicStats_;

    public static final int START_CHILD_SPAN_FIELD_NUMBER = 2;
    private boolean startChildSpan_ = false;

    public static final int UPSTREAM_LOG_FIELD_NUMBER = 3;
    private List<AccessLog> upstreamLog_;

    public List<AccessLog> getUpstreamLogList() {
        return upstreamLog_;
    }

    public List<? extends io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.AccessLogOrBuilder> getUpstreamLogOrBuilderList() {
        return upstreamLog_;
    }

    public int getUpstreamLogCount() {
        return upstreamLog_.size();
    }

    public AccessLog getUpstreamLog(int index) {
        return upstreamLog_.get(index);
    }

    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.AccessLogOrBuilder getUpstreamLogOrBuilder(
            int index) {
        return upstreamLog_.get(index);
    }

    public static final int SUPPRESS_ENVOY_HEADERS_FIELD_NUMBER = 4;
    private boolean suppressEnvoyHeaders_ = false;

    public static final int STRICT_CHECK_HEADERS_FIELD_NUMBER = 5;
    private LazyStringArrayList strictCheckHeaders_ = LazyStringArrayList.emptyList();

    public static final int RESPECT_EXPECTED_RQ_TIMEOUT_FIELD_NUMBER = 6;
    private boolean respectExpectedRqTimeout_ = false;

    /**
     * Tri-state cache: -1 means not yet computed, 1 means initialized, 0 means not initialized.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // No required fields, so the message is always initialized.
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Mutable accumulator for a Router; each setter sets a bit in bitField0_ so buildPartial0
     * copies only the fields that were touched.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            MessageOrBuilder {

        /**
         * Bits: 0x01 dynamicStats set, 0x02 startChildSpan set, 0x04 upstreamLog_ is a private
         * mutable ArrayList, 0x08 suppressEnvoyHeaders set, 0x10 strictCheckHeaders touched, 0x20
         * respectExpectedRqTimeout set. Bit 0x04 records ownership of the list, not presence of
         * the field.
         */
        public int bitField0_;

        public BoolValue dynamicStats_;
        /**
         * Once created, this nested builder owns the value and dynamicStats_ is kept null; only
         * one of the two holds the field at a time.
         */
        public SingleFieldBuilderV3<
                BoolValue, BoolValue.Builder, BoolValueOrBuilder> dynamicStatsBuilder_;

        public boolean startChildSpan_;

        /**
         * Starts as a shared immutable empty list; it is copied into an ArrayList only when bit
         * 0x04 is clear and an element must be added.
         */
        public List<AccessLog> upstreamLog_ =
                Collections.emptyList();

        /**
         * When non-null, this builder holds the list and upstreamLog_ is null.
         */
        public RepeatedFieldBuilderV3<
                AccessLog, AccessLog.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.AccessLogOrBuilder> upstreamLogBuilder_;

        public boolean suppressEnvoyHeaders_;

        public LazyStringArrayList strictCheckHeaders_ = LazyStringArrayList.emptyList();

        public boolean respectExpectedRqTimeout_;

        // Construct using io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.http.router.v2.Router.newBuilder()
        public Builder() {

            maybeForceBuilderInitialization();
        }

        public Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);

            maybeForceBuilderInitialization();
        }

        /**
         * When the library flag alwaysUseFieldBuilders is on, both nested builders are created up
         * front, so later code takes the nested-builder paths from the start.
         */
        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
                getDynamicStatsFieldBuilder();
                getUpstreamLogFieldBuilder();
            }
        }

        /**
         * Disposes the single-field builder so it detaches from this parent. The list builder is
         * cleared in place instead, so the upstreamLog_-null ownership rule still holds.
         */
        @Override
        public Builder clear() {
            super.clear();
            bitField0_ = 0;
            dynamicStats_ = null;
            if (dynamicStatsBuilder_ != null) {
                dynamicStatsBuilder_.dispose();
                dynamicStatsBuilder_ = null;
            }
            startChildSpan_ = false;

            if (upstreamLogBuilder_ == null) {
                upstreamLog_ = Collections.emptyList();
            } else {
                upstreamLog_ = null;
                upstreamLogBuilder_.clear();
            }
            bitField0_ = (bitField0_ & ~0x00000004);
            suppressEnvoyHeaders_ = false;

            strictCheckHeaders_ = LazyStringArrayList.emptyList();
            respectExpectedRqTimeout_ = false;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return RouterProto.descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return RouterProto.fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            Router.class, Builder.class);
        }

        @Override
        public Router getDefaultInstanceForType() {
            return Router.getDefaultInstance();
        }

        @Override
        public Router build() {
            // Router has no required fields, so isInitialized is always true and this check never
            // throws here.
            Router result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public Router buildPartial() {
            // Repeated fields are handed over first, unconditionally; the scalar copy is skipped
            // when no bits are set, leaving the message's defaults.
            Router result = new Router(this);
            buildPartialRepeatedFields(result);
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        public final void buildPartialRepeatedFields(Router result) {
            if (upstreamLogBuilder_ == null) {
                if (((bitField0_ & 0x00000004) != 0)) {
                    // Freezes the list so the message and builder can share it safely. Clearing
                    // bit 0x04 makes the next add in this builder copy the list first.
                    upstreamLog_ = Collections.unmodifiableList(upstreamLog_);
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.upstreamLog_ = upstreamLog_;
            } else {
                // The nested builder produces its own list for the message.
                result.upstreamLog_ = upstreamLogBuilder_.build();
            }
        }

        public final void buildPartial0(Router result) {
            int from_bitField0_ = bitField0_;
            // Only dynamicStats has a presence bit in the message, so to_bitField0_ collects
            // nothing but 0x01.
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.dynamicStats_ = dynamicStatsBuilder_ == null
                        ? dynamicStats_
                        : dynamicStatsBuilder_.build();
                to_bitField0_ |= 0x00000001;
            }
            if (((from_bitField0_ & 0x00000002) != 0)) {
                result.startChildSpan_ = startChildSpan_;
            }
            if (((from_bitField0_ & 0x00000008) != 0)) {
                result.suppressEnvoyHeaders_ = suppressEnvoyHeaders_;
            }
            if (((from_bitField0_ & 0x00000010) != 0)) {
                // Freezing marks the shared list unmodifiable; a later add in this builder then
                // sees isModifiable false and copies it.
                strictCheckHeaders_.makeImmutable();
                result.strictCheckHeaders_ = strictCheckHeaders_;
            }
            if (((from_bitField0_ & 0x00000020) != 0)) {
                result.respectExpectedRqTimeout_ = respectExpectedRqTimeout_;
            }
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

        @Override
        public Builder mergeFrom(Message other) {
            // Uses the typed fast path for Routers; any other message goes through
            // descriptor-based merging in the superclass.
            if (other instanceof Router) {
                return mergeFrom((Router) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(Router other) {
            // Merging the default instance changes nothing, so identity with it short-circuits.
            if (other == Router.getDefaultInstance()) {
                return this;
            }
            if (other.hasDynamicStats()) {
                mergeDynamicStats(other.getDynamicStats());
            }
            // False is the unset value for these booleans, so only true overrides. For example, if
            // this builder has true and other has false, the result stays true.
            if (other.getStartChildSpan() != false) {
                setStartChildSpan(other.getStartChildSpan());
            }
            if (upstreamLogBuilder_ == null) {
                if (!other.upstreamLog_.isEmpty()) {
                    // When this list is empty, other's immutable list is shared rather than
                    // copied. The mutable bit is cleared so a later add copies it first.
                    if (upstreamLog_.isEmpty()) {
                        upstreamLog_ = other.upstreamLog_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                    } else {
                        ensureUpstreamLogIsMutable();
                        upstreamLog_.addAll(other.upstreamLog_);
                    }
                    onChanged();
                }
            } else {
                if (!other.upstreamLog_.isEmpty()) {
                    // An empty nested builder is dropped and replaced by sharing other's list; it
                    // is recreated only if alwaysUseFieldBuilders demands it.
                    if (upstreamLogBuilder_.isEmpty()) {
                        upstreamLogBuilder_.dispose();
                        upstreamLogBuilder_ = null;
                        upstreamLog_ = other.upstreamLog_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                        upstreamLogBuilder_ =
                                GeneratedMessageV3.alwaysUseFieldBuilders
                                        ? getUpstreamLogFieldBuilder()
                                        : null;
                    } else {
                        upstreamLogBuilder_.addAllMessages(other.upstreamLog_);
                    }
                }
            }
            if (other.getSuppressEnvoyHeaders() != false) {
                setSuppressEnvoyHeaders(other.getSuppressEnvoyHeaders());
            }
            // Same sharing trick as for upstreamLog_. Here bit 0x10 is set to mark the field
            // touched, and copying is driven by isModifiable instead.
            if (!other.strictCheckHeaders_.isEmpty()) {
                if (strictCheckHeaders_.isEmpty()) {
                    strictCheckHeaders_ = other.strictCheckHeaders_;
                    bitField0_ |= 0x00000010;
                } else {
                    ensureStrictCheckHeadersIsMutable();
                    strictCheckHeaders_.addAll(other.strictCheckHeaders_);
                }
                onChanged();
            }
            if (other.getRespectExpectedRqTimeout() != false) {
                setRespectExpectedRqTimeout(other.getRespectExpectedRqTimeout());
            }
            // Unknown fields from other are merged as well, so fields this type does not know
            // about survive a merge.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // A null registry is rejected up front, even though the fields read here could be
            // parsed without it.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at end of input, which ends the loop in case 0.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag = (field number << 3) | wire type. Here 10 = (1 << 3) | 2, a
                        // length-delimited field 1.
                        case 10: {
                            // Reads into the existing nested builder, so if field 1 appears twice
                            // its contents are merged rather than replaced.
                            input.readMessage(
                                    getDynamicStatsFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000001;
                            break;
                        } // case 10
                        // 16 = (2 << 3) | 0, a varint boolean for field 2; the last occurrence
                        // wins.
                        case 16: {
                            startChildSpan_ = input.readBool();
                            bitField0_ |= 0x00000002;
                            break;
                        } // case 16
                        // 26 = (3 << 3) | 2. Each occurrence appends one AccessLog to the list, to
                        // whichever holder currently owns it.
                        case 26: {
                            AccessLog m =
                                    input.readMessage(
                                            AccessLog.parser(),
                                            extensionRegistry);
                            if (upstreamLogBuilder_ == null) {
                                ensureUpstreamLogIsMutable();
                                upstreamLog_.add(m);
                            } else {
                                upstreamLogBuilder_.addMessage(m);
                            }
                            break;
                        } // case 26
                        // 32 = (4 << 3) | 0, field 4.
                        case 32: {
                            suppressEnvoyHeaders_ = input.readBool();
                            bitField0_ |= 0x00000008;
                            break;
                        } // case 32
                        // 42 = (5 << 3) | 2, field 5. readStringRequireUtf8 throws
                        // InvalidProtocolBufferException on bytes that are not valid UTF-8.
                        case 42: {
                            String s = input.readStringRequireUtf8();
                            ensureStrictCheckHeadersIsMutable();
                            strictCheckHeaders_.add(s);
                            break;
                        } // case 42
                        // 48 = (6 << 3) | 0, field 6.
                        case 48: {
                            respectExpectedRqTimeout_ = input.readBool();
                            bitField0_ |= 0x00000020;
                            break;
                        } // case 48
                        default: {
                            // Unrecognized fields are kept in the unknown-field set. A false
                            // return means an end-group tag was read, which ends this message.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true; // was an endgroup tag
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // If the protobuf exception wraps an IOException from the stream, that IOException
                // is rethrown instead.
                throw e.unwrapIOException();
            } finally {
                // Runs even on failure, so a parent builder is notified about whatever was read
                // before the error.
                onChanged();
            } // finally
            return this;
        }

        /**
         * Reads from whichever holder currently owns the value, falling back to the default
         * instance when neither has one.
         */
        public BoolValue getDynamicStats() {
            if (dynamicStatsBuilder_ == null) {
                return dynamicStats_ == null ? BoolValue.getDefaultInstance() : dynamicStats_;
            } else {
                return dynamicStatsBuilder_.getMessage();
            }
        }

        public Builder mergeDynamicStats(BoolValue value) {
            if (dynamicStatsBuilder_ == null) {
                // If a non-default value is already present, the incoming one is merged field by
                // field through the nested builder. Otherwise the incoming value simply replaces
                // it.
                if (((bitField0_ & 0x00000001) != 0)
                        && dynamicStats_ != null
                        && dynamicStats_
                        != BoolValue.getDefaultInstance()) {
                    getDynamicStatsBuilder().mergeFrom(value);
                } else {
                    dynamicStats_ = value;
                }
            } else {
                dynamicStatsBuilder_.mergeFrom(value);
            }
            if (dynamicStats_ != null) {
                bitField0_ |= 0x00000001;
                onChanged();
            }
            return this;
        }

        /**
         * Marks the field present right away, even if the caller never changes the returned
         * builder, so the built message reports hasDynamicStats true.
         */
        public BoolValue.Builder getDynamicStatsBuilder() {
            bitField0_ |= 0x00000001;
            onChanged();
            return getDynamicStatsFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<
                BoolValue, BoolValue.Builder, BoolValueOrBuilder>
        getDynamicStatsFieldBuilder() {
            if (dynamicStatsBuilder_ == null) {
                // getDynamicStats is read before dynamicStats_ is nulled, so the current value
                // moves into the new nested builder.
                dynamicStatsBuilder_ = new SingleFieldBuilderV3<
                        BoolValue, BoolValue.Builder, BoolValueOrBuilder>(getDynamicStats(),
                        getParentForChildren(),
                        isClean());
                dynamicStats_ = null;
            }
            return dynamicStatsBuilder_;
        }

        public Builder setStartChildSpan(boolean value) {
            startChildSpan_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        public final void ensureUpstreamLogIsMutable() {
            // Copies the list only when this builder does not yet own a mutable copy. Example:
            // after sharing other's list in mergeFrom the bit is clear, so the first add copies it
            // and sets 0x04.
            if (!((bitField0_ & 0x00000004) != 0)) {
                upstreamLog_ = new ArrayList<AccessLog>(upstreamLog_);
                bitField0_ |= 0x00000004;
            }
        }

        public final RepeatedFieldBuilderV3<
                AccessLog, AccessLog.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.AccessLogOrBuilder>
        getUpstreamLogFieldBuilder() {
            if (upstreamLogBuilder_ == null) {
                // The mutability flag tells the list builder whether it may modify upstreamLog_
                // directly or must copy it first. The list builder then takes ownership, and
                // upstreamLog_ is nulled.
                upstreamLogBuilder_ = new RepeatedFieldBuilderV3<
                        AccessLog, AccessLog.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.AccessLogOrBuilder>(
                        upstreamLog_,
                        ((bitField0_ & 0x00000004) != 0),
                        getParentForChildren(),
                        isClean());
                upstreamLog_ = null;
            }
            return upstreamLogBuilder_;
        }

        public Builder setSuppressEnvoyHeaders(boolean value) {
            suppressEnvoyHeaders_ = value;
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
        }

        public final void ensureStrictCheckHeadersIsMutable() {
            // Copies only when the list is frozen or is the shared empty instance. Bit 0x10 is set
            // in either case to mark the field touched for buildPartial0.
            if (!strictCheckHeaders_.isModifiable()) {
                strictCheckHeaders_ = new LazyStringArrayList(strictCheckHeaders_);
            }
            bitField0_ |= 0x00000010;
        }

        public Builder setRespectExpectedRqTimeout(boolean value) {
            respectExpectedRqTimeout_ = value;
            bitField0_ |= 0x00000020;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * Shared empty message; toBuilder and mergeFrom compare against it by identity.
     */
    private static final Router DEFAULT_INSTANCE = new Router();

    public static Router getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parse path goes through here. On failure the exception carries whatever was parsed so
     * far as its unfinished message.
     */
    private static final Parser<Router> PARSER = new AbstractParser<Router>() {
        @Override
        public Router parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // A missing-required-fields error is converted into the protobuf parse exception
                // type so callers see one exception type.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                // Plain stream errors are wrapped as well, again with the partial message
                // attached.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }
            return builder.buildPartial();
        }
    };

    public static Parser<Router> parser() {
        return PARSER;
    }

    @Override
    public Parser<Router> getParserForType() {
        return PARSER;
    }

    @Override
    public Router getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * True only if field 1 was set or read, regardless of whether the wrapped boolean is true.
     */
    public boolean hasDynamicStats() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    public BoolValue getDynamicStats() {
        return dynamicStats_ == null ? BoolValue.getDefaultInstance() : dynamicStats_;
    }

    public BoolValueOrBuilder getDynamicStatsOrBuilder() {
        return dynamicStats_ == null ? BoolValue.getDefaultInstance() : dynamicStats_;
    }

    public boolean getStartChildSpan() {
        return startChildSpan_;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so it gets a fresh builder without a merge.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Same as newBuilder() followed by mergeFrom, so the prototype's fields are merged into an
     * empty builder.
     */
    public static Builder newBuilder(Router prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Written whenever the presence bit is set, so an explicit BoolValue of false still goes
        // on the wire.
        if (((bitField0_ & 0x00000001) != 0)) {
            output.writeMessage(1, getDynamicStats());
        }
        // Plain booleans are written only when true; a false value produces no bytes and reads
        // back as the default.
        if (startChildSpan_ != false) {
            output.writeBool(2, startChildSpan_);
        }
        for (int i = 0; i < upstreamLog_.size(); i++) {
            output.writeMessage(3, upstreamLog_.get(i));
        }
        if (suppressEnvoyHeaders_ != false) {
            output.writeBool(4, suppressEnvoyHeaders_);
        }
        for (int i = 0; i < strictCheckHeaders_.size(); i++) {
            // getRaw yields the stored String or ByteString, so elements still held as bytes are
            // written without being decoded first.
            GeneratedMessageV3.writeString(output, 5, strictCheckHeaders_.getRaw(i));
        }
        if (respectExpectedRqTimeout_ != false) {
            output.writeBool(6, respectExpectedRqTimeout_);
        }
        // Unknown fields go last, after the known fields in ascending field-number order.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until first computed; the message cannot change afterwards, so the
        // cached value stays valid.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
            size += CodedOutputStream.computeMessageSize(1, getDynamicStats());
        }
        if (startChildSpan_ != false) {
            size += CodedOutputStream.computeBoolSize(2, startChildSpan_);
        }
        for (int i = 0; i < upstreamLog_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(3, upstreamLog_.get(i));
        }
        if (suppressEnvoyHeaders_ != false) {
            size += CodedOutputStream.computeBoolSize(4, suppressEnvoyHeaders_);
        }
        {
            int dataSize = 0;
            for (int i = 0; i < strictCheckHeaders_.size(); i++) {
                dataSize += computeStringSizeNoTag(strictCheckHeaders_.getRaw(i));
            }
            // dataSize covers only each string's length prefix and bytes; the tags are added
            // separately below.
            size += dataSize;
            // one tag byte per element
            size += 1 * getStrictCheckHeadersList().size();
        }
        if (respectExpectedRqTimeout_ != false) {
            size += CodedOutputStream.computeBoolSize(6, respectExpectedRqTimeout_);
        }
        size += getUnknownFields().getSerializedSize();
        // Cached for later calls and for writeTo's length prefixes when this message is nested.
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Router)) {
            // Comparisons with other message types are left to the superclass's descriptor-based
            // equality.
            return super.equals(obj);
        }
        Router other = (Router) obj;

        if (hasDynamicStats() != other.hasDynamicStats()) {
            return false;
        }
        // The wrapped values are compared only when both sides have them, since absent and
        // present-but-false differ.
        if (hasDynamicStats()) {
            if (!getDynamicStats()
                    .equals(other.getDynamicStats())) {
                return false;
            }
        }
        if (getStartChildSpan()
                != other.getStartChildSpan()) {
            return false;
        }
        if (!getUpstreamLogList()
                .equals(other.getUpstreamLogList())) {
            return false;
        }
        if (getSuppressEnvoyHeaders()
                != other.getSuppressEnvoyHeaders()) {
            return false;
        }
        if (!getStrictCheckHeadersList()
                .equals(other.getStrictCheckHeadersList())) {
            return false;
        }
        if (getRespectExpectedRqTimeout()
                != other.getRespectExpectedRqTimeout()) {
            return false;
        }
        // Unknown fields take part, so two messages with equal known fields but different
        // unrecognized data are not equal.
        if (!getUnknownFields().equals(other.getUnknownFields())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed. A hash that really is zero is recomputed each time, with
        // the same result.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each present field mixes in its number (times 37) and its value (times 53), so equal
        // values in different fields still hash differently.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasDynamicStats()) {
            hash = (37 * hash) + DYNAMIC_STATS_FIELD_NUMBER;
            hash = (53 * hash) + getDynamicStats().hashCode();
        }
        hash = (37 * hash) + START_CHILD_SPAN_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(getStartChildSpan());
        // Empty lists are skipped, consistent with equals, which treats two empty lists as equal.
        if (getUpstreamLogCount() > 0) {
            hash = (37 * hash) + UPSTREAM_LOG_FIELD_NUMBER;
            hash = (53 * hash) + getUpstreamLogList().hashCode();
        }
        hash = (37 * hash) + SUPPRESS_ENVOY_HEADERS_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(getSuppressEnvoyHeaders());
        if (getStrictCheckHeadersCount() > 0) {
            hash = (37 * hash) + STRICT_CHECK_HEADERS_FIELD_NUMBER;
            hash = (53 * hash) + getStrictCheckHeadersList().hashCode();
        }
        hash = (37 * hash) + RESPECT_EXPECTED_RQ_TIMEOUT_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getRespectExpectedRqTimeout());
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static Router parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Router parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Router parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Router parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Router parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Router parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Router parseFrom(InputStream input)
            throws IOException {
        // parseWithIOException lets stream IOExceptions through unwrapped, unlike the byte-based
        // overloads above.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Router parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Router parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first, then parses exactly that many bytes as one Router.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static Router parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static Router parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Router parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public boolean getRespectExpectedRqTimeout() {
        return respectExpectedRqTimeout_;
    }

    public boolean getSuppressEnvoyHeaders() {
        return suppressEnvoyHeaders_;
    }

    /**
     * The list may be the frozen instance shared with a builder; callers must not modify it.
     */
    public ProtocolStringList
    getStrictCheckHeadersList() {
        return strictCheckHeaders_;
    }

    public int getStrictCheckHeadersCount() {
        return strictCheckHeaders_.size();
    }

    public String getStrictCheckHeaders(int index) {
        return strictCheckHeaders_.get(index);
    }

    public ByteString
    getStrictCheckHeadersBytes(int index) {
        // Returns the element's UTF-8 bytes; if the element is stored as a String it is encoded
        // here.
        return strictCheckHeaders_.getByteString(index);
    }

}
