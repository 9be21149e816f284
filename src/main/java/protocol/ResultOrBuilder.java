/*
 * Marker interface for results that adds nothing to protobuf's MessageOrBuilder.
 */
package protocol;

public interface ResultOrBuilder
        extends com.google.protobuf.MessageOrBuilder {
}
