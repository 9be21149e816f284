/*
 * Marker interface for profiles that adds nothing to protobuf's MessageOrBuilder.
 */
package protocolmsg;

public interface ProfileOrBuilder
        extends com.google.protobuf.MessageOrBuilder {
}
