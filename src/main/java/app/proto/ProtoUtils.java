/*
 * Marshalling helpers that connect protobuf messages to gRPC. StreamMarshaller wraps each outgoing
 * message in a MessageInputStream. It parses incoming streams by the cheapest path available:
 * reuse the message if the stream is a matching MessageInputStream, read a known-length stream
 * into a per-thread buffer, or parse the stream directly. BytesMarshaller converts whole byte
 * arrays. Both parse with the shared extensionRegistry.
 */
package app.proto;

import com.google.common.base.Preconditions;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import io.grpc.KnownLength;
import io.grpc.MethodDescriptor;
import io.grpc.Status;
import io.grpc.r0_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ProtoUtils {
  /**
   * Volatile so a registry swapped in by one thread is seen by later parses on any thread; it
   * starts empty.
   */
  public static volatile ExtensionRegistryLite extensionRegistry =
          ExtensionRegistryLite.getEmptyRegistry();

  /**
   * Returns the total byte count: a 20000-byte stream may arrive as reads of 8192, 8192 and 3616
   * before -1, giving 20000. Neither stream is closed.
   */
  public static long copy(InputStream inputStream, OutputStream outputStream) throws IOException {
    Preconditions.checkNotNull(inputStream, "inputStream cannot be null!");
    Preconditions.checkNotNull(outputStream, "outputStream cannot be null!");
    byte[] buffer = new byte[8192];
    long count = 0L;

    while (true) {
      int n = inputStream.read(buffer);
      if (n == -1) {
        return count;
      }

      outputStream.write(buffer, 0, n);
      count += n;
    }
  }

  public static <T extends MessageLite> MethodDescriptor.Marshaller<T> streamMarshaller(T defaultInstance) {
    // A recursion limit of -1 leaves the CodedInputStream default in place.
    return new StreamMarshaller<>(defaultInstance, -1);
  }

  public static <T extends MessageLite> r0_2.f<T> bytesMarshaller(T defaultInstance) {
    return new BytesMarshaller<>(defaultInstance);
  }

  public static final class StreamMarshaller<T extends MessageLite> implements MethodDescriptor.Marshaller {
    /**
     * Held through a WeakReference so the collector can reclaim an idle buffer; otherwise each
     * thread reuses its own array.
     */
    public static final ThreadLocal<Reference<byte[]>> bufferCache = new ThreadLocal<>();
    public final T defaultInstance;
    public final Parser<T> parser;
    public final int recursionLimit;

    public StreamMarshaller(T defaultInstance, int recursionLimit) {
      this.defaultInstance = (T) Preconditions.checkNotNull(defaultInstance, "defaultInstance cannot be null");
      this.parser = (Parser<T>) defaultInstance.getParserForType();
      this.recursionLimit = recursionLimit;
    }

    @Override
    public InputStream stream(Object value) {
      return this.newStream((T) value);
    }

    @Override
    public T parse(InputStream stream) {
      // 第一种 MessageInputStream 包含了一个完整的数据（无须序列化T）
      if (stream instanceof MessageInputStream && (((MessageInputStream) stream).getParser()) == (this.parser)) {
          try {
            return (T) ((MessageInputStream) stream).getMessage();
          } catch (IllegalStateException ignored) {
          }
      }

      CodedInputStream cis;
      // 第二种：有可用的bytes()
      try {
        if (!(stream instanceof KnownLength)) {
          cis = null;
        } else {
          int size = stream.available();
          // Sizes from 1 to 4194304 go through the cached buffer; 0 returns defaultInstance
          // without reading, and larger or negative sizes parse from the stream itself.
          if (size > 0 && size <= 4194304) {
            ThreadLocal<Reference<byte[]>> cache = bufferCache;
            Reference<byte[]> ref = cache.get();
            byte[] bytes;

            // The buffer is replaced when missing, collected or shorter than size; a longer one is
            // reused and only its first size bytes are parsed.
            if (ref == null || (bytes = ref.get()) == null || bytes.length < size) {
              bytes = new byte[size];
              cache.set(new WeakReference<>(bytes));
            }

            int remain;
            int n;
            // Loops because read may return fewer bytes: for size 100, reads of 60 and 40 bring
            // remain to 0.
            for (remain = size; remain > 0; remain -= n) {
              n = stream.read(bytes, size - remain, remain);
              if (n == -1) {
                break;
              }
            }

            // If the stream ends early, available overstated the length, and this throws instead
            // of parsing truncated data.
            if (remain != 0) {
              String message = "size inaccurate: " + size + " != " + (size - remain);
              throw new RuntimeException(message);
            }

            cis = CodedInputStream.newInstance(bytes, 0, size);
          } else {
            if (size == 0) {
              return this.defaultInstance;
            }

            cis = null;
          }
        }
      } catch (IOException e) {
        throw new RuntimeException(e);
      }

      // 其他
      if (cis == null) {
        cis = CodedInputStream.newInstance(stream);
      }

      cis.setSizeLimit(Integer.MAX_VALUE);
      if (this.recursionLimit >= 0) {
        cis.setRecursionLimit(this.recursionLimit);
      }

      try {
        return parseMessage(cis);
      } catch (InvalidProtocolBufferException e) {
        // Malformed bytes surface as a gRPC status runtime exception carrying the message and the
        // original cause.
        throw Status.s.t("Invalid protobuf byte sequence").withCause(e).asRuntimeException();
      }
    }


    /**
     * checkLastTagWas(0) confirms parsing stopped at end of input; otherwise the partial message
     * is attached to the rethrown exception.
     */
    public final T parseMessage(CodedInputStream cis) throws InvalidProtocolBufferException {
      MessageLite message = this.parser.parseFrom(cis, extensionRegistry);

      try {
        cis.checkLastTagWas(0);
        return (T) message;
      } catch (InvalidProtocolBufferException e) {
        e.setUnfinishedMessage(message);
        throw e;
      }
    }

    public InputStream newStream(T tValue) {
      return new MessageInputStream(tValue, this.parser);
    }
  }

  /**
   * b parses a byte array with the shared registry and rethrows malformed input as
   * IllegalArgumentException; a serializes with toByteArray.
   */
  public static final class BytesMarshaller<T extends MessageLite> implements r0_2.f<T> {
    public final T defaultInstance;

    public BytesMarshaller(T defaultInstance) {
      this.defaultInstance = defaultInstance;
    }

    @Override
    public T b(byte[] input) {
      try {
        return (T) ((Parser) this.defaultInstance.getParserForType()).parseFrom(input, ProtoUtils.extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw new IllegalArgumentException(e);
      }
    }

    @Override
    public byte[] a(T value) {
      return value.toByteArray();
    }
  }
}
