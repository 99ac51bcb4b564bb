/*
 * Wire protobuf message for a response that carries an optional Result under tag 1 and optional
 * icon URL and MD5 strings under tags 2 and 5. It also carries repeated CurrencyInfo (tag 3) and
 * CurrencyTranslation (tag 4) entries. Nothing is required, so build() performs no field checks.
 * The constructor holds the lists through Internal.immutableCopyOf and newBuilder hands out
 * Internal.copyOf lists, so editing a builder's list leaves the source message unchanged. Decoding
 * appends one list element per occurrence of tag 3 or 4, in input order.
 */
package com.heytap.wearable.exchangerate.api.protocol;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import com.squareup.wire.internal.Internal;

public final class CurrencyInfoTranslationResponse extends Message<CurrencyInfoTranslationResponse, CurrencyInfoTranslationResponse.Builder> {
    /**
     * Also the adapter given to super, through which Message serialises instances of this class.
     */
    public static final ProtoAdapter<CurrencyInfoTranslationResponse> ADAPTER = new ProtoAdapter_CurrencyInfoTranslationResponse();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_ICONDOWNLOADURL = "";

    public static final String DEFAULT_ICONFILEMD5 = "";

    /**
     * Null when tag 1 was absent; equals, hashCode, toString and the adapter all treat null as not
     * present.
     */
    @WireField(
            tag = 1,
            adapter = "com.android.calculator2.network.protocol.Result#ADAPTER"
    )
    public final Result resultStatus;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String iconDownloadUrl;

    /**
     * Each element is written as its own tag-3 record, so a list of two entries produces two tag-3
     * records.
     */
    @WireField(
            tag = 3,
            adapter = "com.android.calculator2.network.protocol.CurrencyInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<CurrencyInfo> currencyInfo;

    @WireField(
            tag = 4,
            adapter = "com.android.calculator2.network.protocol.CurrencyTranslation#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<CurrencyTranslation> currencyTranslation;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String iconFileMd5;

    public CurrencyInfoTranslationResponse(Result resultStatus, String iconDownloadUrl, List<CurrencyInfo> currencyInfo, List<CurrencyTranslation> currencyTranslation, String iconFileMd5) {
        // Messages built in code start with no unknown fields.
        this(resultStatus, iconDownloadUrl, currencyInfo, currencyTranslation, iconFileMd5, ByteString.EMPTY);
    }

    public CurrencyInfoTranslationResponse(Result resultStatus, String iconDownloadUrl, List<CurrencyInfo> currencyInfo, List<CurrencyTranslation> currencyTranslation, String iconFileMd5, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultStatus = resultStatus;
        this.iconDownloadUrl = iconDownloadUrl;
        // The message's list is held through immutableCopyOf, so later changes to the caller's
        // list are not meant to reach it.
        this.currencyInfo = Internal.immutableCopyOf("currencyInfo", currencyInfo);
        this.currencyTranslation = Internal.immutableCopyOf("currencyTranslation", currencyTranslation);
        this.iconFileMd5 = iconFileMd5;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.resultStatus = resultStatus;
        builder.iconDownloadUrl = iconDownloadUrl;
        // The builder gets mutable lists, so add calls on it leave this message's lists unchanged.
        builder.currencyInfo = Internal.copyOf("currencyInfo", currencyInfo);
        builder.currencyTranslation = Internal.copyOf("currencyTranslation", currencyTranslation);
        builder.iconFileMd5 = iconFileMd5;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CurrencyInfoTranslationResponse)) return false;
        CurrencyInfoTranslationResponse other = (CurrencyInfoTranslationResponse) o;
        // The optional fields go through Internal.equals because they may be null. The lists are
        // compared directly because the Builder always starts them as empty lists.
        return unknownFields().equals(other.unknownFields())
                && Internal.equals(resultStatus, other.resultStatus)
                && Internal.equals(iconDownloadUrl, other.iconDownloadUrl)
                && currencyInfo.equals(other.currencyInfo)
                && currencyTranslation.equals(other.currencyTranslation)
                && Internal.equals(iconFileMd5, other.iconFileMd5);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A null optional field contributes 0 before the next multiply by 37.
            result = result * 37 + (resultStatus != null ? resultStatus.hashCode() : 0);
            result = result * 37 + (iconDownloadUrl != null ? iconDownloadUrl.hashCode() : 0);
            result = result * 37 + currencyInfo.hashCode();
            result = result * 37 + currencyTranslation.hashCode();
            result = result * 37 + (iconFileMd5 != null ? iconFileMd5.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Absent optional fields and empty lists are left out. If all of them are absent, the
        // builder is empty, replace clamps its end to length 0, and the result is
        // "CurrencyInfoTranslationResponse{}".
        if (resultStatus != null) builder.append(", resultStatus=").append(resultStatus);
        if (iconDownloadUrl != null) builder.append(", iconDownloadUrl=").append(iconDownloadUrl);
        if (!currencyInfo.isEmpty()) builder.append(", currencyInfo=").append(currencyInfo);
        if (!currencyTranslation.isEmpty()) builder.append(", currencyTranslation=").append(currencyTranslation);
        if (iconFileMd5 != null) builder.append(", iconFileMd5=").append(iconFileMd5);
        return builder.replace(0, 2, "CurrencyInfoTranslationResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CurrencyInfoTranslationResponse, Builder> {
        public Result resultStatus;

        public String iconDownloadUrl;

        public List<CurrencyInfo> currencyInfo;

        public List<CurrencyTranslation> currencyTranslation;

        public String iconFileMd5;

        public Builder() {
            // Starting with empty lists lets decode call add directly, without null checks.
            currencyInfo = Internal.newMutableList();
            currencyTranslation = Internal.newMutableList();
        }

        public Builder resultStatus(Result resultStatus) {
            this.resultStatus = resultStatus;
            return this;
        }

        public Builder iconDownloadUrl(String iconDownloadUrl) {
            this.iconDownloadUrl = iconDownloadUrl;
            return this;
        }

        public Builder currencyInfo(List<CurrencyInfo> currencyInfo) {
            // Null elements are rejected, but the list itself is stored rather than copied, so
            // changes to it before build() are still picked up.
            Internal.checkElementsNotNull(currencyInfo);
            this.currencyInfo = currencyInfo;
            return this;
        }

        public Builder currencyTranslation(List<CurrencyTranslation> currencyTranslation) {
            Internal.checkElementsNotNull(currencyTranslation);
            this.currencyTranslation = currencyTranslation;
            return this;
        }

        public Builder iconFileMd5(String iconFileMd5) {
            this.iconFileMd5 = iconFileMd5;
            return this;
        }

        @Override
        public CurrencyInfoTranslationResponse build() {
            // No required-field check here, unlike CurrencyInfo and CurrencyRate, so a builder
            // with nothing set gives a message with every field absent.
            return new CurrencyInfoTranslationResponse(resultStatus, iconDownloadUrl, currencyInfo, currencyTranslation, iconFileMd5, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CurrencyInfoTranslationResponse extends ProtoAdapter<CurrencyInfoTranslationResponse> {
        public ProtoAdapter_CurrencyInfoTranslationResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, CurrencyInfoTranslationResponse.class);
        }

        @Override
        public int encodedSize(CurrencyInfoTranslationResponse value) {
            // A null optional field adds no bytes. Each repeated field adds one tagged record per
            // element, so an empty list adds nothing.
            return (value.resultStatus != null ? Result.ADAPTER.encodedSizeWithTag(1, value.resultStatus) : 0)
                    + (value.iconDownloadUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.iconDownloadUrl) : 0)
                    + CurrencyInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.currencyInfo)
                    + CurrencyTranslation.ADAPTER.asRepeated().encodedSizeWithTag(4, value.currencyTranslation)
                    + (value.iconFileMd5 != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.iconFileMd5) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CurrencyInfoTranslationResponse value) throws IOException {
            // Fields are written in tag order 1 to 5, with preserved unknown bytes last.
            if (value.resultStatus != null) Result.ADAPTER.encodeWithTag(writer, 1, value.resultStatus);
            if (value.iconDownloadUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.iconDownloadUrl);
            CurrencyInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.currencyInfo);
            CurrencyTranslation.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.currencyTranslation);
            if (value.iconFileMd5 != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.iconFileMd5);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CurrencyInfoTranslationResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.resultStatus(Result.ADAPTER.decode(reader)); break;
                    case 2: builder.iconDownloadUrl(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag-3 record becomes one CurrencyInfo appended to the list. A nested
                    // record missing any of its required strings makes CurrencyInfo.build() throw,
                    // which fails this whole decode.
                    case 3: builder.currencyInfo.add(CurrencyInfo.ADAPTER.decode(reader)); break;
                    // Same as tag 3: each record is decoded separately and appended in input
                    // order.
                    case 4: builder.currencyTranslation.add(CurrencyTranslation.ADAPTER.decode(reader)); break;
                    case 5: builder.iconFileMd5(ProtoAdapter.STRING.decode(reader)); break;
                    // Unknown tags are consumed by the raw adapter for their wire type and kept
                    // for re-encoding.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CurrencyInfoTranslationResponse redact(CurrencyInfoTranslationResponse value) {
            Builder builder = value.newBuilder();
            // Redaction is delegated: the nested Result goes through its own adapter, and each
            // list element goes through its element adapter's redact. For CurrencyInfo entries
            // that redact only strips unknown fields. The top-level strings are kept.
            if (builder.resultStatus != null) builder.resultStatus = Result.ADAPTER.redact(builder.resultStatus);
            Internal.redactElements(builder.currencyInfo, CurrencyInfo.ADAPTER);
            Internal.redactElements(builder.currencyTranslation, CurrencyTranslation.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
