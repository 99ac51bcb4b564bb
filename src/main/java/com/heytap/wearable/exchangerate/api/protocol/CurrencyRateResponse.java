/*
 * Models a protobuf response on the Wire runtime that carries an optional result status, an
 * optional integer info version and a repeated list of currency rates. Instances come from the
 * Builder, whose build() passes its fields and gathered unknown fields to the four-argument
 * constructor; newBuilder() goes the other way so a message can be edited and rebuilt. The nested
 * adapter reads and writes the wire format under tags 1, 2 and 3. It keeps any other tag as
 * unknown-field bytes, so a decode-then-encode round trip carries them through.
 */
package com.heytap.wearable.exchangerate.api.protocol;

import java.io.IOException;
import java.util.List;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class CurrencyRateResponse extends Message<CurrencyRateResponse, CurrencyRateResponse.Builder> {
    /**
     * Single shared adapter handed to Message by the constructor; encoding, decoding and redaction
     * of every instance go through it.
     */
    public static final ProtoAdapter<CurrencyRateResponse> ADAPTER = new ProtoAdapter_CurrencyRateResponse();
    public static final Integer DEFAULT_INFOVERSION = 0;
    private static final long serialVersionUID = 0;

    @WireField(adapter = "com.android.calculator2.network.protocol.Result#ADAPTER", tag = 1)
    public final Result resultStatus;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer infoVersion;
    @WireField(adapter = "com.android.calculator2.network.protocol.CurrencyRate#ADAPTER", label = WireField.Label.REPEATED, tag = 3)
    public final List<CurrencyRate> currencyRate;

    public CurrencyRateResponse(Result result, Integer infoVersion, List<CurrencyRate> list) {
        this(result, infoVersion, list, ByteString.EMPTY);
    }

    /**
     * Every instance is made here; the list is kept as an immutable copy, so later changes to the
     * caller's list, including a Builder's, do not reach this message.
     */
    public CurrencyRateResponse(Result result, Integer infoVersion, List<CurrencyRate> list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        resultStatus = result;
        this.infoVersion = infoVersion;
        currencyRate = Internal.immutableCopyOf("currencyRate", list);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CurrencyRateResponse)) {
            return false;
        }
        CurrencyRateResponse currencyRateResponse = (CurrencyRateResponse) obj;
        // Returns true only when unknown fields, both optional values and the rate lists all
        // match; Internal.equals treats two nulls as equal, and any single difference gives false.
        return !unknownFields().equals(currencyRateResponse.unknownFields()) || !Internal.equals(resultStatus, currencyRateResponse.resultStatus) || !Internal.equals(infoVersion, currencyRateResponse.infoVersion) || !currencyRate.equals(currencyRateResponse.currencyRate) ? false : true;
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
        // message whose hash really is 0 is recomputed on every call.
        int result = hashCode;
        if (result != 0) {
            return result;
        }
        // Folds the fields with multiplier 37 in int arithmetic that may wrap, counting null
        // fields as 0; e.g. unknown-field hash 0, no status, infoVersion 2 and an empty list (hash
        // 1) give ((0*37+0)*37+2)*37+1 = 75.
        int computed = (((((unknownFields().hashCode() * 37) + (resultStatus != null ? resultStatus.hashCode() : 0)) * 37) + (infoVersion != null ? infoVersion.hashCode() : 0)) * 37) + currencyRate.hashCode();
        hashCode = computed;
        return computed;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Each part that is present gets a leading ", "; an absent status or version and an empty
        // list are left out.
        if (resultStatus != null) {
            sb.append(", resultStatus=");
            sb.append(resultStatus);
        }
        if (infoVersion != null) {
            sb.append(", infoVersion=");
            sb.append(infoVersion);
        }
        if (!currencyRate.isEmpty()) {
            sb.append(", currencyRate=");
            sb.append(currencyRate);
        }
        // Swaps the first ", " for the class prefix, so infoVersion 3 alone gives
        // "CurrencyRateResponse{infoVersion=3}"; with nothing set, replace clamps its end to the
        // empty length and yields "CurrencyRateResponse{}".
        return sb.replace(0, 2, "CurrencyRateResponse{").append('}').toString();
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.resultStatus = resultStatus;
        builder.infoVersion = infoVersion;
        // The builder gets its own mutable list because the message's list is immutable, and
        // builder edits must not touch this message.
        builder.currencyRate = Internal.copyOf("currencyRate", currencyRate);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class ProtoAdapter_CurrencyRateResponse extends ProtoAdapter<CurrencyRateResponse> {
        public ProtoAdapter_CurrencyRateResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, CurrencyRateResponse.class);
        }

        @Override
        public int encodedSize(CurrencyRateResponse value) {
            // Must agree with encode: null optional fields add nothing, the repeated adapter adds
            // one tagged entry per rate (0 for an empty list), and unknown bytes count at their
            // raw length.
            return (value.resultStatus != null ? Result.ADAPTER.encodedSizeWithTag(1, value.resultStatus) : 0) + (value.infoVersion != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.infoVersion) : 0) + CurrencyRate.ADAPTER.asRepeated().encodedSizeWithTag(3, value.currencyRate) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CurrencyRateResponse value) throws IOException {
            if (value.resultStatus != null) {
                Result.ADAPTER.encodeWithTag(writer, 1, value.resultStatus);
            }
            if (value.infoVersion != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.infoVersion);
            }
            CurrencyRate.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.currencyRate);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CurrencyRateResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 when the length-delimited message ends; endMessage must then
                // get the token from beginMessage before the builder is built.
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.resultStatus(Result.ADAPTER.decode(reader));
                } else if (tag != 2) {
                    if (tag != 3) {
                        // Any other tag is read with the raw adapter for its wire type and kept,
                        // so fields this class does not know are carried along.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        builder.currencyRate.add(CurrencyRate.ADAPTER.decode(reader));
                    }
                } else {
                    builder.infoVersion(ProtoAdapter.INT32.decode(reader));
                }
            }
        }

        @Override
        public CurrencyRateResponse redact(CurrencyRateResponse value) {
            // Works on a rebuilt copy: the nested status and each rate are redacted by their own
            // adapters, unknown fields are dropped, and the version is kept as is.
            Builder newBuilder = value.newBuilder();
            if (newBuilder.resultStatus != null) {
                newBuilder.resultStatus = Result.ADAPTER.redact(newBuilder.resultStatus);
            }
            Internal.redactElements(newBuilder.currencyRate, CurrencyRate.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public static final class Builder extends Message.Builder<CurrencyRateResponse, Builder> {
        public List<CurrencyRate> currencyRate;
        public Integer infoVersion;
        public Result resultStatus;

        public Builder() {
            // Starts with an empty mutable list so decode can append rates one at a time.
            this.currencyRate = Internal.newMutableList();
        }

        public Builder resultStatus(Result result) {
            this.resultStatus = result;
            return this;
        }

        public Builder infoVersion(Integer infoVersion) {
            this.infoVersion = infoVersion;
            return this;
        }

        public Builder currencyRate(List<CurrencyRate> list) {
            // Rejects a list holding null elements; the list itself is stored, and build() passes
            // it to the constructor, which copies it.
            Internal.checkElementsNotNull(list);
            this.currencyRate = list;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public CurrencyRateResponse build() {
            return new CurrencyRateResponse(this.resultStatus, this.infoVersion, this.currencyRate, super.buildUnknownFields());
        }
    }
}
