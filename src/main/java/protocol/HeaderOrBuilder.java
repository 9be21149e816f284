/*
 * Marker interface for headers that adds nothing to protobuf's MessageOrBuilder.
 */
package protocol;

public interface HeaderOrBuilder
        extends com.google.protobuf.MessageOrBuilder {
}
