/*
 * Marker interface for access logs that adds nothing to protobuf's MessageOrBuilder.
 */
package protocolmsg;

public interface AccessLogCommonOrBuilder
        extends com.google.protobuf.MessageOrBuilder {
}
