/*
 * Marker interface that adds nothing beyond protobuf's MessageOrBuilder contract.
 */
package proto.options;

import com.google.protobuf.MessageOrBuilder;

public interface ProtoOrBuilderOne extends MessageOrBuilder{}
