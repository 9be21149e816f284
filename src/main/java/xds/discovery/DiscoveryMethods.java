/*
 * The first call to getAggregatedResourcesMethod builds a bidirectional-streaming gRPC descriptor
 * with protobuf marshallers for DiscoveryRequest and DiscoveryResponse. The descriptor is cached
 * in a volatile static field, and later calls return that cached object. A StreamMethodName, which
 * is a MethodSchemaBase, is attached as the schema descriptor and keeps the bare method name.
 */
package xds.discovery;

import io.grpc.MethodDescriptor;
import io.grpc.xds.shaded.io.envoyproxy.envoy.service.discovery.v3.DiscoveryRequest;
import io.grpc.xds.shaded.io.envoyproxy.envoy.service.discovery.v3.DiscoveryResponse;

import marshalling.ProtoMarshallers;

/**
 * Holds the lazily created method descriptor of the aggregated discovery stream.
 */
public final class DiscoveryMethods {

  public static final class StreamMethodName extends MethodSchemaBase {
    public final String methodName;

    public StreamMethodName(String methodName) {
      this.methodName = methodName;
    }
  }

  public abstract static class MethodSchemaBase {
  }

  /**
   * generateFullMethodName joins this with the method name into the service/method path that gRPC
   * calls target.
   */
  private static final String SERVICE_NAME = "envoy.service.discovery.v3.AggregatedDiscoveryService";

  public static MethodDescriptor<DiscoveryRequest, DiscoveryResponse> getAggregatedResourcesMethod() {
    MethodDescriptor<DiscoveryRequest, DiscoveryResponse> getAggregatedResourcesMethod;
    // The unsynchronized read skips the lock once the descriptor exists. The second read inside
    // the lock stops two racing threads from each building one. The volatile field makes the
    // finished descriptor visible to other threads.
    if ((getAggregatedResourcesMethod = DiscoveryMethods.aggregatedResourcesMethod) == null) {
      synchronized (DiscoveryMethods.class) {
        if ((getAggregatedResourcesMethod = DiscoveryMethods.aggregatedResourcesMethod) == null) {
          // Assigns the field and the local together, so this call returns the same instance that
          // later callers will read.
          DiscoveryMethods.aggregatedResourcesMethod = getAggregatedResourcesMethod =
              MethodDescriptor.<DiscoveryRequest, DiscoveryResponse>newBuilder()
              .setType(MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "StreamAggregatedResources"))
              .e(true)
              .setRequestMarshaller(
                  ProtoMarshallers.marshaller(
                      DiscoveryRequest.getDefaultInstance()))
              .setResponseMarshaller(
                  ProtoMarshallers.marshaller(
                      DiscoveryResponse.getDefaultInstance()))
              .setSchemaDescriptor(new StreamMethodName("StreamAggregatedResources"))
              .build();
        }
      }
    }
    return getAggregatedResourcesMethod;
  }
  public static volatile MethodDescriptor<DiscoveryRequest,
      DiscoveryResponse> aggregatedResourcesMethod;

}
