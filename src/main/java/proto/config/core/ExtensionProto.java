/*
 * Parses an embedded serialized descriptor into a file descriptor at class initialization and
 * exposes its first message type together with a reflection accessor table for that type's two
 * fields. Static fields initialize in textual order, so fileDescriptor is built first, the message
 * descriptor and table read from it, and the static block then reparses custom options against an
 * extension registry.
 */
package proto.config.core;

import com.google.protobuf.AnyProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;

import io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate;
import io.grpc.xds.shaded.udpa.annotations.Status;

/**
 * 类型化扩展配置类型的协议:
 */
public final class ExtensionProto {

  /**
   * Files this descriptor refers to are supplied as built descriptors so its types resolve.
   */
  public static Descriptors.FileDescriptor fileDescriptor =
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
          new java.lang.String[] {
              "\n$envoy/config/core/v3/extension.proto\022"
                  + "\024envoy.config.core.v3\032\031google/protobuf/an"
                  + "y.proto\032\035udpa/annotations/status.proto\032\027v"
                  + "alidate/validate.proto\"c\n\024TypedExtension"
                  + "Config\022\025\n\004name\030\001 \001(\tB\007\372B\004r\002\020\001\0224\n\ftyped_c"
                  + "onfig\030\002 \001(\0132\024.google.protobuf.AnyB\010\372B\005\242"
                  + "\001\002\010\001B\202\001\n\"io.envoyproxy.envoy.config.core."
                  + "v3B\016ExtensionProtoP\001ZBgithub.com/envoypr"
                  + "oxy/go-control-plane/envoy/config/core/v"
                  + "3;corev3\272\200\310\321\006\002\020\002b\006proto3" }, new Descriptors.FileDescriptor[] {
              AnyProto
                  .getDescriptor(),
              Status.getDescriptor(),
              Validate.getDescriptor(), });

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return fileDescriptor;
  }

  public static final Descriptors
      .Descriptor
          typedExtensionConfigDescriptor =
              getDescriptor().getMessageTypes().get(0);

  /**
   * Names must follow field order; accessor methods are only looked up when
   * ensureFieldAccessorsInitialized runs.
   */
  public static final GeneratedMessageV3.FieldAccessorTable
      typedExtensionConfigFieldAccessorTable =
          new GeneratedMessageV3.FieldAccessorTable(
              typedExtensionConfigDescriptor,
              new java.lang.String[] {
                  "Name", "TypedConfig",
              });

  static {
    // Options whose extensions are not added here remain unknown fields after
    // internalUpdateFileDescriptor.
    ExtensionRegistry registry =
        ExtensionRegistry.newInstance();
    registry.add(Status.fileStatus);
    registry.add(Validate.d);
    Descriptors.FileDescriptor.internalUpdateFileDescriptor(
        fileDescriptor, registry);
    // Results are discarded; the calls only force each dependency class to initialize.
    AnyProto.getDescriptor();
    Status.getDescriptor();
    Validate.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
