/*
 * Models a protobuf status message on the Wire runtime with an optional integer code and optional
 * text; the rate response nests it as its status field. The Builder gathers both values, and
 * build() passes them with any collected unknown fields to the constructor; newBuilder() copies a
 * message back into a builder. The nested adapter writes only the fields that are set, under tags
 * 1 and 2, and keeps any other tag as unknown bytes so they survive a decode and re-encode.
 */
package com.heytap.wearable.exchangerate.api.protocol;

import java.io.IOException;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class Result extends Message<Result, Result.Builder> {
    /**
     * Shared adapter passed to Message by the constructor; the rate response also calls it
     * directly for its nested status.
     */
    public static final ProtoAdapter<Result> ADAPTER = new ProtoAdapter_Result();
    public static final Integer DEFAULT_CODE = 0;
    public static final String DEFAULT_MESSAGE = "";
    private static final long serialVersionUID = 0;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer code;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String message;

    public Result(Integer code, String message) {
        this(code, message, ByteString.EMPTY);
    }

    public Result(Integer code, String message, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = code;
        this.message = message;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Result)) {
            return false;
        }
        Result result = (Result) obj;
        // True only when unknown fields, code and message all match; Internal.equals treats two
        // nulls as equal.
        return !unknownFields().equals(result.unknownFields()) || !Internal.equals(code, result.code) || !Internal.equals(message, result.message) ? false : true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // A cached 0 means not yet computed, so the hash is recomputed on each call only when it
        // really is 0.
        int result = hashCode;
        if (result != 0) {
            return result;
        }
        // Null fields count as 0 and int overflow wraps; e.g. unknown-field hash 0, code 5 and no
        // message give (0*37+5)*37+0 = 185.
        int computed = ((((unknownFields().hashCode() * 37) + (code != null ? code.hashCode() : 0)) * 37) + (message != null ? message.hashCode() : 0));
        hashCode = computed;
        return computed;
    }

    @Override // java.lang.Object
    public String toString() {
        // Each part that is set gets a leading ", ", which the replace below turns into the
        // prefix: code 5 and message "ok" become "Result{code=5, message=ok}".
        StringBuilder sb = new StringBuilder();
        if (code != null) {
            sb.append(", code=");
            sb.append(code);
        }
        if (message != null) {
            sb.append(", message=");
            sb.append(message);
        }
        // With both fields null the builder is empty; replace clamps its end to length 0, giving
        // "Result{}".
        return sb.replace(0, 2, "Result{").append('}').toString();
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.code = code;
        builder.message = message;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class ProtoAdapter_Result extends ProtoAdapter<Result> {
        public ProtoAdapter_Result() {
            super(FieldEncoding.LENGTH_DELIMITED, Result.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(Result value) {
            // Null fields add no bytes, mirroring the checks in encode; the two must stay in step
            // because the size fixes the length prefix when a Result is nested.
            return (value.code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.code) : 0) + (value.message != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.message) : 0) + value.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, Result value) throws IOException {
            if (value.code != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
            }
            if (value.message != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public Result decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // Tag -1 marks the end of this message, and endMessage needs the token from
                // beginMessage; a repeated tag 1 or 2 overwrites the earlier value.
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.code(ProtoAdapter.INT32.decode(reader));
                } else if (tag != 2) {
                    // Tags other than 1 and 2 are read raw by wire type and kept as unknown fields
                    // for re-encoding.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.message(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public Result redact(Result value) {
            // Redaction only drops unknown fields; the code and message are kept.
            Builder newBuilder = value.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Both fields are optional, so build() accepts any combination, nulls included.
     */
    public static final class Builder extends Message.Builder<Result, Builder> {
        public Integer code;
        public String message;

        public Builder code(Integer code) {
            this.code = code;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public Result build() {
            return new Result(this.code, this.message, super.buildUnknownFields());
        }
    }
}
