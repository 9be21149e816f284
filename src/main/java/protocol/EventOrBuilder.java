/*
 * Marker interface for events that adds nothing to protobuf's MessageOrBuilder.
 */
package protocol;

public interface EventOrBuilder
        extends com.google.protobuf.MessageOrBuilder {
}
