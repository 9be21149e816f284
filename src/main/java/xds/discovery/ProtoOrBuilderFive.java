/*
 * Marker interface adding no members to protobuf's MessageOrBuilder accessors.
 */
package xds.discovery;

import com.google.protobuf.MessageOrBuilder;

public interface ProtoOrBuilderFive extends MessageOrBuilder{}
