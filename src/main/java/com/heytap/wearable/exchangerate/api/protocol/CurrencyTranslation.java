/*
 * Models a protobuf message of three required strings on the Wire runtime: a currency name, a
 * language code and the translated text. The Builder collects the strings, and its build() refuses
 * to create a message while any of them is null. The nested adapter writes all three
 * unconditionally under tags 1 to 3 and reads them back through the same Builder, so decoding
 * input that lacks one of them also fails at build(). Unrecognised tags are kept as unknown-field
 * bytes and written back after the known fields.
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

public final class CurrencyTranslation extends Message<CurrencyTranslation, CurrencyTranslation.Builder> {
    /**
     * Shared adapter handed to Message by the constructor and used for every encode, decode and
     * redact of this type.
     */
    public static final ProtoAdapter<CurrencyTranslation> ADAPTER = new ProtoAdapter_CurrencyTranslation();
    public static final String DEFAULT_CURRENCYNAME = "";
    public static final String DEFAULT_LANGUAGECODE = "";
    public static final String DEFAULT_TRANSLATION = "";
    private static final long serialVersionUID = 0;

    /**
     * Marked required, so build() checks it, and equals, hashCode, toString and encode use it with
     * no null check.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 1)
    public final String currencyName;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 2)
    public final String languageCode;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 3)
    public final String translation;

    public CurrencyTranslation(String currencyName, String languageCode, String translation) {
        this(currencyName, languageCode, translation, ByteString.EMPTY);
    }

    /**
     * Does no null check itself; the non-null guarantee comes from Builder.build(), which is also
     * the path decode takes.
     */
    public CurrencyTranslation(String currencyName, String languageCode, String translation, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.currencyName = currencyName;
        this.languageCode = languageCode;
        this.translation = translation;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CurrencyTranslation)) {
            return false;
        }
        CurrencyTranslation currencyTranslation = (CurrencyTranslation) obj;
        // True only when unknown fields and all three strings are equal; the equals calls on the
        // strings rely on the fields being non-null.
        return !unknownFields().equals(currencyTranslation.unknownFields()) || !currencyName.equals(currencyTranslation.currencyName) || !languageCode.equals(currencyTranslation.languageCode) || !translation.equals(currencyTranslation.translation) ? false : true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // A cached value of 0 means not yet computed, so the hash is worked out once per instance
        // unless it really is 0.
        int result = hashCode;
        if (result != 0) {
            return result;
        }
        // Combines the four hashes with multiplier 37, wrapping on overflow; e.g. unknown-field
        // hash 0 and strings "a", "b", "c" (hashes 97, 98, 99) give ((0*37+97)*37+98)*37+99 =
        // 136518.
        int computed = (((((unknownFields().hashCode() * 37) + currencyName.hashCode()) * 37) + languageCode.hashCode()) * 37) + translation.hashCode();
        hashCode = computed;
        return computed;
    }

    @Override // java.lang.Object
    public String toString() {
        // Every part, the first included, starts with ", ", which the replace below turns into the
        // prefix, e.g. "CurrencyTranslation{currencyName=USD, languageCode=en,
        // translation=Dollar}".
        StringBuilder builder = androidx.activity.result.StringBuilders.of(", currencyName=");
        builder.append(currencyName);
        builder.append(", languageCode=");
        builder.append(languageCode);
        builder.append(", translation=");
        builder.append(translation);
        return builder.replace(0, 2, "CurrencyTranslation{").append('}').toString();
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.currencyName = currencyName;
        builder.languageCode = languageCode;
        builder.translation = translation;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class ProtoAdapter_CurrencyTranslation extends ProtoAdapter<CurrencyTranslation> {
        public ProtoAdapter_CurrencyTranslation() {
            super(FieldEncoding.LENGTH_DELIMITED, CurrencyTranslation.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(CurrencyTranslation value) {
            // Sums the same three tagged strings that encode writes, plus the raw unknown bytes;
            // the terms come in a different order than in encode, but the total is the same.
            return ProtoAdapter.STRING.encodedSizeWithTag(2, value.languageCode) + ProtoAdapter.STRING.encodedSizeWithTag(1, value.currencyName) + ProtoAdapter.STRING.encodedSizeWithTag(3, value.translation) + value.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, CurrencyTranslation value) throws IOException {
            // Unlike the optional fields in the other messages, these are written without null
            // checks, because a built instance holds all three strings.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.currencyName);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.languageCode);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.translation);
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public CurrencyTranslation decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // The loop ends at tag -1 and closes the message with the token from beginMessage;
                // a repeated known tag overwrites the earlier string.
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.currencyName(ProtoAdapter.STRING.decode(reader));
                } else if (tag != 2) {
                    if (tag != 3) {
                        // Tags other than 1 to 3 are decoded raw by their wire type and stored as
                        // unknown fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        builder.translation(ProtoAdapter.STRING.decode(reader));
                    }
                } else {
                    builder.languageCode(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public CurrencyTranslation redact(CurrencyTranslation value) {
            // Only drops unknown fields; the three strings are kept, and rebuilding re-runs the
            // required-field check, which passes because the values came from a built message.
            Builder newBuilder = value.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Setters store values without checks; validation happens only in build().
     */
    public static final class Builder extends Message.Builder<CurrencyTranslation, Builder> {
        public String currencyName;
        public String languageCode;
        public String translation;

        public Builder currencyName(String currencyName) {
            this.currencyName = currencyName;
            return this;
        }

        public Builder languageCode(String languageCode) {
            this.languageCode = languageCode;
            return this;
        }

        public Builder translation(String translation) {
            this.translation = translation;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public CurrencyTranslation build() {
            // A null currencyName goes straight to the failure below; otherwise the language code
            // and translation are tested together.
            String name = this.currencyName;
            if (name != null) {
                String language = this.languageCode;
                if (language == null || this.translation == null) {
                    // Each value is paired with its field name so Internal.missingRequiredFields
                    // can name the ones that are null in the error it raises.
                    Internal.missingRequiredFields(name, "currencyName", this.languageCode, "languageCode", this.translation, "translation");
                    throw null;
                }
                return new CurrencyTranslation(this.currencyName, language, this.translation, super.buildUnknownFields());
            }
            Internal.missingRequiredFields(name, "currencyName", this.languageCode, "languageCode", this.translation, "translation");
            throw null;
        }
    }
}
