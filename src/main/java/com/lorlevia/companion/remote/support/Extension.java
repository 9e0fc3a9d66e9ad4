package com.lorlevia.companion.remote.support;

import com.lorlevia.companion.photo.ResizedImage;

import okhttp3.MediaType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Maps the image's MIME subtype to a file extension, using "jpg" for jpeg or unknown types.
 */
final class Extension extends Lambda<String> implements Function0<String> {
    @Override
    public final String invoke() {
        MediaType t = MediaType.parse(bitmap.getMimeType());
        String type = t == null ? null : t.subtype();
        // A null result from parse, or a null subtype, falls back to "jpg", as does "jpeg". Other
        // subtypes pass through unchanged.
        return type == null || type.equals("jpeg") ? "jpg" : type;
    }


    final ResizedImage bitmap;


    Extension(ResizedImage bitmap) {
        // Arity 0, since invoke() takes no arguments.
        super(0);
        this.bitmap = bitmap;
    }
}
