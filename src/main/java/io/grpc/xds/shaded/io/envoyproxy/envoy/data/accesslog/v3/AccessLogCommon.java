/*
 * Holds one immutable access-log record (timings, addresses, byte counters, several strings and
 * two maps) and converts it to and from the protobuf wire format. Records are made by an
 * AccessLogCommonBuilder, filled through setters, merges or mergeFrom reading tags from a
 * CodedInputStream, and buildPartial then copies each field flagged in the builder's masks into a
 * new message. On the message side, presence bits exist only for message-typed fields; scalars,
 * strings and the enum count as set when they differ from zero or empty. That rule governs
 * writeTo, getSerializedSize, equals, hashCode and mergeCommon alike. Serialized size and hash are
 * cached after the first call, and each string field caches whichever of its String or ByteString
 * forms was last requested.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.data.accesslog.v3;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.Any;
import com.google.protobuf.AnyOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Duration;
import com.google.protobuf.DurationOrBuilder;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.MapFieldReflectionAccessor;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;
import com.google.protobuf.TimestampOrBuilder;
import com.google.protobuf.WireFormat;

import io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.Address;
import io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.AddressOrBuilder;
import io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.Metadata;

import java.io.IOException;
import java.util.Map;

import proto.config.core.MetadataOrBuilder;

/**
 * Instances do not change after they are built; to alter one, turn it into an
 * AccessLogCommonBuilder with toBuilder or newBuilder(prototype) and build a new message.
 */
public final class AccessLogCommon extends GeneratedMessageV3 implements
    protoDescriptors.AccessLogCommonOrBuilder {
  private static final long serialVersionUID = 0L;
  /**
   * Presence mask for the seventeen message-typed fields only, from 0x00000001 for
   * downstream_remote_address up to 0x00010000 for duration in field order. The has methods,
   * writeTo, getSerializedSize, equals and hashCode all read it, and only buildPartial0 in the
   * builder writes it.
   */
  private int bitField0_;
  /**
   * Each FIELD_NUMBER constant is the wire field number. The parser's tag values are this number
   * shifted left by three with the wire type added, and hashCode mixes the number in before the
   * field's value.
   */
  public static final int SAMPLE_RATE_FIELD_NUMBER = 1;
  /**
   * Field 1 uses implicit presence: it has no has method, and a zero value is simply not written.
   */
  private double sampleRate_ = 0D;
  public static final int DOWNSTREAM_REMOTE_ADDRESS_FIELD_NUMBER = 2;
  /**
   * Message-typed fields such as this one stay null when absent. Getters substitute the type's
   * default instance, and the matching bit in bitField0_ records whether the field was set.
   */
  private Address downstreamRemoteAddress_;
  public static final int DOWNSTREAM_LOCAL_ADDRESS_FIELD_NUMBER = 3;
  private Address downstreamLocalAddress_;
  public static final int TLS_PROPERTIES_FIELD_NUMBER = 4;
  private TLSProperties tlsProperties_;
  public static final int START_TIME_FIELD_NUMBER = 5;
  private Timestamp startTime_;
  public static final int TIME_TO_LAST_RX_BYTE_FIELD_NUMBER = 6;
  private Duration timeToLastRxByte_;
  public static final int TIME_TO_FIRST_UPSTREAM_TX_BYTE_FIELD_NUMBER = 7;
  private Duration timeToFirstUpstreamTxByte_;
  public static final int TIME_TO_LAST_UPSTREAM_TX_BYTE_FIELD_NUMBER = 8;
  private Duration timeToLastUpstreamTxByte_;
  public static final int TIME_TO_FIRST_UPSTREAM_RX_BYTE_FIELD_NUMBER = 9;
  private Duration timeToFirstUpstreamRxByte_;
  public static final int TIME_TO_LAST_UPSTREAM_RX_BYTE_FIELD_NUMBER = 10;
  private Duration timeToLastUpstreamRxByte_;
  public static final int TIME_TO_FIRST_DOWNSTREAM_TX_BYTE_FIELD_NUMBER = 11;
  private Duration timeToFirstDownstreamTxByte_;
  public static final int TIME_TO_LAST_DOWNSTREAM_TX_BYTE_FIELD_NUMBER = 12;
  private Duration timeToLastDownstreamTxByte_;
  public static final int UPSTREAM_REMOTE_ADDRESS_FIELD_NUMBER = 13;
  private Address upstreamRemoteAddress_;
  public static final int UPSTREAM_LOCAL_ADDRESS_FIELD_NUMBER = 14;
  private Address upstreamLocalAddress_;
  public static final int UPSTREAM_CLUSTER_FIELD_NUMBER = 15;
  /**
   * Holds either a String or a UTF-8 ByteString. The two accessors convert between the forms and
   * store the converted one, which is why the field is typed Object and marked volatile.
   */
  @SuppressWarnings("serial")
  private volatile Object upstreamCluster_ = "";
  public static final int RESPONSE_FLAGS_FIELD_NUMBER = 16;
  private ResponseFlags responseFlags_;
  public static final int METADATA_FIELD_NUMBER = 17;
  private Metadata metadata_;
  public static final int UPSTREAM_TRANSPORT_FAILURE_REASON_FIELD_NUMBER = 18;
  @SuppressWarnings("serial")
  private volatile Object upstreamTransportFailureReason_ = "";
  public static final int ROUTE_NAME_FIELD_NUMBER = 19;
  @SuppressWarnings("serial")
  private volatile Object routeName_ = "";
  public static final int DOWNSTREAM_DIRECT_REMOTE_ADDRESS_FIELD_NUMBER = 20;
  private Address downstreamDirectRemoteAddress_;
  public static final int FILTER_STATE_OBJECTS_FIELD_NUMBER = 21;
  /**
   * Template map entry carrying the entry descriptor and the wire types of the string key and the
   * Any message value. Parsing, sizing and writing field 21 all start from this entry.
   */
  public static final class FilterStateObjectsDefaultEntryHolder {
    public static final MapEntry<String, Any> filterStateObjectsDefaultEntry =
        MapEntry.<String, Any>newDefaultInstance(
            protoDescriptors.AccessLogDescriptors.filterStateObjectsEntryDescriptor, 
            WireFormat.FieldType.STRING,
            "",
            WireFormat.FieldType.MESSAGE,
            Any.getDefaultInstance());
  }
  /**
   * Null in messages whose builder never flagged the map. internalGetFilterStateObjects then
   * returns a shared empty MapField, so counts, lookups, equality and serialization all treat the
   * field as an empty map.
   */
  @SuppressWarnings("serial")
  private MapField<
      String, Any> filterStateObjects_;
  private MapField<String, Any>
  internalGetFilterStateObjects() {
    // Falling back to an empty MapField instead of null keeps every reader free of null checks and
    // allocates nothing for messages without filter state.
    if (filterStateObjects_ == null) {
      return MapField.emptyMapField(
          FilterStateObjectsDefaultEntryHolder.filterStateObjectsDefaultEntry);
    }
    return filterStateObjects_;
  }
  public static final int CUSTOM_TAGS_FIELD_NUMBER = 22;
  /**
   * Template entry for the string-to-string custom_tags map, with string wire types for both key
   * and value. It is used the same way as the filter-state holder above.
   */
  public static final class CustomTagsDefaultEntryHolder {
    public static final MapEntry<String, String> customTagsDefaultEntry =
        MapEntry.<String, String>newDefaultInstance(
            protoDescriptors.AccessLogDescriptors.customTagsEntryDescriptor, 
            WireFormat.FieldType.STRING,
            "",
            WireFormat.FieldType.STRING,
            "");
  }
  /**
   * Null unless buildPartial0 assigned the builder's MapField. By then that MapField has been made
   * immutable, so later builder edits go to a copy and not to this reference.
   */
  @SuppressWarnings("serial")
  private MapField<
      String, String> customTags_;
  /**
   * Same null fallback as internalGetFilterStateObjects, returning an empty MapField built from
   * the custom-tags template.
   */
  private MapField<String, String>
  internalGetCustomTags() {
    if (customTags_ == null) {
      return MapField.emptyMapField(
          CustomTagsDefaultEntryHolder.customTagsDefaultEntry);
    }
    return customTags_;
  }
  public static final int DURATION_FIELD_NUMBER = 23;
  private Duration duration_;
  public static final int UPSTREAM_REQUEST_ATTEMPT_COUNT_FIELD_NUMBER = 24;
  private int upstreamRequestAttemptCount_ = 0;
  public static final int CONNECTION_TERMINATION_DETAILS_FIELD_NUMBER = 25;
  @SuppressWarnings("serial")
  private volatile Object connectionTerminationDetails_ = "";
  public static final int STREAM_ID_FIELD_NUMBER = 26;
  @SuppressWarnings("serial")
  private volatile Object streamId_ = "";
  public static final int INTERMEDIATE_LOG_ENTRY_FIELD_NUMBER = 27;
  /**
   * Deprecated boolean, field 27. It is still serialized, compared and hashed like every other
   * scalar.
   */
  private boolean intermediateLogEntry_ = false;
  public static final int DOWNSTREAM_TRANSPORT_FAILURE_REASON_FIELD_NUMBER = 28;
  @SuppressWarnings("serial")
  private volatile Object downstreamTransportFailureReason_ = "";
  public static final int DOWNSTREAM_WIRE_BYTES_SENT_FIELD_NUMBER = 29;
  /**
   * The four byte counters are uint64 on the wire but stored in a signed long, so a count at or
   * above 2^63 reads back as a negative number.
   */
  private long downstreamWireBytesSent_ = 0L;
  public static final int DOWNSTREAM_WIRE_BYTES_RECEIVED_FIELD_NUMBER = 30;
  private long downstreamWireBytesReceived_ = 0L;
  public static final int UPSTREAM_WIRE_BYTES_SENT_FIELD_NUMBER = 31;
  private long upstreamWireBytesSent_ = 0L;
  public static final int UPSTREAM_WIRE_BYTES_RECEIVED_FIELD_NUMBER = 32;
  private long upstreamWireBytesReceived_ = 0L;
  public static final int ACCESS_LOG_TYPE_FIELD_NUMBER = 33;
  /**
   * Raw enum number, kept as an int so numbers with no AccessLogType constant survive a parse
   * followed by a re-serialization.
   */
  private int accessLogType_ = 0;
  /**
   * -1 means not yet computed, 1 means initialized and 0 means not initialized; only isInitialized
   * writes this field.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Used by buildPartial. The fields keep their initializer defaults until buildPartial0 and
   * buildPartial1 copy over the ones the builder flagged.
   */
  private AccessLogCommon(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Used for DEFAULT_INSTANCE and newInstance. It resets every string to empty and the enum to 0,
   * so a message made this way reads as all defaults.
   */
  private AccessLogCommon() {
    upstreamCluster_ = "";
    upstreamTransportFailureReason_ = "";
    routeName_ = "";
    connectionTerminationDetails_ = "";
    streamId_ = "";
    downstreamTransportFailureReason_ = "";
    accessLogType_ = 0;
  }

  /**
   * Reflection hook that returns a new empty message. The parameter only marks the overload and
   * its value is never read.
   */
  @Override
  @SuppressWarnings({"unused"})
  public Object newInstance(
      UnusedPrivateParameter unused) {
    return new AccessLogCommon();
  }

  /**
   * Static descriptor shared by every instance. Reflection, getDescriptorForType and hashCode all
   * depend on it.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return protoDescriptors.AccessLogDescriptors.accessLogCommonDescriptor;
  }

  /**
   * Reflective map access by field number: 21 is filter_state_objects and 22 is custom_tags. Any
   * other number throws a RuntimeException, so a new map field must be added here and to both
   * switches in the builder.
   */
  @SuppressWarnings({"rawtypes"})
  @Override
  public MapFieldReflectionAccessor internalGetMapFieldReflection(
      int number) {
    switch (number) {
      case 21:
        return internalGetFilterStateObjects();
      case 22:
        return internalGetCustomTags();
      default:
        throw new RuntimeException(
            "Invalid map field number: " + number);
    }
  }
  /**
   * Returns the reflective accessor table after making sure it is bound to this class and the
   * builder class, which reflective get and set calls need.
   */
  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    return protoDescriptors.AccessLogDescriptors.accessLogCommonFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            AccessLogCommon.class, AccessLogCommonBuilder.class);
  }

  public double getSampleRate() {
    return sampleRate_;
  }

  /**
   * Presence comes only from bit 0x00000001. A field set to an empty Address still reports true
   * here and is still written.
   */
  public boolean hasDownstreamRemoteAddress() {
    return ((bitField0_ & 0x00000001) != 0);
  }

  /**
   * Never returns null: an absent field yields Address.getDefaultInstance(), so callers must use
   * hasDownstreamRemoteAddress to tell an absent field from an empty one.
   */
  public Address getDownstreamRemoteAddress() {
    return downstreamRemoteAddress_ == null ? Address.getDefaultInstance() : downstreamRemoteAddress_;
  }

  /**
   * Returns the same object as the plain getter, because a built message holds only finished
   * messages and never nested builders.
   */
  public AddressOrBuilder getDownstreamRemoteAddressOrBuilder() {
    return downstreamRemoteAddress_ == null ? Address.getDefaultInstance() : downstreamRemoteAddress_;
  }

  /**
   * Bit 0x00000002 marks downstream_local_address, field 3. Like the remote address, absent reads
   * fall back to the default Address.
   */
  public boolean hasDownstreamLocalAddress() {
    return ((bitField0_ & 0x00000002) != 0);
  }

  public Address getDownstreamLocalAddress() {
    return downstreamLocalAddress_ == null ? Address.getDefaultInstance() : downstreamLocalAddress_;
  }

  public AddressOrBuilder getDownstreamLocalAddressOrBuilder() {
    return downstreamLocalAddress_ == null ? Address.getDefaultInstance() : downstreamLocalAddress_;
  }

  /**
   * Bit 0x00000004 marks tls_properties, field 4, with the same default-instance fallback in both
   * getters.
   */
  public boolean hasTlsProperties() {
    return ((bitField0_ & 0x00000004) != 0);
  }

  public TLSProperties getTlsProperties() {
    return tlsProperties_ == null ? TLSProperties.getDefaultInstance() : tlsProperties_;
  }

  public TLSPropertiesOrBuilder getTlsPropertiesOrBuilder() {
    return tlsProperties_ == null ? TLSProperties.getDefaultInstance() : tlsProperties_;
  }

  /**
   * Bit 0x00000008 marks start_time, field 5, a Timestamp whose default has zero seconds and zero
   * nanos.
   */
  public boolean hasStartTime() {
    return ((bitField0_ & 0x00000008) != 0);
  }

  public Timestamp getStartTime() {
    return startTime_ == null ? Timestamp.getDefaultInstance() : startTime_;
  }

  public TimestampOrBuilder getStartTimeOrBuilder() {
    return startTime_ == null ? Timestamp.getDefaultInstance() : startTime_;
  }

  /**
   * Bits 0x00000010 through 0x00000400 mark the seven Duration timing fields, fields 6 to 12, one
   * bit each in field order.
   */
  public boolean hasTimeToLastRxByte() {
    return ((bitField0_ & 0x00000010) != 0);
  }

  public Duration getTimeToLastRxByte() {
    return timeToLastRxByte_ == null ? Duration.getDefaultInstance() : timeToLastRxByte_;
  }

  public DurationOrBuilder getTimeToLastRxByteOrBuilder() {
    return timeToLastRxByte_ == null ? Duration.getDefaultInstance() : timeToLastRxByte_;
  }

  public boolean hasTimeToFirstUpstreamTxByte() {
    return ((bitField0_ & 0x00000020) != 0);
  }

  public Duration getTimeToFirstUpstreamTxByte() {
    return timeToFirstUpstreamTxByte_ == null ? Duration.getDefaultInstance() : timeToFirstUpstreamTxByte_;
  }

  public DurationOrBuilder getTimeToFirstUpstreamTxByteOrBuilder() {
    return timeToFirstUpstreamTxByte_ == null ? Duration.getDefaultInstance() : timeToFirstUpstreamTxByte_;
  }

  public boolean hasTimeToLastUpstreamTxByte() {
    return ((bitField0_ & 0x00000040) != 0);
  }

  public Duration getTimeToLastUpstreamTxByte() {
    return timeToLastUpstreamTxByte_ == null ? Duration.getDefaultInstance() : timeToLastUpstreamTxByte_;
  }

  public DurationOrBuilder getTimeToLastUpstreamTxByteOrBuilder() {
    return timeToLastUpstreamTxByte_ == null ? Duration.getDefaultInstance() : timeToLastUpstreamTxByte_;
  }

  public boolean hasTimeToFirstUpstreamRxByte() {
    return ((bitField0_ & 0x00000080) != 0);
  }

  public Duration getTimeToFirstUpstreamRxByte() {
    return timeToFirstUpstreamRxByte_ == null ? Duration.getDefaultInstance() : timeToFirstUpstreamRxByte_;
  }

  public DurationOrBuilder getTimeToFirstUpstreamRxByteOrBuilder() {
    return timeToFirstUpstreamRxByte_ == null ? Duration.getDefaultInstance() : timeToFirstUpstreamRxByte_;
  }

  public boolean hasTimeToLastUpstreamRxByte() {
    return ((bitField0_ & 0x00000100) != 0);
  }

  public Duration getTimeToLastUpstreamRxByte() {
    return timeToLastUpstreamRxByte_ == null ? Duration.getDefaultInstance() : timeToLastUpstreamRxByte_;
  }

  public DurationOrBuilder getTimeToLastUpstreamRxByteOrBuilder() {
    return timeToLastUpstreamRxByte_ == null ? Duration.getDefaultInstance() : timeToLastUpstreamRxByte_;
  }

  public boolean hasTimeToFirstDownstreamTxByte() {
    return ((bitField0_ & 0x00000200) != 0);
  }

  public Duration getTimeToFirstDownstreamTxByte() {
    return timeToFirstDownstreamTxByte_ == null ? Duration.getDefaultInstance() : timeToFirstDownstreamTxByte_;
  }

  public DurationOrBuilder getTimeToFirstDownstreamTxByteOrBuilder() {
    return timeToFirstDownstreamTxByte_ == null ? Duration.getDefaultInstance() : timeToFirstDownstreamTxByte_;
  }

  public boolean hasTimeToLastDownstreamTxByte() {
    return ((bitField0_ & 0x00000400) != 0);
  }

  public Duration getTimeToLastDownstreamTxByte() {
    return timeToLastDownstreamTxByte_ == null ? Duration.getDefaultInstance() : timeToLastDownstreamTxByte_;
  }

  public DurationOrBuilder getTimeToLastDownstreamTxByteOrBuilder() {
    return timeToLastDownstreamTxByte_ == null ? Duration.getDefaultInstance() : timeToLastDownstreamTxByte_;
  }

  /**
   * Bits 0x00000800 and 0x00001000 mark the upstream remote and local addresses, fields 13 and 14.
   */
  public boolean hasUpstreamRemoteAddress() {
    return ((bitField0_ & 0x00000800) != 0);
  }

  public Address getUpstreamRemoteAddress() {
    return upstreamRemoteAddress_ == null ? Address.getDefaultInstance() : upstreamRemoteAddress_;
  }

  public AddressOrBuilder getUpstreamRemoteAddressOrBuilder() {
    return upstreamRemoteAddress_ == null ? Address.getDefaultInstance() : upstreamRemoteAddress_;
  }

  public boolean hasUpstreamLocalAddress() {
    return ((bitField0_ & 0x00001000) != 0);
  }

  public Address getUpstreamLocalAddress() {
    return upstreamLocalAddress_ == null ? Address.getDefaultInstance() : upstreamLocalAddress_;
  }

  public AddressOrBuilder getUpstreamLocalAddressOrBuilder() {
    return upstreamLocalAddress_ == null ? Address.getDefaultInstance() : upstreamLocalAddress_;
  }

  /**
   * After a parse the field holds a ByteString. The first call decodes it with toStringUtf8 and
   * stores the String, so later calls return the cached String without decoding again.
   */
  public String getUpstreamCluster() {
    Object ref = upstreamCluster_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      upstreamCluster_ = s;
      return s;
    }
  }

  /**
   * Reverse of getUpstreamCluster: a String is encoded once with copyFromUtf8 and the ByteString
   * replaces it in the field. writeTo and getSerializedSize accept either form, so alternating
   * calls only swap which form is cached.
   */
  public ByteString
      getUpstreamClusterBytes() {
    Object ref = upstreamCluster_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      upstreamCluster_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Bit 0x00002000 marks response_flags, field 16; bit 0x00004000 below marks metadata, field 17.
   */
  public boolean hasResponseFlags() {
    return ((bitField0_ & 0x00002000) != 0);
  }

  public ResponseFlags getResponseFlags() {
    return responseFlags_ == null ? ResponseFlags.getDefaultInstance() : responseFlags_;
  }

  public ResponseFlagsOrBuilder getResponseFlagsOrBuilder() {
    return responseFlags_ == null ? ResponseFlags.getDefaultInstance() : responseFlags_;
  }

  public boolean hasMetadata() {
    return ((bitField0_ & 0x00004000) != 0);
  }

  public Metadata getMetadata() {
    return metadata_ == null ? Metadata.getDefaultInstance() : metadata_;
  }

  public MetadataOrBuilder getMetadataOrBuilder() {
    return metadata_ == null ? Metadata.getDefaultInstance() : metadata_;
  }

  /**
   * Same String and ByteString caching as getUpstreamCluster, applied to field 18.
   */
  public String getUpstreamTransportFailureReason() {
    Object ref = upstreamTransportFailureReason_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      upstreamTransportFailureReason_ = s;
      return s;
    }
  }

  public ByteString
      getUpstreamTransportFailureReasonBytes() {
    Object ref = upstreamTransportFailureReason_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      upstreamTransportFailureReason_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Same caching for route_name, field 19. equals and hashCode call this getter, so comparing or
   * hashing a parsed message converts its stored form to String.
   */
  public String getRouteName() {
    Object ref = routeName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      routeName_ = s;
      return s;
    }
  }

  public ByteString
      getRouteNameBytes() {
    Object ref = routeName_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      routeName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Bit 0x00008000 marks downstream_direct_remote_address, field 20, the last presence bit before
   * duration.
   */
  public boolean hasDownstreamDirectRemoteAddress() {
    return ((bitField0_ & 0x00008000) != 0);
  }

  public Address getDownstreamDirectRemoteAddress() {
    return downstreamDirectRemoteAddress_ == null ? Address.getDefaultInstance() : downstreamDirectRemoteAddress_;
  }

  public AddressOrBuilder getDownstreamDirectRemoteAddressOrBuilder() {
    return downstreamDirectRemoteAddress_ == null ? Address.getDefaultInstance() : downstreamDirectRemoteAddress_;
  }

  /**
   * Counts the entries of the stored map, or returns zero through the shared empty map when the
   * field is null.
   */
  public int getFilterStateObjectsCount() {
    return internalGetFilterStateObjects().getMap().size();
  }
  /**
   * A null key throws NullPointerException with the message map key instead of returning false.
   * The same check guards every keyed lookup on both maps.
   */
  public boolean containsFilterStateObjects(
      String key) {
    if (key == null) { throw new NullPointerException("map key"); }
    return internalGetFilterStateObjects().getMap().containsKey(key);
  }
  /**
   * Use {@link #getFilterStateObjectsMap()} instead.
   */
  @Deprecated
  public java.util.Map<String, Any> getFilterStateObjects() {
    return getFilterStateObjectsMap();
  }
  /**
   * Returns the map held by the MapField. Entries are changed only on a builder, never through a
   * built message.
   */
  public java.util.Map<String, Any> getFilterStateObjectsMap() {
    return internalGetFilterStateObjects().getMap();
  }
  /**
   * Checks containsKey first, so the default is returned only when the key is absent. An entry
   * that is present but holds the default Any is returned as stored.
   */
  public Any getFilterStateObjectsOrDefault(
      String key,
      Any defaultValue) {
    if (key == null) { throw new NullPointerException("map key"); }
    Map<String, Any> map =
        internalGetFilterStateObjects().getMap();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * With a null key this throws NullPointerException; with a missing key it throws
   * IllegalArgumentException, which carries no message.
   */
  public Any getFilterStateObjectsOrThrow(
      String key) {
    if (key == null) { throw new NullPointerException("map key"); }
    Map<String, Any> map =
        internalGetFilterStateObjects().getMap();
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  /**
   * The custom_tags accessors mirror the filter-state ones, over a map of string to string.
   */
  public int getCustomTagsCount() {
    return internalGetCustomTags().getMap().size();
  }
  public boolean containsCustomTags(
      String key) {
    if (key == null) { throw new NullPointerException("map key"); }
    return internalGetCustomTags().getMap().containsKey(key);
  }
  /**
   * Use {@link #getCustomTagsMap()} instead.
   */
  @Deprecated
  public java.util.Map<String, String> getCustomTags() {
    return getCustomTagsMap();
  }
  public java.util.Map<String, String> getCustomTagsMap() {
    return internalGetCustomTags().getMap();
  }
  /**
   * Returns defaultValue only when the key is absent. A stored empty string is returned as it is.
   */
  public String getCustomTagsOrDefault(
      String key,
      String defaultValue) {
    if (key == null) { throw new NullPointerException("map key"); }
    Map<String, String> map =
        internalGetCustomTags().getMap();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * A missing key raises IllegalArgumentException, so call containsCustomTags first when absence
   * is expected.
   */
  public String getCustomTagsOrThrow(
      String key) {
    if (key == null) { throw new NullPointerException("map key"); }
    Map<String, String> map =
        internalGetCustomTags().getMap();
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  /**
   * Bit 0x00010000, the highest presence bit on the message side, marks duration, field 23.
   */
  public boolean hasDuration() {
    return ((bitField0_ & 0x00010000) != 0);
  }

  public Duration getDuration() {
    return duration_ == null ? Duration.getDefaultInstance() : duration_;
  }

  public DurationOrBuilder getDurationOrBuilder() {
    return duration_ == null ? Duration.getDefaultInstance() : duration_;
  }

  /**
   * Field 24 is uint32 on the wire but stored in a signed int, so values above Integer.MAX_VALUE
   * read back as negative.
   */
  public int getUpstreamRequestAttemptCount() {
    return upstreamRequestAttemptCount_;
  }

  /**
   * String fields 25 and 26 below use the same lazy String and ByteString conversion as
   * getUpstreamCluster.
   */
  public String getConnectionTerminationDetails() {
    Object ref = connectionTerminationDetails_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      connectionTerminationDetails_ = s;
      return s;
    }
  }

  public ByteString
      getConnectionTerminationDetailsBytes() {
    Object ref = connectionTerminationDetails_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      connectionTerminationDetails_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public String getStreamId() {
    Object ref = streamId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      streamId_ = s;
      return s;
    }
  }

  public ByteString
      getStreamIdBytes() {
    Object ref = streamId_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      streamId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Deprecated getter. It still reports the parsed or merged value unchanged.
   */
  @java.lang.Deprecated
  public boolean getIntermediateLogEntry() {
    return intermediateLogEntry_;
  }

  /**
   * Field 28 uses the same conversion pattern as the other string fields.
   */
  public String getDownstreamTransportFailureReason() {
    Object ref = downstreamTransportFailureReason_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      downstreamTransportFailureReason_ = s;
      return s;
    }
  }

  public ByteString
      getDownstreamTransportFailureReasonBytes() {
    Object ref = downstreamTransportFailureReason_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      downstreamTransportFailureReason_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public long getDownstreamWireBytesSent() {
    return downstreamWireBytesSent_;
  }

  public long getDownstreamWireBytesReceived() {
    return downstreamWireBytesReceived_;
  }

  public long getUpstreamWireBytesSent() {
    return upstreamWireBytesSent_;
  }

  public long getUpstreamWireBytesReceived() {
    return upstreamWireBytesReceived_;
  }

  /**
   * Returns the stored number as it is, including numbers that have no AccessLogType constant.
   */
  public int getAccessLogTypeValue() {
    return accessLogType_;
  }
  /**
   * forNumber returns null for a number with no constant, and that case is reported as
   * UNRECOGNIZED. getAccessLogTypeValue still returns the actual number.
   */
  public AccessLogType getAccessLogType() {
    AccessLogType result = AccessLogType.forNumber(accessLogType_);
    return result == null ? AccessLogType.UNRECOGNIZED : result;
  }

  /**
   * No field of this message is checked, so the first call stores 1 and every call returns true.
   */
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes the fields in ascending field-number order. It must stay in step with getSerializedSize
   * condition for condition, because a parent that writes this message as a nested field uses that
   * size as the length prefix.
   */
  @java.lang.Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Compares raw bits, so only positive zero is skipped. -0.0 has a non-zero bit pattern and is
    // therefore written.
    if (java.lang.Double.doubleToRawLongBits(sampleRate_) != 0) {
      output.writeDouble(1, sampleRate_);
    }
    // Message fields are written whenever their presence bit is set, even when the value equals
    // the default instance.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(2, getDownstreamRemoteAddress());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeMessage(3, getDownstreamLocalAddress());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      output.writeMessage(4, getTlsProperties());
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      output.writeMessage(5, getStartTime());
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      output.writeMessage(6, getTimeToLastRxByte());
    }
    if (((bitField0_ & 0x00000020) != 0)) {
      output.writeMessage(7, getTimeToFirstUpstreamTxByte());
    }
    if (((bitField0_ & 0x00000040) != 0)) {
      output.writeMessage(8, getTimeToLastUpstreamTxByte());
    }
    if (((bitField0_ & 0x00000080) != 0)) {
      output.writeMessage(9, getTimeToFirstUpstreamRxByte());
    }
    if (((bitField0_ & 0x00000100) != 0)) {
      output.writeMessage(10, getTimeToLastUpstreamRxByte());
    }
    if (((bitField0_ & 0x00000200) != 0)) {
      output.writeMessage(11, getTimeToFirstDownstreamTxByte());
    }
    if (((bitField0_ & 0x00000400) != 0)) {
      output.writeMessage(12, getTimeToLastDownstreamTxByte());
    }
    if (((bitField0_ & 0x00000800) != 0)) {
      output.writeMessage(13, getUpstreamRemoteAddress());
    }
    if (((bitField0_ & 0x00001000) != 0)) {
      output.writeMessage(14, getUpstreamLocalAddress());
    }
    // isStringEmpty accepts both the String and the ByteString form, so the field can be checked
    // and written without forcing a conversion.
    if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(upstreamCluster_)) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 15, upstreamCluster_);
    }
    if (((bitField0_ & 0x00002000) != 0)) {
      output.writeMessage(16, getResponseFlags());
    }
    if (((bitField0_ & 0x00004000) != 0)) {
      output.writeMessage(17, getMetadata());
    }
    if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(upstreamTransportFailureReason_)) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 18, upstreamTransportFailureReason_);
    }
    if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(routeName_)) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 19, routeName_);
    }
    if (((bitField0_ & 0x00008000) != 0)) {
      output.writeMessage(20, getDownstreamDirectRemoteAddress());
    }
    // Writes each map entry as its own length-delimited field 21 record, built from the default
    // entry. An empty map writes nothing.
    com.google.protobuf.GeneratedMessageV3
      .serializeStringMapTo(
        output,
        internalGetFilterStateObjects(),
        FilterStateObjectsDefaultEntryHolder.filterStateObjectsDefaultEntry,
        21);
    com.google.protobuf.GeneratedMessageV3
      .serializeStringMapTo(
        output,
        internalGetCustomTags(),
        CustomTagsDefaultEntryHolder.customTagsDefaultEntry,
        22);
    if (((bitField0_ & 0x00010000) != 0)) {
      output.writeMessage(23, getDuration());
    }
    // Field 24 and fields 27 to 32 are written only when non-zero or true, so a reader cannot tell
    // an explicit zero from a field that was never set.
    if (upstreamRequestAttemptCount_ != 0) {
      output.writeUInt32(24, upstreamRequestAttemptCount_);
    }
    if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(connectionTerminationDetails_)) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 25, connectionTerminationDetails_);
    }
    if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(streamId_)) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 26, streamId_);
    }
    if (intermediateLogEntry_ != false) {
      output.writeBool(27, intermediateLogEntry_);
    }
    if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(downstreamTransportFailureReason_)) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 28, downstreamTransportFailureReason_);
    }
    if (downstreamWireBytesSent_ != 0L) {
      output.writeUInt64(29, downstreamWireBytesSent_);
    }
    if (downstreamWireBytesReceived_ != 0L) {
      output.writeUInt64(30, downstreamWireBytesReceived_);
    }
    if (upstreamWireBytesSent_ != 0L) {
      output.writeUInt64(31, upstreamWireBytesSent_);
    }
    if (upstreamWireBytesReceived_ != 0L) {
      output.writeUInt64(32, upstreamWireBytesReceived_);
    }
    // The enum is skipped only when it equals NotSet's number. Every other number, known or
    // unknown, is written as a varint.
    if (accessLogType_ != AccessLogType.NotSet.getNumber()) {
      output.writeEnum(33, accessLogType_);
    }
    // Unknown fields collected during parsing are appended after all known fields, so data this
    // code does not model survives a parse-and-write round trip.
    getUnknownFields().writeTo(output);
  }

  /**
   * Returns memoizedSize once it is no longer -1. The cache never goes stale, because a built
   * message does not change.
   */
  @java.lang.Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Each branch below repeats the matching writeTo condition. Adding a field to one method but
    // not the other makes the declared length and the written length disagree.
    if (java.lang.Double.doubleToRawLongBits(sampleRate_) != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeDoubleSize(1, sampleRate_);
    }
    if (((bitField0_ & 0x00000001) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, getDownstreamRemoteAddress());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, getDownstreamLocalAddress());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, getTlsProperties());
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(5, getStartTime());
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(6, getTimeToLastRxByte());
    }
    if (((bitField0_ & 0x00000020) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(7, getTimeToFirstUpstreamTxByte());
    }
    if (((bitField0_ & 0x00000040) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(8, getTimeToLastUpstreamTxByte());
    }
    if (((bitField0_ & 0x00000080) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(9, getTimeToFirstUpstreamRxByte());
    }
    if (((bitField0_ & 0x00000100) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(10, getTimeToLastUpstreamRxByte());
    }
    if (((bitField0_ & 0x00000200) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(11, getTimeToFirstDownstreamTxByte());
    }
    if (((bitField0_ & 0x00000400) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(12, getTimeToLastDownstreamTxByte());
    }
    if (((bitField0_ & 0x00000800) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(13, getUpstreamRemoteAddress());
    }
    if (((bitField0_ & 0x00001000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(14, getUpstreamLocalAddress());
    }
    if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(upstreamCluster_)) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(15, upstreamCluster_);
    }
    if (((bitField0_ & 0x00002000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(16, getResponseFlags());
    }
    if (((bitField0_ & 0x00004000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(17, getMetadata());
    }
    if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(upstreamTransportFailureReason_)) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(18, upstreamTransportFailureReason_);
    }
    if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(routeName_)) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(19, routeName_);
    }
    if (((bitField0_ & 0x00008000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(20, getDownstreamDirectRemoteAddress());
    }
    // Builds a throwaway MapEntry for each map entry to measure its tag, length prefix and body.
    // The cost grows with the map size but is paid only once per message because of the cache.
    for (Map.Entry<String, Any> entry
         : internalGetFilterStateObjects().getMap().entrySet()) {
      com.google.protobuf.MapEntry<String, Any>
      filterStateObjects__ = FilterStateObjectsDefaultEntryHolder.filterStateObjectsDefaultEntry.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(21, filterStateObjects__);
    }
    for (Map.Entry<String, String> entry
         : internalGetCustomTags().getMap().entrySet()) {
      com.google.protobuf.MapEntry<String, String>
      customTags__ = CustomTagsDefaultEntryHolder.customTagsDefaultEntry.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(22, customTags__);
    }
    if (((bitField0_ & 0x00010000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(23, getDuration());
    }
    if (upstreamRequestAttemptCount_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(24, upstreamRequestAttemptCount_);
    }
    if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(connectionTerminationDetails_)) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(25, connectionTerminationDetails_);
    }
    if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(streamId_)) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(26, streamId_);
    }
    if (intermediateLogEntry_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(27, intermediateLogEntry_);
    }
    if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(downstreamTransportFailureReason_)) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(28, downstreamTransportFailureReason_);
    }
    if (downstreamWireBytesSent_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(29, downstreamWireBytesSent_);
    }
    if (downstreamWireBytesReceived_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(30, downstreamWireBytesReceived_);
    }
    if (upstreamWireBytesSent_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(31, upstreamWireBytesSent_);
    }
    if (upstreamWireBytesReceived_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(32, upstreamWireBytesReceived_);
    }
    if (accessLogType_ != AccessLogType.NotSet.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(33, accessLogType_);
    }
    // Unknown fields count toward the size because writeTo emits them.
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Compares field by field in the same way hashCode hashes. Message fields compare presence
   * first, all other fields compare values, and the unknown fields must match as well.
   */
  @java.lang.Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // An object of any other class goes to the superclass comparison instead of returning false
    // here.
    if (!(obj instanceof AccessLogCommon)) {
      return super.equals(obj);
    }
    AccessLogCommon other = (AccessLogCommon) obj;

    // doubleToLongBits makes NaN equal to NaN and keeps 0.0 and -0.0 distinct, unlike the ==
    // operator.
    if (java.lang.Double.doubleToLongBits(getSampleRate())
        != java.lang.Double.doubleToLongBits(
            other.getSampleRate())) return false;
    // Presence must agree first. Two absent fields count as equal without their default values
    // being compared.
    if (hasDownstreamRemoteAddress() != other.hasDownstreamRemoteAddress()) return false;
    if (hasDownstreamRemoteAddress()) {
      if (!getDownstreamRemoteAddress()
          .equals(other.getDownstreamRemoteAddress())) return false;
    }
    if (hasDownstreamLocalAddress() != other.hasDownstreamLocalAddress()) return false;
    if (hasDownstreamLocalAddress()) {
      if (!getDownstreamLocalAddress()
          .equals(other.getDownstreamLocalAddress())) return false;
    }
    if (hasTlsProperties() != other.hasTlsProperties()) return false;
    if (hasTlsProperties()) {
      if (!getTlsProperties()
          .equals(other.getTlsProperties())) return false;
    }
    if (hasStartTime() != other.hasStartTime()) return false;
    if (hasStartTime()) {
      if (!getStartTime()
          .equals(other.getStartTime())) return false;
    }
    if (hasTimeToLastRxByte() != other.hasTimeToLastRxByte()) return false;
    if (hasTimeToLastRxByte()) {
      if (!getTimeToLastRxByte()
          .equals(other.getTimeToLastRxByte())) return false;
    }
    if (hasTimeToFirstUpstreamTxByte() != other.hasTimeToFirstUpstreamTxByte()) return false;
    if (hasTimeToFirstUpstreamTxByte()) {
      if (!getTimeToFirstUpstreamTxByte()
          .equals(other.getTimeToFirstUpstreamTxByte())) return false;
    }
    if (hasTimeToLastUpstreamTxByte() != other.hasTimeToLastUpstreamTxByte()) return false;
    if (hasTimeToLastUpstreamTxByte()) {
      if (!getTimeToLastUpstreamTxByte()
          .equals(other.getTimeToLastUpstreamTxByte())) return false;
    }
    if (hasTimeToFirstUpstreamRxByte() != other.hasTimeToFirstUpstreamRxByte()) return false;
    if (hasTimeToFirstUpstreamRxByte()) {
      if (!getTimeToFirstUpstreamRxByte()
          .equals(other.getTimeToFirstUpstreamRxByte())) return false;
    }
    if (hasTimeToLastUpstreamRxByte() != other.hasTimeToLastUpstreamRxByte()) return false;
    if (hasTimeToLastUpstreamRxByte()) {
      if (!getTimeToLastUpstreamRxByte()
          .equals(other.getTimeToLastUpstreamRxByte())) return false;
    }
    if (hasTimeToFirstDownstreamTxByte() != other.hasTimeToFirstDownstreamTxByte()) return false;
    if (hasTimeToFirstDownstreamTxByte()) {
      if (!getTimeToFirstDownstreamTxByte()
          .equals(other.getTimeToFirstDownstreamTxByte())) return false;
    }
    if (hasTimeToLastDownstreamTxByte() != other.hasTimeToLastDownstreamTxByte()) return false;
    if (hasTimeToLastDownstreamTxByte()) {
      if (!getTimeToLastDownstreamTxByte()
          .equals(other.getTimeToLastDownstreamTxByte())) return false;
    }
    if (hasUpstreamRemoteAddress() != other.hasUpstreamRemoteAddress()) return false;
    if (hasUpstreamRemoteAddress()) {
      if (!getUpstreamRemoteAddress()
          .equals(other.getUpstreamRemoteAddress())) return false;
    }
    if (hasUpstreamLocalAddress() != other.hasUpstreamLocalAddress()) return false;
    if (hasUpstreamLocalAddress()) {
      if (!getUpstreamLocalAddress()
          .equals(other.getUpstreamLocalAddress())) return false;
    }
    // Strings have no presence bit, so their values are compared directly; the getters may convert
    // both sides to String as they read them.
    if (!getUpstreamCluster()
        .equals(other.getUpstreamCluster())) return false;
    if (hasResponseFlags() != other.hasResponseFlags()) return false;
    if (hasResponseFlags()) {
      if (!getResponseFlags()
          .equals(other.getResponseFlags())) return false;
    }
    if (hasMetadata() != other.hasMetadata()) return false;
    if (hasMetadata()) {
      if (!getMetadata()
          .equals(other.getMetadata())) return false;
    }
    if (!getUpstreamTransportFailureReason()
        .equals(other.getUpstreamTransportFailureReason())) return false;
    if (!getRouteName()
        .equals(other.getRouteName())) return false;
    if (hasDownstreamDirectRemoteAddress() != other.hasDownstreamDirectRemoteAddress()) return false;
    if (hasDownstreamDirectRemoteAddress()) {
      if (!getDownstreamDirectRemoteAddress()
          .equals(other.getDownstreamDirectRemoteAddress())) return false;
    }
    // Compares the two MapFields, each read through the empty fallback when null, so a null map
    // and an empty map compare alike.
    if (!internalGetFilterStateObjects().equals(
        other.internalGetFilterStateObjects())) return false;
    if (!internalGetCustomTags().equals(
        other.internalGetCustomTags())) return false;
    if (hasDuration() != other.hasDuration()) return false;
    if (hasDuration()) {
      if (!getDuration()
          .equals(other.getDuration())) return false;
    }
    if (getUpstreamRequestAttemptCount()
        != other.getUpstreamRequestAttemptCount()) return false;
    if (!getConnectionTerminationDetails()
        .equals(other.getConnectionTerminationDetails())) return false;
    if (!getStreamId()
        .equals(other.getStreamId())) return false;
    if (getIntermediateLogEntry()
        != other.getIntermediateLogEntry()) return false;
    if (!getDownstreamTransportFailureReason()
        .equals(other.getDownstreamTransportFailureReason())) return false;
    if (getDownstreamWireBytesSent()
        != other.getDownstreamWireBytesSent()) return false;
    if (getDownstreamWireBytesReceived()
        != other.getDownstreamWireBytesReceived()) return false;
    if (getUpstreamWireBytesSent()
        != other.getUpstreamWireBytesSent()) return false;
    if (getUpstreamWireBytesReceived()
        != other.getUpstreamWireBytesReceived()) return false;
    // Compares raw enum numbers, so two different unrecognized numbers are unequal even though
    // both read as UNRECOGNIZED.
    if (accessLogType_ != other.accessLogType_) return false;
    // Unknown fields take part in equality, so two messages parsed from bytes that differ only in
    // unknown data are unequal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  /**
   * Caches the result in memoizedHashCode, with 0 meaning not computed. A hash that works out to
   * exactly 0 is therefore recomputed on every call.
   */
  @java.lang.Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts at 41 and mixes in the descriptor with factor 19. For each included field it
    // multiplies by 37 and adds the field number, then multiplies by 53 and adds the value's hash.
    // It ends by multiplying by 29 and adding the unknown fields' hash.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // Sample rate is always mixed in, hashed through its long bit pattern so that it agrees with
    // the bit comparison in equals.
    hash = (37 * hash) + SAMPLE_RATE_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        java.lang.Double.doubleToLongBits(getSampleRate()));
    // Message fields contribute only when present, matching equals, which ignores the values of
    // absent fields.
    if (hasDownstreamRemoteAddress()) {
      hash = (37 * hash) + DOWNSTREAM_REMOTE_ADDRESS_FIELD_NUMBER;
      hash = (53 * hash) + getDownstreamRemoteAddress().hashCode();
    }
    if (hasDownstreamLocalAddress()) {
      hash = (37 * hash) + DOWNSTREAM_LOCAL_ADDRESS_FIELD_NUMBER;
      hash = (53 * hash) + getDownstreamLocalAddress().hashCode();
    }
    if (hasTlsProperties()) {
      hash = (37 * hash) + TLS_PROPERTIES_FIELD_NUMBER;
      hash = (53 * hash) + getTlsProperties().hashCode();
    }
    if (hasStartTime()) {
      hash = (37 * hash) + START_TIME_FIELD_NUMBER;
      hash = (53 * hash) + getStartTime().hashCode();
    }
    if (hasTimeToLastRxByte()) {
      hash = (37 * hash) + TIME_TO_LAST_RX_BYTE_FIELD_NUMBER;
      hash = (53 * hash) + getTimeToLastRxByte().hashCode();
    }
    if (hasTimeToFirstUpstreamTxByte()) {
      hash = (37 * hash) + TIME_TO_FIRST_UPSTREAM_TX_BYTE_FIELD_NUMBER;
      hash = (53 * hash) + getTimeToFirstUpstreamTxByte().hashCode();
    }
    if (hasTimeToLastUpstreamTxByte()) {
      hash = (37 * hash) + TIME_TO_LAST_UPSTREAM_TX_BYTE_FIELD_NUMBER;
      hash = (53 * hash) + getTimeToLastUpstreamTxByte().hashCode();
    }
    if (hasTimeToFirstUpstreamRxByte()) {
      hash = (37 * hash) + TIME_TO_FIRST_UPSTREAM_RX_BYTE_FIELD_NUMBER;
      hash = (53 * hash) + getTimeToFirstUpstreamRxByte().hashCode();
    }
    if (hasTimeToLastUpstreamRxByte()) {
      hash = (37 * hash) + TIME_TO_LAST_UPSTREAM_RX_BYTE_FIELD_NUMBER;
      hash = (53 * hash) + getTimeToLastUpstreamRxByte().hashCode();
    }
    if (hasTimeToFirstDownstreamTxByte()) {
      hash = (37 * hash) + TIME_TO_FIRST_DOWNSTREAM_TX_BYTE_FIELD_NUMBER;
      hash = (53 * hash) + getTimeToFirstDownstreamTxByte().hashCode();
    }
    if (hasTimeToLastDownstreamTxByte()) {
      hash = (37 * hash) + TIME_TO_LAST_DOWNSTREAM_TX_BYTE_FIELD_NUMBER;
      hash = (53 * hash) + getTimeToLastDownstreamTxByte().hashCode();
    }
    if (hasUpstreamRemoteAddress()) {
      hash = (37 * hash) + UPSTREAM_REMOTE_ADDRESS_FIELD_NUMBER;
      hash = (53 * hash) + getUpstreamRemoteAddress().hashCode();
    }
    if (hasUpstreamLocalAddress()) {
      hash = (37 * hash) + UPSTREAM_LOCAL_ADDRESS_FIELD_NUMBER;
      hash = (53 * hash) + getUpstreamLocalAddress().hashCode();
    }
    // Strings and scalars are always mixed in, including their zero and empty values, since equals
    // compares them unconditionally.
    hash = (37 * hash) + UPSTREAM_CLUSTER_FIELD_NUMBER;
    hash = (53 * hash) + getUpstreamCluster().hashCode();
    if (hasResponseFlags()) {
      hash = (37 * hash) + RESPONSE_FLAGS_FIELD_NUMBER;
      hash = (53 * hash) + getResponseFlags().hashCode();
    }
    if (hasMetadata()) {
      hash = (37 * hash) + METADATA_FIELD_NUMBER;
      hash = (53 * hash) + getMetadata().hashCode();
    }
    hash = (37 * hash) + UPSTREAM_TRANSPORT_FAILURE_REASON_FIELD_NUMBER;
    hash = (53 * hash) + getUpstreamTransportFailureReason().hashCode();
    hash = (37 * hash) + ROUTE_NAME_FIELD_NUMBER;
    hash = (53 * hash) + getRouteName().hashCode();
    if (hasDownstreamDirectRemoteAddress()) {
      hash = (37 * hash) + DOWNSTREAM_DIRECT_REMOTE_ADDRESS_FIELD_NUMBER;
      hash = (53 * hash) + getDownstreamDirectRemoteAddress().hashCode();
    }
    // Maps are mixed in only when non-empty, so a null map and an empty map hash alike, as equals
    // requires.
    if (!internalGetFilterStateObjects().getMap().isEmpty()) {
      hash = (37 * hash) + FILTER_STATE_OBJECTS_FIELD_NUMBER;
      hash = (53 * hash) + internalGetFilterStateObjects().hashCode();
    }
    if (!internalGetCustomTags().getMap().isEmpty()) {
      hash = (37 * hash) + CUSTOM_TAGS_FIELD_NUMBER;
      hash = (53 * hash) + internalGetCustomTags().hashCode();
    }
    if (hasDuration()) {
      hash = (37 * hash) + DURATION_FIELD_NUMBER;
      hash = (53 * hash) + getDuration().hashCode();
    }
    hash = (37 * hash) + UPSTREAM_REQUEST_ATTEMPT_COUNT_FIELD_NUMBER;
    hash = (53 * hash) + getUpstreamRequestAttemptCount();
    hash = (37 * hash) + CONNECTION_TERMINATION_DETAILS_FIELD_NUMBER;
    hash = (53 * hash) + getConnectionTerminationDetails().hashCode();
    hash = (37 * hash) + STREAM_ID_FIELD_NUMBER;
    hash = (53 * hash) + getStreamId().hashCode();
    hash = (37 * hash) + INTERMEDIATE_LOG_ENTRY_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getIntermediateLogEntry());
    hash = (37 * hash) + DOWNSTREAM_TRANSPORT_FAILURE_REASON_FIELD_NUMBER;
    hash = (53 * hash) + getDownstreamTransportFailureReason().hashCode();
    hash = (37 * hash) + DOWNSTREAM_WIRE_BYTES_SENT_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getDownstreamWireBytesSent());
    hash = (37 * hash) + DOWNSTREAM_WIRE_BYTES_RECEIVED_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getDownstreamWireBytesReceived());
    hash = (37 * hash) + UPSTREAM_WIRE_BYTES_SENT_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getUpstreamWireBytesSent());
    hash = (37 * hash) + UPSTREAM_WIRE_BYTES_RECEIVED_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getUpstreamWireBytesReceived());
    hash = (37 * hash) + ACCESS_LOG_TYPE_FIELD_NUMBER;
    // The raw enum number is mixed in, consistent with the raw comparison in equals.
    hash = (53 * hash) + accessLogType_;
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The ByteBuffer, ByteString and byte-array overloads go straight to PARSER and report any
   * failure as InvalidProtocolBufferException. The overloads taking a registry pass it on to
   * nested message parsing.
   */
  public static AccessLogCommon parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AccessLogCommon parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AccessLogCommon parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AccessLogCommon parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AccessLogCommon parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AccessLogCommon parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream overloads use parseWithIOException, so a failure of the stream itself surfaces as
   * an IOException rather than wrapped in a protocol exception.
   */
  public static AccessLogCommon parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static AccessLogCommon parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix, then exactly that many bytes as one message, so several messages
   * can be read one after another from the same stream.
   */
  public static AccessLogCommon parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static AccessLogCommon parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads from a CodedInputStream the caller has already positioned, up to the end of its input or
   * an end-group tag.
   */
  public static AccessLogCommon parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static AccessLogCommon parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public AccessLogCommonBuilder newBuilderForType() { return newBuilder(); }
  /**
   * toBuilder on the default instance skips merging and returns a fresh, empty builder.
   */
  public static AccessLogCommonBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Starts from an empty builder and merges the prototype with mergeCommon, so only the
   * prototype's present, non-zero or non-empty fields are copied.
   */
  public static AccessLogCommonBuilder newBuilder(AccessLogCommon prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeCommon(prototype);
  }
  /**
   * The identity check avoids merging the default instance, which has nothing to copy; any other
   * message is merged field by field into a new builder.
   */
  @java.lang.Override
  public AccessLogCommonBuilder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new AccessLogCommonBuilder() : new AccessLogCommonBuilder().mergeCommon(this);
  }

  /**
   * A builder created with a parent reports its changes to that parent, which lets a containing
   * builder track edits made through this nested one.
   */
  @java.lang.Override
  public AccessLogCommonBuilder newBuilderForType(
      BuilderParent parent) {
    AccessLogCommonBuilder builder = new AccessLogCommonBuilder(parent);
    return builder;
  }

  /**
   * Mutable counterpart of the message. Each message-typed field is held either as a plain value
   * or, once requested, inside a nested SingleFieldBuilderV3, and bitField0_ and bitField1_ flag
   * which fields buildPartial must copy.
   */
  public static final class AccessLogCommonBuilder extends
      GeneratedMessageV3.Builder<AccessLogCommonBuilder> implements
      protoDescriptors.AccessLogCommonOrBuilder {

    /**
     * A single converter shared by every filter-state map builder. It holds no state, so sharing
     * it is enough.
     */
    public static final FilterStateObjectsConverter filterStateObjectsConverter = new FilterStateObjectsConverter();

    /**
     * Read-only reflective map access. The field numbers must match the switch on the message
     * side.
     */
    @SuppressWarnings({"rawtypes"})
    @java.lang.Override
    public MapFieldReflectionAccessor internalGetMapFieldReflection(
        int number) {
      switch (number) {
        case 21:
          return internalGetFilterStateObjects();
        case 22:
          return internalGetCustomTags();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    /**
     * Mutable reflective map access. Going through the internalGetMutable methods also sets that
     * map's builder bit and notifies the parent.
     */
    @SuppressWarnings({"rawtypes"})
    @java.lang.Override
    public MapFieldReflectionAccessor internalGetMutableMapFieldReflection(
        int number) {
      switch (number) {
        case 21:
          return internalGetMutableFilterStateObjects();
        case 22:
          return internalGetMutableCustomTags();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return protoDescriptors.AccessLogDescriptors.accessLogCommonFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              AccessLogCommon.class, AccessLogCommonBuilder.class);
    }

    /**
     * Builder with no parent, so its change notifications reach no containing builder.
     */
    public AccessLogCommonBuilder() {
      maybeForceBuilderInitialization();
    }

    public AccessLogCommonBuilder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When the library flag alwaysUseFieldBuilders is on, every nested field builder is created up
     * front instead of on first use. The flag is only read here, never set.
     */
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getDownstreamRemoteAddressFieldBuilder();
        getDownstreamLocalAddressFieldBuilder();
        getTlsPropertiesFieldBuilder();
        getStartTimeFieldBuilder();
        getTimeToLastRxByteFieldBuilder();
        getTimeToFirstUpstreamTxByteFieldBuilder();
        getTimeToLastUpstreamTxByteFieldBuilder();
        getTimeToFirstUpstreamRxByteFieldBuilder();
        getTimeToLastUpstreamRxByteFieldBuilder();
        getTimeToFirstDownstreamTxByteFieldBuilder();
        getTimeToLastDownstreamTxByteFieldBuilder();
        getUpstreamRemoteAddressFieldBuilder();
        getUpstreamLocalAddressFieldBuilder();
        getResponseFlagsFieldBuilder();
        getMetadataFieldBuilder();
        getDownstreamDirectRemoteAddressFieldBuilder();
        getDurationFieldBuilder();
      }
    }
    /**
     * Resets every field to its default and drops the nested builders, so the same builder can be
     * filled again from scratch.
     */
    @java.lang.Override
    public AccessLogCommonBuilder clear() {
      super.clear();
      // Both masks are zeroed first; the map calls further down set their bits again.
      bitField0_ = 0;
      bitField1_ = 0;
      sampleRate_ = 0D;
      downstreamRemoteAddress_ = null;
      // dispose is called on each nested builder before the reference is dropped, so it no longer
      // notifies this builder.
      if (downstreamRemoteAddressBuilder_ != null) {
        downstreamRemoteAddressBuilder_.dispose();
        downstreamRemoteAddressBuilder_ = null;
      }
      downstreamLocalAddress_ = null;
      if (downstreamLocalAddressBuilder_ != null) {
        downstreamLocalAddressBuilder_.dispose();
        downstreamLocalAddressBuilder_ = null;
      }
      tlsProperties_ = null;
      if (tlsPropertiesBuilder_ != null) {
        tlsPropertiesBuilder_.dispose();
        tlsPropertiesBuilder_ = null;
      }
      startTime_ = null;
      if (startTimeBuilder_ != null) {
        startTimeBuilder_.dispose();
        startTimeBuilder_ = null;
      }
      timeToLastRxByte_ = null;
      if (timeToLastRxByteBuilder_ != null) {
        timeToLastRxByteBuilder_.dispose();
        timeToLastRxByteBuilder_ = null;
      }
      timeToFirstUpstreamTxByte_ = null;
      if (timeToFirstUpstreamTxByteBuilder_ != null) {
        timeToFirstUpstreamTxByteBuilder_.dispose();
        timeToFirstUpstreamTxByteBuilder_ = null;
      }
      timeToLastUpstreamTxByte_ = null;
      if (timeToLastUpstreamTxByteBuilder_ != null) {
        timeToLastUpstreamTxByteBuilder_.dispose();
        timeToLastUpstreamTxByteBuilder_ = null;
      }
      timeToFirstUpstreamRxByte_ = null;
      if (timeToFirstUpstreamRxByteBuilder_ != null) {
        timeToFirstUpstreamRxByteBuilder_.dispose();
        timeToFirstUpstreamRxByteBuilder_ = null;
      }
      timeToLastUpstreamRxByte_ = null;
      if (timeToLastUpstreamRxByteBuilder_ != null) {
        timeToLastUpstreamRxByteBuilder_.dispose();
        timeToLastUpstreamRxByteBuilder_ = null;
      }
      timeToFirstDownstreamTxByte_ = null;
      if (timeToFirstDownstreamTxByteBuilder_ != null) {
        timeToFirstDownstreamTxByteBuilder_.dispose();
        timeToFirstDownstreamTxByteBuilder_ = null;
      }
      timeToLastDownstreamTxByte_ = null;
      if (timeToLastDownstreamTxByteBuilder_ != null) {
        timeToLastDownstreamTxByteBuilder_.dispose();
        timeToLastDownstreamTxByteBuilder_ = null;
      }
      upstreamRemoteAddress_ = null;
      if (upstreamRemoteAddressBuilder_ != null) {
        upstreamRemoteAddressBuilder_.dispose();
        upstreamRemoteAddressBuilder_ = null;
      }
      upstreamLocalAddress_ = null;
      if (upstreamLocalAddressBuilder_ != null) {
        upstreamLocalAddressBuilder_.dispose();
        upstreamLocalAddressBuilder_ = null;
      }
      upstreamCluster_ = "";
      responseFlags_ = null;
      if (responseFlagsBuilder_ != null) {
        responseFlagsBuilder_.dispose();
        responseFlagsBuilder_ = null;
      }
      metadata_ = null;
      if (metadataBuilder_ != null) {
        metadataBuilder_.dispose();
        metadataBuilder_ = null;
      }
      upstreamTransportFailureReason_ = "";
      routeName_ = "";
      downstreamDirectRemoteAddress_ = null;
      if (downstreamDirectRemoteAddressBuilder_ != null) {
        downstreamDirectRemoteAddressBuilder_.dispose();
        downstreamDirectRemoteAddressBuilder_ = null;
      }
      // internalGetMutableFilterStateObjects and internalGetMutableCustomTags set bits 0x00100000
      // and 0x00200000 after bitField0_ was zeroed. A cleared builder therefore still sends
      // buildPartial0 down both map branches, which then copy empty maps.
      internalGetMutableFilterStateObjects().clear();
      internalGetMutableCustomTags().clear();
      duration_ = null;
      if (durationBuilder_ != null) {
        durationBuilder_.dispose();
        durationBuilder_ = null;
      }
      upstreamRequestAttemptCount_ = 0;
      connectionTerminationDetails_ = "";
      streamId_ = "";
      intermediateLogEntry_ = false;
      downstreamTransportFailureReason_ = "";
      downstreamWireBytesSent_ = 0L;
      downstreamWireBytesReceived_ = 0L;
      upstreamWireBytesSent_ = 0L;
      upstreamWireBytesReceived_ = 0L;
      accessLogType_ = 0;
      return this;
    }

    @java.lang.Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return protoDescriptors.AccessLogDescriptors.accessLogCommonDescriptor;
    }

    @java.lang.Override
    public AccessLogCommon getDefaultInstanceForType() {
      return AccessLogCommon.getDefaultInstance();
    }

    /**
     * isInitialized on the message checks no field, so this exception branch is never taken and
     * build returns the same result as buildPartial.
     */
    @java.lang.Override
    public AccessLogCommon build() {
      AccessLogCommon result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Creates the result with the builder-taking constructor, then runs the two copy helpers only
     * for non-zero masks. An untouched builder yields a message with every field at its default.
     */
    @java.lang.Override
    public AccessLogCommon buildPartial() {
      AccessLogCommon result = new AccessLogCommon(this);
      if (bitField0_ != 0) { buildPartial0(result); }
      if (bitField1_ != 0) { buildPartial1(result); }
      onBuilt();
      return result;
    }

    // Builder bits cover every field; the message keeps presence bits only for message-typed fields.
    public final void buildPartial0(AccessLogCommon result) {
      // Worked example: a builder flagged with 0x00000002 (downstream_remote_address) and
      // 0x00400000 (duration) produces message bits 0x00000001 and 0x00010000. The message numbers
      // only its seventeen message fields, while the builder numbers all thirty-two fields that
      // fit in bitField0_.
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.sampleRate_ = sampleRate_;
      }
      // When a nested builder exists, its build() supplies the value; otherwise the plain field is
      // copied. getDownstreamRemoteAddressFieldBuilder nulls the plain field when it creates the
      // nested builder, so the two do not compete.
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.downstreamRemoteAddress_ = downstreamRemoteAddressBuilder_ == null
            ? downstreamRemoteAddress_
            : downstreamRemoteAddressBuilder_.build();
        // Each builder bit is translated to the message's own position for that field and
        // collected in to_bitField0_.
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.downstreamLocalAddress_ = downstreamLocalAddressBuilder_ == null
            ? downstreamLocalAddress_
            : downstreamLocalAddressBuilder_.build();
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000008) != 0)) {
        result.tlsProperties_ = tlsPropertiesBuilder_ == null
            ? tlsProperties_
            : tlsPropertiesBuilder_.build();
        to_bitField0_ |= 0x00000004;
      }
      if (((from_bitField0_ & 0x00000010) != 0)) {
        result.startTime_ = startTimeBuilder_ == null
            ? startTime_
            : startTimeBuilder_.build();
        to_bitField0_ |= 0x00000008;
      }
      if (((from_bitField0_ & 0x00000020) != 0)) {
        result.timeToLastRxByte_ = timeToLastRxByteBuilder_ == null
            ? timeToLastRxByte_
            : timeToLastRxByteBuilder_.build();
        to_bitField0_ |= 0x00000010;
      }
      if (((from_bitField0_ & 0x00000040) != 0)) {
        result.timeToFirstUpstreamTxByte_ = timeToFirstUpstreamTxByteBuilder_ == null
            ? timeToFirstUpstreamTxByte_
            : timeToFirstUpstreamTxByteBuilder_.build();
        to_bitField0_ |= 0x00000020;
      }
      if (((from_bitField0_ & 0x00000080) != 0)) {
        result.timeToLastUpstreamTxByte_ = timeToLastUpstreamTxByteBuilder_ == null
            ? timeToLastUpstreamTxByte_
            : timeToLastUpstreamTxByteBuilder_.build();
        to_bitField0_ |= 0x00000040;
      }
      if (((from_bitField0_ & 0x00000100) != 0)) {
        result.timeToFirstUpstreamRxByte_ = timeToFirstUpstreamRxByteBuilder_ == null
            ? timeToFirstUpstreamRxByte_
            : timeToFirstUpstreamRxByteBuilder_.build();
        to_bitField0_ |= 0x00000080;
      }
      if (((from_bitField0_ & 0x00000200) != 0)) {
        result.timeToLastUpstreamRxByte_ = timeToLastUpstreamRxByteBuilder_ == null
            ? timeToLastUpstreamRxByte_
            : timeToLastUpstreamRxByteBuilder_.build();
        to_bitField0_ |= 0x00000100;
      }
      if (((from_bitField0_ & 0x00000400) != 0)) {
        result.timeToFirstDownstreamTxByte_ = timeToFirstDownstreamTxByteBuilder_ == null
            ? timeToFirstDownstreamTxByte_
            : timeToFirstDownstreamTxByteBuilder_.build();
        to_bitField0_ |= 0x00000200;
      }
      if (((from_bitField0_ & 0x00000800) != 0)) {
        result.timeToLastDownstreamTxByte_ = timeToLastDownstreamTxByteBuilder_ == null
            ? timeToLastDownstreamTxByte_
            : timeToLastDownstreamTxByteBuilder_.build();
        to_bitField0_ |= 0x00000400;
      }
      if (((from_bitField0_ & 0x00001000) != 0)) {
        result.upstreamRemoteAddress_ = upstreamRemoteAddressBuilder_ == null
            ? upstreamRemoteAddress_
            : upstreamRemoteAddressBuilder_.build();
        to_bitField0_ |= 0x00000800;
      }
      if (((from_bitField0_ & 0x00002000) != 0)) {
        result.upstreamLocalAddress_ = upstreamLocalAddressBuilder_ == null
            ? upstreamLocalAddress_
            : upstreamLocalAddressBuilder_.build();
        to_bitField0_ |= 0x00001000;
      }
      // Strings are copied as the stored object, either String or ByteString, and need no bit on
      // the message side.
      if (((from_bitField0_ & 0x00004000) != 0)) {
        result.upstreamCluster_ = upstreamCluster_;
      }
      if (((from_bitField0_ & 0x00008000) != 0)) {
        result.responseFlags_ = responseFlagsBuilder_ == null
            ? responseFlags_
            : responseFlagsBuilder_.build();
        to_bitField0_ |= 0x00002000;
      }
      if (((from_bitField0_ & 0x00010000) != 0)) {
        result.metadata_ = metadataBuilder_ == null
            ? metadata_
            : metadataBuilder_.build();
        to_bitField0_ |= 0x00004000;
      }
      if (((from_bitField0_ & 0x00020000) != 0)) {
        result.upstreamTransportFailureReason_ = upstreamTransportFailureReason_;
      }
      if (((from_bitField0_ & 0x00040000) != 0)) {
        result.routeName_ = routeName_;
      }
      if (((from_bitField0_ & 0x00080000) != 0)) {
        result.downstreamDirectRemoteAddress_ = downstreamDirectRemoteAddressBuilder_ == null
            ? downstreamDirectRemoteAddress_
            : downstreamDirectRemoteAddressBuilder_.build();
        to_bitField0_ |= 0x00008000;
      }
      // MapFieldBuilder.build turns the builder's map, whose values may still be Any builders,
      // into a MapField of finished Any values by way of the converter.
      if (((from_bitField0_ & 0x00100000) != 0)) {
        result.filterStateObjects_ = internalGetFilterStateObjects().build(
            FilterStateObjectsDefaultEntryHolder.filterStateObjectsDefaultEntry);
      }
      // The builder's own MapField is handed over and frozen. The next
      // internalGetMutableCustomTags call sees it is no longer mutable and copies it, so later
      // builder edits never reach this message.
      if (((from_bitField0_ & 0x00200000) != 0)) {
        result.customTags_ = internalGetCustomTags();
        result.customTags_.makeImmutable();
      }
      if (((from_bitField0_ & 0x00400000) != 0)) {
        result.duration_ = durationBuilder_ == null
            ? duration_
            : durationBuilder_.build();
        to_bitField0_ |= 0x00010000;
      }
      if (((from_bitField0_ & 0x00800000) != 0)) {
        result.upstreamRequestAttemptCount_ = upstreamRequestAttemptCount_;
      }
      if (((from_bitField0_ & 0x01000000) != 0)) {
        result.connectionTerminationDetails_ = connectionTerminationDetails_;
      }
      if (((from_bitField0_ & 0x02000000) != 0)) {
        result.streamId_ = streamId_;
      }
      if (((from_bitField0_ & 0x04000000) != 0)) {
        result.intermediateLogEntry_ = intermediateLogEntry_;
      }
      if (((from_bitField0_ & 0x08000000) != 0)) {
        result.downstreamTransportFailureReason_ = downstreamTransportFailureReason_;
      }
      if (((from_bitField0_ & 0x10000000) != 0)) {
        result.downstreamWireBytesSent_ = downstreamWireBytesSent_;
      }
      if (((from_bitField0_ & 0x20000000) != 0)) {
        result.downstreamWireBytesReceived_ = downstreamWireBytesReceived_;
      }
      if (((from_bitField0_ & 0x40000000) != 0)) {
        result.upstreamWireBytesSent_ = upstreamWireBytesSent_;
      }
      // 0x80000000 is the sign bit of the int, and the != 0 test still detects it.
      if (((from_bitField0_ & 0x80000000) != 0)) {
        result.upstreamWireBytesReceived_ = upstreamWireBytesReceived_;
      }
      // ORed into the result's mask, which the builder-taking constructor leaves at zero.
      result.bitField0_ |= to_bitField0_;
    }

    /**
     * access_log_type is field 33, one more than bitField0_ can flag, so its bit is the only one
     * kept in bitField1_.
     */
    public final void buildPartial1(AccessLogCommon result) {
      int from_bitField1_ = bitField1_;
      if (((from_bitField1_ & 0x00000001) != 0)) {
        result.accessLogType_ = accessLogType_;
      }
    }

    /**
     * clone, setField, clearField, clearOneof and the repeated-field overrides only narrow the
     * return type so calls can be chained; the work itself is done in GeneratedMessageV3.Builder.
     */
    @java.lang.Override
    public AccessLogCommonBuilder clone() {
      return super.clone();
    }
    @java.lang.Override
    public AccessLogCommonBuilder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @java.lang.Override
    public AccessLogCommonBuilder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @java.lang.Override
    public AccessLogCommonBuilder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @java.lang.Override
    public AccessLogCommonBuilder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public AccessLogCommonBuilder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    /**
     * Uses the typed merge for an AccessLogCommon and the reflective superclass merge for any
     * other Message.
     */
    @java.lang.Override
    public AccessLogCommonBuilder mergeFrom(com.google.protobuf.Message other) {
      if (other instanceof AccessLogCommon) {
        return mergeCommon((AccessLogCommon)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Merges by proto3 rules. Message fields merge recursively when present in other; strings and
     * scalars overwrite only when other's value is non-empty or non-zero; map entries are added,
     * with other's value winning per key; unknown fields are appended. Example: this holds
     * route_name a while other's route_name is empty, so a stays.
     */
    public AccessLogCommonBuilder mergeCommon(AccessLogCommon other) {
      // The check is by identity. A different message that merely equals the default still goes
      // through every branch, and those branches leave the field values unchanged.
      if (other == AccessLogCommon.getDefaultInstance()) return this;
      if (other.getSampleRate() != 0D) {
        setSampleRate(other.getSampleRate());
      }
      // Present message fields go through mergeDownstreamRemoteAddress and its siblings, which
      // merge into an existing non-default value or replace an absent one.
      if (other.hasDownstreamRemoteAddress()) {
        mergeDownstreamRemoteAddress(other.getDownstreamRemoteAddress());
      }
      if (other.hasDownstreamLocalAddress()) {
        mergeDownstreamLocalAddress(other.getDownstreamLocalAddress());
      }
      if (other.hasTlsProperties()) {
        mergeTlsProperties(other.getTlsProperties());
      }
      if (other.hasStartTime()) {
        mergeStartTime(other.getStartTime());
      }
      if (other.hasTimeToLastRxByte()) {
        mergeTimeToLastRxByte(other.getTimeToLastRxByte());
      }
      if (other.hasTimeToFirstUpstreamTxByte()) {
        mergeTimeToFirstUpstreamTxByte(other.getTimeToFirstUpstreamTxByte());
      }
      if (other.hasTimeToLastUpstreamTxByte()) {
        mergeTimeToLastUpstreamTxByte(other.getTimeToLastUpstreamTxByte());
      }
      if (other.hasTimeToFirstUpstreamRxByte()) {
        mergeTimeToFirstUpstreamRxByte(other.getTimeToFirstUpstreamRxByte());
      }
      if (other.hasTimeToLastUpstreamRxByte()) {
        mergeTimeToLastUpstreamRxByte(other.getTimeToLastUpstreamRxByte());
      }
      if (other.hasTimeToFirstDownstreamTxByte()) {
        mergeTimeToFirstDownstreamTxByte(other.getTimeToFirstDownstreamTxByte());
      }
      if (other.hasTimeToLastDownstreamTxByte()) {
        mergeTimeToLastDownstreamTxByte(other.getTimeToLastDownstreamTxByte());
      }
      if (other.hasUpstreamRemoteAddress()) {
        mergeUpstreamRemoteAddress(other.getUpstreamRemoteAddress());
      }
      if (other.hasUpstreamLocalAddress()) {
        mergeUpstreamLocalAddress(other.getUpstreamLocalAddress());
      }
      // The raw stored object is shared rather than converted, and bit 0x00004000 makes
      // buildPartial0 copy it.
      if (!other.getUpstreamCluster().isEmpty()) {
        upstreamCluster_ = other.upstreamCluster_;
        bitField0_ |= 0x00004000;
        onChanged();
      }
      if (other.hasResponseFlags()) {
        mergeResponseFlags(other.getResponseFlags());
      }
      if (other.hasMetadata()) {
        mergeMetadata(other.getMetadata());
      }
      if (!other.getUpstreamTransportFailureReason().isEmpty()) {
        upstreamTransportFailureReason_ = other.upstreamTransportFailureReason_;
        bitField0_ |= 0x00020000;
        onChanged();
      }
      if (!other.getRouteName().isEmpty()) {
        routeName_ = other.routeName_;
        bitField0_ |= 0x00040000;
        onChanged();
      }
      if (other.hasDownstreamDirectRemoteAddress()) {
        mergeDownstreamDirectRemoteAddress(other.getDownstreamDirectRemoteAddress());
      }
      // Both map bits are set even when other's maps are empty, so buildPartial0 copies the maps
      // in either case.
      internalGetMutableFilterStateObjects().mergeFrom(
          other.internalGetFilterStateObjects());
      bitField0_ |= 0x00100000;
      internalGetMutableCustomTags().mergeFrom(
          other.internalGetCustomTags());
      bitField0_ |= 0x00200000;
      if (other.hasDuration()) {
        mergeDuration(other.getDuration());
      }
      if (other.getUpstreamRequestAttemptCount() != 0) {
        setUpstreamRequestAttemptCount(other.getUpstreamRequestAttemptCount());
      }
      if (!other.getConnectionTerminationDetails().isEmpty()) {
        connectionTerminationDetails_ = other.connectionTerminationDetails_;
        bitField0_ |= 0x01000000;
        onChanged();
      }
      if (!other.getStreamId().isEmpty()) {
        streamId_ = other.streamId_;
        bitField0_ |= 0x02000000;
        onChanged();
      }
      if (other.getIntermediateLogEntry() != false) {
        setIntermediateLogEntry(other.getIntermediateLogEntry());
      }
      if (!other.getDownstreamTransportFailureReason().isEmpty()) {
        downstreamTransportFailureReason_ = other.downstreamTransportFailureReason_;
        bitField0_ |= 0x08000000;
        onChanged();
      }
      if (other.getDownstreamWireBytesSent() != 0L) {
        setDownstreamWireBytesSent(other.getDownstreamWireBytesSent());
      }
      if (other.getDownstreamWireBytesReceived() != 0L) {
        setDownstreamWireBytesReceived(other.getDownstreamWireBytesReceived());
      }
      if (other.getUpstreamWireBytesSent() != 0L) {
        setUpstreamWireBytesSent(other.getUpstreamWireBytesSent());
      }
      if (other.getUpstreamWireBytesReceived() != 0L) {
        setUpstreamWireBytesReceived(other.getUpstreamWireBytesReceived());
      }
      // Compared with 0 on the raw number, so an unrecognized number from other is still copied.
      if (other.accessLogType_ != 0) {
        setAccessLogTypeValue(other.getAccessLogTypeValue());
      }
      this.mergeUnknownFields(other.getUnknownFields());
      // A single final notification covers the merge as a whole, in addition to those already sent
      // by the setters it called.
      onChanged();
      return this;
    }

    /**
     * The builder has no required fields to check, so it is always ready to build.
     */
    @java.lang.Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Reads tags until tag 0 or an end-group tag, dispatching on the full tag value, which is the
     * field number shifted left by three ORed with the wire type. Each field's builder bit is set
     * as the field is read.
     */
    @java.lang.Override
    public AccessLogCommonBuilder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // A null registry is refused up front rather than failing later inside nested message
      // parsing.
      if (extensionRegistry == null) {
        throw new java.lang.NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of input, which ends the loop.
            case 0:
              done = true;
              break;
            // 9 is field 1 with wire type 1, a fixed 64-bit double.
            case 9: {
              sampleRate_ = input.readDouble();
              bitField0_ |= 0x00000001;
              break;
            } // case 9
            // 18 is field 2 with wire type 2, length-delimited. readMessage merges into the nested
            // builder, so a field that appears twice in the input is merged, not replaced.
            case 18: {
              input.readMessage(
                  getDownstreamRemoteAddressFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000002;
              break;
            } // case 18
            case 26: {
              input.readMessage(
                  getDownstreamLocalAddressFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000004;
              break;
            } // case 26
            case 34: {
              input.readMessage(
                  getTlsPropertiesFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000008;
              break;
            } // case 34
            case 42: {
              input.readMessage(
                  getStartTimeFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000010;
              break;
            } // case 42
            case 50: {
              input.readMessage(
                  getTimeToLastRxByteFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000020;
              break;
            } // case 50
            case 58: {
              input.readMessage(
                  getTimeToFirstUpstreamTxByteFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000040;
              break;
            } // case 58
            case 66: {
              input.readMessage(
                  getTimeToLastUpstreamTxByteFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000080;
              break;
            } // case 66
            case 74: {
              input.readMessage(
                  getTimeToFirstUpstreamRxByteFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000100;
              break;
            } // case 74
            case 82: {
              input.readMessage(
                  getTimeToLastUpstreamRxByteFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000200;
              break;
            } // case 82
            case 90: {
              input.readMessage(
                  getTimeToFirstDownstreamTxByteFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000400;
              break;
            } // case 90
            case 98: {
              input.readMessage(
                  getTimeToLastDownstreamTxByteFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000800;
              break;
            } // case 98
            case 106: {
              input.readMessage(
                  getUpstreamRemoteAddressFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00001000;
              break;
            } // case 106
            case 114: {
              input.readMessage(
                  getUpstreamLocalAddressFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00002000;
              break;
            } // case 114
            case 122: {
              // 122 is field 15, length-delimited. readStringRequireUtf8 rejects bytes that are
              // not valid UTF-8 with an InvalidProtocolBufferException.
              upstreamCluster_ = input.readStringRequireUtf8();
              bitField0_ |= 0x00004000;
              break;
            } // case 122
            // Tags above 127 take a second varint byte, but the formula still holds: 130 is field
            // 16 with wire type 2.
            case 130: {
              input.readMessage(
                  getResponseFlagsFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00008000;
              break;
            } // case 130
            case 138: {
              input.readMessage(
                  getMetadataFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00010000;
              break;
            } // case 138
            case 146: {
              upstreamTransportFailureReason_ = input.readStringRequireUtf8();
              bitField0_ |= 0x00020000;
              break;
            } // case 146
            case 154: {
              routeName_ = input.readStringRequireUtf8();
              bitField0_ |= 0x00040000;
              break;
            } // case 154
            case 162: {
              input.readMessage(
                  getDownstreamDirectRemoteAddressFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00080000;
              break;
            } // case 162
            // 170 is field 21. Each map entry arrives as its own nested message, and putting it
            // into the builder map means a repeated key keeps the last value read.
            case 170: {
              com.google.protobuf.MapEntry<String, Any>
              filterStateObjects__ = input.readMessage(
                  FilterStateObjectsDefaultEntryHolder.filterStateObjectsDefaultEntry.getParserForType(),
                  extensionRegistry);
              internalGetMutableFilterStateObjects().ensureBuilderMap().put(
                  filterStateObjects__.getKey(), filterStateObjects__.getValue());
              bitField0_ |= 0x00100000;
              break;
            } // case 170
            // 178 is field 22. It is handled like field 21 but stored in the mutable string map,
            // which internalGetMutableCustomTags copies first if it is frozen.
            case 178: {
              com.google.protobuf.MapEntry<String, String>
              customTags__ = input.readMessage(
                  CustomTagsDefaultEntryHolder.customTagsDefaultEntry.getParserForType(),
                  extensionRegistry);
              internalGetMutableCustomTags().getMutableMap().put(
                  customTags__.getKey(), customTags__.getValue());
              bitField0_ |= 0x00200000;
              break;
            } // case 178
            case 186: {
              input.readMessage(
                  getDurationFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00400000;
              break;
            } // case 186
            // 192 is field 24 with wire type 0, a varint read as uint32.
            case 192: {
              upstreamRequestAttemptCount_ = input.readUInt32();
              bitField0_ |= 0x00800000;
              break;
            } // case 192
            case 202: {
              connectionTerminationDetails_ = input.readStringRequireUtf8();
              bitField0_ |= 0x01000000;
              break;
            } // case 202
            case 210: {
              streamId_ = input.readStringRequireUtf8();
              bitField0_ |= 0x02000000;
              break;
            } // case 210
            case 216: {
              intermediateLogEntry_ = input.readBool();
              bitField0_ |= 0x04000000;
              break;
            } // case 216
            case 226: {
              downstreamTransportFailureReason_ = input.readStringRequireUtf8();
              bitField0_ |= 0x08000000;
              break;
            } // case 226
            // 232 through 256 are fields 29 to 32, each read as a uint64 varint into a signed
            // long.
            case 232: {
              downstreamWireBytesSent_ = input.readUInt64();
              bitField0_ |= 0x10000000;
              break;
            } // case 232
            case 240: {
              downstreamWireBytesReceived_ = input.readUInt64();
              bitField0_ |= 0x20000000;
              break;
            } // case 240
            case 248: {
              upstreamWireBytesSent_ = input.readUInt64();
              bitField0_ |= 0x40000000;
              break;
            } // case 248
            case 256: {
              upstreamWireBytesReceived_ = input.readUInt64();
              bitField0_ |= 0x80000000;
              break;
            } // case 256
            // 264 is field 33. readEnum keeps any number, known or not, and the bit goes into
            // bitField1_.
            case 264: {
              accessLogType_ = input.readEnum();
              bitField1_ |= 0x00000001;
              break;
            } // case 264
            // Any other tag is kept as an unknown field. parseUnknownField returns false only for
            // an end-group tag, which ends this message.
            default: {
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // unwrapIOException rethrows the underlying IOException when the protocol exception was
        // only wrapping one.
        throw e.unwrapIOException();
      } finally {
        // onChanged runs even when parsing fails, so a parent builder learns about the fields
        // merged before the error.
        onChanged();
      } // finally
      return this;
    }
    /**
     * One bit per field at position field number minus one: sample_rate is 0x00000001, and
     * route_name, field 19, is 1 << 18 = 0x00040000. Fields 1 to 32 use all thirty-two bits.
     */
    public int bitField0_;
    // Only holds the presence bit of access_log_type.
    public int bitField1_;

    /**
     * The builder's field copies are public. Writing them directly skips the bit updates and
     * onChanged calls that the setters and merges make.
     */
    public double sampleRate_;
    /**
     * Sets the bit even for 0.0, so buildPartial0 copies the value either way; the message still
     * omits a zero when it writes.
     */
    public AccessLogCommonBuilder setSampleRate(double value) {
      
      sampleRate_ = value;
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }

    /**
     * Holds the value until getDownstreamRemoteAddressFieldBuilder moves it into
     * downstreamRemoteAddressBuilder_ and nulls this field.
     */
    public Address downstreamRemoteAddress_;
    public com.google.protobuf.SingleFieldBuilderV3<
        Address, Address.Builder, AddressOrBuilder> downstreamRemoteAddressBuilder_;
    /**
     * Reads from the nested builder once it exists, otherwise from the plain field, otherwise
     * returns the default Address.
     */
    public Address getDownstreamRemoteAddress() {
      if (downstreamRemoteAddressBuilder_ == null) {
        return downstreamRemoteAddress_ == null ? Address.getDefaultInstance() : downstreamRemoteAddress_;
      } else {
        return downstreamRemoteAddressBuilder_.getMessage();
      }
    }
    /**
     * Chooses merge or replace. If bit 0x00000002 is set and a non-default value is already
     * stored, value is merged field by field through a nested builder; otherwise value replaces
     * what is stored. With no nested builder and the field absent, a null value stores null and
     * sets no bit.
     */
    public AccessLogCommonBuilder mergeDownstreamRemoteAddress(Address value) {
      if (downstreamRemoteAddressBuilder_ == null) {
        if (((bitField0_ & 0x00000002) != 0) &&
          downstreamRemoteAddress_ != null &&
          downstreamRemoteAddress_ != Address.getDefaultInstance()) {
          getDownstreamRemoteAddressBuilder().mergeFrom(value);
        } else {
          downstreamRemoteAddress_ = value;
        }
      } else {
        downstreamRemoteAddressBuilder_.mergeFrom(value);
      }
      // After getDownstreamRemoteAddressBuilder the bit is already set and the plain field is
      // null, so only the replace path reaches this test with a non-null plain field.
      if (downstreamRemoteAddress_ != null) {
        bitField0_ |= 0x00000002;
        onChanged();
      }
      return this;
    }
    /**
     * Marks the field present and notifies the parent before returning the nested builder. Merely
     * asking for it therefore makes the field appear in the built message, even with no edits.
     */
    public Address.Builder getDownstreamRemoteAddressBuilder() {
      bitField0_ |= 0x00000002;
      onChanged();
      return getDownstreamRemoteAddressFieldBuilder().getBuilder();
    }
    /**
     * Created on first use, seeded with the current value, linked to this builder as its parent
     * and told whether this builder is clean. The plain field is then nulled so the value lives in
     * one place.
     */
    public final com.google.protobuf.SingleFieldBuilderV3<
        Address, Address.Builder, AddressOrBuilder>
        getDownstreamRemoteAddressFieldBuilder() {
      if (downstreamRemoteAddressBuilder_ == null) {
        downstreamRemoteAddressBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            Address, Address.Builder, AddressOrBuilder>(
                getDownstreamRemoteAddress(),
                getParentForChildren(),
                isClean());
        downstreamRemoteAddress_ = null;
      }
      return downstreamRemoteAddressBuilder_;
    }

    /**
     * downstream_local_address uses builder bit 0x00000004 and message bit 0x00000002, with the
     * same hand-over between plain field and nested builder as the remote address.
     */
    public Address downstreamLocalAddress_;
    public com.google.protobuf.SingleFieldBuilderV3<
        Address, Address.Builder, AddressOrBuilder> downstreamLocalAddressBuilder_;
    public Address getDownstreamLocalAddress() {
      if (downstreamLocalAddressBuilder_ == null) {
        return downstreamLocalAddress_ == null ? Address.getDefaultInstance() : downstreamLocalAddress_;
      } else {
        return downstreamLocalAddressBuilder_.getMessage();
      }
    }
    /**
     * Merges only into a value that is already present and not the default instance; in every
     * other case the argument replaces the stored value.
     */
    public AccessLogCommonBuilder mergeDownstreamLocalAddress(Address value) {
      if (downstreamLocalAddressBuilder_ == null) {
        if (((bitField0_ & 0x00000004) != 0) &&
          downstreamLocalAddress_ != null &&
          downstreamLocalAddress_ != Address.getDefaultInstance()) {
          getDownstreamLocalAddressBuilder().mergeFrom(value);
        } else {
          downstreamLocalAddress_ = value;
        }
      } else {
        downstreamLocalAddressBuilder_.mergeFrom(value);
      }
      if (downstreamLocalAddress_ != null) {
        bitField0_ |= 0x00000004;
        onChanged();
      }
      return this;
    }
    /**
     * Sets bit 0x00000004 and notifies the parent before handing out the nested builder.
     */
    public Address.Builder getDownstreamLocalAddressBuilder() {
      bitField0_ |= 0x00000004;
      onChanged();
      return getDownstreamLocalAddressFieldBuilder().getBuilder();
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        Address, Address.Builder, AddressOrBuilder>
        getDownstreamLocalAddressFieldBuilder() {
      if (downstreamLocalAddressBuilder_ == null) {
        downstreamLocalAddressBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            Address, Address.Builder, AddressOrBuilder>(
                getDownstreamLocalAddress(),
                getParentForChildren(),
                isClean());
        downstreamLocalAddress_ = null;
      }
      return downstreamLocalAddressBuilder_;
    }

    /**
     * tls_properties uses builder bit 0x00000008 and message bit 0x00000004.
     */
    public TLSProperties tlsProperties_;
    public com.google.protobuf.SingleFieldBuilderV3<
        TLSProperties, TLSProperties.Builder, TLSPropertiesOrBuilder> tlsPropertiesBuilder_;
    public TLSProperties getTlsProperties() {
      if (tlsPropertiesBuilder_ == null) {
        return tlsProperties_ == null ? TLSProperties.getDefaultInstance() : tlsProperties_;
      } else {
        return tlsPropertiesBuilder_.getMessage();
      }
    }
    /**
     * Example: when the stored TLS properties are present and non-default, merging a value with
     * one extra field set keeps the stored fields and adds that one.
     */
    public AccessLogCommonBuilder mergeTlsProperties(TLSProperties value) {
      if (tlsPropertiesBuilder_ == null) {
        if (((bitField0_ & 0x00000008) != 0) &&
          tlsProperties_ != null &&
          tlsProperties_ != TLSProperties.getDefaultInstance()) {
          getTlsPropertiesBuilder().mergeFrom(value);
        } else {
          tlsProperties_ = value;
        }
      } else {
        tlsPropertiesBuilder_.mergeFrom(value);
      }
      if (tlsProperties_ != null) {
        bitField0_ |= 0x00000008;
        onChanged();
      }
      return this;
    }
    /**
     * Requesting this builder flags tls_properties as present even if nothing is changed through
     * it.
     */
    public TLSProperties.Builder getTlsPropertiesBuilder() {
      bitField0_ |= 0x00000008;
      onChanged();
      return getTlsPropertiesFieldBuilder().getBuilder();
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        TLSProperties, TLSProperties.Builder, TLSPropertiesOrBuilder>
        getTlsPropertiesFieldBuilder() {
      if (tlsPropertiesBuilder_ == null) {
        tlsPropertiesBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            TLSProperties, TLSProperties.Builder, TLSPropertiesOrBuilder>(
                getTlsProperties(),
                getParentForChildren(),
                isClean());
        tlsProperties_ = null;
      }
      return tlsPropertiesBuilder_;
    }

    /**
     * start_time uses builder bit 0x00000010 and message bit 0x00000008.
     */
    public Timestamp startTime_;
    public com.google.protobuf.SingleFieldBuilderV3<
        Timestamp, Timestamp.Builder, TimestampOrBuilder> startTimeBuilder_;
    public Timestamp getStartTime() {
      if (startTimeBuilder_ == null) {
        return startTime_ == null ? Timestamp.getDefaultInstance() : startTime_;
      } else {
        return startTimeBuilder_.getMessage();
      }
    }
    /**
     * Merging two Timestamps keeps the stored seconds or nanos wherever the merged value holds
     * zero, since a message merge does not copy zero scalars.
     */
    public AccessLogCommonBuilder mergeStartTime(Timestamp value) {
      if (startTimeBuilder_ == null) {
        if (((bitField0_ & 0x00000010) != 0) &&
          startTime_ != null &&
          startTime_ != Timestamp.getDefaultInstance()) {
          getStartTimeBuilder().mergeFrom(value);
        } else {
          startTime_ = value;
        }
      } else {
        startTimeBuilder_.mergeFrom(value);
      }
      if (startTime_ != null) {
        bitField0_ |= 0x00000010;
        onChanged();
      }
      return this;
    }
    public Timestamp.Builder getStartTimeBuilder() {
      bitField0_ |= 0x00000010;
      onChanged();
      return getStartTimeFieldBuilder().getBuilder();
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        Timestamp, Timestamp.Builder, TimestampOrBuilder>
        getStartTimeFieldBuilder() {
      if (startTimeBuilder_ == null) {
        startTimeBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            Timestamp, Timestamp.Builder, TimestampOrBuilder>(
                getStartTime(),
                getParentForChildren(),
                isClean());
        startTime_ = null;
      }
      return startTimeBuilder_;
    }

    /**
     * time_to_last_rx_byte uses builder bit 0x00000020 and message bit 0x00000010; each Duration
     * field after it is also one bit higher in the builder than in the message.
     */
    public Duration timeToLastRxByte_;
    public com.google.protobuf.SingleFieldBuilderV3<
        Duration, Duration.Builder, DurationOrBuilder> timeToLastRxByteBuilder_;
    public Duration getTimeToLastRxByte() {
      if (timeToLastRxByteBuilder_ == null) {
        return timeToLastRxByte_ == null ? Duration.getDefaultInstance() : timeToLastRxByte_;
      } else {
        return timeToLastRxByteBuilder_.getMessage();
      }
    }
    /**
     * Example: stored seconds 5 is present; merging seconds 0 and nanos 7 gives seconds 5 and
     * nanos 7, because the zero in the merged value does not overwrite.
     */
    public AccessLogCommonBuilder mergeTimeToLastRxByte(Duration value) {
      if (timeToLastRxByteBuilder_ == null) {
        if (((bitField0_ & 0x00000020) != 0) &&
          timeToLastRxByte_ != null &&
          timeToLastRxByte_ != Duration.getDefaultInstance()) {
          getTimeToLastRxByteBuilder().mergeFrom(value);
        } else {
          timeToLastRxByte_ = value;
        }
      } else {
        timeToLastRxByteBuilder_.mergeFrom(value);
      }
      if (timeToLastRxByte_ != null) {
        bitField0_ |= 0x00000020;
        onChanged();
      }
      return this;
    }
    public Duration.Builder getTimeToLastRxByteBuilder() {
      bitField0_ |= 0x00000020;
      onChanged();
      return getTimeToLastRxByteFieldBuilder().getBuilder();
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        Duration, Duration.Builder, DurationOrBuilder>
        getTimeToLastRxByteFieldBuilder() {
      if (timeToLastRxByteBuilder_ == null) {
        timeToLastRxByteBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            Duration, Duration.Builder, DurationOrBuilder>(
                getTimeToLastRxByte(),
                getParentForChildren(),
                isClean());
        timeToLastRxByte_ = null;
      }
      return timeToLastRxByteBuilder_;
    }

    /**
     * time_to_first_upstream_tx_byte uses builder bit 0x00000040 and message bit 0x00000020.
     */
    public Duration timeToFirstUpstreamTxByte_;
    public com.google.protobuf.SingleFieldBuilderV3<
        Duration, Duration.Builder, DurationOrBuilder> timeToFirstUpstreamTxByteBuilder_;
    public Duration getTimeToFirstUpstreamTxByte() {
      if (timeToFirstUpstreamTxByteBuilder_ == null) {
        return timeToFirstUpstreamTxByte_ == null ? Duration.getDefaultInstance() : timeToFirstUpstreamTxByte_;
      } else {
        return timeToFirstUpstreamTxByteBuilder_.getMessage();
      }
    }
    public AccessLogCommonBuilder mergeTimeToFirstUpstreamTxByte(Duration value) {
      if (timeToFirstUpstreamTxByteBuilder_ == null) {
        if (((bitField0_ & 0x00000040) != 0) &&
          timeToFirstUpstreamTxByte_ != null &&
          timeToFirstUpstreamTxByte_ != Duration.getDefaultInstance()) {
          getTimeToFirstUpstreamTxByteBuilder().mergeFrom(value);
        } else {
          timeToFirstUpstreamTxByte_ = value;
        }
      } else {
        timeToFirstUpstreamTxByteBuilder_.mergeFrom(value);
      }
      if (timeToFirstUpstreamTxByte_ != null) {
        bitField0_ |= 0x00000040;
        onChanged();
      }
      return this;
    }
    /**
     * As with every getXBuilder method, asking for this builder marks the field present before any
     * edit.
     */
    public Duration.Builder getTimeToFirstUpstreamTxByteBuilder() {
      bitField0_ |= 0x00000040;
      onChanged();
      return getTimeToFirstUpstreamTxByteFieldBuilder().getBuilder();
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        Duration, Duration.Builder, DurationOrBuilder>
        getTimeToFirstUpstreamTxByteFieldBuilder() {
      if (timeToFirstUpstreamTxByteBuilder_ == null) {
        timeToFirstUpstreamTxByteBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            Duration, Duration.Builder, DurationOrBuilder>(
                getTimeToFirstUpstreamTxByte(),
                getParentForChildren(),
                isClean());
        timeToFirstUpstreamTxByte_ = null;
      }
      return timeToFirstUpstreamTxByteBuilder_;
    }

    /**
     * time_to_last_upstream_tx_byte uses builder bit 0x00000080 and message bit 0x00000040.
     */
    public Duration timeToLastUpstreamTxByte_;
    public com.google.protobuf.SingleFieldBuilderV3<
        Duration, Duration.Builder, DurationOrBuilder> timeToLastUpstreamTxByteBuilder_;
    public Duration getTimeToLastUpstreamTxByte() {
      if (timeToLastUpstreamTxByteBuilder_ == null) {
        return timeToLastUpstreamTxByte_ == null ? Duration.getDefaultInstance() : timeToLastUpstreamTxByte_;
      } else {
        return timeToLastUpstreamTxByteBuilder_.getMessage();
      }
    }
    public AccessLogCommonBuilder mergeTimeToLastUpstreamTxByte(Duration value) {
      if (timeToLastUpstreamTxByteBuilder_ == null) {
        if (((bitField0_ & 0x00000080) != 0) &&
          timeToLastUpstreamTxByte_ != null &&
          timeToLastUpstreamTxByte_ != Duration.getDefaultInstance()) {
          getTimeToLastUpstreamTxByteBuilder().mergeFrom(value);
        } else {
          timeToLastUpstreamTxByte_ = value;
        }
      } else {
        timeToLastUpstreamTxByteBuilder_.mergeFrom(value);
      }
      if (timeToLastUpstreamTxByte_ != null) {
        bitField0_ |= 0x00000080;
        onChanged();
      }
      return this;
    }
    public Duration.Builder getTimeToLastUpstreamTxByteBuilder() {
      bitField0_ |= 0x00000080;
      onChanged();
      return getTimeToLastUpstreamTxByteFieldBuilder().getBuilder();
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        Duration, Duration.Builder, DurationOrBuilder>
        getTimeToLastUpstreamTxByteFieldBuilder() {
      if (timeToLastUpstreamTxByteBuilder_ == null) {
        timeToLastUpstreamTxByteBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            Duration, Duration.Builder, DurationOrBuilder>(
                getTimeToLastUpstreamTxByte(),
                getParentForChildren(),
                isClean());
        timeToLastUpstreamTxByte_ = null;
      }
      return timeToLastUpstreamTxByteBuilder_;
    }

    /**
     * time_to_first_upstream_rx_byte uses builder bit 0x00000100 and message bit 0x00000080.
     */
    public Duration timeToFirstUpstreamRxByte_;
    public com.google.protobuf.SingleFieldBuilderV3<
        Duration, Duration.Builder, DurationOrBuilder> timeToFirstUpstreamRxByteBuilder_;
    public Duration getTimeToFirstUpstreamRxByte() {
      if (timeToFirstUpstreamRxByteBuilder_ == null) {
        return timeToFirstUpstreamRxByte_ == null ? Duration.getDefaultInstance() : timeToFirstUpstreamRxByte_;
      } else {
        return timeToFirstUpstreamRxByteBuilder_.getMessage();
      }
    }
    public AccessLogCommonBuilder mergeTimeToFirstUpstreamRxByte(Duration value) {
      if (timeToFirstUpstreamRxByteBuilder_ == null) {
        if (((bitField0_ & 0x00000100) != 0) &&
          timeToFirstUpstreamRxByte_ != null &&
          timeToFirstUpstreamRxByte_ != Duration.getDefaultInstance()) {
          getTimeToFirstUpstreamRxByteBuilder().mergeFrom(value);
        } else {
          timeToFirstUpstreamRxByte_ = value;
        }
      } else {
        timeToFirstUpstreamRxByteBuilder_.mergeFrom(value);
      }
      if (timeToFirstUpstreamRxByte_ != null) {
        bitField0_ |= 0x00000100;
        onChanged();
      }
      return this;
    }
    public Duration.Builder getTimeToFirstUpstreamRxByteBuilder() {
      bitField0_ |= 0x00000100;
      onChanged();
      return getTimeToFirstUpstreamRxByteFieldBuilder().getBuilder();
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        Duration, Duration.Builder, DurationOrBuilder>
        getTimeToFirstUpstreamRxByteFieldBuilder() {
      if (timeToFirstUpstreamRxByteBuilder_ == null) {
        timeToFirstUpstreamRxByteBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            Duration, Duration.Builder, DurationOrBuilder>(
                getTimeToFirstUpstreamRxByte(),
                getParentForChildren(),
                isClean());
        timeToFirstUpstreamRxByte_ = null;
      }
      return timeToFirstUpstreamRxByteBuilder_;
    }

    /**
     * time_to_last_upstream_rx_byte uses builder bit 0x00000200 and message bit 0x00000100.
     */
    public Duration timeToLastUpstreamRxByte_;
    public com.google.protobuf.SingleFieldBuilderV3<
        Duration, Duration.Builder, DurationOrBuilder> timeToLastUpstreamRxByteBuilder_;
    public Duration getTimeToLastUpstreamRxByte() {
      if (timeToLastUpstreamRxByteBuilder_ == null) {
        return timeToLastUpstreamRxByte_ == null ? Duration.getDefaultInstance() : timeToLastUpstreamRxByte_;
      } else {
        return timeToLastUpstreamRxByteBuilder_.getMessage();
      }
    }
    public AccessLogCommonBuilder mergeTimeToLastUpstreamRxByte(Duration value) {
      if (timeToLastUpstreamRxByteBuilder_ == null) {
        if (((bitField0_ & 0x00000200) != 0) &&
          timeToLastUpstreamRxByte_ != null &&
          timeToLastUpstreamRxByte_ != Duration.getDefaultInstance()) {
          getTimeToLastUpstreamRxByteBuilder().mergeFrom(value);
        } else {
          timeToLastUpstreamRxByte_ = value;
        }
      } else {
        timeToLastUpstreamRxByteBuilder_.mergeFrom(value);
      }
      if (timeToLastUpstreamRxByte_ != null) {
        bitField0_ |= 0x00000200;
        onChanged();
      }
      return this;
    }
    public Duration.Builder getTimeToLastUpstreamRxByteBuilder() {
      bitField0_ |= 0x00000200;
      onChanged();
      return getTimeToLastUpstreamRxByteFieldBuilder().getBuilder();
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        Duration, Duration.Builder, DurationOrBuilder>
        getTimeToLastUpstreamRxByteFieldBuilder() {
      if (timeToLastUpstreamRxByteBuilder_ == null) {
        timeToLastUpstreamRxByteBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            Duration, Duration.Builder, DurationOrBuilder>(
                getTimeToLastUpstreamRxByte(),
                getParentForChildren(),
                isClean());
        timeToLastUpstreamRxByte_ = null;
      }
      return timeToLastUpstreamRxByteBuilder_;
    }

    /**
     * time_to_first_downstream_tx_byte uses builder bit 0x00000400 and message bit 0x00000200.
     */
    public Duration timeToFirstDownstreamTxByte_;
    public com.google.protobuf.SingleFieldBuilderV3<
        Duration, Duration.Builder, DurationOrBuilder> timeToFirstDownstreamTxByteBuilder_;
    public Duration getTimeToFirstDownstreamTxByte() {
      if (timeToFirstDownstreamTxByteBuilder_ == null) {
        return timeToFirstDownstreamTxByte_ == null ? Duration.getDefaultInstance() : timeToFirstDownstreamTxByte_;
      } else {
        return timeToFirstDownstreamTxByteBuilder_.getMessage();
      }
    }
    public AccessLogCommonBuilder mergeTimeToFirstDownstreamTxByte(Duration value) {
      if (timeToFirstDownstreamTxByteBuilder_ == null) {
        if (((bitField0_ & 0x00000400) != 0) &&
          timeToFirstDownstreamTxByte_ != null &&
          timeToFirstDownstreamTxByte_ != Duration.getDefaultInstance()) {
          getTimeToFirstDownstreamTxByteBuilder().mergeFrom(value);
        } else {
          timeToFirstDownstreamTxByte_ = value;
        }
      } else {
        timeToFirstDownstreamTxByteBuilder_.mergeFrom(value);
      }
      if (timeToFirstDownstreamTxByte_ != null) {
        bitField0_ |= 0x00000400;
        onChanged();
      }
      return this;
    }
    public Duration.Builder getTimeToFirstDownstreamTxByteBuilder() {
      bitField0_ |= 0x00000400;
      onChanged();
      return getTimeToFirstDownstreamTxByteFieldBuilder().getBuilder();
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        Duration, Duration.Builder, DurationOrBuilder>
        getTimeToFirstDownstreamTxByteFieldBuilder() {
      if (timeToFirstDownstreamTxByteBuilder_ == null) {
        timeToFirstDownstreamTxByteBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            Duration, Duration.Builder, DurationOrBuilder>(
                getTimeToFirstDownstreamTxByte(),
                getParentForChildren(),
                isClean());
        timeToFirstDownstreamTxByte_ = null;
      }
      return timeToFirstDownstreamTxByteBuilder_;
    }

    /**
     * time_to_last_downstream_tx_byte uses builder bit 0x00000800 and message bit 0x00000400.
     */
    public Duration timeToLastDownstreamTxByte_;
    public com.google.protobuf.SingleFieldBuilderV3<
        Duration, Duration.Builder, DurationOrBuilder> timeToLastDownstreamTxByteBuilder_;
    public Duration getTimeToLastDownstreamTxByte() {
      if (timeToLastDownstreamTxByteBuilder_ == null) {
        return timeToLastDownstreamTxByte_ == null ? Duration.getDefaultInstance() : timeToLastDownstreamTxByte_;
      } else {
        return timeToLastDownstreamTxByteBuilder_.getMessage();
      }
    }
    public AccessLogCommonBuilder mergeTimeToLastDownstreamTxByte(Duration value) {
      if (timeToLastDownstreamTxByteBuilder_ == null) {
        if (((bitField0_ & 0x00000800) != 0) &&
          timeToLastDownstreamTxByte_ != null &&
          timeToLastDownstreamTxByte_ != Duration.getDefaultInstance()) {
          getTimeToLastDownstreamTxByteBuilder().mergeFrom(value);
        } else {
          timeToLastDownstreamTxByte_ = value;
        }
      } else {
        timeToLastDownstreamTxByteBuilder_.mergeFrom(value);
      }
      if (timeToLastDownstreamTxByte_ != null) {
        bitField0_ |= 0x00000800;
        onChanged();
      }
      return this;
    }
    public Duration.Builder getTimeToLastDownstreamTxByteBuilder() {
      bitField0_ |= 0x00000800;
      onChanged();
      return getTimeToLastDownstreamTxByteFieldBuilder().getBuilder();
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        Duration, Duration.Builder, DurationOrBuilder>
        getTimeToLastDownstreamTxByteFieldBuilder() {
      if (timeToLastDownstreamTxByteBuilder_ == null) {
        timeToLastDownstreamTxByteBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            Duration, Duration.Builder, DurationOrBuilder>(
                getTimeToLastDownstreamTxByte(),
                getParentForChildren(),
                isClean());
        timeToLastDownstreamTxByte_ = null;
      }
      return timeToLastDownstreamTxByteBuilder_;
    }

    /**
     * upstream_remote_address uses builder bit 0x00001000 and message bit 0x00000800.
     */
    public Address upstreamRemoteAddress_;
    public com.google.protobuf.SingleFieldBuilderV3<
        Address, Address.Builder, AddressOrBuilder> upstreamRemoteAddressBuilder_;
    public Address getUpstreamRemoteAddress() {
      if (upstreamRemoteAddressBuilder_ == null) {
        return upstreamRemoteAddress_ == null ? Address.getDefaultInstance() : upstreamRemoteAddress_;
      } else {
        return upstreamRemoteAddressBuilder_.getMessage();
      }
    }
    public AccessLogCommonBuilder mergeUpstreamRemoteAddress(Address value) {
      if (upstreamRemoteAddressBuilder_ == null) {
        if (((bitField0_ & 0x00001000) != 0) &&
          upstreamRemoteAddress_ != null &&
          upstreamRemoteAddress_ != Address.getDefaultInstance()) {
          getUpstreamRemoteAddressBuilder().mergeFrom(value);
        } else {
          upstreamRemoteAddress_ = value;
        }
      } else {
        upstreamRemoteAddressBuilder_.mergeFrom(value);
      }
      if (upstreamRemoteAddress_ != null) {
        bitField0_ |= 0x00001000;
        onChanged();
      }
      return this;
    }
    public Address.Builder getUpstreamRemoteAddressBuilder() {
      bitField0_ |= 0x00001000;
      onChanged();
      return getUpstreamRemoteAddressFieldBuilder().getBuilder();
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        Address, Address.Builder, AddressOrBuilder>
        getUpstreamRemoteAddressFieldBuilder() {
      if (upstreamRemoteAddressBuilder_ == null) {
        upstreamRemoteAddressBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            Address, Address.Builder, AddressOrBuilder>(
                getUpstreamRemoteAddress(),
                getParentForChildren(),
                isClean());
        upstreamRemoteAddress_ = null;
      }
      return upstreamRemoteAddressBuilder_;
    }

    /**
     * upstream_local_address uses builder bit 0x00002000 and message bit 0x00001000.
     */
    public Address upstreamLocalAddress_;
    public com.google.protobuf.SingleFieldBuilderV3<
        Address, Address.Builder, AddressOrBuilder> upstreamLocalAddressBuilder_;
    public Address getUpstreamLocalAddress() {
      if (upstreamLocalAddressBuilder_ == null) {
        return upstreamLocalAddress_ == null ? Address.getDefaultInstance() : upstreamLocalAddress_;
      } else {
        return upstreamLocalAddressBuilder_.getMessage();
      }
    }
    public AccessLogCommonBuilder mergeUpstreamLocalAddress(Address value) {
      if (upstreamLocalAddressBuilder_ == null) {
        if (((bitField0_ & 0x00002000) != 0) &&
          upstreamLocalAddress_ != null &&
          upstreamLocalAddress_ != Address.getDefaultInstance()) {
          getUpstreamLocalAddressBuilder().mergeFrom(value);
        } else {
          upstreamLocalAddress_ = value;
        }
      } else {
        upstreamLocalAddressBuilder_.mergeFrom(value);
      }
      if (upstreamLocalAddress_ != null) {
        bitField0_ |= 0x00002000;
        onChanged();
      }
      return this;
    }
    public Address.Builder getUpstreamLocalAddressBuilder() {
      bitField0_ |= 0x00002000;
      onChanged();
      return getUpstreamLocalAddressFieldBuilder().getBuilder();
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        Address, Address.Builder, AddressOrBuilder>
        getUpstreamLocalAddressFieldBuilder() {
      if (upstreamLocalAddressBuilder_ == null) {
        upstreamLocalAddressBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            Address, Address.Builder, AddressOrBuilder>(
                getUpstreamLocalAddress(),
                getParentForChildren(),
                isClean());
        upstreamLocalAddress_ = null;
      }
      return upstreamLocalAddressBuilder_;
    }

    /**
     * upstream_cluster, builder bit 0x00004000, has no setter in this builder. mergeCommon and
     * mergeFrom fill it, storing either a String or a ByteString.
     */
    public Object upstreamCluster_ = "";

    /**
     * response_flags uses builder bit 0x00008000 and message bit 0x00002000; the builder bit sits
     * one place higher because upstream_cluster takes 0x00004000 in the builder.
     */
    public ResponseFlags responseFlags_;
    public com.google.protobuf.SingleFieldBuilderV3<
        ResponseFlags, ResponseFlags.Builder, ResponseFlagsOrBuilder> responseFlagsBuilder_;
    public ResponseFlags getResponseFlags() {
      if (responseFlagsBuilder_ == null) {
        return responseFlags_ == null ? ResponseFlags.getDefaultInstance() : responseFlags_;
      } else {
        return responseFlagsBuilder_.getMessage();
      }
    }
    public AccessLogCommonBuilder mergeResponseFlags(ResponseFlags value) {
      if (responseFlagsBuilder_ == null) {
        if (((bitField0_ & 0x00008000) != 0) &&
          responseFlags_ != null &&
          responseFlags_ != ResponseFlags.getDefaultInstance()) {
          getResponseFlagsBuilder().mergeFrom(value);
        } else {
          responseFlags_ = value;
        }
      } else {
        responseFlagsBuilder_.mergeFrom(value);
      }
      if (responseFlags_ != null) {
        bitField0_ |= 0x00008000;
        onChanged();
      }
      return this;
    }
    public ResponseFlags.Builder getResponseFlagsBuilder() {
      bitField0_ |= 0x00008000;
      onChanged();
      return getResponseFlagsFieldBuilder().getBuilder();
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        ResponseFlags, ResponseFlags.Builder, ResponseFlagsOrBuilder>
        getResponseFlagsFieldBuilder() {
      if (responseFlagsBuilder_ == null) {
        responseFlagsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            ResponseFlags, ResponseFlags.Builder, ResponseFlagsOrBuilder>(
                getResponseFlags(),
                getParentForChildren(),
                isClean());
        responseFlags_ = null;
      }
      return responseFlagsBuilder_;
    }

    /**
     * metadata uses builder bit 0x00010000 and message bit 0x00004000.
     */
    public Metadata metadata_;
    public com.google.protobuf.SingleFieldBuilderV3<
        Metadata, Metadata.Builder, MetadataOrBuilder> metadataBuilder_;
    public Metadata getMetadata() {
      if (metadataBuilder_ == null) {
        return metadata_ == null ? Metadata.getDefaultInstance() : metadata_;
      } else {
        return metadataBuilder_.getMessage();
      }
    }
    public AccessLogCommonBuilder mergeMetadata(Metadata value) {
      if (metadataBuilder_ == null) {
        if (((bitField0_ & 0x00010000) != 0) &&
          metadata_ != null &&
          metadata_ != Metadata.getDefaultInstance()) {
          getMetadataBuilder().mergeFrom(value);
        } else {
          metadata_ = value;
        }
      } else {
        metadataBuilder_.mergeFrom(value);
      }
      if (metadata_ != null) {
        bitField0_ |= 0x00010000;
        onChanged();
      }
      return this;
    }
    public Metadata.Builder getMetadataBuilder() {
      bitField0_ |= 0x00010000;
      onChanged();
      return getMetadataFieldBuilder().getBuilder();
    }
    /**
     * Creates the nested builder on first use and nulls metadata_, like the other field-builder
     * accessors.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        Metadata, Metadata.Builder, MetadataOrBuilder>
        getMetadataFieldBuilder() {
      if (metadataBuilder_ == null) {
        metadataBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            Metadata, Metadata.Builder, MetadataOrBuilder>(
                getMetadata(),
                getParentForChildren(),
                isClean());
        metadata_ = null;
      }
      return metadataBuilder_;
    }

    /**
     * Bits 0x00020000 and 0x00040000 flag these two strings; like upstream_cluster they are filled
     * only by merging or parsing.
     */
    public Object upstreamTransportFailureReason_ = "";

    public Object routeName_ = "";

    /**
     * downstream_direct_remote_address uses builder bit 0x00080000 and message bit 0x00008000.
     */
    public Address downstreamDirectRemoteAddress_;
    public com.google.protobuf.SingleFieldBuilderV3<
        Address, Address.Builder, AddressOrBuilder> downstreamDirectRemoteAddressBuilder_;
    public Address getDownstreamDirectRemoteAddress() {
      if (downstreamDirectRemoteAddressBuilder_ == null) {
        return downstreamDirectRemoteAddress_ == null ? Address.getDefaultInstance() : downstreamDirectRemoteAddress_;
      } else {
        return downstreamDirectRemoteAddressBuilder_.getMessage();
      }
    }
    public AccessLogCommonBuilder mergeDownstreamDirectRemoteAddress(Address value) {
      if (downstreamDirectRemoteAddressBuilder_ == null) {
        if (((bitField0_ & 0x00080000) != 0) &&
          downstreamDirectRemoteAddress_ != null &&
          downstreamDirectRemoteAddress_ != Address.getDefaultInstance()) {
          getDownstreamDirectRemoteAddressBuilder().mergeFrom(value);
        } else {
          downstreamDirectRemoteAddress_ = value;
        }
      } else {
        downstreamDirectRemoteAddressBuilder_.mergeFrom(value);
      }
      if (downstreamDirectRemoteAddress_ != null) {
        bitField0_ |= 0x00080000;
        onChanged();
      }
      return this;
    }
    public Address.Builder getDownstreamDirectRemoteAddressBuilder() {
      bitField0_ |= 0x00080000;
      onChanged();
      return getDownstreamDirectRemoteAddressFieldBuilder().getBuilder();
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        Address, Address.Builder, AddressOrBuilder>
        getDownstreamDirectRemoteAddressFieldBuilder() {
      if (downstreamDirectRemoteAddressBuilder_ == null) {
        downstreamDirectRemoteAddressBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            Address, Address.Builder, AddressOrBuilder>(
                getDownstreamDirectRemoteAddress(),
                getParentForChildren(),
                isClean());
        downstreamDirectRemoteAddress_ = null;
      }
      return downstreamDirectRemoteAddressBuilder_;
    }

    /**
     * Builder-side map whose values may be Any messages or Any builders; they become finished
     * messages only when buildPartial0 calls build.
     */
    public com.google.protobuf.MapFieldBuilder<
        String, AnyOrBuilder, Any, Any.Builder> filterStateObjects_;
    // Hands out a temporary empty builder without storing it while the map is untouched.
    public final com.google.protobuf.MapFieldBuilder<String, AnyOrBuilder, Any, Any.Builder>
        internalGetFilterStateObjects() {
      // Reads through the temporary builder see an empty map. Writes must go through
      // internalGetMutableFilterStateObjects, or they are lost along with the temporary builder.
      if (filterStateObjects_ == null) {
        return new com.google.protobuf.MapFieldBuilder<String, AnyOrBuilder, Any, Any.Builder>(
            filterStateObjectsConverter);
      }
      return filterStateObjects_;
    }
    /**
     * Creates and stores the map on first use, then sets bit 0x00100000 and notifies the parent on
     * every call, even when the caller only reads.
     */
    public final com.google.protobuf.MapFieldBuilder<String, AnyOrBuilder, Any, Any.Builder>
    internalGetMutableFilterStateObjects() {
      if (filterStateObjects_ == null) {
        filterStateObjects_ = new com.google.protobuf.MapFieldBuilder<String, AnyOrBuilder, Any, Any.Builder>(
            filterStateObjectsConverter);
      }
      bitField0_ |= 0x00100000;
      onChanged();
      return filterStateObjects_;
    }

    /**
     * Tells MapFieldBuilder how to finish a stored value and which default entry describes the
     * map.
     */
    public static final class FilterStateObjectsConverter implements com.google.protobuf.MapFieldBuilder.Converter<String, AnyOrBuilder, Any> {
      @java.lang.Override
      public Any build(AnyOrBuilder val) {
        // An Any is already finished and is returned as it is; any other value is cast to
        // Any.Builder and built.
        if (val instanceof Any) { return (Any) val; }
        return ((Any.Builder) val).build();
      }

      @java.lang.Override
      public MapEntry<String, Any> defaultEntry() {
        return FilterStateObjectsDefaultEntryHolder.filterStateObjectsDefaultEntry;
      }
    }

    /**
     * Plain MapField for the string map. It may be shared with a built message, in which case
     * buildPartial0 has made it immutable.
     */
    public com.google.protobuf.MapField<
        String, String> customTags_;
    public final com.google.protobuf.MapField<String, String>
        internalGetCustomTags() {
      if (customTags_ == null) {
        return com.google.protobuf.MapField.emptyMapField(
            CustomTagsDefaultEntryHolder.customTagsDefaultEntry);
      }
      return customTags_;
    }
    /**
     * Copy-on-write: a MapField frozen by buildPartial0 is copied before it is handed out, so
     * edits never reach a message already built. Bit 0x00200000 is set and the parent notified on
     * each call.
     */
    public final com.google.protobuf.MapField<String, String>
        internalGetMutableCustomTags() {
      if (customTags_ == null) {
        customTags_ = com.google.protobuf.MapField.newMapField(
            CustomTagsDefaultEntryHolder.customTagsDefaultEntry);
      }
      if (!customTags_.isMutable()) {
        customTags_ = customTags_.copy();
      }
      bitField0_ |= 0x00200000;
      onChanged();
      return customTags_;
    }

    /**
     * duration uses builder bit 0x00400000 and message bit 0x00010000, the highest presence bit on
     * the message side.
     */
    public Duration duration_;
    public com.google.protobuf.SingleFieldBuilderV3<
        Duration, Duration.Builder, DurationOrBuilder> durationBuilder_;
    public Duration getDuration() {
      if (durationBuilder_ == null) {
        return duration_ == null ? Duration.getDefaultInstance() : duration_;
      } else {
        return durationBuilder_.getMessage();
      }
    }
    /**
     * Example: with no duration yet, merging seconds 3 stores that value as it is and sets bit
     * 0x00400000; a second merge with nanos 9 then goes through the nested builder and yields
     * seconds 3 and nanos 9.
     */
    public AccessLogCommonBuilder mergeDuration(Duration value) {
      if (durationBuilder_ == null) {
        if (((bitField0_ & 0x00400000) != 0) &&
          duration_ != null &&
          duration_ != Duration.getDefaultInstance()) {
          getDurationBuilder().mergeFrom(value);
        } else {
          duration_ = value;
        }
      } else {
        durationBuilder_.mergeFrom(value);
      }
      if (duration_ != null) {
        bitField0_ |= 0x00400000;
        onChanged();
      }
      return this;
    }
    public Duration.Builder getDurationBuilder() {
      bitField0_ |= 0x00400000;
      onChanged();
      return getDurationFieldBuilder().getBuilder();
    }
    /**
     * Private, unlike most field-builder accessors, but it performs the same lazy creation and
     * hand-over as the rest.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        Duration, Duration.Builder, DurationOrBuilder>
        getDurationFieldBuilder() {
      if (durationBuilder_ == null) {
        durationBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            Duration, Duration.Builder, DurationOrBuilder>(
                getDuration(),
                getParentForChildren(),
                isClean());
        duration_ = null;
      }
      return durationBuilder_;
    }

    /**
     * Builder bit 0x00800000. The setter stores any int, negative ones included, and writeTo sends
     * it as uint32.
     */
    public int upstreamRequestAttemptCount_;
    public AccessLogCommonBuilder setUpstreamRequestAttemptCount(int value) {

      upstreamRequestAttemptCount_ = value;
      bitField0_ |= 0x00800000;
      onChanged();
      return this;
    }

    /**
     * Bits 0x01000000 and 0x02000000 flag connection_termination_details and stream_id; in this
     * builder they are filled only by merging or parsing.
     */
    public Object connectionTerminationDetails_ = "";

    public Object streamId_ = "";

    /**
     * Builder bit 0x04000000 flags the deprecated boolean, which the setter below still stores and
     * flags normally.
     */
    public boolean intermediateLogEntry_;
    @java.lang.Deprecated
    public AccessLogCommonBuilder setIntermediateLogEntry(boolean value) {

      intermediateLogEntry_ = value;
      bitField0_ |= 0x04000000;
      onChanged();
      return this;
    }

    /**
     * Bit 0x08000000, filled only by merging or parsing.
     */
    public Object downstreamTransportFailureReason_ = "";

    /**
     * The four counters take bits 0x10000000 to 0x80000000. Their setters store the value, flag it
     * and notify the parent even when the value is zero.
     */
    public long downstreamWireBytesSent_;
    public AccessLogCommonBuilder setDownstreamWireBytesSent(long value) {

      downstreamWireBytesSent_ = value;
      bitField0_ |= 0x10000000;
      onChanged();
      return this;
    }

    public long downstreamWireBytesReceived_;
    public AccessLogCommonBuilder setDownstreamWireBytesReceived(long value) {

      downstreamWireBytesReceived_ = value;
      bitField0_ |= 0x20000000;
      onChanged();
      return this;
    }

    public long upstreamWireBytesSent_;
    public AccessLogCommonBuilder setUpstreamWireBytesSent(long value) {

      upstreamWireBytesSent_ = value;
      bitField0_ |= 0x40000000;
      onChanged();
      return this;
    }

    public long upstreamWireBytesReceived_;
    public AccessLogCommonBuilder setUpstreamWireBytesReceived(long value) {

      upstreamWireBytesReceived_ = value;
      bitField0_ |= 0x80000000;
      onChanged();
      return this;
    }

    /**
     * Starts at 0. setAccessLogTypeValue accepts any int without checking it against
     * AccessLogType, and writeTo sends the number unchanged unless it equals NotSet's number.
     */
    public int accessLogType_ = 0;
    public AccessLogCommonBuilder setAccessLogTypeValue(int value) {
      accessLogType_ = value;
      bitField1_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * Both overrides only narrow the return type. mergeCommon calls mergeUnknownFields to append
     * other's unknown fields.
     */
    @java.lang.Override
    public final AccessLogCommonBuilder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final AccessLogCommonBuilder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * Shared empty message created once in the static initializer. newBuilder, toBuilder and
   * mergeCommon compare against this same object by identity.
   */
  private static final AccessLogCommon DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new AccessLogCommon();
  }

  public static AccessLogCommon getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Parses by filling a fresh builder and returning buildPartial; no initialization check is made
   * at the end, which matches a message with nothing required.
   */
  private static final Parser<AccessLogCommon> PARSER = new AbstractParser<AccessLogCommon>() {
    @java.lang.Override
    public AccessLogCommon parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      AccessLogCommonBuilder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Each failure carries the partly filled message through setUnfinishedMessage, so callers
        // can see what was read before the error.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (com.google.protobuf.UninitializedMessageException e) {
        // An UninitializedMessageException is turned into a protocol exception, so callers only
        // need to catch one type.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (java.io.IOException e) {
        // Any other IOException, such as a failing stream, is wrapped in the same way with the
        // partial message attached.
        throw new com.google.protobuf.InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };

  /**
   * Both this accessor and getParserForType return the single static PARSER.
   */
  public static com.google.protobuf.Parser<AccessLogCommon> parser() {
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<AccessLogCommon> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public AccessLogCommon getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
