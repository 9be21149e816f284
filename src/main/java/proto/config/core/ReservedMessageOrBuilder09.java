/*
 * Declares no members; only the generic reads inherited from MessageOrBuilder.
 */
package proto.config.core;

import com.google.protobuf.MessageOrBuilder;

public interface ReservedMessageOrBuilder09
    extends MessageOrBuilder {}
