/*
 * Wire protobuf message holding three required strings under tags 1 to 3. The public constructors
 * do no checks. Builder.build() throws when any field is null, so decoded or built instances carry
 * all three. The nested adapter writes the fields in tag order and appends preserved unknown
 * bytes. It decodes by tag and keeps unrecognised tags as unknown fields, so a decode and
 * re-encode keeps them. equals and hashCode cover the unknown fields too.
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

public final class CurrencyInfo extends Message<CurrencyInfo, CurrencyInfo.Builder> {
    /**
     * The single adapter instance passed to super in the constructor;
     * CurrencyInfoTranslationResponse also uses it for its repeated tag 3.
     */
    public static final ProtoAdapter<CurrencyInfo> ADAPTER = new ProtoAdapter_CurrencyInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_MCCCODE = "";

    public static final String DEFAULT_CURRENCYNAME = "";

    public static final String DEFAULT_CURRENCYICONNAME = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String mccCode;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String currencyName;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String currencyIconName;

    public CurrencyInfo(String mccCode, String currencyName, String currencyIconName) {
        // Instances made directly in code start with no unknown fields.
        this(mccCode, currencyName, currencyIconName, ByteString.EMPTY);
    }

    public CurrencyInfo(String mccCode, String currencyName, String currencyIconName,
                        ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.mccCode = mccCode;
        this.currencyName = currencyName;
        this.currencyIconName = currencyIconName;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.mccCode = mccCode;
        builder.currencyName = currencyName;
        builder.currencyIconName = currencyIconName;
        // Copying the unknown fields means a message rebuilt from this builder keeps fields it
        // could not interpret.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CurrencyInfo)) return false;
        CurrencyInfo other = (CurrencyInfo) o;
        // The fields are dereferenced without null checks, so this relies on them being non-null,
        // as build() guarantees; the public constructors accept nulls unchecked.
        return unknownFields().equals(other.unknownFields())
                && mccCode.equals(other.mccCode)
                && currencyName.equals(other.currencyName)
                && currencyIconName.equals(other.currencyIconName);
    }

    @Override
    public int hashCode() {
        // Uses the hashCode field inherited from Message as a cache, where 0 means not yet
        // computed. A message whose real hash is 0 is recomputed on every call. Each step
        // multiplies by 37 and adds the next field's hash.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + mccCode.hashCode();
            result = result * 37 + currencyName.hashCode();
            result = result * 37 + currencyIconName.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", mccCode=").append(mccCode);
        builder.append(", currencyName=").append(currencyName);
        builder.append(", currencyIconName=").append(currencyIconName);
        // Every append starts with ", ", so replacing the first two characters yields
        // "CurrencyInfo{mccCode=a, currencyName=b, currencyIconName=c}".
        return builder.replace(0, 2, "CurrencyInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CurrencyInfo, Builder> {
        public String mccCode;

        public String currencyName;

        public String currencyIconName;

        public Builder mccCode(String mccCode) {
            this.mccCode = mccCode;
            return this;
        }

        public Builder currencyName(String currencyName) {
            this.currencyName = currencyName;
            return this;
        }

        public Builder currencyIconName(String currencyIconName) {
            this.currencyIconName = currencyIconName;
            return this;
        }

        @Override
        public CurrencyInfo build() {
            // All three fields are REQUIRED, so any single null rejects the build.
            if (mccCode == null
                    || currencyName == null
                    || currencyIconName == null) {
                // missingRequiredFields always throws
                Internal.missingRequiredFields(mccCode, "mccCode",
                        currencyName, "currencyName",
                        currencyIconName, "currencyIconName");
                // Never reached at run time; it only lets the branch end without a return value.
                throw null;
            }
            // buildUnknownFields gathers what decode added through addUnknownField and what
            // newBuilder copied in.
            return new CurrencyInfo(mccCode, currencyName, currencyIconName, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CurrencyInfo extends ProtoAdapter<CurrencyInfo> {
        public ProtoAdapter_CurrencyInfo() {
            // LENGTH_DELIMITED is how this message is framed when it is nested inside another
            // message.
            super(FieldEncoding.LENGTH_DELIMITED, CurrencyInfo.class);
        }

        @Override
        public int encodedSize(CurrencyInfo value) {
            // This sum must match exactly what encode writes: the three tagged strings plus the
            // raw unknown bytes.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.mccCode)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.currencyName)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.currencyIconName)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CurrencyInfo value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mccCode);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.currencyName);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.currencyIconName);
            // Unknown bytes always go after the known fields, so their position can differ from
            // the input they were read from.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CurrencyInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. If a tag repeats, the setter
            // overwrites the earlier value, so the last one wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.mccCode(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.currencyName(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.currencyIconName(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // The wire type decides which raw adapter consumes the unrecognised field,
                        // so reading stays aligned for the next tag.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Throws if the input lacked any of tags 1 to 3.
            return builder.build();
        }

        @Override
        public CurrencyInfo redact(CurrencyInfo value) {
            Builder builder = value.newBuilder();
            // No field is marked redacted, so only the unknown fields are dropped and all three
            // strings stay.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
