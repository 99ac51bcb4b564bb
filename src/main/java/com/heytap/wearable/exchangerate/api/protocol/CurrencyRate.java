/*
 * Wire protobuf message holding a conversion between two named currencies: two required strings
 * (tags 1 and 2) and a required double rate (tag 3). Builder.build() throws if any of the three is
 * null. The constructors themselves accept anything. The nested adapter encodes in tag order with
 * unknown bytes appended, decodes by tag while keeping unrecognised tags, and its redact drops
 * only the unknown fields.
 */
package com.heytap.wearable.exchangerate.api.protocol;

import java.io.IOException;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import com.squareup.wire.internal.Internal;

public final class CurrencyRate extends Message<CurrencyRate, CurrencyRate.Builder> {
    public static final ProtoAdapter<CurrencyRate> ADAPTER = new ProtoAdapter_CurrencyRate();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_CURRENCYNAMESRC = "";

    public static final String DEFAULT_CURRENCYNAMEDST = "";

    /**
     * Boxed Double, matching the field type; build() still rejects a null rate instead of filling
     * in this value.
     */
    public static final Double DEFAULT_RATE = 0D;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String currencyNameSrc;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String currencyNameDst;

    /**
     * Boxed so the Builder can use null to mean the rate was never set.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
            label = WireField.Label.REQUIRED
    )
    public final Double rate;

    public CurrencyRate(String currencyNameSrc, String currencyNameDst, Double rate) {
        this(currencyNameSrc, currencyNameDst, rate, ByteString.EMPTY);
    }

    public CurrencyRate(String currencyNameSrc, String currencyNameDst, Double rate,
                        ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.currencyNameSrc = currencyNameSrc;
        this.currencyNameDst = currencyNameDst;
        this.rate = rate;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.currencyNameSrc = currencyNameSrc;
        builder.currencyNameDst = currencyNameDst;
        builder.rate = rate;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CurrencyRate)) return false;
        CurrencyRate other = (CurrencyRate) o;
        // Double.equals compares bit patterns, so two NaN rates count as equal while 0.0 and -0.0
        // do not.
        return unknownFields().equals(other.unknownFields())
                && currencyNameSrc.equals(other.currencyNameSrc)
                && currencyNameDst.equals(other.currencyNameDst)
                && rate.equals(other.rate);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning not yet computed; rate
        // contributes its Double.hashCode, which is derived from the double's bits.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + currencyNameSrc.hashCode();
            result = result * 37 + currencyNameDst.hashCode();
            result = result * 37 + rate.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", currencyNameSrc=").append(currencyNameSrc);
        builder.append(", currencyNameDst=").append(currencyNameDst);
        builder.append(", rate=").append(rate);
        // Drops the leading ", " of the first append, giving for example
        // "CurrencyRate{currencyNameSrc=A, currencyNameDst=B, rate=1.5}".
        return builder.replace(0, 2, "CurrencyRate{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CurrencyRate, Builder> {
        public String currencyNameSrc;

        public String currencyNameDst;

        public Double rate;

        public Builder currencyNameSrc(String currencyNameSrc) {
            this.currencyNameSrc = currencyNameSrc;
            return this;
        }

        public Builder currencyNameDst(String currencyNameDst) {
            this.currencyNameDst = currencyNameDst;
            return this;
        }

        public Builder rate(Double rate) {
            this.rate = rate;
            return this;
        }

        @Override
        public CurrencyRate build() {
            // Any one missing field among the two names and the rate rejects the build.
            if (currencyNameSrc == null
                    || currencyNameDst == null
                    || rate == null) {
                // missingRequiredFields always throws
                Internal.missingRequiredFields(currencyNameSrc, "currencyNameSrc",
                        currencyNameDst, "currencyNameDst",
                        rate, "rate");
                // Not reached, because missingRequiredFields throws; this only lets the branch end
                // without a return.
                throw null;
            }
            // Unknown fields gathered during decode, or copied in by newBuilder, are attached to
            // the new message.
            return new CurrencyRate(currencyNameSrc, currencyNameDst, rate, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CurrencyRate extends ProtoAdapter<CurrencyRate> {
        public ProtoAdapter_CurrencyRate() {
            super(FieldEncoding.LENGTH_DELIMITED, CurrencyRate.class);
        }

        @Override
        public int encodedSize(CurrencyRate value) {
            // A double is a fixed 64-bit field, so tag 3 always costs one key byte plus 8 data
            // bytes, 9 in total, whatever the rate.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.currencyNameSrc)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.currencyNameDst)
                    + ProtoAdapter.DOUBLE.encodedSizeWithTag(3, value.rate)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CurrencyRate value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.currencyNameSrc);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.currencyNameDst);
            ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, value.rate);
            // Unknown bytes come after the three known fields, so their original position is not
            // kept.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CurrencyRate decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // A repeated tag overwrites the earlier value through the setter, so the last
            // occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.currencyNameSrc(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.currencyNameDst(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.rate(ProtoAdapter.DOUBLE.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Fails if the input omitted either name or the rate.
            return builder.build();
        }

        @Override
        public CurrencyRate redact(CurrencyRate value) {
            Builder builder = value.newBuilder();
            // All three fields are kept, so redacting only removes unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
