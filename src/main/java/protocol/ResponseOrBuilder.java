/*
 * Marker interface for responses that adds nothing to protobuf's MessageOrBuilder.
 */
package protocol;

public interface ResponseOrBuilder
        extends com.google.protobuf.MessageOrBuilder {
}
