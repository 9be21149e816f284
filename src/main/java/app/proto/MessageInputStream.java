/*
 * InputStream over one protobuf message that defers serialization until it is read. Until then the
 * message is held as is: available reports its serialized size, drainTo writes it straight to the
 * target, and getMessage returns it so a consumer can skip parsing. Any read or drain consumes the
 * message, after which only bufferedBytes, or nothing, remains.
 */
package app.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import io.grpc.Drainable;
import io.grpc.KnownLength;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class MessageInputStream extends InputStream implements Drainable, KnownLength {
  public MessageLite message;
  public final Parser<?> parser;
  public ByteArrayInputStream bufferedBytes;

  public MessageInputStream(MessageLite message, Parser<?> parser) {
    this.message = message;
    this.parser = parser;
  }

  public Parser<?> getParser() {
    return this.parser;
  }

  public int available() {
    if (this.message != null) {
      return this.message.getSerializedSize();
    } else {
      return this.bufferedBytes != null ? this.bufferedBytes.available() : 0;
    }
  }

  public int read() {
    if (this.message != null) {
      this.bufferedBytes = new ByteArrayInputStream(this.message.toByteArray());
      this.message = null;
    }

    return this.bufferedBytes != null ? this.bufferedBytes.read() : -1;
  }

  public int read(byte[] b, int off, int len) throws IOException {
    if (this.message != null) {
      int size = this.message.getSerializedSize();
      // An empty message ends the stream at once with -1.
      if (size == 0) {
        this.message = null;
        this.bufferedBytes = null;
        return -1;
      }

      // When the caller's space fits the whole message it is encoded directly into b with no
      // intermediate array; checkNoSpaceLeft confirms exactly size bytes were written.
      if (len >= size) {
        CodedOutputStream stream = CodedOutputStream.newInstance(b, off, size);
        this.message.writeTo(stream);
        stream.flush();
        stream.checkNoSpaceLeft();
        this.message = null;
        this.bufferedBytes = null;
        return size;
      }

      // Otherwise the full bytes are buffered and served in chunks: a 100-byte message read with
      // len 40 returns 40, 40, then 20.
      this.bufferedBytes = new ByteArrayInputStream(this.message.toByteArray());
      this.message = null;
    }

    return this.bufferedBytes != null ? this.bufferedBytes.read(b, off, len) : -1;
  }

  @Override
  public int drainTo(OutputStream target) throws IOException {
    int written;
    if (this.message != null) {
      written = this.message.getSerializedSize();
      this.message.writeTo(target);
      this.message = null;
      return written;
    } else if (this.bufferedBytes != null) {
      written = (int) ProtoUtils.copy(this.bufferedBytes, target);
      this.bufferedBytes = null;
      return written;
    } else {
      return 0;
    }
  }

  public MessageLite getMessage() {
    if (this.message == null) {
      throw new IllegalStateException("message not available");
    } else {
      return this.message;
    }
  }
}
