/*
 * Marker interface for users that adds nothing to protobuf's MessageOrBuilder.
 */
package protocolmsg;

public interface UserOrBuilder
        extends com.google.protobuf.MessageOrBuilder {
}
