/*
 * Builds the file descriptor for one message type from an embedded serialized string at class
 * initialization, resolving it against the descriptors from BaseProto, HttpUriProto, Status and
 * Validate. The first message type and its accessor table for HttpUri and RequestHeadersToAdd are
 * taken from that descriptor, which must already be assigned because static fields initialize in
 * textual order. The static block then reapplies custom options through an extension registry.
 */
package proto.config.core;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;

import io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate;
import io.grpc.xds.shaded.udpa.annotations.Status;

/**
 * HTTP服务描述符
 */
public final class HttpServiceProto {

  public static Descriptors.FileDescriptor
      fileDescriptor =
          Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
              new java.lang.String[] { "\n\'envoy/config/core/v3/http_service.proto"
                  + "\022\024envoy.config.core.v3\032\037envoy/config/cor"
                  + "e/v3/base.proto\032#envoy/config/core/v3/ht"
                  + "tp_uri.proto\032\035udpa/annotations/status.pr"
                  + "oto\032\027validate/validate.proto\"\222\001\n\013HttpSer"
                  + "vice\022/\n\010http_uri\030\001 \001(\0132\035.envoy.config.co"
                  + "re.v3.HttpUri\022R\n\026request_headers_to_add\030"
                  + "\002 \003(\0132\'.envoy.config.core.v3.HeaderValue"
                  + "OptionB\t\372B\006\222\001\003\020\350\007B\204\001\n\"io.envoyproxy.env"
                  + "oy.config.core.v3B\020HttpServiceProtoP\001ZBg"
                  + "ithub.com/envoyproxy/go-control-plane/en"
                  + "voy/config/core/v3;corev3\272\200\310\321\006\002\020\002b\006prot"
                  + "o3" },
              new Descriptors.FileDescriptor[] {
                  BaseProto.getDescriptor(),
                  HttpUriProto.getDescriptor(),
                  Status.getDescriptor(),
                  Validate.getDescriptor(), });

  /**
   * Returns the shared descriptor; called from a static initializer placed before fileDescriptor
   * it would yield null.
   */
  public static Descriptors.FileDescriptor getDescriptor() {
    return fileDescriptor;
  }

  public static final Descriptors
      .Descriptor
          httpServiceDescriptor =
              getDescriptor().getMessageTypes().get(0);

  /**
   * Each name maps to a field in declaration order and resolves to accessor methods on the first
   * ensureFieldAccessorsInitialized call.
   */
  public static final GeneratedMessageV3.FieldAccessorTable
      httpServiceFieldAccessorTable =
          new GeneratedMessageV3.FieldAccessorTable(
              httpServiceDescriptor,
              new java.lang.String[] {
                "HttpUri", "RequestHeadersToAdd",
              });

  static {
    // Only extensions added to this registry are recognized when internalUpdateFileDescriptor
    // reparses the options.
    ExtensionRegistry registry =
        ExtensionRegistry.newInstance();
    registry.add(Status.fileStatus);
    registry.add(Validate.d);
    Descriptors.FileDescriptor.internalUpdateFileDescriptor(
        fileDescriptor, registry);
    // Calls made solely to trigger dependency class initialization.
    BaseProto.getDescriptor();
    HttpUriProto.getDescriptor();
    Status.getDescriptor();
    Validate.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
