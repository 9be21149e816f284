/*
 * Marker interface for sessions that adds nothing to protobuf's MessageOrBuilder.
 */
package protocolmsg;

public interface SessionOrBuilder
        extends com.google.protobuf.MessageOrBuilder {
}
