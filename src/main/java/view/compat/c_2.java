package view.compat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/**
 * Content payload handed to a view: the clip, where it came from (source), an optional link and
 * extras. From API 31 on it also carries the platform ContentInfo that views receive.
 */
public final class c_2 {
    public final ContentInfo info;
    public final ClipData clip;
    public final int source;
    public final Uri linkUri;
    public final Bundle extras;

    public c_2(ContentInfo info) {
        this.info = info;
        this.clip = info.getClip();
        this.source = info.getSource();
        this.linkUri = info.getLinkUri();
        this.extras = info.getExtras();
    }

    public c_2(ClipData clip, int source, Uri linkUri, Bundle extras) {
        this.info = null;
        this.clip = clip;
        this.source = source;
        this.linkUri = linkUri;
        this.extras = extras;
    }

    /** b sets the link, a the extras, c builds the payload. */
    public interface b_2 {
        void b(Uri linkUri);

        void a(Bundle extras);

        c_2 c();
    }

    /** Builder for API 31 and up, through the platform ContentInfo. */
    public static final class a_2 implements b_2 {
        public final ContentInfo.Builder builder;

        public a_2(ClipData clip, int source) {
            this.builder = new ContentInfo.Builder(clip, source);
        }

        @Override
        public final void b(Uri linkUri) {
            builder.setLinkUri(linkUri);
        }

        @Override
        public final void a(Bundle extras) {
            builder.setExtras(extras);
        }

        @Override
        public final c_2 c() {
            return new c_2(builder.build());
        }
    }

    /** Builder below API 31. */
    public static final class c_3 implements b_2 {
        public final ClipData clip;
        public final int source;
        public Uri linkUri;
        public Bundle extras;

        public c_3(ClipData clip, int source) {
            this.clip = clip;
            this.source = source;
        }

        @Override
        public final void b(Uri linkUri) {
            this.linkUri = linkUri;
        }

        @Override
        public final void a(Bundle extras) {
            this.extras = extras;
        }

        @Override
        public final c_2 c() {
            return new c_2(clip, source, linkUri, extras);
        }
    }
}
