/*
 * Adapts one field value to the firebase ValueEncoderContext interface by forwarding it to a
 * wrapped proto encoder. A caller first calls reset with the target field descriptor and inline
 * flag, then makes a single add call. Each add checks and sets the one-value guard, passes the
 * stored descriptor, the value and the inline flag to the encoder, and returns this context. One
 * instance can be reused across fields because reset clears the guard.
 */
package io.counter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.proto.a_2;

import java.io.IOException;

public class ProtoValueEncoderContext implements ValueEncoderContext {
    public final a_2 protoEncoder;
    public boolean valueSet = false;
    public boolean inline = false;
    /**
     * Null until the first reset, and every add passes whichever descriptor reset stored last.
     */
    public FieldDescriptor fieldDescriptor;

    public ProtoValueEncoderContext(a_2 protoEncoder) {
        this.protoEncoder = protoEncoder;
    }

    /**
     * Sets the guard before the encoder runs, so a failing encode still leaves the context marked
     * until the next reset. A second add without a reset throws EncodingException.
     */
    public final void markEncoded() {
        if (valueSet) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        valueSet = true;
    }

    @Override
    @NonNull
    public ValueEncoderContext add(@Nullable String value) throws IOException {
        markEncoded();
        protoEncoder.d(fieldDescriptor, value, inline);
        return this;
    }

    @Override
    @NonNull
    public ValueEncoderContext add(float value) throws IOException {
        markEncoded();
        protoEncoder.c(fieldDescriptor, value, inline);
        return this;
    }

    @Override
    @NonNull
    public ValueEncoderContext add(double value) throws IOException {
        markEncoded();
        protoEncoder.b(fieldDescriptor, value, inline);
        return this;
    }

    @Override
    @NonNull
    public ValueEncoderContext add(int value) throws IOException {
        markEncoded();
        protoEncoder.f(fieldDescriptor, value, inline);
        return this;
    }

    @Override
    @NonNull
    public ValueEncoderContext add(long value) throws IOException {
        markEncoded();
        protoEncoder.h(fieldDescriptor, value, inline);
        return this;
    }

    @Override
    @NonNull
    public ValueEncoderContext add(boolean value) throws IOException {
        markEncoded();
        protoEncoder.j(fieldDescriptor, value, inline);
        return this;
    }

    @Override
    @NonNull
    public ValueEncoderContext add(@NonNull byte[] valueBundle) throws IOException {
        markEncoded();
        protoEncoder.d(fieldDescriptor, valueBundle, inline);
        return this;
    }

    /**
     * Must be called before each field's add. It stores the descriptor and the inline flag (passed
     * as willClearName) and allows one more add.
     */
    public void reset(FieldDescriptor descriptor, boolean willClearName) {
        this.valueSet = false;
        this.fieldDescriptor = descriptor;
        this.inline = willClearName;
    }
}
