/*
 * Holds an HTTP service description as a protobuf message: an optional HttpUri (field 1) and an
 * ordered list of HeaderValueOption entries to add to requests (field 2). The message is
 * immutable. Parsing goes through PARSER, which fills an HttpServiceBuilder and then calls
 * buildPartial. The builder keeps each field either as a plain value or list, or inside a lazily
 * created field builder, never both at once. Bits in bitField0_ record presence of the URI and
 * whether the builder owns a private mutable copy of the header list. Serialization, size,
 * equality and hashing walk the fields in the same order: URI, headers, unknown fields.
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
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import proto.HttpServiceOrBuilder;
import proto.HttpServiceProto;

/**
 * Instances are produced only by HttpServiceBuilder.buildPartial or the private no-arg constructor
 * used for the default instance.
 */
public final class HttpService extends
        GeneratedMessageV3 implements
        HttpServiceOrBuilder {

  /**
   * Unknown fields come from the builder through the superclass; the declared fields are copied
   * afterwards by the builder's buildPartial helpers.
   */
  private HttpService(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  private static final long serialVersionUID = 0L;
  public static final int HTTP_URI_FIELD_NUMBER = 1;
  /**
   * Null when unset; the getters substitute HttpUri.getDefaultInstance() so callers never see
   * null.
   */
  private HttpUri httpUri_;
  public static final int REQUEST_HEADERS_TO_ADD_FIELD_NUMBER = 2;
  /**
   * Never null: starts as the shared empty list and is replaced only by the list handed over in
   * buildPartialRequestHeaders.
   */
  private List<HeaderValueOption> requestHeadersToAdd_;

  public static HttpService getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return HttpServiceProto.httpServiceDescriptor;
  }

  /**
   * Bit 1 marks that http_uri was set, which lets an explicitly set default URI be told apart from
   * an absent one.
   */
  private int bitField0_;
  /**
   * Cache of the initialization check: -1 means not yet computed, 1 means initialized, 0 means
   * not.
   */
  private byte memoizedIsInitialized = -1;

  private static final HttpService DEFAULT_INSTANCE;

  public static HttpService parseFrom(ByteBuffer byteBuffer)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(byteBuffer);
  }

  public static HttpService parseFrom(ByteBuffer byteBuffer,
                                      ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(byteBuffer, extensionRegistry);
  }

  public static HttpService parseFrom(InputStream inputStream) throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return HttpServiceProto.httpServiceFieldAccessorTable.ensureFieldAccessorsInitialized(
            HttpService.class,
            HttpServiceBuilder.class);
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    // A message of another type gets the superclass comparison rather than a direct false.
    if (!(obj instanceof HttpService)) {
      return super.equals(obj);
    }
    HttpService other = (HttpService) obj;

    // Presence is compared before content, so an unset URI never equals one set to the default
    // instance.
    if (hasHttpUri() != other.hasHttpUri()) {
      return false;
    }
    if (hasHttpUri()) {
      if (!getHttpUri().equals(other.getHttpUri())) {
        return false;
      }
    }
    if (!getRequestHeadersToAddList()
            .equals(other.getRequestHeadersToAddList())) {
      return false;
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) {
      return false;
    }
    return true;
  }

  public static HttpServiceBuilder newBuilder(HttpService httpService) {
    // Starts from an empty builder and merges every set field of the argument into it. Headers are
    // appended and the URI is merged field by field.
    return DEFAULT_INSTANCE.toBuilder().mergeFromService(httpService);
  }

  public static HttpServiceBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public boolean hasHttpUri() {
    // Reads presence from the bit rather than from a null check on httpUri_.
    return (bitField0_ & 1) != 0;
  }

  public HttpUri getHttpUri() {
    return httpUri_ == null
            ? HttpUri.getDefaultInstance()
            : httpUri_;
  }

  public HttpUriOrBuilder getHttpUriOrBuilder() {
    return httpUri_ == null
            ? HttpUri.getDefaultInstance()
            : httpUri_;
  }

  /**
   * Returns the stored list itself, which is an unmodifiable wrapper or the empty list, so callers
   * cannot alter the message through it.
   */
  public List<HeaderValueOption> getRequestHeadersToAddList() {
    return this.requestHeadersToAdd_;
  }

  public List<? extends HeaderValueOptionOrBuilder>
  getRequestHeadersToAddOrBuilderList() {
    return this.requestHeadersToAdd_;
  }

  public int getRequestHeadersToAddCount() {
    return this.requestHeadersToAdd_.size();
  }

  public HeaderValueOption getRequestHeadersToAdd(int index) {
    return this.requestHeadersToAdd_.get(index);
  }

  public HeaderValueOptionOrBuilder getRequestHeadersToAddOrBuilder(
          int index) {
    return this.requestHeadersToAdd_.get(index);
  }

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }

    // No field is checked for required content, so the first call caches success and every later
    // call returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
          throws IOException {
    // Writes field 1, then each header in list order as field 2, then unknown fields.
    // getSerializedSize must add up exactly the same parts, because the memoized size is used when
    // this message is length-prefixed inside another.
    if ((bitField0_ & 1) != 0) {
      output.writeMessage(1, getHttpUri());
    }
    for (int i = 0; i < this.requestHeadersToAdd_.size(); i++) {
      output.writeMessage(2, this.requestHeadersToAdd_.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public Parser<HttpService> getParserForType() {
    return PARSER;
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize holds -1 until the first computation. Because the message is immutable, the
    // cached size stays valid afterwards.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if ((bitField0_ & 1) != 0) {
      size += CodedOutputStream.computeMessageSize(1, getHttpUri());
    }
    for (int i = 0; i < this.requestHeadersToAdd_.size(); i++) {
      size += CodedOutputStream
              .computeMessageSize(2, this.requestHeadersToAdd_.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public HttpServiceBuilder toBuilder() {
    // The default instance has nothing to copy, so a fresh builder is returned without the merge.
    return this == DEFAULT_INSTANCE
            ? new HttpServiceBuilder()
            : new HttpServiceBuilder().mergeFromService(this);
  }

  @Override
  public int hashCode() {
    // Zero means not yet computed. The result is cached, which is sound because the message never
    // changes.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    Descriptors.Descriptor descriptor = getDescriptor();
    int hash = 41;
    hash = (19 * hash) + descriptor.hashCode();
    // Each present field mixes in its field number before its value, so the same content under
    // field 1 or 2 hashes differently. An empty header list contributes nothing, which matches
    // equals treating two empty lists as equal.
    if (hasHttpUri()) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getHttpUri().hashCode();
    }
    if (getRequestHeadersToAddCount() > 0) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getRequestHeadersToAddList().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  @Override
  public HttpServiceBuilder newBuilderForType(
          GeneratedMessageV3.BuilderParent parent) {
    return new HttpServiceBuilder(parent);
  }

  private HttpService() {
    this.requestHeadersToAdd_ = Collections.emptyList();
  }

  static {
    // Assigned before DEFAULT_INSTANCE in class initialization. That order works because the
    // anonymous parser only touches the default instance when parsePartialFrom runs.
    PARSER = new AbstractParser<HttpService>() {
      @Override
      public HttpService parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        HttpServiceBuilder builder = HttpService.newBuilder();
        try {
          // Any failure rethrows as InvalidProtocolBufferException carrying whatever was read so
          // far, so callers can inspect the partial message through getUnfinishedMessage.
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException()
                  .setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(e)
                  .setUnfinishedMessage(builder.buildPartial());
        }
        // buildPartial skips the initialization check. The public parseFrom methods apply that
        // check through the library parser.
        return builder.buildPartial();
      }

    };
  }

  private static final Parser<HttpService> PARSER;

  public static Parser<HttpService> parser() {
    return PARSER;
  }

  public static HttpService parseFrom(ByteString byteString)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(byteString);
  }

  public static HttpService parseFrom(InputStream inputStream,
                                      ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, inputStream,
            extensionRegistry);
  }

  public static HttpService parseDelimitedFrom(InputStream inputStream)
          throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
  }

  @Override
  public HttpServiceBuilder newBuilderForType() {
    return newBuilder();
  }

  public static HttpService parseFrom(CodedInputStream input)
          throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static HttpService parseFrom(byte[] bytes)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(bytes);
  }

  public static HttpService parseFrom(CodedInputStream input,
                                      ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input,
            extensionRegistry);
  }

  public static HttpService parseFrom(ByteString byteString,
                                      ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(byteString, extensionRegistry);
  }

  public static HttpService parseDelimitedFrom(InputStream inputStream,
                                               ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream,
            extensionRegistry);
  }

  public static HttpService parseFrom(byte[] data,
                                      ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  @Override
  public HttpService getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  static {
    // The single shared empty instance. newBuilder and toBuilder compare against it by identity.
    DEFAULT_INSTANCE = new HttpService();
  }

  @Override
  public Object newInstance(
          GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new HttpService();
  }

  public static final class HttpServiceBuilder extends
          GeneratedMessageV3.Builder<HttpServiceBuilder>
          implements
          HttpServiceOrBuilder {

    /**
     * Bit 1: URI present. Bit 2: requestHeadersToAdd_ is a private ArrayList this builder may
     * mutate. When bit 2 is clear, the list may be shared with a built message or another message,
     * and it must be copied before any write.
     */
    public int bitField0_;
    public HttpUri httpUri_;
    public SingleFieldBuilderV3<HttpUri, HttpUri.HttpUriBuilder, HttpUriOrBuilder>
            httpUriBuilder;
    /**
     * Null while requestHeadersToAddBuilder exists, because that builder then owns the elements.
     */
    public List<HeaderValueOption> requestHeadersToAdd_;
    public RepeatedFieldBuilderV3<HeaderValueOption,
            HeaderValueOption.HeaderValueOptionBuilder,
            HeaderValueOptionOrBuilder>
            requestHeadersToAddBuilder;

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return HttpServiceProto.httpServiceFieldAccessorTable.ensureFieldAccessorsInitialized(
              HttpService.class,
              HttpServiceBuilder.class);
    }

    @Override
    public HttpServiceBuilder addRepeatedField(
            Descriptors.FieldDescriptor field, Object object) {
      return super.addRepeatedField(field, object);
    }

    @Override
    public HttpService buildPartial() {
      HttpService processed = new HttpService(this);
      // Headers are handed over first. The URI helper is called when any bit is set, but it copies
      // the URI only when bit 1 is set.
      buildPartialRequestHeaders(processed);
      if (bitField0_ != 0) {
        buildPartialHttpUri(processed);
      }
      onBuilt();
      return processed;
    }

    @Override
    public HttpServiceBuilder clear() {
      super.clear();
      // Resets both presence and ownership bits. Any existing field builders are then disposed or
      // emptied so that no stale nested builder survives.
      bitField0_ = 0;
      httpUri_ = null;
      if (this.httpUriBuilder != null) {
        this.httpUriBuilder.dispose();
        this.httpUriBuilder = null;
      }
      if (this.requestHeadersToAddBuilder == null) {
        this.requestHeadersToAdd_ = Collections.emptyList();
      } else {
        this.requestHeadersToAdd_ = null;
        // The repeated field builder is kept and emptied rather than dropped, so
        // requestHeadersToAdd_ stays null as its ownership rule requires.
        this.requestHeadersToAddBuilder.clear();
      }
      bitField0_ = bitField0_ & (~2);
      return this;
    }

    @Override
    public final HttpServiceBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public HttpServiceBuilder clone() {
      return super.clone();
    }

    @Override
    public HttpServiceBuilder clearField(Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }

    @Override
    public HttpServiceBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
      return HttpServiceProto.httpServiceDescriptor;
    }

    public HttpUri getHttpUri() {
      // httpUri_ is null once the field builder exists, so the value must then be read from the
      // builder.
      if (this.httpUriBuilder == null) {
        return this.httpUri_ == null
                ? HttpUri.getDefaultInstance()
                : this.httpUri_;
      } else {
        return this.httpUriBuilder.getMessage();
      }
    }

    @Override
    public HttpService build() {
      HttpService result = this.buildPartial();
      if (!result.isInitialized()) {
        // With isInitialized as shown always returning true, this branch is not taken for this
        // type.
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public HttpServiceBuilder setRepeatedField(
            Descriptors.FieldDescriptor field, int index, Object object) {
      return super.setRepeatedField(field, index, object);
    }

    @Override
    public HttpServiceBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      // A null registry is rejected up front instead of failing partway through the stream.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      boolean done = false;
      try {
        while (!done) {
          // A tag is (field number << 3) | wire type. Field 1 with length-delimited type 2 gives 8
          // + 2 = 10, and field 2 gives 16 + 2 = 18. A tag of 0 means the input has ended.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // field 1: http_uri
              input.readMessage(getHttpUriFieldBuilder().getBuilder(), extensionRegistry);
              bitField0_ |= 1;
              break;
            }
            case 18: {
              // field 2: request_headers_to_add
              HeaderValueOption option =
                      input.readMessage(HeaderValueOption.parser(), extensionRegistry);
              if (this.requestHeadersToAddBuilder == null) {
                // Copies the list first if it is still shared, then appends. Repeated field 2
                // entries therefore accumulate in wire order.
                ensureRequestHeadersToAddIsMutable();
                this.requestHeadersToAdd_.add(option);
              } else {
                this.requestHeadersToAddBuilder.addMessage(option);
              }
              break;
            }
            default: {
              // parseUnknownField stores unrecognized fields and returns false on an end-group
              // tag, which ends this message.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // A wrapped IOException from the stream is rethrown as that original IOException.
        throw e.unwrapIOException();
      } finally {
        // Runs even on failure, so a parent builder is told about fields already merged.
        onChanged();
      }
      return this;
    }

    private void maybeForceBuilderInitialization() {
      // When the library flag is on, both field builders are created up front instead of on first
      // use.
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        getHttpUriFieldBuilder();
        getRequestHeadersToAddFieldBuilder();
      }
    }

    public final void buildPartialHttpUri(HttpService result) {
      int resultBits = 0;
      if ((bitField0_ & 1) != 0) {
        // Uses the plain value when no field builder exists. Otherwise it builds the nested
        // message from the field builder.
        result.httpUri_ = this.httpUriBuilder == null
                ? this.httpUri_
                : this.httpUriBuilder.build();
        resultBits = resultBits | 1;
      }
      result.bitField0_ |= resultBits;
    }

    public final void buildPartialRequestHeaders(HttpService result) {
      if (this.requestHeadersToAddBuilder == null) {
        if ((bitField0_ & 2) != 0) {
          // The message receives an unmodifiable view. Clearing bit 2 makes the next builder write
          // copy the list instead of changing the one the message now holds.
          this.requestHeadersToAdd_ = Collections
                  .unmodifiableList(this.requestHeadersToAdd_);
          bitField0_ = bitField0_ & (~2);
        }
        result.requestHeadersToAdd_ = this.requestHeadersToAdd_;
      } else {
        result.requestHeadersToAdd_ = this.requestHeadersToAddBuilder.build();
      }
    }

    @Override
    public HttpServiceBuilder mergeFrom(Message other) {
      if (other instanceof HttpService) {
        // Another HttpService takes the typed merge path. Any other message is merged reflectively
        // by the superclass.
        return mergeFromService((HttpService) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public HttpUri.HttpUriBuilder getHttpUriBuilder() {
      // Marks the URI present before handing out the nested builder, so editing that builder
      // always shows up in the built message.
      bitField0_ = bitField0_ | 1;
      onChanged();
      return getHttpUriFieldBuilder().getBuilder();
    }

    public HttpServiceBuilder mergeFromService(HttpService other) {
      // Merging the default instance changes nothing, so the early return also skips onChanged.
      if (other == HttpService.getDefaultInstance()) {
        return this;
      }
      if (other.hasHttpUri()) {
        mergeHttpUri(other.getHttpUri());
      }
      if (this.requestHeadersToAddBuilder == null) {
        if (!other.requestHeadersToAdd_.isEmpty()) {
          // An empty target adopts the other message's list without copying, and clears bit 2 so a
          // later add copies first. Example: a target with 0 headers merged with a source holding
          // 2 ends up sharing that 2-element list.
          if (this.requestHeadersToAdd_.isEmpty()) {
            this.requestHeadersToAdd_ = other.requestHeadersToAdd_;
            bitField0_ = bitField0_ & (~2);
          } else {
            // A non-empty target is copied if shared, then the other message's entries are
            // appended after its own.
            ensureRequestHeadersToAddIsMutable();
            this.requestHeadersToAdd_.addAll(other.requestHeadersToAdd_);
          }
          onChanged();
        }
      } else {
        if (!other.requestHeadersToAdd_.isEmpty()) {
          if (this.requestHeadersToAddBuilder.isEmpty()) {
            // An empty field builder is discarded so the other list can be adopted without
            // copying. It is recreated only when the always-use-field-builders flag is on.
            this.requestHeadersToAddBuilder.dispose();
            this.requestHeadersToAddBuilder = null;
            this.requestHeadersToAdd_ = other.requestHeadersToAdd_;
            bitField0_ = bitField0_ & (~2);
            this.requestHeadersToAddBuilder =
                    GeneratedMessageV3.alwaysUseFieldBuilders
                            ? getRequestHeadersToAddFieldBuilder()
                            : null;
          } else {
            this.requestHeadersToAddBuilder
                    .addAllMessages(other.requestHeadersToAdd_);
          }
        }
      }
      mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    public HttpServiceBuilder mergeHttpUri(HttpUri value) {
      if (this.httpUriBuilder == null) {
        // An existing non-default URI is merged field by field through the nested builder. An
        // unset or default URI is simply replaced by value.
        if ((bitField0_ & 1) != 0 &&
                this.httpUri_ != null &&
                this.httpUri_ != HttpUri.getDefaultInstance()) {
          getHttpUriBuilder().mergeFrom(value);
        } else {
          this.httpUri_ = value;
        }
      } else {
        this.httpUriBuilder.mergeFrom(value);
      }
      // The presence bit is set when a plain value was stored or merged. After a merge through the
      // nested builder, httpUri_ is null and this block is skipped.
      if (this.httpUri_ != null) {
        bitField0_ = bitField0_ | 1;
        onChanged();
      }
      return this;
    }

    public HttpServiceBuilder() {
      // Starts on the shared empty list with bit 2 clear, so the first add allocates a private
      // ArrayList.
      this.requestHeadersToAdd_ = Collections.emptyList();
      maybeForceBuilderInitialization();
    }

    @Override
    public HttpServiceBuilder setField(Descriptors.FieldDescriptor field, Object value) {
      return super.setField(field, value);
    }

    @Override
    public HttpService getDefaultInstanceForType() {
      return HttpService.getDefaultInstance();
    }

    @Override
    public final HttpServiceBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    private RepeatedFieldBuilderV3<HeaderValueOption,
            HeaderValueOption.HeaderValueOptionBuilder, HeaderValueOptionOrBuilder>
    getRequestHeadersToAddFieldBuilder()
    {
      if (this.requestHeadersToAddBuilder == null) {
        // Bit 2 tells the field builder whether it may mutate the list it is given. Setting
        // requestHeadersToAdd_ to null afterwards leaves the field builder as the only holder of
        // the elements.
        this.requestHeadersToAddBuilder =
                new RepeatedFieldBuilderV3<HeaderValueOption,
                        HeaderValueOption.HeaderValueOptionBuilder,
                        HeaderValueOptionOrBuilder>(this.requestHeadersToAdd_,
                        (this.bitField0_ & 2) != 0,
                        getParentForChildren(),
                        isClean());
        this.requestHeadersToAdd_ = null;
      }
      return this.requestHeadersToAddBuilder;
    }

    private SingleFieldBuilderV3<HttpUri, HttpUri.HttpUriBuilder,
            HttpUriOrBuilder> getHttpUriFieldBuilder()
    {
      if (this.httpUriBuilder == null) {
        // The nested builder is seeded with the current value, or the default instance, and
        // httpUri_ is set to null so there is only one holder of the URI.
        this.httpUriBuilder = new SingleFieldBuilderV3<HttpUri,
                HttpUri.HttpUriBuilder, HttpUriOrBuilder>(getHttpUri(),
                getParentForChildren(),
                isClean());
        this.httpUri_ = null;
      }
      return this.httpUriBuilder;
    }

    private void ensureRequestHeadersToAddIsMutable() {
      // Copy-on-write: a shared or immutable list is copied once into an ArrayList, and bit 2 then
      // prevents copying again until the list is next handed away.
      if ((this.bitField0_ & 2) == 0) {
        this.requestHeadersToAdd_ =
                new ArrayList<HeaderValueOption>(this.requestHeadersToAdd_);
        bitField0_ |= 2;
      }
    }

    public HttpServiceBuilder(GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      // The parent is notified of changes made through this builder, so nested edits reach the
      // enclosing builder.
      this.requestHeadersToAdd_ = Collections.emptyList();
      maybeForceBuilderInitialization();
    }
  }
}
