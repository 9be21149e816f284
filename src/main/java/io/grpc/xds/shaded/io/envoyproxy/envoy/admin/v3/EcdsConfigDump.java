/*
 * Defines two protobuf message types and their builders: EcdsConfigDump holds a repeated list of
 * EcdsFilterConfig entries, and each entry holds a version string, an Any-wrapped filter, a
 * last-updated Timestamp, an UpdateFailureState and a client status enum number. Messages are
 * created only through the nested builders, whose buildPartial copies builder state into a fresh
 * message; the static PARSER objects run a builder's mergeFrom tag loop and then call
 * buildPartial. On the way out, writeTo emits fields under the same order and presence tests that
 * getSerializedSize counts, so the two must be changed together. Each builder records touched
 * fields in a bit mask and can switch lazily from plain fields to field builders for nested
 * editing, keeping only one of the two live at a time.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.admin.v3;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.Any;
import com.google.protobuf.AnyOrBuilder;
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
import com.google.protobuf.Timestamp;
import com.google.protobuf.TimestampOrBuilder;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable message holding an ordered list of EcdsFilterConfig entries under field number 1, plus
 * any unknown fields kept from parsing. Instances come from EcdsConfigDumpBuilder.buildPartial or
 * PARSER, and the shared empty DEFAULT_INSTANCE stands in wherever no message was supplied.
 */
public final class EcdsConfigDump extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * With field number 1 and the length-delimited wire type 2, the tag on the wire is (1 << 3) |
     * 2 = 10, which is the value EcdsConfigDumpBuilder.mergeFrom matches.
     */
    public static final int ECDS_FILTERS_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    /**
     * Built with the private constructor, so its list is empty; newBuilder and toBuilder compare
     * against it by identity, and mergeEcdsConfigDump returns at once when handed it.
     */
    private static final EcdsConfigDump DEFAULT_INSTANCE = new EcdsConfigDump();
    /**
     * Every static parseFrom and parseDelimitedFrom overload ends here, so a change to how bytes
     * become a message belongs in the builder's mergeFrom rather than in those overloads.
     */
    private static final Parser<EcdsConfigDump> PARSER = new AbstractParser<EcdsConfigDump>() {

        @Override
        public EcdsConfigDump parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            // A fresh builder per call keeps parses independent; newBuilder starts from the empty
            // default instance.
            EcdsConfigDumpBuilder builder = EcdsConfigDump.newBuilder();
            try {
                builder.mergeFrom(codedInputStream, extensionRegistryLite);
                return builder.buildPartial();
            } catch (InvalidProtocolBufferException e) {
                // Whatever fields were read before the failure are attached to the exception as a
                // partial message, so callers can inspect how far decoding got.
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e2) {
                // A missing-required-field failure is converted to the parser's declared exception
                // type, again carrying the partial message.
                throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e3) {
                // Any other I/O failure is wrapped so parsePartialFrom only ever throws
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builder.buildPartial());
            }
        }
    };
    /**
     * Tri-state cache for isInitialized: -1 means not yet computed, 1 means initialized.
     */
    private byte memoizedIsInitialized = (byte) -1;
    /**
     * Element list shared with callers through the getters; it is set only in the private
     * constructor and by the builder's buildPartialRepeatedFields.
     */
    private List<EcdsFilterConfig> ecdsFilters_;

    /**
     * Used for DEFAULT_INSTANCE and newInstance; starts with the immutable empty list so getters
     * never see null.
     */
    private EcdsConfigDump() {
        this.ecdsFilters_ = Collections.emptyList();
    }

    /**
     * The second argument is not used; this only forwards to the private builder constructor so
     * the builder in this file can reach it.
     */
    public EcdsConfigDump(GeneratedMessageV3.Builder builder, EcdsConfigDumpMarker ecdsConfigDumpMarker) {
        this((GeneratedMessageV3.Builder<?>) builder);
    }

    public static EcdsConfigDump getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return EcdsConfigDumpProto.EcdsDumpDescriptors.ecdsConfigDumpDescriptor;
    }

    public static EcdsConfigDumpBuilder newBuilder() {
        // Calling toBuilder on the default instance yields a brand-new empty builder without a
        // merge step.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static EcdsConfigDumpBuilder newBuilder(EcdsConfigDump ecdsConfigDump) {
        // Starts empty and merges the given message in, so its list and unknown fields are copied
        // into the new builder.
        return DEFAULT_INSTANCE.toBuilder().mergeEcdsConfigDump(ecdsConfigDump);
    }

    public static EcdsConfigDump parseDelimitedFrom(InputStream inputStream) throws IOException {
        // Reads a varint length prefix first, then exactly that many bytes as one message, which
        // allows several messages to sit back to back in one stream.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static EcdsConfigDump parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static EcdsConfigDump parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer);
    }

    public static EcdsConfigDump parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static EcdsConfigDump parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static EcdsConfigDump parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static EcdsConfigDump parseFrom(CodedInputStream codedInputStream) throws IOException {
        // This variant passes through the stream's IOException instead of wrapping it.
        return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    public static EcdsConfigDump parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    public static EcdsConfigDump parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static EcdsConfigDump parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static EcdsConfigDump parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes);
    }

    public static EcdsConfigDump parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes, extensionRegistryLite);
    }

    public static Parser<EcdsConfigDump> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(final Object obj) {
        // Identity short-cut; also makes comparing the default instance with itself cheap.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EcdsConfigDump)) {
            // Other message types fall back to the generic descriptor-based comparison in
            // GeneratedMessageV3.
            return super.equals(obj);
        }
        EcdsConfigDump ecdsConfigDump = (EcdsConfigDump) obj;
        // Two dumps are equal only when their filter lists match element by element in order and
        // their unknown fields match too.
        return getEcdsFiltersList().equals(ecdsConfigDump.getEcdsFiltersList()) && getUnknownFields().equals(ecdsConfigDump.getUnknownFields());
    }

    public EcdsFilterConfig getEcdsFilters(int index) {
        // An index outside 0 to getEcdsFiltersCount() - 1 throws IndexOutOfBoundsException from
        // the list.
        return this.ecdsFilters_.get(index);
    }

    public int getEcdsFiltersCount() {
        return this.ecdsFilters_.size();
    }

    public List<EcdsFilterConfig> getEcdsFiltersList() {
        // Returns the stored list itself, not a copy.
        return this.ecdsFilters_;
    }

    public EcdsFilterConfigOrBuilder getEcdsFiltersOrBuilder(int index) {
        // A built message is its own OrBuilder view, so this returns the same object as
        // getEcdsFilters(index).
        return this.ecdsFilters_.get(index);
    }

    public List<? extends EcdsFilterConfigOrBuilder> getEcdsFiltersOrBuilderList() {
        return this.ecdsFilters_;
    }

    @Override
    public Parser<EcdsConfigDump> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until first computed; a message does not change after building, so
        // the cached value stays valid.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int filtersSize = 0;
        for (int index = 0; index < this.ecdsFilters_.size(); index++) {
            // Each entry costs one tag byte, a varint length and its body; an entry whose body is
            // 5 bytes adds 1 + 1 + 5 = 7.
            filtersSize += CodedOutputStream.computeMessageSize(1, this.ecdsFilters_.get(index));
        }
        // Unknown fields are counted because writeTo writes them back out after the known field.
        int serializedSize = getUnknownFields().getSerializedSize() + filtersSize;
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public int hashCode() {
        // Zero marks "not computed"; a dump whose hash really works out to 0 is recomputed on
        // every call but still gives the same result.
        int memoized = this.memoizedHashCode;
        if (memoized != 0) {
            return memoized;
        }
        // Seeding with the descriptor's hash keeps messages of different types with the same
        // contents from hashing alike.
        int hashCode = 779 + getDescriptor().hashCode();
        if (getEcdsFiltersCount() > 0) {
            // The list is mixed in only when non-empty, matching equals, where two empty lists
            // compare equal; int overflow simply wraps.
            hashCode = (((hashCode * 37) + 1) * 53) + getEcdsFiltersList().hashCode();
        }
        int hashCode2 = getUnknownFields().hashCode() + (hashCode * 29);
        this.memoizedHashCode = hashCode2;
        return hashCode2;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Reflection accessors are bound lazily on first use, tying the descriptor's field to this
        // class and its builder.
        return EcdsConfigDumpProto.EcdsDumpDescriptors.ecdsConfigDumpAccessorTable.ensureFieldAccessorsInitialized(EcdsConfigDump.class, EcdsConfigDumpBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        // Nothing shown ever stores 0 here, so the first call records 1 and every call returns
        // true; the message has no required fields to check.
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
        // Reflection hook for creating a blank instance; the argument exists only to pick this
        // overload.
        return new EcdsConfigDump();
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Entries are written in list order, each as a separate field-1 record, which is how a
        // repeated message field is laid out on the wire.
        for (int index = 0; index < this.ecdsFilters_.size(); index++) {
            codedOutputStream.writeMessage(1, this.ecdsFilters_.get(index));
        }
        // Unknown fields go last, so bytes this class did not recognise survive a parse and
        // re-serialize round trip.
        getUnknownFields().writeTo(codedOutputStream);
    }

    private EcdsConfigDump(GeneratedMessageV3.Builder<?> builder) {
        // GeneratedMessageV3 takes the builder's unknown fields here; the list itself is assigned
        // later by buildPartialRepeatedFields.
        super(builder);
    }

    @Override
    public EcdsConfigDump getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public EcdsConfigDumpBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public EcdsConfigDumpBuilder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        // A builder with a parent reports its changes upward, so an enclosing builder learns when
        // this nested one is edited.
        return new EcdsConfigDumpBuilder(builderParent, null);
    }

    @Override
    public EcdsConfigDumpBuilder toBuilder() {
        // Only a non-default message needs a merge; for the default instance an empty builder
        // already matches.
        return this == DEFAULT_INSTANCE ? new EcdsConfigDumpBuilder((EcdsConfigDumpMarker) null) : new EcdsConfigDumpBuilder((EcdsConfigDumpMarker) null).mergeEcdsConfigDump(this);
    }

    /**
     * Mutable counterpart of EcdsConfigDump. Filters live either in the plain list ecdsFilters_
     * or, once getEcdsFiltersFieldBuilder has run, in ecdsFiltersBuilder_, never in both at once.
     * Bit 1 of bitField0 says whether the plain list is a private ArrayList this builder may
     * change in place.
     */
    public static final class EcdsConfigDumpBuilder extends GeneratedMessageV3.Builder<EcdsConfigDumpBuilder> implements MessageOrBuilder {
        /**
         * Only bit 1 is used: set means ecdsFilters_ is owned and mutable; clear means it may be
         * the shared empty list or a list taken from another message and must be copied before any
         * write.
         */
        public int bitField0;
        /**
         * Null until first requested; once created it owns the elements and ecdsFilters_ is set to
         * null.
         */
        public RepeatedFieldBuilderV3<EcdsFilterConfig, EcdsFilterConfig.EcdsFilterConfigBuilder, EcdsFilterConfigOrBuilder> ecdsFiltersBuilder_;
        /**
         * Starts as the immutable empty list and is replaced by a copy on first write, so builders
         * that never add entries allocate nothing.
         */
        public List<EcdsFilterConfig> ecdsFilters_;

        /**
         * The second argument is not used; the call just forwards to the parent-aware constructor.
         */
        public EcdsConfigDumpBuilder(GeneratedMessageV3.BuilderParent builderParent, EcdsConfigDumpMarker ecdsConfigDumpMarker) {
            this(builderParent);
        }

        @Override
        public EcdsConfigDumpBuilder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (EcdsConfigDumpBuilder) super.addRepeatedField(fieldDescriptor, obj);
        }

        @Override
        public EcdsConfigDump build() {
            // build differs from buildPartial only by the initialization check, which for this
            // message always passes.
            EcdsConfigDump buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        @Override
        public EcdsConfigDump buildPartial() {
            // The message constructor picks up unknown fields; the repeated field has to be handed
            // over separately in the next call.
            EcdsConfigDump ecdsConfigDump = new EcdsConfigDump(this, null);
            buildPartialRepeatedFields(ecdsConfigDump);
            // buildPartial0 copies no singular fields for this message, so the bit test only
            // decides whether an empty call is made.
            if (this.bitField0 != 0) {
                buildPartial0(ecdsConfigDump);
            }
            // Tells the base builder a message was produced, so later edits mark it dirty again
            // and notify any parent.
            onBuilt();
            return ecdsConfigDump;
        }

        @Override
        public EcdsConfigDumpBuilder clone() {
            return (EcdsConfigDumpBuilder) super.clone();
        }

        @Override
        public EcdsConfigDump getDefaultInstanceForType() {
            return EcdsConfigDump.getDefaultInstance();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return EcdsConfigDumpProto.EcdsDumpDescriptors.ecdsConfigDumpDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return EcdsConfigDumpProto.EcdsDumpDescriptors.ecdsConfigDumpAccessorTable.ensureFieldAccessorsInitialized(EcdsConfigDump.class, EcdsConfigDumpBuilder.class);
        }

        @Override
        public final boolean isInitialized() {
            // No required fields exist, so a builder is always ready to build.
            return true;
        }

        @Override
        public EcdsConfigDumpBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            // Throws NullPointerException right away when no extension registry is passed, rather
            // than failing later inside readMessage.
            extensionRegistryLite.getClass();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        // readTag returns 0 at the end of the input, which ends the loop through
                        // the done flag below.
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            // Tag 10 is field 1 with wire type 2; any other field number or wire
                            // type for field 1 is kept as an unknown field.
                            if (readTag == 10) {
                                // The nested entry is fully parsed with its own PARSER before
                                // being appended, so a failure inside it leaves this list
                                // unchanged.
                                EcdsFilterConfig ecdsFilterConfig = codedInputStream.readMessage(EcdsFilterConfig.parser(), extensionRegistryLite);
                                RepeatedFieldBuilderV3<EcdsFilterConfig, EcdsFilterConfig.EcdsFilterConfigBuilder, EcdsFilterConfigOrBuilder> repeatedFieldBuilderV3 = this.ecdsFiltersBuilder_;
                                if (repeatedFieldBuilderV3 == null) {
                                    // Copies the list first if it is still shared, so a message
                                    // built earlier from this builder is not altered by the
                                    // append.
                                    ensureEcdsFiltersIsMutable();
                                    this.ecdsFilters_.add(ecdsFilterConfig);
                                } else {
                                    // When a field builder is active, elements must be added
                                    // through it, since ecdsFilters_ is null in that state.
                                    repeatedFieldBuilderV3.addMessage(ecdsFilterConfig);
                                }
                                continue;
                            }
                            // Unrecognised tags are stored in the unknown field set; a false
                            // return means an end-group tag was read, which also ends this
                            // message.
                            if (super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Errors from the nested read are unwrapped so a plain IOException reaches
                        // the caller in its original form.
                        throw e.unwrapIOException();
                    }
                } catch (Throwable e) {
                    // Listeners are notified even on failure, because entries read before the
                    // error are already in the builder.
                    onChanged();
                    throw e;
                }
            }
            onChanged();
            return this;
        }

        @Override
        public final EcdsConfigDumpBuilder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            return (EcdsConfigDumpBuilder) super.mergeUnknownFields(unknownFieldSet);
        }

        @Override
        public EcdsConfigDumpBuilder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (EcdsConfigDumpBuilder) super.setField(fieldDescriptor, obj);
        }

        @Override
        public EcdsConfigDumpBuilder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
            return (EcdsConfigDumpBuilder) super.setRepeatedField(fieldDescriptor, index, obj);
        }

        @Override
        public final EcdsConfigDumpBuilder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            return (EcdsConfigDumpBuilder) super.setUnknownFields(unknownFieldSet);
        }

        @Override
        public EcdsConfigDumpBuilder clear() {
            super.clear();
            this.bitField0 = 0;
            RepeatedFieldBuilderV3<EcdsFilterConfig, EcdsFilterConfig.EcdsFilterConfigBuilder, EcdsFilterConfigOrBuilder> repeatedFieldBuilderV3 = this.ecdsFiltersBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                // Without a field builder, resetting to the shared empty list is enough; the
                // ownership bit was cleared just above, so the next add copies it.
                this.ecdsFilters_ = Collections.emptyList();
            } else {
                // With a field builder active, the builder stays the owner and is emptied in
                // place, and the plain list stays null.
                this.ecdsFilters_ = null;
                repeatedFieldBuilderV3.clear();
            }
            this.bitField0 &= -2;
            return this;
        }

        @Override
        public EcdsConfigDumpBuilder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            return super.clearField(fieldDescriptor);
        }

        @Override
        public EcdsConfigDumpBuilder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            return super.clearOneof(oneofDescriptor);
        }

        @Override
        public EcdsConfigDumpBuilder mergeFrom(Message message) {
            // Same-type messages take the typed merge path, which avoids reflection.
            if (message instanceof EcdsConfigDump) {
                return mergeEcdsConfigDump((EcdsConfigDump) message);
            }
            // Other message types go through the descriptor-based merge in the base class.
            super.mergeFrom(message);
            return this;
        }

        // The message has no singular fields to copy.
        public final void buildPartial0(EcdsConfigDump ecdsConfigDump) {
        }

        /**
         * Freezes the builder's current list into the message being built. The owned list is
         * wrapped unmodifiable and its ownership bit cleared, so the next edit on this builder
         * copies it and leaves the built message untouched.
         */
        public final void buildPartialRepeatedFields(EcdsConfigDump ecdsConfigDump) {
            List<EcdsFilterConfig> build;
            RepeatedFieldBuilderV3<EcdsFilterConfig, EcdsFilterConfig.EcdsFilterConfigBuilder, EcdsFilterConfigOrBuilder> repeatedFieldBuilderV3 = this.ecdsFiltersBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                if ((this.bitField0 & 1) != 0) {
                    // Example: after three adds bit 1 is set; this wraps the ArrayList, clears the
                    // bit, and a fourth add later copies the three entries into a new ArrayList
                    // first.
                    this.ecdsFilters_ = Collections.unmodifiableList(this.ecdsFilters_);
                    this.bitField0 &= -2;
                }
                build = this.ecdsFilters_;
            } else {
                // With a field builder in use, its build produces the element list for the
                // message.
                build = repeatedFieldBuilderV3.build();
            }
            ecdsConfigDump.ecdsFilters_ = build;
        }

        /**
         * Copy-on-write guard run before every direct change to ecdsFilters_; the copy happens at
         * most once until buildPartialRepeatedFields clears the bit again.
         */
        public final void ensureEcdsFiltersIsMutable() {
            if ((this.bitField0 & 1) == 0) {
                this.ecdsFilters_ = new ArrayList<>(this.ecdsFilters_);
                this.bitField0 |= 1;
            }
        }

        /**
         * Appends the other dump's entries after this builder's own, keeping their order, then
         * merges its unknown fields.
         */
        public EcdsConfigDumpBuilder mergeEcdsConfigDump(EcdsConfigDump ecdsConfigDump) {
            // Identity check: merging the empty default instance changes nothing, so no change
            // event is raised.
            if (ecdsConfigDump == EcdsConfigDump.getDefaultInstance()) {
                return this;
            }
            if (this.ecdsFiltersBuilder_ == null) {
                if (!ecdsConfigDump.ecdsFilters_.isEmpty()) {
                    if (this.ecdsFilters_.isEmpty()) {
                        // When this builder has no entries yet, the other message's list is shared
                        // instead of copied; the cleared bit makes any later write copy it first.
                        this.ecdsFilters_ = ecdsConfigDump.ecdsFilters_;
                        this.bitField0 &= -2;
                    } else {
                        ensureEcdsFiltersIsMutable();
                        // Both lists are non-empty here, so the entries are appended to an owned
                        // copy.
                        this.ecdsFilters_.addAll(ecdsConfigDump.ecdsFilters_);
                    }
                    onChanged();
                }
            } else if (!ecdsConfigDump.ecdsFilters_.isEmpty()) {
                if (this.ecdsFiltersBuilder_.isEmpty()) {
                    // An empty field builder is thrown away so the other message's list can be
                    // shared directly, as in the plain-list case above.
                    this.ecdsFiltersBuilder_.dispose();
                    this.ecdsFiltersBuilder_ = null;
                    this.ecdsFilters_ = ecdsConfigDump.ecdsFilters_;
                    this.bitField0 &= -2;
                    // A field builder is recreated right away only when alwaysUseFieldBuilders is
                    // set; otherwise the builder stays in plain-list mode.
                    this.ecdsFiltersBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getEcdsFiltersFieldBuilder() : null;
                } else {
                    // A non-empty field builder keeps its existing entries and gains the new ones
                    // at the end.
                    this.ecdsFiltersBuilder_.addAllMessages(ecdsConfigDump.ecdsFilters_);
                }
            }
            mergeUnknownFields(ecdsConfigDump.getUnknownFields());
            // Raised whenever a non-default message was merged, even one whose list was empty.
            onChanged();
            return this;
        }

        /**
         * Switches the builder into field-builder mode on first call and returns the same instance
         * afterwards.
         */
        public final RepeatedFieldBuilderV3<EcdsFilterConfig, EcdsFilterConfig.EcdsFilterConfigBuilder, EcdsFilterConfigOrBuilder> getEcdsFiltersFieldBuilder() {
            if (this.ecdsFiltersBuilder_ == null) {
                // The list is handed over together with its ownership flag, so the field builder
                // knows whether it must copy before editing, and isClean tells it whether the
                // parent has seen changes.
                this.ecdsFiltersBuilder_ = new RepeatedFieldBuilderV3<>(this.ecdsFilters_, (this.bitField0 & 1) != 0, getParentForChildren(), isClean());
                // Dropping the plain list leaves the field builder as the only holder of the
                // elements.
                this.ecdsFilters_ = null;
            }
            return this.ecdsFiltersBuilder_;
        }

        /**
         * The argument is not used; toBuilder passes null here.
         */
        public EcdsConfigDumpBuilder(EcdsConfigDumpMarker ecdsConfigDumpMarker) {
            this();
        }

        /**
         * Standalone builder with no parent and an empty shared list.
         */
        public EcdsConfigDumpBuilder() {
            this.ecdsFilters_ = Collections.emptyList();
        }

        /**
         * Parent-aware builder used by newBuilderForType(BuilderParent); starts with the same
         * empty list.
         */
        public EcdsConfigDumpBuilder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            this.ecdsFilters_ = Collections.emptyList();
        }
    }

    /**
     * Immutable record for one filter entry: version string (field 1), Any filter (2),
     * last-updated Timestamp (3), error state (4) and client status enum number (5). Fields 2 to 4
     * track presence in bitField0_, while the version and status count as absent only when empty
     * or zero.
     */
    public static final class EcdsFilterConfig extends GeneratedMessageV3 implements EcdsFilterConfigOrBuilder {
        /**
         * Field 5 is a varint, so its tag is (5 << 3) | 0 = 40.
         */
        public static final int CLIENT_STATUS_FIELD_NUMBER = 5;
        /**
         * Tag (2 << 3) | 2 = 18 in mergeFrom.
         */
        public static final int ECDS_FILTER_FIELD_NUMBER = 2;
        /**
         * Tag (4 << 3) | 2 = 34 in mergeFrom.
         */
        public static final int ERROR_STATE_FIELD_NUMBER = 4;
        /**
         * Tag (3 << 3) | 2 = 26 in mergeFrom.
         */
        public static final int LAST_UPDATED_FIELD_NUMBER = 3;
        /**
         * Tag (1 << 3) | 2 = 10; the version is a length-delimited string.
         */
        public static final int VERSION_INFO_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        /**
         * Shared empty entry: empty version, status 0 and no sub-messages set.
         */
        private static final EcdsFilterConfig DEFAULT_INSTANCE = new EcdsFilterConfig();
        /**
         * Same pattern as the outer PARSER: build partially, and on any failure attach what was
         * read to an InvalidProtocolBufferException.
         */
        private static final Parser<EcdsFilterConfig> PARSER = new AbstractParser<EcdsFilterConfig>() {

            @Override
            public EcdsFilterConfig parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                EcdsFilterConfigBuilder ecdsFilterConfigBuilder = EcdsFilterConfig.newBuilder();
                try {
                    ecdsFilterConfigBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
                    return ecdsFilterConfigBuilder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(ecdsFilterConfigBuilder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(ecdsFilterConfigBuilder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(ecdsFilterConfigBuilder.buildPartial());
                }
            }
        };
        /**
         * Presence bits for the message fields: 1 for ecdsFilter_, 2 for lastUpdated_, 4 for
         * errorState_; set only by the builder's buildPartial0.
         */
        private int bitField0_;
        /**
         * Raw enum number, kept even when it does not match a known ClientResourceStatus, so
         * re-serializing preserves it.
         */
        private int clientStatus_ = 0;
        /**
         * Null means unset; getters then return the default Any rather than null.
         */
        private Any ecdsFilter_;
        private UpdateFailureState errorState_;
        private Timestamp lastUpdated_;
        private byte memoizedIsInitialized = (byte) -1;
        /**
         * Holds either a String or a UTF-8 ByteString and switches between them lazily; volatile
         * so a converted value written by one thread is seen whole by others.
         */
        private volatile Object versionInfo_ = "";

        /**
         * The assignments repeat the field initialisers; this constructor backs DEFAULT_INSTANCE
         * and newInstance.
         */
        private EcdsFilterConfig() {
            this.versionInfo_ = "";
            this.clientStatus_ = 0;
        }

        /**
         * The second argument is not used; it forwards to the private builder constructor.
         */
        public EcdsFilterConfig(GeneratedMessageV3.Builder builder, EcdsConfigDumpMarker ecdsConfigDumpMarker) {
            this((GeneratedMessageV3.Builder<?>) builder);
        }

        public static EcdsFilterConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return EcdsConfigDumpProto.EcdsDumpDescriptors.ecdsFilterConfigDescriptor;
        }

        public static EcdsFilterConfigBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static EcdsFilterConfigBuilder newBuilder(EcdsFilterConfig ecdsFilterConfig) {
            return DEFAULT_INSTANCE.toBuilder().mergeEcdsFilterConfig(ecdsFilterConfig);
        }

        public static EcdsFilterConfig parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static EcdsFilterConfig parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static Parser<EcdsFilterConfig> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof EcdsFilterConfig)) {
                return super.equals(obj);
            }
            EcdsFilterConfig ecdsFilterConfig = (EcdsFilterConfig) obj;
            // Version strings compare by value after decoding, so a String and a ByteString form
            // of the same text are equal.
            if (!getVersionInfo().equals(ecdsFilterConfig.getVersionInfo()) || hasEcdsFilter() != ecdsFilterConfig.hasEcdsFilter()) {
                return false;
            }
            // Sub-messages are compared only when both sides have them; one side set and the other
            // unset is already unequal.
            if ((hasEcdsFilter() && !getEcdsFilter().equals(ecdsFilterConfig.getEcdsFilter())) || hasLastUpdated() != ecdsFilterConfig.hasLastUpdated()) {
                return false;
            }
            if ((hasLastUpdated() && !getLastUpdated().equals(ecdsFilterConfig.getLastUpdated())) || hasErrorState() != ecdsFilterConfig.hasErrorState()) {
                return false;
            }
            // Status is compared by raw number, so two different unrecognised numbers are unequal
            // even though both map to UNRECOGNIZED.
            if ((!hasErrorState() || getErrorState().equals(ecdsFilterConfig.getErrorState())) && this.clientStatus_ == ecdsFilterConfig.clientStatus_ && getUnknownFields().equals(ecdsFilterConfig.getUnknownFields())) {
                return true;
            }
            return false;
        }

        public ClientResourceStatus getClientStatus() {
            // forNumber returns null for numbers the enum does not know; the raw number is still
            // available from getClientStatusValue.
            ClientResourceStatus forNumber = ClientResourceStatus.forNumber(this.clientStatus_);
            return forNumber == null ? ClientResourceStatus.UNRECOGNIZED : forNumber;
        }

        public int getClientStatusValue() {
            return this.clientStatus_;
        }

        public Any getEcdsFilter() {
            Any any = this.ecdsFilter_;
            // Never returns null: an unset filter reads as the default Any, and hasEcdsFilter is
            // the only way to tell unset from set-but-empty.
            return any == null ? Any.getDefaultInstance() : any;
        }

        public AnyOrBuilder getEcdsFilterOrBuilder() {
            Any any = this.ecdsFilter_;
            return any == null ? Any.getDefaultInstance() : any;
        }

        public UpdateFailureState getErrorState() {
            UpdateFailureState updateFailureState = this.errorState_;
            // Same null-to-default rule as the other message getters; use hasErrorState to check
            // presence.
            return updateFailureState == null ? UpdateFailureState.getDefaultInstance() : updateFailureState;
        }

        public EcdsConfigDumpProto.UpdateFailureStateOrBuilder getErrorStateOrBuilder() {
            UpdateFailureState updateFailureState = this.errorState_;
            return updateFailureState == null ? UpdateFailureState.getDefaultInstance() : updateFailureState;
        }

        public Timestamp getLastUpdated() {
            Timestamp timestamp = this.lastUpdated_;
            // An unset timestamp reads as the default Timestamp instance.
            return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
        }

        public TimestampOrBuilder getLastUpdatedOrBuilder() {
            Timestamp timestamp = this.lastUpdated_;
            return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
        }

        @Override
        public Parser<EcdsFilterConfig> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int serializedSize;
            // -1 means the size has not been computed yet; the result is cached because the
            // message does not change.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            // An empty version is left out entirely, so it costs nothing; "v1" would cost 1 tag
            // byte + 1 length byte + 2 = 4.
            if (!GeneratedMessageV3.isStringEmpty(this.versionInfo_)) {
                serializedSize = GeneratedMessageV3.computeStringSize(1, this.versionInfo_);
            } else {
                serializedSize = 0;
            }
            // Message fields count only when their presence bit is set, even if the value equals
            // its default.
            if ((1 & this.bitField0_) != 0) {
                serializedSize += CodedOutputStream.computeMessageSize(2, getEcdsFilter());
            }
            if ((this.bitField0_ & 2) != 0) {
                serializedSize += CodedOutputStream.computeMessageSize(3, getLastUpdated());
            }
            if ((this.bitField0_ & 4) != 0) {
                serializedSize += CodedOutputStream.computeMessageSize(4, getErrorState());
            }
            // Status 0, the UNKNOWN value, is not written; any other number costs one tag byte
            // plus its varint.
            if (this.clientStatus_ != ClientResourceStatus.UNKNOWN.getNumber()) {
                serializedSize += CodedOutputStream.computeEnumSize(5, this.clientStatus_);
            }
            // Unknown fields are added last, matching writeTo.
            int serializedSize2 = getUnknownFields().getSerializedSize() + serializedSize;
            this.memoizedSize = serializedSize2;
            return serializedSize2;
        }

        /**
         * After parsing, the field holds a ByteString; the first call decodes it and caches the
         * String so later calls skip decoding.
         */
        public String getVersionInfo() {
            Object obj = this.versionInfo_;
            if (obj instanceof String) {
                return (String) obj;
            }
            // The cast holds because versionInfo_ only ever holds a String or a ByteString.
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.versionInfo_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getVersionInfoBytes() {
            Object obj = this.versionInfo_;
            if (obj instanceof String) {
                // The reverse conversion: encodes once and caches the bytes, which serialization
                // then reuses.
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.versionInfo_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        /**
         * Only buildPartial0 sets these bits, from the builder's bits 2, 4 and 8.
         */
        public boolean hasEcdsFilter() {
            return (this.bitField0_ & 1) != 0;
        }

        public boolean hasErrorState() {
            return (this.bitField0_ & 4) != 0;
        }

        public boolean hasLastUpdated() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public int hashCode() {
            int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            // The version is always mixed in, even when empty, matching equals, which always
            // compares it.
            int hashCode = (((779 + getDescriptor().hashCode()) * 37 + 1) * 53) + getVersionInfo().hashCode();
            if (hasEcdsFilter()) {
                // Each present sub-message adds its field number and hash; absent ones add
                // nothing, so unset and set-but-default hash differently, as equals treats them.
                hashCode = ((hashCode * 37 + 2) * 53) + getEcdsFilter().hashCode();
            }
            if (hasLastUpdated()) {
                hashCode = ((hashCode * 37 + 3) * 53) + getLastUpdated().hashCode();
            }
            if (hasErrorState()) {
                hashCode = ((hashCode * 37 + 4) * 53) + getErrorState().hashCode();
            }
            // Status is mixed in by raw number, consistent with equals.
            hashCode = ((hashCode * 37 + 5) * 53) + this.clientStatus_;
            int hashCode2 = (hashCode * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return EcdsConfigDumpProto.EcdsDumpDescriptors.ecdsFilterConfigAccessorTable.ensureFieldAccessorsInitialized(EcdsFilterConfig.class, EcdsFilterConfigBuilder.class);
        }

        @Override
        public final boolean isInitialized() {
            // The first call stores 1 and every call returns true; no shown code stores 0.
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
                return true;
            }
            if (initialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new EcdsFilterConfig();
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Writes fields in ascending field-number order under the same tests getSerializedSize
            // uses, so the computed size matches the bytes written.
            if (!GeneratedMessageV3.isStringEmpty(this.versionInfo_)) {
                GeneratedMessageV3.writeString(codedOutputStream, 1, this.versionInfo_);
            }
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeMessage(2, getEcdsFilter());
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeMessage(3, getLastUpdated());
            }
            if ((this.bitField0_ & 4) != 0) {
                codedOutputStream.writeMessage(4, getErrorState());
            }
            // Status 0 is skipped on the wire; readers treat a missing status as 0.
            if (this.clientStatus_ != ClientResourceStatus.UNKNOWN.getNumber()) {
                codedOutputStream.writeEnum(5, this.clientStatus_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        private EcdsFilterConfig(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public static EcdsFilterConfig parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static EcdsFilterConfig parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static EcdsFilterConfig parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static EcdsFilterConfig parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static EcdsFilterConfig parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static EcdsFilterConfig parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static EcdsFilterConfig parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static EcdsFilterConfig parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        @Override
        public EcdsFilterConfig getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public EcdsFilterConfigBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public EcdsFilterConfigBuilder toBuilder() {
            // A non-default entry is copied field by field into a fresh builder through
            // mergeEcdsFilterConfig.
            return this == DEFAULT_INSTANCE ? new EcdsFilterConfigBuilder((EcdsConfigDumpMarker) null) : new EcdsFilterConfigBuilder((EcdsConfigDumpMarker) null).mergeEcdsFilterConfig(this);
        }

        @Override
        public EcdsFilterConfigBuilder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new EcdsFilterConfigBuilder(builderParent, null);
        }

        public static EcdsFilterConfig parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistryLite);
        }

        public static EcdsFilterConfig parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        /**
         * Mutable counterpart of EcdsFilterConfig. bitField0 marks touched fields: 1 version, 2
         * filter, 4 last-updated, 8 error state, 16 status. Each message field lives either in its
         * plain field or in its SingleFieldBuilderV3, and the getters read whichever is active.
         */
        public static final class EcdsFilterConfigBuilder extends GeneratedMessageV3.Builder<EcdsFilterConfigBuilder> implements EcdsFilterConfigOrBuilder {
            public int bitField0;
            /**
             * Raw enum number; 0 is the default and is never written on the wire.
             */
            public int clientStatus;
            /**
             * Used only while ecdsFilterBuilder_ is null; creating the field builder moves the
             * value into it and nulls this.
             */
            public Any ecdsFilter;
            public SingleFieldBuilderV3<Any, Any.Builder, AnyOrBuilder> ecdsFilterBuilder_;
            public UpdateFailureState errorState;
            public SingleFieldBuilderV3<UpdateFailureState, UpdateFailureState.UpdateFailureStateBuilder, EcdsConfigDumpProto.UpdateFailureStateOrBuilder> errorStateBuilder_;
            public Timestamp lastUpdated;
            public SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder> lastUpdatedBuilder_;
            /**
             * Holds a String or a ByteString, whichever mergeFrom or mergeEcdsFilterConfig
             * supplied; buildPartial0 passes it to the message unchanged.
             */
            public Object versionInfo;

            /**
             * The second argument is not used; this forwards to the parent-aware constructor.
             */
            public EcdsFilterConfigBuilder(GeneratedMessageV3.BuilderParent builderParent, EcdsConfigDumpMarker ecdsConfigDumpMarker) {
                this(builderParent);
            }

            /**
             * When alwaysUseFieldBuilders is on, all three field builders are created up front
             * instead of on first access.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getEcdsFilterFieldBuilder();
                    getLastUpdatedFieldBuilder();
                    getErrorStateFieldBuilder();
                }
            }

            private SingleFieldBuilderV3<UpdateFailureState, UpdateFailureState.UpdateFailureStateBuilder, EcdsConfigDumpProto.UpdateFailureStateOrBuilder> getErrorStateFieldBuilder() {
                if (this.errorStateBuilder_ == null) {
                    // Seeds the field builder with the current value, or the default instance when
                    // none is set, then drops the plain field so only one copy remains.
                    this.errorStateBuilder_ = new SingleFieldBuilderV3<>(getErrorState(), getParentForChildren(), isClean());
                    this.errorState = null;
                }
                return this.errorStateBuilder_;
            }

            private SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder> getLastUpdatedFieldBuilder() {
                if (this.lastUpdatedBuilder_ == null) {
                    // Same handover as for the error state: the plain timestamp moves into the
                    // field builder.
                    this.lastUpdatedBuilder_ = new SingleFieldBuilderV3<>(getLastUpdated(), getParentForChildren(), isClean());
                    this.lastUpdated = null;
                }
                return this.lastUpdatedBuilder_;
            }

            @Override
            public final EcdsFilterConfigBuilder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (EcdsFilterConfigBuilder) super.mergeUnknownFields(unknownFieldSet);
            }

            /**
             * Any int is accepted, including numbers outside the enum; bit 16 makes buildPartial0
             * copy it.
             */
            public EcdsFilterConfigBuilder setClientStatusValue(int value) {
                this.clientStatus = value;
                this.bitField0 |= 16;
                onChanged();
                return this;
            }

            @Override
            public EcdsFilterConfigBuilder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (EcdsFilterConfigBuilder) super.setField(fieldDescriptor, obj);
            }

            @Override
            public EcdsFilterConfigBuilder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
                return (EcdsFilterConfigBuilder) super.setRepeatedField(fieldDescriptor, index, obj);
            }

            @Override
            public final EcdsFilterConfigBuilder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (EcdsFilterConfigBuilder) super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public EcdsFilterConfigBuilder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (EcdsFilterConfigBuilder) super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public EcdsFilterConfig build() {
                // Always returns the partial result, since the entry has no required fields.
                EcdsFilterConfig buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public EcdsFilterConfig buildPartial() {
                EcdsFilterConfig ecdsFilterConfig = new EcdsFilterConfig(this, null);
                // A builder with no touched fields yields a message equal to the default: empty
                // version, status 0, nothing present.
                if (this.bitField0 != 0) {
                    buildPartial0(ecdsFilterConfig);
                }
                onBuilt();
                return ecdsFilterConfig;
            }

            @Override
            public EcdsFilterConfigBuilder clear() {
                // Resets every field to its default and disposes field builders so they stop
                // reporting changes to this builder.
                super.clear();
                this.bitField0 = 0;
                this.versionInfo = "";
                this.ecdsFilter = null;
                SingleFieldBuilderV3<Any, Any.Builder, AnyOrBuilder> singleFieldBuilderV3 = this.ecdsFilterBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.ecdsFilterBuilder_ = null;
                }
                this.lastUpdated = null;
                SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder> singleFieldBuilderV32 = this.lastUpdatedBuilder_;
                if (singleFieldBuilderV32 != null) {
                    singleFieldBuilderV32.dispose();
                    this.lastUpdatedBuilder_ = null;
                }
                this.errorState = null;
                SingleFieldBuilderV3<UpdateFailureState, UpdateFailureState.UpdateFailureStateBuilder, EcdsConfigDumpProto.UpdateFailureStateOrBuilder> singleFieldBuilderV33 = this.errorStateBuilder_;
                if (singleFieldBuilderV33 != null) {
                    singleFieldBuilderV33.dispose();
                    this.errorStateBuilder_ = null;
                }
                // Clearing bitField0 above already makes the next buildPartial skip all copies;
                // the assignments also reset what the getters report.
                this.clientStatus = 0;
                return this;
            }

            @Override
            public EcdsFilterConfigBuilder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            @Override
            public EcdsFilterConfigBuilder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (EcdsFilterConfigBuilder) super.clearOneof(oneofDescriptor);
            }

            @Override
            public EcdsFilterConfigBuilder clone() {
                return (EcdsFilterConfigBuilder) super.clone();
            }

            @Override
            public EcdsFilterConfig getDefaultInstanceForType() {
                return EcdsFilterConfig.getDefaultInstance();
            }

            public Any getEcdsFilter() {
                // Reads from the field builder when active, because the plain field is null in
                // that state.
                SingleFieldBuilderV3<Any, Any.Builder, AnyOrBuilder> singleFieldBuilderV3 = this.ecdsFilterBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Any any = this.ecdsFilter;
                    return any == null ? Any.getDefaultInstance() : any;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Any.Builder getEcdsFilterBuilder() {
                // Asking for the nested builder marks the filter present even if nothing is then
                // set on it.
                this.bitField0 |= 2;
                onChanged();
                return getEcdsFilterFieldBuilder().getBuilder();
            }

            public final SingleFieldBuilderV3<Any, Any.Builder, AnyOrBuilder> getEcdsFilterFieldBuilder() {
                if (this.ecdsFilterBuilder_ == null) {
                    // The current filter, or the default Any, seeds the field builder, and the
                    // plain field is dropped.
                    this.ecdsFilterBuilder_ = new SingleFieldBuilderV3<>(getEcdsFilter(), getParentForChildren(), isClean());
                    this.ecdsFilter = null;
                }
                return this.ecdsFilterBuilder_;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return EcdsConfigDumpProto.EcdsDumpDescriptors.ecdsFilterConfigDescriptor;
            }

            public UpdateFailureState getErrorState() {
                SingleFieldBuilderV3<UpdateFailureState, UpdateFailureState.UpdateFailureStateBuilder, EcdsConfigDumpProto.UpdateFailureStateOrBuilder> singleFieldBuilderV3 = this.errorStateBuilder_;
                if (singleFieldBuilderV3 == null) {
                    UpdateFailureState updateFailureState = this.errorState;
                    return updateFailureState == null ? UpdateFailureState.getDefaultInstance() : updateFailureState;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public UpdateFailureState.UpdateFailureStateBuilder getErrorStateBuilder() {
                // Marks the error state present before handing out its nested builder, as with the
                // other message fields.
                this.bitField0 |= 8;
                onChanged();
                return getErrorStateFieldBuilder().getBuilder();
            }

            public Timestamp getLastUpdated() {
                SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder> singleFieldBuilderV3 = this.lastUpdatedBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Timestamp timestamp = this.lastUpdated;
                    return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Timestamp.Builder getLastUpdatedBuilder() {
                // Marks the timestamp present; bit 4 is the builder's bit for field 3.
                this.bitField0 |= 4;
                onChanged();
                return getLastUpdatedFieldBuilder().getBuilder();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return EcdsConfigDumpProto.EcdsDumpDescriptors.ecdsFilterConfigAccessorTable.ensureFieldAccessorsInitialized(EcdsFilterConfig.class, EcdsFilterConfigBuilder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public EcdsFilterConfigBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                // Throws NullPointerException at once when the registry is null.
                extensionRegistryLite.getClass();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                if (readTag == 10) {
                                    // A repeated version field simply overwrites, so the last
                                    // occurrence wins; bytes that are not valid UTF-8 make the
                                    // read throw.
                                    this.versionInfo = codedInputStream.readStringRequireUtf8();
                                    this.bitField0 |= 1;
                                    continue;
                                }
                                if (readTag == 18) {
                                    // Reading into the field builder's nested builder merges with
                                    // any earlier occurrence of field 2 instead of replacing it.
                                    codedInputStream.readMessage(getEcdsFilterFieldBuilder().getBuilder(), extensionRegistryLite);
                                    this.bitField0 |= 2;
                                    continue;
                                }
                                if (readTag == 26) {
                                    codedInputStream.readMessage(getLastUpdatedFieldBuilder().getBuilder(), extensionRegistryLite);
                                    this.bitField0 |= 4;
                                    continue;
                                }
                                if (readTag == 34) {
                                    codedInputStream.readMessage(getErrorStateFieldBuilder().getBuilder(), extensionRegistryLite);
                                    this.bitField0 |= 8;
                                    continue;
                                }
                                if (readTag == 40) {
                                    // The raw number is stored even if the enum does not know it.
                                    this.clientStatus = codedInputStream.readEnum();
                                    this.bitField0 |= 16;
                                    continue;
                                }
                                // Tags for unknown fields or wrong wire types are kept as unknown
                                // fields; false means an end-group tag, which ends the loop.
                                if (super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable e) {
                        // Listeners are told of changes even when parsing fails partway, since
                        // earlier fields are already applied.
                        onChanged();
                        throw e;
                    }
                }
                onChanged();
                return this;
            }

            @Override
            public EcdsFilterConfigBuilder mergeFrom(Message message) {
                // Same-type input goes through the typed merge; anything else uses reflection in
                // the base class.
                if (message instanceof EcdsFilterConfig) {
                    return mergeEcdsFilterConfig((EcdsFilterConfig) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public EcdsFilterConfigBuilder mergeLastUpdated(Timestamp timestamp) {
                // Merges field by field only when a non-default timestamp is already held;
                // otherwise the argument just replaces the plain field.
                SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder> singleFieldBuilderV3 = this.lastUpdatedBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0 & 4) != 0) {
                        Timestamp timestamp2 = this.lastUpdated;
                        if (timestamp2 != null && timestamp2 != Timestamp.getDefaultInstance()) {
                            getLastUpdatedBuilder().mergeFrom(timestamp);
                        } else {
                            this.lastUpdated = timestamp;
                        }
                    } else {
                        this.lastUpdated = timestamp;
                    }
                } else {
                    // With the field builder active, the merge goes into it.
                    singleFieldBuilderV3.mergeFrom(timestamp);
                }
                // The plain field is non-null after a replacement, so the presence bit is set and
                // a change is reported.
                if (this.lastUpdated != null) {
                    this.bitField0 |= 4;
                    onChanged();
                }
                return this;
            }

            /**
             * Copies touched fields into the message and translates builder bits to message
             * presence bits: builder 2 to 1, 4 to 2, 8 to 4. Example: builder bits 1 | 4 | 16 = 21
             * copy version, timestamp and status, and give the message presence bits 2.
             */
            public final void buildPartial0(EcdsFilterConfig ecdsFilterConfig) {
                int bits = this.bitField0;
                int presentBits = 0;
                if ((bits & 1) != 0) {
                    ecdsFilterConfig.versionInfo_ = this.versionInfo;
                }
                if ((bits & 2) != 0) {
                    SingleFieldBuilderV3<Any, Any.Builder, AnyOrBuilder> singleFieldBuilderV33 = this.ecdsFilterBuilder_;
                    // The value comes from whichever holder is active, the field builder or the
                    // plain field.
                    ecdsFilterConfig.ecdsFilter_ = singleFieldBuilderV33 == null ? this.ecdsFilter : singleFieldBuilderV33.build();
                    presentBits = 1;
                }
                if ((bits & 4) != 0) {
                    SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder> singleFieldBuilderV34 = this.lastUpdatedBuilder_;
                    ecdsFilterConfig.lastUpdated_ = singleFieldBuilderV34 == null ? this.lastUpdated : singleFieldBuilderV34.build();
                    presentBits |= 2;
                }
                if ((bits & 8) != 0) {
                    SingleFieldBuilderV3<UpdateFailureState, UpdateFailureState.UpdateFailureStateBuilder, EcdsConfigDumpProto.UpdateFailureStateOrBuilder> singleFieldBuilderV35 = this.errorStateBuilder_;
                    ecdsFilterConfig.errorState_ = singleFieldBuilderV35 == null ? this.errorState : singleFieldBuilderV35.build();
                    presentBits |= 4;
                }
                if ((bits & 16) != 0) {
                    ecdsFilterConfig.clientStatus_ = this.clientStatus;
                }
                // Bits are ORed into the message, which starts with none set because it comes from
                // a fresh constructor.
                ecdsFilterConfig.bitField0_ |= presentBits;
            }

            /**
             * Same rule as mergeLastUpdated: merge into a held non-default filter, otherwise
             * replace it with the argument.
             */
            public EcdsFilterConfigBuilder mergeEcdsFilter(Any any) {
                SingleFieldBuilderV3<Any, Any.Builder, AnyOrBuilder> singleFieldBuilderV3 = this.ecdsFilterBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0 & 2) != 0) {
                        Any any2 = this.ecdsFilter;
                        if (any2 != null && any2 != Any.getDefaultInstance()) {
                            getEcdsFilterBuilder().mergeFrom(any);
                        } else {
                            this.ecdsFilter = any;
                        }
                    } else {
                        this.ecdsFilter = any;
                    }
                } else {
                    singleFieldBuilderV3.mergeFrom(any);
                }
                if (this.ecdsFilter != null) {
                    this.bitField0 |= 2;
                    onChanged();
                }
                return this;
            }

            /**
             * Same merge-or-replace rule for the error state, using the typed
             * mergeUpdateFailureState when a non-default value is held.
             */
            public EcdsFilterConfigBuilder mergeErrorState(UpdateFailureState updateFailureState) {
                SingleFieldBuilderV3<UpdateFailureState, UpdateFailureState.UpdateFailureStateBuilder, EcdsConfigDumpProto.UpdateFailureStateOrBuilder> singleFieldBuilderV3 = this.errorStateBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0 & 8) != 0) {
                        UpdateFailureState updateFailureState2 = this.errorState;
                        if (updateFailureState2 != null && updateFailureState2 != UpdateFailureState.getDefaultInstance()) {
                            getErrorStateBuilder().mergeUpdateFailureState(updateFailureState);
                        } else {
                            this.errorState = updateFailureState;
                        }
                    } else {
                        this.errorState = updateFailureState;
                    }
                } else {
                    singleFieldBuilderV3.mergeFrom(updateFailureState);
                }
                if (this.errorState != null) {
                    this.bitField0 |= 8;
                    onChanged();
                }
                return this;
            }

            public EcdsFilterConfigBuilder(EcdsConfigDumpMarker ecdsConfigDumpMarker) {
                this();
            }

            /**
             * Standalone builder: empty version and status 0, with field builders made eagerly
             * only under alwaysUseFieldBuilders.
             */
            public EcdsFilterConfigBuilder() {
                this.versionInfo = "";
                this.clientStatus = 0;
                maybeForceBuilderInitialization();
            }

            /**
             * Merges another entry into this builder: the version and status are taken only when
             * non-empty or non-zero, so defaults in the input never overwrite values here, while
             * the three message fields merge recursively when present.
             */
            public EcdsFilterConfigBuilder mergeEcdsFilterConfig(EcdsFilterConfig ecdsFilterConfig) {
                // Identity check against the default instance skips all work, including the change
                // notification.
                if (ecdsFilterConfig == EcdsFilterConfig.getDefaultInstance()) {
                    return this;
                }
                if (!ecdsFilterConfig.getVersionInfo().isEmpty()) {
                    // Copies the raw stored object, which may be a String or a ByteString; the
                    // getVersionInfo call above may already have decoded and cached it as a
                    // String.
                    this.versionInfo = ecdsFilterConfig.versionInfo_;
                    this.bitField0 |= 1;
                    onChanged();
                }
                if (ecdsFilterConfig.hasEcdsFilter()) {
                    mergeEcdsFilter(ecdsFilterConfig.getEcdsFilter());
                }
                if (ecdsFilterConfig.hasLastUpdated()) {
                    mergeLastUpdated(ecdsFilterConfig.getLastUpdated());
                }
                if (ecdsFilterConfig.hasErrorState()) {
                    mergeErrorState(ecdsFilterConfig.getErrorState());
                }
                // A status of 0 in the input means unset, so it never clears a status already held
                // here.
                if (ecdsFilterConfig.clientStatus_ != 0) {
                    setClientStatusValue(ecdsFilterConfig.getClientStatusValue());
                }
                // Unknown fields from the input are merged into this builder's own, so none are
                // dropped.
                mergeUnknownFields(ecdsFilterConfig.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * Parent-aware builder: same defaults as the standalone one, and its changes are
             * reported to the parent.
             */
            public EcdsFilterConfigBuilder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.versionInfo = "";
                this.clientStatus = 0;
                maybeForceBuilderInitialization();
            }
        }
    }

    /**
     * Read-only view shared by EcdsFilterConfig and its builder; it adds no methods to
     * MessageOrBuilder.
     */
    public interface EcdsFilterConfigOrBuilder extends MessageOrBuilder {
    }
}
