/*
 * Defines an immutable protocol-buffer message with a string name (field 1) and a repeated list of
 * Trigger messages (field 2), plus its mutable builder b_2. Parsing runs through PARSER, which
 * makes a fresh builder, reads tags in mergeFrom, and produces the message with buildPartial. That
 * path lets a failed parse still report the partly read message. The builder tracks state in bit
 * field a. It holds the triggers either in plain list c or, once m has been called, in the nested
 * field builder d, and every trigger accessor checks d first. Built messages cache their
 * serialized size, hash code and initialization result.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.config.overload.v3;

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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LoadShedPoint extends GeneratedMessageV3 implements LoadShedPointOrBuilder {
    /**
     * Shared empty message; toBuilder and q compare against it by identity to skip work.
     */
    private static final LoadShedPoint DEFAULT_INSTANCE;

    /**
     * Every static parse method delegates here, so all of them share its error handling.
     */
    private static final Parser<LoadShedPoint> PARSER;

    /**
     * <code>string name = 1;</code>
     */
    public static final int NAME_FIELD_NUMBER = 1;

    /**
     * Field number of the repeated {@code triggers} field.
     */
    public static final int TRIGGERS_FIELD_NUMBER = 2;

    private static final long serialVersionUID = 0L;

    /**
     * Holds either a String or a ByteString; getName and getNameBytes swap in the converted form
     * so each conversion happens once.
     */
    private volatile Object name_;

    /**
     * Three states: -1 not yet checked, 1 initialized, 0 not initialized.
     */
    private byte memoizedIsInitialized;

    /**
     * Set by the builder's f on every build, either an unmodifiable list, a list shared from
     * another message, or the nested builder's output.
     */
    private List<Trigger> triggers_;
    static {

        DEFAULT_INSTANCE = new LoadShedPoint();

        PARSER = new AbstractParser<LoadShedPoint>() {

            public LoadShedPoint parsePartialFrom(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // newBuilder goes through the default instance, so this is always a fresh, empty
                // builder.
                LoadShedPoint.b_2 builder = LoadShedPoint.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Attaches whatever fields were read before the failure so callers can inspect
                    // the partial message.
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    // A missing-field error is converted so callers only ever see
                    // InvalidProtocolBufferException from this method.
                    throw e.asInvalidProtocolBufferException()
                            .setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e)
                            .setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }

        };
    }

    /**
     * Leaves triggers_ unset; buildPartial fills it through f right after this constructor, and e
     * overwrites name_ only when the name bit is set.
     */
    private LoadShedPoint(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.name_ = "";
        this.memoizedIsInitialized = (byte) - 1;
    }

    /**
     * Used for the default instance and newInstance, so triggers_ must start as the empty list
     * rather than null.
     */
    private LoadShedPoint() {
        this.name_ = "";
        this.memoizedIsInitialized = (byte) - 1;
        this.name_ = "";
        this.triggers_ = Collections.emptyList();
    }

    public static LoadShedPoint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return OverloadProto.internal_static_envoy_config_overload_v3_LoadShedPoint_descriptor;
    }

    public static LoadShedPoint.b_2 newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static LoadShedPoint.b_2 newBuilder(LoadShedPoint prototype) {
        // The default instance's toBuilder yields an empty builder, so q simply copies the
        // prototype's non-default fields into it.
        return DEFAULT_INSTANCE.toBuilder().q(prototype);
    }

    public static LoadShedPoint parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static LoadShedPoint parseDelimitedFrom(InputStream input,
                                                   ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static LoadShedPoint parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static LoadShedPoint parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static LoadShedPoint parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static LoadShedPoint parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static LoadShedPoint parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static LoadShedPoint parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static LoadShedPoint parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static LoadShedPoint parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static LoadShedPoint parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static LoadShedPoint parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Parser<LoadShedPoint> parser() {
        return PARSER;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LoadShedPoint)) {
            // Other message types fall back to the superclass's generic comparison.
            return super.equals(obj);
        }
        LoadShedPoint other = (LoadShedPoint) obj;

        boolean result = true;
        // Compares name, triggers and unknown fields; the triggers list uses element-wise
        // List.equals, so order matters.
        result = result && getName()
                .equals(other.getName());
        result = result && getTriggersList()
                .equals(other.getTriggersList());
        result = result && getUnknownFields().equals(other.getUnknownFields());
        return result;
    }

    /**
     * <code>string name = 1;</code>
     */
    public String getName() {
        Object ref = name_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            // The UTF-8 decoded String replaces the cached ByteString, so later calls take the
            // fast branch.
            String s = bs.toStringUtf8();
            name_ = s;
            return s;
        }
    }

    /**
     * <code>string name = 1;</code>
     */
    public com.google.protobuf.ByteString getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
            // Encodes once and caches the bytes for serialization, which reads name_ directly.
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            name_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public Parser<LoadShedPoint> getParserForType() {
        return PARSER;
    }

    public int getSerializedSize() {
        // memoizedSize is -1 until the first computation; the message is immutable, so the cached
        // value stays valid.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // An empty name is not written at all, matching proto3 defaults. For example, name "ab"
        // adds 4 bytes: one tag byte, one length byte and two data bytes.
        if (!GeneratedMessageV3.isStringEmpty(name_)) {
            size += GeneratedMessageV3.computeStringSize(1, name_);
        }
        // Each trigger adds its tag, its length prefix and its own serialized size.
        for (int i = 0; i < triggers_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(2, triggers_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    public Trigger getTriggers(int index) {
        return triggers_.get(index);
    }

    public int getTriggersCount() {
        return triggers_.size();
    }

    /**
     * Returns the stored list itself, not a copy; the builder only ever hands over lists it no
     * longer mutates.
     */
    public List<Trigger> getTriggersList() {
        return triggers_;
    }

    public TriggerOrBuilder getTriggersOrBuilder(int index) {
        return triggers_.get(index);
    }

    public List<? extends TriggerOrBuilder> getTriggersOrBuilderList() {
        return triggers_;
    }

    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Triggers are mixed in only when non-empty, so a message with no triggers hashes the same
        // as one where the field was never touched. A computed result of 0 is indistinguishable
        // from the not-yet-computed state.
        int hash = 779;
        hash = hash + getDescriptor().hashCode();
        hash = hash * 37 + 1;
        hash = hash * 53 + getName().hashCode();
        if (getTriggersCount() > 0) {
            hash = hash * 37 + 2;
            hash = hash * 53 + getTriggersList().hashCode();
        }
        hash = hash * 29 + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return OverloadProto.internal_static_envoy_config_overload_v3_LoadShedPoint_fieldAccessorTable
                .ensureFieldAccessorsInitialized(LoadShedPoint.class, LoadShedPoint.b_2.class);
    }

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // No field is required, so the check always succeeds and is cached as 1.
        memoizedIsInitialized = 1;
        return true;
    }

    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new LoadShedPoint();
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in field-number order, followed by unknown fields, and must stay in
        // step with getSerializedSize.
        if (!GeneratedMessageV3.isStringEmpty(name_)) {
            GeneratedMessageV3.writeString(output, 1, name_);
        }
        for (int i = 0; i < triggers_.size(); i++) {
            output.writeMessage(2, triggers_.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    public LoadShedPoint getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public LoadShedPoint.b_2 newBuilderForType() {
        return newBuilder();
    }

    public LoadShedPoint.b_2 toBuilder() {
        // The default instance has nothing to copy, so it skips the merge.
        return this == DEFAULT_INSTANCE ? new LoadShedPoint.b_2() : new LoadShedPoint.b_2().q(this);
    }

    public LoadShedPoint.b_2 newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new LoadShedPoint.b_2(parent);
    }

    /**
     * Mutable builder for the message; not synchronized, so one instance should be used by one
     * thread at a time.
     */
    public static final class b_2
            extends GeneratedMessageV3.Builder<LoadShedPoint.b_2>
            implements LoadShedPointOrBuilder {
        // Presence bits: 1 = name was set, 2 = triggers list is owned and mutable.
        public int a;

        /**
         * The name as a String or a ByteString, converted lazily like the message's name_.
         */
        public Object b;

        /**
         * The triggers list while d is null; set to null once m moves the list into d. It may be
         * an immutable list shared with a message until k copies it.
         */
        public List<Trigger> c;

        // Created lazily; while it exists it holds the triggers instead of the list.
        public RepeatedFieldBuilderV3<Trigger, Trigger.Builder, TriggerOrBuilder> d;

        /**
         * Constructor for a builder nested under a parent, which it notifies through onChanged.
         */
        public b_2(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.b = "";
            this.c = Collections.emptyList();
        }

        // Construct using io.grpc.xds.shaded.io.envoyproxy.envoy.config.overload.v3.LoadShedPoint.newBuilder()
        public b_2() {
            this.b = "";
            this.c = Collections.emptyList();
        }

        public LoadShedPoint.b_2 addRepeatedField(Descriptors.FieldDescriptor field,
                                                  Object value) {
            return ((LoadShedPoint.b_2) super.addRepeatedField(field, value));
        }

        public LoadShedPoint build() {
            LoadShedPoint result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        public LoadShedPoint buildPartial() {
            // The constructor must run before f and e, since they write into the new message's
            // fields.
            LoadShedPoint result = new LoadShedPoint(this);
            // Captured before f runs; f may clear bit 2, but e only looks at bit 1.
            int from_bitField = a;
            f(result);
            if (from_bitField != 0) {
                e(result);
            }
            onBuilt();
            return result;
        }

        /**
         * Hands the triggers, from the list or the nested builder, to the built message.
         */
        public final void f(LoadShedPoint result) {
            if (d == null) {
                if ((a & 2) != 0) {
                    // Wrapping and clearing bit 2 hands the list to the message; a later add then
                    // copies it first in k instead of mutating the built message's list.
                    c = Collections.unmodifiableList(c);
                    a = (a & -3);
                }
                result.triggers_ = c;
            } else {
                // The nested builder produces the list itself when it is in use.
                result.triggers_ = d.build();
            }
        }

        /**
         * Copies the name into the built message if it was set.
         */
        public final void e(LoadShedPoint result) {
            int from_bitField = a;
            if ((from_bitField & 1) != 0) {
                result.name_ = b;
            }
        }

        public LoadShedPoint.b_2 clear() {
            super.clear();
            // Zeroing a drops both presence bits, so the next build leaves the name empty and the
            // cleared list is treated as not owned.
            a = 0;
            b = "";
            if (d == null) {
                c = Collections.emptyList();
            } else {
                // While d exists, c must stay null, because every accessor reads d instead.
                c = null;
                d.clear();
            }
            a = (a & -3);
            return this;
        }

        public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return OverloadProto.internal_static_envoy_config_overload_v3_LoadShedPoint_descriptor;
        }

        public LoadShedPoint.b_2 clearField(Descriptors.FieldDescriptor field) {
            return ((LoadShedPoint.b_2) super.clearField(field));
        }

        public LoadShedPoint.b_2 clearOneof(Descriptors.OneofDescriptor oneof) {
            return ((LoadShedPoint.b_2) super.clearOneof(oneof));
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return OverloadProto.internal_static_envoy_config_overload_v3_LoadShedPoint_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(LoadShedPoint.class, LoadShedPoint.b_2.class);
        }

        public final boolean isInitialized() {
            // No required fields exist, so build never throws for missing fields.
            return true;
        }

        public String getName() {
            Object ref = b;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            b = s;
            return s;
        }

        public ByteString getNameBytes() {
            Object ref = b;
            if (ref instanceof String) {
                ByteString bs = ByteString.copyFromUtf8((String) ref);
                b = bs;
                return bs;
            }
            return (ByteString) ref;
        }

        public List<Trigger> getTriggersList() {
            if (d == null) {
                // A read-only view keeps callers from editing c behind the bit-2 bookkeeping.
                return Collections.unmodifiableList(c);
            }
            return d.getMessageList();
        }

        public int getTriggersCount() {
            if (d == null) {
                return c.size();
            }
            return d.getCount();
        }

        public Trigger getTriggers(int index) {
            if (d == null) {
                return c.get(index);
            }
            return d.getMessage(index);
        }

        public TriggerOrBuilder getTriggersOrBuilder(int index) {
            if (d == null) {
                return c.get(index);
            }
            return d.getMessageOrBuilder(index);
        }

        public List<? extends TriggerOrBuilder> getTriggersOrBuilderList() {
            if (d != null) {
                return d.getMessageOrBuilderList();
            }
            return Collections.unmodifiableList(c);
        }

        public LoadShedPoint.b_2 clone() {
            return super.clone();
        }

        /**
         * Replaces the triggers list with a private mutable copy, once.
         */
        public final void k() {
            // Copy-on-write: with bit 2 clear, c may be the shared empty list or another message's
            // list. For example, after q adopts a two-element list, the first add copies it into a
            // new ArrayList and sets bit 2, so the later appends stay private.
            if ((a & 2) == 0) {
                c = new ArrayList<Trigger>(c);
                a = (a | 2);
            }
        }

        public LoadShedPoint getDefaultInstanceForType() {
            return LoadShedPoint.getDefaultInstance();
        }

        /**
         * Creates the nested triggers builder on first use, moving the list into it.
         */
        public final RepeatedFieldBuilderV3<Trigger, Trigger.Builder, TriggerOrBuilder> m() {
            if (d == null) {
                // Passing bit 2 tells the field builder whether it may modify c in place or must
                // copy it first.
                d = new RepeatedFieldBuilderV3<Trigger, Trigger.Builder, TriggerOrBuilder>(
                        c, ((a & 2) != 0), getParentForChildren(), isClean());
                // From here on, d owns the triggers.
                c = null;
            }
            return d;
        }

        public LoadShedPoint.b_2 mergeFrom(CodedInputStream input,
                                           ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // The registry is required even though this message defines no extensions.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        // Tag 0 means the input has ended.
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with length-delimited wire type, since 1 << 3 | 2 =
                        // 10. The read fails on invalid UTF-8.
                        case 10:
                            b = input.readStringRequireUtf8();
                            a = (a | 1);
                            break;
                        // Tag 18 is field 2 with length-delimited wire type (2 << 3 | 2); each
                        // occurrence appends one trigger.
                        case 18:
                            Trigger m = input.readMessage(Trigger.parser(), extensionRegistry);
                            if (d == null) {
                                // Makes c privately owned before appending.
                                k();
                                c.add(m);
                                break;
                            }
                            d.addMessage(m);
                            break;
                        default:
                            // Unrecognized fields are kept as unknown fields; a false return, such
                            // as at an end-group tag, stops the loop.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }

                }

            } catch (InvalidProtocolBufferException e) {
                // Rethrows the underlying IOException when the protobuf error only wraps one.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so a parent builder learns about the fields
                // already merged.
                onChanged();
            }
            return this;
        }

        public LoadShedPoint.b_2 mergeFrom(Message other) {
            // A message of this exact type takes the typed merge; anything else goes through the
            // reflective merge.
            if (other instanceof LoadShedPoint) {
                return q((LoadShedPoint) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Merges the fields of the given message into this builder.
         */
        public LoadShedPoint.b_2 q(LoadShedPoint other) {
            // Merging the default instance changes nothing.
            if (other == LoadShedPoint.getDefaultInstance()) {
                return this;
            }
            // An empty name in other cannot clear a name already set here, because empty means
            // unset in proto3.
            if (!other.getName().isEmpty()) {
                // Copies the raw String or ByteString so no conversion happens during the merge.
                b = other.name_;
                a = (a | 1);
                onChanged();
            }
            if (d == null) {
                if (!other.triggers_.isEmpty()) {
                    // If this builder has no triggers, it shares other's list without copying and
                    // clears bit 2, so the next local add copies it via k.
                    if (c.isEmpty()) {
                        c = other.triggers_;
                        a = (a & -3);
                    } else {
                        // Otherwise other's triggers are appended after the existing ones, keeping
                        // order.
                        k();
                        c.addAll(other.triggers_);
                    }
                    onChanged();
                }
            } else if (!other.triggers_.isEmpty()) {
                if (d.isEmpty()) {
                    // An empty nested builder is dropped in favour of sharing other's list; it is
                    // rebuilt only when alwaysUseFieldBuilders is set.
                    d.dispose();
                    d = null;
                    c = other.triggers_;
                    a = (a & -3);
                    d = (GeneratedMessageV3.alwaysUseFieldBuilders ? m() : null);
                } else {
                    // A non-empty nested builder takes copies of other's triggers appended at the
                    // end.
                    d.addAllMessages(other.triggers_);
                }
            }
            // Unknown fields from other are combined with this builder's unknown fields rather
            // than replacing them.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        public final LoadShedPoint.b_2 mergeUnknownFields(
                UnknownFieldSet unknownFields) {
            return ((LoadShedPoint.b_2) super.mergeUnknownFields(unknownFields));
        }

        public LoadShedPoint.b_2 setField(Descriptors.FieldDescriptor field, Object value) {
            return ((LoadShedPoint.b_2) super.setField(field, value));
        }

        public LoadShedPoint.b_2 setRepeatedField(Descriptors.FieldDescriptor field, int index,
                                                  Object value) {
            return ((LoadShedPoint.b_2)
                    super.setRepeatedField(field, index, value));
        }

        public final LoadShedPoint.b_2 setUnknownFields(
                UnknownFieldSet unknownFields) {
            return ((LoadShedPoint.b_2) super.setUnknownFields(unknownFields));
        }

    }
}
