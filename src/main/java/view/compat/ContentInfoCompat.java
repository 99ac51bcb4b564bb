package view.compat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/**
 * Content payload handed to a view: the clip, where it came from (source), an optional link and
 * extras. From API 31 on it also carries the platform ContentInfo that views receive.
 */
public final class ContentInfoCompat {
    public final ContentInfo info;
    public final ClipData clip;
    public final int source;
    public final Uri linkUri;
    public final Bundle extras;

    public ContentInfoCompat(ContentInfo info) {
        this.info = info;
        this.clip = info.getClip();
        this.source = info.getSource();
        this.linkUri = info.getLinkUri();
        this.extras = info.getExtras();
    }

    public ContentInfoCompat(ClipData clip, int source, Uri linkUri, Bundle extras) {
        this.info = null;
        this.clip = clip;
        this.source = source;
        this.linkUri = linkUri;
        this.extras = extras;
    }

    /** Sets the link and the extras, then builds the payload. */
    public interface Builder {
        void setLinkUri(Uri linkUri);

        void setExtras(Bundle extras);

        ContentInfoCompat build();
    }

    /** Builder for API 31 and up, through the platform ContentInfo. */
    public static final class Api31Builder implements Builder {
        public final ContentInfo.Builder builder;

        public Api31Builder(ClipData clip, int source) {
            this.builder = new ContentInfo.Builder(clip, source);
        }

        @Override
        public final void setLinkUri(Uri linkUri) {
            builder.setLinkUri(linkUri);
        }

        @Override
        public final void setExtras(Bundle extras) {
            builder.setExtras(extras);
        }

        @Override
        public final ContentInfoCompat build() {
            return new ContentInfoCompat(builder.build());
        }
    }

    /** Builder below API 31. */
    public static final class LegacyBuilder implements Builder {
        public final ClipData clip;
        public final int source;
        public Uri linkUri;
        public Bundle extras;

        public LegacyBuilder(ClipData clip, int source) {
            this.clip = clip;
            this.source = source;
        }

        @Override
        public final void setLinkUri(Uri linkUri) {
            this.linkUri = linkUri;
        }

        @Override
        public final void setExtras(Bundle extras) {
            this.extras = extras;
        }

        @Override
        public final ContentInfoCompat build() {
            return new ContentInfoCompat(clip, source, linkUri, extras);
        }
    }
}
