/*
 * Marker interface for requests that adds nothing to protobuf's MessageOrBuilder.
 */
package protocol;

public interface RequestOrBuilder
        extends com.google.protobuf.MessageOrBuilder {
}
