/*
 * Builds the file descriptor for two message types from an embedded serialized string at class
 * initialization, depending only on the Status and Validate descriptors. Each message type is
 * fetched by its position in the file and paired with a reflection accessor table: index 0 with
 * MatchType and TlvType, index 1 with Version and PassThroughTlvs. Because static fields
 * initialize in textual order, fileDescriptor is assigned before both lookups, and the static
 * block afterwards reparses custom options through an extension registry.
 */
package proto.config.core;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;

import io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate;
import io.grpc.xds.shaded.udpa.annotations.Status;

/**
 * 代理协议配置的描述符
 */
public final class ProxyProtocolProto {

  public static Descriptors.FileDescriptor
      fileDescriptor =
          Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
              new java.lang.String[] { "\n)envoy/config/core/v3/proxy_protocol.proto\022"
                  + "\024envoy.config.core.v3\032\035udpa/annotations/"
                  + "status.proto\032\027validate/validate.proto\"\314\001"
                  + "\n\034ProxyProtocolPassThroughTLVs\022X\n\nmatch_"
                  + "type\030\001 \001(\0162D.envoy.config.core.v3.ProxyP"
                  + "rotocolPassThroughTLVs.PassTLVsMatchType"
                  + "\022"
                  + "\037\n\010tlv_type\030\002 \003(\rB\r\372B\n\222\001\007\"\005*\003\020\200\002\"1\n\021"
                  + "PassTLVsMatchType\022\017\n\013INCLUDE_ALL\020\000\022\013\n\007IN"
                  + "CLUDE\020\001\"\303\001\n\023ProxyProtocolConfig\022B\n\007versi"
                  + "on\030\001 \001(\01621.envoy.config.core.v3.ProxyPr"
                  + "otocolConfig.Version\022M\n\021pass_through_tlv"
                  + "s\030\002 \001(\0132"
                  + "2.envoy.config.core.v3.ProxyProtocolP"
                  + "assThroughTLVs\"\031\n\007Version\022\006\n\002V1\020\000\022\006\n\002V2\020"
                  + "\001B\206\001\n\"io.envoyproxy.envoy.config.core.v3B\022"
                  + "ProxyProtocolProtoP\001ZBgithub.com/envoypr"
                  + "oxy/go-control-plane/envoy/config/core/v"
                  + "3;corev3\272\200\310\321\006\002\020\002b\006proto3" },
              new Descriptors.FileDescriptor[] {
                  Status.getDescriptor(),
                  Validate.getDescriptor(), });

  /**
   * Returns the static field directly, without building anything on demand.
   */
  public static Descriptors.FileDescriptor getDescriptor() {
    return fileDescriptor;
  }

  /**
   * Position 0 follows message order in the serialized descriptor; nested types are not counted in
   * getMessageTypes.
   */
  public static final Descriptors
      .Descriptor
          passThroughTlvsDescriptor =
              getDescriptor().getMessageTypes().get(0);

  public static final GeneratedMessageV3.FieldAccessorTable
      passThroughTlvsFieldAccessorTable =
          new GeneratedMessageV3.FieldAccessorTable(
              passThroughTlvsDescriptor,
              new java.lang.String[] {
                "MatchType", "TlvType",
              });
  /**
   * Second top-level message; swapping indexes would pair each accessor table with the wrong field
   * names.
   */
  public static final Descriptors
      .Descriptor
          configDescriptor =
              getDescriptor().getMessageTypes().get(1);

  /**
   * Field names follow declaration order within configDescriptor and need
   * ensureFieldAccessorsInitialized before reflective access.
   */
  public static final GeneratedMessageV3.FieldAccessorTable
      configFieldAccessorTable =
          new GeneratedMessageV3.FieldAccessorTable(
              configDescriptor,
              new java.lang.String[] {
                "Version", "PassThroughTlvs",
              });

  static {
    // A fresh registry, used only for this one options update.
    ExtensionRegistry registry =
        ExtensionRegistry.newInstance();
    registry.add(Status.fileStatus);
    registry.add(Validate.d);
    Descriptors.FileDescriptor.internalUpdateFileDescriptor(
        fileDescriptor, registry);
    // Returned values are ignored; these calls just ensure both dependency classes are
    // initialized.
    Status.getDescriptor();
    Validate.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
